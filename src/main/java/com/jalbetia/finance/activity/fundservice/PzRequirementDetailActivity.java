/*
 * Shows one funding requirement and offers cancel, modify or repost actions that depend on its
 * status. onCreate binds the views, keeps a static reference, reads the intent extras and then
 * lets initHeader pick one of three modes from the "from" extra. From the two list pages, it
 * renders the entity passed in the intent. For "checkDetail" and every other value,
 * loadRequirementDetail fetches the record and fillData draws it, then replaces the status code
 * and name. The shared statusCode and statusName drive updateStatusView. The cancel action posts a
 * request and reloads, while modify and repost open DxzfPeiziNewActivity with the server's entity,
 * or else the one passed in.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.dxzf.DxzfPeiziNewActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fundservice.FundRequirementEntity;
import com.jalbetia.finance.model.fundservice.RequirementDetail;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.OrderPageGroupView;

import java.util.ArrayList;
import java.util.HashMap;

public class PzRequirementDetailActivity extends BaseActivity {
    /**
     * Set in onCreate so finishInstance can close the page from outside it. It is cleared in
     * onDestroy only if it still points to this object, so a newer page is never forgotten.
     */
    private static PzRequirementDetailActivity instance;
    @Bind(R.id.tvOrderStatus) TextView tvOrderStatus;
    @Bind(R.id.llTopContainer) LinearLayout llTopContainer;
    @Bind(R.id.fivDzpzProj) FormItemView fivDzpzProj;
    @Bind(R.id.llApprovalTop) LinearLayout llApprovalTop;
    @Bind(R.id.llGroupContainer) LinearLayout llGroupContainer;
    @Bind(R.id.llStatus) LinearLayout llStatus;
    @Bind(R.id.llToAgencyList) LinearLayout llToAgencyList;
    private String requirementId;
    private String fromPage;
    private String originalTitle;
    private String title;
    /**
     * Starts as the intent's "status" extra and is overwritten by the server's status in fillData;
     * updateStatusView reads only this value and statusName.
     */
    private String statusCode;
    private String statusName;
    private RequirementDetail.DataEntity detailData;
    private FundRequirementEntity fundRequirement;
    @Bind(R.id.tvApprovalingCancel) TextView tvApprovalingCancel;
    @Bind(R.id.tvApprovalingModify) TextView tvApprovalingModify;
    @Bind(R.id.llApprovaling) LinearLayout llApprovaling;
    @Bind(R.id.tvRefuseCancel) TextView tvRefuseCancel;
    @Bind(R.id.tvRefuseRepublish) TextView tvRefuseRepublish;
    @Bind(R.id.llRefused) LinearLayout llRefused;
    @Bind(R.id.tvCannotClick) TextView tvCannotClick;
    @Bind(R.id.ivArrowDetail) ImageView ivArrowDetail;
    @Bind(R.id.vBottomLine) View vBottomLine;

    /**
     * Finishes the most recently created page that is still alive; does nothing when none exists.
     */
    public static void finishInstance() {
        if (instance != null) {
            instance.finish();
        }
    }

    /**
     * 显示订单信息
     */
    private void bindRequirement(final FundRequirementEntity requirement) {
        // A null entity leaves every view as it was.
        if (requirement == null) {
            return;
        }
        tvOrderStatus.setText(requirement.statusName);
        // Clearing first keeps the groups from doubling when the page is bound twice, once from
        // the intent and again from the server.
        UtilMethod.clearLayouts(llTopContainer);
        UtilMethod.addColumnGroups(mContext, llTopContainer, (ArrayList<ColumnDisplayGroupEntity>)requirement.displayGroups);
        UtilMethod.setFormItemByType(requirement.requirementType, fivDzpzProj, requirement
                .listcoName, requirement.listcoCode);
        //定增配资显示内容
        if(requirement.moneyType == 1) {
            fivDzpzProj.setKeyText("定向增发结构化融资");
        }else if(requirement.moneyType == 2){
            fivDzpzProj.setKeyText("二级市场结构化融资");
        }

        //增加新增加字段
        ArrayList<GroupEntity> listGroup = (ArrayList<GroupEntity>)requirement.listGroup;
        // The old rows are removed only when a non-empty list arrives, so a null or empty list
        // leaves the earlier group rows on screen.
        if(listGroup != null && listGroup.size() > 0){
            if(llGroupContainer.getChildCount() > 0){
                llGroupContainer.removeAllViews();
            }
            for(GroupEntity entity : listGroup){
                llGroupContainer.addView(new OrderPageGroupView(mContext,entity));
            }
        }

        // requirementType must be non-null here. Only type "1" makes the project row open
        // DetailActivity with the entity's dxzfId.
        if (requirement.requirementType.equals("1")) {
            fivDzpzProj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("id", requirement.dxzfId);
                    startActivityForAnima(intent);
                }
            });
        }
    }

    private void readIntentExtras() {
        requirementId = getIntent().getStringExtra("id");
        fromPage = getIntent().getStringExtra("from");
        originalTitle = getIntent().getStringExtra("title");
        // The entity sits in a nested bundle under "detail", stored as a Serializable under the
        // same key.
        Bundle bundle = getIntent().getBundleExtra("detail");
        if (bundle != null) {
            fundRequirement = (FundRequirementEntity) bundle.getSerializable("detail");
        }
        statusCode = getIntent().getStringExtra("status");
        title = getIntent().getStringExtra("title");
    }

    private void initHeader() {
        // The list pages get a close icon with no back arrow and a visible llToAgencyList, which
        // also closes the page. No request is sent, so the status comes only from the intent, and
        // statusName stays null.
        if (!UtilString.isEmpty(fromPage) && (fromPage.equals("agencyList") || fromPage.equals("projList"))) {
            setHeaderBarIcon("需求详情", R.drawable.sele_icon_close, 0);
            hideBackNavigation();
            Util.setVisible(llToAgencyList);
            if (fundRequirement != null) {
                showFundRequirement();
            }

            updateStatusView();

            // projList shows the entity but hides the whole status area.
            if(fromPage.equals("projList")){
                Util.setGone(llStatus);
            }
        } else if(!UtilString.isEmpty(fromPage) && fromPage.equals("checkDetail")){
            setHeaderBar(title);
            loadRequirementDetail();
            Util.setGone(llRefused,llApprovaling,tvCannotClick,llStatus);
        }else {
            // This header is temporary: fillData replaces it with the entity's own title once the
            // detail loads.
            setHeaderBar(title + "结构化融资通道项目");
            loadRequirementDetail();

            updateStatusView();
        }
    }

    private void updateStatusView(){
        // Hiding all three first keeps at most one visible. For example, "120" shows only the
        // refused bar, while an empty or unknown code shows none.
        Util.setGone(llRefused,llApprovaling,tvCannotClick);
        if(!UtilString.isEmpty(statusCode)) {
            if(statusCode.equals("100")){//待审批
                Util.setVisible(llApprovaling);
            }else if(statusCode.equals("120")){//已拒绝
                Util.setVisible(llRefused);
            }else if(statusCode.equals("150")){//已取消
                Util.setVisible(tvCannotClick);
                // Falls back to fixed text when no name is known, as in the list modes, where
                // statusName is never set.
                tvCannotClick.setText(UtilString.isEmpty(statusName)?"订单需求已取消":statusName);
            }
        }
    }

    private void showFundRequirement() {
        bindRequirement(fundRequirement);
    }

    /**
     * 获取需求详情
     */
    private void loadRequirementDetail() {
        // The loading dialog is closed through postDialogUpdate at the start of the success
        // handler.
        Util.showLoadingDialog(this, false);

        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "fundRequirementInfo.cmd");
        params.put("id", requirementId);

        HttpApi.requestWithoutCache(params, new MySuccessListener<RequirementDetail>(params, RequirementDetail.class) {
            @Override
            public void handleResult(RequirementDetail requirementDetail) {
                Util.postDialogUpdate();
                // A result of 1 with null data only closes the dialog and changes nothing else.
                if (requirementDetail.result == 1) {
                    if (requirementDetail.data != null) {
                        detailData = requirementDetail.data;
                        fillData();
                    }
                } else {
                    toast(requirementDetail.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 取消需求
     */
    private void cancelRequirement() {
        Util.showLoadingDialog(this, false);

        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "fundRequirementCancel.cmd");
        params.put("id", requirementId);

        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result result) {
                Util.postDialogUpdate();
                // On success, other screens are told through a broadcast that the requirement is
                // now status "150". The detail is then reloaded, so fillData shows the status the
                // server returns, even for a page opened from a list.
                if (result.result == 1) {
                    toast("取消成功");
                    //发送通知
                    Intent intent = new Intent("com.jalbetia.finance.intent.requirement.statechanged");
                    intent.putExtra("status","150");
                    intent.putExtra("statusDescription","已取消");
                    sendBroadcast(intent);

                    //刷新状态
                    loadRequirementDetail();
                } else {
                    toast(result.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Uses detailData, which is set only by a successful loadRequirementDetail, or else the
     * passed-in entity. It matches openRepostPage except that repostType is "modify".
     */
    private void openModifyPage() {
        FundRequirementEntity fundRequirement = detailData != null ? detailData.fundRequirement : this.fundRequirement;
        if (fundRequirement != null) {
            Intent intent = new Intent(mContext, DxzfPeiziNewActivity.class);
            intent.putExtra("repostType","modify");
            intent.putExtra("dxzfId",String.valueOf(fundRequirement.dxzfId));
            intent.putExtra("listcoCode", fundRequirement.listcoCode);
            intent.putExtra("listcoName", fundRequirement.listcoName);
            // The page type is requirementType read as an int, with 1 when it cannot be parsed.
            intent.putExtra("dxzfPeiziType",UtilString.parseInt(fundRequirement.requirementType,1));
            intent.putExtra("ownerType", fundRequirement.ownerType);

            Bundle bundle = new Bundle();
            bundle.putSerializable("requirement", fundRequirement);
            intent.putExtra("requirement", bundle);

            startActivityForAnima(intent);
        }
    }

    /**
     * Same lookup and extras as openModifyPage, but with repostType "repost"; it is reached from
     * the republish button of the refused state.
     */
    private void openRepostPage(){
        FundRequirementEntity fundRequirement = detailData != null ? detailData.fundRequirement : this.fundRequirement;
        if (fundRequirement != null) {
            Intent intent = new Intent(mContext, DxzfPeiziNewActivity.class);
            intent.putExtra("repostType", "repost");
            intent.putExtra("dxzfId", String.valueOf(fundRequirement.dxzfId));
            intent.putExtra("listcoCode", fundRequirement.listcoCode);
            intent.putExtra("listcoName", fundRequirement.listcoName);
            intent.putExtra("dxzfPeiziType",UtilString.parseInt(fundRequirement.requirementType,1));
            intent.putExtra("ownerType", fundRequirement.ownerType);

            Bundle bundle = new Bundle();
            bundle.putSerializable("requirement", fundRequirement);
            intent.putExtra("requirement", bundle);

            startActivityForAnima(intent);
        }
    }

    @Override
    protected void fillData() {
        // detailData is non-null here, because the only call shown comes after the response's data
        // has been checked.
        FundRequirementEntity fundRequirement = detailData.fundRequirement;
        bindRequirement(fundRequirement);
        if(fundRequirement != null){
            // The server's status replaces the one from the intent, so later status changes follow
            // the loaded record.
            statusCode = fundRequirement.status;
            statusName = fundRequirement.statusName;
            if(UtilString.isEmpty(fromPage) || !fromPage.equals("checkDetail")) {
                setHeaderBar(fundRequirement.title);
                updateStatusView();
            }
        }
    }

    @Override
    protected void handleHeaderEvent() {
        // Finishes with no enter animation and a slide-out exit; the agency-list link also calls
        // this.
        finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first, and the switch then covers only the five
        // views registered in setListen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRefuseRepublish:
                openRepostPage();
                break;
            // In the refused state, cancel posts the request right away, while the pending state's
            // cancel below first asks for confirmation in a dialog.
            case R.id.tvRefuseCancel:
                cancelRequirement();
                break;
            case R.id.tvApprovalingCancel:
                showMyDialogSuccess(R.layout.dialog_title_msg_positive,
                        "取消项目","确定取消结构化融资项目吗",
                        "确定","取消",new DefaultAdapterPositiveMyDialog(){
                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialog) {
                                dialog.dismiss();
                                cancelRequirement();
                            }
                        });
                break;
            case R.id.tvApprovalingModify:
                openModifyPage();
                break;
            case R.id.llToAgencyList:
                handleHeaderEvent();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and bind must run before initHeader,
        // because initHeader and updateStatusView use the bound views.
        setView(R.layout.a_pzrequirement_detail, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        instance = this;
        readIntentExtras();
        initHeader();
        setListen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListen() {
        // fivDzpzProj is absent here because bindRequirement gives it its own listener.
        Util.setOnClickListeners(this, llToAgencyList);
        Util.setOnClickListeners(this, tvApprovalingCancel, tvApprovalingModify);
        Util.setOnClickListeners(this, tvRefuseCancel, tvRefuseRepublish);
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if no newer page has replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
