/*
 * Shows one past big-deal trade row: a date badge, the trade value, price and quantity with their
 * units, and the buyer and seller names. bind turns buyTime into day and month/year text through
 * splitBuyTime, and shows the date badge only when the date splits and the item asks for it. It
 * then copies the text fields and sets the row width, full screen for the first row and 50dp
 * narrower for the others.
 */
package com.jalbetia.finance.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.bigdeal.BigDealLastDealItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

public class BigDealLastDealHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.llDate)
    LinearLayout llDate;

    @Bind(R.id.tvDay)
    public TextView tvDay;

    @Bind(R.id.tvMonth)
    public TextView tvMonth;

    @Bind(R.id.tvDealMoney)
    public TextView tvDealMoney;

    @Bind(R.id.tvPrice)
    public TextView tvPrice;

    @Bind(R.id.tvPriceUnit)
    public TextView tvPriceUnit;

    @Bind(R.id.tvDealAmount)
    public TextView tvDealAmount;

    @Bind(R.id.tvDealAmountUnit)
    public TextView tvDealAmountUnit;

    @Bind(R.id.tvBuyAgency)
    public TextView tvBuyAgency;

    @Bind(R.id.tvSaleAgency)
    public TextView tvSaleAgency;

    @Bind(R.id.llItemRoot)
    LinearLayout llItemRoot;

    @Bind(R.id.llContent)
    LinearLayout llContent;

    public BigDealLastDealHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    // Splits "yyyy-MM-dd" into {day, "MM/yyyy"}; null when the date is empty or malformed
    private String[] splitBuyTime(String str) {
        // Only the first three pieces are used: "x-y-z-w" gives {"z", "y/x"}. The length check
        // protects the arr[2] read, so "x-y" gives null.
        String[] result = null;
        if (!UtilString.isEmpty(str)) {
            String[] arr = str.split("-");
            if (arr.length > 2) {
                result = new String[]{arr[2], arr[1] + "/" + arr[0]};
            }
        }
        return result;
    }

    public void bind(BigDealLastDealItem item, Context context, boolean isFirst, View.OnClickListener listener) {

        UtilLog.logError("dateBuy", item.buyTime + (item.isDateVisible ? "true" : "false"));
        String[] dateArray = splitBuyTime(item.buyTime);
        // The badge shows only when the date split and the item is flagged isDateVisible.
        if (dateArray != null && item.isDateVisible) {
            tvDay.setText(dateArray[0]);
            tvMonth.setText(dateArray[1]);
            llDate.setVisibility(View.VISIBLE);
        } else {
            // The first row drops the badge completely with GONE. Other rows use INVISIBLE, which
            // keeps the badge's space so their content lines up with rows that do show a date.
            llDate.setVisibility(isFirst ? View.GONE : View.INVISIBLE);
        }

        tvDealMoney.setText(item.tradeVal);
        tvPrice.setText(item.price);
        tvPriceUnit.setText(item.priceUnit);
        tvDealAmount.setText(item.quantity);
        tvDealAmountUnit.setText(item.quantityUnit);
        tvBuyAgency.setText(item.buyerName);
        tvSaleAgency.setText(item.sellerName);
        // The existing params object is changed in place, and both branches set the width, so a
        // recycled holder never keeps the width of its last item.
        ViewGroup.LayoutParams layoutParams = llItemRoot.getLayoutParams();

        if (isFirst) {
            layoutParams.width = Util.getScreenWidth(context);
        } else {
            // If dp2px(50.0F) returns 150 on a 1080px-wide screen, this row gets 1080 - 150 =
            // 930px.
            layoutParams.width = Util.getScreenWidth(context) - Util.dp2px(50.0F);
        }

        // Setting the params back is what makes the view lay itself out again with the new width.
        llItemRoot.setLayoutParams(layoutParams);
        itemView.setOnClickListener(listener);
    }
}
