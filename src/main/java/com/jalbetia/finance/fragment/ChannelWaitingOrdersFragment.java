/*
 * Shows a paged, pull-to-refresh list of channel requirements and opens a requirement's detail
 * screen on tap. onCreateView wires the views, and initViews also builds the adapter and its
 * listeners and registers a broadcast receiver. The view then fills the empty-state texts and
 * requests page 1. loadOrders picks a command from orderType, and its success callback hands the
 * reply, through ordersResponse, to showOrders. showOrders merges the reply into requirementList,
 * which the adapter shares, and switches between the list and the no-data view. Scrolling to the
 * end loads the next page, while swipes, broadcasts and no-network taps reload page 1.
 */
package com.jalbetia.finance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.fundservice.ChannelOrderDetailActivity;
import com.jalbetia.finance.adapter.ChannelWaitingReceivedOrdersAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.fundservice.ChannelWaitingOrders;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ChannelWaitingOrdersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private Context context;
    private View rootView;
    /**
     * -1 at start and whenever the last response reports no next page; scroll paging requires a
     * positive value.
     */
    private int nextPageNo = -1;
    /**
     * Set before a scroll-triggered load and cleared by whichever callback ends any load whose
     * page is not 1, which blocks duplicate requests for the same page.
     */
    private boolean loadingPage;
    private int lastVisiblePosition;
    private int orderType;
    private ChannelWaitingReceivedOrdersAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout noNetView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private ImageView noDataImage;
    private TextView noDataTipFirstLine;
    private TextView noDataTipSecondLine;
    private RecyclerView recyclerView;
    private ChannelWaitingOrders ordersResponse;
    /**
     * Shared with the adapter and changed in place; item clicks read requirementId from it by
     * position.
     */
    private ArrayList<ChannelWaitingOrders.DataEntity.RequirementsEntity> requirementList = new ArrayList<>();

    /**
     * initViews reads orderType from these arguments, and only this factory sets them.
     */
    public static ChannelWaitingOrdersFragment newInstance(int orderType) {
        ChannelWaitingOrdersFragment fragment = new ChannelWaitingOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_transferdetail_deallist, container, false);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        noNetView = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
        noDataTipFirstLine = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
        noDataTipSecondLine = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
        // initViews must come first: it sets orderType and creates refreshLayout and the adapter,
        // which loadOrders and its callbacks use.
        initViews();
        showEmptyView();
        loadOrders(1);
        return rootView;
    }

    private void initViews() {
        orderType = getArguments().getInt("orderType");
        context = getActivity();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChannelWaitingReceivedOrdersAdapter(context, requirementList, orderType, 0);
        recyclerView.setAdapter(adapter);
        // Called only after the adapter exists, since it attaches the item click listener to it.
        initListeners();
        // 注册列表刷新广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.com.intent.channel.waitlist");
        if (getActivity() != null)
            getActivity().registerReceiver(receiver, filter);
    }

    // 收到列表刷新广播后重新加载第一页
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.jalbetia.com.intent.channel.waitlist".equals(action)) {
                loadOrders(1);
            }
        }
    };

    private void initListeners() {
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobEvent.trackUmengEvent(context, "provided_fund_service_waiting_list_single_order_click");
                Intent intent = new Intent(getActivity(), ChannelOrderDetailActivity.class);
                // This screen sends requirementId with requirementType 1 to the shared detail
                // activity.
                intent.putExtra("requirementId", requirementList.get(position).requirementId);
                intent.putExtra("requirementType", 1);
                getActivity().startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // RecyclerView滑动监听
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests the next page when scrolling stops on the last adapter position. For
                // example, with 10 items, position 9 gives 9 + 1 == 10. The request is sent only
                // if nextPageNo is positive and no page load is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!(nextPageNo == -1) && nextPageNo > 0 && !loadingPage) {
                        loadingPage = true;
                        loadOrders(nextPageNo);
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
     * 加载订单Model
     *
     * @param pageNo 页码，为1时刷新列表
     */
    private void loadOrders(final int pageNo) {
        // The spinner appears for page 1 only; both callbacks turn it off.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }
        Map<String, String> params = new TreeMap<String, String>();
        // Values other than 1 and 2 leave the command key unset.
        if (orderType == 1) {
            params.put(HttpApi.commandKey, "waitingFundRequirementForTongdao.cmd");
        } else if (orderType == 2) {
            params.put(HttpApi.commandKey, "channelsServedOrdersList.cmd");
        }
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        // On result 1 the reply goes to showOrders; any other result shows the server's message,
        // and the list stays as it was.
        HttpApi.requestWithCache(params, new MySuccessListener<ChannelWaitingOrders>(params, ChannelWaitingOrders.class,
                pageNo == 1) {
            @Override
            public void handleResult(ChannelWaitingOrders response) {
                refreshLayout.setRefreshing(false);
                // Cleared before checking the result, so a failed page can be requested again on
                // the next idle scroll.
                if (pageNo != 1) {
                    loadingPage = false;
                }
                if (response.result == 1) {
                    ordersResponse = response;
                    showOrders();
                } else {
                    Util.showToast(context, response.message);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
                if (pageNo != 1) {
                    loadingPage = false;
                }
                if (volleyError != null) {
                    volleyError.printStackTrace();
                    // Offline with nothing loaded, the no-network view is shown and made clickable
                    // for retry, and the no-data layout is not touched. Otherwise a toast appears
                    // while the no-network view is hidden.
                    if (!Util.isNetConn(context) && requirementList.size() == 0) {
                        noNetView.setVisibility(View.VISIBLE);
                        noNetView.setOnClickListener(ChannelWaitingOrdersFragment.this);
                    } else {
                        if (noNetView.getVisibility() == View.GONE) {
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        });
    }

    /**
     * A reply whose currentPageNo is 1 clears requirementList before appending; later pages
     * append. A reply lacking data or requirements still reaches the visibility check below.
     */
    private void showOrders() {
        noNetView.setVisibility(View.GONE);
        if (ordersResponse != null && ordersResponse.data != null
                && ordersResponse.data.requirements != null) {
            nextPageNo = ordersResponse.data.nextPageNo;
            if ((ordersResponse.data.currentPageNo == 1)) {
                requirementList.clear();
            }
            requirementList.addAll(ordersResponse.data.requirements);
            // 没有下一页时（nextPageNo=-1）标记最后一项isLast==true
            if (nextPageNo == -1 && requirementList != null && requirementList.size() > 0) {
                requirementList.get(requirementList.size() - 1).isLast = true;
            }
            adapter.notifyDataSetChanged();
        }
        // Both branches set both views, so a non-empty list brings refreshLayout back after an
        // empty state.
        if (requirementList.size() == 0) {
            Util.setVisible(noDataLayout);
            Util.setGone(refreshLayout);
        } else {
            Util.setGone(noDataLayout);
            Util.setVisible(refreshLayout);
        }
    }

    // 状态：控件显示，文字内容，图片

    private void showEmptyView() {
        // Fills the no-data texts and makes the second tip line visible; showOrders controls
        // whether the whole no-data layout is shown.
        noDataImage.setImageResource(R.mipmap.image_noorder);
        noDataText.setText("结构化融资订单被抢光了");
        noDataTipFirstLine.setText("您可以多关注我们推送的信息");
        Util.setVisible(noDataTipSecondLine);
        noDataTipSecondLine.setText("随时会有新订单推送哦");
    }

    @Override
    public void onRefresh() {
        loadOrders(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_stub_no_net:
                // This listener is attached in the error callback; page 1 is reloaded only once a
                // connection is reported.
                if (Util.isNetConn(getActivity())) {
                    noNetView.setVisibility(View.GONE);
                    loadOrders(1);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        if (getActivity() != null && receiver != null)
            getActivity().unregisterReceiver(receiver);
    }
}
