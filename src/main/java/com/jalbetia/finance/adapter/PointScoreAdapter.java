/*
 * Shows point-redeemable commodities in a RecyclerView, one row per PointScoreItem.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its views. onBindViewHolder then
 * hands off to bindItem, which fills in the image, title, market price and point cost. Taps on the
 * row or on its add icon go to one InterfaceOnItemClickListener, which has to be set before rows
 * are bound.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.point.PointScoreItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.UtilLog;

import java.util.ArrayList;

public class PointScoreAdapter extends RecyclerView.Adapter{

    /**
     * The list is kept as passed in, so a null list gives zero rows, and changes to it only show
     * after the usual notify calls.
     */
    private ArrayList<PointScoreItem> items;
    private Context context;
    private InterfaceOnItemClickListener itemClickListener;

    public PointScoreAdapter(Context context, ArrayList<PointScoreItem> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        int count = items == null ? 0 : items.size();
        UtilLog.logError("count", count + "个-------");
        return count;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_point_score_commodity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        PointScoreItem item = items.get(position);
        HttpApi.loadImageWithDefault(holder.ivCommodity, item.coverImgUrl, R.mipmap.img_newslist_default);
        holder.tvName.setText(item.title);
        // A price of 199, for example, shows as '市场价: 199元', meaning market price 199 yuan.
        holder.tvPrice.setText("市场价: " + item.price + "元");
        holder.tvScoreCost.setText(item.score);
        // Handlers are attached only if a listener exists at bind time, so rows bound before
        // setOnItemClickListener have no click handler until they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured in bindItem, so it
                    // stays correct after items move.
                    itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
            holder.ivAddToBucket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add icon reports through onItemLongClick, so the listener tells this tap
                    // apart from a row tap by which callback fires.
                    itemClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivCommodity)
        ImageView ivCommodity;

        @Bind(R.id.tvName)
        TextView tvName;

        @Bind(R.id.tvPrice)
        TextView tvPrice;

        @Bind(R.id.tvScoreCost)
        TextView tvScoreCost;

        @Bind(R.id.ivAddToBucket)
        ImageView ivAddToBucket;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
