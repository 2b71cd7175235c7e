package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.main.MainSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The walk from the start by touch on a phone of 360 by 740 dp, drawn with native graphics: each
 * control is touched at its centre as a finger does, and fails when it is 0 px, off the screen or
 * covered by another view that takes the touch.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    static String name(View v) {
        String id = (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        return v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    /** The view that takes a touch at (x, y) of the window: the topmost clickable one, as the touch is handed down. */
    static View receiver(View v, int x, int y) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View c = receiver(((ViewGroup) v).getChildAt(i), x, y);
                if (c != null) return c;
            }
        }
        return v.isClickable() ? v : null;
    }

    /** Touches v at its centre, after checking that it shows there and that the touch reaches it. */
    static void touch(View v) {
        Screens.settle();
        Rect r = new Rect();
        assertTrue(name(v) + " is not shown", v.isShown());
        assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        assertTrue(name(v) + " is off the screen", v.getGlobalVisibleRect(r) && r.contains(x, y));
        View target = receiver(v.getRootView(), x, y);
        for (View p = target; p != v; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            assertNotNull(name(v) + ": the touch goes to " + (target == null ? "nothing" : name(target)), p);
        }
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle();
    }

    /** The shown view with that text, found within the wait. */
    static View text(Activity a, String text) {
        View[] found = new View[1];
        Screens.waitFor(() -> (found[0] = DxzfTest.find(a.getWindow().getDecorView(), text)) != null);
        assertNotNull("\"" + text + "\" on " + a.getClass().getSimpleName() + ": " + Screens.texts(a), found[0]);
        return found[0];
    }

    /** The control around v: v or its nearest clickable parent. */
    static View control(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** Touches the control of that text on a and opens the screen it starts. */
    static Activity go(Activity a, String text, Class<?> expected) throws Exception {
        touch(control(text(a, text)));
        Intent next = Screens.next(a);
        assertNotNull("touching \"" + text + "\" on " + a.getClass().getSimpleName() + " opens nothing", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Screens.open(next);
    }

    static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        touch(field);
        assertTrue(name(field) + " takes no focus", field.hasFocus());
        field.setText(text);
    }

    @Test
    public void fromTheSplashThroughSignInToEachTabByTouch() throws Exception {
        Activity a = Screens.open(Screens.next(Screens.open(MainSplashActivity.class)));
        touch(a.findViewById(R.id.ivPass));
        a = Screens.open(Screens.next(a));
        touch(a.findViewById(R.id.llGoToLogin));
        a = Screens.open(Screens.next(a));
        type(a, R.id.et_login_user, "13800000000");
        type(a, R.id.et_login_password, "123456");
        touch(a.findViewById(R.id.btn_login));
        MainTabActivity tabs = Screens.open(Screens.next(a));
        for (int i = tabs.radioGroup.getChildCount() - 1; i >= 0; i--) {
            touch(tabs.radioGroup.getChildAt(i));
            assertEquals(i, tabs.getTabHost().getCurrentTab());
        }
        go(Screens.tab(tabs, 0), "定增项目", com.jalbetia.finance.activity.dxzf.DxzfListActivity.class);
        go(Screens.tab(tabs, 1), "北方重工", com.jalbetia.finance.activity.proj.CorDetailActivity.class);
        go(Screens.tab(tabs, 2), "订单消息", com.jalbetia.finance.activity.msg.NewMsgOrderMsgListActivity.class);
        Activity settings = go(Screens.tab(tabs, 3), "设置", com.jalbetia.finance.activity.me.MeSettingActivity.class);
        touch(control(text(settings, "退出登录")));
        touch(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive));
        assertEquals(com.jalbetia.finance.activity.main.MainPreRegistAndWeiChatLoginActivity.class.getName(),
                Screens.next(settings).getComponent().getClassName());
        assertFalse(com.jalbetia.finance.base.RoadShowApp.isLoggedIn());
    }
}
