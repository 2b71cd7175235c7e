/*
 * Lets the user fill in and send a structured-financing requirement: own amount, required amount,
 * type, stock, fund source, financing type and contact details. The form can be blank or prefilled
 * from an existing requirement. onCreate reads the intent extras, lays out the form by type and
 * repost mode, and wires the listeners. It then fills in a passed requirement and starts two
 * requests: fund sources, and brokerage tiers. Their responses fill sourceData, sourceTitles,
 * sourceIds and brokerage, which the dialogs and the total/brokerage display read later.
 * Submitting validates the fields, then posts a signed request, opens the published page and
 * finishes.
 */
package com.jalbetia.finance.activity.dxzf;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.text.Editable;
import android.text.InputType;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.fundservice.PzRequirementDetailActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.FundRequirementPost;
import com.jalbetia.finance.model.fundservice.FundBrokerage;
import com.jalbetia.finance.model.fundservice.FundRequirementEntity;
import com.jalbetia.finance.model.fundservice.FundSource;
import com.jalbetia.finance.model.fundservice.IdTitle;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DxzfPeiziNewActivity extends BaseActivity {

    /**
     * Holds the most recently created activity. onDestroy clears it only when it still points to
     * this activity, so a newer instance created before an older one is destroyed keeps its
     * reference.
     */
    private static DxzfPeiziNewActivity instance;
    @Bind(R.id.tvListcoName)
    TextView tvListcoName; //股票名称
    @Bind(R.id.tvListcoCode)
    TextView tvListcoCode; //股票代码
    @Bind(R.id.llNameCode)
    LinearLayout llNameCode; //股票代码和名称
    @Bind(R.id.tvCenterIndicator)
    TextView tvCenterIndicator;
    @Bind(R.id.tvLeftIndicator)
    TextView tvLeftIndicator;
    @Bind(R.id.tvRightIndicator)
    TextView tvRightIndicator;
    @Bind(R.id.etEnterListco)
    EditText etEnterListco; //点击进入心仪的单个标的
    @Bind(R.id.tvCorCode)
    TextView tvCorCode; //心仪的标的代码
    @Bind(R.id.tvCor)
    TextView tvCor; //心仪的标的
    @Bind(R.id.llCor)
    LinearLayout llCor; //心仪的标的父容器
    @Bind(R.id.llEtListco)
    LinearLayout llEtListco;
    @Bind(R.id.llListcoCodeContainer)
    LinearLayout llListcoCodeContainer; //心仪的标的代码父容器
    @Bind(R.id.llPeizi)
    LinearLayout llPeizi;
    @Bind(R.id.tvPossessionOwnTip)
    TextView tvPossessionOwnTip; //自有资金提示
    @Bind(R.id.etPossessionOwn)
    EditText etPossessionOwn; //自有输入控件
    @Bind(R.id.rlOwnFund)
    RelativeLayout rlOwnFund; //自有父容器
    @Bind(R.id.ivTotalMoney)
    ImageView ivTotalMoney;
    @Bind(R.id.rlFundMiddle)
    RelativeLayout rlFundMiddle; //总金额
    @Bind(R.id.tvPossessionNeedTip)
    TextView tvPossessionNeedTip; // 需求资金提示
    @Bind(R.id.etPossessionNeed)
    EditText etPossessionNeed; //需求资金输入框
    @Bind(R.id.rlRequirementFund)
    RelativeLayout rlRequirementFund; // 需求资金父容器
    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney; //我需要的总资金量
    @Bind(R.id.tvBrokerage)
    TextView tvBrokerage;
    @Bind(R.id.llBrokerage)
    LinearLayout llBrokerage;
    @Bind(R.id.fivBalanceMakeup)
    FormItemView fivBalanceMakeup; //余额补齐
    @Bind(R.id.fivCoverShort)
    FormItemView fivCoverShort;
    @Bind(R.id.llCebzPcbcContainer)
    LinearLayout llCebzPcbcContainer;
    @Bind(R.id.fivContact)
    FormItemView fivContact; //联系人
    @Bind(R.id.fivCorName)
    FormItemView fivCorName; //公司名称
    @Bind(R.id.fivTel)
    FormItemView fivTel; //联系方式
    @Bind(R.id.fivFundSourceType)
    FormItemView fivFundSourceType; //资金来源
    @Bind(R.id.fivMoneyType)
    FormItemView fivMoneyType; //结构化融资类别
    @Bind(R.id.llAgencyFundSourceContainer)
    LinearLayout llAgencyFundSourceContainer;
    @Bind(R.id.llAgencyContainer)
    LinearLayout llAgencyContainer;
    @Bind(R.id.tvPeiziCommit)
    TextView tvPeiziCommit; //提交
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;
    /**
     * Sent as "dxzfId" only when the type is 1.
     */
    private String dxzfId;
    private String listcoName;
    /**
     * Start as intent extras, then replaced by the stock chosen on the search screen.
     * validateInput needs both when the type is 2.
     */
    private String listcoCode;
    private double dxzfAmount;
    private int dxzfPeiziType; //1.定增 2.单个标的 3.证券组合,默认1
    /**
     * "modify" or "repost" selects the prefilled path in initForm and in the fund-source response.
     * Any other value, or null, is treated as a new requirement.
     */
    private String repostType;
    /**
     * When equal to "dxzfDetail", the focus listeners track different event names.
     */
    private String from;
    private FundRequirementEntity requirement;
    /**
     * Chooses the edit command over the post command in submitRequirement, and broadcasts a status
     * change after a successful edit.
     */
    private boolean hasRequirement;
    /**
     * Set only in applyRequirement and sent as "id" when editing.
     */
    private String requirementId;
    /**
     * The last non-null fund-source payload. It stays null until loadFundSources gets a response.
     */
    FundSource.SourceDataEntity sourceData;
    /**
     * Tier data from loadBrokerage. While it is null, updateBrokerage shows nothing.
     */
    private FundBrokerage brokerage;
    /**
     * These flags track whether each floating label sits at its raised position. They are set as
     * soon as an animation starts, not when it ends.
     */
    private boolean ownTipShown;
    private boolean needTipShown;
    /**
     * Replaced by every show or hide call. Only the latest animators are kept.
     */
    private ObjectAnimator animY;
    private ObjectAnimator animX;
    private ObjectAnimator animatorColor;
    /**
     * Parallel arrays built by initSourceOptions: the same index gives a title and its id as a
     * string.
     */
    private String[] sourceTitles;
    private String[] sourceIds;
    /**
     * Parallel arrays: the display name at an index maps to the request value at the same index.
     */
    private String[] moneyTypeNames;
    private String[] moneyTypeValues;
    /**
     * These indexes default to 0, so the first entry is pre-checked when a selection dialog opens
     * before anything was chosen.
     */
    private int fundSourceIndex;
    private int moneyTypeIndex;

    /**
     * Returns the position of the first exact match, or -1 when the array is null or empty or the
     * value is empty. Example: "B" in {"A","B"} gives 1, and "C" gives -1.
     */
    private int indexOf(String requestValue, String[] values) {

        if (values == null || values.length <= 0 || UtilString.isEmpty(requestValue)) {
            return -1;
        }
        int index = 0;
        for (String aValue : values) {
            if (requestValue.equals(aValue)) {
                return index;
            }
            index++;
        }

        return -1;
    }

    /**
     * When an extra is absent, dxzfAmount defaults to 0 and the type defaults to 1; the string
     * extras may be null. The requirement travels in a nested Bundle under "requirement".
     * hasRequirement becomes true whenever that bundle exists, even if it holds no requirement
     * object.
     */
    private void readIntentExtras() {
        dxzfId = getIntent().getStringExtra("dxzfId");
        listcoName = getIntent().getStringExtra("listcoName");
        listcoCode = getIntent().getStringExtra("listcoCode");
        dxzfAmount = getIntent().getDoubleExtra("dxzfAmount", 0);
        dxzfPeiziType = getIntent().getIntExtra("dxzfPeiziType", 1);
        repostType = getIntent().getStringExtra("repostType");
        from = getIntent().getStringExtra("from");
        Bundle bundle = getIntent().getBundleExtra("requirement");
        if (bundle != null) {
            requirement = (FundRequirementEntity) bundle.getSerializable("requirement");
            hasRequirement = true;
        }

    }

    /**
     * Called only from updateTotalMoney, and only when both amounts are positive, so possessionOwn
     * is never 0 here. Example: own 2 and need 3 give a ratio of 1.5, which is passed with the
     * brokerage tiers to UtilMethod.getBrokerage.
     */
    private void updateBrokerage(double possessionOwn, double possessionNeed) {
        if (brokerage != null) {
            double ratio = possessionNeed / possessionOwn;
            double value = UtilMethod.getBrokerage((ArrayList) brokerage.data, ratio);
            Util.setVisible(llBrokerage);
            // The label reads " * value%", where value is the tier result from
            // UtilMethod.getBrokerage.
            tvBrokerage.setText(" " + "* " + String.valueOf(value) + "%");
        }

    }

    /**
     * Only types 2 and 3 change the tab row; any other type is just stored. The side indicator
     * left visible always offers the other mode: tvLeftIndicator switches to 3 and
     * tvRightIndicator switches to 2 in onClick. Type 3 hides the stock-code row because a
     * portfolio has no single stock.
     */
    private void setPeiziType(int type) {
        this.dxzfPeiziType = type;
        if (type == 3) {
            Util.setVisible(tvRightIndicator);
            Util.setGone(tvLeftIndicator);
            tvCenterIndicator.setText("证券组合");
            tvRightIndicator.setText("单个标的");
            Util.setGone(llListcoCodeContainer);
        } else if (type == 2) {
            Util.setVisible(tvLeftIndicator);
            Util.setGone(tvRightIndicator);
            tvCenterIndicator.setText("单个标的");
            tvLeftIndicator.setText("证券组合");
            Util.setVisible(llListcoCodeContainer);
        }
    }

    /**
     * Rebuilds the sub-fields of the fund source at index, prefilling them from a saved
     * requirement. It returns without change while sourceData or its content list is missing. Both
     * branches clear the container first, so switching sources never leaves the previous source's
     * inputs behind.
     */
    private void fillFundSourceContent(int index, int id, String typeValue, int needPC) {
        if (sourceData == null || sourceData.content == null || sourceData.content.size() < index) {
            return;
        }
        FundSource.SourceDataEntity.ContentEntity contentEntity = sourceData.content.get(index);
        if (contentEntity != null && contentEntity.hasChild) {
            UtilMethod.clearLayouts(llAgencyFundSourceContainer);
            for (FundSource.SourceDataEntity.ContentEntity.InnerContentEntity innerContent : contentEntity.content) {
                addFundSourceItemWithValue(llAgencyFundSourceContainer, innerContent, id, typeValue, needPC);
            }
        } else {
            UtilMethod.clearLayouts(llAgencyFundSourceContainer);
        }
    }

    /**
     * Passing -1, null and -1 fails both prefill checks (id > 0 and needPC > 0), so every item is
     * created empty.
     */
    private void addFundSourceItem(LinearLayout container, FundSource.SourceDataEntity.ContentEntity.InnerContentEntity innerContent) {
        addFundSourceItemWithValue(container, innerContent, -1, null, -1);
    }

    /**
     * Builds one form row per inner item: "edit" gives a numeric-keypad text input, and "select"
     * gives a picker row. Any other displayType adds nothing, and displayType must not be null.
     * Each row stores its param name so collectFormParams can later turn it into a request entry.
     */
    private void addFundSourceItemWithValue(LinearLayout container, final FundSource.SourceDataEntity.ContentEntity.InnerContentEntity innerContent, int id, String typeValue,
                                            int needPC) {

        if (innerContent.displayType.equals("edit")) {
            FormItemView formItemView = new FormItemView(mContext, innerContent.title, innerContent.hintText, innerContent.unit);
            formItemView.setRequestParam(innerContent.param);
            formItemView.setInputType(InputType.TYPE_CLASS_PHONE);
            container.addView(formItemView);
            // A saved count of 0 or less leaves the input empty rather than showing 0.
            if (needPC > 0) {
                formItemView.setText(String.valueOf(needPC));
            }
        }

        if (innerContent.displayType.equals("select")) {
            // The items array holds option titles, while the request value holds the matching
            // option id. Both use the same index, position.
            final FormItemView selectView = new FormItemView(mContext, innerContent.title, "请选择", "", 2);
            selectView.setRequestParam(innerContent.param);
            if (innerContent.content != null && innerContent.content.size() > 0) {
                selectView.items = new String[innerContent.content.size()];
                selectView.position = 0;
                int k = 0;
                for (IdTitle data : innerContent.content) {
                    selectView.items[k] = data.title;
                    k++;
                }

                // A saved choice is matched by its title text, not by its id. Example: titles
                // {"X","Y"} with typeValue "Y" select position 1, and the request value becomes
                // the id of content[1]. A title with no match leaves position 0 shown as the hint,
                // with no request value.
                if (id > 0 && !UtilString.isEmpty(typeValue)) {
                    int position = indexOf(typeValue, selectView.items);
                    if (position >= 0) {
                        selectView.position = position;
                        selectView.setText(typeValue);
                        selectView.setRequestValue(String.valueOf(innerContent.content.get(selectView.position).id));
                    }
                }

                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog pre-checks the current position. A pick updates the shown
                        // title and the request id together, so the two stay in step.
                        new AlertDialog.Builder(mContext)
                                .setTitle("请选择")
                                .setSingleChoiceItems(selectView.items,
                                        selectView.position,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                selectView.position = which;
                                                selectView
                                                        .setText(selectView.items[selectView.position]);
                                                selectView.setRequestValue(String
                                                        .valueOf(innerContent.content
                                                                .get(selectView.position).id));
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton("取消", null).show();
                    }
                });
            }
            // A select item with no options is still added, but it has no click listener.
            container.addView(selectView);
        }
    }

    /**
     * Every child of the container must be a FormItemView, or the cast throws. Entries go into the
     * same map as the fixed fields. Since this runs after those are added, a child whose param
     * matches an earlier key replaces that value.
     */
    private void collectFormParams(LinearLayout container, Map<String, String> params) {

        if (container == null || container.getChildCount() <= 0) {
            return;
        }

        for (int i = 0; i < container.getChildCount(); i++) {
            FormItemView formItemView = (FormItemView) container.getChildAt(i);
            params.put(formItemView.getRequestParam(), formItemView.getRequestValue());
        }
    }

    /**
     * Sets the form's visible sections and title by type. The modify/repost branch differs from
     * the new branch in two ways. For type 2 it shows the stored stock in place of the entry
     * field. It also restores the financing type, which requires requirement to have been read
     * from the extras.
     */
    private void initForm() {

        moneyTypeNames = new String[]{"定增结构化融资", "二级市场结构化融资"};
        moneyTypeValues = new String[]{"1", "2"};

        if (!UtilString.isEmpty(repostType) && (repostType.equals("modify") || repostType.equals("repost"))) {
            if (dxzfPeiziType == 1) {
                Util.setVisible(llNameCode);
                Util.setGone(llPeizi);
                tvListcoCode.setText(listcoCode);
                tvListcoName.setText(listcoName);
                setHeaderBar("寻求结构化资金");
            } else if (dxzfPeiziType == 3) {
                Util.setVisible(llPeizi);
                Util.setGone(llNameCode);
                etEnterListco.setFocusable(false);
                setHeaderBar("结构化融资");
            } else if (dxzfPeiziType == 2) {
                Util.setVisible(llPeizi);
                Util.setGone(llNameCode);
                setHeaderBar("结构化融资");
                llCor.setVisibility(View.VISIBLE);
                Util.setGone(etEnterListco);
                tvCorCode.setText(listcoCode);
                tvCor.setText(listcoName);
            }

            // The loop keeps the last matching index. If nothing matches, moneyTypeIndex keeps its
            // current value, 0 by default, so the first name is shown. Example: a moneyType of 2
            // matches "2" at index 1.
            String moneyType = String.valueOf(requirement.moneyType);
            int i = 0;
            for (String value : moneyTypeValues) {
                if (value.equals(moneyType)) {
                    moneyTypeIndex = i;
                }
                i++;
            }
            fivMoneyType.setText(moneyTypeNames[moneyTypeIndex]);
            fivMoneyType.setRequestValue(moneyTypeValues[moneyTypeIndex]);
        } else {
            if (dxzfPeiziType == 1) {
                Util.setVisible(llNameCode);
                Util.setGone(llPeizi);
                tvListcoCode.setText(listcoCode);
                tvListcoName.setText(listcoName);
                setHeaderBar("寻求结构化资金");
            } else if (dxzfPeiziType == 3) {
                Util.setVisible(llPeizi);
                Util.setGone(llNameCode);
                etEnterListco.setFocusable(false);
                setHeaderBar("结构化融资");
            } else if (dxzfPeiziType == 2) {
                Util.setVisible(llPeizi);
                Util.setGone(llNameCode);
                setHeaderBar("结构化融资");
                etEnterListco.setFocusable(false);
            }

        }

        // Contact fields and toggles start from the logged-in user and "off". applyRequirement
        // runs after this in onCreate and overwrites them for an existing requirement.
        fivContact.setText(RoadShowApp.getInstance().getUserHost().realname);
        fivTel.setText(RoadShowApp.getInstance().getUserHost().mobile);
        fivCorName.setText(RoadShowApp.getInstance().getUserHost().companyMemo);

        fivCoverShort.getToggleButton().setToggleStatus(false);
        fivBalanceMakeup.getToggleButton().setToggleStatus(false);

    }

    /**
     * Used when the user picks a source in the dialog. It is the same rebuild as
     * fillFundSourceContent, but with no saved values.
     */
    private void fillFundSourceItems(int index) {
        if (sourceData == null || sourceData.content == null || sourceData.content.size() < index) {
            return;
        }
        FundSource.SourceDataEntity.ContentEntity contentEntity = sourceData.content.get(index);
        if (contentEntity != null && contentEntity.hasChild) {
            UtilMethod.clearLayouts(llAgencyFundSourceContainer);
            for (FundSource.SourceDataEntity.ContentEntity.InnerContentEntity innerContent : contentEntity.content) {
                addFundSourceItem(llAgencyFundSourceContainer, innerContent);
            }
        } else {
            UtilMethod.clearLayouts(llAgencyFundSourceContainer);
        }
    }

    /**
     * Setting the text fires the amount watchers registered in setListen, which call
     * updateTotalMoney. That method raises only the own-amount label, so the need label is raised
     * here when a saved need exists.
     */
    private void fillFunds(FundRequirementEntity requirementEntity) {
        etPossessionOwn.setText(requirementEntity.ownFund);
        etPossessionNeed.setText(requirementEntity.requireFund);
        if (!UtilString.isEmpty(etPossessionNeed.getText().toString())) {
            showNeedTip();
        }
    }

    /**
     * Compares the id's decimal string with the stored ids. Example: 5 matches "5". It returns -1
     * before the sources have loaded.
     */
    private int indexOfSourceId(int sourceId) {
        int index = 0;
        if (sourceIds == null || sourceIds.length <= 0) {
            return -1;
        }
        for (String id : sourceIds) {
            if (String.valueOf(sourceId).equals(id)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Locks the type switch and the stock choice for an existing requirement. Amounts, toggles and
     * contact fields stay editable.
     */
    private void disableEditing() {
        tvLeftIndicator.setEnabled(false);
        tvCenterIndicator.setEnabled(false);
        tvRightIndicator.setEnabled(false);
        etEnterListco.setEnabled(false);
        llCor.setEnabled(false);
    }

    /**
     * Runs after the sources have loaded, for modify/repost. An id not in the list leaves the
     * "请选择" placeholder set by initSourceOptions. Otherwise it selects the source and rebuilds its
     * sub-fields prefilled with the saved complement type and person count.
     */
    private void selectFundSourceType(FundRequirementEntity requirement) {
        int index = indexOfSourceId(requirement.fundsSourceTypeId);
        if (index < 0) {
            return;
        }
        fivFundSourceType.setText(sourceTitles[index]);
        fivFundSourceType.setRequestValue(sourceIds[index]);
        fundSourceIndex = index;
        fillFundSourceContent(
                index,
                requirement.fundsComplementTypeId,
                requirement.fundsComplementType,
                requirement.fundsPersonCount);
    }

    /**
     * Empty or unparsable text counts as 0. The total is rounded to two decimals. Example: own
     * "1.5" and need "2.25" show 3.75. Brokerage needs both amounts above 0, which also keeps
     * updateBrokerage from dividing by zero; otherwise its row is hidden.
     */
    private void updateTotalMoney() {

        double mine = UtilString.parseDouble(etPossessionOwn.getText().toString().trim(), 0);
        double need = UtilString.parseDouble(etPossessionNeed.getText().toString().trim(), 0);
        tvTotalMoney.setText(String.valueOf(UtilString.round(mine + need, 2)) + "亿元");
        // Raises the own label the first time the field has text, even when the text was set by
        // code and the field never had focus.
        if (!ownTipShown) {
            if (!UtilString.isEmpty(etPossessionOwn.getText().toString())) {
                showOwnTip();
            }
        }
        if (mine > 0 && need > 0) {
            updateBrokerage(mine, need);
        } else {
            Util.setGone(llBrokerage);
        }
    }

    /**
     * Moves the own-amount label from the centre of the left gutter to the top-left corner and
     * fades it to a new color. Each gutter is (screen width − middle width) / 2. Example: 1080 and
     * 480 give 300; its centre, 150, minus half of a 100 px label puts the start x at 100. The
     * flag is set right away so repeated triggers do not restart the animation.
     */
    private void showOwnTip() {
        int midWidth = rlFundMiddle.getWidth();
        int screenWidth = Util.getScreenWidth(mContext);

        int leftFundStart = (screenWidth - midWidth) / 2;
        int leftEnd = Util.dp2px(16.0F);

        int leftTipStart = leftFundStart / 2 - tvPossessionOwnTip.getWidth() / 2;
        animX = ObjectAnimator.ofFloat(tvPossessionOwnTip, "x", leftTipStart, leftEnd).setDuration(350);

        int topTipStart = (int) tvPossessionOwnTip.getY();
        int topEnd = Util.dp2px(10.0F);
        animY = ObjectAnimator.ofFloat(tvPossessionOwnTip, "y", topTipStart, topEnd).setDuration(350);

        // TextView has no animatable textColor property that takes a value this way. This Property
        // routes ObjectAnimator through getCurrentTextColor and setTextColor.
        Property<TextView, Integer> textColorProperty = new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView object) {
                return readTextColor(object);
            }

            @Override
            public void set(TextView object, Integer value) {
                writeTextColor(object, value);
            }

            public Integer readTextColor(TextView tv) {
                return tv.getCurrentTextColor();
            }

            public void writeTextColor(TextView tv, Integer value) {
                tv.setTextColor(value);
            }
        };

        int startColor = Color.parseColor("#7c8594");
        // Only an end color is given, so the animator reads the start color through the Property's
        // get, which is why get must return the current color.
        animatorColor = ObjectAnimator.ofInt(tvPossessionOwnTip, textColorProperty, startColor).setDuration(350);
        // ArgbEvaluator blends each color channel. Interpolating the packed int directly would
        // pass through unrelated colors.
        animatorColor.setEvaluator(new ArgbEvaluator());
        animatorColor.setInterpolator(new DecelerateInterpolator(2));

        AnimatorSet set = new AnimatorSet();
        set.play(animX).with(animY).with(animatorColor);
        set.start();
        ownTipShown = true;
    }

    /**
     * Reverses showOwnTip: the label moves from 16dp back to the gutter centre, drops to 39dp from
     * the top, and fades to the other color. It runs only when the field loses focus while empty.
     */
    private void hideOwnTip() {

        animX = ObjectAnimator.ofFloat(tvPossessionOwnTip, "x",
                Util.dp2px(16.0F),
                (Util.getScreenWidth(mContext) - rlFundMiddle.getWidth()) / 2 / 2
                        - tvPossessionOwnTip.getWidth() / 2).setDuration(350);

        animY = ObjectAnimator.ofFloat(tvPossessionOwnTip,
                "y",
                (int) tvPossessionOwnTip.getY(),
                Util.dp2px(39.0F)).setDuration(350);

        animatorColor = ObjectAnimator.ofInt(tvPossessionOwnTip,
                new Property<TextView, Integer>(int.class, "textColor") {
                    @Override
                    public Integer get(TextView object) {
                        return readTextColor(object);
                    }

                    @Override
                    public void set(TextView object, Integer value) {
                        writeTextColor(object, value);
                    }

                    public Integer readTextColor(TextView tv) {
                        return tv.getCurrentTextColor();
                    }

                    public void writeTextColor(TextView tv, Integer value) {
                        tv.setTextColor(value);
                    }
                },
                Color.parseColor("#0b182f")).setDuration(350);

        animatorColor.setEvaluator(new ArgbEvaluator());
        animatorColor.setInterpolator(new DecelerateInterpolator(2));

        AnimatorSet set = new AnimatorSet();
        set.play(animX).with(animY).with(animatorColor);
        set.start();
        ownTipShown = false;
    }

    /**
     * The same movement as showOwnTip, applied to the required-amount label. fillFunds calls it
     * directly, and the focus listener calls it only when needTipShown is false.
     */
    private void showNeedTip() {
        int midWidth = rlFundMiddle.getWidth();
        int screenWidth = Util.getScreenWidth(mContext);

        int leftFundStart = (screenWidth - midWidth) / 2;
        int leftEnd = Util.dp2px(16.0F);

        int leftTipStart = leftFundStart / 2 - tvPossessionNeedTip.getWidth() / 2;
        animX = ObjectAnimator.ofFloat(tvPossessionNeedTip, "x", leftTipStart, leftEnd).setDuration(350);

        int topTipStart = (int) tvPossessionNeedTip.getY();
        int topEnd = Util.dp2px(10.0F);
        animY = ObjectAnimator.ofFloat(tvPossessionNeedTip, "y", topTipStart, topEnd).setDuration(350);

        Property<TextView, Integer> textColorProperty = new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView object) {
                return readTextColor(object);
            }

            @Override
            public void set(TextView object, Integer value) {
                writeTextColor(object, value);
            }

            public Integer readTextColor(TextView tv) {
                return tv.getCurrentTextColor();
            }

            public void writeTextColor(TextView tv, Integer value) {
                tv.setTextColor(value);
            }
        };

        int startColor = Color.parseColor("#7c8594");
        animatorColor = ObjectAnimator.ofInt(tvPossessionNeedTip, textColorProperty, startColor).setDuration(350);
        animatorColor.setEvaluator(new ArgbEvaluator());
        animatorColor.setInterpolator(new DecelerateInterpolator(2));

        AnimatorSet set = new AnimatorSet();
        set.play(animX).with(animY).with(animatorColor);
        set.start();
        needTipShown = true;
    }

    /**
     * Returns the required-amount label to its resting place. It is the same geometry as
     * hideOwnTip.
     */
    private void hideNeedTip() {

        animX = ObjectAnimator.ofFloat(tvPossessionNeedTip, "x",
                Util.dp2px(16.0F),
                (Util.getScreenWidth(mContext) - rlFundMiddle.getWidth()) / 2 / 2
                        - tvPossessionNeedTip.getWidth() / 2).setDuration(350);

        animY = ObjectAnimator.ofFloat(tvPossessionNeedTip,
                "y",
                (int) tvPossessionNeedTip.getY(),
                Util.dp2px(39.0F)).setDuration(350);

        animatorColor = ObjectAnimator.ofInt(tvPossessionNeedTip,
                new Property<TextView, Integer>(int.class, "textColor") {
                    @Override
                    public Integer get(TextView object) {
                        return readTextColor(object);
                    }

                    @Override
                    public void set(TextView object, Integer value) {
                        writeTextColor(object, value);
                    }

                    public Integer readTextColor(TextView tv) {
                        return tv.getCurrentTextColor();
                    }

                    public void writeTextColor(TextView tv, Integer value) {
                        tv.setTextColor(value);
                    }
                },
                Color.parseColor("#0b182f")).setDuration(350);

        animatorColor.setEvaluator(new ArgbEvaluator());
        animatorColor.setInterpolator(new DecelerateInterpolator(2));

        AnimatorSet set = new AnimatorSet();
        set.play(animX).with(animY).with(animatorColor);
        set.start();
        needTipShown = false;

    }

    /**
     * Shows a loading dialog, then fetches the fund-source list. A null payload keeps any earlier
     * sourceData.
     */
    private void loadFundSources() {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "fundsSourceData.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, FundSource.class) {
            public void handleResponse(FundSource response) {
                Util.postDialogUpdate();
                if (response.data != null) {
                    sourceData = response.data;
                }
                if (sourceData != null) {
                    // initSourceOptions must run before selectFundSourceType, because the lookup
                    // by id reads the sourceIds array built there.
                    initSourceOptions();
                }
                if (!UtilString.isEmpty(repostType)
                        && (repostType.equals("modify") || repostType.equals("repost"))) {
                    selectFundSourceType(requirement);
                }
            }

            @Override
            public void handleResult(Object o) {
                handleResponse((FundSource) o);
            }
        }, new MyDefaultErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Chooses the toast text by Volley error class, checked in order, and falls back
                // to a general message.
                if (error != null) {
                    error.printStackTrace();
                    if (DxzfPeiziNewActivity.this.mContext != null) {
                        if (error instanceof NetworkError) {
                            Util.showToast(DxzfPeiziNewActivity.this.mContext, "网络未连接，请检查您的网络设置");

                        } else if (error instanceof ServerError) {
                            Util.showToast(DxzfPeiziNewActivity.this.mContext, "服务器开小差了...");

                        } else if (error instanceof TimeoutError) {
                            Util.showToast(DxzfPeiziNewActivity.this.mContext, "网络连接超时，请稍后再试");

                        } else {
                            Util.showToast(DxzfPeiziNewActivity.this.mContext, "网络异常，请稍后再试!");

                        }
                    }
                    Util.postDialogUpdate();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown. Example: an empty own
     * amount stops before the contact checks. The stock is required only for type 2. The phone
     * value passes when UtilString accepts it as either a mobile or a landline number.
     */
    private boolean validateInput() {
        boolean can = false;
        if (dxzfPeiziType == 2 && (UtilString.isEmpty(listcoCode) || UtilString.isEmpty(listcoName))) {
            toast("请输入股票代码或简拼");

        } else if (UtilString.isEmpty(etPossessionOwn.getText().toString().trim())) {
            toast("自有资金量不能为空");

        } else if (UtilString.isEmpty(etPossessionNeed.getText().toString().trim())) {
            toast("需求资金量不能为空");

        } else {
            if (UtilString.isEmpty(fivContact.getText())) {
                toast("请输入联系人");

            } else if (fivTel.isInputEmpty()) {
                Util.showToast(mContext, "请输入联系方式");

            } else if (UtilString.isMobile(fivTel.getText()) || UtilString.isTelephone(fivTel.getText())) {
                can = true;

            } else {
                Util.showToast(mContext, "联系方式格式错误\n手机号为以1开头的11位数字\n固话格式为: 区号-电话");

            }
        }

        return can;
    }

    /**
     * An existing requirement is sent with the edit command and its id, and a new one with the
     * post command. Text amounts go as typed, after trimming. The toggles become "1" or "0".
     */
    private void submitRequirement() {
        Util.showLoadingDialog(this, false);
        Map<String, String> params = new TreeMap<>();
        if (hasRequirement) {
            params.put(HttpApi.commandKey, "fundRequirementEdit.cmd");
            params.put("id", requirementId);
        } else {
            params.put(HttpApi.commandKey, "fundRequirementPost.cmd");
        }
        params.put("requirementType", String.valueOf(dxzfPeiziType));
        params.put("ownFund", etPossessionOwn.getText().toString().trim());
        params.put("requireFund", etPossessionNeed.getText().toString().trim());
        params.put("enableComplement", fivBalanceMakeup.getSwitcherStatus() ? "1" : "0");
        params.put("enablePcBc", fivCoverShort.getSwitcherStatus() ? "1" : "0");
        params.put("moneyType", fivMoneyType.getRequestValue());
        params.put("listcoCode", listcoCode);
        params.put("listcoName", listcoName);
        params.put("contact", fivContact.getText());
        params.put("contactInfo", fivTel.getText());
        params.put("companyName", fivCorName.getText());
        // The key is the param set in initSourceOptions, and the value is the chosen source id.
        // Before a choice, the value is whatever the row holds by default.
        params.put(fivFundSourceType.getRequestParam(), fivFundSourceType.getRequestValue());
        collectFormParams(llAgencyFundSourceContainer, params);
        if (dxzfPeiziType == 1) {
            params.put("dxzfId", dxzfId);
        } else if (dxzfPeiziType == 2) {
        }

        HttpApi.requestSigned(params, new MySuccessListener(params, FundRequirementPost.class) {
            public void handleResponse(FundRequirementPost response) {
                Util.postDialogUpdate();
                // Only result 1 counts as success. Anything else shows the server message and
                // keeps the form open.
                if (response.result == 1) { //1. 成功
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("fundRequirement", response.data);
                    Intent intent = new Intent(mContext, DxzfPeiziPublishedActivity.class);
                    intent.putExtra("fundRequirement", mBundle);
                    mContext.startActivity(intent);
                    finish();
                    // After an edit, the detail screen is closed and a broadcast tells listeners
                    // that the requirement is now under review.
                    if (hasRequirement) {
                        PzRequirementDetailActivity.finishInstance();
                        Intent stateIntent = new Intent("com.jalbetia.finance.intent.requirement.statechanged");
                        stateIntent.putExtra("status", "100");
                        stateIntent.putExtra("statusDescription", "订单审核中");
                        sendBroadcast(stateIntent);
                    }
                } else {
                    Util.showToast(mContext, response.message);
                }
            }

            @Override
            public void handleResult(Object o) {
                handleResponse((FundRequirementPost) o);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Resets the source row to its placeholder and clears the sub-fields before checking the data.
     * An empty list returns early and leaves any earlier arrays as they were.
     */
    private void initSourceOptions() {
        UtilMethod.clearLayouts(llAgencyFundSourceContainer);
        fivFundSourceType.setText("请选择");
        fivFundSourceType.setRequestParam("fundSourceType");

        if (sourceData == null || sourceData.content == null || sourceData.content.size() <= 0) {
            return;
        }

        sourceTitles = new String[sourceData.content.size()];
        sourceIds = new String[sourceData.content.size()];
        int i = 0;
        for (FundSource.SourceDataEntity.ContentEntity contentEntity : sourceData.content) {
            sourceTitles[i] = contentEntity.title;
            sourceIds[i] = String.valueOf(contentEntity.id);
            i++;
        }
    }

    /**
     * Fetched with no loading dialog. A response without data is ignored, so no brokerage is
     * shown.
     */
    private void loadBrokerage() {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "fundRequirementBrokerage.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, FundBrokerage.class) {
            public void handleResponse(FundBrokerage response) {
                if (response.data != null) {
                    setBrokerage(response);
                }
            }

            @Override
            public void handleResult(Object o) {
                handleResponse((FundBrokerage) o);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Recomputes the total so the brokerage row appears if both amounts were entered before the
     * tiers arrived.
     */
    public void setBrokerage(FundBrokerage brokerage) {
        this.brokerage = brokerage;

        if (brokerage != null && brokerage.data != null && brokerage.data.size() > 0) {
            updateTotalMoney();
        }

    }

    /**
     * Fills the form from a saved requirement and switches submission to edit mode. fillFunds runs
     * first, and its text changes fire the watchers, which update the total and brokerage.
     */
    public void applyRequirement(FundRequirementEntity requirement) {
        requirementId = String.valueOf(requirement.id);
        hasRequirement = true;
        fillFunds(requirement);
        disableEditing();
        fivBalanceMakeup.getToggleButton().setToggleStatus(requirement.enableComplement == 1);
        fivCoverShort.getToggleButton().setToggleStatus(requirement.enablePcBc == 1);
        fivContact.setText(requirement.contact);
        fivCorName.setText(requirement.companyName);
        fivTel.setText(requirement.contactInfo);
    }

    @Override
    public AppCompatDelegate getDelegate() {
        return super.getDelegate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used when opening the stock search in onClick. The result
        // returns the code and name under the same keys as the intent extras.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String listcoCode = data.getStringExtra("listcoCode");
            String listcoName = data.getStringExtra("listcoName");
            llCor.setVisibility(View.VISIBLE);
            tvCorCode.setText(listcoCode);
            tvCor.setText(listcoName);
            Util.setGone(etEnterListco);
            // Storing the choice in the fields is what lets validateInput accept type 2 and lets
            // submitRequirement send the stock.
            this.listcoCode = listcoCode;
            this.listcoName = listcoName;
        }


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The entry field and the chosen-stock row both reopen the search, so a chosen stock
            // can be changed.
            case R.id.etEnterListco: // 点击进入搜索界面
            case R.id.llCor:
                startActivityForResultAndAnima(new Intent(this, DxzfSingleDesSearchActivity.class), 1001);
                break;
            case R.id.tvLeftIndicator:
                MobEvent.trackUmengEvent(mContext, "wypz_potifolio_click");
                setPeiziType(3);
                break;
            case R.id.tvRightIndicator:
                MobEvent.trackUmengEvent(mContext, "wypz_single_stock_click");
                setPeiziType(2);
                break;
            case R.id.fivFundSourceType:
                // Before the sources load there is nothing to pick, so the click does nothing.
                if (sourceTitles == null || sourceTitles.length <= 0) {
                    return;
                }
                new AlertDialog.Builder(mContext)
                        .setTitle("请选择资金来源")
                        .setSingleChoiceItems(sourceTitles,
                                fundSourceIndex,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        fivFundSourceType.setText(sourceTitles[which]);
                                        fivFundSourceType.setRequestValue(sourceIds[which]);
                                        fundSourceIndex = which;
                                        // A manual pick rebuilds the sub-fields empty, discarding
                                        // any values prefilled from a saved requirement.
                                        fillFundSourceItems(which);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", null).show();
                break;
            case R.id.fivMoneyType:
                new AlertDialog.Builder(mContext).setTitle("请选择结构化融资类型").setSingleChoiceItems(moneyTypeNames,
                        moneyTypeIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                fivMoneyType.setText(moneyTypeNames[which]);
                                fivMoneyType.setRequestValue(moneyTypeValues[which]);
                                moneyTypeIndex = which;
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.tvPeiziCommit:
                if (validateInput()) {
                    submitRequirement();
                }
                break;
        }
    }

    /**
     * Order matters. Views are bound before any field use, and the extras are read before
     * initForm, which depends on the type and repost mode. setListen runs before applyRequirement
     * so the watchers react to the filled amounts. The two requests start last, and their
     * responses can arrive in any order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_new_peizi, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        instance = this;
        setHeaderBar("定增结构化融资");

        readIntentExtras();
        initForm();
        setListen();
        setPeiziType(dxzfPeiziType);

        if (requirement != null) {
            applyRequirement(requirement);
        }
        loadFundSources();
        loadBrokerage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Both amount fields share one watcher, so editing either one recomputes the total and
     * brokerage.
     */
    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, etEnterListco, llCor);
        Util.setOnClickListeners(this, tvLeftIndicator, tvRightIndicator);
        Util.setOnClickListeners(this, fivFundSourceType, tvPeiziCommit, fivMoneyType);

        // Each amount field gets the decimal watcher and a text-size watcher with its own color.
        UtilMethod.addTwoDecimalWatcher(etPossessionOwn, 4);
        UtilMethod.bindTextSizeWatcher(mContext, etPossessionOwn, "#fe8d3a", 28, 12);

        UtilMethod.addTwoDecimalWatcher(etPossessionNeed, 4);
        UtilMethod.bindTextSizeWatcher(mContext, etPossessionNeed, "#6ec6f8", 28, 12);

        LazyTextWatcher watcher = new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateTotalMoney();
            }

        };

        etPossessionNeed.addTextChangedListener(watcher);
        etPossessionOwn.addTextChangedListener(watcher);

        // Gaining focus tracks an event, choosing the name by the from extra, and raises the label
        // if it is down. Losing focus lowers the label only when the field is empty, so a filled
        // field keeps it raised.
        etPossessionOwn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    if (UtilString.isEqual(from, "dxzfDetail")) {
                        MobEvent.trackUmengEvent(mContext,
                                "cypztd_total_funds_edit");
                    } else {
                        MobEvent.trackUmengEvent(mContext,
                                "wypz_own_funds_edit");
                    }

                    if (!ownTipShown) {
                        showOwnTip();
                    }
                } else {

                    if (etPossessionOwn != null
                            && UtilString.isEmpty(etPossessionOwn.getText().toString())) {
                        hideOwnTip();
                    }
                }
            }
        });

        // Mirrors the own-amount listener for the required amount, with its own event names and
        // label flag.
        etPossessionNeed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    if (UtilString.isEqual(from, "dxzfDetail")) {
                        MobEvent.trackUmengEvent(mContext,
                                "cypztd_demand_funds_edit");
                    } else {
                        MobEvent.trackUmengEvent(mContext,
                                "wypz_demand_funds_edit");
                    }
                    if (!needTipShown) {
                        showNeedTip();
                    }
                } else {
                    if (etPossessionNeed != null
                            && UtilString.isEmpty(etPossessionNeed.getText().toString())) {
                        hideNeedTip();
                    }
                }
            }
        });
    }

}
