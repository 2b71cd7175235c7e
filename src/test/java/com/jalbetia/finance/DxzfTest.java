/*
 * Robolectric tests that drive the private placement screens end to end through the app's own
 * activities, fragments, adapters and HttpApi. The static helpers at the top are shared by every
 * test: login switches the app user, to builds an intent carrying an "id" extra, find and click
 * walk view trees by visible text, clickInDialog and clickRow reach dialogs and recycler rows
 * through the support fragment manager, post seeds records by calling the server directly, and
 * toast reads back the latest toast. Both post and the screens act as whoever is logged in, so
 * each test logs in first and switches users between steps that belong to different people. One
 * test changes the static UtilVars.pageSize and restores it in a finally block.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalbetia.finance.activity.TabMyFollowActivity;
import com.jalbetia.finance.activity.dxzf.*;
import com.jalbetia.finance.activity.me.TabMyDzActivity;
import com.jalbetia.finance.activity.tool.PDFViewerActivity;
import com.jalbetia.finance.adapter.DxzfListAdapter;
import com.jalbetia.finance.fragment.DxzfBuyListFragment;
import com.jalbetia.finance.fragment.DxzfFollowedListFragment;
import com.jalbetia.finance.fragment.DxzfPublishedListFragment;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.view.dragrecyclerview.DragRecyclerView;
import com.jalbetia.finance.view.dragrecyclerview.values.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/** Private placements: list, search, detail, follow, share, subscribe, publish, financing, services, roadshow sign-up, my lists. */
@RunWith(AppRunner.class)
public class DxzfTest {

    /** Logs in as the seed user of that mobile and waits until the app holds that user. */
    static void login(String mobile) {
        // Screens.login starts the switch, and the assertion then requires the app's user host to
        // report the requested mobile; putting mobile first in equals means a host mobile still
        // null only keeps the wait going instead of throwing.
        Screens.login(mobile);
        assertTrue(Screens.waitFor(() -> mobile.equals(com.jalbetia.finance.base.RoadShowApp.getInstance().getUserHost().mobile)));
    }

    /**
     * Builds an explicit intent with an "id" extra, e.g. to(DetailActivity.class, "601"); callers
     * that pass null, as the TabMyDzActivity tests do, still get an "id" extra whose value is
     * null.
     */
    static Intent to(Class<?> c, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", id);
    }

    /** The latest toast's text (the app's toasts carry their own view). */
    static String toast() {
        // With no toast shown yet this returns null, so an assertEquals against an expected
        // message fails with a readable mismatch.
        if (ShadowToast.getLatestToast() == null) return null;
        StringBuilder sb = new StringBuilder();
        // The toast's own view is searched for text, not the Toast's message, and every " | "
        // separator in the collected text becomes a single space before trimming.
        Screens.collect(ShadowToast.getLatestToast().getView(), sb);
        return sb.toString().replace(" | ", " ").trim();
    }

    /**
     * Depth-first search for the first visible TextView whose trimmed text equals the wanted text
     * exactly; a view that is INVISIBLE or GONE ends the search in its whole subtree, so hidden
     * copies of a label are never matched.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matching is exact after trimming: "确定 " matches "确定", but a label that only contains the
        // text inside a longer string does not.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        // The instanceof test in the loop condition makes leaf views skip the loop, and the first
        // hit in child order is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the text. */
    static void click(View root, String text) {
        View t = find(root, text);
        // The wanted text is the assertion message, so a failure names the label that was not
        // found.
        assertTrue(text, t != null);
        while (!t.isClickable()) t = (View) t.getParent();
        // Labels often sit inside a row or button whose container holds the listener, so the loop
        // climbs parents until it reaches a clickable one and clicks that.
        t.performClick();
    }

