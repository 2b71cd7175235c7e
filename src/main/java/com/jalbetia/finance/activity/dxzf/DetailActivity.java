/*
 * Shows one placement project, either a pending one or, when the intent's "from" extra is
 * "historySearch", a completed one from history. loadDetail fetches the record with the command
 * that matches the mode, and renderDetail fills the header and metrics. DetailPresenter builds the
 * repeated sections, and renderDetail then starts the stock-quote and financial-table requests.
 * onCreate must bind views and run init before loadDetail, because renderDetail uses the
 * bottom-sheet views and, in history mode, the profit-line views that init creates. The request
 * callbacks and onClick share state: the last loaded detail, the follow flag, the sectionsAdded
 * guard and the stock-loading guard. Taps, bottom-sheet buttons and broadcasts lead to follow,
 * invest, roadshow, upload-check and quote requests, each updating the screen only from its own
 * callback.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.dxzf.DxzfEntity;
import com.jalbetia.finance.model.dxzf.DxzfStock;
import com.jalbetia.finance.model.dxzf.DxzfUploadFileResult;
import com.jalbetia.finance.model.dxzf.ProfitTable;
import com.jalbetia.finance.model.dxzf.QuotePriceInfo;
import com.jalbetia.finance.model.fuyingline.FuyingLine;
import com.jalbetia.finance.model.fuyingline.FuyingLineItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.ModifyCollipseScrollView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.fuyingpoints.FuyingPointsView;
import com.jalbetia.finance.view.fuyingpoints.PointC;
import com.jalbetia.finance.view.ratio.RatioView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as the click listener for every bound view and for the buttons inside the three
 * bottom-sheet layouts, so all taps end up in onClick.
 */
public class DetailActivity extends BaseActivity {

