/*
 * Shows the detail of one stock-pledge financing order, laid out by an integer source type taken
 * from the launching intent. Types 1 and 3 show a waiting requirement with ignore and handle
 * buttons. Types 2 and 4 show a served order with its status and a link to the service detail.
 * `onCreate` binds the views, reads the extras, sets visibility by type, registers clicks and
 * requests the detail. A successful response stores `detailData` and calls `fillData` to build the
 * content. The click handlers act only once `detailData` is set, because it stays null until a
 * response with result 1 arrives.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.fundservice.PriorityServiceDetailActivity;
import com.jalbetia.finance.model.stockpledge.StockPledgeRequirementDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;

import java.util.HashMap;

/**
 * Description：优先级&&夹层等待接收和已接收服务订单
 */

public class PriorityWaitReceivedSPDetailActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so while an instance of this screen is alive other
     * code can reach it through this field.
     */
    public static PriorityWaitReceivedSPDetailActivity instance = null;

    @Bind(R.id.llTopContainer)
    LinearLayout llTopContainer;
    @Bind(R.id.fivDxzfProj)
    FormItemView fivDxzfProj;
    @Bind(R.id.llSPDetail)
    LinearLayout llSPDetail;
    @Bind(R.id.tvIgnore)
    TextView tvIgnore;
    @Bind(R.id.tvHandleOrder)
    TextView tvHandleOrder;
    @Bind(R.id.llCancelAndHandleOrder)
    LinearLayout llCancelAndHandleOrder;
    @Bind(R.id.llTopRoot)
    LinearLayout llTopRoot;
    @Bind(R.id.llPriorityDetail)
    LinearLayout llPriorityDetail;
    @Bind(R.id.llPriorityHasDoneRateContainer)
    LinearLayout llPriorityHasDoneRateContainer;
    @Bind(R.id.tvPriorityHasRate)
    TextView tvPriorityHasRate;
    @Bind(R.id.tvPriorityRemainRate)
    TextView tvPriorityRemainRate;
    @Bind(R.id.tvPriorityOrJcDetail)
    TextView tvPriorityOrJcDetail;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.llOrderStatus)
    LinearLayout llOrderStatus;

    /**
     * Expected to be 1 to 4. It selects the server command, which views are shown, how the header
     * is styled and which screen the handle button opens. It is 1 when the intent has no "from"
     * extra.
     */
    int sourceType;

    String requirementId;

    /**
     * Null until the first response with result 1. onClick checks it so that taps made before
     * loading finishes do nothing.
     */
    private StockPledgeRequirementDetail.DataEntity detailData;

    /**
     * Status passed in by the launching screen. It decides cancel-bar visibility before the detail
     * loads, and fillData later reapplies the rule using the server's own status.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it. The extras must be read before setupViewsByType and loadDetail, since both depend on
        // sourceType.
        setView(R.layout.a_priority_sp_detail, LAYOUT_TYPE_HEADER);
        instance = this;
        ButterKnife.bind(this);
        setHeaderBar("融资订单详情");
        readIntentExtras();
        setupNothing();
        setupViewsByType();
        setListen();
        loadDetail();
    }


    //监听
    @Override
    protected void setListen() {
        super.setListen();
        // Registers this activity as the click listener of the four views; onClick tells them
        // apart by view id.
        Util.setOnClickListeners(this, tvIgnore, tvHandleOrder, fivDxzfProj, llPriorityDetail);
    }

    @Override
    public void onDestroy() {
        // Cleared only if it still points to this activity, so destroying an older instance does
        // not wipe the reference held for a newer one.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    //读取意图参数
    private void readIntentExtras() {
        requirementId = getIntent().getStringExtra("id");
        sourceType = getIntent().getIntExtra("from", 1);
        status = getIntent().getStringExtra("status");
        toast(String.valueOf(sourceType));
    }

    //占位
    private void setupNothing() {

    }

    //根据来源显示处理不同UI
    private void setupViewsByType() {
        // Any value other than 1 to 4 leaves the layout's default visibility untouched. Types 3
        // and 4 additionally relabel the detail link text below.
        switch (sourceType) {
            case 1:
            case 3:
                Util.setVisible(fivDxzfProj);
                if (!UtilString.isEmpty(status))
                    updateCancelVisibility(status);
                break;
            case 2:
            case 4:
                Util.setGone(llCancelAndHandleOrder);
                Util.setVisible(llPriorityDetail, llOrderStatus);
                break;
        }

        if (sourceType == 4 || sourceType == 3) {
            tvPriorityOrJcDetail.setText("为该项目提供的夹层服务");
        }
    }

    private void updateCancelVisibility(String status) {
        // This is a substring test on one comma-joined string, not a lookup in a split list. For
        // example, "25" is found and the bar is shown, while "40" is not found and the bar is
        // hidden.
        if ("10,25,20,15,30".contains(status)) {
            Util.setVisible(llCancelAndHandleOrder);
        } else {
            Util.setGone(llCancelAndHandleOrder);
        }
    }


    //加载融资详情
    private void loadDetail() {
        Util.showLoadingDialog(this, false);
        HashMap<String, String> params = new HashMap<>();
        // The command depends on sourceType, and a value outside 1 to 4 adds no command key at
        // all.
        putApiPath(params, sourceType);
        // String.valueOf on a null String gives the text "null", so a missing "id" extra is sent
        // as that text.
        params.put("gpzyRequirementId", String.valueOf(requirementId));
        // The listener is given the target class so the response reaches handleResult already
        // parsed into that type.
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, StockPledgeRequirementDetail.class) {
            public void handleDetail(StockPledgeRequirementDetail result) {
                Util.postDialogUpdate();
                // Only result 1 counts as success. Any other value shows the server message and
                // leaves detailData unchanged, so the screen keeps its earlier content.
                if (result.result == 1) {
                    detailData = result.data;
                    fillData();

                } else {
                    Util.showToast(PriorityWaitReceivedSPDetailActivity.this.mContext, result.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                // The listener was built with StockPledgeRequirementDetail.class, so the response
                // already has that type and this cast hands it on to handleDetail.
                handleDetail((StockPledgeRequirementDetail) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Maps types 1 to 4 onto four detail commands: 1 and 3 use the waiting-requirement commands,
     * and 2 and 4 use the served-order commands.
     */
    private void putApiPath(HashMap<String, String> params, int sourceType) {
        switch (sourceType) {
            case 1:
                params.put(HttpApi.commandKey, "gpzyWaitingRequirementForYouxianDetail.cmd");
                break;

            case 2:
                params.put(HttpApi.commandKey, "gpzyServedOrdersListForYouxianDetail.cmd");
                break;

            case 3:
                params.put(HttpApi.commandKey, "gpzyWaitingRequirementForJiacengDetail.cmd");
                break;

            case 4:
                params.put(HttpApi.commandKey, "gpzyServedOrdersListForJiacengDetail.cmd");
                break;
        }
    }

    @Override
    protected void fillData() {
        super.fillData();
        switch (sourceType) {
            case 1:
            case 3:
                UtilMethod.setFormItemByType("4", fivDxzfProj, detailData.listcoName, detailData.listcoCode);
                UtilMethod.addColumnGroups(mContext, llTopContainer, detailData.headDisplayGroup);
                UtilMethod.addGroupViews(mContext, llSPDetail, detailData.requireDisplayGroup);
                // The bar is made visible first so that the status check below can still hide it.
                // If the server status is empty, the bar stays visible.
                Util.setVisible(llCancelAndHandleOrder);
                llTopRoot.setBackgroundColor(Color.parseColor("#ffffff"));

                // Without a dxzfId the project item becomes plain text. A tap on it then opens the
                // project by company name and code instead of by id.
                if (UtilString.isEmpty(detailData.dxzfId))
                    fivDxzfProj.setItemType(FormItemView.ItemType.PLAINTEXT.index);

                if (!UtilString.isEmpty(detailData.status))
                    updateCancelVisibility(detailData.status);
                break;
            case 2:
            case 4:

                UtilMethod.addColumnGroups(mContext, llTopContainer, detailData.headDisplayGroup);
                UtilMethod.addGroupViews(mContext, llSPDetail, detailData.requireDisplayGroup);

                llTopRoot.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_blue_gradient_detail_bg));
                tvOrderStatus.setText(detailData.statusValue);
                break;
        }


        // For types 3 and 4, an empty already-pledged rate is shown as "0%". An empty remaining
        // rate falls back to the expected range, so a minimum of 30 and a maximum of 50 give
        // "30%-50%".
        if (sourceType == 4 || sourceType == 3) {
            Util.setVisible(llPriorityHasDoneRateContainer);
            tvPriorityHasRate.setText(Html.fromHtml("<font color='#7c8594'>优先级已接质押率</font><font color='#6ec6f8'>" +
                    (UtilString.isEmpty(detailData.youxianPledgedRateDisplay) ? "0%" : detailData.youxianPledgedRateDisplay) + "</font>"));

            tvPriorityRemainRate.setText(Html.fromHtml("<font color='#7c8594'>剩余质押率</font><font color='#6ec6f8'>" +
                    (UtilString.isEmpty(detailData.remainderPledgedRateDisplay) ? detailData.expectPledgedRateMin + "%-" +
                            detailData.expectPledgedRateMax + "%" : detailData.remainderPledgedRateDisplay) + "</font>"));

            // Type 4 overwrites both texts set just above. Its labels are white and its values
            // translucent white to suit the gradient header, while type 3 keeps grey labels with
            // blue values on the white header.
            if (sourceType == 4) {
                tvPriorityHasRate.setText(Html.fromHtml("<font color='#ffffff'>优先级已接质押率</font><font color='#7fffffff'>" +
                        (UtilString.isEmpty(detailData.youxianPledgedRateDisplay) ? "0%" : detailData.youxianPledgedRateDisplay) + "</font>"));

                tvPriorityRemainRate.setText(Html.fromHtml("<font color='#ffffff'>剩余质押率</font><font color='#7fffffff'>" +
                        (UtilString.isEmpty(detailData.remainderPledgedRateDisplay) ? detailData.expectPledgedRateMin + "%-" +
                                detailData.expectPledgedRateMax + "%" : detailData.remainderPledgedRateDisplay) + "</font>"));

            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;

        switch (v.getId()) {

            // With a dxzfId the project detail screen opens by that id. Otherwise IntentUtil opens
            // it by listed-company name and code.
            case R.id.fivDxzfProj:
                if (detailData != null) {
                    if (!UtilString.isEmpty(detailData.dxzfId)) {
                        intent = new Intent(this, DetailActivity.class);
                        intent.putExtra("id", detailData.dxzfId);
                        startActivityForAnima(intent);
                    } else IntentUtil.openSPToDxzfDetail(mContext, detailData.listcoName, detailData.listcoCode);
                }
                break;
            case R.id.tvIgnore:
                finish();
                break;
            case R.id.tvHandleOrder:
                // Only types 1 and 3 build a target screen here, and for types 2 and 4
                // setupViewsByType hides the bar that contains this button. The type-3 screen also
                // receives the already-pledged priority rate.
                if (detailData != null) {
                    intent = new Intent();
                    switch (sourceType) {
                        case 1:
                            intent = new Intent(mContext, SPPrioritySetServiceActivity.class);
                            intent.putExtra("name", detailData.listcoName);
                            // The numeric id is sent as a string extra, matching how the "id"
                            // extra is read in readIntentExtras.
                            intent.putExtra("id", String.valueOf(detailData.id));
                            intent.putExtra("minRate", detailData.expectPledgedRateMin);
                            intent.putExtra("maxRate", detailData.expectPledgedRateMax);
                            intent.putExtra("holdAmount", detailData.pledgedStockAmount);
                            intent.putExtra("serviceType", detailData.serviceType);
                            break;
                        case 3:
                            intent = new Intent(mContext, SPJiacengSetServiceActivity.class);
                            intent.putExtra("name", detailData.listcoName);
                            intent.putExtra("id", String.valueOf(detailData.id));
                            intent.putExtra("minRate", detailData.expectPledgedRateMin);
                            intent.putExtra("maxRate", detailData.expectPledgedRateMax);
                            intent.putExtra("priorityRate", detailData.youxianPledgedRate);
                            intent.putExtra("holdAmount", detailData.pledgedStockAmount);
                            intent.putExtra("serviceType", detailData.serviceType);
                            break;
                    }

                    startActivityForAnima(intent);
                }
                break;

            case R.id.llPriorityDetail:
                if (detailData == null) break;
                intent = new Intent(this, PriorityServiceDetailActivity.class);
                intent.putExtra("from", "sp");
                // The service id is sent as a string. Types 3 and 4 also pass a title for the
                // service-rules screen.
                intent.putExtra("gpzyServiceId", String.valueOf(detailData.gpzyServiceId));
                if (sourceType == 4 || sourceType == 3) {
                    intent.putExtra("title", "夹层服务细则");
                }
                startActivityForAnima(intent);
                break;
        }
    }
}
