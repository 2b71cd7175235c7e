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
        pager.setCurrentItem(1);
        Screens.settle();
        assertTrue(Screens.texts(a), Screens.waitFor(() -> Screens.texts(a).contains("康源医药拟募资12亿投向新药研发")));
        assertTrue(HomeTest.clickText(a.getWindow().getDecorView(), "康源医药拟募资12亿投向新药研发"));
        Intent article = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("URL"), article.getStringExtra("URL").endsWith("/page/news/103"));
        Screens.open(article);
    }

    @Test
    public void searchFindsTheServersNewsAndKeepsTheKeyword() throws Exception {
        NewsSearchActivity a = Screens.open(NewsSearchActivity.class);
        android.widget.TextView bar = (android.widget.TextView) a.findViewById(R.id.tvauto_searchbar_code);
        bar.setText("募资");
        bar.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screens.texts(a), Screens.waitFor(() -> Screens.texts(a).contains("康源医药拟募资12亿投向新药研发")));
        NewsSearchActivity again = Screens.open(NewsSearchActivity.class);
        assertTrue(Screens.texts(again), Screens.texts(again).contains("募资"));
    }
}
