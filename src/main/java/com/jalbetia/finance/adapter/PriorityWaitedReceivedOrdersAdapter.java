/*
 * Lists priority-service projects in a RecyclerView in one of two modes chosen at construction.
 * listType 1 shows requirements waiting for acceptance, and listType 2 shows orders already taken.
 * Each constructor stores only its own list, and getItemCount and bindItem read whichever list
 * matches listType. All rows use one layout. bindItem sets the names, owner and amounts, then
 * either a validity footer with active or expired colours (mode 1) or a status tag chosen from the
 * order's status code (mode 2). A row tap goes to an optional InterfaceOnItemClickListener.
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
import com.jalbetia.finance.model.fundservice.PriorityReceivedOrders;
import com.jalbetia.finance.model.fundservice.PriorityWaitingOrders;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.ArrayList;

/**优配服务
 */
public class PriorityWaitedReceivedOrdersAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList<PriorityReceivedOrders.DataEntity.OrdersEntity> receivedOrders;
    private ArrayList<PriorityWaitingOrders.DataEntity.RequirementsEntity> waitingRequirements;
    private InterfaceOnItemClickListener itemClickListener;
    /**
     * Any value other than 1 or 2 gives zero rows and binds no data.
     */
    private int listType;       //1等待接单，2已接项目

    /**
     * Sets only receivedOrders, so listType must be 2 here; with 1, the adapter reads the unset
     * waiting list and shows no rows.
     */
    public PriorityWaitedReceivedOrdersAdapter(Context context, ArrayList<PriorityReceivedOrders.DataEntity.OrdersEntity> list, int listType) {
        this.context = context;
        this.receivedOrders = list;
        this.listType = listType;
    }

    /**
     * Sets only waitingRequirements, so this constructor pairs with listType 1.
     */
    public PriorityWaitedReceivedOrdersAdapter(Context context, ArrayList<PriorityWaitingOrders.DataEntity.RequirementsEntity> list, int listType, int overloadFlag) {
        this.context = context;
        this.waitingRequirements = list;
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        if (listType == 1) {
            return waitingRequirements == null ? 0 : waitingRequirements.size();
        } else if (listType == 2) {
            return receivedOrders == null ? 0 : receivedOrders.size();
        }

        return 0;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_priorityservice_proj, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        if (listType == 1) {
            PriorityWaitingOrders.DataEntity.RequirementsEntity oWaitingReq = waitingRequirements.get(position);
            // When isLast is set, the divider and the no-more view are shown. Otherwise they are
            // hidden again, because a recycled holder may still show them from an earlier row.
            if(oWaitingReq.isLast){
                Util.setVisible(holder.vLastLine,holder.vNoMorePorj);
            } else {
                Util.setGone(holder.vLastLine, holder.vNoMorePorj);
            }
            // Types 1 and 2 show listcoCode in brackets (code 123456 shows as [123456]) next to
            // listcoName. Type 3 hides the code view and shows name instead. The code view is made
            // visible again here because a type 3 row may have hidden it in this recycled holder.
            // Any other type leaves both views as they were.
            if (oWaitingReq.requirementType == 1 || oWaitingReq.requirementType == 2) {
                Util.setVisible(holder.tvListcoCode, holder.tvListcoName);
                holder.tvListcoCode.setText("[" + oWaitingReq.listcoCode + "]");
                holder.tvListcoName.setText(oWaitingReq.listcoName);
            } else if (oWaitingReq.requirementType == 3) {
                Util.setGone(holder.tvListcoCode);
                holder.tvListcoName.setText(oWaitingReq.name);
            }
            holder.rtProjStatusText.setState(oWaitingReq.statusDescription, RoadshowTag.StateType.orange);
            holder.tvOwnerType.setText(oWaitingReq.ownerType);
            holder.tvAgencyName.setText(oWaitingReq.ownerName);
            // The amounts are shown as plain numbers through String.valueOf, with no unit or
            // formatting.
            holder.tvFundAmount.setText(String.valueOf(oWaitingReq.ownFund));
            holder.tvLoanAmount.setText(String.valueOf(oWaitingReq.maxLend));

            // The footer is shown again for waiting rows because received-order rows hide it on
            // the same holder.
            Util.setVisible(holder.rlBottom);
            // A positive validityDays keeps the row active: 5, for example, shows the waiting
            // footer reading 'remaining validity 5 days' with the 5 in orange, and colours the
            // amounts orange and blue. Zero or below switches to the expired footer, a red tag and
            // grey amounts. Each branch sets all four colours so a recycled row never keeps the
            // other branch's colours.
            if(oWaitingReq.validityDays > 0){
                Util.setVisible(holder.llWaitProj);
                Util.setGone(holder.llOverProj);
                holder.tvWaitProj.setText(Html.fromHtml("剩余有效期<font color='#fe8d3a'>" + oWaitingReq.validityDays + "</font>天"));
                holder.rtProjStatusText.setState(oWaitingReq.statusDescription, RoadshowTag.StateType.orange);
                holder.tvFundAmount.setTextColor(Color.parseColor("#fe8d3a"));
                holder.tvFundAmountTip.setTextColor(Color.parseColor("#fe8d3a"));
                holder.tvLoanAmount.setTextColor(Color.parseColor("#6ec6f8"));
                holder.tvLoanAmountTip.setTextColor(Color.parseColor("#6ec6f8"));
            } else {
                Util.setVisible(holder.llOverProj);
                Util.setGone(holder.llWaitProj);
                holder.rtProjStatusText.setState(oWaitingReq.statusDescription, RoadshowTag.StateType.red);
                holder.tvFundAmount.setTextColor(Color.parseColor("#7c8594"));
                holder.tvFundAmountTip.setTextColor(Color.parseColor("#7c8594"));
                holder.tvLoanAmount.setTextColor(Color.parseColor("#7c8594"));
                holder.tvLoanAmountTip.setTextColor(Color.parseColor("#7c8594"));
            }
        } else if (listType == 2) {
            PriorityReceivedOrders.DataEntity.OrdersEntity oOrder = receivedOrders.get(position);
            if(oOrder.isLast){
                Util.setVisible(holder.vLastLine,holder.vNoMorePorj);
            } else {
                Util.setGone(holder.vLastLine, holder.vNoMorePorj);
            }
            // An empty isStared hides the evaluation text but keeps its space. Otherwise the text
            // is marked as evaluated only when the value equals '已评价' (evaluated).
            if(!UtilString.isEmpty(oOrder.isStared)){
                UtilMethod.setEvaluateStateText(holder.tvStar, oOrder.isStared.equals("已评价"));
            } else {
                Util.setInvisible(holder.tvStar);
            }

            if (oOrder.requirementType == 1 || oOrder.requirementType == 2) {
                Util.setVisible(holder.tvListcoCode, holder.tvListcoName);
                holder.tvListcoCode.setText("[" + oOrder.listcoCode + "]");
                holder.tvListcoName.setText(oOrder.listcoName);
            } else if (oOrder.requirementType == 3) {
                Util.setGone(holder.tvListcoCode);
                holder.tvListcoName.setText(oOrder.name);
            }
            holder.tvOwnerType.setText(oOrder.ownerType);
            holder.tvAgencyName.setText(oOrder.ownerName);
            holder.tvFundAmount.setText(String.valueOf(oOrder.ownFund));
            holder.tvLoanAmount.setText(String.valueOf(oOrder.maxLend));
            // Received orders never show the validity footer.
            Util.setGone(holder.rlBottom);

            String status = oOrder.status;
            String statusDesc = oOrder.statusDescription;
            // The status code picks the tag text and colour, and a non-empty statusDescription
            // replaces the built-in text. For example, status '1220' with an empty description
            // shows '认购失败' in red, '1700' shows green, and the other listed codes show orange. A
            // code not listed here leaves the tag as it was. status is dereferenced directly, so
            // every order must carry one.
            if (status.equals("1100") || status.equals("1000")) {//1100、1000 等待资金需求方确认中
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDesc) ? "等待资金需求方确认中" : statusDesc, RoadshowTag.StateType.orange);
            } else if (status.equals("1220")) {//1220 认购失败
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDesc) ? "认购失败" : statusDesc, RoadshowTag.StateType.red);
            } else if (status.equals("1300")) {//1300 通道立项审批中
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDesc) ? "通道立项审批中" : statusDesc, RoadshowTag.StateType.orange);
            } else if (status.equals("1400")) {//1400 合同流程中
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDesc) ? "合同流程中" : statusDesc, RoadshowTag.StateType.orange);
            } else if (status.equals("1500")) {//1500 认购中
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDesc) ? "认购中" : statusDesc, RoadshowTag.StateType.orange);
            } else if (status.equals("1600")) {//1600 认购成功审核中
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDesc) ? "认购成功审核中" : statusDesc, RoadshowTag.StateType.orange);
            } else if (status.equals("1700")) {//1700 交易成功
                holder.rtProjStatusText.setState(UtilString.isEmpty(statusDesc) ? "交易成功" : statusDesc, RoadshowTag.StateType.green);
            }
        }
        // Handlers are attached only if a listener exists at bind time, so setOnItemClickListener
        // should be called before rows are bound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's position as laid out at tap time, not the
                    // position captured when the row was bound.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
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

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.tvStar)
        TextView tvStar;
        @Bind(R.id.rtProjStatusText)
        RoadshowTag rtProjStatusText;
        @Bind(R.id.tvOwnerType)
        TextView tvOwnerType;
        @Bind(R.id.tvAgencyName)
        TextView tvAgencyName;
        @Bind(R.id.tvFundAmount)
        TextView tvFundAmount;
        @Bind(R.id.tvFundAmountTip)
        TextView tvFundAmountTip;
        @Bind(R.id.tvLoanAmount)
        TextView tvLoanAmount;
        @Bind(R.id.tvLoanAmountTip)
        TextView tvLoanAmountTip;
        @Bind(R.id.tvWaitProj)
        TextView tvWaitProj;
        @Bind(R.id.llWaitProj)
        LinearLayout llWaitProj;
        @Bind(R.id.llOverProj)
        LinearLayout llOverProj;
        @Bind(R.id.rlBottom)
        RelativeLayout rlBottom;
        @Bind(R.id.vLastLine)
        View vLastLine;
        @Bind(R.id.v_nomoreproj)
        View vNoMorePorj;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
