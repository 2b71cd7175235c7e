/*
 * Shows the state of one purchased structured-financing bid: step indicator, company, structure
 * rows, amounts, remark and the actions allowed at that state, and lets the user cancel it.
 * onCreate inflates the layout, init binds the views and fills them from the list item in the
 * intent, and setListen wires clicks and a one-time layout offset. request then fetches the bid
 * from the server, and fillData redraws the same views from the response. applyStatus,
 * updateBottomButtons and setRowsVisible turn the status code and three ids into icons, labels,
 * buttons and visible rows. cancelBid posts the cancellation; on success it sets a flag on the
 * application object, broadcasts the new status and closes the screen.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.DxzfBidInfo;
import com.jalbetia.finance.model.DxzfListBuyItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

/**
 * Description： 购买的结构化融资
 */
public class DxzfStatePeiZiActivity extends BaseActivity {


    /**
     * Refers to the most recently created instance while that instance is alive. onDestroy clears
     * it only if it still points at the instance being destroyed, so destroying an older screen
     * does not wipe a newer one's reference.
     */
    public static DxzfStatePeiZiActivity activeInstance;

    /**
     * Step icon resources. A step that applyStatus passes as 0 falls back to iconUndoneRes in
     * setStepIcon.
     */
    private static int iconDoneRes = R.mipmap.icon_state_done;
    private static int iconCancelRes = R.mipmap.icon_state_cancel;
    private static int iconFailRes = R.mipmap.icon_state_fail;
    private static int iconUndoneRes = R.mipmap.icon_state_undone;
    private static int iconDoingRes = R.mipmap.icon_state_doing;

    @Bind(R.id.ivStateStep2)
    ImageView ivStateStep2;
    @Bind(R.id.ivStateStep1)
    ImageView ivStateStep1;
    @Bind(R.id.ivStateStep3)
    ImageView ivStateStep3;
    @Bind(R.id.ivStateStep4)
    ImageView ivStateStep4;
    @Bind(R.id.tvStateStep1)
    TextView tvStateStep1;
    @Bind(R.id.tvStateStep2)
    TextView tvStateStep2;
    @Bind(R.id.tvStateStep3)
    TextView tvStateStep3;
    @Bind(R.id.tvStateStep4)
    TextView tvStateStep4;
    @Bind(R.id.rlDxzfstateTop)
    RelativeLayout rlDxzfstateTop;
    @Bind(R.id.tvStateTip)
    TextView tvStateTip;
    @Bind(R.id.ivDxzfstateCompanyRight)
    ImageView ivDxzfstateCompanyRight;
    @Bind(R.id.tvDxzfstateCcode)
    TextView tvDxzfstateCcode;
    @Bind(R.id.tvDxzfstateCompany)
    TextView tvDxzfstateCompany;
    @Bind(R.id.rlDxzfstateCompany)
    RelativeLayout rlDxzfstateCompany;
    @Bind(R.id.tvJcTip)
    TextView tvJcTip;
    @Bind(R.id.ivJcRight)
    ImageView ivJcRight;
    @Bind(R.id.tvJc)
    TextView tvJc;
    @Bind(R.id.rlStateDxzfJC)
    RelativeLayout rlStateDxzfJC;
    @Bind(R.id.tvYxTip)
    TextView tvYxTip;
    @Bind(R.id.ivYxRight)
    ImageView ivYxRight;
    @Bind(R.id.tvYx)
    TextView tvYx;
    @Bind(R.id.rlStateDxzfYX)
    RelativeLayout rlStateDxzfYX;
    @Bind(R.id.tvTdTip)
    TextView tvTdTip;
    @Bind(R.id.ivTdRight)
    ImageView ivTdRight;
    @Bind(R.id.tvTd)
    TextView tvTd;
    @Bind(R.id.rlStateDxzfTD)
    RelativeLayout rlStateDxzfTD;
    @Bind(R.id.tvGGTip)
    TextView tvGGTip;
    @Bind(R.id.tvGG)
    TextView tvGG;
    @Bind(R.id.rlStateDxzfGG)
    RelativeLayout rlStateDxzfGG;
    @Bind(R.id.tvDxzfStateAmountSelfTip)
    TextView tvDxzfStateAmountSelfTip;
    @Bind(R.id.tvDxzfstateAmountSelf)
    TextView tvDxzfstateAmountSelf;
    @Bind(R.id.rlDxzfStateAmountSelf)
    RelativeLayout rlDxzfStateAmountSelf;
    @Bind(R.id.tvDxzfStateAmountTotalTip)
    TextView tvDxzfStateAmountTotalTip;
    @Bind(R.id.tvDxzfstateAmountTotal)
    TextView tvDxzfstateAmountTotal;
    @Bind(R.id.rlDxzfstateAmountTotal)
    RelativeLayout rlDxzfstateAmountTotal;
    @Bind(R.id.tvDxzfStateAmountTdTip)
    TextView tvDxzfStateAmountTdTip;
    @Bind(R.id.tvDxzfstateAmountTd)
    TextView tvDxzfstateAmountTd;
    @Bind(R.id.rlDxzfstateAmountTd)
    RelativeLayout rlDxzfstateAmountTd;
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
    @Bind(R.id.rlPinTop)
    RelativeLayout rlPinTop;


