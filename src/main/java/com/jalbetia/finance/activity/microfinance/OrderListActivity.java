/*
 * Shows two list fragments in a ViewPager under a tab indicator, one per tab title, and opens on
 * the tab given by the "position" extra. The static currentInstance exposes the live screen to
 * other code; onCreate sets it and onDestroy clears it. A broadcast receiver registered in init is
 * unregistered in onDestroy. Page views are reported to Umeng between onResume and onPause.
 */
package com.jalbetia.finance.activity.microfinance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.MicroFinanceListFragment;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的订单列表页面
 */
public class OrderListActivity extends BaseActivity{
    /**
     * Points at the most recently created instance; cleared when that instance is destroyed.
     */
    public static OrderListActivity currentInstance;

    private ViewPager viewPager;
    private SimpleViewPagerIndicator indicator;
    private int initialPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentInstance = this;
        setView(R.layout.a_tab_follow, LAYOUT_TYPE_HEADER);
        // Defaults to 0, the first tab, when the extra is missing.
        initialPosition = getIntent().getIntExtra("position",0);
        setHeaderBar("极速结构化融资");
        init();
    }

    @Override
    protected void init() {
        setFlingFinishEnabled(false);
        indicator = (SimpleViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupTabs();
        IntentFilter intentFilter = new IntentFilter();
        registerReceiver(logoutReceiver, intentFilter);
    }

    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jalbetia.finance.intent.action.LOG_OUT".equals(intent.getAction())) {

            }
        }
    };
    private void setupTabs() {
        String[] titles = {"定增项目", "二级市场项目"};
        indicator.setTitles(titles);

        // Titles and fragments share one order, so tab i shows the fragment built with
        // newInstance(i + 1).
        List<Fragment> fragments = new ArrayList<>();
        MicroFinanceListFragment dzFragment = MicroFinanceListFragment.newInstance(1);
        MicroFinanceListFragment ejFragment = MicroFinanceListFragment.newInstance(2);
        fragments.add(dzFragment);
        fragments.add(ejFragment);

        TabMyTransferFragmentAdapter adapter =
                new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(adapter);

        indicator.setupWithViewPager(viewPager);
        // Selecting a page reports one event id for the first tab and another for any other tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MobEvent.trackEventById(272);
                } else {
                    MobEvent.trackEventById(274);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only positions below the fragment count are applied; a larger value leaves the pager on
        // its first page.
        if (initialPosition < fragments.size()) {
            viewPager.setCurrentItem(initialPosition);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in init.
        unregisterReceiver(logoutReceiver);
        // The static is cleared only if it still points here, so destroying an older instance
        // after a newer one was created keeps the newer reference.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported on pause and page start on resume, so each visible period is
        // tracked as one page view under TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

}
