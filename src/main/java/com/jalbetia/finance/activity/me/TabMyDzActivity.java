/*
 * Shows two list fragments as swipeable tabs in a ViewPager tied to a tab indicator, opening on
 * the tab given by the launching intent's "position" extra. onCreate sets the layout and header,
 * reads that extra, stores itself in the static instance field and then calls init, which finds
 * the views and builds the pager. Tab selections and page start and end are reported to analytics.
 * onDestroy clears the static reference only while it still points at this activity.
 */
package com.jalbetia.finance.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.DxzfBuyListFragment;
import com.jalbetia.finance.fragment.DxzfPublishedListFragment;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的定增
 * 我参与的定增
 */
public class TabMyDzActivity extends BaseActivity {
    /**
     * 当前的activity实例
     */
    public static TabMyDzActivity instance =null;

    private ViewPager viewPager;
    private SimpleViewPagerIndicator indicator;
    /**
     * Tab to open first. It is read from the intent in onCreate before init, because
     * setupViewPager needs it.
     */
    private int initialPosition;

    /**
     * 设置ViewPager的内容
     */
    private void setupViewPager() {
        //设置标题
        String[] titles={"发布的定增","参与的定增"};
        // The same titles array goes to the indicator and the adapter, and its order must match
        // the fragment list: index 0 is the published list and index 1 is the buy list.
        indicator.setTitles(titles);
        //设置fragment列表
        List<Fragment> fragments = new ArrayList<>();
        DxzfPublishedListFragment publishedListFragment=new DxzfPublishedListFragment();
        DxzfBuyListFragment buyListFragment=new DxzfBuyListFragment();
        fragments.add(publishedListFragment);
        fragments.add(buyListFragment);
        //设置adapter
        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragments,titles);
        viewPager.setAdapter(adapter);
        //把viewpager绑定到指示器上
        indicator.setupWithViewPager(viewPager);
        //MobEvent
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        //展示发布的定增
                        MobEvent.trackEventById(406);
                        break;
                    case 1:
                        //打开参与的定增
                        MobEvent.trackEventById(407);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A position of 2 or more is ignored and the pager stays on tab 0. Negative values are not
        // filtered here.
        if(initialPosition<fragments.size()){
            viewPager.setCurrentItem(initialPosition);
        }
    }

    @Override
    protected void init() {
        setFlingFinishEnabled(false);
        // This needs the layout set by setView in onCreate. Without it, the views would be null.
        indicator= (SimpleViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager=(ViewPager)findViewById(R.id.viewpager);
        setupViewPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //layout文件
        setView(R.layout.a_tab_follow, LAYOUT_TYPE_HEADER);
        setHeaderBar("定向增发");
        initialPosition=getIntent().getIntExtra("position",0);
        instance = this;
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //当前activity的名字
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //当前activity的名字
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // A newer instance may already have replaced the reference. The check stops this destroy
        // from clearing it.
        if(instance==this){
            instance=null;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
