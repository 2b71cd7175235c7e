/*
 * Robolectric tests that walk the me tab and the screens reached from it, signing in with
 * Screens.login and then driving each screen by clicks and typed text. Asynchronous results are
 * awaited with Screens.waitFor and checked through toasts, shown texts and started intents. The
 * static helpers find dialog views, labelled rows, toast text, list items and swipe menus, and
 * make a small picture file; the tests share them with the changeMobile and addFuying flows.
 * Sign-in state and the user record in RoadShowApp carry between steps, so a test that changes an
 * account's mobile changes it back before it ends.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.TabMyFollowActivity;
import com.jalbetia.finance.activity.TabNewMeActivity;
import com.jalbetia.finance.activity.home.FuyingAddActivity;
import com.jalbetia.finance.activity.home.FuyingDetailActivity;
import com.jalbetia.finance.activity.home.FuyingListActivity;
import com.jalbetia.finance.activity.main.LoginInvestPreferActivity;
import com.jalbetia.finance.activity.main.MainPreRegistAndWeiChatLoginActivity;
import com.jalbetia.finance.activity.msg.ChatActivity;
import com.jalbetia.finance.activity.me.ChangeMobileActivity;
import com.jalbetia.finance.activity.me.InvestProfitActivity;
import com.jalbetia.finance.activity.me.MeAboutActivity;
import com.jalbetia.finance.activity.me.MeCompanyPostActivity;
import com.jalbetia.finance.activity.me.MeEmailInputActivity;
import com.jalbetia.finance.activity.me.MeInfoActivity;
import com.jalbetia.finance.activity.me.MeNewInvestPreferenceActivity;
import com.jalbetia.finance.activity.me.MeNewMessageActivity;
import com.jalbetia.finance.activity.me.MeRegionActivity;
import com.jalbetia.finance.activity.me.MeRemarkActivity;
import com.jalbetia.finance.activity.me.MeSettingActivity;
import com.jalbetia.finance.activity.me.ModifyPreferActivity;
import com.jalbetia.finance.activity.me.MySalesManagerActivity;
import com.jalbetia.finance.activity.tool.InstallActivity;
import com.jalbetia.finance.activity.tool.UpdateActivity;
import com.jalbetia.finance.activity.transfer.TransferDetailSellerActivity;
import com.jalbetia.finance.adapter.FuyingListAdapter;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.DxzfBuyListFragment;
import com.jalbetia.finance.fragment.DxzfFollowedListFragment;
import com.jalbetia.finance.fragment.DxzfPublishedListFragment;
import com.jalbetia.finance.fragment.TransferFollowedListFragment;
import com.jalbetia.finance.model.Upgrade;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MultipartRequest;
import com.jalbetia.finance.net.MultipartRequestParams;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.wxapi.WXEntryActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The me tab and what it leads to: profile, mobile, preferences, follows, orders, services, block trades, income, settings and updates. */
@RunWith(AppRunner.class)
public class MeTest {

    /** The view with that id in the dialogs the screen shows. */
    static View inDialog(FragmentActivity a, int id) {
        // Only MyDialogFragment instances that already have a view are searched, and the first one
        // holding the id wins. Callers run Screens.settle first so that the dialog's fragment has
        // been attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MyDialogFragment && f.getView() != null && f.getView().findViewById(id) != null) return f.getView().findViewById(id);
        // Failing with an AssertionError that names the screen gives a clearer message than
        // handing back null and hitting a NullPointerException later.
        throw new AssertionError("no dialog with that view on " + a.getClass().getSimpleName());
    }

