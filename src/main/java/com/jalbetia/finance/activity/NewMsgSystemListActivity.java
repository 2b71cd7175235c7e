/*
 * Paged list of system messages with pull-to-refresh and load-more on scroll. onCreate binds the
 * views, sets up the list and listeners, and requests page 1. request sends the list command; on
 * success it stores the response and calls fillData, which replaces the rows on page 1, appends
 * them otherwise, and refreshes the adapter. The shared isLoading flag is set when a request
 * starts and cleared on either outcome. Together with nextPageNo from the last response, it
 * decides whether reaching the end of the list asks for another page.
 */
package com.jalbetia.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.msg.MsgSystemDetailActivity;
import com.jalbetia.finance.adapter.NewSystemMsgListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.NewSystemMessageListResult;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 主界面的系统消息列表  新的界面
 */
public class NewMsgSystemListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.root_recycler_view)
    RecyclerView rootRecyclerView;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;



    /**
     * The adapter is built over the same messages list, so fillData changes that list in place and
     * then calls notifyDataSetChanged.
     */
    NewSystemMsgListAdapter adapter;

    private LinearLayoutManager layoutManager;//用于底部上划的时候记录当前显示的最后一列的数值

    private NewSystemMessageListResult result;
    /**
     * Holds the value of layoutManager.findLastVisibleItemPosition(), which is updated on every scroll.
     */
    private int lastVisibleItem;//记录当前显示的半列的最后一个的数值
    /**
     * Taken from the last successful response; only a positive value lets the scroll listener
     * request more.
     */
    private int nextPageNo;//需要请求的下一页

    /**
     * Shared with the adapter, and item clicks index into it by adapter position.
     */
    List<NewSystemMessageListResult.DataEntity.MessageListEntity> messages = new ArrayList<>();

    @Override
    protected void fillData() {
        super.fillData();
        // If the response, its data or its messageList is null, nothing changes, including
        // nextPageNo.
        if (result != null){
            if (result.data != null){
                if (result.data.messageList != null){
                    nextPageNo = result.data.nextPageNo;
                    // Page 1 comes from the first load or a pull-to-refresh, so the old rows are
                    // dropped; any later page is appended.
                    if (result.data.currentPageNo == 1){
                        messages.clear();
                    }
                    messages.addAll(result.data.messageList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    protected void init() {
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);

        rootRecyclerView = (RecyclerView) findViewById(R.id.root_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rootRecyclerView.setLayoutManager(layoutManager);
        rootRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Must exist before setListen runs, because setListen attaches the click listener to it.
        adapter = new NewSystemMsgListAdapter(mContext, messages);
        rootRecyclerView.setAdapter(adapter);
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        super.setListen();

        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = new Intent(mContext, MsgSystemDetailActivity.class);
                mIntent.putExtra("data_intent", messages.get(position));
                startActivityForAnima(mIntent, getParent());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // lastVisibleItem is a 0-based position, so adding one compares it with the count.
                // For example, with 20 rows and row 19 last visible, 19 + 1 == 20 and the end is
                // reached.
                int predictValue = lastVisibleItem + 1;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (predictValue == adapter.getItemCount()) {//如果press  开启上拉更多
                        //不在加载也没有缓冲   停止不在加载
                        if (nextPageNo != -1 && nextPageNo > 0 && !isLoading) {
                            //再次异步加载
                            request(nextPageNo);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        };
        rootRecyclerView.addOnScrollListener(listener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header layout must be set before ButterKnife.bind, because binding looks the views
        // up in the content set here.
        setView(R.layout.a_tab_msg, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);

        setHeaderBar("系统消息");

        init();
        setListen();
        // Loading page 1 first means fillData starts from an empty list.
        request(1);
    }



    @Override
    public void onRefresh() {
        // Reloads from page 1, which replaces the list; the spinner is stopped in whichever
        // listener answers.
        request(1);
    }

    @Override
    protected void request(int pageNo) {
        // Set before sending so the scroll listener does not start a second request until one of
        // the listeners clears it.
        isLoading = true;

        // TreeMap keeps the parameters sorted by key.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "oneTypeMessageList.cmd");
        // The message type of 1 and the page size of 20 are fixed for this list.
        String messageType = String.valueOf(1);
        params.put("messageType", messageType);
        params.put("pageNo", String.valueOf(pageNo));//滚动到最后一个的页面 加载下一页
        params.put("pageSize", String.valueOf(20));


        HttpApi.requestWithoutCache(params, new MySuccessListener<NewSystemMessageListResult>(params, NewSystemMessageListResult.class)
        {

            @Override
            public void handleResult(NewSystemMessageListResult newSystemMessageListResult) {
                // A null result still clears the loading flag and the spinner, but leaves the list
                // unchanged.
                isLoading = false;
                refreshLayout.setRefreshing(false);
                if (newSystemMessageListResult != null){
                    result = newSystemMessageListResult;
                    fillData();
                }
            }

        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isLoading = false;
                refreshLayout.setRefreshing(false);
                // A null error clears the loading state without showing a toast.
                if (volleyError != null){
                    volleyError.printStackTrace();
                    toast("网络开小差了");
                }
            }
        });
    }




}
