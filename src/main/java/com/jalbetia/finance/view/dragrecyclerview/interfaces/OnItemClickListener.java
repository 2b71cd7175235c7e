/*
 * Receives the tapped row's holder and adapter position from the drag adapter in normal status.
 */
package com.jalbetia.finance.view.dragrecyclerview.interfaces;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
}
