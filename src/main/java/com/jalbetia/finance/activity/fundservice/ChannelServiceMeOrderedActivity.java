/*
 * Shows the details of one offered channel passed in through the intent. Depending on how the
 * screen was opened, it either shows the channel's review status with a bottom bar or hides both.
 * The channel and its fuller data set come from a nested Bundle and are written into the views as
 * soon as they are read. From the bottom bar the user can dial a contact number or open
 * ChannelPublishActivity to republish with the stored data set.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.fundservice.ToPostDxzfChannels;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;

public class ChannelServiceMeOrderedActivity extends BaseActivity {

    /**
     * channel fills the form, dataWithFiles is passed on for republishing and supplies the contact
     * phone, and orderType selects the display mode.
     */
    private ToPostDxzfChannels.DataEntity.ChannelsEntity channel;
    private ToPostDxzfChannels.DataEntity dataWithFiles;
    private String orderType;

    @Bind(R.id.fivAgencyName)
    FormItemView fivAgencyName; // 服务机构名称

    @Bind(R.id.fivChannelApproval)
    FormItemView fivChannelApproval; // 通道报审

    @Bind(R.id.fivChannelRate)
    FormItemView fivChannelRate; // 通道费用

    @Bind(R.id.tvRemark)
    TextView tvRemark; // 备注

    @Bind(R.id.tvFileNeed)
    TextView tvFileNeed; // 所需文件

    @Bind(R.id.tvCorAgency)
    TextView tvCorAgency; // 合作银行券商

    @Bind(R.id.llContainer)
    LinearLayout llContainer;

    @Bind(R.id.rlBottom)
    RelativeLayout rlBottom;

    @Bind(R.id.tvCannotClick)
    TextView tvCannotClick;

    @Bind(R.id.tvContact)
    TextView tvContact;

    @Bind(R.id.tvRepublish)
    TextView tvRepublish;

    @Bind(R.id.llRepublish)
    LinearLayout llRepublish;

    @Bind(R.id.tvStatus)
    TextView tvStatus;

    @Bind(R.id.llStatus)
    LinearLayout llStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_channelservice_meordered, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("提供的通道服务");
        // readIntent writes straight into the bound views, so it has to follow ButterKnife.bind.
        readIntent();
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, new View[]{tvContact, tvRepublish});
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Both objects sit inside a Bundle stored under the "channelData" extra; without that
        // Bundle no field is filled.
        Bundle bundle = intent.getBundleExtra("channelData");
        orderType = intent.getStringExtra("type");

        if (bundle != null) {
            dataWithFiles = (ToPostDxzfChannels.DataEntity) bundle.getSerializable("channelWithFileListData");
            channel = (ToPostDxzfChannels.DataEntity.ChannelsEntity) bundle.getSerializable("channelData");
            if (channel != null) {
                fivAgencyName.setText(channel.name);
                fivChannelApproval.setText(channel.approvalDay + "周");
                // feeRate is parsed as a double with 0.0 as the fallback, so "2.5" shows as "2.5%"
                // and an unparsable value shows as "0.0%".
                fivChannelRate.setText(String.valueOf(UtilString.parseDouble(channel.feeRate, 0.0)) + "%");
                tvRemark.setText(UtilString.isEmpty(channel.memo) ? "无" : channel.memo);
                tvFileNeed.setText(UtilMethod.joinNonEmpty(channel.checkList, channel.checkListOther));
                tvCorAgency.setText(UtilMethod.joinNonEmpty(channel.cooperateBank, channel.cooperateBankOther));

                // No type means status mode. Status 1 shows the bottom bar with a non-clickable
                // in-review label, and status 3 shows it with the republish row. Any other status
                // leaves these views as the layout declares them.
                if (UtilString.isEmpty(orderType)) {
                    tvStatus.setText(channel.statusDescription);
                    if (channel.status == 1) {//待审核
                        Util.setVisible(new View[]{rlBottom, tvCannotClick});
                        tvCannotClick.setText("审核中");
                        Util.setGone(llRepublish);
                    } else if (channel.status == 3) {//未通过
                        Util.setVisible(new View[]{rlBottom, llRepublish});
                        Util.setGone(tvCannotClick);
                    }
                } else if (!UtilString.isEmpty(orderType) && orderType.equals("check")) {
                    Util.setGone(llStatus, rlBottom);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = null;
        Bundle bundle = null;

        switch (view.getId()) {
            // The data set goes into a Bundle under the same key that the Bundle itself is stored
            // under, along with repostType "republish" for the publish screen.
            case R.id.tvRepublish:
                intent = new Intent(this, ChannelPublishActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("channelDataWithFileList", dataWithFiles);
                intent.putExtra("channelDataWithFileList", bundle);
                intent.putExtra("repostType", "republish");
                startActivityForAnima(intent);
                break;
            case R.id.tvContact:
                String phone = null;
                // The number comes from the data set, or else from the app configuration's
                // serviceMobile, or else from a fixed fallback, so dialNumber always receives a
                // non-empty value.
                if (dataWithFiles != null) {
                    phone = dataWithFiles.telephone;
                }
                if (UtilString.isEmpty(phone)) {
                    if (RoadShowApp.configuration != null) {
                        phone = RoadShowApp.configuration.serviceMobile;
                    }
                    if (UtilString.isEmpty(phone)) {
                        phone = "010-55501234";
                    }
                }
                UtilIntent.dialNumber(mContext, phone);
                break;
        }
    }
}
