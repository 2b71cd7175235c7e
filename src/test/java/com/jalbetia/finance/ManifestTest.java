package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The manifest and the resources: every screen opens with its layout. */
@RunWith(AppRunner.class)
public class ManifestTest {

    /** Screens that read their caller's data; the jobs' tests open them from their callers. */
    static final List<String> FROM_CALLERS = Arrays.asList("BigDealBuyActivity", "DxzfListJCDetailActivity", "DxzfLuyanSignUpActivity",
            "ProfitActivity", "PriorityServiceProjListActivity", "SelectItemSearchActivity", "SetChannelServiceActivity",
            "SetPriorityServiceActivity", "MsgSystemDetailActivity", "PicBrowserActivity", "SelectItemActivity",
            "TransferPublishOneKeySellActivity", "TransferStateActivity", "TransferStateDoneActivity", "WXEntryActivity");

    /** Screens with no layout of their own: the empty one, the two that only show a dialog, and the tabs built in code. */
    static final List<String> NO_LAYOUT = Arrays.asList("MainIntroduceActivity", "InstallActivity", "UpdateActivity", "MainTabActivity");

    /** Whether v or a view under it is one of the app's own (an id of the app's package). */
    static boolean hasAppView(View v) {
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasAppView(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    @Test
    public void everyActivityOpensLoggedInWithItsLayout() throws Exception {
        Screens.login();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        int opened = 0;
        for (ActivityInfo info : activities) {
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            if (FROM_CALLERS.contains(name)) continue;
            Intent intent = new Intent();
            if (name.equals("DescDetailActivity")) {
                // as a company cell of a placement's detail opens it (DetailPageGroupView)
                intent.putExtra("title", "公司简介").putExtra("name", "华东电子").putExtra("code", "600101").putExtra("extra",
                        "{\"clickType\":3,\"cellList\":[{\"label\":\"主营业务\",\"value\":\"电子元器件\",\"labelColor\":\"#9499a1\",\"valueColor\":\"#4d5561\",\"cellBgColor\":\"#ffffff\"}]}");
            }
            try {
                Activity a = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                if (!NO_LAYOUT.contains(name) && !hasAppView(a.getWindow().getDecorView())) failed.add(name + ": no layout");
                opened++;
            } catch (Throwable t) {
                failed.add(name + ": " + t);
            }
            Screens.waitFor(() -> false, java.time.Duration.ofMillis(100), 200);
        }
        assertEquals(failed.toString(), 0, failed.size());
        assertEquals(activities.length - FROM_CALLERS.size(), opened);
    }
}
