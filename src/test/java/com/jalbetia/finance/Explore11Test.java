package com.jalbetia.finance;

import android.app.Activity;
import android.content.Intent;

import com.jalbetia.finance.activity.TabMyTransferActivity;
import com.jalbetia.finance.activity.bigdeal.*;
import com.jalbetia.finance.activity.transfer.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class Explore11Test {
    static Intent in(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }
    @Test
    public void explore() throws Exception {
        BigDealTest.as("13800000001");
        Intent[] is = {in(BestBigDealProjDetailActivity.class).putExtra("id", "3401"),
                in(BDDealLastListActivity.class).putExtra("code", "600101"),
                in(TransferDetailSellerActivity.class).putExtra("id", "3501"),
                in(BigDealPublishActivity.class), in(BigDealBuyActivity.class)};
        for (Intent i : is) {
            try {
                Activity a = Screens.open(i);
                Screens.settle();
                System.out.println("== " + a.getClass().getSimpleName() + ": " + Screens.texts(a));
                if (a instanceof TransferDetailSellerActivity) {
                    ((android.support.v4.view.ViewPager) a.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(2);
                    Screens.settle();
                    System.out.println("== page 2: " + Screens.texts(a));
                }
            } catch (Throwable t) {
                System.out.println("!! " + i + ": " + t);
                t.printStackTrace(System.out);
            }
        }
        TabMyTransferActivity my = Screens.open(TabMyTransferActivity.class);
        my.findViewById(R.id.tv_mine_right).performClick();
        Screens.settle();
        System.out.println("== sell: " + Screens.texts(my));
    }
}
