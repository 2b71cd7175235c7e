/*
 * Checks the news screens through the Screens helpers, which run the main looper until a condition
 * holds and read a window's visible texts as one " | "-joined line. The tab test waits for the tab
 * titles, moves the pager, clicks an article title and checks the intent the app recorded for the
 * article page. The banner test builds a NewsListAdapter by hand and reads every row through
 * shown, which lays the list out far taller than a screen. The search test submits a keyword and
 * opens a second search screen to see that the keyword is kept.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jalbetia.finance.activity.home.NewsSearchActivity;
import com.jalbetia.finance.activity.tool.NewsListActivity;
import com.jalbetia.finance.activity.store.StoreHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The news tabs from newsTabList.cmd, an article in the in-app browser, the search. */
@RunWith(AppRunner.class)
public class NewsTest {

    @Test
    public void newsTabsListTheServersNewsAndOpenAnArticle() throws Exception {
        NewsListActivity a = Screens.open(NewsListActivity.class);
        assertTrue(Screens.texts(a), Screens.waitFor(() -> Screens.texts(a).contains("要闻")));
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // Index 1 is the second tab; its list loads only while the looper runs, so settle comes
        // before the wait for the article title.
        pager.setCurrentItem(1);
        Screens.settle();
        assertTrue(Screens.texts(a), Screens.waitFor(() -> Screens.texts(a).contains("康源医药拟募资12亿投向新药研发")));
        assertTrue(HomeTest.clickText(a.getWindow().getDecorView(), "康源医药拟募资12亿投向新药研发"));
        // The click does not open anything itself; the start is recorded on the application's
        // shadow, and the intent is taken from there.
        Intent article = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("URL"), article.getStringExtra("URL").endsWith("/page/news/103"));
        // Opening the recorded intent checks that the article screen can be set up with that URL
        // extra.
        Screens.open(article);
    }

    @Test
    public void aNewsListWithABannerStillShowsItsLastItem() throws Exception {
        NewsListActivity a = Screens.open(NewsListActivity.class);
        // One banner and two items; finding the last item's title shows that the banner row does
        // not push the final news row out of what the adapter binds.
        com.jalbetia.finance.model.ListBanner banner = new com.jalbetia.finance.model.ListBanner();
        banner.title = banner.shortTitle = "头条";
        java.util.List<com.jalbetia.finance.model.NewsListItem> news = new java.util.ArrayList<>();
        for (String t : new String[]{"第一条", "最后一条"}) {
            com.jalbetia.finance.model.NewsListItem n = new com.jalbetia.finance.model.NewsListItem();
            n.title = t;
            news.add(n);
        }
        String shown = shown(a, new com.jalbetia.finance.adapter.NewsListAdapter(a, news, new java.util.ArrayList<>(java.util.Collections.singletonList(banner))));
        assertTrue(shown, shown.contains("头条") && shown.contains("最后一条"));
    }

    /** The texts a list shows with every row laid out. */
    static String shown(android.app.Activity a, RecyclerView.Adapter<?> adapter) {
        // An exact 100000 px height gives the layout manager room to bind every row at once, so
        // rows below a phone-sized screen still reach collect; 1080 only sets the row width.
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(a));
        list.setAdapter(adapter);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(100000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        StringBuilder sb = new StringBuilder();
        Screens.collect(list, sb);
        return sb.toString();
    }

    @Test
    public void searchFindsTheServersNewsAndKeepsTheKeyword() throws Exception {
        NewsSearchActivity a = Screens.open(NewsSearchActivity.class);
        android.widget.TextView bar = (android.widget.TextView) a.findViewById(R.id.tvauto_searchbar_code);
        bar.setText("募资");
        // Fires the search as the keyboard's search key would, with no button click.
        bar.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screens.texts(a), Screens.waitFor(() -> Screens.texts(a).contains("康源医药拟募资12亿投向新药研发")));
        // A fresh search screen must already show the keyword, so the first screen stored it
        // somewhere that outlives that activity.
        NewsSearchActivity again = Screens.open(NewsSearchActivity.class);
        assertTrue(Screens.texts(again), Screens.texts(again).contains("募资"));
    }
}
