/*
 * ItemTouchHelper callback that lets movable rows be dragged in any direction and forwards
 * accepted moves and swipes to the adapter through OnItemChangeListener. Fixed rows, marked by the
 * Integer.MIN_VALUE view type, get no movement and cannot be swapped with. The start and end of a
 * drag are relayed to BaseDragViewHolder rows.
 */
package com.jalbetia.finance.view.dragrecyclerview.interfaces;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jalbetia.finance.view.dragrecyclerview.holders.BaseDragViewHolder;

public class DragItemTouchHelperCallBack extends ItemTouchHelper.Callback {
    private OnItemChangeListener itemChangeListener;
    private int fixedCount = 1;    // 固定不移动的item数量

    public DragItemTouchHelperCallBack(OnItemChangeListener listener, int fixedCount) {
        this.itemChangeListener = listener;
        this.fixedCount = fixedCount;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // view type为 int 的最小值时 为固定项目，不可移动
        if (holder.getItemViewType() == Integer.MIN_VALUE) {
            // Zero flags mean the helper never picks this row up.
            return makeMovementFlags(0, 0);
        }

        // Drag in all four directions; the swipe flags are zero, so no swipe direction is offered.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (viewHolder.getItemViewType() != target.getItemViewType()) {    // 固定item不交换
            return false;
        }

        // Adapter positions are passed so that the adapter moves the matching list entries.
        itemChangeListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int orientation) {
        // Removal goes through the same listener the adapter uses for its own deletions.
        itemChangeListener.onItemRemove(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, dragging or swiping, counts as selection.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof BaseDragViewHolder) {
                BaseDragViewHolder itemViewHolder = (BaseDragViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Alpha is set back to full after the helper's own cleanup.
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof BaseDragViewHolder) {
            BaseDragViewHolder itemViewHolder = (BaseDragViewHolder) viewHolder;
            itemViewHolder.onItemCleared();
        }
    }
}
