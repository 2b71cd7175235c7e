/*
 * Fills a RecyclerView list of buy-side transfer records, one inflated row per TransferItem.
 * onCreateViewHolder inflates the single row layout and binds its views through ButterKnife.
 * onBindViewHolder hands each position to bindItem, which chooses labels, the state badge, text
 * colours, price and amount values, the evaluation widgets and the price-tip margin from the
 * item's status and progress codes. The state texts and the two margins are read once in the
 * constructor and shared by all rows. An optional click listener set through
 * setOnItemClickListener is attached on each bind.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.RatingBar;

import java.util.List;

public class TransferListBuyAdapter extends RecyclerView.Adapter<TransferListBuyAdapter.ViewHolder> {
    private Context context;
    private List<TransferItem> items;
    private LayoutInflater inflater;

    /**
     * Labels for the two in-progress states of status 10. bindItem reads indexes 0 and 1, so the
     * resource array needs at least two entries.
     */
    private String[] stateTexts;
    /**
     * leftMargin is the price tip's left margin in every row, and also its top margin for every
     * status except 30, which uses dealMargin instead.
     */
    private final int leftMargin, dealMargin;
    private InterfaceOnItemClickListener itemClickListener;

    private final UtilMethod utilMethod;

    public TransferListBuyAdapter(Context context, List<TransferItem> items) {
        this.items = items;
        this.context = context;
        leftMargin = Util.dp2px(16.0f);
        dealMargin = Util.dp2px(24.0f);
        utilMethod = new UtilMethod(context);
        stateTexts = this.context.getResources().getStringArray(R.array.array_state_buy);
        inflater = LayoutInflater.from(this.context);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_listcoName)
        TextView tvListcoName;
        @Bind(R.id.tv_listcoCode)
        TextView tvListcoCode;
        @Bind(R.id.tv_transfer_state_right)
        TextView tvState;
        @Bind(R.id.tv_transferPrice)
        TextView tvTransferPrice;
        @Bind(R.id.tv_priceType)
        TextView tvPriceType;
        @Bind(R.id.tv_transferAmount)
        TextView tvTransferAmount;
        @Bind(R.id.tv_transferAmountUnit)
        TextView tv_transferAmountUnit;

        @Bind(R.id.tv_priceTip)
        TextView tv_priceTip;
        @Bind(R.id.tv_transferAmountTip)
        TextView tv_transferAmountTip;

        @Bind(R.id.rbEvaluate)
        RatingBar rbEvaluate;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;
        @Bind(R.id.tvNotEvaluate)
        TextView tvNotEvaluate;
        @Bind(R.id.tvNoMoreData)
        TextView tvNoMoreData;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows. bindItem has no such guard, so it relies on being
        // called only for positions below this count.
        return items == null ? 0 : items.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the root's layout params are built for it.
        View view = inflater.inflate(R.layout.item_transfer_brief, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, int position) {
        // Rows are recycled, so every status branch sets the badge, both tip labels, the value
        // colours and texts, the evaluation widgets and the tip margin. A branch that skipped one
        // would show whatever the previous item left there.
        TransferItem item = items.get(position);

        if (item.status == 10) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tv_priceTip.setText("购买价格");
            holder.tv_transferAmountTip.setText("购买数量");
            // For example, status 10 with progress 20 shows stateTexts[1] in orange with a 16dp
            // top margin. Any other progress hides the badge but keeps the buy labels and the
            // orange price styling.
            if (item.progress == 10) {
                holder.tvState.setText(stateTexts[0]);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_orange));
                holder.tvState.setBackgroundResource(R.drawable.shape_orange_btn_bg);
            } else if (item.progress == 20) {
                holder.tvState.setText(stateTexts[1]);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_orange));
                holder.tvState.setBackgroundResource(R.drawable.shape_orange_btn_bg);
            } else {
                holder.tv_priceTip.setText("购买价格");
                holder.tv_transferAmountTip.setText("购买数量");
                holder.tvState.setVisibility(View.GONE);
            }
            utilMethod.setPriceColorOrange(new TextView[]{holder.tvTransferPrice, holder.tvPriceType});
            utilMethod.setCompanyNameColor(new TextView[]{holder.tvTransferAmount, holder.tv_transferAmountUnit});

            setPriceInfo(holder, item.priceDisplay, item.priceUnitDisplay, item.amountDisplay, item.amountUnitDisplay);
            Util.setGone(holder.rbEvaluate, holder.tvEvaluate, holder.tvNotEvaluate);
            setPriceTipMargin(holder, leftMargin);
        } else if (item.status == 20) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("交易取消");
            holder.tv_priceTip.setText("购买价格");
            holder.tv_transferAmountTip.setText("购买数量");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.color_grey));
            holder.tvState.setBackgroundResource(R.drawable.shape_grey_1dp_btn_bg);
            // Cancelled and failed rows (20 and 40) style the four value views through
            // setTextColorsGone instead of the orange and company-name colours. They still show
            // the ordered price and amount.
            utilMethod.setTextColorsGone(holder.tvTransferPrice, holder.tvPriceType, holder.tvTransferAmount, holder.tv_transferAmountUnit);
            setPriceInfo(holder, item.priceDisplay, item.priceUnitDisplay, item.amountDisplay, item.amountUnitDisplay);
            Util.setGone(holder.rbEvaluate, holder.tvEvaluate, holder.tvNotEvaluate);
            setPriceTipMargin(holder, leftMargin);
        } else if (item.status == 30) {//已完成--->成功条目
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("交易成功");
            holder.tv_priceTip.setText("成交价格");
            holder.tv_transferAmountTip.setText("成交数量");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.color_green));
            holder.tvState.setBackgroundResource(R.drawable.shape_green_btn_bg);
            utilMethod.setPriceColorOrange(new TextView[]{holder.tvTransferPrice, holder.tvPriceType});
            utilMethod.setCompanyNameColor(new TextView[]{holder.tvTransferAmount, holder.tv_transferAmountUnit});
            // Only completed rows show the deal fields and the deal labels. Every other branch
            // shows the ordered price and amount.
            setPriceInfo(holder, item.dealPriceDisplay, item.dealPriceUnitDisplay, item.dealAmountDisplay, item.dealAmountUnitDisplay);

            // A null starData is treated the same as having no seller star, so the not-evaluated
            // text shows.
            if (item.starData != null && item.starData.hasSellerStar) {
                //有我对卖家的评价
                Util.setVisible(new View[]{holder.tvEvaluate, holder.rbEvaluate});
                holder.tvNotEvaluate.setVisibility(View.GONE);
                holder.rbEvaluate.setStar(item.starData.sellerStar);
            } else {
                //无我对卖家的评价
                Util.setGone(holder.tvEvaluate, holder.rbEvaluate);
                holder.tvNotEvaluate.setVisibility(View.VISIBLE);
            }

            setPriceTipMargin(holder, dealMargin);
        } else if (item.status == 40) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("交易失败");
            holder.tv_priceTip.setText("购买价格");
            holder.tv_transferAmountTip.setText("购买数量");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.tvState.setBackgroundResource(R.drawable.shape_red_btn_bg);
            utilMethod.setTextColorsGone(holder.tvTransferPrice, holder.tvPriceType, holder.tvTransferAmount, holder.tv_transferAmountUnit);
            setPriceInfo(holder, item.priceDisplay, item.priceUnitDisplay, item.amountDisplay, item.amountUnitDisplay);
            Util.setGone(holder.rbEvaluate, holder.tvEvaluate, holder.tvNotEvaluate);
            setPriceTipMargin(holder, leftMargin);
        } else {
            holder.tvState.setVisibility(View.GONE);
            holder.tv_transferAmountTip.setText("购买数量");
            holder.tv_priceTip.setText("购买价格");
            utilMethod.setPriceColorOrange(new TextView[]{holder.tvTransferPrice, holder.tvPriceType});
            utilMethod.setCompanyNameColor(new TextView[]{holder.tvTransferAmount, holder.tv_transferAmountUnit});
            setPriceInfo(holder, item.priceDisplay, item.priceUnitDisplay, item.amountDisplay, item.amountUnitDisplay);
            Util.setGone(holder.rbEvaluate, holder.tvEvaluate, holder.tvNotEvaluate);
            setPriceTipMargin(holder, leftMargin);
        }
        holder.tvListcoName.setText(item.listcoName);
        // The code is wrapped in square brackets by string concatenation, so a null listcoCode
        // appears as "[null]".
        holder.tvListcoCode.setText("[" + item.listcoCode + "]");

        // Only a row flagged isLast shows the no-more-data footer. The else branch hides it again
        // on recycled rows.
        if (item.isLast) {
            Util.setVisible(new View[]{holder.tvNoMoreData});
        } else {
            Util.setGone(holder.tvNoMoreData);
        }

        // The listener is read at bind time, so a listener set after rows are bound reaches them
        // only once they are rebound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, because rows can
                    // move after binding. RecyclerView returns NO_POSITION (-1) when the position
                    // is not currently known, and that value is passed on unchanged.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    /**
     * Callers pass either the ordered values or the deal values, in the order price, price unit,
     * amount, amount unit.
     */
    private void setPriceInfo(ViewHolder holder, String priceValue, String priceUnit, String amountValue, String amountUnit) {
        holder.tvTransferPrice.setText(priceValue);
        holder.tvPriceType.setText(priceUnit);
        holder.tvTransferAmount.setText(amountValue);
        holder.tv_transferAmountUnit.setText(amountUnit);
    }


    private void setPriceTipMargin(ViewHolder holder, int topMargin) {
        // The cast assumes tv_priceTip sits directly in a RelativeLayout; any other parent raises
        // ClassCastException here. The right and bottom margins are reset to zero on every call.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_priceTip.getLayoutParams();
        layoutParams.setMargins(leftMargin, topMargin, 0, 0);
        holder.tv_priceTip.setLayoutParams(layoutParams);
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // The default returns 0 for every position, so all rows share one view type and
        // inflateViewHolder ignores viewType.
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
