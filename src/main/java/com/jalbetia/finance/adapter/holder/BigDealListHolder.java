/*
 * Shows one deal row in a RecyclerView list and reports taps on it. The constructor binds the view
 * fields to the row layout, and bindBigDeal then copies a BigDealListItem into them: tag chips,
 * company name and code, industry, price and quantity with their units, the top banner and the
 * no-more footer. fragmentType picks the trailing part: a status tag for 1 and 2, or a follow
 * button or my-project label otherwise. A holder is reused for other items, so most steps set
 * visibility on both sides, except where an early return skips a block.
 */
package com.jalbetia.finance.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.RoadshowTag;

public class BigDealListHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tvListcoName)
    public TextView tvListcoName;
    @Bind(R.id.tvListcoCode)
    public TextView tvListcoCode;
    @Bind(R.id.tvIndustry)
    public TextView tvIndustry;
    @Bind(R.id.tvPriceTip)
    public TextView tvPriceTip;
    @Bind(R.id.tvBuyPrice)
    public TextView tvBuyPrice;
    @Bind(R.id.tvBuyAmountTip)
    public TextView tvBuyAmountTip;
    @Bind(R.id.tvBuyAmount)
    public TextView tvBuyAmount;
    @Bind(R.id.llNoMore)
    public LinearLayout llNoMore;
    @Bind(R.id.ivFollow)
    public ImageView ivFollow;
    @Bind(R.id.tvMyProj)
    public TextView tvMyProj;
    @Bind(R.id.llTags)
    public LinearLayout llTags;
    @Bind(R.id.tvBuyAmountUnit)
    TextView tvBuyAmountUnit;
    @Bind(R.id.tvBuyPriceUnit)
    TextView tvBuyPriceUnit;
    @Bind(R.id.llTopRec)
    LinearLayout llTopRec;
    @Bind(R.id.rtProjStatusText)
    public RoadshowTag rtProjStatusText;

    public BigDealListHolder(View itemView) {
        super(itemView);
        // This must run before bindBigDeal, which dereferences every bound field; ButterKnife
        // fills them from itemView here.
        ButterKnife.bind(this, itemView);

    }

    /**
     * item must not be null, since its fields are read right away; context is used only to build
     * tag views. For example, fragmentType 0 with isMyProject false and followed true shows the
     * followed icon and the sell labels.
     */
    public void bindBigDeal(BigDealListItem item, int fragmentType, final InterfaceOnItemClickListener listener,
                            final Context context, boolean showTopRec) {
        // Tag chips are rebuilt on each bind: clearLayouts runs first, then one TextView is added
        // per tag string, so two tags give two chips. A null or empty list hides the row with
        // setInvisible rather than setGone.
        if (item.tags != null && item.tags.size() > 0) {
            Util.setVisible(llTags);
            UtilMethod.clearLayouts(llTags);
            for (String tagText : item.tags) {
                TextView tv = new TextView(context);
                tv.setText(tagText);
                tv.setBackgroundResource(R.drawable.bg_yellow_smalltag);
                tv.setGravity(Gravity.CENTER);
                // Each chip is 16dp tall, with 10dp horizontal padding and a 10dp right margin;
                // dp2px turns these into pixels, and the text is white at size 10.
                tv.setPadding(Util.dp2px(10), 0, Util.dp2px(10), 0);
                LinearLayout.LayoutParams params = ViewUtil.createSizedLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Util.dp2px(16));
                params.rightMargin = Util.dp2px(10);
                tv.setLayoutParams(params);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setTextSize(10);
                llTags.addView(tv);
            }
        } else {
            Util.setInvisible(llTags);
        }
        // The banner is hidden or shown on every bind, so a reused holder follows showTopRec.
        if (!showTopRec) {
            Util.setGone(llTopRec);
        } else {
            Util.setVisible(llTopRec);
        }
        tvListcoName.setText(item.listcoName);
        // An empty code hides the code view; otherwise a code such as 600000 is shown as [600000].
        if (UtilString.isEmpty(item.listcoCode)) {
            Util.setGone(tvListcoCode);
        } else {
            tvListcoCode.setText("[" + item.listcoCode + "]");
            Util.setVisible(tvListcoCode);
        }
        //保密企业不显示行业
        if (!UtilString.isEmpty(item.listcoName) && item.listcoName.contains("保密")) {
            Util.setGone(tvIndustry);
        } else {
            Util.setVisible(tvIndustry);
        }
        // The industry text is set even when the view is gone, so it is already in place if a
        // later bind shows the view again.
        tvIndustry.setText(item.industryName);
        tvBuyPrice.setText(item.price);
        tvBuyAmount.setText(item.quantity);

        tvBuyPriceUnit.setText(item.priceUnit);
        tvBuyAmountUnit.setText(item.quantityUnit);

        // With a null listener, the listeners set by an earlier bind stay in place.
        // getLayoutPosition() is read when the click happens, not at bind time.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView, getLayoutPosition());
                }
            });
            // Taps on the follow icon go to onItemLongClick rather than onItemClick, so the
            // listener tells a follow tap from a row tap by which method is called.
            ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemLongClick(itemView, getLayoutPosition());
                }
            });
        }
        // isLast shows the end-of-list footer inside this row, so only the item flagged as last
        // carries it.
        if (item.isLast) {
            Util.setVisible(llNoMore);
        } else {
            Util.setGone(llNoMore);
        }
        // Type 1 shows the status tag and the sell-price and sell-quantity labels, then returns
        // before the follow block, so tvMyProj and ivFollow keep the visibility from the layout or
        // an earlier bind. Type 2 also returns early but sets neither tip text.
        if (fragmentType == 1) {
            Util.setVisible(rtProjStatusText);
            UtilMethod.setOrderStatusTag(rtProjStatusText,item.status,item.stausValue);

            tvPriceTip.setText("卖出价格");
            tvBuyAmountTip.setText("卖出数量");
            return;
        } else if (fragmentType == 2) {
            Util.setVisible(rtProjStatusText);
            UtilMethod.setOrderStatusTag(rtProjStatusText,item.status,item.stausValue);
            return;
        }
        // This is reached for any fragmentType other than 1 or 2, and rtProjStatusText is not
        // touched on this path. Own projects show the label and hide the follow icon; other
        // projects show the icon, whose image reflects followed.
        if (item.isMyProject) {
            Util.setVisible(tvMyProj);
            Util.setGone(ivFollow);
        } else {
            Util.setGone(tvMyProj);
            Util.setVisible(ivFollow);
            if (item.followed) {
                ivFollow.setImageResource(R.drawable.sele_btn_hasfollow);
            } else {
                ivFollow.setImageResource(R.drawable.sele_btn_follow);
            }
        }
        tvPriceTip.setText("卖出价格");
        tvBuyAmountTip.setText("卖出数量");
    }
}
