/*
 * Shows a paged list of past deals for the code passed in the "code" extra, with pull-to-refresh,
 * load-more at the bottom, and empty and no-network views. loadDeals sends one request with the
 * sinceDate cursor. showDeals appends the returned items to dealItems, advances the cursor and
 * toggles the empty view. onRefresh resets the cursor and flags, and the scroll listener calls
 * loadDeals again when the list stops at its last row. requestSeq lets only the newest request's
 * callbacks change state.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.BDDealLastedAdapter;
import com.jalbetia.finance.model.bigdeal.BDLastedDeal;
import com.jalbetia.finance.model.bigdeal.BigDealLastDealItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class BDDealLastListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rvList)
    RecyclerView rvList;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.vStubNoNet)
    View viewStubNoNet;

    @Bind(R.id.vNoData)
    View vNoData;

    @Bind(R.id.ivNoData)
    ImageView ivNoData;

    @Bind(R.id.tvNoData)
    TextView tvNoData;

    @Bind(R.id.tvNodataTipFirstLine)
    TextView tvNodataTipFirstLine;

    private int pageNo = -1;

    /**
     * Set when the server reports failure or the request errors; it blocks load-more until
     * onRefresh clears it.
     */
    private boolean noMoreData = false;

    /**
     * True from onRefresh until its response arrives; it tells showDeals to replace the list
     * instead of appending to it.
     */
    private boolean isRefreshing = false;

    /**
     * Counts requests; each callback compares its captured number with this value to ignore
     * responses from superseded requests.
     */
    private int requestSeq = 0;

    private String maxDateCursor = "";
    /**
     * Paging cursor sent as sinceDate: an empty value asks for the first page, and each successful
     * response replaces it with data.sinceDate.
     */
    private String sinceDateCursor = "";

    private String listCode;

    private ArrayList<BigDealLastDealItem> dealItems;

    BDDealLastedAdapter adapter;


    private void loadDeals() {

        isLoading = true;
        // Example: a load-more takes seq 3, then a refresh takes seq 4; when the response for 3
        // arrives, 3 != 4, so it is dropped and only the refresh fills the list.
        final int seq = ++requestSeq;

        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "queryBigdealHistoryTradeList.cmd");
        params.put("maxDate", "");
        params.put("sinceDate", sinceDateCursor);
        params.put("listcode", listCode);

        HttpApi.requestWithoutCache(params, new MySuccessListener<BDLastedDeal>(params, BDLastedDeal.class) {
                    @Override
                    public void handleResult(BDLastedDeal result) {
                        // A stale response returns before touching any flag, so isLoading is left
                        // for the newer request to clear.
                        if (seq != requestSeq) {
                            return;
                        }

                        refreshLayout.setRefreshing(false);

                        // Any result code other than 1 shows the server message and sets
                        // noMoreData, so scrolling stops requesting until a refresh.
                        if (result.result == 1) {

                            showDeals(result);
                        } else {
                            Util.showToast(mContext, result.message);
                            noMoreData = true;
                        }

                        isLoading = false;
                        isRefreshing = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (seq != requestSeq) {
                            return;
                        }

                        refreshLayout.setRefreshing(false);
                        isLoading = false;
                        isRefreshing = false;
                        noMoreData = true;

                        // The no-network view appears only when the device is offline and nothing
                        // is listed; otherwise a toast is shown, unless that view is already
                        // visible.
                        if (error != null) {
                            error.printStackTrace();
                            if (!Util.isNetConn(mContext)
                                    && dealItems.size() == 0) {
                                viewStubNoNet.setVisibility(View.VISIBLE);
                            } else if (viewStubNoNet.getVisibility() == View.GONE) {
                                Util.showToast(mContext, "网络异常，请稍后再试!");
                            }
                        }
                    }
                }
        );
    }

    private void showDeals(BDLastedDeal result) {
        // Any successful response hides the no-network view, even one that carries no list.
        viewStubNoNet.setVisibility(View.GONE);

        if (result != null
                && result.data != null
                && result.data.list != null) {

            Util.setVisible(refreshLayout);

            // The next load-more continues from the date returned here.
            sinceDateCursor = result.data.sinceDate;

            // Old rows are cleared only when the new page arrives, so the previous list stays on
            // screen while a refresh is running.
            if (isRefreshing) {
                dealItems.clear();
            }
            dealItems.addAll(result.data.list);
            adapter.updatePresenterData();
            adapter.notifyDataSetChanged();

        }

        // Runs after every successful response. Example: a refresh that returns an empty list
        // leaves dealItems at size 0, so the no-data image and text replace the list.
        if (dealItems.size() == 0) {
            vNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无相关内容");

            Util.setGone(refreshLayout);
            Util.setGone(tvNodataTipFirstLine);
            ivNoData.setImageResource(R.mipmap.image_no_relative_order);
        } else {
            Util.setGone(vNoData);
        }

    }

    @Override
    protected void init() {
        super.init();
        // listCode and dealItems must be set here, before onCreate calls loadDeals, which sends
        // listCode and adds to dealItems.
        listCode = getIntent().getStringExtra("code");
        dealItems = new ArrayList<>();

        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        adapter = new BDDealLastedAdapter(mContext, dealItems);
        rvList.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.vStubNoNet:

                onRefresh();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_bddeallast, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);

        setNewHeaderBarStyle();
        setHeaderBar("历史交易数据");

        // init runs after binding because it configures refreshLayout and rvList, and it must come
        // before loadDeals.
        init();

        loadDeals();

        setListen();
    }

    @Override
    public void onRefresh() {
        // Cursors are reset to empty so the request fetches the first page again; isRefreshing
        // makes showDeals replace the rows rather than append.
        isRefreshing = true;
        noMoreData = false;
        sinceDateCursor = "";
        maxDateCursor = "";

        loadDeals();
    }

    LinearLayoutManager layoutManager;
    private int lastVisiblePosition;

    @Override
    protected void setListen() {
        super.setListen();

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load-more fires only when scrolling settles and lastVisiblePosition + 1 equals
                // adapter.getItemCount().
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    // Example: with 20 rows, a last visible position of 19 gives 20 and passes the
                    // check. A request then starts only if none is running and paging has not been
                    // stopped.
                    if (!noMoreData
                            && !isLoading) {
                        loadDeals();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (layoutManager != null) {
                    // Stores the position so the idle check above can tell whether the last row is
                    // on screen.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                }
            }

        };

        // 为recycleview添加滑动监听
        rvList.addOnScrollListener(onScrollListener);

        refreshLayout.setOnRefreshListener(this);

        // Tapping the no-network view runs onClick, which starts a refresh.
        viewStubNoNet.setOnClickListener(this);
    }

}
