/*
 * Shows one channel-service order. On creation it reads an order id from the launching intent and
 * requests the order detail from the server. When the reply reports success, the screen fills the
 * amount, the form rows and one group view per group entry. The reply is kept in the channelDetail
 * field, which fillData reads, so fillData depends on a successful load having stored it.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.fundservice.ChannelServiceDetail;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.OrderPageGroupView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelServiceDetailActivity extends BaseActivity {

    @Bind(R.id.tvFundAmount)
    TextView tvFundAmount;

    @Bind(R.id.fivDxzfProj)
    FormItemView fivDxzfProj;

    @Bind(R.id.fivAgencyName)
    FormItemView fivAgencyName; // 服务机构

    @Bind(R.id.fivServiceType)
    FormItemView fivServiceType; // 服务类型


    @Bind(R.id.llGroupContainer)
    LinearLayout llGroupContainer;

    private int orderId;
    private ChannelServiceDetail channelDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_channel_service_detail, LAYOUT_TYPE_HEADER);
        // Binding must come before loadDetail, whose callback writes into these view fields.
        ButterKnife.bind(this);
        setHeaderBar("通道服务细则");
        readOrderId();
        loadDetail();
    }

    private void readOrderId() {
        Intent extraIntent = getIntent();
        // getIntExtra returns 0 when the "orderId" extra is missing, and that 0 is then sent as
        // the id.
        orderId = extraIntent.getIntExtra("orderId", 0);
    }

    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "channelDetail.cmd");
        params.put("id", String.valueOf(orderId));

        // handleResult receives the parsed reply as an Object and passes it, cast, to
        // onDetailLoaded. A result of 1 stores the reply and fills the views; any other value
        // shows the server message as a toast and leaves channelDetail unset.
        MySuccessListener onSuccess = new MySuccessListener(params, ChannelServiceDetail.class) {
            public void onDetailLoaded(ChannelServiceDetail obj) {
                if (obj.result == 1) {
                    channelDetail = obj;
                    fillData();
                } else {
                    toast(obj.message);
                }
            }

            @Override
            public void handleResult(Object obj) {
                onDetailLoaded((ChannelServiceDetail) obj);
            }
        };
        MyDefaultErrorListener onError = new MyDefaultErrorListener(mContext);

        HttpApi.requestWithoutCache(params, onSuccess, onError);
    }

    @Override
    protected void fillData() {
        // A reply with no data or no order leaves every view as the layout set it.
        if (channelDetail.data != null && channelDetail.data.order != null) {
            // The helper fills the project row according to requirementType, using listcoName and
            // listcoCode.
            UtilMethod.setFormItemByType(channelDetail.data.order.requirementType, fivDxzfProj, channelDetail.data.order.listcoName, channelDetail.data.order.listcoCode);
            fivAgencyName.setText(channelDetail.data.order.agencyName);
            fivServiceType.setText(channelDetail.data.order.serviceType);
            tvFundAmount.setText(String.valueOf(channelDetail.data.order.totalFund));

            ArrayList<GroupEntity> groups = (ArrayList<GroupEntity>) channelDetail.data.order.groups;
            // Each group becomes its own OrderPageGroupView, appended in list order; a null or
            // empty list adds nothing.
            if (groups != null && groups.size() > 0) {
                for (GroupEntity group : groups) {
                    llGroupContainer.addView(new OrderPageGroupView(mContext, group));
                }
            }
        }
    }
}
