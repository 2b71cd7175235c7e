/*
 * Robolectric tests of the fund-service screens that drive each screen as a user would: tapping
 * views, filling fields and picking dialog items, then asserting on the toast text, the Intent a
 * tap starts, or the text the next screen shows. The static helpers at the top find views by class
 * or by click listener, bind a RecyclerView row outside layout so it can be read or clicked
 * without being on screen, and confirm the app's own dialog fragment. Screens and StockPledgeTest
 * supply opening, waiting and list lookup. Tests whose outcome depends on who is logged in switch
 * the seed user with as() first, and several reuse the shared routes priorityOrders and
 * receivedPlans.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.LinearLayout;

import com.jalbetia.finance.activity.fundservice.ChannelServiceProjListActivity;
import com.jalbetia.finance.activity.fundservice.PindanActivity;
import com.jalbetia.finance.activity.fundservice.PriorityServiceProjListActivity;
import com.jalbetia.finance.activity.fundservice.RequirementWaitDetailActivity;
import com.jalbetia.finance.fragment.fundservice.FundServiceAgencyListFragment;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.activity.fundservice.AgencyIntroActivity;
import com.jalbetia.finance.activity.fundservice.AgencySearchActivity;
import com.jalbetia.finance.view.HistogramView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Fund services: agencies, channel and priority services, financing requirements. */
@RunWith(AppRunner.class)
public class FundServiceTest {

