/*
 * Shows a funding requirement either as an agency-list screen or as a published screen, picked by
 * the "type" argument. onCreateView inflates the layout and binds the views. initFromArguments
 * then reads "type" and "detail" and shows one block or the other, filling the type 1 block
 * through showDetail. bindClickListeners wires only that mode's controls, and onClick routes taps
 * to the requirement detail screen or back to the main tabs. The context, pageType and
 * requirementDetail fields are set during view creation and read by the later steps.
 */
package com.jalbetia.finance.fragment.fundservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.fundservice.PzRequirementDetailActivity;
import com.jalbetia.finance.fragment.BaseFragment;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.fundservice.FundRequirementEntity;
import com.jalbetia.finance.model.fundservice.RequirementDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.ViewUtil;

import java.util.ArrayList;

public class FundServiceAgencyListFragment extends BaseFragment implements View.OnClickListener {
    private Context context;
    /**
     * Set only from the "detail" argument; stays null when there are no arguments or the type is
     * neither 1 nor 2, which the tvCheckProj handler checks for.
     */
    private RequirementDetail.DataEntity requirementDetail;

    @Bind(R.id.tvSubTitle)
    TextView tvSubTitle;
    @Bind(R.id.tvMinFrontRate)
    TextView tvMinFrontRate;
    @Bind(R.id.tvMaxFrontRate)
    TextView tvMaxFrontRate;
    @Bind(R.id.tvCheckProj)
    TextView tvCheckProj;

    @Bind(R.id.ivAgencyList)
    ImageView ivAgencyList;

