/*
 * Shows a paged list of stock pledge entries for one of two order types, read from the "orderType"
 * argument in onCreateView. loadData picks one of two server commands from the type and requests
 * the page through HttpApi.requestWithCache. A result of 1 stores the response and calls showData,
 * which merges gpzyList into items. Errors show the no-network page when offline with an empty
 * list, otherwise a toast. Scrolling to the end loads the server's nextPageNo under the shared
 * loading flag, and swipe refresh, the no-network page and a registered broadcast reload page 1.
 */
package com.jalbetia.finance.fragment.stockpledge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.StockPledgeRequirementListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.fragment.BaseListFragment;
import com.jalbetia.finance.model.stockpledge.GpzyEntity;
import com.jalbetia.finance.model.stockpledge.SPWaitingList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 优先：待抢单和抢单历史
 */
public class SPReceivedListFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * 1 selects the waiting-list command and 2 the served-orders command; any other value,
     * including the default 0, adds no command key.
     */
    private int orderType;
    private SPWaitingList waitingList;
    private StockPledgeRequirementListAdapter adapter;
    /**
     * Rows given to the adapter in initIntentData; showData clears and appends to this instance
     * rather than replacing it.
     */
    private ArrayList<GpzyEntity> items = new ArrayList<>();

    private void loadArguments() {
        Bundle args = getArguments();
        if (args == null)
            return;
        orderType = args.getInt("orderType");
    }

    @SuppressWarnings("unchecked")
    private void showData() {
        noNetLayout.setVisibility(View.GONE);
        // Only gpzyList is read, for both order types.
        if (waitingList != null && waitingList.data != null && waitingList.data.gpzyList != null) {
            Util.setVisible(refreshLayout);
            pageOffset = waitingList.data.nextPageNo;
            // Page 1 replaces the rows and later pages append; when nextPageNo is -1 the final row
            // is flagged isLast.
            if (waitingList.data.currentPageNo == 1)
                items.clear();
            items.addAll(waitingList.data.gpzyList);
            if (pageOffset == -1 && items != null && items.size() > 0)
                items.get(items.size() - 1).isLast = true;
            refreshContent();
            Util.setGone(noDataLayout);
        }
        // Even when the response was rejected, an empty list ends with the no-data layout shown
        // and the list hidden.
        if (items.size() == 0) {
            Util.setVisible(noDataLayout);
            Util.setGone(refreshLayout);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadData(int page, boolean isRefresh) {
        // Only the first page shows the swipe spinner.
        if (page == 1)
            refreshLayout.setRefreshing(true);

        Map<String, String> params = new TreeMap<>();
        if (orderType == 1) {
            params.put(HttpApi.commandKey, "gpzyWaitingRequirementForYouxian.cmd");
        } else if (orderType == 2) {
            params.put(HttpApi.commandKey, "gpzyServedOrdersListForYouxian.cmd");
        }
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(page));
        HttpApi.requestWithCache(params, new MySuccessListener(params, SPWaitingList.class, page == 1) {
            public void processResponse(SPWaitingList response) {
                refreshLayout.setRefreshing(false);
                // For later pages, loading was set by the scroll listener, so only those responses
                // and errors clear it.
                if (page != 1)
                    loading = false;
                // A result of 1 stores and shows the page; any other value toasts the server
                // message and keeps the current rows. Both branches log under the tag "toast".
                if (response.result == 1) {
                    waitingList = response;
                    showData();
                    UtilLog.logError("toast", "toast=========");
                } else {
                    Util.showToast(context, response.message);
                    UtilLog.logError("toast", "toast+++++++++");
                }
            }

            @Override
            public void handleResult(Object response) {
                processResponse((SPWaitingList) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                if (page != 1)
                    loading = false;
                if (error != null) {
                    error.printStackTrace();
                    // Offline with nothing loaded: shows the no-network page and wires it to
                    // onClick for a retry; otherwise a toast appears unless that page is already
                    // visible.
                    if (!Util.isNetConn(context) && items.size() == 0) {
                        // 无网络且列表为空时显示无网络页
                        noNetLayout.setVisibility(View.VISIBLE);
                        noNetLayout.setOnClickListener(SPReceivedListFragment.this);
                    } else {
                        if (noNetLayout.getVisibility() == View.GONE)
                            Util.showToast(context, "网络异常，请稍后再试!");
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // Row clicks and long clicks do nothing on this list.
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads when scrolling stops on the last row and a positive next
                // page exists and no next page is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageIndex + 1 == adapter.getItemCount() && pageOffset != -1 && pageOffset > 0 && !loading) {
                    // Set before the request so further idle events are ignored until a callback
                    // clears it.
                    loading = true;
                    loadData(pageOffset, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll for the end-of-list check above.
                pageIndex = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void initIntentData() {
        // The adapter gets only the items list. initListeners calls
        // adapter.setOnItemClickListener, so this must run first.
        adapter = new StockPledgeRequirementListAdapter(context, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This action reloads the first page, replacing all rows.
                if ("com.jalbetia.com.intent.priority.waitlist".equals(intent.getAction())) {
                    loadData(1, false);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.com.intent.priority.waitlist");
        // Registration is skipped when the fragment is not attached to an activity.
        if (getActivity() != null)
            getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initAdapter() {
        // Fills the no-data layout with this list's image and texts and shows the second tip line.
        noDataImage.setImageResource(R.mipmap.image_noorder);
        noDataText.setText("结构化融资订单被抢光了");
        noDataTipFirstLine.setText("您可以多关注我们推送的信息");
        Util.setVisible(noDataTipSecondLine);
        noDataTipSecondLine.setText("随时会有新订单推送哦");
    }

    @Override
    protected void refreshContent() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.view_stub_no_net:
                // Retries page 1 only if the network is back; otherwise the no-network page stays.
                if (Util.isNetConn(getActivity())) {
                    noNetLayout.setVisibility(View.GONE);
                    loadData(1, false);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // orderType is read before initViews and start, so it is set for anything they trigger.
        rootView = inflater.inflate(R.layout.f_transferdetail_deallist, container, false);
        loadArguments();
        initViews(rootView);
        start();
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 through the same cached request path as other loads, without calling
        // super.onRefresh.
        loadData(1, false);
    }

}
