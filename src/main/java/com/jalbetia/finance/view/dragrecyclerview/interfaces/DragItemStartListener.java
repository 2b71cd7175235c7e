/*
 * Called with the holder whose drag should begin, after a long press or on a touch in sort mode.
 */
package com.jalbetia.finance.view.dragrecyclerview.interfaces;

import android.support.v7.widget.RecyclerView;

public interface DragItemStartListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
}
