/*
 * Builds a tabbed news screen whose tabs come from the server rather than from fixed data.
 * onCreate inflates the layout, wires the views in init, hides the tab strip and calls
 * loadNewsTabs. That request asks for the "newsTabList.cmd" command without cache; a reply with
 * data goes to setupTabs, while an empty reply or a network error shows the no-network view.
 * setupTabs fills the shared tabTitles and tabItems fields, builds one fragment per tab and binds
 * them to the pager. The page-change listener later reads tabTitles to clear badges, bold the
 * chosen tab and send tracking events.
 */
package com.jalbetia.finance.activity.tool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseTabsActivity;
import com.jalbetia.finance.activity.home.NewsSearchActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.HLMainFragment;
import com.jalbetia.finance.fragment.NewsListFragment;
import com.jalbetia.finance.model.NewsTab;
import com.jalbetia.finance.model.NewsTabItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsListActivity extends BaseTabsActivity {
    /**
     * Stays hidden from onCreate until setupTabs has real titles to show.
     */
    private SimpleViewPagerIndicator tabIndicator;
    private ViewPager viewPager;
    private LinearLayout searchLayout;
    private LinearLayout searchBarLayout;

    /**
     * Indexed the same way as tabItems and the pager's fragments; stays null until the first
     * successful load.
     */
    String[] tabTitles;
    ArrayList<NewsTabItem> tabItems;

    private void setupTabs(NewsTab newsTabs) {
        // Callers check only that newsTabs.data is non-null, so a missing or empty list is handled
        // here and no tabs are built.
        if (newsTabs.data.newsTabList == null || newsTabs.data.newsTabList.size() <= 0) {
            showNoNetView();
            return;
        }

        // The runtime list must really be an ArrayList, or this cast throws ClassCastException.
        tabItems = (ArrayList<NewsTabItem>) newsTabs.data.newsTabList;

        tabTitles = new String[tabItems.size()];
        for (int i = 0; i < tabItems.size(); i++) {
            // A tab with an empty name leaves a null in its slot, which is why onPageSelected
            // checks for null titles.
            if (!UtilString.isEmpty(tabItems.get(i).tabName)) {
                tabTitles[i] = tabItems.get(i).tabName;
            }
        }

        tabIndicator.setTitles(tabTitles);

        Util.setVisible(tabIndicator);

        // 默认高亮设置
        if (!UtilString.isEmpty(UtilVars.tabBadgeFlags)) {
            // tabBadgeFlags is a comma-separated flag list by tab position. For example, "0,1,0" puts
            // a dot on tab 1 only.
            String[] badgeFlags = UtilVars.tabBadgeFlags.split(",");
            if (badgeFlags != null && badgeFlags.length > 0) {
                for (int i = 0; i < badgeFlags.length; i++) {
                    // Only the exact string "1" turns on a badge; any other value, including one
                    // with spaces, leaves that position unmarked.
                    if (badgeFlags[i].equals("1")) {
                        tabIndicator.setBadgeVisible(true, i);
                    }
                }
            }
        }

        List<Fragment> tabFragment = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            // Position 0 always gets HLMainFragment, whatever type the server sends for it. Every
            // other position gets a NewsListFragment keyed by its own type, so the fragment list
            // stays the same length as tabTitles.
            if (i == 0) {
                tabFragment.add(HLMainFragment.newInstance());
            } else {
                tabFragment.add(NewsListFragment.newInstance(tabItems.get(i).type));
            }
        }

        // Fragments and titles are passed as parallel lists, so position i in the pager shows
        // fragment i under title i.
        TabMyTransferFragmentAdapter tabFragmentAdapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), tabFragment, tabTitles);

        viewPager.setAdapter(tabFragmentAdapter);
        tabIndicator.setupWithViewPager(viewPager);

        // 默认第一个tab字体加粗
        tabIndicator.setTvBold(0);
    }

    private void loadNewsTabs() {
        showLoading(true);
        // The request is a plain map whose only entry is the command name under
        // HttpApi.commandKey.
        HashMap mapParams = new HashMap<>();
        mapParams.put(HttpApi.commandKey, "newsTabList.cmd");
        HttpApi.requestWithoutCache(mapParams, new MySuccessListener(mapParams, NewsTab.class) {
            public void onResponse(NewsTab response) {
                NewsListActivity.this.showLoading(false);
                // A reply without a data object is treated the same as a failed request.
                if (response != null && response.data != null) {
                    NewsListActivity.this.setupTabs(response);
                } else {
                    NewsListActivity.this.showNoNetView();
                }
            }

            @Override
            public void handleResult(Object o) {
                // Forwards the untyped result to the typed onResponse, which depends on the
                // listener having been built with NewsTab.class.
                onResponse((NewsTab) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path shows the no-network view. Tapping it reaches onClick's no_net
                // case, which retries loadNewsTabs.
                NewsListActivity.this.showNoNetView();
            }
        });
    }

    @Override
    protected void init() {
        setFlingFinishEnabled(false);
        tabIndicator = (SimpleViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // ViewPager keeps up to three pages on each side of the current one alive, so nearby tabs
        // are not rebuilt when the user switches between them.
        viewPager.setOffscreenPageLimit(3);
        searchLayout = (LinearLayout) findViewById(R.id.llTopSearch);
        searchBarLayout = (LinearLayout) findViewById(R.id.llTopSearchBar);
        // A tap on the search area is routed to this activity's onClick.
        searchLayout.setOnClickListener(this);

        // tab字体加粗
        tabIndicator.setStyleNew(true);
        tabIndicator.setTextHasBackground(true);
        tabIndicator.setTvBold(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening a tab clears its badge, so a badge set from tabBadgeFlags lasts only
                // until the user first visits that tab.
                tabIndicator.setBadgeVisible(false, position);

                tabIndicator.setTvBold(position);
                // Guards against a selection before tabs load, an index past the titles, and null
                // titles from empty tab names.
                if (tabTitles != null && tabTitles.length > 0 && position < tabTitles.length
                        && tabTitles[position] != null){
                    // Titles are matched exactly. Each listed title sends one Umeng event and one
                    // MobEvent id; any other title sends nothing.
                    switch (tabTitles[position]){
                        case "行业动态":
                            MobEvent.trackUmengEvent(mContext,"zxfxym_hydt_zxmc_click");
                            MobEvent.trackEvent(null, 51);
                            break;
                        case "专题研究":
                            MobEvent.trackUmengEvent(mContext,"zxfxym_ztyj_click");
                            MobEvent.trackEvent(null, 53);
                            break;
                        case "个股精析":
                            MobEvent.trackUmengEvent(mContext,"zxfxym_ggjx_click");
                            MobEvent.trackEvent(null, 55);
                            break;
                        case "精品推荐":
                            MobEvent.trackUmengEvent(mContext,"zxfxym_jptj_click");
                            MobEvent.trackEvent(null, 84);
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the two ids below are handled here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.no_net:
                loadNewsTabs();
                break;
            case R.id.llTopSearch:
                MobEvent.trackEventById(228);
                startActivityForAnima(new Intent(mContext, NewsSearchActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up its views with findViewById.
        setView(R.layout.a_news_list, LAYOUT_TYPE_NORMAL);
        initNoNetView();

        init();
        initMainTab();
        // The tab strip stays hidden until setupTabs has titles, so an empty strip is never shown
        // while loading.
        Util.setGone(tabIndicator);

        // The request starts only after the views and listeners exist, because its callback writes
        // into them.
        loadNewsTabs();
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
        // Ends the page view started in onResume under the same TAG, so each visible stretch is
        // counted once.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
