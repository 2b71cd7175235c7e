/*
 * Screen for submitting a buy request on a transfer item, or for editing an existing one, chosen
 * by the "type" extra. onCreate inflates the layout and binds the views. init then reads the
 * intent extras, and populateForm sets the header, the id to send and the server command,
 * pre-filling the fields for an edit. setListen attaches the input watchers, the commit click and
 * the radio listener that swaps the price text between absolute and relative modes. Commit runs
 * request, which validates the form, posts it and shows a success dialog that leads to the buy
 * list or the home tab.
 */
package com.jalbetia.finance.activity.transfer;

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
import com.jalbetia.finance.activity.me.MeMyBuyActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.EnumTransferBuyType;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

public class TransferBuyOrModifyActivity extends BaseActivity {

    // view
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

    /**
     * Comes from the "data_intent" extra and may be null. In that case populateForm leaves the
     * company and bid fields empty.
     */
    private TransferItem transferItem;
    /**
     * Assigned only in buy mode, from the "id" extra, and sent as transferId. In modify mode
     * transferBidId takes the same extra and is sent instead, so only one of the two is assigned.
     */
    private String transferId;
    private String transferBidId;
    /**
     * Replaced in init from the "type" extra. This default is kept only when that extra is absent.
     */
    private EnumTransferBuyType transferType = EnumTransferBuyType.buy; //默认为购买
    /**
     * Sent under HttpApi.commandKey. populateForm assigns it again for both modes, so this
     * starting value only matches the buy case.
     */
    private String postCommand = "transferBidPost.cmd";


    /**
     * Sent as a string in request, so the server receives "0" or "1". It is updated by
     * populateForm for an edit and by the radio listener.
     */
    private int priceType = 0;// priceType修改：取值0 绝对价格；1 相对价格，默认为绝对价格


    /**
     * Holds the text typed while the absolute option was selected, saved when the user switches
     * away. relativePriceText holds the relative text. Example: type 5 under absolute, switch,
     * type 10, switch back: the field shows 5 again and relativePriceText is 10.
     */
    private String absolutePriceText = "";
    private String relativePriceText = "";


    /**
     * Must run after ButterKnife.bind, because it writes to the bound views. In buy mode only the
     * company name and the bracketed code are filled; for example, code 430001 shows as [430001].
     * In modify mode the price, amount and memo are filled as well.
     */
    private void populateForm()
    {
        switch (transferType)
        {
            case buy:
                //购买
                setHeaderBar("购买");
                transferId = getIntent().getStringExtra("id");
                postCommand = "transferBidPost.cmd";
                break;
            case modify:
                //修改
                setHeaderBar("修改购买信息");
                transferBidId = getIntent().getStringExtra("id");
                postCommand = "transferBidEdit.cmd";
                break;
        }

        if (transferItem != null)
        {
            tvCompanyName.setText(transferItem.listcoName);
            tvCompanyCode.setText("["+transferItem.listcoCode+"]");
            if (transferType == EnumTransferBuyType.modify)
            {
                // The button is checked before setListen attaches the group listener, so no text
                // swap runs here and both saved texts stay empty. A later switch saves this
                // pre-filled value into the slot of the mode being left.
                if (transferItem.priceType == 0)
                {
                    rbTransferBuyAbsolutePrice.setChecked(true);

                    tvTransferBuyPirceType.setText("元/股");
                    etTransferBuyPrice.setText(transferItem.bidPrice +"");
                    // Moves the cursor to the end of the pre-filled number, so typing appends to
                    // it.
                    if (!UtilString.isEmpty(transferItem.bidPrice +""))
                        etTransferBuyPrice.setSelection(String.valueOf(transferItem.bidPrice).length());
                    priceType = transferItem.priceType;
                }
                else if (transferItem.priceType == 1)
                {
                    rbTransferBuyRelativePrice.setChecked(true);
                    // Relative mode also moves the underline image to the right anchor; the
                    // absolute branch leaves its position unchanged.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_transferBuyLineCheck.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_right);
                    iv_transferBuyLineCheck.setLayoutParams(layoutParams);

                    tvTransferBuyPirceType.setText("%");
                    etTransferBuyPrice.setText(transferItem.bidDiscount +"");
                    if (!UtilString.isEmpty(transferItem.bidDiscount +""))
                        etTransferBuyPrice.setSelection(String.valueOf(transferItem.bidDiscount).length());
                    priceType = transferItem.priceType;
                }
                else if (transferItem.priceType == 2)
                {

                }

                // Filled regardless of which price branch ran.
                etTransferBuyAmount.setText(transferItem.bidAmount +"");
                etTransferBuyRemark.setText(transferItem.memo);
            }
        }
    }

