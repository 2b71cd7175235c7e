/*
 * Screen for editing an existing transfer listing or posting it again, driven by a TransferItem
 * and an EnumPublishType passed in the starting intent. init reads those extras and picks the
 * server command. It then binds the views, installs listeners through setListen, and only then
 * fills the form through showTransferItem, so the listeners are already active while the form is
 * prefilled. The price-type radio group, the code suggestion watcher, the date picker, the type
 * sheet and the remark screen each write into shared fields such as priceType, the saved price
 * strings, the suggestion arrays, limitDate and transferType. submitPublish later validates these
 * fields and sends them as one request, and on success a dialog sends refresh broadcasts and
 * returns to MainTabActivity.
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
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.TransferTypeLL;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The activity is its own click listener and date-set listener. onClick and onDateSet therefore
 * receive events from the rows registered in setListen and showTransferItem, and from the picker
 * built in onClick.
 */
public class TransferPublishSecOrModifyActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener,
        View.OnClickListener {
    /**
     * The caller chooses the value through the "type" extra. publish_again switches the request
     * command to the repost command and changes the success dialog text, while modify keeps the
     * edit command.
     */
    public enum EnumPublishType {publish_again, modify}

    /**
     * The generated ViewBinder fills these fields when ButterKnife.bind runs in init, and they are
     * null before that, so no code may touch them earlier.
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
    RadioButton rb_publishBuyAbsolutePrice;
    @Bind(R.id.rb_publishBuyRelativePrice)
    RadioButton rb_publishBuyRelativePrice;
    @Bind(R.id.rb_publishBuySecretPrice)
    RadioButton rb_publishBuySecretPrice;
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
    /**
     * This field is an ImageView. It is made invisible, and the type row gets no click listener,
     * when the item's status equals 30.
     */
    @Bind(R.id.tvPublishTypeRight)
    ImageView tvPublishTypeRight;
    @Bind(R.id.rlPublishType)
    RelativeLayout rlPublishType;
    @Bind(R.id.tvPublishType)
    TextView tvPublishType;

    /**
     * Type code sent as the transferType parameter. It is set from the item in showTransferItem or
     * from the bottom sheet selection, and stays null if neither happens.
     */
    private String transferType;
    /**
     * Default command. init replaces it with the repost command for publish_again, and keeps it
     * for modify or when the extra is absent.
     */
    private String requestCmd = "transferEdit.cmd";    //再发布或修改

    private EnumPublishType publishType = EnumPublishType.modify;
    private TransferItem transferItem;

    /**
     * Makes the first successful suggestion response close the dropdown instead of opening it. In
     * the modify flow, that first response comes from the code text that showTransferItem sets, so
     * the list does not open on its own.
     */
    private boolean firstSuggestionPending = true;
    /**
     * Cleared when a suggestion is picked, so that writing the chosen code into the field does not
     * trigger another lookup at length six. Set again whenever the text is between one and five
     * characters long.
     */
    private boolean suggestEnabled = true;

    @Override
    protected void init() {
        super.init();

        // Both extras are read with getSerializableExtra, which yields null when an extra is
        // missing. A null transferItem leaves the form empty in showTransferItem.
        transferItem = (TransferItem) getIntent().getSerializableExtra("data_intent");
        publishType = (EnumPublishType) getIntent().getSerializableExtra("type");

        if (publishType == EnumPublishType.publish_again) {
            requestCmd = "transferRepost.cmd";
        } else if (publishType == EnumPublishType.modify) {
            requestCmd = "transferEdit.cmd";
        }
        setFlingFinishEnabled(true);
        String title = getIntent().getStringExtra("title");
        setHeaderBar(title);
        // Binding must happen before setListen and showTransferItem, since both use the bound
        // views.
        ButterKnife.bind(this);
        setListen();

        // The name and industry rows start hidden and are shown once a code is known, either from
        // the item or from a picked suggestion.
        Util.setGone(rlPublishName, rlPublishIndustry);
        Util.hideKeyboard(this, tvautoPublishCode);

        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        // The type sheet is built from the configured transferTypeSet, and its buttons are later
        // reached by child index i*2. For example, the third type (i = 2) is child 4.
        transferTypeLayout = new TransferTypeLL(mContext, mApp.getConfiguration().transferTypeSet);
        transferTypeLayout.setOnTransferTypeClick(new TransferTypeLL.OnTransferTypeClick() {
            @Override
            public void onCancel() {
                bottomSheet.dismissSheet();
            }

            @Override
            public void onTransferTypeSelected(Configuration.TransferTypeSetEntity entity) {
                tvPublishType.setText(entity.transferTypeFullDisplay);
                transferType = entity.transferType;
                for (int i = 0; i < mApp.getConfiguration().transferTypeSet.size(); i++) {
                    Button button = (Button) transferTypeLayout.getChildAt(i * 2);
                    button.setTextColor(mContext.getResources().getColor(R.color.color_item_value));
                }
                bottomSheet.dismissSheet();
            }
        });
        // Runs last, so the type sheet already exists when showTransferItem colours the matching
        // button.
        showTransferItem();
    }

    /**
     * Copies the item into the form and locks the code field by making it non-focusable and
     * right-aligned.
     */
    private void showTransferItem() {
        if (transferItem != null) {
            tvautoPublishCode.setTextColor(mContext.getResources().getColor(R.color.color_item_tip));
            tvautoPublishCode.setText(transferItem.listcoCode);
            tvPublishName.setText(transferItem.listcoName);
            tvautoPublishCode.setFocusable(false);
            tvautoPublishCode.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            tvPublishIndustry.setText(transferItem.listcoIndustry1Name+"-"+transferItem.listcoIndustry3Name);
            Util.setVisible(rlPublishName, rlPublishIndustry);

            // Checking a radio button fires the group listener from setListen, which swaps the
            // field to the saved text for that type. The item's value is written into the price
            // field only after that, so the listener cannot overwrite it. Type 2 writes no value,
            // and the listener hides the price row.
            if (transferItem.priceType == 0) {
                rb_publishBuyAbsolutePrice.setChecked(true);
                etPublishBuyPrice.setText(transferItem.transferPrice+"");
            } else if (transferItem.priceType == 1) {
                rb_publishBuyRelativePrice.setChecked(true);
                etPublishBuyPrice.setText(transferItem.transferDiscount+"");
            } else if (transferItem.priceType == 2) {
                rb_publishBuySecretPrice.setChecked(true);
            }
            // Moves the cursor to the end of the loaded value; for example, after 12.5 the cursor
            // sits at position 4.
            if (!UtilString.isEmpty(etPublishBuyPrice.getText().toString())) {
                etPublishBuyPrice.setSelection(etPublishBuyPrice.getText().toString().length());
            }
            priceType = transferItem.priceType;


            // The displayed date and limitDate are derived from the same formatted string, so the
            // date the user sees and the date that is sent stay in step. onDateSet keeps the same
            // pairing.
            String chineseDate = UtilTime.formatChineseDate(transferItem.limitDate);
            tvPublishAvailTime.setText(chineseDate);

            limitDate = UtilTime.reformatDate(chineseDate);

            etPublishBuyAmount.setText(transferItem.transferAmount+"");
            // The loop stops at once if the item has no type. Otherwise, a configured type whose
            // code matches sets the label and transferType and highlights its button.
            for (int i = 0; i < mApp.getConfiguration().transferTypeSet.size(); i++) {
                if (UtilString.isEmpty(transferItem.transferType)) {
                    break;
                }
                Configuration.TransferTypeSetEntity transferTypeSetEntity = mApp.getConfiguration().transferTypeSet.get(i);
                if (transferItem.transferType.equals(transferTypeSetEntity.transferType)) {
                    tvPublishType.setText(transferTypeSetEntity.transferTypeFullDisplay);
                    transferType = transferTypeSetEntity.transferType;
                    ((Button) transferTypeLayout.getChildAt(i * 2)).setTextColor(mContext.getResources().getColor(R.color.c_base_theme_blue));
                }
            }

            // With status 30 the type label is greyed and no click listener is added, so the
            // bottom sheet cannot be opened for this item.
            if (transferItem.status == 30) {
                tvPublishType.setTextColor(mContext.getResources().getColor(R.color.color_item_tip));
                tvPublishTypeRight.setVisibility(View.INVISIBLE);
            } else {
                setClickListen(this, rlPublishType);
            }

            tv_publish_Remark.setText(transferItem.memo);
            tv_publish.setText("提交");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because ButterKnife.bind in init looks the views up
        // in it.
        setView(R.layout.a_transfer_publish, LAYOUT_TYPE_HEADER);
        mApp.requestSystemSettings();
        init();
    }

    /**
     * Four parallel arrays rebuilt from each suggestion response. Index i in each array belongs to
     * the same listed company and matches position i in the dropdown adapter.
     */
    private String[] suggestionDisplayNames;

    private String[] suggestionCodes;
    private String[] suggestionShortNames;
    private String[] suggestionIndustryNames;

    private BottomSheetLayout bottomSheet;
    private TransferTypeLL transferTypeLayout;

    /**
     * Date in the server's format. It stays empty until a date comes from the item or from the
     * picker, and submitPublish refuses to send without it.
     */
    private String limitDate;


    @Override
    protected void setListen() {
        super.setListen();
        utilMethod.addTwoDecimalWatcher(etPublishBuyPrice, 4);
        utilMethod.addTwoDecimalWatcher(etPublishBuyAmount, 7);
        // The type row is not registered here; showTransferItem adds it unless the item's status
        // is 30.
        setClickListen(this, rlPublishAvailTime, rlPublishRemark, tv_publish);
        rgPublishBuyPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case first saves the field's text under the type being left, then loads the
                // saved text for the new type, so switching back restores it. For example, if 12.5
                // is typed as an absolute price and relative is then chosen, savedAbsolutePrice
                // becomes 12.5 and the field shows savedRelativePrice. Choosing absolute again
                // shows 12.5.
                switch (checkedId) {
                    case R.id.rb_publishBuyAbsolutePrice: {
                        if (priceType == 1)
                            savedRelativePrice = etPublishBuyPrice.getText().toString().trim();
                        priceType = 0;
                        etPublishBuyPrice.setText(savedAbsolutePrice);
                        etPublishBuyPrice.setSelection(savedAbsolutePrice.length());
                        // The underline image is re-anchored to the left, centre or right anchor
                        // view, depending on which price button is chosen.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_left);
                        ivPublishBuyLineCheck.setLayoutParams(layoutParams);
                        tvPublishBuyPirceType.setText(getString(R.string.string_absolute_price_unit));
                        Util.setVisible(ivPublishBuyLine1, ivPublishBuyLine2, rlPublishBuyPrice, ivPublishBuyLineCheck);

                    }
                    break;
                    case R.id.rb_publishBuyRelativePrice: {
                        if (priceType == 0)
                            savedAbsolutePrice = etPublishBuyPrice.getText().toString().trim();
                        priceType = 1;
                        etPublishBuyPrice.setText(savedRelativePrice);
                        etPublishBuyPrice.setSelection(savedRelativePrice.length());
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_center);
                        ivPublishBuyLineCheck.setLayoutParams(layoutParams);
                        tvPublishBuyPirceType.setText(getString(R.string.string_relative_price_unit));
                        Util.setVisible(ivPublishBuyLine1, ivPublishBuyLine2, rlPublishBuyPrice, ivPublishBuyLineCheck);

                    }
                    break;
                    // Secret price leaves the field text untouched but hides the price row and the
                    // lines. submitPublish then sends neither price key.
                    case R.id.rb_publishBuySecretPrice: {
                        if (priceType == 0) savedAbsolutePrice = etPublishBuyPrice.getText().toString().trim();
                        else if (priceType == 1) savedRelativePrice = etPublishBuyPrice.getText().toString().trim();
                        priceType = 2;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_right);
                        ivPublishBuyLineCheck.setLayoutParams(layoutParams);
                        Util.setGone(ivPublishBuyLine1, ivPublishBuyLine2, rlPublishBuyPrice, ivPublishBuyLineCheck);
                    }
                    break;
                }
            }
        });
        tvautoPublishCode.setDropDownWidth(getScreenWith());
        tvautoPublishCode.addTextChangedListener(new TextWatcher() {
            // One error listener is shared by every suggestion request made from this watcher.
            MyDefaultErrorListener errorListener = new MyDefaultErrorListener();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                UtilLog.logChunked(TAG, "after ---s:" + s);

                // A new success listener is built on every text change, but it is used only when
                // the length rules below allow a request.
                Map<String, String> parameters = new TreeMap<String, String>();
                parameters.put("keyword", s.toString());
                parameters.put(HttpApi.commandKey, "listcoSuggestion.cmd");
                MySuccessListener<ListCodeSuggestion> successListener = new MySuccessListener<ListCodeSuggestion>(parameters, ListCodeSuggestion.class, true) {

                    @Override
                    public void handleResult(ListCodeSuggestion listCodeSuggestion) {

                        // Only a result of 1 with a non-empty list replaces the arrays and the
                        // adapter. Any other response leaves the previous suggestions in place.
                        if (listCodeSuggestion != null && 1 == listCodeSuggestion.result) {
                            if (listCodeSuggestion.data != null) {
                                List<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoList = listCodeSuggestion.data.listcoList;
                                if (listcoList != null && listcoList.size() > 0) {
                                    suggestionDisplayNames = new String[listcoList.size()];
                                    suggestionCodes = new String[listcoList.size()];
                                    suggestionShortNames = new String[listcoList.size()];
                                    suggestionIndustryNames = new String[listcoList.size()];
                                    for (int i = 0; i < listcoList.size(); i++) {
                                        ListCodeSuggestion.DataEntity.ListcoListEntity listcoListEntity = listcoList.get(i);
                                        // For example, a short name ABC with code 123456 gives the
                                        // display entry "ABC [123456]".
                                        suggestionDisplayNames[i] = listcoListEntity.shortName + " [" + listcoListEntity.code + "]";
                                        suggestionShortNames[i] = listcoListEntity.shortName;
                                        suggestionCodes[i] = listcoListEntity.code;
                                        suggestionIndustryNames[i] = listcoListEntity.industryName1+"-"+listcoListEntity.industryName3;
                                    }
                                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, R.layout.view_autocomplete_textview, suggestionDisplayNames);
                                    tvautoPublishCode.setAdapter(arrayAdapter);
                                    if (firstSuggestionPending) {
                                        tvautoPublishCode.dismissDropDown();
                                        firstSuggestionPending = false;
                                    } else
                                        tvautoPublishCode.showDropDown();
                                }
                            }
                        }

                    }
                };
                // Lengths 1 to 5 always send a query and re-enable suggestions. Length 6 sends a
                // query only while suggestEnabled is true. Empty text, or text longer than six
                // characters, sends nothing.
                if (s.length() > 0 && s.length() < 6) {
                    HttpApi.requestWithoutCache(parameters, successListener, errorListener);
                    suggestEnabled = true;

                } else if (s.length() > 0 && s.length() == 6) {
                    if (suggestEnabled) {
                        HttpApi.requestWithoutCache(parameters, successListener, errorListener);
                    }
                }
            }
        });

        tvautoPublishCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Suggestions are disabled before setText, so that the six-character code written
                // below does not start another lookup through the watcher.
                suggestEnabled = false;
                UtilLog.logChunked(TAG, "position = " + position);
                Util.setVisible(rlPublishName, rlPublishIndustry);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPublishCodeLine.getLayoutParams();
                layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_middle_12), 0, 0, 0);
                viewPublishCodeLine.setLayoutParams(layoutParams);
                // The fields are filled only when the arrays hold that position. The cursor is
                // then placed at index 6.
                if (suggestionCodes != null && suggestionCodes.length > position) {
                    tvautoPublishCode.setText(suggestionCodes[position]);
                    tvautoPublishCode.setSelection(6);
                    tvPublishIndustry.setText(suggestionIndustryNames[position]);
                    tvPublishName.setText(suggestionShortNames[position]);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UtilLog.logChunked(TAG, "requestCode = " + requestCode);
        UtilLog.logChunked(TAG, "resultCode = " + resultCode);
        // 101 is the request code used when RemarkActivity is opened in onClick. Its returned
        // "content" extra replaces the remark text.
        if (requestCode == 101 && data != null) {
            String content = data.getStringExtra("content");
            tv_publish_Remark.setText(content);
        }

    }

    /**
     * These values are captured once, when the activity object is created, and serve as the
     * picker's default date and its limits.
     */
    Calendar calendar = Calendar.getInstance();
    int currentYear = calendar.get(Calendar.YEAR);
    int currentMonth = calendar.get(Calendar.MONTH);
    int currentDay = calendar.get(Calendar.DAY_OF_MONTH);


    /**
     * 报价方式 0-绝对价格（一口价）；1-相对价格（折扣价）；2-价格保密（点价）
     */
    private int priceType = 0;
    /**
     * Text kept for each price type while another type is shown. Both start empty, so the first
     * switch to a type shows an empty field unless a value was loaded.
     */
    private String savedAbsolutePrice = "";
    private String savedRelativePrice = "";

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_publish_availTime:
                Util.hideKeyboard(TransferPublishSecOrModifyActivity.this);
                // The picker opens on the displayed date if there is one, and otherwise on the
                // current day plus one.
                String strAvailTime = tvPublishAvailTime.getText().toString().trim();

                int year;
                int monthOfYear;
                int dayOfMonth;
                if (!UtilString.isEmpty(strAvailTime)) {
                    Calendar c = UtilTime.parseCalendar(strAvailTime, "");
                    year = c.get(Calendar.YEAR);
                    monthOfYear = c.get(Calendar.MONTH);
                    dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    year = currentYear;
                    monthOfYear = currentMonth;
                    // currentDay + 1 is passed as the day of month; for example, day 14 gives 15.
                    dayOfMonth = currentDay + 1;
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, this, year, monthOfYear, dayOfMonth);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // Calendar months are zero-based, hence the + 1 in the strings; for example, month
                // index 2 is written as 3. The allowed range runs from the current day plus one to
                // the same day ten years ahead.
                datePicker.setMinDate(UtilTime.parseLongTime(currentYear + "-" + (currentMonth + 1) + "-" + (currentDay + 1)));
                datePicker.setMaxDate(UtilTime.parseLongTime((currentYear + 10) + "-" + (currentMonth + 1) + "-" + (currentDay + 1)));
                datePickerDialog.show();
                break;
            case R.id.rlPublishType:
                bottomSheet.showWithSheetView(transferTypeLayout);
                break;

            case R.id.rl_publish_remark:
                // The current remark is passed along, and the edited text comes back in
                // onActivityResult under request code 101.
                Intent intent = new Intent(mContext, RemarkActivity.class);
                intent.putExtra("content", tv_publish_Remark.getText().toString());
                startActivityForResultAndAnima(intent, 101);
                break;
            case R.id.tv_publish:
                //提交
                submitPublish();
                break;
        }

    }

    /**
     * The checks run in a fixed order, and the first failing one shows its message and returns.
     * The order is code, price unless secret price is checked, amount, limitDate, the transfer
     * type label, and then the network check.
     */
    private void submitPublish() {

        if (utilMethod.toastIfEmpty(tvautoPublishCode, getString(R.string.string_publish_input_code))) return;
        if (!rb_publishBuySecretPrice.isChecked() && utilMethod.toastIfEmpty(etPublishBuyPrice, getString(R.string.string_publish_input_price)))
            return;
        if (utilMethod.toastIfEmpty(etPublishBuyAmount, getString(R.string.string_publish_input_num))) return;
        if (utilMethod.toastIfEmptyString(limitDate, getString(R.string.string_publish_input_date))) return;
        if (utilMethod.toastIfEmptyString(tvPublishType.getText().toString(), "请选择转让类别")) return;
        if (utilMethod.checkNetworkWithToast()) return;

        // The submit button stays disabled until one of the listeners below runs, which blocks a
        // second submission while the request is open.
        tv_publish.setEnabled(false);
        showDialogUploading(false);

        // Parameters go into a TreeMap, which holds keys in sorted order. transferId is read from
        // transferItem, so this path depends on the item passed in the intent.
        Map<String, String> parameters = new TreeMap<String, String>();
        parameters.put("transferId", transferItem.id + "");
        parameters.put("listcoCode", tvautoPublishCode.getText().toString());

        parameters.put("priceType", priceType + "");
        // Only the price key that matches priceType is sent. Type 2 sends neither transferPrice
        // nor transferDiscount.
        if (priceType == 0) {
            parameters.put("transferPrice", etPublishBuyPrice.getText().toString().trim());
        } else if (priceType == 1) {
            parameters.put("transferDiscount", etPublishBuyPrice.getText().toString().trim());
        }

        parameters.put("limitDate", limitDate);
        parameters.put("transferAmount", etPublishBuyAmount.getText().toString().trim());


        parameters.put("transferType", transferType);
        parameters.put("memo", tv_publish_Remark.getText().toString().trim());

        parameters.put(HttpApi.commandKey, requestCmd);//发布信息
        MySuccessListener<Result> successListener = new MySuccessListener<Result>(parameters, Result.class) {


            @Override
            public void handleResult(Result result) {

                stopDialogLoading();
                tv_publish.setEnabled(true);
                // The title and message depend on publishType, and both cases use the same dialog
                // layout.
                String title = (publishType == EnumPublishType.publish_again) ? "提交成功" : "修改成功";
                String message = (publishType == EnumPublishType.publish_again) ? "我们会尽快与您联系\n请耐心等待" : "项目信息已经修改成功";
                if (publishType == EnumPublishType.publish_again) {
                }
                if (publishType == EnumPublishType.publish_again) {
                }
                // Any result other than 1 shows the server's message as a toast and leaves the
                // user on the form.
                if (result.result == 1) {
                    showMyDialogSuccess(R.layout.dialog_commit_success, title, message, "查看项目", "返回首页", new DefaultAdapterPositiveNegativeMyDialog() {
                        @Override
                        public void onPositiveAction(View v, MyDialogFragment mMyDialogFragment) {
                            // The positive action sets openSellPage0OnResume, refreshes the seller
                            // transfer list and tab 0, and opens tab 1. The negative action only
                            // refreshes and opens tab 0.
                            RoadShowApp.getInstance().openSellPage0OnResume = true;
                            mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.seller.transfer.refresh"));
                            mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.tab0.refresh"));
                            dismissDialog(mMyDialogFragment);
                            MainTabActivity.getInstance().selectTab(1);
                            Intent intent = new Intent(mContext, MainTabActivity.class);
                            TransferPublishSecOrModifyActivity.this.startActivity(intent);
                            TransferPublishSecOrModifyActivity.this.finish();
                            TransferPublishSecOrModifyActivity.this.overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);


                        }

                        @Override
                        public void onNegativeAction(View v, MyDialogFragment mMyDialogFragment) {
                            mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.tab0.refresh"));
                            dismissDialog(mMyDialogFragment);
                            MainTabActivity.getInstance().selectTab(0);
                            Intent intent = new Intent(mContext, MainTabActivity.class);
                            TransferPublishSecOrModifyActivity.this.startActivity(intent);
                            TransferPublishSecOrModifyActivity.this.finish();
                            TransferPublishSecOrModifyActivity.this.overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);


                        }
                    });
                } else {
                    Util.showToast(mContext, result.message);
                }

            }
        };
        // A network or server failure closes the loading dialog, re-enables the submit button and
        // shows a fixed failure toast.
        Response.ErrorListener errorListener = new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    volleyError.printStackTrace();
                }
                stopDialogLoading();
                tv_publish.setEnabled(true);
                Util.showToast(mContext, "发布失败，请稍候再试!");
            }
        };

        HttpApi.requestWithoutCache(parameters, successListener, errorListener);

        // Runs right after the request is queued, without waiting for its response.
        Util.hideKeyboard(this);
    }

    /**
     * Builds a Chinese-style date from the picker values, adding 1 to monthOfYear because the
     * picker's month is zero-based; for example, month 2 and day 5 become 3月5日. That text then
     * goes through convertDateFormat with the same pattern on both sides, and limitDate is derived
     * from the result in the same way as in showTransferItem.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String date = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
        date = UtilTime.convertDateFormat(date, "yyyy年MM月dd日", "yyyy年MM月dd日");
        tvPublishAvailTime.setText(date);
        limitDate = UtilTime.reformatDate(date);
        UtilLog.logChunked(TAG, "参数：解禁日期为 mLimitDate = " + limitDate);
    }

}