    @Bind(R.id.llPublishedContainer)
    LinearLayout llPublishedContainer;
    @Bind(R.id.llPublishedBottom)
    LinearLayout llPublishedBottom;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.ivArrowDetail)
    ImageView ivArrowDetail;

    @Bind(R.id.tvAgencyListPush)
    TextView tvAgencyListPush;
    @Bind(R.id.llAgencyListContainer)
    LinearLayout llAgencyListContainer;
    @Bind(R.id.tvBackToHome)
    TextView tvBackToHome;
    @Bind(R.id.llToRequirementDetail)
    LinearLayout llToRequirementDetail;
    @Bind(R.id.llTopContainer)
    LinearLayout llTopContainer;

    /** 页面类型，1-机构列表，2-已发布 **/
    private int pageType;

    /**
     * Callers supply an int under "type" and a serializable RequirementDetail.DataEntity under
     * "detail"; these are read when the view is created, not here.
     */
    public static FundServiceAgencyListFragment newInstance(Bundle args) {
        FundServiceAgencyListFragment f = new FundServiceAgencyListFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Must run after ButterKnife.bind, since it toggles the bound containers. For type 1 with a
     * null detail nothing is toggled or filled, and the layout's own visibility stands; type 2
     * stores the detail but never calls showDetail.
     */
    private void initFromArguments() {
        Bundle args = getArguments();
        if (args != null) {
            pageType = args.getInt("type");

            if (pageType == 1) {
                requirementDetail = (RequirementDetail.DataEntity) args.getSerializable("detail");

                if (requirementDetail != null) {
                    Util.setVisible(new View[]{llAgencyListContainer});
                    Util.setGone(llPublishedContainer, llPublishedBottom);

                    showDetail();
                }
            } else if (pageType == 2) {
                requirementDetail = (RequirementDetail.DataEntity) args.getSerializable("detail");
                Util.setVisible(new View[]{llPublishedContainer, llPublishedBottom});
                Util.setGone(llAgencyListContainer);
            }
        }
    }

    private void bindClickListeners() {
        // Depends on pageType having been read, so it runs after initFromArguments; each mode
        // wires only its own controls, and any other type wires none.
        if (pageType == 1) {
            Util.setOnClickListeners(this, new View[]{llToRequirementDetail});
        } else if (pageType == 2) {
            Util.setOnClickListeners(this, tvBackToHome, tvCheckProj);
        }
    }

    /** 展示详情 **/
    private void showDetail() {
        // Html.fromHtml renders the agency count in an orange font span inside the sentence.
        tvAgencyListPush.setText(Html.fromHtml("已向<font color='#fe8d3a'>" + requirementDetail.countAgencyUser + "家</font>机构优先推送"));
        tvMinFrontRate.setText(requirementDetail.minRate);
        tvMaxFrontRate.setText(requirementDetail.maxRate);

        // The image fills the screen width and keeps the source aspect ratio: a 1080 px screen and
        // a 750×300 image give 1080*300/750 = 432 px. Multiplying before dividing keeps integer
        // precision. A width of zero or less leaves the height at 0, and the layout's own size is
        // kept.
        int partnerImageWidth = Util.getScreenWidth(context), partnerImageHeight = 0;
        if (requirementDetail.partnerImageUrlWidth > 0) {
            partnerImageHeight = partnerImageWidth * requirementDetail.partnerImageUrlHeight / requirementDetail.partnerImageUrlWidth;
        }
        if (partnerImageHeight != 0) {
            LinearLayout.LayoutParams paramsRmImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, partnerImageHeight);
            ivAgencyList.setLayoutParams(paramsRmImage);
        }

        HttpApi.loadImageWithDefault(ivAgencyList, requirementDetail.partnerImageUrl, 0);

        tvOrderStatus.setText(requirementDetail.fundRequirement.statusName);

        // 加载顶部需求详情容器中的数据
        UtilMethod.clearLayouts(new LinearLayout[]{llTopContainer});
        ArrayList<ColumnDisplayGroupEntity> displayGroupEntities = (ArrayList<ColumnDisplayGroupEntity>) requirementDetail.fundRequirement.displayGroups;
        // A null or empty group list leaves the top container empty after the clear above.
        if (displayGroupEntities != null && displayGroupEntities.size() > 0) {
            for (int i = 0; i < displayGroupEntities.size(); i++) {
                ColumnDisplayGroupEntity groupEntity = displayGroupEntities.get(i);
                View itemView = View.inflate(context, R.layout.item_requirement_orderproj_top, null);
                // Width 0 with weight 1 gives every group an equal share of the row, so three
                // groups each take a third.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                TextView tvCol1 = (TextView) itemView.findViewById(R.id.tvTopCol1),
                        tvCol2 = (TextView) itemView.findViewById(R.id.tvTopCol2),
                        tvCol3 = (TextView) itemView.findViewById(R.id.tvTopCol3);
                RelativeLayout rlTopContainer = (RelativeLayout) itemView.findViewById(R.id.rlTop);
                UtilMethod.bindThreeColumnTexts(tvCol1, tvCol2, tvCol3, groupEntity);

                // Dividers go only between groups: n groups add n-1 one-pixel lines, each pushed
                // down 20 dp from the top.
                if (i > 0) {
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                    lineParams.setMargins(0, Util.dp2px(20.0F), 0, 0);
                    llTopContainer.addView(ViewUtil.createDivider(context), lineParams);
                }

                llTopContainer.addView(itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The whole fundRequirement is sent in a nested Bundle under "detail", and the intent
            // is marked from=agencyList.
            case R.id.llToRequirementDetail:
                Intent intent = new Intent(context, PzRequirementDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("detail", requirementDetail.fundRequirement);
                intent.putExtra("detail", b);
                intent.putExtra("from", "agencyList");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_stay);
                break;
            case R.id.tvBackToHome:
                // Bound only for type 2, as on the published screen: tab 0 is selected on the
                // existing MainTabActivity before it is started, so home opens on that tab.
                MainTabActivity.getInstance().selectTab(0);
                startActivity(new Intent(context, MainTabActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.steady, R.anim.push_right_out);
                break;
            case R.id.tvCheckProj:
                // Opens the requirement's own detail and finishes, so Back does not return here.
                if (requirementDetail != null && requirementDetail.fundRequirement != null) {
                    FundRequirementEntity fundRequirement = requirementDetail.fundRequirement;
                    Intent projIntent = new Intent(context, PzRequirementDetailActivity.class);
                    // The id is sent as a string, while status keeps its own type.
                    projIntent.putExtra("id", String.valueOf(fundRequirement.id));
                    projIntent.putExtra("status", fundRequirement.status);
                    // Requirement type "3" titles the screen with name, and any other type with
                    // listcoName; calling equals on the constant also copes with a null type.
                    projIntent.putExtra("title", "3".equals(fundRequirement.requirementType) ? fundRequirement.name : fundRequirement.listcoName);
                    startActivity(projIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured before binding, because showDetail and the click handlers build views and
        // intents from it.
        this.context = getActivity();
        View rootView = LayoutInflater.from(context).inflate(R.layout.f_agency_list, container, false);
        ButterKnife.bind(this, rootView);

        // Order matters: views are bound before initFromArguments toggles them, and pageType is
        // set before bindClickListeners reads it.
        initFromArguments();
        bindClickListeners();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view fields once the view hierarchy is destroyed, since the fragment
        // itself can outlive its views.
        ButterKnife.unbind(this);
    }
}
