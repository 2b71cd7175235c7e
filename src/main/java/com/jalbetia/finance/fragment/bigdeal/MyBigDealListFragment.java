/*
 * Shows a paged list of the user's big deals on top of BaseListFragment, which supplies the shared
 * views and paging fields. Type 1 lists the projects the user published as a seller, and type 2
 * lists those they bought. loadData builds the request parameters and picks a command by type. It
 * either parses cached JSON and shows it at once, or requests without cache. Successful responses
 * go through onDataLoaded, which merges pages into items and switches between the list, no-data
 * and no-network views. A scroll listener asks for the next page when the last row is visible and
 * scrolling stops.
 */
package com.jalbetia.finance.fragment.bigdeal;

import android.content.Intent;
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
import com.jalbetia.finance.activity.bigdeal.BDDetailActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealListActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealPublishActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealStateActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealStateDoneActivity;
import com.jalbetia.finance.adapter.BigDealListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.BaseListFragment;
import com.jalbetia.finance.model.bigdeal.BigDealList;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MyBigDealListFragment extends BaseListFragment {

    // -------------------------变量------------------------
    int type;
    private BigDealListAdapter adapter;
    /**
     * Holds the most recently parsed page, from the cache or the network, for onDataLoaded to
     * read.
     */
    private BigDealList listData;
    /**
     * Accumulates rows across pages and is the same list the adapter is built on.
     */
    private List<BigDealListItem> items = new ArrayList<BigDealListItem>();


    public static MyBigDealListFragment newInstance(int type){
        MyBigDealListFragment fragment = new MyBigDealListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /** 跳转到大单详情页面 */
    private void openDetail(int position) {
        BigDealListItem item = items.get(position);
        // Type 1 passes the id as a String and needs the host activity to be a BaseActivity; type
        // 2 picks the done or state screen by status "150", with type "buyer"; any other type does
        // nothing.
        if (type == 1){
            Intent intent = new Intent(context, BDDetailActivity.class);
            intent.putExtra("id", String.valueOf(item.id));
            ((BaseActivity)getActivity()).startActivityForAnima(intent);
        }else if(type == 2){
            if (item.status.equals("150")){
                Intent intent = new Intent(context, BigDealStateDoneActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("type", "buyer");
                startActivity(intent);
            }else {
                Intent intent = new Intent(context, BigDealStateActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("type", "buyer");
                startActivity(intent);
            }

        }

    }

    @Override
    protected void loadData(int pageNo, boolean noCache) {
        // Only a first-page load shows the top spinner, so loading more pages does not show it.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }
        // Blocks the scroll listener from starting another load; each success, error and
        // not-logged-in path resets it to false.
        loading = true;

        Map<String, String> params = new TreeMap<String, String>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + UtilVars.pageSize);
        if (type == 1){
            params.put(HttpApi.commandKey, "queryBigdealSellerPublishList.cmd");
        }else {
            params.put(HttpApi.commandKey, "queryBigdealBuyerPublishList.cmd");
        }

        // Only page 1 is flagged for caching, for example pageNo 1 gives true and pageNo 3 gives
        // false.
        boolean isCacheGet = pageNo==1 ? true : false;
        MySuccessListener successListener = new MySuccessListener(params, BigDealList.class,isCacheGet) {
            public void onSuccess(BigDealList list) {
                loading = false;
                refreshLayout.setRefreshing(false);
                listData = list;
                // A result of 1 means success; any other value shows the server message and leaves
                // items unchanged.
                if (listData.result == 1) {
                    onDataLoaded();
                } else {
                    Util.showToast(context, list.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                onSuccess((BigDealList) response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
                loading = false;
                if (volleyError != null) {
                    volleyError.printStackTrace();
                    // If the device is online or rows are already shown, a toast appears unless
                    // the no-network layout is showing. If it is offline with an empty list, the
                    // no-network layout replaces the no-data layout and becomes tappable.
                    if (Util.isNetConn(context) || items.size() != 0) {
                        if(noNetLayout.getVisibility() == View.GONE){
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    } else {
                        noNetLayout.setVisibility(View.VISIBLE);
                        Util.setGone(noDataLayout);
                        noNetLayout.setOnClickListener(MyBigDealListFragment.this);
                    }
                }
            }
        };
        RoadShowApp.getInstance();
        // When not logged in, no request is made and only the spinner and loading flag are
        // cleared.
        if (RoadShowApp.isLoggedIn()) {
            if (!noCache) {
                String json = HttpApi.requestWithCache(params, successListener, errorListener);
                // Gson returns null for a null string, so onDataLoaded is skipped when nothing is
                // cached. A later page-1 response clears items first, so cached and fresh rows are
                // not doubled.
                listData = new Gson().fromJson(json, BigDealList.class);
                if (listData != null) {
                    onDataLoaded();
                }
            } else {
                HttpApi.requestWithoutCache(params, successListener, errorListener);
            }
        } else {
            refreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    @Override
    protected void initListeners() {
        Util.setOnClickListeners(this, buttonGo);
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type == 1){

                }
                pageNo = position;
                openDetail(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling is idle, the last row is visible and a next page
                // exists. For example, with 20 items the last visible index is 19 and 19 + 1 ==
                // 20, so a nextPageNo of 2 loads page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && pageIndex + 1  == adapter.getItemCount()
                        && pageOffset != -1 && pageOffset > 0) {
                    if (!loading) {
                        loadData(pageOffset, false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible index for the idle check above.
                pageIndex = layoutManager.findLastVisibleItemPosition();
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void initIntentData() {
        // The adapter gets type and the shared items list; the cast holds because items is created
        // as an ArrayList.
        adapter = new BigDealListAdapter(context, (ArrayList<BigDealListItem>)items,type);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initReceiver() {

    }

    @Override
    public void initAdapter() {
        // The publish image is the default, and type 2 replaces it with its own image.
        noDataImage.setImageResource(R.mipmap.img_publish_nodata);
        if (type == 1){
            noDataText.setText("还没发过项目？");
            noDataTipFirstLine.setText("老板，把项目告诉小鹿吧！");
            noDataTipSecondLine.setText("小鹿帮你告诉全世界！");
            buttonGo.setText("发布项目");
        }else if (type == 2){
            noDataImage.setImageResource(R.mipmap.image_no_deal);
            noDataText.setText("还没购买过项目？");
            noDataTipFirstLine.setText("成为人生赢家就差这一单了~");
            noDataTipSecondLine.setText("买！买！买！");
            buttonGo.setText("购买项目");
        }

    }

    @Override
    protected void refreshContent() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Stores nextPageNo as pageOffset, where -1 means no further page, and replaces items when
     * currentPageNo is 1 instead of appending. For example, page 1 with 5 rows and nextPageNo -1
     * clears items, adds 5, and marks the fifth as isLast. If items ends up empty, even because
     * data was null, the no-data layout is shown and the list is hidden.
     */
    protected void onDataLoaded() {
        noNetLayout.setVisibility(View.GONE);
        if (listData != null && listData.data != null) {

            if (listData.data.list != null) {
                Util.setVisible(refreshLayout);
                pageOffset = listData.data.nextPageNo;
                if (listData.data.currentPageNo == 1) {
                    items.clear();
                }
                items.addAll(listData.data.list);
                if (pageOffset == -1 && items.size() > 0) {
                    items.get(items.size() - 1).isLast = true;
                }
                refreshContent();
                noDataLayout.setVisibility(View.GONE);
            }
        }
        if (items.size() == 0) {
            Util.setVisible(noDataLayout);
            Util.setGone(refreshLayout);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.view_stub_no_net:
                if(Util.isNetConn(context)){
                    noNetLayout.setVisibility(View.GONE);
                    // After reconnecting, reloads page 1 through the cached path.
                    loadData(1, false);
                }
                break;

            case R.id.tvButtonGo:
                // The publish or buy screen opens only when checkBusinessCardAuthed returns true.
                if (RoadShowApp.checkBusinessCardAuthed()) {
                    if (type == 1) {
                        Intent intent = new Intent(context, BigDealPublishActivity.class);
                        intent.putExtra("from", "list");//from list
                        startActivity(intent);

                    } else if (type == 2) {
                        Intent intent = new Intent(context, BigDealListActivity.class);
                        intent.putExtra("from", "list");//from list
                        startActivity(intent);
                    }
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.f_dxzf_transfer_list, container, false);
        Bundle args = getArguments();

        // If the key is missing, type defaults to 1. If there are no arguments, type stays 0,
        // which matches neither branch in openDetail or initAdapter.
        if (args != null) {
            type = args.getInt("type", 1);
        }
        initViews(rootView);
        start();
        return rootView;
    }

    @Override
    public void onResume() {
        if(!Util.isNetConn(context)&&items.size()==0){
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }
        // onRefresh is called on every resume, after the offline-and-empty check.
        onRefresh();
        super.onResume();
    }

}
