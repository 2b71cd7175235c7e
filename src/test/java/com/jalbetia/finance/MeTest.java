package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbetia.finance.activity.TabNewMeActivity;
import com.jalbetia.finance.activity.me.ChangeMobileActivity;
import com.jalbetia.finance.activity.me.MeCompanyPostActivity;
import com.jalbetia.finance.activity.me.MeEmailInputActivity;
import com.jalbetia.finance.activity.me.MeRemarkActivity;
import com.jalbetia.finance.activity.me.MeSettingActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.view.MyDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The me tab, the profile and the mobile change. */
@RunWith(AppRunner.class)
public class MeTest {

    /** The view with that id in the dialogs the screen shows. */
    static View inDialog(FragmentActivity a, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MyDialogFragment && f.getView() != null && f.getView().findViewById(id) != null) return f.getView().findViewById(id);
        throw new AssertionError("no dialog with that view on " + a.getClass().getSimpleName());
    }

    /** The row (parent) of the text view that shows title under g, or null. */
    static View row(View g, String title) {
        if (g instanceof TextView && title.equals(((TextView) g).getText().toString())) return (View) g.getParent();
        if (g instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) g).getChildCount(); i++) {
            View r = row(((ViewGroup) g).getChildAt(i), title);
            if (r != null) return r;
        }
        return null;
    }

    /** The text of the app's latest toast (it shows its own view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void meTabShowsTheServersIncomeAndEntriesByUserType() {
        Screens.login();
        TabNewMeActivity me = Screens.open(TabNewMeActivity.class);
        assertTrue(Screens.waitFor(() -> ((TextView) me.findViewById(R.id.tvTotalMoney)).getText().toString().matches("持有总市值\\s+\\d+\\.\\d\\d万")));
        String texts = Screens.texts(me);
        assertTrue(texts, texts.contains("张三") && texts.contains("我的优先服务") && !texts.contains("我的通道服务"));
        row(me.findViewById(R.id.llBottomContainer), "设置").performClick();
        assertEquals(MeSettingActivity.class.getName(), Screens.next(me).getComponent().getClassName());
    }

    @Test
    public void profileEditsAreSavedOnTheServerAndShownAgain() {
        Screens.login("13800000001");
        MeCompanyPostActivity post = Screens.open(MeCompanyPostActivity.class);
        type(post, R.id.et_companypost_com, "");
        post.findViewById(R.id.tv_right1).performClick();
        assertEquals("请填写公司信息", toast());
        type(post, R.id.et_companypost_com, "东方投资");
        type(post, R.id.et_companypost_post, "研究员");
        post.findViewById(R.id.tv_right1).performClick();
        assertTrue(Screens.waitFor(post::isFinishing));

        MeRemarkActivity remark = Screens.open(MeRemarkActivity.class);
        type(remark, R.id.et_remark, "  关注医药  ");
        remark.findViewById(R.id.tv_right1).performClick();
        assertTrue(Screens.waitFor(remark::isFinishing));

        MeEmailInputActivity email = Screens.open(MeEmailInputActivity.class);
        type(email, R.id.me_email_input_txt, "lisi@example.com");
        email.findViewById(R.id.tv_right1).performClick();
        assertTrue(Screens.waitFor(email::isFinishing));

        // a new login loads the user from the server
        Screens.login("13800000001");
        assertTrue(Screens.texts(Screens.open(MeCompanyPostActivity.class)).contains("东方投资 | 研究员"));
        assertEquals("关注医药", ((EditText) Screens.open(MeRemarkActivity.class).findViewById(R.id.et_remark)).getText().toString());
        assertEquals("lisi@example.com", RoadShowApp.getInstance().getUserHost().email);
    }

    /** Changes the signed-in user's mobile through the screen: password, image captcha, SMS code. */
    static void changeMobile(String to) {
        ChangeMobileActivity a = Screens.open(ChangeMobileActivity.class);
        a.findViewById(R.id.btnCommit).performClick();
        Screens.settle();
        ((EditText) inDialog(a, R.id.etPwd)).setText("123456");
        inDialog(a, R.id.tv_dialog_positive).performClick();
        assertTrue(Screens.waitFor(() -> a.findViewById(R.id.llChangeNumber).getVisibility() == View.VISIBLE));
        type(a, R.id.atvMobileNumber, to);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            a.findViewById(R.id.tvGetCaptcha).performClick();
            Screens.waitFor(() -> log.toString().contains("image captcha for " + to));
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("image captcha for " + to + ": (\\d+)").matcher(log.toString());
        assertTrue(log.toString(), m.find());
        ((EditText) inDialog(a, R.id.etImageCaptcha)).setText(m.group(1));
        inDialog(a, R.id.tv_dialog_positive).performClick();
        assertTrue(Screens.waitFor(() -> "获取验证码成功".equals(toast())));
        type(a, R.id.atvCaptcha, "000000".equals(RoadShowApp.getInstance().toastMessage) ? "000001" : "000000");
        a.findViewById(R.id.btnCommit).performClick();
        assertEquals("验证码输入不正确", toast());
        type(a, R.id.atvCaptcha, RoadShowApp.getInstance().toastMessage);
        a.findViewById(R.id.btnCommit).performClick();
        assertTrue(Screens.waitFor(a::isFinishing));
    }

    @Test
    public void mobileChangesWithTheSmsCode() {
        Screens.login("13800000001");
        changeMobile("13900000123");
        Screens.login("13900000123");
        assertEquals("13900000123", RoadShowApp.getInstance().getUserHost().mobile);
        changeMobile("13800000001");
    }

    @Test
    public void recommendedProjectsAreFollowedInABatchAndListedOnTheFollowTab() throws Exception {
        Screens.login("13800000001");
        Activity prefer = Screens.open(com.jalbetia.finance.activity.main.LoginInvestPreferActivity.class);
        android.support.v7.widget.RecyclerView concepts = prefer.findViewById(R.id.rvSelectInvestPrefer);
        assertTrue(Screens.texts(prefer), Screens.waitFor(() -> concepts.getChildCount() == 3));
        concepts.getChildAt(1).performClick(); // 新药研发: 康源医药
        prefer.findViewById(R.id.tvDone).performClick();
        Activity recommend = Screens.open(Screens.next(prefer));
        assertTrue(Screens.texts(recommend), Screens.texts(recommend).contains("康源医药"));
        recommend.findViewById(R.id.tvFollow).performClick();
        assertTrue(Screens.waitFor(() -> "关注成功".equals(toast())));
        Activity follows = Screens.open(com.jalbetia.finance.activity.TabMyFollowActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.texts(follows).contains("康源医药")));
    }

    @Test
    public void myBuysAndPublishesListTheUsersRecords() {
        Screens.login();
        Activity buys = Screens.open(com.jalbetia.finance.activity.me.MeMyBuyActivity.class);
        assertTrue(Screens.texts(buys), Screens.waitFor(() -> Screens.texts(buys).contains("康源医药")));
        Activity publishes = Screens.open(com.jalbetia.finance.activity.me.MeMyPublishActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.texts(publishes).contains("南方传媒")));
    }

    @Test
    public void investmentIncomeShowsTheServersTotalsAndChart() {
        Screens.login();
        Activity a = Screens.open(com.jalbetia.finance.activity.me.InvestProfitActivity.class);
        assertTrue(Screens.waitFor(() -> ((TextView) a.findViewById(R.id.tvTotalMoney)).getText().toString().matches("\\d+\\.\\d\\d万")));
        assertTrue(Screens.texts(a).contains("北方重工"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llGraph).getVisibility());
    }

    @Test
    public void fuyingEntriesAreAddedShownInDetailAndDeleted() throws Exception {
        Screens.login("13800000001");
        com.jalbetia.finance.activity.home.FuyingAddActivity add = Screens.open(com.jalbetia.finance.activity.home.FuyingAddActivity.class);
        add.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入公司代码或简拼", toast());
        android.widget.AutoCompleteTextView code = (android.widget.AutoCompleteTextView) add.findViewById(R.id.atvPublishCode);
        code.setText("60010");
        assertTrue(Screens.waitFor(() -> code.getAdapter() != null && code.getAdapter().getCount() == 1));
        code.getOnItemClickListener().onItemClick(null, null, 0, 0);
        add.onDateSet(null, 2016, 0, 15);
        ((com.jalbetia.finance.view.FormItemView) add.findViewById(R.id.fivBuyScale)).getInputEditText().setText("100");
        ((com.jalbetia.finance.view.FormItemView) add.findViewById(R.id.fivPartPrice)).getInputEditText().setText("15.5");
        add.findViewById(R.id.tvCommit).performClick();
        assertTrue(Screens.waitFor(add::isFinishing));

        Activity list = Screens.open(com.jalbetia.finance.activity.home.FuyingListActivity.class);
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recycler_view);
        com.jalbetia.finance.adapter.FuyingListAdapter adapter = (com.jalbetia.finance.adapter.FuyingListAdapter)
                ((com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) rv).getOriginAdapter();
        assertTrue(Screens.texts(list) + adapter.getItemCount(), Screens.waitFor(() -> adapter.getItemAt(0) != null && "华东电子".equals(adapter.getItemAt(0).listcoName)));
        String id = String.valueOf(adapter.getItemAt(0).id);

        Activity detail = Screens.open(new android.content.Intent(list, com.jalbetia.finance.activity.home.FuyingDetailActivity.class).putExtra("id", id));
        assertTrue(Screens.waitFor(() -> Screens.texts(detail).contains("华东电子浮盈情况")));

        java.lang.reflect.Field f = com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView.class.getDeclaredField("mSwipeMenuItemClickListener");
        f.setAccessible(true);
        ((com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener) f.get(rv)).onItemClick(() -> { }, 0, 0, -1);
        Screens.settle();
        inDialog((FragmentActivity) list, R.id.tv_dialog_positive).performClick();
        assertTrue(Screens.waitFor(() -> adapter.getItemAt(0) == null));
    }

    @Test
    public void salesManagerShowsTheUsersManager() {
        Screens.login();
        Activity a = Screens.open(com.jalbetia.finance.activity.me.MySalesManagerActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.texts(a).contains("王五")));
    }
}
