/*
 * Tests drive the sign-up, login, WeChat sign-in, password reset and logout screens against the
 * stub server that AppRunner starts once per JVM. Helpers read what the app shows in toasts, popup
 * windows and the captcha dialog. serverMap reaches the server's maps through the system class
 * loader, so a test can read the image captcha answer and the SMS code it sent. Each code flow
 * first submits a wrong code and asserts that nothing is logged in, then submits the right code
 * and asserts the session. Most tests call logout2 or Screens.login first, so each starts from a
 * known login state.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.main.LoginInvestPreferActivity;
import com.jalbetia.finance.activity.main.MainFindPasswordActivity;
import com.jalbetia.finance.activity.main.MainLoginActivity;
import com.jalbetia.finance.activity.main.MainPreRegistAndWeiChatLoginActivity;
import com.jalbetia.finance.activity.main.MainWeichatLoginBindMobileActivity;
import com.jalbetia.finance.activity.main.MainRegisteValidateActivity;
import com.jalbetia.finance.activity.main.MainSplashActivity;
import com.jalbetia.finance.activity.main.MainResetPasswordActivity;
import com.jalbetia.finance.activity.main.ToBeQualifiedInvestorTermsActivity;
import com.jalbetia.finance.activity.me.FollowRecommendActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.UserHost;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.view.MyDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Register, login and its checks, errorcode 57, find and reset password. */
@RunWith(AppRunner.class)
public class AccountTest {

    /** The texts of the app's own toast view. */
    static String toast() {
        // ShadowToast keeps the newest toast, and its text sits in the app's custom view rather
        // than in setText, so the view tree is walked. With no toast or no view the result is an
        // empty string, and callers' contains checks then fail instead of throwing.
        Toast t = ShadowToast.getLatestToast();
        StringBuilder sb = new StringBuilder();
        if (t != null && t.getView() != null) Screens.collect(t.getView(), sb);
        return sb.toString();
    }

    /** The server stand-in's map of that name (its Store lives outside Robolectric's class loader). */
    @SuppressWarnings("unchecked")
    static Map<String, String> serverMap(String name) throws Exception {
        // AppRunner's constructor sets the static server field while AppRunner is loaded by the
        // system class loader. The same class loaded inside the Robolectric sandbox would be a
        // separate class whose field is null, so the lookup goes through the system loader
        // explicitly.
        Class<?> runner = Class.forName(AppRunner.class.getName(), true, ClassLoader.getSystemClassLoader());
        java.lang.reflect.Field f = runner.getDeclaredField("server");
        f.setAccessible(true);
        Object server = f.get(null);
        // The store's type is not visible from the sandbox, so its fields are reached by name.
        // getField throws NoSuchFieldException for a name that is not a public field.
        Object store = server.getClass().getField("store").get(server);
        // Reflection returns the object the field refers to, so removals made through this map, as
        // in answerCaptcha, act on the server's own map.
        return (Map<String, String>) store.getClass().getField(name).get(store);
    }

    /** Types the server's image captcha into the open captcha dialog and confirms it; the SMS code stays on the server. */
    static void answerCaptcha(FragmentActivity a, String mobile) throws Exception {
        // The captcha dialog appears only after the get-code tap has been handled, so the lookup
        // is polled until it succeeds.
        Screens.waitFor(() -> dialog(a) != null);
        MyDialogFragment d = dialog(a);
        ((EditText) d.getView().findViewById(R.id.etImageCaptcha)).setText(serverMap("captchas").get(mobile));
        Map<String, String> codes = serverMap("codes");
        // Removing any earlier code for the mobile means the containsKey check below turns true
        // only when the server stores a code for this request. An entry left by an earlier test
        // cannot satisfy it.
        codes.remove(mobile);
        d.getView().findViewById(R.id.tv_dialog_positive).performClick();
        // Both conditions must hold: the server stored a code for the mobile and the app showed
        // its success toast.
        assertTrue(Screens.waitFor(() -> codes.containsKey(mobile) && toast().contains("获取验证码成功")));
        // This rules out a pass in which the app holds the sent code itself. A later success with
        // the right code must then come from the server's check.
        assertFalse(RoadShowApp.getInstance().smsVerifyCode.equals(smsCode(mobile)));
    }

