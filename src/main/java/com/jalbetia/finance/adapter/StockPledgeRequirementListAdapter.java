/*
 * Shows a list of GpzyEntity rows in a RecyclerView, each row built from
 * item_stockpledge_requirement. The caller owns the entity list; the adapter reads it by position
 * and never changes it. listType is fixed at construction and decides which optional blocks a row
 * shows: 4 or 5 turns on the priority-rate block, and 2 turns on the remaining-days block. On each
 * pass, binding sets every toggled view to either visible or gone, so a recycled holder carries
 * nothing over from its previous row. When a click listener is set, it reports the holder's
 * current layout position.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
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
import com.jalbetia.finance.model.stockpledge.GpzyEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.ArrayList;

public class StockPledgeRequirementListAdapter extends RecyclerView.Adapter<StockPledgeRequirementListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<GpzyEntity> entities;
    private InterfaceOnItemClickListener itemClickListener;
    /**
     * The two-argument constructor leaves this at 0, which matches none of the values tested in
     * bindItemViewHolder, so both optional blocks stay hidden.
     */
    private int listType;

    public StockPledgeRequirementListAdapter(Context context, ArrayList<GpzyEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public StockPledgeRequirementListAdapter(Context context, ArrayList<GpzyEntity> entities, int listType) {
        this.context = context;
        this.entities = entities;
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_stockpledge_requirement, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /**
     * position must index into entities. Each branch below sets visibility in both directions, so
     * the result does not depend on what the holder showed before.
     */
    public void bindItemViewHolder(final ViewHolder holder, int position) {
        GpzyEntity entity = entities.get(position);

        // Whoever builds the list sets isLast on each entity. It shows the closing divider and the
        // no-more marker under that entry only.
        if (entity.isLast) {
            Util.setVisible(holder.vLastLine, holder.vNoMoreProj);
        } else {
            Util.setGone(holder.vLastLine, holder.vNoMoreProj);
        }

        UtilMethod.setSecurityText("1", holder.tvListcoName, holder.tvListcoCode, entity.listcoName, entity.listcoCode);
        UtilMethod.setTradeStatusTag(holder.rtProjStatusText, entity.status, entity.statusValue);

        UtilMethod.setStateTag(holder.tvPledgePriority, entity.financingPrefer);

        UtilMethod.addColumnGroups(context, holder.llStockPledgeContainer, entity.headDisplayGroup);

        // add listener
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens, so the reported position
                    // stays current after items above have moved.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        // Label and value are wrapped in separate font colours through Html.fromHtml. The labels
        // read "priority pledged rate already taken" and "remaining pledge rate". If
        // youxianPledgedRateDisplay is empty, the first value reads "0%". If
        // remainderPledgedRateDisplay is empty and expectPledgedRateMin is 30 and
        // expectPledgedRateMax is 50, the second value reads "30%-50%".
        if (listType == 4 || listType == 5){
            Util.setVisible(holder.llPriorityInfoOfJc);
            holder.tvPriorityHasRate.setText(Html.fromHtml("<font color='#7c8594'>优先级已接质押率</font>" +
                    "<font color='#6ec6f8'>"+(UtilString.isEmpty(entity.youxianPledgedRateDisplay)? "0%" : entity.youxianPledgedRateDisplay)+"</font>"));
            holder.tvPriorityRemainRate.setText(Html.fromHtml("<font color='#7c8594'>剩余质押率</font>" +
                    "<font color='#6ec6f8'>"+(UtilString.isEmpty(entity.remainderPledgedRateDisplay)? (entity.expectPledgedRateMin+"%-"+entity.expectPledgedRateMax+"%") : entity.remainderPledgedRateDisplay)+"</font>"));
        }else Util.setGone(holder.llPriorityInfoOfJc);

        // A positive remainderValidDay, for example 3, shows the waiting block with "remaining
        // validity 3 days", the number in its own colour. Zero or a negative value shows the
        // expired block instead. rlRemainDays is shown in both cases and hidden for every other
        // listType.
        if (listType == 2){
            if (entity.remainderValidDay > 0){
                Util.setVisible(holder.llWaitProj,holder.rlRemainDays);
                Util.setGone(holder.llOverProj);
                holder.tvWaitProj.setText(Html.fromHtml("剩余有效期"+"<font color='#fe8d3a'>"+entity.remainderValidDay+"</font>"+"天"));
            }else {
                Util.setVisible(holder.llOverProj,holder.rlRemainDays);
                Util.setGone(holder.llWaitProj);
            }
        }else Util.setGone(holder.rlRemainDays);
    }

    /**
     * Takes effect only for rows bound after this call, because the listener is attached in
     * bindItemViewHolder.
     */
    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The fields are package-private so the ViewBinder in this package can assign them.
     * ButterKnife.bind in the constructor fills all of them and fails if the layout lacks any of
     * the ids.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.rtProjStatusText)
        RoadshowTag rtProjStatusText;
        @Bind(R.id.llStockPledgeContainer)
        LinearLayout llStockPledgeContainer;
        @Bind(R.id.vLastLine)
        View vLastLine;
        @Bind(R.id.v_nomoreproj)
        View vNoMoreProj;
        @Bind(R.id.tvPledgePriority)
        TextView tvPledgePriority;
        @Bind(R.id.llPriorityInfoOfJc)
        LinearLayout llPriorityInfoOfJc;
        @Bind(R.id.tvPriorityHasRate)
        TextView tvPriorityHasRate;
        @Bind(R.id.tvPriorityRemainRate)
        TextView tvPriorityRemainRate;
        @Bind(R.id.tvWaitProj)
        TextView tvWaitProj;
        @Bind(R.id.llWaitProj)
        LinearLayout llWaitProj;
        @Bind(R.id.llOverProj)
        LinearLayout llOverProj;
        @Bind(R.id.rlRemainDays)
        RelativeLayout rlRemainDays;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
