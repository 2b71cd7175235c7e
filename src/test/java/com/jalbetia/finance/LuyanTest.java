/*
 * Robolectric tests of the roadshow screens: publishing one with dates, a city and a place from
 * the map search, signing up from the home list, withdrawing, editing or cancelling from the list
 * rows' swipe menus, and approving a sign-up from the publisher's check list. Screens started for
 * a result are driven in full and their result is handed back to the starter through returnTo.
 * Tests log in as different seed users, because what a row offers depends on who published the
 * roadshow, and one test binds HomeLuyanSignupAdapter rows directly to check that a reused row is
 * reset for each entry.
 */
package com.jalbetia.finance;

import static com.jalbetia.finance.MicroFinanceTest.click;
import static com.jalbetia.finance.MicroFinanceTest.dialog;
import static com.jalbetia.finance.MicroFinanceTest.dialogButton;
import static com.jalbetia.finance.MicroFinanceTest.find;
import static com.jalbetia.finance.MicroFinanceTest.homeIcon;
import static com.jalbetia.finance.MicroFinanceTest.row;
import static com.jalbetia.finance.MicroFinanceTest.seek;
import static com.jalbetia.finance.MicroFinanceTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbetia.finance.activity.luyan.LuyanCheckDetailActivity;
import com.jalbetia.finance.activity.luyan.LuyanCheckListActivity;
import com.jalbetia.finance.activity.luyan.LuyanListActivity;
import com.jalbetia.finance.activity.luyan.LuyanPOISearchActivity;
import com.jalbetia.finance.activity.luyan.LuyanPublishActivity;
import com.jalbetia.finance.activity.luyan.LuyanSelectCityActivity;
import com.jalbetia.finance.fragment.luyan.LuyanSignListFragment;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Roadshows: publishing with a city and a map place, signing up, my lists with their swipe menus, reviewing. */
@RunWith(AppRunner.class)
public class LuyanTest {

