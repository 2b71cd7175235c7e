/*
 * Shows a seller's published and completed transfer listings as rows of a RecyclerView.
 * onCreateViewHolder inflates item_transfer_detail into a ViewHolder whose fields ButterKnife
 * fills, and onBindViewHolder passes that holder to bindItem. bindItem picks a state tag, labels
 * and colours from the item's status and progress, then copies the item's display strings into the
 * row. State names come from two string arrays read once in the constructor. An optional click
 * listener set through setOnItemClickListener is wired to each row as it is bound.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.List;

public class SellerPublishAndDoneAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference from the caller, not copied; may be null, which getItemCount treats as
     * empty.
     */
    private List<TransferItem> items;
    Context context;
    private final UtilMethod utilMethod;
    private InterfaceOnItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * publishStateNames needs at least five entries and doneStateNames at least two, since
     * bindItem indexes up to [4] and [1] respectively.
     */
    private String[] publishStateNames;
    private String[] doneStateNames;

    /**
     * Loads both state arrays and the inflater once here, so binding a row does no resource
     * lookups.
     */
    public SellerPublishAndDoneAdapter(Context context, List<TransferItem> items) {
        this.items = items;
        this.context = context;
        utilMethod = new UtilMethod(context);
        publishStateNames = context.getResources().getStringArray(R.array.array_sell_publish);
        doneStateNames = context.getResources().getStringArray(R.array.array_sell_done);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
       // Reporting 0 for a null list means RecyclerView never asks to bind a row, which is why
       // bindItem can call items.get without a null check.
       return items==null ? 0 : items.size();
    }

    /**
     * 构建viewholder
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the attaching to RecyclerView itself.
        View convertView = inflater.inflate(R.layout.item_transfer_detail, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Every status branch sets the tag visibility, both tip labels and the value colours. Holders
     * are recycled, so any view left unset would keep the previous item's state.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        TransferItem item = items.get(position);
        ///状态改变处理

        if(item.status == 30){
            holder.tvState.setVisibility(View.VISIBLE);
            String stateText;
            if (item.progress == 20) {
                stateText = publishStateNames[3];
            } else if (item.progress == 30) {
                stateText = publishStateNames[4];
            } else {
                stateText = publishStateNames[0];
            }
            holder.tvState.setState(stateText, RoadshowTag.StateType.orange);
            holder.tv_priceTip.setText("卖出价格");
            holder.tv_transferAmountTip.setText("卖出数量");
            utilMethod.setPriceColorOrange(new TextView[]{holder.tvTransferPrice, holder.tvPriceType});
            utilMethod.setCompanyNameColor(holder.tvTransferAmount, holder.tv_transferAmountUnit, holder.tvRemainTime, holder.tv_remainTimeUnit);
        } else if (item.status == 20) {
            holder.tvState.setVisibility(View.VISIBLE);
            String stateText;
            if (item.progress == 12) {
                stateText = publishStateNames[2];
            } else {
                stateText = publishStateNames[1];
            }
            holder.tvState.setState(stateText, RoadshowTag.StateType.orange);
            holder.tv_priceTip.setText("卖出价格");
            holder.tv_transferAmountTip.setText("卖出数量");
            utilMethod.setPriceColorOrange(new TextView[]{holder.tvTransferPrice, holder.tvPriceType});
            utilMethod.setCompanyNameColor(holder.tvTransferAmount, holder.tv_transferAmountUnit, holder.tvRemainTime, holder.tv_remainTimeUnit);
        }else if (item.status == 50){//成交
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setState(doneStateNames[0], RoadshowTag.StateType.green);
            holder.tv_priceTip.setText("成交价格");
            holder.tv_transferAmountTip.setText("成交数量");
            utilMethod.setPriceColorOrange(new TextView[]{holder.tvTransferPrice, holder.tvPriceType});
            utilMethod.setCompanyNameColor(holder.tvTransferAmount, holder.tv_transferAmountUnit, holder.tvRemainTime, holder.tv_remainTimeUnit);
        }else if (item.status == 40 || item.status == 10){
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setState(doneStateNames[1], RoadshowTag.StateType.grey);
            holder.tv_priceTip.setText("卖出价格");
            holder.tv_transferAmountTip.setText("卖出数量");
            utilMethod.setTextColorsGone(holder.tvTransferPrice, holder.tvPriceType, holder.tvTransferAmount, holder.tv_transferAmountUnit, holder.tvRemainTime, holder.tv_remainTimeUnit);
        }else{
            holder.tvState.setVisibility(View.GONE);
            holder.tv_priceTip.setText("卖出价格");
            holder.tv_transferAmountTip.setText("卖出数量");
            utilMethod.setPriceColorOrange(new TextView[]{holder.tvTransferPrice, holder.tvPriceType});
            utilMethod.setCompanyNameColor(holder.tvTransferAmount, holder.tv_transferAmountUnit, holder.tvRemainTime, holder.tv_remainTimeUnit);
        }

        holder.tvListcoName.setText(item.listcoName);
        // String concatenation turns a null code into the text null, giving "[null]"; a code of
        // ABC shows as [ABC].
        holder.tvListcoCode.setText("[" + item.listcoCode + "]");
        // The type label is hidden when empty and made visible again explicitly, because a
        // recycled holder may have hidden it for an earlier item.
        if (UtilString.isEmpty(item.transferTypeDisplay)) {
            holder.tvTransferType.setVisibility(View.GONE);
        } else {
            holder.tvTransferType.setVisibility(View.VISIBLE);
            holder.tvTransferType.setText(item.transferTypeDisplay);
        }
        // Joins industry levels 1 and 3 with a hyphen; a null name appears as the text null.
        holder.tvItemCompanyIndustry.setText(item.listcoIndustry1Name + "-" + item.listcoIndustry3Name);
        holder.tvTransferPrice.setText(item.priceDisplay);//卖出价格
        holder.tvPriceType.setText(item.priceUnitDisplay);
        holder.tvTransferAmount.setText(item.amountDisplay);//卖出数量
        holder.tv_transferAmountUnit.setText(item.amountUnitDisplay);
        holder.tvRemainTime.setText(item.limitDateDisplay);
        holder.tv_remainTimeUnit.setText(item.limitDateUnitDisplay);
        // Appends 人 to the bidder count. The deal amount and its unit are joined with no
        // separator.
        holder.tvUserTalkValue.setText(item.biderAmount + "人");
        holder.tvDoneAmountValue.setText(item.dealAmountDisplay + item.dealAmountUnitDisplay);

        // TextSwitcher.setText moves to its next child and plays any animations set on it, while
        // setCurrentText replaces the shown text without switching. Clearing followedChanged on
        // the model item means the change is animated once, and later rebinds of the same item,
        // such as after scrolling, show the count without animation.
        if (item.followedChanged) {//关注人数有更新
            holder.tsUserFollowValue.setText(item.followerAmount + "人");
            item.followedChanged = false;
        } else {//关注人数无更新
            holder.tsUserFollowValue.setCurrentText(item.followerAmount + "人");
        }

        // Listeners are attached only if one was set before this row is bound; rows bound earlier
        // keep what they had until they are rebound. The handlers read holder.getLayoutPosition at
        // click time rather than the captured position, so they report the row's current place
        // even after items move without a rebind.
        if(listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so Android does not also perform
                    // the normal click on release and only onItemLongClick fires.
                    return true;
                }
            });
        }

        // Only the row flagged isLast shows the end-of-list text. Other rows hide it explicitly
        // because holders are reused.
        if (item.isLast){
            holder.tvNoMoreData.setVisibility(View.VISIBLE);
        }else {
            holder.tvNoMoreData.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns RecyclerView's default of 0 for every position, so all rows share one view type
        // and one pool of recycled holders.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_listcoName)
        TextView tvListcoName;
        @Bind(R.id.tv_listcoCode)
        TextView tvListcoCode;
        @Bind(R.id.tvTransferType)
        TextView tvTransferType;
        @Bind(R.id.tv_itemCompanyIndustry)
        TextView tvItemCompanyIndustry;
        @Bind(R.id.tv_transferPrice)
        TextView tvTransferPrice;
        @Bind(R.id.tv_priceType)
        TextView tvPriceType;
        @Bind(R.id.tv_transferAmount)
        TextView tvTransferAmount;
        @Bind(R.id.tv_transferAmountUnit)
        TextView tv_transferAmountUnit;
        @Bind(R.id.tv_remainTime)
        TextView tvRemainTime;
        @Bind(R.id.tv_remainTimeUnit)
        TextView tv_remainTimeUnit;
        @Bind(R.id.tv_transfer_state)
        RoadshowTag tvState;
        @Bind(R.id.tv_priceTip)
        TextView tv_priceTip;
        @Bind(R.id.tv_transferAmountTip)
        TextView tv_transferAmountTip;
        @Bind(R.id.tvUserTalkValue)
        TextView tvUserTalkValue;
        @Bind(R.id.tvDoneAmountValue)
        TextView tvDoneAmountValue;
        @Bind(R.id.tsUserFollowValue)
        TextSwitcher tsUserFollowValue;
        @Bind(R.id.tvNoMoreData)
        TextView tvNoMoreData;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView. They are null before this line and again after
            // the binder's unbind runs.
            ButterKnife.bind(this,itemView);
        }
    }
}
