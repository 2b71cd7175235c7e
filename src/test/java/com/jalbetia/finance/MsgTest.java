package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.NewMsgSystemListActivity;
import com.jalbetia.finance.activity.msg.MsgSystemDetailActivity;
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
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void messageTabOpensTheSystemListAndAMessage() throws Exception {
        Screens.login();
        MainTabActivity tabs = Screens.open(MainTabActivity.class);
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
    }

    @Test
    public void unreadCountShowsOnTheTabAndAPushOpensIt() throws Exception {
        Screens.login();
        MainTabActivity tabs = Screens.open(MainTabActivity.class);
        RoadShowApp.requestUnreadMessages();
        RadioButton msgTab = (RadioButton) tabs.radioGroup.getChildAt(2);
        assertTrue(String.valueOf(msgTab.getText()), Screens.waitFor(() -> msgTab.getText().toString().matches("消息\\(\\d+\\)")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushType\":3}"));
        Screens.settle();
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("tab_id", 0));
    }
}
