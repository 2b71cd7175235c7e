/*
 * Drives the form screen for publishing a dxzf project, and for editing or reposting one whose
 * DxzfDetail arrives in the intent. init binds the views, fills the dial number, loads any
 * existing detail, builds three bottom-sheet pickers and then attaches listeners, in that order.
 * The stock-code field asks the listcoSuggestion.cmd service for matches and keeps codeUnverified
 * set until a suggestion is picked. The underwriter field asks mainUnderwriterLink.cmd the same
 * way. Free-text sections and progress rows come back through onActivityResult, and submitPublish
 * checks the fields, builds a sorted parameter map and sends dxzfPost.cmd, dxzfEdit.cmd or
 * dxzfRepost.cmd.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.me.MeMyPublishActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.helper.SoftKeyboardStateHelper;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.DxzfMainBusinessItem;
import com.jalbetia.finance.model.DxzfProgressItem;
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.dxzf.DxzfEntity;
import com.jalbetia.finance.model.dxzf.MainBusinessSugesstion;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DxzfPublishActivity extends BaseActivity {
    @Bind(R.id.iv_publish_delete)
    ImageView ivPublishDelete;
    @Bind(R.id.view_publish_code_line)
    View viewPublishCodeLine;
    /**
     * Progress list taken from a loaded detail; its items are also added to progressItems, which
     * is the list actually submitted.
     */
    private ArrayList<DxzfProgressItem> flowList;
    @Bind(R.id.rl_publish_code)
    RelativeLayout rlPublishCode;
    @Bind(R.id.rl_publish_name)
    RelativeLayout rlPublishName;
    @Bind(R.id.rl_publish_industry)
    RelativeLayout rlPublishIndustry;
    @Bind(R.id.tv_publish_name)
    TextView tvPublishName;
    @Bind(R.id.tv_publish_name_tip)
    TextView tvPublishNameTip;
    @Bind(R.id.tv_publish_industry)
    TextView tvPublishIndustry;
    @Bind(R.id.tv_publish_industry_tip)
    TextView tvPublishIndustryTip;
    /**
     * Detail passed in under the "data_intent" extra; null or empty data means a new publish
     * rather than an edit.
     */
    private DxzfDetail dxzfDetail;
    @Bind(R.id.rl_publish_remark)
    RelativeLayout rlPublishRemark;
    @Bind(R.id.tv_publish)
    TextView tvPublish;
    @Bind(R.id.rlPublishDxzf)
    RelativeLayout rlPublishDxzf;
    @Bind(R.id.progressBar_publish)
    ProgressBar progressBarPublish;
    @Bind(R.id.tvauto_publish_code)
    AutoCompleteTextView tvautoPublishCode;
    @Bind(R.id.tvDxzfType)
    TextView tvDxzfType;
    @Bind(R.id.rlPublishType)
    RelativeLayout rlPublishType;
    @Bind(R.id.tvDxzfProgress)
    TextView tvDxzfProgress;
    @Bind(R.id.rlDxzfProgress)
    RelativeLayout rlDxzfProgress;
    @Bind(R.id.llDxzfProgress)
    LinearLayout llDxzfProgress;
    @Bind(R.id.tvDxzfPurpose)
    TextView tvDxzfPurpose;
    @Bind(R.id.rlDxzfPurpose)
    RelativeLayout rlDxzfPurpose;
    @Bind(R.id.tvDxzfPurposeTip)
    TextView tvDxzfPurposeTip;
    @Bind(R.id.tvDxzfPriceFirst)
    TextView tvDxzfPriceFirst;
    @Bind(R.id.tvDxzfPriceSecond)
    TextView tvDxzfPriceSecond;
    @Bind(R.id.ivDxzfPriceFirst)
    ImageView ivDxzfPriceFirst;
    @Bind(R.id.ivDxzfPriceSecond)
    ImageView ivDxzfPriceSecond;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;
    @Bind(R.id.tvMainBusinessTip)
    TextView tvMainBusinessTip;
    @Bind(R.id.atvMainBusiness)
    AutoCompleteTextView atvMainBusiness;
    @Bind(R.id.rlMainBusiness)
    RelativeLayout rlMainBusiness;
    /**
     * Purpose labels indexed by purpose code, so code 2 shows purposeLabels[2]; loaded in
     * fillUserMobile before anything indexes it.
     */
    String[] purposeLabels;
    /**
     * Four parallel arrays rebuilt from each suggestion response, so index i in each describes the
     * same company as dropdown row i.
     */
    private String[] listcoDisplayNames;
    private String[] listcoCodes;
    private String[] listcoShortNames;
    private String[] listcoIndustries;
    /**
     * Type code "0" to "5" as sent to the server; it stays empty until a type is picked or loaded,
     * and submitPublish rejects it while empty.
     */
    private String dxzfType = "";
    private View purposeSheetView;
    private View typeSheetView;
    private View majorPartSheetView;
    /**
     * Purpose index as a string, taken from the sheet row index or the loaded detail.
     */
    private String purposeValue;
    @Bind(R.id.tvInvestProject)
    TextView tvInvestProject;
    @Bind(R.id.rlInvestProject)
    RelativeLayout rlInvestProject;
    @Bind(R.id.tvDxzfProgressRight)
    ImageView tvDxzfProgressRight;
    @Bind(R.id.tvDxzfTypeRight)
    ImageView tvDxzfTypeRight;
    @Bind(R.id.tvDxzfPurposeRight)
    ImageView tvDxzfPurposeRight;
    @Bind(R.id.tvInvestProjectRight)
    ImageView tvInvestProjectRight;
    @Bind(R.id.tvBiggerInvest)
    TextView tvBiggerInvest;
    @Bind(R.id.tvBiggerInvestRight)
    ImageView tvBiggerInvestRight;
    @Bind(R.id.rlBiggerInvest)
    RelativeLayout rlBiggerInvest;
    @Bind(R.id.tvInvestPoint)
    TextView tvInvestPoint;
    @Bind(R.id.tvInvestPointRight)
    ImageView tvInvestPointRight;
    @Bind(R.id.rlInvestPoint)
    RelativeLayout rlInvestPoint;
    @Bind(R.id.tv_publish_Remark)
    TextView tvPublishRemark;
    @Bind(R.id.tv_publish_remark_right)
    ImageView tvPublishRemarkRight;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rlAddAmount)
    RelativeLayout rlAddAmount;
    @Bind(R.id.rlMoneyMin)
    RelativeLayout rlMoneyMin;
    @Bind(R.id.rlSingleMoney)
    RelativeLayout rlSingleMoney;
    @Bind(R.id.rlTotalMoney)
    RelativeLayout rlTotalMoney;
    @Bind(R.id.rlDialNumber)
    RelativeLayout rlDialNumber;
    @Bind(R.id.tvDxzfProgressTip)
    TextView tvDxzfProgressTip;
    @Bind(R.id.tvDxzfTypeTip)
    TextView tvDxzfTypeTip;
    @Bind(R.id.tvBiggerInvestTip)
    TextView tvBiggerInvestTip;
    @Bind(R.id.tvInvestProjectTip)
    TextView tvInvestProjectTip;
    @Bind(R.id.tvInvestPointTip)
    TextView tvInvestPointTip;
    @Bind(R.id.tv_publish_remark_tip)
    TextView tvPublishRemarkTip;
    @Bind(R.id.tvSingleMoneyTip)
    TextView tvSingleMoneyTip;
    @Bind(R.id.tvTotalMoneyTip)
    TextView tvTotalMoneyTip;
    @Bind(R.id.tv_publishBuyAmountType)
    TextView tvPublishBuyAmountType;
    @Bind(R.id.tvAddAmountTip)
    TextView tvAddAmountTip;
    @Bind(R.id.rlDxzfPriceTip)
    RelativeLayout rlDxzfPriceTip;
    @Bind(R.id.llContainerBelowMainAgency)
    LinearLayout llContainerBelowMainAgency;
    @Bind(R.id.progressBarPublishMainBusiness)
    ProgressBar pbMainBusiness;
    @Bind(R.id.llMainAgencyItemContainer)
    LinearLayout llMainAgencyItemContainer;
    @Bind(R.id.tvNoAgencyData)
    TextView tvNoAgencyData;
    @Bind(R.id.etMoneyMin)
    EditText etMoneyMin;
    @Bind(R.id.tvIsMojorPartValue)
    TextView tvIsMojorPartValue;
    @Bind(R.id.ivIsMojorPartArrow)
    ImageView ivIsMojorPartArrow;
    @Bind(R.id.rlIsMajorPart)
    RelativeLayout rlIsMajorPart;
    @Bind(R.id.rlMoneyMinNoLimit)
    RelativeLayout rlMoneyMinNoLimit;
    /**
     * Text for the four RemarkActivity sections; they are sent as mtxm, dgdZltzz, tzld and memo
     * and may stay null.
     */
    private String investProjectContent;
    private String bigShareholderContent;
    private String investPointContent;
    private String remarkContent;
    /**
     * Server id of the project being edited or reposted, sent as dxzfId.
     */
    private String dxzfId;
    @Bind(R.id.ivDialNumberDelete)
    ImageView ivDialNumberDelete;
    @Bind(R.id.tvAutoComDialNumber)
    AutoCompleteTextView tvAutoComDialNumber;
    @Bind(R.id.ivDxzfPublishPriceTip)
    ImageView ivDxzfPublishPriceTip;
    @Bind(R.id.etSingleMoney)
    EditText etSingleMoney;
    @Bind(R.id.etTotalMoney)
    EditText etTotalMoney;
    @Bind(R.id.etAddAmount)
    EditText etAddAmount;
    /**
     * Either "modify" or "republish"; it sets the title and picks the command in submitPublish.
     */
    private String intentType;

    /**
     * "1" for yes and "0" for no; null until chosen, which blocks submission.
     */
    private String bigShareholderValue;
    /**
     * True only when a detail with data was loaded; it switches submitPublish to the edit or
     * repost path.
     */
    private boolean hasDetail;
    private String[] mainBusinessNames;
    /**
     * Progress rows shown on screen; serialized with Gson as dxzfFlow, and at least one row is
     * required to submit.
     */
    private ArrayList<DxzfProgressItem> progressItems = new ArrayList<>();
    private ArrayList<DxzfMainBusinessItem> mainBusinessItems = new ArrayList<>();
    /**
     * Stays true while the typed code has not been confirmed by picking a suggestion;
     * submitPublish refuses to send while it is set.
     */
    private boolean codeUnverified = true;
    /**
     * Bit mask of the two pricing options: bit 1 is option "1" and bit 2 is option "2", so 3 means
     * both and 0 means none.
     */
    private int priceOption;
    /**
     * Set in onDestroy so late network callbacks do not open dropdown popups on a destroyed
     * screen.
     */
    private boolean destroyed;

    private void fillUserMobile() {
        // Also resets hasDetail and loads purposeLabels; init calls this before
        // loadDetailFromIntent, which reads both.
        hasDetail = false;
        purposeLabels = getResources().getStringArray(R.array.roadshow_dxzf_purpose);
        // Prefills the contact number only for a logged-in user with a non-empty mobile;
        // loadDetailFromIntent may later overwrite it with the stored serviceTel.
        if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().userHost != null && !UtilString.isEmpty(
                RoadShowApp.getInstance().userHost.mobile)) {
            tvAutoComDialNumber.setText(RoadShowApp.getInstance().userHost.mobile);
            tvAutoComDialNumber.getPaint().setFakeBoldText(true);
            tvAutoComDialNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    private void storeContentAndMark(TextView tvLabel, String content, int type) {
        // Empty content leaves both the label and the stored field as they were. Type 1 is invest
        // project, 2 big shareholder, 3 invest point and 4 remark, and any other type only changes
        // the label.
        if (!UtilString.isEmpty(content)) {
            tvLabel.setText("已添加");
            switch (type) {
            case 1:
                investProjectContent = content;
                break;
            case 2:
                bigShareholderContent = content;
                break;
            case 3:
                investPointContent = content;
                break;
            case 4:
                remarkContent = content;
                break;
            }
        }
    }

    private void addProgressItem(DxzfProgressItem item, LinearLayout llDxzfProgress, ArrayList<DxzfProgressItem> list) {
        // Inflates one row with name, date and a delete icon, appends it to the container and
        // records the item in list, so the screen and the submitted list stay in step.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.item_dxzf_progress_item, llDxzfProgress, false);
        TextView textView = (TextView) view.findViewById(R.id.tvDxzfProgressContent);
        textView.setText(item.flowName);
        TextView tvDate = (TextView) view.findViewById(R.id.tvDxzfProgressContentDate);
        tvDate.setText(item.flowDate);
        ImageView ivDustbin = (ImageView) view.findViewById(R.id.ivDxzfProgressContentDustbin);
        ivDustbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "删除进度", "您确定删除该项目进度吗?",
                                new DefaultAdapterPositiveMyDialog() {
                                    @Override
                                    public void onPositiveAction(View v, MyDialogFragment myDialogFragment) {
                                        // Deleting after confirmation removes the row from the
                                        // activity's progress container and the same item object
                                        // from list, keeping the list equal to what is shown.
                                        DxzfPublishActivity.this.llDxzfProgress.removeView(view);
                                        if (list != null) {
                                            list.remove(item);
                                        }
                                    }
                                });

            }
        });
        llDxzfProgress.addView(view);
        list.add(item);
        llDxzfProgress.invalidate();
    }


    /**
     * 根据定价方案更新两个选项按钮的选中状态："1"、"2"、"1,2"，为空表示均不选中
     */
    private void applyPriceOption(String priceOption) {
        // Maps the server string to the priceOption mask and to the checked icons and colours.
        // Null or empty clears both to 0; any string other than "1", "2" or "1,2" changes nothing.
        if (UtilString.isEmpty(priceOption)) {
            ivDxzfPriceFirst.setImageResource(R.mipmap.img_notchecked);
            tvDxzfPriceFirst.setTextColor(Color.parseColor("#bdc3cd"));
            ivDxzfPriceSecond.setImageResource(R.mipmap.img_notchecked);
            tvDxzfPriceSecond.setTextColor(Color.parseColor("#bdc3cd"));
            this.priceOption = 0;
        } else if ("1".equals(priceOption)) {
            //按钮1选中，按钮2未选中
            ivDxzfPriceFirst.setImageResource(R.mipmap.img_checked);
            tvDxzfPriceFirst.setTextColor(Color.parseColor("#0b182f"));
            ivDxzfPriceSecond.setImageResource(R.mipmap.img_notchecked);
            tvDxzfPriceSecond.setTextColor(Color.parseColor("#bdc3cd"));
            this.priceOption = 1;
        } else if ("2".equals(priceOption)) {
            //按钮2选中，按钮1未选中
            ivDxzfPriceFirst.setImageResource(R.mipmap.img_notchecked);
            tvDxzfPriceFirst.setTextColor(Color.parseColor("#bdc3cd"));
            ivDxzfPriceSecond.setImageResource(R.mipmap.img_checked);
            tvDxzfPriceSecond.setTextColor(Color.parseColor("#0b182f"));
            this.priceOption = 2;
        } else if ("1,2".equals(priceOption)) {
            //按钮1，2均选中
            ivDxzfPriceFirst.setImageResource(R.mipmap.img_checked);
            tvDxzfPriceFirst.setTextColor(Color.parseColor("#0b182f"));
            ivDxzfPriceSecond.setImageResource(R.mipmap.img_checked);
            tvDxzfPriceSecond.setTextColor(Color.parseColor("#0b182f"));
            this.priceOption = 3;
        }
    }

    /**
     * Inverse of applyPriceOption: 1 gives "1", 2 gives "2", 3 gives "1,2", and 0 or any other
     * value gives an empty string.
     */
    private String priceOptionCode(int option) {
        if (option == 1) {
            return "1";
        } else if (option == 2) {
            return "2";
        } else if (option == 3) {
            return "1,2";
        }
        return "";
    }

    /**
     * 如果是跳转的修改或者重新发布页面就装配参数
     */
    private void loadDetailFromIntent() {
        // Without a usable detail only the price hint is set and the form stays in new-publish
        // mode.
        dxzfDetail = (DxzfDetail) getIntent().getSerializableExtra("data_intent");
        if (dxzfDetail == null || dxzfDetail.data == null) {
            etMoneyMin.setHint("请输入定增价格");
            return;
        }
        hasDetail = true;
        //按跳转类型设置标题
        intentType = getIntent().getStringExtra("intentType");
        if (!UtilString.isEmpty(intentType)) {
            if ("republish".equals(intentType)) {
                setHeaderBarIcon("重新发布", R.drawable.sele_icon_close, 0);
                tvPublish.setText("提交");
            } else if ("modify".equals(intentType)) {
                setHeaderBarIcon("修改项目", R.drawable.sele_icon_close, 0);
                tvPublish.setText("提交");
            }
        }
        DxzfDetail.DataEntity dataEntity = dxzfDetail.data;
        if (dataEntity != null) {
            DxzfEntity dxzfEntity = dataEntity.dxzf;
            if (dxzfEntity != null) {
                // The code comes from the saved project, so it counts as verified. The field is
                // then made non-focusable so it cannot be retyped.
                codeUnverified = false;
                dxzfId = dxzfEntity.id + "";
                if (UtilString.isEmpty(dxzfId)) {
                    toast("该项目无法修改");
                    finish();
                    return;
                }
                // Setting these texts fires no watchers yet, because setListen runs after this
                // method in init.
                tvautoPublishCode.setText(dxzfEntity.listcoCode);
                tvautoPublishCode.setTextColor(mContext.getResources().getColor(R.color.color_item_tip));
                tvautoPublishCode.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                tvautoPublishCode.setFocusable(false);
                tvAutoComDialNumber.setText(dxzfEntity.serviceTel);
                Util.setVisible(new View[]{rlPublishName, rlPublishIndustry});
                tvPublishIndustry.setText(dxzfEntity.listcoIndustry1Name + "-" + dxzfEntity.listcoIndustry3Name);
                tvPublishName.setText(dxzfEntity.listcoName);
                etTotalMoney.setText(dxzfEntity.feeExpect + "");
                etTotalMoney.setSelection((dxzfEntity.feeExpect + "").length());
                // Subscription amount is shown only when it parses to a positive number;
                // unparsable text counts as 0.0 and is skipped.
                if (UtilString.parseDouble(dxzfEntity.feeItemSubscribe, 0.0) > 0) {
                    etSingleMoney.setTypeface(Typeface.DEFAULT_BOLD);
                    etSingleMoney.setTextSize(16);
                    etSingleMoney.setText(dxzfEntity.feeItemSubscribe + "");
                }
                //增发类型
                dxzfType = dxzfEntity.dxzfType + "";
                applyDxzfType(dxzfEntity.dxzfType);
                //定增方案
                applyPriceOption(dxzfEntity.dxzfPriceOption);
                //增发目的
                purposeValue = dxzfEntity.purpose + "";
                // Out-of-range purpose codes leave the label blank, while purposeValue still holds
                // the code.
                if (dxzfEntity.purpose >= 0 && dxzfEntity.purpose < purposeLabels.length) {
                    tvDxzfPurpose.setText(purposeLabels[dxzfEntity.purpose]);
                }
                //大股东是否参与
                if (dxzfEntity.bigShareholder == 1) {
                    // Any value other than 0 or 1 leaves bigShareholderValue null, so the user
                    // must choose again before submitting.
                    bigShareholderValue = "1";
                    tvIsMojorPartValue.setText("是");
                } else if (dxzfEntity.bigShareholder == 0) {
                    tvIsMojorPartValue.setText("否");
                    bigShareholderValue = "0";
                }
                // A typed price and amount are restored only when no pricing option was saved,
                // because the two ways of pricing exclude each other on this form.
                if (UtilString.isEmpty(dxzfEntity.dxzfPriceOption)) {
                    etMoneyMin.setText(dxzfEntity.dxzfPrice + "");
                    etMoneyMin.setTypeface(Typeface.DEFAULT_BOLD);
                    etMoneyMin.setTextSize(16);
                    if (UtilString.parseDouble(dxzfEntity.dxzfAmount, 0.0) > 0) {
                        etAddAmount.setText(dxzfEntity.dxzfAmount + "");
                        etAddAmount.setTypeface(Typeface.DEFAULT_BOLD);
                        etAddAmount.setTextSize(16);
                    }
                }
                //主承销商名
                atvMainBusiness.setText(dxzfEntity.salesAgency);
                //设置了文字改变大小的地方
                applyBoldLargeText();
                //存储了内容并标记为已添加
                storeContentAndMark(tvInvestProject, dxzfEntity.mtxm, 1);
                // Marks each non-empty saved section as added so the user can reopen and edit it
                // in RemarkActivity.
                storeContentAndMark(tvBiggerInvest, dxzfEntity.dgdZltzz, 2);
                storeContentAndMark(tvInvestPoint, dxzfEntity.tzld, 3);
                storeContentAndMark(tvPublishRemark, dxzfEntity.memo, 4);
                //流程的列表
                if (dxzfEntity.dxzfFlowList != null && dxzfEntity.dxzfFlowList.size() > 0) {
                    // Each saved flow item is drawn and appended to progressItems, so an edit
                    // starts with the stored progress already counted.
                    flowList = (ArrayList<DxzfProgressItem>) dxzfEntity.dxzfFlowList;
                    if (flowList != null && flowList.size() > 0) {
                        for (int i = 0; i < flowList.size(); i++) {
                            addProgressItem(flowList.get(i), llDxzfProgress, progressItems);
                        }
                    }
                }
            }
        }
    }

    private void applyDxzfType(int type) {
        // Type 1 shows only the fixed price row and hides the no-limit row. Types 0 and 2 to 5
        // show both rows, and any other code changes nothing.
        switch (type) {
        case 1:
            tvDxzfType.setText("三年期定价");
            rlMoneyMin.setVisibility(View.VISIBLE);
            if (UtilString.isEmpty(etMoneyMin.getText().toString())) {
                etMoneyMin.setHint("请输入定增价格");
            }
            Util.setGone(rlMoneyMinNoLimit);
            break;
        case 0:
            showMoneyMinRows();
            tvDxzfType.setText("一年期竞价");
            break;
        case 2:
            showMoneyMinRows();
            tvDxzfType.setText("无限售期竞价");
            break;
        case 3:
            showMoneyMinRows();
            tvDxzfType.setText("半年期竞价");
            break;
        case 4:
            showMoneyMinRows();
            tvDxzfType.setText("半年/无限售期竞价");
            break;
        case 5:
            showMoneyMinRows();
            tvDxzfType.setText("一年/无限售期竞价");
            break;
        }
    }

    private void applyBoldLargeText() {
        etTotalMoney.setTypeface(Typeface.DEFAULT_BOLD);
        tvautoPublishCode.setTextSize(16);
        tvAutoComDialNumber.setTextSize(16);
        etTotalMoney.setTextSize(16);
    }

    private int calculateScrollOffset() {
        // Sums the measured heights of every row above the underwriter field plus the fixed dp
        // gaps, giving the scroll position that brings that field near the top. Before the first
        // layout each height is 0.
        return rlDialNumber.getHeight() + Util.dp2px(4.0F) + rlAddAmount.getHeight() + rlMoneyMinNoLimit.getHeight() + rlMoneyMin.getHeight() + rlDxzfPriceTip.getHeight() + rlPublishType.getHeight() + Util.dp2px(5.0F) + rlSingleMoney.getHeight() + rlTotalMoney.getHeight() + rlPublishIndustry.getHeight() + rlPublishName.getHeight() + Util.dp2px(5.0F) + rlPublishCode.getHeight();
    }

    private void hideKeyboardAndCursor() {
        // Used by the price option taps so the cursor does not stay blinking in the price field
        // after the keyboard closes.
        Util.hideKeyboard(DxzfPublishActivity.this);
        etMoneyMin.setCursorVisible(false);
    }

    private void showMoneyCursor() {
        etMoneyMin.setCursorVisible(true);
    }

    private void submitPublish() {
        // Checks run left to right and stop at the first failure, which has already shown its
        // toast; the last check stops submission when there is no network.
        if (utilMethod.toastIfEmpty(tvautoPublishCode, getString(R.string.string_publish_input_code)) || utilMethod.toastIfEmpty(etTotalMoney, "请填写预计募集资金") || utilMethod.toastIfEmptyString(dxzfType, "请选择增发类型") || utilMethod.toastIfEmptyString(purposeValue, "请选择增发目的") || utilMethod.toastIfEmptyString(bigShareholderValue, "请选择大股东是否参与") || utilMethod.toastIfEmptyString(atvMainBusiness.getText().toString(), "请填写主承销商") || utilMethod.checkNetworkWithToast()) {
            return;
        }

        // For auction types "0", "2", "3", "4" and "5", either a typed price or at least one
        // pricing option is enough. Type "1" needs a typed price.
        if ("02345".contains(dxzfType)) {
            if (UtilString.isEmpty(etMoneyMin.getText().toString()) && priceOption <= 0) {
                toast("定增价格为空");
                return;
            }
        } else if ("1".equals(dxzfType)) {
            if (utilMethod.toastIfEmpty(etMoneyMin, "定增价格为空")) {
                return;
            }
        }
        if (!UtilString.isEmpty(etAddAmount.getText().toString())) {
            // Rejects any amount text that is a substring of "0.00", for example "0", "0.0" or
            // "0.00"; "0.5" is not a substring and passes.
            if ("0.00".contains(etAddAmount.getText().toString())) {
                toast("增发数量不能为0");
                return;
            }
        }
        if (!UtilString.isEmpty(etSingleMoney.getText().toString())) {
            // Unparsable amounts count as 0.0, so a single amount of 50 against a total of 40 is
            // rejected, while 40 against 40 passes.
            if (UtilString.parseDouble(etSingleMoney.getText().toString(), 0.0) > UtilString.parseDouble(etTotalMoney.getText().toString(), 0.0)) {
                toast("单份认购金额须小于或等于募集资金");
                return;
            }
        }
        if (!UtilString.isEmpty(tvAutoComDialNumber.getText().toString())) {
            // The number, trimmed, must pass either the mobile or the landline check; an empty
            // field skips this test.
            if (!UtilString.isMobile(tvAutoComDialNumber.getText().toString().trim()) && !UtilString.isTelephone(tvAutoComDialNumber.getText().toString().trim())) {
                toast("请输入正确的手机号或固话（区号-号码）");
                return;
            }
        }
        if (progressItems == null || progressItems.size() == 0) {
            toast("请选择项目进度");
            return;
        }
        // Still set when the typed code was never confirmed by choosing a suggestion.
        if (codeUnverified) {
            toast("股票代码错误");
            return;
        }
        showDialogUploading(false);
        // TreeMap keeps the keys sorted, so the log loop below prints them in a fixed order.
        Map<String, String> arguments = new TreeMap<String, String>();
        arguments.put("feeExpect", etTotalMoney.getText().toString().trim());
        arguments.put("feeItemSubscribe", etSingleMoney.getText().toString().trim());
        arguments.put("dxzfType", dxzfType);
        //定价方案："1"、"2"或"1,2"
        arguments.put("dxzfPriceOption", priceOptionCode(priceOption));
        // Type "1" always sends the typed price and amount. Other types send them only when a
        // price was typed, otherwise only the pricing option code goes out.
        if (dxzfType.equals("1")) {
            arguments.put("dxzfPrice", etMoneyMin.getText().toString().trim());
            arguments.put("dxzfAmount", etAddAmount.getText().toString().trim());
        } else {
            if (!UtilString.isEmpty(etMoneyMin.getText().toString())) {
                arguments.put("dxzfPrice", etMoneyMin.getText().toString().trim());
                arguments.put("dxzfAmount", etAddAmount.getText().toString().trim());
            } else {
                arguments.put("dxzfPriceOption", priceOptionCode(priceOption));
            }
        }
        arguments.put("bigShareholder", bigShareholderValue);
        arguments.put("purpose", purposeValue);
        arguments.put("salesAgency", atvMainBusiness.getText().toString());
        arguments.put("dxzfFlow", new Gson().toJson(progressItems));

        arguments.put("mtxm", investProjectContent);
        arguments.put("dgdZltzz", bigShareholderContent);
        arguments.put("tzld", investPointContent);
        arguments.put("memo", remarkContent);
        arguments.put("serviceTel", tvAutoComDialNumber.getText().toString());

        // Edits need intentType "modify" or "republish"; any other value closes the loading dialog
        // and returns without a request.
        if (hasDetail) {
            if ("modify".equals(intentType)) {
                arguments.put(HttpApi.commandKey, "dxzfEdit.cmd");
            } else if ("republish".equals(intentType)) {
                arguments.put(HttpApi.commandKey, "dxzfRepost.cmd");
            } else {
                stopDialogLoading();
                return;
            }
            arguments.put("dxzfId", dxzfId);
        } else {
            // A new project sends the stock code instead of an id.
            arguments.put(HttpApi.commandKey, "dxzfPost.cmd");
            arguments.put("listcoCode", tvautoPublishCode.getText().toString());
        }

        for (Map.Entry<String, String> m : arguments.entrySet()) {
            UtilLog.logChunked("publish", m.getKey() + " = " + m.getValue());
        }

        HttpApi.requestWithoutCache(arguments, new MySuccessListener<Result>(arguments, Result.class) {
            @Override
            public void handleResult(Result response) {
                stopDialogLoading();
                // Result 1 means success. The dialog's first action opens tab 3 and the user's
                // publish list, and the second returns to tab 0; both close this screen.
                if (response.result == 1) {
                    showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功", "我们会在一个工作日内完成项目发布审核请耐心等待", "查看项目", "返回首页", new DefaultAdapterPositiveNegativeMyDialog() {

                        @Override
                        public void onPositiveAction(View v, MyDialogFragment myDialogFragment) {
                            dismissDialog(myDialogFragment);
                            MainTabActivity.getInstance().selectTab(3);
                            Intent intent = new Intent(mContext, MeMyPublishActivity.class);
                            startActivity(intent);
                            finish();

                        }

                        @Override
                        public void onNegativeAction(View v, MyDialogFragment myDialogFragment) {
                            dismissDialog(myDialogFragment);
                            MainTabActivity.getInstance().selectTab(0);
                            Intent intent = new Intent(mContext, MainTabActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                        }
                    });
                } else {
                    Util.showToast(mContext, response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures close the loading dialog and show a generic toast, so the form
                // stays filled in for a retry.
                if (error != null) {
                    error.printStackTrace();
                }
                stopDialogLoading();
                Util.showToast(mContext, "发布失败，请稍候再试!");
            }
        });
        Util.hideKeyboard(DxzfPublishActivity.this);
    }

    private void initBottomSheets() {
        TextView[] purposeTvs;
        //init the bottom content view of purposeSheetView
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        purposeSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_dxzf_purpose, bottomSheet, false);
        // The last entry in each array built here is the cancel row. It only closes the sheet, and
        // every other row index becomes the stored value.
        purposeTvs = new TextView[]{(TextView) purposeSheetView.findViewById(R.id.tvDxzfPurpose1), (TextView) purposeSheetView.findViewById(R.id.tvDxzfPurpose2), (TextView) purposeSheetView.findViewById(R.id.tvDxzfPurpose3), (TextView) purposeSheetView.findViewById(R.id.tvDxzfPurpose4), (TextView) purposeSheetView.findViewById(R.id.tvDxzfPurpose5), (TextView) purposeSheetView.findViewById(R.id.tvDxzfPurpose6), (TextView) purposeSheetView.findViewById(R.id.tvDxzfPurpose7), (TextView) purposeSheetView.findViewById(R.id.tvDxzfPurpose8), (TextView) purposeSheetView.findViewById(R.id.tvDxzfPurpose9), (TextView) purposeSheetView.findViewById(R.id.tvDxzfPurposeCancel)};
        for (int i = 0; i < purposeTvs.length; i++) {
            final int index = i;
            purposeTvs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismissSheet();
                    if (index != purposeTvs.length - 1) {
                        // Row index i maps to purposeLabels[i] and purposeValue "i", so the fourth
                        // row stores "3".
                        tvDxzfPurpose.setText(purposeLabels[index]);
                        purposeValue = index + "";
                        UtilLog.logChunked(TAG, "发布定增参数:发布目的paramPurpose＝" + purposeValue);
                    }
                }
            });
        }
        //init the bottom content of majorPartSheetView
        Button[] isMajorPartBtns;
        majorPartSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_dxzf_ismajorpart, bottomSheet, false);
        isMajorPartBtns = new Button[]{(Button) majorPartSheetView.findViewById(R.id.btnDxzfIsMajorPart1), (Button) majorPartSheetView.findViewById(R.id.btnDxzfIsMajorPart2), (Button) majorPartSheetView.findViewById(R.id.btnDxzfIsMajorPartCancel)};
        for (int i = 0; i < isMajorPartBtns.length; i++) {
            final int index = i;
            isMajorPartBtns[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    bottomSheet.dismissSheet();
                    if (index != isMajorPartBtns.length - 1) {
                        // The first button means yes ("1") and the second means no ("0").
                        if (index == 0) {
                            tvIsMojorPartValue.setText("是");
                            bigShareholderValue = "1";
                        } else {
                            tvIsMojorPartValue.setText("否");
                            bigShareholderValue = "0";
                        }
                    }
                }
            });
        }

        //init the bottom content of typeSheetView
        TextView[] dxzfTypeTvs;
        typeSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_dxzf_type, bottomSheet, false);
        dxzfTypeTvs = new TextView[]{(TextView) typeSheetView.findViewById(R.id.btnDxzfType1), (TextView) typeSheetView.findViewById(R.id.btnDxzfType2), (TextView) typeSheetView.findViewById(R.id.btnDxzfType3), (TextView) typeSheetView.findViewById(R.id.btnDxzfType4), (TextView) typeSheetView.findViewById(R.id.btnDxzfType5), (TextView) typeSheetView.findViewById(R.id.btnDxzfType6), (TextView) typeSheetView.findViewById(R.id.btnDxzfTypeCancel)};
        // Six type rows map to codes 0 to 5 and to the labels in this array, and applyDxzfType
        // then shows the matching price rows.
        final String[] typeLabels = getResources().getStringArray(R.array.roadshow_dxzf_type);
        for (int i = 0; i < dxzfTypeTvs.length; i++) {
            final int index = i;
            dxzfTypeTvs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismissSheet();
                    if (index != dxzfTypeTvs.length - 1) {
                        tvDxzfType.setText(typeLabels[index]);
                        dxzfType = index + "";
                        UtilLog.logChunked(TAG, "发布定增参数:发布类型paramdxzfType＝" + dxzfType);
                        applyDxzfType(index);
                    }
                }
            });
        }
    }

    private void showMoneyMinRows() {
        // Shows the fixed price row and the no-limit row that auction types use.
        Util.setVisible(new View[]{rlMoneyMin, rlMoneyMinNoLimit});
    }

    private void clearPriceOption() {
        // Clearing unchecks both pricing options and sets priceOption to 0.
        applyPriceOption(null);
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        // The header close button leaves the form with the slide-down exit animation.
        finish();
        overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
    }

    @Override
    protected void init() {
        super.init();
        // Order matters here: views must be bound before the mobile prefill and detail loading
        // write to them, and listeners are attached last so loading does not trigger lookups.
        setFlingFinishEnabled(false);
        setHeaderBarIcon("发布项目", R.drawable.sele_icon_close, 0);
        hideBackNavigation();
        ButterKnife.bind(DxzfPublishActivity.this);
        fillUserMobile();
        loadDetailFromIntent();
        initBottomSheets();
        setListen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UtilLog.logChunked(TAG, "requestCode = " + requestCode);
        UtilLog.logChunked(TAG, "resultCode = " + resultCode);
        // Result code 158 carries a progress name and date from DxzfPublishProgressActivity, which
        // become a new row.
        if (resultCode == 158) {
            String dxzfProgress = data.getStringExtra("dxzfProgress");
            String dxzfDate = data.getStringExtra("dxzfDate");
            DxzfProgressItem item = new DxzfProgressItem(dxzfProgress, dxzfDate);
            addProgressItem(item, llDxzfProgress, progressItems);
        }
        // Result code 154 carries section text from RemarkActivity, and the request code (20 to
        // 23) says which section it is for. Only the remark row hides its label when the returned
        // text is empty.
        if (resultCode == 154) {
            String content = data.getStringExtra("content");
            switch (requestCode) {
            case 20:
                investProjectContent = content;
                if (!UtilString.isEmpty(content)) {
                    tvInvestProject.setText("已添加");
                }
                break;
            case 21:
                bigShareholderContent = content;
                if (!UtilString.isEmpty(content)) {
                    tvBiggerInvest.setText("已添加");
                }
                break;
            case 22:
                investPointContent = content;
                if (!UtilString.isEmpty(content)) {
                    tvInvestPoint.setText("已添加");
                }
                break;
            case 23:
                remarkContent = content;
                if (!UtilString.isEmpty(content)) {
                    tvPublishRemark.setVisibility(View.VISIBLE);
                    tvPublishRemark.setText("已添加");
                } else {
                    tvPublishRemark.setVisibility(View.GONE);
                }
                break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One RemarkActivity intent is built for every click, but only the section rows fill and
        // start it.
        Intent intent = new Intent(mContext, RemarkActivity.class);
        switch (v.getId()) {
        case R.id.iv_publish_delete:
            tvautoPublishCode.setText("");
            progressBarPublish.setVisibility(View.GONE);
            Util.setGone(rlPublishName, rlPublishIndustry);
            // Resets the divider under the code row to no margin once the name and industry rows
            // are hidden; selecting a suggestion gives it a left margin again.
            RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) viewPublishCodeLine.getLayoutParams();
            lineParams.setMargins(0, 0, 0, 0);
            viewPublishCodeLine.setLayoutParams(lineParams);
            break;

        case R.id.rl_publish_remark:// 备注
            intent.putExtra("title", "备注");
            intent.putExtra("content", remarkContent);
            startActivityForResultAndAnima(intent, 23);
            break;
        case R.id.rlPublishType:
            Util.hideKeyboard(this);
            bottomSheet.showWithSheetView(typeSheetView);
            break;
        case R.id.ivDxzfPriceFirst:
            hideKeyboardAndCursor();
            //第一级按钮按一次就更新按钮的样式
            priceOption = priceOption ^ 3 ^ 2;
            // The line above reduces to priceOption ^ 1, which flips only option 1's bit: 0
            // becomes 1, and 2 becomes 3. When the option is checked, the typed price is cleared
            // and the amount row hidden, so the two ways of pricing exclude each other.
            if ((priceOption & 1) > 0) {
                ivDxzfPriceFirst.setImageResource(R.mipmap.img_checked);
                tvDxzfPriceFirst.setTextColor(Color.parseColor("#0b182f"));
                if (priceOption != 0) {
                    etMoneyMin.setText("");
                    Util.setGone(rlAddAmount);
                }
            } else {
                ivDxzfPriceFirst.setImageResource(R.mipmap.img_notchecked);
                tvDxzfPriceFirst.setTextColor(Color.parseColor("#bdc3cd"));
            }
            UtilLog.logChunked("priceButton1", priceOptionCode(priceOption));
            break;
        case R.id.ivDxzfPriceSecond:
            hideKeyboardAndCursor();
            //第二级按钮按一次就更新按钮的样式
            priceOption = priceOption ^ 3 ^ 1;
            // The line above reduces to priceOption ^ 2 and flips only option 2's bit: 1 becomes
            // 3, and 3 becomes 1.
            if ((priceOption & 2) > 0) {
                ivDxzfPriceSecond.setImageResource(R.mipmap.img_checked);
                tvDxzfPriceSecond.setTextColor(Color.parseColor("#0b182f"));
                if (priceOption != 0) {
                    etMoneyMin.setText("");
                    Util.setGone(rlAddAmount);
                }
            } else {
                ivDxzfPriceSecond.setImageResource(R.mipmap.img_notchecked);
                tvDxzfPriceSecond.setTextColor(Color.parseColor("#bdc3cd"));
            }
            break;
        case R.id.ivDialNumberDelete:
            tvAutoComDialNumber.setText("");
            break;
        case R.id.atvMainBusiness:
            // Tapping the underwriter field scrolls it into view above the keyboard, the same as
            // its focus listener does.
            scrollView.scrollTo(0, calculateScrollOffset());
            break;

        case R.id.rlDxzfPurpose:
            Util.hideKeyboard(DxzfPublishActivity.this);
            bottomSheet.showWithSheetView(purposeSheetView);
            break;
        case R.id.rlIsMajorPart:
            Util.hideKeyboard(DxzfPublishActivity.this);
            bottomSheet.showWithSheetView(majorPartSheetView);
            break;
        case R.id.rlDxzfProgress:
            // The result comes back with result code 158 and is handled in onActivityResult.
            Intent dxzfIntent = new Intent(mContext, DxzfPublishProgressActivity.class);
            startActivityForResultAndAnima(dxzfIntent, 158);
            break;
        case R.id.rlInvestProject:// 募投项目
            intent.putExtra("title", "募投项目");
            intent.putExtra("content", investProjectContent);
            intent.putExtra("hint", "请输入募投项目信息");
            startActivityForResultAndAnima(intent, 20);
            break;
        case R.id.rlBiggerInvest:// 大股东及战略投资者
            intent.putExtra("title", "大股东及战略投资者");
            intent.putExtra("content", bigShareholderContent);
            intent.putExtra("hint", "请输入大股东及战略投资者信息");
            startActivityForResultAndAnima(intent, 21);
            break;
        case R.id.rlInvestPoint:// 投资亮点
            intent.putExtra("title", "投资亮点");
            intent.putExtra("content", investPointContent);
            intent.putExtra("hint", "请输入投资亮点信息");
            startActivityForResultAndAnima(intent, 22);
            break;
        case R.id.rlPublishDxzf:
            submitPublish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init binds views from it.
        setView(R.layout.a_dxzf_publish, LAYOUT_TYPE_HEADER);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read by the suggestion callbacks, which may arrive after the screen is gone.
        destroyed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back closes an open bottom sheet first. Only when no sheet is showing does it reach
            // the base handling, and the key is reported as handled either way.
            if (bottomSheet != null && bottomSheet.isSheetShowing()) {
                bottomSheet.dismissSheet();
            } else {
                super.onKeyDown(keyCode, event);
            }
            return true;

        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListen() {
        super.setListen();
        utilMethod.applyDefaultTextSize(tvautoPublishCode);
        utilMethod.applyDefaultTextSize(tvAutoComDialNumber);
        // Attaches the helper's watchers to the money fields, with 8 for the amount field and 4
        // for the rest.
        utilMethod.addTwoDecimalWatcher(etTotalMoney, 4);
        utilMethod.addTwoDecimalWatcher(etSingleMoney, 4);
        utilMethod.addTwoDecimalWatcher(etMoneyMin, 4);
        utilMethod.addTwoDecimalWatcher(etAddAmount, 8);

        // Each of these views sends its clicks to this activity's onClick.
        setClickListen(this, rlPublishType, rlDxzfPurpose, rlDxzfProgress, rlInvestProject, rlBiggerInvest, rlInvestPoint, rlPublishRemark, rlPublishDxzf, ivPublishDelete, ivDxzfPriceFirst, ivDxzfPriceSecond, rlIsMajorPart, ivDialNumberDelete, atvMainBusiness);

        tvautoPublishCode.setDropDownWidth(getScreenWith());

        tvautoPublishCode.addTextChangedListener(new LazyTextWatcher() {
            MyErrorListener errorListener = new MyErrorListener() {
                @Override
                protected void onFailure() {
                    progressBarPublish.setVisibility(View.GONE);
                }
            };

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit to the code field may start a suggestion lookup; the response fills
                // the dropdown.
                UtilLog.logChunked(TAG, "after ---s:" + s);

                Map<String, String> arguments = new TreeMap<>();
                arguments.put("keyword", s.toString());
                arguments.put(HttpApi.commandKey, "listcoSuggestion.cmd");
                MySuccessListener listener = new MySuccessListener<ListCodeSuggestion>(arguments, ListCodeSuggestion.class, true) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void handleResult(ListCodeSuggestion response) {
                        progressBarPublish.setVisibility(View.GONE);
                        if (response != null && 1 == response.result && response.data != null) {
                            List<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoList = response.data.listcoList;
                            if (listcoList != null && listcoList.size() > 0) {
                                // All four arrays are replaced together with the same length, so a
                                // dropdown position indexes each of them the same way.
                                listcoDisplayNames = new String[listcoList.size()];
                                listcoCodes = new String[listcoList.size()];
                                listcoShortNames = new String[listcoList.size()];
                                listcoIndustries = new String[listcoList.size()];
                                for (int i = 0; i < listcoList.size(); i++) {
                                    ListCodeSuggestion.DataEntity.ListcoListEntity listEntity = listcoList.get(i);
                                    // Dropdown text combines name and code, for example "name
                                    // [600000]", while selecting a row writes only the bare code
                                    // back.
                                    listcoDisplayNames[i] = listEntity.shortName + " [" + listEntity.code + "]";
                                    listcoShortNames[i] = listEntity.shortName;
                                    listcoCodes[i] = listEntity.code;
                                    listcoIndustries[i] = listEntity.industryName1 + "-" + listEntity.industryName3;
                                }
                                ArrayAdapter suggestionAdapter = new ArrayAdapter(mContext, R.layout.view_autocomplete_textview, listcoDisplayNames);
                                tvautoPublishCode.setAdapter(suggestionAdapter);
                                // Opening the popup after the screen is destroyed is skipped and
                                // only logged.
                                if (!destroyed) {
                                    tvautoPublishCode.showDropDown();
                                } else {
                                    UtilLog.logChunked("dxzfPublish", "finished了");
                                }
                            }
                        }
                    }
                };

                //长度在0～6之间联想
                if (s.length() > 0 && s.length() < 6) {
                    // For 1 to 5 characters this asks for suggestions and marks the code
                    // unverified again, hiding name and industry. At exactly 6 characters it looks
                    // up once more only while still unverified. Longer text sends nothing.
                    progressBarPublish.setVisibility(View.VISIBLE);
                    HttpApi.requestWithCache(arguments, listener, errorListener);
                    codeUnverified = true;
                    Util.setGone(rlPublishName, rlPublishIndustry);
                } else if (s.length() == 6 && codeUnverified) {
                    //在搜索框中输入，校验输入了股票代码上的股票是否真实存在
                    progressBarPublish.setVisibility(View.VISIBLE);
                    HttpApi.requestWithCache(arguments, listener, errorListener);

                }
            }
        });
        tvautoPublishCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                progressBarPublish.setVisibility(View.GONE);
                // The flag is cleared before the text is replaced below, so setting the
                // six-character code does not trigger another lookup through the watcher.
                codeUnverified = false;

                UtilLog.logChunked(TAG, "position = " + position);
                Util.setVisible(new View[]{rlPublishName, rlPublishIndustry});
                RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) viewPublishCodeLine.getLayoutParams();
                int leftMargin = (int) mContext.getResources().getDimension(R.dimen.margin_middle_12);
                lineParams.setMargins(leftMargin, 0, 0, 0);
                viewPublishCodeLine.setLayoutParams(lineParams);
                //显示选中的股票代码及对应的股票名和行业
                if (listcoCodes != null && listcoCodes.length > position) {
                    // The guard skips filling the fields when the arrays were replaced by a
                    // shorter response after the list was shown.
                    tvautoPublishCode.setText(listcoCodes[position]);
                    // Places the cursor after the six-character code.
                    tvautoPublishCode.setSelection(6);
                    tvPublishIndustry.setText(listcoIndustries[position]);
                    tvPublishName.setText(listcoShortNames[position]);
                }
                Util.hideKeyboard(DxzfPublishActivity.this);
            }
        });
        tvautoPublishCode.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has focus and holds text; the focus
                // listener below applies the same rule when focus changes.
                if (s.length() == 0 || !tvautoPublishCode.isFocused()) {
                    ivPublishDelete.setVisibility(View.GONE);
                } else {
                    ivPublishDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        tvautoPublishCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !UtilString.isEmpty(tvautoPublishCode.getText().toString())) {
                    ivPublishDelete.setVisibility(View.VISIBLE);
                } else ivPublishDelete.setVisibility(View.GONE);
            }
        });
        tvAutoComDialNumber.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as for the code field, applied to the contact number and its clear
                // icon.
                if (s.length() == 0 || !tvAutoComDialNumber.isFocused()) {
                    ivDialNumberDelete.setVisibility(View.GONE);
                } else {
                    ivDialNumberDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        tvAutoComDialNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !UtilString.isEmpty(tvAutoComDialNumber.getText().toString())) {
                    ivDialNumberDelete.setVisibility(View.VISIBLE);
                } else ivDialNumberDelete.setVisibility(View.GONE);
            }
        });
        etMoneyMin.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Typing a price clears any pricing option and shows the amount row. Emptying the
                // field, including when a pricing option tap clears it, only resets the tip icon,
                // so the chosen option survives.
                if (UtilString.isEmpty(etMoneyMin.getText().toString())) {
                    ivDxzfPublishPriceTip.setImageResource(R.mipmap.icon_publishdxzf_price_normal);
                } else {
                    clearPriceOption();
                    Util.setVisible(new View[]{rlAddAmount});
                    ivDxzfPublishPriceTip.setImageResource(R.mipmap.icon_publishdxzf_price_pressed);
                }
            }
        });

        etMoneyMin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The cursor is visible only while the price field has focus.
                    etMoneyMin.setCursorVisible(true);
                } else {
                    etMoneyMin.setCursorVisible(false);
                }
            }
        });
        // Watches the root layout for the soft keyboard, and each time it opens the price field's
        // cursor is shown again.
        SoftKeyboardStateHelper keyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.bottom_sheet));
        keyboardStateHelper.addListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onKeyboardShown(int heightInPx) {
                showMoneyCursor();
            }

            @Override
            public void onKeyboardHidden() {

            }
        });

        atvMainBusiness.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolls the underwriter field into view on focus, using the summed row
                    // heights.
                    scrollView.scrollTo(0, calculateScrollOffset());
                }
            }
        });

        atvMainBusiness.setDropDownWidth(getScreenWith());
        atvMainBusiness.addTextChangedListener(new LazyTextWatcher() {

            MyErrorListener errorListener = new MyErrorListener() {
                @Override
                protected void onFailure() {
                    pbMainBusiness.setVisibility(View.GONE);
                }
            };

            @Override
            public void afterTextChanged(Editable s) {
                UtilLog.logChunked(TAG, "after ---s:" + s);
                // The no-result panel is hidden on every keystroke and shown again only when the
                // response is missing, failed or empty.
                Util.setGone(llMainAgencyItemContainer);
                Map<String, String> arguments = new TreeMap<>();
                arguments.put("Keywords", s.toString());
                arguments.put(HttpApi.commandKey, "mainUnderwriterLink.cmd");
                MySuccessListener listener = new MySuccessListener<MainBusinessSugesstion>(arguments, MainBusinessSugesstion.class, true) {
                    @Override
                    public void handleResult(MainBusinessSugesstion response) {
                        pbMainBusiness.setVisibility(View.GONE);
                        if (response != null && 1 == response.result && response.data != null && response.data.size() > 0) {
                            List<MainBusinessSugesstion.DataEntity> underwriterList = response.data;
                            if (underwriterList != null && underwriterList.size() > 0) {
                                // Names are taken in response order, and the dropdown shows them
                                // as given.
                                mainBusinessNames = new String[underwriterList.size()];
                                for (int i = 0; i < underwriterList.size(); i++) {
                                    MainBusinessSugesstion.DataEntity listEntity = underwriterList.get(i);
                                    mainBusinessNames[i] = listEntity.name;
                                }
                                ArrayAdapter suggestionAdapter = new ArrayAdapter(mContext, R.layout.view_autocomplete_textview, mainBusinessNames);
                                atvMainBusiness.setAdapter(suggestionAdapter);
                                if (!destroyed) {
                                    atvMainBusiness.showDropDown();
                                }
                            } else {
                                Util.setVisible(new View[]{llMainAgencyItemContainer});
                            }
                        } else {
                            Util.setVisible(new View[]{llMainAgencyItemContainer});
                        }
                    }
                };
                //长度在0～12之间联想
                if (s.length() > 0 && s.length() < 12) {
                    // Any text from 1 to 11 characters triggers an underwriter lookup, showing the
                    // field's own progress bar until the response or failure arrives.
                    pbMainBusiness.setVisibility(View.VISIBLE);
                    HttpApi.requestWithCache(arguments, listener, errorListener);
                } else if (s.length() == 6 && codeUnverified) {
                    pbMainBusiness.setVisibility(View.VISIBLE);
                    HttpApi.requestWithCache(arguments, listener, errorListener);
                }
            }
        });
        atvMainBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // After a pick the progress bar and keyboard are closed; the picked name stays in
                // the field as the text to submit.
                pbMainBusiness.setVisibility(View.GONE);
                codeUnverified = false;
                UtilLog.logChunked(TAG, "position = " + position);
                Util.hideKeyboard(DxzfPublishActivity.this);
            }
        });
        llContainerBelowMainAgency.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Keeps the no-result panel exactly as tall as the container below the underwriter
                // field, so when shown it covers that area.
                int mainAgencyContainerBottomHeight = llContainerBelowMainAgency.getHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llMainAgencyItemContainer.getLayoutParams();
                if (params.height == mainAgencyContainerBottomHeight) return; // else each pass asks for another layout
                params.height = mainAgencyContainerBottomHeight;
                llMainAgencyItemContainer.setLayoutParams(params);
            }
        });

    }
}
