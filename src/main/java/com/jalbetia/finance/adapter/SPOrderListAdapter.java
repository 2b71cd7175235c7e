/*
 * Shows a list of GpzyOrderEntity records in a RecyclerView, one inflated item_myorderlist row per
 * record. onCreateViewHolder inflates the row, and the row's ViewHolder fills its fields through
 * ButterKnife. onBindViewHolder then fills the row from the entity and rebuilds the middle and
 * bottom sections from the entity's display groups. The optional click listener must be set with
 * setOnItemClickListener before rows are bound, since only rows bound afterwards get a click
 * handler.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.stockpledge.GpzyOrderEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.ArrayList;

public class SPOrderListAdapter extends RecyclerView.Adapter<SPOrderListAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself is kept, not a copy, and a null list shows as zero rows.
     */
    private ArrayList<GpzyOrderEntity> orders;
    private InterfaceOnItemClickListener itemClickListener;

    public SPOrderListAdapter(Context context, ArrayList<GpzyOrderEntity> orders){
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_myorderlist, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position){
        GpzyOrderEntity entity = orders.get(position);
        // The bottom line and the no-more view both follow isLast. Every bind takes one branch or
        // the other, so their state is decided again for each entry rather than carried over from
        // a recycled holder.
        if (entity.isLast) {
            Util.setVisible(holder.vLastLine, holder.vNoMoreProj);
        } else {
            Util.setGone(holder.vLastLine,holder.vNoMoreProj);
        }
        Util.setGone(holder.llProjTop);
        UtilMethod.setSecurityText("1", holder.tvListcoName, holder.tvListcoCode, entity.listcoName, entity.listcoCode);
        // A null or empty order name, as judged by UtilString.isEmpty, falls back to the fixed
        // label.
        if (!UtilString.isEmpty(entity.orderName)) {
            holder.tvProjOrderName.setText(entity.orderName);
        } else {
            holder.tvProjOrderName.setText("方案");
        }
        UtilMethod.setTradeStatusTag(holder.rtProjStatusText, entity.status, entity.statusDescription);
        // The container is cleared first because a recycled holder still holds the rows appended
        // by its previous bind; without this, rows would pile up on each reuse.
        UtilMethod.clearLayouts(holder.llMiddleProjContainer);
        // With three top groups, for example, the middle block goes through setVisible and three
        // middle rows are appended in list order; a null or empty list sends the whole block
        // through setGone.
        if (entity.topDisplayGroups != null && entity.topDisplayGroups.size()>0){
            Util.setVisible(holder.llMiddleProj);
            for (ColumnDisplayGroupEntity topDisplayGroup : entity.topDisplayGroups){
                View itemTopView = View.inflate(context, R.layout.item_requirement_orderproj_middle,null);
                UtilMethod.bindDisplayGroupView(context,itemTopView,topDisplayGroup);
                holder.llMiddleProjContainer.addView(itemTopView);
            }
        }else {
            Util.setGone(holder.llMiddleProj);
        }
        UtilMethod.clearLayouts(holder.llBottomContainer);
        final ArrayList<ColumnDisplayGroupEntity> bottomGroups = entity.bottomDisplayGroups;
        // The bottom block has no visibility toggle, so a null or empty list just leaves the
        // cleared container with no rows.
        if (bottomGroups != null && bottomGroups.size()>0) {
            for (ColumnDisplayGroupEntity bottomDisplayGroup : bottomGroups){
                View itemBottomView = View.inflate(context, R.layout.item_requirement_orderproj_bottom,null);
                View vRectangle = itemBottomView.findViewById(R.id.vRectangle);
                TextView tvKey = (TextView) itemBottomView.findViewById(R.id.tvKey);
                TextView tvValue = (TextView) itemBottomView.findViewById(R.id.tvValue);
                vRectangle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_blue_little_rectangle));
                tvKey.setText(bottomDisplayGroup.col2);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so each bottom group needs colour values such as "#333333".
                tvKey.setTextColor(Color.parseColor(bottomDisplayGroup.col2Color));
                tvValue.setText(bottomDisplayGroup.col3);
                tvValue.setTextColor(Color.parseColor(bottomDisplayGroup.col3Color));
                holder.llBottomContainer.addView(itemBottomView);
            }
        }
        // The position is read with getLayoutPosition at click time, so it matches the row's
        // current place even after the list has shifted.
        if (null != itemClickListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView,holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.tvStar)
        TextView tvStar;
        @Bind(R.id.rtProjStatusText)
        RoadshowTag rtProjStatusText;
        @Bind(R.id.llProjValue)
        LinearLayout llProjValue;
        @Bind(R.id.llProjTop)
        LinearLayout llProjTop;
        @Bind(R.id.llMiddleProjContainer)
        LinearLayout llMiddleProjContainer;
        @Bind(R.id.llMiddleProj)
        LinearLayout llMiddleProj;
        @Bind(R.id.llBottomContainer)
        LinearLayout llBottomContainer;
        @Bind(R.id.tvProjOrderName)
        TextView tvProjOrderName;
        @Bind(R.id.v_nomoreproj)
        View vNoMoreProj;
        @Bind(R.id.vLastLine)
        View vLastLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
