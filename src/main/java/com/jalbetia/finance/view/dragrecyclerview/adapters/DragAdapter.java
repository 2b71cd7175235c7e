/*
 * Concrete draggable adapter over strings. It inflates item_drag rows into DragViewHolder, sets
 * the title from the list, and makes the row icon a delete button. The icon click goes through
 * onItemRemove, so a row is deleted only when a removal listener is set on the adapter.
 */
package com.jalbetia.finance.view.dragrecyclerview.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.dragrecyclerview.holders.DragViewHolder;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.DragItemStartListener;

public class DragAdapter extends BaseDragAdapter<String, DragViewHolder> {
    public DragAdapter(DragItemStartListener dragStartListener) {
        super(dragStartListener);
    }

    public DragViewHolder createDragViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag, parent, false);
        return new DragViewHolder(view);
    }

    protected void bindDragViewHolder(final DragViewHolder holder, int position) {
        // Uses the holder's adapter position, the same value BaseDragAdapter passes in.
        holder.titleView.setText(items.get(holder.getAdapterPosition()));
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows above may have moved or been
                // removed since binding.
                onItemRemove(holder.getAdapterPosition());
            }
        });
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