    /** The SMS code the server stand-in sent to the mobile (it keeps code@expiry). */
    static String smsCode(String mobile) throws Exception {
        // For a stored value such as "123456@" followed by the expiry, splitting at "@" and taking
        // index 0 gives "123456". With no entry for the mobile, get returns null and the split
        // throws, so call this only after answerCaptcha.
        return serverMap("codes").get(mobile).split("@")[0];
    }

    /** A six-digit code that is not the one sent to the mobile. */
    static String wrongCode(String mobile) throws Exception {
        // If the sent code is "000000" the result is "000001", and otherwise it is "000000".
        // Either way it is six digits and never equals the sent code.
        return "000000".equals(smsCode(mobile)) ? "000001" : "000000";
    }

    /** The texts of the latest popup window (the register form's alerts). */
    static String popup() {
        // The register form reports its checks in a PopupWindow rather than a toast. The shadow
        // application remembers the latest one, and with none the result is an empty string.
        android.widget.PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StringBuilder sb = new StringBuilder();
        if (p != null) Screens.collect(p.getContentView(), sb);
        return sb.toString();
    }

    /**
     * Only a MyDialogFragment whose view contains etImageCaptcha counts, so confirmation dialogs
     * of the same class are skipped. The result is null until the dialog's view exists. A null
     * entry in the fragment list fails instanceof and is passed over.
     */
    static MyDialogFragment dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MyDialogFragment && f.getView() != null && f.getView().findViewById(R.id.etImageCaptcha) != null)
                return (MyDialogFragment) f;
        return null;
    }

    /**
     * The cast covers EditText and AutoCompleteTextView fields too, since both extend TextView.
     */
    static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void loginChecksInputAndShowsTheServersMessage() {
        // Logging out first guarantees that a later isLoggedIn can only come from this test's
        // actions.
        RoadShowApp.getInstance().logout2();
        MainLoginActivity a = Screens.open(MainLoginActivity.class);
        a.findViewById(R.id.btn_login).performClick();
        // The empty-field check runs before any request, so the toast is already there and no wait
        // is needed.
        assertTrue(toast(), toast().contains("手机号不能为空"));
        set(a, R.id.et_login_user, "13800000000");
        set(a, R.id.et_login_password, "654321");
        a.findViewById(R.id.btn_login).performClick();
        // The wrong-password message only arrives with the server's reply, hence the wait.
        assertTrue(toast(), Screens.waitFor(() -> toast().contains("手机号或密码错误")));
        assertFalse(RoadShowApp.isLoggedIn());
    }

    @Test
    public void errorcode57LogsOutToTheLogin() throws Exception {
        Screens.login("13800000001");
        // Replacing the ticket makes the splash screen's request carry a ticket the server does
        // not know. The errorcode 57 reply must then log the user out and close the splash.
        RoadShowApp.userPassport.ticket = "expired";
        Activity splash = Screens.open(MainSplashActivity.class);
        assertTrue(Screens.waitFor(() -> !RoadShowApp.isLoggedIn()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registerWithSmsCodeLogsTheNewUserIn() throws Exception {
        RoadShowApp.getInstance().logout2();
        // The mobile is "139" plus the last eight digits of nanoTime, zero-padded. For example, a
        // nanoTime of 12345678901234 gives 78901234 and "13978901234", which is eleven digits and
        // unlikely to exist on the server.
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000);
        // A controller is built instead of using Screens.open so the test can pause, resume and
        // feed results to this same instance later.
        org.robolectric.android.controller.ActivityController<MainRegisteValidateActivity> c =
                org.robolectric.Robolectric.buildActivity(MainRegisteValidateActivity.class).setup();
        MainRegisteValidateActivity a = c.get();
        Screens.settle();
        a.findViewById(R.id.tvGetCapture).performClick();
        // With no number entered, the get-code tap only shows the popup alert and makes no
        // request.
        assertTrue(Screens.waitFor(() -> popup().contains("请输入手机号码")));
        set(a, R.id.atvRegisterPhoneNumber, mobile);
        a.findViewById(R.id.tvGetCapture).performClick();
        answerCaptcha(a, mobile);
        set(a, R.id.atvRegisterPwd, "abc123");
        set(a, R.id.atvRegisterCapture, wrongCode(mobile));
        a.findViewById(R.id.tvRegisteCommit).performClick();
        // The wrong code is not refused on submit. The terms screen opens first, and the server
        // rejects the code only after tvIKnow is tapped there.
        Screens.open(Screens.next(a)).findViewById(R.id.tvIKnow).performClick();
        assertTrue(Screens.waitFor(() -> toast().contains("验证码错误")));
        assertFalse(RoadShowApp.isLoggedIn());
        // Pausing and resuming brings the register screen back to the front before the second
        // attempt.
        c.pause().resume(); // back from the terms
        set(a, R.id.atvRegisterCapture, smsCode(mobile));
        Screens.settle();
        a.findViewById(R.id.tvRegisteCommit).performClick();
        Intent terms = Screens.next(a);
        assertEquals(ToBeQualifiedInvestorTermsActivity.class.getName(), terms.getComponent().getClassName());
        Activity t = Screens.open(terms);
        t.findViewById(R.id.tvIKnow).performClick();
        assertTrue(Screens.waitFor(RoadShowApp::isLoggedIn));
        assertEquals(mobile, RoadShowApp.getInstance().getUserHost().mobile);
        assertTrue(Screens.waitFor(t::isFinishing));
        // Robolectric does not return a finished activity's result on its own, so the terms
        // screen's result code and intent are handed to the register screen. After that, resuming
        // the register screen opens the interests screen.
        Shadows.shadowOf(a).receiveResult(terms, Shadows.shadowOf(t).getResultCode(), Shadows.shadowOf(t).getResultIntent());
        c.pause().resume();
        Intent prefer = Screens.next(a);
        assertEquals(LoginInvestPreferActivity.class.getName(), prefer.getComponent().getClassName());
        Activity p = Screens.open(prefer);
        // The interest tags come from the server, so the test waits for one of them. The screen's
        // texts serve as the failure message.
        assertTrue(Screens.texts(p), Screens.waitFor(() -> Screens.texts(p).contains("国企改革")));
        HomeTest.clickText(p.getWindow().getDecorView(), "国企改革");
        p.findViewById(R.id.tvDone).performClick();
        assertEquals(FollowRecommendActivity.class.getName(), Screens.next(p).getComponent().getClassName());
        // Submitting interests must save the user under "sp_HostUser" with a non-empty
        // submitInterestingTime.
        UserHost saved = new UtilSP(p).getObject("sp_HostUser", UserHost.class);
        assertTrue(saved.submitInterestingTime != null && !saved.submitInterestingTime.isEmpty());
    }

    @Test
    public void findPasswordThenResetLogsIn() throws Exception {
        RoadShowApp.getInstance().logout2();
        MainFindPasswordActivity a = Screens.open(MainFindPasswordActivity.class);
        set(a, R.id.atvMobileNumber, "1380000");
        a.findViewById(R.id.tvGetCaptcha).performClick();
        // Seven digits fail the local format check, so the toast appears without any request.
        assertTrue(toast(), toast().contains("请输入正确的手机号码"));
        set(a, R.id.atvMobileNumber, "13800000001");
        a.findViewById(R.id.tvGetCaptcha).performClick();
        answerCaptcha(a, "13800000001");
        set(a, R.id.atvCaptcha, wrongCode("13800000001"));
        a.findViewById(R.id.btnNextStep).performClick();
        // Next step does not check the code. The reset screen still opens, and the wrong code is
        // only refused when the new password is submitted.
        Activity wrong = Screens.open(Screens.next(a));
        set(wrong, R.id.et_resetps_ps, "123456");
        wrong.findViewById(R.id.btn_resetps_done).performClick();
        assertTrue(Screens.waitFor(() -> toast().contains("验证码错误")));
        assertFalse(RoadShowApp.isLoggedIn());
        set(a, R.id.atvCaptcha, smsCode("13800000001"));
        a.findViewById(R.id.btnNextStep).performClick();
        Intent next = Screens.next(a);
        assertEquals(MainResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity r = Screens.open(next);
        set(r, R.id.et_resetps_ps, "123456");
        r.findViewById(R.id.btn_resetps_done).performClick();
        assertTrue(Screens.waitFor(RoadShowApp::isLoggedIn));
        assertEquals("13800000001", RoadShowApp.getInstance().getUserHost().mobile);
    }

    /** Taps 微信登录; WeChat's reply comes through WXEntryActivity back to the pre-login screen. */
    static void weChatSignIn(org.robolectric.android.controller.ActivityController<MainPreRegistAndWeiChatLoginActivity> c) throws Exception {
        c.get().findViewById(R.id.tvWeichatLogin).performClick();
        Intent reply = Screens.next(Screens.open(Screens.next(c.get())));
        assertEquals(MainPreRegistAndWeiChatLoginActivity.class.getName(), reply.getComponent().getClassName());
        // newIntent hands the reply to the existing pre-login instance, the way WXEntryActivity's
        // CLEAR_TOP and SINGLE_TOP flags route it to onNewIntent.
        c.newIntent(reply);
    }

    @Test
    public void weChatSignInBindsAMobileThenLogsInDirectly() throws Exception {
        RoadShowApp.getInstance().logout2();
        org.robolectric.android.controller.ActivityController<MainPreRegistAndWeiChatLoginActivity> c =
                org.robolectric.Robolectric.buildActivity(MainPreRegistAndWeiChatLoginActivity.class).setup();
        weChatSignIn(c);
        // On this first sign-in the WeChat account has no mobile, so the app sends the user to the
        // bind screen.
        Intent bind = Screens.next(c.get());
        assertEquals(MainWeichatLoginBindMobileActivity.class.getName(), bind.getComponent().getClassName());
        FragmentActivity b = Screens.open(bind);
        set(b, R.id.atvMobileNumber, "13800000001");
        b.findViewById(R.id.tvGetCaptcha).performClick();
        answerCaptcha(b, "13800000001");
        set(b, R.id.atvCaptcha, wrongCode("13800000001"));
        b.findViewById(R.id.tvBindMobile).performClick();
        assertTrue(Screens.waitFor(() -> toast().contains("验证码错误")));
        assertFalse(RoadShowApp.isLoggedIn());
        set(b, R.id.atvCaptcha, smsCode("13800000001"));
        b.findViewById(R.id.tvBindMobile).performClick();
        // With the right code, binding logs the user in and goes straight to the main tabs.
        assertEquals(MainTabActivity.class.getName(), Screens.next(b).getComponent().getClassName());
        assertEquals("13800000001", RoadShowApp.getInstance().getUserHost().mobile);
        RoadShowApp.getInstance().logout2();
        weChatSignIn(c);
        // After logout, a second WeChat sign-in skips the bind screen, so the binding is kept on
        // the server rather than in the session.
        assertEquals(MainTabActivity.class.getName(), Screens.next(c.get()).getComponent().getClassName());
        assertEquals("13800000001", RoadShowApp.getInstance().getUserHost().mobile);
    }

    @Test
    public void settingsLogoutEndsTheSession() throws Exception {
        Screens.login();
        Screens.open(com.jalbetia.finance.activity.MainTabActivity.class);
        FragmentActivity a = Screens.open(com.jalbetia.finance.activity.me.MeSettingActivity.class);
        a.findViewById(R.id.btnLogout).performClick();
        Screens.settle();
        // The positive button is clicked in every fragment that has one, which confirms the logout
        // dialog without knowing its fragment type.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getView().findViewById(R.id.tv_dialog_positive) != null)
                f.getView().findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(Screens.waitFor(() -> !RoadShowApp.isLoggedIn()));
        // Ending the session must also send the user back to the pre-login screen.
        assertEquals(MainPreRegistAndWeiChatLoginActivity.class.getName(), Screens.next(a).getComponent().getClassName());
    }
}
