/*
 * Shows the candidate orders for one financing requirement, lets the user pick any number of them,
 * and sends the picks to the server. onCreate reads the requirement id from the intent and
 * requests the order list; handleOrdersResponse stores the data and calls fillData, which fills
 * the header area and builds one card per order. A requirement whose status is not one of two
 * codes is forwarded to a progress screen instead. Picks live in selectedIds, which both the card
 * tap handler and the result of the order detail screen (request 201) change, each time refreshing
 * the count text. The commit button asks for confirmation, then sends the ids joined by commas,
 * and success moves on to the buy list.
 */
package com.jalbetia.finance.activity.fundservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.me.MeMyBuyActivity;
import com.jalbetia.finance.activity.me.MeMyPublishActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.fundservice.FundRequirementEntity;
import com.jalbetia.finance.model.fundservice.RequirementPeiziProj;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 提交之前的结构化融资方案页面
 */
public class RequirementOrderReceivedProjListActivity extends BaseActivity {
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.llTopContainer)
    LinearLayout llTopContainer;
    @Bind(R.id.ivArrowDetail)
    ImageView ivArrowDetail;
    @Bind(R.id.tvSelectedProjNumber)
    TextView tvSelectedProjNumber;
    @Bind(R.id.llToRequirementDetail)
    LinearLayout llToRequirementDetail;
    @Bind(R.id.llProjContainer)
    LinearLayout llProjContainer;
    @Bind(R.id.llAgencyListContainer)
    LinearLayout llAgencyListContainer;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.rlCommit)
    RelativeLayout rlCommit;
    /**
     * Taken from the "id" extra and sent with both the order list request and the confirm request.
     */
    private String requirementId;
    /**
     * Set only when the order list response has result 1 and non-null data; fillData and
     * fillOrderViews read it, so they run only after that.
     */
    private RequirementPeiziProj.DataEntity requirementData;
    private FundRequirementEntity fundRequirement;
    /**
     * Order ids the user has picked. Being a set, an id is never counted twice, and its size
     * drives both the count text and the empty check before commit.
     */
    private HashSet<Integer> selectedIds;

    /**
     * Order matters here: the layout is set before ButterKnife.bind so the bound ids exist, the id
     * is read before loadOrders sends it, and selectedIds exists before any card can be tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_requirement_order_receivedproj, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("结构化融资通道项目");
        loadRequirementIdFromIntent();
        initSelectedIds();
        loadOrders();
        setListen();
    }

    private void loadRequirementIdFromIntent() {
        requirementId = getIntent().getStringExtra("id");
    }

    private void initSelectedIds() {
        selectedIds = new HashSet<>();
    }

    /**
     * Appends one inflated card per order to llProjContainer and wires its two click handlers. It
     * returns with no cards when the list is null or empty, and it never clears llProjContainer
     * itself.
     */
    private void fillOrderViews() {
        final ArrayList<RequirementPeiziProj.DataEntity.OrdersEntity> orders = (ArrayList<RequirementPeiziProj.DataEntity.OrdersEntity>) requirementData.orders;
        if (orders == null || orders.size() <= 0) {
            return;
        }
        for (final RequirementPeiziProj.DataEntity.OrdersEntity order : orders) {
            View itemView = View.inflate(mContext, R.layout.item_peizi_requirement_orderproj, null);
            TextView tvProjValue = (TextView) itemView.findViewById(R.id.tvProjValue);
            final View bgView = itemView.findViewById(R.id.vBg);
            LinearLayout llProjTop = (LinearLayout) itemView.findViewById(R.id.llProjTop);
            LinearLayout llMiddleProj = (LinearLayout) itemView.findViewById(R.id.llMiddleProj);
            LinearLayout llMiddleProjContainer = (LinearLayout) itemView.findViewById(R.id.llMiddleProjContainer);
            LinearLayout llBottomContainer = (LinearLayout) itemView.findViewById(R.id.llBottomContainer);
            TextView tvCheckDetail = (TextView) itemView.findViewById(R.id.tvCheckDetail);
            tvProjValue.setText(order.orderName);
            // Top and middle sections are hidden with setGone when their group list is null or
            // empty; the bottom section is only left without rows in that case.
            if (order.topDisplayGroups != null && order.topDisplayGroups.size() > 0) {
                ArrayList<ColumnDisplayGroupEntity> topDisplayGroups = (ArrayList<ColumnDisplayGroupEntity>) order.topDisplayGroups;
                int size = topDisplayGroups.size();
                for (int j = 0; j < size; j++) {
                    View topView = View.inflate(mContext, R.layout.item_requirement_orderproj_top, null);
                    // Width 0 with weight 1 shares llProjTop's width equally, so three groups each
                    // get a third of the row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    layoutParams.gravity = Gravity.CENTER;
                    topView.setLayoutParams(layoutParams);
                    TextView tvTopCol1 = (TextView) topView.findViewById(R.id.tvTopCol1);
                    TextView tvTopCol2 = (TextView) topView.findViewById(R.id.tvTopCol2);
                    TextView tvTopCol3 = (TextView) topView.findViewById(R.id.tvTopCol3);
                    RelativeLayout rlTop = (RelativeLayout) topView.findViewById(R.id.rlTop);
                    UtilMethod.bindThreeColumnTexts(tvTopCol1, tvTopCol2, tvTopCol3, topDisplayGroups.get(j));
                    llProjTop.addView(topView);
                }
            } else {
                Util.setGone(llProjTop);
            }
            if (order.middleDisplayGroups != null && order.middleDisplayGroups.size() > 0) {
                ArrayList<ColumnDisplayGroupEntity> middleDisplayGroups = (ArrayList<ColumnDisplayGroupEntity>) order.middleDisplayGroups;
                for (ColumnDisplayGroupEntity colunmGroup : middleDisplayGroups) {
                    View middleView = View.inflate(mContext, R.layout.item_requirement_orderproj_middle, null);
                    UtilMethod.bindDisplayGroupView(mContext, middleView, colunmGroup);
                    llMiddleProjContainer.addView(middleView);
                }
            } else {
                Util.setGone(llMiddleProj);
            }
            // Each bottom row takes its key and value colors from col2Color and col3Color through
            // Color.parseColor, which throws IllegalArgumentException for a string it cannot
            // parse.
            ArrayList<ColumnDisplayGroupEntity> bottomDisplayGroups = (ArrayList<ColumnDisplayGroupEntity>) order.bottomDisplayGroups;
            if (bottomDisplayGroups != null && bottomDisplayGroups.size() > 0) {
                for (ColumnDisplayGroupEntity columnGroup : bottomDisplayGroups) {
                    View bottomView = View.inflate(mContext, R.layout.item_requirement_orderproj_bottom, null);
                    View vRectangle = bottomView.findViewById(R.id.vRectangle);
                    TextView tvKey = (TextView) bottomView.findViewById(R.id.tvKey);
                    TextView tvValue = (TextView) bottomView.findViewById(R.id.tvValue);
                    //按名称设置色块颜色
                    if (columnGroup.col2.contains("优先级")) {
                        vRectangle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_green_little_rectangle));
                    } else if (columnGroup.col2.contains("通道")) {
                        vRectangle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_red_little_rectangle));
                    } else if (columnGroup.col2.contains("托管银行")) {
                        vRectangle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_orange_little_rectangle));
                    }
                    tvKey.setText(columnGroup.col2);
                    tvKey.setTextColor(Color.parseColor(columnGroup.col2Color));
                    tvValue.setText(columnGroup.col3);
                    tvValue.setTextColor(Color.parseColor(columnGroup.col3Color));
                    llBottomContainer.addView(bottomView);
                }
            }

            llProjContainer.addView(itemView);

            // Opens the detail screen for this order with request code 201 and passes whether it
            // is already picked. bgView is kept in selectedItemView so onActivityResult can
            // recolor this card afterwards.
            tvCheckDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedItemView = bgView;
                    Intent intent = new Intent(mContext, RequirementProjListOrderDetailActivity.class);
                    intent.putExtra("id", String.valueOf(order.id));
                    intent.putExtra("hasSelected", selectedIds.contains(order.id));
                    startActivityForResultAndAnima(intent, 201);
                }
            });

            // Tapping a card toggles its id. If present it is removed and the background set to
            // not selected, otherwise it is added and shown as selected. Example: picks {3}, tap
            // order 5, set becomes {3, 5} and the text shows 2.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIds.contains(order.id)) {
                        selectedIds.remove(order.id);
                        bgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_peizi_not_selected));
                    } else {
                        selectedIds.add(order.id);
                        bgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_peizi_select));
                    }
                    //更新已选方案个数
                    if (selectedIds.size() > 0) {
                        tvSelectedProjNumber.setText(Html.fromHtml("已选择 <font color='#f2a400'>" + selectedIds.size() + "个</font> 结构化融资方案"));
                    } else {
                        tvSelectedProjNumber.setText("请选择结构化融资方案");
                    }
                }
            });


        }
    }

    /**
     * The loading dialog shown here is dismissed by Util.postDialogUpdate in handleOrdersResponse.
     * The list is requested without cache for requirementId, and request errors go to
     * MyDefaultErrorListener.
     */
    private void loadOrders() {
        Util.showLoadingDialog(this, false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "dxzfPeiziOrderListByRequirementId.cmd");
        params.put("requirementId", requirementId);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, RequirementPeiziProj.class) {
            @Override
            public void handleResult(Object response) {
                handleOrdersResponse((RequirementPeiziProj) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Joins the ids with a trailing comma, then cuts the last character: {3, 5} gives "3,5," and
     * then "3,5". HashSet iteration order is not fixed, so the ids may be sent in any order.
     */
    private void submitSelectedOrders() {
        Util.showLoadingDialog(this, false);
        StringBuilder sb = new StringBuilder();
        Iterator i = selectedIds.iterator();
        while (i.hasNext()) {
            // i.next() + "," is string concatenation on the boxed Integer, so each id is followed
            // by one comma.
            sb.append(String.valueOf(i.next() + ","));
        }
        // The length minus one assumes at least one id; onClick refuses to reach this path with an
        // empty selection.
        String idStr = sb.toString().substring(0, sb.length() - 1);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "confirmPlans.cmd");
        params.put("requirementId", requirementId);
        params.put("ids", idStr);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
            @Override
            public void handleResult(Object response) {
                handleSubmitResponse((Result) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Returns before touching any view if the response carried no fundRequirement. llTopContainer
     * is cleared before the column groups are added, so a second call does not stack duplicate
     * header rows.
     */
    @Override
    protected void fillData() {
        fundRequirement = requirementData.fundRequirement;
        if (fundRequirement == null) return;
        setHeaderBar(fundRequirement.title);
        UtilMethod.clearLayouts(new LinearLayout[]{llTopContainer});
        UtilMethod.addColumnGroups(mContext, llTopContainer, (ArrayList) fundRequirement.displayGroups);
        tvOrderStatus.setText(fundRequirement.statusName);
        fillOrderViews();

        // Any status other than "1000" or "1100" opens RequirementCorProgressingActivity with the
        // requirement id and finishes this screen; the views filled above are discarded with it.
        if (!fundRequirement.status.equals("1000") && !fundRequirement.status.equals("1100")) {
            Intent intent = new Intent(mContext, RequirementCorProgressingActivity.class);
            intent.putExtra("id", String.valueOf(fundRequirement.id));
            startActivityForAnima(intent);
            this.finish();
        }

    }

    /**
     * The dialog is dismissed first in all cases. Result 1 with data stores it and fills the
     * screen, result 1 with null data leaves the screen as it is, and any other result shows the
     * server message.
     */
    protected void handleOrdersResponse(RequirementPeiziProj response) {
        Util.postDialogUpdate();
        if (response.result == 1) {
            if (response.data != null) {
                requirementData = response.data;
                fillData();
            }
        } else {
            toast(response.message);
        }
    }

    protected void handleSubmitResponse(final Result response) {
        // On success, opens MeMyBuyActivity at position 1 and closes both this screen and
        // MeMyPublishActivity if an instance is still open. The loading dialog is dismissed on
        // both branches.
        Util.postDialogUpdate();
        // Any result other than 1 only shows the server message, so the screen and the current
        // picks stay as they are.
        if (response.result == 1) {
            toast("提交成功");
            startActivity(new Intent(mContext, MeMyBuyActivity.class).putExtra("position", 1));
            finish();
            if (MeMyPublishActivity.instance != null) {
                MeMyPublishActivity.instance.finish();
            }
        } else {
            toast(response.message);
        }

    }

    /**
     * Background view of the card whose detail was last opened; the tvCheckDetail handler sets it
     * so the request 201 result can recolor that card.
     */
    View selectedItemView;//被点击的已选的项目，返回的时候可以展示
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 201:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    boolean hasSelected = data.getBooleanExtra("hasSelected", false);
                    int id = UtilString.parseInt(data.getStringExtra("id"), 0);
                    // The detail screen's answer overrides the tap state. Example: order 5 was
                    // tapped into the set, and the detail screen returns hasSelected false for
                    // "5", so 5 is removed again.
                    if (hasSelected) {
                        selectedIds.add(id);
                        selectedItemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_peizi_select));
                    } else {
                        selectedIds.remove(id);
                        selectedItemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_peizi_not_selected));
                    }
                    if (selectedIds.size() > 0) {
                        tvSelectedProjNumber.setText(Html.fromHtml("已选择 <font color='#f2a400'>" + selectedIds.size() + "个</font> 结构化融资方案"));
                    } else {
                        tvSelectedProjNumber.setText("请选择结构化融资方案");
                    }
                }
                break;
        }
    }

    /**
     * Registers this activity as the click listener for the commit bar and the requirement detail
     * row; onClick then dispatches on the view id.
     */
    @Override
    protected void setListen() {
        Util.setOnClickListeners(this, new View[]{rlCommit, llToRequirementDetail});
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, then the two ids below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlCommit:
                // An empty selection stops with a toast before the dialog, so the confirm request
                // is never sent without ids.
                if (selectedIds.size() == 0) {
                    toast("请至少选择一个方案");
                    return;
                }
                // The dialog text warns that the choice cannot be changed later. Only its positive
                // action calls submitSelectedOrders, then dismisses the dialog; cancelling sends
                // nothing.
                showMyDialogSuccess(R.layout.dialog_title_msg_positive, "确定提交方案吗？", "一旦提交，将<font color='#fe8d3a'>无法重新选择</font><br/>如果中途取消，资金通道方可能给差评", "确定", "取消", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View view, MyDialogFragment dialog) {
                        submitSelectedOrders();
                        dialog.dismiss();
                    }
                });
                break;
            // Passes the whole fundRequirement as a Serializable inside a Bundle under "detail",
            // plus "from" set to "projList". overridePendingTransition then sets the
            // push_bottom_in and push_stay animations for this switch.
            case R.id.llToRequirementDetail:
                Intent intent = new Intent(mContext, PzRequirementDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", fundRequirement);
                intent.putExtra("detail", bundle);
                intent.putExtra("from", "projList");
                startActivityForAnima(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_stay);
                break;
        }
    }
}
