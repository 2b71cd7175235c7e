/*
 * Screen where a user submits a purchase request against a block-trade listing, or edits one made
 * earlier. onCreate inflates the layout and binds views. init then reads the listing item and the
 * "from" extra, chooses buy or modify mode, prefills the form and sets the title. setListen wires
 * the price-mode radio group and the commit button. Commit runs request, which checks price and
 * amount, posts the form, and on success shows a dialog whose buttons finish or open screens
 * depending on "from". priceType and the two saved price strings are shared by the radio listener,
 * fillForm and request.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.EnumTransferBuyType;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

/**
 * 大宗求购页面
 */
public class BigDealBuyActivity extends BaseActivity {
    @Bind(R.id.tv_companyName)
    TextView tvCompanyName;
    @Bind(R.id.tv_companyCode)
    TextView tvCompanyCode;

    @Bind(R.id.rb_transferBuyAbsolutePrice)
    RadioButton rbTransferBuyAbsolutePrice;
    @Bind(R.id.rb_transferBuyRelativePrice)
    RadioButton rbTransferBuyRelativePrice;
    @Bind(R.id.rg_transferBuyPrice)
    RadioGroup rgTransferBuyPrice;
    @Bind(R.id.iv_transferBuyLineCheck)
    ImageView iv_transferBuyLineCheck;
    @Bind(R.id.et_transferBuyPrice)
    EditText etTransferBuyPrice;
    @Bind(R.id.tv_transferBuyPirceType)
    TextView tvTransferBuyPirceType;
    @Bind(R.id.et_transferBuyAmount)
    EditText etTransferBuyAmount;
    @Bind(R.id.et_transferBuyRemark)
    EditText etTransferBuyRemark;

    @Bind(R.id.btn_transferBuyCommit)
    Button btnTransferBuyCommit;

    @Bind(R.id.tvSalePrice)
    TextView tvSalePrice;

    @Bind(R.id.tvSaleAmount)
    TextView tvSaleAmount;

    @Bind(R.id.fivSixMonthLimit)
    FormItemView fivSixMonthLimit;

    /**
     * Labels shown by fivSixMonthLimit, indexed by sixMonthLimitIndex: 0 is "是" and 1 is "否". init
     * sets this array before fillForm reads it.
     */
    private String[] yesNoLabels;
    private String[] yesNoValues;
    /**
     * Set to -1 in init and changed only when the listing carries a six-month-limit value.
     */
    private int sixMonthLimitIndex;

    private EnumTransferBuyType buyType = EnumTransferBuyType.buy;
    /**
     * Both modes post the same command; modify differs only by the extra "id" parameter added in
     * request.
     */
    private String commitUrl = "addBigdealBuyerPublish.cmd";

    /**
     * Sent as "priceType": 1 for an absolute price and 2 for a relative one. fillForm can also set
     * 3 when editing.
     */
    private int priceType = 1;
    /**
     * Each price mode keeps its own last entry here, so switching radio buttons swaps the text in
     * etTransferBuyPrice instead of losing it.
     */
    private String savedAbsolutePrice = "";
    private String savedRelativePrice = "";

    /**
     * dealId comes from the listing item. dealRecordId comes from the "id" extra and is sent only
     * in modify mode.
     */
    private String dealId, dealRecordId;

    BigDealListItem dealItem;

    private String fromSource;

    /**
     * Needs dealItem, fromSource and yesNoLabels set first, so init calls it only after assigning
     * them. Listing fields are filled in every mode; the editable inputs are filled only in modify
     * mode.
     */
    private void fillForm() {
        dealId = dealItem.dealId;

        dealRecordId = getIntent().getStringExtra("id");
        tvCompanyName.setText(dealItem.listcoName);
        // The code is shown in brackets, so "600000" displays as "[600000]".
        tvCompanyCode.setText("[" + dealItem.listcoCode + "]");

        // With no sell price the label is hidden instead of showing an empty value.
        if (!UtilString.isEmpty(dealItem.sellPrice))
            tvSalePrice.setText("*卖出价格：" + dealItem.sellPrice);
        else {
            Util.setGone(tvSalePrice);
        }

        if (!UtilString.isEmpty(dealItem.isSixMonthLimit)) {
            // Any value other than "是" maps to index 1, so "否" and unknown values both display the
            // second label.
            sixMonthLimitIndex = dealItem.isSixMonthLimit.equals("是") ? 0 : 1;
            fivSixMonthLimit.setText(yesNoLabels[sixMonthLimitIndex]);
        }

        tvSaleAmount.setText("*卖出数量：" + dealItem.sellQuantity);

        // These radio changes run inside init, before setListen attaches the group listener. So
        // they do not touch savedAbsolutePrice or savedRelativePrice and fire no tracking event.
        if (UtilString.isEqual(fromSource, "modify")) {
            if (dealItem.priceType.equals("1")) {
                rbTransferBuyAbsolutePrice.setChecked(true);
                tvTransferBuyPirceType.setText("元/股");
                etTransferBuyPrice.setText(dealItem.price);
                if (!UtilString.isEmpty(dealItem.price)) {
                    // Moves the cursor to the end of the prefilled price, for example position 5
                    // for "12.50".
                    etTransferBuyPrice.setSelection(String.valueOf(dealItem.price).length());
                }
                // The branch already checked for "1", so this parse yields 1. The fallback is used
                // only if parsing fails.
                priceType = UtilString.parseInt(dealItem.priceType, 1);
            } else if (dealItem.priceType.equals("2")) {
                rbTransferBuyRelativePrice.setChecked(true);
                tvTransferBuyPirceType.setText("%");
                etTransferBuyPrice.setText(dealItem.price);
                if (!UtilString.isEmpty(dealItem.price))
                    etTransferBuyPrice.setSelection(String.valueOf(dealItem.price).length());
                priceType = UtilString.parseInt(dealItem.priceType, 2);
            } else if (dealItem.priceType.equals("3")) {
                // Mode 3 has no unit label, so the unit text is hidden and no radio button is
                // checked.
                Util.setGone(tvTransferBuyPirceType);
                priceType = UtilString.parseInt(dealItem.priceType, 3);
            }

            etTransferBuyAmount.setText(dealItem.quantity);
            if (!UtilString.isEmpty(dealItem.isSixMonthLimit)) {
                sixMonthLimitIndex = dealItem.isSixMonthLimit.equals("是") ? 0 : 1;
                fivSixMonthLimit.setText(yesNoLabels[sixMonthLimitIndex]);
            }


            etTransferBuyRemark.setText(dealItem.remark);
        }
    }

