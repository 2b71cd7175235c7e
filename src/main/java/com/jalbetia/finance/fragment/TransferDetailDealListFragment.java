/*
 * Shows the paged list of bids on one transfer, fetched through HttpApi with the command
 * bidListByTransfer.cmd for the transfer id passed in the fragment arguments. onCreateView builds
 * the list and loads page 1. Scrolling to the last row loads nextPageNo, and pull-to-refresh, the
 * no-network retry or a refresh broadcast reload page 1. Every response goes through bindDealList,
 * which fills transferItems, the list the adapter shares. A second broadcast writes a buyer star
 * rating onto the row last opened, tracked by selectedPosition, and the receiver registered in
 * initView is unregistered in onDestroy.
 */
package com.jalbetia.finance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.transfer.TransferStateActivity;
import com.jalbetia.finance.activity.transfer.TransferStateDoneActivity;
import com.jalbetia.finance.adapter.TransferDetailDealListAdapter;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.transfer.TransferDetail;
import com.jalbetia.finance.model.transfer.TransferDetailDealList;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TransferDetailDealListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private String tag = this.getClass().getSimpleName();
    private Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;
    private LinearLayoutManager layoutManager;
    private TransferDetailDealListAdapter adapter;
    private TransferDetailDealList dealList;
    private TransferDetail transferDetail;
    private View rootView;

    /**
     * Stays -1 until the first successful response, then takes each response's nextPageNo; the
     * scroll listener treats -1 or any value below 1 as having no further page.
     */
    private int nextPageNo = -1;
    /**
     * Refreshed on every scroll and compared with the adapter's item count to tell that the bottom
     * row is on screen.
     */
    private int lastVisiblePosition;
    /**
     * True while a next-page request started from scrolling has not yet returned.
     */
    private boolean loadingMore;

    /**
     * The adapter holds this same list, so it is cleared and filled in place and then followed by
     * notifyDataSetChanged, rather than being replaced.
     */
    private List<TransferItem> transferItems = new ArrayList<>();
    /**
     * Set on each row click; the evaluate-success broadcast edits the item at this index, so it
     * must still point at the row that was opened.
     */
    int selectedPosition;
    private LinearLayout noNetLayout;
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.jalbetia.finance.intent.action.buyer.transfer.refresh".equals(action)) {
                UtilLog.logChunked(tag, "限售股详情页--交易详情--刷新数据");
                // Reloading page 1 replaces the list, because bindDealList clears it when the
                // response reports currentPageNo 1.
                loadDealList(1);
            }
            if ("com.jalbetia.finance.intent.evaluate.success".equals(action)) {
                if (adapter != null) {
                    int buyerPoint = intent.getIntExtra("evaluateBuyerPoint", 0);
                    // A missing evaluateBuyerPoint extra reads as 0, and the broadcast is then
                    // ignored.
                    if (buyerPoint > 0) {
                        // An item may arrive without starData, so one is created before its fields
                        // are set.
                        if (transferItems.get(selectedPosition).starData == null) {
                            transferItems.get(selectedPosition).starData = new TransferItem.StarDataEntity();

                        }
                        transferItems.get(selectedPosition).starData.hasBuyerStar = true;
                        transferItems.get(selectedPosition).starData.buyerStar = intent.getIntExtra("evaluateBuyerPoint", 0);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_transferdetail_deallist, container, false);
        emptyView = (TextView) rootView.findViewById(R.id.tvNoData);
        noNetLayout = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);

        // initView must run first: loadDealList uses refreshLayout and transferDetail, which are
        // both set there.
        initView();

        loadDealList(1);

        return rootView;
    }

    private void initView() {

        // loadDealList reads transferDetail.data.transfer.id, so the arguments must carry a
        // TransferDetail under this key.
        transferDetail = (TransferDetail) getArguments().getSerializable("TransferDetail");
        context = getActivity();

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        adapter = new TransferDetailDealListAdapter(context, transferItems);
        recyclerView.setAdapter(adapter);
        setListeners();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.finance.intent.action.buyer.transfer.refresh");
        intentFilter.addAction("com.jalbetia.finance.intent.evaluate.success");
        // With no activity attached, the receiver is not registered, and onDestroy makes the same
        // check before unregistering.
        if (getActivity() != null)
            getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * For example, page 1 with 10 bids and then page 2 with 10 leaves 20 rows; a later refresh
     * answered with currentPageNo 1 clears the list and leaves 10. A response without a bid list
     * changes nothing except the visibility of the empty view.
     */
    private void bindDealList() {
        noNetLayout.setVisibility(View.GONE);
        if (dealList != null && dealList.data != null && dealList.data.transferBidList != null) {
            nextPageNo = dealList.data.nextPageNo;
            if (dealList.data.currentPageNo == 1) {
                transferItems.clear();
            }
            transferItems.addAll(dealList.data.transferBidList);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        }

        // Shown when the list ends up empty, such as a page 1 with no bids, which first hides this
        // view above and then shows it again here.
        if (transferItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置监听器
     */
    protected void setListeners() {
        UtilLog.logChunked(tag, " setListen();");

        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                Intent intent = new Intent(context, TransferStateActivity.class);
                // The status picks the screen: 10 opens TransferStateActivity with the buy title;
                // 20 or 40 open it with the done title; 30 opens TransferStateDoneActivity. Any
                // other status keeps the intent made above, with no mTitleType extra.
                if (transferItems.get(position).status == 10) {
                    intent = new Intent(context, TransferStateActivity.class);
                    intent.putExtra("mTitleType", TransferBuyListFragment.BuyerTitleType.buy);
                } else if (transferItems.get(position).status == 20
                        || transferItems.get(position).status == 40) {
                    intent = new Intent(context, TransferStateActivity.class);
                    intent.putExtra("mTitleType", TransferBuyListFragment.BuyerTitleType.done);
                } else if (transferItems.get(position).status == 30) {
                    intent = new Intent(context, TransferStateDoneActivity.class);
                    intent.putExtra("mTitleType", TransferBuyListFragment.BuyerTitleType.done);
                }
                intent.putExtra("from", tag);
                intent.putExtra("data_intent", transferItems.get(position));
                // The request goes through the host activity, so the activity gets the result for
                // code 105, not this fragment.
                getActivity().startActivityForResult(intent, 105);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //滚动到最后一条的时候再加载后面的数据
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last row visible: with 20 items,
                // lastVisiblePosition 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (nextPageNo != -1 && nextPageNo > 0) {
                        // Keeps repeated scroll stops from requesting the same page twice while a
                        // request is pending; both response listeners clear the flag.
                        if (!loadingMore) {
                            loadingMore = true;
                            loadDealList(nextPageNo);
                        }
                    } else {
                        // This toast appears each time scrolling stops at the bottom after the
                        // last page.
                        Util.showToast(context, "已无更多项目");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

    }

    protected void loadDealList(int pageNo) {
        if (pageNo == 1) {
            //第一页才显示刷新进度
            refreshLayout.setRefreshing(true);
        }
        // A TreeMap keeps the parameters sorted by key, and the same map is also handed to
        // MySuccessListener.
        Map<String, String> map = new TreeMap<>();
        map.put("transferId", "" + transferDetail.data.transfer.id);
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + UtilVars.pageSize);
        map.put(HttpApi.commandKey, "bidListByTransfer.cmd");
        // Only page 1 requests are flagged for caching.
        boolean shouldCache = pageNo == 1 ? true : false;

        HttpApi.requestWithCache(
                map,
                new MySuccessListener(map, TransferDetailDealList.class, shouldCache) {
                    @Override
                    public void handleResult(Object result) {
                        handleDealList((TransferDetailDealList) result);
                    }

                    public void handleDealList(TransferDetailDealList result) {
                        // The spinner and loadingMore are reset before the result code is checked,
                        // so scrolling to the bottom again can retry a page that failed.
                        refreshLayout.setRefreshing(false);
                        loadingMore = false;
                        // Result 1 counts as success; any other code shows the server's message
                        // and leaves the list as it was.
                        if (result.result == 1) {
                            dealList = result;
                            bindDealList();
                        } else {
                            Util.showToast(context, result.message);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        refreshLayout.setRefreshing(false);
                        loadingMore = false;
                        if (error != null) {
                            error.printStackTrace();
                            // The full-screen no-network layout appears only when offline with
                            // nothing listed. Otherwise a toast is shown, but only while that
                            // layout is hidden, so it never shows on top of it.
                            if (!Util.isNetConn(context) && transferItems.size() == 0) {
                                noNetLayout.setVisibility(View.VISIBLE);
                                // onResume attaches the same listener; onClick retries page 1 once
                                // the network is back.
                                noNetLayout.setOnClickListener(TransferDetailDealListFragment.this);

                            } else if (noNetLayout.getVisibility() == View.GONE) {
                                Util.showToast(context, "网络异常，请稍后再试!");
                            }
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_stub_no_net:
                //网络恢复，点击屏幕重新请求数据
                UtilLog.logChunked(tag, "view_stub_no_net click");
                // If still offline, the tap is ignored and the layout stays visible.
                if (Util.isNetConn(context)) {
                    noNetLayout.setVisibility(View.GONE);
                    loadDealList(1);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null)
            getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadDealList(1);
    }

    @Override
    public void onResume() {
        UtilLog.logChunked(tag, "onResume()");
        // Coming back offline with an empty list shows the retry layout, and no request is made.
        if (!Util.isNetConn(context) && transferItems.size() == 0) {
            UtilLog.logChunked(tag, "onResume() view_stub_no_net VISIBLE setOnClickListener");
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }
        super.onResume();
    }
}
