/*
 * Screen for filing an order request. The user picks a listed company from an auto-complete box,
 * enters their own funds, chooses a fund type (and a lever ratio for the first type), confirms,
 * and submits. onCreate binds the views, prepares the editors and the option arrays, then
 * setListen wires the click, focus and text listeners. Typing sends a suggestion request whose
 * response fills four parallel arrays; the item-click handler reads those arrays and records the
 * chosen code. validateInput checks the box text against that code, and submitPindan sends the
 * collected values and finishes the screen on success.
 */
package com.jalbetia.finance.activity.fundservice;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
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
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 拼单之我要拼单
 */
public class PindanActivity extends BaseActivity {

    /**
     * Labels for the fund-type dialog. Index 0 is the type that needs a lever ratio, and the index
     * plus one is what gets submitted as fundType.
     */
    private String[] fundTypes;
    @Bind(R.id.tvPossessionOwnTip)
    TextView tvPossessionOwnTip;
    @Bind(R.id.etPossessionOwn)
    EditText etPossessionOwn;
    @Bind(R.id.rlOwnFund)
    RelativeLayout rlOwnFund;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.fivAgreeQuote)
    FormItemView fivAgreeQuote;
    @Bind(R.id.fivFundType)
    FormItemView fivFundType;
    /**
     * -1 means nothing has been picked yet, and the dialog then shows no checked item. Only the
     * fund-type dialog changes this value.
     */
    private int fundTypeIndex = -1;//点选资金选项的序号
    @Bind(R.id.atvPublishCode)
    AutoCompleteTextView atvPublishCode;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    /**
     * Set in onDestroy. The suggestion callback checks it so it does not open a dropdown for a
     * screen that is already gone.
     */
    private boolean destroyed;
    @Bind(R.id.pbPublish)
    ProgressBar pbPublish;

    @Bind(R.id.rl_publish_code)
    LinearLayout rlPublishCode;
    @Bind(R.id.fivListcoName)
    FormItemView fivListcoName;
    @Bind(R.id.fivListcoIndustry)
    FormItemView fivListcoIndustry;

    /** 列表数组 */
    private String[] listcoDisplayNames;
    /**
     * listcoCodes, listcoShortNames and listcoIndustries run parallel to listcoDisplayNames. All
     * four are rebuilt together from one response, so a dropdown position indexes the same company
     * in each array.
     */
    private String[] listcoCodes;
    /**
     * Only the item-click handler sets this. validateInput requires the box text to equal it
     * exactly, so editing the box after a pick makes the check fail until the user picks again.
     */
    private String selectedListcoCode;//选中的公司代码
    private String[] listcoShortNames;
    private String selectedListcoName;//选中的公司简称
    private String[] listcoIndustries;
    @Bind(R.id.llListcoInfo)
    LinearLayout llListcoInfo;
    @Bind(R.id.llListcoContainer)
    LinearLayout llListcoContainer;

    /**
     * Cleared when a company is picked, so that setting the six-character code into the box does
     * not trigger another search. It is re-enabled whenever the text length drops to between 1 and
     * 5.
     */
    private boolean searchEnabled = true;//搜索是否有效
    @Bind(R.id.llLeverRatio)
    LinearLayout llLeverRatio;
    @Bind(R.id.fivLeverRatio)
    FormItemView fivLeverRatio;
    private String[] leverRatios;//杠杆比例数组
    /**
     * -1 leaves the lever dialog with no preselected row. Otherwise it is the index into
     * leverRatios of the last choice.
     */
    private int leverRatioIndex = -1;//选择的杠杆比例下标
    /**
     * Tracks whether the tip is in its raised position. It is flipped as soon as an animation
     * starts, not when it ends.
     */
    private boolean tipRaised;

    /**
     * These animators are rebuilt on every call to animateTipUp or animateTipDown. They are stored
     * in fields but read nowhere else in this class.
     */
    private ObjectAnimator tipMoveX;
    private ObjectAnimator tipMoveY;
    private ObjectAnimator tipColorAnimator;

    /** 提示文字上移 */
    private void animateTipUp() {
        // Assumes the tip starts horizontally centred on the screen. For example, a 1080 px screen
        // and a 200 px tip give startX = 540 - 100 = 440, which then moves to 16 dp from the left
        // edge.
        int startX = Util.getScreenWidth(mContext) / 2 - tvPossessionOwnTip.getWidth() / 2;
        int endX = Util.dp2px(16.0F);
        tipMoveX = ObjectAnimator.ofFloat(tvPossessionOwnTip, "x", startX, endX).setDuration(350);

        int startY = (int) tvPossessionOwnTip.getY();
        int endY = Util.dp2px(10.0F);
        tipMoveY = ObjectAnimator.ofFloat(tvPossessionOwnTip, "y", startY, endY).setDuration(350);


        // This property lets ObjectAnimator drive the TextView text colour through
        // getCurrentTextColor and setTextColor. With a single target value, the animator reads the
        // start colour from get.
        Property<TextView, Integer> textColorProperty = new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView object) {
                return getTextColor(object);
            }

            public Integer getTextColor(TextView textView) {
                return textView.getCurrentTextColor();
            }

            @Override
            public void set(TextView object, Integer value) {
                setTextColor(object, value);
            }

            public void setTextColor(TextView textView, Integer value) {
                textView.setTextColor(value);
            }
        };


        tipColorAnimator = ObjectAnimator.ofInt(tvPossessionOwnTip, textColorProperty, Color.parseColor("#7c8594"));
        tipColorAnimator.setDuration(350);
        // ArgbEvaluator interpolates each colour channel separately. Without it, the packed colour
        // int would be interpolated as a plain number and produce unrelated colours along the way.
        tipColorAnimator.setEvaluator(new ArgbEvaluator());
        tipColorAnimator.setInterpolator(new DecelerateInterpolator(2));

        AnimatorSet set = new AnimatorSet();
        // All three animators run together and start at the same moment.
        set.play(tipMoveX).with(tipMoveY).with(tipColorAnimator);
        set.start();

        tipRaised = true;
    }

    /** 提示文字回落到原位 */
    private void animateTipDown() {
        // Reverses the horizontal move: from 16 dp back to the centred position, which is computed
        // from the current screen width and tip width.
        tipMoveX = ObjectAnimator.ofFloat(tvPossessionOwnTip, "x", Util.dp2px(16.0F), Util.getScreenWidth(mContext) / 2 - tvPossessionOwnTip.getWidth() / 2);
        int startY = (int) tvPossessionOwnTip.getY();
        // The resting y of 39 dp is below the raised y of 10 dp used in animateTipUp.
        int endY = Util.dp2px(39.0F);
        tipMoveY = ObjectAnimator.ofFloat(tvPossessionOwnTip, "y", startY, endY).setDuration(350);


        Property<TextView, Integer> textColorProperty = new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView object) {
                return getTextColor(object);
            }

            public Integer getTextColor(TextView textView) {
                return textView.getCurrentTextColor();
            }

            @Override
            public void set(TextView object, Integer value) {
                setTextColor(object, value);
            }

            public void setTextColor(TextView textView, Integer value) {
                textView.setTextColor(value);
            }
        };

        tipColorAnimator = ObjectAnimator.ofInt(tvPossessionOwnTip, textColorProperty, Color.parseColor("#0b182f"));
        tipColorAnimator.setDuration(350);
        tipColorAnimator.setEvaluator(new ArgbEvaluator());
        tipColorAnimator.setInterpolator(new DecelerateInterpolator(2));

        AnimatorSet set = new AnimatorSet();
        set.play(tipMoveX).with(tipMoveY).with(tipColorAnimator);
        set.start();

        tipRaised = false;
    }

    /** 初始化输入框 */
    private void initEditors() {
        // Both watchers are attached to the own-funds field before setListen adds its focus
        // listener.
        UtilMethod.addTwoDecimalWatcher(etPossessionOwn, 4);
        UtilMethod.bindTextSizeWatcher(mContext, etPossessionOwn, "#fe8d3a", 28, 12);
    }

    /** 初始化选项布局 */
    private void initOptions() {
        fundTypes = new String[]{"结构化资金", "平层资金"};
        // Builds 31 ratio labels for i = 0..30, with values 1 + 0.1·i rounded by UtilString.round,
        // covering 1.0 up to 4.0. For example, i = 5 gives "1 : " followed by 1.5.
        leverRatios = new String[31];
        for (int i = 0; i < leverRatios.length; i++) {
            leverRatios[i] = String.valueOf("1 : " + UtilString.round(1 + 0.1 * i, 1));
        }
    }

    /** 输入内容校验 */
    private boolean validateInput() {
        // The checks run in order and stop at the first failure: company text present, the text
        // matching a picked code, own funds entered, and a fund type chosen. Each failure shows a
        // toast and falls through to return false.
        if (UtilString.isEmpty(atvPublishCode.getText().toString())) {
            toast("请输入公司代码或简拼");
        } else if (!atvPublishCode.getText().toString().equals(selectedListcoCode)) {
            toast("请从下拉列表中选择公司");
        } else if (UtilString.isEmpty(etPossessionOwn.getText().toString())) {
            toast("请输入自有资金");
        } else if (UtilString.isEmpty(fivFundType.getText()) || "请选择".equals(fivFundType.getText())) {
            toast("请选择资金类型");
        } else {
            // The lever ratio is checked only for the first fund type; the other type passes
            // without it. The field's own checkValid decides the result.
            fivLeverRatio.setNeedCheck(true);
            if (fivFundType.getText().equals("结构化资金")) {
                return fivLeverRatio.checkValid();
            } else {
                return true;
            }
        }

        return false;
    }

    /** 提交拼单 */
    private void submitPindan() {
        Util.showLoadingDialog(this, false);
        Map<String, String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "dxzfPindan.cmd");
        params.put("listcoCode", selectedListcoCode);
        params.put("ownerFund", etPossessionOwn.getText().toString());
        params.put("enableAcceptOffer", fivAgreeQuote.getSwitcherStatus() ? "1" : "0");
        // Sends the dialog index plus one, so the first type goes as "1" and the second as "2".
        params.put("fundType", String.valueOf(fundTypeIndex + 1));
        if (fundTypeIndex == 0) {
            // Spaces are stripped from the label, so "1 : 1.5" is sent as "1:1.5". The ratio is
            // added only when index 0 is chosen, which matches the type validateInput checked by
            // its text.
            params.put("leverageRatio", fivLeverRatio.getText().replace(" ", ""));
        }

        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result response) {
                // Only result == 1 counts as success; it closes the screen. Any other value shows
                // the server's message and leaves the form as it is.
                if (response.result == 1) {
                    PindanActivity.this.toast("提交成功");
                    PindanActivity.this.finish();
                } else {
                    PindanActivity.this.toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /** 确认对话框 */
    private void showConfirmDialog() {
        showMyDialogSuccess(R.layout.dialog_title_msg_positive, "提交拼单", "提交此次拼单需求，小鹿会尽快联系您", "确定", "取消", new DefaultAdapterPositiveNegativeMyDialog() {
            @Override
            public void onPositiveAction(View v, MyDialogFragment dialog) {
                // Runs only after validateInput has passed, because the confirm dialog is opened
                // only from the commit click.
                submitPindan();
            }

            @Override
            public void onNegativeAction(View v, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first, so base-class handling still happens for these ids.
        switch (v.getId()) {
            case R.id.fivFundType:
                showFundTypeDialog();
                break;
            case R.id.fivLeverRatio:
                showLeverRatioDialog();
                break;
            case R.id.tvCommit:
                if (validateInput()) {
                    showConfirmDialog();
                }
                break;
        }
    }

    /** 杠杆比例选择对话框 */
    private void showLeverRatioDialog() {
        // Picking a row stores its index for the next preselection and shows the label in the form
        // item. The cancel button has no listener and only closes the dialog.
        new AlertDialog.Builder(mContext).setTitle("请选择杠杆比例").setSingleChoiceItems(leverRatios, leverRatioIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                leverRatioIndex = which;
                fivLeverRatio.setText(leverRatios[which]);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", null).show();
    }

    /** 资金选择对话框 */
    private void showFundTypeDialog() {
        new AlertDialog.Builder(mContext).setTitle("请选择融资侧重点").setSingleChoiceItems(fundTypes, fundTypeIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fundTypeIndex = which;
                fivFundType.setText(fundTypes[which]);
                // The lever row is shown only for the first fund type and hidden otherwise. The
                // row's visibility therefore always follows the latest choice.
                if (fivFundType.getText().equals("结构化资金")) {
                    Util.setVisible(llLeverRatio);
                } else {
                    Util.setGone(llLeverRatio);
                }
                dialog.dismiss();
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up every field's
        // view in it and fails on a missing id.
        setView(R.layout.a_pindan, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);

        setHeaderBar("我要拼单");
        initEditors();
        // The option arrays must exist before the fund-type or lever dialogs can be opened from
        // the listeners that setListen registers.
        initOptions();
        setListen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void setListen() {
        setClickListen(this, tvCommit, fivFundType, fivLeverRatio);

        etPossessionOwn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus raises the tip unless it is already up. Losing focus lowers it
                // only when the field is empty, so an entered amount keeps the tip raised.
                if (hasFocus) {
                    if (!tipRaised) {
                        animateTipUp();
                    }
                } else {
                    // The null check guards against the bound field having been cleared while
                    // focus events still arrive.
                    if (etPossessionOwn != null && UtilString.isEmpty(etPossessionOwn.getText().toString())) {
                        animateTipDown();
                    }
                }
            }
        });

        utilMethod.applyDefaultTextSize(atvPublishCode);
        atvPublishCode.setDropDownWidth(getScreenWith());

        atvPublishCode.addTextChangedListener(new LazyTextWatcher() {
            // One shared error listener hides the progress bar after any failed suggestion
            // request.
            MyErrorListener errorListener = new MyErrorListener() {
                @Override
                protected void onFailure() {
                    pbPublish.setVisibility(View.GONE);
                }
            };

            @Override
            public void afterTextChanged(Editable s) {
                Map<String, String> params = new TreeMap<String, String>();
                params.put("keyword", s.toString());
                params.put(HttpApi.commandKey, "listcoSuggestion.cmd");
                MySuccessListener listener = new MySuccessListener<ListCodeSuggestion>(params, ListCodeSuggestion.class, true) {
                    @Override
                    public void handleResult(ListCodeSuggestion response) {
                        pbPublish.setVisibility(View.GONE);
                        if (response != null && 1 == response.result) {
                            if (response.data != null) {
                                List<ListCodeSuggestion.DataEntity.ListcoListEntity> list = response.data.listcoList;
                                // An empty or missing list leaves the previous arrays and adapter
                                // in place.
                                if (list != null && list.size() > 0) {
                                    listcoDisplayNames = new String[list.size()];
                                    listcoCodes = new String[list.size()];
                                    listcoShortNames = new String[list.size()];
                                    listcoIndustries = new String[list.size()];
                                    for (int i = 0; i < list.size(); i++) {
                                        ListCodeSuggestion.DataEntity.ListcoListEntity entity = list.get(i);
                                        // A display row looks like "shortName [code]". The
                                        // matching industry text joins industryName1 and
                                        // industryName3 with a dash.
                                        listcoDisplayNames[i] = entity.shortName + " [" + entity.code + "]";
                                        listcoShortNames[i] = entity.shortName;
                                        listcoCodes[i] = entity.code;
                                        listcoIndustries[i] = entity.industryName1 + "-" + entity.industryName3;
                                    }
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.view_autocomplete_textview, listcoDisplayNames);
                                    // A new adapter is set on every response, so dropdown
                                    // positions always refer to the arrays just built.
                                    atvPublishCode.setAdapter(adapter);

                                    if (!destroyed) {
                                        atvPublishCode.showDropDown();
                                    } else {
                                        UtilLog.logChunked("dxzfPublish", "finished了");
                                    }
                                }
                            }
                        }
                    }
                };

                // 0-6（不包括6）位， 6位，其他
                if (s.length() > 0 && s.length() < 6) {
                    pbPublish.setVisibility(View.VISIBLE);
                    HttpApi.requestWithCache(params, listener, errorListener);

                    searchEnabled = true;
                    Util.setGone(llListcoInfo);
                } else if (s.length() == 6 && searchEnabled) {
                    pbPublish.setVisibility(View.VISIBLE);
                    HttpApi.requestWithCache(params, listener, errorListener);
                }
            }
        });

        atvPublishCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pbPublish.setVisibility(View.GONE);
                // Must be cleared before setText below, because setText fires the text watcher. A
                // six-character code with searchEnabled still true would send another request and
                // reopen the dropdown.
                searchEnabled = false;
                UtilLog.logChunked(TAG, "position = " + position);
                Util.setVisible(llListcoInfo);
                // The bounds check skips the field updates if the arrays are missing or shorter
                // than the clicked position. The info panel is still shown and the keyboard still
                // hidden.
                if (listcoCodes != null && listcoCodes.length > position) {
                    atvPublishCode.setText(listcoCodes[position]);
                    selectedListcoCode = listcoCodes[position];
                    // Puts the cursor after a six-character code.
                    atvPublishCode.setSelection(6);
                    fivListcoIndustry.setText(listcoIndustries[position]);
                    fivListcoName.setText(listcoShortNames[position]);
                    selectedListcoName = listcoShortNames[position];
                }
                Util.hideKeyboard(PindanActivity.this);
            }
        });

        atvPublishCode.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon needs both non-empty text and focus. The focus listener below
                // applies the same rule when focus changes without a text edit.
                if (s.length() != 0 && atvPublishCode.isFocused()) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }

        });

        atvPublishCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !UtilString.isEmpty(atvPublishCode.getText().toString())) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
    }
}
