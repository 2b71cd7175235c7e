/*
 * Lets a user forecast a date for a listed company's event and send it to the server. Type 3
 * forecasts a quote date and may stake points, and type 1 forecasts a roadshow date with a region
 * and street address. onCreate binds the views, initData hides the section the type does not use,
 * and then the clicks are wired. Picking a date fills forecastDate and dayDifference, and a region
 * comes back through onActivityResult under request code 401. Commit runs validateInput and then
 * submitForecast, and a successful reply finishes the screen with RESULT_OK.
 */
package com.jalbetia.finance.activity.dxzf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.me.MeRegionActivity;
import com.jalbetia.finance.activity.tool.RoadshowBrowserActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.dxzf.UserConditionEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Calendar;
import java.util.HashMap;

public class PreClaimTimeActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {


    @Bind(R.id.tvDistrictTip)
    TextView tvDistrictTip;
    @Bind(R.id.ivDistrictArrowRight)
    ImageView ivDistrictArrowRight;
    @Bind(R.id.tvDistrictValue)
    TextView tvDistrictValue;
    @Bind(R.id.rlDistrictInfo)
    RelativeLayout rlDistrictInfo;
    @Bind(R.id.llRoadshowContainer)
    LinearLayout llRoadshowContainer;
    @Bind(R.id.tvPreTip)
    TextView tvPreTip;
    @Bind(R.id.tvListcoName)
    TextView tvListcoName;
    @Bind(R.id.tvListcoCode)
    TextView tvListcoCode;
    @Bind(R.id.ivArrowRight)
    ImageView ivArrowRight;
    @Bind(R.id.tvPreClaimTime)
    TextView tvPreClaimTime;
    @Bind(R.id.rlPreClaimData)
    RelativeLayout rlPreClaimData;
    @Bind(R.id.tvCheckRules)
    TextView tvCheckRules;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.etPointUse)
    EditText etPointUse;
    @Bind(R.id.etAddress)
    EditText etAddress;
    @Bind(R.id.tvRemainPoint)
    TextView tvRemainPoint;
    @Bind(R.id.llQuoteContainer)
    LinearLayout llQuoteContainer;
    /**
     * Snapshot taken when initData ran. The three opening fields below hold its year, zero-based
     * month and day, and act as "today" for the picker bounds and for the day difference.
     */
    Calendar calendar;
    int openingYear;
    int openingMonth;
    int openingDay;
    /**
     * Read from the "type" extra. 3 and 1 select the quote or roadshow flow, while any other value
     * hides neither section and sends no type-specific parameters.
     */
    private int forecastType;
    private int remainPoint;
    /**
     * The chosen date in the form sent to the server. It stays null until onDateSet runs, and
     * validateInput relies on that to demand a date.
     */
    private String forecastDate;
    private String dxzfId;
    private String provinceCode;
    private String cityCode;
    private String ruleUrl;
    private String districtName;
    /**
     * The selected date minus the opening date, both from parseLongTime, compared against a week
     * in milliseconds. Zero means the chosen day is the opening day.
     */
    private long dayDifference;
    /**
     * Optional texts for the points hint and the range errors. When this is absent, the built-in
     * messages are used.
     */
    private UserConditionEntity userCondition;
    /**
     * The points text as last validated. It is null whenever the quote section is hidden, and it
     * is still sent as the integral parameter in that state.
     */
    private String pointUse;

    /**
     * The order matters: the views must be bound before initData writes to them, and listeners are
     * added last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_preclaim_time, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        initData();
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, tvPreClaimTime, tvCancel, tvCommit, tvCheckRules, tvDistrictValue);
    }

    /**
     * Reads the intent extras and shapes the screen for the forecast type. For type 3 the roadshow
     * section is hidden. The points hint is userCondition.inputMsg when the "bundle" extra carried
     * a condition; otherwise it is a built-in text naming the range from 10 up to remainPoint, for
     * example 10 to 250 when 250 points are held. For type 1 the quote section is hidden instead.
     */
    private void initData() {
        calendar = Calendar.getInstance();
        openingYear = calendar.get(Calendar.YEAR);
        openingMonth = calendar.get(Calendar.MONTH);
        openingDay = calendar.get(Calendar.DAY_OF_MONTH);

        dxzfId = getIntent().getStringExtra("id");
        String listcoCode = getIntent().getStringExtra("code");
        String listcoName = getIntent().getStringExtra("name");
        tvListcoCode.setText("[" + listcoCode + "]");
        tvListcoName.setText(listcoName);

        forecastType = getIntent().getIntExtra("type", 0);
        if (forecastType == 3) {
            Util.setGone(llRoadshowContainer);
            setHeaderBar("预测报价时间");
            remainPoint = getIntent().getIntExtra("remainPoint", 0);
            tvRemainPoint.setText(String.valueOf(remainPoint));
            ruleUrl = getIntent().getStringExtra("ruleUrl");
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (null != bundle) {
                userCondition = (UserConditionEntity) bundle.getSerializable("userCondition");
            }
            String hint = userCondition == null ? "请输入 10 ~ " + String.valueOf(remainPoint) + " 之间的积分" : userCondition.inputMsg;
            etPointUse.setHint(hint);
        } else if (forecastType == 1) {
            Util.setGone(llQuoteContainer);
            setHeaderBar("预测路演时间");
        }
    }

    /**
     * Recomputes dayDifference from the opening date and the picked date, each written as
     * year-month-day with the zero-based month raised by one. For type 3 it also toggles the quote
     * section. For example, opened on day 10, picking day 17 of the same month gives 604,800,000
     * ms, which reaches the week threshold and shows the points input, while day 16 gives
     * 518,400,000 and hides it.
     */
    private void updateDayDifference(int year, int month, int dayOfMonth) {
        long currentDate = UtilTime.parseLongTime(openingYear + "-" + (openingMonth + 1) + "-" + openingDay);
        long selectedDate = UtilTime.parseLongTime(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(dayOfMonth));
        UtilLog.logError("current", String.valueOf(openingYear) + "-" + String.valueOf(openingMonth + 1) + "-" + String.valueOf(openingDay));
        UtilLog.logError("selected", String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(dayOfMonth));
        dayDifference = selectedDate - currentDate;
        if (forecastType == 3) {
            // the points input is only offered for dates at least a week ahead
            if (dayDifference >= 7 * 24 * 3600 * 1000) {
                Util.setVisible(new View[]{llQuoteContainer});
            } else {
                Util.setGone(llQuoteContainer);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvCheckRules:
                MobEvent.trackEvent(dxzfId, 125);
                Intent intent = new Intent(mContext, RoadshowBrowserActivity.class);
                intent.putExtra("URL", ruleUrl);
                startActivityForAnima(intent);
                break;
            case R.id.tvPreClaimTime: {
                Util.hideKeyboard(this);

                int year, month, day;
                String preClaimTime = tvPreClaimTime.getText().toString().trim();
                // Reopens the picker on the date already shown in the label. With an empty label
                // it starts on the day after opening.
                if (!UtilString.isEmpty(preClaimTime)) {
                    Calendar calendar = UtilTime.parseCalendar(preClaimTime, "");
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    year = openingYear;
                    month = openingMonth;
                    day = openingDay + 1;
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, this, year,
                        month, day);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // Limits the choice to the opening day through the same day twenty years later.
                datePicker.setMinDate(UtilTime.parseLongTime(openingYear + "-" + (openingMonth + 1) + "-" + openingDay));
                datePicker.setMaxDate(UtilTime.parseLongTime((openingYear + 20) + "-" + (openingMonth + 1) + "-" + openingDay));
                datePickerDialog.show();
                break; }
            case R.id.tvCommit:
                validateInput();
                break;
            case R.id.tvDistrictValue:
                // Opens the region list at its first level. 401 is the request code that
                // onActivityResult checks for the returned region.
                startActivityForResultAndAnima(new Intent(mContext, MeRegionActivity.class).putExtra("from", "roadshow").putExtra("type", MeRegionActivity.MeRegionType.first_level), 401);
                break;
        }
    }

    /**
     * Checks the form before sending, and a missing date stops with a prompt. In the quote section
     * only a positive parsed amount is range-checked. With 250 points held, 5 is refused as under
     * 10, 300 is refused as too high, and 10 to 250 passes, while an amount that parses to zero
     * skips both checks. In the roadshow section a region and a non-empty address are required.
     */
    private void validateInput() {
        if (UtilString.isEmpty(forecastDate)) {
            toast("请选择报价时间");
        } else {
            // Reset on every attempt, so an amount typed while the section was visible is not sent
            // after a later date hid it.
            pointUse = null;
            if (llQuoteContainer.getVisibility() == View.VISIBLE) {
                pointUse = etPointUse.getText().toString();
                if (!UtilString.isEmpty(pointUse)) {
                    pointUse = pointUse.trim();
                }
                int point = UtilString.parseInt(pointUse, 0);
                if (point > 0) {
                    if (point < 10) {
                        toast(userCondition == null ? "竞猜积分不能少于10分" : userCondition.minLimMsg);
                        return;
                    }
                    if (point > remainPoint) {
                        toast(userCondition == null ? "竞猜积分不能高于您所持有的积分" : userCondition.mxLimMsg);
                        return;
                    }
                }
            }
            // Visibility decides whether these checks run. Type 3 hides this container, so only
            // the other types reach them.
            if (llRoadshowContainer.getVisibility() == View.VISIBLE) {
                if (UtilString.isEmpty(districtName)) {
                    toast("请选择路演地点");
                    return;
                }
                if (UtilString.isEmpty(etAddress.getText().toString())) {
                    toast("请填写详细地址");
                    return;
                }
            }
            // This is only reached after a date was picked, so zero here means that date is the
            // opening day. The positive button is the only path to submitting in that case.
            if (dayDifference == 0) {
                showMyDialogSuccess(R.layout.dialog_title_msg_positive, "",
                        "您确定当前日期为报价时间吗？", "确定", "取消", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onNegativeClick(View v, MyDialogFragment dialog) {
                                super.onNegativeClick(v, dialog);
                            }

                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialog) {
                                dialog.dismiss();
                                submitForecast();
                            }
                        });
            } else {
                submitForecast();
            }
        }
    }

    /**
     * Shows a loading dialog and posts the forecast command without cache. Every request carries
     * the record id, type and date. Type 3 adds the points text, and type 1 adds the trimmed
     * address plus the province and city codes from the region result.
     */
    private void submitForecast() {
        Util.showLoadingDialog(this, false);

        HashMap<String, String> defaultRequestParam = new HashMap<>();
        defaultRequestParam.put(HttpApi.commandKey, "dxzfForecastRoadAndQuote.cmd");
        defaultRequestParam.put("dxzfId", dxzfId);
        defaultRequestParam.put("type", String.valueOf(forecastType));
        defaultRequestParam.put("forecastDate", forecastDate);
        if (forecastType == 3) {
            defaultRequestParam.put("integral", pointUse);
        } else if (forecastType == 1) {
            defaultRequestParam.put("address", etAddress.getText().toString().trim());
            defaultRequestParam.put("provinceCode", provinceCode);
            defaultRequestParam.put("cityCode", cityCode);
        }
        HttpApi.requestWithoutCache(defaultRequestParam, new MySuccessListener(defaultRequestParam, Result.class) {
            @Override
            public void handleResult(Object result) {
                onResponse((Result) result);
            }

            public void onResponse(Result response) {
                // Called before the result check, so it runs for success, failure and a null
                // response alike. A null response shows nothing else.
                Util.postDialogUpdate();
                if (null != response) {
                    // A result of 1 ends the screen and passes RESULT_OK with forecast=true back
                    // to the caller. Any other result shows the server's message and keeps the
                    // screen open.
                    if (response.result == 1) {
                        PreClaimTimeActivity.this.toast("预测成功");
                        Intent intent = new Intent();
                        intent.putExtra("forecast", true);
                        PreClaimTimeActivity.this.setResult(RESULT_OK, intent);
                        PreClaimTimeActivity.this.finish();
                    } else {
                        Util.showToast(PreClaimTimeActivity.this.mContext, response.message);
                    }
                }
            }

        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Takes the region picked for request 401. Province and city are joined with a space, so both
     * together yield "province city" and a province alone yields just its name. districtName and
     * the label change only when that text is non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UtilLog.logError("resultCode", "requestCode: " + String.valueOf(requestCode) + ", resultCode: " + String.valueOf(resultCode));
        if (resultCode == RESULT_OK && requestCode == 401) {
            if (null != data) {
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                StringBuilder stringBuilder = new StringBuilder();
                if (!UtilString.isEmpty(province)) {
                    stringBuilder.append(province);
                }
                if (!UtilString.isEmpty(city)) {
                    stringBuilder.append(" " + city);
                }
                if (!UtilString.isEmpty(stringBuilder.toString())) {
                    districtName = stringBuilder.toString().trim();
                    tvDistrictValue.setText(stringBuilder.toString().trim());
                }
                // The codes are stored even when the names were empty, and an absent extra becomes
                // the text "0".
                provinceCode = String.valueOf(data.getLongExtra("provinceCode", 0L));
                cityCode = String.valueOf(data.getLongExtra("cityCode", 0L));
            }
        }
    }

    /**
     * Runs when the picker confirms a date. The label text is built from the year, the one-based
     * month and the day, and updateDayDifference toggles the quote section. forecastDate is then
     * derived from that same text through reformatDate. The label is also what the next date tap
     * parses to reopen the picker.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String displayDate = UtilTime.convertDateFormat(year + "年" + (month + 1) + "月" + dayOfMonth + "日", "yyyy年MM月dd日", "yyyy年MM月dd日");
        updateDayDifference(year, month, dayOfMonth);
        tvPreClaimTime.setText(displayDate);
        forecastDate = UtilTime.reformatDate(displayDate);
    }
}
