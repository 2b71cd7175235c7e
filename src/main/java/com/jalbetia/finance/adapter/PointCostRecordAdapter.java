/*
 * Lists point-exchange records, one item_point_cost row per PointCostRecordItem, showing cover
 * image, title, exchange time, score, status and order number. A tap on a row goes to the optional
 * OnOtherButtonClickListener along with the row's position and item. Each item's isLast flag
 * decides whether the row shows its normal rect block or the no-more footer.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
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
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.point.PointCostRecordItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;

import java.util.ArrayList;

public class PointCostRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<PointCostRecordItem> items;

    public PointCostRecordAdapter(Context context, ArrayList<PointCostRecordItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_point_cost, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        // item is final so the click handler below can pass this same object to the listener.
        final PointCostRecordItem item = items.get(position);
        HttpApi.loadImageWithDefault(holder.ivCommodity, item.coverImgUrl, R.mipmap.img_newslist_default);
        holder.tvName.setText(item.title);

        // The exchange time goes into tvPrice after a "兑换时间: " prefix, and the order number goes
        // into tvOrder after "订单号: ".
        holder.tvPrice.setText("兑换时间: "+item.createTime);
        holder.tvScoreCost.setText(item.score);
        holder.tvStatus.setText(item.exchangeStatus);
        // UtilMethod.setExchangeStatusColor picks tvStatus's color from the status text, so each
        // rebind recolors the view for its own item.
        UtilMethod.setExchangeStatusColor(holder.tvStatus, item.exchangeStatus);
        holder.tvOrder.setText("订单号: "+item.orderNum);

        // The add-to-bucket icon is hidden on every record row.
        Util.setGone(holder.ivAddToBucket);

        // The listener is checked at click time, so one set after binding still works. It receives
        // 0 as the first argument, plus the bind-time position and the item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOtherButtonClickListener != null) {
                    onOtherButtonClickListener.onOtherButtonClick(0, position, item);
                }
            }
        });

        // Exactly one of llRect and llNoMore is visible. Both branches set both views because
        // holders are reused across rows.
        if (item.isLast) {
            Util.setGone(holder.llRect);
            Util.setVisible(holder.llNoMore);
        } else {
            Util.setGone(holder.llNoMore);
            Util.setVisible(holder.llRect);
        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.tvOrder)
        TextView tvOrder;
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.llNoMore)
        LinearLayout llNoMore;
        @Bind(R.id.llRect)
        LinearLayout llRect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Package-private and null until setOnOtherButtonClickListener is called; while it is null,
     * row taps do nothing.
     */
    OnOtherButtonClickListener onOtherButtonClickListener;

    public void setOnOtherButtonClickListener(OnOtherButtonClickListener onOtherButtonClickListener) {
        this.onOtherButtonClickListener = onOtherButtonClickListener;
    }
}
