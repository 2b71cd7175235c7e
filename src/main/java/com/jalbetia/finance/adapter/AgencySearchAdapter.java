/*
 * Lists names in item_agency_search rows, showing or hiding each row's icon according to the
 * showHistory flag fixed at construction. onCreateViewHolder and onBindViewHolder delegate to
 * createHolder and bindHolder. Every row gets a click handler that passes the row view and its
 * bound position to the listener, if one is set by then.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;

public class AgencySearchAdapter extends RecyclerView.Adapter {

    private ArrayList<String> names;
    private Context context;
    private boolean showHistory;
    private InterfaceOnItemClickListener listener;

    public AgencySearchAdapter(Context context, boolean showHistory, ArrayList<String> names) {
        this.context = context;
        this.showHistory = showHistory;
        this.names = names;
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder,position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.item_agency_search,null);
        return new ViewHolder(view);
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        // Both states are set explicitly because a recycled row keeps whatever visibility it had
        // before.
        if(showHistory){
            Util.setVisible(holder.ivHistory);
        }else{
            Util.setGone(holder.ivHistory);
        }
        holder.tvAgencyName.setText(names.get(position));
        // The handler is always attached and checks the listener at click time, so
        // setOnItemClickListener may be called after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position is the one captured at bind time, not the row's current layout
                    // position.
                    listener.onItemClick(holder.itemView,position);
                }
            }
        });
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivHistory)
        ImageView ivHistory;
        @Bind(R.id.tvAgencyName)
        TextView tvAgencyName;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
