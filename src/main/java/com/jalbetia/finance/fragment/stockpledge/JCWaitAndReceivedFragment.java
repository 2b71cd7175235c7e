/*
 * Shows a paged list of stock pledge entries for one of two order types, picked by the "orderType"
 * argument that onCreateView reads before initViews and start. loadData picks a server command
 * from the type, requests the given page through HttpApi.requestWithCache, and on a result of 1
 * stores the response and calls showData. showData merges that page into items and switches
 * between the list, no-data and no-network layouts. The scroll listener tracks the last visible
 * row and asks for the server's nextPageNo when scrolling stops at the end, with the shared
 * loading flag keeping page requests from overlapping. Swipe refresh and a registered broadcast
 * both reload page 1.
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
import com.jalbetia.finance.activity.stockpledge.PriorityWaitReceivedSPDetailActivity;
import com.jalbetia.finance.adapter.StockPledgeRequirementListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.fragment.BaseListFragment;
import com.jalbetia.finance.model.stockpledge.GpzyEntity;
import com.jalbetia.finance.model.stockpledge.SPJCWaitReceived;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 夹层：待抢单和抢单历史
 */
public class JCWaitAndReceivedFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    // 1：待抢单，2：抢单历史
    private int orderType;
    /**
     * Latest successful response; showData reads only this field, so processResponse assigns it
     * before calling showData.
     */
    private SPJCWaitReceived waitReceivedData;
    private StockPledgeRequirementListAdapter adapter;
    /**
     * Rows handed to the adapter in initIntentData; showData clears and appends to this same
     * instance, never reassigning it, then calls refreshContent.
     */
    private ArrayList<GpzyEntity> items = new ArrayList<>();

    /**
     * Stores orderType under "orderType". loadArguments reads it back under the same key, so the
     * two keys must match.
     */
    public static JCWaitAndReceivedFragment newInstance(int orderType) {
        JCWaitAndReceivedFragment fragment = new JCWaitAndReceivedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments orderType keeps its default of 0.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args == null)
            return;
        orderType = args.getInt("orderType");
    }

    @SuppressWarnings("unchecked")
    private void showData() {
        noNetLayout.setVisibility(View.GONE);
        // The response is accepted if either list is present; orderType then decides which of the
        // two lists is appended.
        if (waitReceivedData != null && waitReceivedData.data != null && (waitReceivedData.data.gpzyList != null || waitReceivedData.data.orders != null)) {
            Util.setVisible(refreshLayout);
            // nextPageNo becomes the page the scroll listener requests next; -1 means no further
            // page.
            pageOffset = waitReceivedData.data.nextPageNo;
            // Page 1 replaces the rows and later pages append, so a refresh returning
            // currentPageNo 1 drops the old rows first.
            if (waitReceivedData.data.currentPageNo == 1)
                items.clear();
            if (orderType == 1) items.addAll(waitReceivedData.data.gpzyList);
            else if (orderType == 2) items.addAll(waitReceivedData.data.orders);
            // Once the last page has arrived (nextPageNo -1), the final row is flagged isLast.
            if (pageOffset == -1 && items != null && items.size() > 0)
                items.get(items.size() - 1).isLast = true;
            refreshContent();
            Util.setGone(noDataLayout);
        }
        // Runs even when the guard above rejected the response, so an empty list always ends with
        // the no-data layout shown and the list hidden.
        if (items.size() == 0) {
            Util.setVisible(noDataLayout);
            Util.setGone(refreshLayout);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadData(int page, boolean isRefresh) {
        // Only a first-page load shows the swipe spinner; later pages load without it.
        if (page == 1)
            refreshLayout.setRefreshing(true);
        Map<String, String> params = new TreeMap<>();
        if (orderType == 1) {
            params.put(HttpApi.commandKey, "gpzyWaitingRequirementForJiaceng.cmd");
        } else if (orderType == 2) {
            params.put(HttpApi.commandKey, "gpzyServedOrdersListForJiaceng.cmd");
        }
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(page));
        HttpApi.requestWithCache(params, new MySuccessListener(params, SPJCWaitReceived.class, page == 1) {
            public void processResponse(SPJCWaitReceived response) {
                refreshLayout.setRefreshing(false);
                // For later pages, loading was set by the scroll listener, so only those responses
                // clear it; a page-1 load leaves it untouched.
                if (page != 1)
                    loading = false;
                // A result of 1 means success; any other value toasts the server message and keeps
                // the current rows.
                if (response.result == 1) {
                    waitReceivedData = response;
                    showData();

                } else {
                    Util.showToast(context, response.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                processResponse((SPJCWaitReceived) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stops the spinner and releases loading for later pages so a later scroll can
                // retry; nothing is shown to the user on this path.
                refreshLayout.setRefreshing(false);
                if (page != 1)
                    loading = false;
                if (error != null)
                    error.printStackTrace();
            }
        });
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only rows with a non-empty status other than "60" and "115" open the detail
                // screen; clicks on other rows do nothing.
                String status = items.get(position).status;
                if (!UtilString.isEmpty(status) && !status.equals("60") && !status.equals("115")) {
                    Intent intent = new Intent(getActivity(), PriorityWaitReceivedSPDetailActivity.class);
                    // Passes 3 for order type 1 and 4 for any other type, plus the row id as a
                    // string.
                    intent.putExtra("from", orderType == 1 ? 3 : 4);
                    intent.putExtra("id", String.valueOf(items.get(position).id));
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requires four things: scrolling is idle, the last visible position is the last
                // adapter item (20 items and last visible position 19 gives 19 + 1 == 20), there
                // is a positive next page, and no page request is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageIndex + 1 == adapter.getItemCount() && pageOffset != -1 && pageOffset > 0 && !loading) {
                    // Set before the request so repeated idle events are ignored until the
                    // response or error callback clears it.
                    loading = true;
                    loadData(pageOffset, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so the idle check above compares against the current
                // last visible position.
                pageIndex = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void initIntentData() {
        // The adapter gets the items list and the value 4. initListeners calls
        // adapter.setOnItemClickListener, so the adapter must exist before that runs.
        adapter = new StockPledgeRequirementListAdapter(context, items, 4);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this action reloads the first page, which replaces all rows.
                if ("com.jalbetia.com.intent.jc.waitlist.refresh".equals(intent.getAction())) {
                    loadData(1, false);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.com.intent.jc.waitlist.refresh");
        // Registration is skipped when the fragment is not attached to an activity.
        if (getActivity() != null)
            getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initAdapter() {
        // Fills the no-data layout with this list's image and texts and makes the second tip line
        // visible.
        noDataImage.setImageResource(R.mipmap.image_noorder);
        noDataText.setText("订单被抢光了");
        noDataTipFirstLine.setText("您可以多关注我们推送的信息");
        Util.setVisible(noDataTipSecondLine);
        noDataTipSecondLine.setText("随时会有新订单推送哦");
    }

    @Override
    protected void refreshContent() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadArguments runs before initViews and start, so orderType is already set for anything
        // they trigger.
        rootView = inflater.inflate(R.layout.f_transferdetail_deallist, container, false);
        loadArguments();
        initViews(rootView);
        start();
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Runs the base refresh handling first, then reloads page 1.
        super.onRefresh();
        loadData(1, false);
    }
}
