/*
 * Shows a paged list of bids for one dxzf detail taken from the fragment arguments, loading pages
 * through HttpApi into dealItems, which the adapter renders. Page 1 is loaded when the view is
 * created, on swipe refresh, on a tap of the no-network view and on a refresh broadcast. Later
 * pages load when scrolling stops on the last row and the previous response gave a positive
 * nextPageNo. Tapping a row records its position, status and progress and opens a state activity.
 * Broadcasts for state changes and stars then write back into the row at that recorded position.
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
import com.jalbetia.finance.activity.dxzf.DxzfStateActivity;
import com.jalbetia.finance.activity.dxzf.DxzfStateDoneActivity;
import com.jalbetia.finance.adapter.DxzfDetailDealListAdapter;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.DxzfDetailDealList;
import com.jalbetia.finance.model.StarDataEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 交易列表
 */
public class DxzfDetailDealListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private String logTag = getClass().getSimpleName();

    private View rootView;
    private Context context;
    private DxzfDetail detail;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DxzfDetailDealListAdapter adapter;

    /**
     * Adapter index of the last visible row, refreshed on every scroll callback and compared with
     * the item count when scrolling stops.
     */
    private int lastVisiblePosition;
    /**
     * Next page number taken from the latest response; while it is -1 or not positive, the scroll
     * handler shows the no-more toast instead of loading.
     */
    private int nextPageNo = -1;
    /**
     * Set when a next-page request starts and cleared in both the success and the error callback,
     * so stopping at the end again meanwhile sends no duplicate request.
     */
    private boolean loadingMore;
    /**
     * Latest successful response, read by updateDealList.
     */
    private DxzfDetailDealList dealList;

    /**
     * The same list object is handed to the adapter and is only cleared or appended to, never
     * reassigned.
     */
    private List<DxzfDetailDealList.DataEntity.DxzfBidListEntity> dealItems = new ArrayList<>();
    private TextView noDataView;
    /**
     * Index of the last tapped row; the broadcast receiver updates the row at this index.
     */
    int selectedPosition;
    private LinearLayout noNetView;
    /**
     * Status and progress of the tapped row at tap time, used as defaults when a state-change
     * broadcast lacks those extras.
     */
    private int selectedStatus;
    private int selectedProgress;

    public DxzfDetailDealListFragment() {
    }

    /**
     * Create instances here: setupViews reads the detail back from the arguments under the key
     * "dxzfDetail".
     */
    public static DxzfDetailDealListFragment newInstance(DxzfDetail dxzfDetail) {
        DxzfDetailDealListFragment fragment = new DxzfDetailDealListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dxzfDetail", dxzfDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_transferdetail_deallist, container, false);
        noDataView = (TextView) rootView.findViewById(R.id.tvNoData);
        noNetView = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        setupViews();

        // Runs after setupViews, because the load reads detail and drives refreshLayout, both set
        // there.
        loadDealList(1);
        return rootView;
    }

    private void setupViews() {
        detail = (DxzfDetail) getArguments().getSerializable("dxzfDetail");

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
        adapter = new DxzfDetailDealListAdapter(context, dealItems);
        recyclerView.setAdapter(adapter);
        setListeners();

        // State-change and star actions update the selected row, and the refresh action reloads
        // page 1; onDestroy unregisters the receiver from the activity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.finance.intent.dxzf.statechanged");
        intentFilter.addAction("com.jalbetia.finance.intent.dxzf.stared");
        intentFilter.addAction("com.jalbetia.finance.intent.action.seller.dxzf.refresh");
        if(getActivity()!=null){
            getActivity().registerReceiver(statusReceiver, intentFilter);
        }
    }

    private void loadDealList(final int pageNo) {
        // Only a first-page load shows the spinner; next-page loads run without it.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }

        Map<String, String> params = new TreeMap<>();
        params.put("dxzfId", String.valueOf(detail.data.dxzf.id));
        params.put(HttpApi.commandKey, "bidListByDxzf.cmd");
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));

        // Only page 1 asks MySuccessListener for caching.
        boolean isNeedCache = (pageNo == 1);
        HttpApi.requestWithCache(params, new MySuccessListener<DxzfDetailDealList>(params, DxzfDetailDealList.class, isNeedCache) {
            @Override
            public void handleResult(DxzfDetailDealList result) {
                // Both callbacks clear the spinner and loadingMore, so another load can start
                // whatever the outcome.
                refreshLayout.setRefreshing(false);
                loadingMore = false;
                // A result of 1 counts as success; any other value shows the server message and
                // leaves the list as it was.
                if (result.result == 1) {
                    DxzfDetailDealListFragment.this.dealList = result;
                    updateDealList();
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
                    // The no-network view appears only when offline with nothing loaded yet;
                    // otherwise a toast is shown, and only while that view is GONE.
                    if (!Util.isNetConn(context) && dealItems.size() == 0) {
                        noNetView.setVisibility(View.VISIBLE);
                        noNetView.setOnClickListener(DxzfDetailDealListFragment.this);
                    } else {
                        if (noNetView.getVisibility() == View.GONE) {
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        });
    }

    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.jalbetia.finance.intent.dxzf.statechanged".equals(action)) {
                // Skips an index the list no longer holds, e.g. selectedPosition 5 after a reload
                // left 3 rows.
                if (dealItems != null && selectedPosition < dealItems.size() && adapter != null) {
                    int status = intent.getIntExtra("status", selectedStatus);
                    int progress = intent.getIntExtra("progress", selectedProgress);
                    dealItems.get(selectedPosition).status = status;
                    dealItems.get(selectedPosition).progress = progress;
                    adapter.notifyDataSetChanged();
                }
            }
            // Each action is checked on its own, so the three branches do not depend on each
            // other's order.
            if ("com.jalbetia.finance.intent.dxzf.stared".equals(action)) {
                if (dealItems != null && selectedPosition < dealItems.size() && adapter != null) {
                    StarDataEntity buyerStar = (StarDataEntity) intent.getSerializableExtra("buyerStar");
                    dealItems.get(selectedPosition).starData = buyerStar;
                    adapter.notifyDataSetChanged();
                }
            }
            //如果是刷新广播，就刷新
            if ("com.jalbetia.finance.intent.action.seller.dxzf.refresh".equals(action)) {
                // Reloading page 1 replaces the rows once the response reports currentPageNo 1.
                loadDealList(1);
            }
        }
    };

    private void openDealDetail(DxzfDetailDealList.DataEntity.DxzfBidListEntity bidListEntity) {
        Intent i = null;
        // Status 30 opens DxzfStateDoneActivity; every other status opens DxzfStateActivity, both
        // with the same extras.
        if (30 == bidListEntity.status) {
            i = new Intent(context, DxzfStateDoneActivity.class);
        } else

        {
            i = new Intent(context, DxzfStateActivity.class);
        }
        if (i != null) {
            i.putExtra("dealType",
                    "seller");
            i.putExtra("dealId",
                    String.valueOf(bidListEntity.id));
            i.putExtra("data_intent", bidListEntity);
            // Started through the host activity with request code 105, so the result goes to the
            // activity's onActivityResult, not to this fragment.
            getActivity().startActivityForResult(i, 105);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        // item点击
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Saved before the lookup so later broadcasts target this row.
                selectedPosition = position;
                DxzfDetailDealList.DataEntity.DxzfBidListEntity bidListEntity = dealItems.get(position);
                // 跳转详情
                if (bidListEntity != null) {
                    selectedStatus = bidListEntity.status;
                    selectedProgress = bidListEntity.progress;
                    openDealDetail(bidListEntity);
                } else {
                    Util.showToast(context, "该项目不存在");
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });

        Util.setOnClickListeners(this, new View[]{noNetView});

        // 加载更多
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Triggers when scrolling stops with the last item visible: with 20 items,
                // lastVisiblePosition 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE // 滑动停止时
                        && lastVisiblePosition + 1 == adapter.getItemCount()) { // 滑到最后一个Item
                    // With no positive next page, the no-more toast repeats each time scrolling
                    // stops at the end.
                    if (nextPageNo != -1 && nextPageNo > 0) {
                        if (!loadingMore) {
                            loadingMore = true;
                            loadDealList(nextPageNo);
                        }
                    } else {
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

    private void updateDealList() {
        // 有数据了隐藏无网提示
        noNetView.setVisibility(View.GONE);
        if (dealList != null && dealList.data != null && dealList.data.dxzfBidList != null) {
            nextPageNo = dealList.data.nextPageNo;
            // Keyed on the page number the response reports, not the one requested: page 1
            // replaces the rows, later pages append, e.g. a refresh returning 10 rows leaves
            // exactly 10.
            if (dealList.data.currentPageNo == 1) {
                dealItems.clear();
            }
            dealItems.addAll(dealList.data.dxzfBidList);
            adapter.notifyDataSetChanged();
            noDataView.setVisibility(View.GONE);
        }
        // Also covers a response without a bid list, which leaves the rows untouched.
        if(dealItems.size() == 0){
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        loadDealList(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_stub_no_net: { // 无网刷新
                // Retries only when connected; offline taps leave the view showing.
                if (Util.isNetConn(getActivity())) {
                    noNetView.setVisibility(View.GONE);
                    loadDealList(1);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getActivity()!=null){
            getActivity().unregisterReceiver(statusReceiver);
        }
    }
}
