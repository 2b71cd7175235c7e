/*
 * Shows a form with two selectable service cards and switches each card's look when it is tapped.
 * onCreate inflates the layout under a header, binds the views, sets the header titles and
 * registers the activity as click listener for the two cards. Each click flips the matching
 * boolean and redraws that card through its setter, which changes background, icon, check mark and
 * text color together. The cards are independent, so both, one or neither can be on.
 */
package com.jalbetia.finance.activity.dxzf;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.FormItemView;

public class DxzfPeiziActivity extends BaseActivity {

    @Bind(R.id.tv_listco_name)
    TextView tvListcoName;
    @Bind(R.id.tv_listco_code)
    TextView tvListcoCode;
    @Bind(R.id.ll_name_code)
    LinearLayout llNameCode;
    @Bind(R.id.tv_possession_own_tip)
    TextView tvPossessionOwnTip;
    @Bind(R.id.et_possession_own)
    EditText etPossessionOwn;
    @Bind(R.id.iv_total_money)
    ImageView ivTotalMoney;
    @Bind(R.id.tv_possession_need_tip)
    TextView tvPossessionNeedTip;
    @Bind(R.id.et_possession_need)
    EditText etPossessionNeed;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.iv_service_priority)
    ImageView ivServicePriority;
    @Bind(R.id.iv_service_priority_checked)
    ImageView ivServicePriorityChecked;
    @Bind(R.id.rl_peizi_service_priority)
    RelativeLayout rlPeiziServicePriority;
    @Bind(R.id.iv_service_channel)
    ImageView ivServiceChannel;
    @Bind(R.id.iv_service_channel_checked)
    ImageView ivServiceChannelChecked;
    @Bind(R.id.rl_service_channel)
    RelativeLayout rlServiceChannel;
    @Bind(R.id.tv_service_peizi)
    TextView tvServicePeizi;
    @Bind(R.id.tv_service_channel)
    TextView tvServiceChannel;
    @Bind(R.id.fiv_balance_makeup)
    FormItemView fivBalanceMakeup;
    @Bind(R.id.fiv_cover_short)
    FormItemView fivCoverShort;
    @Bind(R.id.fiv_order_validity)
    FormItemView fivOrderValidity;
    @Bind(R.id.fiv_fund_to_account)
    FormItemView fivFundToAccount;
    @Bind(R.id.fiv_contact)
    FormItemView fivContact;
    @Bind(R.id.fiv_cor_name)
    FormItemView fivCorName;
    @Bind(R.id.fiv_tel)
    FormItemView fivTel;
    @Bind(R.id.fiv_total_assets)
    FormItemView fivTotalAssets;
    @Bind(R.id.fiv_net_assets)
    FormItemView fivNetAssets;
    @Bind(R.id.fiv_operate_income)
    FormItemView fivOperateIncome;
    @Bind(R.id.fiv_interest)
    FormItemView fivInterest;
    /**
     * Hold the current selection of each card. Both start false and change only inside the two
     * setters, so each flag always matches the last look applied.
     */
    private boolean servicePriorityOn;
    private boolean serviceChannelOn;

    /**
     * Passing true draws the checked background, icons and text color; false draws the normal
     * ones. Both branches also set the flag, which onClick reads to pick the next state.
     */
    private void setServicePrioritySelected(boolean selected) {
        if (selected) {
            rlPeiziServicePriority.setBackgroundResource(R.drawable.shape_service_checked_bg);
            ivServicePriority.setImageResource(R.mipmap.icon_service_priority_checked);
            ivServicePriorityChecked.setImageResource(R.mipmap.icon_service_checked);
            tvServicePeizi.setTextColor(Color.parseColor("#389cff"));
            servicePriorityOn = true;
        } else {
            rlPeiziServicePriority.setBackgroundResource(R.drawable.shape_service_normal_bg);
            ivServicePriority.setImageResource(R.mipmap.icon_service_priority_normal);
            ivServicePriorityChecked.setImageResource(R.mipmap.icon_service_unchecked);
            tvServicePeizi.setTextColor(Color.parseColor("#0b182f"));
            servicePriorityOn = false;
        }
    }

    /**
     * Same pattern as the priority card, but for the channel card's own views and flag. The
     * check-mark images, backgrounds and colors are shared with the priority card.
     */
    private void setServiceChannelSelected(boolean selected) {
        if (selected) {
            rlServiceChannel.setBackgroundResource(R.drawable.shape_service_checked_bg);
            ivServiceChannel.setImageResource(R.mipmap.icon_service_channel_checked);
            ivServiceChannelChecked.setImageResource(R.mipmap.icon_service_checked);
            tvServiceChannel.setTextColor(Color.parseColor("#389cff"));
            serviceChannelOn = true;
        } else {
            rlServiceChannel.setBackgroundResource(R.drawable.shape_service_normal_bg);
            ivServiceChannel.setImageResource(R.mipmap.icon_service_channel_normal);
            ivServiceChannelChecked.setImageResource(R.mipmap.icon_service_unchecked);
            tvServiceChannel.setTextColor(Color.parseColor("#0b182f"));
            serviceChannelOn = false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With servicePriorityOn false, a click on the priority card calls the setter with true; a
        // second click passes false. Ids not listed here do nothing beyond super.onClick.
        switch (v.getId()) {
            case R.id.rl_peizi_service_priority:
                setServicePrioritySelected(!servicePriorityOn);
                break;
            case R.id.rl_service_channel:
                setServiceChannelSelected(!serviceChannelOn);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // setView must run before ButterKnife.bind, because binding looks up ids in the layout it
        // inflates. setListen runs last because it uses the bound card fields, which are null
        // until bind runs.
        setView(R.layout.a_dxzf_peizi,LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("参与配资和通道","证券组合");
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this,rlPeiziServicePriority,rlServiceChannel);
    }
}
