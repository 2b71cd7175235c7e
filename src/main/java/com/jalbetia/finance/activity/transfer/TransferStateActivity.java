/*
 * Shows the status of one buy bid on a share transfer, first from the TransferItem passed in the
 * intent and then from the server's transferBidInfo.cmd reply. onCreate sets the layout, binds
 * views and runs init, which reads the extras and draws the screen. It then registers clicks and
 * starts the request, whose success path calls fillData. fillData overwrites the fields and the
 * shared state/progress codes and redraws through updateStateViews. The "from" extra chooses
 * between the buyer view and the view opened from the deal list, which hides the bottom bar and
 * the detail link. The bottom buttons either cancel the bid after a confirmation, calling
 * transferBidCancel.cmd and closing the screen, or open the modify page.
 */
package com.jalbetia.finance.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.EnumTransferBuyType;
import com.jalbetia.finance.fragment.TransferBuyListFragment;
import com.jalbetia.finance.fragment.TransferDetailDealListFragment;
import com.jalbetia.finance.model.transfer.TransferBidInfo;
import com.jalbetia.finance.model.transfer.TransferDetail;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

public class TransferStateActivity extends BaseActivity {
    /**
     * Required intent extra "data_intent"; init reads its fields without a null check, and it is
     * also what the modify button passes on.
     */
    TransferItem transferItem;
    /**
     * Status code; 10, 20, 30 and 40 are the only values updateStateViews reacts to. Seeded from
     * transferItem, later replaced by the server value.
     */
    private int state;//状态
    /**
     * Sub-step within state 10; only 10 and 20 change the indicator.
     */
    private int progress;//进度
    /**
     * Kept as strings because they go straight into request parameters and intent extras.
     */
    private String transferBidId;
    private String transferId;
    /**
     * Indexed 0 to 2 for states 20, 30 and 40, so the resource array needs at least three entries.
     */
    private String[] stateDoneTexts;
    /**
     * Only indexes 1 and 2 are read, so the resource array needs at least three entries.
     */
    private String[] headerTitles;
    /**
     * Null until a successful reply arrives; fillData checks it before use.
     */
    private TransferBidInfo transferBidInfo;
    private TransferBidInfo.DataEntity.TransferBidEntity transferBidEntity;

