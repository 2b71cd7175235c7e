/*
 * Shows the plans attached to one requirement and lets the user pick more plans to submit.
 * onCreate reads the intent extras, creates the selection collections and requests the plan list.
 * The response is stored in projData, and fillData draws the requirement header, then calls
 * fillOrders to build one card per plan. Cards with status "35" can be tapped to toggle them in
 * selectedPlanIds, up to maxSelectable; the other cards count as already chosen. The commit button
 * sends the new picks together with the already chosen ids, then a dialog offers two exits.
 */
package com.jalbetia.finance.activity.stockpledge;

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
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.me.MeMyBuyActivity;
import com.jalbetia.finance.activity.me.MeMyPublishActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.stockpledge.GpzyEntity;
import com.jalbetia.finance.model.stockpledge.SPProjList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class SPSelectProjActivity extends BaseActivity {
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.llTopContainer)
    LinearLayout llTopContainer;
    @Bind(R.id.ivArrowDetail)
    ImageView ivArrowDetail;
    @Bind(R.id.llToRequirementDetail)
    LinearLayout llToRequirementDetail;
    @Bind(R.id.tvSelectedProjNumber)
    TextView tvSelectedProjNumber;
    @Bind(R.id.llProjContainer)
    LinearLayout llProjContainer;
    @Bind(R.id.llAgencyListContainer)
    LinearLayout llAgencyListContainer;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.rlCommit)
    RelativeLayout rlCommit;

    /**
     * Taken from the "id" extra and sent as requirementId with both the list request and the
     * submit request.
     */
    String requirementId;
    String status;
    String statusValue;
    String title;
    /**
     * Ids of the status-"35" plans the user has tapped in this session; it is empty until a tap
     * and is what the commit button checks.
     */
    HashSet<Integer> selectedPlanIds;

    /**
     * Stays 0 until fillOrders computes it; tap handlers read it when a tap happens, so they see
     * the value set after all cards are built.
     */
    private int maxSelectable;
    /**
     * Gets one entry per status-"35" plan, and only its size is read, as the count of plans that
     * can still be picked.
     */
    private ArrayList<String> unselectedIds;
    /**
     * Ids of plans whose status is not "35"; submitPlans sends them again along with the new
     * picks.
     */
    private ArrayList<String> chosenIds;

    SPProjList.DataEntity projData;
    GpzyEntity fundRequirement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header title is set three times: a plain label here, then the "title" extra in
        // updateHeader, then the listed company name once the plan list has loaded.
        setView(R.layout.a_sp_selectproj, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("融资项目");
        readIntentExtras();
        initLists();
        updateHeader();
        // Controls are drawn before the data arrives; onClick guards against a null
        // fundRequirement and an empty selection, so taps made while loading do nothing harmful.
        loadPlans();
        setListen();
    }

    private void readIntentExtras() {
        requirementId = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        statusValue = getIntent().getStringExtra("statusValue");
        title = getIntent().getStringExtra("title");
    }

    private void initLists() {
        selectedPlanIds = new HashSet<Integer>();
        unselectedIds = new ArrayList<>();
        chosenIds = new ArrayList<>();
    }

    private void updateHeader() {
        tvOrderStatus.setText(statusValue);
        setHeaderBar(title + "融资项目");
    }

    private void fillOrders() {
        // Does nothing if there are no orders, except the final check that hides the commit
        // button.
        ArrayList<SPProjList.SPProjEntity> orders = projData.orders;
        if(orders != null && orders.size() > 0) {
            for(final SPProjList.SPProjEntity proj : orders) {
                View view = View.inflate(mContext, R.layout.item_peizi_requirement_orderproj, null);
                TextView tvProjValue = (TextView) view.findViewById(R.id.tvProjValue);
                final View bg = view.findViewById(R.id.vBg);
                LinearLayout llProjTop = (LinearLayout) view.findViewById(R.id.llProjTop);
                LinearLayout llProjMiddle = (LinearLayout) view.findViewById(R.id.llMiddleProj);
                LinearLayout llBottomContainer = (LinearLayout) view.findViewById(R.id.llBottomContainer);
                LinearLayout llTag = (LinearLayout) view.findViewById(R.id.llTag);
                View vUpBottom = view.findViewById(R.id.vUpBottom);
                // The middle row and its divider are hidden on every card.
                Util.setGone(llProjMiddle, vUpBottom);
                TextView tvCheckDetail = (TextView) view.findViewById(R.id.tvCheckDetail);
                // Status "35" marks a plan the user can still pick: it gets the unselected
                // background. Any other status gets the chosen background and a status tag.
                if("35".equals(proj.status)) {
                    bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_peizi_not_selected));
                    unselectedIds.add(String.valueOf(requirementId));
                }else{
                    bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_peizi_projlistcorprogressing_bluebg));
                    UtilMethod.addStatusTag(mContext, llTag, proj);
                    chosenIds.add(String.valueOf(proj.id));
                }
                tvProjValue.setText(proj.orderName);
                if(proj.topDisplayGroups != null && proj.topDisplayGroups.size() > 0) {
                    ArrayList<ColumnDisplayGroupEntity> topGroups = proj.topDisplayGroups;
                    for(int i=0; i<topGroups.size(); i++) {
                        View viewItem = View.inflate(mContext, R.layout.item_requirement_orderproj_top, null);
                        // With zero width and weight 1, each top group takes an equal share of the
                        // row; three groups each get a third.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        lp.gravity = Gravity.CENTER;
                        viewItem.setLayoutParams(lp);
                        TextView tvTop1 = (TextView) viewItem.findViewById(R.id.tvTopCol1);
                        TextView tvTop2 = (TextView) viewItem.findViewById(R.id.tvTopCol2);
                        TextView tvTop3 = (TextView) viewItem.findViewById(R.id.tvTopCol3);
                        RelativeLayout rlTop = (RelativeLayout) viewItem.findViewById(R.id.rlTop);
                        UtilMethod.bindThreeColumnTexts(tvTop1, tvTop2, tvTop3, topGroups.get(i));
                        llProjTop.addView(viewItem);
                    }
                }else{
                    // The top row is hidden when the plan has no top groups.
                    Util.setGone(llProjTop);
                }

                ArrayList<ColumnDisplayGroupEntity> bottomGroups = proj.bottomDisplayGroups;
                if(bottomGroups != null && bottomGroups.size() > 0) {
                    for(ColumnDisplayGroupEntity group : bottomGroups) {
                        View viewItem = View.inflate(mContext, R.layout.item_requirement_orderproj_bottom, null);
                        View vRect = viewItem.findViewById(R.id.vRectangle);
                        TextView tvKey = (TextView) viewItem.findViewById(R.id.tvKey);
                        TextView tvValue = (TextView) viewItem.findViewById(R.id.tvValue);
                        vRect.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_blue_little_rectangle));
                        tvKey.setText(group.col2);
                        // Both color fields must be strings Color.parseColor accepts, or it throws
                        // while the card is being built.
                        tvKey.setTextColor(Color.parseColor(group.col2Color));
                        tvValue.setText(group.col3);
                        tvValue.setTextColor(Color.parseColor(group.col3Color));
                        llBottomContainer.addView(viewItem);
                    }
                }

                llProjContainer.addView(view);

                // 查看资料清单
                tvCheckDetail.setText("查看资料清单");
                tvCheckDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SPFileListActivity.class);
                        // The file list screen receives this plan's id, not the requirement's id.
                        intent.putExtra("id", String.valueOf(proj.id));
                        startActivityForAnima(intent);
                    }
                });


                // Only status-"35" cards get a tap handler, so chosen plans cannot be deselected.
                if("35".equals(proj.status)) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps do nothing while maxSelectable is 0 or negative. Deselecting is
                            // always allowed, and adding is refused with a toast once the limit is
                            // reached.
                            if(maxSelectable > 0) {
                                if(selectedPlanIds.contains(proj.id)) {
                                    selectedPlanIds.remove(proj.id);
                                    bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_peizi_not_selected));
                                }else if(selectedPlanIds.size() >= maxSelectable) {
                                    toast("您最多能选择" + String.valueOf(maxSelectable) + "个方案");
                                }else {
                                    selectedPlanIds.add(proj.id);
                                    bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_peizi_select));
                                }

                                // Example with maxSelectable 2: after one pick the text reads "已选择
                                // 1个 方案, 还可选择 1个方案", and after two picks the second clause is
                                // dropped.
                                if(selectedPlanIds.size() > 0) {
                                    StringBuilder tips = new StringBuilder();
                                    tips.append("已选择 <font color='#f2a400'>" + selectedPlanIds.size() + "个</font> 方案");
                                    if(selectedPlanIds.size() < maxSelectable) {
                                        tips.append(", 还可选择 <font color='#f2a400'>" + String.valueOf(maxSelectable - selectedPlanIds.size()) + "个</font>方案");
                                    }
                                    tvSelectedProjNumber.setText(Html.fromHtml(tips.toString()));
                                }else{
                                    tvSelectedProjNumber.setText("请选择结构化融资方案");
                                }
                            }
                        }
                    });
                }
            }

            // The limit is set after the loop, so both counts are final. It is the number of
            // selectable plans, capped by what is left of three slots. With 4 selectable and 1
            // chosen it is min(4, 2) = 2; with 3 chosen it is 0.
            maxSelectable = Math.min(unselectedIds.size(), (3 - chosenIds.size()));
            if(maxSelectable == 0) {
                tvSelectedProjNumber.setText(Html.fromHtml("<font color='#f2a400'>已选的结构化融资方案</font>"));
            }else{
                if(chosenIds.size() == 0) {
                    tvSelectedProjNumber.setText("请选择结构化融资方案");
                }else {
                    String hasSelected = "已选择 <font color='#f2a400'>" + chosenIds.size() + "个</font> 方案";
                    // The remaining count shown here is min(orders, 3) minus chosen: with 5 orders
                    // and 1 chosen it shows 2.
                    String more = ", 还可选择 <font color='#f2a400'>" + String.valueOf(Math.min(orders.size(), 3) - chosenIds.size()) + "个</font>方案";
                    tvSelectedProjNumber.setText(Html.fromHtml(hasSelected + more));
                }
            }
        }

        // When nothing was loaded, maxSelectable keeps its default of 0. A negative value, from
        // more than three chosen plans, also hides the commit button.
        if(maxSelectable <= 0) {
            Util.setGone(rlCommit);
        }
    }

    /**
     * A modal loading dialog is shown first; postDialogUpdate is called in the success handler
     * before the result code is checked.
     */
    private void loadPlans() {
        Util.showLoadingDialog(SPSelectProjActivity.this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "gpzyGetPlanListByReqId.cmd");
        params.put("requirementId", requirementId);

        HttpApi.requestWithoutCache(params, new MySuccessListener<SPProjList>(params, SPProjList.class) {
            @Override
            public void handleResult(SPProjList response) {
                handleProjList(response);
            }

            public void handleProjList(SPProjList response) {
                Util.postDialogUpdate();
                // The screen is filled only when result is 1 and data is present; a successful
                // response with null data leaves it empty without a message.
                if(response.result == 1) {
                    if(response.data != null) {
                        projData = response.data;
                        fillData();
                    }
                }else{
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Precondition: onClick calls this only when selectedPlanIds is not empty, so the builder
     * always ends with a comma for the final trim to remove.
     */
    private void submitPlans() {
        Util.showLoadingDialog(SPSelectProjActivity.this, false);
        StringBuilder plansIds = new StringBuilder();
        // New picks come first in HashSet order, which is not specified, followed by the chosen
        // ids. With picks {7} and chosen ["3","5"], planId becomes "7,3,5".
        for(int id : selectedPlanIds) {
            plansIds.append(String.valueOf(id) + ",");
        }

        for(String id : chosenIds) {
            plansIds.append(id + ",");
        }
        String ids = plansIds.toString().substring(0, plansIds.length() - 1);
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "gpzySubmitReqPlan.cmd");
        params.put("requirementId", requirementId);
        params.put("planId", ids);
        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result response) {
                handleSubmitResult(response);
            }

            public void handleSubmitResult(Result response) {
                Util.postDialogUpdate();
                if(response.result == 1) {
                    // The subtitle shows the slots left after this submit: with maxSelectable 2
                    // and one pick it reads "你还可以选择 1 个方案", and with no slots left it is empty.
                    showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功", maxSelectable - selectedPlanIds.size() > 0 ? "你还可以选择 " + String.valueOf(maxSelectable - selectedPlanIds.size()) + " 个方案" : "", "查看项目", "返回首页", new DefaultAdapterPositiveNegativeMyDialog() {
                        @Override
                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                            dismissDialog(dialog);
                            startActivity(new Intent(mContext, MeMyBuyActivity.class)
                                    .putExtra("position", 2)
                            );
                            finish();

                            if (null != MeMyPublishActivity.instance) {
                                MeMyPublishActivity.instance.finish();
                            }
                        }

                        @Override
                        public void onNegativeAction(View v, MyDialogFragment dialog) {
                            dismissDialog(dialog);
                            MainTabActivity.getInstance().selectTab(0);
                            Intent intent = new Intent(mContext, MainTabActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                        }
                    });
                }else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void setListen() {
        Util.setOnClickListeners(this, rlCommit, llToRequirementDetail);
    }

    /**
     * Nothing is drawn when the response has no fundRequirement, including the plan cards, because
     * fillOrders runs only inside this check.
     */
    @Override
    protected void fillData() {
        fundRequirement = projData.fundRequirement;
        if(fundRequirement != null) {
            setHeaderBar(fundRequirement.listcoName + "融资项目");
            UtilMethod.clearLayouts(llTopContainer);
            // The top container is passed to clearLayouts before the requirement's display groups
            // are added to it.
            UtilMethod.addColumnGroups(mContext, llTopContainer, fundRequirement.displayGroups);
            tvOrderStatus.setText(fundRequirement.statusDescription);

            fillOrders();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // Opening the requirement detail needs a loaded fundRequirement. Before the list
            // arrives this tap is ignored, and the screen is told it came from the project list.
            case R.id.llToRequirementDetail:
                if(fundRequirement == null) {
                    break;
                }
                Intent intent = new Intent(mContext, MySPRequirementDetailActivity.class);
                intent.putExtra("id", String.valueOf(projData.fundRequirement.id));
                intent.putExtra("from", "projList");
                startActivityForAnima(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_stay);
                break;
            case R.id.rlCommit:
                // Submitting needs at least one new pick. Already chosen plans alone do not count,
                // because they are resent only alongside new picks.
                if(selectedPlanIds.size() == 0) {
                    toast("请至少选择一个方案");
                    break;
                }
                submitPlans();
                break;
            default:
                break;

        }
    }
}
