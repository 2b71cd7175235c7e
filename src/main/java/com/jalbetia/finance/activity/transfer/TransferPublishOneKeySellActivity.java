/*
 * Edits and submits a share transfer listing, prefilled from a TransferItem passed in the intent.
 * init binds the views, installs the listeners and the transfer type sheet, then calls
 * requestSummary, whose response flows into showSummary to fill the code, name, industry, price,
 * amount, limit date, type and memo. While the user edits, codeWatcher fetches code suggestions
 * into four parallel arrays that the item-click handler reads by position, and the radio group
 * listener swaps the price field between per-mode caches as priceType changes. submitPublish
 * validates the fields in order, posts them as transferPost.cmd and, on success, offers a dialog
 * that returns to the main tabs.
 */
package com.jalbetia.finance.activity.transfer;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.Configuration;
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.model.transfer.TransferSummary;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.TransferTypeLL;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements OnDateSetListener so the DatePickerDialog built in onClick reports back to onDateSet,
 * and OnClickListener so setListen can register this activity for the date, type and remark rows
 * and the submit button.
 */
public class TransferPublishOneKeySellActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * The fields below are filled by the ViewBinder and stay null until ButterKnife.bind runs in
     * init; they must not be private, because the binder assigns them directly.
     */
    @Bind(R.id.tvauto_publish_code)
    AutoCompleteTextView tvautoPublishCode;
    @Bind(R.id.tv_publish_name)
    TextView tvPublishName;
    @Bind(R.id.rl_publish_name)
    RelativeLayout rlPublishName;
    @Bind(R.id.tv_publish_industry)
    TextView tvPublishIndustry;
    @Bind(R.id.rl_publish_industry)
    RelativeLayout rlPublishIndustry;
    @Bind(R.id.rg_publishBuyPrice)
    RadioGroup rgPublishBuyPrice;
    @Bind(R.id.rb_publishBuyAbsolutePrice)
    RadioButton rb_publishBuyAbsolutePrice;//绝对价格
    @Bind(R.id.rb_publishBuyRelativePrice)
    RadioButton rb_publishBuyRelativePrice;//相对价格
    @Bind(R.id.rb_publishBuySecretPrice)
    RadioButton rb_publishBuySecretPrice;//保密价格
    @Bind(R.id.iv_publishBuyLineCheck)
    ImageView ivPublishBuyLineCheck;
    @Bind(R.id.iv_publishBuyLine1)
    ImageView ivPublishBuyLine1;
    @Bind(R.id.iv_publishBuyLine2)
    ImageView ivPublishBuyLine2;
    @Bind(R.id.et_publishBuyPrice)
    EditText etPublishBuyPrice;
    @Bind(R.id.tv_publishBuyPirceType)
    TextView tvPublishBuyPirceType;
    @Bind(R.id.rl_publish_buy_price)
    RelativeLayout rlPublishBuyPrice;
    @Bind(R.id.et_publishBuyAmount)
    EditText etPublishBuyAmount;
    @Bind(R.id.tv_publishAvailTime)
    TextView tvPublishAvailTime;
    @Bind(R.id.rl_publish_availTime)
    RelativeLayout rlPublishAvailTime;
    @Bind(R.id.tv_publish_Remark)
    TextView tv_publish_Remark;


    @Bind(R.id.view_publish_code_line)
    View viewPublishCodeLine;
    @Bind(R.id.rl_publish_remark)
    RelativeLayout rlPublishRemark;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    @Bind(R.id.rlPublishType)
    RelativeLayout rlPublishType;
    @Bind(R.id.tvPublishType)
    TextView tvPublishType;

    /**
     * codeNames, shortNames, codes and industryNames are parallel: index i in each describes the
     * same suggestion, and codeNames is the adapter's data, so a drop-down position indexes all
     * four. All four are replaced together on each non-empty suggestion response.
     */
    private String[] codeNames;
    private String[] shortNames;//收集股票简称
    private String[] codes;//收集股票代码
    private String[] industryNames;//收集二级行业
    private TransferItem transferItem;

    /**
     * firstSuggestion lets the first suggestion response fill the adapter without opening the
     * list; suggestEnabled is cleared when a suggestion is picked, so the code that pick writes
     * does not ask for suggestions again.
     */
    private boolean firstSuggestion = true;//第一次提示
    private boolean suggestEnabled = true;//是否允许请求新的提示，选择后此项禁止

    /**
     * priceType mirrors the checked radio button and decides which price parameter submitPublish
     * sends; each cache holds its mode's text while another mode is shown.
     */
    private int priceType = 0;//标示报价方式(0-绝对价格,1-相对价格,2-保密价格)
    private String absolutePriceCache = "";//绝对价格缓存
    private String relativePriceCache = "";//相对价格缓存

    private String mLimitDate;//解禁日期
    private BottomSheetLayout bottomSheetLayout;
    private TransferTypeLL transferTypeView;
    private String transferType;//转让类别

    /**
     * Captured once when the activity is created and used as today for the date picker's default
     * day and its bounds; these values do not change while the screen stays open.
     */
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(calendar.YEAR);
    int month = calendar.get(calendar.MONTH);
    int dayOfMonth = calendar.get(calendar.DAY_OF_MONTH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_transfer_publish, LAYOUT_TYPE_HEADER);
        RoadShowApp.requestSystemSettings();
        init();
    }

    /**
     * Runs after every change to the code field, including the setText calls in showSummary and in
     * the drop-down pick. A request goes out for 1 to 5 characters, which also re-enables
     * suggestions, and for exactly 6 only while suggestEnabled holds; empty text or more than 6
     * characters sends nothing. For example, picking a suggestion clears suggestEnabled and then
     * writes a 6-character code, which reaches this watcher without a request; deleting one
     * character back to 5 requests again and re-arms it.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        // One error listener is shared by every request this watcher sends.
        MyDefaultErrorListener errorListener = new MyDefaultErrorListener();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            UtilLog.logChunked(TAG, "after ---s:" + s);
            Map params = new TreeMap();
            params.put("keyword", s.toString());
            params.put(HttpApi.commandKey, "listcoSuggestion.cmd");

            MySuccessListener listener = new MySuccessListener(params, ListCodeSuggestion.class, true) {

                public void handleSuggestion(ListCodeSuggestion result) {
                    if (result != null && 1 == result.result) {

                        if (result.data == null) {
                            return;
                        }
                        List<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoList = result.data.listcoList;
                        if (listcoList == null || listcoList.size() <= 0) {
                            return;
                        }
                        // A null data block or an empty list returns above and leaves the previous
                        // arrays and adapter in place; otherwise all four arrays are rebuilt at
                        // the list's size. Each drop-down line is the short name followed by the
                        // code in brackets, and the industry text joins the first and third
                        // industry names with a hyphen.
                        codeNames = new String[listcoList.size()];
                        codes = new String[listcoList.size()];
                        shortNames = new String[listcoList.size()];
                        industryNames = new String[listcoList.size()];
                        for (int i = 0; i < listcoList.size(); i++) {
                            ListCodeSuggestion.DataEntity.ListcoListEntity listco = listcoList.get(i);
                            codeNames[i] = listco.shortName + " [" + listco.code + "]";
                            shortNames[i] = listco.shortName;
                            codes[i] = listco.code;
                            industryNames[i] = listco.industryName1 + "-" + listco.industryName3;
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.view_autocomplete_textview, codeNames);
                        tvautoPublishCode.setAdapter(adapter);
                        // The first response only installs the adapter with the list closed,
                        // because it can come from showSummary setting the loaded code rather than
                        // from typing; later responses open the list.
                        if (firstSuggestion) {
                            tvautoPublishCode.dismissDropDown();
                            firstSuggestion = false;
                        } else {
                            tvautoPublishCode.showDropDown();
                        }

                    }
                }

                @Override
                public void handleResult(Object result) {
                    handleSuggestion((ListCodeSuggestion) result);
                }
            };
            if (s.length() > 0 && s.length() < 6) {
                HttpApi.requestWithoutCache(params, listener, errorListener);
                suggestEnabled = true;
            } else if (s.length() > 0 && s.length() == 6 && suggestEnabled) {
                HttpApi.requestWithoutCache(params, listener, errorListener);
            }
        }
    };

    /**
     * Fills the form from transferItem and, where present, from the summary's transfer block; it
     * does nothing when transferItem is null. The code field is made non-focusable, so the code of
     * a loaded transfer cannot be retyped.
     */
    private void showSummary(TransferSummary result) {
        if (null != transferItem) {
            tvautoPublishCode.setTextColor(mContext.getResources().getColor(R.color.color_item_tip));//改变文字的颜色
            tvautoPublishCode.setText(transferItem.listcoCode);
            tvautoPublishCode.setFocusable(false);
            tvautoPublishCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tvPublishName.setText(transferItem.listcoName);
            // The industry line comes only from the summary, not from transferItem, so a missing
            // transfer block clears it.
            if (result != null && result.data != null && result.data.transfer != null) {
                tvPublishIndustry.setText(result.data.transfer.listcoIndustry1Name + "-" + result.data.transfer.listcoIndustry3Name);
            } else {
                tvPublishIndustry.setText("");
            }
            Util.setVisible(rlPublishName, rlPublishIndustry);
            // Status 30 shows the deal price and amount and forces the absolute mode; other
            // statuses restore the posted mode: 0 fills bidPrice, 1 fills bidDiscount and 2 leaves
            // the price field alone. setChecked comes before setText because, for the absolute and
            // relative buttons, the radio group listener overwrites the price field with that
            // mode's cache when it fires.
            if (transferItem.status == 30) {
                rb_publishBuyAbsolutePrice.setChecked(true);
                etPublishBuyPrice.setText(transferItem.dealPriceDisplay + "");
            } else {
                if (transferItem.priceType == 0) {
                    rb_publishBuyAbsolutePrice.setChecked(true);
                    etPublishBuyPrice.setText(transferItem.bidPrice + "");
                } else if (transferItem.priceType == 1) {
                    rb_publishBuyRelativePrice.setChecked(true);
                    etPublishBuyPrice.setText(transferItem.bidDiscount + "");
                } else if (transferItem.priceType == 2) {
                    rb_publishBuySecretPrice.setChecked(true);
                }
            }
            if (!UtilString.isEmpty(etPublishBuyPrice.getText().toString())) {
                etPublishBuyPrice.setSelection(etPublishBuyPrice.getText().toString().length());
            }
            if (transferItem.status == 30) {
                etPublishBuyAmount.setText(transferItem.dealAmountDisplay + "");
            } else {
                etPublishBuyAmount.setText(transferItem.bidAmount + "");
            }
            // Set directly because the check-change listener fires only when the checked button
            // actually changes, so it cannot be relied on to sync priceType; status 30 maps to 0
            // to match the absolute button checked above.
            priceType = transferItem.status == 30 ? 0 : transferItem.priceType;
            String limitDate = "";
            if (result != null && result.data != null && result.data.transfer != null) {
                limitDate = UtilTime.formatChineseDate(result.data.transfer.limitDate);
                Configuration configuration = mApp.getConfiguration();
                // When the configuration or its type set is absent the method returns here, so the
                // limit date, remark and submit text below are left as they were.
                if (configuration == null || configuration.transferTypeSet == null) {
                    return;
                }
                // Matches the summary's transferType against the configured type set; on a match
                // it shows the full label, stores the type for submitPublish and colours the
                // matching button. Buttons sit at even child indexes of transferTypeView, so entry
                // i is child i * 2. An empty type breaks out before any match.
                for (int i = 0; i < mApp.getConfiguration().transferTypeSet.size(); i++) {
                    if (UtilString.isEmpty(result.data.transfer.transferType)) {
                        break;
                    } else if (result.data.transfer.transferType.equals(mApp.getConfiguration().transferTypeSet.get(i).transferType)) {
                        tvPublishType.setText(mApp.getConfiguration().transferTypeSet.get(i).transferTypeFullDisplay);
                        transferType = mApp.getConfiguration().transferTypeSet.get(i).transferType;
                        ((Button) transferTypeView.getChildAt(i * 2)).setTextColor(mContext.getResources().getColor(R.color.c_base_theme_blue));
                    }
                }
            }
            tvPublishAvailTime.setText(limitDate);
            // mLimitDate is derived from the displayed Chinese-format date and is what
            // submitPublish checks for emptiness and sends as limitDate.
            mLimitDate = UtilTime.reformatDate(limitDate);
            tv_publish_Remark.setText(transferItem.memo);
            tv_publish.setText("提交");
        }
    }

    /**
     * Loads the summary for transferItem.transferId with transferSummary.cmd and shows the loading
     * dialog until the response or error arrives. A result code of 1 goes to showSummary. Any
     * other code shows the server's message, and a network error shows a generic toast; both leave
     * the form as init left it.
     */
    private void requestSummary() {
        showDialogLoading(true);
        request();
        Map params = new TreeMap();
        params.put("transferId", "" + transferItem.transferId);
        params.put(HttpApi.commandKey, "transferSummary.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, TransferSummary.class) {
            public void handleSummary(final TransferSummary result) {
                stopDialogLoading();
                if (result.result == 1) {
                    showSummary(result);
                } else {
                    toast(result.message);
                }
            }

            @Override
            public void handleResult(Object result) {
                handleSummary((TransferSummary) result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopDialogLoading();
                toast("网络异常，请稍后再试!");
            }
        });
    }

    //提交，发布
    private void submitPublish() {
        // The checks run in a fixed order and stop at the first failure; each helper shows its own
        // toast and returns true when its value is empty. The order is code, price (skipped when
        // the secret mode is checked), amount, limit date and transfer type, and last the network
        // check, which lets the post go ahead only when it returns false.
        if (!utilMethod.toastIfEmpty(tvautoPublishCode, getString(R.string.string_publish_input_code))) {
            if (rb_publishBuySecretPrice.isChecked() || !utilMethod.toastIfEmpty(etPublishBuyPrice, getString(R.string.string_publish_input_price))) {
                if (!utilMethod.toastIfEmpty(etPublishBuyAmount, getString(R.string.string_publish_input_num))) {
                    if (!utilMethod.toastIfEmptyString(mLimitDate, getString(R.string.string_publish_input_date))) {
                        if (!utilMethod.toastIfEmptyString(tvPublishType.getText().toString(), "请选择转让类别")) {
                            if (!utilMethod.checkNetworkWithToast()) {
                                // The submit button stays disabled until the success or error
                                // callback re-enables it, so taps while a request is pending do
                                // not post again.
                                tv_publish.setEnabled(false);
                                showDialogUploading(false);
                                // The TreeMap keeps the parameters in key order. priceType 0 sends
                                // transferPrice, 1 sends transferDiscount and 2 sends neither
                                // price field.
                                Map params = new TreeMap();
                                params.put("listcoCode", tvautoPublishCode.getText().toString());
                                params.put("priceType", priceType + "");
                                if (priceType == 0) {
                                    params.put("transferPrice", etPublishBuyPrice.getText().toString().trim());
                                } else if (priceType == 1) {
                                    params.put("transferDiscount", etPublishBuyPrice.getText().toString().trim());
                                }
                                params.put("transferAmount", etPublishBuyAmount.getText().toString().trim());
                                params.put("limitDate", mLimitDate);
                                // transferType is assigned in showSummary and in the sheet
                                // callback, each time together with tvPublishType's text.
                                params.put("transferType", transferType);
                                params.put("memo", tv_publish_Remark.getText().toString().trim());
                                params.put(HttpApi.commandKey, "transferPost.cmd");

                                HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
                                    public void handlePostResult(final Result result) {
                                        stopDialogLoading();
                                        tv_publish.setEnabled(true);
                                        if (result.result == 1) {
                                            // The positive action sets openSellPage0OnResume, asks
                                            // the seller transfer list to refresh and opens tab 1.
                                            // The negative action refreshes tab 0 and opens it.
                                            // Both finish this screen.
                                            showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功", "我们会尽快与您联系\n请耐心等待",
                                                    "查看项目", "返回首页", new DefaultAdapterPositiveNegativeMyDialog() {
                                                        @Override
                                                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                                                            RoadShowApp.getInstance().openSellPage0OnResume = true;
                                                            mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.seller.transfer.refresh"));
                                                            dismissDialog(dialog);
                                                            MainTabActivity.getInstance().selectTab(1);
                                                            Intent intent = new Intent(mContext, MainTabActivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                            overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                                                        }

                                                        @Override
                                                        public void onNegativeAction(View v, MyDialogFragment dialog) {
                                                            mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.tab0.refresh"));
                                                            dismissDialog(dialog);
                                                            MainTabActivity.getInstance().selectTab(0);
                                                            Intent intent = new Intent(mContext, MainTabActivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                            overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                                                        }
                                                    });
                                        } else {
                                            Util.showToast(mContext, result.message);
                                        }
                                    }

                                    @Override
                                    public void handleResult(Object result) {
                                        handlePostResult((Result) result);
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Failure restores the button and the loading state just
                                        // as the success path does, then shows a generic toast
                                        // whatever the error.
                                        stopDialogLoading();
                                        tv_publish.setEnabled(true);
                                        if (error != null) {
                                            error.printStackTrace();
                                        }
                                        Util.showToast(mContext, "发布失败，请稍候再试!");
                                    }
                                });
                                // Runs as soon as the request is queued, not when it completes, so
                                // the keyboard closes while the upload dialog is showing.
                                Util.hideKeyboard(this);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters here. The TransferItem is read before requestSummary uses its transferId, and
     * ButterKnife.bind runs before setListen and the Util calls that touch bound views.
     * transferTypeView is built before requestSummary because showSummary recolours its buttons.
     * The sheet and showSummary's matching loop both read mApp.getConfiguration().transferTypeSet,
     * so child i * 2 lines up with entry i in each.
     */
    @Override
    protected void init() {
        super.init();
        transferItem = (TransferItem) getIntent().getSerializableExtra("data_intent");
        setFlingFinishEnabled(true);
        setHeaderBar(getIntent().getStringExtra("title"));
        ButterKnife.bind(this);
        setListen();
        Util.setGone(rlPublishName, rlPublishIndustry);//开始隐藏股票简称和二级行业
        Util.hideKeyboard(this, tvautoPublishCode);

        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        transferTypeView = new TransferTypeLL(mContext, mApp.getConfiguration().transferTypeSet);
        transferTypeView.setOnTransferTypeClick(new TransferTypeLL.OnTransferTypeClick() {
            @Override
            public void onCancel() {
                bottomSheetLayout.dismissSheet();
            }

            @Override
            public void onTransferTypeSelected(Configuration.TransferTypeSetEntity transferTypeSet) {
                tvPublishType.setText(transferTypeSet.transferTypeFullDisplay);
                transferType = transferTypeSet.transferType;
                // Resets every type button to the normal colour, clearing the highlight
                // showSummary may have applied; the chosen type is recorded in tvPublishType and
                // transferType above.
                for (int i = 0; i < mApp.getConfiguration().transferTypeSet.size(); i++) {
                    ((Button) transferTypeView.getChildAt(i * 2)).setTextColor(mContext.getResources().getColor(R.color.color_item_value));
                }
                bottomSheetLayout.dismissSheet();
            }
        });
        requestSummary();
    }

    /**
     * Request code 101 matches the remark editor started in onClick; its content extra replaces
     * the remark text, and a null data intent leaves the text unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UtilLog.logChunked(TAG, "requestCode = " + requestCode);
        UtilLog.logChunked(TAG, "resultCode = " + resultCode);
        if (requestCode == 101 && data != null) {
            tv_publish_Remark.setText(data.getStringExtra("content"));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_publish_remark:
                // The current remark is passed in so the editor starts from it.
                Intent intent = new Intent(mContext, RemarkActivity.class);
                intent.putExtra("content", tv_publish_Remark.getText().toString());
                startActivityForResultAndAnima(intent, 101);
                break;
            case R.id.tv_publish:
                submitPublish();
                break;
            case R.id.rlPublishType:
                bottomSheetLayout.showWithSheetView(transferTypeView);
                break;
            case R.id.rl_publish_availTime:
                Util.hideKeyboard(this);
                // The picker opens on the day already shown, parsed back from the label, or on
                // tomorrow when the label is empty; in the empty case the day is today's day plus
                // one in the current month and year.
                String nowDateStr = tvPublishAvailTime.getText().toString().trim();
                Calendar calendarDefault;
                int nowYear;
                int nowMonth;
                int nowDay;
                if (!UtilString.isEmpty(nowDateStr)) {

                    calendarDefault = UtilTime.parseCalendar(nowDateStr, "");
                    nowYear = calendarDefault.get(Calendar.YEAR);
                    nowMonth = calendarDefault.get(Calendar.MONTH);
                    nowDay = calendarDefault.get(Calendar.DAY_OF_MONTH);
                } else {
                    nowYear = year;
                    nowMonth = month;
                    nowDay = dayOfMonth + 1;
                }

                DatePickerDialog dialog = new DatePickerDialog(mContext, this, nowYear, nowMonth, nowDay);
                DatePicker datePicker = dialog.getDatePicker();
                //设置最小时间
                datePicker.setMinDate(UtilTime.parseLongTime(year + "-" + (month + 1) + "-" + (dayOfMonth + 1)));
                // The bounds run from tomorrow to the same day ten years on. Both are built as
                // year-month-day text with the zero-based Calendar month plus one; for example, a
                // month field of 0 becomes 1 in that text.
                datePicker.setMaxDate(UtilTime.parseLongTime((year + 10) + "-" + (month + 1) + "-" + (dayOfMonth + 1)));
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Called from init after ButterKnife.bind. The price and amount fields get decimal input
     * watchers from UtilMethod with the limits passed here, and this activity becomes the click
     * handler for the date, type and remark rows and the submit button.
     */
    @Override
    protected void setListen() {
        super.setListen();
        UtilMethod.addTwoDecimalWatcher(etPublishBuyPrice, 4);
        UtilMethod.addTwoDecimalWatcher(etPublishBuyAmount, 7);
        setClickListen(this, rlPublishAvailTime, rlPublishType, rlPublishRemark, tv_publish);
        rgPublishBuyPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Switching modes first saves the price text of the mode being left, then shows
                // the new mode's cache and moves the check indicator under its button. Example:
                // with 12.5 typed in absolute mode, choosing relative stores 12.5 in
                // absolutePriceCache and shows relativePriceCache; choosing absolute again
                // restores 12.5. Leaving the secret mode saves nothing. The secret mode hides the
                // price row but does not clear its text.
                switch (checkId) {
                    case R.id.rb_publishBuyAbsolutePrice://绝对价格
                        if (priceType == 1) {//上次是相对价格
                            relativePriceCache = etPublishBuyPrice.getText().toString().trim();
                        }
                        priceType = 0;
                        etPublishBuyPrice.setText(absolutePriceCache);
                        etPublishBuyPrice.setSelection(absolutePriceCache.length());
                        RelativeLayout.LayoutParams paramsAbsolute = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck.getLayoutParams();
                        paramsAbsolute.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_left);
                        ivPublishBuyLineCheck.setLayoutParams(paramsAbsolute);
                        tvPublishBuyPirceType.setText(getString(R.string.string_absolute_price_unit));
                        Util.setVisible(ivPublishBuyLine1, ivPublishBuyLine2, rlPublishBuyPrice, ivPublishBuyLineCheck);
                        break;
                    case R.id.rb_publishBuyRelativePrice://相对价格
                        if (priceType == 0) {//上次是绝对价格
                            absolutePriceCache = etPublishBuyPrice.getText().toString().trim();
                        }
                        priceType = 1;
                        etPublishBuyPrice.setText(relativePriceCache);
                        etPublishBuyPrice.setSelection(relativePriceCache.length());
                        RelativeLayout.LayoutParams paramsRelative = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck.getLayoutParams();
                        paramsRelative.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_center);
                        ivPublishBuyLineCheck.setLayoutParams(paramsRelative);
                        tvPublishBuyPirceType.setText(getString(R.string.string_relative_price_unit));
                        Util.setVisible(ivPublishBuyLine1, ivPublishBuyLine2, rlPublishBuyPrice, ivPublishBuyLineCheck);
                        break;
                    case R.id.rb_publishBuySecretPrice://保密
                        if (priceType == 0) {//上次是绝对价格
                            absolutePriceCache = etPublishBuyPrice.getText().toString().trim();
                        } else if (priceType == 1) {//上次是相对价格
                            relativePriceCache = etPublishBuyPrice.getText().toString().trim();
                        }
                        priceType = 2;
                        RelativeLayout.LayoutParams paramsSecret = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck.getLayoutParams();
                        paramsSecret.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_right);
                        ivPublishBuyLineCheck.setLayoutParams(paramsSecret);
                        Util.setGone(ivPublishBuyLine1, ivPublishBuyLine2, rlPublishBuyPrice, ivPublishBuyLineCheck);
                        break;
                    default:
                        break;
                }
            }
        });
        tvautoPublishCode.setDropDownWidth(getScreenWith());

        tvautoPublishCode.addTextChangedListener(codeWatcher);
        // Picking a suggestion clears suggestEnabled first, so the setText below does not fetch
        // suggestions for the code it writes. The divider under the code field is indented once
        // the name and industry rows appear. The position is checked against codes before the four
        // arrays are read, and setSelection(6) puts the cursor after a six-character code.
        tvautoPublishCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                suggestEnabled = false;
                UtilLog.logChunked(TAG, "position = " + position);
                Util.setVisible(rlPublishName, rlPublishIndustry);//显示股票简称和二级行业

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPublishCodeLine.getLayoutParams();
                params.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_middle_12), 0, 0, 0);
                viewPublishCodeLine.setLayoutParams(params);

                if (null != codes && codes.length > position) {
                    tvautoPublishCode.setText(codes[position]);//股票代码
                    tvautoPublishCode.setSelection(6);
                    tvPublishIndustry.setText(industryNames[position]);//二级行业
                    tvPublishName.setText(shortNames[position]);//股票简称
                }
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String pickedDate = (year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
        // Parsed and formatted with the same pattern, so the text shown and the text passed to
        // UtilTime.reformatDate come out in one fixed form.
        String formattedDate = UtilTime.convertDateFormat(pickedDate,
                "yyyy年MM月dd日", "yyyy年MM月dd日");
        tvPublishAvailTime.setText(formattedDate);
        mLimitDate = UtilTime.reformatDate(formattedDate);
        UtilLog.logChunked(TAG, "参数：解禁日期为 mLimitDate = " + mLimitDate);
    }
}
