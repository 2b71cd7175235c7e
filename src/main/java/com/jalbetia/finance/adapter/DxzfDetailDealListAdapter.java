/*
 * Shows the deal rows of a Dxzf detail as a RecyclerView list, one item_dxzfdetail_deal row per
 * entry in deals. onBindViewHolder writes the buyer name, company and job, the column texts and
 * the evaluation text into the ButterKnife-bound ViewHolder. setDealState turns the numeric status
 * into a colored RoadshowTag. A click listener set through setOnItemClickListener is attached at
 * bind time.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.DxzfDetailDealList;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.List;

public class DxzfDetailDealListAdapter extends RecyclerView.Adapter<DxzfDetailDealListAdapter.ViewHolder> {
    private Context context;
    private List<DxzfDetailDealList.DataEntity.DxzfBidListEntity> deals;
    private String[] stateNames;
    private final UtilMethod utilMethod;
    private InterfaceOnItemClickListener itemClickListener;//item的点击事件接口

    /**
     * Maps status 10, 20, 30 and 40 to orange, grey, green and red tags with fixed text; any other
     * value hides the tag instead.
     */
    private void setDealState(RoadshowTag stateTag, int status) {
        switch (status) {
            case 10:
                stateTag.setState("认购信息已提交", RoadshowTag.StateType.orange);
                break;
            case 20:
                stateTag.setState("交易取消", RoadshowTag.StateType.grey);
                break;
            case 30:
                stateTag.setState("交易成功", RoadshowTag.StateType.green);
                break;
            case 40:
                stateTag.setState("交易失败", RoadshowTag.StateType.red);
                break;
            default:
                stateTag.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Creates a UtilMethod and reads the array_state_buy string array from resources once; context
     * must be non-null because both steps use it.
     */
    public DxzfDetailDealListAdapter(Context context, List<DxzfDetailDealList.DataEntity.DxzfBidListEntity> deals) {
        utilMethod = new UtilMethod(context);
        this.context = context;
        this.deals = deals;
        stateNames = context.getResources().getStringArray(R.array.array_state_buy);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return deals == null ? 0 : deals.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dxzfdetail_deal, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        DxzfDetailDealList.DataEntity.DxzfBidListEntity deal = deals.get(position);

        holder.tvBuyerName.setText(deal.buyerRealname);
        // Joins company and job with an underscore, e.g. Acme and Manager give Acme_Manager. If
        // either is empty the underscore is removed, so Acme alone shows Acme. The replace removes
        // every underscore, including any inside the company or job text.
        String companyJobStr = deal.buyerCompany + "_" + deal.buyerJob;
        if (UtilString.isEmpty(deal.buyerJob) || UtilString.isEmpty(deal.buyerCompany)) {
            companyJobStr = companyJobStr.replace("_", "");
        }
        holder.tvBuyerCompany.setText(companyJobStr);
        setDealState(holder.rtDxzfDealState, deal.status);
        holder.tvBuyerState.setText("[买家]");
        holder.tvCol1Display.setText(deal.col1Display);
        holder.tvCol1Unit.setText(deal.col1UnitDisplay);
        holder.tvCol1Value.setText(deal.col1ValDisplay);
        holder.tvCol2Display.setText(deal.col2Display);
        holder.tvCol2Value.setText(deal.col2ValDisplay);
        // Evaluation text appears only for status 30 and is read from starData.hasBuyerStar, so
        // starData must be present for such deals. Other statuses clear the text so a recycled row
        // drops its old value.
        if (deal.status == 30) {
            UtilMethod.setEvaluateStateText(holder.tvDxzfBuyerEva, deal.starData.hasBuyerStar);
        } else {
            holder.tvDxzfBuyerEva.setText("");
        }

        // The listener is read at bind time, so it must be set before rows are bound; the clicked
        // index comes from getLayoutPosition when the click happens.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.viewItemTopBorder)
        View viewItemTopBorder;
        @Bind(R.id.tvBuyerName)
        TextView tvBuyerName;
        @Bind(R.id.tvBuyerState)
        TextView tvBuyerState;
        @Bind(R.id.tvDxzfBuyerEva)
        TextView tvDxzfBuyerEva;
        @Bind(R.id.tvBuyerCompany)
        TextView tvBuyerCompany;
        @Bind(R.id.tvCol1Value)
        TextView tvCol1Value;
        @Bind(R.id.tvCol1Unit)
        TextView tvCol1Unit;
        @Bind(R.id.tvCol1Display)
        TextView tvCol1Display;
        @Bind(R.id.tvCol2Value)
        TextView tvCol2Value;
        @Bind(R.id.tvCol2Display)
        TextView tvCol2Display;
        @Bind(R.id.rtDxzfDealState)
        RoadshowTag rtDxzfDealState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
