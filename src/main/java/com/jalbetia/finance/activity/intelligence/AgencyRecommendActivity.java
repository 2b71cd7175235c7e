/*
 * Shows the recommended-agency screen as two swipeable tabs, each holding an
 * AgencyRecommendFragment built for the same stock code and quote time. onCreate reads the
 * starting tab index from the launching Intent before calling init. init then reads the code and
 * quote time, finds the views and builds the tabs. The back icon closes the screen, and
 * onResume/onPause bracket the page for MobclickAgent analytics.
 */
package com.jalbetia.finance.activity.intelligence;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.intelligence.AgencyRecommendFragment;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//推荐机构界面
public class AgencyRecommendActivity extends BaseActivity {

    private SimpleViewPagerIndicator pageIndicator;
    private ViewPager viewPager;
    private ImageView backButton;

    /**
     * Copied from the launching Intent in init and handed unchanged to both fragments; they stay
     * null if the extras are absent.
     */
    private String code;
    private String quoteTime;
    /**
     * Tab to open first. onCreate sets it from the "position" extra, defaulting to 0, before
     * setupTabs reads it.
     */
    private int position = 0;

    @Override
    protected void init() {
        setFlingFinishEnabled(false);


        Intent intent = getIntent();
        if (intent != null) {
            code = intent.getStringExtra("code");
            quoteTime = intent.getStringExtra("quoteTime");
        }
        pageIndicator = (SimpleViewPagerIndicator) this.findViewById(R.id.viewPagerIndicator);
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        backButton = (ImageView) findViewById(R.id.ivBack);

        // Must run after code and quoteTime are read, because each fragment receives them at
        // creation and does not see later changes.
        setupTabs();

        setClickListen(this, backButton); // 绑定点击事件

    }

    /**
     * 设置tabs
     */
    private void setupTabs() {
        String[] tabItems = {"公募证券期货", "其它机构"};
        pageIndicator.setTitles(tabItems);
        List<Fragment> fragments = new ArrayList<>();
        // Fragment order must match tabItems: index 0 gets type 1 under the first title, and index
        // 1 gets type 2 under the second.
        Fragment publicFundFragment = AgencyRecommendFragment.newInstance(1, code, quoteTime);
        Fragment otherAgencyFragment = AgencyRecommendFragment.newInstance(2, code, quoteTime);
        fragments.add(publicFundFragment);
        fragments.add(otherAgencyFragment);
        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(),
                fragments, tabItems);
        viewPager.setAdapter(adapter);
        // Links the indicator only after the adapter is set, so it can draw one title per page.
        pageIndicator.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Bounds check against the two pages. For example, position 1 opens the second tab, while
        // 2 or more leaves the pager on its default first page.
        if (position < fragments.size()) {
            viewPager.setCurrentItem(position);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                exit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_tab_follow_withnewback, LAYOUT_TYPE_NORMAL);
        // Read before init() because setupTabs uses it at the end to choose the starting page.
        position = getIntent().getIntExtra("position", 0);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page started in onResume, so each visible stretch is tracked as one
        // MobclickAgent page view.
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
    }
}
