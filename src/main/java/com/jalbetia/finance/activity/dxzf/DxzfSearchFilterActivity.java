/*
 * Shows a paged, sortable list of dxzf projects loaded with the dxzfFilter.cmd command, plus a
 * slide-down filter panel and a slide-down sort menu above the list. Filter choices are held in
 * three layers that must stay in step: the sp_dxzf_filter preferences (the saved* strings), the
 * in-memory *Filter and range strings that go to the server, and the labels and range bars on
 * screen. Option lists come from dxzfFiltrateData.cmd and open in a right-side drawer through
 * IndustryView. Every filter change asks the server only for a match count, which appears on
 * tvResult. Tapping tvResult sets isFilterApplied, hides the panel and reloads page 1, and only
 * from then on does request() send the filter fields. Follow state changes on long-press through
 * followDxzf.cmd, or arrives as a broadcast that onResume applies to the last opened item.
 */
package com.jalbetia.finance.activity.dxzf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.DxzfListAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.InterfaceOnTabActivityResultListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.DxzfListHome;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.IndustryFilterItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.dxzf.DxzfSearchFilterItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.filter.IndustryView;
import com.jalbetia.finance.view.rangebar.RangeBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 定向增发搜索过滤
 */
public class DxzfSearchFilterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, InterfaceOnTabActivityResultListener {
    //region 变量
    SharedPreferences prefs;
    /**
     * Writes values under the "sp_dxzf_filter" name, using the keys from getPrefKey, which are the
     * same strings loadPreferences reads back from prefs on the next launch.
     */
    private UtilSP spUtil;
    /**
     * Each filter has two values. saved* holds the raw stored string and may be empty. *Filter
     * holds the value in use, with an empty string replaced by "全部". Option check states are
     * matched against saved* with contains(), while labels, isFilterDefault and both request maps
     * read *Filter. Multi-select values are comma-joined names, for example "A,B".
     */
    String savedIndustry,
            industryFilter,
            savedProgress,
            progressFilter,
            propertyFilter,
            purposeFilter,
            mainAgencyFilter,
            savedPurpose,
            savedProperty,
            savedMainAgency,
            majorShareholderFilter,
            savedMajorShareholder, savedAreaFilter, areaFilter;
    /**
     * Passed as the parent string to buildCityJson. While they are empty, every selected area name
     * goes into both the city and the province field.
     */
    private String cityCode, provinceCode;
    /**
     * Option lists for the seven filters, filled in place by loadFilterData from the server. An
     * empty list makes the matching row fetch options before it opens the drawer. toIndexArrayJson
     * reads purposeItems by position, so the order of that list decides the purpose indexes sent.
     */
    ArrayList<IndustryFilterItem> industryItems,
            progressItems,
            mainAgencyItems,
            propertyItems,
            purposeItems,
            areaFilterItems,
            majorShareholderItems;
    /**
     * Drawer contents per filter. clearFilterItems nulls all of them, so the next showFilterPanel
     * builds a fresh IndustryView from the reloaded options.
     */
    IndustryView progressView, industryView, mainAgencyView, propertyView, majorShareholderView, purposeView, areaView;
    /**
     * Range values sent to the server. setPriceRange turns a "0-" lower pin into an empty
     * priceRateMin, and setScaleRange turns a "50+" upper pin into an empty feeExpectMax, so the
     * open end carries no limit.
     */
    private String priceRateMin, priceRateMax, feeExpectMin, feeExpectMax;
    /**
     * Set by followReceiver when a follow broadcast arrives; onResume consumes it and clears it.
     */
    private boolean followChanged = false;
    /**
     * Backing list shared with listAdapter. fillData clears it for page 1 and appends later pages.
     * Every follow update writes into its items before notifying the adapter.
     */
    private ArrayList<DxzfListItem> dxzfItems = new ArrayList<>();
    private DxzfListAdapter listAdapter;
    private LinearLayoutManager layoutManager;
    //分页标记
    private int nextPageNo = -1;
    /**
     * True from the start of request() until one of its network listeners runs. The scroll
     * listener and the three sort taps check it, so no second load starts while one is in flight.
     */
    private boolean isLoading;
    //当前排序类型
    private String sortType;
    //当前排序从大到小
    private String sortDesc;
    //overview下一页自动加载临界条
    private int lastVisiblePosition;
    /**
     * isFilterShown and isDefaultMenuShown record which overlay is out. isFilterReady and
     * isDefaultMenuReady turn true when an animation ends; llFilter clears isFilterReady, so taps
     * during a slide are dropped. isFilterApplied decides whether request() sends filter fields.
     * isMenuUnfolded mirrors the stored fold state. needRestoreRanges makes onResume place the
     * range pins once.
     */
    private boolean isMenuUnfolded, isFilterShown, isFilterReady, isFilterApplied, isDefaultMenuShown,
            isDefaultMenuReady, needRestoreRanges;
    /**
     * Stored range strings in the bars' own pin format. The defaults "0-", "100", "0" and "50+"
     * map through toRangeIndex to the bar ends, and the format helpers show them as "全部".
     */
    private String savedPriceRateMin, savedPriceRateMax, savedFeeExpectMin, savedFeeExpectMax;
    //记录关注位置
    private int resultPosition;
    //长按关注的位置
    private int clickedPosition;
    /**
     * Last page parsed, from the cache or the network. fillData reads this field, so request()
     * must assign it before calling fillData.
     */
    private DxzfListHome listHome;
    /**
     * Duration in milliseconds shared by every slide and fade animator.
     */
    private final int animDuration = 300;
    /**
     * Item from the last long-press. toggleFollow takes the id and the current followed flag from
     * it, while list updates go by position.
     */
    private DxzfListItem followTarget;
    /**
     * The two filter sets are created once in initList and reused on every run. The two
     * default-menu sets are replaced with new ones each time they run.
     */
    private AnimatorSet filterHideSet, filterShowSet, defaultMenuHideSet, defaultMenuShowSet;
    /**
     * Built in the global-layout callbacks in setListen once the measured heights are known, and
     * null until that first layout.
     */
    private ObjectAnimator filterHideAnim, filterShowAnim, defaultMenuHideAnim,
            defaultMenuShowAnim, bgFadeOutAnim, bgFadeInAnim;

