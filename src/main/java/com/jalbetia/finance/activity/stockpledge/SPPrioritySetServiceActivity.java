/*
 * Screen for setting up a priority service on a stock-pledge requirement. It shows the company,
 * the holding and the allowed pledge-rate range passed in by the caller, then collects the
 * accepted rate, approval time, warning and close-out lines, interest rate, agency, files and
 * remark, and posts them to the server. onCreate binds the views, reads the extras, fills the form
 * and attaches listeners, in that order, because each later step uses fields set by the earlier
 * ones. Remark, file ids and agency come back from child screens through onActivityResult, are
 * held in fields and are read again by submitService. A tap on commit validates first and submits
 * only on success; a successful response opens a dialog that leads either to the home tab or to
 * the order's detail screen.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.fundservice.HandleOrderId;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.HashMap;

public class SPPrioritySetServiceActivity extends BaseActivity {
    @Bind(R.id.fivListcoName)
    FormItemView fivListcoName;

    @Bind(R.id.fivPledgeAmount)
    FormItemView fivPledgeAmount;
    @Bind(R.id.tvMinPledgeRate)
    TextView tvMinPledgeRate;
    @Bind(R.id.tvMaxPledgeRate)
    TextView tvMaxPledgeRate;
    @Bind(R.id.etAcceptedPledgeRate)
    EditText etAcceptedPledgeRate;
    @Bind(R.id.tvPledgeRateUnit)
    TextView tvPledgeRateUnit;
    @Bind(R.id.fivApprovalTime)
    FormItemView fivApprovalTime;
    @Bind(R.id.fivWarning)
    FormItemView fivWarning;
    @Bind(R.id.fivPcx)
    FormItemView fivPcx;
    @Bind(R.id.fivCorAgency)
    FormItemView fivCorAgency;
    @Bind(R.id.fivCorChannel)
    FormItemView fivCorChannel;
    @Bind(R.id.fivFileList)
    FormItemView fivFileList;
    @Bind(R.id.fivRemark)
    FormItemView fivRemark;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.llRootContainer)
    LinearLayout llRootContainer;
    @Bind(R.id.fivWhetherSetAgency)
    FormItemView fivWhetherSetAgency;
    @Bind(R.id.llCorChannel)
    LinearLayout llCorChannel;
    @Bind(R.id.llCorAgency)
    LinearLayout llCorAgency;
    @Bind(R.id.fivPledgeRate)
    FormItemView fivPledgeRate;
    @Bind(R.id.llWhetherSetAgency)
    LinearLayout llWhetherSetAgency;

    // 从上一个页面传过来的Extras
    String listcoName;
    String requirementId; // 在传递参数时用的需求订单id
    /**
     * The rate bounds are only displayed, rounded, in initFormViews.
     */
    double minPledgeRate;
    double maxPledgeRate;
    double holdAmount;

    int serviceType; // 外部参数传进来
    /**
     * Remark text returned by RemarkActivity. It is passed back to that screen as content, so
     * earlier text appears for editing, and it is sent as the remark parameter.
     */
    String remark;
    /**
     * File ids returned by SPFileListActivity. They are sent back to that screen as ids when it
     * reopens and are submitted as checkList; the field is null until files are chosen.
     */
    String fileIds;

    /**
     * Missing extras fall back to defaults: null for the strings, 0 for the rates and holding, and
     * -1 for serviceType, which sends initFormViews down its non-2 branch.
     */
    private void readIntentExtras() {
        listcoName = getIntent().getStringExtra("name");
        requirementId = getIntent().getStringExtra("id");
        minPledgeRate = getIntent().getDoubleExtra("minRate", 0d);
        maxPledgeRate = getIntent().getDoubleExtra("maxRate", 0d);
        holdAmount = getIntent().getDoubleExtra("holdAmount", 0d);
        serviceType = getIntent().getIntExtra("serviceType", -1);
    }

    /**
     * Labels offered by the approval-time dialog. approvalTimeIndex remembers the last pick, so
     * that item is preselected when the dialog reopens.
     */
    private String[] approvalTimeOptions;
    private int approvalTimeIndex;

    private void initApprovalTimeOptions() {
        approvalTimeOptions = new String[]{"1周", "2周", "3周", "4周", "5周", "6周"};
        approvalTimeIndex = 0;
    }

    /**
     * Must run after binding and readIntentExtras, since it writes the extra values into bound
     * views.
     */
    private void initFormViews() {
        // 根据serviceType
        if (serviceType == 2) {
            // Type 2 hides the cooperation-channel row and shows the choose-agency row. Every
            // other value, including the missing-extra -1, does the reverse.
            Util.setGone(new View[]{llCorChannel});
            Util.setVisible(llWhetherSetAgency);
        } else {
            Util.setVisible(llCorChannel);
            Util.setGone(new View[]{llWhetherSetAgency});
        }

        fivListcoName.setText(listcoName);
        // holdAmount goes through String.valueOf, so 1500 shows as "1500.0万股".
        fivPledgeAmount.setText(String.valueOf(holdAmount) + "万股");
        // Both rates go through UtilString.round with 2 before display; the stored doubles keep
        // their full value.
        tvMinPledgeRate.setText(String.valueOf(UtilString.round(minPledgeRate, 2)));
        tvMaxPledgeRate.setText(String.valueOf(UtilString.round(maxPledgeRate, 2)));
        // The agency toggle starts off. setListen later ties llCorAgency's visibility to this
        // toggle.
        fivWhetherSetAgency.getToggleButton().setToggleOff(true);
        // Remark is the one item here given setNeedCheck(false).
        fivRemark.setNeedCheck(false);
    }

    /**
     * 输入的Check
     */
    private boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure, returning false: empty
        // accepted rate, the form-wide check on llRootContainer, then the numeric ranges, each
        // with its own toast. All bounds are exclusive: accepted rate in (0, 100), warning and
        // close-out lines in (100, 300), interest rate in (0, 24).
        if (UtilString.isEmpty(etAcceptedPledgeRate.getText().toString())) {
            toast("请输入接受质押率");
        } else if (UtilMethod.isFormValid(llRootContainer)) {
            // The fallback values, -1 here and 0 below, lie outside every range, so text that
            // yields a fallback fails its check. For example, an accepted rate of 60 passes, while
            // 100 fails because the upper bound is excluded.
            double pledgeRate = UtilString.parseDouble(etAcceptedPledgeRate.getText().toString().trim(), -1d);
            if (pledgeRate >= 100d || pledgeRate <= 0d) {
                toast("接受质押率输入有误，请重新输入");
            } else {
                double warning = UtilString.parseDouble(fivWarning.getText(), 0d);
                // For example, a warning line of 300 fails because 300 is excluded, while 299.5
                // passes.
                if (warning <= 100d || warning >= 300d) {
                    toast("预警线输入有误，请重新输入");
                } else {
                    double pcx = UtilString.parseDouble(fivPcx.getText(), 0d);
                    if (pcx <= 100d || pcx >= 300d) {
                        toast("平仓线输入有误，请重新输入");
                    } else {
                        double pledgeRates = UtilString.parseDouble(fivPledgeRate.getText(), 0d);
                        if (pledgeRates <= 0d || pledgeRates >= 24d) {
                            toast("质押利率输入有误，请重新输入");
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Values are sent as their displayed text. approveTime drops the 周 suffix, so "3周" becomes
     * "3", and gpzyServiceType is always "1" whatever the serviceType extra holds. remark and
     * checkList are null when nothing was added.
     */
    private void submitService() {
        // The loading dialog opened here is closed by stopDialogLoading at the start of the
        // success handler.
        Util.showLoadingDialog(this, false);
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put(HttpApi.commandKey, "gpzyServicePost.cmd");

        httpParams.put("gpzyServiceType", "1");
        httpParams.put("gpzyRequirementId", requirementId);
        httpParams.put("pledgedRate", etAcceptedPledgeRate.getText().toString());
        httpParams.put("approveTime", fivApprovalTime.getText().replace("周", ""));
        httpParams.put("yjx", fivWarning.getText());
        httpParams.put("pcx", fivPcx.getText());
        httpParams.put("pledgedInterestRate", fivPledgeRate.getText());
        // The switch state is sent as "1" or "0"; the agency and channel texts are sent whether or
        // not the switch is on.
        httpParams.put("isSpecifySalesAgency", (fivWhetherSetAgency.getSwitcherStatus() ? "1" : "0"));
        httpParams.put("cooperationSalesAgency", fivCorAgency.getText());
        httpParams.put("cooperationChannel", fivCorChannel.getText());
        httpParams.put("checkList", fileIds);
        httpParams.put("remark", remark);

        HttpApi.requestWithoutCache(httpParams,
                new MySuccessListener<HandleOrderId>(httpParams, HandleOrderId.class) {
                    @Override
                    public void handleResult(final HandleOrderId response) {
                        stopDialogLoading();
                        // result 1 is the success case. Any other value shows the server's message
                        // and leaves the form open for another try.
                        if (response.result == 1) {
                            // 刷新池子页面
                            mContext.sendBroadcast(new Intent("com.jalbetia.com.intent.sp.waitlist.refresh"));

                            showMyDialogSuccess(R.layout.dialog_commit_success,
                                    "提交成功",
                                    "",
                                    "查看订单",
                                    "返回首页", new DefaultAdapterPositiveMyDialog() {
                                        @Override
                                        public void onNegativeClick(View v, MyDialogFragment myDialog) {
                                            // Return-home path: selects tab 0 on the existing
                                            // MainTabActivity instance and brings that activity to
                                            // the front. It then finishes both the open detail
                                            // screen and this one.
                                            myDialog.dismiss();
                                            MainTabActivity.getInstance().selectTab(0);
                                            Intent intent = new Intent(mContext, MainTabActivity.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);

                                            if (PriorityWaitReceivedSPDetailActivity.instance != null) {  // 关闭等待超过中可以查看详信的u页面
                                                PriorityWaitReceivedSPDetailActivity.instance.finish();
                                            }

                                            finish();
                                        }

                                        @Override
                                        public void onPositiveAction(View v, MyDialogFragment myDialog) {
                                            myDialog.dismiss();
                                            // Without data there is no requirement id to open, so
                                            // the screen just closes.
                                            if (response.data != null) {
                                                // 跳到该项目的正常的详情中去
                                                Intent intent = new Intent(mContext, PriorityWaitReceivedSPDetailActivity.class);
                                                intent.putExtra("id", response.data.gpzyRequirementId);
                                                intent.putExtra("from", 2); // from 正常待接收列表详情！
                                                startActivityForAnima(intent);
                                                finish();
                                                // 关闭等待超过中可以查看详信的u页面
                                                if(PriorityWaitReceivedSPDetailActivity.instance != null){
                                                    PriorityWaitReceivedSPDetailActivity.instance.finish();
                                                }
                                            } else {
                                                finish();
                                            }
                                        }
                                    }
                            );
                        } else {
                            Util.showToast(mContext, response.message);
                        }
                    }
                },
                new MyDefaultErrorListener(mContext));
    }

    private void showApprovalTimeDialog() {
        // Picking an item stores its index and label and closes the dialog; cancel leaves both
        // unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请选择审批时间")
                .setSingleChoiceItems(approvalTimeOptions, approvalTimeIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        approvalTimeIndex = which;
                        fivApprovalTime.setText(approvalTimeOptions[which]);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 154 with request 404 carries the remark text in the content extra. Empty
        // text clears the label instead of showing 已添加.
        if (resultCode == 154) {
            String remarkDetail = data.getStringExtra("content");
            switch (requestCode) {
                case 404:
                    this.remark = remarkDetail;
                    if (!UtilString.isEmpty(remarkDetail)) {
                        fivRemark.setText("已添加");
                    } else {
                        fivRemark.setText("");
                    }
                    break;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            // Request 405 is the file list, and the returned ids replace the previous selection.
            // Request 406 is the agency picker; only the displayed name is kept, and submitService
            // reads it back from the field.
            if (requestCode == 405) {
                String ids = data.getStringExtra("ids");
                fivFileList.setText("已选择");
                this.fileIds = ids;
            }
            if (requestCode == 406) {
                String agencyName = data.getStringExtra("agencyName");
                fivCorAgency.setText(agencyName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // visible views
        switch (v.getId()) {
            case R.id.fivCorAgency:
                startActivityForResultAndAnima(new Intent(mContext, MainAgencyInputActivity.class), 406);
                break;
            case R.id.fivRemark:
                // 备注信息
                Intent intent = new Intent(mContext, RemarkActivity.class);
                intent.putExtra("title", "备注");
                intent.putExtra("hint", "请输入备注信息");
                intent.putExtra("content", remark);
                // Uses plain startActivityForResult, unlike the other launches here, which use the
                // animated variant. The result arrives under request 404.
                startActivityForResult(intent, 404);
                break;
            case R.id.tvCommit: // submit the information
                // validateInput already shows a toast on failure, so nothing more happens here
                // when it returns false.
                if (validateInput())
                    submitService();
                break;
            case R.id.fivApprovalTime:
                showApprovalTimeDialog();
                break;
            case R.id.fivFileList:
                Intent iSPFileList = new Intent(mContext, SPFileListActivity.class);
                iSPFileList.putExtra("id", requirementId); // 在传递参数时用的需求订单id
                iSPFileList.putExtra("from", "setService");
                iSPFileList.putExtra("ids", fileIds);
                startActivityForResultAndAnima(iSPFileList, 405);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_priority_spservice, LAYOUT_TYPE_HEADER);
        // Binding has to follow setView, because the binder requires every id to be present. It
        // has to come before initFormViews, which writes into the bound fields.
        ButterKnife.bind(this);
        setHeaderBar("设置优先级服务");

        readIntentExtras();
        initApprovalTimeOptions();
        initFormViews();
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();

        // This activity's onClick serves all these views and dispatches by id.
        Util.setOnClickListeners(this,
                tvCommit,
                fivApprovalTime,
                fivWhetherSetAgency,
                fivFileList,
                fivRemark);

        UtilMethod.bindToggleVisibility(fivWhetherSetAgency, llCorAgency); // 控制是否指定券商的显示与否
        UtilMethod.addTwoDecimalWatcher(etAcceptedPledgeRate, 4);
        UtilMethod.bindTextSizeWatcher(mContext, etAcceptedPledgeRate, "#6ec6f8", 24, 14);
        UtilMethod.bindHintWidthWatcher(etAcceptedPledgeRate, tvPledgeRateUnit);

        // The agency edit text cannot take focus, so a tap reaches the listener below and opens
        // the picker under request 406 instead of raising the keyboard.
        fivCorAgency.getInputEditText().setFocusable(false);
        fivCorAgency.getInputEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResultAndAnima(new Intent(mContext, MainAgencyInputActivity.class),
                        406);
            }
        });

        UtilMethod.addTwoDecimalWatcher(fivPledgeRate.getInputEditText(), 2); // 质押利率的小数点位数
    }
}
