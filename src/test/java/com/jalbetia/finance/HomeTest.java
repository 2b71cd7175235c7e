/*
 * Robolectric tests of the main tab screen: after a login they wait for the home and projects tabs
 * to fill from the server's replies, click entries by their visible text and check which screen
 * each click starts. They also cover the home scroll view's pull-to-refresh, which must not start
 * a second refresh until refreshComplete is called, and the ad pager after its backing list
 * shrinks. clickText is the shared lookup: it walks the view tree depth-first and clicks the
 * nearest clickable ancestor of the first matching text.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.dxzf.DxzfListActivity;
import com.jalbetia.finance.activity.fundservice.AgencyIntroActivity;
import com.jalbetia.finance.activity.home.FuyingListActivity;
import com.jalbetia.finance.activity.home.LastedDzProjListActivity;
import com.jalbetia.finance.view.XScrollView;
import com.jalbetia.finance.adapter.AdListPagerAdapter;
import com.jalbetia.finance.model.homeindex.AdListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The home tab's sections from homeIndex.cmd and the projects tab, each opening its screen. */
@RunWith(AppRunner.class)
public class HomeTest {

    /** Clicks the nearest clickable view around the visible text. */
    static boolean clickText(View v, String text) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text in a
        // hidden section is never clicked.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            // Walks from the text view up through its parents and clicks the first with a click
            // listener, the text view itself included; the walk stops once a parent is no longer a
            // View.
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null)
                if (c.hasOnClickListeners()) return c.performClick();
        }
        // A match without a clickable ancestor does not end the search: later matches in the tree
        // are still tried, and the first click returns true.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void homeTabShowsTheServersSectionsAndOpensTheLatestList() throws Exception {
        Screens.login();
        MainTabActivity tabs = Screens.open(MainTabActivity.class);
        Activity home = Screens.tab(tabs, 0);
        // The home sections arrive asynchronously, so the test waits until the first section title
        // is shown.
        assertTrue(Screens.texts(home), Screens.waitFor(() -> Screens.texts(home).contains("定增项目")));
        assertTrue(clickText(home.getWindow().getDecorView(), "定增项目"));
        assertEquals(DxzfListActivity.class.getName(), Screens.next(home).getComponent().getClassName());
        // The same home screen is reused for a second click; the latest started Intent then
        // belongs to this one.
        assertTrue(Screens.texts(home), clickText(home.getWindow().getDecorView(), "近期完成定增项目"));
        Intent next = Screens.next(home);
        assertEquals(LastedDzProjListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Screens.open(next);
        assertTrue(Screens.texts(list), Screens.waitFor(() -> Screens.texts(list).contains("南方传媒")));
    }

    @Test
    public void homeIconsOpenTheAgenciesAndTheIncomeRecords() throws Exception {
        Screens.login();
        Activity home = Screens.tab(Screens.open(MainTabActivity.class), 0);
        assertTrue(Screens.texts(home), Screens.waitFor(() -> Screens.texts(home).contains("浮盈记录")));
        assertTrue(clickText(home.getWindow().getDecorView(), "机构查询"));
        Activity agencies = Screens.open(Screens.next(home));
        assertTrue(Screens.texts(agencies), agencies instanceof AgencyIntroActivity && Screens.texts(agencies).contains("南山投资"));
        assertTrue(clickText(home.getWindow().getDecorView(), "浮盈记录"));
        Activity records = Screens.open(Screens.next(home));
        assertTrue(records instanceof FuyingListActivity);
        assertTrue(Screens.texts(records), Screens.waitFor(() -> Screens.texts(records).contains("华东电子")));
    }

    @Test
    public void projectsTabShowsBigDealsAndPlacements() throws Exception {
        Screens.login();
        MainTabActivity tabs = Screens.open(MainTabActivity.class);
        Activity proj = Screens.tab(tabs, 1);
        assertTrue(Screens.texts(proj), Screens.waitFor(() -> Screens.texts(proj).contains("北方重工")));
        assertTrue(Screens.texts(proj).contains("定向增发"));
    }

    @Test
    public void aPullOnHomeReloadsItAndAPullWhileItRefreshesStartsNoSecond() throws Exception {
        Screens.login();
        Activity home = Screens.tab(Screens.open(MainTabActivity.class), 0);
        XScrollView sv = (XScrollView) home.findViewById(R.id.svHome);
        Runnable pull = () -> {
            // A down at y 100, a move to 700 and an up at 700 make a 600-pixel downward drag at x
            // 10, enough to start a refresh.
            for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}})
                sv.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
            Screens.settle();
        };
        pull.run(); // home's own refresh reloads the page and ends when the reply comes
        int[] refreshes = {0};
        // Replacing the listener after the first pull counts only the pulls from here on; the
        // first pull went to home's own listener.
        sv.setIXScrollViewListener(() -> refreshes[0]++);
        pull.run();
        // This pull comes while the previous refresh is still running, because nothing has called
        // refreshComplete, so the count stays 1.
        pull.run();
        assertEquals(1, refreshes[0]);
        // Ending the refresh makes the next pull count again, bringing the total to 2.
        sv.refreshComplete();
        pull.run();
        assertEquals(2, refreshes[0]);
    }

    @Test
    public void anAdPagerRefreshedWithFewerAdsStillTurnsPages() {
        java.util.ArrayList<AdListEntity> ads = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) ads.add(new AdListEntity());
        Activity a = Screens.open(Activity.class);
        ViewPager pager = new ViewPager(a);
        AdListPagerAdapter adapter = new AdListPagerAdapter(a, ads);
        pager.setAdapter(adapter);
        a.setContentView(pager);
        Screens.settle();
        // Two of the three ads are removed from the very list the adapter holds, leaving one, so
        // the adapter learns of the shrink only through notifyDataSetChanged.
        ads.subList(1, 3).clear();
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(1);
        Screens.settle();
        // Asking for page 1 after the shrink must leave the pager on page 0.
        assertEquals(0, pager.getCurrentItem());
    }
}
