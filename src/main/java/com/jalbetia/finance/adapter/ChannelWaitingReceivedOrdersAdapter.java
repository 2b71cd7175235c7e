/*
 * Feeds a RecyclerView with channel order rows from one of two lists: pending requirements when
 * type is 1, or accepted orders when type is 2, each drawn into the same item_channelservice_proj
 * row. The constructor chosen fixes which list is held, and type must agree with it, since
 * getItemCount and onBindViewHolder read only the list that type selects. A mismatch or any other
 * type yields zero rows. onBindViewHolder fills the ButterKnife-bound ViewHolder, sets
 * visibilities and colors both ways because holders are recycled, and attaches the listener stored
 * by setOnItemClickListener.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.jalbetia.finance.model.fundservice.ChannelReceivedOrders;
import com.jalbetia.finance.model.fundservice.ChannelWaitingOrders;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.ArrayList;

public class ChannelWaitingReceivedOrdersAdapter extends RecyclerView.Adapter<ChannelWaitingReceivedOrdersAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ChannelWaitingOrders.DataEntity.RequirementsEntity> waitingRequirements;//待接受
    private ArrayList<ChannelReceivedOrders.DataEntity.OrdersEntity> receivedOrders;//已接受
    /**
     * 1 selects waitingRequirements and 2 selects receivedOrders; no other value is handled
     * anywhere in this class.
     */
    private int type;//区分等待还是已接
    private InterfaceOnItemClickListener itemClickListener;//item的点击事件接口

    /**
     * Holds only receivedOrders, so it is meant for type 2; waitingRequirements stays null, and
     * type 1 would show no rows.
     */
    public ChannelWaitingReceivedOrdersAdapter(Context context, ArrayList<ChannelReceivedOrders.DataEntity.OrdersEntity> receivedOrders, int type) {
        this.context = context;
        this.receivedOrders = receivedOrders;
        this.type = type;
    }

    // overloadFlag 仅用于区分两个构造方法
    public ChannelWaitingReceivedOrdersAdapter(Context context, ArrayList<ChannelWaitingOrders.DataEntity.RequirementsEntity> waitingRequirements, int type,int overloadFlag) {
        // This constructor holds only waitingRequirements, for use with type 1; receivedOrders
        // stays null.
        this.context = context;
        this.waitingRequirements = waitingRequirements;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing, so count stays 0 for a null list or an
        // unknown type.
        int count = 0;
        if (type == 1) {
            if (waitingRequirements != null) {
                count = waitingRequirements.size();
            }
        } else if (type == 2) {
            if (receivedOrders !=null) {
                count = receivedOrders.size();
            }
        }
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types share one row layout; the branches in onBindViewHolder show or hide its parts
        // per type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_channelservice_proj, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (type == 1) {//待接受
            ChannelWaitingOrders.DataEntity.RequirementsEntity result = waitingRequirements.get(position);
            if (result.isLast) {//最后一项显示没有更多项目
                Util.setVisible(holder.vLastLine, holder.vNoMorePorj);
            } else {
                Util.setGone(holder.vLastLine, holder.vNoMorePorj);
            }
            // Types 1 and 2 show the code in brackets, e.g. listcoCode 600000 becomes [600000];
            // type 3 hides the code and shows name instead. Any other value leaves both text views
            // as the recycled holder last had them.
            if (result.requirementType == 1 || result.requirementType == 2) {
                Util.setVisible(holder.tvListcoCode, holder.tvListcoName);
                holder.tvListcoCode.setText("[" + result.listcoCode + "]");
                holder.tvListcoName.setText(result.listcoName);
            } else if (result.requirementType == 3) {
                Util.setGone(holder.tvListcoCode);
                holder.tvListcoName.setText(result.name);
            }
            holder.tvOwnerType.setText(result.ownerType);
            holder.tvAgencyName.setText(result.ownerName);
            holder.tvFundAmount.setText(String.valueOf(result.totalFund));
            // The bottom block is shown for every pending row and hidden in the accepted branch,
            // so each branch has to set it.
            Util.setVisible(holder.rlBottom);
            // validityDays 5 renders as 剩余有效期5天 with the 5 in orange via Html.fromHtml, and the
            // tag and amount go orange. A value of 0 or less counts as expired: llOverProj is
            // shown with a red tag and a grey amount.
            if (result.validityDays > 0) {//未到期
                Util.setVisible(holder.llWaitProj);
                Util.setGone(holder.llOverProj);
                holder.tvWaitProj.setText(Html.fromHtml("剩余有效期<font color='#fe8d3a'>" + result.validityDays + "</font>天"));
                holder.rtProjStatusText.setState(result.statusDescription, RoadshowTag.StateType.orange);
                holder.tvFundAmount.setTextColor(Color.parseColor("#fe8d3a"));
                holder.tvFundAmountTip.setTextColor(Color.parseColor("#fe8d3a"));
            } else {//已到期
                Util.setVisible(holder.llOverProj);
                Util.setGone(holder.llWaitProj);
                holder.rtProjStatusText.setState(result.statusDescription, RoadshowTag.StateType.red);
                holder.tvFundAmount.setTextColor(Color.parseColor("#7c8594"));
                holder.tvFundAmountTip.setTextColor(Color.parseColor("#7c8594"));
            }
        } else if (type == 2) {//已接受
            ChannelReceivedOrders.DataEntity.OrdersEntity result = receivedOrders.get(position);
            if (result.isLast) {
                Util.setVisible(holder.vLastLine, holder.vNoMorePorj);
            } else {
                Util.setGone(holder.vLastLine, holder.vNoMorePorj);
            }
            // A non-empty isStared shows the evaluation text, passing true only when it equals
            // 已评价. An empty value makes the star view invisible, so it still keeps its space in
            // the row.
            if (!UtilString.isEmpty(result.isStared)) {
                UtilMethod.setEvaluateStateText(holder.tvStar, result.isStared.equals("已评价"));
            } else {
                Util.setInvisible(holder.tvStar);
            }
            if (result.requirementType == 1 || result.requirementType == 2) {
                Util.setVisible(holder.tvListcoCode, holder.tvListcoName);
                holder.tvListcoCode.setText("[" + result.listcoCode + "]");
                holder.tvListcoName.setText(result.listcoName);
            } else if (result.requirementType == 3) {
                Util.setGone(holder.tvListcoCode);
                holder.tvListcoName.setText(result.name);
            }
            holder.tvOwnerType.setText(result.ownerType);
            holder.tvAgencyName.setText(result.ownerName);
            holder.tvFundAmount.setText(String.valueOf(result.totalFund));
            Util.setGone(holder.rlBottom);
            // status must be non-null because equals is called on it. Each known code maps to a
            // tag color, and an empty statusDescription falls back to the fixed text for that
            // code. For example, status 1220 with no description shows 认购失败 in red. An unlisted
            // code leaves the tag as the recycled holder last had it.
            String orderStatus = result.status;
            String statusDescription = result.statusDescription;
            if (orderStatus.equals("1100") || orderStatus.equals("1000")) {//等待资金需求方确认中
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDescription) ? "等待资金需求方确认中" : statusDescription, RoadshowTag.StateType.orange);
            } else if (orderStatus.equals("1220")) {//认购失败
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDescription) ? "认购失败" : statusDescription, RoadshowTag.StateType.red);
            } else if (orderStatus.equals("1300")) {//通道立项审批中
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDescription) ? "通道立项审批中" : statusDescription, RoadshowTag.StateType.orange);
            } else if (orderStatus.equals("1400")) {//合同流程中
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDescription) ? "合同流程中" : statusDescription, RoadshowTag.StateType.orange);
            } else if (orderStatus.equals("1500")) {//认购中
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDescription) ? "认购中" : statusDescription, RoadshowTag.StateType.orange);
            } else if (orderStatus.equals("1600")) {//认购成功审核中
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDescription) ? "认购成功审核中" : statusDescription, RoadshowTag.StateType.orange);
            } else if (orderStatus.equals("1700")) {//交易成功
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDescription) ? "交易成功" : statusDescription, RoadshowTag.StateType.green);
            }
        }
        // The listener is read at bind time, so one set after rows are bound only reaches rows
        // bound later.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported index reflects the
                    // row's current place rather than the position passed to this bind.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.rtProjStatusText)
        RoadshowTag rtProjStatusText;
        @Bind(R.id.tvAgencyName)
        TextView tvAgencyName;
        @Bind(R.id.tvFundAmount)
        TextView tvFundAmount;
        @Bind(R.id.llWaitProj)
        LinearLayout llWaitProj;
        @Bind(R.id.llOverProj)
        LinearLayout llOverProj;
        @Bind(R.id.tvOwnerType)
        TextView tvOwnerType;
        @Bind(R.id.tvWaitProj)
        TextView tvWaitProj;//倒计时
        @Bind(R.id.rlBottom)
        RelativeLayout rlBottom;//待接受列表底部的部分
        @Bind(R.id.tvStar)
        TextView tvStar;//评价状态
        @Bind(R.id.vLastLine)
        View vLastLine;
        @Bind(R.id.v_nomoreproj)
        View vNoMorePorj;
        @Bind(R.id.tvFundAmountTip)
        TextView tvFundAmountTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Call this before the list is shown so every bound row gets the listener.
     */
    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
