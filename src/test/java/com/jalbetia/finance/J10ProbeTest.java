package com.jalbetia.finance;

import android.app.Activity;
import android.content.Intent;
import com.jalbetia.finance.activity.dxzf.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class J10ProbeTest {
    static Intent i(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }
    static void probe(Intent in) {
        try {
            Activity a = Screens.open(in);
            System.out.println("== " + a.getClass().getSimpleName() + ": " + Screens.texts(a));
        } catch (Throwable e) {
            System.out.println("!! " + in.getComponent().getShortClassName() + ": " + e);
            StackTraceElement[] st = e.getStackTrace();
            for (int k = 0; k < Math.min(8, st.length); k++) System.out.println("     at " + st[k]);
            Throwable c = e.getCause(); while (c != null && c.getCause() != null) c = c.getCause();
            if (c != null) { System.out.println("   cause " + c); for (int k = 0; k < Math.min(8, c.getStackTrace().length); k++) System.out.println("     at " + c.getStackTrace()[k]); }
        }
    }
    @Test
    public void probe() {
        Screens.login();
        String[] only = (System.getenv("J10") == null ? "" : System.getenv("J10")).split(",");
        Intent[] all = {
            i(DxzfListActivity.class), i(DxzfSearchFilterActivity.class), i(DxzfCategoryActivity.class).putExtra("id", "1").putExtra("title", "t"),
            i(DxzfSwitchIndustryActivity.class), i(DzChosenListActivity.class), i(DzStatisticsListActivity.class).putExtra("progress", "董事会预案").putExtra("title", "董事会预案"),
            i(DxzfSearchActivity.class), i(DxzfAndHistorySearchListActivity.class), i(DxzfSingleDesSearchActivity.class),
            i(DxzfDetailActivity.class).putExtra("id", "601"), i(DxzfDetailHistoryActivity.class).putExtra("id", "161"), i(DetailActivity.class).putExtra("id", "601"),
            i(DescDetailActivity.class).putExtra("title", "t").putExtra("name", "n"), i(ShareHolderActivity.class).putExtra("code", "600101").putExtra("name", "华东电子"),
            i(ProfitActivity.class), i(FuyingLineDetailActivity.class).putExtra("id", "161").putExtra("name", "北方重工"),
            i(RoadshowQuoteActivity.class).putExtra("id", "601").putExtra("code", "600101").putExtra("name", "华东电子"),
            i(PreClaimTimeActivity.class).putExtra("id", "601").putExtra("code", "600101").putExtra("name", "华东电子"),
            i(SPToDxzfDetailActivity.class).putExtra("code", "600101").putExtra("name", "华东电子"),
            i(DxzfBuyActivity.class).putExtra("id", "601").putExtra("listcoCode", "600101").putExtra("listcoName", "华东电子"),
            i(DxzfUploadSheetActivity.class).putExtra("id", "601"), i(DxzfStateActivity.class), i(DxzfStateDoneActivity.class).putExtra("dealId", "701"),
            i(DxzfPublishActivity.class), i(DxzfPublishProgressActivity.class), i(DxzfEditBusinessActivity.class),
            i(DxzfPeiziActivity.class), i(DxzfPeiziNewActivity.class).putExtra("dxzfId", "601"), i(DxzfNeedPeiziActivity.class).putExtra("dxzfId", "601"),
            i(DxzfPeiziPublishedActivity.class), i(DxzfStatePeiZiActivity.class), i(DxzfStatePeiZiDoneActivity.class),
            i(DxzfListJCActivity.class).putExtra("dxzfId", "601"), i(DxzfListJCDetailActivity.class).putExtra("id", "3901").putExtra("dxzfId", "601"),
            i(DxzfLuyanSignUpActivity.class).putExtra("id", "601"), i(com.jalbetia.finance.activity.me.TabMyDzActivity.class),
        };
        for (Intent in : all) {
            String n = in.getComponent().getShortClassName(); n = n.substring(n.lastIndexOf('.') + 1);
            if (only[0].isEmpty() || java.util.Arrays.asList(only).contains(n)) probe(in);
        }
    }
}
