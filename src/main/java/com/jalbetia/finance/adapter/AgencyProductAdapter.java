/*
 * Lists product names in a RecyclerView, one item_agency_search row each. Every bind restyles the
 * label at a fixed size and grey, shows the project-list icon and sets the name. A click passes
 * the row view and its current layout position to an optional listener.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class AgencyProductAdapter extends RecyclerView.Adapter {

    private ArrayList<String> names;
    private Context context;
    /**
     * Package-private and set through setOnItemClickListener; it is read when a row binds, not
     * when it is clicked.
     */
    InterfaceOnItemClickListener listener;

    public AgencyProductAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_agency_search, null);
        return new ViewHolder(view);
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        String name = names.get(position);
        // setTextSize with a single number uses sp units.
        holder.tvAgencyName.setTextSize(14);
        holder.tvAgencyName.setTextColor(Color.parseColor("#4d5561"));
        // The search adapter can hide this icon in the same row layout, so bind makes it visible
        // and replaces its image every time.
        Util.setVisible(holder.ivHistory);
        holder.ivHistory.setImageResource(R.mipmap.icon_agency_projlist);
        holder.tvAgencyName.setText(name);
        // Rows bound before a listener is set get no click handler.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivHistory)
        ImageView ivHistory;
        @Bind(R.id.tvAgencyName)
        TextView tvAgencyName;
        @Bind(R.id.vLine)
        View vLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
