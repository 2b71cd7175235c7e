/*
 * Tests cover the block-trade screens as a logged-in user against the stub server: the project
 * tab's entries, the publish form, detail screens, buying and modifying an order, and dealing and
 * rating an order reached from messages. Helpers answer the screen's dialog, tap the clickable
 * view around a text, and rate an order. Form checks are asserted in the order the app applies
 * them, one missing field at a time. Pickers, crops and activity results are not run by
 * Robolectric, so the tests supply their results by hand. One test creates a fresh deal through
 * HttpApi, so cancelling it leaves the seeded deal 3002 online for the other tests.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.bigdeal.BDDetailActivity;
import com.jalbetia.finance.activity.proj.BigdealDailyMarketActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealBuyActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealDetailActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealListActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealPublishActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealStateActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealStateDoneActivity;
import com.jalbetia.finance.activity.bigdeal.MyBigDealListActivity;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.model.bigdeal.HandleProj;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;

/** Block trades: publish with its checks and upload, detail follow/share/cancel, buy and modify, an order dealt and rated from its messages. */
@RunWith(AppRunner.class)
public class BigDealTest {

    /** Clicks the positive (or negative) button of the dialog the screen shows. */
    static void dialog(FragmentActivity a, boolean positive) {
        // The test fails with "no dialog" if none appears within the wait.
        assertTrue("no dialog", Screens.waitFor(() -> FundServiceTest.dialogView(a) != null));
        FundServiceTest.dialogView(a).findViewById(positive ? R.id.tv_dialog_positive : R.id.tv_dialog_negative).performClick();
        // Settling lets the click's work, such as a request and its reply, finish before the
        // caller checks the result.
        Screens.settle();
    }

