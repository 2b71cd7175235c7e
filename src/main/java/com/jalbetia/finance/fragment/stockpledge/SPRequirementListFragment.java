/*
 * Shows stock-pledge requirements fetched with the myGpzyRequirementList command as a paged list,
 * with pull-to-refresh, load-more on scroll, and empty or offline panels. loadData builds a
 * key-sorted parameter map and sends it through HttpApi, either with the cache (rendering the
 * returned cached JSON at once) or, on pull-to-refresh, without it; both paths end in renderList,
 * which merges each page into the shared entities list the adapter shows. Tapping a row opens a
 * page chosen by the row's status and stores its index in pageNo, so a later "statechanged"
 * broadcast can patch that row in place, while "staterefresh" reloads page one.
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
import com.jalbetia.finance.activity.stockpledge.MySPRequirementDetailActivity;
import com.jalbetia.finance.activity.stockpledge.SPSelectProjActivity;
import com.jalbetia.finance.adapter.StockPledgeRequirementListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.BaseListFragment;
import com.jalbetia.finance.model.stockpledge.GpzyEntity;
import com.jalbetia.finance.model.stockpledge.StockPledgeRequirementList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class SPRequirementListFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Built in initIntentData over the same entities list, so edits to entities appear after
     * notifyDataSetChanged.
     */
    StockPledgeRequirementListAdapter adapter;
    /**
     * Last parsed response, from cache or network; renderList reads only this field.
     */
    protected StockPledgeRequirementList requirementList;
    /**
     * Accumulates rows across pages and is cleared only when a response reports currentPageNo 1.
     */
    protected ArrayList<GpzyEntity> entities=new ArrayList<>();
    /**
     * Chooses the target page from the row's status string: 5, 10, 15, 20, 25, 30, 105 and 110
     * open the requirement detail marked as coming from the list, while 35, 45, 50 and 55 open
     * project selection titled with the row's listcoName.
     */
    private void openDetail(int index) {
        Intent intent = new Intent();
        GpzyEntity entity=entities.get(index);
        switch (entity.status) {
            case "5":
            case "10":
            case "15":
            case "20":
            case "25":
            case "30":
            case "105":
            case "110":
                intent = new Intent(context, MySPRequirementDetailActivity.class);
                intent.putExtra("from", "list");
                break;
            case "35":
            case "45":
            case "50":
            case "55":
                intent = new Intent(context, SPSelectProjActivity.class);
                intent.putExtra("title",entity.listcoName);
                break;
            // these statuses open no page
            case "60":
            case "100":
            case "115":
                return;
        }
        // Every opened page receives the row id as a string plus its status code and status text.
        intent.putExtra("id", String.valueOf(entity.id));
        intent.putExtra("status",entity.status);
        intent.putExtra("statusValue",entity.statusValue);
        startActivity(intent);
    }

    @Override
    protected void loadData(final int pageNumber, boolean isRefresh) {
        // Only page one shows the refresh spinner; later pages load silently when the bottom is
        // reached.
        if (pageNumber == 1) {
            refreshLayout.setRefreshing(true);
        }
        // Stops the scroll listener from starting another page until the success or error listener
        // clears it.
        loading = true;
        // TreeMap keeps the request parameters ordered by key.
        Map<String, String> params = new TreeMap<>();
        params.put("pageNo", pageNumber + "");
        params.put("pageSize", UtilVars.pageSize + "");
        params.put(HttpApi.commandKey, "myGpzyRequirementList.cmd");
        // Marks page one for the MySuccessListener base class.
        boolean isFirst = pageNumber == 1;
        MySuccessListener<StockPledgeRequirementList> listener = new MySuccessListener<StockPledgeRequirementList>(params,StockPledgeRequirementList.class,isFirst) {
            @Override
            public void handleResult(StockPledgeRequirementList response) {
                handleList(response);
            }

            public void handleList(StockPledgeRequirementList data) {
                loading = false;
                refreshLayout.setRefreshing(false);
                // The response replaces requirementList before rendering; a result other than 1
                // only shows the server message as a toast.
                requirementList = data;
                if (requirementList.result == 1) {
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
                loading = false;
                if (error != null) {
                    error.printStackTrace();
                    // The offline panel replaces the list only when there is no connection and
                    // nothing is loaded yet; otherwise a toast appears unless that panel is
                    // already showing.
                    if (!Util.isNetConn(context) && entities.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        Util.setGone(noDataLayout);
                        noNetLayout.setOnClickListener(SPRequirementListFragment.this);
                    } else if (noNetLayout.getVisibility() == View.GONE) {
                        Util.showToast(context, "网络异常，请稍后再试!");
                    }
                }
            }
        };
        // When signed out no request is sent.
        if (RoadShowApp.isLoggedIn()) {
            // First loads, next pages, offline retries and broadcasts go through the cache; only
            // pull-to-refresh bypasses it.
            if(!isRefresh){
                // the request hands back the cached response, which is shown right away
                String cacheData=HttpApi.requestWithCache(params,listener,errorListener);
                // A null parse result skips the immediate render.
                requirementList=new Gson().fromJson(cacheData,StockPledgeRequirementList.class);
                if(requirementList!=null){
                    renderList();
                }
            }else{
                HttpApi.requestWithoutCache(params,listener,errorListener);
            }
        }

    }

    @Override
    protected void initListeners() {
        Util.setOnClickListeners(this, buttonGo);
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                MobEvent.trackUmengEvent(context,"wdxqym_gpzy_xmmc_click");
                // Remembers the tapped position so the statechanged broadcast updates the same
                // row.
                pageNo=pos;
                openDetail(pos);
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped, the last item is visible,
                // pageOffset (the nextPageNo of the last response) is positive, and no load is
                // running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && pageIndex + 1 == adapter.getItemCount()
                        && pageOffset != -1
                        && pageOffset > 0
                        && !loading) {
                    loadData(pageOffset, false);
                }
            }
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept current on every scroll so the idle check above can compare it with the
                // item count.
                pageIndex = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void initIntentData() {
        adapter = new StockPledgeRequirementListAdapter(context,entities);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Writes the new status and text into the row at pageNo, skipped when the list is
                // empty or the adapter is not built.
                if ("com.jalbetia.finance.intent.requirement.statechanged".equals(action)) {
                    if (entities != null && entities.size() > 0 && adapter != null) {
                        String status = intent.getStringExtra("status");
                        String statusDescription = intent.getStringExtra("statusDescription");
                        entities.get(pageNo).status = status;
                        entities.get(pageNo).statusValue = statusDescription;
                        adapter.notifyDataSetChanged();
                    }
                }
                if ("com.jalbetia.finance.intent.requirement.staterefresh".equals(action)) {
                    loadData(1, false);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.requirement.statechanged");
        filter.addAction("com.jalbetia.finance.intent.requirement.staterefresh");
        if(getActivity()!=null){
            // Registered on the host activity only while attached; the receiver is kept in the
            // inherited receiver field.
            getActivity().registerReceiver(receiver,filter);
        }
    }

    @Override
    public void initAdapter() {
        noDataImage.setImageResource(R.mipmap.img_publish_nodata);
        noDataText.setText("还没发过股票质押项目");
        noDataTipFirstLine.setText("老板，把项目告诉小鹿，小鹿为您解决～~");
        buttonGo.setText("发布项目");
    }

    @Override
    protected void refreshContent() {
        adapter.notifyDataSetChanged();
    }

    protected void renderList() {
        noNetLayout.setVisibility(View.GONE);
        if (requirementList != null && requirementList.data != null && requirementList.data.gpzyList != null) {
            Util.setVisible(refreshLayout);
            // nextPageNo of -1 means no further page; e.g. page 1 with nextPageNo 2 clears
            // entities, appends its rows and allows load-more, while a last page with -1 flags its
            // final row isLast.
            pageOffset = requirementList.data.nextPageNo;
            if (requirementList.data.currentPageNo == 1) {
                entities.clear();
            }
            entities.addAll(requirementList.data.gpzyList);
            if (pageOffset == -1 && entities.size() > 0) {
                entities.get(entities.size() - 1).isLast=true;
            }
            refreshContent();
            noDataLayout.setVisibility(View.GONE);
        }
        // Checked even when the response carried no list, so an empty first load hides the list
        // behind the no-data panel.
        if (entities.size() == 0) {
            Util.setVisible(noDataLayout);
            Util.setGone(refreshLayout);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_stub_no_net:
                if (Util.isNetConn(context)) {
                    noNetLayout.setVisibility(View.GONE);
                    loadData(1, false);
                }
                break;
            case R.id.tvButtonGo:
                MobEvent.trackUmengEvent(context,"wdxqym_gpzy_fbxm_click");
                // Signed-in users with an authenticated business card go to publishing, signed-in
                // users without one go to name authentication, and everyone else goes to login
                // with request code 102.
                if (RoadShowApp.isLoggedIn()&&RoadShowApp.getInstance().isBusinessCardAuthed()) {
                    IntentUtil.openStockPledgePublish(context,getFragmentManager());
                } else if (RoadShowApp.isLoggedIn()&& !RoadShowApp.getInstance().isBusinessCardAuthed()){
                    BaseActivity.gotoNameAuthentic(getActivity(),"MainTabActivity");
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
        // Pull-to-refresh reloads page one and skips the cache.
        loadData(1, true);
    }

    @Override
    public void onResume() {
        // Coming back offline with nothing loaded shows the offline panel, whose tap retries page
        // one once connected.
        if (!Util.isNetConn(context) && entities.size() == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }
        super.onResume();
    }
}
