/*
 * Exercises the message tab of MainTabActivity under Robolectric: its rows and the screens they
 * start, the unread count that the app's poll writes onto the tab's radio button, push broadcasts
 * and the chat screen. clickRow and fromMessage are the shared helpers, and MicroFinanceTest uses
 * fromMessage to reach an order through its message.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.NewMsgSystemListActivity;
import com.jalbetia.finance.activity.msg.ChatActivity;
import com.jalbetia.finance.activity.msg.MsgSystemDetailActivity;
import com.jalbetia.finance.activity.msg.NewMsgOrderMsgListActivity;
import com.jalbetia.finance.activity.msg.NewMsgProjProgressListActivity;
import com.jalbetia.finance.activity.msg.NewNewsMsgListActivity;
import com.jalbetia.finance.base.RoadShowApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.jpush.android.api.JPushInterface;

/** The message tab, its lists and a system message, the polled unread count and a push. */
@RunWith(AppRunner.class)
public class MsgTest {

    static void clickRow(Activity a, int id, int position) {
        RecyclerView list = a.findViewById(id);
        // Scrolling lets the list bind the row, and the wait lets its view holder appear; if the
        // wait fails, the click line throws NullPointerException.
        list.scrollToPosition(position);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // No settle follows the click, because callers read Screens.next right after.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** What the newest message with the text in list row (1 项目进展, 2 订单消息) opens, reached from the message tab. */
    static Intent fromMessage(int row, String text) throws Exception {
        // Tab index 2 is the one whose radio button unread reads.
        Activity tab = Screens.tab(Screens.open(MainTabActivity.class), 2);
        clickRow(tab, R.id.root_recycler_view, row);
        Activity messages = Screens.open(Screens.next(tab));
        // seek finds the text across the whole list, and row turns it into the clickable item.
        MicroFinanceTest.click(MicroFinanceTest.row(MicroFinanceTest.seek(messages, text)));
        return Screens.next(messages);
    }

    @Test
    public void messageTabOpensTheSystemListAndAMessage() throws Exception {
        Screens.login();
        MainTabActivity tabs = Screens.open(MainTabActivity.class);
        // The count is read before any message is opened, so that it can be compared afterwards.
        int unread = unread(tabs);
        Activity tab = Screens.tab(tabs, 2);
        assertTrue(Screens.texts(tab), Screens.waitFor(() -> Screens.texts(tab).contains("系统消息")));
        clickRow(tab, R.id.root_recycler_view, 0);
        Intent list = Screens.next(tab);
        assertEquals(NewMsgSystemListActivity.class.getName(), list.getComponent().getClassName());
        Activity l = Screens.open(list);
        clickRow(l, R.id.root_recycler_view, 0);
        Intent detail = Screens.next(l);
        assertEquals(MsgSystemDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity d = Screens.open(detail);
        assertTrue(Screens.texts(d), Screens.waitFor(() -> Screens.texts(d).contains("欢迎使用")));
        // Opening a message must lower the count, unless it was already 0.
        assertTrue(unread == 0 || unread(tabs) < unread);
        // Rows 1 to 3 map, in order, to these three list screens.
        Class<?>[] lists = {NewMsgProjProgressListActivity.class, NewMsgOrderMsgListActivity.class, NewNewsMsgListActivity.class};
        for (int i = 1; i <= 3; i++) {
            clickRow(tab, R.id.root_recycler_view, i);
            assertEquals(lists[i - 1].getName(), Screens.next(tab).getComponent().getClassName());
        }
    }

    /** The unread count that RoadShowApp's poll puts on the message tab. */
    static int unread(MainTabActivity tabs) {
        RadioButton msgTab = (RadioButton) tabs.radioGroup.getChildAt(2);
        // The label is cleared first, so the wait sees the poll's new text instead of the old
        // label.
        msgTab.setText("");
        RoadShowApp.requestUnreadMessages();
        assertTrue(Screens.waitFor(() -> msgTab.getText().toString().startsWith("消息")));
        String t = msgTab.getText().toString();
        // A label containing "(3)" gives 3 once all non-digits are stripped; a label without a
        // parenthesis counts as 0.
        return t.contains("(") ? Integer.parseInt(t.replaceAll("\\D", "")) : 0;
    }

    @Test
    public void unreadCountShowsOnTheTabAndAPushOpensIt() throws Exception {
        Screens.login("13800000001");
        MainTabActivity tabs = Screens.open(MainTabActivity.class);
        // This account must have unread messages for the count to show.
        assertTrue(unread(tabs) > 0);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushType\":2}"));
        Screens.settle();
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.jalbetia.com.intent.order.staterefresh".equals(i.getAction())));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushType\":3}"));
        Screens.settle();
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("tab_id", 0));
    }

    @Test
    public void chatShowsTheHistoryAndSendsAMessage() throws Exception {
        Screens.login();
        Activity chat = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("id", "601").putExtra("title", "华东电子"));
        // The history for id 601 must be loaded before sending.
        assertTrue(Screens.texts(chat), Screens.waitFor(() -> Screens.texts(chat).contains("有关华东电子项目的问题")));
        ((android.widget.EditText) chat.findViewById(R.id.et_chat_content)).setText("请问报价多少");
        chat.findViewById(R.id.btn_chat_send).performClick();
        assertTrue(Screens.texts(chat), Screens.waitFor(() -> Screens.texts(chat).contains("请问报价多少")));
        RecyclerView.Adapter<?> rows = ((RecyclerView) chat.findViewById(R.id.root_recycler_view)).getAdapter();
        // The adapter must grow past one row once the sent message arrives.
        assertTrue(Screens.waitFor(() -> rows.getItemCount() > 1));
        assertEquals(0, rows.getItemViewType(0));
        // The first history row has view type 0 and the last row, the sent message, has view type
        // 1.
        assertEquals(1, rows.getItemViewType(rows.getItemCount() - 1));
    }
}
