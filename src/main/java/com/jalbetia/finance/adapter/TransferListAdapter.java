/*
 * Shows the list of transfers as RecyclerView rows. Each row has company name and code, transfer
 * type, industry, price, amount, remaining time, follow state and counters. onCreateViewHolder
 * inflates the row and onBindViewHolder hands it to bindItem, which reads from the shared items
 * list. bindItem reads login state from RoadShowApp to spot the user's own items. It also writes
 * back to an item: it clears followedChanged once the follower-count change has been animated.
 * Clicks on the row and on the follow icon go to the single InterfaceOnItemClickListener set
 * through setOnItemClickListener.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;

import java.util.List;

public class TransferListAdapter extends RecyclerView.Adapter{

    private final UtilMethod utilMethod;
    private Context context;
    /**
     * The caller's list, held by reference. bindItem reads it and may modify its items.
     */
    private final List<TransferItem> items;
    private InterfaceOnItemClickListener itemClickListener;
    String tag = "TransferListAdapter";

    /**
     * utilMethod is built from the same context and is used to pick the follow icon in bindItem.
     */
    public TransferListAdapter(Context context, List<TransferItem> items) {
        utilMethod = new UtilMethod(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the matching ViewBinder
     * class.
     */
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
        @Bind(R.id.tv_my_project)
        TextView tv_my_project;
        @Bind(R.id.ivFollow)
        ImageView ivFollow;
        @Bind(R.id.tv_remainTime)
        TextView tv_remainTime;
        @Bind(R.id.tv_remainTimeUnit)
        TextView tv_remainTimeUnit;
        @Bind(R.id.tv_transferAmount)
        TextView tv_transferAmount;
        @Bind(R.id.tv_transferAmountUnit)
        TextView tv_transferAmountUnit;
        @Bind(R.id.progressBar_follow)
        ProgressBar progressBar_follow;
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
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_transfer_detail_home, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Every visibility that varies by item is set in both directions, because recycled holders
     * keep the previous item's state.
     */
    public void bindItem(final ViewHolder holder, final int position) {

        TransferItem item = items.get(position);

        holder.tvListcoName.setText(item.listcoName);
        // Wraps the code in brackets, for example "ABC" becomes "[ABC]".
        holder.tvListcoCode.setText("[" + item.listcoCode + "]");

        // An empty transferTypeDisplay hides the type tag instead of showing a blank one.
        if(UtilString.isEmpty(item.transferTypeDisplay)){

            holder.tvTransferType.setVisibility(View.GONE);

        }else{

            holder.tvTransferType.setVisibility(View.VISIBLE);
            holder.tvTransferType.setText(item.transferTypeDisplay);
        }

        // Joins the first and third industry names with "-". By Java string concatenation, a null
        // name appears as the text "null".
        holder.tvItemCompanyIndustry.setText(item.listcoIndustry1Name + "-" + item.listcoIndustry3Name);

        // When the price is the literal 保密 rather than a number, the text drops to 14sp; numeric
        // prices use 21sp.
        if("保密".equals(item.priceDisplay)){

            holder.tvTransferPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        }else{

            holder.tvTransferPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }

        holder.tvTransferPrice.setText(item.priceDisplay);
        holder.tvPriceType.setText(item.priceUnitDisplay);

        holder.tv_transferAmount.setText(item.amountDisplay);
        holder.tv_transferAmountUnit.setText(item.amountUnitDisplay);
        holder.tv_remainTime.setText(item.limitDateDisplay);
        holder.tv_remainTimeUnit.setText(item.limitDateUnitDisplay);

        //已登录且是自己创建的条目
        if(RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().getUserHost() != null && RoadShowApp.getInstance().getUserHost().id == item.ownerId){ //自己的项目

            // Shown only when the user is logged in, the user host is non-null, and its id equals
            // ownerId. Own items show the my-project label and neither the follow icon nor the
            // spinner.
            holder.tv_my_project.setVisibility(View.VISIBLE);
            holder.ivFollow.setVisibility(View.GONE);
            holder.progressBar_follow.setVisibility(View.GONE);

        }else if(item.followedLoading){ //正在执行关注或取关

            // While a follow request is pending, the icon and spinner both show, and the icon is
            // chosen by setFollowIconByState from the current followed flag.
            holder.tv_my_project.setVisibility(View.GONE);
            holder.ivFollow.setVisibility(View.VISIBLE);
            holder.progressBar_follow.setVisibility(View.VISIBLE);
            utilMethod.setFollowIconByState(holder.ivFollow, items.get(position).followed);

        }else{

            // Idle state shows only the icon, chosen by setFollowIcon from followed.
            holder.tv_my_project.setVisibility(View.GONE);
            holder.ivFollow.setVisibility(View.VISIBLE);
            holder.progressBar_follow.setVisibility(View.GONE);
            utilMethod.setFollowIcon(holder.ivFollow, items.get(position).followed);
        }

        // Bidder count with the 人 suffix, for example 12 becomes "12人".
        holder.tvUserTalkValue.setText(item.biderAmount + "人");

        holder.tvDoneAmountValue.setText(item.dealAmountDisplay + item.dealAmountUnitDisplay);

        // setText makes the TextSwitcher animate to the new count. Clearing followedChanged means
        // the next bind of this item uses setCurrentText, which replaces the text without
        // animation.
        if(item.followedChanged){
            holder.tsUserFollowValue.setText(item.followerAmount + "人");
            item.followedChanged = false;

        }else{
            holder.tsUserFollowValue.setCurrentText(item.followerAmount + "人");
        }

        //条目点击监听
        if(itemClickListener != null){

            // Registered only if a listener exists at bind time. The index comes from
            // getLayoutPosition at click time, not from the captured position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });


            //增加关注图标点击监听
            holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Follow icon taps are reported through onItemLongClick with the icon view,
                    // while row taps use onItemClick. Both pass the layout position at click time.
                    itemClickListener.onItemLongClick(holder.ivFollow, holder.getLayoutPosition());
                }
            });
        }

        //是最后一个确显示无更多数据
        if(item.isLast){

            // The no-more-data footer is inside the row layout and shows only on the item flagged
            // isLast.
            holder.tvNoMoreData.setVisibility(View.VISIBLE);

        }else{

            holder.tvNoMoreData.setVisibility(View.GONE);
        }
    }

    /**
     * Applies to rows bound after this call; rows already bound keep whatever handlers they had.
     */
    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = (itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout.
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }
}
