package com.jalbetia.finance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import com.android.volley.VolleyError;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.tool.NewsListActivity;
import com.jalbetia.finance.model.homeindex.HomeListInfo;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.presenter.HomePresenter;
import com.jalbetia.finance.view.XScrollView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Home tab: the sections of homeIndex.cmd, each built by HomePresenter in its own container
 * (a missing section is left out), under a top bar that fades with the scroll. Reloaded on the
 * tab0 refresh.
 */
public class HomeActivity extends BaseActivity {

    /**
     * The latest scroll distance, recorded by HomePresenter's scroll listener.
     */
    public int scrollY;

    private HomePresenter presenter;
    private LinearLayout llContainer;
    private ImageView ivNews;
    private TextSwitcher tsNews;
    private XScrollView svHome;

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            request();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_home, LAYOUT_TYPE_NORMAL);
        init();
        initMainTab();
        registerReceiver(refreshReceiver, new IntentFilter("com.jalbetia.finance.intent.tab0.refresh"));
        request();
    }

    @Override
    protected void init() {
        LinearLayout llHeader = (LinearLayout) findViewById(R.id.llHeader);
        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        ivNews = (ImageView) findViewById(R.id.ivNews);
        tsNews = (TextSwitcher) findViewById(R.id.tsNews);
        ivNews.setTag("white");
        setClickListen(this, ivNews);
        // The news ticker and the sections scroll in svHome, under the header that follows it.
        svHome = (XScrollView) findViewById(R.id.svHome);
        View content = (View) llContainer.getParent();
        ((ViewGroup) content.getParent()).removeView(content);
        svHome.setView(content);
        // A pull past the header reloads the page; the header closes when the reply comes.
        svHome.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });

        presenter = new HomePresenter(mContext);
        presenter.initHeaderAnimators(llHeader);
        presenter.bindScrollListener(this, svHome, ivNews, llHeader);
    }

    @Override
    protected void request() {
        Map<String, String> params = new TreeMap<String, String>();
        params.put(HttpApi.commandKey, "homeIndex.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<HomeListInfo>(params, HomeListInfo.class) {
            @Override
            public void handleResult(HomeListInfo info) {
                svHome.refreshComplete();
                if (info.result == 1 && info.data != null) {
                    fillSections(info.data);
                } else {
                    toast(info.message);
                }
            }
        }, new MyDefaultErrorListener(mContext) {
            @Override
            public void onErrorResponse(VolleyError error) {
                svHome.refreshComplete();
                super.onErrorResponse(error);
            }
        });
    }

    private void fillSections(HomeListInfo.DataEntity data) {
        llContainer.removeAllViews();
        if (data.newsList != null && data.newsList.size() > 0) {
            presenter.bindNewsSwitcher(tsNews, new ArrayList<>(data.newsList));
            presenter.startNewsScroll();
        }
        if (data.serviceImageData != null)
            presenter.addFinanceServiceSection(addSection(), data.serviceImageData);
        if (data.statistics != null)
            presenter.addDealSection(addSection(), data.statistics);
        if (data.scoreTask != null)
            presenter.addScoreTaskSection(addSection(), data.scoreTask);
        if (data.setPersonalRecommend != null)
            presenter.addPersonalRecommendSection(addSection(), data.setPersonalRecommend);
        if (data.recommendDxzfNews != null)
            presenter.addRecommendDxzfSection(addSection(), data.recommendDxzfNews);
        if (data.featuredProject != null)
            presenter.addBestProjSection(addSection(), data.featuredProject);
        if (data.homeBigdeal != null)
            presenter.addBigDealSection(addSection(), data.homeBigdeal);
        if (data.recentCompletHistoryDxzfList != null)
            presenter.addLastedDzSection(addSection(), data.recentCompletHistoryDxzfList);
        if (data.themeCategory != null)
            presenter.addThemeCategorySection(addSection(), data.themeCategory);
        if (data.themelist != null)
            presenter.addThemeProjSections(addSection(), data.themelist);
        if (data.financeKnowledge != null)
            presenter.addFinanceWikiSection(addSection(), data.financeKnowledge);
    }

    private LinearLayout addSection() {
        LinearLayout section = new LinearLayout(mContext);
        section.setOrientation(LinearLayout.VERTICAL);
        llContainer.addView(section);
        return section;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivNews) {
            startActivityForAnima(new Intent(mContext, NewsListActivity.class), getParent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.startNewsScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stopNewsScroll();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
