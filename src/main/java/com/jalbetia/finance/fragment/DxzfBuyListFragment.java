/*
 * Shows the signed-in user's paged list of bought deal items and opens a detail screen for the row
 * tapped. onCreateView finds the views, then setupViews builds the RecyclerView around the shared
 * items list and registers a broadcast receiver, and finally page 1 is loaded. loadList builds the
 * request, renders cached JSON at once when not reloading, and hands every network reply to
 * handleListData, which merges pages into items and toggles the empty state. Scrolling to the
 * bottom asks for nextPageNo, with loadingMore guarding against a second request. The receiver,
 * registered in setupViews and removed in onDestroy, patches the last tapped row or reloads page
 * 1.
 */
package com.jalbetia.finance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.dxzf.DxzfStateActivity;
import com.jalbetia.finance.activity.dxzf.DxzfStateDoneActivity;
import com.jalbetia.finance.activity.dxzf.DxzfStatePeiZiActivity;
import com.jalbetia.finance.activity.dxzf.DxzfStatePeiZiDoneActivity;
import com.jalbetia.finance.adapter.DxzfListBuyAdapter;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.DxzfListBuy;
import com.jalbetia.finance.model.DxzfListBuyItem;
import com.jalbetia.finance.model.StarAgencyDataEntity;
import com.jalbetia.finance.model.StarDataEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 定向增发已购买项目列表
 */