    /**
     * Points at the most recently created instance; onDestroy clears it only if it still points at
     * this one, so an older screen being destroyed cannot wipe the reference to a newer one.
     */
    public static DetailActivity instance = null;
    @Bind(R.id.tvHeader)
    TextView tvHeader;
    @Bind(R.id.rlTitle)
    RelativeLayout rlTitle;
    @Bind(R.id.rlHeader)
    RelativeLayout rlHeader;
    @Bind(R.id.tvHeaderName)
    TextView tvHeaderName;
    @Bind(R.id.tvHeaderCode)
    TextView tvHeaderCode;
    @Bind(R.id.ivLuyanTop)
    ImageView ivLuyanTop;
    @Bind(R.id.ivGetFileTop)
    ImageView ivGetFileTop;
    @Bind(R.id.rlListco)
    RelativeLayout rlListco;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.rlShare)
    RelativeLayout rlShare;
    @Bind(R.id.tvListcoName)
    TextView tvListcoName;
    @Bind(R.id.tvListcoCode)
    TextView tvListcoCode;
    @Bind(R.id.ivFollow)
    ImageView ivFollow;
    @Bind(R.id.tvFollowerAmount)
    TextView tvFollowerAmount;
    @Bind(R.id.llTags)
    LinearLayout llTags;
    @Bind(R.id.llDial)
    LinearLayout llDial;
    @Bind(R.id.llPart)
    LinearLayout llPart;
    @Bind(R.id.tvLuyan)
    TextView tvLuyan;
    @Bind(R.id.tvQuote)
    TextView tvQuote;
    @Bind(R.id.tvGetFile)
    TextView tvGetFile;
    @Bind(R.id.tvMujiTip)
    TextView tvMujiTip;
    @Bind(R.id.tvMujiValue)
    TextView tvMujiValue;
    @Bind(R.id.tvMujiUnit)
    TextView tvMujiUnit;
    @Bind(R.id.tvMujiDelta)
    TextView tvMujiDelta;
    @Bind(R.id.tvJiachaTip)
    TextView tvJiachaTip;
    @Bind(R.id.tvJiachaValue)
    TextView tvJiachaValue;
    @Bind(R.id.tvJiachaUnit)
    TextView tvJiachaUnit;
    @Bind(R.id.tvJiachaDelta)
    TextView tvJiachaDelta;
    @Bind(R.id.llRoot)
    LinearLayout llRoot;
    @Bind(R.id.llStockContainer)
    LinearLayout llStockContainer;
    @Bind(R.id.llNormalContainer)
    LinearLayout llNormalContainer;
    @Bind(R.id.llProfitContainer)
    LinearLayout llProfitContainer;
    @Bind(R.id.llAssetsContainer)
    LinearLayout llAssetsContainer;
    @Bind(R.id.llCashContainer)
    LinearLayout llCashContainer;
    @Bind(R.id.llCaiwuContainer)
    LinearLayout llCaiwuContainer;
    @Bind(R.id.llCompanyContainer)
    LinearLayout llCompanyContainer;
    @Bind(R.id.llGudongContainer)
    LinearLayout llGudongContainer;
    @Bind(R.id.tvOne)
    TextView tvOne;
    @Bind(R.id.tvThree)
    TextView tvThree;
    @Bind(R.id.tvSix)
    TextView tvSix;
    @Bind(R.id.tvYear)
    TextView tvYear;
    @Bind(R.id.tvLineName)
    TextView tvLineName;
    @Bind(R.id.tvStockLeftDate)
    TextView tvStockLeftDate;
    @Bind(R.id.tvStockRightDate)
    TextView tvStockRightDate;
    @Bind(R.id.tvStockCenter)
    TextView tvStockCenter;
    @Bind(R.id.llBottom)
    LinearLayout llBottom;
    @Bind(R.id.llProjDetail)
    LinearLayout llProjDetail;
    @Bind(R.id.llCaiwu)
    LinearLayout llCaiwu;
    @Bind(R.id.llIndicator)
    LinearLayout llIndicator;
    @Bind(R.id.rlFirst)
    RelativeLayout rlFirst;
    @Bind(R.id.rlSecond)
    RelativeLayout rlSecond;
    @Bind(R.id.rlThird)
    RelativeLayout rlThird;
    @Bind(R.id.rlForth)
    RelativeLayout rlForth;
    @Bind(R.id.llTop)
    LinearLayout llTop;
    /**
     * Scroll container the rlFirst to rlThird tabs jump within; their targets are summed section
     * heights minus 40dp.
     */
    @Bind(R.id.mcsvRoot)
    ModifyCollipseScrollView mcscRoot;
    /**
     * Hosts one of the three pre-inflated sheet views at a time; callers dismiss a showing sheet
     * before showing another.
     */
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;

    /**
     * Created only by initFuyingView in history mode and null otherwise, so code that touches
     * these must stay behind the isHistory checks.
     */
    FuyingPointsView fuyingPointsView;
    TextView projNameView;
    ImageView changeView;

    /**
     * Inflated once in init and reused every time the sheet opens, so button visibility set on
     * them in renderDetail persists between openings.
     */
    private View dialSheetView, partSheetView, shareSheetView;
    /**
     * Filled from the detail in renderDetail; the dial buttons act only when the user is logged in
     * and the matching number is non-empty.
     */
    private String touhangPhone, serviceTel;

    private DetailPresenter presenter;

    /**
     * Taken from the "id" extra and sent as a pending id or a history id depending on mode;
     * renderDetail parses it with Integer.valueOf, so it must be numeric or that call throws
     * NumberFormatException.
     */
    public String dxzfId;
    String listcoName, listcoCode;
    /**
     * Decides the mode in both init and loadDetail; it is read in onCreate before init runs.
     */
    private String fromSource;
    /**
     * Last successful detail response, null until the first one arrives; toggleFollow and
     * toggleInvest edit its follow count and invest flag in place, so later taps see current state
     * without a reload.
     */
    private DxzfDetail detail;
    String currentDate;

    /**
     * True while a stock-quote request is in flight; the range tabs ignore taps until the success
     * or error callback clears it, preventing overlapping quote requests.
     */
    private boolean isStockLoading;
    /**
     * loadDetail can run again after a booking or a broadcast, so this keeps the append-only
     * sections (company, shareholders, financial tables, allocation list, footer, scroll tabs)
     * from being added a second time.
     */
    private boolean sectionsAdded;
    /**
     * menuShown is set only for a pending project of dxzfType 0 and is read by showCompactHeader;
     * isHistory mirrors the "historySearch" mode chosen in init.
     */
    boolean followed, menuShown, isHistory;

    @Bind(R.id.tvAddTo)
    TextView tvAddTo;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv1v)
    TextView tv1v;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv2v)
    TextView tv2v;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv3v)
    TextView tv3v;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv4v)
    TextView tv4v;
    @Bind(R.id.tvLineValueFirst)
    TextView tvLineValueFirst;
    @Bind(R.id.tvLineValueSecond)
    TextView tvLineValueSecond;
    @Bind(R.id.tvLineValueThird)
    TextView tvLineValueThird;
    @Bind(R.id.llHuopei)
    LinearLayout llHuopei;
    @Bind(R.id.llDxzfStock)
    LinearLayout llDxzfStock;
    @Bind(R.id.llFuyingContainer)
    LinearLayout llFuyingContainer;
    @Bind(R.id.llMenu)
    LinearLayout llMenu;
    @Bind(R.id.llTopMenu)
    LinearLayout llTopMenu;
    @Bind(R.id.llAddToInvest)
    LinearLayout llAddToInvest;
    @Bind(R.id.llLineIndicator)
    LinearLayout llLineIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, otherwise the bound view fields
        // would not be found.
        setView(R.layout.a_dzdetail, LAYOUT_TYPE_NORMAL);

        // The presenter gets the activity twice, through the constructor and the setter, before
        // init asks it to wire the sheet buttons.
        presenter = new DetailPresenter(this);
        presenter.setActivity(this);

        setFlingFinishEnabled(false);

        instance = this;
        ButterKnife.bind(this);

        // Read here because init, called a few lines below, branches on this value.
        this.fromSource = getIntent().getStringExtra("from");

        new UtilMethod().setTouchDismissListener(llRoot);
        // init needs both the bound views and the presenter, so it runs after both exist and
        // before any click can reach onClick.
        init();

        // The range tabs and section tabs, the sheet openers, the action buttons, back and follow,
        // and the invest button all route to onClick.
        Util.setOnClickListeners(this, tvOne, tvThree, tvSix, tvYear, rlFirst, rlSecond, rlThird, rlForth);
        Util.setOnClickListeners(this, llDial, llPart);
        Util.setOnClickListeners(this, tvLuyan, ivLuyanTop, tvQuote, tvGetFile, ivGetFileTop);
        Util.setOnClickListeners(this, ivBack, ivFollow);
        Util.setOnClickListeners(this, llAddToInvest);
        // Without a connection no detail request is made here; the views keep their layout
        // defaults.
        if (Util.isNetConn(this)) {
            loadDetail();
        }
    }

    /**
     * Does nothing until setRatioView has supplied a view.
     */
    public void refreshRatioView() {
        if (ratioView != null) {
            ratioView.refresh();
        }
    }

    private RatioView ratioView;

    public void setRatioView(RatioView ratioView) {
        this.ratioView = ratioView;
    }

    /**
     * Reads the id, switches the visible blocks for the mode, inflates and wires the three sheet
     * views, and registers the broadcast receiver that onDestroy unregisters.
     */
    @Override
    protected void init() {
        super.init();

        this.dxzfId = getIntent().getStringExtra("id");

        // History mode hides the menus, share button, stock chart, finance block and action
        // sheets, and shows the profit-line and allocation blocks instead. initFuyingView runs
        // here while listcoName is still null, so its title stays empty until renderDetail sets
        // it.
        if (UtilString.isEqual(fromSource, "historySearch")) {
            isHistory = true;
            Util.setGone(llTopMenu, rlShare, llMenu, llDxzfStock, llCaiwu, llPart, llDial);
            Util.setVisible(llFuyingContainer, llHuopei);
            tvHeader.setText("已发定增");
            initFuyingView();
        } else {
            Util.setVisible(llTopMenu, llMenu, rlShare, llDxzfStock, llCaiwu);
            Util.setGone(llFuyingContainer, llHuopei);
            Util.setGone(llAddToInvest);
            tvHeader.setText("待发定增详情");
        }

        // The sheet is passed as the parent only for layout parameters and is not attached;
        // showWithSheetView attaches it later.
        dialSheetView = LayoutInflater.from(this).inflate(R.layout.view_bigdeal_dial, bottomSheet, false);
        presenter.setupDialButtons(dialSheetView);

        partSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_dxzf_part, bottomSheet, false);
        presenter.setupPartButtons(partSheetView);

        shareSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_share, bottomSheet, false);
        presenter.setupShareButtons(shareSheetView);

        // In history mode the third section tab scrolls to the allocation list, so its first
        // child's label is changed to match.
        if (isHistory) {
            ((TextView) rlThird.getChildAt(0)).setText("获配明细");
        }

        // The same receiver object is registered twice, globally for the upload actions and
        // locally for the read action; onDestroy removes both registrations.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.action.dxzfdetail.upload.promotion");
        filter.addAction("com.jalbetia.finance.intent.action.dxzfdetail.requestupload");
        registerReceiver(actionReceiver, filter);
        // 查看推介材料带着要打开的地址，只收应用内 DetailPageGroupView 发来的
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.jalbetia.finance.intent.action.dxzfdetail.readpromotion"));

    }

    /**
     * Handles three actions: a finished upload reloads the detail, an upload request runs the
     * upload check for a logged-in user, and a read request either opens the PDF viewer or falls
     * back to the upload check.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.jalbetia.finance.intent.action.dxzfdetail.upload.promotion".equals(action)) {
                loadDetail();
            }

            if ("com.jalbetia.finance.intent.action.dxzfdetail.requestupload".equals(action) && RoadShowApp.isLoggedIn()) {

                checkUploadSheet("promotion");

            }

            if ("com.jalbetia.finance.intent.action.dxzfdetail.readpromotion".equals(action)) {

                String title = intent.getStringExtra("title");
                String url = intent.getStringExtra("pdfUrl");
                // Missing int extras default to 0, so a sender that omits userStatus gets the
                // "promotion" source below.
                int userStatus = intent.getIntExtra("userStatus", 0);
                boolean isPreview = intent.getBooleanExtra("isPreview", false);
                int checkStatus = intent.getIntExtra("checkStatus", 0);

                // The PDF opens when the item is a preview or its checkStatus is 2; any other
                // status sends a logged-in user to the upload check, and a logged-out user gets
                // nothing.
                if (isPreview || checkStatus == 2) {
                    Intent i = new Intent(mContext, PDFViewerActivity.class);
                    i.putExtra("title", title);
                    i.putExtra("pdfUrl", url);
                    // String.valueOf turns a null id into the text "null" instead of passing a
                    // null extra.
                    i.putExtra("id", String.valueOf(dxzfId));
                    i.putExtra("canShare", false);
                    if (userStatus == 0) {
                        i.putExtra("from", "promotion");
                    }
                    mContext.startActivity(i);
                } else {
                    if (RoadShowApp.isLoggedIn()) {
                        checkUploadSheet("promotion");
                    }
                }

            }
        }
    };

    /**
     * Clears the shared instance, then removes both receiver registrations before the base class
     * tears down.
     */
    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        }
        super.onDestroy();
    }

    /**
     * Range tabs pass index 0 to 3 to the presenter and dayType 1 to 4 to the quote request, so
     * tab index plus one equals dayType.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvOne:
                if (!isStockLoading) {
                    presenter.selectRangeTab(tvStockCenter, 0, tvOne, tvThree, tvSix, tvYear);
                    loadStockQuote(llStockContainer, 1);
                }
                break;
            case R.id.tvThree:
                if (!isStockLoading) {
                    presenter.selectRangeTab(tvStockCenter, 1, tvOne, tvThree, tvSix, tvYear);
                    loadStockQuote(llStockContainer, 2);
                }
                break;
            case R.id.tvSix:
                if (!isStockLoading) {
                    presenter.selectRangeTab(tvStockCenter, 2, tvOne, tvThree, tvSix, tvYear);
                    loadStockQuote(llStockContainer, 3);
                }
                break;
            case R.id.tvYear:
                if (!isStockLoading) {
                    presenter.selectRangeTab(tvStockCenter, 3, tvOne, tvThree, tvSix, tvYear);
                    loadStockQuote(llStockContainer, 4);
                }
                break;
            case R.id.rlFirst:
                // Scrolls to the end of the top block minus 40dp; for example, a 600px top block
                // at density 3 (40dp = 120px) gives y = 480. The next tabs add the heights of the
                // sections above their own.
                mcscRoot.smoothScrollTo(0, llTop.getHeight() - Util.dp2px(40.0F));
                break;
            case R.id.rlSecond:
                mcscRoot.smoothScrollTo(0, llTop.getHeight() + llProjDetail.getHeight() - Util.dp2px(40.0F));
                break;
            case R.id.ivFollow:

                MobEvent.trackEvent(dxzfId, 27);

                if (isHistory){
                    MobEvent.trackEventById(418);
                }else{
                    MobEvent.trackEventById(413);
                }

                // Unfollowing needs a confirmation dialog, while following goes straight to
                // toggleFollow; both paths send the current followed value, which toggleFollow
                // turns into the request mode.
                if (followed) {

                    MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_unfollow_click");

                    showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                        @Override
                        public void onPositiveAction(View view, MyDialogFragment dialogFragment) {

                            MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_unfollow_sure_click");

                            toggleFollow();
                            dialogFragment.dismiss();
                        }
                    });
                } else {

                    MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_follow_click");

                    toggleFollow();
                }
                break;

            case R.id.tvGetFile:
            case R.id.ivGetFileTop:

                //数据分析
                MobEvent.trackEventById(416);

                MobEvent.trackEvent(dxzfId, 25);
                if (RoadShowApp.isLoggedIn()) {
                    checkUploadSheet("");
                }
                break;
            case R.id.ivLuyanTop:
            case R.id.tvLuyan:

                MobEvent.trackEvent(dxzfId, 215);

                MobEvent.trackEventById(414);

                // Nothing happens until a detail has loaded. A project with a roadshow opens
                // sign-up for a logged-in user; otherwise the user can book one, unless the loaded
                // detail already says it is booked.
                if (detail != null && detail.data != null && detail.data.dxzf != null) {

                    if (detail.data.dxzf.hasRoadshow) {

                        MobEvent.trackUmengEvent(mContext, "dxzfitem_lyhbjsj_lybm_click");

                        if (RoadShowApp.isLoggedIn()) {
                            Intent i = new Intent(mContext, DxzfLuyanSignUpActivity.class);
                            i.putExtra("id", dxzfId);
                            startActivityForAnima(i);
                        }
                    } else {

                        MobEvent.trackUmengEvent(mContext, "dxzfitem_lyhbjsj_lyyy_click");

                        if (detail.data.dxzf.isBooked) {
                            toast("您已预约过该路演，请耐心等待小鹿答复哦~");
                        } else {
                            confirmRoadshowBooking(detail.data.dxzf.id);
                        }
                    }

                }


                break;
            case R.id.tvQuote:

                MobEvent.trackUmengEvent(mContext, "dxzfitem_bjgj_click");
                MobEvent.trackUmengEvent(mContext, "item_detail_page_quote_tool_click");

                MobEvent.trackEvent(dxzfId, 83);

                //数据分析
                MobEvent.trackEventById(415);

                openQuote(listcoCode, listcoName);
                break;
            case R.id.rlThird:
                mcscRoot.smoothScrollTo(0, llTop.getHeight() + llProjDetail.getHeight() + llCompanyContainer.getHeight() - Util.dp2px(40.0F));
                break;
            case R.id.llDial:

                //数据分析
                MobEvent.trackEventById(412);

                UtilIntent.sendConsultStatisticsById(4, dxzfId);
                MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_consulting_click");

                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                bottomSheet.showWithSheetView(dialSheetView);
                break;
            case R.id.llPart:

                //数据分析
                MobEvent.trackEventById(411);

                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                bottomSheet.showWithSheetView(partSheetView);
                break;
            case R.id.llAddToInvest:

                //数据分析
                MobEvent.trackEventById(418);

                // Ignored until a detail has loaded, since the dialog chosen depends on the
                // isJoinedInvest flag.
                if (detail == null || detail.data == null || detail.data.dxzf == null) {
                    break;
                }
                if (!detail.data.dxzf.isJoinedInvest) {
                    showAddInvestDialog();
                } else {
                    confirmRemoveInvest();
                }
                break;
            // This view exists only in history mode, where initFuyingView registers it; it opens
            // the full profit-line screen for the same id and name.
            case R.id.ivChange:
                startActivityForAnima(new Intent(this, FuyingLineDetailActivity.class).putExtra("id", dxzfId).putExtra("name", listcoName));
                break;
            // The sheet closes whether or not a call is placed.
            case R.id.btnDialTouhang:
                if (RoadShowApp.isLoggedIn() && !UtilString.isEmpty(touhangPhone)) {
                    UtilIntent.dialNumber(mContext, touhangPhone);
                }
                bottomSheet.dismissSheet();
                break;
            case R.id.btnDialSaleManager:
                if (RoadShowApp.isLoggedIn() && !UtilString.isEmpty(serviceTel)) {
                    UtilIntent.dialNumber(mContext, serviceTel);
                }
                bottomSheet.dismissSheet();
                break;
            case R.id.btnCancel:
            case R.id.btnPartCancel:

                MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_consulting_alert_cancel_click");

                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.btnPartPeizi:

                MobEvent.trackEvent(dxzfId, 186);
                MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_cypztd_click");

                MobEvent.trackEvent(dxzfId, 24);
                // Requires login, a loaded detail and a non-empty id; the expected fee and a peizi
                // type of 1 go along to the next screen, and the sheet closes either way.
                if (RoadShowApp.isLoggedIn() && detail != null && detail.data != null && detail.data.dxzf != null && !UtilString.isEmpty(dxzfId)) {
                    Intent intent = new Intent(mContext, DxzfPeiziNewActivity.class)
                            .putExtra("dxzfId", dxzfId)
                            .putExtra("listcoName", listcoName)
                            .putExtra("listcoCode", listcoCode)
                            .putExtra("dxzfAmount", detail.data.dxzf.feeExpect)
                            .putExtra("dxzfPeiziType", 1)
                            .putExtra("from", "dxzfDetail");
                    startActivityForAnima(intent);
                }
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.btnPartDz:

                MobEvent.trackEvent(dxzfId, 185);
                MobEvent.trackUmengEvent(mContext, "dxzfitem_wycy_rgdz_click");

                MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_cydz_click");

                MobEvent.trackEvent(dxzfId, 26);
                // Same preconditions as the peizi button; the expected fee is passed as the amount
                // to the buy screen.
                if (RoadShowApp.isLoggedIn() && detail != null && detail.data != null && detail.data.dxzf != null && !UtilString.isEmpty(dxzfId)) {
                    Intent i = new Intent(mContext, DxzfBuyActivity.class);
                    i.putExtra("id", dxzfId);
                    i.putExtra("listcoName", listcoName);
                    i.putExtra("listcoCode", listcoCode);
                    i.putExtra("amount", detail.data.dxzf.feeExpect);
                    startActivityForAnima(i);
                }
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Profit-line points accumulated across pages, oldest first; each loaded item adds exactly one
     * point to each list, so both lists always have the same length.
     */
    ArrayList<PointC> floatPoints = new ArrayList<>();
    ArrayList<PointC> hsPoints = new ArrayList<>();

    /**
     * Builds the profit-line block, loads the page ending today, and on a left swipe loads the
     * page ending at currentDate, which loadFuyingLine moves back to the oldest loaded date.
     */
    private void initFuyingView() {
        View view = View.inflate(mContext, R.layout.l_fuyingview, null);
        fuyingPointsView = (FuyingPointsView) view.findViewById(R.id.flvFuying);

        projNameView = (TextView) view.findViewById(R.id.tvProj);
        changeView = (ImageView) view.findViewById(R.id.ivChange);

        Util.setOnClickListeners(this, changeView);

        llFuyingContainer.addView(view);

        projNameView.setText(listcoName);

        currentDate = UtilTime.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        loadFuyingLine(currentDate, false);

        fuyingPointsView.setOnLeftListener(new FuyingPointsView.OnLeftListener() {
            @Override
            public void onLeft() {
                loadFuyingLine(currentDate, true);
            }

            @Override
            public void onRight() {

            }
        });
    }

    /**
     * Booking starts only after the user confirms in the dialog.
     */
    private void confirmRoadshowBooking(final int id) {
        showMyDialogSuccess(R.layout.dialog_title_msg_positive, "路演预约", "确定要预约路演吗？", "确定", "取消", new DefaultAdapterPositiveMyDialog() {
            @Override
            public void onPositiveAction(View view, MyDialogFragment dialogFragment) {
                bookRoadshow(id);
                dialogFragment.dismiss();
            }
        });
    }

    /**
     * Requests up to 70 points ending at the given date and prepends them. With append set, the
     * view's start index moves to the count just added; for example, 70 new points in front of 70
     * old ones give start index 70, which points at the old first point. The first load just
     * refreshes. An empty page changes nothing, including currentDate.
     */
    private void loadFuyingLine(String date, final boolean append) {
        Map<String, String> params = new TreeMap<>();
        params.put("dxzfHistoryId", dxzfId);
        params.put(HttpApi.commandKey, "floatingProfitHistory.cmd");
        params.put("pageSize", "70");
        params.put("stockDate", date);

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, FuyingLine.class) {
            @Override
            public void handleResult(Object result) {

                FuyingLine fuyingLine = (FuyingLine) result;
                if (fuyingLine.data != null) {
                    ArrayList<FuyingLineItem> list = (ArrayList) fuyingLine.data.fyList;

                    ArrayList<PointC> olderFloatPoints = new ArrayList<>();
                    ArrayList<PointC> olderHsPoints = new ArrayList<>();

                    if (list != null && list.size() > 0) {

                        for (FuyingLineItem item : list) {
                            // A value that does not parse becomes 0, so a bad entry still adds a
                            // point and keeps the two lists aligned.
                            olderFloatPoints.add(new PointC(item.date, UtilString.parseFloat(item.floatPoint, 0)));
                            olderHsPoints.add(new PointC(item.date, UtilString.parseFloat(item.hsPoint, 0)));
                        }

                        // older points are prepended
                        floatPoints.addAll(0, olderFloatPoints);
                        hsPoints.addAll(0, olderHsPoints);

                        if (floatPoints != null && floatPoints.size() > 0) {
                            // After prepending, element 0 is the oldest point, so the next left
                            // swipe asks for data ending at that date.
                            currentDate = floatPoints.get(0).date;
                        }

                        fuyingPointsView.setPoints(floatPoints, hsPoints, listcoName, "沪 深 300");
                        if (append) {
                            fuyingPointsView.setStartIndex(list.size());
                        } else {
                            fuyingPointsView.refresh();
                        }

                    }
                }
                // Cleared on both success and failure, so a failed page does not block later
                // loads.
                isLoading = false;
            }
        }, new MyErrorListener() {
            @Override
            protected void onFailure() {
                isLoading = false;
            }
        });
    }

    /**
     * Sends a booking request of type "2" while an uploading dialog is shown; on success the
     * detail is reloaded, so isBooked and the button text reflect the booking.
     */
    private void bookRoadshow(int id) {

        Util.showUploadingDialog(getSupportFragmentManager(), false);

        Map<String, String> params = new TreeMap<>();
        params.put("dxzfId", String.valueOf(id));
        params.put(HttpApi.commandKey, "roadshowAttendOrBank.cmd");
        params.put("type", "2");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
            @Override
            public void handleResult(Object result) {
                // Closes the uploading dialog before the result is inspected, so it goes away on
                // both outcomes.
                Util.postDialogUpdate();
                Result r = (Result) result;
                if (r.result == 1) {
                    toast("您已预约该路演，静待小鹿回复哦~");
                    loadDetail();
                } else {
                    toast(r.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Asks the server whether this user may upload material for the project. Callers run it only
     * for a logged-in user, since it reads the user id from the app. The "from" value is forwarded
     * to the upload screen.
     */
    private void checkUploadSheet(final String from) {
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        Map<String, String> params = new TreeMap<>();
        params.put("dxzfId", dxzfId);
        params.put("userId", String.valueOf(mApp.getUserHost().id));
        params.put(HttpApi.commandKey, "rgyxCheckExist.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, DxzfUploadFileResult.class) {
            @Override
            public void handleResult(Object result) {

                // Closes the progress dialog immediately on success, as the error path below does
                // too.
                Util.sendDelayedDialogMessage(0L);

                DxzfUploadFileResult r = (DxzfUploadFileResult) result;

                // A result of 1 with no data, and any other result, both show the server's
                // message.
                if (r.result == 1) {
                    if (r.data != null) {

                        // 0 opens the upload sheet, anything else shows the server message
                        if (r.data.resultType == 0) {
                            startActivityForAnima(new Intent(mContext, DxzfUploadSheetActivity.class).putExtra("id", dxzfId).putExtra("from", from));
                        } else {
                            toast(r.data.content);
                        }
                    } else {
                        toast(r.message);
                    }
                } else {
                    toast(r.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Util.sendDelayedDialogMessage(0L);
                Util.showToast(mContext, "取消失败，请稍候再试!");
            }
        });
    }


    /**
     * The history and pending modes use different commands and id parameter names for the same
     * detail request. Only a result of 1 replaces the stored detail and re-renders, and the share
     * button is hidden when the response has no share info.
     */
    private void loadDetail() {
        Map<String, String> params = new TreeMap<>();
        if (UtilString.isEqual(fromSource, "historySearch")) {
            params.put(HttpApi.commandKey, "dxzfHistoryInfo2300.cmd");
            params.put("dxzfHistoryId", dxzfId);
        } else {
            params.put(HttpApi.commandKey, "dxzfInfo2300.cmd");
            params.put("dxzfId", dxzfId);
        }

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, DxzfDetail.class) {
            @Override
            public void handleResult(Object result) {
                DxzfDetail r = (DxzfDetail) result;
                if (r.result == 1) {
                    detail = r;

                    renderDetail(r);

                    if (r.data != null && r.data.genericSharedInfo != null) {
                        setShareContent(r.data.genericSharedInfo, "dz", dxzfId);
                    } else {
                        Util.setGone(rlShare);
                    }
                } else {
                    toast(r.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                toast("网络异常，请稍后再试!");
            }
        });
    }

    /**
     * Fills every header, metric and section from the response. It runs again on each reload, and
     * the parts guarded by sectionsAdded are built only the first time.
     */
    private void renderDetail(DxzfDetail r) {

        // In history mode the history record is copied into the dxzf field, so everything below
        // reads one field in both modes.
        if(UtilString.isEqual(fromSource,"historySearch")){
            if(r.data.dxzfHistory!=null){
                r.data.dxzf = r.data.dxzfHistory;
            }
        }

        if (r != null && r.data != null && r.data.dxzf != null) {

            // The menu is shown only for a pending project of dxzfType 0, which also sets
            // menuShown for the compact header.
            if (r.data.dxzf.dxzfType == 0) {
                if (!isHistory) {
                    menuShown = true;
                    Util.setVisible(llMenu);
                } else {
                    Util.setGone(llMenu);
                }
            } else {
                Util.setGone(llMenu);
            }

            listcoName = r.data.dxzf.listcoName;
            listcoCode = r.data.dxzf.listcoCode;

            // The code is wrapped in square brackets only in pending mode.
            tvHeaderCode.setText(isHistory ? listcoCode : ("[" + listcoCode + "]"));
            tvHeaderName.setText(listcoName);

            presenter.setBookButtonText(r.data.dxzf.hasRoadshow, tvLuyan);

            touhangPhone = r.data.dxzf.touhangMobile;
            serviceTel = r.data.dxzf.serviceTel;
            if (!UtilString.isEmpty(touhangPhone)) {
                dialSheetView.findViewById(R.id.btnDialTouhang).setVisibility(View.VISIBLE);
            } else {
                dialSheetView.findViewById(R.id.btnDialTouhang).setVisibility(View.GONE);
            }

            followed = r.data.dxzf.followed;
            tvFollowerAmount.setText(String.valueOf(r.data.dxzf.followAmount));
            presenter.setFollowIcon(followed, ivFollow);

            presenter.bindHeader(listcoName, listcoCode, tvListcoName, tvListcoCode);
            presenter.addTags(llTags, r.data.dxzf.tags);


            DxzfEntity dxzfEntity = r.data.dxzf;

            // History mode relabels the two headline metrics as floating profit rate and raised
            // amount and hides the third value; pending mode keeps the layout labels and uses the
            // server's display values.
            if (isHistory) {
                tvJiachaTip.setText("浮动盈亏率");
                tvMujiTip.setText("募集规模");

                tvJiachaValue.setText(dxzfEntity.floatRate);
                tvJiachaUnit.setText("%");
                tvJiachaDelta.setText(dxzfEntity.floatRateChange);

                tvMujiValue.setText(dxzfEntity.col1ValDisplay);
                tvMujiUnit.setText(dxzfEntity.col1UnitDisplay);

                Util.setGone(tvMujiDelta);

                projNameView.setText(dxzfEntity.listcoName);

                tvAddTo.setText(r.data.dxzf.isJoinedInvest ? "已加入" : "加入组合");
            } else {
                tvJiachaValue.setText(dxzfEntity.col2ValDisplay);
                tvJiachaUnit.setText(dxzfEntity.col2UnitDisplay);
                tvJiachaDelta.setText(dxzfEntity.col2ValDisplayChange);

                tvMujiValue.setText(dxzfEntity.col1ValDisplay);
                tvMujiUnit.setText(dxzfEntity.col1UnitDisplay);

                tvMujiDelta.setText(dxzfEntity.feeItemSubscribeValDisplay + dxzfEntity.feeItemSubscribeUnitDisplay);

                // The subscription amount shown under the raised amount is kept only when
                // priceType is "竞价" (bidding).
                if (!UtilString.isEqual(dxzfEntity.priceType, "竞价")) {
                    Util.setGone(tvMujiDelta);
                }
            }

            // Only history mode relabels the four detail cells; in pending mode the layout's own
            // labels stay and only the values change.
            if (isHistory) {
                tv1.setText("发行折价率");
                tv2.setText("昨日收盘价");
                tv3.setText("增发价格");
                tv4.setText("定增数量");

                tv1v.setText(dxzfEntity.col2ValDisplay + dxzfEntity.col2UnitDisplay);
                tv2v.setText(dxzfEntity.lastClosePrice);
                tv3v.setText(dxzfEntity.dxzfPrice);
                tv4v.setText(dxzfEntity.dxzfAmountString);
            } else {
                tv1v.setText(dxzfEntity.lastClosePrice);
                tv2v.setText(dxzfEntity.priceBase);
                tv3v.setText(dxzfEntity.pe);
                tv4v.setText(dxzfEntity.dxzfAmountString);
            }


            tvLineName.setText(listcoName);

            // Every render reloads the dayType 1 quote and resets the range tab to index 0, so a
            // reload after booking also resets the chart range.
            loadStockQuote(llStockContainer, 1);

            presenter.selectRangeTab(tvStockCenter, 0, tvOne, tvThree, tvSix, tvYear);

            // The group list is rebound on every render, while the company list is added only on
            // the first.
            presenter.bindGroups(Integer.valueOf(dxzfId), llNormalContainer, (ArrayList) r.data.groupCellList);
            if (!sectionsAdded) presenter.addCompanyList(Integer.valueOf(dxzfId), llCompanyContainer, (ArrayList) r.data.listoInfoCellList);

            // First pending render: shareholders, three financial-statement requests, finance
            // ratios, footer, and scroll tabs whose last anchor is the finance block.
            if (!sectionsAdded && !isHistory) {
                presenter.addShareholderList(llGudongContainer, (ArrayList) r.data.stockTab);

                // Each call fires its own request and adds its table to the same container when
                // the response arrives; the second command and the title are passed along for the
                // presenter to use.
                loadProfitTable(llProfitContainer, "dxzfFinancialProfitShortV2300.cmd", "dxzfFinancialProfit.cmd", "利润表");

                loadProfitTable(llProfitContainer, "dxzfBalanceSheetV2300.cmd", "balanceSheet.cmd", "资产负债表");

                loadProfitTable(llProfitContainer, "dxzfCashFlowV2300.cmd", "dxzfCashFlowCommand.cmd", "现金流量表");

                presenter.addFinanceRatios(llCaiwuContainer, (ArrayList) r.data.caiwuTabList);

                llBottom.addView(ViewUtil.createFooterSection(mContext));

                presenter.bindScrollTabs(llIndicator, mcscRoot, llTop, llProjDetail, llCompanyContainer, llCaiwuContainer);

            } else if (!sectionsAdded) {

                presenter.addAllocateList(llHuopei, (ArrayList) r.data.dxzfHistoryAllocatesList);

                llBottom.addView(ViewUtil.createFooterSection(mContext));

                presenter.bindScrollTabs(llIndicator, mcscRoot, llTop, llProjDetail, llCompanyContainer, llHuopei);
            }
            // Set after the first render of either mode, so reloads skip both branches above.
            sectionsAdded = true;
        }
    }


    /**
     * Sets the loading guard, then requests the quote for the given dayType (1 to 4, one per range
     * tab); the chart is rebuilt only for a result of 1, and errors just clear the guard.
     */
    private void loadStockQuote(final LinearLayout container, int day) {
        isStockLoading = true;
        Map<String, String> param = new TreeMap<>();
        param.put(HttpApi.commandKey, "dxzfStockQuoteChange.cmd");
        param.put("listCode", listcoCode);
        param.put("dayType", String.valueOf(day));
        HttpApi.requestWithoutCache(param, new MySuccessListener(param, DxzfStock.class) {
            @Override
            public void handleResult(Object result) {

                isStockLoading = false;

                DxzfStock r = (DxzfStock) result;
                if (r.result == 1) {
                    presenter.bindRatioView(container, r.data, tvStockLeftDate, tvStockRightDate, tvLineValueFirst, tvLineValueSecond, tvLineValueThird, llLineIndicator);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isStockLoading = false;
            }
        });
    }


    /**
     * A failed request, or a result other than 1, leaves the section without that table; the error
     * listener does nothing.
     */
    private void loadProfitTable(final LinearLayout container, String cmd, final String otherCmd, final String title) {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, cmd);
        params.put("listCode", listcoCode);

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, ProfitTable.class) {
            @Override
            public void handleResult(Object result) {
                ProfitTable r = (ProfitTable) result;
                if (r.result == 1) {
                    presenter.addProfitRow(container, r.data, otherCmd, title);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Sends mode 0 to unfollow or 1 to follow, based on the current flag, with the command and id
     * parameter for the mode. The flag, icon and count change only after the server returns 1, and
     * the count never drops below 0.
     */
    private void toggleFollow() {
        Map<String, String> parameters = new TreeMap<>();
        if (followed) {
            parameters.put("mode", "0");
        } else {
            parameters.put("mode", "1");
        }

        if (isHistory) {
            parameters.put(HttpApi.commandKey, "followDxzfHistory.cmd");
            parameters.put("id", dxzfId);
        } else {
            parameters.put(HttpApi.commandKey, "followDxzf.cmd");
            parameters.put("dxzfId", dxzfId);
        }

        HttpApi.requestWithoutCache(parameters, new MySuccessListener(parameters, Result.class) {
            @Override
            public void handleResult(Object result) {
                Result r = (Result) result;
                if (r.result == 1) {
                    followed = !followed;
                    presenter.setFollowIcon(followed, ivFollow);
                    if (detail != null && detail.data != null && detail.data.dxzf != null) {
                        if (followed) {
                            detail.data.dxzf.followAmount = detail.data.dxzf.followAmount + 1;
                            tvFollowerAmount.setText(String.valueOf(detail.data.dxzf.followAmount));
                        } else {
                            if (detail.data.dxzf.followAmount > 0) {
                                detail.data.dxzf.followAmount = detail.data.dxzf.followAmount - 1;
                                tvFollowerAmount.setText(String.valueOf(detail.data.dxzf.followAmount));
                            }
                        }
                    }
                } else {
                    toast(r.message);
                }

                // The reward prompt appears only after a successful follow, not after an unfollow.
                if (r.result == 1 && followed) {
                    UtilIntent.showRewardPoint("1220", dxzfId, getSupportFragmentManager());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // followed still holds its value from before the request here, so true means the
                // failed attempt was an unfollow.
                if (followed) {
                    toast("取消关注失败!");
                } else {
                    toast("关注失败!");
                }
            }
        });
    }

    /**
     * Checks the price info with a loading dialog first and opens the quote screen only when the
     * server returns 1; the response data is not passed on, only the code and name.
     */
    private void openQuote(final String listcoCode, final String listcoName) {
        Map<String, String> params = new TreeMap<>();
        params.put("listcoCode", listcoCode);
        params.put(HttpApi.commandKey, "dxzfPriceInfo.cmd");

        Util.showLoadingDialog(getSupportFragmentManager(), false);

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, QuotePriceInfo.class) {
            @Override
            public void handleResult(Object result) {

                Util.postDialogUpdate();

                QuotePriceInfo r = (QuotePriceInfo) result;
                if (r.result == 1) {
                    Intent intent = new Intent(mContext, QuoteMainActivity.class);
                    intent.putExtra("listcoCode", listcoCode);
                    intent.putExtra("listcoName", listcoName);
                    startActivityForAnima(intent);
                } else {
                    toast(r.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * numberEdit is looked up in onNeutralClick and read in onPositiveClick, so the positive
     * handler depends on the neutral callback having run on the dialog view first.
     */
    private void showAddInvestDialog() {
        showMyDialogSuccess(R.layout.dialog_addinvest, "加入组合", "", "确定", "取消", new InterfaceDialogClickListener() {

            EditText numberEdit;

            @Override
            public void onNeutralClick(View v, MyDialogFragment dialog) {
                numberEdit = (EditText) v.findViewById(R.id.etNumber);

                UtilMethod.bindTextSizeWatcher(mContext, numberEdit, "", 15, 15);

                UtilMethod.addDecimalLimitWatcher(numberEdit, 5, 2);
            }

            @Override
            public void onPositiveClick(View v, MyDialogFragment dialog) {

                // Empty input and values that parse to 0 or less are rejected, and unparsable text
                // counts as 0; "0.00" is refused while "12.5" is sent as typed.
                if (UtilString.isEmpty(numberEdit.getText().toString())) {
                    toast("获配金额不能为空");
                } else if (UtilString.parseDouble(numberEdit.getText().toString(), 0.0) <= 0.0d) {
                    toast("请输入一个大于 0 的数");
                } else {
                    toggleInvest(dxzfId, numberEdit.getText().toString(), true);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegativeClick(View v, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirms removal with a dialog whose icon is swapped in onNeutralClick; removal is sent only
     * after confirmation.
     */
    private void confirmRemoveInvest() {
        showMyDialogSuccess(R.layout.dialog_commit_success, "是否取消加入", "此项目将在投资页面删除", "确定", "取消", new InterfaceDialogClickListener() {

            ImageView okIcon;

            @Override
            public void onNeutralClick(View v, MyDialogFragment dialog) {
                okIcon = (ImageView) v.findViewById(R.id.iv_dialog_commitsuccess_ok);
                okIcon.setImageResource(R.mipmap.icon_quote_hascommit);
            }

            @Override
            public void onPositiveClick(View v, MyDialogFragment dialog) {

                MobEvent.trackEventById(249);

                toggleInvest(dxzfId, null, false);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(View v, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Adding sends the amount under the dxzfHistoryId parameter, while removing uses the
     * historyDxzfId parameter with no amount. On success each updates the button label and the
     * stored isJoinedInvest flag, so the next tap on the invest button opens the opposite dialog.
     */
    private void toggleInvest(String id, String number, boolean isAdd) {

        Util.showLoadingDialog(getSupportFragmentManager(), false);

        if (isAdd) {

            Map<String, String> params = new TreeMap<>();
            params.put("dxzfHistoryId", String.valueOf(id));
            params.put(HttpApi.commandKey, "myInvestIncomeAdd.cmd");
            params.put("amountMoney", number);

            HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
                @Override
                public void handleResult(Object result) {
                    Util.postDialogUpdate();
                    Result r = (Result) result;
                    // A failed add shows the server message, while a failed removal gives no
                    // feedback beyond closing the loading dialog.
                    if (r != null) {
                        if (r.result == 1) {
                            showMyDialogSuccess(R.layout.dialog_commit_success, "添加成功", "可以到[我-投资收益]页面查看", "知道了", "", new DefaultAdapterPositiveNegativeMyDialog() {
                                @Override
                                public void onPositiveAction(View view, MyDialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                }

                                @Override
                                public void onNegativeAction(View view, MyDialogFragment dialogFragment) {

                                }
                            });
                            tvAddTo.setText("已加入");
                            if (detail != null && detail.data != null && detail.data.dxzf != null) {
                                detail.data.dxzf.isJoinedInvest = true;
                            }
                        } else {
                            Util.showToast(mContext, r.message);
                        }
                    }
                }
            }, new MyDefaultErrorListener(mContext));
        } else {

            Map<String, String> params = new TreeMap<>();
            params.put("historyDxzfId", String.valueOf(id));
            params.put(HttpApi.commandKey, "myInvestIncomeDelete.cmd");
            HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
                @Override
                public void handleResult(Object result) {
                    Util.postDialogUpdate();
                    Result r = (Result) result;
                    if (r != null && r.result == 1) {
                        toast("取消成功");
                        tvAddTo.setText("加入组合");
                        if (detail != null && detail.data != null && detail.data.dxzf != null) {
                            detail.data.dxzf.isJoinedInvest = false;
                        }
                    }
                }
            }, new MyDefaultErrorListener(mContext));
        }
    }

    /**
     * Shows the compact company header in place of the title bar when true, the title bar otherwise.
     *
     * @param isScrollToMin
     */
    public void showCompactHeader(boolean isScrollToMin) {
        // In the compact state the menu bar follows menuShown; returning to the full title bar
        // leaves the menu bar as it was.
        if (isScrollToMin) {
            Util.setGone(rlTitle);
            Util.setVisible(rlListco);
            if (menuShown) {
                Util.setVisible(llTopMenu);
            } else {
                Util.setGone(llTopMenu);
            }
        } else {
            Util.setVisible(rlTitle);
            Util.setGone(rlListco);
        }
    }
}
