/*
 * Confirmation screen shown after a funding requirement has been posted. It reads a serialized
 * requirement entity from the intent bundle and fills the subtitle with the agency count and the
 * rate range and tip. It then sizes the partner image to the screen width and loads it. One button
 * returns to the first tab of the main screen; the other, when the entity carries a
 * fundRequirement, opens that requirement's detail screen and closes this one.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.fundservice.PzRequirementDetailActivity;
import com.jalbetia.finance.model.FundRequirementPost;
import com.jalbetia.finance.model.fundservice.FundRequirementEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.Util;

public class DxzfPeiziPublishedActivity extends BaseActivity {
    @Bind(R.id.tvSubTitle)
    TextView tvSubTitle;
    @Bind(R.id.ivAgencyList)
    ImageView ivAgencyList;
    @Bind(R.id.tvBackToHome)
    TextView tvBackToHome;
    @Bind(R.id.tvCheckProj)
    TextView tvCheckProj;
    @Bind(R.id.tvMinFrontRate)
    TextView tvMinFrontRate;
    @Bind(R.id.tvMaxFrontRate)
    TextView tvMaxFrontRate;
    @Bind(R.id.tvRateTip)
    TextView tvRateTip;

    private FundRequirementPost.DataEntity requirement;


    /**
     * Expects a bundle under "fundRequirement" holding the entity under the same key. Without the
     * bundle nothing is filled in and requirement stays null.
     */
    private void loadRequirement(){
        Bundle bundle = getIntent().getBundleExtra("fundRequirement");
        if (bundle != null) {
            requirement = (FundRequirementPost.DataEntity) bundle.getSerializable("fundRequirement");
            showRequirement(requirement);
        }
    }
    private void showRequirement(FundRequirementPost.DataEntity entity){
        // Html.fromHtml lets the agency count inside the sentence render in its own color.
        tvSubTitle.setText(Html.fromHtml("审核通过后将向<font color='#fe8d3a'>" + entity.countAgencyUser + "家</font>机构优先推送"));
        tvMinFrontRate.setText(entity.minRate);
        tvMaxFrontRate.setText(entity.maxRate);
        tvRateTip.setText(entity.rateTip);

        // scale the partner image to the screen width, keeping its aspect ratio
        int screenWidth = Util.getScreenWidth(mContext);
        int imageHeight = 0;
        // Keeps the image's aspect ratio. For example, a 1080-wide screen and a 750x500 image give
        // 1080 * 500 / 750 = 720. A width of 0 skips the division and leaves the height at 0.
        if (requirement.partnerImageUrlWidth > 0){
            imageHeight = screenWidth * requirement.partnerImageUrlHeight / requirement.partnerImageUrlWidth;
        }

        // With a height of 0 the view keeps its layout's own size; the image is still loaded
        // below.
        if (imageHeight != 0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            ivAgencyList.setLayoutParams(params);
        }

        HttpApi.loadImageWithDefault(ivAgencyList, requirement.partnerImageUrl, 0);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvBackToHome:
                // Selects tab 0 on the existing main screen before bringing it forward, then
                // finishes this screen and plays the slide-out animation.
                MainTabActivity.getInstance().selectTab(0);
                startActivity(new Intent(mContext, MainTabActivity.class));
                finish();
                overridePendingTransition(R.anim.steady, R.anim.push_right_out);
                break;
            case R.id.tvCheckProj:
                FundRequirementEntity fundRequirement = requirement.fundRequirement;
                if (fundRequirement != null){
                    Intent intent_track =  new Intent(mContext, PzRequirementDetailActivity.class);
                    intent_track.putExtra("id", String.valueOf(fundRequirement.id));
                    intent_track.putExtra("status", fundRequirement.status);
                    // A requirementType of "3" titles the detail screen with name; any other type
                    // uses listcoName.
                    intent_track.putExtra("title", fundRequirement.requirementType.equals("3") ? fundRequirement.name : fundRequirement.listcoName);
                    startActivity(intent_track);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_peizipublish_success, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        // Runs after bind because showRequirement writes into the bound views.
        loadRequirement();
        Util.setOnClickListeners(this, tvBackToHome, tvCheckProj);
    }
}