public class DxzfBuyListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Shown only when there is no network and items is empty, with this fragment as its click
     * listener so a tap can retry.
     */
    private LinearLayout noNetLayout;

    private View rootView;

    private LinearLayout noDataLayout;

    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * Updated on every scroll in onScrolled and read when scrolling stops to decide whether the
     * bottom row is visible.
     */
    private int lastVisiblePosition;
    private RecyclerView recyclerView;
    private DxzfListBuyAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private TextView noDataText;
    private ImageView noDataImage;
    private TextView noDataTipFirstLine;
    private TextView noDataTipSecondLine;
    private TextView goButton;
    /**
     * Last parsed response, from either the cache or the network; handleListData reads only this
     * field.
     */
    private DxzfListBuy listData;
    /**
     * -1 means no further page, so bottom-of-list paging stays off until a response supplies a
     * positive page number.
     */
    private int nextPageNo = -1;
    /**
     * Set before a next-page request and cleared by both the success and error listeners, so only
     * one page request runs at a time.
     */
    private boolean loadingMore;
    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is how the rows on screen are updated.
     */
    private List<DxzfListBuyItem> items = new ArrayList<DxzfListBuyItem>();

    /**
     * Captured on item click so that a later broadcast can update that same row. Broadcasts carry
     * no item id, so the row is found through selectedItem.
     */
    private int selectedIndex;
    /**
     * Used as the defaults for the statechanged broadcast's extras, so a broadcast without status
     * or progress leaves those values as they were at click time.
     */
    private int selectedStatus;
    private int selectedProgress;
    private DxzfListBuyItem selectedItem;

    //处理状态变化、星级变化和列表刷新的广播
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            UtilLog.logChunked("broadcast", "DxzfBuyListFragment 收到的广播是: " + action);
            if ("com.jalbetia.finance.intent.dxzf.statechanged".equals(action)) {
                if (items != null && items.size() > 0) {
                    if (adapter != null) {
                        int status = intent.getIntExtra("status", selectedStatus);
                        int progress = intent.getIntExtra("progress", selectedProgress);

                        // Writes into the row opened last, only while that row is still in the list.
                        if (items.contains(selectedItem)) {
                            selectedItem.status = status;
                            selectedItem.progress = progress;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            if ("com.jalbetia.finance.intent.dxzf.stared".equals(action)) {//点星成功后更行星级状态
                // A star broadcast may carry either entity or both; one that is missing keeps the
                // row's current star data.
                if (items != null && items.contains(selectedItem)) {
                    if (adapter != null) {
                        StarDataEntity starData = (StarDataEntity) intent.getSerializableExtra("sellerStar");
                        StarAgencyDataEntity starAgencyData = (StarAgencyDataEntity) intent.getSerializableExtra("agencyStar");
                        if(starData != null){
                            selectedItem.starData = starData;
                        }
                        if(starAgencyData != null){
                            selectedItem.starAgencyData = starAgencyData;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            if ("com.jalbetia.finance.intent.action.buyer.dxzf.refresh".equals(action)) {//已买定增，定增广播
                UtilLog.logChunked("broadcast", "DxzfBuyListFragment 收到了一条刷新数据的广播");
                // Uses the cached path, so a cached first page may show before the network reply,
                // and page 1 replaces the list instead of appending.
                loadList(1, false);
            }
        }
    };

    /**
     * Picks the screen from bidType and status, where status 30 selects the done variant; for
     * example bidType 1 with status 30 opens DxzfStatePeiZiDoneActivity. A bidType other than 0 or
     * 1 opens nothing. The host activity starts the screen with request code 105, so the result
     * goes to the activity, not to this fragment.
     */
    private void openDealActivity(DxzfListBuyItem item) {
        Intent intent = null;
        if (item.bidType == 0) {
            if(30 == item.status){
                intent = new Intent(context, DxzfStateDoneActivity.class);
            } else {
                intent = new Intent(context, DxzfStateActivity.class);
            }
            intent.putExtra("data_intent", item);
        } else if (1 == item.bidType) {
            if(30 == item.status){
                intent = new Intent(context, DxzfStatePeiZiDoneActivity.class);
            } else {
                intent = new Intent(context, DxzfStatePeiZiActivity.class);
            }
            intent.putExtra("data_intent", item);
        }
        if (intent != null) {
            intent.putExtra("dealType", "buyer");
            intent.putExtra("dealId", String.valueOf(item.id));
            getActivity().startActivityForResult(intent,
                    105);
            getActivity().overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    }

    private void setupViews() {
        // Every later use of context (adapter, toasts, network checks) depends on this assignment,
        // so setupViews must run before loadList.
        context = getActivity();

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);


        //设置列表
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter shares items rather than holding a copy of it, so the list must never be
        // reassigned.
        adapter = new DxzfListBuyAdapter(context, items);
        recyclerView.setAdapter(adapter);

        setupListeners();

        // Registered on the host activity; onDestroy unregisters the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.dxzf.statechanged");
        filter.addAction("com.jalbetia.finance.intent.dxzf.stared");//星级
        filter.addAction("com.jalbetia.finance.intent.action.buyer.dxzf.refresh");//定向增发列表刷新
        if (getActivity() != null) {
            getActivity().registerReceiver(stateReceiver, filter);
        }
    }

    //处理列表数据
    private void handleListData() {
        noNetLayout.setVisibility(View.GONE);
        if (listData != null && listData.data != null && listData.data.dxzfBidList != null) {
            Util.setVisible(refreshLayout);
            nextPageNo = listData.data.nextPageNo;
            int pageNo = listData.data.currentPageNo;
            if (pageNo == 1) {
                items.clear();
            }
            items.addAll(listData.data.dxzfBidList);
            // When no next page exists (nextPageNo -1), only the final row is flagged isLast; for
            // example, 23 rows across two pages flag row 22.
            if (nextPageNo == -1 && items.size() > 0) {
                items.get(items.size() - 1).isLast = true;
            }
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        }
        if (items.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            Util.setGone(refreshLayout);
        }
    }


    /**
     * 显示无数据时的信息
     */
    private void showNoData() {
        // Sets only the texts and image; whether the layout is visible is decided in
        // handleListData and in the error listener.
        noDataImage.setImageResource(R.mipmap.img_buy_nodata);
        noDataText.setText("尚未参与定增");
        noDataTipFirstLine.setText("老板，如今定增市场这么火，怎能缺少您的身影呢~~");
        goButton.setText("购买项目");
    }

    protected void setupListeners() {
        Util.setOnClickListeners(this, goButton);
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobEvent.trackUmengEvent(context, "my_order_cydz_single_order_click");
                // The tapped row is kept in selectedItem before the detail screen opens, so that
                // broadcasts sent from that screen can update it.
                DxzfListBuyItem item = items.get(position);
                selectedIndex = position;
                selectedItem = item;
                selectedStatus = item.status;
                selectedProgress = item.progress;

                if (item != null) {
                    openDealActivity(item);
                } else {
                    Util.showToast(getActivity(), "该项目暂时不存在");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //滚动到底部时加载下一页
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //最后一个可见的item
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {//是最后一个item
                        if (nextPageNo != -1 && nextPageNo > 0 && !loadingMore) {
                            // loadList sends nothing when logged out, and neither listener would
                            // then clear the flag, so it is set only when a request will actually
                            // go out.
                            loadingMore = RoadShowApp.getInstance().isLoggedIn();
                            loadList(nextPageNo, false);
                        }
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

    /**
     * A reload (pull-to-refresh) goes straight to the network. Otherwise requestWithCache gets the
     * same listeners and returns cached JSON, which is parsed and rendered at once. Page 1 also
     * shows the refresh spinner.
     */
    protected void loadList(int pageNo, boolean reload) {
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);//显示刷新按钮
        }
        Map<String, String> params = new TreeMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", UtilVars.pageSize + "");
        params.put(HttpApi.commandKey, "myDxzfBidList.cmd");
        boolean showCache = (pageNo == 1) ? true : false;//第一页显示缓存
        MySuccessListener listener = new MySuccessListener(params, DxzfListBuy.class, showCache) {
            public void handleBuyResponse(DxzfListBuy responseData) {
                refreshLayout.setRefreshing(false);
                loadingMore = false;
                listData = responseData;
                // Only result 1 counts as success; any other value shows the server message and
                // leaves items as they were.
                if (listData.result == 1) {
                    handleListData();
                } else {//服务器端返回错误
                    Util.showToast(context, responseData.message);
                }
            }

            @Override
            public void handleResult(Object result) {
                handleBuyResponse((DxzfListBuy) result);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                loadingMore = false;
                // Offline with nothing listed shows the no-network layout with retry on click.
                // Otherwise a toast appears, but only when that layout is not already on screen.
                Util.setGone(noDataLayout);
                if (error != null) {
                    error.printStackTrace();
                    //断网并且items没数据时需显示断网界面
                    if (!Util.isNetConn(context) && items.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        noNetLayout.setOnClickListener(DxzfBuyListFragment.this);
                    } else {
                        if (noNetLayout.getVisibility() == View.GONE) {
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    }
                }

            }
        };
        // Nothing is requested, and no listener runs, when the user is not logged in.
        if (RoadShowApp.getInstance().isLoggedIn()) {
            if (!reload) {
                String cache = HttpApi.requestWithCache(params, listener, errorListener);
                Gson gson = new Gson();
                listData = gson.fromJson(cache, DxzfListBuy.class);
                // A cache that parses to no object leaves the list to the network reply alone.
                if (listData != null) {
                    handleListData();
                }
            } else {
                HttpApi.requestWithoutCache(params, listener, errorListener);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_stub_no_net:
                // Retrying works only once a connection exists; while offline the no-network
                // layout stays on screen.
                if (Util.isNetConn(context)) {
                    noNetLayout.setVisibility(View.GONE);
                    loadList(1, false);
                }
                break;
            case R.id.tvButtonGo:
                MobEvent.trackUmengEvent(context, "wdddym_cydz_qxhxm_click");
                // Closes the host activity and switches the main tab screen to tab 1.
                getActivity().finish();
                MainTabActivity.getInstance().selectTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All the no-data and no-network views must be found before setupViews and the first
        // loadList, since both use them.
        rootView = inflater.inflate(R.layout.f_dxzf_transfer_list, container, false);
        noNetLayout = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
        noDataTipFirstLine = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
        noDataTipSecondLine = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
        goButton = (TextView) rootView.findViewById(R.id.tvButtonGo);
        setupViews();
        showNoData();
        loadList(1, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(stateReceiver);
        }
        super.onDestroy();
    }

    /**
     * SwipeRefreshLayout 的刷新回调
     */
    @Override
    public void onRefresh() {
        // reload true skips the cache, so the list shows only fresh network data.
        refreshLayout.setRefreshing(true);
        loadList(1,true);
    }

    @Override
    public void onResume() {
        // Repeats the offline check from the error listener, so returning to the screen without a
        // connection and with no rows shows the no-network layout.
        if (!Util.isNetConn(context) && items.size() == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }


}
