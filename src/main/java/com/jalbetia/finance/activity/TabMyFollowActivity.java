/*
 * Builds the "followed projects" tab as a ViewPager of three list fragments under a title
 * indicator. onCreate sets the layout and header before init. init finds the views, fills the
 * pager and registers a logout receiver, which onDestroy unregisters. Selecting the first two tabs
 * is reported as an analytics event, and onResume/onPause bracket the page for Umeng's
 * MobclickAgent.
 */
package com.jalbetia.finance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.DxzfFollowedListFragment;
import com.jalbetia.finance.fragment.bigdeal.MyFollowBigDealListFragment;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab-关注首页
 */

public class TabMyFollowActivity extends BaseActivity {

    private ViewPager viewPager;
    private SimpleViewPagerIndicator indicator;

    @Override
    protected void init() {
        setFlingFinishEnabled(false);//禁用右滑关闭
        indicator = (SimpleViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // setupTabs uses indicator and viewPager, so both must be found first.
        setupTabs();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.action.LOG_OUT");
        registerReceiver(logOutReceiver, filter);
    }

    private void setupTabs() {
        // The title order must match the fragment order below, because the indicator and the
        // adapter both receive these titles along with the pages in this sequence.
        String[] SIMPLE_TITLES = new String[]{"待发定增", "历史定增", "限售大宗交易"};
        indicator.setTitles(SIMPLE_TITLES);

        List<Fragment> fragments = new ArrayList<>();
        DxzfFollowedListFragment dxzfFollowedListFragment1;
        DxzfFollowedListFragment dxzfFollowedListFragment2;
        MyFollowBigDealListFragment myFollowBigDealListFragment;
        dxzfFollowedListFragment1 = DxzfFollowedListFragment.newInstance(1);
        // The two DxzfFollowedListFragment pages share one class and differ only in the argument
        // passed to newInstance.
        dxzfFollowedListFragment2 = DxzfFollowedListFragment.newInstance(2);
        myFollowBigDealListFragment = MyFollowBigDealListFragment.newInstance();
        fragments.add(dxzfFollowedListFragment1);
        fragments.add(dxzfFollowedListFragment2);
        fragments.add(myFollowBigDealListFragment);


        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragments, SIMPLE_TITLES);
        viewPager.setAdapter(adapter);
        indicator.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the first two tabs send tracking events; selecting the third sends none.
                if (position == 0) {
                    MobEvent.trackEventById(233);//埋点收集
                } else if (position == 1) {
                    MobEvent.trackEventById(234);//埋点收集
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    private BroadcastReceiver logOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only writes a log line; the tab keeps its pages after logout.
            if ("com.jalbetia.finance.intent.action.LOG_OUT".equals(intent.getAction())) {
                UtilLog.logChunked(TAG, "收到广播--用户退出登录--com.jalbetia.finance.intent.action.LOG_OUT");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_tab_follow, LAYOUT_TYPE_HEADER);
        setHeaderBar("关注的项目");
        init();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the time the page is in the
        // foreground, keyed by TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init; unregistering a receiver that was never registered
        // throws.
        unregisterReceiver(logOutReceiver);
        super.onDestroy();
    }


}
