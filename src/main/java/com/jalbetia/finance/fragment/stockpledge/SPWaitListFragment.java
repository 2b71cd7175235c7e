/*
 * Shows a paged list of stock-pledge rows for one of two tabs chosen by orderType from the
 * fragment arguments: 1 requests waiting requirements and 2 requests served orders. loadData
 * always uses the cached request path; its success listener stores the response in waitingList,
 * and renderList merges the page into entities, taking orders when orderType is 2 and gpzyList
 * otherwise. The scroll listener loads further pages, pull-to-refresh and a refresh broadcast
 * reload page one, and tapping a row opens the detail page unless its status is 60 or 115.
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
import com.jalbetia.finance.model.stockpledge.SPWaitingList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class SPWaitListFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Read from the arguments in onCreateView before initViews and start run.
     */
    private int orderType;
    private SPWaitingList waitingList;
    private StockPledgeRequirementListAdapter adapter;
    private ArrayList<GpzyEntity> entities = new ArrayList<>();

    /**
     * Stores orderType in the fragment arguments, where the framework keeps it when the fragment
     * is recreated.
     */
    public static SPWaitListFragment newInstance(int orderType) {
        SPWaitListFragment fragment = new SPWaitListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments orderType keeps its default of 0.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getInt("orderType");
        }
    }

    private void renderList() {
        noNetLayout.setVisibility(View.GONE);
        // A page is accepted if either list is present, but only the list matching orderType is
        // appended.
        if (waitingList != null && waitingList.data != null && (waitingList.data.gpzyList != null||waitingList.data.orders!=null)) {
            Util.setVisible(refreshLayout);
            // As in the requirement list, -1 means no further page, and the final row is then
            // flagged isLast.
            pageOffset = waitingList.data.nextPageNo;
            if (waitingList.data.currentPageNo == 1) {
                entities.clear();
            }
            if(orderType==2){
                entities.addAll(waitingList.data.orders);
            }else{
                entities.addAll(waitingList.data.gpzyList);
            }

            if (pageOffset == -1 && entities != null && entities.size() > 0) {
                entities.get(entities.size() - 1).isLast=true;
            }
            refreshContent();
            Util.setGone(noDataLayout);
        }
        if (entities.size() == 0) {
            Util.setVisible(noDataLayout);
            Util.setGone(refreshLayout);
        }
    }

    @Override
    protected void loadData(final int pageNumber,boolean isRefresh) {
        if (pageNumber == 1) {
            refreshLayout.setRefreshing(true);
        }
        Map<String, String> params = new TreeMap<>();
        // Only orderType 1 or 2 adds a command key to the request.
        if (orderType == 1) {
            params.put(HttpApi.commandKey, "gpzyWaitingRequirementForYouxian.cmd");
        } else if (orderType == 2) {
            params.put(HttpApi.commandKey, "gpzyServedOrdersListForYouxian.cmd");
        }
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNumber));
        boolean isFirst=pageNumber==1;
        MySuccessListener<SPWaitingList> listener = new MySuccessListener<SPWaitingList>(params,SPWaitingList.class,isFirst) {
            @Override
            public void handleResult(SPWaitingList response) {
                handleList(response);
            }

            public void handleList(SPWaitingList data) {
                refreshLayout.setRefreshing(false);
                // The scroll listener sets loading before each later page, so only those responses
                // clear it; page-one loads leave it alone.
                if (pageNumber != 1) {
                    loading = false;
                }
                // waitingList is replaced only on result 1; otherwise the server message is shown
                // as a toast.
                if (data.result == 1) {
                    waitingList = data;
                    renderList();
                } else {
                    Util.showToast(context, data.message);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                if (pageNumber != 1) {
                    loading = false;
                }
                if (error != null) {
                    error.printStackTrace();
                    // Offline with an empty list shows the retry panel; otherwise a toast appears
                    // unless that panel is already visible.
                    if (!Util.isNetConn(context) && entities.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        noNetLayout.setOnClickListener(SPWaitListFragment.this);
                    } else if (noNetLayout.getVisibility() == View.GONE) {
                        Util.showToast(context, "网络异常，请稍后再试!");
                    }
                }
            }
        };
        // Unlike the requirement list, the cached string returned here is not parsed or rendered.
        HttpApi.requestWithCache(params,listener,errorListener);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(orderType==1){
                    MobEvent.trackUmengEvent(context, "wdyxjfw_gpzy_ddjd_xmmc_click");
                }else{
                    MobEvent.trackUmengEvent(context, "wdyxjfw_gpzy_yjdd_xmmc_click");
                }
                // A null or empty status makes the tap do nothing, as do statuses 60 and 115.
                String status= entities.get(position).status;
                if(!UtilString.isEmpty(status)){
                    if(status.equals("60")||status.equals("115")){
                        return;
                    }else{
                        Intent intent=new Intent(getActivity(), PriorityWaitReceivedSPDetailActivity.class);
                        // from carries 1 for the waiting tab and 2 for any other orderType.
                        intent.putExtra("from",orderType==1?1:2);
                        intent.putExtra("id",String.valueOf(entities.get(position).id));
                        getActivity().startActivity(intent);
                    }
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
                // Same trigger as the requirement list: stopped, last item visible, nextPageNo
                // positive, and no next page in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && pageIndex + 1 == adapter.getItemCount()
                        && pageOffset != -1
                        && pageOffset > 0
                        && !loading) {
                    // Set here because this loadData never sets loading itself.
                    loading = true;
                    loadData(pageOffset,false);
                }
            }
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                pageIndex = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void initIntentData() {
        // orderType 1 passes 2 to the adapter; any other value passes 3.
        adapter = new StockPledgeRequirementListAdapter(context, entities,orderType==1?2:3);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initReceiver() {
        receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action=intent.getAction();
                // Any broadcast of this action reloads page one through the cache.
                if("com.jalbetia.com.intent.sp.waitlist.refresh".equals(action)){
                    loadData(1,false);
                }
            }
        };
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.jalbetia.com.intent.sp.waitlist.refresh");
        if(getActivity()!=null){
            getActivity().registerReceiver(receiver,filter);
        }
    }

    @Override
    protected void initAdapter() {
        noDataImage.setImageResource(R.mipmap.image_noorder);
        noDataText.setText("订单被抢光了");
        noDataTipFirstLine.setText("您可以多关注我们推送的信息");
        // Only this list shows the second tip line, so it is made visible here.
        Util.setVisible(noDataTipSecondLine);
        noDataTipSecondLine.setText("随时会有新订单推送哦");
    }

    @Override
    protected void refreshContent() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_stub_no_net:
                if (Util.isNetConn(getActivity())) {
                    noNetLayout.setVisibility(View.GONE);
                    loadData(1,false);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_transferdetail_deallist, container, false);
        loadArguments();
        initViews(rootView);
        start();
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page one through the same cached request path as every other
        // load.
        loadData(1, false);
    }
}
