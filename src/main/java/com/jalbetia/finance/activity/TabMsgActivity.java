/*
 * Shows the message tab's list of message categories and keeps it current by polling the server. A
 * Timer task fires on a background thread and posts msgRequestWhat to a Handler. The Handler then
 * runs loadMessageList, but only while the network is up and the user is logged in, and a
 * "tab2.refresh" broadcast posts the same message for an immediate load. loadMessageList copies
 * the server data into messageItems, the list the adapter was built on, and tapping a row reports
 * the click and opens the screen for that row's messageType. Resuming also asks for the unread
 * count, and the header action marks everything read and then reloads.
 */
package com.jalbetia.finance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.msg.NewMsgOrderMsgListActivity;
import com.jalbetia.finance.activity.msg.NewMsgProjProgressListActivity;
import com.jalbetia.finance.activity.msg.NewNewsMsgListActivity;
import com.jalbetia.finance.adapter.TabMsgMainListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.MessageMainList;
import com.jalbetia.finance.model.MessageUnread;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MyDefaultSuccessListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * 消息首页
 */
public class TabMsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;

    private MessageMainList messageList;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private ArrayList<MessageMainList.DataEntity> messageItems;

    private TabMsgMainListAdapter adapter;

    /**
     * Counts handler ticks; it is only incremented and written to the log, and nothing else reads
     * it.
     */
    private long refreshCount = 0;
    /**
     * Message code used by both the timer task and refreshReceiver, so both paths go through the
     * same connectivity and login check in handleMessage.
     */
    public final int msgRequestWhat = 11;

    /**
     * 消息列表接口, 消息请求间隔时间的控制
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is built with no looper argument, so it uses the looper of the thread
            // that creates the activity; this moves the timer's background tick onto that thread
            // before any view or network call is made.
            switch (msg.what) {
                case msgRequestWhat:
                    UtilLog.logChunked(TAG, "WHAT_TABMSG_REQUEST_LATEST_MSG 每隔10秒请求一次最新消息 refreshCount = " + refreshCount++);
                    if (Util.isNetConn(mContext) && RoadShowApp.isLoggedIn()) {
                        //断网或者已经退出时不主动刷新消息列表
                        loadMessageList();
                    }
                    break;
            }
        }
    };

    /**
     * Created once per activity and cancelled in onDestroy; the same timerTask cannot be scheduled
     * twice, so init must run only once per instance.
     */
    private final Timer timer = new Timer();

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts a message and leaves the work to
            // the handler.
            handler.sendEmptyMessage(msgRequestWhat);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_tab_msg, LAYOUT_TYPE_HEADER);
        init();
    }

    @Override
    public void onDestroy() {
        // timer is final and assigned at construction, so the null check always passes; cancelling
        // stops further ticks once the activity is gone.
        if (timer != null)
            timer.cancel();
        // Pairs with the registerReceiver call at the end of init.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The spinner is switched off again in the success callback of loadMessageList.
        refreshLayout.setRefreshing(true);
        loadMessageList();
    }

    @Override
    protected void onResume() {
        // Both requests go out on every resume; if the unread count comes back above zero,
        // handleUnreadAmount starts a second list load.
        loadUnreadCount();
        loadMessageList();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setListen() {
        super.setListen();
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes messageItems, the same list the adapter displays, so rows and
                // entries line up.
                MessageMainList.DataEntity item = messageItems.get(position);
                // The report is sent for every tap, before the switch, so a messageType outside 1
                // to 4, which opens no screen, is still reported.
                reportMessageClick(item.messageType);//上报服务器
                switch (item.messageType) {
                    case 1:
                        MobEvent.trackEventById(130);//埋点收集
                        Intent intent1 = new Intent(TabMsgActivity.this, NewMsgSystemListActivity.class);
                        startActivityForAnima(intent1);
                        break;
                    case 2:
                        MobEvent.trackEventById(131);//埋点收集
                        Intent intent2 = new Intent(TabMsgActivity.this, NewMsgProjProgressListActivity.class);
                        startActivityForAnima(intent2);
                        break;
                    case 3:
                        MobEvent.trackEventById(132);//埋点收集
                        Intent intent3 = new Intent(TabMsgActivity.this, NewMsgOrderMsgListActivity.class);
                        startActivityForAnima(intent3);
                        break;
                    case 4:
                        MobEvent.trackEventById(155);//埋点收集
                        Intent intent4 = new Intent(TabMsgActivity.this, NewNewsMsgListActivity.class);
                        startActivityForAnima(intent4);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 报告消息点击
     */
    private void reportMessageClick(int messageType) {
        String command = "userMessageClick.cmd";
        // Parameters go into a TreeMap, so they are held in key order.
        Map params = new TreeMap();
        params.put(HttpApi.commandKey, command);
        params.put("messageType", String.valueOf(messageType));
        HttpApi.requestWithoutCache(params,
                new MyDefaultSuccessListener(),
                new MyDefaultErrorListener());
    }

    /**
     * 加载首页消息列表
     */
    private void loadMessageList() {
        String command = "messageMainList.cmd";
        Map params = new TreeMap();
        params.put(HttpApi.commandKey, command);
        HttpApi.requestWithCache(params,
                new MySuccessListener(params, MessageMainList.class) {
                    @Override
                    public void handleResult(Object result) {
                        onMessageList((MessageMainList) result);
                    }

                    public void onMessageList(MessageMainList result) {
                        // Stops the spinner before checking the result, so a null or failed
                        // response still ends the refresh; only result == 1 updates the list.
                        refreshLayout.setRefreshing(false);
                        // messageList keeps the latest response even when it failed, and
                        // refreshAdapter reads it from this field.
                        messageList = result;
                        if (messageList != null && messageList.result == 1) {
                            refreshAdapter(false);
                        }
                    }

                },
                new MyDefaultErrorListener(mContext));
    }


    /**
     * 未读数量请求数据
     */
    protected void loadUnreadCount() {
        String command = "unreadMessageAmount.cmd";
        Map params = new TreeMap();
        params.put(HttpApi.commandKey, command);
        HttpApi.requestWithCache(params,
                new MySuccessListener(params, MessageUnread.class) {
                    @Override
                    public void handleResult(Object result) {
                        onUnread((MessageUnread) result);
                    }

                    public void onUnread(MessageUnread unread) {
                        // A null response or a result other than 1 is dropped without any action.
                        if (unread != null) {
                            if (unread.result == 1) {
                                handleUnreadAmount(unread);
                            }
                        }
                    }

                },
                new MyDefaultErrorListener());
    }

    /**
     * 处理未读消息数量
     */
    protected void handleUnreadAmount(MessageUnread unread) {
        // An unread count above zero triggers a list reload, and zero or less broadcasts the
        // "not.unread.message" action instead; null data does neither.
        if (unread.data != null) {
            if (unread.data.unreadMessageAmount > 0) {
                loadMessageList();
            } else {
                sendBroadcast(new Intent("com.jalbetia.finance.intent.action.not.unread.message"));
            }
        }
    }

    /**
     * 更新adapter
     */
    protected void refreshAdapter(boolean isReset) {
        if (messageList != null && messageList.data != null) {
            // Clears and refills in place because the adapter holds this exact list instance;
            // assigning a new list would leave the adapter showing the old rows.
            messageItems.clear();
            messageItems.addAll(messageList.data);
            adapter.notifyDataSetChanged();
        } else {
            // The rows already on screen stay as they are when the response carries no data.
            UtilLog.logChunked(TAG, "mData == null");
        }
    }

    /**
     * 将未读消息列表的消息统一标记为已读
     */
    protected void markAllRead() {
        String command = "markAllRead.cmd";
        Map params = new TreeMap();
        params.put(HttpApi.commandKey, command);
        HttpApi.requestWithCache(params,
                new MySuccessListener(params, Result.class) {
                    @Override
                    public void handleResult(Object result) {
                        onResult((Result) result);
                    }

                    public void onResult(Result result) {
                        if (result != null) {
                            if (result.result == 1) {
                                // The list reloads only when the server answers result == 1, so
                                // the read state on screen follows the server.
                                reloadMessages();
                            }
                        }
                    }

                },
                new MyDefaultErrorListener(mContext));
    }

    /**
     * 重新加载消息
     */
    protected void reloadMessages() {
        loadMessageList();
    }

    @Override
    protected void handleHeaderEvent() {
        // The mark-all-read request is sent first; the base header handling runs right after it is
        // issued and does not wait for the reply.
        markAllRead();
        super.handleHeaderEvent();
    }


    @Override
    protected void init() {
        super.init();
        // Must exist before the adapter is built below, because the adapter is given this list
        // instance.
        messageItems = new ArrayList<>();
        setHeaderBar("消息");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.root_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TabMsgMainListAdapter(mContext, messageItems);
        recyclerView.setAdapter(adapter);
        // Called only after the adapter exists, because setListen attaches the item click listener
        // to it.
        setListen();
        // The first tick comes 1000 ms after init, then one every UtilVars.requestIntervalMillis.
        timer.schedule(timerTask, 1000, UtilVars.requestIntervalMillis);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.tab2.refresh");
        // Registered last and unregistered in onDestroy.
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * 消息tab接收到的消息notification的广播
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A match posts the same message the timer uses, so the immediate load still checks
            // connectivity and login.
            if ("com.jalbetia.finance.intent.tab2.refresh".equals(intent.getAction())) {
                //收到刷新广播，立刻请求最新消息
                handler.sendEmptyMessage(msgRequestWhat);
            }
        }
    };
}
