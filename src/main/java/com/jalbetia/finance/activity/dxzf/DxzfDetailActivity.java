/*
 * Shows one item, identified by the "id" extra. init fills the header early from an optional list
 * item, then requestDetail fetches the full record, stores it in detail and passes it to
 * bindDetail. bindDetail fills the header cards, picks the owner or visitor bottom bars through
 * showStatusBar and showStatusText, and rebuilds the tab pager. onClick routes the page buttons
 * and the buttons inside the share, dial and part bottom sheets to login or auth gates,
 * confirmation dialogs, other screens or server commands; the owner commands and the roadshow
 * reservation refetch the detail on success, so the screen is redrawn from the server. A receiver
 * registered in onCreate reacts to upload, upload-request and read-promotion broadcasts, and
 * onResume, onPause and onTabSelected share timestamps to report time on the page and on tab 1.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.tool.PDFViewerActivity;
import com.jalbetia.finance.activity.tool.QuoteMainActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.DxzfDetailCompanyFragment;
import com.jalbetia.finance.fragment.DxzfDetailDealListFragment;
import com.jalbetia.finance.fragment.DxzfDetailProjectFragment;
import com.jalbetia.finance.fragment.dxzf.DxzfFinanceFragment;
import com.jalbetia.finance.fragment.dxzf.DxzfStockFragment;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.dxzf.DxzfEntity;
import com.jalbetia.finance.model.dxzf.DxzfUploadFileResult;
import com.jalbetia.finance.model.dxzf.QuotePriceInfo;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DxzfDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.tvHeadBottom)
    TextView tvHeadBottom;
    @Bind(R.id.ivFollow)
    ImageView ivFollow;
    @Bind(R.id.llTags)
    LinearLayout llTags;
    @Bind(R.id.rlHeaderBarTvRight1)
    RelativeLayout rlHeaderBarTvRight1;
    @Bind(R.id.llHeaderRight)
    LinearLayout llHeaderRight;
    @Bind(R.id.rlHeaderBar)
    RelativeLayout rlHeaderBar;
    @Bind(R.id.tvDxzfRaiseFundValue)
    TextView tvDxzfRaiseFundValue;
    @Bind(R.id.tvDxzfRaiseFundUnit)
    TextView tvDxzfRaiseFundUnit;
    @Bind(R.id.llDxzfRaiseFund)
    LinearLayout llDxzfRaiseFund;
    @Bind(R.id.tvFundTip)
    TextView tvFundTip;
    @Bind(R.id.tvSingleAmount)
    TextView tvSingleAmount;
    @Bind(R.id.tvSingleAmountUnit)
    TextView tvSingleAmountUnit;
    @Bind(R.id.tvSingleAmountTip)
    TextView tvSingleAmountTip;
    @Bind(R.id.tvZfTypeValue)
    TextView tvZfTypeValue;
    @Bind(R.id.tvZfTypeTip)
    TextView tvZfTypeTip;
    @Bind(R.id.tvFollowerAmount)
    TextView tvFollowerAmount;
    @Bind(R.id.id_stickynavlayout_topview)
    RelativeLayout idStickynavlayoutTopview;
    @Bind(R.id.view_stub_no_net)
    View viewStubNoNet;
    @Bind(R.id.progress_view_detail_list)
    ProgressView progressViewDetailList;
    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator idStickynavlayoutIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    @Bind(R.id.tvPartDz)
    TextView tvPartDz;
    @Bind(R.id.tvPartPeiziTongdao)
    TextView tvPartPeiziTongdao;
    @Bind(R.id.tvTelCounseling)
    TextView tvTelCounseling;
    @Bind(R.id.llBottomNormal)
    LinearLayout llBottomNormal;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.tvModify)
    TextView tvModify;
    @Bind(R.id.tvProjIsOver)
    TextView tvProjIsOver;
    @Bind(R.id.llBottomOnline)
    LinearLayout llBottomOnline;
    @Bind(R.id.llBottomPublishRefused)
    LinearLayout llBottomPublishRefused;
    @Bind(R.id.tvRefuseCancel)
    TextView tvRefuseCancel;
    @Bind(R.id.tvRefuseRepublish)
    TextView tvRefuseRepublish;
    @Bind(R.id.llBottomPublishChecking)
    LinearLayout llBottomPublishChecking;
    @Bind(R.id.tvCheckingCancel)
    TextView tvCheckingCancel;
    @Bind(R.id.tvCheckingModify)
    TextView tvCheckingModify;
    @Bind(R.id.tvCannotClick)
    TextView tvCannotClick;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;
    /**
     * Bottom-sheet contents inflated once in init against bottomSheet and shown on demand; the
     * share view is toggled by the header share button.
     */
    private View shareSheetView;
    private View partSheetView;

    /**
     * Static handle set in onCreate. onDestroy clears it only while it still points at this
     * activity, so an older instance being destroyed does not null out a newer one.
     */
    public static DxzfDetailActivity instance;

    /**
     * Set in onResume and read in onPause to report the visible time as event 67.
     */
    private long resumeTime;

    /**
     * Taken from the "id" extra and sent as dxzfId, or as dxzfHistoryId when from is
     * "historySearch".
     */
    public String dxzfId;

    /**
     * Starts from listItem, is overwritten by bindDetail for non-history items, and is flipped
     * only after the server confirms a toggle in toggleFollow.
     */
    private boolean followed;
    /**
     * Last response with result 1. It stays null until the first successful load, which is why
     * onClick checks detail, data and dxzf before using it.
     */
    private DxzfDetail detail;
    /**
     * Seeded from listItem in init and replaced from the loaded detail in bindDetail. These are
     * the values passed on to the buy, peizi, quote and roadshow screens.
     */
    private String listcoName;
    private String listcoCode;
    /**
     * Initial tab index from the "position" extra, default 0. setupViewPager reapplies it on every
     * load, so after a refresh the pager returns to this tab rather than to the one the user had
     * open.
     */
    private int position;
    /**
     * Optional "data_intent" extra, used only to paint the header before the network answer
     * arrives.
     */
    private DxzfListItem listItem;
    /**
     * Sheet holding the two dial buttons and a cancel button. bindDetail shows or hides
     * btnDialTouhang inside it.
     */
    private View dialSheetView;
    /**
     * Copied from detail.data.dxzf in bindDetail. The dial buttons do nothing but close the sheet
     * while these are empty.
     */
    String touhangMobile;
    String serviceTel;

    @Bind(R.id.rlShare)
    RelativeLayout rlShare;
    @Bind(R.id.tvZfTypeUnit)
    TextView tvZfTypeUnit;
    @Bind(R.id.llDxzfTypeContainer)
    LinearLayout llDxzfTypeContainer;
    @Bind(R.id.rlDxzfWaitContainer)
    RelativeLayout rlDxzfWaitContainer;
    @Bind(R.id.tvHistoryZfPrice)
    TextView tvHistoryZfPrice;
    @Bind(R.id.tvHistoryZfPriceUnit)
    TextView tvHistoryZfPriceUnit;
    @Bind(R.id.tvHistoryZfPriceTip)
    TextView tvHistoryZfPriceTip;
    @Bind(R.id.tvAfter)
    TextView tvAfter;
    @Bind(R.id.tvAfterUnit)
    TextView tvAfterUnit;
    @Bind(R.id.tvAfterTip)
    TextView tvAfterTip;
    @Bind(R.id.rlDxzfHistoryContainer)
    RelativeLayout rlDxzfHistoryContainer;
    /**
     * The "from" extra. The value "historySearch" switches requestDetail to the history command,
     * makes bindDetail use the history layout and keeps the action bars hidden.
     */
    private String from;
    @Bind(R.id.ivRoadshowNew)
    ImageView ivRoadshowNew;
    @Bind(R.id.llFollow)
    LinearLayout llFollow;
    @Bind(R.id.ivTelCounseling)
    ImageView ivTelCounseling;
    @Bind(R.id.llTelCounseling)
    LinearLayout llTelCounseling;
    @Bind(R.id.llGetFile)
    LinearLayout llGetFile;
    @Bind(R.id.vVerticalLine)
    View vVerticalLine;
    @Bind(R.id.llQuote)
    LinearLayout llQuote;
    @Bind(R.id.llRoadshow)
    LinearLayout llRoadshow;
    @Bind(R.id.llLuyanReserve)
    LinearLayout llLuyanReserve;
    @Bind(R.id.llQuoteDate)
    LinearLayout llQuoteDate;
    @Bind(R.id.tvLuyanReserve)
    TextView tvLuyanReserve;
    @Bind(R.id.tvFollow)
    TextView tvFollow;

    /**
     * One receiver for three actions: the first two arrive through the global registration in
     * onCreate, the read-promotion action through LocalBroadcastManager.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // A finished promotion upload refetches the detail, so the page shows the new
            // material.
            if ("com.jalbetia.finance.intent.action.dxzfdetail.upload.promotion".equals(action)) {
                requestDetail();
            }
            if ("com.jalbetia.finance.intent.action.dxzfdetail.requestupload".equals(action)) {
                // An upload request goes through the business-card check before the server
                // permission check.
                if (RoadShowApp.checkBusinessCardAuthed()) {
                    checkUploadPermission("promotion");
                }
            }
            if ("com.jalbetia.finance.intent.action.dxzfdetail.readpromotion".equals(action)) {
                String title = intent.getStringExtra("title");
                String pdfUrl = intent.getStringExtra("pdfUrl");
                // Missing extras fall back to 0 or false, so an intent without them skips the
                // viewer branch and goes to the upload permission check.
                int userStatus = intent.getIntExtra("userStatus", 0);
                boolean isPreview = intent.getBooleanExtra("isPreview", false);
                int checkStatus = intent.getIntExtra("checkStatus", 0);
                // The viewer opens when the intent asks for a preview or checkStatus is 2; any
                // other case is handled as an upload request.
                if (isPreview || checkStatus == 2) {
                    Intent pdfIntent = new Intent(mContext, PDFViewerActivity.class);
                    pdfIntent.putExtra("title", title);
                    pdfIntent.putExtra("pdfUrl", pdfUrl);
                    pdfIntent.putExtra("id", String.valueOf(dxzfId));
                    pdfIntent.putExtra("canShare", false);
                    // Only userStatus 0 tags the viewer with from "promotion"; other values open
                    // it without that extra.
                    if (userStatus == 0) {
                        pdfIntent.putExtra("from", "promotion");
                    }
                    mContext.startActivity(pdfIntent);
                } else {
                    if (RoadShowApp.checkBusinessCardAuthed()) {
                        checkUploadPermission("promotion");
                    }
                }
            }
        }
    };

    /**
     * 检查上传权限：resultType为0时进入上传界面，否则提示服务器返回的内容
     */
    private void checkUploadPermission(final String from) {
        // Blocking dialog; every response path below closes it with sendDelayedDialogMessage(0L)
        // before it toasts or navigates.
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        // A TreeMap keeps the parameters in key order, and the command name travels under
        // HttpApi.commandKey like the other keys.
        Map params = new TreeMap();
        params.put("dxzfId", dxzfId);
        params.put("userId", String.valueOf(mApp.getUserHost().id));
        params.put(HttpApi.commandKey, "rgyxCheckExist.cmd");
        HttpApi.requestWithoutCache(
                params,
                new MySuccessListener<DxzfUploadFileResult>(params, DxzfUploadFileResult.class) {
                    @Override
                    public void handleResult(DxzfUploadFileResult result) {
                        Util.sendDelayedDialogMessage(0L);
                        // Navigation needs result 1, a data payload and resultType 0. Otherwise
                        // the server text is toasted: data.content when resultType is not 0,
                        // message in the other two cases.
                        if (result.result == 1) {
                            if (result.data != null) {//resulttype为0时，才进入上传路演界面
                                if (result.data.resultType == 0) {
                                    // from is passed through unchanged: "promotion" from the
                                    // receiver paths and an empty string from llGetFile.
                                    startActivityForAnima(new Intent(mContext, DxzfUploadSheetActivity.class)
                                            .putExtra("id", dxzfId).putExtra("from",from));
                                } else {
                                    toast(result.data.content);
                                }
                            } else {
                                toast(result.message);
                            }
                        } else {
                            toast(result.message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Util.sendDelayedDialogMessage(0L);
                        Util.showToast(mContext, "取消失败，请稍候再试!");
                    }
                }
        );
    }

    /**
     * Title arrays for the pager indicator; tabTitles holds whichever of the two matches isOwner
     * when setupViewPager runs.
     */
    private String[] buyerTabs;
    private String[] sellerTabs;
    private String[] tabTitles;

    /**
     * Set to true in init, showStatusText or bindDetail when the logged-in user's id equals the
     * item's ownerId. No shown code sets it back to false.
     */
    boolean isOwner = false;


    private void setupViewPager(DxzfDetail data) {
        idStickynavlayoutIndicator.setVisibility(View.VISIBLE);
        idStickynavlayoutViewpager.setVisibility(View.VISIBLE);

        setFlingFinishEnabled(false);
        buyerTabs = getResources().getStringArray(R.array.array_detail_tab_buyer_withsimilardeal);//tab顺序：项目介绍、公司简介、财务、股东股本、查看交易
        sellerTabs = getResources().getStringArray(R.array.array_detail_tab_seller_withsimilardeal);
        // The indicator and the adapter both take tabTitles, while the fragment list below has
        // four entries for visitors and five for owners.
        tabTitles = isOwner ? sellerTabs : buyerTabs;
        idStickynavlayoutIndicator.setTitles(tabTitles);
        List<Fragment> fragments = new ArrayList<Fragment>();

        DxzfDetailProjectFragment projectFragment = DxzfDetailProjectFragment.newInstance(data);
        DxzfDetailCompanyFragment companyFragment = DxzfDetailCompanyFragment.newInstance(data);
        DxzfFinanceFragment financeFragment = DxzfFinanceFragment.newInstance(data);
        DxzfStockFragment stockFragment = DxzfStockFragment.newInstance(data);

        // All fragments share this one Bundle instance, which holds the whole detail under
        // "dxzfDetail".
        Bundle bundle = new Bundle();
        bundle.putSerializable("dxzfDetail", data);
        projectFragment.setArguments(bundle);
        companyFragment.setArguments(bundle);
        financeFragment.setArguments(bundle);
        stockFragment.setArguments(bundle);

        fragments.add(projectFragment);//项目介绍
        fragments.add(companyFragment);//公司简介
        fragments.add(financeFragment);//财务
        fragments.add(stockFragment);//股东股本

        // The deal-list tab is added for owners only, as the fifth page.
        if (isOwner) {
            DxzfDetailDealListFragment dealListFragment = DxzfDetailDealListFragment.newInstance(data);
            dealListFragment.setArguments(bundle);
            fragments.add(dealListFragment);//查看交易
        }

        // Called after every successful load, so a fresh adapter and fresh fragments replace the
        // previous ones each time the detail is refetched.
        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        idStickynavlayoutViewpager.setAdapter(adapter);
        idStickynavlayoutViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Analytics per tab index; index 4, the owner-only deal list, is not tracked here.
                switch (position) {
                    case 0:
                        MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_item_detail_click");
                        MobEvent.trackEvent(dxzfId, 21);
                        break;
                    case 1:
                        MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_company_profile_click");
                        MobEvent.trackEvent(dxzfId, 22);
                        break;
                    case 2:
                        MobEvent.trackEvent(dxzfId, 218);
                        break;
                    case 3:
                        MobEvent.trackEvent(dxzfId, 219);
                        break;
                    default:
                        break;
                }
                // Keeps the tab-1 dwell timer shared with onResume and onPause in step with the
                // visible page.
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The indicator is linked after the adapter and listener are set, and the initial tab is
        // selected last.
        idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);
        idStickynavlayoutViewpager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below only reacts to ids it lists.
        super.onClick(v);
        switch (v.getId()) {
            // Retrying does nothing while offline. When connected it hides the no-net view and
            // loads the detail again.
            case R.id.no_net:
                if (Util.isNetConn(mContext)) {
                    viewStubNoNet.setVisibility(View.GONE);
                    requestDetail();
                }
                break;
            case R.id.ivBack:
                exit();
                break;
            // Events 186 and 24 are recorded before any gate, so they count taps even when the
            // user is sent to login.
            case R.id.tvPartPeiziTongdao:
                MobEvent.trackEvent(dxzfId, 186);
                MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_cypztd_click");
                MobEvent.trackEvent(dxzfId, 24);

                // Three-way gate: logged in and authed continues; logged in but not authed goes to
                // name authentication; not logged in goes to login with request code 102.
                if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed()) {
                    // Even past the gate nothing opens until the detail has loaded and an id is
                    // present. feeExpect is forwarded as the amount, with peizi type 1.
                    if (detail != null && detail.data != null && detail.data.dxzf != null && !UtilString.isEmpty(dxzfId)) {
                        startActivityForAnima(new Intent(mContext, DxzfPeiziNewActivity.class)
                                .putExtra("dxzfId", dxzfId).putExtra("listcoName", listcoName).putExtra("listcoCode", listcoCode)
                                .putExtra("dxzfAmount", detail.data.dxzf.feeExpect)
                                .putExtra("dxzfPeiziType", 1)
                                .putExtra("from", "dxzfDetail"));
                    }
                } else {
                    if (RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()) {
                        gotoNameAuthentic(this, TAG);
                    } else {
                        gotoLogin(this, 102);
                    }
                }

                // The part sheet is closed whichever branch ran, including the login redirects.
                if(bottomSheet.isSheetShowing()){
                    bottomSheet.dismissSheet();
                }
                break;
            // Same gate and detail checks as the peizi button, but opens DxzfBuyActivity with
            // feeExpect as "amount".
            case R.id.tvPartDz:
                MobEvent.trackEvent(dxzfId, 185);
                MobEvent.trackUmengEvent(mContext, "dxzfitem_wycy_rgdz_click");
                MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_cydz_click");
                MobEvent.trackEvent(dxzfId, 26);

                if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed()) {
                    if (detail != null && detail.data != null && detail.data.dxzf != null && !UtilString.isEmpty(dxzfId)) {
                        startActivityForAnima(new Intent(mContext, DxzfBuyActivity.class)
                                .putExtra("id", dxzfId)
                                .putExtra("listcoName", listcoName).putExtra("listcoCode", listcoCode)
                                .putExtra("amount", detail.data.dxzf.feeExpect)
                        );
                    }
                } else {
                    if (RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()) {
                        gotoNameAuthentic(this, TAG);
                    } else {
                        gotoLogin(this, 102);
                    }
                }

                if(bottomSheet.isSheetShowing()){
                    bottomSheet.dismissSheet();
                }
                break;
            // Confirmation first; applyOffline runs only on the positive action. The refused and
            // checking bars use cancelApply instead.
            case R.id.tvCancel:
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消发布项目","您确定取消发布该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View v, final MyDialogFragment dialogFragment) {
                        applyOffline();
                        dialogFragment.dismiss();
                    }
                });
                break;
            // Both modify buttons hand the current detail, null if none has loaded yet, to the
            // publish screen with intentType "modify".
            case R.id.tvModify:
            case R.id.tvCheckingModify:
                Intent intent = new Intent(mContext, DxzfPublishActivity.class);
                intent.putExtra("data_intent", detail);
                intent.putExtra("intentType", "modify");
                startActivityForAnima(intent);
                break;
            // Confirmed completion runs applyComplete, which reports status 30 with progress 30 on
            // success.
            case R.id.tvProjIsOver:
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "完成项目", "您确定完成该项目吗？",new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View v, final MyDialogFragment dialogFragment) {
                        applyComplete();
                        dialogFragment.dismiss();
                    }
                });
                break;
            // Reopens the publish screen with the same detail but intentType "republish".
            case R.id.tvRefuseRepublish:
                Intent intentRepublish = new Intent(mContext, DxzfPublishActivity.class);
                intentRepublish.putExtra("data_intent", detail);
                intentRepublish.putExtra("intentType", "republish");
                startActivityForAnima(intentRepublish);
                break;
            case R.id.tvRefuseCancel:
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消发布项目","您确定取消发布该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View v, final MyDialogFragment dialogFragment) {
                        cancelApply();
                        dialogFragment.dismiss();
                    }
                });
                break;
            case R.id.tvCheckingCancel:
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消发布项目","您确定取消发布该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View v, final MyDialogFragment dialogFragment) {
                        cancelApply();
                        dialogFragment.dismiss();
                    }
                });
                break;
            // The event fires only when the runtime class is exactly DxzfDetailActivity, so a
            // subclass would skip it; the sheet then toggles open or closed.
            case R.id.rlHeaderBarTvRight1:
                try{
                    if("DxzfDetailActivity".equals(getClass().getSimpleName())){
                        MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_share_click");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(bottomSheet.isSheetShowing()){
                    bottomSheet.dismissSheet();
                }else{
                    bottomSheet.showWithSheetView(shareSheetView);
                }
                break;
            // Unfollowing needs a confirmation dialog, following is sent at once, and users who
            // are not logged in go to login.
            case R.id.llFollow:
                MobEvent.trackEvent(dxzfId, 27);
                if (RoadShowApp.getInstance().isLoggedIn()) {
                    if (followed) {
                        MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_unfollow_click");
                        showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注","您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onPositiveAction(View v, final MyDialogFragment dialogFragment) {
                                MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_unfollow_sure_click");
                                toggleFollow();
                                dialogFragment.dismiss();
                            }
                        });
                    } else {
                        MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_follow_click");
                        toggleFollow();
                    }
                } else {
                    gotoLogin(this, 102);
                }
                break;
            // The business-card check runs first; the permission check gets an empty from, unlike
            // the receiver paths.
            case R.id.llGetFile:
                MobEvent.trackEvent(dxzfId, 25);
                if (RoadShowApp.checkBusinessCardAuthed())
                    checkUploadPermission("");
                break;
            // Any open sheet is closed first so the dial sheet replaces it instead of stacking.
            case R.id.llTelCounseling:
                UtilIntent.sendConsultStatisticsById(4, dxzfId);
                MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_consulting_click");
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                bottomSheet.showWithSheetView(dialSheetView);
                break;
            case R.id.llQuote:
                MobEvent.trackUmengEvent(mContext, "dxzfitem_bjgj_click");
                MobEvent.trackUmengEvent(mContext, "item_detail_page_quote_tool_click");
                MobEvent.trackEvent(dxzfId, 83);
                // The quote screen opens only after openQuoteTool's server check succeeds.
                openQuoteTool(listcoCode, listcoName);
                break;
            case R.id.llQuoteDate:
                MobEvent.trackUmengEvent(mContext, "dxzfitem_lyhbjsj_click");
                MobEvent.trackEvent(dxzfId, 121);
                startActivityForAnima(new Intent(mContext, RoadshowQuoteActivity.class)
                        .putExtra("id", dxzfId)
                        .putExtra("name", listcoName)
                        .putExtra("code", listcoCode)
                );
                break;
            // Event 215 is recorded before the check, so taps made before the detail loads are
            // counted and then ignored.
            case R.id.llLuyanReserve:
                MobEvent.trackEvent(dxzfId, 215);
                if (detail == null || detail.data == null || detail.data.dxzf == null) {
                    return;
                }
                // With a roadshow the button signs up behind the same login and auth gate; without
                // one it books a reservation, once.
                if (detail.data.dxzf.hasRoadshow) {
                    MobEvent.trackUmengEvent(mContext, "dxzfitem_lyhbjsj_lybm_click");
                    if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed()) {
                        Intent intentSignUp = new Intent(mContext, DxzfLuyanSignUpActivity.class)
                                .putExtra("id", dxzfId);
                        startActivityForAnima(intentSignUp);
                    } else if (RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()) {
                        gotoNameAuthentic(this, TAG);
                    } else {
                        gotoLogin(this, 102);
                    }
                } else {
                    MobEvent.trackUmengEvent(mContext, "dxzfitem_lyhbjsj_lyyy_click");
                    // The booked flag comes from the last loaded detail; reserveRoadshow refetches
                    // after success, so a second tap lands here.
                    if (detail.data.dxzf.isBooked) {
                        toast("您已预约过该路演，请耐心等待小鹿答复哦~");
                        return;
                    }
                    showReserveDialog(detail.data.dxzf.id);
                }
                break;
            // These ids belong to the dial sheet inflated in init. A call is placed only for an
            // authed user with a non-empty number, and the sheet closes either way.
            case R.id.btnDialTouhang:
                if (RoadShowApp.checkBusinessCardAuthed() && !UtilString.isEmpty(touhangMobile)) {
                    UtilIntent.dialNumber(mContext, touhangMobile);
                }
                bottomSheet.dismissSheet();
                break;
            case R.id.btnDialSaleManager:
                if (RoadShowApp.checkBusinessCardAuthed() && !UtilString.isEmpty(serviceTel)) {
                    UtilIntent.dialNumber(mContext, serviceTel);
                }
                bottomSheet.dismissSheet();
                break;
            case R.id.btnCancel:
                MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_consulting_alert_cancel_click");
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
        }
    }

    /**
     * Confirmation wrapper: reserveRoadshow runs only on the positive action, then the dialog
     * closes.
     */
    private void showReserveDialog(final int id) {
        showMyDialogSuccess(R.layout.dialog_title_msg_positive, "路演预约", "确定要预约路演吗？", "确定", "取消", new DefaultAdapterPositiveMyDialog() {
            @Override
            public void onPositiveAction(View v, final MyDialogFragment dialogFragment) {
                reserveRoadshow(id);
                dialogFragment.dismiss();
            }
        });
    }


    /**
     * Sends the item's numeric id from the detail with type "2". Success refetches the detail,
     * which makes later taps see isBooked.
     */
    private void reserveRoadshow(int id) {
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        Map params = new TreeMap();
        params.put("dxzfId", String.valueOf(id));
        params.put(HttpApi.commandKey, "roadshowAttendOrBank.cmd");
        params.put("type", "2");
        HttpApi.requestWithoutCache(
                params,
                new MySuccessListener<Result>(params, Result.class) {
                    @Override
                    public void handleResult(Result result) {
                        Util.postDialogUpdate();
                        if (result.result == 1) {
                            toast("您已预约该路演，静待小鹿回复哦~");
                            requestDetail();
                        } else {
                            toast(result.message);
                        }
                    }
                },
                new MyDefaultErrorListener(mContext)
        );
    }

    /**
     * Asks the server for price info before opening the quote tool. Only result 1 opens
     * QuoteMainActivity, and only the code and name are passed on, not the response.
     */
    private void openQuoteTool(final String listcoCode, final String listcoName) {
        Map params = new TreeMap();
        params.put("listcoCode", listcoCode);
        params.put(HttpApi.commandKey, "dxzfPriceInfo.cmd");
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        HttpApi.requestWithoutCache(
                params,
                new MySuccessListener<QuotePriceInfo>(params, QuotePriceInfo.class) {
                    @Override
                    public void handleResult(QuotePriceInfo data) {

                        Util.postDialogUpdate();
                        if (data.result == 1) {
                            Intent intent = new Intent(mContext, QuoteMainActivity.class);
                            intent.putExtra("listcoCode", listcoCode);
                            intent.putExtra("listcoName", listcoName);
                            startActivityForAnima(intent);
                        } else {
                            toast(data.message);
                        }

                    }
                },
                new MyDefaultErrorListener(mContext)
        );
    }

    /**
     * Runs from onCreate after ButterKnife.bind, so the bound views exist here; it must also run
     * before requestDetail because bindDetail writes into dialSheetView.
     */
    @Override
    protected void init() {
        dxzfId = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", 0);
        listItem = (DxzfListItem) getIntent().getSerializableExtra("data_intent");

        // Inflated with bottomSheet as the parent for layout params but not attached; the sheet
        // adds it when shown.
        shareSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_share, bottomSheet, false);
        setClickListen(this,
                (TextView) shareSheetView.findViewById(R.id.tv_share_wechat),
                (TextView) shareSheetView.findViewById(R.id.tv_share_wechatfriend),
                (TextView) shareSheetView.findViewById(R.id.tv_share_link)
        );

        // The touhang button is also looked up again by id in bindDetail to switch its visibility.
        dialSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bigdeal_dial, bottomSheet, false);
        Button btnDialTouhang = (Button) dialSheetView.findViewById(R.id.btnDialTouhang);
        setClickListen(this,
                (Button) dialSheetView.findViewById(R.id.btnDialSaleManager),
                btnDialTouhang,
                (Button) dialSheetView.findViewById(R.id.btnCancel)
        );

        partSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_dxzf_part, bottomSheet, false);
        setClickListen(this,
                (Button) partSheetView.findViewById(R.id.btnPartPeizi),
                (Button) partSheetView.findViewById(R.id.btnPartDz));

        // Without a list item the header stays empty until bindDetail runs.
        if (listItem != null) {
            followed = listItem.followed;
            updateFollowView(ivFollow,followed,tvFollow);
            hideBottomButtons();
            // Owner match is by user id against the list item's ownerId, and it needs a logged-in
            // user with a non-null host record.
            if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().getUserHost() != null && RoadShowApp.getInstance().getUserHost().id == listItem.ownerId) {
                isOwner = true;
                showOwnerView();
            }
            tvHead.setText(listItem.listcoName);
            tvHeadBottom.setText("[" + listItem.listcoCode + "]");
            listcoName=listItem.listcoName;
            listcoCode=listItem.listcoCode;
            // Here col1 fills the raise-fund views and col2 the single-amount views. bindDetail
            // swaps those two for non-history items, so these texts can change once the response
            // arrives.
            tvDxzfRaiseFundValue.setText(listItem.col1ValDisplay);
            tvDxzfRaiseFundUnit.setText(listItem.col1UnitDisplay);
            tvFundTip.setText(listItem.col1Display);
            tvSingleAmount.setText(listItem.col2ValDisplay);
            tvSingleAmountUnit.setText(listItem.col2UnitDisplay);
            tvSingleAmountTip.setText(listItem.col2Display);
            tvZfTypeValue.setText(listItem.col3ValDisplay);
            tvZfTypeTip.setText(listItem.col3Display);
            showTags((ArrayList<DxzfTagListEntity>) listItem.dxzfTagList);
        }
    }

    private void showTags(ArrayList<DxzfTagListEntity> tags) {
    }

    public void showOwnerView() {
    }

    /**
     * Hides all five bottom areas. Callers run this before turning on the views that match the
     * current status, so bars from an earlier load do not linger.
     */
    private void hideBottomButtons() {
        llBottomNormal.setVisibility(View.GONE);
        llBottomOnline.setVisibility(View.GONE);
        llBottomPublishChecking.setVisibility(View.GONE);
        llBottomPublishRefused.setVisibility(View.GONE);
        tvCannotClick.setVisibility(View.GONE);
    }

    /**
     * Shared by init, bindDetail and both toggleFollow callbacks. It calls postDialogUpdate before
     * redrawing the icon and text.
     */
    private void updateFollowView(ImageView imageView, boolean isFollowed, TextView textView) {
        Util.postDialogUpdate();
        UtilMethod.setFollowIconAndText(imageView, isFollowed, textView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout and bindings come first, then the receivers, then from, which
        // must be set before requestDetail because it chooses the command.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dxzf_detail);
        instance = this;
        ButterKnife.bind(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.action.dxzfdetail.upload.promotion");
        filter.addAction("com.jalbetia.finance.intent.action.dxzfdetail.requestupload");
        // Global registration for the upload and upload-request actions; read-promotion is
        // registered locally on the next line.
        registerReceiver(receiver, filter);
        // 查看推介材料带着要打开的地址，只收应用内 DetailPageGroupView 发来的
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.jalbetia.finance.intent.action.dxzfdetail.readpromotion"));
        from=getIntent().getStringExtra("from");
        init();
        // When offline the stub is inflated and viewStubNoNet is replaced with the inflated view,
        // so the listeners set below attach to it.
        if (Util.isNetConn(DxzfDetailActivity.this)) {
            requestDetail();
        } else {
            viewStubNoNet = ((ViewStub) findViewById(R.id.view_stub_no_net)).inflate();
            hideBottomButtons();
        }

        // Runs after the possible stub inflation above, so the no-net view gets this activity as
        // its click listener.
        setClickListen(this, ivBack, tvPartDz, tvPartPeiziTongdao, rlHeaderBarTvRight1,llFollow,llTelCounseling
                , tvCancel, tvModify, tvProjIsOver, tvCheckingModify, tvRefuseCancel
                , tvRefuseRepublish, tvCheckingCancel, tvCannotClick, viewStubNoNet, llGetFile,llQuote,llRoadshow,llLuyanReserve,llQuoteDate);
    }

    @Override
    public void onDestroy() {
        if (receiver != null)
            unregisterReceiver(receiver);
        // Both registrations made in onCreate are undone here before the base class is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports page time as event 67. For example, resumed at 1,000 ms and paused at 4,500 ms
        // gives 3,500 ms.
        long endTime = System.currentTimeMillis();
        MobEvent.trackEventWithLong(String.valueOf(dxzfId), endTime - resumeTime, 67);
        // While tab 1 is being timed, its time is reported as event 68 and the start is zeroed;
        // tracking stays true, and onResume restarts the timer if tab 1 is still current.
        if(tracking){
            MobEvent.trackEventWithLong(String.valueOf(dxzfId), endTime - tabStartTime, 68);
            tabStartTime = 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // Restarts the tab-1 timer only if tab 1 was the last selected tab.
        if(currentTab == 1){
            tabStartTime = System.currentTimeMillis();
            tracking = true;
        }
    }

    /**
     * currentTab starts at 0 and changes only through onTabSelected. tracking and tabStartTime
     * together mark an open tab-1 timing.
     */
    private int currentTab;
    private boolean tracking = false;
    private long tabStartTime;
    /**
     * Selecting tab 1 starts timing. Leaving it reports the time as event 68 if a start is
     * recorded: entering at 10,000 ms and leaving at 25,000 ms reports 15,000. If onPause already
     * zeroed the start, leaving reports nothing.
     */
    private void onTabSelected(int position){
        currentTab = position;
        if(position == 1){
            tracking = true;
            tabStartTime = System.currentTimeMillis();
        }else{
            tracking = false;
            if(tabStartTime > 0){
                long endTime = System.currentTimeMillis();
                MobEvent.trackEventWithLong(String.valueOf(dxzfId), endTime - tabStartTime, 68);
                tabStartTime = 0;
            }
        }
    }

    /**
     * The shared refresh path: the initial load, the retry, the receiver and every successful
     * owner or reservation command call it.
     */
    private void requestDetail() {
        progressViewDetailList.setVisibility(View.VISIBLE);
        Map params = new TreeMap();
        // History entries use a different command and send the id under dxzfHistoryId.
        if (UtilString.isEqual(from, "historySearch")) {
            params.put(HttpApi.commandKey, "dxzfHistoryInfo.cmd");
            params.put("dxzfHistoryId", dxzfId);
        }else{
            params.put(HttpApi.commandKey, "dxzfInfo.cmd");
            params.put("dxzfId", dxzfId);
        }

        HttpApi.requestWithoutCache(
                params,
                new MySuccessListener<DxzfDetail>(params, DxzfDetail.class) {
                    @Override
                    public void handleResult(DxzfDetail response) {
                        if (response.result == 1) {
                            // detail must be assigned before bindDetail, which reads the field and
                            // not only its parameter.
                            detail = response;
                            bindDetail(response);

                            // Share content is set only when the response carries
                            // genericSharedInfo; otherwise what was set earlier stays.
                            if (response.data != null && response.data.genericSharedInfo != null) {
                                setShareContent(response.data.genericSharedInfo, "dz", dxzfId);
                            }
                        } else {
                            toast(response.message);
                        }
                        // The spinner is hidden whether result is 1 or not; failures keep the
                        // previous detail and views.
                        hideLoading();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        toast("网络异常，请稍后再试!");
                        hideLoading();
                        // On a network error the action bars are hidden, so no action can be taken
                        // on a stale state.
                        hideBottomButtons();
                    }
                }
        );
    }

    /**
     * Global broadcast of the new status and progress: applyOffline sends 30/20, applyComplete
     * 30/30 and cancelApply 10/20.
     */
    private void sendStatusChanged(int status, int progress) {
        Intent intent = new Intent("com.jalbetia.finance.intent.dxzf.statechanged");
        intent.putExtra("status", status);
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
    }

    private void hideLoading() {
        progressViewDetailList.stopIndeterminate();
        progressViewDetailList.setVisibility(View.GONE);
    }


    /**
     * 状态>状态文案
     *
     * @param status
     * @param progress
     */
    private void showStatusText(int status, int progress) {
        if (!UtilString.isEqual(from, "histroySearch")) {
            // Status 10 shows the "已取消" label for everyone. Under status 40, progress 11 splits
            // owner from visitor, and every other progress shows the same label; other statuses
            // change nothing here.
            if (status == 10) {
                tvCannotClick.setText("已取消");
                tvCannotClick.setVisibility(View.VISIBLE);
            } else if (status == 40) {
                if (progress == 11) {
                    // Reads detail.data.dxzf, which is safe only because the callers reach this
                    // from bindDetail inside its null checks.
                    if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().getUserHost() != null && RoadShowApp.getInstance().getUserHost().id == detail.data.dxzf.ownerId) {
                        isOwner = true;
                        showOwnerView();
                        tvCannotClick.setText("已取消");
                        tvCannotClick.setVisibility(View.VISIBLE);
                    } else {  //非发布者：操作按钮置灰
                        // Visitors get the three action texts greyed (#bcc3cd) and disabled, the
                        // consult and file areas tinted #d4dce6, and the divider removed.
                        tvPartDz.setTextColor(Color.parseColor("#bcc3cd"));
                        tvPartDz.setEnabled(false);
                        tvPartDz.setClickable(false);
                        tvPartPeiziTongdao.setTextColor(Color.parseColor("#bcc3cd"));
                        tvPartPeiziTongdao.setEnabled(false);
                        tvPartPeiziTongdao.setClickable(false);
                        tvTelCounseling.setTextColor(Color.parseColor("#bcc3cd"));
                        tvTelCounseling.setEnabled(false);
                        tvTelCounseling.setClickable(false);
                        llTelCounseling.setEnabled(false);
                        llTelCounseling.setClickable(false);
                        ivTelCounseling.setImageResource(R.mipmap.icon_dxzfdetail_contact_grey);
                        llTelCounseling.setBackgroundColor(Color.parseColor("#d4dce6"));
                        llGetFile.setBackgroundColor(Color.parseColor("#d4dce6"));

                        Util.setGone(vVerticalLine);
                    }
                } else if (progress == 21) {
                    tvCannotClick.setText("已取消");
                    tvCannotClick.setVisibility(View.VISIBLE);
                } else {
                    tvCannotClick.setText("已取消");
                    tvCannotClick.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 状态>显示隐藏按钮
     *
     * @param status
     * @param progress
     */
    private void showStatusBar(int status, int progress) {
        // Clears every bar before choosing, so only the views picked below, plus any label from
        // showStatusText, stay visible.
        hideBottomButtons();

        if (!UtilString.isEqual(from, "historySearch")) {//历史项目不显示按钮
            // The status label is decided first; the status-20 and status-30 branches below then
            // show their own bar or overwrite the label text.
            showStatusText(status, progress);

            // Status 20 shows the refused bar when progress is 12 and the checking bar for any
            // other progress.
            if (status == 20) {
                if (progress == 12) {//已拒绝
                    llBottomPublishRefused.setVisibility(View.VISIBLE);
                } else {
                    llBottomPublishChecking.setVisibility(View.VISIBLE);
                }
            } else if (status == 30) {//线上
                // Progress 20 and 30 are the same pairs that applyOffline and applyComplete
                // broadcast, and they show a read-only label instead of the online bar.
                if (progress == 20) {
                    tvCannotClick.setText("取消定增发布项目审核中");
                    tvCannotClick.setVisibility(View.VISIBLE);
                } else if (progress == 30) {
                    tvCannotClick.setText("定增已完成审核中");
                    tvCannotClick.setVisibility(View.VISIBLE);
                } else {
                    llBottomOnline.setVisibility(View.VISIBLE);
                }
            } else if (status == 50) {//已完成
                tvCannotClick.setText("已完成");
                tvCannotClick.setVisibility(View.VISIBLE);
            }
        }
    }

    private void toggleFollow() {
        Map params = new TreeMap();
        params.put("dxzfId", dxzfId);
        // mode "0" is sent while the item is followed and "1" while it is not, so the request asks
        // for the opposite of the current state.
        if (followed) {
            params.put("mode", "0");
        } else {
            params.put("mode", "1");
        }
        params.put(HttpApi.commandKey, "followDxzf.cmd");
        HttpApi.requestWithoutCache(
                params,
                new MySuccessListener<Result>(params, Result.class) {
                    @Override
                    public void handleResult(Result result) {
                        if (result.result == 1) {
                            // The local state flips only after result 1. The counter is adjusted
                            // by one without refetching and is kept from going below 0: 5 becomes
                            // 6 on follow and 0 stays 0 on unfollow.
                            followed = !followed;
                            if (detail != null && detail.data != null && detail.data.dxzf != null) {
                                if (followed) {
                                    detail.data.dxzf.followAmount++;
                                    tvFollowerAmount.setText(String.valueOf(detail.data.dxzf.followAmount));
                                } else if (detail.data.dxzf.followAmount > 0) {
                                    detail.data.dxzf.followAmount--;
                                    tvFollowerAmount.setText(String.valueOf(detail.data.dxzf.followAmount));
                                }
                            }
                            // Other screens listening for CHANGE_FOLLOW learn about the change
                            // only after a confirmed toggle.
                            sendBroadcast(new Intent("com.jalbetia.finance.intent.action.CHANGE_FOLLOW"));
                        } else {
                            toast(result.message);
                        }
                        // Runs for both result values, so a refused request redraws the unchanged
                        // state.
                        updateFollowView(ivFollow,followed,tvFollow);
                        if (result.result == 1 && followed) {
                            // Reward points are shown only for a confirmed new follow, never for
                            // an unfollow.
                            UtilIntent.showRewardPoint("1220", dxzfId, getSupportFragmentManager());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // followed was not flipped, so true here means an unfollow attempt failed,
                        // which picks the toast text below.
                        updateFollowView(ivFollow,followed,tvFollow);
                        if (followed) {
                            toast("取消关注失败!");
                        } else {
                            toast("关注失败!");
                        }
                    }
                }
        );
    }

    /**
     * 申请线下
     */
    private void applyOffline() {
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        Map params = new TreeMap();
        params.put("dxzfId", dxzfId);
        params.put(HttpApi.commandKey, "dxzfApplyOffline.cmd");
        HttpApi.requestWithoutCache(
                params,
                new MySuccessListener<Result>(params, Result.class) {
                    @Override
                    public void handleResult(Result result) {
                        // The uploading dialog is closed on every path before the result is
                        // checked.
                        Util.sendDelayedDialogMessage(0L);
                        if (result.result == 1) {
                            toast("取消项目成功");
                            // The broadcast goes out before the refetch, so other screens can
                            // update without waiting for this page.
                            sendStatusChanged(30, 20);
                            requestDetail();
                        } else {
                            toast(result.message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Util.sendDelayedDialogMessage(0L);
                        Util.showToast(mContext, "取消失败，请稍候再试!");
                    }
                }
        );
    }

    /**
     * 申请完成项目
     */
    private void applyComplete() {
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        Map params = new TreeMap();
        params.put("dxzfId", dxzfId);
        params.put(HttpApi.commandKey, "dxzfApplyComplete.cmd");
        HttpApi.requestWithoutCache(
                params,
                new MySuccessListener<Result>(params, Result.class) {
                    @Override
                    public void handleResult(Result result) {
                        // Same flow as applyOffline, with its own toast and status pair.
                        Util.sendDelayedDialogMessage(0L);
                        if (result.result == 1) {
                            toast("操作成功");
                            sendStatusChanged(30, 30);
                            requestDetail();
                        } else {
                            toast(result.message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Util.sendDelayedDialogMessage(0L);
                        Util.showToast(mContext, "失败，请稍候再试!");
                    }
                }
        );
    }

    /**
     * Cancels a pending publication: the refused and checking bars both call this after
     * confirmation.
     */
    private void cancelApply() {
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        Map params = new TreeMap();
        params.put("dxzfId", dxzfId);
        params.put(HttpApi.commandKey, "dxzfApplyCancel.cmd");
        HttpApi.requestWithoutCache(
                params,
                new MySuccessListener<Result>(params, Result.class) {
                    @Override
                    public void handleResult(Result result) {
                        Util.sendDelayedDialogMessage(0L);
                        // No success toast here; the refetched status redraws the bars instead.
                        if (result.result == 1) {
                            sendStatusChanged(10, 20);
                            requestDetail();
                        } else {
                            toast(result.message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Util.sendDelayedDialogMessage(0L);
                        Util.showToast(mContext, "取消失败，请稍候再试!");
                    }
                }
        );
    }


    private void bindDetail(DxzfDetail response) {

        // For history entries the history record is copied into dxzf. response and detail are the
        // same object after requestDetail, so the code below reads it as detail.data.dxzf.
        if (UtilString.isEqual(from, "historySearch") && response.data.dxzfHistory != null)
            response.data.dxzf = response.data.dxzfHistory;
        if (response.data.roadshowNew) {//是否新路演
            Util.setVisible(ivRoadshowNew);
        } else {
            Util.setGone(ivRoadshowNew);
        }

        // Without a dxzf record the header and bars stay as they were, but the pager below is
        // still rebuilt.
        if (detail != null && detail.data != null && detail.data.dxzf != null) {
            tvHead.setText(detail.data.dxzf.listcoName);
            if (detail.data.dxzf.hasRoadshow) {
                tvLuyanReserve.setText("报名路演");
            } else {
                tvLuyanReserve.setText("预约路演");
            }
            touhangMobile = detail.data.dxzf.touhangMobile;
            serviceTel = detail.data.dxzf.serviceTel;
            // The touhang dial button is shown only when a number exists; the other dial button
            // has no such check.
            if (!UtilString.isEmpty(touhangMobile)) {
                dialSheetView.findViewById(R.id.btnDialTouhang).setVisibility(View.VISIBLE);
            } else {
                dialSheetView.findViewById(R.id.btnDialTouhang).setVisibility(View.GONE);
            }

            if (!UtilString.isEqual(from, "historySearch")) {
                followed = detail.data.dxzf.followed;
                updateFollowView(ivFollow,followed,tvFollow);

                // Owners get status-driven bars through showStatusBar; everyone else gets the
                // normal bar plus any status label.
                if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().getUserHost() != null && RoadShowApp.getInstance().getUserHost().id == detail.data.dxzf.ownerId) {
                    isOwner = true;
                    showOwnerView();
                    showStatusBar(detail.data.dxzf.status, detail.data.dxzf.progress);
                } else {
                    hideBottomButtons();
                    if (!UtilString.isEqual(from, "historySearch")) {
                        llBottomNormal.setVisibility(View.VISIBLE);
                    }
                    showStatusText(detail.data.dxzf.status, detail.data.dxzf.progress);
                }


                listcoName = detail.data.dxzf.listcoName;
                listcoCode = detail.data.dxzf.listcoCode;

                tvHeadBottom.setText("[" + detail.data.dxzf.listcoCode + "]");
                // Non-history items put col2 into the raise-fund views and col1 into the
                // single-amount views, the reverse of init's prefill.
                tvDxzfRaiseFundValue.setText(detail.data.dxzf.col2ValDisplay);
                tvDxzfRaiseFundUnit.setText(detail.data.dxzf.col2UnitDisplay);
                tvFundTip.setText(detail.data.dxzf.col2Display);
                tvSingleAmount.setText(detail.data.dxzf.col1ValDisplay);
                tvSingleAmountUnit.setText(detail.data.dxzf.col1UnitDisplay);
                tvSingleAmountTip.setText(detail.data.dxzf.col1Display);
                // The third card shows the fee subscription values here, not col3 as init did.
                tvZfTypeValue.setText(detail.data.dxzf.feeItemSubscribeValDisplay);
                tvZfTypeUnit.setText(detail.data.dxzf.feeItemSubscribeUnitDisplay);
                tvZfTypeTip.setText(detail.data.dxzf.feeItemSubscribeDisplay);
                tvFollowerAmount.setText(String.valueOf(detail.data.dxzf.followAmount));
                UtilMethod.addTagViews(mContext, detail.data.dxzf.tags, llTags);
            } else {
                showOwnerView();
                // History layout: tags, share and the wait container are hidden, the history
                // container is shown and no action bar remains.
                Util.setGone(llTags, rlShare, rlDxzfWaitContainer);
                Util.setVisible(rlDxzfHistoryContainer);
                hideBottomButtons();
                DxzfEntity dxzfEntity = detail.data.dxzf;

                // The history code is shown without the brackets used for live items.
                tvHeadBottom.setText(dxzfEntity.listcoCode);
                tvFundTip.setText(dxzfEntity.col1Display);
                tvDxzfRaiseFundValue.setText(dxzfEntity.col1ValDisplay);
                tvDxzfRaiseFundUnit.setText(dxzfEntity.col1UnitDisplay);
                tvHistoryZfPrice.setText(dxzfEntity.col2ValDisplay);
                tvHistoryZfPriceUnit.setText(dxzfEntity.col2UnitDisplay);
                tvHistoryZfPriceTip.setText(dxzfEntity.col2Display);
                tvAfter.setText(dxzfEntity.col3ValDisplay);
                tvAfterUnit.setText(dxzfEntity.col3UnitDisplay);
                tvAfterTip.setText(dxzfEntity.col3Display);
            }
        }
        // Rebuilds the pager on each successful load, so the owner tab appears as soon as isOwner
        // is set above.
        setupViewPager(detail);
    }
}
