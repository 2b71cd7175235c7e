/*
 * Shows the user's published requirements as three swipeable tabs, one list fragment per tab,
 * starting on the tab index given by the intent's "position" extra. onCreate sets the layout and
 * header, reads that extra, publishes the activity through the static instance field and calls
 * init. init finds the indicator and pager, builds the tabs and registers a broadcast receiver,
 * which onDestroy unregisters. Analytics records when the third tab is selected and tracks page
 * start and end in onResume and onPause.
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
import com.jalbetia.finance.fragment.DxzfPublishedListFragment;
import com.jalbetia.finance.fragment.fundservice.MeMyPeiziRequirementFragment;
import com.jalbetia.finance.fragment.stockpledge.SPRequirementListFragment;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的需求
 */
public class MeMyPublishActivity extends BaseActivity {
    /**
     * Requested tab index; must be read before init, because setupTabs consults it.
     */
    private int position;
    private SimpleViewPagerIndicator indicator;
    private ViewPager viewPager;
    /**
     * Static reference to the current screen; onDestroy nulls it only if no newer instance has
     * replaced it.
     */
    public static MeMyPublishActivity instance;
    /**
     * Receives the four actions registered in init; only the logout action is acted on, by writing
     * a log line.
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
        // The same titles array feeds the indicator and the adapter, so its order has to match
        // fragmentList.
        String[] titles = {"定向增发", "结构化融资","股票质押"};
        indicator.setTitles(titles);

        DxzfPublishedListFragment dxzfPublishedListFragment = new DxzfPublishedListFragment();
        MeMyPeiziRequirementFragment dzpzRequirementListFragment = new MeMyPeiziRequirementFragment();
        SPRequirementListFragment spRequirementListFragment=new SPRequirementListFragment();

        List<Fragment> fragmentList = new ArrayList<Fragment>();

        fragmentList.add(dxzfPublishedListFragment);
        fragmentList.add(dzpzRequirementListFragment);
        fragmentList.add(spRequirementListFragment);

        TabMyTransferFragmentAdapter fragmentAdapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(fragmentAdapter);
        // Called after the adapter is set so the indicator can read the pager's pages.
        indicator.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The third tab, index 2, is the only one whose selection is reported.
                if(position==2){
                    MobEvent.trackUmengEvent(mContext, "wdxqym_gpzy_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Indices at or beyond the fragment count are skipped; e.g. position 3 stays on the first
        // tab.
        if(position < fragmentList.size()){
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void init() {
        setFlingFinishEnabled(false);
        // Views are looked up here, before setupTabs uses them.
        indicator = (SimpleViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupTabs();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.finance.intent.action.CHANGE_FOLLOW");
        intentFilter.addAction("com.jalbetia.finance.intent.tab1.refresh");
        intentFilter.addAction("com.jalbetia.finance.intent.action.LOG_IN");
        intentFilter.addAction("com.jalbetia.finance.intent.action.LOG_OUT");
        // Matched by unregisterReceiver in onDestroy; a second init call would register it again.
        registerReceiver(logOutReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_tab_follow, LAYOUT_TYPE_HEADER);
        setHeaderBar("我的需求");
        position = getIntent().getIntExtra("position", 0);
        instance=this;
        init();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(logOutReceiver);
        // Only clears the static field when it still refers to this instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page session opened in onResume.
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