    /**
     * listBuyItem comes from the intent extra "data_intent" and seeds the first draw. bidInfo and
     * dxzfBid come from the dxzfBidInfo.cmd response and take over in fillData; dxzfBid is the
     * same object as bidInfo.data.dxzfBid.
     */
    private DxzfListBuyItem listBuyItem;
    private DxzfBidInfo bidInfo;
    private DxzfBidInfo.DataEntity.DxzfBidEntity dxzfBid;

    /**
     * Copied from listBuyItem in init, then overwritten from dxzfBid in fillData. dxzfBidId drives
     * request and cancelBid, and dxzfId drives the detail screen.
     */
    private int dxzfId;//项目Id
    private int dxzfBidId;//投资Id
    /**
     * These hold the same values that setRowsVisible receives: a positive id shows its row, while
     * 0 or a negative id removes it.
     */
    private int pzJcId;
    private int pzYxId;
    private int tdId;
    private String reverseData;

    /**
     * 设置金额第一行的字样
     */
    private void setAmountText(double amout, TextView tv) {
        // Example: 2.5 becomes "2.5亿元" through String.valueOf(double). 0 or any negative amount
        // shows "--亿元".
        if (amout > 0) {
            tv.setText(String.valueOf(amout) + "亿元");
        } else {
            tv.setText("--亿元");
        }
    }

    /**
     * Example 13: only step 3's label is shown, and the icons read done, done, doing, undone.
     * Codes 12 and 40 draw the same icons and differ only in step 2's text. Unlisted codes, 10 to
     * 40 aside, leave the indicator as it was.
     */
    private void applyStatus(int staus) {
        switch (staus) {
            case 10://已提交
                setStepTexts("购买信息已提交", null, null, null);
                setStepIcons(iconDoingRes, 0, 0, 0);
                break;
            case 11://审核通过
                setStepTexts(null, "审核通过", null, null);
                setStepIcons(iconDoneRes, iconDoingRes, 0, 0);
                break;
            case 12://审核不通过
                setStepTexts(null, "审核不通过", null, null);
                setStepIcons(iconDoneRes, iconFailRes, 0, 0);
                break;
            case 13://签订合同
                setStepTexts(null, null, "签订合同", null);
                setStepIcons(iconDoneRes, iconDoneRes, iconDoingRes, 0);
                break;
            case 20://交易取消
                setStepTexts(null, "交易取消", null, null);
                setStepIcons(iconDoneRes, iconCancelRes, 0, 0);
                break;
            case 30://交易成功完成
                setStepTexts(null, null, null, "交易成功");
                setStepIcons(iconDoneRes, iconDoneRes, iconDoneRes, iconDoingRes);
                break;
            case 40://交易失败
                setStepTexts(null, "交易失败", null, null);
                setStepIcons(iconDoneRes, iconFailRes, 0, 0);
                break;
        }
    }

    /**
     * 发送广播，通知其他页面交易状态已变化
     *
     * @param status
     */
    private void sendStatusBroadcast(int status, int progress) {
        // The action string and the "status" and "progress" extras are what receivers elsewhere
        // read. cancelBid sends status 20, which is the code applyStatus draws as cancelled.
        Intent bIntent = new Intent("com.jalbetia.finance.intent.dxzf.statechanged");
        bIntent.putExtra("status", status);
        bIntent.putExtra("progress", progress);
        sendBroadcast(bIntent);
    }

