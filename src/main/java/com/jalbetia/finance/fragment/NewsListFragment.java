/*
 * Shows a paged list of news or message items, with banners, in a RecyclerView, loading pages from
 * the server through pull-to-refresh and scroll-to-end paging. onCreateView binds the views,
 * setupViews builds the list state and first adapter, and loadPage(1) sends a request. Its success
 * callback stores the response, and showNewsList either replaces the list (page 1, with a new
 * adapter) or appends to it. The fragment owns newsItems and hands it to each adapter, while
 * nextPageNo and the loading flag decide when the scroll listener asks for another page. On
 * failure a no-network view can replace the list and retries page 1 when tapped.
 */
package com.jalbetia.finance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.NewsListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.ListBanner;
import com.jalbetia.finance.model.NewsList;
import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.intercept.InterceptSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Stores the type under "newsType", which setupViews reads and loadPage sends; e.g.
     * newInstance(2) requests newsList.cmd with newsType "2".
     */
    public static NewsListFragment newInstance(int newsType) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt("newsType", newsType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the bundle carries a non-empty "messageType", loadPage sends that value and the
     * bundle's command instead of newsList.cmd; a bundle without "newsType" leaves newsType at
     * Bundle.getInt's default of 0.
     */
    public static NewsListFragment newInstanceWithArguments(Bundle args) {
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.tvNoData)
    TextView tvNoData;
    @Bind(R.id.recycler_view)
    RecyclerView recycleView;
    @Bind(R.id.refresh_layout)
    InterceptSwipeRefreshLayout refreshLayout;
    @Bind(R.id.view_stub_no_net)
    LinearLayout viewStubNoNet;

    /**
     * Last parsed response; showNewsList reads its data after each successful request.
     */
    private NewsList newsList;
    /**
     * Page to request next, copied from each response; it stays -1 until a page arrives, and the
     * scroll listener only loads more while it is positive.
     */
    private int nextPageNo = -1;

    NewsListAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * One list shared with every adapter instance, so clearing or appending here changes what the
     * adapter shows once notifyDataSetChanged or setAdapter runs.
     */
    private ArrayList<NewsListItem> newsItems;
    private ArrayList<ListBanner> banners;
    private Context context;
    private View contentView;

    private int newsType;

    /**
     * Must run after ButterKnife.bind, since it configures the bound refresh layout and recycler
     * view; the first adapter gets empty item and banner lists until page 1 arrives.
     */
    private void setupViews() {
        // getArguments must not be null here, so the fragment has to be created through one of the
        // factory methods.
        newsType = getArguments().getInt("newsType");
        context = getActivity();
        newsItems = new ArrayList<NewsListItem>();
        banners = new ArrayList<ListBanner>();
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewsListAdapter(this.getActivity(), newsItems,
                banners);
        recycleView.setAdapter(adapter);
        setupListeners();
    }

    /**
     * Sends two analytics events for each known news type; types other than 0 to 3 send nothing.
     */
    private void trackNewsClick(String name) {
        switch (newsType) {
            case 0:
                MobEvent.trackUmengEvent(context, "zxfxym_hydt_zxmc_click");
                MobEvent.trackEventWithValue(null, name, 52);
                break;
            case 1:
                MobEvent.trackUmengEvent(context, "zxfxym_ztyj_zxmc_click");
                MobEvent.trackEventWithValue(null, name, 54);
                break;
            case 2:
                MobEvent.trackUmengEvent(context, "zxfxym_ggjx_zxmc_click");
                MobEvent.trackEventWithValue(null, name, 56);
                break;
            case 3:
                MobEvent.trackUmengEvent(context, "zxfxym_jptj_zxmc_click");
                MobEvent.trackEventWithValue(null, name, 85);
                break;
        }
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter positions count banner rows first, so subtracting the banner count gives
                // the index into newsItems; e.g. with 1 banner, position 3 opens newsItems.get(2),
                // and a tap on the banner (realPos -1) is ignored here.
                int realPos = position - adapter.getBannerCount();
                if (realPos >= 0 && realPos < newsItems.size()) {
                    NewsListItem item = newsItems.get(realPos);

                    trackNewsClick(item.title);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("remark_string", "news");
                    map.put("from", "news");

                    IntentUtil.openUrl(context,
                            item.url,
                            "",
                            getFragmentManager(), map);
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        });

        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only when scrolling stops with the last adapter row visible, no
                // request pending and a positive next page; e.g. 20 rows, lastVisiblePosition 19
                // and nextPageNo 2 request page 2.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE)
                        && (lastVisiblePosition + 1 == adapter.getItemCount()  // 最后一条
                        && !loading && nextPageNo != -1 && nextPageNo > 0)) {

                    loadPage(nextPageNo);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Recorded on every scroll because onScrollStateChanged gets no position of its
                // own.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };

        // setupListeners runs again whenever page 1 replaces the adapter, so the previous scroll
        // listener is removed to keep only one pager attached.
        if (scrollListener != null) {
            recycleView.removeOnScrollListener(scrollListener);
        }
        scrollListener = listener;
        recycleView.addOnScrollListener(listener);
    }

    private RecyclerView.OnScrollListener scrollListener;
    private int lastVisiblePosition;
    /**
     * Set before each request and cleared in both callbacks, so scroll events cannot start a
     * second page load while one is pending.
     */
    boolean loading = false;

    private void loadPage(int pageNo) {
        // Only a full reload shows the refresh spinner; later pages load without it.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }

        loading = true;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(UtilVars.pageSize));

        // A non-empty "messageType" argument switches the request to the command taken from the
        // arguments; otherwise the news list for newsType is requested.
        if (getArguments() != null && !UtilString.isEmpty(getArguments().getString("messageType"))) {
            String cmd = getArguments().getString(HttpApi.commandKey);
            String messageType = getArguments().getString("messageType");
            params.put(HttpApi.commandKey, cmd);
            params.put("messageType", messageType);
        } else {
            params.put("newsType", String.valueOf(newsType));
            params.put(HttpApi.commandKey, "newsList.cmd");
        }

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, NewsList.class) {
            public void onNewsListResponse(NewsList result) {
                refreshLayout.setRefreshing(false);
                newsList = result;
                // A result of 1 marks success; any other value shows the server's message and
                // leaves the list unchanged, and a null response only stops the spinner and clears
                // loading.
                if (newsList != null && result.result == 1) {
                    showNewsList();
                } else if (newsList != null) {
                    Util.showToast(context, newsList.message);
                }

                loading = false;
            }

            @Override
            public void handleResult(Object response) {
                onNewsListResponse((NewsList) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    error.printStackTrace();
                }
                refreshLayout.setRefreshing(false);

                // With no connection and nothing listed, the no-network view replaces the list and
                // retries on tap; otherwise a toast reports the error, but only while the
                // no-network view is GONE.
                if (!Util.isNetConn(context) && newsItems.size() == 0) {
                    viewStubNoNet.setVisibility(View.VISIBLE);
                    viewStubNoNet.setOnClickListener(NewsListFragment.this);
                } else if (viewStubNoNet.getVisibility() == View.GONE)  //加载出错
                {
                    Util.showToast(context, "网络异常，请稍后再试!");
                }
                loading = false;
            }
        });

    }

    /**
     * Hides the no-network view, then reads messageList when the "from" argument equals "message"
     * and newsList otherwise.
     */
    private void showNewsList() {
        viewStubNoNet.setVisibility(View.GONE);
        if (newsList != null && newsList.data != null) {
            if (getArguments() != null && UtilString.isEqual(getArguments().getString("from"), "message")) {
                if (newsList.data.messageList != null) {
                    nextPageNo = newsList.data.nextPageNo;
                    tvNoData.setVisibility(View.GONE);
                    // Page 1 replaces the contents and builds a new adapter with the response's
                    // banners, re-registering the listeners; later pages append to the shared list
                    // and refresh the existing adapter.
                    if (newsList.data.currentPageNo == 1) {
                        newsItems.clear();
                        newsItems.addAll(newsList.data.messageList);
                        adapter = new NewsListAdapter(context, newsItems, newsList.data.bannerList);
                        setupListeners();
                        recycleView.setAdapter(adapter);
                    } else {
                        newsItems.addAll(newsList.data.messageList);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (newsList.data.newsList != null) {
                    nextPageNo = newsList.data.nextPageNo;
                    tvNoData.setVisibility(View.GONE);
                    if (newsList.data.currentPageNo == 1) {
                        newsItems.clear();
                        newsItems.addAll(newsList.data.newsList);
                        adapter = new NewsListAdapter(context, newsItems, newsList.data.bannerList);
                        setupListeners();
                        recycleView.setAdapter(adapter);
                    }
                    else {
                        newsItems.addAll(newsList.data.newsList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        else {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无资讯");
        }

        // Also covers a page-1 response with an empty list, so the empty text shows whenever
        // nothing is listed.
        if (newsItems.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无资讯");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the no-network view reloads from page 1.
            case R.id.view_stub_no_net: //刷新
                loadPage(1);
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.f_newslist, container, false);
        ButterKnife.bind(this, contentView);
        setupViews();

        // The first page is requested as soon as the view is created.
        loadPage(1);

        return contentView;
    }

    @Override
    public void onRefresh() {
        // A pull restarts at page 1, and the current items are replaced once the response arrives.
        refreshLayout.setRefreshing(true);

        loadPage(1);
    }
}
