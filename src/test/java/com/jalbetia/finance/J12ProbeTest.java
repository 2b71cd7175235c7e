package com.jalbetia.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jalbetia.finance.activity.fundservice.*;
import com.jalbetia.finance.activity.stockpledge.*;

@RunWith(AppRunner.class)
public class J12ProbeTest {
    static Intent in(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }
    static void show(String name, Intent i) {
        try {
            Activity a = Screens.open(i);
            Screens.settle();
            StringBuilder rv = new StringBuilder(); rvs(a.getWindow().getDecorView(), rv);
            if (System.getenv("J12TREE") != null && name.equals(System.getenv("J12TREE"))) tree(a.getWindow().getDecorView(), "");
            System.out.println("PROBE " + name + ": " + Screens.texts(a) + " RV[" + rv + "]" + " || toast=" + ShadowToast.getTextOfLatestToast());
        } catch (Throwable t) {
            System.out.println("PROBE " + name + " FAILED: " + t);
            StackTraceElement[] st = t.getStackTrace();
            for (int k = 0; k < Math.min(8, st.length); k++) System.out.println("   at " + st[k]);
            if (t.getCause() != null) System.out.println("   cause " + t.getCause());
        }
    }
    static boolean on(String n) { String e = System.getenv("J12"); return e == null || e.contains(n); }
    static void tree(android.view.View v, String ind) {
        String id = ""; try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("TREE " + ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + (v.getVisibility() == 0 ? "" : " GONE/INV"));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) tree(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static void rvs(android.view.View v, StringBuilder sb) {
        if (v instanceof android.support.v7.widget.RecyclerView) { android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) v;
            sb.append(r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()).append('/').append(r.getChildCount()).append(' ').append(r.getHeight()).append(r.isShown() ? "v" : "h").append(' '); }
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) rvs(((android.view.ViewGroup) v).getChildAt(i), sb);
    }
    @Test public void agencies() {
        if (!on("agencies")) return;
        show("intro", in(AgencyIntroActivity.class));
        show("search", in(AgencySearchActivity.class));
        show("detail", in(AgencyDetailActivity.class).putExtra("agencyName", "华信基金管理有限公司"));
        show("products", in(AgencyProductListActivity.class).putExtra("agencyName", "华信基金管理有限公司"));
        show("product", in(AgencyProductActivity.class).putExtra("productName", "华信定增1号"));
        show("pard", in(AgencyPardDzProjListActivity.class).putExtra("agencyName", "华信基金管理有限公司"));
    }
    @Test public void provider() {
        if (!on("provider")) return;
        Screens.login("13800000001");
        show("chanProj", in(ChannelServiceProjListActivity.class));
        show("prioProj", in(PriorityServiceProjListActivity.class));
        show("prioMe", in(PriorityServiceMeOrderedActivity.class));
        show("chanMe", in(ChannelServiceMeOrderedActivity.class));
        show("chanOrder", in(ChannelOrderDetailActivity.class).putExtra("orderId", 4101).putExtra("requirementId", 4001));
        show("prioOrder", in(PriorityOrderDetailActivity.class).putExtra("orderId", 4101).putExtra("requirementId", 4001));
        show("prioServ", in(PriorityServiceDetailActivity.class).putExtra("orderId", 4101));
        show("chanServ", in(ChannelServiceDetailActivity.class).putExtra("orderId", 4101));
        show("spPrioList", in(PrioritySPProjListActivity.class));
        show("jcList", in(JiacengWaitReceivedActivity.class));
        show("spWaitDetail", in(PriorityWaitReceivedSPDetailActivity.class).putExtra("id", "4202").putExtra("from", 1));
        show("spOrder", in(SPOrderDetailActivity.class).putExtra("id", "4301"));
        show("agencyInput", in(MainAgencyInputActivity.class));
    }
    @Test public void owner() {
        if (!on("owner")) return;
        Screens.login("13800000000");
        show("pzReq", in(PzRequirementDetailActivity.class).putExtra("id", "4001"));
        show("reqWait", in(RequirementWaitDetailActivity.class).putExtra("id", "4001"));
        show("reqProg", in(RequirementCorProgressingActivity.class).putExtra("id", "4001"));
        show("reqRecv", in(RequirementOrderReceivedProjListActivity.class).putExtra("id", "4001"));
        show("reqOrder", in(RequirementProjListOrderDetailActivity.class).putExtra("id", "4101"));
        show("pindan", in(PindanActivity.class));
        show("spPublish", in(StockPledgePublishActivity.class));
        show("spDetail", in(MySPRequirementDetailActivity.class).putExtra("id", "4201"));
        show("spSelect", in(SPSelectProjActivity.class).putExtra("id", "4201"));
        show("spFiles", in(SPFileListActivity.class).putExtra("id", "4201"));
        show("myPublish", in(com.jalbetia.finance.activity.me.MeMyPublishActivity.class));
        show("myBuy", in(com.jalbetia.finance.activity.me.MeMyBuyActivity.class));
    }
}
