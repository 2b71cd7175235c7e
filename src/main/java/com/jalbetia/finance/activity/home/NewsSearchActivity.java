/*
 * Runs the news search screen, and showOnly switches it among a history panel, a swipe-to-refresh
 * result list and an empty-state panel. onCreate loads the comma-joined keyword history from
 * shared preferences into one adapter, which also lists hot news fetched from the server. A search
 * from the keyboard or from a tapped history row moves the keyword to the head of the history,
 * stores it and requests the first page. Scrolling to the last result requests nextPageNo until
 * the server returns -1.
 */
package com.jalbetia.finance.activity.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.NewsSearchAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.news.HotNews;
import com.jalbetia.finance.model.news.HotNewsItem;
import com.jalbetia.finance.model.news.NewsSearch;
import com.jalbetia.finance.model.news.NewsSearchItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @desc 资讯搜索
 */

public class NewsSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.ivNoData)
    ImageView ivNoData;
    @Bind(R.id.tvNoData)
    TextView tvNoData;
    @Bind(R.id.tvNodataTipFirstLine)
    TextView tvNodataTipFirstLine;
    @Bind(R.id.tvNodataTipSecondLine)
    TextView tvNodataTipSecondLine;
    @Bind(R.id.llNoData)
    LinearLayout llNoData;
    @Bind(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @Bind(R.id.rlLayout)
    SwipeRefreshLayout rlLayout;
    @Bind(R.id.rvHistorySearch)
    RecyclerView rvHistorySearch;
    @Bind(R.id.rlSearchHistory)
    RelativeLayout rlSearchHistory;
    /**
     * Not bound by ButterKnife: initViews looks it up by id, and that must happen before setListen
     * registers the click listener on it.
     */
    TextView tvSearchCancel;
    private AutoCompleteTextView searchBar;//可弹出自动完成的文本输入框控件

    private String keyword;//搜索关键字
    /**
     * Past keywords, newest first while insertAtTop is true; the shared adapter shows these rows
     * ahead of the hot news rows.
     */
    private ArrayList<String> historyList;
    private LinearLayoutManager historyLayoutManager;
    LinearLayoutManager resultLayoutManager;
    NewsSearchAdapter historyAdapter;
    NewsSearchAdapter searchAdapter;
    InterfaceOnItemClickListener itemClickListener;


    private UtilSP sp;
    private SharedPreferences prefs;
    /**
     * Comma-joined form of historyList with a comma after every entry, so [b, a] is stored as
     * "b,a,".
     */
    private String historyText;

    /**
     * Assigned only in initData, always to 1, so keyboard and history searches always request the
     * first page.
     */
    private int currentPage;
    /**
     * Page number from the last successful search; -1 marks the final page.
     */
    private int nextPageNo;
    /**
     * Blocks a second next-page request while one is in flight; the success and error callbacks
     * both reset it.
     */
    private boolean loadingNextPage;

    int lastVisibleItem;
    /**
     * Created as an ArrayList in initData, which keeps the casts to ArrayList<HotNewsItem> valid.
     */
    private List<HotNewsItem> hotNewsItems;
    private ArrayList<NewsSearchItem> resultList;

    /**
     * The IME action and single-line settings make the keyboard offer a search key, which
     * onEditorAction handles.
     */
    private void initViews() {
        showOnly(rlSearchHistory);

        searchBar = (AutoCompleteTextView) findViewById(R.id.tvauto_searchbar_code);
        searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBar.setSingleLine(true);
        tvSearchCancel = (TextView) findViewById(R.id.tv_searchbar_cancel);
        tvNoData.setText("很抱歉，暂无该资讯相关信息");
    }

    //初始化数据
    private void initData() {
        hotNewsItems = new ArrayList<>();
        currentPage = 1;

        sp = new UtilSP(mContext);
        // The file name and the "sp_news_search" key must match what
        // saveHistoryToPrefs writes through UtilSP, or saved history is not read back.
        prefs = getSharedPreferences("sp_news_searchfilter", MODE_PRIVATE);


        // historyList must exist before loadSavedHistory appends to it.
        historyList = new ArrayList<>();
        resultList = new ArrayList<>();

        loadSavedHistory();

        historyLayoutManager = new LinearLayoutManager(this);
        historyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultLayoutManager = new LinearLayoutManager(this);
        resultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The history adapter gets both the keywords and the hot news list, which loadHotNews
        // fills later.
        historyAdapter = new NewsSearchAdapter(mContext, historyList, (ArrayList<HotNewsItem>) hotNewsItems);
        rvHistorySearch.setLayoutManager(historyLayoutManager);
        rvHistorySearch.setAdapter(historyAdapter);

        if (historyList.size() > 0)
            showOnly(rlSearchHistory);
    }

    /**
     * Must run after initViews and initData, because it registers listeners on tvSearchCancel,
     * searchBar and historyAdapter, which those methods create.
     */
    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, tvSearchCancel);

        rlLayout.setOnRefreshListener(this);
        rlLayout.setColorSchemeResources(R.color.c_base_theme_blue);

        itemClickListener = new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // View type 1 marks a history keyword row; any other type is treated as a hot news
                // row that comes after all history rows.
                int itemViewType = historyAdapter.getItemViewType(position);
                if (itemViewType == 1) {
                    if (historyList != null && historyList.size() > 0) {
                        String item = historyList.get(position);
                        searchBar.setText(item);
                        showOnly(rlLayout);
                        // Saving first moves the keyword to the head of historyList, then the
                        // request is sent.
                        saveSearchHistory(item);
                        keyword = item;
                        searchNews(currentPage);
                    }
                } else {
                    // Hot news rows follow the history rows, so with 3 history entries a tap on
                    // position 5 opens hot news item 2. Positions outside the hot news list are
                    // ignored.
                    int hotNewsIndex = position - historyList.size();

                    if (hotNewsIndex >= 0 && hotNewsIndex < hotNewsItems.size()) {
                        HotNewsItem item = hotNewsItems.get(hotNewsIndex);
                        // Records a tracking event, then opens the item's url with a "news"
                        // remark.
                        MobEvent.trackEventById(229);
                        HashMap<String, String> mapStatic = new HashMap<String, String>();
                        mapStatic.put("remark_string", "news");
                        IntentUtil.openUrl(mContext, item.url, "", getSupportFragmentManager(), mapStatic);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The position is used directly as a history index.
                String searchItem = historyList.get(position);
                removeSearchHistory(searchItem);
            }
        };
        historyAdapter.setOnItemClickListener(itemClickListener);

        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and blank input starts nothing. Returning
                // false leaves the action unconsumed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH://搜索
                        String inputString = searchBar.getText().toString();
                        if (!UtilString.isEmpty(inputString)) {
                            showOnly(rlLayout);
                            saveSearchHistory(inputString);
                            keyword = inputString;
                            searchNews(currentPage);
                        }
                        break;
                }
                return false;
            }
        });

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当前屏幕所看到的子项 item的最后一个item的位置
                    if (lastVisibleItem + 1 == searchAdapter.getItemCount()) {
                        // Reached when scrolling stops with the last row visible. The check
                        // nextPageNo > 0 already excludes -1. loadingNextPage is set before the
                        // request so that repeated idle events don't request the same page twice.
                        if (nextPageNo != -1 && nextPageNo > 0 && !loadingNextPage) {
                            loadingNextPage = true;
                            searchNews(nextPageNo);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见item的位置
                lastVisibleItem = resultLayoutManager.findLastVisibleItemPosition();
            }
        };

        rvSearchResult.addOnScrollListener(scrollListener);

        searchBar.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box returns to the history panel; other text changes don't start a
                // search.
                String keyword = searchBar.getText().toString();
                if (UtilString.isEmpty(keyword)) {
                    showOnly(rlSearchHistory);
                }
            }
        });
    }

    //搜索资讯
    private void searchNews(int pageNo) {
        // Shows the result panel at once, then requests pageNo for the current keyword with
        // UtilVars.pageSize rows; the TreeMap keeps the parameters in key order.
        showOnly(rlLayout);
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "newsSearch.cmd");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("keywords", keyword);

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, NewsSearch.class) {
            @Override
            public void handleResult(Object response) {
                // The untyped callback casts the response and forwards it to the typed overload
                // below.
                handleResult((NewsSearch) response);
            }

            public void handleResult(NewsSearch search) {
                // The spinner and paging guard are reset first, so they clear even when the
                // response has no data.
                rlLayout.setRefreshing(false);
                loadingNextPage = false;
                if (search != null && search.data != null && search.data.listData != null) {
                    nextPageNo = search.data.nextPageNo;
                    // A first page replaces earlier results, which covers both a new keyword and a
                    // pull-to-refresh; later pages are appended.
                    if (search.data.currentPageNo == 1) {
                        resultList.clear();
                    }
                    resultList.addAll(search.data.listData);

                    // When no further page exists, the last row is flagged isLast. For example,
                    // pages of 10 and 4 rows followed by nextPageNo -1 flag the 14th item.
                    if (nextPageNo == -1) {
                        if (resultList != null && resultList.size() > 0)
                            resultList.get(resultList.size() - 1).isLast = true;
                    }

                    // The result adapter is created on the first response that has data and is
                    // wired to open a tapped result's url; later responses only notify it.
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    } else {
                        searchAdapter = new NewsSearchAdapter(mContext, resultList);
                        searchAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (position >= 0 && position < resultList.size()) {
                                    NewsSearchItem item = resultList.get(position);

                                    HashMap<String, String> mapStatic = new HashMap<String, String>();
                                    mapStatic.put("remark_string", "news");
                                    IntentUtil.openUrl(mContext, item.url, "", getSupportFragmentManager(), mapStatic);
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                        resultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvSearchResult.setLayoutManager(resultLayoutManager);
                        rvSearchResult.setAdapter(searchAdapter);
                    }
                }
                // The panel is chosen from the accumulated list, so a response without data shows
                // the empty panel only if nothing was loaded before.
                if (resultList.size() == 0) {
                    showOnly(llNoData);
                } else {
                    showOnly(rlLayout);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only resets the spinner and paging guard and prints the error; the
                // screen keeps what it showed.
                rlLayout.setRefreshing(false);
                loadingNextPage = false;
                if (error != null) {
                    error.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides all three panels and then shows the given view, so exactly one panel is visible when
     * the view is one of them.
     */
    private void showOnly(View view) {
        Util.setGone(llNoData, rlSearchHistory, rlLayout);
        Util.setVisible(view);
    }

    /**
     * Removes the first matching keyword, rebuilds and stores the string from the entries that
     * remain, and refreshes the rows.
     */
    private void removeSearchHistory(String searchItem) {
        Iterator<String> itrs = historyList.iterator();
        while (itrs.hasNext()) {
            String next = itrs.next().toString();
            if (UtilString.isEqual(next, searchItem)) {
                itrs.remove();
                break;
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (Iterator<String> itrs1 = historyList.iterator(); itrs1.hasNext(); ) {
            stringBuilder.append(itrs1.next().toString() + ",");
        }
        historyText = stringBuilder.toString();

        saveHistoryToPrefs(historyText);
        refreshHistoryView();
    }

    /**
     * When true, new keywords go to index 0 and overflow drops the last entry; when false, they
     * are appended and the first entry is dropped.
     */
    private boolean insertAtTop = true;

    /**
     * A repeated keyword is moved instead of duplicated: with [a, b, c], searching "b" removes b
     * and reinserts it at 0, giving [b, a, c]. Once the list passes ten entries, one entry is
     * dropped from the far end. The list is then joined again and stored.
     */
    private void saveSearchHistory(String searchKey) {
        boolean contains = false;
        if (historyList != null && historyList.size() > 0) {
            Iterator<String> itrs = historyList.iterator();
            while (itrs.hasNext()) {
                String next = itrs.next().toString();
                if (UtilString.isEqual(next, searchKey)) {
                    itrs.remove();
                    historyList.add(insertAtTop ? 0 : historyList.size(), searchKey);
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                historyList.add(insertAtTop ? 0 : historyList.size(), searchKey);
            }
            if (historyList.size() > 10) {
                historyList.remove(insertAtTop ? historyList.size() - 1 : 0);
            }
        } else {
            historyList.add(searchKey);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Iterator<String> itrs = historyList.iterator(); itrs.hasNext(); ) {
            stringBuilder.append(itrs.next().toString() + ",");
        }
        historyText = stringBuilder.toString();

        saveHistoryToPrefs(historyText);
        refreshHistoryView();
    }

    /**
     * On result 1, the existing list is cleared and refilled instead of replaced, so it stays the
     * object given to historyAdapter, which is then notified.
     */
    private void loadHotNews() {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "hotNews.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, HotNews.class) {
            @Override
            public void handleResult(Object response) {
                handleResult((HotNews) response);
            }

            public void handleResult(HotNews news) {
                if (news.result == 1) {
                    hotNewsItems.clear();
                    hotNewsItems.addAll(news.data);
                    historyAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    error.printStackTrace();
                }
                // Unlike searchNews, a failure here also shows a toast to the user.
                toast("网络异常，请稍后再试!");
            }
        });
    }

    private void saveHistoryToPrefs(String historyString) {
        sp.putString("sp_news_searchfilter", "sp_news_search", historyString);
    }

    /**
     * Reads the same file and key that saveHistoryToPrefs writes, and falls back to a default when
     * nothing has been saved.
     */
    private void loadSavedHistory() {
        historyText = prefs.getString("sp_news_search", "");
        parseHistory();
    }

    /**
     * Splits on the same comma used when joining, and appends the parts to historyList without
     * clearing it first.
     */
    private void parseHistory() {
        //item之间的分隔符
        String itemSeparator = ",";
        historyList.addAll(UtilMethod.splitNonEmpty(historyText, itemSeparator));
    }

    /**
     * Creates and attaches the adapter when none exists and the list has entries; otherwise it
     * notifies the existing adapter.
     */
    private void refreshHistoryView() {
        if (historyList != null && historyList.size() > 0) {
            if (historyAdapter == null) {
                historyAdapter = new NewsSearchAdapter(mContext, historyList, (ArrayList<HotNewsItem>) hotNewsItems);
                rvHistorySearch.setLayoutManager(historyLayoutManager);
                rvHistorySearch.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataSetChanged();
            }
        } else {
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_searchbar_cancel:
                exit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind searches it, and initViews must run
        // before initData and setListen. loadHotNews comes last because its callback notifies
        // historyAdapter.
        super.onCreate(savedInstanceState);
        setView(R.layout.a_news_search, LAYOUT_TYPE_HEADER_SEARCH);
        ButterKnife.bind(this);
        initViews();
        initData();
        setListen();
        loadHotNews();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 for the current keyword, which clears and replaces the
        // results.
        searchNews(1);
    }
}
