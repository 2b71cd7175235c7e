/*
 * Renders a list of DxzfListJCItem rows in a RecyclerView. Each row shows a name and three
 * value/unit/caption columns, and the item's checked flag switches the row between a selected
 * background with a visible icon and no background. onCreateViewHolder inflates item_dxzf_jc, and
 * the ViewHolder binds its views through ButterKnife. onBindViewHolder then copies one item's
 * fields into those views. A listType of "dxzf_channel" additionally shows the third unit and an
 * approval-days line. Taps are forwarded to an optional InterfaceOnItemClickListener.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.DxzfListJCItem;

import java.util.List;

public class DxzfListJCAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * The list is kept as passed in. A null list gives zero rows, so bindItem is never reached for
     * it.
     */
    private List<DxzfListJCItem> items;
    private Drawable background;//item头背景色
    private int iconResId;//图标
    /**
     * The literal is compared with equals at bind time, so a null listType is allowed and means
     * the non-channel layout.
     */
    private String listType;//列表类型，dxzf_channel 为渠道
    //回调
    private InterfaceOnItemClickListener itemClickListener;

    public DxzfListJCAdapter(Context context, String listType, List<DxzfListJCItem> items) {
        this.context = context;
        this.listType = listType;
        this.items = items;
    }

    /**
     * Must be called before rows are bound. Rows bound earlier get no click handlers until they
     * are bound again.
     */
    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent supplies layout params for the row, and false leaves attaching the row to
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dxzf_jc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place this adapter creates
        // holders.
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(final ViewHolder holder, int position) {
        // position indexes items directly, so items must not shrink between getItemCount and
        // binding without a notify call.
        DxzfListJCItem item = items.get(position);
        holder.tvItemJCName.setText(item.name);
        holder.tvItemJCDataValue1.setText(item.col1ValDisplay);
        holder.tvItemJCDataUnit1.setText(item.col1UnitDisplay);
        holder.tvItemJCDataDisplay1.setText(item.col1Display);
        holder.tvItemJCDataValue2.setText(item.col2ValDisplay);
        holder.tvItemJCDataUnit2.setText(item.col2UnitDisplay);
        holder.tvItemJCDataDisplay2.setText(item.col2Display);
        holder.tvItemJCDataValue3.setText(item.col3ValDisplay);
        // The third unit is filled only for channel lists below, so in other lists
        // tvItemJCDataUnit3 keeps whatever text the layout gives it.
        holder.tvItemJCDataDisplay3.setText(item.col3Display);
        //图标
        if (iconResId != 0) {
            holder.tvItemJCName.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }

        if (background != null) {
            holder.rlItemJCTop.setBackgroundDrawable(background);
        }

        // The time line is made visible and never hidden again, which works because listType is
        // fixed for each adapter. For example, approveDays 3 gives "审批时间3天".
        if ("dxzf_channel".equals(listType)) {//渠道
            holder.tvItemJCDataUnit3.setText(item.col3UnitDisplay);
            holder.tvItemJCTime.setVisibility(View.VISIBLE);
            holder.tvItemJCTime.setText("审批时间" + item.approveDays + "天");
        }

        // Both branches set the background and icon, because a recycled holder may still show the
        // previous item's selected state.
        if (item.checked) {
            holder.rlItemJCRoot.setBackgroundResource(R.drawable.shape_dxzf_item_bg_select_2dp);
            holder.ivDxzfItemSelect.setVisibility(View.VISIBLE);
        } else {
            holder.rlItemJCRoot.setBackgroundResource(0);
            holder.ivDxzfItemSelect.setVisibility(View.GONE);
        }


        // New listeners are attached on every bind. Each one reads getAdapterPosition at click
        // time, so it reports the row's current position rather than the one it had when bound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });

            holder.tvItemJCDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the detail text is reported through onItemLongClick. No long-press
                    // listener is registered anywhere here.
                    itemClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                }
            });

        }
    }

    /**
     * The fields are package-private so that the ViewBinder in this package can assign them
     * directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvItemJCName)
        TextView tvItemJCName;
        @Bind(R.id.tvItemJCTime)
        TextView tvItemJCTime;
        @Bind(R.id.ivDxzfItemSelect)
        ImageView ivDxzfItemSelect;
        @Bind(R.id.rlItemJCTop)
        RelativeLayout rlItemJCTop;
        @Bind(R.id.viewLineLeft)
        View viewLineLeft;
        @Bind(R.id.viewLineRight)
        View viewLineRight;

        @Bind(R.id.tvItemJCDataValue1)
        TextView tvItemJCDataValue1;
        @Bind(R.id.tvItemJCDataUnit1)
        TextView tvItemJCDataUnit1;
        @Bind(R.id.llItemJCDataValue1)
        LinearLayout llItemJCDataValue1;
        @Bind(R.id.tvItemJCDataDisplay1)
        TextView tvItemJCDataDisplay1;

        @Bind(R.id.tvItemJCDataValue2)
        TextView tvItemJCDataValue2;
        @Bind(R.id.tvItemJCDataUnit2)
        TextView tvItemJCDataUnit2;
        @Bind(R.id.llItemJCDataValue2)
        LinearLayout llItemJCDataValue2;
        @Bind(R.id.tvItemJCDataDisplay2)
        TextView tvItemJCDataDisplay2;

        @Bind(R.id.tvItemJCDataValue3)
        TextView tvItemJCDataValue3;
        @Bind(R.id.tvItemJCDataUnit3)
        TextView tvItemJCDataUnit3;
        @Bind(R.id.llItemJCDataValue3)
        LinearLayout llItemJCDataValue3;
        @Bind(R.id.tvItemJCDataDisplay3)
        TextView tvItemJCDataDisplay3;

        @Bind(R.id.rlItemJCCenter)
        RelativeLayout rlItemJCCenter;
        @Bind(R.id.tvItemJCDetail)
        TextView tvItemJCDetail;
        @Bind(R.id.rlItemJCRoot)
        RelativeLayout rlItemJCRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView. An id missing from the layout fails here,
            // during onCreateViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
