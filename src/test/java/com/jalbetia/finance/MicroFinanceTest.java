/*
 * Drives the micro-finance screens under Robolectric, from the home icon through the order form,
 * the contract terms, contract filling, agency authentication, the order list and an order's
 * detail. The static helpers at the top find views by their text, reach app dialogs, list dialogs
 * and list rows, and read toasts. Each test logs in through Screens, opens a screen, and clicks
 * with click so the UI settles. It then takes the next started intent with Screens.next and opens
 * the following screen from it. MsgTest also calls seek, row and click, so changes to them affect
 * both test classes.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbetia.finance.activity.microfinance.AuthingActivity;
import com.jalbetia.finance.activity.microfinance.ContractTemplateActivity;
import com.jalbetia.finance.activity.microfinance.FillContractActivity;
import com.jalbetia.finance.activity.microfinance.MicroFOrderDetailActivity;
import com.jalbetia.finance.activity.microfinance.MicroFinanceActivity;
import com.jalbetia.finance.activity.microfinance.OrderListActivity;
import com.jalbetia.finance.activity.microfinance.SetContractActivity;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Micro finance: the home's form, authentication, contract terms, orders, signing and cancelling. */
@RunWith(AppRunner.class)
public class MicroFinanceTest {

    /** The first visible view whose text contains s, searched depth-first from root. */
    static View find(View root, String s) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so text on a hidden
        // page or panel never matches; the method returns null when nothing matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Matching is by substring, so a short label also hits any longer text that contains it;
        // the first match in child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), s);
                if (v != null) return v;
            }
        return null;
    }

    static View find(Activity a, String s) {
        // The search starts at the decor view, so it covers the whole window and not only the
        // content view.
        return find(a.getWindow().getDecorView(), s);
    }

    /** Waits for a view whose text contains s, scrolling the screen's lists to each row in turn. */
    static View seek(Activity a, String s) {
        return seek(a.getWindow().getDecorView(), s);
    }

    static View seek(View root, String s) {
        // The lists are scrolled only if the plain search fails within the first wait; find runs
        // again afterwards because the lambda only reports whether a view exists.
        if (Screens.waitFor(() -> find(root, s) != null, Duration.ofMillis(100), 3000)) return find(root, s);
        List<View> lists = new ArrayList<>();
        // The lists are gathered once before any scrolling, so a list that becomes shown during
        // the scrolling is not searched.
        collectLists(root, lists);
        for (View l : lists) {
            // The cast holds because collectLists adds only RecyclerView instances.
            RecyclerView rv = (RecyclerView) l;
            // The adapter check is part of the loop condition, so a list without an adapter is
            // passed over; the item count is read again on each round.
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                // Rows that are off screen have no views for find to reach, so each position is
                // scrolled into place in turn and given a shorter wait than the first search.
                rv.scrollToPosition(i);
                if (Screens.waitFor(() -> find(root, s) != null, Duration.ofMillis(100), 300)) return find(root, s);
            }
        }
        // Reaching this line means every shown list was scrolled through without a match.
        throw new AssertionError("no '" + s + "' in " + root);
    }

    static void collectLists(View v, List<View> out) {
        // isShown requires the view and all its ancestors to be visible, so a list on a hidden
        // page is left out.
        if (v instanceof RecyclerView && v.isShown()) out.add(v);
        // The method also descends into a RecyclerView's own children, so a nested list is
        // collected as well.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectLists(((ViewGroup) v).getChildAt(i), out);
    }

    /** The view of the latest app dialog with buttons. */
    static View dialog(FragmentActivity a) {
        View d = null;
        // Fragments are walked in the manager's order and each later match replaces d, so the last
        // matching fragment in that list is returned.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MyDialogFragment && f.getView() != null && f.getView().findViewById(R.id.tv_dialog_positive) != null) d = f.getView();
        // The test fails here instead of getting null, so callers can use the returned view
        // directly.
        assertNotNull("no dialog on " + a.getClass().getSimpleName(), d);
        return d;
    }

    /** Clicks the positive or negative button of the latest app dialog. */
    static void dialogButton(FragmentActivity a, boolean positive) {
        click(dialog(a).findViewById(positive ? R.id.tv_dialog_positive : R.id.tv_dialog_negative));
    }

    /** Picks row `which` of the latest single-choice list dialog. */
    static void choose(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Both the support and the framework AlertDialog are handled; any other kind of latest
        // dialog throws ClassCastException.
        ListView l = d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getListView()
                : ((android.app.AlertDialog) d).getListView();
        // getChildAt(which) picks a laid-out child by index, so `which` must be a row that is
        // already on screen; it is passed as the position and as the id too.
        l.performItemClick(l.getChildAt(which), which, which);
        // The dialog's effect on the form has to be in place before the test reads or clicks
        // anything else.
        Screens.settle();
    }

    /** What the home's service icon of that type opens (HomePresenter hands its clicks to IntentUtil). */
    static Intent homeIcon(int iconType) {
        // A plain FragmentActivity serves as the context, as the third argument and as the owner
        // of the fragment manager, so the intent comes from IntentUtil and the login state alone.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntentUtil.openHomeFunction(home, iconType, home, home.getSupportFragmentManager());
        // The started intent depends on the account: the default login gets MicroFinanceActivity,
        // while the account in the authentication test first gets AuthingActivity.
        return Screens.next(home);
    }

    /** The text of the latest toast (the app shows its own toast view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A null result means there is no toast; a toast without a view falls back to the shadow's
        // text, and any other toast is read from R.id.tv_toast in the app's layout.
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    static void click(View v) {
        // Each click is followed by settling, so the work the handler posts has run before the
        // test checks anything.
        v.performClick();
        Screens.settle();
    }

    @Test
    public void homeIconOpensTheFormWhoseSecondaryMarketOrderGetsItsContractTerms() throws Exception {
        Screens.login();
        MicroFinanceActivity form = Screens.open(homeIcon(10));

        click(form.findViewById(R.id.fivType));
        // The test picks row 1, the same type row that orderWithTerms picks.
        choose(1);
        ((FormItemView) form.findViewById(R.id.fivFundOwn)).setText("0.5");
        // The form derives the needed fund from the own funds: 0.5 typed in gives 1.0 shown.
        assertEquals("1.0", ((FormItemView) form.findViewById(R.id.fivFundNeed)).getText());
        click(form.findViewById(R.id.tvCommit));
        // Committing this order type starts SetContractActivity with the order's id as an extra,
        // instead of the confirm dialog used in the placement test.
        Intent next = Screens.next(form);
        assertEquals(SetContractActivity.class.getName(), next.getComponent().getClassName());
        // the order is placed before its terms are set: its detail offers only cancel and modify
        MicroFOrderDetailActivity awaiting = Screens.open(new Intent(form, MicroFOrderDetailActivity.class).putExtra("id", next.getStringExtra("id")));
        assertNotNull(find(awaiting, "待生成合同"));
        assertTrue(awaiting.findViewById(R.id.tvModify).isShown());
        // A null result means the accept text is absent or hidden.
        assertNull(find(awaiting, "接受合同"));

        SetContractActivity terms = Screens.open(next);
        // field climbs from the label text to its FormItemView row, so the click goes to the row.
        click(field(terms, "融资期限"));
        // Row 2 of the period picker is what the detail later shows as 12个月.
        choose(2);
        click(field(terms, "年化利率"));
        choose(1);
        click(terms.findViewById(R.id.tvCommit));
        // Saving the terms starts the order's detail, which the test opens straight away.
        MicroFOrderDetailActivity detail = Screens.open(Screens.next(terms));
        assertNotNull(find(detail, "12个月"));

        click(detail.findViewById(R.id.tvAcceptContract));
        FillContractActivity fill = Screens.open(Screens.next(detail));
        // Fragment 0 holds the natural-person fields; the organisation test moves the pager to
        // item 1 and uses fragment 1.
        View natural = fill.getSupportFragmentManager().getFragments().get(0).getView();
        set(natural, R.id.fivNaturalName, "张三", R.id.fivCertiNumber, "11010519491231002X", R.id.fivAccountName, "张三",
                R.id.fivAccountNumber, "6222020200112233", R.id.fivBankName, "工商银行", R.id.fivReceiverName, "张三",
                R.id.fivReceiverNumber, "13800000000", R.id.fivDetailAddress, "浦东新区世纪大道100号");
        click(natural.findViewById(R.id.fivReceiverLocation));
        // The picker's result is delivered by hand with province and city extras; receiveResult is
        // given the intent that started the picker, so Screens.next must be read before anything
        // else starts.
        Shadows.shadowOf(fill).receiveResult(Screens.next(fill), Activity.RESULT_OK, new Intent().putExtra("province", "上海").putExtra("city", "上海"));
        click(fill.findViewById(R.id.rlCommit));
        // Commit asks for confirmation in the app dialog, and the positive button submits the form
        // and finishes the screen.
        dialogButton(fill, true);
        assertTrue(fill.isFinishing());
        // A fresh detail opened by the same id shows the status after signing.
        detail = Screens.open(new Intent(fill, MicroFOrderDetailActivity.class).putExtra("id", next.getStringExtra("id")));
        assertNotNull(find(detail, "合同签署中"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOrganisationsContractSendsTheReceiverRegionPickedBeforeTheCompanyRegion() throws Exception {
        Screens.login();
        // orderWithTerms returns the intent that opens the new order's detail, and the order id is
        // read from it for the later lookup.
        Intent order = orderWithTerms("0.5");
        String id = order.getStringExtra("id");
        MicroFOrderDetailActivity detail = Screens.open(order);
        click(detail.findViewById(R.id.tvAcceptContract));
        FillContractActivity fill = Screens.open(Screens.next(detail));
        ((android.support.v4.view.ViewPager) fill.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1);
        View org = fill.getSupportFragmentManager().getFragments().get(1).getView();
        set(org, R.id.fivOrgnizationName, "东方资产", R.id.fivLicenseCode, "91310000", R.id.fivLegalName, "张三",
                R.id.fivContactAddress, "朝阳区建国路100号", R.id.fivPostCode, "100020", R.id.fivPhoneNumber, "13800000000",
                R.id.fivLegalPerson, "张三", R.id.fivAccountName, "东方资产", R.id.fivAccountNumber, "6222020200112233",
                R.id.fivBankName, "工商银行", R.id.fivReceiverName, "李四", R.id.fivReceiverNumber, "13900000000",
                R.id.fivDetailAddress, "浦东新区世纪大道100号");
        click(org.findViewById(R.id.fivReceiverLocation));
        // The receiver region is picked first and the legal region second, and the assertion below
        // expects the receiver's province, so the order of these two picks is what the test
        // checks.
        Shadows.shadowOf(fill).receiveResult(Screens.next(fill), Activity.RESULT_OK, new Intent().putExtra("province", "上海").putExtra("city", "上海"));
        click(org.findViewById(R.id.fivLegalLocation));
        Shadows.shadowOf(fill).receiveResult(Screens.next(fill), Activity.RESULT_OK, new Intent().putExtra("province", "北京").putExtra("city", "北京"));
        click(fill.findViewById(R.id.rlCommit));
        dialogButton(fill, true);
        Map<String, Object> company = null;
        // AccountTest.serverMap gives the server's stored data; the raw cast reads the "smallFund"
        // entry as a list of order maps, and the loop keeps the one whose id equals this order's.
        for (Map<String, Object> q : ((Map<String, List<Map<String, Object>>>) (Map) AccountTest.serverMap("kinds")).get("smallFund"))
            if (id.equals(String.valueOf(q.get("id")))) company = (Map<String, Object>) q.get("company");
        // company stays null if no order matched, and the test then fails here with a
        // NullPointerException.
        assertEquals("上海", company.get("province"));
    }

    @Test
    public void contractTermsSavedAgainUntouchedKeepTheirChoices() throws Exception {
        Screens.login();
        // The own funds of 0.4 set this order apart from the ones placed by the other tests.
        Intent order = orderWithTerms("0.4");
        // the terms are opened again to be modified and saved without a change
        MicroFOrderDetailActivity detail = Screens.open(order);
        // seek scrolls the detail's lists, because the modify text can lie below the rows on
        // screen.
        click(seek(detail, "修改合同"));
        SetContractActivity again = Screens.open(Screens.next(detail));
        // Committing without touching a picker must keep the earlier choices, and the screen
        // finishing shows that the save went through.
        click(again.findViewById(R.id.tvCommit));
        assertTrue(again.isFinishing());
        // The original intent reopens the same order, and the period text shows that the choices
        // survived.
        assertNotNull(seek(Screens.open(order), "12个月"));
    }

    /** Places a secondary-market order from the home icon with these own funds and sets its terms (12个月); returns what opens its detail. */
    static Intent orderWithTerms(String ownFund) throws Exception {
        // These are the form and terms steps of the first test, without its checks in between.
        MicroFinanceActivity form = Screens.open(homeIcon(10));
        click(form.findViewById(R.id.fivType));
        choose(1);
        ((FormItemView) form.findViewById(R.id.fivFundOwn)).setText(ownFund);
        click(form.findViewById(R.id.tvCommit));
        SetContractActivity terms = Screens.open(Screens.next(form));
        click(field(terms, "融资期限"));
        choose(2);
        click(field(terms, "年化利率"));
        choose(1);
        click(terms.findViewById(R.id.tvCommit));
        return Screens.next(terms);
    }

    /** Fills the form rows: id, text, id, text... */
    static void set(View root, Object... idText) {
        // The arguments are read in pairs; an odd count throws ArrayIndexOutOfBoundsException, and
        // an id that is not an Integer or a text that is not a String throws ClassCastException.
        for (int i = 0; i < idText.length; i += 2) ((FormItemView) root.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    @Test
    public void newAgencyUploadsItsRecordAndPassesAuthenticationBeforeTheForm() throws Exception {
        // For this account the home icon opens AuthingActivity rather than the form.
        Screens.login("13800000001");
        AuthingActivity auth = Screens.open(homeIcon(10));
        click(auth.findViewById(R.id.tvCommit));
        // Validation stops at the first empty field and shows a toast.
        assertEquals("资产管理机构不能为空", toast());
        set(auth.getWindow().getDecorView(), R.id.fivAgency, "东方资产", R.id.fivAssetsScale, "10", R.id.fivConsultAssetsScale, "5",
                R.id.fivRegisterAssetsAmount, "1000", R.id.fivEmployeeNumber, "20");
        click(auth.findViewById(R.id.tvCommit));
        // Once every text field is filled, the next check is for an uploaded record picture.
        assertEquals("未上传投资记录", toast());

        // the add slot opens the picture sheet; the album's picture is cropped (on the SD card), then uploaded
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Child 0 of the image strip is the add slot, and its first child takes the click.
        click(((ViewGroup) ((ViewGroup) auth.findViewById(R.id.llImageViews)).getChildAt(0)).getChildAt(0));
        click(auth.findViewById(R.id.btn_bottom_photo_album));
        // The album result carries a content Uri, and the activity then starts a crop, whose
        // intent is taken next.
        Shadows.shadowOf(auth).receiveResult(Screens.next(auth), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = Screens.next(auth);
        // No crop app runs, so the test writes a 42 by 60 PNG into auth.cropFile itself before
        // reporting the crop as done.
        try (FileOutputStream out = new FileOutputStream(auth.cropFile)) {
            Bitmap.createBitmap(42, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop result comes with an empty intent, so the picture can only come from cropFile.
        Shadows.shadowOf(auth).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(Screens.waitFor(() -> "上传成功".equals(toast())));
        // The strip has two children after the upload.
        assertEquals(2, ((ViewGroup) auth.findViewById(R.id.llImageViews)).getChildCount());

        click(auth.findViewById(R.id.tvCommit));
        // Confirming submits the authentication, and afterwards the same home icon opens the order
        // form.
        dialogButton(auth, true);
        assertTrue(auth.isFinishing());
        assertEquals(MicroFinanceActivity.class.getName(), homeIcon(10).getComponent().getClassName());
    }

    @Test
    public void orderFromTheListMailsItsContractAndIsCancelled() throws Exception {
        Screens.login();
        OrderListActivity orders = Screens.open(OrderListActivity.class);
        // row climbs from the matched text to the list's item view, so the click reaches the row
        // itself.
        click(row(seek(orders, "华东电子等融资订单")));
        MicroFOrderDetailActivity detail = Screens.open(Screens.next(orders));
        assertNotNull(find(detail, "合同待确认"));

        click(find(detail, "查看合同"));
        // Clicking the contract text and then the sheet's btn_bottom_photo_album button leads to
        // the app dialog with R.id.etEmail.
        click(detail.findViewById(R.id.btn_bottom_photo_album));
        TextView email = (TextView) dialog(detail).findViewById(R.id.etEmail);
        email.setText("zhangsan");
        dialogButton(detail, true);
        // An address without a valid form is refused with a toast, and the same dialog field is
        // edited again.
        assertEquals("请输入正确的邮箱", toast());
        email.setText("zhangsan@example.com");
        dialogButton(detail, true);
        assertEquals("我们会尽快将合同发送至您的邮箱，请注意查收", toast());

        // Cancelling needs confirmation, and the detail shows the new status without being
        // reopened.
        click(detail.findViewById(R.id.tvCancelOrder));
        dialogButton(detail, true);
        assertNotNull(find(detail, "已取消"));
    }

    @Test
    public void placementOrderIsCheckedSubmittedOpenedFromItsMessageAndModified() throws Exception {
        Screens.login();
        MicroFinanceActivity form = Screens.open(homeIcon(10));
        // Committing with no target chosen is refused before anything else is checked.
        click(form.findViewById(R.id.tvCommit));
        assertEquals("请选择买入标的", toast());
        click(form.findViewById(R.id.tvInput));
        // tvInput starts a picker, and its result supplies the target's code and name.
        Shadows.shadowOf(form).receiveResult(Screens.next(form), Activity.RESULT_OK,
                new Intent().putExtra("listcoCode", "300102").putExtra("listcoName", "康源医药"));
        ((FormItemView) form.findViewById(R.id.fivFundOwn)).setText("2");
        click(form.findViewById(R.id.tvCommit));
        // Own funds of 2 lie outside the 0.15 to 1 range named in the toast, so 0.6 is accepted
        // next.
        assertEquals("自有资金规模在0.15 ~ 1亿, 请重新填写", toast());
        ((FormItemView) form.findViewById(R.id.fivFundOwn)).setText("0.6");
        click(form.findViewById(R.id.tvCommit));
        // This order type is confirmed through a dialog and finishes the form, instead of starting
        // SetContractActivity.
        dialogButton(form, true);
        assertTrue(form.isFinishing());

        // The order is reached through row 1 of the message tab with MsgTest.fromMessage.
        OrderListActivity orders = Screens.open(MsgTest.fromMessage(1, "康源医药融资订单"));
        click(row(seek(orders, "康源医药融资订单")));
        Intent detailIntent = Screens.next(orders);
        MicroFOrderDetailActivity detail = Screens.open(detailIntent);
        assertNotNull(find(detail, "待生成合同"));
        // Opening the contract template for an order that has no contract yet only shows a toast.
        Screens.open(new Intent(detail, ContractTemplateActivity.class).putExtra("id", detailIntent.getStringExtra("id")));
        assertEquals("合同尚未生成", toast());
        click(detail.findViewById(R.id.tvModify));
        // Modify reopens the form filled with the order's target.
        MicroFinanceActivity modify = Screens.open(Screens.next(detail));
        assertNotNull(find(modify, "康源医药"));
        ((FormItemView) modify.findViewById(R.id.fivFundOwn)).setText("0.8");
        click(modify.findViewById(R.id.tvCommit));
        dialogButton(modify, true);
        // The earlier detail intent reopens the order, which now shows the changed own funds.
        assertNotNull(find(Screens.open(detailIntent), "0.8"));
    }

    /** The list row (a child of the RecyclerView) that holds v. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The loop above throws NullPointerException or ClassCastException if v has no
        // RecyclerView ancestor.
        return v;
    }

    /** The form row whose label contains s. */
    static FormItemView field(Activity a, String s) {
        // find takes the first visible text containing s, so the label must be distinct; if there
        // is none, the climb below throws NullPointerException.
        View v = find(a, s);
        while (!(v instanceof FormItemView)) v = (View) v.getParent();
        return (FormItemView) v;
    }
}