    /** Clicks the text in the activity's open dialog. */
    static View clickInDialog(FragmentActivity a, String text) {
        // Only a DialogFragment whose dialog currently exists counts; the first one found in
        // fragment-manager order is used.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View root = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                click(root, text);
                // The dialog's decor view is returned so the caller can fill fields in the same
                // dialog, as the roadshow test does with etNumber before confirming again.
                return root;
            }
        throw new AssertionError("no dialog");
    }

    /** Clicks the row showing text in the lists of the activity's fragments of class f. */
    static Activity clickRow(FragmentActivity a, Class<?> f, String text) {
        // A one-element array lets the polling lambda hand the found row back out, since a lambda
        // can only capture effectively final locals.
        View[] row = new View[1];
        assertTrue("no row with " + text, Screens.waitFor(() -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments()) {
                // Only fragments of class f that already have a view are searched, and within each
                // one only the RecyclerView with id recycler_view.
                RecyclerView rv = f.isInstance(x) && x.getView() != null ? (RecyclerView) x.getView().findViewById(R.id.recycler_view) : null;
                // getChildCount covers only rows currently laid out, so a matching row that is
                // scrolled off screen is not found.
                for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                    StringBuilder sb = new StringBuilder();
                    Screens.collect(rv.getChildAt(i), sb);
                    // Matching is a substring test on all of the row's texts, e.g. "800" matches a
                    // row showing an amount of 800; if several rows match, the last one scanned
                    // wins.
                    if (sb.toString().contains(text)) row[0] = rv.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        // The row itself is clicked, and the activity is returned so callers can chain
        // Screens.next to read the intent it started.
        row[0].performClick();
        return a;
    }

    /** Sends a command through the app's HttpApi as the logged-in user (sets up records); returns data.id. */
    static String post(String cmd, String... kv) {
        // Arguments are read as key, value pairs, e.g. ("dxzfId", id, "bidFee", "321") gives two
        // parameters; a TreeMap keeps them in key order.
        Map<String, String> params = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        // The command key is put last, so it overrides any pair in kv that uses the same key.
        params.put(HttpApi.commandKey, cmd);
        String[] reply = new String[1];
        // The reply is captured in a one-element array from the callback, and the wait then polls
        // until it arrives.
        HttpApi.requestWithoutCache(params, r -> reply[0] = r, null);
        assertTrue(Screens.waitFor(() -> reply[0] != null));
        JsonObject o = new Gson().fromJson(reply[0], JsonObject.class);
        // The call counts as successful only when "result" is 1; on failure the raw reply is the
        // assertion message.
        assertEquals(reply[0], 1, o.get("result").getAsInt());
        // Returns data.id when data is a JSON object, e.g. the id from dxzfPost.cmd that the bid
        // test passes on as dxzfId; any other data shape yields null.
        return o.get("data").isJsonObject() ? o.getAsJsonObject("data").get("id").getAsString() : null;
    }

    /**
     * Each text must occur as a substring of the screen's collected texts, so "8.5" would also
     * match "18.5"; with no texts given the result is true.
     */
    static boolean shows(Activity a, String... texts) {
        for (String t : texts) if (!Screens.texts(a).contains(t)) return false;
        return true;
    }

    /**
     * Loads the placement list, checks the result counter against the adapter size, and checks
     * that the first row's leading text appears on the detail it opens.
     */
    @Test
    public void listShowsTheServersPlacementsAndOpensOnesDetail() throws Exception {
        login("13800000000");
        DxzfListActivity list = Screens.open(DxzfListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lvDzlist);
        // At least three placements must arrive before the counter is read, because the expected
        // counter text is built from the adapter count.
        assertTrue(Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 3));
        // the filter panel's result button counts the placements that match
        assertEquals("有" + lv.getAdapter().getCount() + "个项目符合条件", ((TextView) list.findViewById(R.id.tvResult)).getText().toString());
        StringBuilder row = new StringBuilder();
        Screens.collect(lv.getAdapter().getView(0, null, lv), row);
        // performItemClick with position 0 runs the list's item click listener without any
        // laid-out row view.
        lv.performItemClick(null, 0, 0);
        Activity d = Screens.open(Screens.next(list));
        // The row's texts are split on " | " and only the first piece is looked for; a row
        // collected as "A | B" must show "A" on the detail, and the detail must be a
        // DetailActivity.
        assertTrue(row + " / " + Screens.texts(d), d instanceof DetailActivity && shows(d, row.toString().split(" \\| ")[0]));
    }

    /**
     * A touch that starts on a chosen industry and is then cancelled, as when the list takes over
     * to scroll, must leave the drag list out of long-press sorting.
     */
    @Test
    public void scrollingTheChosenIndustriesStartsNoSorting() throws Exception {
        login("13800000000");
        // Both chosen industries are passed through the "industry" string list extra, so the
        // chosen list should hold exactly two rows.
        DxzfSwitchIndustryActivity a = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DxzfSwitchIndustryActivity.class)
                .putStringArrayListExtra("industry", new ArrayList<>(Arrays.asList("电子", "医药生物"))));
        DragRecyclerView chosen = (DragRecyclerView) a.findViewById(R.id.drvSelect);
        assertTrue(Screens.waitFor(() -> chosen.getChildCount() == 2));
        // a finger put on a row, then the list takes the gesture over to scroll
        View row = chosen.getChildAt(1);
        // DOWN at (5, 5), then CANCEL 50 ms later at (5, 60): the gesture is taken away before any
        // long press is completed.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 5, 60, 0));
        Screens.settle();
        // NORMAL after settling means no long-press sorting mode was entered.
        assertEquals(Status.NORMAL, chosen.getLongPressMode());
    }

    /**
     * Typing a partial code shows suggestions; picking one lists that company's placements, and a
     * fresh search screen still shows the company from its history.
     */
    @Test
    public void searchSuggestsListedCompaniesShowsTheirPlacementsAndKeepsTheHistory() throws Exception {
        login("13800000000");
        Activity a = Screens.open(DxzfAndHistorySearchListActivity.class);
        ((EditText) a.findViewById(R.id.etEnterListco)).setText("6001");
        RecyclerView suggest = (RecyclerView) a.findViewById(R.id.rvListcoSuggest);
        // "6001" is typed as a partial code; the test needs at least one suggestion before it taps
        // the first.
        assertTrue(Screens.waitFor(() -> suggest.getChildCount() > 0));
        suggest.getChildAt(0).performClick();
        RecyclerView results = (RecyclerView) a.findViewById(R.id.rvDxzfHistoryAndWait);
        assertTrue(Screens.waitFor(() -> results.getChildCount() > 0));
        assertTrue(Screens.texts(a), shows(a, "华东电子"));
        // A new instance of the search screen must show 华东电子 again without any typing, which only
        // the kept history can provide.
        Activity again = Screens.open(DxzfAndHistorySearchListActivity.class);
        assertTrue(Screens.texts(again), shows(again, "华东电子"));
    }

    /**
     * Drives the code search through a history-only company, clearing the history, and a company
     * with a result row whose follow state is changed both inline and from its detail.
     */
    @Test
    public void theCodeSearchListsItsPlacementsAndClearsItsHistory() throws Exception {
        login("13800000002");
        // Built with an ActivityController so the test can later pause and resume the same
        // instance, as happens when returning from a detail screen.
        ActivityController<DxzfSearchActivity> c = Robolectric.buildActivity(DxzfSearchActivity.class).setup();
        DxzfSearchActivity a = c.get();
        Screens.pickSuggestion(a.findViewById(R.id.tvauto_searchbar_code), "00010");
        RecyclerView results = (RecyclerView) a.findViewById(R.id.root_recycler_view);
        // 北方重工 has only a completed placement: one history row and no result row
        assertTrue(Screens.waitFor(() -> results.getChildCount() == 1 && shows(a, "北方重工")));
        results.getChildAt(0).performClick();
        // The tapped history row must start DetailActivity.
        assertEquals(DetailActivity.class.getName(), Screens.next(a).getComponent().getClassName());
        // a follow changed while that detail is open; back on the search nothing is flipped
        a.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.CHANGE_FOLLOW"));
        Screens.settle();
        // Pausing then resuming stands for coming back from the detail after the follow-change
        // broadcast.
        c.pause().resume();
        a.findViewById(R.id.llClear).performClick();
        ((EditText) a.findViewById(R.id.tvauto_searchbar_code)).setText("");
        Screens.settle();
        // After the clear control is tapped and the input emptied, the clear control must be GONE.
        assertEquals(View.GONE, a.findViewById(R.id.llClear).getVisibility());
        // 华东电子: one result row, which its detail's follow change flips
        Screens.pickSuggestion(a.findViewById(R.id.tvauto_searchbar_code), "60010");
        assertTrue(Screens.waitFor(() -> results.getChildCount() == 2));
        // The follow state is read as a drawable resource id, since the row has no text that tells
        // followed from not followed.
        int unfollowed = followIcon(results);
        // a tap on the row's follow control follows it, and the row shows the reply
        results.getChildAt(0).findViewById(R.id.rlFollow).performClick();
        // Both conditions are needed: the icon must change, and the follow progress bar must be
        // hidden again, which marks the reply as handled.
        assertTrue(Screens.waitFor(() -> unfollowed != followIcon(results) && !results.getChildAt(0).findViewById(R.id.progressBar_follow).isShown()));
        int before = followIcon(results);
        results.getChildAt(0).performClick();
        Screens.next(a);
        a.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.CHANGE_FOLLOW"));
        Screens.settle();
        // A CHANGE_FOLLOW broadcast received while the detail is open, followed by a resume, must
        // flip the first row's icon away from its state just before the tap.
        c.pause().resume();
        Screens.settle();
        assertTrue(before != followIcon(results));
    }

    /**
     * The filter screen must list rows and show the 发行价 and 倒挂率 labels.
     */
    @Test
    public void theFilterScreenListsThePlacements() throws Exception {
        login("13800000000");
        DxzfSearchFilterActivity a = Robolectric.buildActivity(DxzfSearchFilterActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.root_recycler_view);
        assertTrue(Screens.waitFor(() -> rows.getChildCount() > 0 && shows(a, "发行价", "倒挂率")));
    }

    static int followIcon(RecyclerView rows) {
        // Uses Robolectric's shadow to learn which drawable resource the first row's ivFollow was
        // created from; tests compare two reads to see whether the follow state changed.
        return Shadows.shadowOf(((ImageView) rows.getChildAt(0).findViewById(R.id.ivFollow)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Cancelling the unfollow confirmation from a search result row must not leave the app's
     * shared loading dialog showing.
     */
    @Test
    public void cancellingAnUnfollowInTheSearchLeavesNoLoadingDialog() throws Exception {
        login("13800000000");
        FragmentActivity a = (FragmentActivity) Screens.open(DxzfAndHistorySearchListActivity.class);
        ((EditText) a.findViewById(R.id.etEnterListco)).setText("6001");
        RecyclerView suggest = (RecyclerView) a.findViewById(R.id.rvListcoSuggest);
        assertTrue(Screens.waitFor(() -> suggest.getChildCount() > 0));
        suggest.getChildAt(0).performClick();
        RecyclerView results = (RecyclerView) a.findViewById(R.id.rvDxzfHistoryAndWait);
        View[] row = new View[1];
        assertTrue(Screens.waitFor(() -> {
            // Each poll scrolls 300 px further so that more rows get laid out, and it keeps the
            // last row whose follow control has a click listener.
            results.scrollBy(0, 300);
            for (int i = 0; i < results.getChildCount(); i++)
                if (results.getChildAt(i).findViewById(R.id.rlFollow) != null && results.getChildAt(i).findViewById(R.id.rlFollow).hasOnClickListeners())
                    row[0] = results.getChildAt(i).findViewById(R.id.rlFollow);
            return row[0] != null;
        }));
        DialogFragment confirm = null;
        // At most two taps: if the first tap brings up no dialog holding 取消关注, the loop taps the
        // same control again before giving up.
        for (int i = 0; i < 2 && confirm == null; i++) {
            row[0].performClick();
            Screens.settle();
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && find(((DialogFragment) f).getDialog().getWindow().getDecorView(), "取消关注") != null) confirm = (DialogFragment) f;
        }
        assertTrue("no unfollow confirmation", confirm != null);
        // Dismissing the confirmation stands for the user cancelling it; afterwards RoadShowApp's
        // loadingDialog must be absent or not visible.
        confirm.dismiss();
        Screens.settle();
        DialogFragment loading = com.jalbetia.finance.base.RoadShowApp.getInstance().loadingDialog;
        assertTrue(loading == null || !loading.isVisible());
    }

    /**
     * Follows placement 601 from its detail, checks that the new follower count holds and that the
     * placement appears under my follows, then opens the profit table and copies the share link.
     */
    @Test
    public void detailFollowsSharesAndOpensTheProfitTable() throws Exception {
        login("13800000001");
        DetailActivity d = Screens.open(to(DetailActivity.class, "601"));
        assertTrue(Screens.texts(d), shows(d, "华东电子", "20.16", "利润表"));
        TextView followers = (TextView) d.findViewById(R.id.tvFollowerAmount);
        String before = followers.getText().toString();
        d.findViewById(R.id.ivFollow).performClick();
        // The follower count text must change once the follow reply is handled.
        assertTrue(Screens.waitFor(() -> !followers.getText().toString().equals(before)));
        DetailActivity again = Screens.open(to(DetailActivity.class, "601"));
        // A second DetailActivity for the same id must show the same count, so the change was kept
        // outside the first screen.
        assertEquals(followers.getText().toString(), ((TextView) again.findViewById(R.id.tvFollowerAmount)).getText().toString());
        TabMyFollowActivity follows = Screens.open(TabMyFollowActivity.class);
        // The followed placement's row in DxzfFollowedListFragment must open DetailActivity.
        assertEquals(DetailActivity.class.getName(), Screens.next(clickRow(follows, DxzfFollowedListFragment.class, "华东电子")).getComponent().getClassName());

        click(again.getWindow().getDecorView(), "利润表");
        Activity profit = Screens.open(Screens.next(again));
        assertTrue(Screens.texts(profit), profit instanceof ProfitActivity && shows(profit, "营业收入"));

        again.findViewById(R.id.rlShare).performClick();
        Screens.settle();
        again.findViewById(R.id.tv_share_link).performClick();
        CharSequence link = ((ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
        // The share panel's link item puts the page link on the clipboard, and it must end with
        // the placement id path "/page/dxzf/601".
        assertTrue(String.valueOf(link), String.valueOf(link).endsWith("/page/dxzf/601"));
    }

    /**
     * Reloading the detail after the promotion-upload broadcast must not add a second copy of any
     * section.
     */
    @Test
    public void detailReloadedAfterAnUploadShowsEachSectionOnce() throws Exception {
        login("13800000001");
        DetailActivity d = Screens.open(to(DetailActivity.class, "601"));
        assertTrue(Screens.waitFor(() -> shows(d, "股东情况", "利润表")));
        d.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.dxzfdetail.upload.promotion"));
        Screens.settle();
        String texts = Screens.texts(d);
        // Splitting with limit -1 keeps trailing empty strings, so pieces minus one always equals
        // the occurrence count; "x公司全称" splits into ["x", ""], giving 1.
        assertEquals(texts, 1, texts.split("公司全称", -1).length - 1);
        assertEquals(texts, 1, texts.split("股东情况", -1).length - 1);
        assertEquals(texts, 1, texts.split("利润表", -1).length - 1);
    }

    /**
     * The read-promotion action opens the PDF viewer only when it comes through
     * LocalBroadcastManager, not through a global broadcast.
     */
    @Test
    public void aPromotionFileOpensInTheViewerOnlyFromTheAppsOwnList() throws Exception {
        login("13800000001");
        DetailActivity d = Screens.open(to(DetailActivity.class, "601"));
        Intent read = new Intent("com.jalbetia.finance.intent.action.dxzfdetail.readpromotion")
                .putExtra("isPreview", true).putExtra("title", "推介材料").putExtra("pdfUrl", "http://files.example/a.pdf");
        // sent by another app: nothing opens
        d.sendBroadcast(read);
        Screens.settle();
        // After the global broadcast no activity may have been started.
        assertEquals(null, Shadows.shadowOf(d).getNextStartedActivity());
        // sent by the detail's promotion list (DetailPageGroupView)
        LocalBroadcastManager.getInstance(d).sendBroadcast(read);
        // The same intent sent locally must start PDFViewerActivity.
        assertEquals(PDFViewerActivity.class.getName(), Screens.next(d).getComponent().getClassName());
    }

    /**
     * Subscribing from the detail refuses an empty amount, and the bid of 800 then appears in my
     * placements and opens its state screen.
     */
    @Test
    public void subscribingChecksTheFormAndShowsTheBidInMyPlacements() throws Exception {
        login("13800000000");
        DetailActivity d = Screens.open(to(DetailActivity.class, "601"));
        d.findViewById(R.id.llPart).performClick();
        d.findViewById(R.id.btnPartDz).performClick();
        DxzfBuyActivity buy = Screens.open(Screens.next(d));
        buy.findViewById(R.id.btnDxzfBuy).performClick();
        // With no amount entered, the buy button only shows this toast.
        assertEquals("请填写意向认购量", toast());
        ((EditText) buy.findViewById(R.id.etDxzfBuyAmount)).setText("800");
        buy.findViewById(R.id.btnDxzfBuy).performClick();
        Screens.settle();
        // Position 1 selects the tab holding DxzfBuyListFragment, whose row with "800" is then
        // opened.
        TabMyDzActivity mine = Screens.open(to(TabMyDzActivity.class, null).putExtra("position", 1));
        Activity state = Screens.open(Screens.next(clickRow(mine, DxzfBuyListFragment.class, "800")));
        assertTrue(Screens.texts(state), state instanceof DxzfStateActivity && shows(state, "800"));
    }

    /**
     * One user publishes a placement and another bids on it; once the owner marks it over, the
     * bidder's bid opens the done state.
     */
    @Test
    public void aBidFollowsItsPlacementToDone() throws Exception {
        login("13800000001");
        // Published as 13800000001; the returned id links the bid and the owner's detail to this
        // placement.
        String id = post("dxzfPost.cmd", "listcoCode", "002104", "dxzfType", "1", "dxzfPrice", "12", "feeExpect", "5");
        login("13800000000");
        // The bid is posted as 13800000000, so the bidder differs from the owner.
        post("dxzfBidPost.cmd", "dxzfId", id, "bidFee", "321", "company", "华信资本", "job", "投资经理");
        login("13800000001");
        DxzfDetailActivity owner = Screens.open(to(DxzfDetailActivity.class, id));
        owner.findViewById(R.id.tvProjIsOver).performClick();
        Screens.settle();
        // tvProjIsOver opens a dialog, and 确定 confirms it.
        clickInDialog(owner, "确定");
        Screens.settle();
        login("13800000000");
        TabMyDzActivity mine = Screens.open(to(TabMyDzActivity.class, null).putExtra("position", 1));
        Activity done = Screens.open(Screens.next(clickRow(mine, DxzfBuyListFragment.class, "321")));
        // After completion the bid row with 321 must open DxzfStateDoneActivity rather than the
        // ordinary state screen.
        assertTrue(Screens.texts(done), done instanceof DxzfStateDoneActivity && shows(done, "321"));
    }

    /**
     * The subscription sheet for placement 603 needs an image before commit, and once committed a
     * second attempt from the detail is refused.
     */
    @Test
    public void theSubscriptionSheetIsUploadedOnceAndThenRefused() throws Exception {
        login("13800000001");
        DetailActivity d = Screens.open(to(DetailActivity.class, "603"));
        d.findViewById(R.id.tvGetFile).performClick();
        DxzfUploadSheetActivity up = Screens.open(Screens.next(d));
        up.findViewById(R.id.tvCommit).performClick();
        // Committing before any image is uploaded only shows this toast.
        assertEquals("请上传意向认购书", toast());
        // A short byte stream is sent straight to uploadImage through uploadImage.cmd, bypassing
        // the picker.
        up.uploadImage("uploadImage.cmd", new java.io.ByteArrayInputStream(new byte[] {(byte) 0x89, 'P', 'N', 'G'}));
        assertTrue(Screens.waitFor(() -> "上传成功".equals(toast())));
        ((EditText) up.findViewById(R.id.atvUploadEmail)).setText("lisi@example.com");
        up.findViewById(R.id.tvCommit).performClick();
        Screens.settle();
        Screens.open(to(DetailActivity.class, "603")).findViewById(R.id.tvGetFile).performClick();
        // A new detail for 603 must refuse the sheet with this toast, because the first commit was
        // kept.
        assertTrue(Screens.waitFor(() -> "您已提交过认购意向书".equals(toast())));
    }

    /**
     * Publishing checks the required fields one after another; each missing one gives its own
     * toast until the placement posts and shows in my published list.
     */
    @Test
    public void publishingChecksTheFormAndPostsThePlacement() throws Exception {
        login("13800000001");
        DxzfPublishActivity p = Screens.open(DxzfPublishActivity.class);
        p.findViewById(R.id.rlPublishDxzf).performClick();
        assertEquals("请输入股票代码", toast());
        Screens.pickSuggestion(p.findViewById(R.id.tvauto_publish_code), "00010");
        ((EditText) p.findViewById(R.id.etTotalMoney)).setText("9");
        p.findViewById(R.id.rlPublishDxzf).performClick();
        assertEquals("请选择增发类型", toast());
        // Each selector row is clicked before its option: type then type 2, purpose then purpose
        // 1, major part then option 1.
        for (int id : new int[] {R.id.rlPublishType, R.id.btnDxzfType2, R.id.rlDxzfPurpose, R.id.tvDxzfPurpose1, R.id.rlIsMajorPart, R.id.btnDxzfIsMajorPart1})
            p.findViewById(id).performClick();
        ((EditText) p.findViewById(R.id.etMoneyMin)).setText("8.5");
        AutoCompleteTextView agency = (AutoCompleteTextView) p.findViewById(R.id.atvMainBusiness);
        agency.setText("华信");
        assertTrue(Screens.waitFor(() -> agency.getAdapter() != null && agency.getAdapter().getCount() > 0));
        // The suggestion's item click listener is called directly with position 0 and null views,
        // standing for picking the first underwriter offered.
        agency.getOnItemClickListener().onItemClick(null, null, 0, 0);
        p.findViewById(R.id.rlPublishDxzf).performClick();
        assertEquals("请选择项目进度", toast());

        p.findViewById(R.id.rlDxzfProgress).performClick();
        Intent toProgress = Screens.next(p);
        DxzfPublishProgressActivity progress = Screens.open(toProgress);
        progress.findViewById(R.id.rbDxzfProgress2).performClick();
        progress.findViewById(R.id.BtnDxzfProgress).performClick();
        // The progress screen refuses a commit until a time is chosen.
        assertEquals("请选择项目时间", toast());
        // The date is set by calling the picker callback directly instead of through a dialog.
        progress.onDateSet(null, 2026, 10, 3);
        progress.findViewById(R.id.BtnDxzfProgress).performClick();
        ShadowActivity sp = Shadows.shadowOf(progress);
        // The progress screen's result code and intent are handed back to the publish screen by
        // hand, because the two were opened as separate instances.
        Shadows.shadowOf(p).receiveResult(toProgress, sp.getResultCode(), sp.getResultIntent());
        p.findViewById(R.id.rlPublishDxzf).performClick();
        Screens.settle();
        TabMyDzActivity mine = Screens.open(TabMyDzActivity.class);
        Activity d = Screens.open(Screens.next(clickRow(mine, DxzfPublishedListFragment.class, "北方重工")));
        // The published 北方重工 row opens a screen that must show the 8.5 minimum price entered
        // above.
        assertTrue(Screens.texts(d), shows(d, "北方重工", "8.5"));
    }

    /**
     * Typing free text into the underwriter field must not clear the stock that was already
     * picked.
     */
    @Test
    public void typingAnUnderwriterKeepsThePickedStock() throws Exception {
        login("13800000001");
        DxzfPublishActivity p = Screens.open(DxzfPublishActivity.class);
        Screens.pickSuggestion(p.findViewById(R.id.tvauto_publish_code), "00010");
        ((EditText) p.findViewById(R.id.atvMainBusiness)).setText("某某证券");
        Screens.settle();
        assertTrue(Screens.texts(p), shows(p, "北方重工"));
    }

    /**
     * The financing form comes prefilled with the user's company, refuses an empty own-funds
     * amount, and then opens the published screen with its cost note.
     */
    @Test
    public void financingChecksTheAmountsAndPublishesTheRequirement() throws Exception {
        login("13800000000");
        DetailActivity d = Screens.open(to(DetailActivity.class, "601"));
        d.findViewById(R.id.llPart).performClick();
        d.findViewById(R.id.btnPartPeizi).performClick();
        Activity pz = Screens.open(Screens.next(d));
        // " | " appears because Screens.texts joins the labels and values that sit side by side.
        assertTrue(Screens.texts(pz), shows(pz, "公司名称 | 华信资本"));
        pz.findViewById(R.id.tvPeiziCommit).performClick();
        // Committing with no own funds only shows this toast.
        assertEquals("自有资金量不能为空", toast());
        ((EditText) pz.findViewById(R.id.etPossessionOwn)).setText("1");
        ((EditText) pz.findViewById(R.id.etPossessionNeed)).setText("2");
        pz.findViewById(R.id.tvPeiziCommit).performClick();
        Activity done = Screens.open(Screens.next(pz));
        // The published screen must show the financing cost note.
        assertTrue(Screens.texts(done), done instanceof DxzfPeiziPublishedActivity && shows(done, "当前配资年化成本约8%-12%"));
    }

    /**
     * The dxzf_priority service list for placement 601 must have rows, and a row's detail link
     * must open the service detail with the agency name.
     */
    @Test
    public void aServiceOfferIsListedForThePlacementAndShowsItsDetail() throws Exception {
        login("13800000000");
        Activity jc = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DxzfListJCActivity.class)
                .putExtra("dxzf_agency_type", "dxzf_priority").putExtra("dxzfId", "601"));
        RecyclerView rv = (RecyclerView) jc.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> rv.getChildCount() > 0));
        rv.getChildAt(0).findViewById(R.id.tvItemJCDetail).performClick();
        Activity detail = Screens.open(Screens.next(jc));
        assertTrue(Screens.texts(detail), shows(detail, "服务详情 | 机构名称 | 李四"));
    }

    /**
     * The agency the user taps must stay chosen after the next page loads, even though the caller
     * preselected another agency by checkedId.
     */
    @Test
    public void theAgencyTappedStaysChosenWhenTheNextPageLoads() throws Exception {
        login("13800000000");
        int size = com.jalbetia.finance.util.UtilVars.pageSize;
        // A page size of 1 makes each page hold one agency, so the second page needs a drag; the
        // finally block restores the size even if an assertion fails.
        com.jalbetia.finance.util.UtilVars.pageSize = 1;
        try {
            // the caller's choice (李四, 3902, the oldest) comes on the second page; the user taps the first row
            Activity jc = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DxzfListJCActivity.class)
                    .putExtra("dxzf_agency_type", "dxzf_channel").putExtra("dxzfId", "601").putExtra("checkedId", "3902"));
            RecyclerView rv = (RecyclerView) jc.findViewById(R.id.recycler_view);
            // Only the first page of one row is shown before the drag.
            assertTrue(Screens.waitFor(() -> rv.getChildCount() == 1));
            String tapped = ((TextView) rv.getChildAt(0).findViewById(R.id.tvItemJCName)).getText().toString();
            rv.getChildAt(0).performClick();
            // then drags the list up, which loads the next page
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 50, 100, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 50, 100, 0));
            // Two items in the adapter mean the second page, holding the preselected 3902, has
            // loaded.
            assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 2));
            jc.findViewById(R.id.btn_confirm).performClick();
            Object chosen = Shadows.shadowOf(jc).getResultIntent().getSerializableExtra("data");
            // The returned "data" must be the tapped agency and not 李四, the one preselected by
            // checkedId.
            assertTrue(tapped, !tapped.equals("李四") && tapped.equals(((com.jalbetia.finance.model.DxzfListJCItem) chosen).name));
        } finally {
            com.jalbetia.finance.util.UtilVars.pageSize = size;
        }
    }

    /**
     * A roadshow for placement 602 is posted, then a second user signs up: a missing head count is
     * refused, and a count of 2 succeeds.
     */
    @Test
    public void roadshowSignUpChecksTheCountAndSignsUp() throws Exception {
        login("13800000000");
        // Posted as 13800000000 so that 13800000001 signs up for a roadshow it did not publish.
        post("roadshowPublish.cmd", "dxzfId", "602", "listcoCode", "300102", "type", "1", "city", "杭州",
                "date", "2031-03-01 09:00:00", "limitDate", "2031-02-27 18:00:00");
        login("13800000001");
        DetailActivity d = Screens.open(to(DetailActivity.class, "602"));
        d.findViewById(R.id.tvLuyan).performClick();
        FragmentActivity signUp = Screens.open(Screens.next(d));
        click(signUp.getWindow().getDecorView(), "报名");
        Screens.settle();
        // The returned decor view lets the count field in the same dialog be filled afterwards.
        View dialog = clickInDialog(signUp, "确定");
        // Confirming with no head count only shows this toast.
        assertEquals("请输入参加人数", toast());
        ((EditText) dialog.findViewById(R.id.etNumber)).setText("2");
        clickInDialog(signUp, "确定");
        // The success toast may come after the reply arrives, hence the wait.
        assertTrue(Screens.waitFor(() -> "报名成功".equals(toast())));
    }

    /**
     * Opened with dxzfPeiziType 2, the financing-need screen refuses a commit without a stock and
     * sends stock entry to the single search screen.
     */
    @Test
    public void needPeiziFromTheHomeListTakesItsStockAndChecksTheFormOnCommit() throws Exception {
        Screens.login();
        // as the home list opens it for a user with an authenticated card (HomeListAdapter)
        Activity a = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DxzfNeedPeiziActivity.class).putExtra("dxzfPeiziType", 2));
        a.findViewById(R.id.rl_peizi_commit).performClick();
        assertEquals("请输入股票代码或简拼", toast());
        a.findViewById(R.id.et_enter_listco).performClick();
        // Tapping the stock field must start DxzfSingleDesSearchActivity rather than allow typing
        // in place.
        assertEquals(DxzfSingleDesSearchActivity.class.getName(), Screens.next(a).getComponent().getClassName());
    }

    /**
     * After updateData gets a null first list, the news title must still bind at position 1.
     */
    @Test
    public void placementsUpdatedWithoutACurrentListStillShowTheFirstNews() {
        ArrayList<DxzfListItem> two = new ArrayList<>(Arrays.asList(new DxzfListItem(), new DxzfListItem()));
        NewsListItem news = new NewsListItem();
        news.title = "首条新闻";
        ArrayList<NewsListItem> newsList = new ArrayList<>(Arrays.asList(news));
        // The adapter starts with the same two-item list as its first and second lists, plus one
        // news item.
        DxzfListAdapter adapter = new DxzfListAdapter(RuntimeEnvironment.getApplication(), two, two, newsList, new ArrayList<>(), new ArrayList<>());
        // The update passes null for the first list and a one-item copy for the second, keeping
        // the same news list.
        adapter.updateData(null, new ArrayList<>(two.subList(0, 1)), newsList, new ArrayList<>(), new ArrayList<>());
        DxzfListAdapter.ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(1));
        // A holder of position 1's own view type is created and bound, so the assertion checks
        // what that position shows.
        adapter.onBindViewHolder(h, 1);
        assertEquals("首条新闻", ((TextView) h.itemView.findViewById(R.id.tvNewsTitle)).getText().toString());
    }
}