    /**
     * 根据购买的产品，选择显示哪些栏目
     *
     * @param JC  ：基础结构
     * @param YX  ：优先级结构
     * @param TD  ：通道列表
     */
    private void setRowsVisible(int JC, int YX, int TD) {

        // Example: (5, 0, 3) shows the JC and TD rows and sets YX to GONE, so the remaining rows
        // close up.
        if (JC > 0) {
            rlStateDxzfJC.setVisibility(View.VISIBLE);
        } else {
            rlStateDxzfJC.setVisibility(View.GONE);
        }

        if (YX > 0) {
            rlStateDxzfYX.setVisibility(View.VISIBLE);
        } else {
            rlStateDxzfYX.setVisibility(View.GONE);
        }

        if (TD > 0) {
            rlStateDxzfTD.setVisibility(View.VISIBLE);
        } else {
            rlStateDxzfTD.setVisibility(View.GONE);
        }

    }

    /**
     * 设置各步骤的图标
     */

    private void setStepIcons(int res1, int res2, int res3, int res4) {
        setStepIcon(ivStateStep1, res1);
        setStepIcon(ivStateStep2, res2);
        setStepIcon(ivStateStep3, res3);
        setStepIcon(ivStateStep4, res4);
    }


    private void setStepIcon(ImageView iv, int res) {
        // A 0 resource shows the undone icon. That branch leaves visibility untouched, so the view
        // keeps whatever visibility it already had.
        if (res != 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(res);
        } else {
            iv.setImageResource(iconUndoneRes);
        }
    }

    private void setOptionalText(TextView tv, String str) {
        // An empty label becomes INVISIBLE rather than GONE, so it still takes its space in the
        // layout.
        if (UtilString.isEmpty(str)) {
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(str);
        }
    }

    private void setTextOrDash(String str, TextView tv) {
        // Used for the server's preformatted amount strings. When the string is empty, it shows
        // the same "--亿元" text as setAmountText.
        if (!UtilString.isEmpty(str)) {
            tv.setText(str);
        } else {
            tv.setText("--亿元");
        }
    }

    private void setStepTexts(String str1, String str2, String str3, String str4) {
        setOptionalText(tvStateStep1, str1);
        setOptionalText(tvStateStep2, str2);
        setOptionalText(tvStateStep3, str3);
        setOptionalText(tvStateStep4, str4);

    }

