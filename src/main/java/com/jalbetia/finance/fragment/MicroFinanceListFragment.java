/*
 * Shows a paged list of the user's funding requirement orders, filtered by the project type passed
 * in the arguments. loadData builds a sorted parameter map and stops early when the user is not
 * logged in. Otherwise it fetches a page from the network on refresh, or calls the cached request
 * and parses the string it returns. showOrders merges each page into orderItems, a list shared
 * with the adapter: it clears on page 1 and marks the last item once there are no more pages. A
 * scroll listener loads the next page when the last row is visible and idle. An item click opens
 * one of two screens chosen by order status.
 */
package com.jalbetia.finance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.microfinance.MicroFOrderDetailActivity;
import com.jalbetia.finance.activity.microfinance.SetContractActivity;
import com.jalbetia.finance.adapter.MicroFOrderListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.microfinance.OrderList;
import com.jalbetia.finance.model.microfinance.OrderListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MicroFinanceListFragment extends BaseListFragment {

    private MicroFOrderListAdapter orderAdapter;

    /**
     * Shared by reference with the adapter in initIntentData, so it is only ever changed in place.
     */
    private List<OrderListItem> orderItems = new ArrayList<OrderListItem>();

    /**
     * Holds the latest parsed response; showOrders reads it instead of taking a parameter.
     */
    private OrderList orderList;

    /**
     * Set in onCreateView from the "type" argument and sent as projectType with every page
     * request.
     */
    int projectType;

    /**
     * The project type is stored under "type" and read back in onCreateView.
     */
    public static MicroFinanceListFragment newInstance(int projectType) {
        MicroFinanceListFragment fragment = new MicroFinanceListFragment();
        Bundle args = new Bundle();
        args.putInt("type", projectType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order's status string picks the screen: "15" opens SetContractActivity, each of the
     * other listed codes opens MicroFOrderDetailActivity, and any other status does nothing. Both
     * screens receive the order id as a string under "id".
     */
    private void openOrderDetail(int pos) {
        OrderListItem orderItem = orderItems.get(pos);

        Intent intent;
        switch (orderItem.status) {
            case "15":
                intent = new Intent(context, SetContractActivity.class);
                intent.putExtra("id", String.valueOf(orderItem.id));
                ((BaseActivity) getActivity()).startActivityForAnima(intent);
                break;

            case "5":
            case "10":
            case "20":
            case "30":
            case "35":
            case "40":
            case "45":
            case "50":
            case "60":
            case "90":
                intent = new Intent(context, MicroFOrderDetailActivity.class);
                intent.putExtra("id", String.valueOf(orderItem.id));
                ((BaseActivity) getActivity()).startActivityForAnima(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData(final int pageNumber, boolean isRefresh) {
        // The pull-to-refresh spinner is shown only for the first page; later pages load silently.
        if (pageNumber == 1) {
            refreshLayout.setRefreshing(true);
        }
        // While true, the scroll listener will not start another page request; every callback path
        // and the logged-out exit set it back to false.
        loading = true;
        // A TreeMap keeps the parameters in sorted key order.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("pageNo", pageNumber + "");
        params.put("pageSize", UtilVars.pageSize + "");
        params.put(HttpApi.commandKey, "smallFundRequirementList.cmd");
        params.put("projectType", String.valueOf(projectType));

        MySuccessListener listener = new MySuccessListener(params, OrderList.class, pageNumber == 1) {
            @Override
            public void handleResult(Object object) {
                onOrderListLoaded((OrderList) object);
            }

            public void onOrderListLoaded(OrderList list) {
                loading = false;
                refreshLayout.setRefreshing(false);
                orderList = list;
                // Only result 1 updates the list; any other result shows the server's message and
                // leaves the shown orders unchanged.
                if (orderList.result == 1) {
                    showOrders();
                } else {
                    Util.showToast(context, list.message);
                }
            }
        };

        Response.ErrorListener errListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                loading = false;
                if (error != null) {
                    error.printStackTrace();
                    // The no-net layout appears only when the device is offline and nothing is
                    // listed. Otherwise a toast appears, but only if that layout is not already
                    // showing. Its click goes to onClick under view_stub_no_net.
                    if (!Util.isNetConn(context) && orderItems.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        Util.setGone(noDataLayout);
                        noNetLayout.setOnClickListener(MicroFinanceListFragment.this);
                    } else if (noNetLayout.getVisibility() == View.GONE) {
                        Util.showToast(context, "网络异常，请稍后再试!");

                    }
                }
            }
        };
        // Runs before any request; it resets the spinner and loading flag so a logged-out user is
        // not left in a loading state.
        if (RoadShowApp.getInstance().isLoggedIn() == false) {
            refreshLayout.setRefreshing(false);
            loading = false;
            return;
        }

        if (isRefresh) {
            HttpApi.requestWithoutCache(params, listener, errListener);
        } else {
            String result = HttpApi.requestWithCache(params, listener, errListener);
            // The returned string is parsed directly with Gson; when that gives null, nothing is
            // shown from it.
            orderList = new Gson().fromJson(result, OrderList.class);
            if (orderList != null) {
                showOrders();
            }
        }
    }

    @Override
    protected void initListeners() {
        Util.setOnClickListeners(this, buttonGo);
        orderAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Project type 1 and every other type record different event ids.
                if (projectType == 1) {
                    MobEvent.trackEventById(273);
                } else {
                    MobEvent.trackEventById(275);
                }
                pageNo = position;
                openOrderDetail(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 items and last visible index 9, 9 + 1 equals the item count of
                // 10. If nextPageNo gave pageOffset 2 and nothing is loading, page 2 is requested.
                // A pageOffset of -1 means no more pages, and 0 is also excluded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageIndex + 1 == orderAdapter.getItemCount() && pageOffset != -1 && pageOffset > 0 && !loading) {
                    loadData(pageOffset, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so the idle check above uses the latest last visible
                // position.
                pageIndex = layoutManager.findLastVisibleItemPosition();
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void initIntentData() {
        orderAdapter = new MicroFOrderListAdapter(context, (ArrayList) orderItems);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void initReceiver() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.finance.intent.requirement.statechanged");
        intentFilter.addAction("com.jalbetia.finance.intent.requirement.staterefresh");
        // The receiver is created in every case but registered only while an activity is attached.
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void initAdapter() {
        // Sets up the empty-state texts and button that showOrders reveals when orderItems stays
        // empty.
        noDataImage.setImageResource(R.mipmap.img_publish_nodata);
        noDataText.setText("您还没有发布资金需求");
        noDataTipFirstLine.setText("小鹿帮您极速解决融资问题");
        buttonGo.setText("发布极速结构化融资");
    }

    @Override
    protected void refreshContent() {
        orderAdapter.notifyDataSetChanged();
    }

    protected void showOrders() {
        noNetLayout.setVisibility(View.GONE);
        if (orderList != null && orderList.data != null && orderList.data.list != null) {
            Util.setVisible(refreshLayout);//数据出来的时候，显示列表
            // nextPageNo becomes the page the scroll listener will request next; -1 marks the last
            // page.
            pageOffset = orderList.data.nextPageNo;
            // A response for page 1 replaces the list, so a refresh does not append duplicates.
            if (orderList.data.currentPageNo == 1) {
                orderItems.clear();
            }
            orderItems.addAll(orderList.data.list);
            // Example: if page 3 returns nextPageNo -1 and 25 items are listed, item 24 is flagged
            // isLast.
            if (pageOffset == -1 && orderItems.size() > 0) {
                orderItems.get(orderItems.size() - 1).isLast = true;
            }
            refreshContent();
            noDataLayout.setVisibility(View.GONE);
        }
        // This also runs when the response had no data, so a failed first load with nothing listed
        // shows the no-data view and hides the list.
        if (orderItems.size() == 0) {
            Util.setVisible(noDataLayout);
            Util.setGone(refreshLayout);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_stub_no_net:
                // A retry happens only once connectivity is back; otherwise the no-net layout
                // stays visible.
                if (Util.isNetConn(context)) {
                    noNetLayout.setVisibility(View.GONE);
                    loadData(1, false);
                }
                break;
            case R.id.tvButtonGo:
                IntentUtil.openHomeFunction(context, 10, getActivity(), getActivity().getSupportFragmentManager());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_dxzf_transfer_list, container, false);
        Bundle bundle = getArguments();
        if (bundle != null){
            // Falls back to 1 when arguments exist without "type"; with no arguments at all the
            // field keeps its default of 0.
            projectType = bundle.getInt("type", 1);
        }
        initViews(rootView);// 初始化控件的引用
        start();
        return rootView;
    }

    @Override
    public void onResume() {
        // Shows the no-net layout before refreshing, so an offline user with an empty list sees
        // the retry view rather than a blank screen.
        if (!Util.isNetConn(context) && orderItems.size() == 0) { // 显示没有网络的按钮
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }
        onRefresh();
        super.onResume();
    }
}
