/*
 * Shows an editable form for an existing stock-pledge financing requirement, pre-filled from a
 * detail passed in the intent, and sends the edited values to the server. onCreate binds the
 * views, reads the extras, builds the option tables and today's date, fills the form and then
 * wires the listeners. That order matters because filling the form reads both the tables and the
 * detail. Every tap lands in onClick, which opens choice dialogs, a date picker, a bottom sheet
 * for shareholder type, or helper activities whose results come back through onActivityResult.
 * Index fields and selectedOptions hold the choices, and submitRequirement turns them into request
 * parameters after onClick has validated the rate and cost ranges.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.stockpledge.StockPledgeRequirementDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.toggle.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Also acts as the DatePickerDialog listener, so both date fields share onDateSet;
 * datePickerTarget records which field the open picker belongs to.
 */
public class MySPModifyActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {


    /**
     * Request code for RemarkActivity. onActivityResult matches it only under result code 154.
     */
    private static final int REQUEST_CODE_ACTIVITY_REMARK_RESULT = 404;
    /**
     * Request code for MainAgencyInputActivity, which is started both from the form item and from
     * its inner edit text. onActivityResult matches it under RESULT_OK.
     */
    private static final int REQUEST_CODE_ACTIVITY_AGENCY_INPUT = 405;