    /**
     * ButterKnife.bind in onCreate fills these fields, so no view may be touched before that call.
     */
    @Bind(R.id.dlFilter)
    DrawerLayout dlFilter;
    @Bind(R.id.flFilter)
    FrameLayout flFilter;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivChangeFoldState)
    ImageView ivChangeFoldState;
    @Bind(R.id.ivDetaultArrow)
    ImageView ivDetaultArrow;
    @Bind(R.id.ivFilter)
    ImageView ivFilter;
    @Bind(R.id.ivImgFilterIntro)
    ImageView ivImgFilterIntro;
    @Bind(R.id.ivLastUpdateArrow)
    ImageView ivLastUpdateArrow;
    @Bind(R.id.ivSearch)
    ImageView ivSearch;
    @Bind(R.id.ivSortDefault)
    ImageView ivSortDefault;
    @Bind(R.id.ivSortJiachaRatio)
    ImageView ivSortJiachaRatio;
    @Bind(R.id.ivSortMuji)
    ImageView ivSortMuji;
    @Bind(R.id.llArea)
    LinearLayout llArea;
    @Bind(R.id.llChangeFoldState)
    LinearLayout llChangeFoldState;
    @Bind(R.id.llDefaultUpdateSearchMenu)
    LinearLayout llDefaultUpdateSearchMenu;
    @Bind(R.id.llDetaultSearch)
    LinearLayout llDetaultSearch;
    @Bind(R.id.llFilter)
    LinearLayout llFilter;
    @Bind(R.id.llFilterIntro)
    LinearLayout llFilterIntro;
    @Bind(R.id.llHasMajorShareholder)
    LinearLayout llHasMajorShareholder;
    @Bind(R.id.llIndustry)
    LinearLayout llIndustry;
    @Bind(R.id.llLastUpdate)
    LinearLayout llLastUpdate;
    @Bind(R.id.llMainAgency)
    LinearLayout llMainAgency;
    @Bind(R.id.llOtherFilterContainer)
    LinearLayout llOtherFilterContainer;
    @Bind(R.id.llProgress)
    LinearLayout llProgress;
    @Bind(R.id.llProperty)
    LinearLayout llProperty;
    @Bind(R.id.llPurpose)
    LinearLayout llPurpose;
    @Bind(R.id.llSortJiachaRatio)
    LinearLayout llSortJiachaRatio;
    @Bind(R.id.llSortMuji)
    LinearLayout llSortMuji;
    /**
     * Price-rate bar. Its pin text listener in setListen produces strings such as "0-" and "15",
     * and pin moves go to setPriceRange.
     */
    @Bind(R.id.rbJiacha)
    RangeBar rbJiacha;
    /**
     * Fund-scale bar. Its pin text listener produces strings such as "10" and "50+", and pin moves
     * go to setScaleRange.
     */
    @Bind(R.id.rbScale)
    RangeBar rbScale;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @Bind(R.id.rlDefaultUpdateContainer)
    RelativeLayout rlDefaultUpdateContainer;
    @Bind(R.id.rlDxzfFilterSearchContainer)
    RelativeLayout rlDxzfFilterSearchContainer;
    @Bind(R.id.rlDxzfListContainer)
    RelativeLayout rlDxzfListContainer;
    @Bind(R.id.rlHeaderBar)
    RelativeLayout rlHeaderBar;
    @Bind(R.id.root_recycler_view)
    RecyclerView rootRecyclerView;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvChangeFoldState)
    TextView tvChangeFoldState;
    @Bind(R.id.tvDefault)
    TextView tvDefault;
    @Bind(R.id.tvFilter)
    TextView tvFilter;
    @Bind(R.id.tvFilterIntroOK)
    TextView tvFilterIntroOK;
    @Bind(R.id.tvHasMajorShareholder)
    TextView tvHasMajorShareholder;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.tvIndustry)
    TextView tvIndustry;
    /**
     * isFilterDefault reads this label's text, so the price range counts as default only while
     * formatPriceLabel returns "全部"; tvScaleValue plays the same role for the scale range.
     */
    @Bind(R.id.tvJiachaValue)
    TextView tvJiachaValue;
    @Bind(R.id.tvLastUpdate)
    TextView tvLastUpdate;
    @Bind(R.id.tvMainAgency)
    TextView tvMainAgency;
    @Bind(R.id.tvProgress)
    TextView tvProgress;
    @Bind(R.id.tvProperty)
    TextView tvProperty;
    @Bind(R.id.tvPurpose)
    TextView tvPurpose;
    @Bind(R.id.tvReset)
    TextView tvReset;
    /**
     * Shows the count from requestFilterCount. onClick also compares its text to block applying a
     * filter that has no matches.
     */
    @Bind(R.id.tvResult)
    TextView tvResult;
    @Bind(R.id.tvScaleValue)
    TextView tvScaleValue;
    @Bind(R.id.tvSortDefault)
    TextView tvSortDefault;
    @Bind(R.id.tvSortJiachaRatio)
    TextView tvSortJiachaRatio;
    @Bind(R.id.tvSortMuji)
    TextView tvSortMuji;
    @Bind(R.id.vDefaultSearchBg)
    View vDefaultSearchBg;
    /**
     * Shown when there is no network and the list is empty. Tapping it retries page 1 once the
     * network is back.
     */
    @Bind(R.id.view_stub_no_net)
    LinearLayout view_stub_no_net;
    //endregion

    public static DxzfSearchFilterActivity instance;

    //region 初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters. Views are bound first. initList creates the adapter that
        // setListen attaches listeners to. loadPreferences fills the saved strings and empty lists
        // that loadSavedFilters and showFilterState read. Only then is the first page requested.
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_search_filter, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        setFlingFinishEnabled(false);
        // Static handle to the live screen. onDestroy clears it only while it still points at this
        // instance, so the handle of a newer screen is kept.
        instance = this;
        initPlaceholder();
        initList();
        loadPreferences();
        loadSavedFilters();
        showFilterState();
        setListen();
        request(1);
    }

    private void initPlaceholder() {

    }

    /**
     * Sets up the list and adapter, registers followReceiver (onDestroy unregisters it) and
     * creates the filter animator sets. Both sort strings start empty, which updateSortIcons
     * treats as default order.
     */
    private void initList() {
        sortDesc = "";
        sortType = "";
        isLoading = false;
        refresh_layout.setColorSchemeResources(R.color.c_base_theme_blue);
        refresh_layout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rootRecyclerView.setLayoutManager(layoutManager);
        rootRecyclerView.setItemAnimator(new DefaultItemAnimator());
        rootRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        rootRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //adapter
        listAdapter = new DxzfListAdapter(mContext, dxzfItems);
        rootRecyclerView.setAdapter(listAdapter);

        //关注状态广播
        IntentFilter followFilter = new IntentFilter();
        // Follow changes made elsewhere arrive through this action. The receiver only raises a
        // flag; onResume applies it to the item at resultPosition.
        followFilter.addAction("com.jalbetia.finance.intent.action.CHANGE_FOLLOW");
        registerReceiver(followReceiver, followFilter);
        filterHideSet = new AnimatorSet();
        filterShowSet = new AnimatorSet();
        defaultMenuHideSet = new AnimatorSet();
        defaultMenuShowSet = new AnimatorSet();


    }

    /**
     * Restores every filter and the fold state from preferences and configures the bars.
     * isFilterReady starts true so the first filter tap can animate, and needRestoreRanges defers
     * pin placement to the first onResume.
     */
    private void loadPreferences() {
        isFilterShown = false;
        isFilterReady = true;
        needRestoreRanges = true;
        spUtil = new UtilSP(mContext);
        prefs = getSharedPreferences("sp_dxzf_filter", MODE_PRIVATE);
        savedIndustry = prefs.getString("sp_dxzf_filter_industry", "");
        industryFilter = savedIndustry;
        industryItems = new ArrayList<>();
        // An empty stored value means no choice. The in-use value becomes "全部" while savedIndustry
        // stays empty, so loadSavedFilters skips fetching options for it. The six blocks below
        // follow the same pattern.
        if (UtilString.isEmpty(industryFilter)) industryFilter = "全部";
        savedProgress = prefs.getString("sp_dxzf_filter_progress", "");
        progressFilter = savedProgress;
        progressItems = new ArrayList<>();
        if (UtilString.isEmpty(progressFilter)) progressFilter = "全部";
        savedMainAgency = prefs.getString("sp_dxzf_filter_mainagency", "");
        mainAgencyFilter = savedMainAgency;
        mainAgencyItems = new ArrayList<>();
        if (UtilString.isEmpty(mainAgencyFilter)) mainAgencyFilter = "全部";
        savedProperty = prefs.getString("sp_dxzf_filter_property", "");
        propertyFilter = savedProperty;
        propertyItems = new ArrayList<>();
        if (UtilString.isEmpty(propertyFilter)) propertyFilter = "全部";
        savedPurpose = prefs.getString("sp_dxzf_filter_purpose", "");
        purposeFilter = savedPurpose;
        purposeItems = new ArrayList<>();
        if (UtilString.isEmpty(purposeFilter)) purposeFilter = "全部";
        savedMajorShareholder = prefs.getString("sp_dxzf_filter_ismajorpart", "");
        majorShareholderFilter = savedMajorShareholder;
        majorShareholderItems = new ArrayList<>();
        if (UtilString.isEmpty(majorShareholderFilter)) majorShareholderFilter = "全部";
        savedAreaFilter = prefs.getString("sp_dxzf_filter_hotcity", "");
        areaFilter = savedAreaFilter;
        areaFilterItems = new ArrayList<>();
        if (UtilString.isEmpty(areaFilter)) areaFilter = "全部";
        isMenuUnfolded = prefs.getBoolean("sp_dxzf_filter_ismenuunfold", false);
        // These defaults match the full-range pin values, so with an empty preferences file
        // formatPriceLabel and formatFeeLabel both return "全部" and the ranges count as default.
        savedPriceRateMin = prefs.getString("sp_dxzf_filter_minpricerate", "0-");
        savedPriceRateMax = prefs.getString("sp_dxzf_filter_maxpricerate", "100");
        savedFeeExpectMin = prefs.getString("sp_dxzf_filter_minfee_expect", "0");
        savedFeeExpectMax = prefs.getString("sp_dxzf_filter_maxfee_expect", "50+");
        // Bar bounds and steps are set through RangeBar's own setters. The pin strings the bars
        // then report come from the text listeners set in setListen.
        rbJiacha.setLeftBound(15);
        rbJiacha.setDex(10);
        rbJiacha.setRemainedType(1);
        rbScale.setRightBound(53);
        rbScale.setDex(5);
        rbScale.setRemainedType(2);
    }


    /**
     * Fetches option lists only for filters that have a stored choice, with no loading dialog and
     * no drawer. Their lists are therefore ready, with checked items, when the drawer first opens.
     * Filters with no stored choice are fetched on their first tap instead.
     */
    private void loadSavedFilters() {
        if (!UtilString.isEmpty(savedIndustry))
            loadFilterData(industryItems, savedIndustry, "industry", false, null, null);
        if (!UtilString.isEmpty(savedProgress))
            loadFilterData(progressItems, savedProgress, "progress", false, null, null);
        if (!UtilString.isEmpty(savedMainAgency))
            loadFilterData(mainAgencyItems, savedMainAgency, "mainagency", false, null, null);
        if (!UtilString.isEmpty(savedProperty))
            loadFilterData(propertyItems, savedProperty, "property", false, null, null);
        if (!UtilString.isEmpty(savedPurpose))
            loadFilterData(purposeItems, savedPurpose, "purpose", false, null, null);
        if (!UtilString.isEmpty(savedMajorShareholder))
            loadFilterData(majorShareholderItems, savedMajorShareholder, "ismajorpart", false, null, null);
        if (!UtilString.isEmpty(savedAreaFilter))
            loadFilterData(areaFilterItems, savedAreaFilter, "hotcity", false, null, null);

    }

    /**
     * Applies the restored state to the views. The intro overlay stays visible until
     * tvFilterIntroOK stores the introduced flag.
     */
    private void showFilterState() {
        if (!new UtilSP(DxzfSearchFilterActivity.this).getBoolean("sp_dxzf_filter_introduced", "sp_dxzf_filter_introduced"))
            llFilterIntro.setVisibility(View.VISIBLE);
        else
            llFilterIntro.setVisibility(View.GONE);
        // Each label gets the first color while its value is "全部" or empty, and the second color
        // when a choice is active.
        UtilMethod.setTextAndColor(tvIndustry, industryFilter, isAllOrEmpty(
                industryFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvProgress, progressFilter, isAllOrEmpty(
                progressFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvMainAgency, mainAgencyFilter, isAllOrEmpty(
                mainAgencyFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvProperty, propertyFilter, isAllOrEmpty(
                propertyFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvPurpose, purposeFilter, isAllOrEmpty(
                purposeFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvHasMajorShareholder, majorShareholderFilter, isAllOrEmpty(
                majorShareholderFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvArea, areaFilter, isAllOrEmpty(
                areaFilter) ? "#7c8594" : "#389cff");
        setOtherFilterVisible(isMenuUnfolded);
        updateResetButton(isFilterDefault());
        // setScaleRange is called here with its end flag set, so it also calls requestFilterCount.
        // That gives tvResult a count at startup and recomputes the reset button once the range
        // labels hold real text.
        setPriceAndFeeRanges(savedPriceRateMin, savedPriceRateMax, savedFeeExpectMin,
                savedFeeExpectMax);

        // disable search drawer's gesture
        dlFilter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    /**
     * Wires item clicks, paging, every click target, the range bar listeners, and two one-shot
     * layout listeners that build the animators. Must run after initList, because it uses
     * listAdapter and layoutManager.
     */
    @Override
    protected void setListen() {
        //此页需要单独设置 监听者clickedPosition
        listAdapter.setItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail page with request code 104 and keeps the position in
                // resultPosition. onResume uses that position when a follow broadcast has flagged
                // a change.
                MobEvent.trackUmengEvent(mContext, "dxzflist_item_click");
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("id", String.valueOf(dxzfItems.get(position).id));
                MobEvent.trackEvent(String.valueOf(dxzfItems.get(position).id), 18);
                resultPosition = position;
                intent.putExtra("data_intent", (Serializable) dxzfItems.get(position));
                startActivityForResultAndAnima(intent, 104, getParent());
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // followTarget and clickedPosition are stored in fields because the confirm dialog
                // and onTabActivityResult call toggleFollow later. A followed item needs
                // confirmation, an unfollowed item toggles at once, and a logged-out user goes to
                // login with code 152.
                followTarget = dxzfItems.get(position);
                clickedPosition = position;
                MobEvent.trackEvent(String.valueOf(dxzfItems.get(position).id), 19);
                if (RoadShowApp.isLoggedIn()) {
                    if (followTarget.followed) {
                        MobEvent.trackUmengEvent(mContext, "dxzflist_unfollow_click");
                        showMyDialogSelect(R.layout.dialog_title_msg_positive,
                                "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                                    @Override
                                    public void onPositiveAction(View view,
                                            MyDialogFragment dialog) {
                                        MobEvent.trackUmengEvent(mContext,
                                                "dxzflist_unfollow_comfirm_click");
                                        toggleFollow(clickedPosition);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegativeClick(View view,
                                            MyDialogFragment dialog) {
                                        super.onNegativeClick(view, dialog);
                                        MobEvent.trackUmengEvent(mContext,
                                                "dxzflist_unfollow_cancel_click");
                                    }
                                });
                    } else {
                        MobEvent.trackUmengEvent(mContext, "dxzflist_follow_click");
                        toggleFollow(position);
                    }
                } else {
                    gotoLogin(DxzfSearchFilterActivity.this, 152);
                }
            }
        });

        // Loads the next page when scrolling stops with the last item visible. nextPageNo comes
        // from the server and is -1 on the last page, so the > 0 check ends paging. Example: 20
        // items, last visible index 19, nextPageNo 2 and no load running gives request(2).
        RecyclerView.OnScrollListener onRecycleListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MobEvent.trackUmengEvent(mContext, "dxzflist_item_scroll");
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == listAdapter.getItemCount()
                        && lastVisiblePosition != -1) {
                    if (nextPageNo > 0 && !isLoading) {
                        request(nextPageNo);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so the idle check sees the latest position; it is -1
                // when nothing is laid out.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };
        rootRecyclerView.addOnScrollListener(onRecycleListener);

        //排序过滤区
        setClickListen(this, tvSortDefault, llSortJiachaRatio, llSortMuji, llFilter);
        //过滤区
        setClickListen(this, llIndustry, llProgress, llMainAgency, llProperty,
                llHasMajorShareholder, llPurpose, llArea,
                llChangeFoldState);
        //重置过滤 返回搜索结果区
        setClickListen(this, tvReset, tvResult);
        //返回过滤搜索首页 过滤搜索
        setClickListen(this, ivBack, ivSearch);
        //引导页消失
        setClickListen(this, tvFilterIntroOK);
        //默认刷新页面菜单
        setClickListen(this, llDetaultSearch, llLastUpdate, vDefaultSearchBg);
        //空白区隐藏刷新菜单
        setClickListen(this, rlHeaderBar);
        //filter值域监听 刷新搜索结果
        rbJiacha.setOnRangeBarChangeListener(
                new RangeBar.OnRangeBarChangeListener() {
                    @Override
                    public void onRangeChanged(RangeBar rangeBar, int leftPinIndex,
                            int rightPinIndex,
                            String leftPinValue, String rightPinValue,
                            boolean isDone) {
                        MobEvent.trackUmengEvent(mContext, "dxzflist_sx_jcl_slither");
                        // isDone reports whether the pin was released. setPriceRange updates the
                        // label on every move, but stores values and requests a count only when
                        // isDone is true.
                        setPriceRange(leftPinValue, rightPinValue, isDone);
                    }
                });
        //范围监听与文本处理
        rbJiacha.setPinTextListener(
                new RangeBar.OnRangeBarTextListener() {
                    @Override
                    public String getPinValue(RangeBar rangeBar, int index) {
                        // Turns a tick index into pin text. middle is a sixth of the tick count.
                        // Indexes below middle - 1 read "0-", and the rest read index - middle +
                        // 1. With 120 ticks, middle is 20: index 18 gives "0-", 19 gives "0", and
                        // 119 gives "100". This is the inverse of toRangeIndex type 0.
                        int middle = (int) ((rangeBar.getTickEnd() - rangeBar.getTickStart() + 1) / 6f);
                        return index < middle - 1 ? "0-" : String.valueOf(index - middle + 1);
                    }
                });
        rbScale.setOnRangeBarChangeListener(
                new RangeBar.OnRangeBarChangeListener() {

                    @Override
                    public void onRangeChanged(RangeBar rangeBar, int leftPinIndex,
                            int rightPinIndex, String leftPinValue,
                            String rightPinValue,
                            boolean isDone) {
                        MobEvent.trackUmengEvent(mContext, "dxzflist_sx_zjgm_slither");
                        setScaleRange(leftPinValue, rightPinValue, isDone);
                    }
                });
        //范围监听与文本处理
        rbScale.setPinTextListener(
                new RangeBar.OnRangeBarTextListener() {
                    @Override
                    public String getPinValue(RangeBar rangeBar, int index) {
                        // middle is a sixth of the tick count. Indexes up to 5 * middle show their
                        // own value, and larger ones show the capped "N+". With 60 ticks, middle
                        // is 10: index 50 gives "50", and 51 through 59 give "50+", which
                        // toRangeIndex type 1 maps back to 59.
                        int middle = (int) ((rangeBar.getTickEnd() - rangeBar.getTickStart() + 1) / 6f);
                        return index <= middle * 5 ? String.valueOf(index)
                                : String.valueOf(middle * 5) + "+";
                    }
                });

        //过滤动画
        rlDxzfFilterSearchContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the animators are built on the first
                        // layout only. The panel has to be laid out to report a height; it is
                        // hidden right after, and the animators move its y between -height and 0.
                        rlDxzfFilterSearchContainer.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        int height = rlDxzfFilterSearchContainer.getHeight();
                        filterShowAnim = ObjectAnimator
                                .ofFloat(rlDxzfFilterSearchContainer, "y", -height, 0)
                                .setDuration(animDuration);
                        filterHideAnim = ObjectAnimator
                                .ofFloat(rlDxzfFilterSearchContainer, "y", 0, -height)
                                .setDuration(animDuration);
                        // Visibility is swapped at the edges of each slide. Hiding shows the list
                        // at the start and removes the panel at the end; showing does the reverse,
                        // so both are visible during the move. Both end callbacks set
                        // isFilterReady back to true, which releases the llFilter guard.
                        filterHideAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                rlDxzfFilterSearchContainer.setVisibility(View.GONE);
                                isFilterShown = false;
                                isFilterReady = true;
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                rlDxzfListContainer.setVisibility(View.VISIBLE);
                            }
                        });
                        filterShowAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                rlDxzfListContainer.setVisibility(View.GONE);
                                isFilterShown = true;
                                isFilterReady = true;
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                rlDxzfFilterSearchContainer.setVisibility(View.VISIBLE);
                            }
                        });

                        rlDxzfFilterSearchContainer.setVisibility(View.GONE);
                        //设置引导图margin值
                        int measuredWidth = ivImgFilterIntro.getWidth();
                        // The intro image is measured in this same layout pass, so
                        // setFilterIntroMargin receives its laid-out size.
                        int measuredHeight = ivImgFilterIntro.getHeight();
                        setFilterIntroMargin(measuredWidth, measuredHeight);
                    }
                });

        //默认排序菜单动画
        rlDefaultUpdateContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Same one-shot pattern for the sort menu. The menu height sets the slide
                        // distance, and the background view fades alongside the slide.
                        rlDefaultUpdateContainer.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        int menuHeight = llDefaultUpdateSearchMenu.getHeight();
                        defaultMenuShowAnim = ObjectAnimator
                                .ofFloat(llDefaultUpdateSearchMenu, "y", -menuHeight, 0)
                                .setDuration(animDuration);
                        defaultMenuHideAnim = ObjectAnimator
                                .ofFloat(llDefaultUpdateSearchMenu, "y", 0, -menuHeight)
                                .setDuration(animDuration);
                        bgFadeInAnim = ObjectAnimator
                                .ofFloat(vDefaultSearchBg, "alpha", 0f, 1f)
                                .setDuration(animDuration);
                        bgFadeOutAnim = ObjectAnimator
                                .ofFloat(vDefaultSearchBg, "alpha", 1f, 0f)
                                .setDuration(animDuration);
                        // Only the hide animation's end callback hides the container, and the show
                        // animation's start callback reveals it. The background view can therefore
                        // receive taps for the whole time the menu is out.
                        defaultMenuHideAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                rlDefaultUpdateContainer.setVisibility(View.GONE);
                                isDefaultMenuShown = false;
                                isDefaultMenuReady = true;

                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                            }
                        });
                        defaultMenuShowAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                isDefaultMenuShown = true;
                                isDefaultMenuReady = true;
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                rlDefaultUpdateContainer.setVisibility(View.VISIBLE);
                            }
                        });
                        rlDefaultUpdateContainer.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Greys all three sort labels, then highlights one: 0 the default label, 1 the fee label, 2
     * the price-rate label. Any other index leaves all three grey.
     */
    private void updateSortColors(int index) {
        tvSortDefault.setTextColor(Color.parseColor("#7c8594"));
        tvSortJiachaRatio.setTextColor(Color.parseColor("#7c8594"));
        tvSortMuji.setTextColor(Color.parseColor("#7c8594"));
        switch (index) {
            case 0: //默认
                tvSortDefault.setTextColor(Color.parseColor("#389cff"));
                break;
            case 1: //募集资金
                tvSortMuji.setTextColor(Color.parseColor("#389cff"));
                break;
            case 2: //加差率
                tvSortJiachaRatio.setTextColor(Color.parseColor("#389cff"));
                break;
        }
    }

    /**
     * isSelect picks the menu-open icon and isSelected the focused state. With isSelect true and
     * isSelected false, no icon is set and the current one stays.
     */
    private void setDefaultSortIcon(boolean isSelect, boolean isSelected) {
        if (isSelect) {
            if (isSelected) ivSortDefault.setImageResource(
                    R.mipmap.icon_dxzflist_defaultorderup_focused);
        } else {
            if (isSelected) ivSortDefault.setImageResource(
                    R.mipmap.icon_dxzflist_defaultorder_focused);
            else ivSortDefault.setImageResource(R.mipmap.icon_dxzflist_defaultorder_normal);
        }
    }

    /**
     * Resets both menu rows and the sort label, then highlights row 0 or row 1. Any other mode,
     * such as the 2 passed by the fee and price sorts, leaves both rows plain and the label at
     * "最新上架".
     */
    private void updateDefaultSortView(int sortMode) {
        tvLastUpdate.setTextColor(Color.parseColor("#4d5561"));
        tvDefault.setTextColor(Color.parseColor("#4d5561"));
        Util.setGone(ivDetaultArrow, ivLastUpdateArrow);
        tvSortDefault.setText("最新上架");
        switch (sortMode) {
            case 0://默认
                tvDefault.setTextColor(Color.parseColor("#389cff"));
                Util.setVisible(new View[]{ivDetaultArrow});
                tvSortDefault.setText("最新上架");
                break;
            case 1://最新更新
                tvLastUpdate.setTextColor(Color.parseColor("#389cff"));
                Util.setVisible(new View[]{ivLastUpdateArrow});
                tvSortDefault.setText("最近更新");
                break;
        }
    }

    /**
     * Shows the reset button when any filter is set and hides it when all are default. It changes
     * visibility only when the current state differs, so repeated calls have no effect.
     */
    private void updateResetButton(boolean isFilterDefault) {
        if (!isFilterDefault && View.GONE == tvReset.getVisibility()) {
            Util.setVisible(new View[]{tvReset});
        } else if (isFilterDefault && tvReset.getVisibility() == View.VISIBLE) {
            Util.setGone(tvReset);
        }
    }

    //region 下拉刷新
    @Override
    public void onRefresh() {
        // Reloads page 1 with the current sort and, when applied, the current filter. fillData
        // clears the list for page 1.
        request(1);
    }
    //endregion

    private void setFilterIntroMargin(int measuredWidth, int measuredHeight) {
        // Places the intro image from screen and image sizes. The top margin is 68dp - height * 72
        // / 286, and the right margin is screenWidth / 8 - width / 8, each rounded down by integer
        // division. Example: screen 1080 px, image 400 x 286 px: right margin 135 - 50 = 85 px,
        // top margin 68dp in px minus 72.
        int marginLeft = Util.getScreenWidth(mContext) * 1 / 8;
        int marginBottom = Util.dp2px(68.0F);
        int leftDelay = measuredHeight * 72 / 286;
        int topDelay = measuredWidth * 1 / 8;
        LinearLayout.LayoutParams itemParam = (LinearLayout.LayoutParams) ivImgFilterIntro
                .getLayoutParams();
        itemParam.setMargins(0, marginBottom - leftDelay, marginLeft - topDelay, 0);
        ivImgFilterIntro.setLayoutParams(itemParam);
    }

    /**
     * Toggles the right drawer: a call while it is open only closes it. Otherwise it builds an
     * IndustryView when none is passed, falling back to the local string array if items is empty,
     * puts the view in flFilter and opens the drawer. The drawer is locked closed, so gestures
     * cannot open it.
     */
    private void showFilterPanel(IndustryView view, ArrayList<IndustryFilterItem> items,
            final TextView result, final String filterType) {
        if (dlFilter.isDrawerOpen(Gravity.RIGHT)) {
            dlFilter.closeDrawer(Gravity.RIGHT);
        } else {
            if (view == null) {
                if (items == null || items.size() == 0) {
                    loadFilterItems(items, prefs.getString(getPrefKey(filterType), ""),
                            getFilterArrayRes(filterType));
                }
                view = new IndustryView(mContext, items, isAllOrEmpty(getFilterValue(filterType)),
                        dlFilter, filterType);
                view.setOnSelectDoneListener(
                        new IndustryView.OnSelectDoneListener() {
                            @Override
                            public void onSelectDone(
                                    ArrayList<IndustryFilterItem> selectedItems,
                                    boolean checkAll) {
                                // A check-all result stores "全部" both in preferences and in
                                // memory.
                                if (checkAll) {
                                    spUtil.setString("sp_dxzf_filter", getPrefKey(
                                            filterType), "全部");
                                    setFilterValue(filterType, "全部");

                                } else if (selectedItems != null) {
                                    // Otherwise names are comma-joined and the trailing comma is
                                    // dropped, so items A and B give "A,B". An empty selection is
                                    // stored as "" but held in memory as "全部", matching what
                                    // loadPreferences rebuilds from an empty value.
                                    StringBuilder sb = new StringBuilder();
                                    //获取字符串 并保存
                                    for (IndustryFilterItem item : selectedItems) {
                                        sb.append(item.name).append(",");
                                    }
                                    String selectedItemNames = sb.toString();
                                    if (!UtilString.isEmpty(selectedItemNames) && selectedItemNames
                                            .endsWith(",")) {
                                        selectedItemNames = selectedItemNames
                                                .substring(0, selectedItemNames.length() - 1);
                                    }
                                    spUtil.setString("sp_dxzf_filter", getPrefKey(
                                            filterType), selectedItemNames);
                                    setFilterValue(filterType,
                                            UtilString.isEmpty(selectedItemNames) ? "全部"
                                                    : selectedItemNames);
                                }
                                // After any choice the label is recolored, the drawer closed and a
                                // new count requested. The list itself reloads only when tvResult
                                // is tapped.
                                UtilMethod.setTextAndColor(result,
                                        getFilterValue(filterType), isAllOrEmpty(
                                                getFilterValue(filterType)) ? "#7c8594" : "#389cff");
                                // interactive actions
                                if (dlFilter.isDrawerOpen(Gravity.RIGHT)) {
                                    dlFilter.closeDrawer(Gravity.RIGHT);
                                }
                                requestFilterCount();
                            }
                        });
            }
            flFilter.removeAllViews();
            flFilter.addView(view.getView());
            dlFilter.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Highlights the filter tab only while isFilterApplied is true, which tvResult sets when a
     * non-default filter is applied.
     */
    private void updateFilterIcon() {
        if (!isFilterApplied) {
            tvFilter.setTextColor(Color.parseColor("#7c8594"));
            ivFilter.setImageResource(R.mipmap.icon_filter_normal);
        } else {
            tvFilter.setTextColor(Color.parseColor("#389cff"));
            ivFilter.setImageResource(R.mipmap.icon_filter_pressed);
        }
    }

    /**
     * Restores sort highlights after the filter panel closes. An empty sortType or sortDesc counts
     * as default order, so "updateTime", whose sortDesc is empty, also highlights the default
     * label. sortDesc "0" shows the up icon and any other value the down icon.
     */
    private void updateSortIcons() {
        updateFilterIcon();
        //默认
        if (UtilString.isEmpty(sortType) || UtilString.isEmpty(sortDesc)) {
            tvSortDefault.setTextColor(Color.parseColor("#389cff"));
            setDefaultSortIcon(false, true);
            return;
        }
        if ("feeExpect".equals(sortType)) {
            tvSortMuji.setTextColor(Color.parseColor("#389cff"));
            if ("0".equals(sortDesc)) {
                ivSortMuji.setImageResource(R.mipmap.img_sort_up);
            } else {
                ivSortMuji.setImageResource(R.mipmap.img_sort_down);
            }
        } else if ("priceRate".equals(sortType)) {
            tvSortJiachaRatio.setTextColor(Color.parseColor("#389cff"));
            if ("0".equals(sortDesc)) {
                ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_up);
            } else {
                ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_down);
            }
        }
    }

    /**
     * Loads one page. Filter fields are added only while isFilterApplied is true, whereas
     * requestFilterCount always sends them. The list can be filled twice: a cached copy returned
     * by requestWithCache is parsed and shown at once, then the network reply replaces listHome
     * and fills again.
     */
    @Override
    protected void request(final int pageNo) {
        // processing flag
        isLoading = true;
        // Only page 1 shows the pull spinner; later pages load without it when the list end is
        // reached.
        if (pageNo == 1) {
            refresh_layout.setRefreshing(true);
        }
        super.request();

        // parameters
        final Map map = new TreeMap();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + UtilVars.pageSize);
        map.put("sortDesc", sortDesc);
        map.put("sortType", sortType);
        if (isFilterApplied) {
            map.put("priceRateMin", priceRateMin);
            map.put("priceRateMax", priceRateMax);
            map.put("feeExpectMin", feeExpectMin);
            map.put("feeExpectMax", feeExpectMax);
            map.put("bigShareholder", toBigShareholderFlag(majorShareholderFilter));
            map.put("industry", toJsonArray(industryFilter));
            map.put("lastDxzfFlow", toJsonArray(progressFilter));
            map.put("companyType", toJsonArray(propertyFilter));
            map.put("purpose", toIndexArrayJson(purposeFilter, true));
            map.put("city", buildCityJson(areaFilter, cityCode));
            map.put("province", buildCityJson(areaFilter, provinceCode));
            map.put("mainUnderList", toJsonArray(mainAgencyFilter));
        }
        map.put(HttpApi.commandKey, "dxzfFilter.cmd");
        String jsonStringCache = HttpApi.requestWithCache(map,
                new MySuccessListener(map, DxzfListHome.class, pageNo == 1) {
                    @Override
                    public void handleResult(Object obj) {
                        // Both listeners clear isLoading and the spinner. A result other than 1
                        // shows the server message and leaves the current list in place.
                        isLoading = false;
                        refresh_layout.setRefreshing(false);
                        listHome = (DxzfListHome) obj;
                        if (listHome.result == 1) {
                            fillData();
                        } else {
                            toast(listHome.message);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        isLoading = false;
                        refresh_layout.setRefreshing(false);
                        if (error != null) {
                            error.printStackTrace();
                            // With no network and an empty list, the retry view is shown.
                            // Otherwise a toast appears, unless the retry view is already visible.
                            if (!Util.isNetConn(mContext) && dxzfItems.size() == 0) {
                                view_stub_no_net.setVisibility(View.VISIBLE);
                                view_stub_no_net.setOnClickListener(DxzfSearchFilterActivity.this);
                            } else if (view_stub_no_net.getVisibility() == View.GONE) {
                                UtilLog.logChunked(TAG,
                                        "Util.showToast(mContext, Constants.MSG_LATER_AGAIN);");
                                Util.showToast(mContext, "网络异常，请稍后再试!");
                            }
                        }
                    }
                });
        UtilLog.logChunked(TAG, " request 读取缓存数据-->" + jsonStringCache);
        //缓存存在
        listHome = new Gson().fromJson(jsonStringCache, DxzfListHome.class);
        // Gson returns null for a null string, so with no cache nothing is filled and the list
        // waits for the network reply.
        if (listHome != null) {
            UtilLog.logChunked(TAG, " request 填充缓存数据-->" + jsonStringCache);
            fillData();
        }
    }

    /**
     * Merges listHome into dxzfItems: page 1 replaces the list and later pages append to it.
     * nextPageNo -1 marks the end, and the final item gets isLast. Example: page 1 with 20 items
     * and nextPageNo 2 clears the list and adds 20; page 2 with nextPageNo -1 appends and flags
     * the new last item.
     */
    @Override
    protected void fillData() {
        view_stub_no_net.setVisibility(View.GONE);
        super.fillData();
        if (listHome != null && listHome.data != null && listHome.data.dxzfList != null) {
            //分页
            nextPageNo = listHome.data.nextPageNo;
            if (listHome.data.currentPageNo == 1) {
                dxzfItems.clear();
            }
            dxzfItems.addAll(listHome.data.dxzfList);
            //最后页最后一项
            if (nextPageNo == -1 && dxzfItems != null && dxzfItems.size() > 0) {
                dxzfItems.get(dxzfItems.size() - 1).isLast = true;
            }
            listAdapter.updateData(dxzfItems, null, null, null, null);
        } else {
            UtilLog.logChunked(TAG, "mData == null");
        }
    }
    //endregion

    //region 点击响应

    @Override
    public void onClick(View v) {
        // Single handler for every view passed to setClickListen and for the retry view, with one
        // case per view id.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            //无网络点击
            case R.id.view_stub_no_net:
                if (Util.isNetConn(mContext)) {
                    view_stub_no_net.setVisibility(View.GONE);
                    request(1);
                }
                break;
            // Each filter row opens the drawer at once when its options are loaded. Otherwise it
            // fetches them with a loading dialog, and loadFilterData opens the drawer once they
            // arrive.
            case R.id.llIndustry:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_industry_click");
                if (industryItems != null && industryItems.size() > 0) {
                    showFilterPanel(industryView, industryItems, tvIndustry, "industry");
                } else {
                    loadFilterData(industryItems, savedIndustry, "industry", true, tvIndustry,
                            industryView);
                }
                break;
            case R.id.llProgress:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_xmjd_click");
                if (progressItems != null && progressItems.size() > 0) {
                    showFilterPanel(progressView, progressItems, tvProgress, "progress");
                } else {
                    loadFilterData(progressItems, savedProgress, "progress", true, tvProgress,
                            progressView);
                }
                break;
            case R.id.llMainAgency:
                MobEvent.trackUmengEvent(mContext, "screen_underwriter_click");
                // getFilterArrayRes has no local array for "mainagency", so this row's options
                // come only from the server.
                if (mainAgencyItems == null || mainAgencyItems.size() == 0) {
                    loadFilterData(mainAgencyItems, savedMainAgency, "mainagency", true,
                            tvMainAgency, mainAgencyView);
                } else {
                    showFilterPanel(mainAgencyView, mainAgencyItems, tvMainAgency, "mainagency");
                }
                break;
            case R.id.llHasMajorShareholder:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_dgdsfcy_click");
                if (majorShareholderItems != null && majorShareholderItems.size() > 0) {
                    showFilterPanel(majorShareholderView, majorShareholderItems,
                            tvHasMajorShareholder, "ismajorpart");
                } else {
                    loadFilterData(majorShareholderItems, savedMajorShareholder, "ismajorpart",
                            true, tvHasMajorShareholder, majorShareholderView);
                }
                break;
            case R.id.llProperty:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_gsxz_click");
                if (propertyItems != null && propertyItems.size() > 0) {
                    showFilterPanel(propertyView, propertyItems, tvProperty, "property");
                } else {
                    loadFilterData(propertyItems, savedProperty, "property", true, tvProperty,
                            propertyView);
                }
                break;
            case R.id.llPurpose:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_rzmd_click");
                if (purposeItems != null && purposeItems.size() > 0) {
                    showFilterPanel(purposeView, purposeItems, tvPurpose, "purpose");
                } else {
                    loadFilterData(purposeItems, savedPurpose, "purpose", true, tvPurpose,
                            purposeView);
                }
                break;
            case R.id.llArea:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_gsszd_click");
                if (areaFilterItems != null && areaFilterItems.size() > 0) {
                    showFilterPanel(areaView, areaFilterItems, tvArea, "hotcity");
                } else {
                    loadFilterData(areaFilterItems, savedAreaFilter, "hotcity", true, tvArea,
                            areaView);
                }
                break;
            // Reset clears storage and memory and refreshes the count, but keeps the panel open.
            // The list reloads only on a later tvResult tap.
            case R.id.tvReset:
                MobEvent.trackUmengEvent(mContext, "screen_reset_click");
                resetFilters();
                break;
            // requestFilterCount sets the zero-count text, and applying is refused while it shows.
            // When applying, an all-default filter leaves isFilterApplied false so request() sends
            // no filter fields, and the sort is reset to default before page 1 reloads.
            case R.id.tvResult:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_fhtjxm_click");
                // disallow empty search
                if (tvResult.getText().equals("无符合条件的项目")) {
                    toast("没有符合条件的项目");
                    break;
                }
                if (!isFilterDefault()) {
                    isFilterApplied = true;
                } else {
                    isFilterApplied = false;
                }
                animateFilterOut();
                sortDesc = "";
                sortType = "";
                updateSortIcons();
                request(1);
                break;
            case R.id.ivSearch:
                MobEvent.trackEvent(null, 12);
                startActivity(new Intent(mContext, DxzfAndHistorySearchListActivity.class));
                overridePendingTransition(R.anim.push_bottom_in, R.anim.steady);
                break;
            // Ignored while a page loads. Toggling the sort menu also hides an open filter panel
            // and clears isFilterApplied, so the next load is unfiltered.
            case R.id.tvSortDefault:
                //区块展出
                if (isLoading) {
                    break;
                }
                if (isFilterShown) {
                    isFilterApplied = false;
                    animateFilterOut();
                    updateSortIcons();
                }
                if (isDefaultMenuShown) {
                    setDefaultSortIcon(false, true);
                    animateDefaultMenuOut();
                } else {
                    setDefaultSortIcon(true, true);
                    animateDefaultMenuIn();
                }
                break;
            // The fee sort toggles direction. From default order, from the price sort or from
            // ascending it switches to descending "1"; from descending it switches to ascending
            // "0". Trace: the first tap gives "1", the second "0", the third "1". An open filter
            // panel is closed and the applied filter dropped.
            case R.id.llSortMuji:
                MobEvent.trackEvent(null, 15);
                if (isLoading) {
                    break;
                }
                // sortMode records the active sort, so the default and latest-update menu rows
                // reload only when the mode actually changes.
                sortMode = 2;
                setDefaultSortIcon(false, false);
                updateDefaultSortView(2);
                if (isDefaultMenuShown) {
                    animateDefaultMenuOut();
                }
                updateSortColors(1);
                ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_default);
                //点击增加排序
                if (UtilString.isEmpty(sortType) || UtilString.isEmpty(sortDesc)
                        || sortType.equals("priceRate")
                        || sortDesc.equals("0")) {
                    MobEvent.trackUmengEvent(mContext, "dxzflist_mjzj_high_first_click");
                    sortDesc = "1";
                    sortType = "feeExpect";
                    ivSortMuji.setImageResource(R.mipmap.img_sort_down);
                } else {
                    MobEvent.trackUmengEvent(mContext, "dxzflist_mjzj_low_first_click");
                    sortDesc = "0";
                    sortType = "feeExpect";
                    ivSortMuji.setImageResource(R.mipmap.img_sort_up);
                }
                if (isFilterShown) {
                    isFilterApplied = false;
                    animateFilterOut();
                    updateSortIcons();
                }
                request(1);
                break;
            // Same toggle as the fee sort, for "priceRate": from default, from the fee sort or
            // from ascending to "1", and from descending to "0". sortMode becomes 3.
            case R.id.llSortJiachaRatio:
                MobEvent.trackEvent(null, 16);
                if (isLoading) {
                    break;
                }
                sortMode = 3;
                setDefaultSortIcon(false, false);
                updateDefaultSortView(2);
                if (isDefaultMenuShown) {
                    animateDefaultMenuOut();
                }
                updateSortColors(2);
                //收起募集资金
                ivSortMuji.setImageResource(R.mipmap.img_sort_default);
                //点击增加排序
                if (UtilString.isEmpty(sortType) || UtilString.isEmpty(sortDesc)
                        || sortType.equals("feeExpect")
                        || sortDesc.equals("0")) {
                    MobEvent.trackUmengEvent(mContext, "dxzflist_jcl_high_first_click");
                    sortDesc = "1";
                    sortType = "priceRate";
                    ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_down);
                } else {
                    MobEvent.trackUmengEvent(mContext, "dxzflist_jcl_low_first_click");
                    sortDesc = "0";
                    sortType = "priceRate";
                    ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_up);
                }
                if (isFilterShown) {
                    isFilterApplied = false;
                    animateFilterOut();
                    updateSortIcons();
                }
                request(1);
                break;
            // Closes the sort menu first, then toggles the filter panel. isFilterReady is cleared
            // here and set again when the slide ends, so taps during the 300 ms slide are dropped.
            // Opening greys the sort controls and asks for a fresh count; closing restores the
            // sort highlights.
            case R.id.llFilter:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_click");
                MobEvent.trackEvent(null, 17);
                if (isDefaultMenuShown) {
                    setDefaultSortIcon(false, false);
                    animateDefaultMenuOut();
                }
                if (!isFilterReady) {
                    break;
                }
                isFilterReady = false;
                if (rlDxzfListContainer.getVisibility() == View.VISIBLE) {
                    //并列于其他搜索项
                    rlDxzfFilterSearchContainer.setVisibility(View.VISIBLE);
                    //刷新搜索菜单以外的
                    {
                        resetSortIcons();
                        tvFilter.setTextColor(Color.parseColor("#389cff"));
                        ivFilter.setImageResource(R.mipmap.icon_filter_pressed);

                        animateFilterIn();
                        requestFilterCount();
                    }
                } else {
                    animateFilterOut();
                    updateSortIcons();
                }
                break;
            // The fold state is written to preferences so that loadPreferences restores it on the
            // next launch.
            case R.id.llChangeFoldState:
                if (isMenuUnfolded) {
                    isMenuUnfolded = false;
                    setOtherFilterVisible(isMenuUnfolded);
                    spUtil.setBoolean("sp_dxzf_filter", "sp_dxzf_filter_ismenuunfold",
                            false);
                } else {
                    isMenuUnfolded = true;
                    setOtherFilterVisible(isMenuUnfolded);
                    spUtil.setBoolean("sp_dxzf_filter", "sp_dxzf_filter_ismenuunfold", true);
                }
                break;
            // Tapping the background closes the menu without changing the sort.
            case R.id.vDefaultSearchBg:
                setDefaultSortIcon(false, true);
                animateDefaultMenuOut();
                break;
            // Default order clears both sort strings. sortMode starts at -1, so the first tap here
            // reloads even though no sort has been chosen.
            case R.id.llDetaultSearch:
                MobEvent.trackEvent(null, 13);
                setDefaultSortIcon(false, true);
                animateDefaultMenuOut();
                if (sortMode != 0) {
                    sortMode = 0;
                    updateDefaultSortView(0);
                    sortDesc = "";
                    sortType = "";
                    ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_default);
                    ivSortMuji.setImageResource(R.mipmap.img_sort_default);
                    updateSortColors(0);
                    request(1);
                }
                break;
            // Latest-update order sends sortType "updateTime" with an empty sortDesc.
            case R.id.llLastUpdate:
                MobEvent.trackEvent(null, 14);
                setDefaultSortIcon(false, true);
                animateDefaultMenuOut();
                if (sortMode != 1) {
                    sortMode = 1;
                    updateDefaultSortView(1);
                    sortDesc = "";
                    sortType = "updateTime";
                    ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_default);
                    ivSortMuji.setImageResource(R.mipmap.img_sort_default);
                    updateSortColors(0);
                    request(1);
                }
                break;
            // Stores the flag that showFilterState checks, so the intro appears only until it is
            // confirmed.
            case R.id.tvFilterIntroOK:
                new UtilSP(this).putBoolean("sp_dxzf_filter_introduced",
                        "sp_dxzf_filter_introduced", true);
                Util.setGone(llFilterIntro);
                break;
        }
    }
    //endregion

    //region filter

    @Override
    protected void onResume() {
        // Places the range pins on the first resume, then applies a pending follow change to the
        // item at resultPosition: it flips followed, clears the loading flag and moves
        // followAmount by one without going below zero. A position past the end of the list drops
        // the change.
        super.onResume();
        if (needRestoreRanges) {
            needRestoreRanges = false;
            // Pins are placed by index from the stored strings. The defaults "0-"/"100" and
            // "0"/"50+" give indexes 0/119 and 0/59.
            rbJiacha.setRangePinsByIndices(toRangeIndex(savedPriceRateMin, 0),
                    toRangeIndex(savedPriceRateMax, 0));
            rbScale.setRangePinsByIndices(toRangeIndex(savedFeeExpectMin, 1),
                    toRangeIndex(savedFeeExpectMax, 1));
        }
        if (followChanged && resultPosition >= dxzfItems.size()) {
            followChanged = false;
        }
        if (followChanged) {
            dxzfItems.get(resultPosition).followed = !dxzfItems.get(resultPosition).followed;
            dxzfItems.get(resultPosition).followedLoading = false;
            dxzfItems.get(resultPosition).followedChanged = true;
            //关注量同步
            if (dxzfItems.get(resultPosition).followed) {
                dxzfItems.get(resultPosition).followAmount += 1;
            } else if (dxzfItems.get(resultPosition).followAmount > 0) {
                dxzfItems.get(resultPosition).followAmount -= 1;
            }
            listAdapter.notifyDataSetChanged();
            followChanged = false;
        }
        if (!Util.isNetConn(mContext) && dxzfItems.size() == 0) {
            view_stub_no_net.setVisibility(View.VISIBLE);
            view_stub_no_net.setOnClickListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registerReceiver call in initList.
        unregisterReceiver(followReceiver);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with a slide-up exit animation, and the key event still goes to
        // super afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.steady, R.anim.push_up_out);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    //endregion

    //region 关注切换
    private void toggleFollow(final int clickedPostion) {
        //关注按钮loading 启动过场动画
        if (clickedPostion < dxzfItems.size()) {
            // Shows a loading state on the row, then calls followDxzf.cmd with mode "0" when
            // followTarget is followed and "1" when it is not. The id and mode come from
            // followTarget, while row updates go by position. Each position is checked against the
            // list size, because a page 1 reload can shrink the list before the reply arrives.
            dxzfItems.get(clickedPostion).followedLoading = true;
            listAdapter.notifyDataSetChanged();
        }
        final Map map = new TreeMap();
        map.put("dxzfId", "" + followTarget.id);
        if (followTarget.followed) {
            map.put("mode", "0");
        } else {
            map.put("mode", "1");
        }
        map.put(HttpApi.commandKey, "followDxzf.cmd");
        HttpApi.requestWithoutCache(map, new MySuccessListener(map, Result.class) {
            @Override
            public void handleResult(Object obj) {
                Result result = (Result) obj;
                // On success the count moves before the flag flips. An unfollowed item gains one,
                // and a followed item loses one if it has any. Example: followAmount 3 and
                // followed false become 4 and true.
                if (result.result == 1) {
                    if (clickedPostion < dxzfItems.size()) {
                        if (!dxzfItems.get(clickedPostion).followed) {
                            dxzfItems.get(clickedPostion).followAmount = dxzfItems.get(clickedPostion).followAmount
                                    + 1;
                        } else if (dxzfItems.get(clickedPostion).followAmount >= 1) {
                            dxzfItems.get(clickedPostion).followAmount = dxzfItems.get(clickedPostion).followAmount
                                    - 1;
                        }
                        dxzfItems.get(clickedPostion).followed = !dxzfItems.get(clickedPostion).followed;
                    }
                } else {
                    Util.showToast(mContext, result.message);
                }

                //结束关注
                if (clickedPostion < dxzfItems.size()) {
                    // Runs after both a success and a server refusal, so the row leaves its
                    // loading state either way.
                    dxzfItems.get(clickedPostion).followedLoading = false;
                    dxzfItems.get(clickedPostion).followedChanged = true;
                    listAdapter.notifyDataSetChanged();
                }

                //关注成功
                if (result.result == 1 && clickedPostion < dxzfItems.size() && dxzfItems.get(clickedPostion).followed) {
                    UtilIntent.showRewardPoint("1220",
                            String.valueOf(followTarget.id),
                            getSupportFragmentManager());

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //如果有请求错误，关闭所有关注按钮loading
                if (clickedPostion < dxzfItems.size()) {
                    // On a network error the row only stops loading; follow state and count stay
                    // unchanged.
                    dxzfItems.get(clickedPostion).followedLoading = false;
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    //endregion


    private void setPriceRange(String leftPinValue, String rightPinValue, boolean ended) {
        // Runs on every pin change and updates the request values and the label. "0-" becomes an
        // empty priceRateMin so no lower bound is sent; a right value of "100" is kept as is. The
        // count request and the preference writes run only when the flag is true; the bar listener
        // passes its isDone argument as this flag.
        priceRateMin = leftPinValue;
        // The label is built from the raw pin strings, before "0-" is blanked, so pins "0-" and
        // "30" show "30%以下".
        priceRateMax = rightPinValue;
        UtilMethod.setTextAndColor(tvJiachaValue,
                formatPriceLabel(leftPinValue, rightPinValue),
                isAllOrEmpty(formatPriceLabel(leftPinValue, rightPinValue)) ? "#7c8594"
                        : "#389cff");
        if ("0-".equals(leftPinValue)) {
            priceRateMin = "";
        }

        if (ended) {
            requestFilterCount();
            // The raw pin strings are stored rather than the request values, so "0-" survives a
            // restart and toRangeIndex can map it back to index 0.
            spUtil.setString("sp_dxzf_filter", getPrefKey("minpricerate"),
                    leftPinValue);
            spUtil.setString("sp_dxzf_filter", getPrefKey("maxpricerate"),
                    rightPinValue);
            MobEvent.trackEvent(null, 32);

        }
    }


    /**
     * Fee counterpart of setPriceRange. The label uses the raw pins, a "50+" upper pin becomes an
     * empty feeExpectMax, and hasEnded triggers a count and stores the raw pins. Example: pins
     * "10" and "50+" show "10亿以上" and send feeExpectMin "10" with no upper limit.
     */
    private void setScaleRange(String leftPinValue, String rightPinValue, boolean hasEnded) {
        feeExpectMin = leftPinValue;
        feeExpectMax = rightPinValue;
        UtilMethod.setTextAndColor(tvScaleValue,
                formatFeeLabel(leftPinValue, rightPinValue),
                isAllOrEmpty(formatFeeLabel(leftPinValue, rightPinValue)) ? "#7c8594"
                        : "#389cff");
        if ("50+".equals(rightPinValue)) {
            feeExpectMax = "";
        }
        if (hasEnded) {
            requestFilterCount();
            spUtil.setString("sp_dxzf_filter", getPrefKey("minfeeexpect"),
                    leftPinValue);
            spUtil.setString("sp_dxzf_filter", getPrefKey("maxfeeexpect"),
                    rightPinValue);
            MobEvent.trackEvent(null, 33);
        }
    }

    /**
     * Shows or hides the extra filter rows and switches the fold button's text and arrow to match.
     */
    private void setOtherFilterVisible(boolean isVisible) {
        if (isVisible) {
            llOtherFilterContainer.setVisibility(View.VISIBLE);
            tvChangeFoldState.setText("收起");
            ivChangeFoldState.setImageResource(R.mipmap.arrow_up_fold);
        } else {
            llOtherFilterContainer.setVisibility(View.GONE);
            tvChangeFoldState.setText("更多选项");
            ivChangeFoldState.setImageResource(R.mipmap.arrow_down_unfold);
        }
    }

    /**
     * Maps a stored pin string back to a bar index, the inverse of the pin text listeners. Type 0
     * (price): "0-" gives 0, and any other value gives parseInt(value, 100) + 19, so "100" gives
     * 119 and "0" gives 19. Type 1 (scale): "50+" gives 59, and any other value gives the parsed
     * number, so "10" gives 10.
     */
    private int toRangeIndex(String originalStr, int type) {
        int index = 0;
        if (type == 0) {
            if (!"0-".equals(originalStr)) {
                index = UtilString.parseInt(originalStr, 100) + 20 - 1;
            }
        } else {
            if ("50+".equals(originalStr)) {
                index = 59;
            } else {
                index = UtilString.parseInt(originalStr, 0);
            }
        }
        return index;
    }

    /**
     * Scale label: "0" to "50+" is the full range "全部", "N" to "50+" reads "N亿以上", and any other
     * pair reads "N亿 ~ M亿". isFilterDefault relies on the "全部" case.
     */
    private String formatFeeLabel(String left, String right) {
        if ("50+".equals(right)) {
            return "0".equals(left) ? "全部" : left + "亿以上";
        } else {
            return left + "亿 ~ " + right + "亿";
        }
    }


    /**
     * Greys every sort control while the filter panel is open; updateSortIcons restores them when
     * it closes.
     */
    private void resetSortIcons() {
        ivSortMuji.setImageResource(R.mipmap.img_sort_default);
        ivSortJiachaRatio.setImageResource(R.mipmap.img_sort_default);
        tvSortDefault.setTextColor(Color.parseColor("#7c8594"));
        tvSortJiachaRatio.setTextColor(Color.parseColor("#7c8594"));
        tvSortMuji.setTextColor(Color.parseColor("#7c8594"));
        setDefaultSortIcon(false, false);
    }

    /**
     * Purpose is sent as positions in purposeItems, not as names. Each option whose name occurs in
     * the string adds its index, up to as many as there are selected names. Example: options [A,
     * B, C] with "A,C" give ["0","2"]. Matching uses substrings, and unfilled slots stay null.
     * "全部" or empty gives "", and a false flag gives null.
     */
    private String toIndexArrayJson(String string, boolean isEnabled) {
        String json = null;
        if (!isEnabled) {
            json = null;
        } else if (UtilString.isEmpty(string) || "全部".equals(string)) {
            json = "";
        } else {
            String[] split = string.split(",");
            String[] indexStrArray = new String[split.length];
            int count = 0;
            for (int index = 0; index < purposeItems.size(); index++) {
                IndustryFilterItem filterItem = purposeItems.get(index);
                if (string.contains(filterItem.name)) {
                    if (count < indexStrArray.length) {
                        indexStrArray[count] = String.valueOf(index);
                        count++;
                    }
                }
            }
            json = new Gson().toJson(indexStrArray);
        }
        return json;
    }


    /**
     * Collapses the yes/no choice into one flag. Both answers or "全部" give "" (no limit), "是"
     * alone gives "1", and any other value, such as "否", gives "0".
     */
    private String toBigShareholderFlag(String majorShareholderFilter) {
        if ("全部".equals(majorShareholderFilter) ||
                "是,否".equals(majorShareholderFilter) ||
                "否,是".equals(majorShareholderFilter)) {
            return "";
        } else if ("是".equals(majorShareholderFilter)) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Turns a comma list into a JSON string array: "A,B" gives ["A","B"]. "全部" or empty gives "",
     * so the field carries no filter.
     */
    private String toJsonArray(String string) {
        if (UtilString.isEmpty(string) || "全部".equals(string)) {
            return "";
        } else {
            String[] split = string.split(",");
            return new Gson().toJson(split);
        }
    }

    //关注状态变化广播
    private BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only raises a flag. The list is updated in onResume, since resultPosition is the
            // only record of which item changed.
            if ("com.jalbetia.finance.intent.action.CHANGE_FOLLOW".equals(intent.getAction())) {
                followChanged = true;
            }
        }
    };
    /**
     * Current sort mode: -1 until a sort is chosen, 0 default, 1 latest update, 2 fee, 3 price
     * rate. Only the two menu rows compare it.
     */
    private int sortMode = -1;


    /**
     * Asks dxzfFilter.cmd, with returnCountOnly, how many projects match the current in-memory
     * filter, sending the filter fields whether or not they are applied. It refreshes the reset
     * button first. A zero count greys tvResult and shows the text that onClick refuses; any other
     * count is shown on a live button.
     */
    private void requestFilterCount() {
        updateResetButton(isFilterDefault());
        final Map map = new TreeMap();
        map.put("returnCountOnly", "1");
        map.put("priceRateMin", priceRateMin);
        map.put("priceRateMax", priceRateMax);
        map.put("feeExpectMin", feeExpectMin);
        map.put("feeExpectMax", feeExpectMax);
        map.put("bigShareholder", toBigShareholderFlag(majorShareholderFilter));
        map.put("industry", toJsonArray(industryFilter));
        map.put("lastDxzfFlow", toJsonArray(progressFilter));
        map.put("companyType", toJsonArray(propertyFilter));
        map.put("purpose", toIndexArrayJson(purposeFilter, true));
        map.put("city", buildCityJson(areaFilter, cityCode));
        map.put("province", buildCityJson(areaFilter, provinceCode));
        map.put("mainUnderList", toJsonArray(mainAgencyFilter));
        map.put(HttpApi.commandKey, "dxzfFilter.cmd");
        HttpApi.requestWithoutCache(map,
                new MySuccessListener(map, DxzfListHome.class) {
                    @Override
                    public void handleResult(Object obj) {
                        DxzfListHome home = (DxzfListHome) obj;
                        // A failed or empty reply leaves tvResult as it was.
                        if (home != null && home.result == 1 && home.data != null) {
                            int dxzfListCount = home.data.dxzfListCount;
                            if (dxzfListCount == 0) {
                                tvResult.setText("无符合条件的项目");
                                tvResult.setBackgroundDrawable(
                                        getResources().getDrawable(
                                                R.drawable.shape_grey_2dp_btn_bg));
                                tvResult.setTextColor(Color.parseColor("#bcc2cc"));
                            } else {
                                tvResult.setText(
                                        "有" + String.valueOf(dxzfListCount) + "个项目符合条件");
                                tvResult.setBackgroundDrawable(
                                        getResources().getDrawable(
                                                R.drawable.sele_btn_blue_avail));
                                tvResult.setTextColor(Color.parseColor("#ffffff"));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Count errors only show a toast; the previous count stays on the button.
                        toast("服务器开小差");
                    }
                });
    }

    /**
     * A new set per run plays the slide-up together with the background fade. The hide listener
     * hides the container and clears isDefaultMenuShown when the slide ends.
     */
    private void animateDefaultMenuOut() {
        defaultMenuHideSet = new AnimatorSet();
        defaultMenuHideSet.play(defaultMenuHideAnim).with(bgFadeOutAnim);
        defaultMenuHideSet.start();
    }

    private void animateDefaultMenuIn() {
        defaultMenuShowSet = new AnimatorSet();
        defaultMenuShowSet.play(defaultMenuShowAnim).with(bgFadeInAnim);
        defaultMenuShowSet.start();
    }

    /**
     * Reuses the set created in initList. The animator's listeners, not this method, update
     * isFilterShown and visibility.
     */
    private void animateFilterOut() {
        filterHideSet.play(filterHideAnim);
        filterHideSet.start();
    }

    private void animateFilterIn() {
        filterShowSet.play(filterShowAnim);
        filterShowSet.start();
    }

    /**
     * True only when every multi-select value is "全部" or empty and both range labels read "全部" or
     * empty. Ranges are judged by label text, so their labels must be updated before this is
     * called.
     */
    private boolean isFilterDefault() {
        return isAllOrEmpty(industryFilter) &&
                isAllOrEmpty(progressFilter) &&
                isAllOrEmpty(mainAgencyFilter) &&
                isAllOrEmpty(purposeFilter) &&
                isAllOrEmpty(propertyFilter) &&
                isAllOrEmpty(majorShareholderFilter) &&
                isAllOrEmpty(areaFilter) &&
                isAllOrEmpty(tvScaleValue.getText().toString()) &&
                isAllOrEmpty(tvJiachaValue.getText().toString());
    }

    /**
     * Brings every label and both bars back in line after a reset. Pins and range labels come from
     * the saved* range strings, which clearSavedValues has just set to the full range.
     */
    private void refreshFilterViews() {
        UtilMethod.setTextAndColor(tvIndustry, industryFilter,
                isAllOrEmpty(industryFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvProgress, progressFilter,
                isAllOrEmpty(progressFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvMainAgency, mainAgencyFilter,
                isAllOrEmpty(mainAgencyFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvProperty, propertyFilter,
                isAllOrEmpty(propertyFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvPurpose, purposeFilter,
                isAllOrEmpty(purposeFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvHasMajorShareholder, majorShareholderFilter,
                isAllOrEmpty(majorShareholderFilter) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvArea, areaFilter, isAllOrEmpty(
                areaFilter) ? "#7c8594" : "#389cff");
        rbJiacha.setRangePinsByIndices(toRangeIndex(savedPriceRateMin, 0),
                toRangeIndex(savedPriceRateMax, 0));
        rbScale.setRangePinsByIndices(toRangeIndex(savedFeeExpectMin, 1),
                toRangeIndex(savedFeeExpectMax, 1));
        UtilMethod.setTextAndColor(tvJiachaValue,
                formatPriceLabel(savedPriceRateMin, savedPriceRateMax),
                isAllOrEmpty(
                        formatPriceLabel(savedPriceRateMin, savedPriceRateMax)) ? "#7c8594"
                        : "#389cff");
        UtilMethod.setTextAndColor(tvScaleValue,
                formatFeeLabel(savedFeeExpectMin, savedFeeExpectMax),
                isAllOrEmpty(formatFeeLabel(savedFeeExpectMin, savedFeeExpectMax)) ? "#7c8594"
                        : "#389cff");
        setOtherFilterVisible(isMenuUnfolded);
    }

    /**
     * Empties the option lists and drops the drawer views so options are fetched again, and sets
     * each filter to "全部". The in-memory range bounds become empty.
     */
    private void clearFilterItems() {
        industryItems.clear();
        industryFilter = "全部";
        industryView = null;
        progressItems.clear();
        progressFilter = "全部";
        progressView = null;
        mainAgencyItems.clear();
        mainAgencyFilter = "全部";
        mainAgencyView = null;
        propertyItems.clear();
        propertyFilter = "全部";
        propertyView = null;
        majorShareholderItems.clear();
        majorShareholderFilter = "全部";
        majorShareholderView = null;
        purposeItems.clear();
        purposeFilter = "全部";
        purposeView = null;
        areaFilterItems.clear();
        areaFilter = "全部";
        areaView = null;
        feeExpectMin = "";
        feeExpectMax = "";
        priceRateMin = "";
        priceRateMin = "";
    }

    /**
     * Clears the preference group and resets the saved strings to the same empty and full-range
     * defaults loadPreferences uses for a missing key. The fold state goes back to folded.
     */
    private void clearSavedValues() {
        spUtil.clearPreferences("sp_dxzf_filter");
        savedIndustry = "";
        savedProgress = "";
        savedProperty = "";
        savedPurpose = "";
        savedMainAgency = "";
        savedAreaFilter = "";
        savedMajorShareholder = "";
        isMenuUnfolded = false;
        savedFeeExpectMin = "0";
        savedFeeExpectMax = "50+";
        savedPriceRateMin = "0-";
        savedPriceRateMax = "100";
    }

    /**
     * Order matters. Saved values are cleared first because refreshFilterViews reads the saved
     * range strings, and requestFilterCount runs last so the count and reset button see the
     * cleared values.
     */
    private void resetFilters() {
        isFilterApplied = false;
        clearSavedValues();
        clearFilterItems();
        refreshFilterViews();
        requestFilterCount();
        Util.setGone(tvReset);
    }

    /**
     * Both "全部" and an empty value mean that no filter is set.
     */
    private boolean isAllOrEmpty(String text) {
        return "全部".equals(text) || UtilString.isEmpty(text);
    }

    /**
     * Fetches one filter's options through dxzfFiltrateData.cmd and rebuilds targetList in place,
     * so the caller's field list changes. Server entries named "全部" are skipped. An option is
     * pre-checked when savedValue contains its name as a substring. With showLoading, it also
     * shows a dialog and opens the drawer once options exist; startup calls pass false and only
     * fill the list.
     */
    private void loadFilterData(final ArrayList<IndustryFilterItem> targetList, final String savedValue,
            final String key, final boolean showLoading,
            final TextView result, final IndustryView view) {
        if (showLoading) {
            Util.showLoadingDialog(getSupportFragmentManager(), false);
        }
        final Map map = new TreeMap();
        map.put("filtrateType", getFiltrateType(key));
        map.put(HttpApi.commandKey, "dxzfFiltrateData.cmd");
        HttpApi.requestWithCache(map,
                new MySuccessListener(map, DxzfSearchFilterItem.class) {
                    @Override
                    public void handleResult(Object obj) {
                        if (showLoading) {
                            Util.postDialogUpdate();
                        }
                        DxzfSearchFilterItem bean = (DxzfSearchFilterItem) obj;
                        if (bean.result == 1 && bean.data != null
                                && bean.data.filtrateDataList != null
                                && bean.data.filtrateDataList.size() > 0) {
                            if (targetList != null) {
                                targetList.clear();
                            }
                            for (DxzfSearchFilterItem.DataEntity.FiltrateDataListEntity dataEntity : bean.data.filtrateDataList) {
                                if (dataEntity.filtrateList != null
                                        && dataEntity.filtrateList.size() > 0) {
                                    int count = 0;
                                    for (DxzfSearchFilterItem.DataEntity.FiltrateDataListEntity.FiltrateListEntity filtrateItem : dataEntity.filtrateList) {
                                        if (filtrateItem.name.equals("全部")) {
                                            continue;
                                        }
                                        // Main-agency and area options are grouped. The first
                                        // option of each group carries the group subtitle in tag.
                                        // Example: groups X [a, b] and Y [c] give a (tag X), b, c
                                        // (tag Y).
                                        if ("mainagency".equals(key) || "hotcity".equals(key)) {
                                            IndustryFilterItem filterItem = new IndustryFilterItem(
                                                    filtrateItem.name);
                                            if (!UtilString.isEmpty(savedValue) && savedValue.contains(
                                                    filtrateItem.name)) {
                                                filterItem.isChecked = true;
                                            }
                                            if (count == 0) {
                                                filterItem.tag = dataEntity.filtrateSubTitle;
                                                count++;
                                            }
                                            targetList.add(filterItem);
                                        } else {
                                            //对比
                                            if (!UtilString.isEmpty(savedValue)) {
                                                if (savedValue.contains(filtrateItem.name)) {
                                                    targetList.add(
                                                            new IndustryFilterItem(filtrateItem.name,
                                                                    true));
                                                } else {
                                                    targetList.add(
                                                            new IndustryFilterItem(filtrateItem.name));
                                                }
                                            } else {
                                                targetList.add(
                                                        new IndustryFilterItem(filtrateItem.name));
                                            }
                                        }
                                    }
                                }
                            }
                            if (showLoading && targetList != null && targetList.size() > 0) {
                                showFilterPanel(view, targetList, result, key);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (showLoading) {
                            Util.postDialogUpdate();
                        }
                    }
                });
    }

    /**
     * Maps a filter key to the filtrateType value sent to the server; an unknown key gives "".
     */
    private String getFiltrateType(String key) {
        return "progress".equals(key) ?
                "2" :
                "industry".equals(key) ?
                        "1" :
                        "property".equals(key) ?
                                "7" :
                                "mainagency".equals(key) ?
                                        "3" :
                                        "ismajorpart".equals(key) ?
                                                "5" :
                                                "purpose".equals(key) ?
                                                        "6" :
                                                        "hotcity".equals(key) ?
                                                                "4" :
                                                                "";
    }

    /**
     * Builds options from a local string array, checking each name that savedValue contains, and
     * fills the passed list in place.
     */
    private void loadFilterItems(ArrayList<IndustryFilterItem> targetList, String savedValue,
            int itemsArrayRes) {
        String[] itemNames = getResources().getStringArray(itemsArrayRes);
        if (targetList != null) {
            targetList.clear();
        } else {
            targetList = new ArrayList<>();
        }
        for (String name : itemNames) {
            if (!UtilString.isEmpty(savedValue)) {
                if (savedValue.contains(name)) {
                    targetList.add(new IndustryFilterItem(name, true));
                } else {
                    targetList.add(new IndustryFilterItem(name));
                }
            } else {
                targetList.add(new IndustryFilterItem(name));
            }
        }
    }

    /**
     * Local string array per key; "mainagency" and unknown keys give 0.
     */
    private int getFilterArrayRes(String key) {
        return "progress".equals(key) ? R.array.roadshow_dxzf_progress :
                "industry".equals(key) ? R.array.roadshow_industry :
                        "property".equals(key) ? R.array.roadshow_property :
                                "ismajorpart".equals(key) ? R.array.roadshow_hasmajorpart :
                                        "purpose".equals(key) ? R.array.roadshow_dxzf_purpose :
                                                "hotcity".equals(key) ? R.array.roadshow_hotcity
                                                        : 0;
    }

    /**
     * Reads the in-memory value for a key; an unknown key gives null.
     */
    private String getFilterValue(String key) {
        return "progress".equals(key) ?
                progressFilter :
                "industry".equals(key) ?
                        industryFilter :
                        "mainagency".equals(key) ?
                                mainAgencyFilter :
                                "property".equals(key) ?
                                        propertyFilter :
                                        "ismajorpart".equals(key) ?
                                                majorShareholderFilter :
                                                "purpose".equals(key) ?
                                                        purposeFilter :
                                                        "hotcity".equals(key) ?
                                                                areaFilter :
                                                                null;
    }

    /**
     * Writes the in-memory value for a key; unknown keys are ignored.
     */
    private void setFilterValue(String key, String text) {
        if ("progress".equals(key)) {
            progressFilter = text;
        } else if ("industry".equals(key)) {
            industryFilter = text;
        } else if ("mainagency".equals(key)) {
            mainAgencyFilter = text;
        } else if ("property".equals(key)) {
            propertyFilter = text;
        } else if ("ismajorpart".equals(key)) {
            majorShareholderFilter = text;
        } else if ("purpose".equals(key)) {
            purposeFilter = text;
        } else if ("hotcity".equals(key)) {
            areaFilter = text;
        }
    }

    /**
     * Maps filter and range keys to preference keys matching those loadPreferences reads; for
     * example, "minfeeexpect" gives "sp_dxzf_filter_minfee_expect". Unknown keys give null.
     */
    private String getPrefKey(String key) {
        return "progress".equals(key) ? "sp_dxzf_filter_progress"
                : "industry".equals(key) ? "sp_dxzf_filter_industry"
                : "property".equals(key) ? "sp_dxzf_filter_property"
                : "mainagency".equals(key) ? "sp_dxzf_filter_mainagency"
                : "ismajorpart".equals(key) ? "sp_dxzf_filter_ismajorpart"
                : "purpose".equals(key) ? "sp_dxzf_filter_purpose"
                : "hotcity".equals(key) ? "sp_dxzf_filter_hotcity"
                : "minpricerate".equals(key) ? "sp_dxzf_filter_minpricerate"
                : "maxpricerate".equals(key) ? "sp_dxzf_filter_maxpricerate"
                : "minfeeexpect".equals(key) ? "sp_dxzf_filter_minfee_expect"
                : "maxfeeexpect".equals(key) ? "sp_dxzf_filter_maxfee_expect"
                : null;
    }

    /**
     * Applies the stored ranges at startup. The price range only sets values and label. The scale
     * range runs with the end flag set, so it also requests a count and stores the same strings
     * again.
     */
    private void setPriceAndFeeRanges(String priceRateMin, String priceRateMax, String feeExpectMin,
            String feeExpectMax) {
        setPriceRange(priceRateMin, priceRateMax, false);
        setScaleRange(feeExpectMin, feeExpectMax, true);
    }

    /**
     * Price label: "0-" to "0" gives "价格倒挂", "0-" to "100" gives the full range "全部", "0-" to "N"
     * reads "N%以下", and any other pair reads "L% ~ R%"; for example, "5" and "30" give "5% ~ 30%".
     */
    private String formatPriceLabel(String left, String right) {
        return "0-".equals(left) ? "0".equals(right) ? "价格倒挂" :
                "100".equals(right) ? "全部" : right + "%以下" : left + "% ~ " + right + "%";
    }

    /**
     * The 102/152 pair retries the follow that was waiting on gotoLogin, which received 152, using
     * the stored clickedPosition and followTarget.
     */
    @Override
    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102 && resultCode == 152) {
            toggleFollow(clickedPosition);
        }
    }

    /**
     * Splits the area choice into names. With a non-empty parent string, only names that occur in
     * it are kept: "A,B" with parent "xB" gives ["B"]. An empty parent keeps every name. "全部", an
     * empty input, or no names kept all give "".
     */
    private String buildCityJson(String filterString, String parentString) {
        UtilLog.logError("city", "hotcity = " + filterString + "parentString = " + parentString);
        if (UtilString.isEmpty(filterString) || "全部".equals(filterString)) {
            return "";
        } else {
            //循环填入城市 判断所属
            String[] cities = filterString.split(",");
            ArrayList<String> list = new ArrayList<>();
            if (!UtilString.isEmpty(parentString)) {
                for (String city : cities) {
                    if (parentString.contains(city)){
                        list.add(city);
                    }
                }
            } else {
                for (String city : cities) {
                    list.add(city);
                }
            }
            if (list.size() > 0) {
                return new Gson().toJson(list);
            } else {
                return "";
            }
        }
    }
    //endregion

}
