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
                .putExtra("listcoCode", "002104").putExtra("listcoName", "南方传媒"));
        // The discount of the placement's price to the day's close, as the server computed it.
        assertTrue(Screens.texts(a), Screens.waitFor(() -> Screens.texts(a).matches(".*\\| \\d+% \\|.*")));
        a.findViewById(R.id.tvStartCompute).performClick();
        Intent next = Screens.next(a);
        assertEquals(QuoteDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity d = Screens.open(next);
        // The cost range the server computed from the 20-day average.
        assertTrue(Screens.texts(d), Screens.waitFor(() -> Screens.texts(d).matches(".*002104 \\| \\d+\\.\\d+ \\| \\d+\\.\\d+ .*")));
    }

    @Test
    public void chartDetailShowsTheProgressStatistics() throws Exception {
        Activity a = Screens.open(new Intent(RuntimeEnvironment.getApplication(), HLDetailActivity.class)
                .putExtra("progress", "董事会预案"));
        assertTrue(Screens.texts(a), Screens.waitFor(() -> Screens.texts(a).contains("2023-11")));
    }
}
