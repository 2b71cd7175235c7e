/*
 * Fills a RecyclerView with one row per transfer item, showing the listed company, price, amount,
 * remaining time, follow state and counters. onCreateViewHolder inflates item_transfer_detail
 * through inflateViewHolder, and onBindViewHolder passes each position to bindItem, which reads
 * the TransferItem at that position and writes it into the holder's views. The items list is
 * stored by reference, not copied, so the caller's later edits show up on the next bind; bindItem
 * also writes back to an item by clearing followedChanged. A listener set through
 * setOnItemClickListener receives row taps and follow-icon taps.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;

import java.util.List;

public class TransferListFollowedAdapter extends RecyclerView.Adapter<TransferListFollowedAdapter.ViewHolder> {

    Context context;
    private List<TransferItem> items;
    /**
     * Stays null until setOnItemClickListener; bindItem attaches click handlers only when it is
     * set, so rows bound earlier get no handlers until they are bound again.
     */
    private InterfaceOnItemClickListener listener;

    public TransferListFollowedAdapter(Context ctx, List<TransferItem> _items) {
        // The inflater and UtilMethod are built once from ctx and reused for every row.
        utilMethod = new UtilMethod(ctx);
        items = _items;
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created and bindItem is never reached.
        return items == null ? 0 : items.size();
    }

    private LayoutInflater inflater;
    private final UtilMethod utilMethod;

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params of the XML root are kept.
        View view = inflater.inflate(R.layout.item_transfer_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }


    /**
     * Holders are recycled, so every visibility and text set below has a branch for each state;
     * otherwise a row could keep values from the item it showed before.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        TransferItem item = items.get(position);

        //  根据企业转让类型设置信息的颜色
        holder.ivFollow.setVisibility(View.VISIBLE);
        // Statuses 50, 10 and 40 all get the same setTextColorsGone styling on price, amount and
        // remaining time; any other status, for example 20, takes the else branch with orange
        // price and company-name colours.
        if (item.status == 50) {
            utilMethod.setTextColorsGone(holder.tvTransferPrice, holder.tvPriceType, holder.tv_transferAmount, holder.tv_transferAmountUnit,
                    holder.tv_remainTime, holder.tv_remainTimeUnit);
        } else if (item.status == 10 || item.status == 40) {
            utilMethod.setTextColorsGone(holder.tvTransferPrice, holder.tvPriceType, holder.tv_transferAmount, holder.tv_transferAmountUnit,
                    holder.tv_remainTime, holder.tv_remainTimeUnit);

        } else {
            utilMethod.setPriceColorOrange(holder.tvTransferPrice, holder.tvPriceType);
            utilMethod.setCompanyNameColor(holder.tv_transferAmount, holder.tv_transferAmountUnit, holder.tv_remainTime, holder.tv_remainTimeUnit);
        }

        holder.tvListcoName.setText(item.listcoName);
        // The code is shown in brackets, so a code of 600000 appears as "[600000]".
        holder.tvListcoCode.setText("[" + item.listcoCode + "]");

        // An empty transfer type hides the label rather than leaving a blank gap in the row.
        if (UtilString.isEmpty(item.transferTypeDisplay)) {
            holder.tvTransferType.setVisibility(View.GONE);
        } else {
            holder.tvTransferType.setVisibility(View.VISIBLE);
            holder.tvTransferType.setText(item.transferTypeDisplay);
        }
        // Joins the level-1 and level-3 industry names with "-".
        holder.tvItemCompanyIndustry.setText(item.listcoIndustry1Name + "-" + item.listcoIndustry3Name);
        holder.tvTransferPrice.setText(item.priceDisplay);
        holder.tvPriceType.setText(item.priceUnitDisplay);
        holder.tv_transferAmount.setText(item.amountDisplay);
        holder.tv_transferAmountUnit.setText(item.amountUnitDisplay);
        holder.tv_remainTime.setText(item.limitDateDisplay);
        holder.tv_remainTimeUnit.setText(item.limitDateUnitDisplay);

        // While followedLoading is set, the progress bar shows next to the icon and
        // setFollowIconByState draws it; otherwise the bar is hidden and setFollowIcon is used.
        // Both branches read the same followed flag.
        if (item.followedLoading) {
            holder.ivFollow.setVisibility(View.VISIBLE);
            holder.progressBar_follow.setVisibility(View.VISIBLE);
            utilMethod.setFollowIconByState(holder.ivFollow, items.get(position).followed);
        } else {
            holder.ivFollow.setVisibility(View.VISIBLE);
            holder.progressBar_follow.setVisibility(View.GONE);
            utilMethod.setFollowIcon(holder.ivFollow, item.followed);
        }
        // Counts get the suffix "人", so a biderAmount of 12 shows "12人".
        holder.tvUserTalkValue.setText(item.biderAmount + "人");
        holder.tvDoneAmountValue.setText(item.dealAmountDisplay + item.dealAmountUnitDisplay);

        //  判断是否需要动画
        if (item.followedChanged) {
            // TextSwitcher.setText moves to its next child with the switcher's animations, while
            // setCurrentText replaces the text without animating. Clearing followedChanged right
            // after makes the animation play only once, so later rebinds during scrolling take the
            // setCurrentText path.
            holder.tsUserFollowValue.setText(item.followerAmount + "人");
            item.followedChanged = false;
        } else {
            holder.tsUserFollowValue.setCurrentText(item.followerAmount + "人");
        }

        // The handlers read holder.getLayoutPosition() when tapped rather than the captured
        // position, so a tap after items have moved reports the row's current place.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                                                   }
                                               }
            );
            // Taps on the follow icon go to onItemLongClick with the icon view, which keeps them
            // apart from row taps sent to onItemClick.
            holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemLongClick(holder.ivFollow, holder.getLayoutPosition());
                }
            });
        }
        // Only the item flagged isLast shows the "no more data" footer inside its own row.
        if (item.isLast) {
            holder.tvNoMoreData.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoMoreData.setVisibility(View.GONE);
        }
    }

    /**
     * Affects only rows bound after this call, because handlers are attached in bindItem.
     */
    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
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
            // Binding in the constructor means every view field is filled before bindItem can run.
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is passed along but has no effect on what is
        // inflated.
        return inflateViewHolder(parent, viewType);
    }
}
