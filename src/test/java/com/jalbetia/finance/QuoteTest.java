package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalbetia.finance.activity.tool.HLDetailActivity;
import com.jalbetia.finance.activity.tool.QuoteDetailActivity;
import com.jalbetia.finance.activity.tool.QuoteMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The quote tool: the price from dxzfPriceInfo.cmd and the computed detail. */
@RunWith(AppRunner.class)
public class QuoteTest {

    @Test
    public void quoteShowsThePriceAndComputesTheDetail() throws Exception {
        Screens.login();
        Activity a = Screens.open(new Intent(RuntimeEnvironment.getApplication(), QuoteMainActivity.class)
                .putExtra("listcoCode", "000103").putExtra("listcoName", "北方重工"));
        assertTrue(Screens.texts(a), Screens.waitFor(() -> Screens.texts(a).contains("5.07")));
        a.findViewById(R.id.tvStartCompute).performClick();
        Intent next = Screens.next(a);
        assertEquals(QuoteDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity d = Screens.open(next);
        assertTrue(Screens.texts(d), Screens.waitFor(() -> Screens.texts(d).contains("6.35")));
    }

    @Test
    public void chartDetailShowsTheProgressStatistics() throws Exception {
        Activity a = Screens.open(new Intent(RuntimeEnvironment.getApplication(), HLDetailActivity.class)
                .putExtra("progress", "董事会预案"));
        assertTrue(Screens.texts(a), Screens.waitFor(() -> Screens.texts(a).contains("2023-11")));
    }
}
