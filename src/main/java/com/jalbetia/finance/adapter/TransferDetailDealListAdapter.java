/*
 * Shows the bids and deals of one transfer as RecyclerView rows. Each row is a buyer's price,
 * amount and time, plus a coloured state badge and, for completed deals, the buyer's star rating.
 * onCreateViewHolder inflates the row through createItemHolder. onBindViewHolder casts to
 * ViewHolder and calls bindItem, which picks a branch on item.status and fills the row through
 * setValueTexts and setTipTexts. The items list and the stateNames array are read on every bind. A
 * click listener must be set before rows are bound, or those rows get no click handler.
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
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.RatingBar;

import java.util.List;

public class TransferDetailDealListAdapter extends RecyclerView.Adapter{

    /**
     * Built from the constructor's context. bindItem uses it to switch the price and amount text
     * colours between the normal and greyed looks.
     */
    private final UtilMethod utilMethod;
    private Context context;
    private List<TransferItem> items;
    private InterfaceOnItemClickListener itemClickListener;
    private String tag = "TransferDetailDealListAdapter";
    /**
     * Loaded once in the constructor from R.array.array_state_buy. bindItem reads index 0 for
     * progress 10 and index 1 for progress 20, so the array needs at least two entries.
     */
    private String[] stateNames;

    /**
     * Keeps the caller's list reference rather than a copy, so getItemCount and bindItem see
     * whatever that list holds when they run.
     */
    public TransferDetailDealListAdapter(Context context, List<TransferItem> items) {
        utilMethod = new UtilMethod(context);
        this.context = context;
        this.items = items;
        stateNames = context.getResources().getStringArray(R.array.array_state_buy);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView never calls bindItem with it.
        return items == null ? 0 : items.size();
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinder class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvBuyerName)
        TextView tvBuyerName;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;
        @Bind(R.id.tvNotEvaluate)
        TextView tvNotEvaluate;
        @Bind(R.id.rbEvaluate)
        RatingBar rbEvaluate;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvPriceType)
        TextView tvPriceType;
        @Bind(R.id.tvPriceTip)
        TextView tvPriceTip;
        @Bind(R.id.tvAmount)
        TextView tvAmount;
        @Bind(R.id.tvAmountUnit)
        TextView tvAmountUnit;
        @Bind(R.id.tvAmountTip)
        TextView tvAmountTip;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvTimeTip)
        TextView tvTimeTip;
        @Bind(R.id.tvDealState)
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets the three caption labels. Each status branch passes either the purchase captions or the
     * deal captions.
     */
    private void setTipTexts(ViewHolder holder, String priceTip, String amountTip, String timeTip){

        holder.tvPriceTip.setText(priceTip);
        holder.tvAmountTip.setText(amountTip);
        holder.tvTimeTip.setText(timeTip);
    }

    /**
     * Writes the five value texts. Status 30 passes the deal* fields, and every other status
     * passes the bid fields (priceDisplay, amountDisplay, bidTimeDisplay).
     */
    private void setValueTexts(ViewHolder holder, String price, String priceType,
                              String amount, String amountUnit, String time){

        holder.tvPrice.setText(price);
        holder.tvPriceType.setText(priceType);
        holder.tvAmount.setText(amount);
        holder.tvAmountUnit.setText(amountUnit);
        holder.tvTime.setText(time);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_transferdetail_deal, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Holders are recycled, so every branch sets the visibility of tvState and of the three
     * evaluation views, and resets the value colours. Otherwise a row would keep the previous
     * item's look. For example, a holder last showing a rated status 30 deal and rebound to a
     * status 10 bid has its rating hidden by Util.setGone.
     */
    public void bindItem(final ViewHolder holder, int position) {

        final TransferItem item = items.get(position);

        holder.tvBuyerName.setText(item.buyerRealname);

        // Status 10 shows a badge only for progress 10 or 20, using stateNames[0] or stateNames[1]
        // with the orange style. It shows bid values under purchase captions.
        if(item.status == 10){

            holder.tvState.setVisibility(View.VISIBLE);

            if(item.progress == 10){

                holder.tvState.setText(stateNames[0]);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_orange));
                holder.tvState.setBackgroundResource(R.drawable.shape_orange_btn_bg);

            }else if(item.progress == 20){

                holder.tvState.setText(stateNames[1]);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_orange));
                holder.tvState.setBackgroundResource(R.drawable.shape_orange_btn_bg);

            }else{

                // Any other progress hides the badge, but the values and captions below are still
                // filled.
                holder.tvState.setVisibility(View.GONE);
            }

            utilMethod.setPriceColorOrange(new TextView[]{holder.tvPrice, holder.tvPriceType});
            utilMethod.setCompanyNameColor(new TextView[]{holder.tvAmount, holder.tvAmountUnit});

            setValueTexts(holder, item.priceDisplay, item.priceUnitDisplay, item.amountDisplay, item.amountUnitDisplay, item.bidTimeDisplay);
            setTipTexts(holder, "购买价格", "购买数量", "购买时间");

            Util.setGone(holder.tvEvaluate, holder.rbEvaluate, holder.tvNotEvaluate);

        }else if(item.status == 20){ //交易取消

            // Status 20 gives a grey badge with literal text. setTextColorsGone greys the four
            // value views while they still show the bid values.
            holder.tvState.setVisibility(View.VISIBLE);

            holder.tvState.setText("交易取消");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.color_grey));
            holder.tvState.setBackgroundResource(R.drawable.shape_grey_1dp_btn_bg);

            utilMethod.setTextColorsGone(holder.tvPrice, holder.tvPriceType, holder.tvAmount, holder.tvAmountUnit);

            setValueTexts(holder, item.priceDisplay, item.priceUnitDisplay, item.amountDisplay, item.amountUnitDisplay, item.bidTimeDisplay);
            setTipTexts(holder, "购买价格", "购买数量", "购买时间");

            Util.setGone(holder.tvEvaluate, holder.rbEvaluate, holder.tvNotEvaluate);

        }else if(item.status == 30){ //交易成功

            // Status 30 is the only branch that shows the deal* values and the 成交 captions, and
            // the only one that shows evaluation views.
            holder.tvState.setVisibility(View.VISIBLE);

            holder.tvState.setText("交易成功");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.color_green));
            holder.tvState.setBackgroundResource(R.drawable.shape_green_btn_bg);

            utilMethod.setPriceColorOrange(new TextView[]{holder.tvPrice, holder.tvPriceType});
            utilMethod.setCompanyNameColor(new TextView[]{holder.tvAmount, holder.tvAmountUnit});

            setValueTexts(holder, item.dealPriceDisplay, item.dealPriceUnitDisplay, item.dealAmountDisplay, item.dealAmountUnitDisplay, item.dealTimeDisplay);
            setTipTexts(holder, "成交价格", "成交数量", "成交时间");

            // A missing starData object or a false hasBuyerStar shows only the "not evaluated"
            // text. Otherwise the label and rating bar are shown, with buyerStar as the star
            // count.
            if(item.starData == null || !item.starData.hasBuyerStar){ //未评价

                holder.tvNotEvaluate.setVisibility(View.VISIBLE);
                holder.tvEvaluate.setVisibility(View.GONE);
                holder.rbEvaluate.setVisibility(View.GONE);

            }else{

                Util.setVisible(new View[]{holder.tvEvaluate, holder.rbEvaluate});
                holder.tvNotEvaluate.setVisibility(View.GONE);

                holder.rbEvaluate.setStar(item.starData.buyerStar);
            }

        }else if(item.status == 40){ //交易失败

            // Status 40 has the same layout as status 20 but a red badge and different text.
            holder.tvState.setVisibility(View.VISIBLE);

            holder.tvState.setText("交易失败");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.tvState.setBackgroundResource(R.drawable.shape_red_btn_bg);

            utilMethod.setTextColorsGone(holder.tvPrice, holder.tvPriceType, holder.tvAmount, holder.tvAmountUnit);

            setValueTexts(holder, item.priceDisplay, item.priceUnitDisplay, item.amountDisplay, item.amountUnitDisplay, item.bidTimeDisplay);
            setTipTexts(holder, "购买价格", "购买数量", "购买时间");

            Util.setGone(holder.tvEvaluate, holder.rbEvaluate, holder.tvNotEvaluate);

        }else {

            // Any unlisted status hides the badge and uses the same colours and values as status
            // 10.
            holder.tvState.setVisibility(View.GONE);

            utilMethod.setPriceColorOrange(new TextView[]{holder.tvPrice, holder.tvPriceType});
            utilMethod.setCompanyNameColor(new TextView[]{holder.tvAmount, holder.tvAmountUnit});

            setValueTexts(holder, item.priceDisplay, item.priceUnitDisplay, item.amountDisplay, item.amountUnitDisplay, item.bidTimeDisplay);
            setTipTexts(holder, "购买价格", "购买数量", "购买时间");

            Util.setGone(holder.tvEvaluate, holder.rbEvaluate, holder.tvNotEvaluate);
        }

        //条目点击监听
        if(itemClickListener != null){
            // Attached only if a listener exists when this row is bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index passed comes from holder.getLayoutPosition() at click time; bindItem's position
                    // argument is not captured.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Stored for later binds only; rows already bound get no click handler until they are bound
     * again.
     */
    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = (itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createItemHolder and ignores viewType, since every row uses the same
        // layout.
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }


}
