/*
 * Shows the invest-preference fragment under a header bar, with back navigation, fling-to-finish
 * and the back key all disabled, so the user cannot leave by going back.
 */
package com.jalbetia.finance.activity.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.fragment.InvestPreferFragment;

public class LoginInvestPreferActivity extends BaseActivity {
    FrameLayout investPreferFrame;
    private FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_invest_prefer, LAYOUT_TYPE_HEADER);
        hideBackNavigation();
        setFlingFinishEnabled(false);
        setHeaderBar("设置概念股");
        investPreferFrame = (FrameLayout) findViewById(R.id.flInvestPrefer);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.flInvestPrefer, InvestPreferFragment.newInstance()).commit();
    }

    /**
     * activity回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for the back key skips the superclass handling, so pressing back does
        // not close this screen; other keys are handled as usual.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
