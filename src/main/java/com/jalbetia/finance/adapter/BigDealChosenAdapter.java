/*
 * Shows a list of NewsListItem rows from item_bigdeal_chosen in a RecyclerView, leaving the
 * filling of each row to BigDealChosenHolder.bind, which receives the item, the context, the
 * item's isLast flag and a click handler. A row click is passed to an OnOtherButtonClickListener
 * with code 0, the row position and the item itself.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.holder.BigDealChosenHolder;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.NewsListItem;

import java.util.List;

public class BigDealChosenAdapter extends RecyclerView.Adapter {

    private List<NewsListItem> items;
    private Context context;

    public BigDealChosenAdapter(Context context, List<NewsListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items == null) ? 0 : items.size();
    }

    public BigDealChosenHolder createHolder(ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_bigdeal_chosen, viewGroup, false);
        return new BigDealChosenHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder only returns BigDealChosenHolder.
        bindHolder((BigDealChosenHolder) viewHolder, position);
    }

    public void bindHolder(BigDealChosenHolder holder, final int position) {
        final NewsListItem item = items.get(position);
        holder.bind(item, context, item.isLast, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the click happens, so setting it after binding
                // still works; without one, clicks do nothing.
                if (listener != null) {
                    listener.onOtherButtonClick(0, position, item);
                }
            }
        });
    }

    OnOtherButtonClickListener listener;

    public void setListener(OnOtherButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }
}
