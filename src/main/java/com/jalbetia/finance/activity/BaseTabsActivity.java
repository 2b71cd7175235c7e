package com.jalbetia.finance.activity;

import android.view.View;
import android.view.ViewStub;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.Util;

/**
 * Base of the screens whose tabs load from the server: a loading dialog while they load, and a
 * no-network view (inflated from its stub the first time) whose tap comes to onClick.
 */
public abstract class BaseTabsActivity extends BaseActivity {

    private ViewStub noNetStub;
    protected View noNetView;

    protected void initNoNetView() {
        noNetStub = (ViewStub) findViewById(R.id.view_stub_no_net);
    }

    protected void showNoNetView() {
        showLoading(false);
        if (noNetView == null) {
            noNetView = noNetStub.inflate();
            noNetView.setOnClickListener(this);
        }
        Util.setVisible(noNetView);
    }

    protected void showLoading(boolean shown) {
        if (shown) {
            Util.setGone(noNetView);
            Util.showLoadingDialog(this, false);
        } else {
            Util.postDialogUpdate();
        }
    }
}
