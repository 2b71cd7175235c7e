/*
 * Shows the agency list for one fund requirement. onCreate reads the requirement id and requests
 * its detail once. A successful reply replaces the header title when the requirement has a
 * non-empty title, then calls fillData. fillData places a FundServiceAgencyListFragment built from
 * the detail into the flAgencyList frame.
 */
package com.jalbetia.finance.activity.fundservice;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.fragment.fundservice.FundServiceAgencyListFragment;
import com.jalbetia.finance.model.fundservice.RequirementDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.util.HashMap;

public class RequirementWaitDetailActivity extends BaseActivity {

    @Bind(R.id.flAgencyList) FrameLayout flAgencyList;
    private String requirementId;
    /**
     * Null until the detail request succeeds; the fragment receives it as its "detail" argument.
     */
    private RequirementDetail.DataEntity detail;
    private FragmentManager fragmentManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_requirement_wait, LAYOUT_TYPE_HEADER);
        setHeaderBar("结构化融资通道项目");
        ButterKnife.bind(this);

        loadIntentExtras();
        initViews();
        setListen();
        loadRequirementDetail();
    }

    @Override protected void setListen() {

    }

    @Override protected void fillData() {
        showAgencyList();
    }

    private void initViews() {

    }

    private void loadIntentExtras() {
        requirementId = getIntent().getStringExtra("id");
    }

    /**
     * Only result 1 with data leads to the fragment. Other results show the server message, and
     * the screen keeps its default title and an empty frame.
     */
    private void loadRequirementDetail() {
        Util.showLoadingDialog(this, false);
        HashMap<String, String> p = new HashMap<>();
        p.put(HttpApi.commandKey, "fundRequirementInfo.cmd");
        p.put("id", requirementId);
        HttpApi.requestWithoutCache(p, new MySuccessListener(p, RequirementDetail.class) {
            @Override public void handleResult(Object response) {
                onResponse((RequirementDetail) response);
            }

            public void onResponse(RequirementDetail response) {
                Util.postDialogUpdate();
                if (response.result == 1) {
                    if (response.data != null) {
                        detail = response.data;
                        if (detail != null && detail.fundRequirement != null) {
                            if (!UtilString.isEmpty(detail.fundRequirement.title)) {
                                setHeaderBar(detail.fundRequirement.title);
                            }
                        }
                        fillData();
                    }
                } else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void showAgencyList() {
        fragmentManager = getSupportFragmentManager();
        Bundle b = new Bundle();
        b.putSerializable("detail", detail);
        b.putInt("type", 1);
        // The fragment gets the whole detail as a Serializable plus type 1. replace swaps out any
        // fragment already in the frame. commitAllowingStateLoss lets the commit go through even
        // when the reply arrives after the activity has saved its state, but the change may then
        // be lost on restore.
        FundServiceAgencyListFragment f = FundServiceAgencyListFragment.newInstance(b);
        fragmentManager.beginTransaction().replace(R.id.flAgencyList, f).commitAllowingStateLoss();
    }
}
