/*
 * Hosts one preference-setting fragment in a frame container and closes when that fragment reports
 * that it is done. onCreate builds the fragment with a "from" argument of 2 and gives it a
 * completion listener that calls finish. It then commits a replace into the flInvestPrefer
 * container.
 */
package com.jalbetia.finance.activity.me;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.fragment.PreferInvestIndustryFragment;

public class MeNewInvestPreferenceActivity extends BaseActivity {

    FrameLayout container;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        setView(R.layout.a_invest_prefer, LAYOUT_TYPE_HEADER);
        setFlingFinishEnabled(false);
        setHeaderBar("投资偏好");
        container = (FrameLayout) findViewById(R.id.flInvestPrefer);

        fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("from", 2);
        PreferInvestIndustryFragment preferInvestIndustryFragment = PreferInvestIndustryFragment.newInstance(bundle);
        // finish runs only when the fragment calls onSetCompleted; this screen has no other
        // completion path of its own.
        preferInvestIndustryFragment.setCompletedListener(new PreferInvestIndustryFragment.OnAllSetCompletedListener() {
            @Override
            public void onSetCompleted() {
                finish();
            }
        });

        // replace removes any fragment already in the container before adding this one.
        fragmentTransaction.replace(R.id.flInvestPrefer, preferInvestIndustryFragment).commit();


    }



}
