/*
 * Shows the buyer's followed transfer items in a paged, pull-to-refresh list and lets the user
 * follow or unfollow them. onCreateView binds the views, initViews wires the list and registers a
 * broadcast receiver, and loadPage(1) fetches the first page. loadPage applies any cached JSON at
 * once through applyListData, and the network reply later goes through the same method. Page 1
 * replaces the list and later pages append to it. Scrolling to the bottom loads nextPageNo, a long
 * press toggles follow through toggleFollow, and login, logout and tab broadcasts reload or clear
 * the list. Every change to the shared transferItems list is followed by notifyDataSetChanged.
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
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.transfer.TransferDetailSellerActivity;
import com.jalbetia.finance.adapter.TransferListFollowedAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.BuyerBuyAndDone;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 关注的转让项目列表(买家)
 */
public class TransferFollowedListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Latest BuyerBuyAndDone, parsed either from the cache string or from the network reply;
     * applyListData reads only this field, so it must be set just before each call.
     */
    private BuyerBuyAndDone buyerData;
    /**
     * Set on long press and read by toggleFollow to choose the request's mode and transferId.
     */
    private TransferItem selectedItem;
    private Context context;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TransferListFollowedAdapter adapter;
    private LinearLayout noNetView;
    private View rootView;
    private TextView emptyTitleText;
    private TextView emptyTipFirstLine;
    private TextView emptyTipSecondLine;
    private LinearLayout emptyView;
    private ImageView emptyImage;

    /**
     * Handed to the adapter in initViews and then only changed in place (cleared, appended, flags
     * flipped), never reassigned.
     */
    private List<TransferItem> transferItems = new ArrayList<TransferItem>();
    /**
     * Page to request next; -1 means there is no further page. It starts at -1, so scroll paging
     * stays off until a response supplies a real number.
     */
    private int nextPageNo = -1;
    /**
     * Refreshed in onScrolled and compared with the item count when scrolling stops, to detect the
     * bottom of the list.
     */
    private int lastVisiblePosition;
    /**
     * True only while a page above 1 is in flight; both listeners clear it. This keeps repeated
     * idle events at the bottom from sending duplicate requests.
     */
    private boolean pageLoading = false;

    /**
     * Registered in initViews and unregistered in onDestroy; runs on the main thread, so it can
     * touch the adapter directly.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.jalbetia.finance.intent.action.CHANGE_FOLLOW".equals(action)) {
                // The follow change is only recorded here; onResume applies it to selectedPosition
                // when the fragment returns to the front.
                followChanged = true;
            }
            if ("com.jalbetia.finance.intent.action.LOG_OUT".equals(action)) {
                UtilLog.logChunked(pageName, "收到广播--用户退出登录--com.jalbetia.finance.intent.action.LOG_OUT");
                // Logout empties the list locally without a request.
                transferItems.clear();
                adapter.notifyDataSetChanged();
            }

            if ("com.jalbetia.finance.intent.action.LOG_IN".equals(action)) {
                UtilLog.logChunked(pageName, "收到广播--用户登录--com.jalbetia.finance.intent.action.LOG_IN");
                loadPage(1);
            }


            if ("com.jalbetia.finance.intent.tab1.refresh".equals(action)) {
                UtilLog.logChunked(pageName, "TAG = " + pageName);
                UtilLog.logChunked(pageName, "RoadShowApp.getInstance().retryCount = " + RoadShowApp.getInstance().myTransferPage);
                // The tab refresh is honoured only while the app-wide myTransferPage equals 10; any
                // other value ignores the broadcast.
                if (RoadShowApp.getInstance().myTransferPage == 10) {
                    UtilLog.logChunked(pageName, "收到广播-刷新数据-用户点击TAB-买家的关注页com.jalbetia.finance.intent.tab1.refresh");
                    // Scrolls to the top only when there are rows, then reloads page 1.
                    if (adapter.getItemCount() != 0) {
                        recyclerView.scrollToPosition(0);
                    }
                    loadPage(1);
                }
            }
        }
    };


    /**
     * Needs rootView already inflated, so it must run from onCreateView after inflation; the
     * adapter must exist before setListeners attaches to it.
     */
    private void initViews() {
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
        adapter = new TransferListFollowedAdapter(context, transferItems);
        recyclerView.setAdapter(adapter);
        setListeners();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.action.CHANGE_FOLLOW");
        filter.addAction("com.jalbetia.finance.intent.tab1.refresh");
        filter.addAction("com.jalbetia.finance.intent.action.LOG_IN");
        filter.addAction("com.jalbetia.finance.intent.action.LOG_OUT");
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    /**
     * Marks the row as loading first, so the adapter can show progress while the request is
     * pending. Each access to transferItems checks position against size, because a refresh or
     * logout may shrink the list before the reply.
     */
    private void toggleFollow(final int position) {
        if (position < transferItems.size()) {
            transferItems.get(position).followedLoading = true;
            adapter.notifyDataSetChanged();
        }
        Map<String, String> params = new TreeMap<String, String>();
        params.put("transferId", selectedItem.id + "");
        // mode 0 unfollows an item that is followed now, and mode 1 follows one that is not.
        if (selectedItem.followed) {
            params.put("mode", "0");
        } else {
            params.put("mode", "1");
        }
        params.put(HttpApi.commandKey, "followTransfer.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result response) {
                // On result 1, the count moves in the direction of the new state, then followed is
                // flipped. Following with followerAmount 5 gives 6; unfollowing with 0 leaves it
                // at 0 because of the floor check.
                if (response.result == 1) {
                    if (position < transferItems.size()) {
                        if (!transferItems.get(position).followed) {
                            transferItems.get(position).followerAmount++;
                        } else {
                            if (transferItems.get(position).followerAmount >= 1) {
                                transferItems.get(position).followerAmount--;
                            }
                        }
                        transferItems.get(position).followed = !transferItems.get(position).followed;
                    }
                } else {
                    Util.showToast(context, response.message);
                }
                // Runs for success and failure alike: the spinner flag always clears, and
                // followedChanged is set even when the server refused.
                if (position < transferItems.size()) {
                    transferItems.get(position).followedLoading = false;
                    transferItems.get(position).followedChanged = true;
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error only clears the spinner; follow state and count stay as they
                // were.
                if (position < transferItems.size()) {
                    transferItems.get(position).followedLoading = false;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Row opened in the detail screen; onResume uses it to apply a CHANGE_FOLLOW broadcast to the
     * right item.
     */
    int selectedPosition;

    /**
     * Does nothing to the list unless the response carries a bid list. currentPageNo 1 clears
     * first, so the cached page-1 result and the later network page-1 result replace each other
     * instead of stacking.
     */
    private void applyListData() {
        noNetView.setVisibility(View.GONE);
        if (buyerData != null && buyerData.data != null && buyerData.data.transferBidList != null) {
            nextPageNo = buyerData.data.nextPageNo;
            if (buyerData.data.currentPageNo == 1) {
                transferItems.clear();
            }
            transferItems.addAll(buyerData.data.transferBidList);

            // With no next page, the final row is flagged isLast for the adapter.
            if (nextPageNo == -1) {
                if (transferItems != null && transferItems.size() > 0) {
                    transferItems.get(transferItems.size() - 1).isLast = true;
                }
            }
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        }
        // Runs even when the response had no list, so an empty list always ends with the empty
        // view shown.
        if (transferItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the empty-state texts and image once; only applyListData toggles whether they are
     * visible.
     */
    private void showNoFollowData() {
        emptyImage.setImageResource(R.mipmap.img_follow_nodata);
        emptyTitleText.setText("一个都没有关注?");
        emptyTipFirstLine.setText("你差点错过千载难逢的好项目!");
        emptyTipSecondLine.setText("快去看咯~");
    }

    /**
     * Kept separately so the dialog callback, which runs later, toggles the row that was
     * long-pressed.
     */
    private int clickedPosition;

    protected void setListeners() {
        UtilLog.logChunked(pageName, " setListen();");
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembered before launching the detail screen, because a follow change made
                // there is reported back only by broadcast.
                selectedPosition = position;
                Intent intent = new Intent(context, TransferDetailSellerActivity.class);
                intent.putExtra("id", transferItems.get(position).id + "");
                intent.putExtra("data_intent", transferItems.get(position));
                getActivity().startActivityForResult(intent, 104);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                selectedItem = transferItems.get(position);
                clickedPosition = position;
                // Unfollowing asks for confirmation in a dialog, while following is sent at once.
                if (selectedItem.followed) {
                    MobEvent.trackUmengEvent(context, "follow_xsglist_item_click");
                    ((BaseActivity) getActivity()).showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                        @Override
                        public void onPositiveAction(View view, MyDialogFragment popDialog) {
                            //找到这个交易,设置关注状态
                            toggleFollow(clickedPosition);
                            popDialog.dismiss();
                        }
                    });
                } else {
                    UtilLog.logChunked(pageName, "tempFollowTransfer.followed == false");
                    toggleFollow(clickedPosition);
                }
            }
        });
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        // nextPageNo > 0 already rules out -1. For example, with 10 rows,
                        // lastVisiblePosition 9 and nextPageNo 2, page 2 is requested unless one
                        // is already loading.
                        if (nextPageNo != -1 && nextPageNo > 0 && !pageLoading) {
                            loadPage(nextPageNo);
                        }
                    }
                }
                // Tracked on every scroll-state change, not only when scrolling stops.
                MobEvent.trackUmengEvent(context, "follow_xsglist_scroll");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept current on each scroll step so the idle check above sees the final
                // position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Page 1 shows the refresh spinner and is the only page asked to cache; later pages set
     * pageLoading instead.
     */
    protected void loadPage(int pageNo) {
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }
        Map<String, String> params = new TreeMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", UtilVars.pageSize + "");
        params.put(HttpApi.commandKey, "myTransferBidTab0.cmd");
        boolean isCacheNeeded;
        isCacheNeeded = pageNo == 1;
        MySuccessListener<BuyerBuyAndDone> successListener = new MySuccessListener<BuyerBuyAndDone>(params, BuyerBuyAndDone.class, isCacheNeeded) {
            @Override
            public void handleResult(BuyerBuyAndDone response) {
                // Spinner and pageLoading clear before the result is checked, so a non-1 result
                // shows the server message and leaves the list untouched.
                refreshLayout.setRefreshing(false);
                pageLoading = false;
                buyerData = response;
                if (buyerData.result == 1) {
                    UtilLog.logChunked(TAG, " request 填充网络最新数据-->");
                    applyListData();
                } else {
                    Util.showToast(context, response.message);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                pageLoading = false;
                if (error != null) {
                    error.printStackTrace();
                    // Offline with nothing shown, the clickable no-net view appears. Otherwise a
                    // toast appears, but only while that view is hidden, so the two are not shown
                    // together.
                    if (!Util.isNetConn(context) && transferItems.size() == 0) {
                        noNetView.setVisibility(View.VISIBLE);
                        noNetView.setOnClickListener(TransferFollowedListFragment.this);
                    } else {
                        if (noNetView.getVisibility() == View.GONE) {
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        };
        // When logged out no request is sent, and the spinner turned on above is switched off
        // again.
        if (RoadShowApp.getInstance().isLoggedIn()) {
            if (pageNo > 1) {
                pageLoading = true;
            }
            // The returned string is treated as the cached reply and applied now, before the
            // network reply reaches successListener; page 1 therefore appears at once and is
            // replaced when fresh data arrives.
            String cache = HttpApi.requestWithCache(params, successListener, errorListener);
            UtilLog.logChunked(pageName, " request 读取缓存数据-->" + cache);
            buyerData = new Gson().fromJson(cache, BuyerBuyAndDone.class);
            // Gson yields null when there is no cached text, and then only the network reply fills
            // the list.
            if (buyerData != null) {
                UtilLog.logChunked(pageName, "mData != null request 填充缓存数据-->" + cache);
                applyListData();
            }
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Retry from the no-net view reloads only if the device is connected again; otherwise the
        // tap does nothing.
        switch (view.getId()) {
            case R.id.view_stub_no_net:
                UtilLog.logChunked(pageName, "view_stub_no_net click");
                if (Util.isNetConn(context)) {
                    noNetView.setVisibility(View.GONE);
                    loadPage(1);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-net and empty views are looked up before initViews and loadPage, because both use
        // them right away.
        rootView = inflater.inflate(R.layout.f_mylist, container, false);
        noNetView = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        emptyTitleText = (TextView) rootView.findViewById(R.id.tvNoData);
        emptyImage = (ImageView) rootView.findViewById(R.id.ivNoData);
        emptyView = (LinearLayout) rootView.findViewById(R.id.llNoData);
        emptyTipFirstLine = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
        emptyTipSecondLine = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
        initViews();
        showNoFollowData();
        loadPage(1);
        return rootView;
    }


    @Override
    public void onDestroy() {
        // Matches the registration in initViews, so the receiver does not outlive the fragment.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Set by the CHANGE_FOLLOW broadcast and consumed in onResume.
     */
    private boolean followChanged = false;

    @Override
    public void onRefresh() {
        // Page 1 resets the list through applyListData's clear; the spinner stays on until a
        // listener or the logged-out branch turns it off.
        refreshLayout.setRefreshing(true);
        loadPage(1);
    }

    @Override
    public void onResume() {
        UtilLog.logChunked(pageName, "onResume()");
        if (followChanged) {
            // The flag is cleared only inside this check, so an out-of-range position leaves it
            // set for a later resume. For example, followed true with followerAmount 3 becomes
            // false with 2.
            if (selectedPosition < transferItems.size()) {
                transferItems.get(selectedPosition).followed = !transferItems.get(selectedPosition).followed;
                transferItems.get(selectedPosition).followedLoading = false;
                transferItems.get(selectedPosition).followedChanged = true;
                if (transferItems.get(selectedPosition).followed) {
                    transferItems.get(selectedPosition).followerAmount++;
                } else {
                    if (transferItems.get(selectedPosition).followerAmount > 0) {
                        transferItems.get(selectedPosition).followerAmount--;
                    }

                }
                adapter.notifyDataSetChanged();
                followChanged = false;
            }
        }
        // Coming back offline with an empty list shows the retry view again, wired to onClick.
        if (!Util.isNetConn(context) && transferItems.size() == 0) {
            UtilLog.logChunked(pageName, "onResume() view_stub_no_net VISIBLE setOnClickListener");
            noNetView.setVisibility(View.VISIBLE);
            noNetView.setOnClickListener(this);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        UtilLog.logChunked(pageName, "onStart()");
        super.onStart();
    }
}
