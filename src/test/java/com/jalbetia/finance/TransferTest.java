/*
 * Robolectric tests of share transfers in which two accounts take turns, switched with as(): one
 * publishes, and the other follows, bids and changes the bid before the first closes the deal. The
 * helpers drive the screens as a user would. publish fills the publish form and checks each
 * validation toast on the way. tapRow and rows bind RecyclerView rows through the adapter to read
 * them or tap them. myList finds the list of a tab in the my-transfers pager by the type its
 * fragment carries. Later steps depend on what earlier steps published, so the order of steps in
 * each test matters.
 */
package com.jalbetia.finance;

import static com.jalbetia.finance.FundServiceTest.as;
import static com.jalbetia.finance.BigDealTest.dialog;
import static com.jalbetia.finance.FundServiceTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.TabMyTransferActivity;
import com.jalbetia.finance.activity.transfer.TransferBuyOrModifyActivity;
import com.jalbetia.finance.activity.transfer.TransferDetailSellerActivity;
import com.jalbetia.finance.activity.transfer.TransferListActivity;
import com.jalbetia.finance.activity.transfer.TransferPublishActivity;
import com.jalbetia.finance.activity.transfer.TransferPublishOneKeySellActivity;
import com.jalbetia.finance.activity.transfer.TransferPublishSecOrModifyActivity;
import com.jalbetia.finance.activity.transfer.TransferStateActivity;
import com.jalbetia.finance.activity.transfer.TransferStateDoneActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.TransferBuyListFragment;
import com.jalbetia.finance.fragment.TransferPublishedListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Share transfers: publish, list, the seller's detail, follow, bid and its change, the deal, one-key sell, modify and republish. */
@RunWith(AppRunner.class)
public class TransferTest {

    /** Binds the rows of the list the way it does and taps the first that shows `text`; returns what it starts. */
    static Intent tapRow(Activity a, RecyclerView rv, String text) {
        RecyclerView.Adapter ad = rv.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) {
            // A row already laid out is used as it is. A position off screen has no holder, so one
            // is created and bound through the adapter, which lets rows beyond the visible area be
            // matched too.
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h == null) {
                h = ad.createViewHolder(rv, ad.getItemViewType(i));
                ad.bindViewHolder(h, i);
            }
            StringBuilder sb = new StringBuilder();
            Screens.collect(h.itemView, sb);
            // The first row whose collected text contains `text` wins, so the search text must be
            // specific enough to pick the intended transfer.
            if (sb.toString().contains(text)) {
                h.itemView.performClick();
                // The Intent that the tap started is returned without being opened; callers pass
                // it to Screens.open.
                return Screens.next(a);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The list of the tab `page` (its type `type`, a bid or a publish list) of my transfers, turned to as the user swipes. */
    static RecyclerView myList(TabMyTransferActivity my, int page, Enum<?> type) {
        ((android.support.v4.view.ViewPager) my.findViewById(R.id.viewpager)).setCurrentItem(page);
        // settle gives the pager time to create the fragment of the page before the fragment
        // manager is searched.
        Screens.settle();
        // Fragments are matched by the enum in their mTitleType argument, compared by identity,
        // which is sound because enum constants are singletons. A page not yet created is not
        // found and ends in the error below.
        for (Fragment f : my.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getSerializable("mTitleType") == type)
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        throw new AssertionError("no list " + type);
    }

    /** The texts of all rows of the list, each bound the way the list binds it. */
    static String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        RecyclerView.Adapter ad = rv.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) {
            // Unlike tapRow, every row gets a fresh holder, visible or not, so the text covers the
            // whole adapter no matter what is on screen. All rows run together into one string.
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            Screens.collect(h.itemView, sb);
        }
        return sb.toString();
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Publishes a transfer of the code through the publish form (with its checks on the way). */
    static void publish(String code, String price, String amount) throws Exception {
        // System settings are requested and awaited, and the form is opened only once the
        // configuration is present.
        RoadShowApp.requestSystemSettings();
        Screens.waitFor(() -> RoadShowApp.getInstance().getConfiguration() != null);
        TransferPublishActivity p = Screens.open(TransferPublishActivity.class);
        // Each early tap of publish checks the toast for the next missing field: first the code,
        // then the validity date, then the type.
        p.findViewById(R.id.tv_publish).performClick();
        assertEquals("请输入股票代码", toast());
        AutoCompleteTextView tv = (AutoCompleteTextView) p.findViewById(R.id.tvauto_publish_code);
        tv.setText(code);
        // Typing the code fills the suggestions. Exactly one match is awaited, then position 0 is
        // picked through the listener, as a tap on it would do.
        assertTrue(Screens.waitFor(() -> tv.getAdapter() != null && tv.getAdapter().getCount() == 1));
        tv.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((EditText) p.findViewById(R.id.et_publishBuyPrice)).setText(price);
        ((EditText) p.findViewById(R.id.et_publishBuyAmount)).setText(amount);
        p.findViewById(R.id.tv_publish).performClick();
        assertEquals("请选择有效期", toast());
        p.findViewById(R.id.rl_publish_availTime).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 0 is the first month of the year.
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the chosen date reach the form before publish is tapped again.
        Screens.settle();
        p.findViewById(R.id.tv_publish).performClick();
        assertEquals("请选择转让类别", toast());
        p.findViewById(R.id.rlPublishType).performClick();
        // The bottom sheet is searched for the view whose text matches that type label exactly.
        find((ViewGroup) p.findViewById(R.id.bottom_sheet), "老股转让").performClick();
        assertEquals("老股转让", ((TextView) p.findViewById(R.id.tvPublishType)).getText().toString());
        p.findViewById(R.id.tv_publish).performClick();
        dialog(p, false);
    }

