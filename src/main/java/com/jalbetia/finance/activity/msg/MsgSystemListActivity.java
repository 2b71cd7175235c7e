/*
 * Shows a paged, pull-to-refresh list of system messages and opens a detail screen for a tapped
 * row. request(pageNo) sends "systemMessages.cmd" through HttpApi.requestWithCache, which returns
 * cached JSON at once. That JSON is parsed and shown first, and the network listener later
 * replaces systemMessages and calls fillData again. fillData resets messageList on page 1 and
 * appends on other pages, and the adapter reads that same list object. A scroll listener requests
 * nextPageNo when the list stops at its last row, and onResume clears the unread flag of the row
 * opened last.
 */
package com.jalbetia.finance.activity.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.MsgSystemListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.SystemMessages;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MsgSystemListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MsgSystemListAdapter adapter;
    /**
     * Holds the latest parsed response, from cache or network; fillData reads only this field, so
     * it must be assigned before each fillData call.
     */
    private SystemMessages systemMessages;

    /**
     * The adapter holds this same list, so it is changed in place and never reassigned; a new list
     * would leave the adapter showing the old one.
     */
    List<SystemMessages.DataEntity.MessageListEntity> messageList = new ArrayList<>();

    /**
     * Set when a row is tapped and consumed in onResume, so the row is marked read only after
     * returning from the detail screen.
     */
    private boolean unreadPending = false;
    private int clickedPosition = 0;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
        }
    };
    private boolean isFirstPage = false;
    /**
     * Stays -1 until a response arrives; the scroll listener loads more only when this is above
     * zero, so a server value of 0 or less stops paging.
     */
    private int nextPageNo = -1;

    @Override
    protected void onResume() {
        // Changes only the opened row with notifyItemChanged, so the rest of the list is not
        // rebound.
        if(unreadPending && adapter != null && messageList.get(clickedPosition) != null){
            messageList.get(clickedPosition).unread = 0;
            adapter.notifyItemChanged(clickedPosition);

            unreadPending = false;
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.a_tab_msg, LAYOUT_TYPE_HEADER);
        init();
        request(1);
    }

    @Override
    protected void fillData() {
        super.fillData();
        // A response missing any of these levels is logged and ignored, leaving the list and
        // nextPageNo unchanged.
        if(systemMessages == null || systemMessages.data == null || systemMessages.data.messageList == null){
            UtilLog.logChunked(TAG, "mData == null");
            return ;
        }

        // 获得 下一页 的页码
        nextPageNo = systemMessages.data.nextPageNo;
        // 新的数据，先清空 旧数据
        if(systemMessages.data.currentPageNo == 1){
            // Page 1 arrives from both the cache and the network, so clearing here stops the
            // second fill from duplicating rows: a cached page of 20 followed by a fresh page of
            // 20 still shows 20.
            messageList.clear();
        }
        // Later pages append, so with 20 rows per page, page 2 brings the list to 40 rows.
        messageList.addAll(systemMessages.data.messageList);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        super.init();
        setHeaderBar("系统消息");

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);//设置刷新监听
        recyclerView = (RecyclerView) findViewById(R.id.root_recycler_view);

        /* setLayoutManager说明
         *
         * VERTICAL 竖直排列 一个接一个排列
         * HORIZONTAL 水平排列 一个挨着一个排列
         * */
        layoutManager = new LinearLayoutManager(this);//竖直排列
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //设置动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //设置数据适配器
        adapter = new MsgSystemListAdapter(mContext, messageList);
        // The adapter gets messageList itself, which is why fillData only needs
        // notifyDataSetChanged.
        recyclerView.setAdapter(adapter);

        // setListen uses the adapter, so it must run after the adapter is created.
        setListen();
    }

    private LinearLayoutManager layoutManager;
    /**
     * Written on every scroll step and read when scrolling stops; it is a zero-based index, so the
     * last of 20 rows gives 19.
     */
    private int lastVisiblePosition;

    @Override
    protected void setListen() {
        super.setListen();

        /* RecyclerView 点击监听 */
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickedPosition = position;
                // The position is remembered rather than applied now; onResume marks it read once
                // the detail screen closes.
                unreadPending = true;
                Intent intent = new Intent(mContext, MsgSystemDetailActivity.class);
                intent.putExtra("data_intent", messageList.get(position));
                startActivityForAnima(intent, getParent());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

		/* 设置 滑动到底部 = 》自动加载 */
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For 20 rows, lastVisiblePosition 19 plus 1 equals the count of 20, so the next
                // page loads only when the last row is showing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE // 停止滑动
                        && (lastVisiblePosition + 1) == adapter.getItemCount() // 最后一个 item 可见
                        && nextPageNo != -1 && nextPageNo > 0 && !isLoading) { //还有下一页
                    //加载更多功能的代码
                    isLoading = true;
                    // isLoading is set before the request so later idle events cannot start a
                    // second load of the same page.
                    request(nextPageNo);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                //最后一个可见的ITEM
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);// 设置 自动加载
    }

    @Override
    protected void request(int pageNo) {
        refreshLayout.setRefreshing(false);
        super.request();

        // A TreeMap keeps the parameters in key order; values are strings, so the numbers are
        // joined with "".
        Map map = new TreeMap();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", UtilVars.pageSize + "");

        map.put(HttpApi.commandKey, "systemMessages.cmd");

        // 标记为第一页
        if (pageNo == 1) {
            // Derived from the page number and handed to MySuccessListener together with the map
            // and the response class.
            isFirstPage = true;
        } else {
            isFirstPage = false;
        }

        // The returned string is the cached JSON for this map, read synchronously before the
        // network reply arrives.
        String str = HttpApi.requestWithCache(
                map,
                new MySuccessListener(map, SystemMessages.class, isFirstPage) {
                    public void onResponse(SystemMessages response) {
                        refreshLayout.setRefreshing(false);
                        // Only load-more requests set isLoading, so only they clear it; a page 1
                        // refresh leaves it unchanged.
                        if (pageNo != 1) {
                            isLoading = false;
                        }
                        systemMessages = response;

                        // A null body or a result other than 1 stops here without fillData, so the
                        // list keeps its rows; the server message is shown when a body exists.
                        if (systemMessages == null || systemMessages.result != 1) {
                            if (systemMessages != null) {
                                toast(response.message);
                            }
                            return;
                        }
                        UtilLog.logChunked(TAG, " request 填充网络最新数据-->");
                        fillData();
                    }

                    @Override
                    public void handleResult(Object response) {
                        onResponse((SystemMessages) response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        refreshLayout.setRefreshing(false);
                        if (pageNo != 1) {
                            isLoading = false;
                        }
                        if (error != null) {
                            error.printStackTrace();
                        }
                        toast("网络异常，请稍候再试!");
                    }
                });

        // 加载缓存
        Gson gson = new Gson();
        UtilLog.logChunked(TAG, " request 读取缓存数据-->" + str);
        // Filling from cache first shows stored rows immediately; when Gson returns null, the fill
        // is skipped.
        systemMessages = gson.fromJson(str, SystemMessages.class);

        if (systemMessages != null) {
            UtilLog.logChunked(TAG, " request 填充缓存数据-->" + str);
            fillData();
        }

    }

    @Override
    public void onRefresh() {
        // request turns the spinner off first, so it is switched on afterwards and stays on until
        // a listener clears it.
        request(1);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets super.onDestroy still run.
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