    @Override
    protected void init() {
        super.init();
        // A missing "type" extra falls back to buy, so the switch in populateForm never receives
        // null, which would throw.
        transferType = (EnumTransferBuyType) getIntent().getSerializableExtra("type");
        if (transferType == null) transferType = EnumTransferBuyType.buy;
        // Read before populateForm, which uses it for the pre-fill.
        transferItem = (TransferItem) getIntent().getSerializableExtra("data_intent");
        populateForm();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
             // Commit is the only id handled here; other clicks reach only the base class.
             case R.id.btn_transferBuyCommit:
                 request();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. The layout must be set before ButterKnife.bind finds the views, and bind
        // must come before init, which writes to them. setListen comes last so that the radio
        // listener does not fire while populateForm checks a button.
        setView(R.layout.a_transfer_buy, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        init();
        setListen();
    }

    @Override
    protected void request() {
        super.request();
        // The checks run in order and stop at the first failure: empty price, then empty amount,
        // then the network check, which aborts when it returns true. In those cases nothing is
        // sent and no loading dialog is shown.
        if (utilMethod.toastIfEmpty(etTransferBuyPrice, "请填写购买价格")) return;
        if (utilMethod.toastIfEmpty(etTransferBuyAmount, "请填写购买数量")) return;
        if (utilMethod.checkNetworkWithToast()) return;

        Util.showLoadingDialog(getSupportFragmentManager(), false);
        // TreeMap keeps the parameters sorted by key. The same map is also handed to
        // MySuccessListener.
        Map<String, String> map = new TreeMap<>();
        // Buy sends transferId and modify sends transferBidId, matching the id that populateForm
        // read for each mode.
        if(transferType == EnumTransferBuyType.buy) {
            map.put("transferId", transferId);
        } else {
            map.put("transferBidId", transferBidId);
        }
        map.put("priceType", priceType+"");

        // The field is sent as bidPrice in both modes, so under relative mode it carries the
        // percentage. For example, relative mode with the field at 10 sends priceType "1" and
        // bidPrice "10".
        map.put("bidPrice", etTransferBuyPrice.getText().toString().trim());
        map.put("bidAmount", etTransferBuyAmount.getText().toString().trim());
        map.put("memo", etTransferBuyRemark.getText().toString().trim());
        map.put(HttpApi.commandKey, postCommand);
        // Sent without caching. The success listener handles the parsed Result, and the error
        // listener handles a failed request.
        HttpApi.requestWithoutCache(map, new MySuccessListener(map, Result.class) {
            public void handleResult(Result result) {
                // 添加dialog，startActivity
                Util.postDialogUpdate();

                // Title and message depend on the mode: submission wording for buy, edit wording
                // for modify.
                String dialogTitle = (transferType==EnumTransferBuyType.buy?"提交成功":"修改成功");
                String dialogContent = (transferType==EnumTransferBuyType.buy?"我们会尽快与您联系\n请耐心等待":"购买信息已经修改成功");
                // Only result 1 opens the success dialog. Any other value shows the server's
                // message as a toast and leaves the form open for another try.
                if(result.result == 1) {

                        showMyDialogSuccess(R.layout.dialog_commit_success, dialogTitle, dialogContent, "查看项目", "返回首页", new DefaultAdapterPositiveNegativeMyDialog() {
                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialogFragment) {
                                // Before leaving, broadcasts a refresh action and sets the app
                                // flag. It then switches the main tab to index 3 and opens
                                // MeMyBuyActivity at position 2 on top of it.
                                mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.buyer.transfer.refresh"));
                                mApp.openBuyPage1OnResume = true;
                                dismissDialog(dialogFragment);
                                MainTabActivity.getInstance().selectTab(3);
                                Intent intent = new Intent(mContext, MeMyBuyActivity.class);
                                intent.putExtra("position", 2);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.steady, R.anim.push_right_out);

                            }

                            @Override
                            public void onNegativeAction(View v, MyDialogFragment dialogFragment) {
                                // Returns to the main screen on tab 0 and closes this form.
                                dismissDialog(dialogFragment);
                                MainTabActivity.getInstance().selectTab(0);
                                Intent intent = new Intent(mContext, MainTabActivity.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.steady, R.anim.push_right_out);
                            }
                        });


                }else{
                    Util.showToast(mContext, result.message);
                }
            }

            // Entry point for the untyped response: it casts to Result and delegates to the typed
            // overload above.
            @Override
            public void handleResult(Object response) {
                handleResult((Result) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clears the loading state, as the success path does, then shows a generic failure
                // toast. The form keeps what was typed.
                if (error != null) error.printStackTrace();
                Util.postDialogUpdate();
                Util.showToast(mContext, "提交失败，请稍候再试!");
            }
        });
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Attaches a decimal-input watcher to both the price field and the amount field, each with
        // its own limit argument.
        utilMethod.addTwoDecimalWatcher(etTransferBuyPrice, 4);
        utilMethod.addTwoDecimalWatcher(etTransferBuyAmount, 7);
        // Routes the commit button to onClick, which calls request.
        setClickListen(this, btnTransferBuyCommit);

        rgTransferBuyPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch saves the current text into the slot of the mode being left and
                // restores the other mode's text with the cursor at its end. It then updates
                // priceType, moves the underline image and changes the unit label.
                switch (checkedId)
                {
                    case R.id.rb_transferBuyAbsolutePrice:

                        // Saves the field before swapping in the other mode's text. See
                        // absolutePriceText for which variable holds which mode's text.
                        relativePriceText = etTransferBuyPrice.getText().toString().trim();
                        etTransferBuyPrice.setText(absolutePriceText);
                        etTransferBuyPrice.setSelection(absolutePriceText.length());

                        priceType = 0;
                        // addRule replaces the earlier ALIGN_LEFT anchor, and setLayoutParams is
                        // needed for the new rule to take effect.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_transferBuyLineCheck.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_left);
                        iv_transferBuyLineCheck.setLayoutParams(layoutParams);

                        // Absolute mode shows the price per share; the relative branch below shows
                        // a percent sign instead.
                        tvTransferBuyPirceType.setText("元/股");
                        break;
                    case R.id.rb_transferBuyRelativePrice:

                        absolutePriceText = etTransferBuyPrice.getText().toString().trim();
                        etTransferBuyPrice.setText(relativePriceText);
                        etTransferBuyPrice.setSelection(relativePriceText.length());

                        priceType = 1;
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv_transferBuyLineCheck.getLayoutParams();
                        layoutParams1.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_right);
                        iv_transferBuyLineCheck.setLayoutParams(layoutParams1);

                        tvTransferBuyPirceType.setText("%");

                        break;
                }
            }
        });
    }
}
