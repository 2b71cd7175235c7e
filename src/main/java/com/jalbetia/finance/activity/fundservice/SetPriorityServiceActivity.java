/*
 * Shows a form for quoting a priority service on one funding requirement, prefills it from a
 * serialized detail object passed in the launching intent, and posts the edited values as a
 * capitalTakeOrder.cmd request. onCreate binds the views, loads the detail, fills the form and
 * only then attaches listeners, because filling writes to the bound views. Option arrays and their
 * selected indices are shared between the fill step and the single-choice dialogs. The materials
 * list, the channel list and the remark go out to sub-screens and come back through
 * onActivityResult under request codes 101, 102 and 103. Validation and submission read their
 * values from the views, not from the loaded detail.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.activity.tool.SelectItemActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.SelectItem;
import com.jalbetia.finance.model.fundservice.FundServicePriorityOrderWaitDetail;
import com.jalbetia.finance.model.fundservice.HandleOrderId;
import com.jalbetia.finance.model.fundservice.IdNameEntity;
import com.jalbetia.finance.model.fundservice.IndexDescription;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class SetPriorityServiceActivity extends BaseActivity {
    /**
     * Every bound field is assigned by the generated ViewBinder when ButterKnife.bind runs, so
     * these stay package-visible and must not be used before onCreate binds them.
     */
    @Bind(R.id.fivPriorityAgencyName)
    FormItemView fivPriorityAgencyName;
    @Bind(R.id.fivFundNeedAgency)
    FormItemView fivFundNeedAgency;
    @Bind(R.id.fivDxzfProj)
    FormItemView fivDxzfProj;
    @Bind(R.id.tvFundAmount)
    TextView tvFundAmount;
    @Bind(R.id.etMaxLend)
    EditText etMaxLend;
    @Bind(R.id.tvMaxLendUnit)
    TextView tvMaxLendUnit;
    @Bind(R.id.fivBankRate)
    FormItemView fivBankRate;
    @Bind(R.id.fivLeverRatio)
    FormItemView fivLeverRatio;
    @Bind(R.id.fivFrontEndRatio)
    FormItemView fivFrontEndRatio;
    @Bind(R.id.fivBackEndRatio)
    FormItemView fivBackEndRatio;
    @Bind(R.id.fivLoanPeriod)
    FormItemView fivLoanPeriod;
    @Bind(R.id.fivPayInterestFrequency)
    FormItemView fivPayInterestFrequency;
    @Bind(R.id.fivFundApproval)
    FormItemView fivFundApproval;
    @Bind(R.id.fivCebz)
    FormItemView fivCebz;
    @Bind(R.id.fivRestrictedNeedPcbc)
    FormItemView fivRestrictedNeedPcbc;
    @Bind(R.id.fivRestrictedPcx)
    FormItemView fivRestrictedPcx;
    @Bind(R.id.fivRestrictedWarning)
    FormItemView fivRestrictedWarning;
    @Bind(R.id.fivRestrictedBcTime)
    FormItemView fivRestrictedBcTime;
    @Bind(R.id.fivLiftedNeedPcbc)
    FormItemView fivLiftedNeedPcbc;
    @Bind(R.id.fivLiftedPcx)
    FormItemView fivLiftedPcx;
    @Bind(R.id.fivLiftedWarning)
    FormItemView fivLiftedWarning;
    @Bind(R.id.fivLiftedBcTime)
    FormItemView fivLiftedBcTime;
    @Bind(R.id.fivNeedPriceLimited)
    FormItemView fivNeedPriceLimited;
    @Bind(R.id.fivNeedFundLimited)
    FormItemView fivNeedFundLimited;
    @Bind(R.id.fivNeedSpecifyBank)
    FormItemView fivNeedSpecifyBank;
    @Bind(R.id.fivBank)
    FormItemView fivBank;
    @Bind(R.id.fivTel)
    FormItemView fivTel;
    @Bind(R.id.fivFilesNeed)
    FormItemView fivFilesNeed;
    @Bind(R.id.fivCorAgency)
    FormItemView fivCorAgency;
    @Bind(R.id.fivRemark)
    FormItemView fivRemark;
    @Bind(R.id.tvCommitPriority)
    TextView tvCommitPriority;
    @Bind(R.id.rlCommitPriority)
    RelativeLayout rlCommitPriority;
    @Bind(R.id.llRestrictedPcbcContainer)
    LinearLayout llRestrictedPcbcContainer;
    @Bind(R.id.llLiftedBcContainer)
    LinearLayout llLiftedBcContainer;
    @Bind(R.id.llNeedSpecifyBankContainer)
    LinearLayout llNeedSpecifyBankContainer;
    @Bind(R.id.fivNeedPriceLimitedValue)
    FormItemView fivNeedPriceLimitedValue;
    @Bind(R.id.llNeedPriceLimitedContainer)
    LinearLayout llNeedPriceLimitedContainer;
    @Bind(R.id.fivNeedFundLimitedTotal)
    FormItemView fivNeedFundLimitedTotal;
    @Bind(R.id.fivNeedPriceLimitedPrice)
    FormItemView fivNeedPriceLimitedPrice;
    @Bind(R.id.llNeedFundLimitedContainer)
    LinearLayout llNeedFundLimitedContainer;
    /**
     * Preselected row of the leverage dialog; updated whenever the user picks a ratio so the
     * dialog reopens on the last choice.
     */
    private int leverageIndex = 0;
    private String[] leverageOptions;
    /**
     * Approval options in weeks. Submission strips the week character, so picking "3周" sends "3".
     */
    private String[] approvalOptions = {"1周", "2周", "3周", "4周", "5周", "6周", "7周", "8周"};
    private String[] frequencyOptions;
    /**
     * Complement time options. Submission sends the text after the first two characters, so "T+10"
     * becomes "10".
     */
    private String[] timeOptions = {"T+1", "T+2", "T+3", "T+4", "T+5", "T+6", "T+7", "T+8", "T+9", "T+10"};
    /**
     * Each index below is the preselected row of the matching dialog. Without a match they stay at
     * 0, the first option.
     */
    private int restrictedTimeIndex;
    private int liftedTimeIndex;
    private int frequencyIndex;
    private int approvalIndex;
    /**
     * Raw material names from the loaded data; fileItems is rebuilt from these whenever it is
     * null.
     */
    private ArrayList<String> fileNames;
    private String remark;
    /**
     * Material rows with their checked flags, plus free text in fileOther. The two are joined into
     * the checkList value sent on submit.
     */
    private ArrayList<SelectItem> fileItems;
    private String fileOther;
    /**
     * Channel rows and free text, handled the same way as the materials and sent as
     * cooperateTongdao.
     */
    private ArrayList<SelectItem> channelItems;
    private String channelOther;
    /**
     * Whole loaded payload, which carries the option lists; detail is its inner record holding the
     * previously saved values.
     */
    private FundServicePriorityOrderWaitDetail.DataEntity priorityData;
    private FundServicePriorityOrderWaitDetail.DataEntity.InnerDataEntity detail;
    private ArrayList<IdNameEntity> channels;
    private ArrayList<String> leverageList;
    private ArrayList<IndexDescription> frequencyList;

    /**
     * 加载详情数据
     */
    private void loadPriorityData() {
        // The launching intent must carry a Bundle under "priorityData" holding the serializable
        // payload under the same key inside it.
        priorityData = (FundServicePriorityOrderWaitDetail.DataEntity) getIntent().getBundleExtra("priorityData").getSerializable("priorityData");
        if (priorityData != null) {
            // detail stays null when no payload arrived, and fillForm then leaves the whole form
            // at its layout defaults.
            detail = priorityData.data;
        }
    }

    /**
     * 填充优先级数据
     */
    private void fillForm() {
        if (detail != null) {
            // Channel and material names come from the payload. The saved selections and the
            // free-text extras come from the inner record.
            channels = (ArrayList<IdNameEntity>) priorityData.cooperateChannels;
            fileNames = (ArrayList<String>) priorityData.fileList;
            fileOther = detail.checkListOther;
            channelOther = detail.cooperateTongdaoOther;

            // Every known material starts unchecked. Each comma-separated entry of the saved
            // checkList then checks the rows whose text equals it exactly; for example "A,C" over
            // names A, B, C checks A and C. Entries are compared untrimmed, so " C" would not
            // match "C".
            fileItems = new ArrayList<>();
            for (String name : fileNames) {
                fileItems.add(new SelectItem(false, name, 0));
            }
            if (!UtilString.isEmpty(detail.checkList)) {
                String[] items = detail.checkList.split(",");
                if (items != null && items.length > 0) {
                    for (String item : items) {
                        for (SelectItem selectItem : fileItems) {
                            if (item.equals(selectItem.content)) {
                                selectItem.checked = true;
                            }
                        }
                    }
                }
            }

            // Same rebuild-and-mark pass for channels, matched by name against the saved
            // cooperateTongdao list.
            channelItems = new ArrayList<>();
            for (IdNameEntity channel : channels) {
                channelItems.add(new SelectItem(false, channel.name, 0));
            }
            if (!UtilString.isEmpty(detail.cooperateTongdao)) {
                String[] items = detail.cooperateTongdao.split(",");
                if (items != null && items.length > 0) {
                    for (String item : items) {
                        for (SelectItem selectItem : channelItems) {
                            if (item.equals(selectItem.content)) {
                                selectItem.checked = true;
                            }
                        }
                    }
                }
            }

            remark = detail.memo;
            // The summary rows only say "已添加" (added) when the joined selection or remark is
            // non-empty; otherwise they keep their layout text.
            if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(fileItems, fileOther))) {
                fivFilesNeed.setText("已添加");
            }
            if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(channelItems, channelOther))) {
                fivCorAgency.setText("已添加");
            }
            if (!UtilString.isEmpty(remark)) {
                fivRemark.setText("已添加");
            }

            // leverageList must be assigned before initLeverageOptions reads it. All four init
            // calls need detail, which is already known to be non-null here.
            leverageList = (ArrayList<String>) priorityData.leverageRatio;
            initLeverageOptions();
            initFrequencyOptions();
            initApprovalDay();
            initComplementTime();

            // These rows take the saved strings as they are, including the lever ratio, even if
            // that ratio is not among leverageOptions.
            tvFundAmount.setText(detail.ownFund);
            fivPriorityAgencyName.setText(detail.agencyName);
            fivFundNeedAgency.setText(detail.requirementOwnerName);
            UtilMethod.setFormItemByType(detail.requirementType, fivDxzfProj, detail.listcoName, detail.listcoCode);
            fivLeverRatio.setText(detail.leverageRatio);
            fivFrontEndRatio.setText(detail.frontRate);
            fivBackEndRatio.setText(detail.backendRate);
            fivPayInterestFrequency.setText(detail.interestFrequency);
            // If initApprovalDay found no match, the row still shows the "请选择" (please select)
            // placeholder, so it falls back to the first option and index 0. This check must come
            // after initApprovalDay.
            if (fivFundApproval.getText().equals("请选择")) {
                fivFundApproval.setText(approvalOptions[0]);
                approvalIndex = 0;
            }

            // Saved flags count as on only when they equal 1; any other value leaves the switch
            // off.
            fivCebz.getToggleButton().setToggleStatus(detail.enableComplement == 1);

            fivRestrictedNeedPcbc.getToggleButton().setToggleStatus(detail.enablePbc == 1);
            // The switch is read back after being set, so the restricted container's visibility
            // matches it. If initComplementTime found no match, the complement time defaults to
            // "T+1".
            if (fivRestrictedNeedPcbc.getSwitcherStatus()) {
                Util.setVisible(new View[]{llRestrictedPcbcContainer});
                fivRestrictedPcx.setText(detail.pcx);
                fivRestrictedWarning.setText(detail.yjx);
                if (fivRestrictedBcTime.getText().equals("请选择")) {
                    fivRestrictedBcTime.setText(timeOptions[0]);
                    restrictedTimeIndex = 0;
                }
            } else {
                Util.setGone(llRestrictedPcbcContainer);
            }

            // The lifted, price-limit and fund-limit sections always start switched off with their
            // containers hidden, whatever was saved.
            fivLiftedNeedPcbc.getToggleButton().setToggleStatus(false);
            Util.setGone(llLiftedBcContainer);

            fivNeedPriceLimited.getToggleButton().setToggleStatus(false);
            Util.setGone(llNeedPriceLimitedContainer);

            fivNeedFundLimited.getToggleButton().setToggleStatus(false);
            Util.setGone(llNeedFundLimitedContainer);

            // The bank switch always starts on, with the bank name prefilled from the agency name
            // and the rate left blank for the user.
            fivNeedSpecifyBank.getToggleButton().setToggleStatus(true);
            fivBank.setText(detail.agencyName);
            fivBankRate.setText("");

            // The contact phone defaults to the signed-in user's mobile number.
            fivTel.setText(mApp.getUserHost().mobile);
        }
    }

    /**
     * 根据杠杆比例和最多借出额计算自有资金
     */
    private void updateFundAmount() {
        // Derives the own-fund amount as maxLend / (b / a) from a ratio written "a:b". For "1:3"
        // and a lend of 100 that is 100 / 3 = 33.333, shown rounded to 33.33. The placeholder,
        // text without exactly one colon, or a side that parses to 0 make the product 0 and skip
        // the update. An empty lend gives 0, which also leaves the last amount on screen.
        String leverageRatio = fivLeverRatio.getText();
        if (!UtilString.isEmpty(leverageRatio) && !leverageRatio.equals("请选择")) {
            String[] splitTexts = leverageRatio.split(":");
            if (splitTexts != null && splitTexts.length == 2) {
                double fang = UtilString.parseDouble(splitTexts[0], 0);
                double zhuang = UtilString.parseDouble(splitTexts[1], 0);
                if (fang * zhuang > 0) {
                    double result = (UtilString.parseDouble(etMaxLend.getText().toString(), 0) / (zhuang / fang));
                    if (result > 0) {
                        tvFundAmount.setText(String.valueOf(UtilString.round(result, 2)));
                    }
                }
            }
        }
    }

    /**
     * Turns the payload's ratio list into the dialog's array and preselects the entry equal to the
     * saved ratio. The loop does not stop early, so the last equal entry wins, and with no match
     * the index stays 0.
     */
    private void initLeverageOptions() {
        if (leverageList != null && leverageList.size() > 0) {
            leverageOptions = leverageList.toArray(new String[leverageList.size()]);
            leverageIndex = 0;
            if (leverageOptions != null && leverageOptions.length > 0) {
                for (int i = 0; i < leverageOptions.length; i++) {
                    if (detail.leverageRatio.equals(leverageOptions[i])) {
                        leverageIndex = i;
                    }
                }
            }
        }
    }

    /**
     * Matches by containment, so a saved "3" selects "3周" at index 2 and writes it to the row. The
     * last containing option wins.
     */
    private void initApprovalDay() {
        String approvalDay = detail.approvalDay;
        if (!UtilString.isEmpty(approvalDay)) {
            for (int i = 0; i < approvalOptions.length; i++) {
                if (approvalOptions[i].contains(approvalDay)) {
                    approvalIndex = i;
                    fivFundApproval.setText(approvalOptions[i]);
                }
            }
        }
    }

    /**
     * Dialog labels are the payload's descriptions in list order, and the saved description picks
     * the preselected row. Without a list the array is empty, so the dialog shows no choices.
     */
    private void initFrequencyOptions() {
        String interestFrequency = detail.interestFrequency;
        frequencyList = (ArrayList<IndexDescription>) priorityData.interestFrequency;
        if (frequencyList != null && frequencyList.size() > 0) {
            frequencyOptions = new String[frequencyList.size()];
            for (int i = 0; i < frequencyList.size(); i++) {
                frequencyOptions[i] = frequencyList.get(i).description;
                if (!UtilString.isEmpty(interestFrequency) && interestFrequency.equals(frequencyOptions[i])) {
                    frequencyIndex = i;
                }
            }
        } else {
            frequencyOptions = new String[0];
        }
    }

    /**
     * Accepts the saved time either bare or prefixed: both "3" and "T+3" select "T+3" at index 2.
     */
    private void initComplementTime() {
        String complementTime = detail.complementTime;
        if (!UtilString.isEmpty(complementTime)) {
            for (int i = 0; i < timeOptions.length; i++) {
                if (timeOptions[i].equals("T+" + complementTime) || timeOptions[i].equals(complementTime)) {
                    restrictedTimeIndex = i;
                    fivRestrictedBcTime.setText(timeOptions[i]);
                }
            }
        }
    }


    /**
     * Checks the fields in screen order and stops at the first failure, showing a toast that names
     * it. It returns true only if every check passes. Text that does not parse falls back to 0.0
     * or -1.0 here, so non-numeric input fails the range checks below.
     */
    private boolean validateForm() {
        boolean valid = false;

        String maxLend = etMaxLend.getText().toString();
        if (UtilString.isEmpty(maxLend)) {
            toast("请输入最多借出额");
            return valid;
        } else if (UtilString.parseDouble(maxLend, 0.0) < 0.01) {
            toast("最多借出额度：请输入0.01~9999.99的数值并且小数点后最多两位");
            return valid;
        }

        if (fivLeverRatio.getText().equals("请选择")) {
            toast("请选择杠杆比例");
            return valid;
        }

        // Both bounds are inclusive: the front rate must lie in 0 to 50, the back-end share in 0
        // to 100.
        if (UtilString.parseDouble(fivFrontEndRatio.getText(), -1.0) < 0 || UtilString.parseDouble(fivFrontEndRatio.getText(), -1.0) > 50) {
            toast("前端利率：请输入0～50%的数值（小数点后最多保留两位）");
            return valid;
        }

        if (UtilString.parseDouble(fivBackEndRatio.getText(), -1.0) < 0 || UtilString.parseDouble(fivBackEndRatio.getText(), -1.0) > 100) {
            toast("后端分成比例：请输入0～100%的数值（小数点后最多保留两位）");
            return valid;
        }

        if (UtilString.isEmpty(fivLoanPeriod.getText())) {
            toast("请输入借款期限");
            return valid;
        }

        if (fivPayInterestFrequency.getText().equals("请选择")) {
            toast("请选择付息频率");
            return valid;
        }

        if (fivFundApproval.getPlainTextView().getText().toString().equals("请选择")) {
            toast("请选择结构化融资审批时间");
            return valid;
        }

        // Sub-fields of a section are only checked while its switch is on. The first value must
        // lie in 0 to 1 and the second in 0 to 1.5, both inclusive, and a time must have been
        // picked.
        if (fivRestrictedNeedPcbc.getSwitcherStatus()) {
            if (UtilString.isEmpty(fivRestrictedPcx.getText())) {
                toast("请输入限售期内平仓线");
                return valid;
            } else if (UtilString.parseDouble(fivRestrictedPcx.getText(), -1.0) < 0 || UtilString.parseDouble(fivRestrictedPcx.getText(), -1.0) > 1) {
                toast("限售期内平仓线：请输入0～1.00的数值并且小数点后最多两位");
                return valid;
            }
            if (UtilString.isEmpty(fivRestrictedWarning.getText())) {
                toast("请输入限售期内预警线");
                return valid;
            } else if (UtilString.parseDouble(fivRestrictedWarning.getText(), -1.0) < 0 || UtilString.parseDouble(fivRestrictedWarning.getText(), -1.0) > 1.5) {
                toast("限售期内预警线：请输入0～1.50的数值并且小数点后最多两位");
                return valid;
            }
            if (fivRestrictedBcTime.getText().equals("请选择")) {
                toast("请选择限售期内补仓时间");
                return valid;
            }
        }

        if (fivLiftedNeedPcbc.getSwitcherStatus()) {
            if (UtilString.isEmpty(fivLiftedPcx.getText())) {
                toast("请输入解禁后平仓线");
                return valid;
            } else if (UtilString.parseDouble(fivLiftedPcx.getText(), -1.0) < 0 || UtilString.parseDouble(fivLiftedPcx.getText(), -1.0) > 1) {
                toast("解禁后平仓线：请输入0～1.00的数值并且小数点后最多两位");
                return valid;
            }
            if (UtilString.isEmpty(fivLiftedWarning.getText())) {
                toast("请输入解禁后预警线");
                return valid;
            } else if (UtilString.parseDouble(fivLiftedWarning.getText(), -1.0) < 0 || UtilString.parseDouble(fivLiftedWarning.getText(), -1.0) > 1.5) {
                toast("解禁后预警线：请输入0～1.50的数值并且小数点后最多两位");
                return valid;
            }
            if (fivLiftedBcTime.getText().equals("请选择")) {
                toast("请选择解禁后补仓时间");
                return valid;
            }
        }

        // The price must be above 0 and at most 10000; exactly 0 is rejected.
        if (fivNeedPriceLimited.getSwitcherStatus()) {
            if (UtilString.isEmpty(fivNeedPriceLimitedValue.getText())) {
                toast("请输入投资限制的认购价格");
                return valid;
            } else if (UtilString.parseDouble(fivNeedPriceLimitedValue.getText(), -1.0) <= 0 || UtilString.parseDouble(fivNeedPriceLimitedValue.getText(), -1.0) > 10000) {
                toast("认购价格：请输入0.01～9999.99的数值并且小数点后最多两位");
                return valid;
            }
        }

        // The fund-limit section holds two values: a percentage above 0 and at most 100, and an
        // amount in fivNeedPriceLimitedPrice above 0 and at most 10000. Submission sends that
        // amount as amountLimit.
        if (fivNeedFundLimited.getSwitcherStatus()) {
            if (UtilString.isEmpty(fivNeedFundLimitedTotal.getText())) {
                toast("请输入认购不超过总股本的百分比");
                return valid;
            } else if (UtilString.parseDouble(fivNeedFundLimitedTotal.getText(), -1.0) <= 0 || UtilString.parseDouble(fivNeedFundLimitedTotal.getText(), -1.0) > 100) {
                toast("认购不超过百分比：请输入1～100的数值");
                return valid;
            }

            if (UtilString.isEmpty(fivNeedPriceLimitedPrice.getText())) {
                toast("请输入投资限制的认购金额");
                return valid;
            } else if (UtilString.parseDouble(fivNeedPriceLimitedPrice.getText(), -1.0) <= 0 || UtilString.parseDouble(fivNeedPriceLimitedPrice.getText(), -1.0) > 10000) {
                toast("认购金额：请输入0.01～9999.99的数值并且小数点后");
                return valid;
            }
        }

        // The bank section only requires both texts to be non-empty; the rate's number format is
        // not checked here.
        if (fivNeedSpecifyBank.getSwitcherStatus()) {
            String bankName = fivBank.getText();
            String bankRate = fivBankRate.getText();
            if (UtilString.isEmpty(bankName)) {
                toast("请输入托管银行");
                return valid;
            }
            if (UtilString.isEmpty(bankRate)) {
                toast("请输入托管费率");
                return valid;
            }
        }

        if (UtilString.isEmpty(fivTel.getText())) {
            toast("请输入咨询电话");
            return valid;
        } else if (!UtilString.isMobile(fivTel.getText()) && !UtilString.isTelephone(fivTel.getText())) {
            toast("咨询电话格式错误：\n手机号为以1开头的11位数字，固话格式为区号－电话");
            return valid;
        }

        // At least one checked item or some free text is required for both the materials and the
        // channels.
        if (UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(fileItems, fileOther))) {
            toast("请至少选择一项或输入一项需要提交的材料清单");
            return valid;
        }

        if (UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(channelItems, channelOther))) {
            toast("请至少选择一家或输入一家合作的通道机构");
            return valid;
        }

        valid = true;
        return valid;
    }


    /**
     * 提交报价
     */
    private void submitOrder() {
        // Each field's value is sent whatever its switch state. The switches travel as separate
        // "1"/"0" flags next to the values they govern.
        Util.showLoadingDialog(this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "capitalTakeOrder.cmd");
        params.put("requirementId", String.valueOf(detail.requirementId));
        params.put("ownFund", tvFundAmount.getText().toString());
        params.put("maxLend", etMaxLend.getText().toString());
        params.put("leverageRatio", fivLeverRatio.getText());
        params.put("frontRate", fivFrontEndRatio.getText());
        params.put("backendRate", fivBackEndRatio.getText());
        params.put("loadPeriod", fivLoanPeriod.getText()); //借款期限
        // Maps the shown description back to its position in frequencyList, using the same list
        // the dialog labels were built from.
        params.put("interestFrequency", String.valueOf(UtilMethod.findIndexByDescription(fivPayInterestFrequency.getText(), frequencyList))); //付息频率需要传index值
        // Removes the week character, so "2周" is sent as "2".
        params.put("approvalDay", fivFundApproval.getText().replace("周", ""));
        params.put("enableComplement", fivCebz.getSwitcherStatus() ? "1" : "0");
        params.put("enablePbc", fivRestrictedNeedPcbc.getSwitcherStatus() ? "1" : "0");
        params.put("pcx", fivRestrictedPcx.getText());
        params.put("yjx", fivRestrictedWarning.getText());
        // Cuts the "T+" prefix, so "T+7" is sent as "7". The lifted time below is cut the same
        // way.
        params.put("complementTime", fivRestrictedBcTime.getText().substring(2, fivRestrictedBcTime.getText().length()));
        params.put("enableBannedPbc", fivLiftedNeedPcbc.getSwitcherStatus() ? "1" : "0");
        params.put("bannedPcx", fivLiftedPcx.getText());
        params.put("bannedYjx", fivLiftedWarning.getText());
        params.put("bannedComplementTime", fivLiftedBcTime.getText().substring(2, fivLiftedBcTime.getText().length()));
        params.put("enablePriceLimit", fivNeedPriceLimited.getSwitcherStatus() ? "1" : "0");
        params.put("priceLimit", fivNeedPriceLimitedValue.getText());
        params.put("enableAmountLimit", fivNeedFundLimited.getSwitcherStatus() ? "1" : "0"); // 限制认购金额开关
        params.put("amountLimit", fivNeedPriceLimitedPrice.getText()); // 认购金额
        params.put("amountRatioLimit", fivNeedFundLimitedTotal.getText()); // 认购比例
        params.put("enableBank", fivNeedSpecifyBank.getSwitcherStatus() ? "1" : "0"); //指定托管银行
        params.put("bankName", fivBank.getText()); // 托管行银行名称
        params.put("bankRate", fivBankRate.getText()); // 托管行费率
        params.put("serviceTel", fivTel.getText());
        params.put("checkList", UtilMethod.joinCheckedContentsWithSuffix(fileItems, fileOther));
        params.put("cooperateTongdao", UtilMethod.joinCheckedContentsWithSuffix(channelItems, channelOther));
        // The memo is null when no remark was loaded or entered.
        params.put("memo", remark);
        // The success listener parses the reply into HandleOrderId. handleResult casts it and
        // hands it to onResponse, which runs the UI steps.
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, HandleOrderId.class) {
            @Override
            public void handleResult(Object o) {
                onResponse((HandleOrderId) o);
            }

            public void onResponse(final HandleOrderId response) {
                // The loading dialog is stopped before branching, so it also closes when the
                // server reports a failure. A result of 1 means success; otherwise the server's
                // message is shown.
                stopDialogLoading();
                if (response.result == 1) {
                    showMyDialogSuccess(R.layout.dialog_title_msg_positive, "提交成功", "您可能并不是唯一为该资金需求方提供结构化融资的服务机构",
                            "查看订单", "返回首页", new DefaultAdapterPositiveMyDialog() {
                                @Override
                                public void onPositiveAction(View positiveButton, MyDialogFragment dialog) {
                                    // Opens the new order's detail only when the reply carries a
                                    // positive id, passing requirementType 2. In every case it
                                    // then finishes this screen and any
                                    // PriorityOrderDetailActivity.instance that is set.
                                    dialog.dismiss();
                                    HandleOrderId.DataEntity data = response.data;
                                    if (data != null && data.id > 0) {
                                        Intent orderDetail = new Intent(mContext, PriorityOrderDetailActivity.class);
                                        orderDetail.putExtra("orderId", data.id);
                                        orderDetail.putExtra("requirementType", 2);
                                        startActivityForAnima(orderDetail);
                                    }
                                    finish();
                                    if (PriorityOrderDetailActivity.instance != null) PriorityOrderDetailActivity.instance.finish();
                                }

                                @Override
                                public void onNegativeClick(View negativeButton, MyDialogFragment dialog) {
                                    //跳转到首页
                                    dialog.dismiss();
                                    // Switches the main tabs to the first tab through the static
                                    // instance, brings that activity forward, then finishes this
                                    // screen with the slide-out animation.
                                    MainTabActivity.getInstance().selectTab(0);
                                    Intent mainTab = new Intent(mContext, MainTabActivity.class);
                                    startActivity(mainTab);
                                    overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                                    finish();
                                }
                            });
                } else {
                    Util.showToast(mContext, response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101 and 102 count only with RESULT_OK; each replaces its list and free
        // text with what the selector returned.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("itemList");
                    // The list comes back nested in a Bundle extra named "itemList", mirroring how
                    // onClick sends it out.
                    fileItems = bundle.getParcelableArrayList("itemList");
                    fileOther = data.getStringExtra("other");
                }
                // The label is recomputed even when no data came back, so it reflects whatever
                // selection is now held.
                if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(fileItems, fileOther))) {
                    fivFilesNeed.setText("已添加");
                } else {
                    fivFilesNeed.setText("");
                }
            }
            if (requestCode == 102) {
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("itemList");
                    channelItems = bundle.getParcelableArrayList("itemList");
                    channelOther = data.getStringExtra("other");
                }
                if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(channelItems, channelOther))) {
                    fivCorAgency.setText("已添加");
                } else {
                    fivCorAgency.setText("");
                }
            }
        }
        // The remark screen answers with result code 154 instead of RESULT_OK; a null or empty
        // remark clears the row's label.
        if (resultCode == 154) {
            if (requestCode == 103) {
                if (data != null) {
                    remark = data.getStringExtra("content");
                }
                if (!UtilString.isEmpty(remark)) {
                    fivRemark.setText("已添加");
                } else {
                    fivRemark.setText("");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then this screen's rows are dispatched by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fivFilesNeed: {
                // fileItems is rebuilt from the raw names only when fillForm never built it. A
                // returned selection replaces it, so later opens show the last choice.
                if (fileItems == null) {
                    fileItems = new ArrayList<>();
                    for (String name : fileNames) {
                        fileItems.add(new SelectItem(false, name, 0));
                    }
                }
                Intent intent = new Intent();
                intent.setClass(this, SelectItemActivity.class);
                intent.putExtra("title", "需要提交的资料清单");

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("itemList", fileItems);
                intent.putExtra("itemList", bundle);
                intent.putExtra("other", fileOther);
                // The selector's answer arrives in onActivityResult under 101 together with the
                // edited free text.
                startActivityForResultAndAnima(intent, 101);
                break;
            }
            case R.id.fivCorAgency: {
                if (channelItems == null) {
                    channelItems = new ArrayList<>();
                    for (IdNameEntity channel : channels) {
                        channelItems.add(new SelectItem(false, channel.name, 0));
                    }
                }
                Intent intent = new Intent();
                intent.setClass(this, SelectItemActivity.class);
                // Only the channel selector is started with the searchindex flag; its answer comes
                // back under 102.
                intent.putExtra("searchindex", true);
                intent.putExtra("title", "合作的通道机构");

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("itemList", channelItems);
                intent.putExtra("itemList", bundle);
                intent.putExtra("other", channelOther);
                startActivityForResultAndAnima(intent, 102);
                break;
            }
            case R.id.fivRemark: {
                Intent intent = new Intent();
                intent.setClass(this, RemarkActivity.class);
                intent.putExtra("content", remark);
                // The remark screen is given the current text and the number 200; its answer comes
                // back under 103 with result code 154.
                intent.putExtra("remarkNum", 200);
                startActivityForResultAndAnima(intent, 103);
                break;
            }
            case R.id.fivLeverRatio: {
                // Picking a ratio updates the row and the stored index, then recomputes the
                // own-fund amount once a lend amount has been typed.
                new AlertDialog.Builder(mContext)
                        .setTitle("请选择杠杆比例")
                        .setSingleChoiceItems(leverageOptions, leverageIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivLeverRatio.setText(leverageOptions[which]);
                                leverageIndex = which;
                                dialog.dismiss();
                                if (!UtilString.isEmpty(etMaxLend.getText().toString())) {
                                    updateFundAmount();
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            case R.id.fivFundApproval: {
                new AlertDialog.Builder(mContext)
                        .setTitle("请选择资金审批时间")
                        .setSingleChoiceItems(approvalOptions, approvalIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivFundApproval.setText(approvalOptions[which]);
                                approvalIndex = which;
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            case R.id.fivPayInterestFrequency: {
                new AlertDialog.Builder(mContext)
                        .setTitle("请选择付息频率")
                        .setSingleChoiceItems(frequencyOptions, frequencyIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivPayInterestFrequency.setText(frequencyOptions[which]);
                                frequencyIndex = which;
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            case R.id.fivCebz: {
                // This switch has no detail container, so only its state flips.
                fivCebz.getToggleButton().setToggleStatus(!fivCebz.getSwitcherStatus());
                break;
            }
            case R.id.fivRestrictedNeedPcbc: {
                // toggleSwitcherLayout flips the switch and shows or hides its detail block, so the
                // container visibility always follows the switch.
                UtilMethod.toggleSwitcherLayout(fivRestrictedNeedPcbc, llRestrictedPcbcContainer);
                break;
            }
            case R.id.fivRestrictedBcTime: {
                new AlertDialog.Builder(mContext)
                        .setTitle("请选择限售期内补仓时间")
                        .setSingleChoiceItems(timeOptions, restrictedTimeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivRestrictedBcTime.setText(timeOptions[which]);
                                restrictedTimeIndex = which;
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            case R.id.fivLiftedNeedPcbc: {
                UtilMethod.toggleSwitcherLayout(fivLiftedNeedPcbc, llLiftedBcContainer);
                break;
            }
            case R.id.fivLiftedBcTime: {
                new AlertDialog.Builder(mContext)
                        .setTitle("请选择解禁后补仓时间")
                        .setSingleChoiceItems(timeOptions, liftedTimeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivLiftedBcTime.setText(timeOptions[which]);
                                liftedTimeIndex = which;
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            case R.id.fivNeedPriceLimited: {
                UtilMethod.toggleSwitcherLayout(fivNeedPriceLimited, llNeedPriceLimitedContainer);
                break;
            }
            case R.id.fivNeedFundLimited: {
                UtilMethod.toggleSwitcherLayout(fivNeedFundLimited, llNeedFundLimitedContainer);
                break;
            }
            case R.id.fivNeedSpecifyBank: {
                UtilMethod.toggleSwitcherLayout(fivNeedSpecifyBank, llNeedSpecifyBankContainer);
                break;
            }
            // The order is only sent after validateForm accepts every field.
            case R.id.rlCommitPriority: {
                if (validateForm()) {
                    submitOrder();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, since binding looks the views up in it.
        setView(R.layout.a_setpriorityservice, LAYOUT_TYPE_HEADER);
        setHeaderBar("设置优先级服务");

        ButterKnife.bind(this);

        loadPriorityData();

        fillForm();

        setListen();
    }

    @Override
    protected void setListen() {
        // This activity is the single click listener for all these rows; onClick tells them apart
        // by id.
        Util.setOnClickListeners(this, fivLeverRatio,
                fivPayInterestFrequency, fivFundApproval,
                fivCebz, fivRestrictedNeedPcbc, fivRestrictedBcTime,
                fivLiftedNeedPcbc, fivLiftedBcTime, fivNeedPriceLimited,
                fivNeedFundLimited, fivNeedSpecifyBank,
                fivFilesNeed, fivCorAgency, fivRemark, rlCommitPriority);

        // Each switch row is paired here with the container of sub-fields it governs.
        UtilMethod.bindToggleVisibility(fivRestrictedNeedPcbc, llRestrictedPcbcContainer);
        UtilMethod.bindToggleVisibility(fivLiftedNeedPcbc, llLiftedBcContainer);
        UtilMethod.bindToggleVisibility(fivNeedPriceLimited, llNeedPriceLimitedContainer);
        UtilMethod.bindToggleVisibility(fivNeedFundLimited, llNeedFundLimitedContainer);
        UtilMethod.bindToggleVisibility(fivNeedSpecifyBank, llNeedSpecifyBankContainer);

        UtilMethod.addTwoDecimalWatcher(etMaxLend, 4);

        UtilMethod.bindTextSizeWatcher(mContext, etMaxLend, "#6ec6f8", 24, 14);
        // While text is present, the unit label shows and the field is sized to the measured text
        // at a fixed 50dp height, aligned to the bottom, and the own-fund amount is recomputed.
        // When the text is cleared, the field is sized to its hint, centred and the unit hidden.
        // The amount is not recomputed then, so the last value stays.
        etMaxLend.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!UtilString.isEmpty(s.toString())) {
                    Util.setVisible(tvMaxLendUnit);
                    float width = etMaxLend.getPaint().measureText(etMaxLend.getText().toString());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width, Util.dp2px(50));
                    etMaxLend.setGravity(Gravity.BOTTOM);
                    etMaxLend.setLayoutParams(lp);
                    updateFundAmount();
                } else {
                    float width = etMaxLend.getPaint().measureText(etMaxLend.getHint().toString());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width, Util.dp2px(50));
                    etMaxLend.setLayoutParams(lp);
                    etMaxLend.setGravity(Gravity.CENTER);
                    Util.setGone(tvMaxLendUnit);
                }
            }
        });
    }

}
