/*
 * Runs stock pledge flows across several seed users, switching the logged-in user with
 * FundServiceTest.as between steps so that each party sees its own messages and lists. Forms are
 * filled through FormItemView setters and EditTexts and submitted by click. Each refusal is
 * checked by the toast text that FundServiceTest.toast returns, and a submit that passes is
 * accepted with FundServiceTest.confirm. Screens that hand a result back, such as the underwriter
 * search, the file list and the remark, are answered by calling receiveResult on the caller's
 * shadow with the intent the caller started. list finds a RecyclerView by its adapter class and
 * waits until it has rows.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalbetia.finance.activity.me.MeMyPublishActivity;
import com.jalbetia.finance.activity.stockpledge.JiacengWaitReceivedActivity;
import com.jalbetia.finance.activity.stockpledge.StockPledgePublishActivity;
import com.jalbetia.finance.view.FormItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Stock pledges: publish, detail and modify; the priority and mezzanine services on them; the messages that bring each side to a pledge. */
@RunWith(AppRunner.class)
public class StockPledgeTest {

    @Test
    public void publishedRequirementIsListedThenModifiedWithItsRateChecks() throws Exception {
        FundServiceTest.as("13800000000");
        Activity p = Screens.open(StockPledgePublishActivity.class);
        // An empty submit shows that the company code is the first field checked.
        p.findViewById(R.id.tvPublish).performClick();
        assertEquals("请输入公司代码", FundServiceTest.toast());
        // pickSuggestion types a code prefix and takes the server's first suggestion, which fills
        // the company the form needs.
        Screens.pickSuggestion(p.findViewById(R.id.tvAutoPublishCode), "3001");
        ((FormItemView) p.findViewById(R.id.fivPledgeAmount)).setText("321");
        p.findViewById(R.id.tvPublish).performClick();
        assertEquals("请选择融资侧重点", FundServiceTest.toast());
        // Choosing the second financing priority fills the last missing field, so this submit
        // reaches the server and a dialog appears.
        p.findViewById(R.id.tvSecond).performClick();
        p.findViewById(R.id.tvPublish).performClick();
        assertTrue(Screens.waitFor(() -> FundServiceTest.dialogView((FragmentActivity) p) != null));

        // my requirements, stock pledge tab: the new one, then its detail and the modify form
        Activity mine = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MeMyPublishActivity.class).putExtra("position", 2));
        // The publish screen can hold several RecyclerViews; the one with a
        // StockPledgeRequirementListAdapter is the stock pledge tab's list, and the last such
        // match is kept.
        RecyclerView rv = null;
        for (RecyclerView r : FundServiceTest.all(mine.getWindow().getDecorView(), RecyclerView.class))
            if (r.getAdapter() instanceof com.jalbetia.finance.adapter.StockPledgeRequirementListAdapter) rv = r;
        // The list is copied into an effectively final local so that the lambda given to waitFor
        // can use it.
        RecyclerView list = rv;
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 0));
        int pos = -1;
        // The new requirement is found by the amount 321 typed on the publish form; the last row
        // containing it wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (FundServiceTest.rowText(list, i).contains("321")) pos = i;
        Activity detail = Screens.open(FundServiceTest.tap(mine, list, pos));
        assertTrue(Screens.texts(detail), Screens.texts(detail).contains("康源医药"));
        detail.findViewById(R.id.tvModify).performClick();
        Activity modify = Screens.open(Screens.next(detail));
        // the current underwriter is picked by name from mainUnderwriterLink.cmd's suggestions
        modify.findViewById(R.id.fivCurrentAgency).performClick();
        // The intent is kept because receiveResult must be given the same intent the form started,
        // or the form cannot match the result to its request.
        Intent pickAgency = Screens.next(modify);
        Activity input = Screens.open(pickAgency);
        ((EditText) input.findViewById(R.id.etEnterListco)).setText("东方");
        RecyclerView found = input.findViewById(R.id.rvSearchResult);
        // Typing part of a name must narrow the search to exactly one underwriter.
        assertTrue(Screens.waitFor(() -> found.getAdapter().getItemCount() == 1));
        FundServiceTest.bound(found, 0).performClick();
        // Results are not passed between screens here on their own; this hands the picker's result
        // intent to the form as if the picker had finished.
        org.robolectric.Shadows.shadowOf(modify).receiveResult(pickAgency, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(input).getResultIntent());
        assertEquals("东方证券", ((FormItemView) modify.findViewById(R.id.fivCurrentAgency)).getText());
        FormItemView rate = modify.findViewById(R.id.fivPledgeRateIntent), cost = modify.findViewById(R.id.fivPledgeCostIntent);
        // A minimum of 50 above a maximum of 40 must be refused before anything is sent.
        rate.setMinText("50");
        rate.setMaxText("40");
        modify.findViewById(R.id.tvCommit).performClick();
        assertEquals("意向质押率最低值需小于最高值", FundServiceTest.toast());
        rate.setMinText("30");
        // With the rate now 30–40, a cost range of 6–30 is refused; lowering the maximum to 8
        // later makes 6–8 pass.
        cost.setMinText("6");
        cost.setMaxText("30");
        modify.findViewById(R.id.tvCommit).performClick();
        assertEquals("意向融资成本输入有误，请重新输入", FundServiceTest.toast());
        cost.setMaxText("8");
        // a new requirement has no pledge or shareholder type yet: pick them as the form offers
        modify.findViewById(R.id.fivPledgeType).performClick();
        // pick(0) takes the first option of the chooser that the click just opened.
        FundServiceTest.pick(0);
        modify.findViewById(R.id.fivShareHolderType).performClick();
        // The shareholder chooser takes a single-agency option and the second item, then its
        // commit button closes it.
        modify.findViewById(R.id.tvAgencyTypeSingle).performClick();
        modify.findViewById(R.id.llSecond).performClick();
        modify.findViewById(R.id.tvSelectShareHolderCommit).performClick();
        // a remark as the remark screen hands it back
        modify.findViewById(R.id.fivRemark).performClick();
        // The remark request is answered with code 154 and the remark text in the content extra.
        org.robolectric.Shadows.shadowOf(modify).receiveResult(Screens.next(modify), 154, new Intent().putExtra("content", "可分批放款"));
        modify.findViewById(R.id.tvCommit).performClick();
        FundServiceTest.confirm(modify);
        // The list stays open behind; tapping the same position opens a fresh detail, which must
        // show the saved rate range 30–40% and the remark.
        detail = Screens.open(FundServiceTest.tap(mine, list, pos));
        assertTrue(Screens.texts(detail), Screens.texts(detail).contains("30-40%") && Screens.texts(detail).contains("可分批放款"));
        // a requirement the server holds without a financing priority takes the one chosen on the form
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (FundServiceTest.rowText(list, i).contains("北方重工")) pos = i;
        detail = Screens.open(FundServiceTest.tap(mine, list, pos));
        detail.findViewById(R.id.tvModify).performClick();
        modify = Screens.open(Screens.next(detail));
        modify.findViewById(R.id.fivFinancingPriority).performClick();
        // pick(1) takes the second priority; reopening the form checks that this choice was saved.
        FundServiceTest.pick(1);
        modify.findViewById(R.id.tvCommit).performClick();
        FundServiceTest.confirm(modify);
        detail = Screens.open(FundServiceTest.tap(mine, list, pos));
        detail.findViewById(R.id.tvModify).performClick();
        // The modify form is opened once more only to read the financing priority the server now
        // holds.
        assertEquals("成本低", ((FormItemView) Screens.open(Screens.next(detail)).findViewById(R.id.fivFinancingPriority)).getText());
    }

    @Test
    public void pledgePublishedFromTheHomeReachesItsProvidersAndOwnerThroughTheirMessages() throws Exception {
        FundServiceTest.as("13800000003");
        // The publish form is reached from the home screen entry given by
        // MicroFinanceTest.homeIcon(6), not by class.
        Activity p = Screens.open(MicroFinanceTest.homeIcon(6));
        Screens.pickSuggestion(p.findViewById(R.id.tvAutoPublishCode), "0021");
        ((FormItemView) p.findViewById(R.id.fivPledgeAmount)).setText("654");
        p.findViewById(R.id.tvSecond).performClick();
        p.findViewById(R.id.tvPublish).performClick();
        assertTrue(Screens.waitFor(() -> FundServiceTest.dialogView((FragmentActivity) p) != null));

        // the priority provider (a passed priority service) is told of the waiting pledge and posts its plan
        FundServiceTest.as("13800000001");
        // The provider reaches the pledge only through its message, matched by the message text.
        Activity waiting = Screens.open(MsgTest.fromMessage(2, "南方传媒：新的股票质押需求待接单"));
        waiting.findViewById(R.id.tvHandleOrder).performClick();
        Activity priority = Screens.open(Screens.next(waiting));
        ((EditText) priority.findViewById(R.id.etAcceptedPledgeRate)).setText("30");
        priority.findViewById(R.id.fivApprovalTime).performClick();
        FundServiceTest.pick(1);
        ((FormItemView) priority.findViewById(R.id.fivWarning)).setText("160");
        ((FormItemView) priority.findViewById(R.id.fivPcx)).setText("140");
        ((FormItemView) priority.findViewById(R.id.fivPledgeRate)).setText("7.5");
        priority.findViewById(R.id.fivFileList).performClick();
        // The file list is answered with a single id.
        org.robolectric.Shadows.shadowOf(priority).receiveResult(Screens.next(priority), Activity.RESULT_OK, new Intent().putExtra("ids", "1"));
        priority.findViewById(R.id.tvCommit).performClick();
        FundServiceTest.confirm(priority);

        // the mezzanine provider is told that the priority part is taken, and posts its plan on the rest
        FundServiceTest.as("13800000004");
        Activity jiaceng = Screens.open(MsgTest.fromMessage(2, "南方传媒：优先级资金已接单，待夹层资金接单"));
        // The mezzanine screen must show the 30% accepted on the priority plan.
        assertTrue(Screens.texts(jiaceng), Screens.texts(jiaceng).contains("优先级已接质押率30%"));
        jiaceng.findViewById(R.id.tvHandleOrder).performClick();
        Activity set = Screens.open(Screens.next(jiaceng));
        ((EditText) set.findViewById(R.id.etAcceptedPledgeRate)).setText("15");
        set.findViewById(R.id.fivApprovalTime).performClick();
        FundServiceTest.pick(0);
        ((FormItemView) set.findViewById(R.id.fivWarning)).setText("150");
        ((FormItemView) set.findViewById(R.id.fivPcx)).setText("130");
        ((FormItemView) set.findViewById(R.id.fivJcFundRate)).setText("9.5");
        set.findViewById(R.id.fivFileList).performClick();
        // The intent is kept for the receiveResult below, which must match the start it answers.
        Intent toFiles = Screens.next(set);
        Activity files = Screens.open(toFiles);
        // each file row shows its name; the two ticked by name go back to the plan form
        assertTrue(Screens.texts(files), Screens.texts(files).contains("基本资料 | 营业执照（加盖公章的复印件） | 股东身份证明 | 财务资料 | 近三年审计报告 | 最近一期财务报表"));
        ((View) MicroFinanceTest.find(files, "股东身份证明").getParent()).performClick();
        ((View) MicroFinanceTest.find(files, "近三年审计报告").getParent()).performClick();
        // The header's right button confirms the ticked files and sets the result intent that the
        // form then receives.
        files.findViewById(R.id.tv_right1).performClick();
        org.robolectric.Shadows.shadowOf(set).receiveResult(toFiles, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(files).getResultIntent());
        set.findViewById(R.id.tvCommit).performClick();
        FundServiceTest.confirm(set);

        // the owner, told of the priority plan, picks the newest plan: the mezzanine one
        FundServiceTest.as("13800000003");
        Activity plans = Screens.open(MsgTest.fromMessage(2, "南方传媒：收到新的融资方案，请选择"));
        assertTrue(Screens.texts(plans), Screens.texts(plans).contains("夹层资金方案（孙七）"));
        ((android.view.ViewGroup) plans.findViewById(R.id.llProjContainer)).getChildAt(0).findViewById(R.id.tvCheckDetail).performClick();
        Activity asked = Screens.open(Screens.next(plans));
        // The plan's file screen must list exactly the two files ticked, each under its group, so
        // equality is used here rather than contains.
        assertEquals("资料清单 | 基本资料 | 股东身份证明 | 财务资料 | 近三年审计报告 |", Screens.texts(asked));
        ((android.view.ViewGroup) plans.findViewById(R.id.llProjContainer)).getChildAt(0).performClick();
        // Commits the choice of the first plan row, which the click just before ticked.
        plans.findViewById(R.id.rlCommit).performClick();
        FundServiceTest.confirm(plans);

        // the chosen provider opens the pledge it now serves
        FundServiceTest.as("13800000004");
        Activity served = Screens.open(MsgTest.fromMessage(2, "南方传媒：您的融资方案已被选中"));
        // The served pledge must show its current stage and the mezzanine fund rate 9.5 from the
        // plan.
        assertTrue(Screens.texts(served), Screens.texts(served).contains("资料对接中") && Screens.texts(served).contains("9.5"));
    }

    /** The list of the screen whose adapter is of that class, once it has rows. */
    static RecyclerView list(Activity a, Class<?> adapter, int nth) {
        // All matches are gathered, so nth picks among lists with the same adapter class in the
        // order FundServiceTest.all returns them.
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        for (RecyclerView r : FundServiceTest.all(a.getWindow().getDecorView(), RecyclerView.class))
            if (adapter.isInstance(r.getAdapter())) found.add(r);
        RecyclerView rv = found.get(nth);
        // Waiting for rows lets callers index the list at once; the assertion fails if the list
        // stays empty for the whole wait.
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() > 0));
        return rv;
    }

    @Test
    public void mezzanineProviderOffersAPlanOnAWaitingRequirementWithinItsRanges() throws Exception {
        FundServiceTest.as("13800000000");
        Activity mine = Screens.open(JiacengWaitReceivedActivity.class);
        // Only the first list with a requirement adapter is used.
        RecyclerView waiting = list(mine, com.jalbetia.finance.adapter.StockPledgeRequirementListAdapter.class, 0);
        int pos = -1;
        for (int i = 0; i < waiting.getAdapter().getItemCount(); i++) if (FundServiceTest.rowText(waiting, i).contains("北方重工")) pos = i;
        Activity detail = Screens.open(FundServiceTest.tap(mine, waiting, pos));
        detail.findViewById(R.id.tvHandleOrder).performClick();
        Activity set = Screens.open(Screens.next(detail));
        // An empty submit shows that the accepted rate is checked first.
        set.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入接受质押率", FundServiceTest.toast());
        ((EditText) set.findViewById(R.id.etAcceptedPledgeRate)).setText("38");
        ((FormItemView) set.findViewById(R.id.fivWarning)).setText("300");
        ((FormItemView) set.findViewById(R.id.fivPcx)).setText("130");
        ((FormItemView) set.findViewById(R.id.fivJcFundRate)).setText("9.5");
        set.findViewById(R.id.tvCommit).performClick();
        // With the numbers filled but no approval time set, that check comes next, so the form is
        // checked one field at a time in a fixed order.
        assertEquals("请选择审批时间", FundServiceTest.toast());
        set.findViewById(R.id.fivApprovalTime).performClick();
        FundServiceTest.pick(0);
        set.findViewById(R.id.fivFileList).performClick();
        // the file list hands back the ids ticked there (SPFileListActivity.handleHeaderEvent)
        org.robolectric.Shadows.shadowOf(set).receiveResult(Screens.next(set), Activity.RESULT_OK, new Intent().putExtra("ids", "1,3"));
        set.findViewById(R.id.tvCommit).performClick();
        // The warning line of 300 is refused only once every earlier check passes; 150 then lets
        // the submit through.
        assertEquals("预警线输入有误，请重新输入", FundServiceTest.toast());
        ((FormItemView) set.findViewById(R.id.fivWarning)).setText("150");
        set.findViewById(R.id.tvCommit).performClick();
        FundServiceTest.confirm(set);
        // After the confirm, the form starts the served pledge screen, which must show the 9.5
        // rate.
        Activity served = Screens.open(Screens.next(set));
        assertTrue(Screens.texts(served), Screens.texts(served).contains("9.5"));
    }

    @Test
    public void ownerChoosesAReceivedPlanWhichBecomesAnOrder() throws Exception {
        FundServiceTest.as("13800000000");
        // my orders, already open on the stock-pledge tab, has no order yet
        Activity open = Screens.open(new Intent(RuntimeEnvironment.getApplication(), com.jalbetia.finance.activity.me.MeMyBuyActivity.class).putExtra("position", 2));
        // as the stock-pledge list opens a requirement with plans (status 35)
        Activity plans = Screens.open(new Intent(RuntimeEnvironment.getApplication(), com.jalbetia.finance.activity.stockpledge.SPSelectProjActivity.class)
                .putExtra("id", "4201").putExtra("status", "35"));
        // Committing with no plan ticked is refused.
        plans.findViewById(R.id.rlCommit).performClick();
        assertEquals("请至少选择一个方案", FundServiceTest.toast());
        plans.findViewById(R.id.tvCheckDetail).performClick();
        Activity files = Screens.open(Screens.next(plans));
        // the files this plan asks for (its checkList), by group
        assertTrue(Screens.texts(files), Screens.texts(files).contains("基本资料 | 营业执照（加盖公章的复印件） | 财务资料 | 近三年审计报告"));
        ((android.view.ViewGroup) plans.findViewById(R.id.llProjContainer)).getChildAt(0).performClick();
        plans.findViewById(R.id.rlCommit).performClick();
        FundServiceTest.confirm(plans);
        // a push of the state change reloads the open list
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.jalbetia.finance.intent.requirement.staterefresh"));
        // The orders screen opened at the start must reload after the broadcast and show rows;
        // list fails if it stays empty.
        list(open, com.jalbetia.finance.adapter.SPOrderListAdapter.class, 0);
        // The commit also starts the orders screen, and its first order is then opened.
        Activity bought = Screens.open(Screens.next(plans));
        RecyclerView orders = list(bought, com.jalbetia.finance.adapter.SPOrderListAdapter.class, 0);
        Activity order = Screens.open(FundServiceTest.tap(bought, orders, 0));
        // The order must carry the priority fund plan that was chosen.
        assertTrue(Screens.texts(order), Screens.texts(order).contains("优先级资金方案（李四）"));
    }
}