    /** Taps the nearest clickable view around the visible text. */
    static void tapText(Activity a, String text) {
        // The text usually sits in a child TextView while a row or container owns the click
        // listener. The loop therefore climbs the parents to the first view that has one.
        View v = TransferTest.find((ViewGroup) a.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void theProjectTabShowsTheBlockTradeThemeAndLeadsToTheLists() throws Exception {
        FundServiceTest.as("13800000000");
        MainTabActivity tabs = Screens.open(MainTabActivity.class);
        // Tab index 1 is the project tab, and its texts must include the block-trade entries.
        Activity proj = Screens.tab(tabs, 1);
        String shown = Screens.texts(proj);
        assertTrue(shown, shown.contains("每日行情") && shown.contains("一手大宗") && shown.contains("华东电子") && shown.contains("大宗精选"));
        tapText(proj, "一手大宗");
        // Tapping an entry starts the next screen from the tabs activity, not from the tab's own
        // activity, so the intent is read from tabs.
        Intent next = Screens.next(tabs);
        assertEquals(BigDealListActivity.class.getName(), next.getComponent().getClassName());
        tapText(proj, "每日行情");
        BigdealDailyMarketActivity daily = Screens.open(Screens.next(tabs));
        shown = Screens.texts(daily);
        assertTrue(shown, shown.contains("华东电子"));
    }

    @Test
    public void theFeaturedListWithABannerStillShowsItsLastProject() throws Exception {
        // A bare Activity is enough as the adapter's context. With one banner and two projects,
        // the banner takes a row of its own, and the assertion fails if that row pushes the last
        // project out of the list shown.
        Activity a = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.jalbetia.finance.model.homeindex.AdListEntity ad = new com.jalbetia.finance.model.homeindex.AdListEntity();
        ad.title = "广告";
        java.util.List<com.jalbetia.finance.model.bigdeal.BestBigDealListItem> projects = new java.util.ArrayList<>();
        for (String name : new String[]{"第一个项目", "最后一个项目"}) {
            com.jalbetia.finance.model.bigdeal.BestBigDealListItem p = new com.jalbetia.finance.model.bigdeal.BestBigDealListItem();
            p.projectName = name;
            projects.add(p);
        }
        String shown = NewsTest.shown(a, new com.jalbetia.finance.adapter.BestProjListAdapter(a, projects, new java.util.ArrayList<>(java.util.Collections.singletonList(ad))));
        assertTrue(shown, shown.contains("广告") && shown.contains("最后一个项目"));
    }

    @Test
    public void publishChecksTheFormUploadsAnImageAndTheDealShowsInTheList() throws Exception {
        FundServiceTest.as("13800000001");
        BigDealPublishActivity a = Screens.open(BigDealPublishActivity.class);
        a.findViewById(R.id.tv_publish).performClick();
        // The publish checks run in order: code, then price and amount, then at least one image.
        // Each tap shows only the first failing message.
        assertEquals("请输入股票代码", FundServiceTest.toast());

        AutoCompleteTextView code = (AutoCompleteTextView) a.findViewById(R.id.tvauto_publish_code);
        code.setText("002104");
        // Suggestions for the typed code come from the server, so the test waits until the adapter
        // holds exactly one.
        assertTrue(Screens.waitFor(() -> code.getAdapter() != null && code.getAdapter().getCount() == 1));
        // Calling the listener at position 0 acts like picking the first suggestion, which fills
        // in the company name.
        code.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("南方传媒", ((TextView) a.findViewById(R.id.tv_publish_name)).getText().toString());
        a.findViewById(R.id.tv_publish).performClick();
        assertEquals("请输入价格", FundServiceTest.toast());
        ((EditText) a.findViewById(R.id.et_publishBuyPrice)).setText("13.5");
        ((EditText) a.findViewById(R.id.et_publishBuyAmount)).setText("777");
        a.findViewById(R.id.tv_publish).performClick();
        assertEquals("请至少上传一张投资记录", FundServiceTest.toast());

        // the picture: album, crop, upload
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each image slot's first child is the tap target. The first tap opens the bottom sheet
        // with the album option. External storage is marked mounted before this so the app can
        // write its crop file.
        ViewGroup slots = (ViewGroup) a.findViewById(R.id.llImageViews);
        ((ViewGroup) slots.getChildAt(0)).getChildAt(0).performClick();
        a.getWindow().getDecorView().findViewById(R.id.btn_bottom_photo_album).performClick();
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        // The album's reply is a content URI. After receiving it, the app starts a crop for
        // result.
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        // The crop never runs, so the test writes a 42 by 60 JPEG to the activity's cropFile, then
        // reports success. The app then uploads that file.
        try (FileOutputStream out = new FileOutputStream(a.cropFile)) {
            Bitmap.createBitmap(42, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The slot container growing from one child to two marks the upload as finished.
        assertTrue(Screens.waitFor(() -> slots.getChildCount() == 2));
        assertEquals("上传成功", FundServiceTest.toast());

        a.findViewById(R.id.tv_publish).performClick();
        // Publishing asks for confirmation. Confirming opens the user's own block-trade list.
        dialog(a, true);
        assertEquals(MyBigDealListActivity.class.getName(), Screens.next(a).getComponent().getClassName());

        BigDealListActivity list = Screens.open(BigDealListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rvList);
        // The row showing amount 777 is this test's new deal. Tapping it yields the detail intent.
        Intent detail = TransferTest.tapRow(list, rv, "777");
        BDDetailActivity d = Screens.open(detail);
        String shown = Screens.texts(d);
        assertTrue(shown, shown.contains("南方传媒") && shown.contains("13.5") && shown.contains("777"));
    }

    @Test
    public void publishRefusesACodeEditedAfterItsSuggestionWasPicked() throws Exception {
        FundServiceTest.as("13800000001");
        BigDealPublishActivity a = Screens.open(BigDealPublishActivity.class);
        AutoCompleteTextView code = (AutoCompleteTextView) a.findViewById(R.id.tvauto_publish_code);
        Screens.pickSuggestion(code, "002104");
        ((EditText) a.findViewById(R.id.et_publishBuyPrice)).setText("13.5");
        ((EditText) a.findViewById(R.id.et_publishBuyAmount)).setText("777");
        // Appending "5" turns the picked "002104" into "0021045". Since the code no longer matches
        // the picked suggestion, publishing is refused with the code-error toast.
        code.append("5");
        a.findViewById(R.id.tv_publish).performClick();
        assertEquals("股票代码错误", FundServiceTest.toast());
    }

    @Test
    public void aPriceTypedFromItsDotKeepsTheDigitAfterIt() throws Exception {
        FundServiceTest.as("13800000001");
        BigDealPublishActivity a = Screens.open(BigDealPublishActivity.class);
        EditText price = (EditText) a.findViewById(R.id.et_publishBuyPrice);
        price.setText(".");
        // After "." is typed the field holds "0.", with the cursor after the dot. Inserting at the
        // cursor must give "0.5"; with the cursor left at position 0 the test would read "50.".
        price.getText().insert(price.getSelectionStart(), "5");
        assertEquals("0.5", price.getText().toString());
    }

    @Test
    public void detailFollowsSharesAndTheOwnerCancels() throws Exception {
        FundServiceTest.as("13800000000");
        BDDetailActivity d = Screens.open(TransferTest.intent(BDDetailActivity.class).putExtra("id", "3002"));
        TextView followers = (TextView) d.findViewById(R.id.tvFollowerAmount);
        // For example, a count of 4 must become "5" after the follow request returns. The wait
        // compares text because the count changes only with the reply.
        int before = Integer.parseInt(followers.getText().toString());
        d.findViewById(R.id.ivFollow).performClick();
        assertTrue(Screens.waitFor(() -> followers.getText().toString().equals(String.valueOf(before + 1))));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rlShare).getVisibility());
        d.findViewById(R.id.rlShare).performClick();
        View wx = d.findViewById(R.id.tv_share_wechat);
        assertTrue(wx != null && wx.isShown());
        // The WeChat share option must be visible on the share panel before it is clicked.
        wx.performClick();

        // the owner cancels a deal of his from its detail
        FundServiceTest.as("13800000001");
        // The deal is created directly through HttpApi, so cancelling it leaves deal 3002
        // untouched. TreeMap keeps the parameters in key order.
        Map<String, String> p = new TreeMap<>();
        p.put(HttpApi.commandKey, "addBigdealSellerPublish.cmd");
        p.put("listcoCode", "300102");
        p.put("priceType", "1");
        p.put("price", "9");
        p.put("quantity", "12");
        // The one-element array lets the anonymous listener hand the new id back to the test,
        // since a captured local cannot be reassigned. The error listener is null, so a failed
        // request shows up only as a timeout in the wait.
        String[] id = new String[1];
        HttpApi.requestWithoutCache(p, new MySuccessListener<HandleProj>(p, HandleProj.class) {
            public void handleResult(HandleProj r) { id[0] = r.data.id; }
        }, null);
        assertTrue(Screens.waitFor(() -> id[0] != null));
        BigDealDetailActivity own = Screens.open(TransferTest.intent(BigDealDetailActivity.class).putExtra("id", id[0]));
        // On the owner's detail screen, llOnline is shown only while the deal is online, so it
        // must be visible before cancelling.
        assertEquals(View.VISIBLE, own.findViewById(R.id.llOnline).getVisibility());
        own.findViewById(R.id.tvOffline).performClick();
        dialog(own, true);
        TextView state = (TextView) own.findViewById(R.id.tvCannotClick);
        // The state text changes only after the cancel request returns, hence the wait.
        assertTrue(Screens.waitFor(() -> "已取消".contentEquals(state.getText())));
    }

    @Test
    public void theOwnerIsAskedToConfirmCompletingAnOnlineDeal() throws Exception {
        FundServiceTest.as("13800000001");
        // Deal 3002 belongs to 13800000001, so this screen opens with the owner's controls.
        BigDealDetailActivity own = Screens.open(TransferTest.intent(BigDealDetailActivity.class).putExtra("id", "3002"));
        assertTrue(Screens.waitFor(() -> own.findViewById(R.id.llOnline).getVisibility() == View.VISIBLE));
        own.findViewById(R.id.tvDone).performClick();
        assertTrue("no dialog", Screens.waitFor(() -> FundServiceTest.dialogView(own) != null));
        StringBuilder shown = new StringBuilder();
        Screens.collect(FundServiceTest.dialogView(own), shown);
        assertTrue(shown.toString(), shown.toString().contains("您确定完成该项目吗？"));
        // Answering no closes the dialog, so the test checks only that the question is asked.
        dialog(own, false);
    }

    @Test
    public void aBoughtOrderOpensFromMyListForTheBuyerToModify() throws Exception {
        FundServiceTest.as("13800000000");
        BigDealListItem deal = new BigDealListItem();
        deal.dealId = "3001";
        deal.listcoName = "华东电子";
        deal.listcoCode = "600101";
        Bundle b = new Bundle();
        b.putSerializable("intentData", deal);
        // The buy screen reads a Bundle from the intent extra "intentData". The deal is stored in
        // that Bundle under the same key.
        BigDealBuyActivity buy = Screens.open(TransferTest.intent(BigDealBuyActivity.class).putExtra("intentData", b));
        buy.findViewById(R.id.btn_transferBuyCommit).performClick();
        // With no price entered, the buy form's first check refuses the order.
        assertEquals("请填写购买价格", FundServiceTest.toast());
        buy.findViewById(R.id.rb_transferBuyRelativePrice).performClick();
        // Choosing the relative price switches the price unit to a percent sign.
        assertEquals("%", ((TextView) buy.findViewById(R.id.tv_transferBuyPirceType)).getText().toString());
        ((EditText) buy.findViewById(R.id.et_transferBuyPrice)).setText("95");
        ((EditText) buy.findViewById(R.id.et_transferBuyAmount)).setText("55");
        buy.findViewById(R.id.btn_transferBuyCommit).performClick();
        dialog(buy, true);

        // my block trades, bought: the new order opens its state as the buyer
        MyBigDealListActivity mine = Screens.open(Screens.next(buy));
        RecyclerView rv = null;
        // The bought orders are in the fragment whose "type" argument is 2. rv stays null if no
        // fragment has that type.
        for (Fragment f : mine.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("type") == 2) rv = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        // Tapping the row with amount 55 opens this order's state screen as the buyer.
        Intent state = TransferTest.tapRow(mine, rv, "55");
        assertEquals(BigDealStateActivity.class.getName(), state.getComponent().getClassName());
        BigDealStateActivity s = Screens.open(state);
        assertEquals("55", ((TextView) s.findViewById(R.id.tv_transferstate_amount)).getText().toString());
        s.findViewById(R.id.btn_transferStateBuyChange).performClick();
        BigDealBuyActivity change = Screens.open(Screens.next(s));
        assertTrue(((android.widget.RadioButton) change.findViewById(R.id.rb_transferBuyRelativePrice)).isChecked());
        // The modify screen must restore both the relative-price choice and the price 95.
        assertEquals("95", ((EditText) change.findViewById(R.id.et_transferBuyPrice)).getText().toString());
    }

    @Test
    public void theSellerDealsAnOrderFromItsMessageAndEachSideRatesTheOtherFromTheirs() throws Exception {
        // 张三 sells 北方重工 (deal 3003), on which 李四 has ordered
        Screens.login();
        // In this test 张三 sells 北方重工 under deal 3003, and 李四 has ordered it. Message index 1 with
        // that title opens the order's state for the seller, who must see the buyer's name.
        BigDealStateActivity seller = Screens.open(MsgTest.fromMessage(1, "北方重工大宗交易订单"));
        assertEquals("李四", ((TextView) seller.findViewById(R.id.tvName)).getText().toString());
        seller.findViewById(R.id.btn_transferStateBuyCancel).performClick();
        // Tapping btn_transferStateBuyCancel and confirming moves the order on, so the same
        // message now opens the done screen.
        dialog(seller, true);
        BigDealStateDoneActivity done = Screens.open(MsgTest.fromMessage(1, "北方重工大宗交易订单"));
        rate(done);
        done.findViewById(R.id.btnCommitEvaluate).performClick();
        // A second rating from the same side is refused with a toast.
        assertEquals("您已经评价过了", FundServiceTest.toast());

        Screens.login("13800000001");
        // As the buyer, the same message opens the done screen, which names the seller.
        BigDealStateDoneActivity bought = Screens.open(MsgTest.fromMessage(1, "北方重工大宗交易订单"));
        assertEquals("张三", ((TextView) bought.findViewById(R.id.tvName)).getText().toString());
        rate(bought);
    }

    /** Gives the other side of the finished order four stars from its done screen. */
    static void rate(BigDealStateDoneActivity done) {
        // btnEvaluateName opens the rating controls. Child 3 of the rating group is the fourth
        // star, since indexes start at 0.
        done.findViewById(R.id.btnEvaluateName).performClick();
        ((ViewGroup) done.findViewById(R.id.rbEvaluate)).getChildAt(3).performClick();
        done.findViewById(R.id.btnCommitEvaluate).performClick();
        TextView evaluated = (TextView) done.findViewById(R.id.tvEvaluateStateName);
        // The state label turns to the rated text only after the server accepts the rating, hence
        // the wait.
        assertTrue(Screens.waitFor(() -> "已评价".contentEquals(evaluated.getText())));
    }
}
