/*
 * Shows a full-screen, two-page intro pager and sends the user onward once they leave it. onCreate
 * sets the layout, turns off fling-to-finish, finds the pager and the pass image, then initPages
 * builds the pages. The pages' start callback and a tap on the pass image both lead to enterApp,
 * which chooses the next screen from the login state and closes this one. The back key is not
 * passed on.
 */
package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.IntroductFragment;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MainIntroductActivity extends BaseActivity{

	ImageView passImage;
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setView(R.layout.a_introduct, LAYOUT_TYPE_NORMAL);
		setFlingFinishEnabled(false);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		viewPager = (ViewPager) findViewById(R.id.vpIntroduct);
		passImage = (ImageView) findViewById(R.id.ivPass);
		Util.setOnClickListeners(this, new View[]{passImage});
		initPages();
	}

	private void initPages() {
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		// Pages are indexed 0 and 1 through the "index" argument. Each page gets the same
		// listener, so whichever page raises onStartApp leaves the intro the same way.
		for (int i = 0; i < 2; i++) {
			IntroductFragment fragment = new IntroductFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("index", i);
			fragment.setArguments(bundle);
			fragmentList.add(fragment);
			fragment.setStartAppListener(new IntroductFragment.OnStartAppListener() {
                @Override
                public void onStartApp() {
                    enterApp();
                }
            });
		}

		TabMyTransferFragmentAdapter pagerAdapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragmentList, null);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Has three outcomes. Logged in with interests submitted opens the main tab screen with no
	 * transition. Logged in without them opens the investment-preference screen with the animated
	 * start. Not logged in opens the pre-registration screen with no transition. Every branch
	 * finishes this activity, so going back from the next screen does not return to the intro.
	 */
	private void enterApp() {
        if (RoadShowApp.isLoggedIn()) {
            if (RoadShowApp.getInstance().isInterestingSubmitted()) {
                Intent intent1 = new Intent();
                intent1.setClass(mContext, MainTabActivity.class);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                finish();
            } else {
                startActivityForAnima(new Intent(mContext, LoginInvestPreferActivity.class));
                this.finish();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, MainPreRegistAndWeiChatLoginActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ivPass:
            // The pass image records two events and then takes the same route as finishing the
            // pages.
            MobEvent.trackEventById(137);
			MobEvent.trackUmengEvent(mContext, "homepage_msty_click");
			enterApp();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键效果关闭
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back alone returns false without calling super; every other key still goes to the
			// base class.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
