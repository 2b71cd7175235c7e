/*
 * Behaves as a plain RelativeLayout carrying two ratio-changed flags and an animation flag.
 * getCombiRatioChanged reports true when either ratio flag is set, and setHasAnimation stores the
 * animation flag.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/***
 * 包含百分容器的view
 */
public class PercentageContainerView extends RelativeLayout {

    private boolean firstRatioChanged;
    private boolean secondRatioChanged;
    private boolean hasAnimation;

    public PercentageContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentageContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getCombiRatioChanged() {
        return firstRatioChanged || secondRatioChanged;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }
}
