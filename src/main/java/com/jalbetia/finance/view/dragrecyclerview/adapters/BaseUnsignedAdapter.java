/*
 * Adapter for a plain list whose rows are not reordered. A tap on any row reports that row and its
 * item to the removal listener and then removes it from the list. Items enter through insertItem
 * at a given position, or through addItem at the end.
 */
package com.jalbetia.finance.view.dragrecyclerview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnItemRemovedListener;

public abstract class BaseUnsignedAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {
    private OnItemRemovedListener itemRemovedListener;

    protected abstract void bindHolder(VH holder, int position);

    public void insertItem(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        bindHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's adapter position at click time, because earlier removals
                // shift rows; with no listener set, or with an out-of-range position, the tap does
                // nothing.
                if (itemRemovedListener != null && holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < items.size()) {
                    itemRemovedListener.onItemRemoved(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
                    onItemRemove(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setItemRemovedListener(OnItemRemovedListener listener) {
        this.itemRemovedListener = listener;
    }

    @Override
    public boolean onItemMove(int origin, int target) {
        // Leaves the list unchanged and refuses every move.
        return false;
    }

    public void addItem(T item) {
        insertItem(items.size(), item);
    }

    @Override
    public void onItemRemove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }
}
