/*
 * Robolectric test of the intelligent sale tool: it needs a stock, answers a stock without a
 * placement with a dialog, and for a known stock opens the agency recommendation screen, whose
 * first row changes with the chosen sort. The stock chooser is never driven; chooseStock hands its
 * result straight to the sale screen. Clicks, dialogs, toasts and row lookup come from
 * MicroFinanceTest.
 */
package com.jalbetia.finance;

import static com.jalbetia.finance.MicroFinanceTest.click;
import static com.jalbetia.finance.MicroFinanceTest.dialog;
import static com.jalbetia.finance.MicroFinanceTest.dialogButton;
import static com.jalbetia.finance.MicroFinanceTest.find;
import static com.jalbetia.finance.MicroFinanceTest.homeIcon;
import static com.jalbetia.finance.MicroFinanceTest.seek;
import static com.jalbetia.finance.MicroFinanceTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalbetia.finance.activity.intelligence.AgencyRecommendActivity;
import com.jalbetia.finance.activity.intelligence.IntelligenceSaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

/** Intelligence: the sale tool asks for agencies that fit a placement; the recommendation ranks them. */
@RunWith(AppRunner.class)
public class IntelligenceTest {

    static void chooseStock(IntelligenceSaleActivity sale, String code, String name) {
        click(sale.findViewById(R.id.llListcoName));
        // Clicking the stock field starts the chooser; its code and name are delivered with
        // RESULT_OK as if the user had picked them there.
        Shadows.shadowOf(sale).receiveResult(Screens.next(sale), Activity.RESULT_OK,
                new Intent().putExtra("listcoCode", code).putExtra("listcoName", name));
    }

    static String firstAgency(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvResult);
        // Reads the title of the first child the RecyclerView has laid out, so rows must already
        // be on screen.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void saleFindsAgenciesForAPlacementAndTheyAreRankedBySort() throws Exception {
        Screens.login();
        IntelligenceSaleActivity sale = Screens.open(homeIcon(12));
        click(sale.findViewById(R.id.tvCommit));
        assertEquals("请选择股票", toast());

        chooseStock(sale, "600999", "无名公司");
        click(sale.findViewById(R.id.tvCommit));
        assertNotNull(find(dialog(sale), "无该定增项目"));
        dialogButton(sale, false);

        chooseStock(sale, "000103", "北方重工");
        click(sale.findViewById(R.id.tvCommit));
        AgencyRecommendActivity agencies = Screens.open(Screens.next(sale));
        seek(agencies, "东方资产管理有限公司");
        assertEquals("东方资产管理有限公司", firstAgency(agencies)); // the same industry first
        click(agencies.findViewById(R.id.tvSecond));
        // tvSecond changes the sort and the list reloads asynchronously, so the wait polls until
        // the top row changes.
        assertTrue(Screens.waitFor(() -> "华信基金管理有限公司".equals(firstAgency(agencies)))); // the most placements first
    }
}
