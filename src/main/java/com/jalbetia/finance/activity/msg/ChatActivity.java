/*
 * Shows one customer-service chat thread, identified by a referId, and keeps it up to date with
 * the server. On create it loads the latest messages, then polls every
 * UtilVars.requestIntervalMillis through a Timer, and it also polls when a refresh broadcast
 * arrives; pulling down the list prepends a page of older messages. A send first fetches the
 * latest messages and only then posts the typed text, so replies that arrived meanwhile come
 * before the sent message. The messages list backs the adapter, and oldestMsgId and newestMsgId
 * are the cursors sent to the server for history and latest requests; latestAndHistory holds the
 * last response for the fill methods.
 */
package com.jalbetia.finance.activity.msg;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.MsgChatListAdapter;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.MessageBox;
import com.jalbetia.finance.model.MessageEntity;
import com.jalbetia.finance.model.MessageLatestAndHistory;
import com.jalbetia.finance.model.MessageSend;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class ChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    //输入框
    private EditText chatInput;
    //发送按钮
    private Button sendButton;
    //发送进度
    private ProgressBar sendProgressBar;
    //返回聊天列表到最后一个
    public final int msgScrollToEnd = 10;
    //请求最新消息
    public final int msgRequestLatest = 11;

    /**
     * Set once a history response comes back empty; it only stops the "no more records" toast from
     * repeating, since later pulls still send requests.
     */
    private boolean noMoreHistory = false;
    /**
     * Counts polls that returned nothing new; it is only written to the log.
     */
    private long returnCount = 0;
    private long refreshCount = 0;
    /**
     * Comes from the "data_intent" extra, or is built from the "id" and "title" extras; its
     * referId is sent with every request.
     */
    private MessageBox.DataEntity.KefuMessagesEntity chatTarget;
    private MsgChatListAdapter chatAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Both positions are refreshed on each scroll event; lastVisiblePosition is where a silent
     * refresh returns to when the list was not at its end.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Overwritten by each history or latest response and read by the fill methods, so a fill must
     * run from the callback that stored it.
     */
    private MessageLatestAndHistory latestAndHistory;
    /**
     * Sent as historyMessageId; set from the server's newHistoryMessageId after a history page, or
     * from the first list item after a non-silent latest fill.
     */
    private long oldestMsgId = 0;
    /**
     * Sent as latestMessageId and starts at 0; raised by latest fills and by each sent message, so
     * polls only ask for newer messages.
     */
    private long newestMsgId = 0;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call.
     */
    private List<MessageEntity> messages = new ArrayList<>();
    private final Timer timer = new Timer();
    /**
     * Runs on the Timer thread, so it only posts to the handler and leaves all view work to the
     * main thread.
     */
    private TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(msgRequestLatest);
        }
    };
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgScrollToEnd:
                    UtilLog.logChunked(TAG, "WHAT_CHAT_SCROLL_TO_END " +
                            "按压 et_chat_content 滚动到最后一条");
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    break;
                case msgRequestLatest:
                    UtilLog.logChunked(TAG, "WHAT_CHAT_REQUEST_LATEST_MSG " +
                            "每隔20秒请求一次最新消息 refreshCount = " + refreshCount++);
                    // Polls are skipped when offline or when no user is logged in. refreshCount
                    // is only used in the log.
                    if (Util.isNetConn(mContext) && RoadShowApp.isLoggedIn()) {
                        loadLatestMessages(true, false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * State 1 is idle (input and button enabled, spinner hidden) and state 2 is sending (both
     * disabled, spinner shown); other values change nothing.
     */
    private void setInputState(int state) {
        switch (state) {
           case 1:
                chatInput.setEnabled(true);
                sendButton.setEnabled(true);
                sendButton.setSelected(true);
                sendButton.setTextColor(getResources().getColor(R.color.white));
                sendProgressBar.setVisibility(View.GONE);
                break;
           case 2:
                chatInput.setEnabled(false);
                sendButton.setEnabled(false);
                sendButton.setSelected(false);
                sendButton.setTextColor(getResources().getColor(R.color.c_base_theme_blue));
                sendProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Appends the message echoed by the server and moves newestMsgId to its id, so the next poll
     * does not return it again; a response without data or message is ignored.
     */
    private void fillSendMessage(MessageSend response) {
        if (response.data == null || response.data.message == null) return;
        newestMsgId = response.data.message.id;
        UtilLog.logChunked(TAG, "fillDataSendMSG() newestMSGId = " + newestMsgId);
        messages.add(response.data.message);
        chatAdapter.notifyItemInserted(messages.size() - 1);
        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        chatInput.setText("");
    }
    /**
     * Called only from fillLatestData, after a latest request has merged new messages. The text is
     * sent untrimmed even though the empty check in onClick trims it.
     */
    private void sendMessage() {
        if (utilMethod.checkNetworkWithToast()) return;
        Map<String, String> map = new TreeMap<>();
        map.put("referId", "" + chatTarget.referId);
        map.put("content", chatInput.getText().toString());
        map.put(HttpApi.commandKey, "sendKefuMessage.cmd");
        HttpApi.requestWithoutCache(map, new MySuccessListener(map, MessageSend.class) {
            @Override
            public void handleResult(Object o) {handleSendResponse((MessageSend) o);}

            public void handleSendResponse(MessageSend result) {
                setInputState(1);
                // Any result other than 1 counts as a failure; the input is re-enabled before this
                // check, so it is usable again in every case.
                if (result == null || result.result != 1) {
                    if (result != null) toast(result.message);
                    return;
                }
                fillSendMessage(result);
            }
        }, new MyErrorListener(mContext) {
            @Override
            protected void onFailure() {  setInputState(1); }
        });
    }

    /**
     * Asks for up to UtilVars.historyChatPageSize messages older than oldestMsgId; a success goes
     * to fillHistoryData, and every outcome stops the refresh indicator.
     */
    protected void loadHistoryMessages() {
        refreshLayout.setRefreshing(false);
        Map<String, String> map = new TreeMap<>();
        map.put("referId", "" + chatTarget.referId);
        map.put("historyMessageId", "" + oldestMsgId);
        map.put("pageSize", "" + UtilVars.historyChatPageSize);
        map.put(HttpApi.commandKey, "historyKefuMessages.cmd");
        HttpApi.requestWithoutCache(map, new MySuccessListener(map, MessageLatestAndHistory.class) {

            @Override
            public void handleResult(Object o) { handleHistoryResponse((MessageLatestAndHistory) o); }

            public void handleHistoryResponse(MessageLatestAndHistory result) {
                //刷新结束
                refreshLayout.setRefreshing(false);
                latestAndHistory = result;
                if (result != null && result.result == 1) {
                    UtilLog.logChunked(TAG, " request 填充网络最新数据-->");
                    ChatActivity.this.fillHistoryData();
                } else if (result != null) toast(result.message);
            }
        }, new MyErrorListener(mContext) {
            @Override
            protected void onFailure() {
                refreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * silent suppresses toasts and uses the default error listener. sendAfter sends the typed
     * message after the merge.
     */
    protected void loadLatestMessages(final boolean silent, final boolean sendAfter) {

        // On the first call newestMsgId is still 0.
        Map<String, String> map = new TreeMap<>();
        map.put("referId", "" + chatTarget.referId);
        map.put("latestMessageId", "" + newestMsgId);
        map.put(HttpApi.commandKey, "latestKefuMessages.cmd");
        HttpApi.requestWithoutCache(map, new MySuccessListener(map, MessageLatestAndHistory.class) {
            @Override
            public void handleResult(Object o) { handleLatestResponse((MessageLatestAndHistory) o); }

            public void handleLatestResponse(MessageLatestAndHistory result) {
                // On success the input state is left as it is; when sendAfter is true, the send
                // callbacks re-enable it later.
                refreshLayout.setRefreshing(false);
                latestAndHistory = result;
                if (result != null && result.result == 1) {
                    UtilLog.logChunked(TAG, " request 填充网络最新数据-->");
                    ChatActivity.this.fillLatestData(silent, sendAfter);
                } else {
                    setInputState(1);
                    if (!silent && result != null) {
                        toast(result.message);
                    }
                }
            }
        },
        (silent ? new MyDefaultErrorListener() :
                new MyErrorListener(mContext) {
                    @Override
                    protected void onFailure() {
                        setInputState(1);
                        refreshLayout.setRefreshing(false);
                    }
                })
        );
    }

    /**
     * Prepends an older page and scrolls so the messages that were on screen stay in view.
     */
    protected void fillHistoryData() {
        if (latestAndHistory.data == null || latestAndHistory.data.historyChatMessages == null ||
                latestAndHistory.data.historyChatMessages.size() == 0) {
            if (!noMoreHistory)
                toast("没有更多的消息记录了");
            noMoreHistory = true;
            return;
        }
        // Computed before the insert, while the layout still shows the old list. Example: last
        // fully visible item 5 and 20 history items give position 25, which is the same message
        // after the insert.
        int newLastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition() + latestAndHistory.data.historyChatMessages.size();
        UtilLog.logChunked(TAG, "fillDataHistory() newLastVisibleItemPosition = " + newLastVisibleItemPosition);
        messages.addAll(0, latestAndHistory.data.historyChatMessages);
        // The next cursor comes from the server's newHistoryMessageId, not from the first message
        // of the page.
        oldestMsgId = latestAndHistory.data.newHistoryMessageId;
        UtilLog.logChunked(TAG, "fillDataHistory() oldestMSGId = " + oldestMsgId);
        chatAdapter.notifyDataSetChanged();
        // Results of 0 or 1 cause no scroll, for example when no item is fully visible (-1) and a
        // single history item arrived.
        if (newLastVisibleItemPosition > 1)
            recyclerView.scrollToPosition(newLastVisibleItemPosition);
    }
    /**
     * Merges newer messages at the end of the list and, when sendAfter is true, sends the typed
     * message afterwards, both when messages were merged and when nothing came back.
     */
    protected void fillLatestData(boolean silent, boolean sendAfter) {
        if (latestAndHistory == null || latestAndHistory.data == null || latestAndHistory.data.latestChatMessages == null ||
                latestAndHistory.data.latestChatMessages.size() == 0) {
            UtilLog.logChunked(TAG, "mData == null");
        } else {
            // When the last returned message is not newer than newestMsgId, the list is left
            // unchanged. Example: newestMsgId 57 and last returned id 57 mean nothing is new; a
            // pending send still goes out before the return.
            if (latestAndHistory.data.
                    latestChatMessages.get(latestAndHistory.data.latestChatMessages.size() - 1).id <= newestMsgId) {
                UtilLog.logChunked(TAG, "fillDataLatestMSG()刷新出来的最新消息的最后一条消息，已经存在于当前列表中了，" +
                        "returnCount = " + returnCount++);
                if (sendAfter) this.sendMessage();
                return;
            }
            if (latestAndHistory.data.
                    latestChatMessages.get(latestAndHistory.data.latestChatMessages.size() - 1) != null) {
                newestMsgId = latestAndHistory.data.
                        latestChatMessages.get(latestAndHistory.data.latestChatMessages.size() - 1).id;
                UtilLog.logChunked(TAG, "fillDataLatestMSG() newestMSGId = " + newestMsgId);
            }
            // Read before the new items are added, so it reflects the list as the user last saw
            // it.
            boolean atEnd = (layoutManager.findLastVisibleItemPosition() == chatAdapter.getItemCount() - 1);
            // a silent refresh only follows the newest message when the list was already at its end
            atEnd = !silent || atEnd;
            if (newestMsgId == 0) messages.clear();
            messages.addAll(latestAndHistory.data.latestChatMessages);
            // A non-silent fill, such as the first load in onCreate, takes the history cursor from
            // the first item in the list.
            if (!silent && messages.get(0) != null) {
                oldestMsgId = messages.get(0).id;
                UtilLog.logChunked(TAG, "fillDataLatestMSG() oldestMSGId = " + oldestMsgId);
            }
            // The range starts at the first appended item and covers the new items. With 10
            // items before and 3 new, that is start 10 and count 3. With an empty list before, the
            // start is 0.
            chatAdapter.notifyItemRangeInserted(chatAdapter.getItemCount() - latestAndHistory.data.latestChatMessages.size(),
                    latestAndHistory.data.latestChatMessages.size());
            UtilLog.logChunked(TAG, "fillDataLatestMSG() lastVisibleItemPosition = " + lastVisiblePosition);
            UtilLog.logChunked(TAG, "fillDataLatestMSG() mAdapter.getItemCount() - 1 = " + (chatAdapter.getItemCount() - 1));
            // Follows the newest message for visible requests and for silent ones that were
            // already at the end; otherwise the list returns to the last position seen in
            // onScrolled.
            if (atEnd) {
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
            } else {
                recyclerView.scrollToPosition(lastVisiblePosition);
            }
        }
        if (sendAfter) {
            this.sendMessage();
        }
    }

    @Override
    protected void init() {
        // chatTarget has to be set before any request, and the views must exist before setListen
        // and the first poll use them.
        super.init();
        //首先获取vos进行初始化
        chatTarget = (MessageBox.DataEntity.KefuMessagesEntity) getIntent().
                getSerializableExtra("data_intent");
        if (chatTarget == null) {
            chatTarget = new MessageBox.DataEntity.KefuMessagesEntity();
            chatTarget.referId = getIntent().getStringExtra("id");
            UtilLog.logChunked(TAG, "data_intent.referId = " + chatTarget.referId);
            chatTarget.title = getIntent().getStringExtra("title");
        }
        setHeaderBar(chatTarget.title + "");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.root_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        chatAdapter = new MsgChatListAdapter(mContext, messages);
        recyclerView.setAdapter(chatAdapter);
        chatInput = (EditText) findViewById(R.id.et_chat_content);
        sendButton = (Button) findViewById(R.id.btn_chat_send);
        sendProgressBar = (ProgressBar) findViewById(R.id.progressBar_send);

        setListen();
        // First poll after 2000 ms, then one every UtilVars.requestIntervalMillis. A Timer cannot be
        // scheduled again after cancel, so init must run only once per instance.
        timer.schedule(refreshTask, 2000, UtilVars.requestIntervalMillis);
        IntentFilter filter = new IntentFilter();
        // The receiver is registered here and unregistered in onDestroy, so the two must stay
        // paired.
        filter.setPriority(3);
        filter.addAction("com.jalbetia.finance.intent.tab2.refresh");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Tapping the input scrolls to the last message after a 200 ms delay, through the
            // handler.
            case R.id.et_chat_content:
                UtilLog.logChunked(TAG, "点击输入框");
                handler.sendEmptyMessageDelayed(msgScrollToEnd, 200);
                break;
           case R.id.btn_chat_send:
                toast("发送消息");
                // Whitespace-only text is rejected without a request.
                if (UtilString.isEmpty(chatInput.getText().toString().trim())) {
                    toast("发送内容不能为空");
                    return;
                }
                // The input stays disabled until the latest fetch and the send finish; the
                // latest-request and send callbacks switch it back to state 1.
                setInputState(2);
                loadLatestMessages(false, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_msg_chat, LAYOUT_TYPE_HEADER);
        // init must come first, because the request reads chatTarget and its callbacks use the
        // views.
        init();
        loadLatestMessages(false, false);
        // State 1 is set right after the request starts; a successful first load does not change
        // the input state.
        setInputState(1);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further polls for this instance; the Timer cannot be reused afterwards.
        if (timer != null)
            timer.cancel();
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A pull-down loads one older page.
        refreshLayout.setRefreshing(true);
        loadHistoryMessages();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The refresh action takes the same path as a timer tick, including the network and
            // login check in the handler.
            String action = intent.getAction();
            UtilLog.logChunked(TAG, "broadcast = " + action);
            if ("com.jalbetia.finance.intent.tab2.refresh".equals(action)) {
                handler.sendEmptyMessage(msgRequestLatest);
            }
        }
    };

    /**
     * Only the first focus gain auto-scrolls; later taps on the input scroll through onClick.
     */
    private boolean firstFocus = true;
    @Override
    protected void setListen() {
        super.setListen();
        setClickListen(this, chatInput, sendButton);
        chatInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && firstFocus) {
                    handler.sendEmptyMessageDelayed(msgScrollToEnd, 200);
                    firstFocus = false;
                }
            }
        });
        // Only records the visible range; fillLatestData reads lastVisiblePosition when it keeps
        // the view away from the end.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取第一个可见view的位置
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                UtilLog.logChunked(TAG, "--onScrolled firstVisibleItemPosition = " + firstVisiblePosition);
                //获取最后一个可见view的位置
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                UtilLog.logChunked(TAG, "--onScrolled lastVisibleItemPosition = " + lastVisiblePosition);
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the soft keyboard; returning false lets the list
                // still scroll and handle the touch.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(sendButton.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
    }
}
