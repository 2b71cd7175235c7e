/*
 * Shows a list of ListcoAndName entries in a RecyclerView as plain name labels. The list is held
 * by reference and getItemCount treats null as empty. The row layout also holds a code, a history
 * icon and a divider line, but bindItemView hides those and restyles the name, so only the name
 * text shows. Taps reach the optional item listener with the row's layout position, which indexes
 * listcos directly because this adapter adds no header rows.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.dxzf.ListcoAndName;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;

public class HomeSearchGridListcoAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<ListcoAndName> listcos;
    private InterfaceOnItemClickListener itemClickListener;

    public HomeSearchGridListcoAdapter(Context context, ArrayList<ListcoAndName> listcos) {
        this.context = context;
        this.listcos = listcos;
    }

    @Override
    public int getItemCount() {
        return listcos == null ? 0 : listcos.size();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_singledes_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItemView((ViewHolder) holder, position);
    }

    public void bindItemView(final ViewHolder holder, final int position) {
        // position indexes listcos directly; there is no header offset here.
        ListcoAndName item = listcos.get(position);
        holder.tvListcoName.setText(item.name);
        // Colour and a 12sp size are set on every bind, overriding whatever the row layout
        // specifies.
        holder.tvListcoName.setTextColor(Color.parseColor("#4d5561"));
        holder.tvListcoName.setTextSize(12);
        // Hiding these three leaves the name as the only visible content of the row.
        Util.setGone(holder.ivImageHistory, holder.tvListcoCode, holder.vLine);
        // Attached only if a listener is set before binding; the position is read at tap time via
        // getLayoutPosition.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.llListco)
        LinearLayout llListco;
        @Bind(R.id.ivImageHistory)
        ImageView ivImageHistory;
        @Bind(R.id.vLine)
        View vLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the five @Bind fields through
            // HomeSearchGridListcoAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is passed on and not used.
        return createItemViewHolder(viewGroup, viewType);
    }
}
