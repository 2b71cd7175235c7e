/*
 * Exercises the points screens and the store page's script bridge after logging in through
 * Screens.login. The tests click views by id, take the intent each screen started through
 * Screens.next, open it and match the texts read from its window. The bridge tests call
 * JsCallAppMethod's methods directly, as page script would, and check their effect on the open
 * store screen. The cookie test reads the WebView CookieManager to see which hosts get the login
 * ticket when the store page opens.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;
import com.jalbetia.finance.activity.point.ExchangeDetailActivity;
import com.jalbetia.finance.activity.point.MainPointActivity;
import com.jalbetia.finance.activity.point.PointDetailActivity;
import com.jalbetia.finance.activity.point.PointRuleActivity;
import com.jalbetia.finance.activity.store.JsCallAppMethod;
import com.jalbetia.finance.activity.store.StoreHomeActivity;
import com.jalbetia.finance.fragment.point.CostFragment;
import com.jalbetia.finance.util.UtilLog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Points: the mall, tasks, records, rules, an exchange, and the store page's script bridge. */
@RunWith(AppRunner.class)
public class PointTest {

    @Test
    public void pointsShowTheServersScoreTasksRecordsRulesAndExchanges() throws Exception {
        Screens.login();
        MainPointActivity main = Screens.open(MainPointActivity.class);
        assertTrue(Screens.texts(main), Screens.texts(main).contains("行业研讨会门票"));
        // The score is read from the main screen and must be digits only; the detail screen is
        // then expected to show the same number.
        String score = ((TextView) main.findViewById(R.id.tvScore)).getText().toString();
        assertTrue(score.matches("\\d+"));
        // Clicking the score row starts the point detail, and Screens.next waits on the main
        // screen's shadow for that start.
        main.findViewById(R.id.llScore).performClick();
        PointDetailActivity detail = Screens.open(Screens.next(main));
        String texts = Screens.texts(detail);
        // tasks (one done by the seed records, one not), the point records
        assertTrue(texts, texts.contains(score) && texts.contains("完成名片认证 50 积分 | 上传名片并通过认证 | 已完成")
                && texts.contains("每日登录 2 积分 | 每天打开应用 | 去完成") && texts.contains("邀请好友注册 | 2016-03-05"));
        detail.findViewById(R.id.tv_right1).performClick();
        Activity rules = Screens.open(Screens.next(detail));
        assertTrue(rules instanceof PointRuleActivity && Screens.texts(rules).contains("每日任务每天可完成一次"));

        // The costs tab is a fragment; settle lets the fragment transaction and its load finish
        // before its list is looked up.
        detail.findViewById(R.id.tvCostDetail).performClick();
        Screens.settle();
        RecyclerView costs = null;
        // Picks the CostFragment among the detail screen's fragments and reads its RecyclerView by
        // id.
        for (Fragment f : detail.getSupportFragmentManager().getFragments())
            if (f instanceof CostFragment) costs = f.getView().findViewById(R.id.recycler_view);
        // The seed records hold exactly one exchange, so the list has one row, and clicking it
        // leads to that exchange's order.
        assertEquals(1, costs.getAdapter().getItemCount());
        MeTest.item(costs, 0).performClick();
        Activity exchange = Screens.open(Screens.next(detail));
        assertTrue(Screens.texts(exchange), exchange instanceof ExchangeDetailActivity && Screens.texts(exchange).contains("订单号: EX20160310001"));
    }

    @Test
    public void theStorePageOpensFromAProductAndItsScriptCallsReachTheApp() throws Exception {
        Screens.login();
        MainPointActivity main = Screens.open(MainPointActivity.class);
        // The first product of the points list opens the store page with a product URL, not a
        // native detail screen.
        MeTest.item((RecyclerView) main.findViewById(R.id.rvPoint), 0).performClick();
        Intent page = Screens.next(main);
        assertEquals(StoreHomeActivity.class.getName(), page.getComponent().getClassName());
        StoreHomeActivity store = Screens.open(page);
        assertTrue(page.getStringExtra("URL").contains("/page/scoreProducts/"));

        // The bridge is bound by hand to the open store screen, so that its instance calls have a
        // screen to act on.
        JsCallAppMethod js = new JsCallAppMethod();
        js.mActivity = store;
        js.setJsOpenApp(store);
        // After Screens.login the bridge reports the login state as the string "1".
        assertEquals("1", JsCallAppMethod.nativejs_isLogin());
        JsCallAppMethod.nativejs_setHeaderTitle("兑换成功");
        assertEquals("兑换成功", store.tvHeaderTitle.getText().toString());
        // "2": exchange received; its button opens the exchange's detail
        js.nativejs_showDialogType("兑换成功", "已兑换定增研究报告", "查看详情", "继续逛逛", 111, "2");
        Screens.settle();
        MeTest.inDialog((FragmentActivity) store, R.id.tv_dialog_positive).performClick();
        Activity exchange = Screens.open(Screens.next(store));
        assertTrue(Screens.waitFor(() -> Screens.texts(exchange).contains("订单号: EX20160310001")));
    }

    @Test
    public void theStorePageSendsTheTicketOnlyToTheAppsHostAndTakesATitleFromTheBridgeThread() throws Exception {
        Screens.login();
        // Only the path is replaced on the app's base URL, so the cookie is checked on the same
        // host the app talks to.
        String own = Uri.parse(UtilLog.baseUrl).buildUpon().path("/page/scoreProducts/121").build().toString();
        String other = "http://other.example/page/1";
        Screens.open(new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class).putExtra("URL", own));
        // String.valueOf keeps a missing cookie from throwing; the check needs a t= entry set for
        // the app's own host once the page has opened.
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(own)).contains("t="));
        StoreHomeActivity store = Screens.open(new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class).putExtra("URL", other));
        // Opening a page on a foreign host must leave that host with no cookie at all.
        assertEquals(null, CookieManager.getInstance().getCookie(other));
        // page script calls the bridge on the bridge's own thread
        Throwable[] thrown = new Throwable[1];
        // The call runs on a thread of its own, as page script reaches the bridge; anything it
        // throws is kept in the array so the test thread can assert on it after join.
        Thread bridge = new Thread(() -> {
            try { JsCallAppMethod.nativejs_setHeaderTitle("积分商城"); } catch (Throwable t) { thrown[0] = t; }
        });
        bridge.start();
        bridge.join();
        assertEquals(null, thrown[0]);
        // The header changes only after the looper runs, so the title is awaited rather than read
        // at once.
        assertTrue(Screens.waitFor(() -> "积分商城".equals(store.tvHeaderTitle.getText().toString())));
    }
}
