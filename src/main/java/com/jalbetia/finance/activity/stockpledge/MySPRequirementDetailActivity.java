/*
 * Shows one stock-pledge requirement and lets the user modify or cancel it. onCreate reads the
 * intent extras and sets up the header. onResume then requests the detail from the server each
 * time the screen comes forward. A successful reply is stored in requirementData and drawn by
 * fillData, which fills the header groups, the linked project item, the requirement groups and
 * then the action buttons. A from extra equal to projList changes the header, the request
 * parameters, the groups shown and which buttons appear, and a successful cancel reloads the
 * detail.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.model.stockpledge.StockPledgeRequirementDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MySPRequirementDetailActivity extends BaseActivity {
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.llTopContainer)
    LinearLayout llTopContainer;
    @Bind(R.id.fivDxzfProj)
    FormItemView fivDxzfProj;
    @Bind(R.id.llGroupContainer)
    LinearLayout llGroupContainer;
    @Bind(R.id.tvModify)
    TextView tvModify;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.llModifyCancel)
    LinearLayout llModifyCancel;
    @Bind(R.id.tvCannotClick)
    TextView tvCannotClick;
    @Bind(R.id.rlCancel)
    RelativeLayout rlCancel;
    @Bind(R.id.llBackToProjListDetail)
    LinearLayout llBackToProjListDetail;
    @Bind(R.id.llOrderStatus)
    LinearLayout llOrderStatus;

    /**
     * Null until the first successful detail load; the click handlers check for that, while
     * fillData and the methods it calls assume it is already set.
     */
    StockPledgeRequirementDetail.DataEntity requirementData;
    /**
     * Status codes for which only the cancel action is shown and for which requirement groups are
     * drawn without an emptiness check; status "5" is handled separately as modify-or-cancel.
     */
    public List<String> cancelOnlyStatuses = Arrays.asList("10", "15", "20", "25", "30");

    private String requirementId;  // 质押需求id
    private String requirementStatus;  // 质押需求状态
    private String statusText;
    private String fromPage;


    /**
     * id is sent as gpzyId in both requests, statusValue fills the status row before any data
     * arrives, and from equal to projList switches the screen to its project-list mode.
     */
    private void readIntentExtras() {
        requirementId = getIntent().getStringExtra("id");
        requirementStatus = getIntent().getStringExtra("status");
        statusText = getIntent().getStringExtra("statusValue");
        fromPage = getIntent().getStringExtra("from");
    }

    /**
     * Hides all four action areas first, then shows at most one. Coming from projList shows only
     * the back bar. Otherwise an empty status shows nothing, "5" shows the modify/cancel row, a
     * code in cancelOnlyStatuses shows rlCancel, and any other code shows tvCannotClick with the
     * server's status text. For example, "20" gives rlCancel alone, while "40" gives the disabled
     * label.
     */
    private void updateActionButtons(String status) {
        Util.setGone(llModifyCancel, rlCancel, tvCannotClick, llBackToProjListDetail);
        if (UtilString.isEqual(fromPage, "projList")) {
            Util.setVisible(llBackToProjListDetail);
        } else if (!UtilString.isEmpty(status)) {

            if ("5".equals(status)) {
                Util.setVisible(llModifyCancel);
            } else {
                if (cancelOnlyStatuses.contains(status)) {
                    Util.setVisible(rlCancel);
                } else {
                    Util.setVisible(tvCannotClick);
                    tvCannotClick.setText(requirementData.statusValue);
                }
            }
        }
    }

    private void setupHeaderBar() {
        // Shows the status text passed in the intent so the row is not blank while the request
        // runs; fillData later overwrites it with the server's value.
        tvOrderStatus.setText(statusText);

        if (UtilString.isEqual(fromPage, "projList")) {
            // In projList mode the order status row is hidden, the header shows a close icon, and
            // the usual back navigation is hidden.
            Util.setVisible(llBackToProjListDetail);
            Util.setGone(llOrderStatus);
            setHeaderBarIcon("项目详情", R.drawable.sele_icon_close, 0);
            hideBackNavigation();
        } else {
            setHeaderBar("我的需求");
        }
    }

    /**
     * In projList mode, or for a cancel-only status, the groups are added without checking the
     * list. Otherwise a null or empty requireDisplayGroup puts the no-data view in their place.
     */
    private void showRequirementGroups(String status) {
        if (UtilString.isEqual(fromPage, "projList")) {
            UtilMethod.addGroupViews(mContext, llGroupContainer, requirementData.requireDisplayGroup);
        } else {
            if (cancelOnlyStatuses.contains(requirementData.status)) {
                UtilMethod.addGroupViews(mContext, llGroupContainer, requirementData.requireDisplayGroup);
            } else {
                if (requirementData.requireDisplayGroup != null && requirementData.requireDisplayGroup.size() > 0) {
                    UtilMethod.addGroupViews(mContext, llGroupContainer, requirementData.requireDisplayGroup);
                } else {
                    showNoDataView();
                }
            }
        }
    }

    /**
     * Parameters go in a TreeMap, so they are kept in key order. String.valueOf turns a missing id
     * extra into the text "null" rather than failing. type=detail is added only in projList mode.
     */
    private void loadRequirementDetail() {
        Util.showLoadingDialog(this, false);

        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "gpzyRequirementInfo.cmd");
        params.put("gpzyId", String.valueOf(requirementId));
        if (UtilString.isEqual(fromPage, "projList")) {
            params.put("type", "detail");
        }

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, StockPledgeRequirementDetail.class) {
            public void handleDetail(StockPledgeRequirementDetail res) {
                Util.postDialogUpdate();

                // Only a result of 1 with a data object counts as success. Any other reply shows
                // the server's message and the no-data view, and leaves requirementData as it was.
                if(res.result == 1 && res.data != null) {
                    requirementData = res.data;
                    fillData();
                } else {
                    Util.showToast(mContext, res.message);
                    showNoDataView();
                }
            }

            @Override
            public void handleResult(Object o) {
                // The listener hands over an untyped object, which is cast to the class given to
                // the listener's constructor and handled in handleDetail.
                handleDetail((StockPledgeRequirementDetail) o);
            }
        }, new MyDefaultErrorListener(mContext));

    }

    /**
     * Cancels by the id from the intent, not by requirementData, so it does not depend on the
     * detail having loaded.
     */
    private void cancelRequirement() {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "gpzyRequirementCancle.cmd");
        params.put("gpzyId", String.valueOf(requirementId));

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, StockPledgeRequirementDetail.class) {
            public void handleDetail(StockPledgeRequirementDetail res) {
                Util.postDialogUpdate();

                if(res.result == 1) {
                    toast("取消成功");
                    // Reloading fetches the new status, and fillData then redraws the action
                    // buttons to match it.
                    loadRequirementDetail();
                } else {
                    Util.showToast(mContext,res.message);
                }
            }

            @Override
            public void handleResult(Object o) {
                handleDetail((StockPledgeRequirementDetail) o);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Builds the empty-state panel with a warning icon and a prompt to edit the project, and hides
     * the tip's first line. It clears llGroupContainer before adding the panel, so the panel
     * replaces any groups already drawn.
     */
    private void showNoDataView() {
        View vNodata = View.inflate(mContext, R.layout.l_nodata, null);
        ((ImageView)vNodata.findViewById(R.id.ivNoData)).setImageResource(R.mipmap.icon_peizi_warning);
        ((TextView)vNodata.findViewById(R.id.tvNoData)).setText(
                "暂无需求明细\n请点击修改项目来完善资料");
        ((TextView)vNodata.findViewById(R.id.tvNoData)).setTextSize(14);

        Util.setGone(vNodata.findViewById(R.id.tvNodataTipFirstLine));

        UtilMethod.clearLayouts(llGroupContainer);
        llGroupContainer.addView(vNodata);
    }

    @Override
    protected void fillData() {
        super.fillData();

        tvOrderStatus.setText(requirementData.statusValue);
        UtilMethod.addColumnGroups(mContext, llTopContainer, requirementData.headDisplayGroup);
        UtilMethod.setFormItemByType("4", fivDxzfProj, requirementData.listcoName, requirementData.listcoCode);
        showRequirementGroups(requirementData.status);
        updateActionButtons(requirementData.status);

        // Without a dxzfId the project item is switched to plain text; onClick handles the same
        // case by opening via IntentUtil instead of DetailActivity.
        if (UtilString.isEmpty(requirementData.dxzfId)) {
            UtilMethod.setPlainTextType(fivDxzfProj);
        }
    }

    @Override
    protected void handleHeaderEvent() {
        // Closes with push_bottom_out as the exit animation and no enter animation; the back bar
        // click does the same.
        finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tvModify:
                // Modify opens only once data has loaded with a positive id. The whole entry is
                // passed as a Serializable inside a Bundle under "detail", together with the code,
                // name, industry and the id as text.
                if(requirementData != null &&
                        !UtilString.isEmpty(String.valueOf(requirementData.id)) &&
                        requirementData.id > 0) {
                    Intent intent = new Intent(mContext, MySPModifyActivity.class);
                    intent.putExtra("code", requirementData.listcoCode);
                    intent.putExtra("name", requirementData.listcoName);
                    intent.putExtra("industry", requirementData.industry);
                    intent.putExtra("id", String.valueOf(requirementData.id));
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("detail", requirementData);
                    intent.putExtra("detail", mBundle);
                    startActivityForAnima(intent);
                }
                break;
            case R.id.tvCancel:
            case R.id.rlCancel:
                cancelRequirement();
                break;
            case R.id.fivDxzfProj:
                // With a dxzfId the linked project opens by that id, and without one it is opened
                // by company name and code. Before the first load a tap does nothing.
                if (requirementData != null && !UtilString.isEmpty(requirementData.dxzfId)) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("id", requirementData.dxzfId);
                    startActivityForAnima(intent);
                } else if (requirementData != null) {
                    IntentUtil.openSPToDxzfDetail(mContext, requirementData.listcoName, requirementData.listcoCode);
                }
                break;
            case R.id.llBackToProjListDetail:
                finish();
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        // readIntentExtras must precede setupHeaderBar, which reads fromPage and statusText, and
        // setListen comes after binding because it uses the bound views.
        setView(R.layout.a_sp_requirement, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);

        readIntentExtras();
        setupHeaderBar();
        setListen();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not just at creation, so returning from the modify screen shows
        // the updated requirement.
        loadRequirementDetail();
    }

    @Override
    protected void setListen() {
        super.setListen();

        // tvCancel and rlCancel both lead to cancelRequirement in onClick.
        Util.setOnClickListeners(this, fivDxzfProj, tvModify, tvCancel, rlCancel);
        Util.setOnClickListeners(this, llBackToProjListDetail);
    }
}
