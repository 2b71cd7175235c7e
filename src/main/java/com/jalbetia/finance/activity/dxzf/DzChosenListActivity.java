/*
 * Shows a paged list of recommended items from the server, with pull-to-refresh and loading of
 * further pages on scroll. onCreate builds the list and its adapter around dataList, then loadData
 * requests a page. On success the callback stores the payload and calls fillData, which clears the
 * list for page 1, appends the new items and flags the last item when no further page exists.
 * Three areas are shown one at a time: the content, an empty panel and a no-network stub that
 * retries when clicked. nextPageNo and loadingMore, set from the responses, stop the scroll
 * listener from starting a second load-more while one is pending.
 */
package com.jalbetia.finance.activity.dxzf;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.DzChosenAdapter;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.homeindex.ThemeProjItem;
import com.jalbetia.finance.model.proj.DzChosenData;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DzChosenListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.rvView)
    RecyclerView rvView;
    @Bind(R.id.srlView)
    SwipeRefreshLayout srlView;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.vStubNoNet)
    LinearLayout vStubNoNet;
    DzChosenAdapter adapter;
    /**
     * Index of the last visible row. It is updated on each scroll and read when scrolling stops.
     */
    private int lastVisiblePosition;
    /**
     * Next page number from the last reply. It is 0 before any reply and -1 on the final page, and
     * in both cases no further page is requested.
     */
    private int nextPageNo;
    /**
     * Stays true from the start of a load-more request until its success or error callback runs.
     */
    private boolean loadingMore;
    LinearLayoutManager layoutManager;
    List<ThemeProjItem> dataList;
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
    /**
     * Payload of the last response, read by fillData. It is stored even when result is not 1.
     */
    DzChosenData.DataBean data;
    private void showNoData() {
        Util.setGone(llContent, vStubNoNet);
        Util.setVisible(llNoData);
    }

    private void loadData(final int pageNo) {
        // Only a first-page load shows the refresh spinner. Further pages load without it.
        if(pageNo==1)
            srlView.setRefreshing(true);
        Map<String, String> params = new TreeMap<String, String>();
        params.put(HttpApi.commandKey, "dxzfRecommendDxzfNews.cmd");
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, DzChosenData.class) {
            public void onResponse(DzChosenData response) {
                // Both callbacks clear the spinner and loadingMore, so a later scroll can request
                // again.
                srlView.setRefreshing(false);
                loadingMore = false;
                DzChosenListActivity.this.data = response.data;
                // Only result 1 updates the list. Any other result leaves the rows as they were
                // and shows the server's message.
                if (response.result == 1) {
                    fillData();
                } else
                    Util.showToast(mContext, response.message);

            }

            @Override
            public void handleResult(Object response) {
                // Casts the generic result to DzChosenData and passes it to the typed handler
                // above.
                onResponse((DzChosenData) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An error on any page, including a load-more, hides the list and shows the
                // no-network stub.
                srlView.setRefreshing(false);
                loadingMore = false;
                showNoNet();
            }
        });
    }

    private void showNoNet() {
        Util.setVisible(vStubNoNet);
        Util.setGone(llContent, llNoData);
    }

    @Override
    protected void fillData() {
        Util.setGone(llNoData,vStubNoNet);
        Util.setVisible(llContent);
        // A reply without a list leaves dataList and nextPageNo unchanged.
        if (data.recommendDxzfNews != null && data.recommendDxzfNews.list != null) {
            nextPageNo = data.nextPageNo;
            // The server's currentPageNo, not the requested page, decides whether to replace or
            // append. Page 1 clears the old rows so a refresh does not duplicate them.
            if (data.currentPageNo == 1)
                dataList.clear();
            dataList.addAll(data.recommendDxzfNews.list);
            // A nextPageNo of -1 marks the final page. For example, with 3 rows and no further
            // page, the item at index 2 gets isLast set.
            if (nextPageNo == -1 && dataList.size() > 0)
                dataList.get(dataList.size() - 1).isLast = true;
            adapter.notifyDataSetChanged();
        }
        // This check runs outside the null guard, so an empty first page, or a missing list when
        // no rows exist yet, shows the empty panel.
        if (dataList.size() == 0) {
            showNoData();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.vStubNoNet:
                // Retries from page 1 only when a connection exists. Otherwise the click does
                // nothing.
                if (Util.isNetConn(mContext)) {
                    loadData(1);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_purelist, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("定增精选");
        setNewHeaderBarStyle();
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(layoutManager);
        srlView.setOnRefreshListener(this);
        // The adapter is given dataList here, and fillData later edits this same field before
        // notifying the adapter.
        dataList = new ArrayList<>();
        adapter = new DzChosenAdapter(mContext, dataList);
        rvView.setAdapter(adapter);
        // setListen uses adapter and layoutManager, so it must run after both are created.
        setListen();
        if (Util.isNetConn(mContext))
            loadData(1);
        else
            showNoNet();

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from the first page.
        loadData(1);
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, vStubNoNet);
        adapter.setOnOtherButtonClickListener(new OnOtherButtonClickListener() {
            @Override
            public void onOtherButtonClick(int buttonType, int position, Object data) {
                // The data passed back for a click is cast to ThemeProjItem, and its wapUrl is
                // opened.
                ThemeProjItem item = (ThemeProjItem) data;
                IntentUtil.openUrl(mContext, item.wapUrl, null, getSupportFragmentManager());
            }
        });
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load-more starts only when scrolling stops with the last row visible. For
                // example, with 20 rows, lastVisiblePosition 19 plus 1 equals the item count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // nextPageNo must be a real page and no load-more may be pending. loadingMore
                    // is set before the request, so later idle events skip this branch until a
                    // callback clears it.
                    if (nextPageNo != -1 && nextPageNo > 0 && !loadingMore) {
                        loadingMore = true;
                        loadData(nextPageNo);
                    }
                }
            }
        };
        rvView.addOnScrollListener(onScrollListener);
    }
}
