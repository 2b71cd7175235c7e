/*
 * Lists LastedDzItem rows, inflating item_home_lasted_dz for each and passing the item, the click
 * listener and the position to DzLastedHolder.bindLastedDz to fill it.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.holder.DzLastedHolder;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.homeindex.LastedDzItem;

import java.util.ArrayList;

public class DxzfLastedAdapter extends RecyclerView.Adapter<DzLastedHolder> {
    private ArrayList<LastedDzItem> items;
    private Context context;
    InterfaceOnItemClickListener listener;

    public DxzfLastedAdapter(Context context, ArrayList<LastedDzItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown before data is set.
        return items==null?0:items.size();
    }

    @Override
    public DzLastedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_home_lasted_dz, null);
        DzLastedHolder holder = new DzLastedHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DzLastedHolder holder, int position) {
        // The listener is handed over at bind time, so it must be set before rows are bound for
        // them to receive it.
        holder.bindLastedDz(items.get(position), listener, position);
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }
}
