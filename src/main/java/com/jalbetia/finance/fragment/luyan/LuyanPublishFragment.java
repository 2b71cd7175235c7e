/*
 * Builds and submits a form that publishes a new event of one of three kinds (type 1, 2 or 3,
 * shown as 路演, 调研 and 会议), or updates an existing one passed to fillItem. onCreateView binds views
 * and wires listeners; onViewCreated relabels the form for the current type and then notifies the
 * OnCreatedListener, after which a caller may fill the form. The company code field queries
 * suggestions as the user types and fills the company name and industry from the picked entry.
 * Date, time, city, address and remark rows open pickers or other activities, whose results land
 * in shared fields such as city, coordinates and remark. submit validates these values, builds one
 * request and uses the submitting flag against resubmission.
 */
package com.jalbetia.finance.fragment.luyan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.luyan.LuyanPOISearchActivity;
import com.jalbetia.finance.activity.luyan.LuyanSelectCityActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.fragment.BaseFragment;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.luyan.LuyanItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LuyanPublishFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult; onClick and onActivityResult branch on them.
     */
    public static final int REQUEST_CODE_ADDRESS = 201;
    public static final int REQUEST_CODE_CITY = 202;
    public static final int REQUEST_CODE_REMARK = 1001;
    /**
     * Values for dateTarget, which tells the shared onDateSet callback which of the three date
     * rows to write.
     */
    public static final int DATE_FOR_ROADSHOW = 1;
    public static final int DATE_FOR_LAST_REGISTER = 2;
    public static final int DATE_FOR_RESEARCH_END = 3;
    @Bind(R.id.llTopRec)
    LinearLayout llTopRec;
    @Bind(R.id.tvProjCode)
    TextView tvProjCode;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    @Bind(R.id.tvSearchCode)
    AutoCompleteTextView tvSearchCode;
    @Bind(R.id.llProjSubDetail)
    LinearLayout llProjSubDetail;
    @Bind(R.id.fivLuyanType)
    FormItemView fivLuyanType;
    @Bind(R.id.pbPublish)
    ProgressBar pbPublish;
    @Bind(R.id.rlPublishCode)
    RelativeLayout rlPublishCode;
    @Bind(R.id.fivCorName)
    FormItemView fivCorName;
    @Bind(R.id.fivCorIndustry)
    FormItemView fivCorIndustry;
    @Bind(R.id.fivDate)
    FormItemView fivDate;
    @Bind(R.id.fivTime)
    FormItemView fivTime;
    @Bind(R.id.fivLastDate)
    FormItemView fivLastDate;
    @Bind(R.id.fivLastTime)
    FormItemView fivLastTime;
    @Bind(R.id.fivCity)
    FormItemView fivCity;
    @Bind(R.id.fivAddress)
    FormItemView fivAddress;
    @Bind(R.id.etDetailAddress)
    EditText etDetailAddress;
    @Bind(R.id.llResearchEndTime)
    LinearLayout llResearchEndTime;
    @Bind(R.id.fivResearchEndDate)
    FormItemView fivResearchEndData;
    @Bind(R.id.fivRemark)
    FormItemView fivRemark;
    @Bind(R.id.fivConference)
    FormItemView fivConference;
    @Bind(R.id.llDataContainer)
    LinearLayout llDataContainer;
    @Bind(R.id.llCorContainer)
    LinearLayout llCorContainer;
    /**
     * Set in onClick just before showDatePicker, so that onDateSet knows its destination row.
     */
    private int dateTarget;
    /**
     * Event kind: 1, 2 or 3, matching typeValues. It is set by setType before the view exists or
     * by the type dialog afterwards, and is read by layout, validation and submit.
     */
    private int type;
    private String publishDate;
    private String remark;
    private String city;
    /**
     * Parallel arrays rebuilt on each suggestion response; index i in all four describes the same
     * company and matches position i in the dropdown adapter.
     */
    private String[] displayNames;
    private String[] codes;
    private String[] shortNames;
    private String[] industryNames;
    Calendar calendar;
    /**
     * Today's date captured in initData and used as the base for the date picker limits. hour and
     * minute hold the last picked time and serve as the fallback when a stored time can't be
     * parsed.
     */
    int year, month, day;
    int hour, minute;
    private String[] typeNames;
    private String[] typeValues;
    /**
     * -1 means the type dialog opens with no item pre-checked.
     */
    private int typeIndex;
    private Context context;
    /**
     * Set in onDestroyView so that late network callbacks skip touching unbound views.
     */
    private boolean viewDestroyed;
    /**
     * Non-null only after fillItem; it puts the form into edit mode and turns submit into an
     * update request.
     */
    private LuyanItem selectedItem;
    /**
     * Stays true until a dropdown entry is picked. It blocks submitting a merely typed code for
     * types 1 and 2, and lets input of 6 or more characters keep querying.
     */
    private boolean codeNotSelected = true;
    private double longitude, latitude;
    private String shortAddress, longAddress;
    /**
     * Guards submit against duplicate requests while one is in flight; both response callbacks
     * clear it.
     */
    private boolean submitting = false;

    UtilMethod utilMethod;

    OnCreatedListener onCreatedListener;

    /**
     * Opens a date picker seeded from the row's current yyyy-MM-dd text, or from tomorrow when the
     * row is empty. Selection is limited from tomorrow up to the same month and day twenty years
     * on. Both limits are computed from the year, month and day captured in initData, not from the
     * live clock.
     */
    private void showDatePicker(FormItemView fivTarget) {
        Util.hideKeyboard(getActivity());

        String str = fivTarget.getText();
        int startYear, startMonth, startDay;

        if (!UtilString.isEmpty(str)) {
            Calendar calendar = UtilTime.parseCalendar(str, "yyyy-MM-dd");
            startYear = calendar.get(Calendar.YEAR);
            startMonth = calendar.get(Calendar.MONTH);
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            startYear = year;
            startMonth = month;
            startDay = day + 1;
        }

        DatePickerDialog dialog = new DatePickerDialog(context, this, startYear, startMonth, startDay);
        DatePicker datePicker = dialog.getDatePicker();

        // month is 0-based, so +1 converts it to the calendar month; e.g. month 4 and day 7 give a
        // minimum string ending in "-5-8".
        long minDate = UtilTime.parseLongTime(year + "-" + (month + 1) + "-" + (day + 1));
        long maxDate = UtilTime.parseLongTime((year + 20) + "-" + (month + 1) + "-" + day);

        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);
        dialog.show();
    }

    /**
     * Must run before initListeners, which uses utilMethod. Type labels and values line up by
     * index: label 0 maps to value "1", and so on.
     */
    private void initData() {
        utilMethod = new UtilMethod(context);
        typeNames = new String[]{"路演", "调研", "会议"};
        typeValues = new String[]{"1", "2", "3"};
        typeIndex = -1;

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Fixes the city row's key label at 90dp with no weight. It then replaces both rows' values
     * with the grey 请选择 placeholder; only the address row also gets the leading icon.
     */
    private void initCityView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fivCity.getKeyTextView().getLayoutParams();
        layoutParams.width = Util.dp2px(90);
        layoutParams.weight = 0;
        fivCity.getKeyTextView().setLayoutParams(layoutParams);
        setFormValue(fivCity, "请选择", false);
        setFormValue(fivAddress, "请选择", true);
    }

    /**
     * 根据type确定会议还是路演路演的不同
     */
    private void updateFormByType() {
        // Labels change only for types 1 to 3; any other value leaves them, the type row and
        // typeIndex untouched.
        if (type == 1) {
            fivDate.setKeyText("路演日期");
            fivTime.setKeyText("路演时间");
            fivCity.setKeyText("路演城市");
            fivAddress.setKeyText("路演地址");
        }
        // Only type 2 shows the research end date row; every other type hides it.
        if (type == 2) {
            fivDate.setKeyText("调研日期");
            fivTime.setKeyText("调研时间");
            fivCity.setKeyText("调研城市");
            fivAddress.setKeyText("调研地址");
            Util.setVisible(llResearchEndTime);
        }else{
            Util.setGone(llResearchEndTime);
        }
        // Type 3 swaps the company block for the conference name field; any other type shows the
        // company block instead.
        if (type == 3) {
            fivDate.setKeyText("会议日期");
            fivTime.setKeyText("会议时间");
            fivCity.setKeyText("会议城市");
            fivAddress.setKeyText("会议地址");

            Util.setGone(llCorContainer);
            Util.setVisible(fivConference);
        } else {
            Util.setGone(fivConference);
            Util.setVisible(llCorContainer);
        }

        // fillForm
        if (type == 2) {
            // Keeps the type row and typeIndex in step with type, so the type dialog pre-checks
            // the current choice.
            fivLuyanType.setText("调研");
            typeIndex = 1;
        } else if (type == 1) {
            fivLuyanType.setText("路演");
            typeIndex = 0;
        } else if (type == 3) {
            fivLuyanType.setText("会议");
            typeIndex = 2;
        }
    }

    /**
     * Called once from onCreateView after binding. It routes clicks on every picker row to onClick
     * and adds two text watchers to the code field: one fetches suggestions, the other toggles the
     * clear icon.
     */
    private void initListeners() {
        utilMethod.applyDefaultTextSize(tvSearchCode);
        Util.setOnClickListeners(this
                , fivLastDate, fivCity, fivDate, fivTime, fivAddress
                , fivLastTime, fivLuyanType, fivRemark, fivResearchEndData
        );
        tvSearchCode.setDropDownWidth(Util.getScreenWidth(context));
        tvSearchCode.addTextChangedListener(new LazyTextWatcher() {
            // Shared by every suggestion request from this watcher; on failure it only hides the
            // progress bar.
            MyErrorListener errorListener = new MyErrorListener() {
                @Override
                protected void onFailure() {
                    pbPublish.setVisibility(View.GONE);
                }
            };

            @Override
            public void afterTextChanged(Editable s) {
                // In edit mode the code field is locked and prefilled, so no lookup is made.
                if (selectedItem != null)
                    return;

                Map<String, String> params = new TreeMap<>();
                params.put("keyword", s.toString());
                params.put(HttpApi.commandKey, "listcoSuggestion.cmd");

                MySuccessListener<ListCodeSuggestion> successListener = new MySuccessListener<ListCodeSuggestion>(params, ListCodeSuggestion.class, true) {
                    @Override
                    public void handleResult(final ListCodeSuggestion suggestion) {
                        // The response can arrive after onDestroyView, when unbind has already
                        // nulled the views.
                        if (viewDestroyed) return;
                        pbPublish.setVisibility(View.GONE);
                        // A response without result 1 and data is ignored, leaving the previous
                        // dropdown as it was.
                        if (suggestion == null || suggestion.result != 1 || suggestion.data == null) return;

                        final List<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoList = suggestion.data.listcoList;
                        if (listcoList != null && listcoList.size() > 0) {
                            displayNames = new String[listcoList.size()];
                            codes = new String[listcoList.size()];
                            shortNames = new String[listcoList.size()];
                            industryNames = new String[listcoList.size()];
                            for (int i = 0; i < listcoList.size(); i++) {
                                ListCodeSuggestion.DataEntity.ListcoListEntity item = listcoList.get(i);
                                // Dropdown text is the short name followed by the code in square
                                // brackets; the industry is industryName1 and industryName3 joined
                                // by a hyphen.
                                displayNames[i] = item.shortName + " [" + item.code + "]";
                                shortNames[i] = item.shortName;
                                codes[i] = item.code;
                                industryNames[i] = item.industryName1 + "-" + item.industryName3;
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.view_autocomplete_textview, displayNames);
                            tvSearchCode.setAdapter(adapter);

                            if (!viewDestroyed)
                                tvSearchCode.showDropDown();
                            else
                                UtilLog.logChunked("dxzfPublish", "finished了");
                        }
                    }
                };
                // Lengths 1 to 5 always query, mark the code as not picked and hide the company
                // detail. From 6 on, a query goes out only while no entry is picked. onItemClick
                // clears codeNotSelected before its setText, so writing the picked code does not
                // trigger another lookup. Empty text sends nothing.
                if (s.length() > 0 && s.length() < 6) {
                    pbPublish.setVisibility(View.VISIBLE);
                    HttpApi.requestWithoutCache(params, successListener, errorListener);
                    codeNotSelected = true;
                    Util.setGone(llProjSubDetail);
                } else if (s.length() >= 6) {
                    if (codeNotSelected) {
                        pbPublish.setVisibility(View.VISIBLE);
                        HttpApi.requestWithoutCache(params, successListener, errorListener);
                    }
                }
            }
        });

        // Picking an entry caps the field's length at that code's length, writes the code, and
        // fills name and industry from the parallel arrays at the same position.
        tvSearchCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pbPublish.setVisibility(View.GONE);
                codeNotSelected = false;
                Util.setVisible(llProjSubDetail);

                // Skips the fill when the position is beyond the latest arrays.
                if (codes != null && codes.length > position) {
                    tvSearchCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codes[position].length())});
                    tvSearchCode.setText(codes[position]);
                    tvSearchCode.setSelection(codes[position].length());

                    fivCorIndustry.setText(industryNames[position]);

                    fivCorName.setText(shortNames[position]);
                }
                Util.hideKeyboard(getActivity());
            }
        });

        // The clear icon shows only while the field has both text and focus.
        tvSearchCode.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 || !tvSearchCode.isFocused()) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        // Resets codeNotSelected before clearing the text, so the next typed text starts a fresh
        // search; the empty text itself sends no request.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.setGone(llProjSubDetail);
                codeNotSelected = true;
                tvSearchCode.setText("");
            }
        });
    }

    /**
     * A row counts as filled only when its text is non-empty and does not contain the 请选择
     * placeholder.
     */
    private boolean hasValue(FormItemView fiv) {
        String str = fiv.getText();
        if (UtilString.isEmpty(str) || str.contains("请选择"))
            return false;
        return true;
    }

    /**
     * 检查提交信息
     *
     * @return 是否可以提交
     */
    private boolean validateInput() {
        boolean result = true;

        // Types 1 and 2 need a code that was typed and then picked from the dropdown. Edit mode
        // skips this check, because the code comes from the existing item.
        if (type == 1 || type == 2) {
            if((UtilString.isEmpty(tvSearchCode.getText().toString()) || codeNotSelected) && (selectedItem == null)){
                Util.showToast(context, "请输入并选择公司代码");
                return false;
            }
        }
        else {
            if (UtilString.isEmpty(fivConference.getText()) && selectedItem != null) {
                Util.showToast(context, "请输入会议名称");
                return false;
            }
        }


        //判断data的提交信息
        boolean filled = UtilMethod.isFormValid(llDataContainer);
        // Completeness of the data rows is decided by UtilMethod.isFormValid over the data
        // container. On top of that, the city row must hold a real value, not empty text or the
        // placeholder.
        if (filled) {
            if (UtilString.isEmpty(fivCity.getText()) || fivCity.getText().toString().equals("请选择")) {
                String typeName = type == 1 ? "路演" : type == 2 ? "调研" : "会议";
                Util.showToast(context, "请选择" + typeName + "城市");
                result = false;
            }
        } else {
            // A form that isFormValid rejects fails validation.
            result = false;
        }

        return result;
    }

    /**
     * Checks run in this order: input validation and the in-flight flag, then the registration
     * deadline against the event date, then on the same day the deadline time against the event
     * time, then the type 2 end date, then the type 3 conference name. Only after all pass are the
     * flag set and the loading dialog shown.
     */
    public void submit() {
        if (!validateInput() || submitting)
            return;

        // isDateBefore(a, b) is true when b is on or before a, so this requires the deadline in
        // fivLastDate to be no later than the event date.
        if (!isDateBefore(fivDate.getText(), fivLastDate.getText())) {
            String typeName = type == 1 ? "路演" : type == 2 ? "调研" : "会议";
            Util.showToast(context, "报名截止日期不能超过" + typeName + "日期");
            return;
        }

        // Times are compared only when both dates match and both time rows are set.
        if (fivDate.getText().equals(fivLastDate.getText())) {
            if ((!UtilString.isEmpty(fivTime.getText()) && !UtilString.isEmpty(fivLastTime.getText()))) {
                if (!isTimeBefore(fivTime.getText(), fivLastTime.getText())) {
                    String typeName = type == 1 ? "路演" : type == 2 ? "调研" : "会议";
                    Util.showToast(context, "报名截止时间不能超过" + typeName + "时间");
                    return;
                }
            }
        }

        if (type == 2) {
            // Requires the event date to be on or before the research end date.
            if (!isDateBefore(fivResearchEndData.getText(), fivDate.getText())) {
                Util.showToast(context, "调研日期不能超过调研结束日期");
                return;
            }
        }

        if (type == 3) {
            if (UtilString.isEmpty(fivConference.getText())) {
                Util.showToast(context, "请输入会议名称");
                return;
            }
        }

        submitting = true;
        Util.showLoadingDialog(getFragmentManager(), false);
        // A TreeMap, so a later put for the same key replaces the earlier one, as the edit branch
        // below does with the command key.
        Map params = new TreeMap<>();
        params.put(HttpApi.commandKey, "roadshowPublish.cmd");

        if (type == 1 || type == 2) {
            params.put("listcoName", fivCorName.getText());
            // Edit mode sends the stored code; otherwise it sends the code written into the field
            // by the dropdown pick.
            if (selectedItem != null)
                params.put("listcoCode", selectedItem.listcoCode);
            else
                params.put("listcoCode", tvSearchCode.getText().toString());
            if (type == 2) {
                params.put("endDate", fivResearchEndData.getText());
            }
        } else {
            params.put("name", fivConference.getText());
        }
        params.put("type", String.valueOf(type));
        // Location values come from the last city or address pick, or from fillItem in edit mode.
        params.put("city", city);
        params.put("xyAddress", longAddress);
        params.put("xyAddressShort", shortAddress);
        params.put("roadshowAddress", etDetailAddress.getText().toString());
        params.put("x", String.valueOf(longitude));
        params.put("y", String.valueOf(latitude));
        // Time rows hold "HH : mm"; appending ":00" and stripping spaces turns e.g. "09 : 30" into
        // "09:30:00", so the date becomes "yyyy-MM-dd 09:30:00". Without a time, only the date is
        // sent.
        params.put("date", fivDate.getText() + (hasValue(fivTime) ? " " + (fivTime.getText() + ":00").replace(" ", "") : ""));
        params.put("limitDate", fivLastDate.getText() + (hasValue(fivLastTime) ? " " + (fivLastTime.getText() + ":00").replace(" ", "") : ""));
        params.put("remarks", remark);

        // Editing swaps in the update command and adds the item id with opType "1".
        if (selectedItem != null) {
            params.put(HttpApi.commandKey, "roadshowUpdateOrCancle.cmd");
            params.put("roadshowId", selectedItem.id);
            params.put("opType", "1");
        }

        MySuccessListener<Result> listener = new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result object) {
                // Both callbacks call postDialogUpdate and clear submitting, so the form can be
                // sent again.
                Util.postDialogUpdate();
                submitting = false;

                String typeName = type == 1 ? "路演" : type == 2 ? "调研" : "会议";
                // The message says 发布 for a new item and 修改 for an edit.
                String msg = "您的" + typeName + "已" + (selectedItem == null ? "发布" : "修改") + "成功，小鹿正在快马加鞭的审核中";

                if (object.result == 1) {
                    // The positive button finishes the host activity. The negative one switches
                    // MainTabActivity to tab 0, starts it and finishes the host.
                    Util.showDialogWithButtons(getFragmentManager(), R.layout.dialog_commit_success, "提交成功", msg, "确认", "", new DefaultAdapterPositiveNegativeMyDialog() {
                        @Override
                        public void onPositiveAction(View v, MyDialogFragment messageDialog) {
                            Util.dismissDialog(messageDialog);
                            getActivity().finish();
                        }

                        @Override
                        public void onNegativeAction(View v, MyDialogFragment messageDialog) {
                            Util.dismissDialog(messageDialog);

                            MainTabActivity.getInstance().selectTab(0);
                            Intent intent = new Intent(context, MainTabActivity.class);
                            startActivity(intent);
                            getActivity().finish();


                        }
                    });
                } else {
                    // On a server rejection the server's message is shown and the form stays as it
                    // is for another try.
                    Util.showToast(context, object.message);
                }
            }
        };

        // On a network or parse failure the flag is cleared and a generic failure toast is shown.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(error != null){
                    error.printStackTrace();
                }
                submitting = false;
                Util.postDialogUpdate();
                Util.showToast(context, "发布失败，请稍候再试!");
            }
        };

        HttpApi.requestWithoutCache(params,listener,errorListener);
        Util.hideKeyboard(getActivity());
    }

    /**
     * Compares yyyy-MM-dd strings part by part as numbers and returns true when dateB is on or
     * before dateA. The first differing part decides: with equal year and month, day 8 in B
     * against day 10 in A gives true. Equal dates also give true, and unparsable parts count as 0.
     */
    private boolean isDateBefore(String dateA, String dateB) {
        String[] itemsA = dateA.split("-");
        String[] itemsB = dateB.split("-");

        for (int i = 0; i < itemsA.length; i++) {
            int a = UtilString.parseInt(itemsA[i], 0);
            int b = UtilString.parseInt(itemsB[i], 0);

            if (b > a)
                return false;
            else if (b == a)
                continue;
            else
                break;
        }
        return true;
    }

    /**
     * Applies the same rule to "HH : mm" strings after removing spaces: true when timeB is at or
     * before timeA. E.g. A "10 : 00" against B "09 : 30" breaks on hours 9 < 10 and returns true.
     */
    private boolean isTimeBefore(String timeA, String timeB) {
        String[] itemsA = timeA.replace(" ", "").split(":");
        String[] itemsB = timeB.replace(" ", "").split(":");

        for (int i = 0; i < itemsA.length; i++) {
            int a = UtilString.parseInt(itemsA[i], 0);
            int b = UtilString.parseInt(itemsB[i], 0);

            if (b > a)
                return false;
            else if (b == a)
                continue;
            else
                break;
        }
        return true;
    }

    /**
     * Call this before the view is created; onViewCreated applies it through updateFormByType.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The listener fires at the end of onViewCreated, once views are bound and the form is
     * relabeled.
     */
    public void setOnCreatedListener(OnCreatedListener onCreatedListener) {
        this.onCreatedListener = onCreatedListener;
    }

    /**
     * Needs bound views, so call it from OnCreatedListener or later. It locks the type row and the
     * company or conference field, and splits stored "date time" strings into date and time rows.
     * It also copies location and remark into fields, so submit resends them unchanged unless the
     * user picks again.
     */
    public void fillItem(LuyanItem item) {
        this.selectedItem = item;

        fivLuyanType.setEnabled(false);
        if (item.type == 3) {
            fivConference.getInputEditText().setEnabled(false);
            fivConference.setText(item.name);
        } else {
            Util.setGone(ivDelete, llProjSubDetail);
            fivCorName.setText(item.listcoName);
            tvSearchCode.setEnabled(false);
            tvSearchCode.setText(selectedItem.listcoCode);
        }
        if (!UtilString.isEmpty(item.date)) {
            // A date without a time part falls back to item.time when that is present.
            String parts[] = item.date.split(" ");
            if (parts.length > 1) {
                fivTime.setText(parts[1]);
            } else if (!UtilString.isEmpty(item.time)) {
                fivTime.setText(item.time);
            }
            fivDate.setText(parts[0]);
        }
        if (!UtilString.isEmpty(item.limitDate)) {
            String parts[] = item.limitDate.split(" ");
            if (parts.length > 1) {
                fivLastTime.setText(parts[1]);
            }
            fivLastDate.setText(parts[0]);
        }
        if (item.type == 2) {
            if (!UtilString.isEmpty(item.endDate)) {
                fivResearchEndData.setText(item.endDate);
            }
        }

        fivCity.setText(item.city);
        fivAddress.setText(item.xyAddressShort);
        etDetailAddress.setText(item.roadshowAddress);
        remark = item.remarks;
        if (!UtilString.isEmpty(remark)) {
            // The row shows only a marker; the remark text itself lives in the remark field.
            fivRemark.setText("已添加");
        } else {
            fivRemark.setText("");
        }

        longitude = item.x;
        latitude = item.y;
        shortAddress = item.xyAddressShort;
        longAddress = item.xyAddress;
        city = item.city;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADDRESS) {
                shortAddress = data.getStringExtra("selectedAddress");
                longAddress = data.getStringExtra("selectedLongAddress");
                longitude = data.getDoubleExtra("x", 0);
                latitude = data.getDoubleExtra("y", 0);
                city = data.getStringExtra("city");
                fivCity.setText(city);
                setFormValue(fivAddress, shortAddress, true);
                // The width can only be measured after the new value view is laid out, so the
                // listener removes itself and adjusts just once.
                fivAddress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fivAddress.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        adjustAddressWidth();
                    }
                });

            }
            if (requestCode == REQUEST_CODE_CITY) {
                city = data.getStringExtra("city");
                fivCity.setText(city);
            }
        }

        if (resultCode == 154) {
            String content = data.getStringExtra("content");

            switch (requestCode) {
                case REQUEST_CODE_REMARK:
                    remark = content;
                    if (!UtilString.isEmpty(content)) {
                        fivRemark.setText("已添加");
                    } else {
                        fivRemark.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Caps the city row's value text at the screen width minus 132dp and the width of the row's
     * right icon; shorter text stays wrap_content.
     */
    private void adjustAddressWidth() {
        TextView textView = fivCity.getPlainTextView();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        int maxWidth = Util.getScreenWidth(context) - (Util.dp2px(132) + fivCity.getRightImageView().getWidth());
        if (textView.getWidth() >= maxWidth) {
            layoutParams.width = maxWidth;
        } else {
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds the middle of the row. It keeps the first child (the key label) and the last child,
     * removes everything between, then inserts a weighted spacer at index 1 and a new value
     * TextView at index 2, registered as the row's plain text view. Calling it again replaces the
     * previous value view instead of stacking another.
     */
    private void setFormValue(FormItemView fiv, String value, boolean hasImage) {
        int count = fiv.getChildCount();
        // count is read once, and index 1 is removed count - 2 times; e.g. with 4 children, 2 are
        // removed, leaving the first and the last.
        for (int i = 0; i < count; i++) {
            if (i != 0 && i != count - 1) {
                fiv.removeViewAt(1);
            }
        }

        View spacer = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        spacer.setLayoutParams(params);
        fiv.addView(spacer, 1);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewParams.rightMargin = Util.dp2px(10);
        textView.setLayoutParams(viewParams);
        textView.setTextSize(14);
        textView.setText(value);

        // Real values use the dark color; the 请选择 placeholder and empty text use the grey one.
        if (!UtilString.isEmpty(value) && !value.equals("请选择"))
            textView.setTextColor(Color.parseColor("#0b182f"));
        else
            textView.setTextColor(Color.parseColor("#4d5561"));

        fiv.addView(textView, 2);
        fiv.setPlainTextView(textView);

        // With an image, the value gets a left icon and is kept to one line, ellipsized in the
        // middle.
        if (hasImage) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_luyanpublished_pgs);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            fiv.getPlainTextView().setCompoundDrawables(drawable, null, null, null);
            fiv.getPlainTextView().setCompoundDrawablePadding(Util.dp2px(5));
            fiv.getPlainTextView().setEllipsize(TextUtils.TruncateAt.MIDDLE);
            fiv.getPlainTextView().setSingleLine(true);
            fiv.getPlainTextView().setMaxLines(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fivLuyanType:
                // A single-choice dialog pre-checked at typeIndex; choosing sets the type and
                // relabels the form at once.
                new AlertDialog.Builder(context)
                        .setTitle("请选择类型")
                        .setSingleChoiceItems(typeNames, typeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivLuyanType.setText(typeNames[which]);
                                fivLuyanType.setRequestValue(typeValues[which]);
                                typeIndex = which;
                                // Parses the chosen value, falling back to index + 1, which is the
                                // same number.
                                type = UtilString.parseInt(typeValues[which], (typeIndex + 1));
                                updateFormByType();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.fivDate:
                // dateTarget is set before the picker opens because onDateSet is shared by all
                // three date rows.
                dateTarget = DATE_FOR_ROADSHOW;
                showDatePicker(fivDate);
                break;
            case R.id.fivTime:
                showTimePicker(false);
                break;
            case R.id.fivResearchEndDate:
                dateTarget = DATE_FOR_RESEARCH_END;
                showDatePicker(fivResearchEndData);
                break;
            case R.id.fivLastDate:
                dateTarget = DATE_FOR_LAST_REGISTER;
                showDatePicker(fivLastDate);
                break;
            case R.id.fivLastTime:
                showTimePicker(true);
                break;
            case R.id.fivCity:
                Intent selectCityIntent = new Intent(context, LuyanSelectCityActivity.class);
                selectCityIntent.putExtra("type", type);
                startActivityForResult(selectCityIntent, REQUEST_CODE_CITY);
                break;
            case R.id.fivAddress:
                // The address search needs a city first; city is set by the city picker, an
                // address pick or fillItem.
                if (UtilString.isEmpty(city)) {
                    Util.showToast(context, "请选择城市");
                    return;
                }
                Intent intent = new Intent(context, LuyanPOISearchActivity.class);
                intent.putExtra("x", longitude);
                intent.putExtra("y", latitude);
                intent.putExtra("city", city);
                intent.putExtra("type", type);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.fivRemark:
                Intent remarkIntent = new Intent(context, RemarkActivity.class);
                remarkIntent.putExtra("title", "备注");
                remarkIntent.putExtra("hint", "请输入备注信息");
                remarkIntent.putExtra("content", remark);
                startActivityForResult(remarkIntent, REQUEST_CODE_REMARK);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.f_luyan_publish, container, false);
        // Binding must come first because initCityView and initListeners touch bound views, and
        // initData must precede initListeners, which uses utilMethod.
        ButterKnife.bind(this, rootView);
        initData();
        initCityView();
        initListeners();
        return rootView;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // Builds an unpadded 年月日 string and converts it to yyyy-MM-dd; since month is 0-based,
        // month 4 and day 7 end up as "-05-07". The switch then writes the result to the row
        // chosen by dateTarget.
        String datePickerStr = year + "年" + (month + 1) + "月" + day + "日";
        String targetStr = UtilTime.convertDateFormat(datePickerStr, "yyyy年MM月dd日", "yyyy-MM-dd");
        switch (dateTarget) {
            case DATE_FOR_ROADSHOW:
                fivDate.setText(targetStr);
                break;
            case DATE_FOR_LAST_REGISTER:
                fivLastDate.setText(targetStr);
                break;
            case DATE_FOR_RESEARCH_END:
                fivResearchEndData.setText(targetStr);
                break;
        }
        publishDate = UtilTime.reformatDate(targetStr);
    }

    /**
     * 弹出时间选择dialog
     *
     * @param last 是否是报名截止时间
     */
    private void showTimePicker(final boolean last) {
        Util.hideKeyboard(getActivity());

        // Seeds the picker from the row's "HH : mm" text. It falls back to the current clock for
        // an empty or placeholder row, and to the hour and minute fields when parsing fails.
        String timeStr = last ? fivLastTime.getText() : fivTime.getText();
        int startHour, startMinute;
        if (UtilString.isEmpty(timeStr) || ("请选择").equals(timeStr)) {
            long millisecond = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millisecond);
            startHour = calendar.get(Calendar.HOUR_OF_DAY);
            startMinute = calendar.get(Calendar.MINUTE);
        } else {
            String[] items = timeStr.replace(" ", "").split(":");
            if (items != null && items.length > 1) {
                startHour = UtilString.parseInt(items[0], hour);
                startMinute = UtilString.parseInt(items[1], minute);
            } else {
                startHour = hour;
                startMinute = minute;
            }
        }

        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                hour = hourOfDay;
                minute = minuteOfHour;
                // Writes the time zero-padded with spaces around the colon, e.g. 9 and 5 become
                // "09 : 05"; isTimeBefore and submit rely on this shape.
                String hourStr = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
                String minuteStr = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
                FormItemView target = last ? fivLastTime : fivTime;
                target.setText(String.valueOf(hourStr + " : " + minuteStr));
            }
        }, startHour, startMinute, true);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is raised before unbinding, so pending suggestion responses see it and skip the
        // nulled views.
        viewDestroyed = true;
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relabels the form for the type passed to setType, then tells the caller the views are
        // ready, e.g. for fillItem.
        updateFormByType();
        if (onCreatedListener != null)
            onCreatedListener.onCreated();
    }

    /**
     * Lets the host learn when the view exists and the form has been set up for its type.
     */
    public interface OnCreatedListener {
        void onCreated();
    }
}
