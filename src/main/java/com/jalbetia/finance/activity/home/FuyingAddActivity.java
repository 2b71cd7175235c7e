/*
 * Lets the user add a project by picking a listed company through server-side autocomplete,
 * filling in a subscription date, amount and price, and posting the form. Typing into the code
 * field requests suggestions, which fill four parallel arrays and a drop-down. Choosing an item
 * copies that company's code, name and industry into the form and stops six-character lookups
 * until the text is shortened again. The commit button checks that the field still equals the
 * chosen code and that the other items are filled before submit sends them. The date item opens a
 * picker that cannot go past twenty years from today.
 */
package com.jalbetia.finance.activity.home;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.view.FormItemView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 添加项目，根据公司代码自动补全
 */
public class FuyingAddActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @Bind(R.id.llListcoInfo)
    LinearLayout llListcoInfo; //存储公司的信息部分
    @Bind(R.id.llListcoContainer)
    LinearLayout llListcoContainer;
    @Bind(R.id.llRootContainer)
    LinearLayout llRootContainer;
    @Bind(R.id.tvCommit)
    TextView tvCommit; //提交按钮
    @Bind(R.id.atvPublishCode)
    AutoCompleteTextView atvPublishCode; //自动补全组件
    @Bind(R.id.pbPublish)
    ProgressBar pbPublish; //自动补全的进度条
    @Bind(R.id.rl_publish_code)
    LinearLayout rlPublishCode;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    @Bind(R.id.fivQuoteTime)
    FormItemView fivQuoteTime;
    @Bind(R.id.fivBuyScale)
    FormItemView fivBuyScale;
    @Bind(R.id.fivPartPrice)
    FormItemView fivPartPrice;
    @Bind(R.id.fivListcoIndustry)
    FormItemView fivListcoIndustry;
    @Bind(R.id.fivListcoName)
    FormItemView fivListcoName;

    /**
     * Today's year, zero-based month and day, captured once by initDate in onCreate and used as
     * the picker's default and upper limit.
     */
    int year;
    int month;
    int day;
    Calendar calendar;


    /**
     * The four arrays are rebuilt together from each suggestion response, so one index names the
     * same company in all of them and matches its drop-down position.
     */
    private String[] displayItems; //显示出来的下拉的项，格式 简称 [代码]
    private String[] shortNames;//存储简称
    private String[] listcoCodes; //存储公司的代码
    private String[] industryNames;//存储公司的行业
    /**
     * Cleared after a pick so the code written into the field starts no new lookup; set again once
     * the text drops below six characters.
     */
    private boolean suggestEnabled = true; //标志输入满6位时是否还需要请求联想
    private boolean destroyed; //标志Activity是否已经被销毁了。
    /**
     * Set only when a suggestion is picked; validateInput compares the field's text against it.
     */
    private String listcoCode;//公司的代码
    private String listcoName;

    private void initData() {
        
    }
    
    private void initDate(){
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sends the chosen code and name plus the three form values. The loading dialog is stopped on
     * both branches of the success callback: result 1 toasts and closes the screen, and any other
     * result shows the server's message.
     */
    private void submit(){
        showDialogLoading(false);
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "floatingProfitAdd.cmd");
        params.put("listcoCode", listcoCode);
        params.put("listcoName", listcoName);
        params.put("subscribePrice", fivPartPrice.getText());
        params.put("subscribeAmount", fivBuyScale.getText());
        params.put("subscribeDate", fivQuoteTime.getText());

        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result resultEntity) {
                stopDialogLoading();
                if (resultEntity.result == 1) {//操作成功
                    toast("发布成功");
                    finish();
                }else{
                    Util.showToast(mContext, resultEntity.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private boolean validateInput(){
        boolean validated = false;
        
        // Editing the field after a pick makes its text differ from listcoCode, so the form is
        // refused until a suggestion is picked again. The checks run in order, and only the first
        // failure is toasted.
        if (UtilString.isEmpty(atvPublishCode.getText().toString())
                || !atvPublishCode.getText().toString().equals(listcoCode)) {
            toast("请输入公司代码或简拼");
        } else if (!fivQuoteTime.checkValid()) {
            toast("请选择报价日期");
        } else if (!fivBuyScale.checkValid()) {
            toast("认购规模不能为空哦~");
        } else if (!fivPartPrice.checkValid()) {
            toast("请填入参与价格");
        } else {
            validated = true;
        }
        return validated;
    }
    
    private void showDatePicker(){
        Util.hideKeyboard(FuyingAddActivity.this);
        String timeStr = fivQuoteTime.getText();
        int pickedYear;
        int pickedMonth;
        int pickedDate;

        // A date already chosen reopens the picker on that date; otherwise the picker opens on the
        // day after today.
        if (!UtilString.isEmpty(timeStr)) {
            Calendar pickedCalendar = UtilTime.parseCalendar(timeStr, "");
            pickedYear = pickedCalendar.get(Calendar.YEAR);
            pickedMonth = pickedCalendar.get(Calendar.MONTH);
            pickedDate = pickedCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            pickedYear = year;
            pickedMonth = month;
            pickedDate = day + 1;
        }
        DatePickerDialog datePicker = new DatePickerDialog(mContext, this,
                pickedYear, pickedMonth, pickedDate);
        // year + 20 is summed as numbers before the string begins, and month + 1 turns Calendar's
        // zero-based month into a calendar month, so the limit is today's date twenty years ahead.
        String endTimeStr = year + 20 + "-" + (month + 1) + "-" + day;
        datePicker.getDatePicker().setMaxDate(UtilTime.parseLongTime(endTimeStr));
        datePicker.show();
    }

    @Override
    public void onClick(View view){
        // super handles its own clicks first; only the commit button and the date item are handled
        // here.
        super.onClick(view);
        switch(view.getId()){
            case R.id.tvCommit:
                if (validateInput()) {
                    submit();
                }
                break;
            case R.id.fivQuoteTime:
                showDatePicker();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_fuying_addproj, LAYOUT_TYPE_HEADER);
        setHeaderBar("添加项目");
        // Views are bound after setView inflates the layout and before setListen attaches
        // listeners to them.
        ButterKnife.bind(this);
        initData();
        initDate();
        setListen();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String yearMonthDay = year+"年"+(month+1)+"月"+day+"日";
        String timeFormatted = UtilTime.convertDateFormat(yearMonthDay, "yyyy年MM月dd日", "yyyy-MM-dd");
        fivQuoteTime.setText(timeFormatted);
        fivQuoteTime.setRequestValue(String.valueOf(year)+"-"+String.valueOf(month+1)+"-"+String.valueOf(day));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read by the suggestion callback, so a response that arrives after the screen is
        // destroyed does not open a drop-down.
        destroyed = true;
    }

    @Override
    protected void setListen() {
        super.setListen();

        Util.setOnClickListeners(this, new View[]{fivQuoteTime, tvCommit});

        UtilMethod.addTwoDecimalWatcher(fivBuyScale.getInputEditText(), 6);
        UtilMethod.addTwoDecimalWatcher(fivPartPrice.getInputEditText(), 6);

        utilMethod.applyDefaultTextSize(atvPublishCode);
        atvPublishCode.setDropDownWidth(getScreenWith());//下拉框宽度设为屏幕宽度
        
        //text变化时根据输入内容获取公司代码
        atvPublishCode.addTextChangedListener(new LazyTextWatcher() {
            // One error listener is shared by every lookup from this watcher; a failure only hides
            // the progress bar.
            MyErrorListener errorListener = new MyErrorListener() {
                @Override
                protected void onFailure() {
                    pbPublish.setVisibility(View.GONE);
                }
            };

            @Override
            public void afterTextChanged(Editable s) {
                Map<String, String> params = new TreeMap<>();
                params.put("keyword", s.toString());
                params.put(HttpApi.commandKey, "listcoSuggestion.cmd");
                MySuccessListener<ListCodeSuggestion> successListener = new MySuccessListener<ListCodeSuggestion>(params, ListCodeSuggestion.class, true) {
                    @Override
                    public void handleResult(ListCodeSuggestion listCodeSuggestion) {
                        pbPublish.setVisibility(View.GONE);
                        // A null response, a result other than 1 or missing data leaves the
                        // previous suggestions and arrays in place.
                        if (null == listCodeSuggestion || 1 != listCodeSuggestion.result || null == listCodeSuggestion.data){
                            return;
                        }
                        List<ListCodeSuggestion.DataEntity.ListcoListEntity> codeEntityList = listCodeSuggestion.data.listcoList;
                        if (codeEntityList != null && codeEntityList.size() > 0) {
                            displayItems = new String[codeEntityList.size()];
                            listcoCodes = new String[codeEntityList.size()];
                            shortNames = new String[codeEntityList.size()];
                            industryNames = new String[codeEntityList.size()];
                            for (int i = 0; i < codeEntityList.size(); i++) {
                                ListCodeSuggestion.DataEntity.ListcoListEntity codeEntity = codeEntityList.get(i);
                                // A company with short name A and code 000001 is shown as "A
                                // [000001]"; its industry joins industryName1 and industryName3
                                // with a dash.
                                displayItems[i] = codeEntity.shortName + " [" + codeEntity.code + "]";
                                shortNames[i] = codeEntity.shortName;
                                listcoCodes[i] = codeEntity.code;
                                industryNames[i] = codeEntity.industryName1 + "-" + codeEntity.industryName3;
                            }
                            ArrayAdapter<String> adapter =
                                    new ArrayAdapter<>(mContext, R.layout.view_autocomplete_textview, displayItems);
                            atvPublishCode.setAdapter(adapter);
                            if (!destroyed) {
                                atvPublishCode.showDropDown();
                            } else {//Activity已销毁，不再弹出下拉框
                                UtilLog.logChunked("dxzfPublish", "finished了");
                            }
                        }
                        
                    }
                };
                
                // One to five characters always look up, hide the company info block and re-enable
                // lookups. Exactly six characters look up only while suggestEnabled is set, and an
                // empty field or one longer than six characters sends nothing.
                if (s.length() > 0 && s.length() < 6) {
                    pbPublish.setVisibility(View.VISIBLE);
                    HttpApi.requestWithCache(params, successListener, errorListener);
                    suggestEnabled = true;
                    Util.setGone(llListcoInfo);
                } else if (s.length() == 6 && suggestEnabled) {
                    pbPublish.setVisibility(View.VISIBLE);
                    HttpApi.requestWithCache(params, successListener, errorListener);
                }
            }

        });


        atvPublishCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pbPublish.setVisibility(View.GONE);
                // Cleared before the setText below, so writing the six-character code into the
                // field skips the watcher's six-character lookup.
                suggestEnabled = false;
                UtilLog.logChunked(TAG, "position = " + position);
                Util.setVisible(new View[]{llListcoInfo});
                // A position beyond the current arrays changes no form values, but the info block
                // is still shown and the keyboard still hidden.
                if (listcoCodes != null && listcoCodes.length > position) {
                    atvPublishCode.setText(listcoCodes[position]);
                    listcoCode = listcoCodes[position];
                    // Places the cursor after the sixth character, which is the end of a
                    // six-character code.
                    atvPublishCode.setSelection(6);
                    fivListcoIndustry.setText(industryNames[position]);
                    fivListcoName.setText(shortNames[position]);
                    listcoName = shortNames[position];
                }

                Util.hideKeyboard(FuyingAddActivity.this);
            }
        });

        atvPublishCode.addTextChangedListener(new LazyTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only while the field has both text and focus. This watcher
                // covers text changes and the focus listener below covers focus changes.
                if(s.length()==0 || !atvPublishCode.isFocused()){
                    ivDelete.setVisibility(View.GONE);
                }else{
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        atvPublishCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(UtilString.isEmpty(atvPublishCode.getText().toString())){
                        ivDelete.setVisibility(View.GONE);
                    }else{
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                }else{
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
    }
}
