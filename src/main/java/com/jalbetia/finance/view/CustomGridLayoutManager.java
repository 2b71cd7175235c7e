/*
 * Vertical scrolling is allowed only when GridLayoutManager allows it and the flag is true; the
 * flag starts true, so default behaviour matches the base class.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

// Grid layout manager whose scrolling can be switched off
public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled=true;
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // While the flag is false, this returns false, so the RecyclerView does not scroll
        // vertically through this manager.
        return super.canScrollVertically() && scrollEnabled;
    }

}
