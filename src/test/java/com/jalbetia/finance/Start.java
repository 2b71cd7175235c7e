package com.jalbetia.finance;

import android.app.Activity;

import com.jalbetia.finance.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The program's start (README): the server stand-in and the app from RoadShowApp and
 * MainSplashActivity, printing what each screen shows, then each main tab.
 */
@RunWith(AppRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        System.out.println("server stand-in: " + System.getProperty("finance.baseUrl"));
        MainTabActivity tabs = StartTest.reachMainTabs(System.out);
        for (int i = 0; i < tabs.radioGroup.getChildCount(); i++) {
            Activity tab = Screens.tab(tabs, i);
            System.out.println("== MainTabActivity, tab " + i + " (" + tab.getClass().getSimpleName() + "): "
                    + Screens.texts(tab));
        }
    }
}
