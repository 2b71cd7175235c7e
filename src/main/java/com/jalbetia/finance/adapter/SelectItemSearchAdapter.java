/*
 * Lists NameIndexModel entries by name in a RecyclerView, one item_select_search row each, and
 * reports taps through an optional InterfaceOnItemClickListener. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder. A row gets a click handler only if the
 * listener was set before the row was bound.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.fundservice.NameIndexModel;

import java.util.ArrayList;

public class SelectItemSearchAdapter extends RecyclerView.Adapter<SelectItemSearchAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, and a null list yields zero rows.
     */
    private ArrayList<NameIndexModel> items;
    private InterfaceOnItemClickListener itemClickListener;

    public SelectItemSearchAdapter(Context context, ArrayList<NameIndexModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NameIndexModel item = items.get(position);
        holder.tvItem.setText(item.name);
        // The handler sits on tvItem rather than the whole row, so only taps on the text register.
        // The callback still receives holder.itemView, with the position read at click time.
        if (null != itemClickListener) {
            holder.tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvItem)
        TextView tvItem;

        public ViewHolder(View view) {
            super(view);
            // Fills tvItem through the matching ViewBinder.
            ButterKnife.bind(this, view);
        }
    }

}
