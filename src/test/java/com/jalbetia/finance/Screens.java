package com.jalbetia.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives screens the way a user's phone does: runs the main looper, follows started activities. */
public class Screens {

    /** Runs the main looper, advancing the clock by step each round, until cond holds (within ms). */
    public static boolean waitFor(BooleanSupplier cond, Duration step, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(step);
            if (cond.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return cond.getAsBoolean();
    }

    public static boolean waitFor(BooleanSupplier cond) {
        return waitFor(cond, Duration.ofMillis(100), 10000);
    }

    /** Lets the screen load: runs the looper and the network for a moment. */
    public static void settle() {
        waitFor(() -> false, Duration.ofMillis(100), 1500);
    }

    /** The next activity that `from` started, or null within the wait. */
    public static Intent next(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return c.get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        T a = Robolectric.buildActivity(cls).setup().get();
        settle();
        return a;
    }

    /**
     * Opens tab i of the main tabs as the phone's TabHost does (Robolectric's TabHost only keeps the
     * specs): the tab's activity is started as a child of tabs and becomes its current activity.
     */
    public static Activity tab(com.jalbetia.finance.activity.MainTabActivity tabs, int i) throws ClassNotFoundException {
        tabs.selectTab(i);
        Intent intent = ((org.robolectric.shadows.ShadowTabHost.ShadowTabSpec) org.robolectric.shadow.api.Shadow.extract(
                Shadows.shadowOf(tabs.getTabHost()).getCurrentTabSpec())).getContentAsIntent();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        Shadows.shadowOf(c.get()).setParent(tabs);
        c.setup();
        Shadows.shadowOf(tabs).setCurrentActivity(c.get());
        settle();
        return c.get();
    }

    /** Logs in through the app's own login screen as the seed user of that mobile (password 123456), and waits until the app holds that user. */
    public static void login(String mobile) {
        android.app.Activity a = open(com.jalbetia.finance.activity.main.MainLoginActivity.class);
        ((android.widget.EditText) a.findViewById(R.id.et_login_user)).setText(mobile);
        ((android.widget.EditText) a.findViewById(R.id.et_login_password)).setText("123456");
        a.findViewById(R.id.btn_login).performClick();
        if (!waitFor(() -> com.jalbetia.finance.base.RoadShowApp.isLoggedIn()
                && mobile.equals(com.jalbetia.finance.base.RoadShowApp.getInstance().getUserHost().mobile))) {
            throw new AssertionError("login failed: " + texts(a));
        }
    }

    public static void login() {
        login("13800000000");
    }

    /** Types text into a company-code field and picks the first suggestion the server gives for it. */
    public static void pickSuggestion(View view, String text) {
        android.widget.AutoCompleteTextView field = (android.widget.AutoCompleteTextView) view;
        field.setText(text);
        if (!waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0)) throw new AssertionError("no suggestion for " + text);
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** The texts a user sees on the screen, one line, in layout order. */
    public static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString().trim();
    }

    public static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) sb.append(t.toString().trim()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
