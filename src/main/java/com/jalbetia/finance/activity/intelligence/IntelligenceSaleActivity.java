/*
 * Lets the user pick a listed stock and an optional quote date, then asks the server whether
 * agency recommendations exist for it. Tapping the name row starts DxzfSingleDesSearchActivity
 * with request code 1001. onActivityResult stores the returned code and name, and the date field
 * opens a DatePickerDialog whose choice onDateSet writes back. Commit checks that a code was
 * chosen, then sends queryFundCompanyPoint.cmd. A result of 1 opens AgencyRecommendActivity with
 * the same code and date; any other result shows a dialog offering to contact service.
 */
package com.jalbetia.finance.activity.intelligence;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DxzfSingleDesSearchActivity;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.model.dxzf.AgencyRecommend;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

//定增智能工具
public class IntelligenceSaleActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.ivHeaderIcon)
    ImageView ivHeaderIcon;
    @Bind(R.id.tvHeader)
    TextView tvHeader;
    @Bind(R.id.llHeaderBanner)
    RelativeLayout llHeaderBanner;
    @Bind(R.id.tvListcoName)
    TextView tvListcoName;
    @Bind(R.id.tvListcoCode)
    TextView tvListcoCode;
    @Bind(R.id.fivQuoteTime)
    FormItemView fivQuoteTime;
    @Bind(R.id.svContainer)
    ScrollView svContainer;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.rlContainer)
    RelativeLayout rlContainer;
    @Bind(R.id.llListcoName)
    LinearLayout llListcoName;
    @Bind(R.id.tvDxzfTip)
    TextView tvDxzfTip;


    private String listcoName;
    private String listcoCode;
    /**
     * Today's date, captured once in init. month is zero-based, as Calendar returns it, and these
     * values seed the picker and fix its minimum and maximum dates.
     */
    int year, month, day;
    Calendar calendar;

    @Override
    protected void init() {
        super.init();

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The label is built from HTML so that the optional marker after the field name is drawn
        // in grey (#7e8694).
        fivQuoteTime.getKeyTextView().setText(
                Html.fromHtml("报价时间<font color='#7e8694'>(选填)</font>"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return is handled, so backing out of the search keeps the earlier
        // selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code used when the search screen is started from
                // llListcoName.
                case 1001:
                    Util.setVisible(tvDxzfTip);
                    listcoCode = data.getStringExtra("listcoCode");
                    listcoName = data.getStringExtra("listcoName");
                    // The code is shown in brackets, so a returned code X reads "[X]". Size and
                    // colour are then switched to mark it as chosen.
                    tvListcoCode.setText("[" + listcoCode + "]");
                    tvListcoName.setText(listcoName);
                    tvListcoCode.setTextSize(14.0f);
                    tvListcoCode.setTextColor(Color.parseColor("#5977a8"));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //返回
            case R.id.ivClose:
                exit();
                break;
            //提交
            case R.id.tvCommit:
                // isStockSelected shows a toast and blocks the request while no code has been
                // returned from the search.
                if (isStockSelected()) {
                    queryAgencyRecommend();
                }
                break;
            //选择时间
            case R.id.fivQuoteTime:
                Util.hideKeyboard(IntelligenceSaleActivity.this);
                int pickerYear = year;
                int pickerMonth = month;
                int pickerDay = day;
                // If a date is already filled in, the picker opens on that date. Otherwise it
                // opens one day after today.
                String strTime = fivQuoteTime.getText();

                if (!UtilString.isEmpty(strTime)) {
                    Calendar chosen = UtilTime.parseCalendar(strTime, "");
                    pickerYear = chosen.get(Calendar.YEAR);
                    pickerMonth = chosen.get(Calendar.MONTH);
                    pickerDay = chosen.get(Calendar.DAY_OF_MONTH);
                } else {
                    pickerDay += 1;//明天
                }

                DatePickerDialog pickerDialog = new DatePickerDialog(mContext,
                        IntelligenceSaleActivity.this, pickerYear, pickerMonth, pickerDay);
                DatePicker datePicker = pickerDialog.getDatePicker();
                // month + 1 turns Calendar's zero-based month into a calendar month, so index 2
                // becomes 3. The minimum selectable date is today.
                long limitMillis = UtilTime.parseLongTime(year + "-" + (month + 1) + "-" + day);
                datePicker.setMinDate(limitMillis);

                // The maximum is the same day and month twenty years ahead. Both limits are built
                // from the captured fields, not the current picker value.
                limitMillis = UtilTime.parseLongTime((year + 20) + "-" + (month + 1) + "-" + day);
                datePicker.setMaxDate(limitMillis);
                pickerDialog.show();
                break;
            // 定增选股
            case R.id.llListcoName:
                Intent intent = new Intent(this, DxzfSingleDesSearchActivity.class);
                // Request code 1001 routes the search screen's result to the case handled in
                // onActivityResult.
                startActivityForResultAndAnima(intent, 1001);
                break;
        }
    }
    /**
     * 检查是否已选择股票
     */
    private boolean isStockSelected() {
        boolean result = true;
        if (UtilString.isEmpty(listcoCode)) {
            toast("请选择股票");
            result = false;
        }
        return result;
    }

    /**
     * 查询机构推荐
     */
    private void queryAgencyRecommend() {
        // The dialog and isLoading flag stay set until handleResult clears them. Failures go to
        // MyDefaultErrorListener instead.
        Util.showLoadingDialog(this, false);
        isLoading = true;
        Map<String, String> params = new HashMap<>();
        params.put("listcoCode", listcoCode);
        // May be empty because the quote date is optional. The same text is later forwarded to
        // AgencyRecommendActivity.
        params.put("quotesTime", fivQuoteTime.getText());
        params.put("companyType", "1");
        params.put("sortTyep", "1");
        // Always asks for the first page only, sized by UtilVars.pageSize. Its contents are used
        // just to decide which branch runs.
        params.put("pageNo", String.valueOf(1));
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put(HttpApi.commandKey, "queryFundCompanyPoint.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener<AgencyRecommend>(
                params, AgencyRecommend.class) {
            @Override
            public void handleResult(AgencyRecommend response) {
                Util.postDialogUpdate();
                isLoading = false;
                // No "position" extra is added, so AgencyRecommendActivity opens on its first tab,
                // and its fragments rerun the query for each type.
                if (response.result == 1) {
                    Intent intent = new Intent(mContext, AgencyRecommendActivity.class);

                    intent.putExtra("code", listcoCode);
                    intent.putExtra("quoteTime", fivQuoteTime.getText());
                    startActivityForAnima(intent);
                } else {
                    // Positive button dismisses and calls UtilIntent.callService; negative only
                    // dismisses.
                    showMyDialogSuccess(R.layout.dialog_title_msg_positive, "无该定增项目", "抱歉，暂时查不到您输入的定增项目"
                            + "\n\n" + "您可以联系小安补全该定增信息", "联系小安", "取消",
                        new InterfaceDialogClickListener() {
                            @Override
                            public void onPositiveClick(View v, MyDialogFragment dialog) {
                                dialog.dismiss();
                                UtilIntent.callService(mContext);
                            }

                            @Override
                            public void onNegativeClick(View v, MyDialogFragment dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNeutralClick(View v, MyDialogFragment dialog) {
                            }
                        });
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_intelligence_sale, LAYOUT_TYPE_NORMAL);
        // Has to follow setView so the views exist to bind, and precede init, which writes to
        // fivQuoteTime.
        ButterKnife.bind(this);
        init();
        // Listeners are attached after binding because these fields are null until
        // ButterKnife.bind fills them.
        Util.setOnClickListeners(this, ivClose, tvCommit, fivQuoteTime, llListcoName);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the + 1. The unpadded string is passed through
        // convertDateFormat with yyyy-MM-dd as both input and output pattern before being shown.
        String time = UtilTime.convertDateFormat((year) + "-" + (monthOfYear + 1) + "-" + dayOfMonth,
            "yyyy-MM-dd", "yyyy-MM-dd");
        fivQuoteTime.setText(time);
    }
}
