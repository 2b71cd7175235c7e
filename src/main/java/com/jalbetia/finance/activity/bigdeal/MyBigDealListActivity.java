/*
 * Shows two tabs in a ViewPager, each holding a MyBigDealListFragment created with type 1 or 2,
 * with tab titles drawn by a SimpleViewPagerIndicator. onCreate stores the instance, builds the
 * header layout, reads the optional "position" extra, and then calls init, which finds the
 * indicator and pager and hands off to initTabs. initTabs wires the adapter, the indicator and a
 * page listener that reports a tracking event for each selected page, and it moves to the starting
 * page last. onResume and onPause bracket analytics page timing under TAG.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.bigdeal.MyBigDealListFragment;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyBigDealListActivity extends BaseActivity {

  /**
   * Holds the most recently created instance until it is destroyed. It is assigned in onCreate
   * before any view setup.
   */
  public static MyBigDealListActivity instance;
  /**
   * Starting tab index taken from the "position" extra, with 0 as the default. It must be read
   * before init runs, because initTabs uses it.
   */
  private int position;
  private SimpleViewPagerIndicator indicator;
  private ViewPager viewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    instance = this;
    setView(R.layout.a_tab_follow, LAYOUT_TYPE_HEADER);
    position = getIntent().getIntExtra("position", 0);
    setHeaderBar("限售大宗交易");
    init();
  }

  @Override
  protected void onPause() {
    super.onPause();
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

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the static only when it still points at this activity, so a newer instance stored
    // before this one is destroyed keeps its reference.
    if (instance == this) {
      instance = null;
    }
  }

  @Override
  protected void init() {
    setFlingFinishEnabled(false);
    indicator = (SimpleViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    initTabs();
  }

  private void initTabs() {
    List<Fragment> fragments = new ArrayList<>();
    String[] titles = new String[]{"发布的项目", "购买的项目"};
    indicator.setTitles(titles);
    MyBigDealListFragment publishedListFragment = MyBigDealListFragment.newInstance(1);
    MyBigDealListFragment boughtListFragment = MyBigDealListFragment.newInstance(2);
    fragments.add(publishedListFragment);
    fragments.add(boughtListFragment);
    TabMyTransferFragmentAdapter tabAdapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(),
        fragments, titles);
    viewPager.setAdapter(tabAdapter);
    indicator.setupWithViewPager(viewPager);
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Page 0 reports one event id and every other index reports the other; the adapter only
        // ever holds pages 0 and 1.
        if (position == 0) {
          MobEvent.trackEvent(null, 284);
        } else {
          MobEvent.trackEvent(null, 285);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    // Ignores an out-of-range start index: position 2 with two fragments leaves the pager on page
    // 0. The listener is registered first, so moving to page 1 here also reports that page's
    // event, while staying on page 0 reports nothing.
    if (position < fragments.size()) {
      viewPager.setCurrentItem(position);
    }
  }
}
