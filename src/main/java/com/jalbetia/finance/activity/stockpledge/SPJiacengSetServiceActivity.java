/*
 * Lets the user set the terms of a service offer for one stock-pledge requirement and submit it.
 * onCreate binds the views and reads the requirement id, company name, rates and holding from the
 * launching Intent. It then fills the read-only labels and wires the click listeners and input
 * watchers. The approval time comes from a single-choice dialog, while the file ids and the remark
 * come back through onActivityResult from two child screens and are kept in fields. Tapping
 * tvCommit runs validateInput, and only if that passes does submitService post every value and
 * show a success dialog with two ways to leave.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

/**
 * 设置夹层服务
 */
public class SPJiacengSetServiceActivity extends BaseActivity {
    @Bind(R.id.fivListcoName)
    FormItemView fivListcoName;
    @Bind(R.id.fivPledgeAmount)
    FormItemView fivPledgeAmount;
    @Bind(R.id.tvPledgeRateIntentTip)
    TextView tvPledgeRateIntentTip;
    @Bind(R.id.tvMinRateIntent)
    TextView tvMinRateIntent;
    @Bind(R.id.tvMaxRateIntent)
    TextView tvMaxRateIntent;
    @Bind(R.id.rlOwnFund)
    RelativeLayout rlOwnFund;
    @Bind(R.id.ivTotalMoney)
    ImageView ivTotalMoney;
    @Bind(R.id.rlFundMiddle)
    RelativeLayout rlFundMiddle;
    @Bind(R.id.tvPriorityPledgeRateIntentTip)
    TextView tvPriorityPledgeRateIntentTip;
    @Bind(R.id.tvPriorityPledgeRateIntent)
    TextView tvPriorityPledgeRateIntent;
    @Bind(R.id.rlRequirementFund)
    RelativeLayout rlRequirementFund;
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
    @Bind(R.id.fivJcFundRate)
    FormItemView fivJcFundRate;
    @Bind(R.id.fivFileList)
    FormItemView fivFileList;
    @Bind(R.id.fivRemark)
    FormItemView fivRemark;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.llRootContainer)
    LinearLayout llRootContainer;

    /**
     * Filled once by readIntentExtras; the four doubles stay 0 when their extras are absent, and
     * serviceType becomes -1.
     */
    String companyName;
    String requirementId;
    double minRate;
    double maxRate;
    double priorityRate;
    double holdAmount;

    int serviceType;  //服务类型

    /**
     * Labels for the approval-time dialog; approvalTimeIndex is the preselected row and follows
     * the last pick, starting at 0.
     */
    private String[] approvalTimeOptions;
    private int approvalTimeIndex;
    /**
     * Stays null until the file list returns a non-empty value; it is sent as checkList and also
     * passed back to the list when it is reopened.
     */
    private String fileIds;   /**文件id*/
    /**
     * Holds whatever the remark screen returned, possibly empty, and is sent as remark.
     */
    private String remark;    /**备注*/

    /**
     * 获取先前页面传递的数据
     */
    private void readIntentExtras() {
        companyName = getIntent().getStringExtra("name");
        requirementId = getIntent().getStringExtra("id");
        minRate = getIntent().getDoubleExtra("minRate", 0);
        maxRate = getIntent().getDoubleExtra("maxRate", 0);
        priorityRate = getIntent().getDoubleExtra("priorityRate", 0);
        holdAmount = getIntent().getDoubleExtra("holdAmount", 0);
        serviceType = getIntent().getIntExtra("serviceType", -1);
    }

    private void initApprovalTimeOptions(){
        approvalTimeOptions = new String[]{"1周","2周","3周","4周","5周","6周"};
        approvalTimeIndex = 0;
    }

    /**
     * 填充视图
     */
    private void fillViews() {
        fivListcoName.setText(companyName);
        // holdAmount is concatenated as a double, so 50 shows as "50.0万股".
        fivPledgeAmount.setText(holdAmount + "万股");
        // Each rate passes through UtilString.round with 2 before it is turned into text.
        tvMinRateIntent.setText(String.valueOf(UtilString.round(minRate, 2)));
        tvMaxRateIntent.setText(String.valueOf(UtilString.round(maxRate, 2)));
        tvPriorityPledgeRateIntent.setText(String.valueOf(UtilString.round(priorityRate, 2)));
        fivRemark.setNeedCheck(false);
    }

    /**
     * 验证输入内容的合法性
     */
    private boolean validateInput() {
        // The checks run in a fixed order and stop at the first failure, each with its own toast.
        // The rate must be non-empty, the form must pass isFormValid, and then each value must lie
        // in an open range: accepted rate in (0,100), fivWarning and fivPcx in (100,300),
        // fivJcFundRate in (0,24). For example, a rate of 100 fails and 99.99 passes.
        boolean valid = false;
        String strRate = etAcceptedPledgeRate.getText().toString();
        // The empty rate is caught before UtilMethod.isFormValid, so its own message shows before
        // any generic form check.
        if (UtilString.isEmpty(strRate)) {
            toast("请输入接受质押率");
        } else {
            if (UtilMethod.isFormValid(llRootContainer)) {
                // Text that cannot be parsed becomes -1.0, which the range check below rejects.
                double rate = UtilString.parseDouble(etAcceptedPledgeRate.getText().toString().trim(), -1.0);
                if (rate >= 100 || rate <= 0) {
                    toast("接受质押率输入有误，请重新输入");
                } else {
                    // A blank or unparseable value becomes 0.0, which fails the lower bound of
                    // 100.
                    double yjx = UtilString.parseDouble(fivWarning.getText(), 0.0);
                    if (yjx <= 100 || yjx >= 300) {
                        toast("预警线输入有误，请重新输入");
                    } else {
                        double pjx = UtilString.parseDouble(fivPcx.getText(), 0.0);
                        if (pjx <= 100 || pjx >= 300) {
                            toast("平仓线输入有误，请重新输入");
                        } else {
                            // The default of -1.0 falls outside (0,24), so non-numeric input is
                            // rejected; 8.5 passes and 24 fails.
                            double moneyRate = UtilString.parseDouble(fivJcFundRate.getText(), -1.0);
                            if (moneyRate <= 0 || moneyRate >= 24) {
                                toast("夹层资金利率输入有误，请重新输入");
                            } else {
                                valid = true;
                            }
                        }
                    }
                }
            }
        }
        return valid;
    }

    /*****提交服务**********/
    private void submitService() {
        // Only the success callback below calls stopDialogLoading to close this dialog.
        Util.showLoadingDialog(this, false);
        HashMap map = new HashMap<>();
        map.put(HttpApi.commandKey,"gpzyServicePost.cmd");  /**请求类别*/
        map.put("gpzyServiceType","2"); /**服务类型*/
        map.put("gpzyRequirementId",requirementId);  /***需求标识**/
        map.put("pledgedRate", etAcceptedPledgeRate.getText().toString());
        // Strips the week character so the server gets the bare number: "3周" is sent as "3".
        map.put("approveTime",fivApprovalTime.getText().replace("周",""));   /**审批时间*/
        map.put("yjx",fivWarning.getText());   /**预警线*/
        map.put("pcx",fivPcx.getText());   /**平仓线*/
        map.put("pledgedInterestRate",fivJcFundRate.getText());    /**夹层资金利率*/
        // fileIds and remark are still null here if the user never returned a selection from those
        // screens.
        map.put("checkList",fileIds);   /**文件id*/
        map.put("remark",remark);    /**备注*/

        // The listener is built with the request map and HandleOrderId.class; handleResult
        // receives the response and forwards it, cast, to handleOrder.
        HttpApi.requestWithoutCache(map, new MySuccessListener(map,HandleOrderId.class) {
            public void handleOrder(final HandleOrderId response) {
                stopDialogLoading();
                // Only result 1 counts as success. Any other value shows the server message and
                // leaves the screen open with its input, so the user can submit again.
                if (response.result == 1) {
                /*提交成功后，需要通知“待接收页面”刷新数据*/
                    mContext.sendBroadcast(new Intent("com.jalbetia.com.intent.jc.waitlist.refresh"));
                    //成功
                    showMyDialogSuccess(R.layout.dialog_commit_success,"提交成功","","查看订单","返回首页",new DefaultAdapterPositiveMyDialog() {
                        @Override
                        public void onNegativeClick(View view, MyDialogFragment fragment) {
                            fragment.dismiss();
                            MainTabActivity.getInstance().selectTab(0);
                            Intent homeIntent = new Intent(mContext, MainTabActivity.class);
                            startActivity(homeIntent);
                            overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                            // instance is a static field and is checked for null before finish is
                            // called on it.
                            if (PriorityWaitReceivedSPDetailActivity.instance != null) {
                                PriorityWaitReceivedSPDetailActivity.instance.finish();
                            }
                            finish();
                        }

                        @Override
                        public void onPositiveAction(View view, MyDialogFragment fragment) {
                            fragment.dismiss();
                            // 查看订单
                            if(response.data != null) {
                                Intent intent = new Intent(mContext, PriorityWaitReceivedSPDetailActivity.class);
                                intent.putExtra("id", response.data.gpzyRequirementId);
                                intent.putExtra("from", 4);
                                startActivityForAnima(intent);
                                if (PriorityWaitReceivedSPDetailActivity.instance != null) {
                                    PriorityWaitReceivedSPDetailActivity.instance.finish();
                                }
                                finish();
                            }else {
                                finish();
                            }
                        }
                    });
                } else {
                    Util.showToast(mContext, response.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                handleOrder((HandleOrderId)response);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void showApprovalTimeDialog(){
        // Opens with approvalTimeIndex preselected, so reopening shows the last choice. A tap
        // stores the index, writes the label into fivApprovalTime and closes the dialog; Cancel
        // leaves both unchanged.
        new AlertDialog.Builder(mContext)
                .setTitle("请选择审批时间")
                .setSingleChoiceItems(approvalTimeOptions, approvalTimeIndex,new DialogInterface.OnClickListener() {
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
        // Remark results arrive with result code 154 and request code 404; other request codes
        // under 154 fall through the switch untouched.
        if (resultCode == 154) {
            String content = data.getStringExtra("content");
            switch (requestCode) {
                case 404: {
                    remark = content;
                    // An empty remark clears the label, while the remark field still takes the
                    // empty string.
                    if (!UtilString.isEmpty(content)) {
                        fivRemark.setText("已添加");
                    } else {
                        fivRemark.setText("");
                    }
                    break;
                }
            }
        }
        // RESULT_OK is paired with request code 405 from the file list. Empty ids
        // leave the previous selection and label untouched.
        if (resultCode == RESULT_OK && requestCode == 405) {
            String fileIds = data.getStringExtra("ids");
            if (!UtilString.isEmpty(fileIds)) {
                fivFileList.setText("已选择");
                this.fileIds = fileIds;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click before this switch handles the four ids this screen
        // owns.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCommit:
                if(validateInput()){
                    submitService();
                }
                break;
            case R.id.fivApprovalTime:
                showApprovalTimeDialog();
                break;
            case R.id.fivFileList: {
                Intent intent = new Intent(mContext,SPFileListActivity.class);
                intent.putExtra("id",requirementId);
                intent.putExtra("from","setService");
                // The current fileIds, null before any selection, go along as ids.
                intent.putExtra("ids",fileIds);
                startActivityForResultAndAnima(intent,405);
                break;
            }
            case R.id.fivRemark:{
                Intent intent = new Intent(mContext,RemarkActivity.class);
                intent.putExtra("title","备注");
                intent.putExtra("hint","请输入备注信息");
                intent.putExtra("content",remark);
                // Request code 404 matches the remark case in onActivityResult.
                startActivityForResult(intent, 404);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: ButterKnife.bind must precede fillViews and setListen, which touch the
        // bound views, and readIntentExtras must run before fillViews displays the values.
        setView(R.layout.a_jc_spservice, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("设置夹层服务");
        readIntentExtras();
        initApprovalTimeOptions();
        fillViews();
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Sends clicks on the four views to this activity's onClick.
        Util.setOnClickListeners(this,tvCommit,fivApprovalTime,fivFileList,fivRemark);
        // addTwoDecimalWatcher gets 4 for etAcceptedPledgeRate and 2 for the fivJcFundRate edit
        // text. The next two watchers tie the rate field's text size to the given color and sizes,
        // and the unit label to its hint width.
        UtilMethod.addTwoDecimalWatcher(etAcceptedPledgeRate,4);
        UtilMethod.bindTextSizeWatcher(mContext,etAcceptedPledgeRate,"#6ec6f8",24,14);
        UtilMethod.bindHintWidthWatcher(etAcceptedPledgeRate,tvPledgeRateUnit);
        UtilMethod.addTwoDecimalWatcher(fivJcFundRate.getInputEditText(),2);
    }
}
