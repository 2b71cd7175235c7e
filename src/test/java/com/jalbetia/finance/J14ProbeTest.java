package com.jalbetia.finance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class J14ProbeTest {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String extra = v instanceof android.support.v7.widget.RecyclerView ? " items=" + (((android.support.v7.widget.RecyclerView) v).getAdapter() == null ? -1 : ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount()) : "";
        if (v instanceof android.widget.TextView) extra += " '" + ((android.widget.TextView) v).getText() + "'";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void probe() {
        Screens.login();
        Activity a = Screens.open(com.jalbetia.finance.activity.me.MeMyBuyActivity.class);
        Screens.settle();
        dump(a.getWindow().getDecorView(), "");
    }
}