    static View find(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            // Depth-first search for the first TextView whose text equals `text` exactly;
            // contentEquals compares against the CharSequence, so spans do not matter.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            // A nested match is searched twice, once to test and once to return it. Null means no
            // view anywhere below holds the text.
            if (v instanceof ViewGroup && find((ViewGroup) v, text) != null) return find((ViewGroup) v, text);
        }
        return null;
    }

    @Test
    public void aPublishedTransferIsFollowedBidChangedDealtAndSoldOnAtOneKey() throws Exception {
        as("13800000001");
        Screens.open(MainTabActivity.class);
        publish("600101", "15.8", "321");

        as("13800000000");
        TransferListActivity list = Screens.open(TransferListActivity.class);
        // The row is found by its amount, 321, which ties it to the transfer just published.
        TransferDetailSellerActivity d = Screens.open(tapRow(list, (RecyclerView) list.findViewById(R.id.root_recycler_view), "321"));
        TextSwitcher followers = (TextSwitcher) d.findViewById(R.id.tsFollowerAmount);
        // The count starts at 0 and must rise to 1 after the follow tap. The TextSwitcher swaps
        // its child views, so the current view is fetched again on each poll.
        assertEquals("0人", ((TextView) followers.getCurrentView()).getText().toString());
        d.findViewById(R.id.ivFollow).performClick();
        assertTrue(Screens.waitFor(() -> "1人".contentEquals(((TextView) followers.getCurrentView()).getText())));

        d.findViewById(R.id.rl_transferDetailBuy).performClick();
        TransferBuyOrModifyActivity buy = Screens.open(Screens.next(d));
        // Committing the empty buy form must stop at the price check first.
        buy.findViewById(R.id.btn_transferBuyCommit).performClick();
        assertEquals("请填写购买价格", toast());
        ((EditText) buy.findViewById(R.id.et_transferBuyPrice)).setText("15.5");
        ((EditText) buy.findViewById(R.id.et_transferBuyAmount)).setText("30");
        buy.findViewById(R.id.btn_transferBuyCommit).performClick();
        dialog(buy, false);

        // my purchases: the bid's state, then a change of it
        TabMyTransferActivity my = Screens.open(TabMyTransferActivity.class);
        // Tab 1 of the buyer's transfers holds the bids; the row is picked by the stock name shown
        // for the code published above.
        TransferStateActivity state = Screens.open(tapRow(my, myList(my, 1, TransferBuyListFragment.BuyerTitleType.buy), "华东电子"));
        state.findViewById(R.id.btn_transferStateBuyChange).performClick();
        TransferBuyOrModifyActivity change = Screens.open(Screens.next(state));
        EditText amount = (EditText) change.findViewById(R.id.et_transferBuyAmount);
        // The change form is prefilled with the bid's amount as a decimal, so 30 reads 30.0.
        assertEquals("30.0", amount.getText().toString());
        amount.setText("40");
        change.findViewById(R.id.btn_transferBuyCommit).performClick();
        dialog(change, false);

        // the seller marks it done; the buyer's bid is dealt
        as("13800000001");
        TransferDetailSellerActivity own = Screens.open(tapRow(list, (RecyclerView) list.findViewById(R.id.root_recycler_view), "321"));
        own.findViewById(R.id.tv_detail_remark_done).performClick();
        dialog(own, true);
        // each tab holds its own rows: one on sale or bidding shows its asking price, a done one its deal price
        TabMyTransferActivity sold = Screens.open(TabMyTransferActivity.class);
        // This tap moves the screen to the seller's side, whose tabs carry SellerTitleType
        // arguments.
        sold.findViewById(R.id.tv_mine_right).performClick();
        // The rows are checked per tab: rows on sale must not show a deal price, and done rows
        // must show a deal price and no selling price.
        assertFalse(rows(myList(sold, 0, TransferPublishedListFragment.SellerTitleType.publish)).contains("成交价格"));
        String closed = rows(myList(sold, 1, TransferPublishedListFragment.SellerTitleType.done));
        assertTrue(closed, closed.contains("成交价格") && !closed.contains("卖出价格"));
        as("13800000000");
        my = Screens.open(TabMyTransferActivity.class);
        // On the buyer's side the bid tab shows no deal price and the done tab no buying price.
        assertFalse(rows(myList(my, 1, TransferBuyListFragment.BuyerTitleType.buy)).contains("成交价格"));
        assertFalse(rows(myList(my, 2, TransferBuyListFragment.BuyerTitleType.done)).contains("购买价格"));
        TransferStateDoneActivity done = Screens.open(tapRow(my, myList(my, 2, TransferBuyListFragment.BuyerTitleType.done), "华东电子"));
        String shown = Screens.texts(done);
        // The deal must show 40, the changed amount, not the first bid of 30.
        assertTrue(shown, shown.contains("40"));

        done.findViewById(R.id.btnOneKeySell).performClick();
        TransferPublishOneKeySellActivity sell = Screens.open(Screens.next(done));
        // One-key sell opens a publish form prefilled with the code that was bought.
        assertEquals("600101", ((TextView) sell.findViewById(R.id.tvauto_publish_code)).getText().toString());
    }

    @Test
    public void theOwnerModifiesCancelsAndPublishesAgain() throws Exception {
        as("13800000001");
        Screens.open(MainTabActivity.class);
        publish("300102", "9.1", "654");
        TransferListActivity list = Screens.open(TransferListActivity.class);
        TransferDetailSellerActivity own = Screens.open(tapRow(list, (RecyclerView) list.findViewById(R.id.root_recycler_view), "654"));
        own.findViewById(R.id.tv_detail_online_modify).performClick();
        TransferPublishSecOrModifyActivity modify = Screens.open(Screens.next(own));
        ((EditText) modify.findViewById(R.id.et_publishBuyAmount)).setText("655");
        modify.findViewById(R.id.tv_publish).performClick();
        dialog(modify, true);

        // The detail is reopened with the same id, so it loads again and shows the modified
        // amount.
        own = Screens.open(intent(TransferDetailSellerActivity.class).putExtra("id", own.getIntent().getStringExtra("id")));
        assertTrue(Screens.texts(own).contains("655"));
        own.findViewById(R.id.tv_detail_apply_offline).performClick();
        dialog(own, true);
        // Once going offline is confirmed, this label must change to the cancelled text; the poll
        // waits for that change.
        TextView state = (TextView) own.findViewById(R.id.tv_detail_cannot_click);
        assertTrue(Screens.waitFor(() -> "已取消".contentEquals(state.getText())));

        // published again (the detail offers it after a failed audit, which the stand-in never gives)
        TransferPublishSecOrModifyActivity again = Screens.open(intent(TransferPublishSecOrModifyActivity.class)
                .putExtra("data_intent", modify.getIntent().getSerializableExtra("data_intent"))
                .putExtra("type", TransferPublishSecOrModifyActivity.EnumPublishType.publish_again));
        again.findViewById(R.id.tv_publish).performClick();
        dialog(again, true);
        own = Screens.open(intent(TransferDetailSellerActivity.class).putExtra("id", own.getIntent().getStringExtra("id")));
        // After republishing, the detail shows its online section again.
        assertEquals(View.VISIBLE, own.findViewById(R.id.ll_detail_online).getVisibility());
    }
}
