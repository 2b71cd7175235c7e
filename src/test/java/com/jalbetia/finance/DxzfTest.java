package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.dxzf.DxzfAndHistorySearchListActivity;
import com.jalbetia.finance.activity.dxzf.DxzfBuyActivity;
import com.jalbetia.finance.activity.dxzf.DxzfListActivity;
import com.jalbetia.finance.activity.dxzf.DxzfPublishActivity;
import com.jalbetia.finance.activity.dxzf.DxzfPublishProgressActivity;
import com.jalbetia.finance.activity.dxzf.DxzfStateActivity;
import com.jalbetia.finance.activity.dxzf.ProfitActivity;
import com.jalbetia.finance.activity.me.TabMyDzActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Private placements: the list, search, a placement's detail, following, sharing and subscribing. */
@RunWith(AppRunner.class)
public class DxzfTest {

    static Intent detail(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id);
    }

    /** Clicks the first shown row of a RecyclerView once the server's rows are there. */
    static void clickRow(Activity a, RecyclerView rv, int i) {
        assertTrue(Screens.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > i && rv.getChildCount() > i));
        rv.getChildAt(i).performClick();
    }

    /** The text of the latest toast: the app's toasts carry their own view. */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        StringBuilder sb = new StringBuilder();
        Screens.collect(t.getView(), sb);
        return sb.toString().replace(" | ", " ").trim();
    }

    /** Clicks the nearest clickable view holding the text. */
    static void clickText(android.view.View v, String text) {
        android.view.View t = find(v, text);
        assertNotNull(text, t);
        while (!t.isClickable()) t = (android.view.View) t.getParent();
        t.performClick();
    }

    static android.view.View find(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Clicks the row showing text in the list of the activity's fragment of class f; returns the activity. */
    static Activity clickRowWith(android.support.v4.app.FragmentActivity a, Class<?> f, String text) {
        RecyclerView[] rv = new RecyclerView[1];
        boolean ok = Screens.waitFor(() -> {
            for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments())
                if (f.isInstance(x) && x.getView() != null) rv[0] = (RecyclerView) x.getView().findViewById(R.id.recycler_view);
            return rv[0] != null && rv[0].getChildCount() > 0;
        });
        assertTrue("rows: " + (rv[0] == null ? null : rv[0].getAdapter().getItemCount() + " h=" + rv[0].getHeight() + " w=" + rv[0].getWidth() + " lm=" + rv[0].getLayoutManager() + " shown=" + rv[0].isShown() + chain(rv[0])), ok);
        for (int i = 0; i < rv[0].getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            Screens.collect(rv[0].getChildAt(i), sb);
            if (sb.toString().contains(text)) {
                rv[0].getChildAt(i).performClick();
                return a;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    static String chain(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        for (; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null)
            sb.append(" < ").append(v.getClass().getSimpleName()).append(":").append(v.getHeight());
        return sb.toString();
    }

    @Test
    public void listShowsTheServersPlacementsAndOpensOnesDetail() throws Exception {
        Screens.login();
        DxzfListActivity list = Screens.open(DxzfListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lvDzlist);
        assertTrue(Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 3));
        int n = lv.getAdapter().getCount();
        assertTrue(Screens.texts(list), Screens.texts(list).contains("有" + n + "个项目符合条件"));
        lv.performItemClick(null, 0, 0);
        Intent next = Screens.next(list);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        Activity d = Screens.open(next);
        String name = String.valueOf(lv.getAdapter().getItem(0) == null ? "" : ((com.jalbetia.finance.model.dxzf.newv.DxzfItem) lv.getAdapter().getItem(0)).listcoName);
        assertTrue(Screens.texts(d), Screens.texts(d).contains(name));
    }

    @Test
    public void searchSuggestsListedCompaniesAndShowsTheirPlacements() throws Exception {
        Screens.login();
        Activity a = Screens.open(DxzfAndHistorySearchListActivity.class);
        ((EditText) a.findViewById(R.id.etEnterListco)).setText("6001");
        clickRow(a, (RecyclerView) a.findViewById(R.id.rvListcoSuggest), 0);
        RecyclerView results = (RecyclerView) a.findViewById(R.id.rvDxzfHistoryAndWait);
        assertTrue(Screens.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0));
        Screens.settle();
        assertTrue(Screens.texts(a), Screens.texts(a).contains("华东电子"));
        Activity again = Screens.open(DxzfAndHistorySearchListActivity.class);
        assertTrue(Screens.texts(again), Screens.texts(again).contains("华东电子"));
    }

    @Test
    public void detailFollowsSharesAndOpensTheProfitTable() throws Exception {
        Screens.login("13800000001");
        DetailActivity d = Screens.open(detail("601"));
        String texts = Screens.texts(d);
        assertTrue(texts, texts.contains("华东电子") && texts.contains("20.16") && texts.contains("利润表"));
        TextView followers = (TextView) d.findViewById(R.id.tvFollowerAmount);
        String before = followers.getText().toString();
        d.findViewById(R.id.ivFollow).performClick();
        assertTrue(Screens.waitFor(() -> !followers.getText().toString().equals(before)));
        DetailActivity again = Screens.open(detail("601"));
        assertEquals(followers.getText().toString(), ((TextView) again.findViewById(R.id.tvFollowerAmount)).getText().toString());

        clickText(again.getWindow().getDecorView(), "利润表");
        Activity profit = Screens.open(Screens.next(again));
        assertTrue(Screens.texts(profit), profit instanceof ProfitActivity && Screens.texts(profit).contains("营业收入"));

        again.findViewById(R.id.rlShare).performClick();
        Screens.settle();
        again.findViewById(R.id.tv_share_link).performClick();
        ClipboardManager clip = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(clip.getText()), String.valueOf(clip.getText()).contains("/page/dxzf/601"));
    }

    @Test
    public void subscribingChecksTheFormAndShowsTheBidInMyPlacements() throws Exception {
        Screens.login();
        DetailActivity d = Screens.open(detail("601"));
        d.findViewById(R.id.llPart).performClick();
        Screens.settle();
        d.findViewById(R.id.btnPartDz).performClick();
        DxzfBuyActivity buy = Screens.open(Screens.next(d));
        buy.findViewById(R.id.btnDxzfBuy).performClick();
        assertEquals("请填写意向认购量", toast());
        ((EditText) buy.findViewById(R.id.etDxzfBuyAmount)).setText("800");
        buy.findViewById(R.id.btnDxzfBuy).performClick();
        Screens.settle();

        TabMyDzActivity mine = Screens.open(new Intent(RuntimeEnvironment.getApplication(), TabMyDzActivity.class).putExtra("position", 1));
        Activity state = Screens.open(Screens.next(clickRowWith(mine, com.jalbetia.finance.fragment.DxzfBuyListFragment.class, "800")));
        assertTrue(Screens.texts(state), state instanceof DxzfStateActivity && Screens.texts(state).contains("800"));
    }

    @Test
    public void publishingChecksTheFormAndPostsThePlacement() throws Exception {
        Screens.login("13800000001");
        DxzfPublishActivity p = Screens.open(DxzfPublishActivity.class);
        p.findViewById(R.id.rlPublishDxzf).performClick();
        assertEquals("请输入股票代码", toast());
        android.widget.AutoCompleteTextView code = (android.widget.AutoCompleteTextView) p.findViewById(R.id.tvauto_publish_code);
        code.setText("00010");
        assertTrue(Screens.waitFor(() -> code.getAdapter() != null && code.getAdapter().getCount() > 0));
        code.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((EditText) p.findViewById(R.id.etTotalMoney)).setText("9");
        p.findViewById(R.id.rlPublishDxzf).performClick();
        assertEquals("请选择增发类型", toast());
        p.findViewById(R.id.rlPublishType).performClick();
        p.findViewById(R.id.btnDxzfType2).performClick();
        ((EditText) p.findViewById(R.id.etMoneyMin)).setText("8.5");
        p.findViewById(R.id.rlDxzfPurpose).performClick();
        p.findViewById(R.id.tvDxzfPurpose1).performClick();
        p.findViewById(R.id.rlIsMajorPart).performClick();
        p.findViewById(R.id.btnDxzfIsMajorPart1).performClick();
        android.widget.AutoCompleteTextView agency = (android.widget.AutoCompleteTextView) p.findViewById(R.id.atvMainBusiness);
        agency.setText("华信");
        assertTrue(Screens.waitFor(() -> agency.getAdapter() != null && agency.getAdapter().getCount() > 0));
        agency.getOnItemClickListener().onItemClick(null, null, 0, 0);
        p.findViewById(R.id.rlPublishDxzf).performClick();
        assertEquals("请选择项目进度", toast());

        p.findViewById(R.id.rlDxzfProgress).performClick();
        Intent toProgress = Screens.next(p);
        DxzfPublishProgressActivity progress = Screens.open(toProgress);
        progress.findViewById(R.id.rbDxzfProgress2).performClick();
        progress.findViewById(R.id.BtnDxzfProgress).performClick();
        assertEquals("请选择项目时间", toast());
        progress.onDateSet(null, 2026, 10, 3);
        progress.findViewById(R.id.BtnDxzfProgress).performClick();
        org.robolectric.shadows.ShadowActivity sp = org.robolectric.Shadows.shadowOf(progress);
        org.robolectric.Shadows.shadowOf(p).receiveResult(toProgress, sp.getResultCode(), sp.getResultIntent());
        p.findViewById(R.id.rlPublishDxzf).performClick();
        Screens.settle();

        TabMyDzActivity mine = Screens.open(TabMyDzActivity.class);
        clickRowWith(mine, com.jalbetia.finance.fragment.DxzfPublishedListFragment.class, "北方重工");
        Activity d = Screens.open(Screens.next(mine));
        assertTrue(Screens.texts(d), Screens.texts(d).contains("北方重工") && Screens.texts(d).contains("8.5"));
    }

    @Test
    public void financingChecksTheAmountsAndPublishesTheRequirement() throws Exception {
        Screens.login();
        DetailActivity d = Screens.open(detail("601"));
        d.findViewById(R.id.llPart).performClick();
        Screens.settle();
        d.findViewById(R.id.btnPartPeizi).performClick();
        Activity pz = Screens.open(Screens.next(d));
        pz.findViewById(R.id.tvPeiziCommit).performClick();
        assertEquals("自有资金量不能为空", toast());
        ((EditText) pz.findViewById(R.id.etPossessionOwn)).setText("1");
        ((EditText) pz.findViewById(R.id.etPossessionNeed)).setText("2");
        pz.findViewById(R.id.tvPeiziCommit).performClick();
        Activity done = Screens.open(Screens.next(pz));
        assertTrue(Screens.texts(done), Screens.texts(done).contains("当前配资年化成本约8%-12%"));
    }

    @Test
    public void aServiceOfferIsListedForThePlacementAndShowsItsDetail() throws Exception {
        Screens.login();
        Activity jc = Screens.open(new Intent(RuntimeEnvironment.getApplication(), com.jalbetia.finance.activity.dxzf.DxzfListJCActivity.class)
                .putExtra("dxzf_agency_type", "dxzf_priority").putExtra("dxzfId", "601"));
        RecyclerView rv = (RecyclerView) jc.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> rv.getChildCount() > 0));
        assertTrue(Screens.texts(jc), Screens.texts(jc).contains("李四"));
        rv.getChildAt(0).findViewById(R.id.tvItemJCDetail).performClick();
        Activity detail = Screens.open(Screens.next(jc));
        assertTrue(Screens.texts(detail), Screens.texts(detail).contains("服务详情 | 机构名称 | 李四"));
    }

    @Test
    public void roadshowSignUpChecksTheCountAndSignsUp() throws Exception {
        Screens.login();
        java.util.Map<String, String> rs = new java.util.TreeMap<>();
        rs.put(com.jalbetia.finance.net.HttpApi.commandKey, "roadshowPublish.cmd");
        rs.put("dxzfId", "602");
        rs.put("listcoCode", "300102");
        rs.put("type", "1");
        rs.put("city", "杭州");
        rs.put("date", "2031-03-01 09:00:00");
        rs.put("limitDate", "2031-02-27 18:00:00");
        boolean[] posted = new boolean[1];
        com.jalbetia.finance.net.HttpApi.requestWithoutCache(rs, new com.jalbetia.finance.net.MySuccessListener<com.jalbetia.finance.model.Result>(rs, com.jalbetia.finance.model.Result.class) {
            @Override
            public void handleResult(com.jalbetia.finance.model.Result r) {
                posted[0] = r.result == 1;
            }
        }, null);
        assertTrue(Screens.waitFor(() -> posted[0]));

        Screens.login("13800000001");
        DetailActivity d = Screens.open(detail("602"));
        d.findViewById(R.id.tvLuyan).performClick();
        Activity signUp = Screens.open(Screens.next(d));
        clickText(signUp.getWindow().getDecorView(), "报名");
        Screens.settle();
        android.support.v4.app.DialogFragment dialog = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) signUp).getSupportFragmentManager().getFragments())
            if (f instanceof android.support.v4.app.DialogFragment) dialog = (android.support.v4.app.DialogFragment) f;
        assertNotNull(dialog);
        clickText(dialog.getDialog().getWindow().getDecorView(), "确定");
        assertEquals("请输入参加人数", toast());
        ((EditText) dialog.getDialog().findViewById(R.id.etNumber)).setText("2");
        clickText(dialog.getDialog().getWindow().getDecorView(), "确定");
        assertTrue(Screens.waitFor(() -> "报名成功".equals(toast())));
    }
}