    /** Every view of that class under v. */
    static <T extends View> java.util.List<T> all(View v, Class<T> c) {
        java.util.List<T> out = new java.util.ArrayList<>();
        // The view is added before its children are walked, so the result is in depth-first
        // pre-order with parents before descendants; a view that is not a ViewGroup ends the
        // recursion.
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), c));
        return out;
    }

    /** Logs in as that seed user (Screens.login waits only until someone is logged in). */
    static void as(String mobile) {
        // Logging out first matters because Screens.login waits only until someone is logged in,
        // so a user who was already logged in would satisfy that wait at once and the switch would
        // not be waited for.
        com.jalbetia.finance.base.RoadShowApp.getInstance().logout2();
        Screens.login(mobile);
    }

    /** The text of the app's latest toast (it shows its own view). */
    static String toast() {
        // Settling first lets pending posted work, such as the response handler that raises the
        // toast, run, so the latest toast belongs to the last action.
        Screens.settle();
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        // The text is read from the tv_toast TextView in the toast's own view, not from a plain
        // message; null means no toast has been shown.
        return t == null ? null : ((android.widget.TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The app's own dialog (MyDialogFragment) the screen shows, or null. */
    static View dialogView(FragmentActivity a) {
        // Only a MyDialogFragment whose view exists and holds tv_dialog_positive counts, so a
        // fragment not yet inflated is passed over until a later poll; the first match wins.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof com.jalbetia.finance.view.MyDialogFragment && f.getView() != null && f.getView().findViewById(R.id.tv_dialog_positive) != null) return f.getView();
        return null;
    }

    /**
     * Waits for the app's dialog fragment, taps its positive button and settles so whatever the
     * confirmation starts (a request and its toast) has run; the test fails if no dialog ever
     * shows, and the activity must be a FragmentActivity.
     */
    static void confirm(Activity a) {
        assertTrue("no dialog", Screens.waitFor(() -> dialogView((FragmentActivity) a) != null));
        dialogView((FragmentActivity) a).findViewById(R.id.tv_dialog_positive).performClick();
        Screens.settle();
    }

    /** Row pos of the list, bound the way the list binds it. */
    static View bound(RecyclerView rv, int pos) {
        // A fresh holder of the row's view type is bound by the adapter's own code, so the row
        // exists even if the RecyclerView never laid it out; the view is detached, but clicks on
        // it still run the listeners set during binding.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(pos));
        rv.getAdapter().bindViewHolder(h, pos);
        return h.itemView;
    }

    /** Taps row pos of the list and returns the screen it starts. */
    static Intent tap(Activity a, RecyclerView rv, int pos) {
        bound(rv, pos).performClick();
        // The click on the freshly bound row fires the adapter's listener for pos, and the Intent
        // it started is what Screens.next hands back.
        return Screens.next(a);
    }

    /** Taps row pos of the screen's list `id` once it has rows, bound the way the list binds it; returns the screen it starts. */
    static Intent row(Activity a, int id, int pos) {
        RecyclerView rv = a.findViewById(id);
        // The list loads asynchronously, so this waits until it holds more than pos rows (pos 0
        // needs at least one); the failure message lists the screen's texts.
        assertTrue("no rows in " + Screens.texts(a), Screens.waitFor(() -> rv.getAdapter().getItemCount() > pos));
        return tap(a, rv, pos);
    }

    @Test
    public void agenciesRankedThenDetailWithHistogramThenProductWithItsPlacements() throws Exception {
        Activity intro = Screens.open(AgencyIntroActivity.class);
        // fundRecentlyActive.cmd ranks the agencies by the placements they took part in, summing their amounts
        assertTrue(Screens.texts(intro), Screens.texts(intro).contains("华信基金管理有限公司 | 4.7亿元 | 2 | 东方资产管理有限公司"));
        ((LinearLayout) intro.findViewById(R.id.llLastedContainer)).getChildAt(0).performClick();
        // The first child of the recently active container is the top-ranked agency, so its detail
        // screen is opened.
        Activity detail = Screens.open(Screens.next(intro));
        String shown = Screens.texts(detail);
        assertTrue(shown, shown.contains("0.87") && shown.contains("华信定增精选"));
        // Counts HistogramView instances anywhere in the detail window; exactly one must be
        // present.
        assertEquals(1, all(detail.getWindow().getDecorView(), HistogramView.class).size());

        // the product rows of fundCompanyInfo.cmd's fundProductionList open the product by its name
        for (View v : clickable(detail.findViewById(R.id.llDetailGroup))) if (textOf(v).equals("华信定增1号")) v.performClick();
        // textOf strips the " | " separators, so the clickable view whose whole text equals the
        // product name is the one clicked before the started Intent is taken.
        Intent product = Screens.next(detail);
        assertEquals("华信定增1号", product.getStringExtra("productName"));
        // the placements it took part in: allotted (type 1) and quoted (type 2) tabs from fundCompanyDxzf.cmd
        detail.findViewById(R.id.llLast).performClick();
        Activity taken = Screens.open(Screens.next(detail));
        // The same adapter class backs both tabs; index 0 and 1 pick the first and second list
        // using it, taken here as the allotted and the quoted tab.
        RecyclerView allotted = StockPledgeTest.list(taken, com.jalbetia.finance.adapter.AgencyDzRelativeAdapter.class, 0);
        RecyclerView quoted = StockPledgeTest.list(taken, com.jalbetia.finance.adapter.AgencyDzRelativeAdapter.class, 1);
        assertTrue(rowText(allotted, 0).contains("华东电子") && rowText(quoted, 0).contains("康源医药"));

        // The product screen is opened only now, from the Intent kept earlier, after the detail
        // screen has also been used to start the placements list.
        Activity p = Screens.open(product);
        // the product's info (fundCompanyDxzf.cmd answers a product's name) above the one placement it took part in
        RecyclerView rv = p.findViewById(R.id.recycler_view);
        // Two rows: the product's info header at position 0 and its one placement at position 1.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(rowText(rv, 0), rowText(rv, 0).contains("管理机构 | 华信基金管理有限公司 | 参与定增 | 1次"));
        assertTrue(rowText(rv, 1).startsWith("华东电子 | [600101] | 电子 | 15.2"));
    }

    /**
     * Binds the row off-screen and gathers its texts through Screens.collect, which joins them
     * with " | " as the expected strings show.
     */
    static String rowText(RecyclerView rv, int pos) {
        StringBuilder sb = new StringBuilder();
        Screens.collect(bound(rv, pos), sb);
        return sb.toString();
    }

    static java.util.List<View> clickable(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        // A view counts only when a click listener is set; a clickable parent and its clickable
        // descendants are all returned, parents first.
        if (v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(clickable(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static String textOf(View v) {
        StringBuilder sb = new StringBuilder();
        Screens.collect(v, sb);
        // Drops every " | " separator and outer whitespace, so a view gathered as "A | B" compares
        // as "AB".
        return sb.toString().replace(" | ", "").trim();
    }

    @Test
    public void agencySearchSuggestsByKeywordAndOpensTheDetail() {
        Activity a = Screens.open(AgencySearchActivity.class);
        ((EditText) a.findViewById(R.id.etEnterListco)).setText("东方");
        // Typing the keyword fills the suggestion list; row waits for the first suggestion and
        // taps it.
        Intent detail = row(a, R.id.rvSearchResult, 0);
        assertEquals("东方资产管理有限公司", detail.getStringExtra("agencyName"));
    }

    /** Picks item `which` of the choice dialog the screen shows. */
    static void pick(int which) {
        // Takes the most recently shown dialog as a list AlertDialog; performItemClick runs its
        // choice listener for index which, so pick(1) chooses the second entry, and the item view
        // is built from the adapter only to satisfy that call.
        ListView l = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        l.performItemClick(l.getAdapter().getView(which, null, l), which, which);
        Screens.settle();
    }

    @Test
    public void groupBuyingIsOfferedToTheChannelProviderWhoTakesIt() throws Exception {
        as("13800000000");
        Activity p = Screens.open(PindanActivity.class);
        // Committing the empty form first yields the validation toast for the missing company
        // code.
        p.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入公司代码或简拼", toast());
        Screens.pickSuggestion(p.findViewById(R.id.atvPublishCode), "6001");
        ((EditText) p.findViewById(R.id.etPossessionOwn)).setText("777");
        p.findViewById(R.id.fivFundType).performClick();
        // Picks the second fund type, for which no lever ratio is asked; the structured test below
        // picks the first type and is stopped for the missing ratio.
        pick(1);
        p.findViewById(R.id.tvCommit).performClick();
        confirm(p);
        assertEquals("提交成功", toast());

        // the channel provider's waiting orders now hold it; taking it needs only a channel type
        as("13800000001");
        Activity list = Screens.open(ChannelServiceProjListActivity.class);
        RecyclerView waiting = list.findViewById(R.id.recycler_view);
        int pos = -1;
        // Scans every waiting row for the amount 777 entered above, so the order's position does
        // not depend on other seed orders; the last matching row wins.
        for (int i = 0; i < waiting.getAdapter().getItemCount(); i++) if (rowText(waiting, i).contains("777")) pos = i;
        Intent wait = row(list, R.id.recycler_view, pos);
        Activity detail = Screens.open(wait);
        // tvHandleOrder on the waiting order's detail starts the screen where the order is taken.
        detail.findViewById(R.id.tvHandleOrder).performClick();
        Activity take = Screens.open(Screens.next(detail));
        take.findViewById(R.id.rlCommitChannel).performClick();
        assertEquals("请选择通道类型", toast());
        take.findViewById(R.id.fivChannelType).performClick();
        pick(0);
        take.findViewById(R.id.rlCommitChannel).performClick();
        confirm(take);
        // After the confirmation the take screen starts the order screen, which must show the same
        // amount.
        Activity order = Screens.open(Screens.next(take));
        assertTrue(Screens.texts(order), Screens.texts(order).contains("777"));
    }

    /** The priority provider's order lists, opened as the "me" screen opens them. */
    static Activity priorityOrders() throws Exception {
        // Priority orders are read as the second seed user.
        as("13800000001");
        // what the "me" screen does with toPostCapitalService.cmd for a passed service (TabMeActivity.PriorityServiceListener)
        ToPostCapitalService[] got = new ToPostCapitalService[1];
        java.util.Map<String, String> p = new java.util.TreeMap<>();
        p.put(HttpApi.commandKey, "toPostCapitalService.cmd");
        // The request skips the cache so the reply reflects the server's current state;
        // handleResult stores it in the one-element array that the wait below polls.
        HttpApi.requestWithoutCache(p, new MySuccessListener<ToPostCapitalService>(p, ToPostCapitalService.class) {
            @Override
            public void handleResult(ToPostCapitalService r) { got[0] = r; }
        }, null);
        // The screen is opened only for a capital service whose status is 2, so the seed reply
        // must carry that status.
        assertTrue(Screens.waitFor(() -> got[0] != null) && got[0].data.capital.status == 2);
        android.os.Bundle b = new android.os.Bundle();
        // Both serializable parts go into one Bundle, and the whole Bundle travels as the
        // priorityData extra.
        b.putSerializable("priorityData", got[0].data.capital);
        b.putSerializable("priorityDataWithFileList", got[0].data);
        return Screens.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PriorityServiceProjListActivity.class).putExtra("priorityData", b));
    }

    @Test
    public void priorityProviderSeesItsReceivedOrderWithItsTerms() throws Exception {
        Activity orders = priorityOrders();
        // Index 1 is the second list using PriorityWaitedReceivedOrdersAdapter, the received
        // orders; index 0, the waiting list, is used in the next test.
        RecyclerView received = StockPledgeTest.list(orders, com.jalbetia.finance.adapter.PriorityWaitedReceivedOrdersAdapter.class, 1);
        assertTrue(rowText(received, 0), rowText(received, 0).contains("华东电子"));
        Activity order = Screens.open(tap(orders, received, 0));
        String shown = Screens.texts(order);
        assertTrue(shown, shown.contains("资金方案（李四）") && shown.contains("1:2"));
    }

    @Test
    public void priorityProviderTakesAWaitingRequirementWithItsTerms() throws Exception {
        Activity orders = priorityOrders();
        RecyclerView waiting = StockPledgeTest.list(orders, com.jalbetia.finance.adapter.PriorityWaitedReceivedOrdersAdapter.class, 0);
        int pos = -1;
        // The waiting requirement is found by company name so its position may vary; the last
        // matching row wins.
        for (int i = 0; i < waiting.getAdapter().getItemCount(); i++) if (rowText(waiting, i).contains("康源医药")) pos = i;
        Activity detail = Screens.open(tap(orders, waiting, pos));
        detail.findViewById(R.id.tvHandleOrder).performClick();
        Activity take = Screens.open(Screens.next(detail));
        // Committing before any terms are entered yields the toast for the missing maximum lend
        // amount.
        take.findViewById(R.id.rlCommitPriority).performClick();
        assertEquals("请输入最多借出额", toast());
        // the own funds follow from the amount lent at the service's leverage (1:2)
        ((EditText) take.findViewById(R.id.etMaxLend)).setText("2000");
        ((com.jalbetia.finance.view.FormItemView) take.findViewById(R.id.fivLoanPeriod)).setText("12个月");
        ((com.jalbetia.finance.view.FormItemView) take.findViewById(R.id.fivBankRate)).setText("0.1");
        take.findViewById(R.id.rlCommitPriority).performClick();
        confirm(take);
        Activity order = Screens.open(Screens.next(take));
        String shown = Screens.texts(order);
        // With 2000 lent at the 1:2 leverage the own funds come out as 2000 / 2 = 1000; texts are
        // joined by " | ", so each label sits directly before its value.
        assertTrue(shown, shown.contains("资金方案（李四） | 自有资金(万元) | 1000 | 最高配资额度(万元) | 2000") && shown.contains("借款期限 | 12个月"));
    }

    @Test
    public void requirementOwnerSeesTheReceivedPlansCountsThePicksAndOpensOne() throws Exception {
        // an order waiting for the owner (1100) opens the plans received
        Activity plans = receivedPlans();
        // The plans screen lists plan 4101 with both of its parties.
        assertTrue(Screens.texts(plans), Screens.texts(plans).contains("方案4101：李四 + 李四"));
        ((ViewGroup) plans.findViewById(R.id.llProjContainer)).getChildAt(0).performClick();
        // Tapping the first plan row selects it and the count line updates to one picked plan.
        assertTrue(Screens.texts(plans), Screens.texts(plans).contains("已选择 1个 结构化融资方案"));
        plans.findViewById(R.id.tvCheckDetail).performClick();
        Intent detail = Screens.next(plans);
        // The detail Intent carries the plan's id and hasSelected true, reflecting the pick made
        // above.
        assertEquals("4101", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("hasSelected", false));
        Activity order = Screens.open(detail);
        assertTrue(Screens.texts(order), Screens.texts(order).contains("等待资金需求方确认中"));
    }

    /** The plans received for 13800000000's 华东电子 requirement of 3000, opened from its requirement list. */
    static Activity receivedPlans() throws Exception {
        as("13800000000");
        // The extra position 1 picks the tab that is shown; the requirement list is then found by
        // its adapter class.
        Activity mine = Screens.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.jalbetia.finance.activity.me.MeMyPublishActivity.class).putExtra("position", 1));
        RecyclerView reqs = StockPledgeTest.list(mine, com.jalbetia.finance.adapter.DzpzRequirementListAdapter.class, 0);
        int pos = -1;
        // Matches the company name followed by a space together with the amount 3000, so another
        // requirement for the same company with a different amount is skipped; the last match
        // wins.
        for (int i = 0; i < reqs.getAdapter().getItemCount(); i++) if (rowText(reqs, i).contains("华东电子 ") && rowText(reqs, i).contains("3000")) pos = i;
        return Screens.open(tap(mine, reqs, pos));
    }

    @Test
    public void planDeselectedOnItsDetailIsNoLongerCounted() throws Exception {
        Activity plans = receivedPlans();
        ((ViewGroup) plans.findViewById(R.id.llProjContainer)).getChildAt(0).performClick();
        plans.findViewById(R.id.tvCheckDetail).performClick();
        // the detail screen hands back that the plan is no longer chosen
        org.robolectric.Shadows.shadowOf(plans).receiveResult(Screens.next(plans), Activity.RESULT_OK, new Intent().putExtra("id", "4101").putExtra("hasSelected", false));
        // With its only pick undone, the prompt returns and no count line is left.
        assertTrue(Screens.texts(plans), Screens.texts(plans).contains("请选择结构化融资方案") && !Screens.texts(plans).contains("已选择"));
    }

    @Test
    public void ratingAsksForEachPartyAndTheServerRefusesAnUnfinishedOrder() throws Exception {
        as("13800000001");
        // as the channel order detail opens it for an order with a priority agency
        Activity a = Screens.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.jalbetia.finance.activity.fundservice.FundServiceStarActivity.class)
                .putExtra("orderId", "4101").putExtra("title", "评价").putExtra("type", 3).putExtra("first", "华信资本").putExtra("firstKey", "资金需求方")
                .putExtra("second", "李四").putExtra("secondKey", "优先级机构"));
        a.findViewById(R.id.btnCommitStar).performClick();
        // Commit is refused until the first party is rated; tapping a child of rbFirst gives it a
        // rating.
        assertEquals("请对资金需求方进行评价", toast());
        ((ViewGroup) a.findViewById(R.id.rbFirst)).getChildAt(3).performClick();
        a.findViewById(R.id.btnCommitStar).performClick();
        // With the first party rated, validation moves on to the second party.
        assertEquals("请对优先级机构进行评价", toast());
        ((ViewGroup) a.findViewById(R.id.rbSecond)).getChildAt(4).performClick();
        a.findViewById(R.id.btnCommitStar).performClick();
        // Both ratings set, the local checks pass, and the refusal toast comes back from the
        // server for an order that is not finished.
        assertEquals("订单完成后才能评价", toast());
    }

    @Test
    public void channelServiceFormChecksItsFieldsAndFindsAFileBySearch() throws Exception {
        as("13800000000");
        Activity a = Screens.open(com.jalbetia.finance.activity.fundservice.ChannelPublishActivity.class);
        a.findViewById(R.id.rlChannelCommit).performClick();
        assertEquals("请选择通道审批时间", toast());
        a.findViewById(R.id.fivChannelApproval).performClick();
        // Picks the second approval time option so the check stops at the rate instead.
        pick(1);
        ((com.jalbetia.finance.view.FormItemView) a.findViewById(R.id.fivChannelRate)).setText("60");
        a.findViewById(R.id.rlChannelCommit).performClick();
        // A rate of 60 lies outside the accepted 0 to 50 range, so the rate check rejects it.
        assertEquals("通道费率：请输入0～50%的数值（小数点后最多保留两位）", toast());
        // the files offered come from toPostDxzfChannels.cmd; one is found by search and handed back by its position
        a.findViewById(R.id.fivFilesNeed).performClick();
        Activity items = Screens.open(Screens.next(a));
        items.findViewById(R.id.tvSearch).performClick();
        Activity search = Screens.open(Screens.next(items));
        ((EditText) search.findViewById(R.id.etEnterKeyWord)).setText("身份");
        RecyclerView found = search.findViewById(R.id.rvSearchResult);
        // Only one offered file matches the keyword.
        assertEquals(1, found.getAdapter().getItemCount());
        bound(found, 0).findViewById(R.id.tvItem).performClick();
        // The search screen returns the match's position in the full offered list, 2, not its
        // position 0 among the results.
        assertEquals(2, org.robolectric.Shadows.shadowOf(search).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void agencyDetailOpensTheAgencysProductListFromItsTitle() throws Exception {
        Activity intro = Screens.open(AgencyIntroActivity.class);
        ((LinearLayout) intro.findViewById(R.id.llLastedContainer)).getChildAt(0).performClick();
        Activity detail = Screens.open(Screens.next(intro));
        View title = null;
        // Among the clickable views of the detail group, the last whose text starts with the
        // product list title is kept.
        for (View v : clickable(detail.findViewById(R.id.llDetailGroup))) if (textOf(v).startsWith("产品列表")) title = v;
        // The title must be shown and laid out with a nonzero height, not merely present in the
        // tree.
        assertTrue(Screens.texts(detail), title != null && title.isShown() && title.getHeight() > 0);
        title.performClick();
        Activity list = Screens.open(Screens.next(detail));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The product list loads asynchronously, so this waits for rows before reading the first
        // one.
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() > 0) && rowText(rv, 0).contains("华信定增1号"));
    }

    @Test
    public void structuredGroupBuyingTakesThePickedLeverRatio() throws Exception {
        as("13800000000");
        Activity p = Screens.open(PindanActivity.class);
        Screens.pickSuggestion(p.findViewById(R.id.atvPublishCode), "6001");
        ((EditText) p.findViewById(R.id.etPossessionOwn)).setText("888");
        p.findViewById(R.id.fivFundType).performClick();
        // The first fund type requires a lever ratio, so the commit after it is refused until one
        // is picked.
        pick(0);
        p.findViewById(R.id.tvCommit).performClick();
        assertEquals("请选择杠杆比例", toast());
        p.findViewById(R.id.fivLeverRatio).performClick();
        // Picks the sixth lever ratio entry, after which the commit goes through the confirmation.
        pick(5);
        p.findViewById(R.id.tvCommit).performClick();
        confirm(p);
        assertEquals("提交成功", toast());
    }

    @Test
    public void requirementDetailArrivingWhileTheScreenIsAwayIsShownOnReturn() throws Exception {
        // a slow network: fundRequirementInfo.cmd leaves only after the user has switched to another app
        com.android.volley.RequestQueue q = com.jalbetia.finance.net.UtilNet.getRequestQueue(org.robolectric.RuntimeEnvironment.getApplication());
        // Stopping Volley's queue holds the request the screen sends on start until start() below.
        q.stop();
        org.robolectric.android.controller.ActivityController<RequirementWaitDetailActivity> c = org.robolectric.Robolectric.buildActivity(RequirementWaitDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RequirementWaitDetailActivity.class).putExtra("id", "4001")).setup();
        // Pause, stop and a state save put the screen in the background, as if the user had
        // switched apps, before any reply arrives.
        c.pause().stop().saveInstanceState(new android.os.Bundle());
        q.start();
        // Restarting the queue and settling delivers the reply while the screen is still stopped.
        Screens.settle();
        c.restart().resume();
        Screens.settle();
        // After the screen returns to the foreground, the text built from the reply must be on
        // screen.
        assertTrue(Screens.texts(c.get()), Screens.texts(c.get()).contains("家机构优先推送"));
    }

    @Test
    public void publishedPageOpensTheRequirementAndGoesHome() throws Exception {
        Screens.open(com.jalbetia.finance.activity.MainTabActivity.class);
        FragmentActivity a = Screens.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RequirementWaitDetailActivity.class).putExtra("id", "4001"));
        // the published page (type 2) of the requirement the screen loaded
        android.os.Bundle b = new android.os.Bundle(a.getSupportFragmentManager().findFragmentById(R.id.flAgencyList).getArguments());
        b.putInt("type", 2);
        // commitNow swaps the fragment synchronously, so its buttons can be found at once.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.flAgencyList, FundServiceAgencyListFragment.newInstance(b)).commitNow();
        a.findViewById(R.id.tvCheckProj).performClick();
        assertEquals("4001", Screens.next(a).getStringExtra("id"));
        a.findViewById(R.id.tvBackToHome).performClick();
        // tvBackToHome must start MainTabActivity, checked by the class name of the Intent's
        // component.
        assertEquals(com.jalbetia.finance.activity.MainTabActivity.class.getName(), Screens.next(a).getComponent().getClassName());
    }
}