    /**
     * 设置页面头部标题
     */
    private void setHeaderTitle() {
        // Picks the header text from the mode that init chose. Any other enum value leaves the
        // header unset.
        switch (buyType) {
            case buy:
                setHeaderBar("购买项目");
                break;
            case modify:
                setHeaderBar("修改购买信息");
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        super.init();
        // Resets the same value as the field initializer, so both modes post the same command.
        commitUrl = "addBigdealBuyerPublish.cmd";
        yesNoLabels = new String[]{"是", "否"};
        sixMonthLimitIndex = -1;
        yesNoValues = new String[]{"1", "0"};
        // The caller must supply a bundle extra "intentData" that holds a serialized
        // BigDealListItem under the same key.
        dealItem = (BigDealListItem) getIntent().getBundleExtra("intentData").getSerializable("intentData");
        fromSource = getIntent().getStringExtra("from");

        // Only "modify" gives modify mode. Any other "from" value, such as "list", gives buy mode.
        if (UtilString.isEqual(fromSource, "modify")) {
            buyType = EnumTransferBuyType.modify;
        } else {
            buyType = EnumTransferBuyType.buy;
        }

        fillForm();
        setHeaderTitle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            // The commit button reaches this method through setClickListen in setListen.
            case R.id.btn_transferBuyCommit:
                MobEvent.trackEvent(null, 304);
                request();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init, because fillForm writes to them. setListen runs last,
        // so the prefill does not trigger the radio listener.
        setView(R.layout.a_bigdeal_buy, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        init();
        setListen();
    }

    @Override
    protected void request() {
        super.request();

        // The && stops at the first empty field, so only that field's toast is shown. The request
        // goes ahead only when both empty checks and the network check return false.
        if (!utilMethod.toastIfEmpty(etTransferBuyPrice, "请填写购买价格")
                && !utilMethod.toastIfEmpty(etTransferBuyAmount, "请填写购买数量"))
            if (!utilMethod.checkNetworkWithToast()) {
                // Each path that returns from the request calls Util.postDialogUpdate, on success
                // and on error.
                Util.showLoadingDialog(getSupportFragmentManager(), false);
                // TreeMap keeps the parameter keys in sorted order.
                Map<String, String> param = new TreeMap<>();
                // Only modify mode sends "id", which ties the post to the record being edited.
                if(buyType!=EnumTransferBuyType.buy)
                    param.put("id", dealRecordId);

                param.put(HttpApi.commandKey, commitUrl);
                param.put("dealId", dealId);
                // Sends the current mode as text, for example "2" after choosing the relative
                // price.
                param.put("priceType", priceType + "");
                param.put("price", etTransferBuyPrice.getText().toString().trim());
                param.put("quantity", etTransferBuyAmount.getText().toString().toString().trim());
                param.put("remark", etTransferBuyRemark.getText().toString().toString().trim());
                HttpApi.requestWithoutCache(param, new MySuccessListener(param, Result.class) {

                    public void handleSuccess(Result result) {
                        Util.postDialogUpdate();
                        // The title and message depend on the mode, so a modify shows "修改成功".
                        String title = buyType == EnumTransferBuyType.buy ? "提交成功" : "修改成功";
                        String reason = buyType == EnumTransferBuyType.buy ? "我们会尽快与您联系\n请耐心等待" : "购买信息已经修改成功";
                        // A result of 1 shows the success dialog. Any other value shows the
                        // server's message as a toast.
                        if (result.result == 1) {
                            showMyDialogSuccess(R.layout.dialog_commit_success, title, reason, "查看项目", "返回首页",
                                    new DefaultAdapterPositiveNegativeMyDialog() {
                                        @Override
                                        public void onPositiveAction(View parent, MyDialogFragment dialog) {
                                            dismissDialog(dialog);

                                            if (UtilString.isEqual(fromSource, "list")) {


                                                if (BDDetailActivity.instance != null) {
                                                    BDDetailActivity.instance.finish();
                                                }

                                                if (BDDetailActivity.instance != null) {
                                                    BDDetailActivity.instance.finish();
                                                }
                                                finish();
                                            } else if (UtilString.isEqual(fromSource, "modify")) {
                                                finish();
                                            } else {
                                                Intent intent = new Intent(mContext, MyBigDealListActivity.class);
                                                intent.putExtra("position", 1);
                                                startActivity(intent);
                                                finish();
                                                overridePendingTransition(R.anim.steady, R.anim.push_right_out);
                                            }
                                        }

                                        @Override
                                        public void onNegativeAction(View parent, MyDialogFragment dialog) {
                                            if (UtilString.isEqual(fromSource, "list")) {

                                                if (BDDetailActivity.instance != null) {
                                                    BDDetailActivity.instance.finish();
                                                }

                                                if (BigDealListActivity.instance != null) {
                                                    BigDealListActivity.instance.finish();
                                                }
                                                if (MyBigDealListActivity.instance != null) {
                                                    MyBigDealListActivity.instance.finish();
                                                }

                                                dismissDialog(dialog);
                                                MainTabActivity.getInstance().selectTab(0);
                                                Intent intent = new Intent(mContext, MainTabActivity.class);
                                                startActivity(intent);
                                                finish();
                                                overridePendingTransition(R.anim.steady, R.anim.push_right_out);
                                            } else if (UtilString.isEqual(fromSource, "modify")) {
                                                dismissDialog(dialog);
                                                if (BigDealStateActivity.instance != null)
                                                    BigDealStateActivity.instance.finish();
                                                MainTabActivity.getInstance().selectTab(0);
                                                Intent intent = new Intent(mContext, MainTabActivity.class);
                                                startActivity(intent);
                                                finish();
                                                overridePendingTransition(R.anim.steady, R.anim.push_right_out);
                                            } else {
                                                dismissDialog(dialog);
                                                MainTabActivity.getInstance().selectTab(0);
                                                Intent intent = new Intent(mContext, MainTabActivity.class);
                                                startActivity(intent);
                                                finish();
                                                overridePendingTransition(R.anim.steady, R.anim.push_right_out);
                                            }
                                        }
                                    });
                        } else {
                            Util.showToast(mContext, result.message);
                        }
                    }

                    @Override
                    public void handleResult(Object result) {
                        handleSuccess((Result) result);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error is checked for null before printing. The generic failure toast is
                        // shown either way.
                        if (error != null) {
                            error.printStackTrace();
                        }
                        Util.postDialogUpdate();
                        Util.showToast(mContext, "提交失败，请稍候再试!");
                    }
                });
            }
    }

    @Override
    protected void setListen() {
        super.setListen();
        UtilMethod.addTwoDecimalWatcher(etTransferBuyPrice, 4);
        UtilMethod.addTwoDecimalWatcher(etTransferBuyAmount, 7);

        setClickListen(this, btnTransferBuyCommit);

        // Each branch saves the text of the mode being left and restores the text of the mode
        // being entered. For example, typing "12.5" in absolute mode and then switching to
        // relative stores "12.5" in savedAbsolutePrice and shows savedRelativePrice, which starts
        // as "". Switching back shows "12.5" again.
        rgTransferBuyPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_transferBuyAbsolutePrice: {
                        MobEvent.trackEvent(null, 305);
                        savedRelativePrice = etTransferBuyPrice.getText().toString().trim();
                        etTransferBuyPrice.setText(savedAbsolutePrice);
                        etTransferBuyPrice.setSelection(savedAbsolutePrice.length());
                        priceType = 1;
                        // addRule with ALIGN_LEFT replaces the earlier anchor, so the indicator
                        // image moves under the checked option. It is applied with setLayoutParams
                        // so the layout picks up the change.
                        RelativeLayout.LayoutParams absoluteWrapParams = (RelativeLayout.LayoutParams) iv_transferBuyLineCheck.getLayoutParams();
                        absoluteWrapParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_left);
                        iv_transferBuyLineCheck.setLayoutParams(absoluteWrapParams);
                        tvTransferBuyPirceType.setText("元/股");
                        tvTransferBuyPirceType.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.rb_transferBuyRelativePrice: {
                        MobEvent.trackEvent(null, 306);
                        savedAbsolutePrice = etTransferBuyPrice.getText().toString().trim();
                        etTransferBuyPrice.setText(savedRelativePrice);
                        etTransferBuyPrice.setSelection(savedRelativePrice.length());
                        priceType = 2;
                        RelativeLayout.LayoutParams relativeWrapParams = (RelativeLayout.LayoutParams) iv_transferBuyLineCheck.getLayoutParams();
                        relativeWrapParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_right);
                        iv_transferBuyLineCheck.setLayoutParams(relativeWrapParams);
                        tvTransferBuyPirceType.setText("%");
                        tvTransferBuyPirceType.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });
    }

}
