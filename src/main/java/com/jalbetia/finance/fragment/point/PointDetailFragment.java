/*
 * Shows a paged list of point records fetched with the scoreRecordList.cmd command. It uses
 * PointDetail responses, and its rows have no click handling. loadData requests a page and sets
 * the shared loading flag. The success callback saves the response in detail and calls updateList,
 * which clears items on page 1, appends rows, stores the next page in pageOffset and switches
 * between the list and the no-data view. The scroll listener asks for pageOffset once the last row
 * is visible and loading is false.
 */
package com.jalbetia.finance.fragment.point;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.PointCostDetailAdapter;
import com.jalbetia.finance.fragment.BaseListFragment;
import com.jalbetia.finance.model.point.PointCostDetailItem;
import com.jalbetia.finance.model.point.PointDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PointDetailFragment extends BaseListFragment {

    /**
     * Backing rows for the adapter; the same ArrayList is passed to it in initIntentData, and
     * updateList mutates it in place.
     */
    private List<PointCostDetailItem> items = new ArrayList<>();
    private PointCostDetailAdapter adapter;
    /**
     * Most recent response, set by the success callback before updateList reads it.
     */
    private PointDetail detail;

    public static Fragment newInstance() {
        PointDetailFragment fragment = new PointDetailFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void loadData(int pageNo, boolean isRefresh) {
        // The refresh spinner appears only for page 1; scroll-triggered pages load without it.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }

        // Blocks the scroll listener from starting another request until a callback resets it.
        this.loading = true;
        Map<String, String> params = new TreeMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + UtilVars.pageSize);
        params.put(HttpApi.commandKey, "scoreRecordList.cmd");
        // The caching flag given to the success listener is true only for the first page.
        boolean shouldCache = (pageNo == 1);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, PointDetail.class, shouldCache) {
            public void onResponse(PointDetail pointDetail) {
                loading = false;
                refreshLayout.setRefreshing(false);
                detail = pointDetail;
                // Any result other than 1 shows the server message and keeps the current rows.
                if (detail.result == 1) {
                    updateList();
                } else {
                    Util.showToast(context, pointDetail.message);
                }
            }

            @Override
            public void handleResult(Object object) {
                onResponse((PointDetail) object);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
                loading = false;
                if (volleyError != null) {
                    volleyError.printStackTrace();
                    // With no connection and an empty list, the no-network screen replaces the
                    // no-data view and becomes the retry button handled in onClick.
                    if (!Util.isNetConn(context) && items.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        Util.setGone(noDataLayout);
                        noNetLayout.setOnClickListener(PointDetailFragment.this);
                    } else {
                        // A generic network-error toast appears only while the no-network screen
                        // is gone.
                        if (noNetLayout.getVisibility() == View.GONE) {
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initListeners() {
        Util.setOnClickListeners(this, buttonGo);

        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests pageOffset when scrolling stops on the final row. Example: 40 rows with
                // last visible position 39 satisfy 39 + 1 == 40; with pageOffset 3 this calls
                // loadData(3, false). A pageOffset of -1 stops it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && pageIndex + 1 == adapter.getItemCount()
                        && pageOffset != -1 && pageOffset > 0 && !loading) {
                    loadData(pageOffset, false);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the last visible position current for the idle check.
                pageIndex = layoutManager.findLastVisibleItemPosition();

            }
        };
        recyclerView.addOnScrollListener(listener);

    }

    @Override
    protected void initIntentData() {
        // Safe cast: items is always created as an ArrayList.
        adapter = new PointCostDetailAdapter(context, (ArrayList<PointCostDetailItem>) items);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        IntentFilter filter = new IntentFilter();
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);
        }

    }

    @Override
    public void initAdapter() {
        Util.setGone(noDataImage, noDataTipFirstLine, buttonGo);
        noDataText.setText("无数据");

    }

    @Override
    protected void refreshContent() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Example: currentPageNo 1 clears the old rows before adding the new ones; nextPageNo -1 sets
     * isLast on the final row and ends paging. If data or list is null nothing is added, and an
     * empty items list shows the no-data view.
     */
    protected void updateList() {
        noNetLayout.setVisibility(View.GONE);
        if (detail != null && detail.data != null && detail.data.list != null) {
            Util.setVisible(refreshLayout);
            pageOffset = detail.data.nextPageNo;
            if (detail.data.currentPageNo == 1) {
                items.clear();
            }
            items.addAll(detail.data.list);
            //设置最后一条数据的状态
            if (pageOffset == -1 && items.size() > 0) {
                items.get(items.size() - 1).isLast = true;
            }
            refreshContent();
            noDataLayout.setVisibility(View.GONE);
        }

        if (items.size() == 0) {
            Util.setVisible(noDataLayout);
            Util.setGone(refreshLayout);
        }

    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // A tap on the no-network view reloads page 1 only when a connection is back.
        if (viewId == R.id.view_stub_no_net) {
            if (Util.isNetConn(context)) {
                noNetLayout.setVisibility(View.GONE);
                loadData(1, false);
            }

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
    public void onResume() {
        // Each resume shows the retry screen if offline with no rows, then calls onRefresh.
        if (!Util.isNetConn(context) && items.size() == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }
        onRefresh();
        super.onResume();
    }
}
