/*
 * Shows a paged list of the signed-in seller's transfer items in a pull-to-refresh RecyclerView,
 * as either the published or the done list depending on the mTitleType argument. onCreateView
 * binds the views, and initViews wires up the adapter, scroll paging and a broadcast receiver.
 * loadData then asks HttpApi for the cached reply, shows it at once through fillData, and later
 * shows the network reply the same way. fillData merges pages into the transferItems list it
 * shares with the adapter, and switches between the list, a no-data layout and a no-network
 * layout. Broadcasts for publishing, login, logout and tab taps reload or clear the list, and the
 * receiver is unregistered in onDestroy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.transfer.TransferDetailSellerActivity;
import com.jalbetia.finance.activity.transfer.TransferPublishActivity;
import com.jalbetia.finance.adapter.SellerPublishAndDoneAdapter;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.SellerPublishAndDone;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述：已发布/完成的列表  Fragment
 * 两个使用的地方 发布, 完成
 * 提供两个参数 mTitleType
 */
public class TransferPublishedListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private Context context;
    private View rootView;
    /**
     * Last visible adapter position, updated on every onScrolled and read when scrolling goes idle
     * to decide whether to fetch the next page.
     */
    private int lastVisiblePosition;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SellerPublishAndDoneAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String logTag = "";

    private LinearLayout noNetLayout;
    private LinearLayout noDataLayout;
    private ImageView noDataImage;
    private TextView noDataText;
    private TextView noDataTipFirstLine;
    private TextView noDataTipSecondLine;
    private TextView publishButton;

    /**
     * Last parsed reply, from either the cache or the network; fillData reads only this field, so
     * it must be set before each call.
     */
    private SellerPublishAndDone publishedData;

    /**
     * A default only; initViews overwrites it from the mTitleType argument before any request is
     * made.
     */
    private SellerTitleType titleType = SellerTitleType.publish;

    /**
     * Constant names are sent as the titleType request parameter, so renaming one changes the
     * request.
     */
    public enum SellerTitleType {
        publish,
        done
    }

    /**
     * Shared by reference with the adapter, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<TransferItem> transferItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Views must be bound here before initViews and showNoDataView use them.
        rootView = inflater.inflate(R.layout.f_dxzf_transfer_list, container, false);
        noNetLayout =(LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
        noDataTipFirstLine = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
        noDataTipSecondLine = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
        publishButton = (TextView) rootView.findViewById(R.id.tvButtonGo);

        initViews();
        // Only sets the no-data texts and image; whether that layout is shown is decided in
        // fillData.
        showNoDataView();

        loadData(1);

        return rootView;
    }

    private void initViews() {
        // Must run before loadData, which sends titleType.name() with every request.
        titleType = (SellerTitleType) getArguments().getSerializable("mTitleType");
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

        // The adapter gets transferItems itself, so later changes only need notifyDataSetChanged.
        adapter = new SellerPublishAndDoneAdapter(context, transferItems);
        recyclerView.setAdapter(adapter);
        setListeners();

        // The four actions handled by refreshReceiver; registration goes through the activity,
        // matching the unregister in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.finance.intent.action.seller.transfer.refresh");
        intentFilter.addAction("com.jalbetia.finance.intent.tab1.refresh");
        intentFilter.addAction("com.jalbetia.finance.intent.action.LOG_IN");
        intentFilter.addAction("com.jalbetia.finance.intent.action.LOG_OUT");

        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    private void fillData() {
        noNetLayout.setVisibility(View.GONE);
        UtilLog.logChunked(logTag, "fillData()");
        // The list changes only when the reply has data and a transferList; if any part is
        // missing, the previous items stay.
        if (publishedData != null && publishedData.data != null && publishedData.data.transferList != null) {
            Util.setVisible(refreshLayout);

            // nextPageNo is -1 when the server signals no further page; the scroll listener stops
            // paging on that value.
            nextPageNo = publishedData.data.nextPageNo;
            // Page 1 replaces the list and later pages append to it. For example, page 1 with 20
            // items and then page 2 with 5 items gives 25. The cached reply and the network reply
            // for page 1 each clear the list first, so showing both does not duplicate items.
            if (publishedData.data.currentPageNo == 1) {
                transferItems.clear();
            }

            transferItems.addAll(publishedData.data.transferList);

            // When no further page exists, isLast is set on the final item only; with 25 items,
            // index 24 gets it.
            if (nextPageNo == -1) {
                if (transferItems != null && transferItems.size() > 0) {
                    transferItems.get(transferItems.size() - 1).isLast = true;
                }
            }

            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        }
        // Runs even when the reply lacked data, so an empty list always hides the refresh layout
        // and shows the no-data layout.
        if (transferItems.size() == 0) {
            Util.setGone(refreshLayout);
            Util.setVisible(noDataLayout);
        }
    }

    /**
     * The same texts are used for both title types.
     */
    private void showNoDataView() {
        noDataImage.setImageResource(R.mipmap.img_publish_nodata);
        noDataText.setText("还没发过项目 ? ");
        noDataTipFirstLine.setText("老板, 把项目告诉小鹿吧 ~ 小鹿帮你告诉全世界 ~");
        publishButton.setText("发布项目");
    }

    protected void setListeners() {
        UtilLog.logChunked(logTag, " setListen();");

        // Clicks on the publish button are routed to onClick.
        Util.setOnClickListeners(this, publishButton);

        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into transferItems.
                Intent intent = new Intent(context, TransferDetailSellerActivity.class);

                // The item goes as a Serializable extra; the id also goes as a string.
                intent.putExtra("data_intent", transferItems.get(position));
                intent.putExtra("id", "" + transferItems.get(position).id);
                UtilLog.logChunked(logTag, "transferId = " + transferItems.get(position).id);

                // Started through the host activity with request code 104, so the result goes to
                // the activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 104);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        /* 为recyclerView设置滑动监听方法 */
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // lastVisiblePosition holds whatever onScrolled stored last; the next page is
                // requested only once scrolling settles and that position plus one equals
                // adapter.getItemCount().
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // loadingPageNo stops the same page from being requested twice while it is in
                    // flight. For example, going idle twice at the bottom with nextPageNo 3 sends
                    // one request for page 3. That page can be requested again only after its
                    // reply or error resets loadingPageNo to 0.
                    if (nextPageNo != -1 && nextPageNo > 0 && nextPageNo != loadingPageNo) {
                        loadingPageNo = nextPageNo;
                        loadData(nextPageNo);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * The next page as reported by the server and set in fillData; it is -1 before any data
     * arrives and after the last page.
     */
    private int nextPageNo = -1;

    /**
     * Page currently requested by scroll paging, 0 when none is pending.
     */
    private int loadingPageNo = 0;

    protected void loadData(final int pageNo) {
        // Only a first-page load shows the spinner; later pages load without it.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }

        // A TreeMap keeps the keys in a fixed sorted order; the same map is given to the listener
        // and to the request.
        Map<String, String> params = new TreeMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + UtilVars.pageSize);
        params.put("titleType", titleType.name());
        params.put(HttpApi.commandKey, "myTransferList.cmd");

        // Only the first page is cached, so cached data can only ever be shown for page 1.
        boolean shouldCache = pageNo == 1;

        MySuccessListener<SellerPublishAndDone> listener = new MySuccessListener<SellerPublishAndDone>(params, SellerPublishAndDone.class, shouldCache) {

            @Override
            public void handleResult(SellerPublishAndDone response) {
                refreshLayout.setRefreshing(false);
                // Clears the in-flight marker only when this reply is for the page being fetched
                // by paging, so a page-1 reply cannot unblock a pending next-page request.
                if (pageNo == loadingPageNo) {
                    loadingPageNo = 0;
                }
                publishedData = response;
                // A result of 1 fills the list; any other value keeps the current items and shows
                // the server's message as a toast.
                if (publishedData.result == 1) {
                    UtilLog.logChunked(TAG, " request 填充网络最新数据-->");
                    fillData();
                } else {
                    Util.showToast(context, response.message);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                if (pageNo == loadingPageNo) {
                    loadingPageNo = 0;
                }
                if (null != error) {
                    error.printStackTrace();
                    // The no-network layout replaces the list only when the device is offline and
                    // no items are shown. Otherwise the existing items stay, and a toast appears
                    // unless the no-network layout is already visible.
                    if (!Util.isNetConn(context) && transferItems.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        Util.setGone(noDataLayout);
                        noNetLayout.setOnClickListener(TransferPublishedListFragment.this);
                    } else {
                        if (noNetLayout.getVisibility() == View.GONE) {
                            UtilLog.logChunked(logTag, "Util.showToast(mContext, Constants.MSG_LATER_AGAIN);");
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        };

        // Logged-out users send no request; the spinner and the paging marker are reset so no page
        // stays pending.
        if (RoadShowApp.getInstance().isLoggedIn()) {

            // 先获取缓存
            String response = HttpApi.requestWithCache(params, listener, errorListener);
            UtilLog.logChunked(logTag, " request 读取缓存数据-->" + response);
            // Cached JSON for this request is parsed and shown at once; the network reply later
            // reaches handleResult and calls fillData again. A null parse result, when nothing is
            // cached, skips rendering.
            publishedData = new Gson().fromJson(response, SellerPublishAndDone.class);
            if (publishedData != null) {
                UtilLog.logChunked(logTag, " request 填充缓存数据-->" + response);
                fillData();
            }

        } else {
            refreshLayout.setRefreshing(false);
            loadingPageNo = 0;
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the no-network retry and the publish button; any other id does nothing.
        switch (view.getId()) {

            case R.id.view_stub_no_net:
                UtilLog.logChunked(logTag, "view_stub_no_net click");
                // A tap while still offline leaves the layout visible and starts no load.
                if (Util.isNetConn(context)) {
                    noNetLayout.setVisibility(View.GONE);
                    loadData(1);
                }
                break;

            case R.id.tvButtonGo:
                /* 跳转 发布项目页 */
                Intent intent = new Intent(context, TransferPublishActivity.class);
                context.startActivity(intent);
                if(getActivity()!=null) {
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
        }
    }

    /* 发布成功、登录、退出登录和点击 TAB 时刷新列表 */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.jalbetia.finance.intent.action.seller.transfer.refresh".equals(action)) {
                UtilLog.logChunked(logTag, "从发布页 发布成功回来，刷新数据");
                loadData(1);
            }

            // Logout empties the shared list without calling fillData, so the no-data layout is
            // not shown at this point.
            if ("com.jalbetia.finance.intent.action.LOG_OUT".equals(action)) {
                UtilLog.logChunked(logTag, "收到广播--用户退出登录--com.jalbetia.finance.intent.action.LOG_OUT");
                transferItems.clear();
                adapter.notifyDataSetChanged();
            }

            if ("com.jalbetia.finance.intent.action.LOG_IN".equals(action)) {
                UtilLog.logChunked(logTag, "收到广播--用户登录--com.jalbetia.finance.intent.action.LOG_IN");
                loadData(1);
            }

            /* 只有当前显示的页面响应 TAB 刷新 */
            if ("com.jalbetia.finance.intent.tab1.refresh".equals(action)) {

                // A publish list reacts only when myTransferPage is 20 and a done list only when it is
                // 21; in every other case the broadcast is ignored.
                if (titleType == SellerTitleType.publish && RoadShowApp.getInstance().myTransferPage == 20) {
                    UtilLog.logChunked(logTag, "收到广播-刷新数据-用户点击TAB-卖家的发布页com.jalbetia.finance.intent.tab1.refresh");
                } else if (titleType == SellerTitleType.done && RoadShowApp.getInstance().myTransferPage == 21) {
                    UtilLog.logChunked(logTag, "收到广播-刷新数据-用户点击TAB-卖家的完成页com.jalbetia.finance.intent.tab1.refresh");
                } else {
                    return;
                }

                // Scrolling is skipped for an empty list; loadData(1) then replaces the list with
                // page 1.
                if (adapter.getItemCount() != 0) {
                    recyclerView.scrollToPosition(0);
                }
                loadData(1);
            }

        }
    };

    @Override
    public void onDestroy() {
        // Matches the registration in initViews; both go through the activity.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These analytics page names pair with the onPageStart calls in onResume and are chosen by
        // titleType.
        if (titleType == SellerTitleType.publish) {
            MobclickAgent.onPageEnd("SellerPublishFragment");
        } else {
            MobclickAgent.onPageEnd("SellerDoneFragment");
        }
    }

    @Override
    public void onRefresh() {
        // A swipe always restarts the load from page 1.
        refreshLayout.setRefreshing(true);
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (titleType == SellerTitleType.publish) {
            MobclickAgent.onPageStart("SellerPublishFragment");
        } else {
            MobclickAgent.onPageStart("SellerDoneFragment");
        }

        // Resuming offline with an empty list shows the no-network layout, and tapping it retries
        // through onClick.
        if (!Util.isNetConn(context) && transferItems.size() == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }
    }
}