    /**
     * 请求服务器，取消投标
     */
    private void cancelBid() {
        Util.showUploadingDialog(getSupportFragmentManager(), false);

        // TreeMap keeps the parameters sorted by key. The command key selects dxzfBidCancel.cmd,
        // and dxzfBidId identifies the bid to cancel.
        Map<String, String> map = new TreeMap<>();
        map.put("dxzfBidId", String.valueOf(dxzfBidId));
        map.put(HttpApi.commandKey, "dxzfBidCancel.cmd");
        HttpApi.requestWithoutCache(map, new MySuccessListener<Result>(map, Result.class) {
            @Override
            public void handleResult(Result result) {
                Util.postDialogUpdate();
                // Only result 1 counts as success.
                if (result.result == 1) {
                    mApp.peiZiBidCancelled = true;
                    sendStatusBroadcast(20, 10);
                    toast("取消购买成功");
                    // Only on success is mApp.peiZiBidCancelled set, the broadcast sent and the screen
                    // closed. On failure the server message is shown and the screen stays.
                    exit();
                } else {
                    toast(result.message);
                }

            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 更新底部按钮布局
     *
     * @param staus 根据投资状态选择显示哪些按钮
     */
    private void updateBottomButtons(int staus) {

        // Statuses 10 and 12 show both buttons, with the change label; 11 shows only cancel; 13,
        // 20 and 40 hide the whole bar. Status 30 and any other code leave the bar as it was.
        switch (staus) {
            case 10://已提交

                rlDxzfStateBottom.setVisibility(View.VISIBLE);
                btnDxzfStateBuyCancel.setVisibility(View.VISIBLE);
                btnDxzfStateBuyChange.setVisibility(View.VISIBLE);
                btnDxzfStateBuyChange.setText("修改结构化融资和通道");

                break;
            case 11://审核通过
                rlDxzfStateBottom.setVisibility(View.VISIBLE);
                btnDxzfStateBuyCancel.setVisibility(View.VISIBLE);
                btnDxzfStateBuyChange.setVisibility(View.GONE);

                break;
            case 12://审核不通过
                rlDxzfStateBottom.setVisibility(View.VISIBLE);
                btnDxzfStateBuyCancel.setVisibility(View.VISIBLE);
                btnDxzfStateBuyChange.setVisibility(View.VISIBLE);
                btnDxzfStateBuyChange.setText("修改结构化融资和通道");

                break;
            case 13://签订合同
                rlDxzfStateBottom.setVisibility(View.GONE);

                break;
            case 20://不可操作

                rlDxzfStateBottom.setVisibility(View.GONE);
                break;
            case 40://不可操作
                rlDxzfStateBottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 填充界面数据
     */
    @Override
    protected void fillData() {

        // dxzfBid is non-null whenever request calls this method. The ids copied here replace the
        // intent values, so later cancelBid calls and the detail screen use the server's ids.
        if (dxzfBid != null) {
            dxzfId = dxzfBid.dxzfId;
            dxzfBidId = dxzfBid.id;
            pzJcId = dxzfBid.pzJcId;
            pzYxId = dxzfBid.pzYxId;
            tdId = dxzfBid.tdId;
            reverseData = dxzfBid.reverseData;
            //结构化融资公司信息
            tvDxzfstateCompany.setText(dxzfBid.listcoName);
            tvDxzfstateCcode.setText("[" + dxzfBid.listcoCode + "]");

            //结构化融资配资信息
            tvJc.setText(dxzfBid.jcNameDisplay);
            tvYx.setText(dxzfBid.yxNameDisplay);
            tvTd.setText(dxzfBid.tdNameDisplay);
            tvGG.setText(dxzfBid.ggRatioDisplay);

            //金额
            setAmountText(dxzfBid.bidFee, tvDxzfstateAmountSelf);
            // Total and channel amounts arrive as display strings, while the user's own amount is
            // still formatted from the numeric bidFee.
            setTextOrDash(dxzfBid.totalFeeDisplay, tvDxzfstateAmountTotal);
            setTextOrDash(dxzfBid.tdSubscribeFeeDisplay, tvDxzfstateAmountTd);
            //购买备注
            tvDxzfstateRemark.setText(bidInfo.data.dxzfBid.memo);

            //状态步骤、底部按钮和栏目显示
            applyStatus(bidInfo.data.dxzfBid.status);
            // Status and row ids are read through bidInfo.data.dxzfBid, the same object request
            // stored in dxzfBid.
            updateBottomButtons(bidInfo.data.dxzfBid.status);
            setRowsVisible(bidInfo.data.dxzfBid.pzJcId, bidInfo.data.dxzfBid.pzYxId,
                    bidInfo.data.dxzfBid.tdId);
        }

    }

    @Override
    protected void init() {
        super.init();
        // Must run after onCreate's setView so every @Bind view exists, and before any of the view
        // access below.
        ButterKnife.bind(this);
        setHeaderBar("结构化融资通道项目");
        listBuyItem = (DxzfListBuyItem) getIntent().getSerializableExtra("data_intent");

        // Without the extra, a toast is shown and the screen finishes. dxzfBidId then stays 0, so
        // onCreate skips request.
        if (listBuyItem != null) {   //防止空指针异常
            dxzfId = listBuyItem.dxzfId;
            dxzfBidId = listBuyItem.id;
            pzJcId = listBuyItem.pzJcId;
            pzYxId = listBuyItem.pzYxId;
            tdId = listBuyItem.tdId;
            reverseData = listBuyItem.reverseData;

            //结构化融资配资信息
            tvDxzfstateCompany.setText(listBuyItem.listcoName); //结构化公司名
            tvDxzfstateCcode.setText("[" + listBuyItem.listcoCode + "]");

            tvJc.setText(listBuyItem.jcNameDisplay);  //基础结构
            tvYx.setText(listBuyItem.yxNameDisplay);  //优先级结构
            tvTd.setText(listBuyItem.tdNameDisplay);  //通道名称
            // The leverage text stays "--:--:--" until fillData sets the server's ggRatioDisplay;
            // the channel amount below likewise waits for the server.
            tvGG.setText("--:--:--"); //杠杆比例

            //金额
            setAmountText(listBuyItem.bidFee, tvDxzfstateAmountSelf);
            tvDxzfstateAmountTotal.setText(listBuyItem.dealFee + "亿元");

            tvDxzfstateAmountTd.setText("--亿元");
            //购买备注
            tvDxzfstateRemark.setText(listBuyItem.memo);

            //状态步骤、底部按钮和栏目显示
            applyStatus(listBuyItem.status);
            updateBottomButtons(listBuyItem.status);
            setRowsVisible(listBuyItem.pzJcId, listBuyItem.pzYxId, listBuyItem.tdId);

        } else {
            toast("交易不存在");
            finish();
        }

    }

    @Override
    public void onClick(View v) {

        // Only the cancel button and the company row are handled here; the other registered views
        // reach only super.onClick.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnDxzfStateBuyCancel:

                // The network is checked before the confirmation dialog appears, so with no
                // connection the user gets only a toast. The dialog's positive action starts
                // cancelBid and then dismisses the dialog.
                if (Util.isNetConn(this)) {
                    showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消购买",
                            "您确定取消购买该项目吗？", new DefaultAdapterPositiveMyDialog() {
                        @Override
                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                            cancelBid();
                            dialog.dismiss();
                        }
                    });
                } else {
                    toast("请检查您的网络连接");
                }

                break;

            case R.id.rlDxzfstateCompany://打开项目详情

                Intent intent = new Intent(mContext, DetailActivity.class);
                // The detail screen receives dxzfId as a string under the key "id".
                intent.putExtra("id", String.valueOf(dxzfId));
                startActivityForAnima(intent);

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setView inflates the layout that init binds, setListen needs the
        // bound views, and request needs the dxzfBidId that init sets.
        activeInstance = this;
        setView(R.layout.a_dxzf_state_peizi, LAYOUT_TYPE_HEADER);
        init();
        setListen();

        if (dxzfBidId > 0) {
            request(dxzfBidId);
        }
    }

    @Override
    public void onDestroy() {
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }

    /**
     * 请求服务器，获取交易状态
     *
     * @param dxzfBidID 投标ID
     */
    @Override
    protected void request(int dxzfBidID) {
        // On result 1 the response is kept in bidInfo, and fillData runs only when data and
        // dxzfBid are both present. Any other result shows the server's message.
        Util.showUploadingDialog(getSupportFragmentManager(), false);

        Map<String, String> map = new TreeMap<>();
        map.put("dxzfBidId", String.valueOf(dxzfBidID));
        map.put(HttpApi.commandKey, "dxzfBidInfo.cmd");
        HttpApi.requestWithoutCache(map, new MySuccessListener<DxzfBidInfo>(map, DxzfBidInfo.class) {
            @Override
            public void handleResult(DxzfBidInfo dxzfBidInfo) {
                Util.postDialogUpdate();
                if (dxzfBidInfo.result == 1) {
                    bidInfo = dxzfBidInfo;
                    if (dxzfBidInfo != null &&
                            dxzfBidInfo.data != null &&
                            dxzfBidInfo.data.dxzfBid != null) {
                        dxzfBid = dxzfBidInfo.data.dxzfBid;
                        fillData();
                    }

                } else {
                    toast(dxzfBidInfo.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void setListen() {
        super.setListen();
        setClickListen(this, btnDxzfStateBuyCancel, btnDxzfStateBuyChange, rlDxzfstateCompany,
                rlStateDxzfJC, rlStateDxzfYX, rlStateDxzfTD);

        // The height is only known after layout, so the GG row's margin is set in the first global
        // layout callback. Example: if rlPinTop measures 180 px, the GG row gets a topMargin of
        // 180.
        rlPinTop.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first means the margin is set only once, not again
                        // on every later layout pass.
                        rlPinTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int height = rlPinTop.getHeight();
                        // This cast requires the GG row's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams params
                                = (RelativeLayout.LayoutParams) rlStateDxzfGG.getLayoutParams();
                        params.topMargin = height;
                        rlStateDxzfGG.setLayoutParams(params);

                    }
                }
        );


    }
}
