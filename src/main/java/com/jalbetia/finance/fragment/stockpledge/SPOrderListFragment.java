/*
 * Lists the user's own stock pledge orders page by page, using cached data and handling a missing
 * network. loadData only sends a request when the user is logged in. Unless disableCache is true,
 * it takes the cached JSON returned by requestWithCache, parses it with Gson and shows it at once;
 * the network response later passes through the same showData. Swipe refresh bypasses the cache.
 * On errors the no-network page appears when offline with an empty list, otherwise a toast; the
 * no-data button leads to publishing, name authentication or login depending on the user's state.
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
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.stockpledge.SPOrderDetailActivity;
import com.jalbetia.finance.adapter.SPOrderListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.BaseListFragment;
import com.jalbetia.finance.model.stockpledge.GpzyOrderEntity;
import com.jalbetia.finance.model.stockpledge.SPOrderList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class SPOrderListFragment extends BaseListFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    /**
     * Latest parsed page, from either the cache or the network; showData reads only this field.
     */
    private SPOrderList orderList;
    private SPOrderListAdapter adapter;
    private ArrayList<GpzyOrderEntity> items = new ArrayList<>();

    /**
     * Opens the order detail for the clicked row, passing its id as a string.
     */
    private void openOrderDetail(int position) {
        GpzyOrderEntity item = items.get(position);
        final Intent mIntent = new Intent(getActivity(), SPOrderDetailActivity.class);
        mIntent.putExtra("id", String.valueOf(item.id));
        startActivity(mIntent);
    }

    @Override
    protected void loadData(int page, boolean disableCache) {
        if (page == 1)
            refreshLayout.setRefreshing(true);
        // Set for every request, page 1 included, and cleared in both callbacks; the scroll
        // listener only reads it.
        loading = true;
        Map<String, String> params = new TreeMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", UtilVars.pageSize + "");
        params.put(HttpApi.commandKey, "gpzyGetOrderPlanList.cmd");
        MySuccessListener successListener = new MySuccessListener(params, SPOrderList.class, page == 1) {
                    public void processResponse(SPOrderList response) {
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        // A null response or null data changes nothing beyond stopping the
                        // spinner; a result other than 1 keeps the rows and toasts the server
                        // message.
                        if (response != null && response.data != null) {
                            orderList = response;
                            if (orderList.result == 1)
                                showData();
                            else
                                Util.showToast(context, response.message);
                        }
                    }

                    @Override
                    public void handleResult(Object response) {
                        processResponse((SPOrderList) response);
                    }
                }
                ;
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                loading = false;
                if (error != null) {
                    error.printStackTrace();
                    // Offline with nothing loaded: shows the no-network page and wires it to
                    // onClick, which retries page 1 once the network is back.
                    if (!Util.isNetConn(context) && items.size() == 0) {
                        // 无网络且列表为空时显示无网络页
                        noNetLayout.setVisibility(View.VISIBLE);
                        Util.setGone(noDataLayout);
                        noNetLayout.setOnClickListener(SPOrderListFragment.this);
                    } else {
                        // The toast is suppressed while the no-network page is visible.
                        if (noNetLayout.getVisibility() == View.GONE)
                            Util.showToast(context, "网络异常，请稍后再试!");
                    }
                }
            }
        };
        // When logged out no request is sent.
        if (RoadShowApp.getInstance().isLoggedIn()) {
            if (!disableCache) {
                // requestWithCache returns the cached JSON; Gson returns null for a null or empty
                // string, so with no cache nothing is shown until the network response arrives.
                String cacheData = HttpApi.requestWithCache(params, successListener, errorListener);
                Gson gson = new Gson();
                orderList = gson.fromJson(cacheData, SPOrderList.class);
                if (orderList != null)
                    showData();
            } else {
                HttpApi.requestWithoutCache(params, successListener, errorListener);
            }
        }
    }

    @Override
    protected void initListeners() {
        Util.setOnClickListeners(this, buttonGo);
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobEvent.trackUmengEvent(context, "wdddym_gpzy_xmmc_click");
                pageNo = position;
                openOrderDetail(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same end-of-list check as a scroll-driven load, with no separate loading
                // assignment here because loadData sets loading itself.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageIndex + 1 == adapter.getItemCount() && pageOffset > 0 && pageOffset != -1) {
                    if (!loading)
                        loadData(pageOffset, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                pageIndex = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void initIntentData() {
        adapter = new SPOrderListAdapter(context, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.jalbetia.finance.intent.requirement.statechanged".equals(action)) {

                }
                // Only the staterefresh action is registered below, and it reloads the first page.
                if ("com.jalbetia.finance.intent.requirement.staterefresh".equals(action)) {
                    loadData(1, false);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.finance.intent.requirement.staterefresh");
        if (getActivity() != null)
            getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initAdapter() {
        noDataImage.setImageResource(R.mipmap.img_publish_nodata);
        noDataText.setText("还没发过股票质押项目");
        noDataTipFirstLine.setText("老板，把项目告诉小鹿，小鹿为您解决～~");
        // The no-data layout's button; onClick handles its id tvButtonGo.
        buttonGo.setText("发布项目");
    }

    @Override
    protected void refreshContent() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Accepts only responses carrying data.list; the page-1 clear, append and isLast marking
     * follow the same rules as the other list screens.
     */
    @SuppressWarnings("unchecked")
    protected void showData() {
        noNetLayout.setVisibility(View.GONE);
        if (orderList != null && orderList.data != null && orderList.data.list != null) {
            Util.setVisible(refreshLayout);
            pageOffset = orderList.data.nextPageNo;
            // A response with currentPageNo 1 drops the old rows, including rows first shown from
            // the cache.
            if (orderList.data.currentPageNo == 1) {
                items.clear();
            }
            items.addAll(orderList.data.list);
            if (pageOffset == -1 && items.size() > 0)
                items.get(items.size() - 1).isLast = true;
            refreshContent();
            noDataLayout.setVisibility(View.GONE);
        }
        // Even when the response was rejected, an empty list ends with the no-data layout shown
        // and the list hidden.
        if (items.size() == 0) {
            Util.setVisible(noDataLayout);
            Util.setGone(refreshLayout);
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Retries only when the network is back; otherwise the no-network page stays.
            case R.id.view_stub_no_net:
                if (Util.isNetConn(context)) {
                    noNetLayout.setVisibility(View.GONE);
                    loadData(1, false);
                }
                break;
            case R.id.tvButtonGo:
                MobEvent.trackUmengEvent(context, "wdddym_gpzy_fbxm_click");
                // Three cases: a logged-in user with an authenticated business card goes to
                // publishing, a logged-in user without one goes to name authentication, and anyone
                // else goes to login with request code 102.
                if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed())
                    IntentUtil.openStockPledgePublish(getActivity(), getFragmentManager());
                else if (RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()) {
                    BaseActivity.gotoNameAuthentic(getActivity(), "MainTabActivity");
                } else {
                    BaseActivity.gotoLogin(getActivity(), 102);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_dxzf_transfer_list, container, false);
        initViews(rootView);
        start();
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Passes true so the request skips the cache and goes straight to the network; unlike the
        // other list screens it does not call super.onRefresh.
        loadData(1, true);
    }

    @Override
    public void onResume() {
        // Checked before super.onResume so returning offline with an empty list shows the
        // clickable no-network page.
        if (!Util.isNetConn(context) && items.size() == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }
        super.onResume();
    }

}
