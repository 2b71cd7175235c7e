/*
 * Shows a form for publishing a stock pledge financing request and posts it to the server. The
 * user types a company code into an autocomplete box. Each edit of one to five characters, or
 * reaching six characters while a search is active, asks the suggestion service for matches, and
 * picking one fills the code, short name and industry fields. Three tabs set financingFocus to 1,
 * 2 or 3. The publish button runs validateInput and then submitPublish, whose success dialog sends
 * the user to their publish list or the home tab.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.me.MeMyPublishActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StockPledgePublishActivity extends BaseActivity {
    /**
     * -1 means no focus chosen yet; the three tabs set 1, 2 or 3. validateInput rejects any
     * negative value, and submitPublish sends it as a string.
     */
    private int financingFocus ;

    private void resetFocus() {
        financingFocus = -1; // 设置默认融资重点
    }

    @Bind(R.id.fivPledgeAmount)
    FormItemView fivPledgeAmount;

    @Bind(R.id.tvFirst)
    TextView tvFirst;
    @Bind(R.id.tvSecond)
    TextView tvSecond;
    @Bind(R.id.tvThird)
    TextView tvThird;
    /**
     * Filled in init in tab order, so tab number n lives at index n - 1; selectTab depends on this
     * order.
     */
    private ArrayList<TextView> tabViews;

    @Bind(R.id.tvPublish)
    TextView tvPublish;

    @Bind(R.id.tvPublishTip)
    TextView tvPublishTip;

    /**
     * Takes a 1-based tab number: clears selection and the normal text color on all tabs, then
     * highlights only tabViews[index - 1]. For example, index 2 highlights tvSecond. Only 1 to 3
     * are valid; 0 or -1 would index outside the list.
     */
    private void selectTab(int index){
        for (TextView tv:tabViews){
            tv.setSelected(false);
            tv.setTextColor(Color.parseColor("#4d5561"));
        }
        tabViews.get(index - 1).setSelected(true);
        tabViews.get(index - 1).setTextColor(Color.parseColor("#389cff"));
    }

    private void initViews() {

    }

    /**
     * 校验input
     *
     * @return 是否通过校验
     */
    private boolean validateInput() {
        // Checks run in order and only the first failure is toasted. The code check needs both
        // non-empty text and a non-empty listcoCode. Because the text watcher clears listcoCode
        // whenever the text stops matching it, this passes only after a suggestion was picked and
        // left unedited.
        if (UtilString.isEmpty(tvAutoPublishCode.getText().toString()) || UtilString.isEmpty(listcoCode)) {
            toast("请输入公司代码");
        } else if (UtilString.isEmpty(fivPledgeAmount.getText())) {
            toast("请输入质押股票数量");
        } else if (financingFocus < 0) {
            toast("请选择融资侧重点");
        } else {
            return true;
        }
        return false;
    }

    private void submitPublish() {
        // Builds the form fields as strings under the command key for the pledge post request.
        Map<String,String> map = new HashMap<>();

        // listcoCode
        // listcoName
        // pledgedStockAmount' //股票数量
        // industryName1' //一级行业分类
        // industryName3' //3级行业分类
        // financingPrefer //融资侧重点
        map.put(HttpApi.commandKey,"gpzyRequirementPost.cmd");
        // listcoCode and both industry names are only set when a suggestion is picked. Typing a
        // code without picking, or editing it after a pick, leaves them null.
        map.put("listcoCode",listcoCode);
        map.put("listcoName",fivListcoName.getText());
        map.put("pledgedStockAmount",fivPledgeAmount.getText());
        map.put("industryName1", industryName1);
        map.put("industryName3", industryName3);
        // Sent as the tab number in text form, e.g. "2" for tvSecond; validateInput has already
        // ruled out -1.
        map.put("financingPrefer", String.valueOf(financingFocus));
        // handleResult receives the parsed Result and forwards it to onSuccess. Network errors go
        // to the default error listener instead.
        HttpApi.requestWithoutCache(map, new MySuccessListener(map, Result.class) {
            public void onSuccess(Result result) {
                // Only result == 1 counts as success; any other value shows the server's message
                // as a toast.
                if (result.result == 1) {
                    showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功", "我们会在一个工作日内完成项目发布审核请耐心等待", "查看项目", "返回首页", new DefaultAdapterPositiveNegativeMyDialog() {
                        @Override
                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                            // Switches the main tab host to tab 3 before opening
                            // MeMyPublishActivity with position 2, then closes this form.
                            dismissDialog(dialog);
                            MainTabActivity.getInstance().setCurrentTab(3);
                            Intent intent = new Intent(mContext, MeMyPublishActivity.class);
                            intent.putExtra("position", 2);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onNegativeAction(View v, MyDialogFragment dialog) {
                            dismissDialog(dialog);
                            // Returns to tab 0 of MainTabActivity and closes this form with the
                            // same slide-out animation as the header close button.
                            MainTabActivity.getInstance().setCurrentTab(0);
                            Intent intent = new Intent(mContext, MainTabActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                        }
                    });

                } else {
                    toast(result.message);
                }
            }

            @Override
            public void handleResult(Object object) {
                onSuccess((Result) object);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        MobEvent.trackUmengEvent(mContext, "gpzyym_gb_click");
        finish();
        overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
    }

    @Override
    protected void init() {
        super.init();
        setFlingFinishEnabled(false);
        setHeaderBarIcon("发布项目", R.drawable.sele_icon_close, 0);
        hideBackNavigation();
        ButterKnife.bind(this);
        resetFocus();
        initViews();
        setListen();
        tabViews = new ArrayList<>();
        tabViews.add(tvFirst);
        tabViews.add(tvSecond);
        tabViews.add(tvThird);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvFirst:
                financingFocus = 1;
                MobEvent.trackUmengEvent(mContext, "gpzyym_zylg_click");
                selectTab(financingFocus);
                break;
            case R.id.tvSecond:
                financingFocus =2;
                MobEvent.trackUmengEvent(mContext, "gpzyym_cbd_click");
                selectTab(financingFocus);
                break;
            case R.id.tvThird:
                financingFocus = 3;
                MobEvent.trackUmengEvent(mContext, "gpzyym_jxzj_click");
                selectTab(financingFocus);
                break;
            case R.id.ivPublishDelete:
                tvAutoPublishCode.setText("");
                break;
            case R.id.tvPublish:
                MobEvent.trackUmengEvent(mContext, "gpzyym_fbxm_click");
                if (validateInput()) {
                    submitPublish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_stockpledge_publish, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setListen();
        init();
    }


    @Bind(R.id.ivPublishDelete)
    ImageView ivPublishDelete;

    @Bind(R.id.tvAutoPublishCode)
    AutoCompleteTextView tvAutoPublishCode;

    @Bind(R.id.pbCode)
    ProgressBar pbCode;

    @Bind(R.id.rl_publish_code)
    RelativeLayout rlPublishCode;

    @Bind(R.id.fivListcoName)
    FormItemView fivListcoName;

    @Bind(R.id.fivListcoIndustry)
    FormItemView fivListcoIndustry;

    /**
     * Set only in onItemClick, and cleared by the text watcher whenever the typed text differs
     * from it.
     */
    private String listcoCode;
    private String industryName1, industryName3;

    // 代码联想结果：显示文字、代码、简称、行业
    private String[] displayNames;
    /**
     * Parallel arrays: the same index describes the same suggestion, matching the adapter position
     * used in onItemClick. All four are replaced together on each non-empty response.
     */
    private String[] listcoCodes;
    private String[] listcoShortNames;
    /**
     * Each entry is industryName1 and industryName3 joined by "-", which onItemClick splits again.
     */
    private String[] industryNames;

    /**
     * Set when a short-text request is sent, and cleared on a pick. It decides whether reaching
     * six characters sends one more request.
     */
    boolean searchingCode; // 当前正在搜索代码

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Suggestion responses arrive asynchronously; this flag stops a late response from opening
        // the dropdown on a destroyed activity.
        destroyed = true;
    }

    @Bind(R.id.llNameIndustry)
    LinearLayout llNameIndustry; // 行业名称区域

    private boolean destroyed;//当前页面已经销毁

    @Override
    protected void setListen() {
        super.setListen();

        // All five views route clicks to onClick, which dispatches on the view id.
        Util.setOnClickListeners(this, tvFirst, tvSecond, tvThird, tvPublish, ivPublishDelete);
        UtilMethod.addTwoDecimalWatcher(fivPledgeAmount.getInputEditText(), 8);

        utilMethod.applyDefaultTextSize(tvAutoPublishCode);
        // Makes the suggestion dropdown as wide as the screen.
        tvAutoPublishCode.setDropDownWidth(getScreenWith());
        tvAutoPublishCode.addTextChangedListener(new LazyTextWatcher() {
            // One error listener is shared by every suggestion request from this watcher; a
            // failure only hides the progress bar.
            MyErrorListener errorListener = new MyErrorListener() {
                @Override
                protected void onFailure() {
                    pbCode.setVisibility(View.GONE);
                }
            };

            @Override
            public void afterTextChanged(Editable output) {

                // After a pick the text equals listcoCode, so only an edit that changes the text
                // drops the selection. For example, picking 123456 and then deleting a digit
                // leaves 12345, which clears listcoCode and both industry names.
                if (!output.toString().equals(listcoCode)) {
                    listcoCode = null;
                    industryName1 = null;
                    industryName3 = null;
                }
                // Built fresh on each edit with the current text as the keyword.
                Map<String, String> params = new TreeMap<>();
                params.put("keyword", output.toString());
                params.put(HttpApi.commandKey, "listcoSuggestion.cmd");
                MySuccessListener successListener = new MySuccessListener(params, ListCodeSuggestion.class, true) {
                    public void onSuggestion(ListCodeSuggestion listCodeSuggestion) {
                        pbCode.setVisibility(View.GONE);
                        // A null response, a result other than 1, or an empty list leaves the
                        // previous arrays and adapter untouched. The progress bar is hidden in
                        // every case.
                        if (listCodeSuggestion != null) {
                            if (1 == listCodeSuggestion.result) {
                                if (listCodeSuggestion.data != null) {
                                    List<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoList =
                                            listCodeSuggestion.data.listcoList;
                                    if (listcoList != null && listcoList.size() > 0) {

                                        displayNames = new String[listcoList.size()];
                                        listcoCodes = new String[listcoList.size()];
                                        listcoShortNames = new String[listcoList.size()];
                                        industryNames = new String[listcoList.size()];

                                        for (int i = 0; i < listcoList.size(); i++) {

                                            ListCodeSuggestion.DataEntity.ListcoListEntity listcoListEntity =
                                                    listcoList.get(i);

                                            // Dropdown text is the short name followed by the code
                                            // in brackets, e.g. "ABC [123456]".
                                            displayNames[i] = listcoListEntity.shortName + " [" + listcoListEntity
                                                    .code + "]";
                                            listcoShortNames[i] = listcoListEntity.shortName;
                                            listcoCodes[i] = listcoListEntity.code;
                                            industryNames[i] = listcoListEntity.industryName1 + "-" + listcoListEntity.industryName3;
                                        }

                                        // A new adapter replaces the old one on every response, so
                                        // the dropdown positions always line up with the arrays
                                        // just built.
                                        ArrayAdapter<String> adp = new ArrayAdapter<>(mContext,
                                                R.layout.view_autocomplete_textview, displayNames);
                                        tvAutoPublishCode.setAdapter(adp);
                                        if (!destroyed) {
                                            tvAutoPublishCode.showDropDown();
                                        }

                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void handleResult(Object object) {
                        onSuggestion((ListCodeSuggestion) object);
                    }
                };

                // 长度小于6时请求联想并隐藏行业名称区域；长度为6且仍在搜索时再请求一次
                if (output.length() > 0 && output.length() < 6) {
                    pbCode.setVisibility(View.VISIBLE);
                    HttpApi.requestWithoutCache(params, successListener, errorListener);
                    searchingCode = true;
                    Util.setGone(llNameIndustry);
                } else if (output.length() == 6 && searchingCode) {
                    pbCode.setVisibility(View.VISIBLE);
                    HttpApi.requestWithoutCache(params, successListener, errorListener);
                }
            }
        });

        tvAutoPublishCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 展示行业名称和公司名称区域
                pbCode.setVisibility(View.GONE);
                // Cleared before setText so that the six-character code written below does not
                // pass the searchingCode check and start another request.
                searchingCode = false;
                Util.setVisible(new View[]{llNameIndustry});
                // 获得选中公司的代码
                if (listcoCodes != null && listcoCodes.length > position) {
                    tvAutoPublishCode.setText(listcoCodes[position]);
                    listcoCode = listcoCodes[position];
                    toast(listcoCode);
                    // Puts the cursor at index 6, the end of a six-character code; this needs the
                    // code to be at least six characters long.
                    tvAutoPublishCode.setSelection(6);

                    // 将选中的公司反显到显示框中
                    fivListcoIndustry.setText(industryNames[position]);
                    fivListcoName.setText(listcoShortNames[position]);

                    // Splitting "A-B" gives industryName1 = "A" and industryName3 = "B". Extra
                    // parts after a second "-" are ignored, and a string with no "-" leaves both
                    // names as the watcher left them.
                    if (!UtilString.isEmpty(industryNames[position])) {
                        String[] industryNameS = industryNames[position].split("-");
                        if (industryNameS != null && industryNameS.length > 1) {
                            industryName1 = industryNameS[0];
                            industryName3 = industryNameS[1];
                        }
                    }
                }

                Util.hideKeyboard(StockPledgePublishActivity.this);
            }
        });

        // 输入框有内容且获得焦点时才显示清空按钮
        tvAutoPublishCode.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The delete button appears only when there is text and the box has focus. The
                // focus listener below covers the case where focus changes without any text
                // change.
                if (editable.length() != 0 && tvAutoPublishCode.isFocused()) {
                    ivPublishDelete.setVisibility(View.VISIBLE);
                } else {
                    ivPublishDelete.setVisibility(View.GONE);
                }
            }
        });

        // 如果输入框没有内容，不允许清空按钮可见
        tvAutoPublishCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Applies the same rule as the text watcher when focus arrives or leaves without
                // an edit.
                if (hasFocus && !UtilString.isEmpty(tvAutoPublishCode.getText().toString())) {
                    ivPublishDelete.setVisibility(View.VISIBLE);
                } else {
                    ivPublishDelete.setVisibility(View.GONE);
                }
            }
        });

        // 按屏幕宽度设置提示文字宽度
        tvPublishTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the width is set only once after the first layout pass.
                tvPublishTip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tvPublishTip.getLayoutParams();
                // Uses (screen width - left margin) / 2.8. For example, a 1080 px screen with a 60
                // px margin gives 1020 / 2.8 = 364.28, stored as 364 px.
                int width = (int)((Util.getScreenWidth(mContext) - lp.leftMargin) * 1.0f / 2.8f);
                lp.width = width;
                tvPublishTip.setLayoutParams(lp);
            }
        });
    }

}
