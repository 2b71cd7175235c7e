/*
 * Shows the user's orders as three swipeable tabs, each backed by its own order-list fragment, and
 * opens on the tab index passed in the launching intent's "position" extra. onCreate publishes the
 * activity through the static instance field, reads the extra and then calls init. init looks up
 * the indicator and pager, builds the tabs, and registers a broadcast receiver that stays
 * registered until onDestroy. Analytics records when the third tab is selected, and
 * onResume/onPause open and close a page session.
 */
package com.jalbetia.finance.activity.me;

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
import com.jalbetia.finance.fragment.DxzfBuyListFragment;
import com.jalbetia.finance.fragment.fundservice.DzpzOrderListFragment;
import com.jalbetia.finance.fragment.stockpledge.SPOrderListFragment;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MeMyBuyActivity extends BaseActivity {
    /**
     * Tab index requested by the caller; read in onCreate before init so that setupTabs can use
     * it.
     */
    private int position;
    private SimpleViewPagerIndicator indicator;
    private ViewPager viewPager;
    /**
     * Static handle to the live screen; set in onCreate and cleared in onDestroy only while it
     * still points at this object.
     */
    public static MeMyBuyActivity instance;
    /**
     * Registered for four actions in init, but reacts only to the logout action, and then only by
     * logging it.
     */
    private BroadcastReceiver logOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.jalbetia.finance.intent.action.LOG_OUT".equals(action)) {//退出登录
                UtilLog.logChunked(TAG, "收到广播--用户退出登录--com.jalbetia.finance.intent.action.LOG_OUT");
            }
        }
    };

    private void setupTabs() {

        String[] titles = {"定向增发", "结构化融资","股票质押"};
        indicator.setTitles(titles);

        DxzfBuyListFragment dxzfBuyListFragment = new DxzfBuyListFragment();
        DzpzOrderListFragment dzpzOrderListFragment = new DzpzOrderListFragment();
        SPOrderListFragment spOrderListFragment=new SPOrderListFragment();

        // Fragment order must follow the titles array, since the adapter gets both and index i of
        // one labels index i of the other.
        List<Fragment> fragmentList = new ArrayList<Fragment>();

        fragmentList.add(dxzfBuyListFragment);
        fragmentList.add(dzpzOrderListFragment);
        fragmentList.add(spOrderListFragment);

        TabMyTransferFragmentAdapter fragmentAdapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(fragmentAdapter);
        // Bound after setAdapter so the indicator sees the pager's pages.
        indicator.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third tab, so only switching to it sends an event.
                if(2 == position){
                    MobEvent.trackUmengEvent(mContext, "wdddym_gpzy_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Out-of-range requests are ignored; e.g. position 5 with three fragments leaves the pager
        // on its first tab.
        if(position < fragmentList.size()){
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void init() {
        setFlingFinishEnabled(false);
        // Both views must be found before setupTabs, which dereferences them.
        indicator = (SimpleViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupTabs();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.finance.intent.action.CHANGE_FOLLOW");
        intentFilter.addAction("com.jalbetia.finance.intent.tab1.refresh");
        intentFilter.addAction("com.jalbetia.finance.intent.action.LOG_IN");
        intentFilter.addAction("com.jalbetia.finance.intent.action.LOG_OUT");
        // Paired with unregisterReceiver in onDestroy, so init must run only once per instance.
        registerReceiver(logOutReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance=this;
        setView(R.layout.a_tab_follow, LAYOUT_TYPE_HEADER);
        position = getIntent().getIntExtra("position", 0);

        setHeaderBar("我的订单");
        init();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(logOutReceiver);
        // Keeps a newer instance of this screen from being cleared when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page session that onResume opened under the same TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
