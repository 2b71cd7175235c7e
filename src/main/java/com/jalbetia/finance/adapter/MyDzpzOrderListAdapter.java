/*
 * Shows a RecyclerView list of orders. Each row displays the security name and code, an order
 * name, an optional star label and a status tag, followed by three dynamic blocks built from the
 * order's top, middle and bottom display groups. bindItem clears each block's container before
 * inflating fresh child views, because holders are reused and old children would otherwise pile
 * up. The ViewHolder gets its views from ButterKnife in its constructor. Clicks go to a listener
 * only if it was set before the row was bound.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.fundservice.DzpzMyOrderList;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.ArrayList;

/**
 * 我的-定制配置订单列表
 */
public class MyDzpzOrderListAdapter extends RecyclerView.Adapter {

    /**
     * Optional. When it is null at bind time, no click handler is attached.
     */
    private InterfaceOnItemClickListener itemClickListener;

    /**
     * Keeps the caller's list reference, so later changes to that list show up on the next bind or
     * count.
     */
    public MyDzpzOrderListAdapter(Context context, ArrayList<DzpzMyOrderList.DataEntity.OrdersEntity> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (orders == null)
            return 0;
        return orders.size();
    }

    /**
     * Every view type inflates the same row layout.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_myorderlist, parent, false);
        ViewHolder itemViewHolder = new ViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemViewHolder = (ViewHolder) holder;
        bindItem(itemViewHolder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        DzpzMyOrderList.DataEntity.OrdersEntity ordersEntity = orders.get(position);
        //最后一项显示底部提示
        if (ordersEntity.isLast) {
            // The isLast flag comes from the data rather than from the position, so the caller
            // must mark the final order itself.
            Util.setVisible(new View[]{holder.vLastLine, holder.vNoMoreProj});
        } else {
            Util.setGone(holder.vLastLine, holder.vNoMoreProj);
        }
        //股票名称、代码
        UtilMethod.setSecurityText(ordersEntity.requirementType, holder.tvListcoName, holder.tvListcoCode, ordersEntity.listcoName, ordersEntity.listcoCode);
        //订单名称
        if (!UtilString.isEmpty(ordersEntity.orderName)) {
            // An empty or missing orderName falls back to the fixed label "组合方案".
            holder.tvProjOrderName.setText(ordersEntity.orderName);
        } else {
            holder.tvProjOrderName.setText("组合方案");
        }
        //isStar星标
        if (!UtilString.isEmpty(ordersEntity.isStared)) {
            // The star view shows only when isStared is non-empty. The state flag is true only for
            // the exact string "1", so "0" or any other value is drawn as the off state.
            Util.setVisible(new View[]{holder.tvStar});
            UtilMethod.setStateTextWithColor(holder.tvStar, ordersEntity.isStared.equals("1"), ordersEntity.isStaredDescription);
        } else {
            Util.setGone(holder.tvStar);
        }
        //状态
        UtilMethod.setOrderTag(holder.rtProjStatusText, ordersEntity.status, ordersEntity.statusDescription);
        //第二行字段容器设置
        if (ordersEntity.topDisplayGroups != null && ordersEntity.topDisplayGroups.size() > 0) {
            // The cast assumes the list object is actually an ArrayList at runtime.
            ArrayList<ColumnDisplayGroupEntity> topKVGroups = (ArrayList<ColumnDisplayGroupEntity>) ordersEntity.topDisplayGroups;
            int groupCount = topKVGroups.size();
            // The container is cleared before new children are added, so a recycled holder does
            // not keep the previous order's groups.
            UtilMethod.clearLayouts(new LinearLayout[]{holder.llProjTop});//先清除之前错误显示过的数据
            Util.setVisible(new View[]{holder.llProjTop});
            for (int i = 0; i < groupCount; i++) {
                View projProgressTop = View.inflate(context, R.layout.item_requirement_orderproj_top, null);
                // A width of 0 with weight 1 gives every group an equal share of the row. For
                // example, three groups each take one third.
                LinearLayout.LayoutParams kvGroupLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                kvGroupLp.gravity = Gravity.CENTER;
                projProgressTop.setLayoutParams(kvGroupLp);
                TextView tvTopCol1 = (TextView) projProgressTop.findViewById(R.id.tvTopCol1);
                TextView tvTopCol2 = (TextView) projProgressTop.findViewById(R.id.tvTopCol2);
                TextView tvTopCol3 = (TextView) projProgressTop.findViewById(R.id.tvTopCol3);
                RelativeLayout rlTop = (RelativeLayout) projProgressTop.findViewById(R.id.rlTop);
                UtilMethod.bindThreeColumnTexts(tvTopCol1, tvTopCol2, tvTopCol3, topKVGroups.get(i));
                // One inflated view per group is added in list order.
                holder.llProjTop.addView(projProgressTop);
            }
        } else {
            // When there are no top groups the whole block is hidden, so any stale children stay
            // invisible.
            Util.setGone(holder.llProjTop);
        }
        //第三行字段数据容器设置
        //清除项目进度显示过的数据
        UtilMethod.clearLayouts(new LinearLayout[]{holder.llMiddleProjContainer});
        if (ordersEntity.middleDisplayGroups != null && ordersEntity.middleDisplayGroups.size() > 0) {
            Util.setVisible(new View[]{holder.llMiddleProj});
            for (ColumnDisplayGroupEntity keyValueGroupEntity : (ArrayList<ColumnDisplayGroupEntity>) ordersEntity.middleDisplayGroups) {
                View projProgressKeyValue = View.inflate(context, R.layout.item_requirement_orderproj_middle, null);
                // The layout and filling of each middle child are left to
                // UtilMethod.bindDisplayGroupView.
                UtilMethod.bindDisplayGroupView(context, projProgressKeyValue, keyValueGroupEntity);
                holder.llMiddleProjContainer.addView(projProgressKeyValue);
            }
        } else {
            Util.setGone(holder.llMiddleProj);
        }
        //设置第四行字段
        //清除项目进度底部显示过的数据
        UtilMethod.clearLayouts(new LinearLayout[]{holder.llBottomContainer});
        // The bottom block has no visibility toggle. When there are no groups it simply stays
        // empty after the clear above.
        ArrayList<ColumnDisplayGroupEntity> bottomGroups = (ArrayList<ColumnDisplayGroupEntity>) ordersEntity.bottomDisplayGroups;
        if (bottomGroups != null && bottomGroups.size() > 0) {
            for (ColumnDisplayGroupEntity keyValueGroupEntity : bottomGroups) {
                View projProgressKeyValue = View.inflate(context, R.layout.item_requirement_orderproj_bottom, null);
                View vRectangle = projProgressKeyValue.findViewById(R.id.vRectangle);
                TextView tvKey = (TextView) projProgressKeyValue.findViewById(R.id.tvKey);
                TextView tvValue = (TextView) projProgressKeyValue.findViewById(R.id.tvValue);
                // The first match decides the marker colour: green, then red, then orange. For
                // example, a label containing both "优先级" and "通道" becomes green. A label with no
                // match keeps the inflated layout's default background.
                if (keyValueGroupEntity.col2.contains("优先级")) {
                    vRectangle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_green_little_rectangle));
                } else if (keyValueGroupEntity.col2.contains("通道")) {
                    vRectangle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_red_little_rectangle));
                } else if (keyValueGroupEntity.col2.contains("托管银行")) {
                    vRectangle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_orange_little_rectangle));
                }
                tvKey.setText(keyValueGroupEntity.col2);
                // Color.parseColor needs a colour string such as "#RRGGBB" and throws
                // IllegalArgumentException on anything it cannot parse.
                tvKey.setTextColor(Color.parseColor(keyValueGroupEntity.col2Color));
                tvValue.setText(keyValueGroupEntity.col3);
                tvValue.setTextColor(Color.parseColor(keyValueGroupEntity.col3Color));
                holder.llBottomContainer.addView(projProgressKeyValue);
            }
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects changes made to
                    // the list since binding.
                    itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder { //非静态内部类持有外部类的引用，如果它的生命周期更长，就很容易造成内存泄漏

        @Bind(R.id.tvListcoName)
        TextView tvListcoName;//股票名称
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;//股票代码
        @Bind(R.id.tvStar)
        TextView tvStar;//星标
        @Bind(R.id.rtProjStatusText)
        RoadshowTag rtProjStatusText;//项目状态
        @Bind(R.id.llProjValue)
        LinearLayout llProjValue;
        @Bind(R.id.llProjTop)
        LinearLayout llProjTop;//第二行field容器
        @Bind(R.id.llMiddleProjContainer)
        LinearLayout llMiddleProjContainer;//第三行field容器
        @Bind(R.id.llMiddleProj)
        LinearLayout llMiddleProj;
        @Bind(R.id.llBottomContainer)
        LinearLayout llBottomContainer;//第四行field容器
        @Bind(R.id.tvProjOrderName)
        TextView tvProjOrderName;//订单名称
        @Bind(R.id.v_nomoreproj)
        View vNoMoreProj;//没有更多路演了
        @Bind(R.id.vLastLine)
        View vLastLine;

        public ViewHolder(View itemView) {//自定义viewholder的时候，一定要将viewholder的itemView传给父类的构造函数
            super(itemView);
            // Runs the matching ViewBinder, which fills every @Bind field and fails if one of the
            // ids is missing from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    private Context context;
    private ArrayList<DzpzMyOrderList.DataEntity.OrdersEntity> orders;

    /**
     * viewType is passed on, but createItemViewHolder does not use it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