    /** The row (parent) of the text view that shows title under g, or null. */
    static View row(View g, String title) {
        // The search is depth first and the match is exact. A label reading "设置" yields its
        // parent, which is the row that takes the click, while "设置 " with a trailing space would
        // not match.
        if (g instanceof TextView && title.equals(((TextView) g).getText().toString())) return (View) g.getParent();
        // Children are searched in order, so when two rows share a title the first one in layout
        // order is returned.
        if (g instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) g).getChildCount(); i++) {
            View r = row(((ViewGroup) g).getChildAt(i), title);
            if (r != null) return r;
        }
        // The callers click the result directly, so a title that is not shown ends the test with a
        // NullPointerException.
        return null;
    }

    /** The text of the app's latest toast (it shows its own view). */
    static String toast() {
        // ShadowToast keeps the toasts shown so far. With none shown this gives null, which the
        // callers compare against with "x".equals(toast()).
        Toast t = ShadowToast.getLatestToast();
        // The app's toast carries its own view, so the text is read from R.id.tv_toast inside that
        // view rather than from the toast itself.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The item view at pos of a list, laid out on a tall screen (the list may sit in a pager page of no height). */
    static View item(RecyclerView rv, int pos) {
        // An exact 320 by 4000 measure makes the list bind its items even when its pager page gave
        // it no height. Each call lays the list out again, so holders fetched before a data change
        // must be fetched anew.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 4000);
        // findViewHolderForAdapterPosition returns null for a position that did not fit in the
        // 4000 pixel layout, so pos must be among the items that get laid out.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The texts of the list items that the (first non-empty) fragment of that class shows, once it has some. */
    static String listTexts(FragmentActivity a, Class<?> fragment) {
        // list blocks until the fragment's adapter has at least one item, so the loop below never
        // reads an empty list.
        RecyclerView rv = list(a, fragment);
        StringBuilder sb = new StringBuilder();
        // Screens.collect appends each item's texts to sb. Calling item for every position relays
        // the list each time, which keeps later positions bound.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) Screens.collect(item(rv, i), sb);
        return sb.toString();
    }

    /** The list of the (first non-empty) fragment of that class, once it has items. */
    static RecyclerView list(FragmentActivity a, Class<?> fragment) {
        // A one-element array lets the lambda pass the list it found back out, because a lambda
        // can only capture effectively final locals.
        RecyclerView[] rv = new RecyclerView[1];
        // When waitFor gives up before any matching fragment has items, the test fails here
        // instead of returning an empty list.
        assertTrue(Screens.waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (fragment.isInstance(f) && f.getView() != null) {
                    // The fragment's layout must contain R.id.recycler_view, or findViewById
                    // returns null and the check below throws.
                    rv[0] = f.getView().findViewById(R.id.recycler_view);
                    // A null adapter counts as empty. The first fragment of the class that has
                    // items ends the wait, which skips empty pager pages of the same class.
                    if (rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > 0) return true;
                }
            // Returning false makes waitFor poll again, so the fragments and their adapters are
            // looked up anew on each try.
            return false;
        }));
        return rv[0];
    }

    /** The (non-empty) swipe menu of a list row, or null. */
    static View swipeMenu(View v) {
        // The menu view is matched by its simple class name. A SwipeMenuView with no children is
        // passed over, so the search moves on to the next child in depth-first order.
        if (v.getClass().getSimpleName().equals("SwipeMenuView") && ((ViewGroup) v).getChildCount() > 0) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View m = swipeMenu(((ViewGroup) v).getChildAt(i));
            if (m != null) return m;
        }
        // Null means no menu with buttons lies under v. The fuying test reads its width at once,
        // so a row without a menu ends that test.
        return null;
    }

    /** A small picture file, as the phone's album holds. */
    static File png(android.content.Context c, String name) throws java.io.IOException {
        // The file goes in the context's cache directory, and a second call with the same name
        // overwrites it.
        File f = new File(c.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 60 by 40 ARGB bitmap written as PNG gives a real image file that the upload
            // path can decode. PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * The text is set directly, with no key events, and the view must be an EditText or the cast
     * throws.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void meTabShowsTheServersIncomeAndEntriesByUserType() {
        // The login without a number signs in the tests' default account.
        Screens.login();
        TabNewMeActivity me = Screens.open(TabNewMeActivity.class);
        // Waits for the server's figures to replace the initial text. A value such as "持有总市值
        // 12.34万" matches, with one or more spaces, digits, exactly two decimals and the 万 unit.
        assertTrue(Screens.waitFor(() -> ((TextView) me.findViewById(R.id.tvTotalMoney)).getText().toString().matches("持有总市值\\s+\\d+\\.\\d\\d万")));
        String texts = Screens.texts(me);
        // This user sees the priority service entry and not the channel one, so the rows differ by
        // the user's type.
        assertTrue(texts, texts.contains("张三") && texts.contains("我的优先服务") && !texts.contains("我的通道服务"));
        row(me.findViewById(R.id.llBottomContainer), "设置").performClick();
        // Screens.next yields the intent the click started, so only its target class is checked
        // and the settings screen itself is never opened.
        assertEquals(MeSettingActivity.class.getName(), Screens.next(me).getComponent().getClassName());
    }

    @Test
    public void weChatIsBoundOnlyFromWeChatsReplyAndTheClosedMeTabKeepsNoReceiver() throws Exception {
        Screens.login("13800000001");
        // The controller is kept so that the test can destroy this very activity later and then
        // inspect the receivers it leaves behind.
        ActivityController<TabNewMeActivity> c = Robolectric.buildActivity(TabNewMeActivity.class).setup();
        // Settling lets the tab finish its setup, including registering its receivers, before the
        // broadcast is sent.
        Screens.settle();
        // a bind broadcast that another app sends with its own code binds nothing
        c.get().sendBroadcast(new Intent("com.jalbetia.finance.intent.action.BIND_WEICHAT").putExtra("state", "bind_weichat").putExtra("code", "wxother.1"));
        Screens.settle();
        // The toast may be null, which passes; only the bind-success text fails. The message shows
        // whatever toast there was.
        assertTrue(toast(), !"绑定微信成功".equals(toast()));
        // WeChat's reply to the me tab's bind request binds the account it names
        Screens.open(new Intent(c.get(), WXEntryActivity.class).putExtra("state", "bind_weichat").putExtra("code", "wxmine.1"));
        // The success toast appears only after the bind request made for code wxmine.1 has
        // answered.
        assertTrue(Screens.waitFor(() -> "绑定微信成功".equals(toast())));
        // its reply to the profile screen's request goes back to that screen, not to the WeChat sign-in
        Activity entry = Screens.open(new Intent(c.get(), WXEntryActivity.class).putExtra("state", "meInfo").putExtra("code", "wxmine.2"));
        // A state of "meInfo" sends the reply on to MeInfoActivity, which is checked through the
        // intent the entry activity starts.
        assertEquals(MeInfoActivity.class.getName(), Screens.next(entry).getComponent().getClassName());
        // After destroy, every receiver still registered for the tab3 refresh action must come
        // from a class nested somewhere other than TabNewMeActivity. For a top-level receiver
        // class getEnclosingClass is null, which passes.
        c.destroy();
        for (BroadcastReceiver r : Shadows.shadowOf(c.get().getApplication()).getReceiversForIntent(new Intent("com.jalbetia.finance.intent.tab3.refresh")))
            assertTrue(r.getClass().getEnclosingClass() != TabNewMeActivity.class);
    }

    @Test
    public void profileEditsAreSavedOnTheServerAndShownAgain() throws Exception {
        Screens.login("13800000001");
        MeCompanyPostActivity post = Screens.open(MeCompanyPostActivity.class);
        // An empty company field followed by save must only toast "请填写公司信息"; the screen stays open
        // for another try.
        type(post, R.id.et_companypost_com, "");
        post.findViewById(R.id.tv_right1).performClick();
        assertEquals("请填写公司信息", toast());
        type(post, R.id.et_companypost_com, "东方投资");
        type(post, R.id.et_companypost_post, "研究员");
        post.findViewById(R.id.tv_right1).performClick();
        // With both fields filled, the screen finishes only once the save has been answered, hence
        // the wait.
        assertTrue(Screens.waitFor(post::isFinishing));

        MeRemarkActivity remark = Screens.open(MeRemarkActivity.class);
        // The leading and trailing spaces are typed on purpose: after the new login below, the
        // remark reads "关注医药", trimmed.
        type(remark, R.id.et_remark, "  关注医药  ");
        remark.findViewById(R.id.tv_right1).performClick();
        assertTrue(Screens.waitFor(remark::isFinishing));

        MeEmailInputActivity email = Screens.open(MeEmailInputActivity.class);
        type(email, R.id.me_email_input_txt, "lisi@example.com");
        email.findViewById(R.id.tv_right1).performClick();
        // The address is only submitted here. The profile below still treats it as unconfirmed.
        assertTrue(Screens.waitFor(email::isFinishing));
        // the address waits for the click in the verification mail
        MeInfoActivity info = Screens.open(MeInfoActivity.class);
        // The email row opens the verification screen, which comes prefilled with the address just
        // submitted.
        info.findViewById(R.id.rl_info_email).performClick();
        Activity verify = Screens.open(Screens.next(info));
        assertEquals("lisi@example.com", ((EditText) verify.findViewById(R.id.atvEmail)).getText().toString());
        verify.findViewById(R.id.tvCommit).performClick();
        Screens.settle();
        // Confirming the dialog after the commit closes the verification screen straight away,
        // hence no wait.
        inDialog((FragmentActivity) verify, R.id.tv_dialog_positive).performClick();
        assertTrue(verify.isFinishing());
        // A fresh profile screen is built and read through MeInfoActivity.getInstance. Its email
        // status stays "未认证" because the mail's link was never followed.
        Robolectric.buildActivity(MeInfoActivity.class).setup();
        Screens.settle();
        assertEquals("未认证", ((TextView) MeInfoActivity.getInstance().findViewById(R.id.tv_info_email)).getText().toString());

        // The first_level type lists provinces. Picking one opens a second region screen for its
        // cities, and picking a city finishes that screen once the choice is saved.
        Activity provinces = Screens.open(new Intent(email, MeRegionActivity.class)
                .putExtra("type", MeRegionActivity.MeRegionType.first_level));
        item((RecyclerView) provinces.findViewById(R.id.root_recycler_view), 1).performClick(); // 浙江
        Activity cities = Screens.open(Screens.next(provinces));
        item((RecyclerView) cities.findViewById(R.id.root_recycler_view), 0).performClick(); // 杭州
        assertTrue(Screens.waitFor(cities::isFinishing));

        // a new login loads the user from the server
        Screens.login("13800000001");
        // Province and city are read from the user record that the fresh login loaded, joined with
        // a space for one comparison.
        assertEquals("浙江 杭州", RoadShowApp.getInstance().getUserHost().province + " " + RoadShowApp.getInstance().getUserHost().city);
        // The company and post saved earlier show together on the reopened screen as "东方投资 | 研究员".
        assertTrue(Screens.texts(Screens.open(MeCompanyPostActivity.class)).contains("东方投资 | 研究员"));
        assertEquals("关注医药", ((EditText) Screens.open(MeRemarkActivity.class).findViewById(R.id.et_remark)).getText().toString());
        assertEquals("lisi@example.com", RoadShowApp.getInstance().getUserHost().email);
    }

    /** Changes the signed-in user's mobile through the screen: password, image captcha, SMS code. */
    static void changeMobile(String to) throws Exception {
        // The flow runs in order: the first commit asks for the password in a dialog, which
        // unlocks the number field. Then come an image captcha for the new number, a wrong SMS
        // code, and finally the right one, which finishes the screen.
        ChangeMobileActivity a = Screens.open(ChangeMobileActivity.class);
        a.findViewById(R.id.btnCommit).performClick();
        Screens.settle();
        ((EditText) inDialog(a, R.id.etPwd)).setText("123456");
        inDialog(a, R.id.tv_dialog_positive).performClick();
        assertTrue(Screens.waitFor(() -> a.findViewById(R.id.llChangeNumber).getVisibility() == View.VISIBLE));
        type(a, R.id.atvMobileNumber, to);
        // System.out is swapped for a buffer so that the line "image captcha for <mobile>:
        // <digits>", printed while the captcha is requested, can be read back.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            a.findViewById(R.id.tvGetCaptcha).performClick();
            // The result of this wait is ignored on purpose; the assert on the log below fails
            // instead, and it prints the whole log.
            Screens.waitFor(() -> log.toString().contains("image captcha for " + to) && a.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.etImageCaptcha) != null));
        } finally {
            // Restoring System.out in finally keeps later output intact even when the click or the
            // wait throws.
            System.setOut(out);
        }
        // For example, "image captcha for 13900000123: 4821" yields the group "4821", which is
        // then typed into the dialog.
        Matcher m = Pattern.compile("image captcha for " + to + ": (\\d+)").matcher(log.toString());
        assertTrue(log.toString(), m.find());
        ((EditText) inDialog(a, R.id.etImageCaptcha)).setText(m.group(1));
        inDialog(a, R.id.tv_dialog_positive).performClick();
        assertTrue(Screens.waitFor(() -> "获取验证码成功".equals(toast())));
        // A wrong code must be refused with "验证码错误" before the right one from AccountTest.smsCode
        // is accepted and the screen finishes.
        type(a, R.id.atvCaptcha, AccountTest.wrongCode(to));
        a.findViewById(R.id.btnCommit).performClick();
        assertTrue(Screens.waitFor(() -> "验证码错误".equals(toast())));
        type(a, R.id.atvCaptcha, AccountTest.smsCode(to));
        a.findViewById(R.id.btnCommit).performClick();
        assertTrue(Screens.waitFor(a::isFinishing));
    }

    @Test
    public void mobileChangesWithTheSmsCode() throws Exception {
        Screens.login("13800000001");
        String[] reply = new String[1];
        // Map.of is immutable, so the TreeMap copy is what allows the command to be replaced with
        // put further down.
        Map<String, String> p = new TreeMap<>(Map.of("mobile", "13900000124", "mode", "changeMobile", HttpApi.commandKey, "acquireVerifyCode.cmd"));
        // The request goes straight through HttpApi, bypassing the screen, so the raw reply can be
        // inspected.
        HttpApi.requestWithoutCache(p, r -> reply[0] = r, null);
        assertTrue(Screens.waitFor(() -> reply[0] != null));
        // The SMS code must not come back in the reply to the code request; any quoted occurrence
        // of it fails the test.
        assertFalse(reply[0], reply[0].contains("\"" + AccountTest.smsCode("13900000124") + "\""));
        // Clearing the reply makes the next wait pass only once the second request has answered.
        reply[0] = null;
        p.put(HttpApi.commandKey, "changeMobile.cmd"); // without the code
        HttpApi.requestWithoutCache(p, r -> reply[0] = r, null);
        assertTrue(Screens.waitFor(() -> reply[0] != null));
        // Sending changeMobile.cmd with no code must be refused as a wrong code.
        assertTrue(reply[0], reply[0].contains("验证码错误"));
        // The change to 13900000123 is checked through a login with that number, and the account
        // is then moved back so later logins as 13800000001 still find it.
        changeMobile("13900000123");
        Screens.login("13900000123");
        assertEquals("13900000123", RoadShowApp.getInstance().getUserHost().mobile);
        changeMobile("13800000001");
    }

    @Test
    public void recommendedProjectsAreFollowedInABatchAndListedOnTheFollowTab() throws Exception {
        Screens.login("13800000001");
        Activity prefer = Screens.open(LoginInvestPreferActivity.class);
        RecyclerView concepts = prefer.findViewById(R.id.rvSelectInvestPrefer);
        // The preference screen offers exactly three concepts once loaded, and position 1 is the
        // one its comment names.
        assertTrue(Screens.waitFor(() -> concepts.getAdapter().getItemCount() == 3));
        item(concepts, 1).performClick(); // 新药研发: 康源医药
        prefer.findViewById(R.id.tvDone).performClick();
        Activity recommend = Screens.open(Screens.next(prefer));
        // This call only lays out the recommendation list, so its item texts are bound before
        // Screens.texts reads them; the returned view is not used.
        item((RecyclerView) recommend.findViewById(R.id.rvRecommend), 0);
        assertTrue(Screens.texts(recommend), Screens.texts(recommend).contains("康源医药"));
        // A single tvFollow click follows the recommended projects together, which the toast and
        // then the follow tab confirm.
        recommend.findViewById(R.id.tvFollow).performClick();
        assertTrue(Screens.waitFor(() -> "关注成功".equals(toast())));
        FragmentActivity follows = Screens.open(TabMyFollowActivity.class);
        assertTrue(listTexts(follows, DxzfFollowedListFragment.class).contains("康源医药"));
    }

    @Test
    public void myOrdersAndRequirementsOnTheMeTabListTheUsersRecordsAndItsPreferencesOpen() throws Exception {
        Screens.login();
        // Tab index 3 of MainTabActivity is the me tab, and the rows are then looked up in its
        // containers.
        Activity me = Screens.tab(Screens.open(MainTabActivity.class), 3);
        row(me.findViewById(R.id.llTopContainer), "我的订单").performClick();
        // The order list comes from the next started intent, and the buy-list fragment must list
        // the user's order for 康源医药.
        assertTrue(listTexts(Screens.open(Screens.next(me)), DxzfBuyListFragment.class).contains("康源医药"));
        row(me.findViewById(R.id.llTopContainer), "我的需求").performClick();
        assertTrue(listTexts(Screens.open(Screens.next(me)), DxzfPublishedListFragment.class).contains("南方传媒"));
        row(me.findViewById(R.id.llBottomContainer), "投资偏好").performClick();
        Activity prefer = Screens.open(Screens.next(me));
        // The preference screen opened from the me tab carries a "from" extra, which sets it apart
        // from the one opened during sign-up.
        assertTrue(prefer instanceof MeNewInvestPreferenceActivity && prefer.getIntent().hasExtra("from"));
    }

    @Test
    public void serviceRowsOfTheMeTabOpenTheUsersServiceFromTheServer() throws Exception {
        Screens.login("13800000001"); // userType 1, its priority service passed the review
        MainTabActivity tabs = Screens.open(MainTabActivity.class);
        // The priority service row sits in the middle container of the me tab. Its list screen's
        // container then opens the service detail, checked by its shown texts.
        row(Screens.tab(tabs, 3).findViewById(R.id.llMiddleContainer), "我的优先服务").performClick();
        Activity list = Screens.open(Screens.next(tabs));
        list.findViewById(R.id.llPriorityContainer).performClick();
        String shown = Screens.texts(Screens.open(Screens.next(list)));
        assertTrue(shown, shown.contains("服务机构名称 | 李四") && shown.contains("1:2") && shown.contains("优先级资金，审批快"));

        FundServiceTest.as("13800000002"); // userType 2, a channel service
        MainTabActivity tabs2 = Screens.open(MainTabActivity.class);
        // The second user has the channel service row instead, and its detail shows the bank and
        // channel taken from the server.
        row(Screens.tab(tabs2, 3).findViewById(R.id.llMiddleContainer), "我的通道服务").performClick();
        list = Screens.open(Screens.next(tabs2));
        list.findViewById(R.id.llMyChannleService).performClick();
        shown = Screens.texts(Screens.open(Screens.next(list)));
        assertTrue(shown, shown.contains("服务机构名称 | 赵六") && shown.contains("交通银行") && shown.contains("集合信托通道"));
    }

    @Test
    public void aFollowedTransferInMyBlockTradesOpensItsDetailAndChatAndIsUnfollowedOnItsIcon() throws Exception {
        Screens.login();
        Activity me = Screens.tab(Screens.open(MainTabActivity.class), 3);
        row(me.findViewById(R.id.llTopContainer), "我的大宗").performClick();
        FragmentActivity my = Screens.open(Screens.next(me));
        // list waits until the followed-transfers fragment has items, and the same list is used
        // again after the detail checks.
        RecyclerView rv = list(my, TransferFollowedListFragment.class);
        item(rv, 0).performClick();
        Activity detail = Screens.open(Screens.next(my));
        assertTrue(detail instanceof TransferDetailSellerActivity);
        // The contact row brings up the contact options, whose message button starts ChatActivity.
        // Only that intent is checked.
        detail.findViewById(R.id.rl_transferDetailContact).performClick();
        detail.findViewById(R.id.btn_bottom_contact_msg).performClick();
        assertEquals(ChatActivity.class.getName(), Screens.next(detail).getComponent().getClassName());

        // The follower count is read from the TextSwitcher's current view, in a form such as
        // "12人".
        TextSwitcher followers = (TextSwitcher) item(rv, 0).findViewById(R.id.tsUserFollowValue);
        String before = ((TextView) followers.getCurrentView()).getText().toString();
        item(rv, 0).findViewById(R.id.ivFollow).performClick();
        // BigDealTest.dialog is called on the list screen with true once the follow icon has been
        // clicked.
        BigDealTest.dialog(my, true);
        // The item is fetched again because item relays the list, and the row may have been
        // rebound after the change.
        TextSwitcher after = (TextSwitcher) item(rv, 0).findViewById(R.id.tsUserFollowValue);
        // The count must drop by one. For example, "12人" is stripped to 12, giving an expected
        // "11人".
        assertEquals((Integer.parseInt(before.replace("人", "")) - 1) + "人", ((TextView) after.getCurrentView()).getText().toString());
    }

    @Test
    public void investmentIncomeShowsTheServersTotalsAndChart() {
        Screens.login();
        Activity a = Screens.open(InvestProfitActivity.class);
        // The income screen's total has no label prefix, only digits, two decimals and 万, such as
        // "8.50万".
        assertTrue(Screens.waitFor(() -> ((TextView) a.findViewById(R.id.tvTotalMoney)).getText().toString().matches("\\d+\\.\\d\\d万")));
        assertTrue(Screens.texts(a).contains("北方重工"));
        // The chart container is visible only when the screen has data to draw.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llGraph).getVisibility());
    }

    /** Enters 100 shares of 华东电子 bought at 15.5 on that day, and sends them. */
    static void addFuying(FuyingAddActivity add, LocalDate day) {
        // Typing the prefix "60010" must yield exactly one suggestion. Its listener is then called
        // directly for position 0, standing in for a tap on the drop-down.
        AutoCompleteTextView code = (AutoCompleteTextView) add.findViewById(R.id.atvPublishCode);
        code.setText("60010");
        assertTrue(Screens.waitFor(() -> code.getAdapter() != null && code.getAdapter().getCount() == 1));
        code.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // onDateSet takes a zero-based month in the way DatePickerDialog's callback does, so
        // January 15 is passed as month 0 and day 15.
        add.onDateSet(null, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        ((FormItemView) add.findViewById(R.id.fivBuyScale)).getInputEditText().setText("100");
        ((FormItemView) add.findViewById(R.id.fivPartPrice)).getInputEditText().setText("15.5");
        add.findViewById(R.id.tvCommit).performClick();
        // If the form is refused the screen stays open, and the message shows the latest toast, or
        // "null" when there was none.
        assertTrue(String.valueOf(toast()), Screens.waitFor(add::isFinishing));
    }

    @Test
    public void fuyingEntriesAreAddedShownInDetailAndDeleted() throws Exception {
        Screens.login("13800000001");
        FuyingAddActivity add = Screens.open(FuyingAddActivity.class);
        // Sending the empty form must stop at the company field with "请输入公司代码或简拼".
        add.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入公司代码或简拼", toast());
        addFuying(add, LocalDate.of(2016, 1, 15));

        Activity list = Screens.open(FuyingListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The swipe list wraps the app's adapter, and getOriginAdapter gives back the
        // FuyingListAdapter so items can be read by position.
        FuyingListAdapter adapter = (FuyingListAdapter)
                ((SwipeMenuRecyclerView) rv).getOriginAdapter();
        // The first entry must be the one just added. The message shows the screen's texts and the
        // item count if it never arrives.
        assertTrue(Screens.texts(list) + adapter.getItemCount(), Screens.waitFor(() -> adapter.getItemAt(0) != null && "华东电子".equals(adapter.getItemAt(0).listcoName)));
        // The entry's id is passed to the detail screen as a string extra.
        String id = String.valueOf(adapter.getItemAt(0).id);

        Activity detail = Screens.open(new Intent(list, FuyingDetailActivity.class).putExtra("id", id));
        assertTrue(Screens.waitFor(() -> Screens.texts(detail).contains("华东电子浮盈情况")));

        View row = item(rv, 0);
        // Scrolling the row by the menu's full width stands in for the swipe that exposes the
        // delete button.
        row.scrollTo(swipeMenu(row).getWidth(), 0); // a swipe to the left opens the menu
        ((ViewGroup) swipeMenu(row)).getChildAt(0).performClick(); // its delete button
        Screens.settle();
        // Deletion happens only after the confirmation dialog's positive button is pressed.
        inDialog((FragmentActivity) list, R.id.tv_dialog_positive).performClick();
        // A null first item means the list is empty, so the only entry is gone.
        assertTrue(Screens.waitFor(() -> adapter.getItemAt(0) == null));
    }

    @Test
    public void fuyingDetailOfAPurchaseOnTheLastTradingDayShowsItsChart() throws Exception {
        Screens.login("13800000002");
        // Weekend days step back to Friday: a Sunday goes to Saturday, then Friday. Holidays are
        // not considered.
        LocalDate day = LocalDate.now();
        while (day.getDayOfWeek().getValue() > 5) day = day.minusDays(1);
        addFuying(Screens.open(FuyingAddActivity.class), day);

        Activity list = Screens.open(FuyingListActivity.class);
        FuyingListAdapter adapter = (FuyingListAdapter)
                ((SwipeMenuRecyclerView) list.findViewById(R.id.recycler_view)).getOriginAdapter();
        assertTrue(Screens.waitFor(() -> adapter.getItemAt(0) != null));
        Activity detail = Screens.open(new Intent(list, FuyingDetailActivity.class).putExtra("id", String.valueOf(adapter.getItemAt(0).id)));
        assertTrue(Screens.waitFor(() -> Screens.texts(detail).contains("华东电子浮盈情况")));
        // A purchase made on the last weekday gives the detail exactly one line in its chart
        // container.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.llFuyingLine)).getChildCount());
    }

    @Test
    public void salesManagerShowsTheUsersManager() {
        Screens.login();
        Activity a = Screens.open(MySalesManagerActivity.class);
        // The sales manager's name arrives asynchronously, so the screen's texts are polled until
        // it appears.
        assertTrue(Screens.waitFor(() -> Screens.texts(a).contains("王五")));
    }

    @Test
    public void settingsReachedFromTheMeTabCheckForUpdatesKeepMessageSettingsAndLogOut() throws Exception {
        Screens.login();
        MainTabActivity tabs = Screens.open(MainTabActivity.class);
        Activity me = Screens.tab(tabs, 3);
        row(me.findViewById(R.id.llBottomContainer), "设置").performClick();
        Activity settings = Screens.open(Screens.next(me));
        settings.findViewById(R.id.rl_me_about).performClick();
        Activity about = Screens.open(Screens.next(settings));
        // The about screen must show the app's name and the service phone number.
        assertTrue(Screens.texts(about), Screens.texts(about).contains("jalbetia") && Screens.texts(about).contains("400-000-0000"));
        about.findViewById(R.id.rl_about_update).performClick();
        // The current build is already the newest, so the check ends with the up-to-date toast.
        assertTrue(Screens.waitFor(() -> "当前版本已经是最新啦".equals(toast())));

        settings.findViewById(R.id.rl_me_msg_tip).performClick();
        // A controller is used so that pause, stop and destroy run in turn, and the changed sound
        // switch is kept as the screen is left.
        ActivityController<MeNewMessageActivity> msg =
                Robolectric.buildActivity(MeNewMessageActivity.class, Screens.next(settings)).setup();
        Switch sound = (Switch) msg.get().findViewById(R.id.switch_sound);
        boolean was = sound.isChecked();
        sound.setChecked(!was);
        msg.pause().stop().destroy();
        Screens.settle();
        Activity again = Screens.open(MeNewMessageActivity.class);
        // A freshly opened message settings screen must show the flipped value, so the choice
        // outlived the destroyed screen.
        assertEquals(!was, ((Switch) again.findViewById(R.id.switch_sound)).isChecked());

        settings.findViewById(R.id.btnLogout).performClick();
        Screens.settle();
        // Logging out needs the confirmation dialog. Afterwards the user is signed out and the
        // sign-in screen is started.
        inDialog((FragmentActivity) settings, R.id.tv_dialog_positive).performClick();
        assertTrue(Screens.waitFor(() -> !RoadShowApp.isLoggedIn()));
        assertEquals(MainPreRegistAndWeiChatLoginActivity.class.getName(), Screens.next(settings).getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionOnAPhoneThatRefusesThePhoneState() throws Exception {
        // the app never asks for the phone state, so a phone refuses the device id
        Shadows.shadowOf(RoadShowApp.getInstance().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        Screens.login();
        Activity about = Screens.open(MeAboutActivity.class);
        // The version name comes from the package manager and must appear with the "V " prefix,
        // even though the device id was refused.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(Screens.texts(about), Screens.texts(about).contains("V " + version));
    }

    @Test
    public void aForcedUpdateIsDownloadedFromTheServerAndOffersTheInstall() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
        Screens.login();
        Activity about = Screens.open(MeAboutActivity.class);
        // RoadShowApp.upgrade holds the upgrade record loaded by the time the about screen has
        // opened, and its download URL must end in /files/app.apk.
        Upgrade upgrade = RoadShowApp.upgrade;
        assertTrue(upgrade.updateUrl.endsWith("/files/app.apk"));
        upgrade.updateStatus = 2; // what the server answers an older version
        Activity update = Screens.open(new Intent(about, UpdateActivity.class).putExtra("upgrade", upgrade));
        // The update screen's offer dialog shows the upgrade's description unchanged.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.tv_message)).getText().toString().equals(upgrade.updateDesc));
        // The offer's single button downloads the file and starts InstallActivity with the folder
        // and file name as extras.
        offer.findViewById(R.id.btn_one).performClick();
        Intent install = Screens.next(update);
        assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
        File apk = new File(install.getStringExtra("update_apk_path"), install.getStringExtra("apk_name"));
        // The file named by those extras must hold exactly the bytes the server served for the
        // download.
        assertEquals("stand-in installer of the new version", new String(Files.readAllBytes(apk.toPath())));
        Activity installer = Screens.open(install);
        // The installer's dialog button starts a view intent typed as an Android package archive.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_one).performClick();
        Intent view = Screens.next(installer);
        assertEquals("application/vnd.android.package-archive", view.getType());
    }

    @Test
    public void anIndustryPreferenceSavedOnTheServerShowsOnThePreferencesPage() throws Exception {
        Screens.login("13800000001");
        Activity prefs = Screens.open(ModifyPreferActivity.class);
        prefs.findViewById(R.id.llIndustry).performClick();
        Activity industries = Screens.open(Screens.next(prefs));
        RecyclerView unselected = (RecyclerView) industries.findViewById(R.id.rvNotSelectInvestPrefer);
        // The unselected industries load asynchronously, so the first item is only read once the
        // list has at least one.
        assertTrue(Screens.waitFor(() -> unselected.getAdapter().getItemCount() > 0));
        View first = item(unselected, 0);
        StringBuilder name = new StringBuilder();
        // The name is collected before the click, because choosing an item may move it out of the
        // unselected list.
        Screens.collect(first, name);
        first.performClick();
        industries.findViewById(R.id.tv_right1).performClick();
        assertTrue(Screens.waitFor(industries::isFinishing));
        Activity again = Screens.open(ModifyPreferActivity.class);
        String shown = ((TextView) again.findViewById(R.id.tvIndustry)).getText().toString();
        // Any " | " separators are stripped from the collected name, and the result must appear
        // within the industries the page shows.
        assertTrue(shown + " / " + name, shown.contains(name.toString().replace(" | ", "")));

        // the industries of interest, chosen on the preference page, take the place of the tab's
        Activity prefer = Screens.open(MeNewInvestPreferenceActivity.class);
        prefer.findViewById(R.id.llIndustry).performClick();
        Activity choose = Screens.open(Screens.next(prefer));
        RecyclerView all = (RecyclerView) choose.findViewById(R.id.rv_chooseNot_industry);
        // More than two items are needed, since the pick is made at position 2.
        assertTrue(Screens.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() > 2));
        View pick = item(all, 2);
        StringBuilder chosen = new StringBuilder();
        Screens.collect(pick, chosen);
        pick.performClick();
        choose.findViewById(R.id.tv_right1).performClick();
        assertTrue(Screens.waitFor(() -> "保存成功".equals(toast())));
        Activity last = Screens.open(ModifyPreferActivity.class);
        // Equality, rather than containment, shows that the industry chosen here replaced the one
        // saved earlier.
        assertEquals(chosen.toString().replace(" | ", ""), ((TextView) last.findViewById(R.id.tvIndustry)).getText().toString());
    }

    @Test
    public void anAvatarPickedAndCroppedIsUploadedAndOpensInTheImageViewer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
        Screens.login("13800000001");
        MeInfoActivity info = Screens.open(MeInfoActivity.class);
        info.findViewById(R.id.rl_info_portrait).performClick();
        info.findViewById(R.id.btn_bottom_photo_album).performClick();
        // The album button starts a pick activity, and its result is faked with a file URI for the
        // small picture.
        Intent pick = Shadows.shadowOf(info).getNextStartedActivity();
        File photo = png(info, "me.png");
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = Shadows.shadowOf(info).getNextStartedActivity();
        // The crop request asks for a 300 pixel wide output.
        assertEquals(300, crop.getIntExtra("outputX", 0));
        // The picture is copied to the crop request's output path, as a crop app would write its
        // result there, before the result is returned.
        Files.copy(photo.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Shadows.shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(Screens.waitFor(() -> "上传成功".equals(toast())));
        String avatar = RoadShowApp.getInstance().getUserHost().avatarUrl;
        // After the upload the user's avatar URL points at the server's /files/ path.
        assertTrue(avatar, avatar.contains("/files/"));
        info.findViewById(R.id.iv_info_portrait).performClick();
        Activity shower = Screens.open(Screens.next(info));
        ImageView big = (ImageView) shower.findViewById(R.id.iv_bigpic);
        // The viewer opened by tapping the portrait loads the avatar asynchronously, so the test
        // waits for a drawable.
        assertTrue(Screens.waitFor(() -> big.getDrawable() != null));
    }

    @Test
    public void aBusinessCardPhotoIsUploadedAndSubmittedForTheCheck() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
        Screens.login("13800000001");
        MeInfoActivity info = Screens.open(MeInfoActivity.class);
        info.findViewById(R.id.rl_info_authenticateStatus).performClick();
        FragmentActivity card = Screens.open(Screens.next(info));
        card.findViewById(R.id.llUploadPreContainer).performClick();
        card.findViewById(R.id.btn_bottom_photo_album).performClick();
        Intent album = Shadows.shadowOf(card).getNextStartedActivity();
        Shadows.shadowOf(card).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(card, "card.png"))));
        // The done container becomes visible once the chosen card picture has been taken up.
        assertTrue(Screens.waitFor(() -> card.findViewById(R.id.llUploadDoneContainer).getVisibility() == View.VISIBLE));
        type(card, R.id.atvInputName, "李四");
        card.findViewById(R.id.tvNextStep).performClick();
        assertTrue(Screens.waitFor(() -> FundServiceTest.dialogView(card) != null)); // not the uploading dialog
        // The dialog that finally shows must be titled "提交成功", and the user's business card URL
        // must then point at /files/.
        assertEquals("提交成功", ((TextView) FundServiceTest.dialogView(card).findViewById(R.id.tv_dialog_title)).getText().toString());
        assertTrue(RoadShowApp.getInstance().getUserHost().businessCardUrl.contains("/files/"));
    }

    @Test
    public void anUploadTellsItsMultipartTypeBeforeItsBodyIsRead() {
        MultipartRequestParams p = new MultipartRequestParams();
        p.put("command", "uploadImage.cmd");
        MultipartRequest r = new MultipartRequest(p, s -> {}, null);
        String type = r.getBodyContentType(); // as Volley's HttpClientStack asks, before the body
        assertTrue(type, type.startsWith("multipart/form-data; boundary="));
        // The boundary is the text after '=' in the content type, and it must appear in the body,
        // so the header and body agree.
        assertTrue(new String(r.getBody()).contains(type.substring(type.indexOf('=') + 1)));
        // With null params the request still reports a multipart type and gives an empty body.
        MultipartRequest none = new MultipartRequest(null, s -> {}, null);
        assertTrue(none.getBodyContentType().startsWith("multipart/form-data"));
        assertEquals(0, none.getBody().length);
    }
}
