/*
 * Shows a paged, sortable list of transfer items. Pages are loaded through HttpApi and merged into
 * one shared list that the adapter renders. request() fills the list first from the string HttpApi
 * returns, and again when the network listener answers. fillData() replaces the list on page 1 and
 * appends later pages, which the scroll listener asks for when the list comes to rest at its end.
 * Long-pressing a row toggles its follow state on the server, and broadcasts plus onResume keep
 * follow flags, login state and refreshes in step with other screens.
 */
package com.jalbetia.finance.activity.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TransferListAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.InterfaceOnTabActivityResultListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.LatestTransfers;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TransferListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, InterfaceOnTabActivityResultListener {
    private TransferListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private LinearLayout noNetLayout;
    private LinearLayout llSortJiachaRatio;
    private LinearLayout llSortSellAmount;
    private TextView tvSortDefault;
    private ImageView ivSortJiachaRatio;
    private ImageView ivSortSellAmount;
    private TextView tvSortJiachaRatio;
    private TextView tvSortSellAmount;
    /**
     * Sort parameters sent with every page request; both empty asks for the default order, while
     * sortDesc "1" pairs with the down icon and "0" with the up icon.
     */
    private String sortDesc,sortType;
    /**
     * True from the moment a request starts until its success or error listener runs; scroll
     * paging and the sort headers do nothing while it is set.
     */
    private boolean isLoading;
    /**
     * 当前可见的最后一条数据的位置
     */
    private int lastVisiblePosition;
    /**
     * Together with clickedItem, records the row opened by a tap; onResume compares the item still
     * at clickedPosition with clickedItem by reference before applying a follow change.
     */
    private int clickedPosition;
    /**
     * Row last long-pressed; toggleFollow reads the id and the current followed state from
     * selectedItem, so it must be set before any toggle, including the one replayed from
     * onTabActivityResult.
     */
    private int selectedPosition;
    private TransferItem selectedItem;
    /**
     * Page to fetch when the list is scrolled to its end, copied from each response in fillData;
     * the start value -1, or any value at or below 0, stops further paging.
     */
    private int nextPageNo = -1;
    private LatestTransfers latestTransfers;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set by the follow-change broadcast and consumed in onResume.
     */
    private boolean followChanged = false;
    private TransferItem clickedItem;
    /**
     * Backing list for the adapter; it is only cleared and appended in place, never reassigned,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<TransferItem> transferItems = new ArrayList<TransferItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UtilLog.logChunked(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        //初始化视图之后 紧接着调用 init()方法、setListen()方法
        setView(R.layout.a_tab_transferlist, LAYOUT_TYPE_HEADER);
        // init() builds the views and the adapter that request() and fillData() touch, so it has
        // to run before the first page request.
        init();
        // Page 1 also turns on the pull-to-refresh spinner, and its response replaces any existing
        // rows.
        request(1);
    }

    @Override
    protected void onStart() {
        UtilLog.logChunked(TAG, "onStart()");
        super.onStart();
    }

    @Override
    protected void init() {
        super.init();
        sortDesc = "";
        sortType = "";
        isLoading = false;
        noNetLayout = (LinearLayout) findViewById(R.id.view_stub_no_net);
        setHeaderBarIcon("限售股", R.drawable.sele_icon_search,0);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.root_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置Item添加和移除的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // The adapter must exist before setListen(), which attaches the item click listener to it.
        adapter = new TransferListAdapter(mContext, transferItems);
        recyclerView.setAdapter(adapter);
        tvSortDefault = (TextView) findViewById(R.id.tvSortDefault);
        llSortJiachaRatio = (LinearLayout) findViewById(R.id.llSortJiachaRatio);
        llSortSellAmount = (LinearLayout) findViewById(R.id.llSortSellAmount);
        ivSortJiachaRatio = (ImageView) findViewById(R.id.ivSortJiachaRatio);
        ivSortSellAmount = (ImageView) findViewById(R.id.ivSortSellAmount);
        tvSortSellAmount = (TextView) findViewById(R.id.tvSortSellAmount);
        tvSortJiachaRatio = (TextView) findViewById(R.id.tvSortJiachaRatio);
        setListen();
        // The receiver registered here is unregistered in onDestroy; changeReceiver handles each
        // action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.action.CHANGE_FOLLOW");
        filter.addAction("com.jalbetia.finance.intent.tab0.refresh");
        filter.addAction("com.jalbetia.finance.intent.action.LOG_IN");
        filter.addAction("com.jalbetia.finance.intent.action.LOG_OUT");
        //注册广播接收者
        registerReceiver(changeReceiver,filter);
    }

    @Override
    protected void setListen() {

        super.setListen();
        UtilLog.logChunked(TAG, " setListen();");

        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with the row's id as a string and the whole item as a
                // Serializable extra, and remembers which row was opened so onResume can mirror a
                // follow change made there.
                Intent intent = new Intent(mContext,TransferDetailSellerActivity.class);
                intent.putExtra("id", "" + transferItems.get(position).id);
                clickedPosition = position;
                clickedItem = transferItems.get(position);
                intent.putExtra("data_intent",(Serializable) transferItems.get(position));
                startActivityForResultAndAnima(intent, 104, getParent());
            }

            @Override
            public void onItemLongClick(View view, int position) {
                selectedItem = transferItems.get(position);
                selectedPosition = position;
                // Logged-in users follow at once, but unfollowing asks for confirmation first;
                // guests are sent to log in with request code 152.
                if (RoadShowApp.isLoggedIn()) {
                    if (selectedItem.followed) {   // 取消关注
                        showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onPositiveAction(View dialogViewPositive, MyDialogFragment df) {
                                toggleFollow(selectedPosition);
                                df.dismiss();
                            }
                        });
                    } else {
                        toggleFollow(position);
                    }
                } else {
                    BaseActivity.gotoLogin(TransferListActivity.this, 152);
                }
            }
        });

        // RecyclerView 的滚动监听
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止时,并且最后一个可见的item的位置和Adatper最后一个的位置相同时
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && lastVisiblePosition != -1) {
                    // nextPageNo above 0 means the server reported another page; skipping while
                    // isLoading prevents a second request for the same page.
                    if (nextPageNo > 0 && !isLoading) { // 当前请求还原后再请求
                        request(nextPageNo);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step so the idle check above sees the final position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };
        // 添加监听器
        recyclerView.addOnScrollListener(scrollListener);
        // The sort headers route their taps to onClick below.
        Util.setOnClickListeners(this, new View[]{tvSortDefault,llSortJiachaRatio,llSortSellAmount});
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        // overridePendingTransition only affects a transition started or finished just before it,
        // so it has to follow the base header handling.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.steady);
    }

    @Override
    protected void handleHeaderEvent1() {
        super.handleHeaderEvent1();
    }

    // onActivity 事件如果是Tab 中的Activity，需要过度到这个方法
    @Override
    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this requestCode and resultCode pair replays a follow toggle for the last
        // long-pressed row; other results are ignored.
        if (requestCode == 102 && resultCode == 152) {
            toggleFollow(selectedPosition);
        }
    }

    /**
     * A follow change is only flagged here and applied in onResume. A refresh or login scrolls to
     * the top and reloads page 1. A logout empties the list at once, before reloading, so the old
     * rows disappear without waiting for the response.
     */
    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String broadCastAction = intent.getAction();
            UtilLog.logChunked(TAG, "broadcast = " + broadCastAction);
            if ("com.jalbetia.finance.intent.action.CHANGE_FOLLOW".equals(broadCastAction)) {
                followChanged = true;
            }
            if ("com.jalbetia.finance.intent.tab0.refresh".equals(broadCastAction)||"com.jalbetia.finance.intent.action.LOG_IN".equals(broadCastAction)) {
                // Scrolling is skipped on an empty list.
                if(adapter.getItemCount()!=0){
                    recyclerView.scrollToPosition(0);
                }
                request(1);
            }
            if ("com.jalbetia.finance.intent.action.LOG_OUT".equals(broadCastAction)) {
                transferItems.clear();
                adapter.notifyDataSetChanged();
                request(1);
            }
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from the first page with the current sort.
        request(1);
    }

    /**
     * Sends a follow or unfollow for selectedItem and mirrors the server's answer onto the row at
     * position. Each access to that row is bounded by the list size, because a logout broadcast
     * can clear the list while the request is in flight.
     */
    private void toggleFollow(final int position) {
        if(position<transferItems.size()){
            // followedLoading marks the row as busy until a success or error listener clears it.
            transferItems.get(position).followedLoading = true;
            adapter.notifyDataSetChanged();
        }
        Map<String, String> map = new TreeMap<String, String>();
        map.put("transferId","" + selectedItem.id);
        // mode "0" unfollows an item currently followed and "1" follows one that is not, judged
        // from selectedItem at call time.
        if(selectedItem.followed){
            map.put("mode", "0");
        }else{
            map.put("mode", "1");
        }
        map.put(HttpApi.commandKey, "followTransfer.cmd");
        MySuccessListener followListener = new MySuccessListener(map,Result.class){
            public void handleFollowResult(Result result) {
                // result 1 is success. The count goes up when following, and down when unfollowing
                // but never below 0, then followed is flipped; for example, 5 followers and not
                // followed becomes 6 and followed.
                if (result.result == 1) {
                    if(position<transferItems.size()) {
                        if (!transferItems.get(position).followed) {
                            transferItems.get(position).followerAmount++;
                        }else{
                            if (transferItems.get(position).followerAmount >= 1) {
                                transferItems.get(position).followerAmount--;
                            }
                        }
                        transferItems.get(position).followed = !transferItems.get(position).followed;
                    }
                } else {
                    // On failure the server message is shown and the row keeps its old followed
                    // state and count.
                    Util.showToast(mContext, result.message);
                }
                // Both outcomes clear followedLoading and set followedChanged, as long as the row
                // is still in range.
                if(position<transferItems.size()) {
                    transferItems.get(position).followedLoading = false;
                    transferItems.get(position).followedChanged = true;
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void handleResult(Object o) {
                handleFollowResult((Result)o);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only clears the busy flag; follow state and count stay as they
                // were.
                if(position<transferItems.size()) {
                    transferItems.get(position).followedLoading = false;
                    adapter.notifyDataSetChanged();
                }
            }
        };

        // Follow requests go through the uncached call.
        HttpApi.requestWithoutCache(map, followListener,errorListener);
    }

    /** 请求数据 */
    @Override
    protected void request(final int pageNo) {
        // isLoading and, for page 1, the spinner are reset by whichever listener answers.
        isLoading = true;
        if(pageNo==1)
            refreshLayout.setRefreshing(true);
        super.request();
        Map<String,String> map = new TreeMap<String,String>();
        map.put("pageNo",""+pageNo);
        map.put("pageSize","" + UtilVars.pageSize);
        // sortDesc and sortType are sent as they are, so an empty pair requests the default order.
        map.put("sortDesc", sortDesc); //排序规则
        map.put("sortType", sortType); //排序类型
        map.put(HttpApi.commandKey, "transferFilter.cmd");

        // Response 监听器
        MySuccessListener successListener = new MySuccessListener(map, LatestTransfers.class, pageNo == 1) {

            public void handleTransfers(LatestTransfers tr) {
                isLoading = false;
                refreshLayout.setRefreshing(false);
                latestTransfers = tr;
                // Only result 1 fills the list; any other value shows the message and keeps the
                // current rows.
                if(latestTransfers.result == 1) {
                    UtilLog.logChunked(TAG, " request 填充网络最新数据-->" );
                    fillData();
                } else {
                    toast(tr.message);
                }
            }

            @Override
            public void handleResult(Object o) {
                handleTransfers((LatestTransfers) o);
            }
        };
        // Volley  网络连接失败时的监听器
        Response.ErrorListener errorListener =  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                isLoading = false;
                if (error != null) {
                    error.printStackTrace();
                    // With no connection and nothing shown, the no-net layout appears and tapping
                    // it retries through onClick. Otherwise a toast is shown, unless that layout
                    // is already visible.
                    if(!Util.isNetConn(mContext) && transferItems.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        noNetLayout.setOnClickListener(TransferListActivity.this);
                    } else if(noNetLayout.getVisibility() == View.GONE) {
                        UtilLog.logChunked(TAG, "Util.showToast(mContext, Constants.MSG_LATER_AGAIN);");
                        Util.showToast(mContext, "网络异常，请稍后再试!");
                    }
                }
            }
        };
        // The returned string is parsed as a LatestTransfers response and shown at once if it
        // yields an object; the success listener later calls fillData again with the network
        // response. Because a page-1 response clears the list first, the second fill of page 1
        // does not duplicate rows.
        String cacheData = HttpApi.requestWithCache(map, successListener, errorListener);
        UtilLog.logChunked(TAG, " request 读取缓存数据-->" + cacheData);
        // Gson returns null for a null string, in which case nothing is filled here.
        latestTransfers = new Gson().fromJson(cacheData, LatestTransfers.class);
        if (latestTransfers != null) {
            UtilLog.logChunked(TAG, " request 填充缓存数据-->" + cacheData);
            fillData();
        }

    }

    /** 填充列表数据 */
    @Override
    protected void fillData() {
        // Any fill hides the no-net layout.
        noNetLayout.setVisibility(View.GONE);
        super.fillData();
        if(latestTransfers != null && latestTransfers.data != null
                && latestTransfers.data.transferList != null) {
            // The response's currentPageNo, not the requested page, decides whether the list is
            // replaced: 1 clears it, and any other page appends.
            nextPageNo = latestTransfers.data.nextPageNo;
            if(latestTransfers.data.currentPageNo == 1) {
                transferItems.clear();
            }
            transferItems.addAll(latestTransfers.data.transferList);
            // 通过nextPage 判断是否是最后一页,如果是,调整最后一条的 isLast 字段为true,用于适配器显示不同的样式
            if (nextPageNo == -1&&transferItems!=null&&transferItems.size()>0) {
                transferItems.get(transferItems.size()-1).isLast = true;
            }
            adapter.notifyDataSetChanged();
        } else {
            UtilLog.logChunked(TAG,"mData == null");
        }
    }

    /**当该Activity 重新回到前台被回调 */
    @Override
    protected void onResume(){
        UtilLog.logChunked(TAG, "onResume()");
        // If the opened row is still in the list at its position, its followed state is flipped and
        // its count is adjusted to match, with the count kept at 0 or above. The flag is then reset
        // so this runs once per broadcast.
        if(followChanged && (clickedItem == null || clickedPosition >= transferItems.size()
                || transferItems.get(clickedPosition) != clickedItem)) {
            followChanged = false;
        }
        if(followChanged) {
            transferItems.get(clickedPosition).followed = !transferItems.get(clickedPosition).followed;
            transferItems.get(clickedPosition).followedLoading = false;
            transferItems.get(clickedPosition).followedChanged = true;
            if (transferItems.get(clickedPosition).followed) {
                transferItems.get(clickedPosition).followerAmount++;
            } else {
                if (transferItems.get(clickedPosition).followerAmount > 0) {
                    transferItems.get(clickedPosition).followerAmount--;
                }
            }
            adapter.notifyDataSetChanged();
            followChanged = false;
        }
        // Clearing clickedItem here makes the guard above drop any later follow broadcast until
        // another row is opened.
        clickedItem = null;

        // Same empty-and-offline rule as the request error listener, checked again whenever the
        // screen returns.
        if(!Util.isNetConn(mContext) && transferItems.size() == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The sort cases are ignored while a request is in flight, so the sort fields change only
        // between requests.
        switch (v.getId()) {
            case R.id.view_stub_no_net:
                UtilLog.logChunked(TAG, "view_stub_no_net click");
                // Retries only when a connection is back; otherwise the no-net layout stays.
                if(Util.isNetConn(mContext)) {
                    noNetLayout.setVisibility(View.GONE);
                    request(1);
                }
                break;
            case R.id.tvSortDefault:
                // Resets both sort icons and fields to the default order and reloads page 1.
                if(!isLoading){
                    sortDesc="";
                    sortType= "";
                    ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_default);
                    ivSortSellAmount.setImageResource(R.mipmap.img_sort_default);
                    updateSortColors(0);
                    request(1);
                }
                break;
            case R.id.llSortJiachaRatio:
                if(!isLoading){
                    updateSortColors(2);
                    ivSortSellAmount.setImageResource(R.mipmap.img_sort_default);
                    // Descending ("1", down icon) is chosen when no sort is set, sortType is
                    // "feeExpect" or sortDesc is "0"; otherwise ascending ("0", up icon). From the
                    // default order, taps go "1", "0", "1", and so on.
                    if(UtilString.isEmpty(sortType)||UtilString.isEmpty(sortDesc)||sortType.equals("feeExpect")||sortDesc.equals("0")){
                        sortDesc="1";
                        sortType = "priceRate";
                        ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_down);
                    }else{
                        sortDesc="0";
                        sortType = "priceRate";
                        ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_up);
                    }
                    request(1);
                }

                break;
            case R.id.llSortSellAmount:
                if(!isLoading){
                    updateSortColors(1);
                    ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_default);
                    // Same toggle for transferAmount: no sort set, a switch from priceRate, or an
                    // ascending sort gives descending, and a second tap gives ascending.
                    if(UtilString.isEmpty(sortType)||UtilString.isEmpty(sortDesc)||sortType.equals("priceRate")||sortDesc.equals("0")){
                        sortDesc="1";
                        sortType="transferAmount";
                        ivSortSellAmount.setImageResource(R.mipmap.img_sort_down);
                    }else{
                        sortDesc="0";
                        sortType="transferAmount";
                        ivSortSellAmount.setImageResource(R.mipmap.img_sort_up);
                    }
                    request(1);
                }

                break;
        }

        // Passed on to the base class after the local cases, including ids not listed here.
        super.onClick(v);
    }

    /**
     * 更新排序标题栏的颜色
     * @param pos :0:默认排序，1：交易金额，2：加/折价比例
     */
    private void updateSortColors(int pos) {
        // All three headers are set grey first, so only the one chosen below turns blue; a pos
        // outside 0 to 2 leaves all of them grey.
        tvSortDefault.setTextColor(Color.parseColor("#7c8594"));
        tvSortJiachaRatio.setTextColor(Color.parseColor("#7c8594"));
        tvSortSellAmount.setTextColor(Color.parseColor("#7c8594"));
        switch (pos){
            case 0:
                tvSortDefault.setTextColor(Color.parseColor("#389cff"));
                break;
            case 1:
                tvSortSellAmount.setTextColor(Color.parseColor("#389cff"));
                break;
            case 2:
                tvSortJiachaRatio.setTextColor(Color.parseColor("#389cff"));
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Balances the registerReceiver call in init.
        unregisterReceiver(changeReceiver);
        super.onDestroy();
    }
}
