/*
 * Displays one bid on a dxzf project for either its buyer or its seller, and lets a buyer cancel
 * or change a bid that is still pending. onCreate sets the layout. init then binds the views,
 * reads the role, the bid id and a list entity from the launching Intent, and fills the screen
 * from that entity. setListen wires the clicks, and request fetches the bid details; on success it
 * stores them in bidInfo and calls fillData, which overwrites the same views. dealType, dealId,
 * dxzfId and bidInfo are shared by these steps and the click handlers. The change button needs
 * bidInfo, so it only works after a successful request.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.tool.PicBrowserActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.DxzfBidInfo;
import com.jalbetia.finance.model.DxzfDetailDealList;
import com.jalbetia.finance.model.DxzfListBuyItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.Map;
import java.util.TreeMap;

/**
 * 定向增发竞价详情
 */
public class DxzfStateActivity extends BaseActivity {
    /**
     * Bound in init by ButterKnife. All of these views are required, so each id must exist in the
     * content view that setView installs before init runs.
     */
    @Bind(R.id.ivStateLeft)
    ImageView ivStateLeft;
    @Bind(R.id.tvStateLeft)
    TextView tvStateLeft;
    @Bind(R.id.ivStateRight)
    ImageView ivStateRight;
    @Bind(R.id.flStateRight)
    FrameLayout flStateRight;
    @Bind(R.id.tvStateRight)
    TextView tvStateRight;
    @Bind(R.id.tvDxzfstateCode)
    TextView tvDxzfstateCode;
    @Bind(R.id.tvDxzfstateCompany)
    TextView tvDxzfstateCompany;
    @Bind(R.id.rlDxzfstateProject)
    RelativeLayout rlDxzfstateProject;
    @Bind(R.id.tvNameTip)
    TextView tvNameTip;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.rlDxzfstateName)
    RelativeLayout rlDxzfstateName;
    @Bind(R.id.tvDxzfStateAmountTip)
    TextView tvDxzfStateAmountTip;
    @Bind(R.id.tvDxzfstateAmount)
    TextView tvDxzfstateAmount;
    @Bind(R.id.rlDxzfstateAmount)
    RelativeLayout rlDxzfstateAmount;
    @Bind(R.id.tvDxzfstateTimeTip)
    TextView tvDxzfstateTimeTip;
    @Bind(R.id.tvDxzfstateTime)
    TextView tvDxzfstateTime;
    @Bind(R.id.rlDxzfstateTime)
    RelativeLayout rlDxzfstateTime;
    @Bind(R.id.tvDxzfstateIintentTip)
    TextView tvDxzfstateIintentTip;
    @Bind(R.id.ivIntent)
    RoundedImageView ivIntent;
    @Bind(R.id.rlDxzfstateIntent)
    RelativeLayout rlDxzfstateIntent;
    @Bind(R.id.tvDxzfstateRemarkTip)
    TextView tvDxzfstateRemarkTip;
    @Bind(R.id.tvDxzfstateRemark)
    TextView tvDxzfstateRemark;
    @Bind(R.id.rlDxzfstateRemark)
    RelativeLayout rlDxzfstateRemark;
    @Bind(R.id.ivDxzfstateCoupon)
    ImageView ivDxzfstateCoupon;
    @Bind(R.id.btnDxzfStateBuyCancel)
    Button btnDxzfStateBuyCancel;
    @Bind(R.id.btnDxzfStateBuyChange)
    Button btnDxzfStateBuyChange;
    @Bind(R.id.llStateBuy)
    LinearLayout llStateBuy;
    @Bind(R.id.rlDxzfStateBottom)
    RelativeLayout rlDxzfStateBottom;
    @Bind(R.id.ivDxzfstateProjectRight)
    ImageView ivDxzfstateProjectRight;
    @Bind(R.id.tvIntentNone)
    TextView tvIntentNone;

    /**
     * Compared against the "dealType" Intent extra. Any other value, or none, leaves the
     * role-specific layout, status and list data unapplied.
     */
    private final String buyerRole = "buyer";
    private final String sellerRole = "seller";

    //列表传进来的买家和卖家交易的实体
    private DxzfListBuyItem buyerBidItem;
    /**
     * Only one of buyerBidItem and sellerBidItem is filled, chosen by dealType. Both come from the
     * "data_intent" extra and are read only in init.
     */
    private DxzfDetailDealList.DataEntity.DxzfBidListEntity sellerBidItem;
    //网络请求返回的交易信息
    private DxzfBidInfo bidInfo;

    /**
     * dealId is sent as dxzfBidId by both the info request and the cancel request. dxzfId is first
     * taken from the list entity, replaced by the server value in fillData, and used to open the
     * project detail.
     */
    private String dealType;//buyer,seller
    private String dealId;//竞价id,交易id
    private String dxzfId;//项目id

    public static DxzfStateActivity activeInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView must come before init, which binds views from that layout. request runs last
        // because its callback writes to the views that init bound.
        setView(R.layout.a_dxzf_state, LAYOUT_TYPE_HEADER);
        init();
        setListen();
        request();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points to this instance. A newer instance
        // created before this one is destroyed therefore keeps its reference.
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        super.init();
        // Must come after setView and before any view below is touched, or the fields are still
        // null.
        ButterKnife.bind(this);
        setHeaderBar("定增项目");
        // Static reference to the most recently created instance; cleared in onDestroy.
        activeInstance = this;
        Intent data = getIntent();
        dealType = data.getStringExtra("dealType");//买家还是卖家发起的交易
        dealId = data.getStringExtra("dealId");
        // A missing or empty dealType skips all list-based filling, and the screen waits for
        // request to fill it.
        if (!UtilString.isEmpty(dealType)) {
            applyRole(dealType);
            //买家发起的交易
            if (dealType.equals(buyerRole)) {
                buyerBidItem = (DxzfListBuyItem) data.getSerializableExtra("data_intent");
                if (buyerBidItem == null) {
                    toast("交易不存在");
                } else {
                    dxzfId = String.valueOf(buyerBidItem.dxzfId);
                    tvName.setText(buyerBidItem.sellerRealname);
                    tvDxzfstateCompany.setText(buyerBidItem.listcoName);
                    tvDxzfstateCode.setText("[" + buyerBidItem.listcoCode + "]");
                    // Shows the raw bidFee number. fillData later replaces it with the server's
                    // display string and unit.
                    tvDxzfstateAmount.setText(String.valueOf(buyerBidItem.bidFee));
                    tvDxzfstateRemark.setText(buyerBidItem.memo);

                    updateStatusForRole(buyerBidItem.status, buyerRole);//状态
                    updateBottomBar(buyerBidItem.status, buyerRole);//底部状态

                    //交易意向条子
                    if (!UtilString.isEmpty(buyerBidItem.signedFiles) && buyerBidItem.signedFiles.split(",") != null && buyerBidItem.signedFiles.split(",").length > 0) {
                        // The length check covers a signedFiles value made only of commas:
                        // ",".split(",") yields an empty array, so showNoIntent runs instead of
                        // indexing. For "a.jpg,b.jpg" only "a.jpg" is loaded, and no picture
                        // browser is bound on this path.
                        loadPhoto(ivIntent, buyerBidItem.signedFiles.split(",")[0]);
                    } else {
                        showNoIntent();
                    }
                }
                //卖家发起的交易
            } else if (dealType.equals(sellerRole)) {
                sellerBidItem = (DxzfDetailDealList.DataEntity.DxzfBidListEntity) data.getSerializableExtra("data_intent");
                // The seller view hides the project arrow, matching onClick, where only the buyer
                // role opens the project detail.
                ivDxzfstateProjectRight.setVisibility(View.GONE);
                if (sellerBidItem == null) {
                    toast("交易不存在");
                } else {
                    dxzfId = String.valueOf(sellerBidItem.dxzfId);
                    tvName.setText(sellerBidItem.buyerRealname);
                    tvDxzfstateCompany.setText(sellerBidItem.listcoName);
                    tvDxzfstateCode.setText("[" + sellerBidItem.listcoCode + "]");
                    tvDxzfstateAmount.setText(String.valueOf(sellerBidItem.bidFee));
                    tvDxzfstateRemark.setText(sellerBidItem.memo);
                    updateStatusForRole(sellerBidItem.status, sellerRole);
                    updateBottomBar(sellerBidItem.status, sellerRole);
                    //交易意向条子
                    if (!UtilString.isEmpty(sellerBidItem.signedFiles) && sellerBidItem.signedFiles.split(",") != null && sellerBidItem.signedFiles.split(",").length > 0) {
                        loadPhoto(ivIntent, sellerBidItem.signedFiles.split(",")[0]);
                    } else {
                        showNoIntent();
                    }
                }
            }
        }
    }

    /**
     * 状态条
     *
     * @param status
     * @param buyOrSell
     */
    private void updateStatusForRole(int status, String buyOrSell) {
        // Both roles reach the same showStatus call. Any other role string leaves the status views
        // unchanged.
        if (buyOrSell.equals(sellerRole)) {
            showStatus(status);
        } else if (buyOrSell.equals(buyerRole)) {
            showStatus(status);
        }
    }

    /**
     * 状态布局
     */
    private void showStatus(int status) {
        // Statuses 10, 20, 30 and 40 each set both status steps. Any other value leaves the views
        // as the layout or an earlier call left them. Status 10 shows only the left step with its
        // text; the other three hide the left text and show a result text and icon on the right.
        switch (status) {
            case 10://竞价中
                tvStateLeft.setText("购买信息已提交");
                tvStateLeft.setVisibility(View.VISIBLE);
                ivStateLeft.setImageResource(R.mipmap.icon_state_doing);
                tvStateRight.setVisibility(View.GONE);
                ivStateRight.setVisibility(View.GONE);
                break;
            case 20://取消竞价
                tvStateLeft.setVisibility(View.GONE);
                ivStateLeft.setImageResource(R.mipmap.icon_state_done);

                tvStateRight.setText("交易取消");
                tvStateRight.setVisibility(View.VISIBLE);
                ivStateRight.setImageResource(R.mipmap.icon_state_cancel);
                ivStateRight.setVisibility(View.VISIBLE);
                break;
            case 30://交易成功
                tvStateLeft.setVisibility(View.GONE);
                ivStateLeft.setImageResource(R.mipmap.icon_state_done);
                tvStateRight.setText("交易成功");
                tvStateRight.setVisibility(View.VISIBLE);
                ivStateRight.setImageResource(R.mipmap.icon_state_doing);
                ivStateRight.setVisibility(View.VISIBLE);
                break;
            case 40://交易失败
                tvStateLeft.setVisibility(View.GONE);
                ivStateLeft.setImageResource(R.mipmap.icon_state_done);
                tvStateRight.setText("交易失败");
                tvStateRight.setVisibility(View.VISIBLE);
                ivStateRight.setImageResource(R.mipmap.icon_state_fail);
                ivStateRight.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    //发送状态进度广播
    private void sendStatusBroadcast(int status, int percent) {
        // Sends an implicit broadcast. Receivers must register for this action string and read
        // "status" and "progress" as int extras.
        Intent i = new Intent("com.jalbetia.finance.intent.dxzf.statechanged");
        i.putExtra("status", status);
        i.putExtra("progress", percent);
        sendBroadcast(i);
    }

    private void loadPhoto(ImageView iv, String url) {
        HttpApi.loadImageWithDefault(iv, url, R.drawable.sele_icon_photo);
    }

    /**
     * 布局展示(买家或卖家)
     *
     * @param dealType
     */
    private void applyRole(String dealType) {
        //买家
        if (sellerRole.equals(dealType)) {
            // The name row labels the other party: a seller sees the buyer's name and a buyer sees
            // the seller's. Only the buyer role gets the llStateBuy buttons.
            tvNameTip.setText("买家");
            llStateBuy.setVisibility(View.GONE);
            //卖家
        } else if (buyerRole.equals(dealType)) {
            tvNameTip.setText("卖家");
            llStateBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void fillData() {
        // Runs only after request has stored a successful response, so bidInfo itself is non-null.
        // A response without data or dxzfBid leaves the list-based values on screen.
        if (bidInfo.data != null && bidInfo.data.dxzfBid != null) {
            dxzfId = String.valueOf(bidInfo.data.dxzfBid.dxzfId);
            if (sellerRole.equals(dealType)) {
                tvName.setText(bidInfo.data.dxzfBid.buyerRealname);
            } else if (buyerRole.equals(dealType)) {
                tvName.setText(bidInfo.data.dxzfBid.sellerRealname);
            }
            tvDxzfstateCompany.setText(bidInfo.data.dxzfBid.listcoName);
            tvDxzfstateCode.setText("[" + bidInfo.data.dxzfBid.listcoCode + "]");
            tvDxzfstateTime.setText(bidInfo.data.dxzfBid.dealTimeDisplay);
            tvDxzfstateRemark.setText(bidInfo.data.dxzfBid.memo);
            //dealFee不为空代表定增成交
            if (!UtilString.isEmpty(bidInfo.data.dxzfBid.dealFeeDisplay)) {
                // If dealFeeDisplay is "1.5", the screen shows "1.5亿元". If it is empty,
                // bidFeeDisplay and bidFeeUnitDisplay are joined as sent, with no separator.
                tvDxzfstateAmount.setText(bidInfo.data.dxzfBid.dealFeeDisplay + "亿元");
            } else {
                tvDxzfstateAmount.setText(bidInfo.data.dxzfBid.bidFeeDisplay + bidInfo.data.dxzfBid.bidFeeUnitDisplay);
            }
            //显示成交结束日期,没有就显示截止日期
            if (!UtilString.isEmpty(bidInfo.data.dxzfBid.dealTimeDisplay)) {
                // A non-empty deal time wins; otherwise this replaces the earlier unconditional
                // deal-time text with the bid time.
                tvDxzfstateTime.setText(bidInfo.data.dxzfBid.dealTimeDisplay);
            } else {
                tvDxzfstateTime.setText(bidInfo.data.dxzfBid.bidTimeDisplay);
            }
            //交易意向条子
            if (!UtilString.isEmpty(bidInfo.data.dxzfBid.signedFiles)) {
                // Unlike init, this path hands every file URL to the picture browser while the
                // thumbnail shows only the first. ivIntent is made visible again in case init had
                // already called showNoIntent.
                String[] files = bidInfo.data.dxzfBid.signedFiles.split(",");
                loadPhoto(ivIntent, files[0]);
                Util.setVisible(ivIntent);
                Util.setGone(tvIntentNone);
                bindPicBrowser(files, ivIntent);
            } else {
                showNoIntent();
            }
        }
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Only these three views use the activity as their click listener. ivIntent gets its own
        // listener in bindPicBrowser.
        setClickListen(this, btnDxzfStateBuyCancel, btnDxzfStateBuyChange, rlDxzfstateProject);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlDxzfstateProject://查看定增项目
                //买家发起的交易才能进
                if (buyerRole.equals(dealType)) {
                    // Only reached for the buyer role; dxzfId is passed as the "id" string extra.
                    Intent iDetai = new Intent(mContext, DetailActivity.class);
                    iDetai.putExtra("id", String.valueOf(dxzfId));
                    startActivityForAnima(iDetai);
                }
                break;
            case R.id.btnDxzfStateBuyChange://修改
                // Requires a successful info response. Before one arrives, or after a failed one,
                // the tap only shows the network message.
                if (bidInfo != null && bidInfo.data != null && bidInfo.data.dxzfBid != null) {
                    Intent iBuyModify = new Intent(mContext, DxzfBuyActivity.class);
                    iBuyModify.putExtra("intentType", "bidModify");
                    //有总共募资金额显示
                    if (bidInfo.data.dxzf != null) {
                        iBuyModify.putExtra("amount", bidInfo.data.dxzf.feeExpect);
                    }
                    // dxzfBid goes into the Intent as an extra, so putExtra accepting it means its
                    // type is Serializable or Parcelable.
                    iBuyModify.putExtra("data_intent", bidInfo.data.dxzfBid);
                    startActivityForAnima(iBuyModify);
                } else {
                    toast("网络异常, 请稍后再试");
                }
                break;
            case R.id.btnDxzfStateBuyCancel://确认取消
                // Connectivity is checked before the dialog opens, so the user is never asked to
                // confirm a cancel that cannot be sent.
                if (!Util.isNetConn(DxzfStateActivity.this)) {
                    toast("网络异常, 请稍后再试");
                    return;
                }

                // 确认提示对话框
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消购买", "您确定取消购买该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View v, MyDialogFragment dialog) {
                        // cancelBid runs before dismiss, so its uploading dialog appears while the
                        // confirmation dialog is still open.
                        cancelBid();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 取消竞价
     */
    private void cancelBid() {
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        // TreeMap keeps the keys, the bid id and the command name, in sorted order. The same map
        // is also handed to MySuccessListener.
        Map<String, String> params = new TreeMap<>();
        params.put("dxzfBidId", dealId);
        params.put(HttpApi.commandKey, "dxzfBidCancel.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result bean) {
                onCancelResult(bean);
            }

            private void onCancelResult(Result bean) {
                // Called before the result is checked, so it runs for both outcomes. Transport
                // errors go to MyDefaultErrorListener instead.
                Util.postDialogUpdate();
                if (bean.result == 1) {
                    // On result 1 the cancellation is recorded three ways: an app-wide flag, a
                    // broadcast with status 20 (the cancelled case in showStatus) and progress 10,
                    // and then exit. Any other result only shows the server message and stays on
                    // this screen.
                    mApp.dxzfBidCancelled = true;
                    sendStatusBroadcast(20, 10);
                    toast("取消购买成功");
                    exit();
                } else {
                    toast(bean.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void request() {
        // Shown before the request; the success callback calls Util.postDialogUpdate for both
        // outcomes.
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        Map<String, String> params = new TreeMap<>();
        params.put("dxzfBidId", dealId);
        params.put(HttpApi.commandKey, "dxzfBidInfo.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<DxzfBidInfo>(params, DxzfBidInfo.class) {
            @Override
            public void handleResult(DxzfBidInfo bean) {
                onInfoResult(bean);
            }

            private void onInfoResult(DxzfBidInfo bean) {
                Util.postDialogUpdate();
                // Only result 1 replaces bidInfo. A failure keeps any earlier bidInfo and the
                // list-based values on screen.
                if (bean.result == 1) {
                    bidInfo = bean;
                    fillData();
                } else {
                    toast(bean.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void bindPicBrowser(final String[] imageurls, ImageView iv) {
        // A null or empty array attaches no listener, so tapping the thumbnail then does nothing.
        if (imageurls != null && imageurls.length > 0) {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    Intent i = new Intent(mContext, PicBrowserActivity.class);
                    // The URL array sits inside a Bundle, which is itself the "picUrls" extra. The
                    // receiver must read that Bundle first and then its "picUrls" string array.
                    b.putStringArray("picUrls", imageurls);
                    i.putExtra("picUrls", b);
                    startActivityForAnima(i);
                }
            });
        }
    }

    /**
     * 没有交易意向
     */
    private void showNoIntent() {
        // Toggles the placeholder text and the thumbnail together; fillData reverses both when
        // files are present.
        Util.setVisible(tvIntentNone);
        Util.setGone(ivIntent);
    }

    /**
     * 底部布局展示(买家或卖家)
     *
     * @param status
     * @param buyOrSell
     *            买家或卖家的标记
     */
    private void updateBottomBar(int status, String buyOrSell) {
        // For example, a buyer with status 10 sees the cancel and change bar, while a buyer with
        // status 30, or any seller, gets it hidden. Other role strings leave the bar as it was.
        if (buyOrSell.equals(sellerRole)) {
            rlDxzfStateBottom.setVisibility(View.GONE);// 卖家无操作
        } else if (buyOrSell.equals(buyerRole)) {
            //竞价
            if (status == 10) {
                rlDxzfStateBottom.setVisibility(View.VISIBLE);
            } else {//非竞价
                rlDxzfStateBottom.setVisibility(View.GONE);
            }
        }
    }
}