    @Bind(R.id.iv_state_center)
    ImageView ivStateCenter;
    @Bind(R.id.iv_state_left)
    ImageView ivStateLeft;
    @Bind(R.id.tv_State_left)
    TextView tvStateLeft;
    @Bind(R.id.iv_state_right)
    ImageView ivStateRight;
    @Bind(R.id.tv_State_center)
    TextView tvStateCenter;
    @Bind(R.id.tv_State_right)
    TextView tvStateRight;
    @Bind(R.id.tv_transferstate_code)
    TextView tvTransferstateCode;
    @Bind(R.id.tv_transferstate_company)
    TextView tvTransferstateCompany;
    @Bind(R.id.rl_transferstate_company)
    RelativeLayout rlTransferstateCompany;
    @Bind(R.id.tv_transferstate_price)
    TextView tvTransferstatePrice;
    @Bind(R.id.tv_transfer_state_price_tip)
    TextView tv_transfer_state_price_tip;
    @Bind(R.id.tv_transfer_state_amount_tip)
    TextView tv_transfer_state_amount_tip;
    @Bind(R.id.tv_transferstate_amount)
    TextView tvTransferstateAmount;
    @Bind(R.id.tv_transferstate_remark)
    TextView tvTransferstateRemark;
    @Bind(R.id.btn_transferStateBuyCancel)
    Button btnTransferStateBuyCancel;
    @Bind(R.id.btn_transferStateBuyChange)
    Button btnTransferStateBuyChange;
    @Bind(R.id.ll_state_buy)
    LinearLayout llStateBuy;
    @Bind(R.id.tvNameTip)
    TextView tvNameTip;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTransferstateTime)
    TextView tvTransferstateTime;
    @Bind(R.id.rl_transferState_bottom)
    RelativeLayout rl_transferState_bottom;
    @Bind(R.id.iv_transferstate_company_right)
    ImageView iv_transferstate_company_right;

    /**
     * Starts as buy but is replaced in init by the "mTitleType" extra, which leaves it null if
     * that extra is absent.
     */
    TransferBuyListFragment.BuyerTitleType buyerTitleType = TransferBuyListFragment.BuyerTitleType.buy;//买家

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and binding must happen before init, because init
        // writes to the bound views.
        setView(R.layout.a_transfer_state, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        init();
        setListen();
        // Started last so the screen is already filled from intent data while the request runs;
        // the reply then overwrites it.
        requestTransferBidInfo();
    }

    @Override
    protected void init() {
        UtilLog.logChunked(TAG, "init() mTitleType = " + buyerTitleType);
        // The log just above runs before this read, so it prints the default value.
        buyerTitleType = (TransferBuyListFragment.BuyerTitleType) getIntent().getSerializableExtra("mTitleType");
        transferItem = (TransferItem) getIntent().getSerializableExtra("data_intent");
        // Both string arrays must be loaded before updateStateViews indexes them.
        stateDoneTexts = mContext.getResources().getStringArray(R.array.array_state_done);
        headerTitles = mContext.getResources().getStringArray(R.array.array_mytransferlist_buy);

        super.init();
        // The item's transferId identifies the transfer for the detail page, while its id is the
        // bid id used by both server calls and the modify page.
        transferId = transferItem.transferId + "";
        transferBidId = transferItem.id + "";
        state = transferItem.status;
        progress = transferItem.progress;
        updateStateViews();
        showTransferInfo();
        // The constant-first equals means a missing "from" simply skips this branch. The caller
        // must pass exactly the fragment's simple class name.
        if (TransferDetailDealListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
            setHeaderBar("出让的项目");
            tvNameTip.setText("买家");
            rl_transferState_bottom.setVisibility(View.GONE);
            iv_transferstate_company_right.setVisibility(View.GONE);
            // The cast assumes the code view sits in a RelativeLayout; the new rule plus a 16dp
            // right margin pin it to the parent's right edge.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTransferstateCode.getLayoutParams();
            layoutParams.setMargins(0, 0, Util.dp2px(16), 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//此处两句代码是为了修改控件位置
            tvTransferstateCode.setLayoutParams(layoutParams);
        }
    }

    //根据状态和进度更新标题与状态栏
    private void updateStateViews() {
        // State 10 is the pending bid. With progress 10 the left step is active and the centre
        // label is hidden. With progress 20 the centre step becomes active and the left icon
        // switches to done. Other progress values leave the indicator as it was.
        if (state == 10) {
            setHeaderBar(headerTitles[1]);
            llStateBuy.setVisibility(View.VISIBLE);
            if (progress == 10) {
                tvStateLeft.setVisibility(View.VISIBLE);
                ivStateLeft.setImageResource(R.mipmap.icon_state_doing);
                tvStateCenter.setVisibility(View.GONE);
            } else if (progress == 20) {
                tvStateCenter.setVisibility(View.VISIBLE);
                ivStateCenter.setVisibility(View.VISIBLE);
                ivStateCenter.setImageResource(R.mipmap.icon_state_doing);
                tvStateLeft.setVisibility(View.GONE);
                ivStateLeft.setImageResource(R.mipmap.icon_state_done);
            }
        } else if (state == 20 || state == 30 || state == 40) {//取消，已成交，无法成交
            setHeaderBar(headerTitles[2]);
            tvStateLeft.setVisibility(View.GONE);
            tvStateCenter.setVisibility(View.GONE);
            tvStateRight.setVisibility(View.VISIBLE);
            ivStateLeft.setImageResource(R.mipmap.icon_state_done);
            ivStateCenter.setImageResource(R.mipmap.icon_state_done);
            ivStateCenter.setVisibility(View.VISIBLE);
            ivStateRight.setVisibility(View.VISIBLE);
            if (state == 20) {//取消
                tvStateRight.setText(stateDoneTexts[0]);
                ivStateRight.setImageResource(R.mipmap.icon_state_cancel);
            } else if (state == 30) {//已成交
                // Only a completed deal relabels the fields, matching the deal figures that
                // showTransferInfo and fillData show for status 30.
                tv_transfer_state_price_tip.setText("成交价格");
                tv_transfer_state_amount_tip.setText("成交数量");
                tvStateRight.setText(stateDoneTexts[1]);
                ivStateRight.setImageResource(R.mipmap.icon_state_doing);
            } else if (state == 40) {//无法成交
                tvStateRight.setText(stateDoneTexts[2]);
                ivStateRight.setImageResource(R.mipmap.icon_state_fail);
            } else {
                tvStateRight.setVisibility(View.GONE);
                ivStateRight.setVisibility(View.GONE);
            }
        }
    }

    //查看详情显示
    private void showTransferInfo() {
        // The code is shown in brackets, so a code "X" appears as "[X]".
        tvTransferstateCode.setText("[" + transferItem.listcoCode + "]");
        tvTransferstateCompany.setText(transferItem.listcoName);
        // Status 30 shows the agreed deal figures; every other status shows the bid's asked price
        // and amount. Each value is its display string followed directly by its unit string.
        if (transferItem.status == 30) {
            tvTransferstatePrice.setText(transferItem.dealPriceDisplay + transferItem.dealPriceUnitDisplay);
            tvTransferstateAmount.setText(transferItem.dealAmountDisplay + transferItem.dealAmountUnitDisplay);
        } else {
            tvTransferstatePrice.setText(transferItem.priceDisplay + transferItem.priceUnitDisplay);
            tvTransferstateAmount.setText(transferItem.amountDisplay + transferItem.amountUnitDisplay);
        }
        tvTransferstateRemark.setText(transferItem.memo);
    }

    /**
     * 查看买家待成交项目
     */
    private void requestTransferBidInfo() {
        // The blocking dialog shown here is closed in handleResult on any parsed reply, whether or
        // not result is 1.
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        Map<String, String> param = new TreeMap<String, String>();
        param.put("transferBidId", transferBidId);
        param.put(HttpApi.commandKey, "transferBidInfo.cmd");
        HttpApi.requestWithoutCache(param, new MySuccessListener<TransferBidInfo>(param, TransferBidInfo.class) {
            @Override
            public void handleResult(TransferBidInfo response) {
                Util.sendDelayedDialogMessage(0);
                // result 1 is success. Any other value only shows the server message, and the
                // screen keeps the intent-based data.
                if (response.result == 1) {
                    transferBidInfo = response;
                    fillData();
                } else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 接口:买家--待成交项目，采取取消申购操作
     */
    private void cancelTransferBid() {
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        Map<String, String> param = new TreeMap<String, String>();
        param.put("transferBidId", transferBidId);
        param.put(HttpApi.commandKey, "transferBidCancel.cmd");
        HttpApi.requestWithoutCache(param, new MySuccessListener<TransferDetail>(param, TransferDetail.class) {
            @Override
            public void handleResult(TransferDetail response) {
                // Called on both the success and failure paths, and also in the error listener, so
                // the dialog opened above is handled whichever way the call ends.
                Util.postDialogUpdate();
                if (response.result == 1) {
                    // The app-wide flag is set only after a confirmed cancel, and before leaving
                    // the screen.
                    mApp.openBuyPage2OnResume = true;
                    toast("取消购买成功");
                    exit();
                } else {
                    toast(response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Util.postDialogUpdate();
                toast("网络异常，请稍后再试!");
            }
        });
    }

    @Override
    protected void fillData() {
        // Returns without change when called before a successful reply or when the reply has no
        // data.
        if (transferBidInfo == null || transferBidInfo.data == null) {
            return;
        }
        transferBidEntity = transferBidInfo.data.transferBid;
        if (transferBidEntity != null) {
            tvTransferstateCode.setText("[" + transferBidEntity.listcoCode + "]");
            tvTransferstateCompany.setText(transferBidEntity.listcoName);
            // Coming from the buy list, the other party is the seller; coming from the deal list,
            // it is the buyer. Any other "from" leaves the name row untouched.
            if (TransferBuyListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                tvNameTip.setText("卖家");
                tvName.setText(transferBidEntity.sellerRealname);
            } else if (TransferDetailDealListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                tvNameTip.setText("买家");
                tvName.setText(transferBidEntity.buyerRealname);
                rl_transferState_bottom.setVisibility(View.GONE);
            }
            UtilLog.logChunked(TAG, "from = " + getIntent().getStringExtra("from"));
            if (transferBidEntity.status == 30) {
                tvTransferstatePrice.setText(transferBidEntity.dealPriceDisplay + transferBidEntity.dealPriceUnitDisplay);
                tvTransferstateAmount.setText(transferBidEntity.dealAmountDisplay + transferBidEntity.dealAmountUnitDisplay);
            } else {
                tvTransferstatePrice.setText(transferBidEntity.priceDisplay + transferBidEntity.priceUnitDisplay);
                tvTransferstateAmount.setText(transferBidEntity.amountDisplay + transferBidEntity.amountUnitDisplay);
            }
            // The bid time is filled only here; the intent data does not set it.
            tvTransferstateTime.setText(transferBidEntity.bidTimeDisplay);
            tvTransferstateRemark.setText(transferBidEntity.memo);
            // The server's codes replace the intent's values before redrawing. updateStateViews
            // resets the header for known states, so the deal-list header must be set again
            // afterwards.
            state = transferBidEntity.status;
            progress = transferBidEntity.progress;
            updateStateViews();
            if (TransferDetailDealListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                setHeaderBar("出让的项目");
            }
        } else {
            // With no bid in the reply, the screen keeps what init drew from the intent.
            UtilLog.logChunked(TAG, "transferBid == null from = " + getIntent().getStringExtra("from"));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The detail page opens only outside the deal-list view, where init also hides the
            // arrow; the result comes back under request code 104.
            case R.id.rl_transferstate_company://查看详情
                if (!TransferDetailDealListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                    Intent intent = new Intent(mContext, TransferDetailSellerActivity.class);
                    intent.putExtra("id", transferId);
                    startActivityForResultAndAnima(intent, 104);
                }
                break;
            case R.id.btn_transferStateBuyCancel://取消待成交项目
                // Nothing is sent until the user confirms; the positive action starts the cancel
                // request and then closes the dialog.
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消购买", "您确定取消购买该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View view, MyDialogFragment dialog) {
                        cancelTransferBid();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_transferStateBuyChange://修改待成交项目
                // Passes the intent's transferItem, not the server data, together with the bid id
                // and the modify mode.
                Intent intent2 = new Intent(mContext, TransferBuyOrModifyActivity.class);
                intent2.putExtra("type", EnumTransferBuyType.modify);
                intent2.putExtra("data_intent", transferItem);
                intent2.putExtra("id", transferBidId);
                startActivityForAnima(intent2);
                break;
        }
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Registers this activity for exactly the three views that onClick switches on; a new
        // clickable view needs both an entry here and a case there.
        setClickListen(this, rlTransferstateCompany, btnTransferStateBuyCancel, btnTransferStateBuyChange);
    }
}
