package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.os.Bundle;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.fragment.RegisterNewFragment;
import com.jalbetia.finance.util.IntentUtil;

/**
 * Registration with mobile, password, SMS code and invitation code, held by RegisterNewFragment.
 * Closing it finishes this screen; a done registration goes on as a login does: to the main tabs,
 * or to the interest setup when none was submitted yet.
 */
public class MainRegisteValidateActivity extends BaseActivity implements RegisterNewFragment.OnRegisteDoneListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_main_registe_validate, LAYOUT_TYPE_NORMAL);
        setFlingFinishEnabled(false);
        RegisterNewFragment registerFragment = RegisterNewFragment.newInstance();
        registerFragment.setOnRegisteDoneListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.flRegister, registerFragment).commit();
    }

    @Override
    public void onClosed() {
        finish();
        overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
    }

    @Override
    public void onOffsetComputed(int offset, int loadingOffset) {
        if (mApp.isInterestingSubmitted()) {
            startActivity(new Intent(mContext, MainTabActivity.class));
        } else {
            IntentUtil.openLoginInvestPrefer(mContext);
        }
        finish();
    }
}
