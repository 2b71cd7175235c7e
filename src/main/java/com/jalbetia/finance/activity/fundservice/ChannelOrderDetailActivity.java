/*
 * Shows one channel order in one of two modes chosen by the requirementType extra: 1 loads a
 * pending order by requirementId, and any other value loads a taken order by orderId. onCreate
 * binds the views, reads the extras, shows the matching top section and starts the request. The
 * success callback stores the response in waitDetail or receivedDetail and calls fillData, which
 * draws the groups and amounts and then calls updateActionButtons to choose the bottom actions
 * from the order state. Clicks lead to taking, approving, rejecting or rating the order. Each
 * resume after the first, including the one called after a successful approval, repeats the
 * request.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fundservice.FundServiceChannelOrderReceivedDetail;
import com.jalbetia.finance.model.fundservice.FundServiceChannelOrderWaitDetail;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.OrderPageGroupView;

import java.util.Map;
import java.util.TreeMap;

/**
 * 用途：通道订单详情
 */
public class ChannelOrderDetailActivity extends BaseActivity {
    /**
     * Set in onCreate to the most recent instance; cleared in onDestroy while it still points here.
     */
    public static ChannelOrderDetailActivity current;
    /**
     * The fields below are filled by ButterKnife.bind(this) in onCreate and must stay non-private
     * so the binder in this package can assign them.
     */
    @Bind(R.id.llGroupContainer)
    LinearLayout llGroupContainer;
    @Bind(R.id.tvIgnore)
    TextView tvIgnore;
    @Bind(R.id.tvHandleOrder)
    TextView tvHandleOrder;
    @Bind(R.id.rlChannelOrderSubmit)
    LinearLayout rlChannelOrderSubmit;
    @Bind(R.id.tvFundAmount)
    TextView tvFundAmount;
    @Bind(R.id.llWaitOrderTop)
    LinearLayout llWaitOrderTop;
    @Bind(R.id.tvReceivedFundAmount)
    TextView tvReceivedFundAmount;
    @Bind(R.id.llReceivedOrderTop)
    LinearLayout llReceivedOrderTop;
    @Bind(R.id.tvCannotClick)
    TextView tvCannotClick;
    @Bind(R.id.tvNotApproval)
    TextView tvNotApproval;
    @Bind(R.id.tvApproval)
    TextView tvApproval;
    @Bind(R.id.rlApproval)
    LinearLayout rlApproval;
    @Bind(R.id.tvSetStar)
    TextView tvSetStar;
    @Bind(R.id.rlSetStar)
    RelativeLayout rlSetStar;
    @Bind(R.id.llChannelDetail)
    LinearLayout llChannelDetail;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.fivDxzfProj)
    FormItemView fivDxzfProj;
    @Bind(R.id.fivZqzh)
    FormItemView fivZqzh;
    @Bind(R.id.fivSingleDes)
    FormItemView fivSingleDes;
    /**
     * These hold the last successful response for each mode. Only the one matching requirementType
     * is ever set, and both stay null until the first request succeeds.
     */
    private FundServiceChannelOrderWaitDetail waitDetail;
    private FundServiceChannelOrderReceivedDetail receivedDetail;
    /**
     * requirementId is used only by the pending-order request. orderId is used by the taken-order
     * request, approval, rating and the channel detail screen. Each defaults to 0 when its extra
     * is missing.
     */
    private int requirementId;
    private int requirementType;
    private int orderId;
    /**
     * Holds the status code copied in updateActionButtons and is overwritten on every taken-order
     * refresh.
     */
    private String orderStatus;

    /**
     * The views must already be bound because this toggles the two top sections. A missing
     * requirementType extra reads as 0, so the received section is shown.
     */
    private void loadIntentExtras() {
        requirementId = getIntent().getIntExtra("requirementId", 0);
        requirementType = getIntent().getIntExtra("requirementType", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        if (requirementType == 1) {
            Util.setVisible(llWaitOrderTop);
            Util.setGone(llReceivedOrderTop);
        } else {
            Util.setVisible(llReceivedOrderTop);
            Util.setGone(llWaitOrderTop);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_channelorder_detail, LAYOUT_TYPE_HEADER);
        // Binding must come before loadIntentExtras and the click setup, because both use the
        // bound fields.
        ButterKnife.bind(this);
        setHeaderBar("通道订单详情");
        current = this;
        loadIntentExtras();
        setListen();
        Util.setOnClickListeners(this, tvIgnore, tvHandleOrder, llChannelDetail, tvApproval, tvNotApproval, rlSetStar);
        Util.setOnClickListeners(this, fivDxzfProj);

        if (requirementType == 1) {
            loadWaitDetail();
        } else {
            loadReceivedDetail();
        }
    }

    /**
     * 提交审批结果
     *
     * @param approval 是否审批通过
     */
    private void submitApproval(final boolean approval) {
        showDialogUploading(false);
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "channelApprove.cmd");
        params.put("id", String.valueOf(orderId));
        // flag is "1" for approval and "0" for rejection. The order is identified by orderId, not
        // requirementId.
        params.put("flag", approval ? "1" : "0");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
            @Override
            public void handleResult(Object o) {
                Result result = (Result) o;
                Util.postDialogUpdate();
                if (result.result == 1) {
                    toast("审批成功");
                    // Calling onResume here runs the reload branch, because isFirstResume is
                    // already false by the time the approve or reject buttons can be tapped. The
                    // buttons are then rebuilt from the new status.
                    onResume();
                } else {
                    toast(result.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 显示评价按钮，或显示不可点击的提示文字
     *
     * @param show 是否显示评价按钮
     */
    public static void showStarOrText(boolean show, RelativeLayout rlSetStar, TextView tvCannotClick, TextView tvSetStar, String textCanot, String textStar) {
        // Exactly one of the rating button and the text is made visible. For example, show=true
        // puts textStar on tvSetStar and hides tvCannotClick. Because the method is static and
        // takes the views as arguments, it needs no instance state.
        if (show) {
            Util.setVisible(rlSetStar);
            Util.setGone(tvCannotClick);
            tvSetStar.setText(textStar);
        } else {
            Util.setVisible(tvCannotClick);
            Util.setGone(rlSetStar);
            tvCannotClick.setText(textCanot);
        }
    }

    /**
     * 根据订单状态更新底部操作按钮
     */
    private void updateActionButtons() {
        // 未接单
        if (requirementType == 1) {
            // Each level of the response is checked before validityDays is read. A missing level,
            // or a value of 0 or less, shows the expired text instead of the submit bar.
            if (waitDetail.data != null
                    && waitDetail.data.data != null
                    && waitDetail.data.data.validityDays > 0) {
                Util.setVisible(rlChannelOrderSubmit);
            } else {
                Util.setVisible(tvCannotClick);
                tvCannotClick.setText("订单已失效");
            }
        } else {
            // A requirementType other than 1 or 2 leaves the bottom actions as the layout set
            // them.
            if (requirementType == 2) {
                // Returns before touching any view when the order is absent, so whatever was shown
                // before stays on screen.
                if (receivedDetail.data == null || receivedDetail.data.order == null) return;
                orderStatus = receivedDetail.data.order.status;
                // The next step hides all four action views so a refresh never keeps actions from
                // the previous status. A status code not matched below ends with none of them
                // visible.
                String statusDescription = receivedDetail.data.order.statusDescription;
                // 初始化 全部隐藏
                Util.setGone(rlChannelOrderSubmit, tvCannotClick, rlApproval, rlSetStar);

                // 资金需求方待确认
                if (orderStatus.equals("1100") || orderStatus.equals("1000")) {
                    // Both 1100 and 1000 are treated the same. In this and the following branches,
                    // a non-empty statusDescription from the server replaces the built-in text.
                    Util.setVisible(tvCannotClick);
                    tvCannotClick.setText(UtilString.isEmpty(statusDescription) ? "等待资金需求方确认中" : statusDescription);
                }
                // 通道立项审批中
                else if (orderStatus.equals("1300")) {
                    tvOrderStatus.setText(UtilString.isEmpty(statusDescription) ? "通道立项审批中" : statusDescription);
                    // In status 1300 the approve and reject buttons appear only while
                    // isChannelApproved is false. Once it is true, only the waiting text is shown.
                    if (receivedDetail.data.order.isChannelApproved) {
                        Util.setVisible(tvCannotClick);
                        tvCannotClick.setText("等待资金方审批");
                    } else {
                        Util.setVisible(rlApproval);
                    }
                }
                // 合同流程中
                else if (orderStatus.equals("1400")) {
                    Util.setVisible(tvCannotClick);
                    tvCannotClick.setText(UtilString.isEmpty(statusDescription) ? "合同流程中" : statusDescription);
                    tvOrderStatus.setText(UtilString.isEmpty(statusDescription) ? "合同流程中" : statusDescription);
                }
                // 认购中
                else if (orderStatus.equals("1500")) {
                    Util.setVisible(tvCannotClick);
                    tvCannotClick.setText(UtilString.isEmpty(statusDescription) ? "认购中" : statusDescription);
                    tvOrderStatus.setText(UtilString.isEmpty(statusDescription) ? "认购中" : statusDescription);
                }
                // 认购成功审核中
                else if (orderStatus.equals("1600")) {
                    Util.setVisible(tvCannotClick);
                    tvCannotClick.setText(UtilString.isEmpty(statusDescription) ? "认购成功审核中" : statusDescription);
                    tvOrderStatus.setText(UtilString.isEmpty(statusDescription) ? "认购成功审核中" : statusDescription);
                }
                // 交易成功
                else if (orderStatus.equals("1700")) {
                    Util.setVisible(rlSetStar);
                    tvOrderStatus.setText(UtilString.isEmpty(statusDescription) ? "交易成功" : statusDescription);
                    tvSetStar.setText("评价资金需求方");
                    FundServiceChannelOrderReceivedDetail.DataEntity.OrderEntity order = receivedDetail.data.order;
                    // This call replaces the visibility and text set just above. With
                    // canStar=true, isCapitalStared=false and isRequirementStared=false, the
                    // button stays visible with the text 评价. If either party has already rated, or
                    // canStar is false, the button is hidden and tvCannotClick reads 交易成功.
                    showStarOrText(order.canStar && !order.isCapitalStared && !order.isRequirementStared, rlSetStar, tvCannotClick, tvSetStar, "交易成功", "评价");
                }
                // 交易失败
                else if (orderStatus.equals("1220")) {
                    // Status 1220 applies the same rating rule as 1700 but leaves tvOrderStatus
                    // with the text that fillData set.
                    FundServiceChannelOrderReceivedDetail.DataEntity.OrderEntity order = receivedDetail.data.order;
                    showStarOrText(order.canStar && !order.isCapitalStared && !order.isRequirementStared, rlSetStar, tvCannotClick, tvSetStar, "交易失败", "评价");
                }
            }
        }
    }

    /**
     * 加载待接订单详情
     */
    private void loadWaitDetail() {
        // Only the pending-order request shows this loading dialog; the taken-order request starts
        // without one.
        Util.showLoadingDialog(this, false);
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "channelToTakeOrder.cmd");
        params.put("requirementId", String.valueOf(requirementId));
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, FundServiceChannelOrderWaitDetail.class) {
            @Override
            public void handleResult(Object o) {
                // The local variable shadows the field. The field is assigned only when result is
                // 1, so a failed refresh keeps the previously shown data.
                FundServiceChannelOrderWaitDetail waitDetail = (FundServiceChannelOrderWaitDetail) o;
                Util.postDialogUpdate();
                if (waitDetail.result == 1) {
                    ChannelOrderDetailActivity.this.waitDetail = waitDetail;
                    fillData();
                } else {
                    Util.showToast(mContext, waitDetail.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 加载已接订单详情
     */
    private void loadReceivedDetail() {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "channelOrderDetail.cmd");
        params.put("id", String.valueOf(orderId));
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, FundServiceChannelOrderReceivedDetail.class) {
            @Override
            public void handleResult(Object o) {
                FundServiceChannelOrderReceivedDetail receivedDetail = (FundServiceChannelOrderReceivedDetail) o;
                Util.postDialogUpdate();
                // As in the pending case, the field is replaced only on result 1, and any other
                // result shows the server message as a toast.
                if (receivedDetail.result == 1) {
                    ChannelOrderDetailActivity.this.receivedDetail = receivedDetail;
                    fillData();
                } else {
                    Util.showToast(mContext, receivedDetail.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Expects the field for the current mode to be set, since it dereferences it without a null
     * check. Both request callbacks call it only after assigning that field.
     */
    @Override
    protected void fillData() {
        if (requirementType == 1) {
            if (waitDetail.data != null && waitDetail.data.data != null && waitDetail.data.data.groups != null && waitDetail.data.data.groups.size() > 0) {
                // Old group views are removed before new ones are added so a refresh does not
                // duplicate them. If a response has no groups, this block is skipped and the
                // previous groups stay.
                if (llGroupContainer.getChildCount() > 0) llGroupContainer.removeAllViews();
                for (GroupEntity group : waitDetail.data.data.groups) {
                    llGroupContainer.addView(new OrderPageGroupView(mContext, group));
                }
            }
            if (waitDetail.data != null && waitDetail.data.data != null) {
                FundServiceChannelOrderWaitDetail.DataEntity.InnerDataEntity inner = waitDetail.data.data;
                tvFundAmount.setText(inner.totalFund);
                // This is the response's string requirementType, separate from the activity's int
                // field. The values 1, 2 and 3 each show exactly one of the three form items; any
                // other value leaves them as they were.
                if (inner.requirementType.equals("1")) {// 定增项目
                    Util.setVisible(fivDxzfProj);
                    Util.setGone(fivZqzh, fivSingleDes);
                    fivDxzfProj.setText(inner.listcoName);
                    fivDxzfProj.setSuffixText("[" + inner.listcoCode + "]");
                }
                if (inner.requirementType.equals("2")) {
                    Util.setVisible(fivSingleDes);
                    Util.setGone(fivDxzfProj, fivZqzh);
                    fivSingleDes.setText(inner.listcoName);
                    fivSingleDes.setSuffixText("[" + inner.listcoCode + "]");
                }
                if (inner.requirementType.equals("3")) {
                    Util.setVisible(fivZqzh);
                    Util.setGone(fivDxzfProj, fivSingleDes);
                }
            }

        } else {
            if (receivedDetail.data != null
                    && receivedDetail.data.order != null
                    && receivedDetail.data.order.groups != null
                    && receivedDetail.data.order.groups.size() > 0) {
                if (llGroupContainer.getChildCount() > 0) llGroupContainer.removeAllViews();
                for (GroupEntity group : receivedDetail.data.order.groups) {
                    llGroupContainer.addView(new OrderPageGroupView(mContext, group));
                }
            }
            if (receivedDetail.data != null && receivedDetail.data.order != null) {
                FundServiceChannelOrderReceivedDetail.DataEntity.OrderEntity order = receivedDetail.data.order;
                tvReceivedFundAmount.setText(order.totalFund);
                tvOrderStatus.setText(order.statusDescription);
                // Replaces the fixed header title from onCreate with the order title followed by a
                // fixed suffix.
                setHeaderBar(order.title + "通道项目");
            }
        }
        // 更新操作按钮
        updateActionButtons();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvIgnore:
                finish();
                break;
            case R.id.tvHandleOrder:
                // waitDetail.data is passed as a Serializable inside a Bundle, and the Bundle
                // itself goes in under the same key. This relies on the pending detail having
                // loaded.
                Intent intent = new Intent(this, SetChannelServiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("channelOrder", waitDetail.data);
                intent.putExtra("channelOrder", bundle);
                startActivityForAnima(intent);
                break;
            case R.id.llChannelDetail:
                Intent detailIntent = new Intent(this, ChannelServiceDetailActivity.class);
                detailIntent.putExtra("orderId", orderId);
                startActivityForAnima(detailIntent);
                break;
            // Rejection submits at once, while approval in the next case first asks for
            // confirmation in a dialog.
            case R.id.tvNotApproval:// 否定
                submitApproval(false);
                break;
            case R.id.tvApproval:// 肯定
                showMyDialogSuccess(R.layout.dialog_commit_success, "确定审批通过吗", "审批通过将无法取消项目\n如果中途取消，可能会产生差评", "确定", "取消", new DefaultAdapterPositiveNegativeMyDialog() {
                    @Override
                    public void onPositiveAction(View v, MyDialogFragment dialog) {
                        submitApproval(true);
                    }

                    @Override
                    public void onNegativeAction(View v, MyDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rlSetStar:// 设置评价
                if (receivedDetail.data == null || receivedDetail.data.order == null) return;
                FundServiceChannelOrderReceivedDetail.DataEntity.OrderEntity order = receivedDetail.data.order;
                if (order.canStar) {
                    Intent starIntent = new Intent(this, FundServiceStarActivity.class);
                    starIntent.putExtra("orderId", String.valueOf(orderId));
                    starIntent.putExtra("title", "评价");
                    starIntent.putExtra("type", 3);
                    starIntent.putExtra("first", order.requirementOwnerName);
                    starIntent.putExtra("firstKey", "资金需求方");
                    starIntent.putExtra("second", order.capitalAgencyName);
                    // The firstKey put below replaces the earlier value. So when the capital
                    // agency name is empty, the first label becomes 通道需求方 while second carries
                    // that empty name.
                    starIntent.putExtra("secondKey", "优先级机构");
                    // 没有优先级机构时，第一项改为通道需求方
                    if (UtilString.isEmpty(order.capitalAgencyName)) {
                        starIntent.putExtra("firstKey", "通道需求方");
                    }
                    startActivityForAnima(starIntent);
                }
                break;
            case R.id.fivDxzfProj:    // 定增项目
                // Opening the project detail needs the pending data and a string type equal to 1;
                // otherwise the tap does nothing.
                if (waitDetail == null || waitDetail.data == null || waitDetail.data.data == null)
                    return;
                FundServiceChannelOrderWaitDetail.DataEntity.InnerDataEntity data = waitDetail.data.data;
                if (!UtilString.isEmpty(data.requirementType) && data.requirementType.equals("1")) {
                    startActivityForAnima(new Intent(mContext, DetailActivity.class)
                            .putExtra("id", String.valueOf(data.dxzfId)));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static only while it still points here, so destroying an older instance does
        // not clear a newer one that already replaced it.
        if (current == this) current = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already started the first load, so only later resumes reload. For example,
        // returning from SetChannelServiceActivity or FundServiceStarActivity refreshes the order.
        if (!isFirstResume) {
            if (requirementType == 1) {
                loadWaitDetail();
            } else {
                loadReceivedDetail();
            }
        }
        isFirstResume = false;
    }

    /**
     * Starts true for each new instance, because field initializers run before onCreate even
     * though this field is declared last.
     */
    private boolean isFirstResume = true;
}