    static void pickDate(Activity a, int id, int year, int month, int day) {
        click(a.findViewById(id));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month is zero-based as in DatePickerDialog, so 0 is January; the positive button then
        // hands the date to the field.
        d.updateDate(year, month, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Delivers what the screen `opened` (started by `from`) returned to `from`. */
    static void returnTo(Activity from, Intent started, Activity opened) {
        // Takes the result code and Intent the opened screen set and delivers them to the starting
        // screen's onActivityResult for the request of the started Intent.
        Shadows.shadowOf(from).receiveResult(started, Shadows.shadowOf(opened).getResultCode(), Shadows.shadowOf(opened).getResultIntent());
    }

    /** Opens the row's right swipe menu and taps its item. */
    static void swipeMenu(View row, int item) {
        ((SwipeMenuLayout) row).smoothOpenRightMenu();
        Screens.settle();
        row.computeScroll(); // the scroll a frame would draw
        // The menu's buttons sit in the swipe_right container, counted from 0.
        click(((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(item));
    }

    @Test
    public void signUpFromTheHomeListThenWithdrawItFromMySignUps() throws Exception {
        Screens.login();
        Activity home = Screens.open(homeIcon(7));
        // A roadshow the logged-in user published refuses the sign-up with a toast.
        click(row(seek(home, "康源医药")).findViewById(R.id.tvSignUp));
        assertEquals("您发布的路演不能报名哦~", toast());
        click(row(seek(home, "2030年定增投资峰会")).findViewById(R.id.tvSignUp));
        ((TextView) dialog((FragmentActivity) home).findViewById(R.id.etNumber)).setText("2");
        // The sign-up dialog submits the number typed into it when its positive button is tapped.
        dialogButton((FragmentActivity) home, true);
        assertEquals("报名成功", toast());

        // The extra position 1 opens the list screen on the page holding the user's sign-ups.
        LuyanListActivity mine = Screens.open(new Intent(home, LuyanListActivity.class).putExtra("position", 1));
        swipeMenu(row(seek(mine, "2030年定增投资峰会")), 0);
        dialogButton(mine, true);
        assertEquals("取消成功", toast());
        // Searching only the LuyanSignListFragment's view keeps rows on other pages from matching.
        View signUps = mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LuyanSignListFragment).findFirst().get().getView();
        // An approved sign-up can be confirmed from its row, after which the row shows the
        // confirmed state.
        click(row(seek(signUps, "华东电子")).findViewById(R.id.ivSignUp)); // an approved sign-up confirms it attends
        assertEquals("确定成功", toast());
        assertNotNull(seek(signUps, "确定参加"));
    }

    @Test
    public void aSignUpEditedByItsPublisherShowsModified() throws Exception {
        Screens.login("13800000001");
        LuyanListActivity published = Screens.open(LuyanListActivity.class);
        swipeMenu(row(seek(published, "华东电子")), 0);
        LuyanPublishActivity edit = Screens.open(Screens.next(published));
        click(edit.findViewById(R.id.tvLuyanPublish));
        dialogButton(edit, true);
        // Confirming the edit finishes the publish screen.
        assertTrue(edit.isFinishing());

        // Back as the user who signed up, the edited roadshow's row in the sign-ups shows a
        // visible modified mark.
        Screens.login();
        LuyanListActivity mine = Screens.open(new Intent(published, LuyanListActivity.class).putExtra("position", 1));
        TextView status = (TextView) row(seek(mine, "华东电子")).findViewById(R.id.tvModifyStatus);
        assertTrue(status.isShown());
        assertEquals("已修改", status.getText().toString());
    }

    @Test
    public void aReusedHomeSignUpRowShowsOnlyItsOwnEntry() throws Exception {
        Activity a = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        java.util.ArrayList<com.jalbetia.finance.model.luyan.HomeLuyanItem> items = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) items.add(new com.jalbetia.finance.model.luyan.HomeLuyanItem());
        items.get(1).isExpired = 1;
        items.get(2).historyRoadshow = true;
        com.jalbetia.finance.adapter.HomeLuyanSignupAdapter adapter = new com.jalbetia.finance.adapter.HomeLuyanSignupAdapter(a, items, null);
        int[] opened = {-1};
        adapter.setOnItemClickListener(new com.jalbetia.finance.base.InterfaceOnItemClickListener() {
            @Override public void onItemClick(View v, int position) { opened[0] = position; }
            @Override public void onItemLongClick(View v, int position) { }
        });
        // The holder is created once and bound three times, the way a RecyclerView reuses a row.
        com.jalbetia.finance.adapter.HomeLuyanSignupAdapter.ViewHolder row = adapter.createItemViewHolder(new android.widget.FrameLayout(a), 2);
        adapter.bindItemView(row, 0); // signed up: baomingAvaliable 0
        adapter.bindItemView(row, 1); // the same row reused for an expired entry
        // After the row held a signed-up entry, binding the expired entry must show the sign-up
        // button again and hide the signed-up layout.
        assertTrue(row.itemView.findViewById(R.id.tvSignUp).getVisibility() == View.VISIBLE
                && row.itemView.findViewById(R.id.llHasSignedUp).getVisibility() != View.VISIBLE);
        adapter.bindItemView(row, 2); // and for a past one
        row.itemView.performClick();
        // A past roadshow's row ignores clicks, so the listener never runs and opened stays -1.
        assertEquals(-1, opened[0]);
    }

    @Test
    public void publisherApprovesASignUpFromItsCheckList() throws Exception {
        Screens.login();
        LuyanListActivity mine = Screens.open(LuyanListActivity.class);
        click(row(seek(mine, "康源医药")).findViewById(R.id.tvCheck));
        LuyanCheckListActivity checks = Screens.open(Screens.next(mine));
        click(row(seek(checks, "李四")));
        LuyanCheckDetailActivity detail = Screens.open(Screens.next(checks));
        click(detail.findViewById(R.id.tvApproval));
        dialogButton(detail, true);
        assertEquals("审核成功", toast());
        // After approval the approved marker shows on the same detail screen.
        assertTrue(detail.findViewById(R.id.tvApproveled).isShown());
    }

    @Test
    public void checkListWithoutSignUpsShowsItsEmptyText() throws Exception {
        Screens.login("13800000001");
        LuyanListActivity mine = Screens.open(LuyanListActivity.class);
        click(row(seek(mine, "2030年定增投资峰会")).findViewById(R.id.tvCheck));
        LuyanCheckListActivity checks = Screens.open(Screens.next(mine));
        TextView empty = (TextView) checks.findViewById(R.id.tvNoData);
        // A roadshow with no sign-ups shows the empty text on its check list.
        assertTrue(empty.isShown());
        assertEquals("还没有人预约该会议哦~", empty.getText().toString());
    }

    @Test
    public void publishedRoadshowTakesItsCityAndMapPlace() throws Exception {
        Screens.login();
        LuyanPublishActivity publish = Screens.open(LuyanPublishActivity.class);
        click(publish.findViewById(R.id.tvLuyanPublish));
        assertEquals("请输入并选择公司代码", toast());

        Screens.pickSuggestion(publish.findViewById(R.id.tvSearchCode), "6001");
        pickDate(publish, R.id.fivDate, 2031, 0, 10);
        // The second date lies five days before the first.
        pickDate(publish, R.id.fivLastDate, 2031, 0, 5);

        click(publish.findViewById(R.id.fivCity));
        Intent started = Screens.next(publish);
        LuyanSelectCityActivity cities = Screens.open(started);
        // Clicking a city sets the chooser's result; returnTo then delivers it to the publish
        // screen.
        click(find(cities, "深圳"));
        returnTo(publish, started, cities);

        click(publish.findViewById(R.id.fivAddress));
        started = Screens.next(publish);
        LuyanPOISearchActivity map = Screens.open(started);
        ((TextView) map.findViewById(R.id.etRoadshowAddress)).setText("会展中心");
        // Settling lets the map search answer the typed keyword before its first result is
        // clicked.
        Screens.settle();
        ListView list = (ListView) map.findViewById(R.id.lvSearch);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        returnTo(publish, started, map);


        click(publish.findViewById(R.id.tvLuyanPublish));
        dialogButton(publish, true);
        assertTrue(publish.isFinishing());

        LuyanListActivity mine = Screens.open(LuyanListActivity.class);
        // The row is found by city and place joined, showing that both returned picks were kept on
        // publishing.
        swipeMenu(row(seek(mine, "深圳会展中心")), 0);
        LuyanPublishActivity edit = Screens.open(Screens.next(mine));
        assertNotNull(find(edit, "修改项目"));
        // Menu item 0 opens the edit screen, titled for modifying and filled with the place picked
        // earlier.
        assertNotNull(find(edit, "会展中心"));
        // Menu item 1 cancels the roadshow once the dialog is confirmed.
        swipeMenu(row(seek(mine, "深圳会展中心")), 1);
        dialogButton(mine, true);
        assertEquals("取消成功", toast());
    }
}
