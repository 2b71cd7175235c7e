/*
 * Shows a paged list of Fuying items with pull-to-refresh, loading more on scroll, a swipe-out
 * delete action and a tap that opens the detail screen. The items list is shared with the adapter
 * and changed in place. fillData replaces it when page 1 arrives and appends to it for later
 * pages, then notifies the adapter. nextPageNo and isLoading link the responses to the scroll
 * listener, which asks for the next page only when no request is running and the server gave a
 * positive page number. A confirmed delete posts the request and then reloads page 1.
 */
package com.jalbetia.finance.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.FuyingListAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.listener.OnObjItemClickListener;
import com.jalbetia.finance.model.homeindex.FuyingItem;
import com.jalbetia.finance.model.homeindex.FuyingList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 浮盈列表
 */
public class FuyingListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView rvFuying;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.view_stub_no_net)
    LinearLayout viewStubNoNet;

    FuyingListAdapter adapter;
    LinearLayoutManager layoutManager;

    SwipeMenuCreator swipeMenuCreator;
    /**
     * Stays -1 until the first response and afterwards copies the server's nextPageNo. A value of
     * -1 marks the last item, and any value that is not positive stops further loading.
     */
    int nextPageNo = -1;
    /**
     * Updated on every scroll event and read when scrolling stops, to tell whether the last row is
     * on screen.
     */
    int lastVisibleItem;

    private FuyingList fuyingList;
    /**
     * This is the same list object the adapter was built with, so fillData changes it in place
     * instead of replacing it.
     */
    private ArrayList<FuyingItem> items;


    /**
     * 左滑删除
     */
    private void initSwipeMenu() {
        swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Only rows of view type 3 get a menu. Other rows cannot be swiped open.
                if (viewType == 3) {
                    // This is the only item in the right-hand menu, so it sits at position 0. The
                    // delete handler checks for exactly that position.
                    swipeRightMenu.addMenuItem(new SwipeMenuItem(mContext)
                            .setBackgroundColor(Color.parseColor("#f0f2f5"))
                            .setImage(R.mipmap.icon_luyan_delete)
                            .setWidth(Util.dp2px(80.0F))
                            .setHeight(LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
        };
        rvFuying.setSwipeMenuCreator(swipeMenuCreator);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 获取浮盈列表
     */
    private void loadList(final int pageNo) {
        // The spinner is shown only for page 1. Later pages load without it.
        if (pageNo == 1) refreshLayout.setRefreshing(true);
        // Set before the request goes out, so a second scroll stop cannot start a duplicate load
        // while this one is pending.
        isLoading = true;

        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "floatingProfitList.cmd");
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        HttpApi.requestWithoutCache(params,
                new MySuccessListener(params, FuyingList.class) {

                    // The spinner and isLoading are cleared before the result is checked, so a
                    // rejected reply does not block later loads.
                    public void handleList(FuyingList fuyingList) {
                        refreshLayout.setRefreshing(false);
                        isLoading = false;
                        FuyingListActivity.this.fuyingList = fuyingList;
                        if (fuyingList.result == 1 && fuyingList.data != null) {
                            fillData();
                        } else {
                            Util.showToast(mContext, fuyingList.message);
                        }
                    }

                    @Override
                    public void handleResult(Object result) {
                        handleList((FuyingList) result);
                    }
                }, new Response.ErrorListener() {

            // If the error object is null, the flags are cleared but nothing is shown.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
                isLoading = false;
                if (volleyError != null) {
                    volleyError.printStackTrace();
                    // The no-network view appears only when the device is offline and nothing has
                    // been loaded yet. Taps on it go to this activity's onClick.
                    if (!Util.isNetConn(mContext) && items.size() == 0) {
                        viewStubNoNet.setVisibility(View.VISIBLE);
                        viewStubNoNet.setOnClickListener(FuyingListActivity.this);
                    } else {
                        // When the no-network view is already visible, the toast is skipped so the
                        // two messages never show at once.
                        if (viewStubNoNet.getVisibility() == View.GONE) {
                            Util.showToast(mContext, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        });
    }

    /**
     * The reply is parsed as a FuyingList, but its result and data are never read. Any success
     * response simply reloads page 1.
     */
    private void deleteItem(String id) {
        showDialogLoading(false);

        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "floatingProfitDelete.cmd");
        params.put("floatId", id);
        HttpApi.requestWithoutCache(params,
                new MySuccessListener(params, FuyingList.class) {

                    public void handleList(FuyingList response) {
                        refreshLayout.setRefreshing(false);
                        onRefresh();
                    }

                    @Override
                    public void handleResult(Object result) {
                        handleList((FuyingList) result);
                    }
                }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void fillData() {
        // The view is hidden even when the guard below returns early, so any parsed reply removes
        // the offline placeholder.
        viewStubNoNet.setVisibility(View.GONE);
        if (fuyingList == null || fuyingList.data == null || fuyingList.data.listData == null) return;
        Util.setVisible(new View[]{refreshLayout});

        nextPageNo = fuyingList.data.nextPageNo;
        // A page-1 response clears the list first. For example, pages 1 and 2 of 10 rows each give
        // 20 items, and a later refresh leaves only the new 10.
        if (fuyingList.data.currentPageNo == 1) {
            items.clear();
        }
        items.addAll(fuyingList.data.listData);

        // isLast is set only once the server reports no further page.
        if (nextPageNo == -1 && items.size() > 0) {
            items.get(items.size() - 1).isLast = true;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_fuying_list, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("项目列表");
        setFlingFinishEnabled(false);
        items = new ArrayList<>();
        // items must exist before the adapter and before any load, because the error listener
        // calls items.size().
        adapter = new FuyingListAdapter(mContext, items);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFuying.setLayoutManager(layoutManager);

        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        // Both calls come after the adapter is created, since setListen attaches the item-click
        // listener to it.
        initSwipeMenu();
        setListen();
        rvFuying.setAdapter(adapter);

        loadList(1);
    }

    /**
     * Pull-to-refresh, onResume and a successful delete all come through here, so each of them
     * resets the list to page 1.
     */
    @Override
    public void onRefresh() {
        loadList(1);
    }

    /**
     * 页面恢复的时候刷新一次
     */
    @Override
    protected void onResume() {
        // Because this reloads page 1, any extra pages loaded before leaving the screen are
        // dropped when the user returns.
        super.onResume();
        onRefresh();
    }

    @Override
    protected void setListen() {
        super.setListen();
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                UtilLog.logError("onScroll", "lastVisibleItem: " + lastVisibleItem
                        + ", mAdapter.getCount(): " + adapter.getItemCount());
                // Example: with 20 items the last position is 19, so when lastVisibleItem is 19
                // and scrolling stops, nextPageNo is requested, unless a load is running or no
                // further page exists.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()
                        && !isLoading
                        && nextPageNo != -1
                        && nextPageNo > 0) {
                    loadList(nextPageNo);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition gives an adapter position, which is compared against
                // the item count once scrolling stops.
                if (layoutManager != null) {
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            }
        };
        rvFuying.addOnScrollListener(onScrollListener);

        adapter.setOnItemClickListener(new OnObjItemClickListener() {
            @Override
            public void onObjItemClick(Object object) {
                // Counts event 222 and passes the id as a string under "id", the key
                // FuyingDetailActivity reads.
                final FuyingItem item = (FuyingItem) object;
                MobEvent.trackEventConcat(String.valueOf(item.id),item.listcoName,item.listcoName, 222);
                Intent intent = new Intent(mContext, FuyingDetailActivity.class);
                intent.putExtra("id", String.valueOf(((FuyingItem) object).id));
                startActivityForAnima(intent);
            }
        });

        //注册菜单点击监听
        rvFuying.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {

            @Override
            public void onItemClick(final Closeable closeable, final int adapterPosition, final int menuPosition, int direction) {
                // A null item, such as one at an out-of-range position, shows no dialog and leaves
                // the menu open.
                final FuyingItem item = adapter.getItemAt(adapterPosition);
                if (item != null) {
                    showMyDialogSuccess(R.layout.dialog_title_msg_positive,
                            "删除参与项目",
                            "确定删除该" + item.listcoName + "项目?",
                            "删除", "取消", new DefaultAdapterPositiveMyDialog() {
                                @Override
                                public void onNegativeClick(View v, MyDialogFragment dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onPositiveAction(View v, MyDialogFragment dialog) {
                                    // The dialog is dismissed and the menu closed before the
                                    // request goes out. deleteItem runs only for menu position 0,
                                    // the single delete item.
                                    dialog.dismiss();
                                    MobEvent.trackEventConcat(String.valueOf(item.id),item.listcoName,item.listcoName, 223);
                                    String id = String.valueOf(item.id);
                                    closeable.smoothCloseMenu();
                                    if (menuPosition == 0) {
                                        deleteItem(id);
                                    }
                                }
                            });
                }

            }
        });
    }
}