    /**
     * Views are injected by ButterKnife.bind in onCreate. They have package access so that the
     * generated binder can assign them.
     */
    @Bind(R.id.fivListcoCode)
    FormItemView fivListcoCode;
    @Bind(R.id.fivListcoName)
    FormItemView fivListcoName;
    @Bind(R.id.fivListcoIndustry)
    FormItemView fivListcoIndustry;
    @Bind(R.id.fivPledgeType)
    FormItemView fivPledgeType;
    @Bind(R.id.fivShareHolderRealName)
    FormItemView fivShareHolderRealName;
    @Bind(R.id.fivShareHolderType)
    FormItemView fivShareHolderType;
    @Bind(R.id.fivWhetherTobeShareHolder)
    FormItemView fivWhetherTobeShareHolder;
    @Bind(R.id.fivMainFinancing)
    FormItemView fivMainFinancing;
    @Bind(R.id.fivPledgeAmount)
    FormItemView fivPledgeAmount;
    @Bind(R.id.fivPledgeRateIntent)
    FormItemView fivPledgeRateIntent;
    @Bind(R.id.fivPledgeCostIntent)
    FormItemView fivPledgeCostIntent;
    @Bind(R.id.fivPledgePeriodIntent)
    FormItemView fivPledgePeriodIntent;
    @Bind(R.id.fivPledgeMoneyIntent)
    FormItemView fivPledgeMoneyIntent;
    @Bind(R.id.fivMoneyUsing)
    FormItemView fivMoneyUsing;
    @Bind(R.id.fivWhetherForceNotary)
    FormItemView fivWhetherForceNotary;
    @Bind(R.id.fivFundToAccountIntent)
    FormItemView fivFundToAccountIntent;
    @Bind(R.id.fivWhetherNeedBridge)
    FormItemView fivWhetherNeedBridge;
    @Bind(R.id.fivBridgeMoney)
    FormItemView fivBridgeMoney;
    @Bind(R.id.fivReleaseDate)
    FormItemView fivReleaseDate;
    @Bind(R.id.fivStockOwnTotal)
    FormItemView fivStockOwnTotal;
    @Bind(R.id.fivWhetherChangeToTrustship)
    FormItemView fivWhetherChangeToTrustship;
    @Bind(R.id.fivCurrentAgency)
    FormItemView fivCurrentAgency;
    @Bind(R.id.fivWhetherHaveCompensationAgreement)
    FormItemView fivWhetherHaveCompensationAgreement;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.llRootContainer)
    LinearLayout llRootContainer;
    /**
     * The activity toggles these rows' visibility. Main financing and force notary follow the
     * pledge type, bridge money follows its toggle, release date and compensation follow a
     * restricted-share choice, and pledge money follows the rate and amount inputs.
     */
    @Bind(R.id.llMainFinancing)
    LinearLayout llMainFinancing;
    @Bind(R.id.llPledgeMoneyIntent)
    LinearLayout llPledgeMoneyIntent;
    @Bind(R.id.llWhetherForceNotary)
    LinearLayout llWhetherForceNotary;
    @Bind(R.id.llBridgeMoney)
    LinearLayout llBridgeMoney;
    @Bind(R.id.llReleaseDate)
    LinearLayout llReleaseDate;
    @Bind(R.id.llWhetherHaveCompensationAgreement)
    LinearLayout llWhetherHaveCompensationAgreement;

    @Bind(R.id.fivFinancingPriority)
    FormItemView fivFinancingPriority;
    @Bind(R.id.fivRemark)
    FormItemView fivRemark;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;

    /**
     * Listed company code, name and industry from the intent, copied into the first three form
     * items.
     */
    private String listcoCode, listcoName, listcoIndustry;
    /**
     * Id of the requirement being edited, sent as the id parameter with the update command.
     */
    private String requirementId;
    /**
     * Existing values used to pre-fill the form. It stays null when the intent has no detail
     * bundle, and initViews then skips all pre-filling.
     */
    private StockPledgeRequirementDetail.DataEntity detail;
    /**
     * minMoney and maxMoney hold the last results of calculatePledgeMoney. lowerPrice comes from
     * detail and stays 0 without one, which makes both computed amounts 0.
     */
    private double minMoney, maxMoney, lowerPrice;
    /**
     * Remark text returned by RemarkActivity. It is null until one returns, and submitRequirement
     * sends it only when it is non-null.
     */
    private String remark;


    private String[] pledgeTypes;
    /**
     * -1 means no pledge type has been chosen. onClick refuses to submit in that state, because
     * submitRequirement indexes pledgeTypes with this value.
     */
    private int pledgeTypeIndex = -1;

    private String[] periodOptions;
    /**
     * initData sets this to 1, so the period dialog preselects the second option unless detail or
     * the user changes it.
     */
    private int periodIndex;

    private String[] shareholderTypes;
    private String[] shareholderTypeCodes;
    /**
     * Stays -1 until the user picks individual (0) or institution (1), or detail supplies a father
     * type. Until then toggleOption only toasts and refreshShareholderOptions does nothing.
     */
    private int shareholderTypeIndex = -1;

    /**
     * Labels and codes are parallel arrays: sheet position i shows the label at i and submits the
     * code at i. For example, institution position 2 sends code 5.
     */
    private String[] personalChildTypes;
    private String[] personalChildCodes;
    private String[] institutionChildTypes;
    private String[] institutionChildCodes;
    private String[] priorityOptions;
    /**
     * Set only by the priority dialog. Pre-filling from detail changes the item text but not this
     * index, so financingPrefer is sent only after a dialog choice.
     */
    private int priorityIndex = -1;

    /**
     * Bottom sheet content is inflated once in initViews and reused each time the sheet opens, so
     * its row state persists between openings.
     */
    private View shareHolderSheetView;
    TextView firstSelectText, secondSelectText;
    TextView singleTypeText, agencyTypeText;
    TextView cancelText, commitText;
    /**
     * Holds the checked sheet positions, 0 to 3. Positions 0 and 1 exclude each other; this is
     * enforced by disabling the partner row rather than by the set itself.
     */
    HashSet<Integer> selectedOptions;
    /**
     * The four option rows in sheet order. Each row is expected to hold an icon at child 0 and a
     * label at child 1, and every use checks both with instanceof first.
     */
    ArrayList<LinearLayout> optionLayouts;


    /**
     * Scans periodOptions for an exact label match. A label not in the list falls back to 1:
     * '12个月' gives 1, and '9个月' also gives 1.
     */
    private int findPeriodIndex(String requirementDetailPeriod) {
        int index = 0;
        for (String s : periodOptions) {
            if (s.equals(requirementDetailPeriod)) {
                return index;
            }
            index++;
        }
        return 1;
    }

    /**
     * Handles results from both helper activities. The branches are keyed on result code first and
     * request code second.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Remark results are read only under result code 154; the 'content' extra carries the
        // remark text.
        if (resultCode == 154) {
            final String remark = data.getStringExtra("content");
            switch (requestCode) {
                case REQUEST_CODE_ACTIVITY_REMARK_RESULT:
                    this.remark = remark;
                    if (!UtilString.isEmpty(remark)) {
                        // Shows the marker '已添加' (added) instead of the remark itself. An empty
                        // remark clears the item but is still stored as a non-null value, so it is
                        // sent as empty.
                        fivRemark.setText("已添加");
                    } else {
                        fivRemark.setText("");
                    }
                    break;
            }
        }

        //输入机构名称后回填
        if (resultCode == Activity.RESULT_OK) {
            // Only a non-empty agency name overwrites the field; an empty name leaves the current
            // value unchanged.
            final String name = data.getStringExtra("agencyName");
            switch (requestCode) {
                case REQUEST_CODE_ACTIVITY_AGENCY_INPUT:
                    if (!UtilString.isEmpty(name)) {
                        fivCurrentAgency.setText(name);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the launch extras. The detail is nested in a Bundle under 'detail' and stored there as
     * a Serializable.
     */
    private void readIntentExtras() {
        listcoCode = getIntent().getStringExtra("code");
        listcoName = getIntent().getStringExtra("name");
        listcoIndustry = getIntent().getStringExtra("industry");
        this.requirementId = getIntent().getStringExtra("id");
        Bundle bundle = getIntent().getBundleExtra("detail");
        if (bundle != null) {
            this.detail = (StockPledgeRequirementDetail.DataEntity) bundle.getSerializable("detail");
        }
    }

    /**
     * Flips the checked state of one sheet position, updating its icon, its text colour and
     * selectedOptions. It refuses with a toast until individual or institution has been chosen.
     */
    private void toggleOption(int index) {
        if (shareholderTypeIndex >= 0) {
            if (!selectedOptions.contains(index)) {
                //假如某一项是单独选中，那么另一项全不能用
                if (index == 0 || index == 1) {
                    // Checking position 0 disables row 1 and checking position 1 disables row 0,
                    // computed as 1 - index, so those two are never both checked from the sheet.
                    // Positions 2 and 3 combine freely.
                    LinearLayout linearLayout = optionLayouts.get(1 - index);
                    linearLayout.setEnabled(false);
                    linearLayout.setClickable(false);
                }
                LinearLayout linearLayout = optionLayouts.get(index);
                View imageView = linearLayout.getChildAt(0);
                View textView = linearLayout.getChildAt(1);
                if (imageView instanceof ImageView) {
                    ((ImageView) imageView).setImageResource(R.mipmap.img_filter_checked);
                }
                if (textView instanceof TextView) {
                    UtilMethod.setFollowTextColor((TextView) textView, true);
                }
                // selectedOptions is a Set, so add and remove box the int and act on the value.
                // Switching to a List would make remove(int) act on a list position instead.
                selectedOptions.add(index);
                UtilLog.logIntegerSet(selectedOptions);
            } else {
                // Unchecking 0 or 1 re-enables its partner row, undoing the lock set when it was
                // checked.
                if (index == 0 || index == 1) {
                    LinearLayout linearLayout = optionLayouts.get(1 - index);
                    linearLayout.setEnabled(true);
                    linearLayout.setClickable(true);
                }
                LinearLayout linearLayout = optionLayouts.get(index);
                View imageView = linearLayout.getChildAt(0);
                View textView = linearLayout.getChildAt(1);
                if (imageView instanceof ImageView) {
                    ((ImageView) imageView).setImageResource(R.mipmap.img_filter_notchecked);
                }
                if (textView instanceof TextView) {
                    UtilMethod.setFollowTextColor((TextView) textView, false);
                }
                selectedOptions.remove(index);
                UtilLog.logIntegerSet(selectedOptions);
            }
        } else {
            toast("请先选择个人或机构");
        }
    }

    /**
     * Builds the fixed option tables and captures today's date. It must run before initViews,
     * which reads these arrays and adds the rows to optionLayouts.
     */
    private void initData() {
        selectedOptions = new HashSet<>();
        shareholderTypeIndex = -1;
        pledgeTypes = new String[]{
                "场内质押", "场外质押"
        };

        // Labels double as values. submitRequirement strips '个月' from the chosen label to send the
        // month count, and initViews appends '个月' to a stored count to find its label.
        periodOptions = new String[]{
                "6个月", "12个月", "18个月", "24个月", "36个月"
        };
        periodIndex = 1;

        shareholderTypes = new String[]{
                "个人", "机构"
        };

        // Sent as shareholderFatherType. initViews maps a stored father type back by comparing it
        // with code '1' only.
        shareholderTypeCodes = new String[]{
                "1", "2"
        };

        personalChildTypes = new String[]{
                "限售股", "流通股", "董监高", "外籍身份"
        };
        // Individual codes run 1 to 4, while institution codes are 1, 2, 5 and 6. initViews
        // reverses both into sheet positions with one shared rule.
        personalChildCodes = new String[]{
                "1", "2", "3", "4"
        };

        institutionChildTypes = new String[]{
                "限售股", "流通股", "外资身份", "国有企业"
        };
        institutionChildCodes = new String[]{
                "1", "2", "5", "6"
        };

        priorityOptions = new String[]{
                "质押率高", "成本低", "急需资金"
        };

        // Today's year, month and day, used by showDatePicker as the default and as the lower
        // bound. They are captured once here and not refreshed later.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);//获取年月日
        month = calendar.get(Calendar.MONTH);//获取到的月份是从0开始计数
        day = calendar.get(Calendar.DAY_OF_MONTH);

        optionLayouts = new ArrayList<>();
    }

    /**
     * Opens a date picker for field 1 (release date) or field 2 (expected funding date). It starts
     * at the field's current value, or otherwise tomorrow, and is limited to today through the
     * same day twenty years ahead.
     */
    private void showDatePicker(int target) {
        Util.hideKeyboard(this);
        datePickerTarget = target;
        String dateDefault = "";
        // The picker starts from whatever the chosen item currently shows, which is passed to
        // UtilTime.parseCalendar below.
        if (target == 2) {
            dateDefault = fivFundToAccountIntent.getText();
        } else if (target == 1) {
            dateDefault = fivReleaseDate.getText();
        }

        int year = this.year;
        int month = this.month;
        // With an empty field, the default is today's day number plus one, in the current month
        // and year.
        int day = this.day + 1;
        // A non-empty field replaces the default with the year, month and day of its parsed
        // calendar.
        if (!UtilString.isEmpty(dateDefault)) {
            Calendar cal = UtilTime.parseCalendar(dateDefault, "");
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog dialog = new DatePickerDialog(mContext, this,
                year, month, day);

        DatePicker datePicker = dialog.getDatePicker();

        // Both bounds are built as unpadded year-month-day strings from the captured date, with
        // the month shifted back to one-based, and converted to milliseconds by
        // UtilTime.parseLongTime.
        datePicker.setMinDate(UtilTime.parseLongTime(this.year + "-" + (this.month + 1) + "-" + this.day));

        //设置最大日期
        datePicker.setMaxDate(UtilTime.parseLongTime((this.year + 20) + "-" + (this.month + 1) + "-" + this.day));

        dialog.show();
    }

    /**
     * Release date and compensation rows apply only to restricted shares, detected by '限售股' in the
     * summary text. '个人 - 限售股,董监高' shows both rows, while '机构 - 流通股' or a null text hides them.
     */
    private void updateReleaseVisibility(String shareholder) {
        if (!UtilString.isEmpty(shareholder) && shareholder.contains("限售股")) {
            Util.setVisible(llReleaseDate, llWhetherHaveCompensationAgreement);
        } else {
            Util.setGone(llReleaseDate, llWhetherHaveCompensationAgreement);
        }
    }

    /**
     * Fills the form and prepares the sheet. It must run after readIntentExtras and initData,
     * since it reads detail, the option arrays, selectedOptions and optionLayouts.
     */
    private void initViews() {
        fivWhetherChangeToTrustship.getToggleButton().initStatus();
        fivWhetherForceNotary.getToggleButton().initStatus();
        fivWhetherHaveCompensationAgreement.getToggleButton().initStatus();
        fivWhetherNeedBridge.getToggleButton().initStatus();
        fivWhetherTobeShareHolder.getToggleButton().initStatus();
        fivListcoCode.setText(listcoCode);
        fivListcoName.setText(listcoName);
        fivListcoIndustry.setText(listcoIndustry);
        //备注
        fivRemark.setNeedCheck(false);
        // The sheet layout is inflated with bottomSheet as its parent for layout parameters but
        // not attached (false); showWithSheetView attaches it when the sheet is shown.
        shareHolderSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_sp_shareholdertype, bottomSheet, false);
        LinearLayout llFirst = (LinearLayout) shareHolderSheetView.findViewById(R.id.llFirst);
        LinearLayout llSecond = (LinearLayout) shareHolderSheetView.findViewById(R.id.llSecond);
        LinearLayout llThird = (LinearLayout) shareHolderSheetView.findViewById(R.id.llThird);
        LinearLayout llForth = (LinearLayout) shareHolderSheetView.findViewById(R.id.llForth);
        singleTypeText = (TextView) shareHolderSheetView.findViewById(R.id.tvAgencyTypeSingle);
        agencyTypeText = (TextView) shareHolderSheetView.findViewById(R.id.tvAgencyTypeAgency);
        cancelText = (TextView) shareHolderSheetView.findViewById(R.id.tvSelectShareHolderCancel);
        commitText = (TextView) shareHolderSheetView.findViewById(R.id.tvSelectShareHolderCommit);
        firstSelectText = (TextView) shareHolderSheetView.findViewById(R.id.tvFirstSelect);
        secondSelectText = (TextView) shareHolderSheetView.findViewById(R.id.tvSecondSelect);
        // Sheet rows and buttons report to this activity's onClick, alongside the form items
        // registered in setListen.
        Util.setOnClickListeners(this, llFirst, llSecond, llThird, llForth, agencyTypeText, singleTypeText);
        Util.setOnClickListeners(this, cancelText, commitText);

        // The order here defines sheet positions 0 to 3, as used by toggleOption, selectedOptions
        // and the child type arrays.
        optionLayouts.add(llFirst);
        optionLayouts.add(llSecond);
        optionLayouts.add(llThird);
        optionLayouts.add(llForth);


        if (detail != null) {
            //最低价
            lowerPrice = detail.lowerPrice;
            //质押类型
            if (detail.serviceType == 1 || detail.serviceType == 2) {
                // serviceType 1 maps to the first pledge type and 2 to the second. Any other value
                // leaves both the field and pledgeTypeIndex unset.
                fivPledgeType.setText(detail.serviceType == 1 ? pledgeTypes[0] : pledgeTypes[1]);
                pledgeTypeIndex = detail.serviceType == 1 ? 0 : 1;
            }
            //股东名称
            if (!UtilString.isEmpty(detail.shareholderName)) {
                fivShareHolderRealName.setText(detail.shareholderName);
                // Main financing is set here directly because the watcher that mirrors the
                // shareholder name is only added later, in setListen.
                fivMainFinancing.setText(detail.shareholderName);
            }
            //股东类型,机构/个人 限售股/流通股/董监高/外资身份/外籍身份/国有企业
            if (detail.shareholderFatherType > 0 && !UtilString.isEmpty(detail.shareholderChildType)) {
                // A father type equal to '1' selects individual; every other positive value is
                // taken as institution.
                shareholderTypeIndex = String.valueOf(detail.shareholderFatherType).equals(shareholderTypeCodes[0]) ? 0 : 1;
                String[] array = detail.shareholderChildType.split(",");
                for (String s : array) {
                    // Maps stored codes back to sheet positions: 1 to 4 drop by one, and 5 and 6
                    // drop by three. For example, institution '1,5' gives positions {0, 2}, shown
                    // as 限售股 and 外资身份. A part that fails to parse becomes 0 and is added as
                    // position 0.
                    int item = UtilString.parseInt(s, 0);
                    if (item > 0 && item <5) {
                        item -= 1;
                    }
                    if (item > 4) {
                        item -= 3;
                    }
                    selectedOptions.add(item);
                }
                // Repaints the sheet rows from the restored selection before the summary text is
                // built.
                refreshShareholderOptions();
                final String s = buildShareholderText();
                fivShareHolderType.setText(s);
                updateReleaseVisibility(s);
            }
            //是否大股东
            fivWhetherTobeShareHolder.getToggleButton().setToggleOff(detail.isBigHolder != 1);
            //股本数
            if (detail.pledgedStockAmount > 0) {
                // The pledged stock amount is rounded to two decimals for display.
                fivPledgeAmount.setText(String.valueOf(UtilString.round(detail.pledgedStockAmount, 2)));
            }
            //期望质押率
            if (detail.expectPledgedRateMin > 0 && detail.expectPledgedRateMax > 0) {
                fivPledgeRateIntent.setMinText(String.valueOf(detail.expectPledgedRateMin));
                fivPledgeRateIntent.setMaxText(String.valueOf(detail.expectPledgedRateMax));
            }
            //期望融资成本
            if (detail.expectFinancingCostMin > 0 && detail.expectFinancingCostMax > 0) {
                fivPledgeCostIntent.setMinText(String.valueOf(detail.expectFinancingCostMin));
                fivPledgeCostIntent.setMaxText(String.valueOf(detail.expectFinancingCostMax));
            }
            //期望融资期限
            periodIndex = findPeriodIndex(detail.dateExpectFinancingLimit + "个月");
            fivPledgePeriodIntent.setText(periodOptions[periodIndex]);

            //资金用途
            if (!UtilString.isEmpty(detail.fundUsage)) {
                fivMoneyUsing.setText(detail.fundUsage);
            }
            //是否同意强制公证
            fivWhetherForceNotary.getToggleButton().setToggleOff(detail.isAgreeForceFair != 1);
            //预计到账日
            if (!UtilString.isEmpty(detail.dateExpectGetMoney)) {
                // Stored dates are in 'yyyy-MM-dd' form. The item shows the 'yyyy年MM月dd日' form and
                // keeps the stored form as its request value, which is what submitRequirement
                // sends.
                final String s = UtilTime.convertDateFormatInverse(detail.dateExpectGetMoney, "yyyy-MM-dd", "yyyy年MM月dd日");
                fivFundToAccountIntent.setText(s);
                fivFundToAccountIntent.setRequestValue(detail.dateExpectGetMoney);
            }
            //是否需过桥
            if (detail.isNeedBridgeFund == 1) {
                // setToggleOff(false) turns the toggle on. The bridge row is shown directly here
                // because the toggle listener is not attached yet.
                fivWhetherNeedBridge.getToggleButton().setToggleOff(false);
                Util.setVisible(llBridgeMoney);
                fivBridgeMoney.setText(String.valueOf(detail.bridgeFund));
            } else {
                fivWhetherNeedBridge.getToggleButton().setToggleOff(true);
                Util.setGone(llBridgeMoney);
            }
            //解禁日
            if (!UtilString.isEmpty(detail.dateJiejin)) {
                final String s = UtilTime.convertDateFormatInverse(detail.dateJiejin, "yyyy-MM-dd", "yyyy年MM月dd日");
                fivReleaseDate.setText(s);
                fivReleaseDate.setRequestValue(detail.dateJiejin);
            }
            //持股总量
            if (detail.holdStockAmount > 0) {
                fivStockOwnTotal.setText(String.valueOf(detail.holdStockAmount));
            }
            //是否转托管
            fivWhetherChangeToTrustship.getToggleButton().setToggleOff(detail.isTuoguan != 1);
            //现主承销商
            if (!UtilString.isEmpty(detail.mainunderwriter)) {
                fivCurrentAgency.setText(detail.mainunderwriter);
            }
            //重点目标 质押率 成本 急需资金
            if (detail.financingPrefer > 0) {
                // financingPrefer is one-based: 1, 2 and 3 select the three priority labels. The
                // item is then disabled and made unclickable, so it can no longer open the dialog.
                fivFinancingPriority.setText(priorityOptions[detail.financingPrefer - 1]);
                fivFinancingPriority.setEnabled(false);
                fivFinancingPriority.setClickable(false);
            }
        }
    }


    /**
     * Today's date, captured in initData. month is zero-based, as Calendar returns it.
     */
    Calendar calendar;
    int year;
    int month;
    int day;
    //1 - 解禁日， 2 - 预计到账日
    private int datePickerTarget;
    /**
     * Reformatted copies of the picked dates, produced by UtilTime.reformatDate. submitRequirement
     * sends the items' request values rather than these fields.
     */
    private String fundDateValue;
    private String releaseDateValue;

    /**
     * Writes the picked date to the field that datePickerTarget selects, both as display text and
     * as the request value.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. The text is then re-rendered through
        // convertDateFormat using the 'yyyy年MM月dd日' pattern for both parsing and output.
        final String originDate = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
        String newDate = UtilTime.convertDateFormat(originDate, "yyyy年MM月dd日", "yyyy年MM月dd日");
        if (datePickerTarget == 2) {
            fivFundToAccountIntent.setText(newDate);
            // The request value is not zero-padded: month index 2 and day 5 end the string with
            // '-3-5'.
            fivFundToAccountIntent.setRequestValue(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
            fundDateValue = UtilTime.reformatDate(newDate);
        } else if (datePickerTarget == 1) {
            fivReleaseDate.setText(newDate);
            fivReleaseDate.setRequestValue(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
            releaseDateValue = UtilTime.reformatDate(newDate);
        }
    }

    /**
     * Order matters here. Views must be bound before anything touches them, extras and option
     * tables must be ready before initViews fills the form, and listeners come last so pre-filling
     * does not fire them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_sp_modify, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("修改项目");
        readIntentExtras();
        initData();
        initViews();
        setListen();
    }

    /**
     * Recomputes both ends of the expected pledge money from the rate range, the pledged stock
     * amount and lowerPrice. Blank or invalid inputs parse as 0, and the result is shown as
     * 'min万元至max万元'. For example, rates 40 and 60 with amount 100 and lowerPrice 10 give
     * 40×100×10×0.01 = 400.0 and 600.0.
     */
    private void calculatePledgeMoney() {
        double minRate = UtilString.parseDouble(fivPledgeRateIntent.getMinText(), 0);
        double maxRate = UtilString.parseDouble(fivPledgeRateIntent.getMaxText(), 0);
        double pledgeAmount = UtilString.parseDouble(fivPledgeAmount.getText(), 0);
        //质押金额 = 质押率 * 质押股数 * lowerPrice * 0.01
        minMoney = UtilString.round(minRate * pledgeAmount * lowerPrice * 0.01, 2);
        maxMoney = UtilString.round(maxRate * pledgeAmount * lowerPrice * 0.01, 2);
        StringBuilder sb = new StringBuilder();
        String minMoneyStr = String.valueOf(minMoney) + "万元";
        String maxMoneyStr = String.valueOf(maxMoney) + "万元";
        sb.append(minMoneyStr + "至" + maxMoneyStr);
        // The text is left unchanged when either result is negative.
        if (minMoney >= 0 && maxMoney >= 0) {
            fivPledgeMoneyIntent.setText(sb.toString());
        }
    }

    /**
     * Registers click handlers, input limiters and the change listeners that keep dependent rows
     * in step with their inputs. onCreate calls this last.
     */
    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, tvCommit, fivPledgeType, fivShareHolderType, fivWhetherTobeShareHolder,
                fivPledgePeriodIntent, fivPledgeMoneyIntent, fivWhetherForceNotary, fivFundToAccountIntent,
                fivWhetherNeedBridge, fivReleaseDate, fivWhetherChangeToTrustship, fivWhetherHaveCompensationAgreement, fivFinancingPriority, fivRemark, fivCurrentAgency);

        UtilMethod.addTwoDecimalWatcher(fivPledgeAmount.getInputEditText(), 7);
        UtilMethod.addDecimalLimitWatcherStyled(fivPledgeCostIntent.getFristEditText(), 2, 1, false);
        UtilMethod.addDecimalLimitWatcherStyled(fivPledgeCostIntent.getSecondEditText(), 2, 1, false);
        UtilMethod.addTwoDecimalWatcher(fivStockOwnTotal.getInputEditText(), 7);
        UtilMethod.addTwoDecimalWatcher(fivStockOwnTotal.getInputEditText(), 7);
        UtilMethod.addTwoDecimalWatcher(fivBridgeMoney.getInputEditText(), 7);

        // After loading, the bridge row follows the toggle; initViews set it directly for the
        // pre-filled state.
        fivWhetherNeedBridge.getToggleButton().setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean toggleOn) {
                if (toggleOn) {
                    Util.setVisible(llBridgeMoney);
                }else {
                    Util.setGone(llBridgeMoney);
                }
            }
        });

        // The pledge money row appears only when both rate inputs are filled and the pledged
        // amount is non-empty. This listener and the amount watcher below check the same condition
        // from either side, so the order of typing does not matter.
        fivPledgeRateIntent.setOnTwoTextChangedListener(new FormItemView.OnTwoTextChangedListener() {
            @Override
            public void onValidityChanged(boolean hasEmpty) {
                if (!hasEmpty) {
                    if (!UtilString.isEmpty(fivPledgeAmount.getText())) {
                        Util.setVisible(llPledgeMoneyIntent);
                        calculatePledgeMoney();
                    }else {
                        Util.setGone(llPledgeMoneyIntent);
                    }
                }else {
                    Util.setGone(llPledgeMoneyIntent);
                }
            }
        });

        // Mirrors the rate listener, keyed on the amount text and asking the rate item whether
        // both of its inputs are valid.
        fivPledgeAmount.getInputEditText().addTextChangedListener(new LazyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                if (!UtilString.isEmpty(s.toString())){
                    if (fivPledgeRateIntent.isTwoInputValid()) {
                        Util.setVisible(llPledgeMoneyIntent);
                        calculatePledgeMoney();
                    }else {
                        Util.setGone(llPledgeMoneyIntent);
                    }
                }else {
                    Util.setGone(llPledgeMoneyIntent);
                }
            }
        });

        // The agency text cannot be typed into directly. Focus is disabled, and a tap on the inner
        // edit text opens MainAgencyInputActivity, the same as tapping the item.
        fivCurrentAgency.getInputEditText().setFocusable(false);
        fivCurrentAgency.getInputEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, MainAgencyInputActivity.class);
                startActivityForResultAndAnima(i, REQUEST_CODE_ACTIVITY_AGENCY_INPUT);
            }
        });

        //融资主体与股东名称同步
        fivShareHolderRealName.getInputEditText().addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (UtilString.isEmpty(s.toString())) {
                    fivMainFinancing.setText("");
                } else {
                    fivMainFinancing.setText(s.toString());
                }
            }
        });
    }

    /**
     * Builds the summary: '个人 - ' or '机构 - ', followed by the checked labels joined with commas in
     * the set's iteration order. For example, individual with {0, 2} gives '个人 - 限售股,董监高'. The
     * counter adds a comma after every item except the last.
     */
    private String buildShareholderText() {
        StringBuilder sb = new StringBuilder();
        sb.append((shareholderTypeIndex == 0 ? "个人 - " : "机构 - "));
        int index = 0;
        for (Integer i : selectedOptions) {
            sb.append((shareholderTypeIndex == 0 ? personalChildTypes[i] : institutionChildTypes[i]))
                    .append((index < selectedOptions.size() - 1) ? "," : "");
            index++;
        }
        return sb.toString();
    }

    /**
     * Sends the edited requirement. Callers must make sure pledgeTypeIndex and
     * shareholderTypeIndex are non-negative, as onClick does, because both index arrays directly
     * here.
     */
    private void submitRequirement() {
        Util.showLoadingDialog(this, false);
        String childShareholderType = "";
        // Child codes come from the list for the chosen father type and are joined by
        // UtilMethod.joinSelectedItems over selectedOptions.
        if (shareholderTypeCodes[shareholderTypeIndex].equals("1")) {
            childShareholderType = UtilMethod.joinSelectedItems(personalChildCodes, selectedOptions);
        } else {
            childShareholderType = UtilMethod.joinSelectedItems(institutionChildCodes, selectedOptions);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "gpzyRequirementUpdate.cmd");
        params.put("id", requirementId);
        // serviceType is one-based, the inverse of the mapping in initViews.
        params.put("serviceType", String.valueOf(pledgeTypeIndex + 1));
        params.put("shareholderName", fivShareHolderRealName.getText());
        params.put("shareholderFatherType", shareholderTypeCodes[shareholderTypeIndex]);
        params.put("shareholderChildType", childShareholderType);
        params.put("isBigHolder", fivWhetherTobeShareHolder.getSwitcherStatus() ? "1" : "0");
        params.put("pledgedStockAmount", fivPledgeAmount.getText());
        params.put("expectPledgedRateMin", fivPledgeRateIntent.getMinText());
        params.put("expectPledgedRateMax", fivPledgeRateIntent.getMaxText());
        params.put("expectFinancingCostMin", fivPledgeCostIntent.getMinText());
        params.put("expectFinancingCostMax", fivPledgeCostIntent.getMaxText());
        //以下两个参数计算得来
        calculatePledgeMoney();
        // The range is recomputed just before sending, so it matches the current inputs even if
        // the money row was hidden.
        params.put("expectMoneyMin", String.valueOf(minMoney));
        params.put("expectMoneyMax", String.valueOf(maxMoney));
        // Sends the bare month count: '18个月' becomes '18'.
        params.put("dateExpectFinancingLimit", fivPledgePeriodIntent.getText().replace("个月",""));
        params.put("fundUsage", fivMoneyUsing.getText());
        params.put("dateExpectGetMoney", fivFundToAccountIntent.getRequestValue());
        params.put("isNeedBridgeFund", fivWhetherNeedBridge.getSwitcherStatus() ? "1" : "0");
        params.put("holdStockAmount", fivStockOwnTotal.getText());
        params.put("isTuoguan", fivWhetherChangeToTrustship.getSwitcherStatus() ? "1" : "0");
        params.put("mainunderwriter", fivCurrentAgency.getText());
        if (remark != null) {
            params.put("remark", remark);
        }
        if (priorityIndex >= 0) {
            params.put("financingPrefer", String.valueOf(priorityIndex + 1));
        }

        // Financing entity and force-notary answers are sent only for off-exchange pledges (场外质押),
        // the same condition that shows their rows in the pledge type dialog.
        if (pledgeTypes[pledgeTypeIndex].equals("场外质押")) {
            params.put("financeEntity", fivMainFinancing.getText());
            params.put("isAgreeForceFair", fivWhetherForceNotary.getSwitcherStatus() ? "1" : "0");
        }
        // Release date and compensation are sent when the joined child codes contain '1', the
        // restricted-share code, as in '1,3'.
        if (!UtilString.isEmpty(childShareholderType) && childShareholderType.contains("1")) {
            params.put("dateJiejin", fivReleaseDate.getRequestValue());
            params.put("isPerformanceCompensation", fivWhetherHaveCompensationAgreement.getSwitcherStatus() ? "1" : "0");
        }
        // The bridge amount is sent only while the bridge toggle is on, matching the row's
        // visibility.
        if (fivWhetherNeedBridge.getSwitcherStatus()) {
            params.put("bridgeFund", fivBridgeMoney.getText());
        }
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
            @Override
            public void handleResult(Object o) {
                onResponse((Result) o);
            }

            public void onResponse(Result response) {
                stopDialogLoading();
                // result 1 counts as success; any other value toasts the server's message. This
                // listener closes the loading dialog first in both cases.
                if (response.result == 1) {
                    // On success, the positive button closes this screen. The negative button
                    // selects the first tab of MainTabActivity, starts it, and closes this screen
                    // with a slide-out animation.
                    showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功", "",
                            "查看项目", "返回首页", new DefaultAdapterPositiveNegativeMyDialog() {
                                @Override
                                public void onPositiveAction(View view, MyDialogFragment dialog) {
                                    dismissDialog(dialog);
                                    MySPModifyActivity.this.finish();
                                }

                                @Override
                                public void onNegativeAction(View view, MyDialogFragment dialog) {
                                    dismissDialog(dialog);
                                    MainTabActivity.getInstance().selectTab(0);
                                    Intent intent = new Intent(mContext, MainTabActivity.class);
                                    startActivity(intent);
                                    MySPModifyActivity.this.finish();
                                    MySPModifyActivity.this.overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                                }
                            });
                } else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Single-choice dialog that preselects the current pledge type, with nothing preselected at
     * -1. Choosing off-exchange shows the main financing and force-notary rows, and the other type
     * hides them.
     */
    private void showPledgeTypeDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("请选择质押类型")
                .setSingleChoiceItems(pledgeTypes, pledgeTypeIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pledgeTypeIndex = which;
                        fivPledgeType.setText(pledgeTypes[which]);
                        if (pledgeTypeIndex == UtilMethod.indexOfString(pledgeTypes, "场外质押")) {
                            Util.setVisible(llMainFinancing, llWhetherForceNotary);
                        } else {
                            Util.setGone(llMainFinancing, llWhetherForceNotary);
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Same pattern for the financing period; periodIndex keeps the choice, so the dialog reopens
     * on it.
     */
    private void showPeriodDialog() {

        new AlertDialog.Builder(mContext)
                .setTitle("请选择意向融资期限")
                .setSingleChoiceItems(periodOptions, periodIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        periodIndex = which;
                        fivPledgePeriodIntent.setText(periodOptions[which]);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Hides the keyboard, shows the reused sheet view, then repaints the rows from the current
     * selection.
     */
    private void showShareholderSheet() {
        Util.hideKeyboard(this);
        bottomSheet.showWithSheetView(shareHolderSheetView);
        refreshShareholderOptions();
    }

    /**
     * Repaints the sheet from shareholderTypeIndex and selectedOptions. It highlights the chosen
     * type tab, labels each row from the matching array and marks the checked rows. It then
     * re-enables every row and disables the partner of a checked 0 or 1. Before a type is chosen
     * it does nothing.
     */
    private void refreshShareholderOptions() {
        if (shareholderTypeIndex >= 0) {
            UtilMethod.setFollowTextColor(singleTypeText, shareholderTypeIndex == 0);
            UtilMethod.setFollowTextColor(agencyTypeText, shareholderTypeIndex == 1);
            for (int i = 0; i < optionLayouts.size(); i++) {
                final LinearLayout linearLayout = optionLayouts.get(i);
                linearLayout.setEnabled(true);
                linearLayout.setClickable(true);
                final View imageView = linearLayout.getChildAt(0);
                if (imageView instanceof ImageView) {
                    if (selectedOptions != null && (selectedOptions.contains(i))) {
                        ((ImageView) imageView).setImageResource(R.mipmap.img_filter_checked);
                    } else {
                        ((ImageView) imageView).setImageResource(R.mipmap.img_filter_notchecked);
                    }
                }
                final View textView = linearLayout.getChildAt(1);
                if (textView instanceof TextView) {
                    ((TextView) textView).setText((shareholderTypeIndex == 0) ? personalChildTypes[i] :
                            institutionChildTypes[i]);
                    if (selectedOptions != null && selectedOptions.contains(i)) {
                        UtilMethod.setFollowTextColor((TextView) textView, true);
                    } else {
                        UtilMethod.setFollowTextColor((TextView) textView, false);
                    }
                }
            }
            // With both 0 and 1 in the set, as stored codes can produce, only row 1 is locked,
            // because position 0 is checked first.
            if (selectedOptions.contains(0) || selectedOptions.contains(1)) {
                int theOne = -1;
                if (selectedOptions.contains(0)) {
                    theOne = 0;
                } else {
                    if (selectedOptions.contains(1))
                        theOne = 1;
                }
                if (theOne >= 0) {
                    LinearLayout linearLayout = optionLayouts.get(1 - theOne);
                    linearLayout.setEnabled(false);
                    linearLayout.setClickable(false);
                }
            }
        }
    }

    /**
     * Switching to individual discards every checked sub-type, because positions 2 and 3 carry
     * different labels and codes for the two father types.
     */
    private void selectIndividualType() {
        selectedOptions.clear();
        shareholderTypeIndex = 0;
        // Swaps the sheet's two hint texts: the first becomes invisible but keeps its space, and
        // the second appears.
        Util.setInvisible(firstSelectText);
        Util.setVisible(secondSelectText);
        UtilMethod.setFollowTextColor(singleTypeText, true);
        UtilMethod.setFollowTextColor(agencyTypeText, false);

        for (int i = 0; i < optionLayouts.size(); i++) {
            final LinearLayout linearLayout = optionLayouts.get(i);
            linearLayout.setEnabled(true);
            linearLayout.setClickable(true);
            final View imageView = linearLayout.getChildAt(0);
            if (imageView instanceof ImageView) {
                ((ImageView) imageView).setImageResource(R.mipmap.img_filter_notchecked);
            }
            final View textView = linearLayout.getChildAt(1);
            if (textView instanceof TextView) {
                ((TextView) textView).setText(personalChildTypes[i]);
                UtilMethod.setFollowTextColor((TextView) textView, false);
            }
        }
    }

    /**
     * Mirror of selectIndividualType for institution, using the institution labels.
     */
    private void selectInstitutionType() {
        selectedOptions.clear();
        shareholderTypeIndex = 1;
        Util.setInvisible(firstSelectText);
        Util.setVisible(secondSelectText);
        UtilMethod.setFollowTextColor(agencyTypeText, true);
        UtilMethod.setFollowTextColor(singleTypeText, false);
        for (int i = 0; i < optionLayouts.size(); i++) {
            final LinearLayout linearLayout = optionLayouts.get(i);
            linearLayout.setEnabled(true);
            linearLayout.setClickable(true);
            final View imageView = linearLayout.getChildAt(0);
            if (imageView instanceof ImageView) {
                ((ImageView) imageView).setImageResource(R.mipmap.img_filter_notchecked);
            }
            final View textView = linearLayout.getChildAt(1);
            if (textView instanceof TextView) {
                ((TextView) textView).setText(institutionChildTypes[i]);
                UtilMethod.setFollowTextColor((TextView) textView, false);
            }
        }
    }

    /**
     * The choice is stored zero-based here, and submitRequirement sends it as priorityIndex + 1.
     */
    private void showPriorityDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("请选择融资侧重点")
                .setSingleChoiceItems(priorityOptions, priorityIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        priorityIndex = which;
                        fivFinancingPriority.setText(priorityOptions[which]);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Single dispatcher for every registered click: the form items, the sheet rows and buttons,
     * and the submit button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCommit:
                // Submit checks run in order, and the first failure toasts and stops with break. A
                // blank rate or cost parses as 0, so leaving both ends blank fails the min < max
                // check, since 0 >= 0.
                if (!UtilString.isEmpty(fivPledgeRateIntent.getMinText())) {
                    if (UtilString.parseDouble(fivPledgeRateIntent.getMinText(), 0) <= 0) {
                        toast("意向质押率输入有误，请重新输入");
                        break;
                    }
                }
                if (!UtilString.isEmpty(fivPledgeRateIntent.getMaxText())) {
                    // The pledge rate maximum must be below 100 and the financing cost maximum
                    // below 24. Each minimum must be above 0 when it is filled.
                    if (UtilString.parseDouble(fivPledgeRateIntent.getMaxText(), 0) >= 100) {
                        toast("意向质押率输入有误，请重新输入");
                        break;
                    }
                }
                if (UtilString.parseDouble(fivPledgeRateIntent.getMinText(), 0) >= UtilString.parseDouble(fivPledgeRateIntent.getMaxText(),0)) {
                    toast("意向质押率最低值需小于最高值");
                    break;
                }
                if (!UtilString.isEmpty(fivPledgeCostIntent.getMinText())) {
                    if (UtilString.parseDouble(fivPledgeCostIntent.getMinText(), 0) <= 0) {
                        toast("意向融资成本输入有误，请重新输入");
                        break;
                    }
                }
                if (!UtilString.isEmpty(fivPledgeCostIntent.getMaxText())) {
                    if (UtilString.parseDouble(fivPledgeCostIntent.getMaxText(), 0) >= 24) {
                        toast("意向融资成本输入有误，请重新输入");
                        break;
                    }
                }
                if (UtilString.parseDouble(fivPledgeCostIntent.getMinText(), 0) >= UtilString.parseDouble(fivPledgeCostIntent.getMaxText(),0)) {
                    toast("意向融资成本最低值需小于最高值");
                    break;
                }
                // Both type checks guard the array lookups in submitRequirement.
                if (pledgeTypeIndex < 0) {
                    toast("请选择质押类型");
                    break;
                }
                if (shareholderTypeIndex < 0) {
                    toast("请选择股东类型");
                    break;
                }
                submitRequirement();
                break;
            case R.id.fivRemark:
                Intent remarkIntent = new Intent(mContext, RemarkActivity.class);
                remarkIntent.putExtra("title", "备注");
                remarkIntent.putExtra("hint", "请输入备注信息");
                remarkIntent.putExtra("content", remark);
                startActivityForResult(remarkIntent, REQUEST_CODE_ACTIVITY_REMARK_RESULT);
                break;
            case R.id.llFirst:
                toggleOption(0);
                break;
            case R.id.llSecond:
                toggleOption(1);
                break;
            case R.id.llThird:
                toggleOption(2);
                break;
            case R.id.llForth:
                toggleOption(3);
                break;
            case R.id.fivPledgeType:
                showPledgeTypeDialog();
                break;
            case R.id.fivShareHolderType:
                showShareholderSheet();
                break;
            case R.id.fivPledgePeriodIntent:
                showPeriodDialog();
                break;
            case R.id.tvSelectShareHolderCancel:
                // Cancel only closes the sheet; choices made in it remain in selectedOptions and
                // shareholderTypeIndex.
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.tvSelectShareHolderCommit:
                // Confirm requires a father type and at least one sub-type. It then closes the
                // sheet, writes the summary and updates the restricted-share rows.
                if (shareholderTypeIndex >= 0 && selectedOptions.size() > 0) {
                    final String text = buildShareholderText();
                    bottomSheet.dismissSheet();
                    fivShareHolderType.setText(text);
                    updateReleaseVisibility(text);
                } else {
                    toast("请选择股东类型");
                }
                break;
            case R.id.tvAgencyTypeSingle:
                selectIndividualType();
                break;
            case R.id.tvAgencyTypeAgency:
                selectInstitutionType();
                break;
            case R.id.fivFundToAccountIntent:
                showDatePicker(2);
                break;
            case R.id.fivReleaseDate:
                showDatePicker(1);
                break;
            // Opens the same activity as the inner edit text's listener registered in setListen.
            case R.id.fivCurrentAgency:
                Intent agencyIntent = new Intent(mContext, MainAgencyInputActivity.class);
                startActivityForResultAndAnima(agencyIntent, REQUEST_CODE_ACTIVITY_AGENCY_INPUT);
                break;
            case R.id.fivFinancingPriority:
                showPriorityDialog();
                break;
        }
    }
}
