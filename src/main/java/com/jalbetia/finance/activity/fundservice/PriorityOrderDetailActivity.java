/*
 * Shows one structured-financing order in one of two modes, chosen by the intent extra
 * requirementType. In mode 1 it loads a pending requirement by requirementId through
 * capitalToTakeOrder.cmd. In any other mode it loads an accepted order by orderId through
 * capitalServiceOrderInfo.cmd. Each successful response is stored in waitDetail or receivedDetail,
 * and then fillData draws the amounts and group views. fillData then calls showOrderStatus, which
 * picks which action area at the bottom is visible. Data reloads on every resume after the first
 * and after an approval is sent, and onClick routes taps to detail, handling, approval or rating
 * screens.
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
import com.jalbetia.finance.model.fundservice.FundServicePriorityOrderWaitDetail;
import com.jalbetia.finance.model.fundservice.FundServicePriorityReceivedDetail;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.OrderPageGroupView;

import java.util.Map;
import java.util.TreeMap;

/**
 * 本类描述: 结构化融资订单详情
 */
public class PriorityOrderDetailActivity extends BaseActivity {

    /**
     * Static handle to the most recently created instance, so other code can reach the screen
     * while it is alive. onDestroy clears it only if it still points to the instance being
     * destroyed.
     */
    public static PriorityOrderDetailActivity instance;

