/*
 * Adapts a list of BigDealListItem to a RecyclerView and leaves all per-row drawing to
 * BigDealListHolder. Each bind passes the item, together with this adapter's mode, click listener
 * and context, to bindBigDeal.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.holder.BigDealListHolder;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;

import java.util.ArrayList;

public class BigDealListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<BigDealListItem> items;
    private Context context;
    /**
     * Passed unchanged to every bindBigDeal call; the two-argument constructor sets it to 0.
     */
    int mode;

    private InterfaceOnItemClickListener listener;

    public BigDealListAdapter(Context context, ArrayList<BigDealListItem> items) {
        this.context = context;
        this.items = items;
        mode = 0;
    }

    public BigDealListAdapter(Context context, ArrayList<BigDealListItem> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public BigDealListHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row gets no layout params from the RecyclerView at
        // this point.
        View root = View.inflate(context, R.layout.item_bigdeal_list, null);
        BigDealListHolder holder = new BigDealListHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((BigDealListHolder) holder, position);
    }

    public void bindItem(final BigDealListHolder holder, final int position) {
        // The listener is read at bind time, so setOnItemClickListener must run before rows are
        // bound for them to receive it.
        holder.bindBigDeal(items.get(position), mode, listener, context, true);

    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }


}
