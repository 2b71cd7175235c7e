/*
 * Shows one order's plan detail and offers the actions that fit its current status. onCreate binds
 * the views, reads the order id, the incoming status and the selection flag from the intent, and
 * wires the clicks. onResume fetches the order each time the screen comes to the front, and
 * fillData then rebuilds the status text, header, action bar and display groups from the reply.
 * The sign, decline, subscribe-success and subscribe-fail buttons post a command with the order id
 * and a 0/1 flag, then fetch the detail again on success so the buttons follow the new status.
 * Selecting or abandoning the plan is not sent to the server; it goes back to the caller as an
 * activity result.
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
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.fundservice.RequirementOrderProjListDetail;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.OrderPageGroupView;

import java.util.ArrayList;
import java.util.HashMap;

public class RequirementProjListOrderDetailActivity extends BaseActivity {

    @Bind(R.id.tvOrderStatus) TextView tvOrderStatus;
    @Bind(R.id.llProjTop) LinearLayout llProjTop;
    @Bind(R.id.llMiddleProjContainer) LinearLayout llMiddleProjContainer;
    @Bind(R.id.llGroupContainer) LinearLayout llGroupContainer;
    @Bind(R.id.tvContact) TextView tvContact;
    @Bind(R.id.tvSelect) TextView tvSelect;
    @Bind(R.id.llSelect) LinearLayout llSelect;
    @Bind(R.id.tvCancelCor) TextView tvCancelCor;
    @Bind(R.id.tvSignCor) TextView tvSignCor;
    @Bind(R.id.llCancelCor) LinearLayout llCancelCor;
    @Bind(R.id.tvBuyFail) TextView tvBuyFail;
    @Bind(R.id.tvBuySuccess) TextView tvBuySuccess;
    @Bind(R.id.llBuy) LinearLayout llBuy;
    @Bind(R.id.tvSetStar) TextView tvSetStar;
    @Bind(R.id.rlSetStar) RelativeLayout rlSetStar;
    @Bind(R.id.tvCannotClick) TextView tvCannotClick;
    @Bind(R.id.rlBottom) RelativeLayout rlBottom;

    /**
     * Read from the intent extra "id". It is sent with every request and returned to the caller by
     * the select button.
     */
    private String orderId;
    /**
     * Starts as the intent's "status" extra, but fillData overwrites it with order.status before
     * calling refreshActionButtons, so the buttons always follow the loaded value.
     */
    private String status;
    /**
     * Last successful response data and its order. Both stay null until the first load succeeds,
     * so the contact and rating clicks that read them depend on that load having finished.
     */
    private RequirementOrderProjListDetail.DataEntity data;
    private RequirementOrderProjListDetail.DataEntity.OrderEntity order;
    /**
     * Whether the caller already had this plan selected. It sets the select button's text and is
     * sent back inverted.
     */
    private boolean hasSelected;
    private String statusDescription;

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvSetStar:
                // Opens the rating screen with type 1 and the order's two agency names, each
                // paired with its label. The numeric order id becomes a string by concatenation.
                Intent intent = new Intent(mContext, FundServiceStarActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "评价服务机构");
                intent.putExtra("first", order.capitalAgencyName);
                intent.putExtra("firstKey", "优先级机构");
                intent.putExtra("second", order.channelAgencyName);
                intent.putExtra("secondKey", "通道机构");
                intent.putExtra("orderId", order.id + "");
                startActivityForAnima(intent);
                break;
            case R.id.tvContact:
                //联系方式
                String phone = data.telephone;
                // Falls back in two steps when the response gave no phone number: first the
                // configured service number, then a fixed number if the configuration is missing
                // or its number is also empty.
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
            case R.id.tvSelect:
                // Hands the choice back instead of calling the server. The result carries the
                // flipped flag: arriving with hasSelected=false (button text "选择该方案") sends true.
                Intent resultIntent = new Intent(mContext, RequirementOrderReceivedProjListActivity.class);
                resultIntent.putExtra("hasSelected", !hasSelected);
                resultIntent.putExtra("id", orderId);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case R.id.tvCancelCor://不签约
                signContract(false);
                break;
            case R.id.tvSignCor://签约
                signContract(true);
                break;
            case R.id.tvBuyFail://认购失败
                subscribe(false);
                break;
            case R.id.tvBuySuccess://认购成功
                subscribe(true);
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before loadIntentExtras, which writes to tvSelect. The detail
        // request itself waits for onResume.
        setView(R.layout.a_requirement_orderproj_detail, LAYOUT_TYPE_HEADER);
        setHeaderBar("组合方案详情");
        ButterKnife.bind(this);

        loadIntentExtras();
        initViews();
        setListen();
    }

    @Override protected void setListen() {
        Util.setOnClickListeners(this, tvContact, tvSelect);
        Util.setOnClickListeners(this, tvBuyFail, tvBuySuccess);
        Util.setOnClickListeners(this, tvCancelCor, tvSignCor);
        Util.setOnClickListeners(this, tvSetStar);
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in screens opened from here, such as rating,
        // show up on return. Each resume costs one request.
        loadOrderDetail();
    }

    @Override protected void fillData() {
        // Returns without touching the views when no order came back. The status is refreshed
        // before refreshActionButtons because that method branches on it.
        if (order == null) return;
        status = order.status;
        statusDescription = order.statusDescription;
        tvOrderStatus.setText(statusDescription);
        if (!UtilString.isEmpty(order.name)) {
            setHeaderBar(order.name);
        }
        refreshActionButtons();
        // The top block is filled through UtilMethod.addColumnGroups with no clear here. The
        // middle and group containers below are emptied first, because this method runs after
        // every reload.
        UtilMethod.addColumnGroups(mContext, llProjTop, (ArrayList) order.headerDisplayGroups);
        UtilMethod.clearLayouts(llMiddleProjContainer);
        ArrayList<ColumnDisplayGroupEntity> columnDisplayGroups = (ArrayList) order.displayGroups;
        if (columnDisplayGroups != null && columnDisplayGroups.size() > 0) {
            for (ColumnDisplayGroupEntity model : columnDisplayGroups) {
                // Each middle display group gets its own inflated row, filled by
                // UtilMethod.bindDisplayGroupView and appended in list order. A null or empty list
                // leaves the container empty.
                View vi = View.inflate(mContext, R.layout.item_requirement_orderproj_middle, null);
                UtilMethod.bindDisplayGroupView(mContext, vi, model);
                llMiddleProjContainer.addView(vi);
            }
        }
        UtilMethod.clearLayouts(llGroupContainer);
        ArrayList<GroupEntity> groups = (ArrayList) order.groups;
        if (groups != null && groups.size() > 0) {
            for (GroupEntity model : groups) {
                llGroupContainer.addView(new OrderPageGroupView(mContext, model));
            }
        }
    }

    private void initViews() {

    }

    /**
     * Fetches the order by id without cache. Only result 1 with non-null data stores the data and
     * redraws; any other result shows the server message, and network errors go to
     * MyDefaultErrorListener.
     */
    private void loadOrderDetail() {
        HashMap<String, String> p = new HashMap<>();
        p.put(HttpApi.commandKey, "dxzfPeiziOrderInfo.cmd");
        p.put("id", orderId);
        Util.showLoadingDialog(this, false);
        HttpApi.requestWithoutCache(p, new MySuccessListener(p, RequirementOrderProjListDetail.class) {
            @Override public void handleResult(Object response) {
                onResponse((RequirementOrderProjListDetail) response);
            }

            public void onResponse(RequirementOrderProjListDetail response) {
                // Runs first on every reply, pairing with the showLoadingDialog call made before
                // the request.
                Util.postDialogUpdate();
                if (response.result == 1) {
                    if (response.data != null) {
                        data = response.data;
                        order = response.data.order;
                        fillData();
                    }
                } else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Sends the sign (flag "1") or decline (flag "0") decision. The reply's data is not used; on
     * result 1 the detail is fetched again so the status and buttons match the server.
     */
    private void signContract(boolean sign) {
        HashMap<String, String> p = new HashMap<>();
        p.put(HttpApi.commandKey, "signContract.cmd");
        p.put("id", orderId);
        p.put("flag", sign ? "1" : "0");
        Util.showLoadingDialog(this, false);
        HttpApi.requestWithoutCache(p, new MySuccessListener(p, RequirementOrderProjListDetail.class) {
            @Override public void handleResult(Object response) {
                onResponse((RequirementOrderProjListDetail) response);
            }

            public void onResponse(RequirementOrderProjListDetail response) {
                Util.postDialogUpdate();
                if (response.result == 1) {
                    loadOrderDetail();
                } else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Same request shape as signContract, but with command subscribe.cmd: flag "1" from the
     * success button, "0" from the fail button, then a reload on result 1.
     */
    private void subscribe(boolean success) {
        HashMap<String, String> p = new HashMap<>();
        p.put(HttpApi.commandKey, "subscribe.cmd");
        p.put("id", orderId);
        p.put("flag", success ? "1" : "0");
        Util.showLoadingDialog(this, false);
        HttpApi.requestWithoutCache(p, new MySuccessListener(p, RequirementOrderProjListDetail.class) {
            @Override public void handleResult(Object response) {
                onResponse((RequirementOrderProjListDetail) response);
            }

            public void onResponse(RequirementOrderProjListDetail response) {
                Util.postDialogUpdate();
                if (response.result == 1) {
                    loadOrderDetail();
                } else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void loadIntentExtras() {
        orderId = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        hasSelected = getIntent().getBooleanExtra("hasSelected", false);
        // The default is false when the extra is absent, so the button then reads "选择该方案".
        if (hasSelected)
            tvSelect.setText("放弃该方案");
        else
            tvSelect.setText("选择该方案");

    }

    private void refreshActionButtons() {
        // Shows the bottom bar and hides all five action groups, then makes at most one visible
        // for the current status. 1100 shows the select button, 1300 a fixed notice, 1400 the
        // sign/decline pair, and 1500 the subscribe pair.
        Util.setVisible(rlBottom);
        Util.setGone(llSelect, llCancelCor, llBuy, tvCannotClick, rlSetStar);
        if (status.equals("1100")) { //显示选择该方案按钮
            Util.setVisible(llSelect);
        } else if (status.equals("1300")) {
            Util.setVisible(tvCannotClick);
            tvCannotClick.setText("结构化融资立项审批中");
        } else if (status.equals("1400")) {
            Util.setVisible(llCancelCor);
        } else if (status.equals("1500")) {
            Util.setVisible(llBuy);
        } else if (status.equals("1700")) { //成功
            if (order != null) {
                // For 1700 and 1220 the rating entry is allowed only when the order permits rating
                // and neither agency has been rated yet. That condition goes to
                // UtilMethod.setVisibilityText together with rlSetStar, tvCannotClick, tvSetStar
                // and the two texts.
                UtilMethod.setVisibilityText(order.canStar && !order.isChannelStared && !order.isCapitalStared,
                             rlSetStar, tvCannotClick, tvSetStar, "交易成功", "评价服务机构");
            }
        } else if (status.equals("1220")) { //交易失败
            if (order != null) {
                UtilMethod.setVisibilityText(order.canStar && !order.isChannelStared && !order.isCapitalStared,
                             rlSetStar, tvCannotClick, tvSetStar, "交易失败", "评价服务机构");
            }
        } else {//直接显示statusDescription
            // Any other status shows its description as plain text. Status 150, or an empty
            // description, leaves the bar with everything hidden.
            if (status.equals("150") || UtilString.isEmpty(statusDescription)) return;
            Util.setVisible(tvCannotClick);
            tvCannotClick.setText(statusDescription);
        }
    }


}
