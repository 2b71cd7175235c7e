/*
 * String adapter for the non-reorderable list. It reuses the item_drag layout but builds holders
 * with icon changes turned off, so the icon stays hidden, and a tap on the row removes it through
 * BaseUnsignedAdapter.
 */
package com.jalbetia.finance.view.dragrecyclerview.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.dragrecyclerview.holders.DragViewHolder;

public class UnsignedAdapter extends BaseUnsignedAdapter<String, DragViewHolder> {
    public DragViewHolder createDragViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag, parent, false);
        // Passing false turns off every later icon visibility change in DragViewHolder.
        return new DragViewHolder(view, false);
    }

    protected void bindDragViewHolder(final DragViewHolder holder, int position) {
        holder.showNormalIcon();
        holder.titleView.setText(items.get(holder.getAdapterPosition()));
    }

    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDragViewHolder(parent, viewType);
    }

    @Override
    protected void bindHolder(DragViewHolder holder, int position) {
        bindDragViewHolder(holder, position);
    }
}
