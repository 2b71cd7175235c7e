/*
 * Contract that the drag adapter and the touch-helper callback use to change a row's icon for each
 * status and to mark where a drag starts and ends.
 */
package com.jalbetia.finance.view.dragrecyclerview.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseDragViewHolder extends RecyclerView.ViewHolder {
    public BaseDragViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void showLongPressIcon();

    public abstract void showNormalIcon();

    public abstract void hideIcon();

    public abstract void onItemSelected();

    public abstract void onItemCleared();
}
