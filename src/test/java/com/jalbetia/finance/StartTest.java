/*
 * Walks the app's start from the splash through the introduction and login screens to
 * MainTabActivity, following each started intent with Screens.next and Screens.open. reachMainTabs
 * is shared with the Start runner and prints each screen's texts on the way. The other tests check
 * two things. When the device id is refused, the introduction shows on the first run only. A
 * splash that is finished early starts no next screen.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.main.MainIntroductActivity;
import com.jalbetia.finance.activity.main.MainLoginActivity;
import com.jalbetia.finance.activity.main.MainPreRegistAndWeiChatLoginActivity;
import com.jalbetia.finance.activity.main.MainSplashActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.net.Apn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.io.PrintStream;

/** The start: splash, introduction on the first run, login with the seed user, the main tabs. */
@RunWith(AppRunner.class)
public class StartTest {

    /** Goes from the splash to the main tabs as a new user does, printing each screen to out. */
    static MainTabActivity reachMainTabs(PrintStream out) throws Exception {
        Activity a = Screens.open(MainSplashActivity.class);
        // At most 8 hops are taken; the loop also stops when a screen starts nothing, and the
        // final cast then fails if the walk ended on another screen.
        for (int step = 0; step < 8 && !(a instanceof MainTabActivity); step++) {
            out.println("== " + a.getClass().getSimpleName() + ": " + Screens.texts(a));
            // Each branch presses what moves that screen on; screens with no branch, such as the
            // splash, move on by themselves, so only the wait in Screens.next applies to them.
            if (a instanceof MainIntroductActivity) {
                a.findViewById(R.id.ivPass).performClick();
            } else if (a instanceof MainPreRegistAndWeiChatLoginActivity) {
                a.findViewById(R.id.llGoToLogin).performClick();
            } else if (a instanceof MainLoginActivity) {
                ((EditText) a.findViewById(R.id.et_login_user)).setText("13800000000");
                ((EditText) a.findViewById(R.id.et_login_password)).setText("123456");
                a.findViewById(R.id.btn_login).performClick();
            }
            Intent next = Screens.next(a);
            if (next == null) break;
            a = Screens.open(next);
        }
        return (MainTabActivity) a;
    }

    @Test
    public void splashLeadsThroughLoginToTheMainTabs() throws Exception {
        MainTabActivity tabs = reachMainTabs(System.out);
        assertTrue(RoadShowApp.isLoggedIn());
        // Four radio buttons, one for each main tab.
        assertEquals(4, tabs.radioGroup.getChildCount());
        // settle runs the tab host's change before the current tab index is read.
        tabs.selectTab(3);
        Screens.settle();
        assertEquals(3, tabs.getTabHost().getCurrentTab());
    }

    @Test
    public void aPhoneThatRefusesThePhoneStateSeesTheIntroductionOnlyOnce() {
        // the app never asks for the phone state, so a phone refuses the device id
        Shadows.shadowOf(RoadShowApp.getInstance().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // Clearing the version name makes the app treat this run as a new process, so the first
        // splash must lead to the introduction; the second splash in the same test must lead
        // elsewhere, which shows that the first run was recorded even without a device id.
        Apn.versionName = ""; // as in a new process
        assertEquals(MainIntroductActivity.class.getName(), Screens.next(Screens.open(MainSplashActivity.class)).getComponent().getClassName());
        assertNotEquals(MainIntroductActivity.class.getName(), Screens.next(Screens.open(MainSplashActivity.class)).getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashBeforeItEndsOpensNoNextScreen() {
        org.robolectric.android.controller.ActivityController<MainSplashActivity> c =
                org.robolectric.Robolectric.buildActivity(MainSplashActivity.class).setup();
        // The splash is finished and taken through pause, stop and destroy before the looper runs,
        // so the check below shows that nothing the splash scheduled starts a screen after it is
        // gone.
        c.get().finish();
        c.pause().stop().destroy();
        Screens.settle();
        assertNull(org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity());
    }
}