    @Bind(R.id.tvFundAmount)
    TextView tvFundAmount;
    @Bind(R.id.tvLoanAmount)
    TextView tvLoanAmount;
    @Bind(R.id.llWaitOrderTop)
    LinearLayout llWaitOrderTop;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.tvReceivedFundAmount)
    TextView tvReceivedFundAmount;
    @Bind(R.id.tvReceivedLoanAmount)
    TextView tvReceivedLoanAmount;

    @Bind(R.id.llPriorityDetail)
    LinearLayout llPriorityDetail;
    @Bind(R.id.llReceivedOrderTop)
    LinearLayout llReceivedOrderTop;
    @Bind(R.id.llGroupContainer)
    LinearLayout llGroupContainer;
    @Bind(R.id.tvIgnore)
    TextView tvIgnore;
    @Bind(R.id.tvHandleOrder)
    TextView tvHandleOrder;

    private int requirementId;//未处理订单详情id
    private int requirementType;//1：待处理  2：已接单
    private int orderId;//已接单详情id
    /**
     * Starts as the intent extra, with 0 when the extra is missing. In mode 1 fillData overwrites
     * it with the server's validityDays. showOrderStatus shows the commit bar only when the value
     * is above 0, so 0 or a negative value shows the expired text instead.
     */
    private double validateDays;

    /**
     * onCreate already starts the first load, so the first onResume must skip it. Without this
     * flag, opening the screen would send the same request twice.
     */
    private boolean firstResume = true;

    //切换状态页面展示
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

    @Bind(R.id.fivDxzfProj)
    FormItemView fivDxzfProj;

    @Bind(R.id.llPriorityCommit)
    LinearLayout llPriorityCommit;

    /**
     * Set only by a successful mode-1 load, and null until then. It also stays null in mode 2,
     * where fillData and onClick read receivedDetail instead.
     */
    private FundServicePriorityOrderWaitDetail waitDetail;
    private FundServicePriorityReceivedDetail receivedDetail;

    /**
     * Status code of the accepted order, copied from receivedDetail each time showOrderStatus runs
     * in mode 2.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks up the view ids
        // inside it.
        setView(R.layout.a_priorityorder_detail, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("结构化融资订单详情");
        instance = this;
        // Runs after bind, because it toggles bound views. It must also run before the load below,
        // which needs requirementId, orderId and the mode.
        readIntentExtras();
        setListen();
        Util.setOnClickListeners(this, tvIgnore, tvHandleOrder, llPriorityCommit, tvApproval, tvNotApproval,
            rlSetStar);
        // Only the value 1 takes the pending path. A missing extra defaults to 0 and, like 2,
        // loads the accepted order.
        if (requirementType == 1) {
            loadWaitOrder();
        } else {
            loadReceivedOrder();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads when the user returns from a screen opened here, such as the handling or rating
        // screens, so the shown status is current.
        if (!firstResume) {
            if (requirementType == 1) {
                loadWaitOrder();
            } else {
                loadReceivedOrder();
            }
        }

        firstResume = false;
    }

    @Override
    public void onDestroy() {
        // If a newer instance has already replaced the static handle, this check keeps that newer
        // reference instead of clearing it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Every missing extra falls back to 0. Only one of the two top header blocks stays visible,
     * chosen by the mode.
     */
    private void readIntentExtras() {
        requirementId = getIntent().getIntExtra("requirementId", 0);
        requirementType = getIntent().getIntExtra("requirementType", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        validateDays = getIntent().getDoubleExtra("validateDays", 0);
        if (requirementType == 1) {
            Util.setVisible(new View[] { llWaitOrderTop });
            Util.setGone(llReceivedOrderTop);
        } else {
            Util.setVisible(new View[] { llReceivedOrderTop });
            Util.setGone(llWaitOrderTop);
        }
    }

    @Override
    protected void setListen() {
        Util.setOnClickListeners(this, new View[] { llPriorityDetail, fivDxzfProj });
    }

    /**
     * Sends the capital side's decision on the accepted order: flag "1" approves and "0" rejects,
     * keyed by orderId. When result is 1, calling onResume reloads the order. Because firstResume
     * is false by then, this refreshes the detail and the action area. Any other result shows the
     * server message.
     */
    private void submitApproval(boolean approval) {
        Util.showLoadingDialog(this, false);
        Map<String, String> params = new TreeMap<String, String>();
        params.put(HttpApi.commandKey, "capitalApprove.cmd");
        params.put("id", String.valueOf(orderId));
        params.put("flag", approval ? "1" : "0");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
            @Override
            public void handleResult(Object object) {
                handleResponse((Result) object);
            }

            public void handleResponse(Result object) {
                Util.postDialogUpdate();
                if (object.result == 1) {
                    toast("审批成功");
                    onResume();
                } else {
                    Util.showToast(mContext, object.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Shows either the rating entry with starText, or the plain text view with plainText. It never
     * hides the other view, so callers must hide both first, as showOrderStatus does before
     * calling it in mode 2.
     */
    public static void updateStarOrText(boolean canStar, RelativeLayout rlSetStar, TextView tvCannotClick,
                                        TextView tvSetStar, String plainText, String starText) {
        if (canStar) {
            Util.setVisible(new View[] { rlSetStar });
            tvSetStar.setText(starText);
        } else {
            Util.setVisible(new View[] { tvCannotClick });
            tvCannotClick.setText(plainText);
        }
    }

    /**
     * In mode 1 the choice depends only on validateDays: the commit bar when it is above 0,
     * otherwise an expired notice. In mode 2 the choice depends on the order's status code.
     */
    private void showOrderStatus() {
        if (requirementType == 1) {
            if (validateDays > 0) {
                Util.setVisible(new View[] { llPriorityCommit });
            } else {
                Util.setVisible(new View[] { tvCannotClick });
                tvCannotClick.setText("订单已失效");
            }
        } else if (requirementType == 2) {
            status = receivedDetail.data.order.status;
            String statusDescription = receivedDetail.data.order.statusDescription;
            tvOrderStatus.setText(statusDescription);
            // Hides all four action views before the status branches, so a reload never leaves an
            // earlier branch's view showing. A status code matched by no branch leaves all four
            // hidden.
            Util.setGone(llPriorityCommit, tvCannotClick, rlApproval, rlSetStar);
            if (status.equals("1100") || status.equals("1000")) {
                Util.setVisible(new View[] { tvCannotClick });
                // When the server gives an empty description, a built-in text is shown instead.
                // Later branches use the same fallback.
                tvCannotClick.setText(UtilString.isEmpty(statusDescription) ? "等待资金需求方确认中" : statusDescription);
            } else if (status.equals("1220")) { //评价
                FundServicePriorityReceivedDetail.DataEntity.OrderEntity entity = receivedDetail.data.order;
                boolean canStar = entity.canStar;
                boolean isChannelStared = entity.isChannelStared;
                boolean isRequirementStared = entity.isRequirementStared;
                // Rating is offered only when canStar is true and neither the channel side nor the
                // requirement side has rated yet. For example, with canStar true and
                // isChannelStared true, the text "交易失败" is shown instead of the rating entry.
                updateStarOrText(canStar && !isChannelStared && !isRequirementStared, rlSetStar, tvCannotClick, tvSetStar,
                    "交易失败", "评价");
            } else if (status.equals("1300")) { //待通道方审批
                tvOrderStatus.setText(UtilString.isEmpty(statusDescription) ? "通道立项审批中" : statusDescription);
                // Once the capital side has approved, only a waiting notice is shown. Until then,
                // the approve and reject buttons in rlApproval are shown.
                if (receivedDetail.data.order.isCapitalApproved) {
                    Util.setVisible(new View[] { tvCannotClick });
                    tvCannotClick.setText("等待通道方审批");
                } else {
                    Util.setVisible(new View[] { rlApproval });
                }
            } else if (status.equals("1400")) {
                Util.setVisible(new View[] { tvCannotClick });
                tvCannotClick.setText(UtilString.isEmpty(statusDescription) ? "合同流程中" : statusDescription);
                tvOrderStatus.setText(UtilString.isEmpty(statusDescription) ? "合同流程中" : statusDescription);
            } else if (status.equals("1500")) {
                Util.setVisible(new View[] { tvCannotClick });
                tvCannotClick.setText(UtilString.isEmpty(statusDescription) ? "认购中" : statusDescription);
                tvOrderStatus.setText(UtilString.isEmpty(statusDescription) ? "认购中" : statusDescription);
            } else if (status.equals("1600")) {
                Util.setVisible(new View[] { tvCannotClick });
                tvCannotClick.setText(UtilString.isEmpty(statusDescription) ? "认购成功审核中" : statusDescription);
                tvOrderStatus.setText(UtilString.isEmpty(statusDescription) ? "认购成功审核中" : statusDescription);
            } else if (status.equals("1700")) {
                tvOrderStatus.setText(UtilString.isEmpty(statusDescription) ? "交易成功" : statusDescription);
                FundServicePriorityReceivedDetail.DataEntity.OrderEntity entity = receivedDetail.data.order;
                boolean canStar = entity.canStar;
                boolean isChannelStared = entity.isChannelStared;
                boolean isRequirementStared = entity.isRequirementStared;
                // Same rating rule as in the 1220 branch, but the fallback text is "交易成功".
                updateStarOrText(canStar && !isChannelStared && !isRequirementStared, rlSetStar, tvCannotClick, tvSetStar,
                    "交易成功", "评价");
            }
        }
    }

    /**
     * Fetches the pending requirement's detail. postDialogUpdate runs before the result check, so
     * it happens on both success and failure results. fillData runs only when the nested data.data
     * object is present; otherwise the screen keeps what it showed before.
     */
    private void loadWaitOrder() {
        Util.showLoadingDialog(this, false);
        Map<String, String> params = new TreeMap<String, String>();
        params.put(HttpApi.commandKey, "capitalToTakeOrder.cmd");
        params.put("requirementId", String.valueOf(requirementId));

        HttpApi.requestWithoutCache(params, new MySuccessListener(params,
            FundServicePriorityOrderWaitDetail.class) {
            @Override
            public void handleResult(Object object) {
                handleResponse((FundServicePriorityOrderWaitDetail) object);
            }

            public void handleResponse(FundServicePriorityOrderWaitDetail object) {
                Util.postDialogUpdate();
                if (object.result == 1) {
                    waitDetail = object;
                    if (waitDetail != null && waitDetail.data != null && waitDetail.data.data != null) {
                        fillData();
                    }
                } else {
                    Util.showToast(mContext, object.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Fetches the accepted order's detail by orderId. The response is stored and drawn only when
     * result is 1 and data.order exists.
     */
    private void loadReceivedOrder() {
        Util.showLoadingDialog(this, false);
        Map<String, String> params = new TreeMap<String, String>();
        params.put(HttpApi.commandKey, "capitalServiceOrderInfo.cmd");
        params.put("id", String.valueOf(orderId));

        HttpApi.requestWithoutCache(params, new MySuccessListener(params,
            FundServicePriorityReceivedDetail.class) {
            @Override
            public void handleResult(Object object) {
                handleResponse((FundServicePriorityReceivedDetail) object);
            }

            public void handleResponse(FundServicePriorityReceivedDetail object) {
                Util.postDialogUpdate();
                if (object.result == 1) {
                    receivedDetail = object;
                    if (receivedDetail.data != null && receivedDetail.data.order != null) {
                        fillData();
                    }
                } else {
                    Util.showToast(mContext, object.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Reads waitDetail in mode 1 and receivedDetail otherwise, so it must run only after the
     * matching load has succeeded.
     */
    @Override
    protected void fillData() {
        if (requirementType == 1) {
            FundServicePriorityOrderWaitDetail.DataEntity.InnerDataEntity entity = waitDetail.data.data;

            UtilMethod.setFormItemByType(entity.requirementType, fivDxzfProj, entity.listcoName, entity.listcoCode);

            tvFundAmount.setText(entity.ownFund);
            tvLoanAmount.setText(entity.maxLend);

            // Replaces the intent's value with the server's, so the showOrderStatus call at the
            // end sees the current validity.
            validateDays = waitDetail.data.data.validityDays;

            // Clears old group views first, so each reload replaces the groups rather than adding
            // more beneath them.
            UtilMethod.clearLayouts(new LinearLayout[] { llGroupContainer });
            for (GroupEntity groupEntity : waitDetail.data.data.groups) {
                OrderPageGroupView groupView = new OrderPageGroupView(mContext, groupEntity);
                llGroupContainer.addView(groupView);
            }

            // Only moneyType 1 and 2 set a key text here. Any other value leaves the key text as
            // it was before.
            int moneyType = waitDetail.data.data.moneyType;
            if (moneyType == 1) {
                fivDxzfProj.setKeyText("定向增发结构化融资");
            } else if (moneyType == 2) {
                fivDxzfProj.setKeyText("二级市场结构化融资");
            }

        } else {
            FundServicePriorityReceivedDetail.DataEntity.OrderEntity order = receivedDetail.data.order;
            tvReceivedFundAmount.setText(String.valueOf(order.ownFund));
            tvReceivedLoanAmount.setText(String.valueOf(order.maxLend));
            String name = order.name;
            // Replaces the header title with the order name followed by a fixed suffix.
            setHeaderBar(name + "结构化融资项目");
            UtilMethod.clearLayouts(new LinearLayout[] { llGroupContainer });
            for (GroupEntity groupEntity : receivedDetail.data.order.groupCellList) {
                OrderPageGroupView groupView = new OrderPageGroupView(mContext, groupEntity);
                llGroupContainer.addView(groupView);
            }
        }

        // Called last, after validateDays and the views are updated, so the action area matches
        // the newly loaded data.
        showOrderStatus();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llPriorityDetail:
                final Intent detailIntent = new Intent(this, PriorityServiceDetailActivity.class);
                detailIntent.putExtra("orderId", orderId);
                startActivityForAnima(detailIntent);
                break;
            // Opens the private-placement detail screen only when the pending data is loaded and
            // its requirementType is the string "1". In mode 2 waitDetail is null, so the tap does
            // nothing.
            case R.id.fivDxzfProj:
                if (waitDetail != null && waitDetail.data != null && waitDetail.data.data != null) {
                    FundServicePriorityOrderWaitDetail.DataEntity.InnerDataEntity entity = waitDetail.data.data;
                    if (!UtilString.isEmpty(entity.requirementType) && entity.requirementType.equals("1")) {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra("id", String.valueOf(entity.dxzfId));
                        startActivityForAnima(intent);
                    }
                }
                break;
            case R.id.tvIgnore:
                finish();
                break;
            // Passes the pending detail to the handling screen inside a Bundle under
            // "priorityData", and puts that Bundle into the intent under the same key.
            case R.id.tvHandleOrder:
                Intent intent = new Intent(this, SetPriorityServiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("priorityData", waitDetail.data);
                intent.putExtra("priorityData", bundle);
                startActivityForAnima(intent);
                break;
            // Rejection is sent at once, without the confirmation dialog that approval uses.
            case R.id.tvNotApproval:
                submitApproval(false);
                break;
            // Approval is sent only from the dialog's positive action. The negative action just
            // dismisses the dialog.
            case R.id.tvApproval:
                showMyDialogSuccess(R.layout.dialog_commit_success, "确定审批通过吗", "审批通过将无法取消项目\n如果中途取消，可能会产生差评",
                    "确定", "取消", new DefaultAdapterPositiveNegativeMyDialog() {
                        @Override
                        public void onPositiveAction(View positiveAction, MyDialogFragment dialog) {
                            submitApproval(true);
                        }

                        @Override
                        public void onNegativeAction(View negativeAction, MyDialogFragment dialog) {
                            dialog.dismiss();
                        }
                    });
                break;
            // Opens the rating screen only when the loaded order allows rating. It passes the
            // order id as a string, type 2, and the requirement-owner and channel-agency names
            // along with their labels.
            case R.id.rlSetStar: //项目结果评价
                if (receivedDetail.data != null && receivedDetail.data.order != null) {
                    final FundServicePriorityReceivedDetail.DataEntity.OrderEntity orderEntity =
                        receivedDetail.data.order;
                    if (orderEntity.canStar) {
                        Intent starIntent = new Intent(this, FundServiceStarActivity.class);
                        starIntent.putExtra("orderId", String.valueOf(orderId));
                        starIntent.putExtra("title", "评价");
                        starIntent.putExtra("type", 2);
                        starIntent.putExtra("first", orderEntity.requirementOwnerName);
                        starIntent.putExtra("firstKey", "资金需求方");
                        starIntent.putExtra("second", orderEntity.channelAgencyName);
                        starIntent.putExtra("secondKey", "通道机构");
                        startActivityForAnima(starIntent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
