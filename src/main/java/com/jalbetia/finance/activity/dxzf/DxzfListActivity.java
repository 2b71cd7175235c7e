/*
 * Shows a paged table of projects from the dxzfFilter.cmd command, with industry tabs above it and
 * a slide-in filter panel whose option lists open in a right-hand drawer. Filter choices live in
 * value fields and are persisted to the sp_dxzf_filter preferences. The JSON helpers turn them
 * into request parameters; requestFilterCount asks only for a match count while the user edits,
 * and confirming the result reloads page 1 with filterActive set. loadPage draws any cached
 * response at once and then the network one, both through refreshListData, which builds the column
 * headers once and appends pages.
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
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.DxzfListHome;
import com.jalbetia.finance.model.IndustryFilterItem;
import com.jalbetia.finance.model.dxzf.DxzfSearchFilterItem;
import com.jalbetia.finance.model.dxzf.newv.DxzfItem;
import com.jalbetia.finance.model.dxzf.newv.DxzfList;
import com.jalbetia.finance.model.dxzf.newv.TitleItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.dzlist.InterceptLinearLayout;
import com.jalbetia.finance.view.dzlist.MyHScrollView;
import com.jalbetia.finance.view.filter.IndustryView;
import com.jalbetia.finance.view.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * mContext, mApp, TAG, toast, setView and setClickListen used below come from BaseActivity or its
 * ancestors; onClick receives every click registered with setClickListen(this, ...) in setListen.
 */
public class DxzfListActivity extends BaseActivity {

    @Bind(R.id.rlDxzfFilterSearchContainer)
    RelativeLayout rlDxzfFilterSearchContainer;

    @Bind(R.id.llDxzfListContainer)
    LinearLayout llDxzfListContainer;

    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.tvResult)
    TextView tvResult;

    @Bind(R.id.tvReset)
    TextView tvReset;

    @Bind(R.id.llProgress)
    LinearLayout llProgress;

    @Bind(R.id.tvProgress)
    TextView tvProgress;

    @Bind(R.id.llMainAgency)
    LinearLayout llMainAgency;

    @Bind(R.id.tvMainAgency)
    TextView tvMainAgency;

    @Bind(R.id.llProperty)
    LinearLayout llProperty;

    @Bind(R.id.tvProperty)
    TextView tvProperty;

    @Bind(R.id.llPurpose)
    LinearLayout llPurpose;

    @Bind(R.id.tvPurpose)
    TextView tvPurpose;

    @Bind(R.id.llHasMajorShareholder)
    LinearLayout llHasMajorShareholder;

    @Bind(R.id.tvHasMajorShareholder)
    TextView tvHasMajorShareholder;

    @Bind(R.id.llArea)
    LinearLayout llArea;

    @Bind(R.id.tvArea)
    TextView tvArea;

    @Bind(R.id.llIndustry)
    LinearLayout llIndustry;

    @Bind(R.id.tvIndustry)
    TextView tvIndustry;

    /**
     * Range bar for the price-rate filter; its pin labels come from the text listener in setListen
     * and its changes go through setPriceRange.
     */
    @Bind(R.id.rbJiacha)
    RangeBar rbJiacha;

    @Bind(R.id.tvJiachaValue)
    TextView tvJiachaValue;

    /**
     * Range bar for the fee filter; pin labels and changes are handled by its listeners in
     * setListen and by setFeeRange.
     */
    @Bind(R.id.rbScale)
    RangeBar rbScale;

    @Bind(R.id.tvScaleValue)
    TextView tvScaleValue;

    @Bind(R.id.tlIndustry)
    TabLayout tlIndustry;

    @Bind(R.id.lvDzlist)
    ListView lvDzlist;

    /**
     * Header strip of column titles; the list's touch listener forwards touches to it, and every
     * row registers to follow its scroll offset.
     */
    @Bind(R.id.hsvContainer)
    MyHScrollView hsvContainer;

    /**
     * Holds the header column labels; child i belongs to titleItems entry i + 1, because entry 0
     * is not placed in the scrolling strip.
     */
    @Bind(R.id.llHsvContainer)
    LinearLayout llHsvContainer;

    @Bind(R.id.rlHeaderTitle)
    RelativeLayout rlHeadTitle;

    @Bind(R.id.flFilter)
    FrameLayout flFilter;

    /**
     * Right-hand drawer that hosts one filter option panel at a time; setupViews locks it closed,
     * so it opens only through showFilterPanel.
     */
    @Bind(R.id.dlFilter)
    DrawerLayout dlFilter;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    @Bind(R.id.ivSearch)
    ImageView ivSearch;

    @Bind(R.id.ivFilter)
    ImageView ivFilter;

    @Bind(R.id.llTopBar)
    LinearLayout llTopBar;

    @Bind(R.id.rlListContainer)
    RelativeLayout rlListContainer;

    /**
     * Badge with the last non-zero match count, visible only while tab 0 shows filter results.
     */
    @Bind(R.id.tvFilterNumber)
    TextView tvFilterNumber;

    @Bind(R.id.ivAddIndustry)
    ImageView ivAddIndustry;

    @Bind(R.id.tvMain)
    TextView tvMain;

    @Bind(R.id.llNoData)
    LinearLayout llNoData;

    @Bind(R.id.tvNoData)
    TextView tvNoData;

    @Bind(R.id.ivNoData)
    ImageView ivNoData;

    @Bind(R.id.llTab)
    LinearLayout llTab;

    @Bind(R.id.llListedPlate)
    LinearLayout llListedPlate;
    @Bind(R.id.tvListedPlate)
    TextView tvListedPlate;
    @Bind(R.id.llOtherFilterContainer)
    LinearLayout llOtherFilterContainer;

    @Bind(R.id.illContainer)
    InterceptLinearLayout illContainer;
    /**
     * Option panels, one per filter type, handed to showFilterPanel, which builds a new panel
     * whenever the one passed in is null; clearFilterItems sets each back to null.
     */
    IndustryView industryView;
    IndustryView progressView;
    IndustryView mainAgencyView;
    IndustryView propertyView;
    IndustryView purposeView;
    IndustryView majorShareholderView;
    IndustryView areaView;
    IndustryView listedPlateView;

    /**
     * Adapter over the same dxzfItems list that refreshListData fills, so row changes only need
     * notifyDataSetChanged.
     */
    MyAdapter adapter;
    /**
     * Industry sent by loadPage when no filter applies; "全部" and an empty string both produce an
     * empty industry parameter through toJsonArray.
     */
    private String currentIndustry;
    /**
     * Cleared by the list touch listener once a finger moves more than 10 px, so a drag in either
     * direction does not open a detail page.
     */
    boolean itemClickEnabled = true;
    private UtilSP spUtil;
    /**
     * Industry tab names shown after the fixed first tab; also sent to the industry switch screen
     * and replaced by its result.
     */
    private ArrayList<String> userIndustries;
    /**
     * Column definitions from the first response drawn; refreshListData fills it only while it is
     * empty, so headers are built once per activity.
     */
    private ArrayList<TitleItem> titleItems;
    /**
     * Last response drawn, from the cache or the network; refreshListData reads everything it
     * shows from here.
     */
    private DxzfList dxzfListData;
    /**
     * Rows shown in the list; initFromPreferences replaces this instance before setupViews hands
     * it to the adapter, so that order must stay.
     */
    private ArrayList<DxzfItem> dxzfItems = new ArrayList<>();
    /**
     * Width of one table column in pixels; a column whose contentLength is n gets n times this
     * width.
     */
    private int columnWidth;
    /**
     * The four range bounds sent to the server; an empty string means that side is open.
     */
    private String priceRateMinValue;
    private String priceRateMaxValue;
    private String feeExpectMinValue;
    private String feeExpectMaxValue;
    /**
     * Passed, like provinceName, as the criteria string to buildCityJson, so one area selection
     * yields separate city and province parameters.
     */
    private String cityName;
    ArrayList<IndustryFilterItem> industryItems;
    ArrayList<IndustryFilterItem> progressItems;
    /**
     * Sort column key and direction sent with every page request; empty strings leave ordering to
     * the server, and sortDesc "0" pairs with the downtoup icon, "1" with uptodown.
     */
    private String sortType;
    private String sortDesc;
    ArrayList<IndustryFilterItem> purposeItems;
    ArrayList<IndustryFilterItem> propertyItems;
    ArrayList<IndustryFilterItem> mainAgencyItems;
    ArrayList<IndustryFilterItem> majorShareholderItems;
    ArrayList<IndustryFilterItem> areaItems;
    ArrayList<IndustryFilterItem> listedPlateItems;
    /**
     * Current selection per filter type as comma-joined names, or "全部" when nothing is chosen; all
     * requests are built from these.
     */
    String purposeValue;
    String progressValue;
    String propertyValue;
    String mainAgencyValue;
    String industryValue;
    /**
     * The sp_dxzf_filter preferences file, read in initFromPreferences.
     */
    SharedPreferences filterPrefs;
    /**
     * Selections as persisted at start-up, empty when none was stored; they mark preselected
     * options when option lists are fetched.
     */
    String savedPurposeValue;
    String savedProgressValue;
    String savedIndustryValue;
    String savedMainAgencyValue;
    String savedPropertyValue;
    String savedMajorShareholderValue;
    /**
     * Persisted range strings, defaulting to "0-" and "100" for price and "0" and "50+" for fee,
     * the same markers the range bars produce.
     */
    private String savedMinPriceRate;
    private String savedMaxPriceRate;
    private String savedMinFeeExpect;
    private String savedMaxFeeExpect;
    String areaValue;
    String listedPlateValue;
    private String provinceName;
    String savedAreaValue;
    String savedListedPlateValue;
    /**
     * True while a page request is in flight; paging and sort taps do not start another load while
     * it is set.
     */
    private boolean loading;
    /**
     * Page numbers from the last response; nextPageNo -1 marks the last page, and the scroll
     * listener loads only when it is positive.
     */
    private int nextPageNo;
    private int currentPageNo;
    /**
     * Index one past the last visible row, updated on every scroll; it equals the row count when
     * the list is scrolled to its end.
     */
    private int lastVisibleIndex;
    private boolean firstLoad;
    /**
     * Duration in milliseconds of the filter panel slide in and out.
     */
    private final int animDuration = 300;
    /**
     * When true, loadPage adds every filter parameter and overrides the industry parameter with
     * industryValue.
     */
    private boolean filterActive;
    /**
     * Gate for the filter button: cleared when a slide starts and set again in each animator's end
     * callback, so taps during an animation are ignored.
     */
    private boolean filterPanelReady;

    private AnimatorSet searchHideAnimSet;
    private AnimatorSet searchShowAnimSet;
    private AnimatorSet secondaryAnimSet;
    private AnimatorSet tertiaryAnimSet;

    /**
     * Slide animators for the filter panel, built in a one-shot layout listener once the panel's
     * height is known; they are null before the first layout.
     */
    private ObjectAnimator searchHideAnimator;
    private ObjectAnimator searchShowAnimator;
    String bigShareholderValue;
    /**
     * Set when the result button is confirmed, so that the next selection of tab 0 keeps
     * filterActive; cleared when that load succeeds or fails.
     */
    private boolean pendingReload = false;
    /**
     * Position of the selected industry tab; 0 is the combined tab that also shows filter results.
     */
    private int selectedTabIndex = 0;
    /**
     * Set from the display rotation in onCreate and onConfigurationChanged; decides how much extra
     * height the list container gets.
     */
    private boolean landscapeMode = false;
    /**
     * Reacts to the industry-changed broadcast by allowing the tabs to be rebuilt and reloading
     * page 1 scrolled to the top.
     */
    private BroadcastReceiver industryChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jalbetia.finance.intent.action.industrychanged".equals(intent.getAction())) {
                DxzfListActivity.this.industryTabsBuilt = false;
                loadPage(1, true, true);
            }
        }
    };
    /**
     * Whether the industry tabs were built from a network response; refreshListData builds them
     * only while this is false.
     */
    private boolean industryTabsBuilt = false;
    /**
     * Coordinates of the last ACTION_DOWN, shared by the list touch listener and the container
     * touch listener.
     */
    private float touchDownY;
    private float touchDownX;
    /**
     * Text of the previously selected tab; onTabSelected reloads only when the new tab's text
     * differs from it.
     */
    private String lastIndustryTab;
    /**
     * Last non-zero match count from requestFilterCount, shown in tvFilterNumber when the result
     * is confirmed.
     */
    private int filterResultCount;

    // Maps a saved range value to a tick index of the range bar.
    private int parseRangeValue(String rangeStr, int type) {
        // Price values are pin labels offset by 19 ticks: "0-" maps to 0, "10" to 29 and "100" to
        // 119, with 100 passed as the parse fallback. Fee values map directly, "20" to 20, and
        // "50+" maps to 59.
        if (type == 0) {
            if ("0-".equals(rangeStr)) {
                return 0;
            } else {
                return UtilString.parseInt(rangeStr, 100) + 19;
            }
        } else {
            if ("50+".equals(rangeStr)) {
                return 59;
            } else {
                return UtilString.parseInt(rangeStr, 0);
            }
        }
    }

    /**
     * Builds one right-aligned cell for the header or a row; contentLength 0 or 1 gives width
     * columnWidth, 2 gives twice that, always with 15 dp right padding.
     */
    private TextView createColumnView(int contentLength) {
        int actualLength = contentLength > 1 ? contentLength : 1;
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(ViewUtil.createSizedLayoutParams(columnWidth * actualLength, LinearLayout.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv.setPadding(0, 0, Util.dp2px(15.0F), 0);
        return tv;
    }

    /**
     * Looks up the value field for a filter type key; the same keys drive setFilterValue,
     * getPreferenceKey, getFilterArrayRes and getFilterTypeCode, and unknown keys give null.
     */
    private String getFilterValue(String filterType) {
        return "progress".equals(filterType) ? progressValue
            : "industry".equals(filterType) ? industryValue
            : "mainagency".equals(filterType) ? mainAgencyValue
            : "property".equals(filterType) ? propertyValue
            : "ismajorpart".equals(filterType) ? bigShareholderValue
            : "purpose".equals(filterType) ? purposeValue
            : "hotcity".equals(filterType) ? areaValue
            : "listedplate".equals(filterType) ? listedPlateValue : null;
    }

    // Turns the selected purposes into a JSON array of their indices in purposeItems.
    private String buildPurposeIndexJson(String purposeStr, boolean isPurpose) {
        String jsonStr;
        // A false flag gives null instead of a JSON string; both callers pass true.
        if (!isPurpose) {
            jsonStr = null;
        } else if (!UtilString.isEmpty(purposeStr) && !"全部".equals(purposeStr)) {
            String[] selectedItems = purposeStr.split(",");
            String[] indices = new String[selectedItems.length];
            int indexPos = 0;
            // Indices follow purposeItems order, and a name counts as chosen when it occurs
            // anywhere in purposeStr; with items [A, B, C] and "A,C" the result is ["0","2"]. At
            // most one index per selected name is kept, and slots left unmatched stay null, for
            // example when purposeItems has not been loaded yet.
            for (int i = 0; i < purposeItems.size(); i++) {
                IndustryFilterItem item = purposeItems.get(i);
                if (purposeStr.contains(item.name) && indexPos < indices.length) {
                    indices[indexPos] = String.valueOf(i);
                    indexPos++;
                }
            }
            jsonStr = new Gson().toJson(indices);
        } else {
            jsonStr = "";
        }
        return jsonStr;
    }

    private void registerIndustryReceiver() {
        // Registered in onCreate and unregistered in onDestroy, matching the activity lifetime.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.action.industrychanged");
        registerReceiver(industryChangeReceiver, filter);
    }

    private void showFilterPanel(IndustryView currentView, ArrayList<IndustryFilterItem> items, final TextView targetTv, final String filterType) {
        // Tapping a filter row while the drawer is open only closes it.
        if (dlFilter.isDrawerOpen(Gravity.RIGHT)) {
            dlFilter.closeDrawer(Gravity.RIGHT);
        } else {
            // With no panel passed in, a new one is built; an empty option list is first filled
            // from the local string array, preselecting names found in the persisted value.
            if (currentView == null) {
                if (items == null || items.size() == 0) {
                    loadFilterItems(items, filterPrefs.getString(getPreferenceKey(filterType), ""), getFilterArrayRes(filterType));
                }
                // The panel starts in its all state when the current value is "全部" or empty.
                currentView = new IndustryView(mContext, items, isDefaultValue(getFilterValue(filterType)), dlFilter, filterType);
                final IndustryView finalView = currentView;
                finalView.setOnSelectDoneListener(new IndustryView.OnSelectDoneListener() {
                    @Override
                    public void onSelectDone(ArrayList<IndustryFilterItem> selectedItems, boolean isAll) {
                        // Choosing all stores "全部" both in preferences and in the value field.
                        if (isAll) {
                            spUtil.setString("sp_dxzf_filter", getPreferenceKey(filterType), "全部");
                            setFilterValue(filterType, "全部");
                        } else if (selectedItems != null) {
                            StringBuilder sb = new StringBuilder();
                            Iterator iterator = selectedItems.iterator();
                            while (iterator.hasNext()) {
                                IndustryFilterItem item = (IndustryFilterItem) iterator.next();
                                sb.append(item.name + ",");
                            }
                            String result = sb.toString();
                            if (!UtilString.isEmpty(result) && result.endsWith(",")) {
                                result = result.substring(0, result.length() - 1);
                            }
                            spUtil.setString("sp_dxzf_filter", getPreferenceKey(filterType), result);
                            setFilterValue(filterType, UtilString.isEmpty(result) ? "全部" : result);
                        }
                        // The label turns grey for the default value and blue otherwise, then the
                        // count request reflects the new choice.
                        UtilMethod.setTextAndColor(targetTv, getFilterValue(filterType), isDefaultValue(getFilterValue(filterType)) ? "#7c8594" : "#389cff");
                        if (dlFilter.isDrawerOpen(Gravity.RIGHT)) {
                            dlFilter.closeDrawer(Gravity.RIGHT);
                        }
                        requestFilterCount();
                    }
                });
            }
            // The drawer frame holds a single panel, so the previous one is removed before the new
            // one is added and the drawer opened.
            flFilter.removeAllViews();
            flFilter.addView(currentView.getView());
            dlFilter.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Writes the value field chosen by the same keys getFilterValue reads; unknown keys are
     * ignored.
     */
    private void setFilterValue(String filterType, String value) {
        if ("progress".equals(filterType)) {
            progressValue = value;
        } else if ("industry".equals(filterType)) {
            industryValue = value;
        } else if ("mainagency".equals(filterType)) {
            mainAgencyValue = value;
        } else if ("property".equals(filterType)) {
            propertyValue = value;
        } else if ("ismajorpart".equals(filterType)) {
            bigShareholderValue = value;
        } else if ("purpose".equals(filterType)) {
            purposeValue = value;
        } else if ("hotcity".equals(filterType)) {
            areaValue = value;
        } else if ("listedplate".equals(filterType)) {
            listedPlateValue = value;
        }
    }

    /**
     * Only the fee call passes true, so applying the saved ranges sends one count request,
     * rewrites the two fee preferences and fires the fee tracking event once.
     */
    private void applyRanges(String rateMin, String rateMax, String feeMin, String feeMax) {
        setPriceRange(rateMin, rateMax, false);
        setFeeRange(feeMin, feeMax, true);
    }

    private void setPriceRange(String minStr, String maxStr, boolean isDone) {
        priceRateMinValue = minStr;
        priceRateMaxValue = maxStr;
        UtilMethod.setTextAndColor(tvJiachaValue, formatPriceRangeText(minStr, maxStr), isDefaultValue(formatPriceRangeText(minStr, maxStr)) ? "#7c8594" : "#389cff");
        // The label is drawn from the raw strings first; only then is the "0-" lower marker turned
        // into an empty bound for the requests.
        if ("0-".equals(minStr)) {
            priceRateMinValue = "";
        }
        // Only a finished drag, signalled by isDone, sends a count request and persists the raw
        // strings, markers included, so parseRangeValue can place the pins again.
        if (isDone) {
            requestFilterCount();
            spUtil.setString("sp_dxzf_filter", getPreferenceKey("minpricerate"), minStr);
            spUtil.setString("sp_dxzf_filter", getPreferenceKey("maxpricerate"), maxStr);
            MobEvent.trackEvent(null, 32);
        }
    }

    /**
     * Refills an option list from a string-array resource, checking each name that occurs anywhere
     * in value; with value "A,B" items A and B start checked. The caller passes one of the lists
     * created in initFromPreferences, so it is refilled in place.
     */
    private void loadFilterItems(ArrayList<IndustryFilterItem> items, String value, int arrayResId) {
        String[] rawItems = getResources().getStringArray(arrayResId);
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
        for (String name : rawItems) {
            if (!UtilString.isEmpty(value)) {
                if (value.contains(name)) {
                    items.add(new IndustryFilterItem(name, true));
                } else {
                    items.add(new IndustryFilterItem(name));
                }
            } else {
                items.add(new IndustryFilterItem(name));
            }
        }
    }

    /**
     * Loads the option list for one filter type from the dxzfFiltrateData.cmd command through the
     * cached request path. With isShowDialog set it shows a loading dialog and opens the panel
     * once options arrive; without it the list is only filled, as loadSavedFilters needs. On error
     * the list is left as it was.
     */
    private void fetchFilterData(final ArrayList<IndustryFilterItem> items, final String existingValue, final String filterType, final boolean isShowDialog, final TextView textView, final IndustryView industryView) {
        if (isShowDialog) {
            Util.showLoadingDialog(getSupportFragmentManager(), false);
        }
        Map<String, String> params = new TreeMap<>();
        params.put("filtrateType", getFilterTypeCode(filterType));
        params.put(HttpApi.commandKey, "dxzfFiltrateData.cmd");
        HttpApi.requestWithCache(params, new MySuccessListener(params, DxzfSearchFilterItem.class) {
            public void handleResult(DxzfSearchFilterItem retrievedData) {
                if (isShowDialog) {
                    Util.postDialogUpdate();
                }
                // A failed result or an empty group list leaves the option list untouched and
                // opens no panel.
                if (retrievedData.result == 1 && retrievedData.data != null
                    && retrievedData.data.filtrateDataList != null && retrievedData.data.filtrateDataList.size() > 0) {
                    if (items != null) {
                        items.clear();
                    }
                    List<DxzfSearchFilterItem.DataEntity.FiltrateDataListEntity> dataList = retrievedData.data.filtrateDataList;
                    // Groups are flattened into one list and the "全部" entries dropped, since the
                    // all choice is reported through isAll; for the ungrouped types, names that
                    // occur in existingValue start checked.
                    for (DxzfSearchFilterItem.DataEntity.FiltrateDataListEntity entity : dataList) {
                        if (entity.filtrateList != null && entity.filtrateList.size() > 0) {
                            int count = 0;
                            for (DxzfSearchFilterItem.DataEntity.FiltrateDataListEntity.FiltrateListEntity filterItem : entity.filtrateList) {
                                if (!filterItem.name.equals("全部")) {
                                    if (!"mainagency".equals(filterType) && !"hotcity".equals(filterType)) {
                                        if (!UtilString.isEmpty(existingValue)) {
                                            if (existingValue.contains(filterItem.name)) {
                                                items.add(new IndustryFilterItem(filterItem.name, true));
                                            } else {
                                                items.add(new IndustryFilterItem(filterItem.name));
                                            }
                                        } else {
                                            items.add(new IndustryFilterItem(filterItem.name));
                                        }
                                    } else {
                                        // Grouped lists: the first item of each group carries the group's subtitle
                                        IndustryFilterItem newItem = new IndustryFilterItem(filterItem.name);
                                        if (!UtilString.isEmpty(existingValue) && existingValue.contains(filterItem.name)) {
                                            newItem.isChecked = true;
                                        }
                                        if (count == 0) {
                                            newItem.tag = entity.filtrateSubTitle;
                                            count++;
                                        }
                                        items.add(newItem);
                                    }
                                }
                            }
                        }
                    }
                    // Silent preloads stop here, and an empty result never opens an empty panel.
                    if (!isShowDialog || items == null || items.size() <= 0) {
                        return;
                    }
                    // The panel passed in was captured at click time and may be null, in which
                    // case showFilterPanel builds a new one.
                    showFilterPanel(industryView, items, textView, filterType);
                }
            }

            @Override
            public void handleResult(Object o) {
                handleResult((DxzfSearchFilterItem) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isShowDialog) {
                    Util.postDialogUpdate();
                }
            }
        });
    }

    /**
     * Removes every tab and adds "全部" first; TabLayout selects the first tab added to an empty
     * layout, which fires onTabSelected. The null and size check uses industries, but the tab
     * names come from userIndustries, so callers fill that list first.
     */
    private void refreshIndustryTabs(ArrayList<String> industries, boolean forceRebuild) {
        tlIndustry.removeAllTabs();
        tlIndustry.addTab(tlIndustry.newTab().setText("全部"));
        if (industries != null && industries.size() > 0) {
            for (String industry : userIndustries) {
                tlIndustry.addTab(tlIndustry.newTab().setText(industry));
            }
        }
    }

    /**
     * Tab 0 doubles as the filter result tab: with hasFilter its title becomes "筛选结果" and the
     * count badge shows; otherwise it returns to "全部" and the badge is hidden. Exceptions are
     * printed and ignored.
     */
    private void updateFilterCountTab(boolean hasFilter) {
        try {
            if (hasFilter) {
                Util.setVisible(tvFilterNumber);
                if (tlIndustry != null && tlIndustry.getChildCount() > 0) {
                    TabLayout.Tab tab = tlIndustry.getTabAt(0);
                    if (tab != null) {
                        tab.setText("筛选结果");
                    }
                }
            } else {
                Util.setGone(tvFilterNumber);
                if (tlIndustry != null && tlIndustry.getChildCount() > 0) {
                    TabLayout.Tab tab = tlIndustry.getTabAt(0);
                    if (tab != null) {
                        tab.setText("全部");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws dxzfListData into the table: builds the header once, merges the page into dxzfItems,
     * toggles the empty view and, when shouldRebuildTabs is set, builds the industry tabs once.
     * Both the cached and the network pass of loadPage call it.
     */
    private void refreshListData(boolean shouldRebuildTabs, final boolean shouldScrollTop) {
        int i;
        // Headers come from the first response drawn; entry 0 is skipped in the strip, and rows
        // map their value k to entry k + 1.
        if (titleItems.size() == 0) {
            titleItems.addAll(dxzfListData.data.titleList);
            UtilMethod.clearLayouts(llHsvContainer);
            for (i = 1; i < titleItems.size(); i++) {
                final TitleItem item = titleItems.get(i);
                final TextView hsvTextView = createColumnView(item.contentLength);
                hsvTextView.setTextColor(Color.parseColor("#7c8594"));
                hsvTextView.setText(item.title);
                hsvTextView.setTextSize(10.0F);
                llHsvContainer.addView(hsvTextView);
                // Only columns that carry a sortType get a click handler.
                if (!UtilString.isEmpty(item.sortType)) {
                    hsvTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tracking events are chosen by matching the column title text.
                            if (hsvTextView.getText().toString().contains("总市值")) {
                                MobEvent.trackUmengEvent(mContext, "dxzflist_px_zsz_click");
                                MobEvent.trackEvent(null, 180);
                            }
                            if (hsvTextView.getText().toString().contains("价差率")) {
                                MobEvent.trackEvent(null, 177);
                            }
                            if (hsvTextView.getText().toString().contains("募集资金")) {
                                MobEvent.trackEvent(null, 178);
                            }
                            if (hsvTextView.getText().toString().contains("项目进度")) {
                                MobEvent.trackEvent(null, 179);
                            }
                            // Tapping the active column flips direction: "" or "1" become "0" and
                            // "0" becomes "1", so repeated taps give "0", "1", "0". Tapping
                            // another column selects it with "0".
                            if (sortType.equals(item.sortType)) {
                                Drawable drawableRight;
                                if (UtilString.isEmpty(sortDesc)) {
                                    sortDesc = "0";
                                    drawableRight = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_downtoup);
                                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                    hsvTextView.setCompoundDrawables(null, null, drawableRight, null);
                                    hsvTextView.setCompoundDrawablePadding(Util.dp2px(5.0F));
                                } else if (sortDesc.equals("1")) {
                                    sortDesc = "0";
                                    drawableRight = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_downtoup);
                                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                    hsvTextView.setCompoundDrawables(null, null, drawableRight, null);
                                    hsvTextView.setCompoundDrawablePadding(Util.dp2px(5.0F));
                                } else {
                                    sortDesc = "1";
                                    drawableRight = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_uptodown);
                                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                    hsvTextView.setCompoundDrawables(null, null, drawableRight, null);
                                    hsvTextView.setCompoundDrawablePadding(Util.dp2px(5.0F));
                                }
                            } else {
                                sortType = item.sortType;
                                sortDesc = "0";
                                Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_downtoup);
                                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                hsvTextView.setCompoundDrawables(null, null, drawableRight, null);
                                hsvTextView.setCompoundDrawablePadding(Util.dp2px(5.0F));
                            }
                            // All header icons are redrawn so the previous column falls back to
                            // its default icon, then page 1 reloads without scrolling back, unless
                            // a load is already running.
                            refreshSortIcons();
                            if (!loading) {
                                loadPage(1, false, false);
                            }
                        }
                    });
                }
            }
            // Sets the initial icons once the header exists.
            refreshSortIcons();
        }
        if (dxzfListData != null && dxzfListData.data != null && dxzfListData.data.dxzfList != null) {
            nextPageNo = dxzfListData.data.nextPageNo;
            currentPageNo = dxzfListData.data.currentPageNo;
            // Page 1 replaces the rows, so the cached and network copies of the first page do not
            // stack; it also sends the homedxzf unread broadcast.
            if (dxzfListData.data.currentPageNo == 1) {
                mApp.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.homedxzf.unread.message"));
                dxzfItems.clear();
                if (shouldScrollTop) {
                    hsvContainer.scrollTo(0, 0);
                }
            }
            dxzfItems.addAll(dxzfListData.data.dxzfList);
            // When the server reports no next page (-1), the last row is flagged isLast.
            if (nextPageNo == -1 && dxzfItems != null && dxzfItems.size() > 0) {
                DxzfItem lastItem = dxzfItems.get(dxzfItems.size() - 1);
                lastItem.isLast = true;
            }
            adapter.notifyDataSetChanged();
            // An empty row list after the merge shows the no-data view.
            if (dxzfItems.size() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        } else {
            UtilLog.logChunked(TAG, "mData == null");
        }
        // One-shot: once the tabs are built, later loads keep them until the industry-changed
        // broadcast clears industryTabsBuilt.
        if (shouldRebuildTabs && !industryTabsBuilt) {
            industryTabsBuilt = true;
            // No user industries means only the fixed tab.
            if (dxzfListData.data == null || dxzfListData.data.userIndustry == null || dxzfListData.data.userIndustry.size() <= 0) {
                refreshIndustryTabs(null, true);
            } else {
                // A leading "全部" entry is dropped because the fixed first tab already carries it.
                if (dxzfListData.data.userIndustry.get(0).equals("全部")) {
                    dxzfListData.data.userIndustry.remove(0);
                }
                userIndustries.clear();
                userIndustries.addAll(dxzfListData.data.userIndustry);
                refreshIndustryTabs(userIndustries, true);
            }
        }
        // Rebuilding tabs resets tab 0's text, so the filter label is applied again from
        // filterActive.
        tlIndustry.requestLayout();
        updateFilterCountTab(filterActive);
    }

    /**
     * Preference key for each filter type inside the sp_dxzf_filter file; the literals must match
     * the ones read in initFromPreferences, including the fee keys spelled fee_expect. Unknown
     * types give null.
     */
    private String getPreferenceKey(String filterType) {
        return "progress".equals(filterType) ? "sp_dxzf_filter_progress"
            : "industry".equals(filterType) ? "sp_dxzf_filter_industry"
            : "property".equals(filterType) ? "sp_dxzf_filter_property"
            : "mainagency".equals(filterType) ? "sp_dxzf_filter_mainagency"
            : "ismajorpart".equals(filterType) ? "sp_dxzf_filter_ismajorpart"
            : "purpose".equals(filterType) ? "sp_dxzf_filter_purpose"
            : "hotcity".equals(filterType) ? "sp_dxzf_filter_hotcity"
            : "minpricerate".equals(filterType) ? "sp_dxzf_filter_minpricerate"
            : "maxpricerate".equals(filterType) ? "sp_dxzf_filter_maxpricerate"
            : "minfeeexpect".equals(filterType) ? "sp_dxzf_filter_minfee_expect"
            : "maxfeeexpect".equals(filterType) ? "sp_dxzf_filter_maxfee_expect"
            : "listedplate".equals(filterType) ? "sp_dxzf_filter_listedplate" : null;
    }

    /**
     * Builds the city or province parameter from the area selection. The default or empty
     * selection gives ""; otherwise each name is kept when it occurs in cityFilterCriteria, or
     * kept unconditionally when the criteria is empty. With "A,B" and criteria containing only B
     * the result is ["B"]; if nothing survives, "" is returned.
     */
    private String buildCityJson(String cityStr, String cityFilterCriteria) {
        UtilLog.logError("city", "hotcity = " + cityStr + "parentString = " + cityFilterCriteria);
        String jsonStr;
        if (UtilString.isEmpty(cityStr) || "全部".equals(cityStr)) {
            jsonStr = "";
        } else {
            String[] cities = cityStr.split(",");
            ArrayList<String> filteredCities = new ArrayList<>();
            if (!UtilString.isEmpty(cityFilterCriteria)) {
                for (String city : cities) {
                    if (cityFilterCriteria.contains(city)) {
                        filteredCities.add(city);
                    }
                }
            } else {
                for (String city : cities) {
                    filteredCities.add(city);
                }
            }
            if (filteredCities.size() > 0) {
                jsonStr = new Gson().toJson(filteredCities);
            } else {
                jsonStr = "";
            }
        }
        return jsonStr;
    }

    /**
     * Sort state must be non-null strings before any page request or refreshSortIcons, both of
     * which use sortType directly, so this runs first in onCreate.
     */
    private void initAnimators() {
        sortDesc = "";
        sortType = "";
        loading = false;
        searchHideAnimSet = new AnimatorSet();
        searchShowAnimSet = new AnimatorSet();
        secondaryAnimSet = new AnimatorSet();
        tertiaryAnimSet = new AnimatorSet();
    }

    private void setFeeRange(String minFee, String maxFee, boolean shouldRequest) {
        feeExpectMinValue = minFee;
        feeExpectMaxValue = maxFee;
        UtilMethod.setTextAndColor(tvScaleValue, formatFeeRangeText(minFee, maxFee), isDefaultValue(formatFeeRangeText(minFee, maxFee)) ? "#7c8594" : "#389cff");
        // Fee counterpart of setPriceRange: the "50+" upper marker is drawn in the label first,
        // then sent as an empty bound.
        if ("50+".equals(maxFee)) {
            feeExpectMaxValue = "";
        }
        // A finished drag sends a count request and persists the raw strings, marker included.
        if (shouldRequest) {
            requestFilterCount();
            spUtil.setString("sp_dxzf_filter", getPreferenceKey("minfeeexpect"), minFee);
            spUtil.setString("sp_dxzf_filter", getPreferenceKey("maxfeeexpect"), maxFee);
            MobEvent.trackEvent(null, 33);
        }
    }

    /**
     * Shows the reset button when some filter is set and hides it when none is; visibility changes
     * only on a state change.
     */
    private void updateResetButton(boolean isEmpty) {
        if (!isEmpty && View.GONE == tvReset.getVisibility()) {
            Util.setVisible(tvReset);
        } else if (isEmpty && tvReset.getVisibility() == View.VISIBLE) {
            Util.setGone(tvReset);
        }
    }

    /**
     * Local option lists used when a panel opens with no fetched options; mainagency has none and
     * gives 0, but its panel is only opened after options were fetched.
     */
    private int getFilterArrayRes(String filterType) {
        return "progress".equals(filterType) ? R.array.roadshow_dxzf_progress
            : "industry".equals(filterType) ? R.array.roadshow_industry
            : "property".equals(filterType) ? R.array.roadshow_property
            : "ismajorpart".equals(filterType) ? R.array.roadshow_hasmajorpart
            : "purpose".equals(filterType) ? R.array.roadshow_dxzf_purpose
            : "hotcity".equals(filterType) ? R.array.roadshow_hotcity
            : "listedplate".equals(filterType) ? R.array.roadshow_listedplate : 0;
    }

    /**
     * Label for the price range: ("0-","0") gives "价格倒挂", ("0-","100") gives "全部", ("0-","30")
     * gives "30%以下", and ("10","30") gives "10% ~ 30%". The "全部" label is what isDefaultValue and
     * isFilterEmpty recognise as unset.
     */
    private String formatPriceRangeText(String minTxt, String maxTxt) {
        return "0-".equals(minTxt) ? ("0".equals(maxTxt) ? "价格倒挂" : ("100".equals(maxTxt) ? "全部" : maxTxt + "%以下")) : minTxt + "% ~ " + maxTxt + "%";
    }

    /**
     * Sets up the lists, preferences and range bars that setupViews and the requests rely on, so
     * it runs before them.
     */
    private void initFromPreferences() {
        float dimension = getResources().getDimension(R.dimen.dzlist_title_width);
        // Two data columns share the screen width left after the title column; with a 1080 px
        // screen and a 360 px title width, each column is 360 px.
        columnWidth = (Util.getScreenWidth(mContext) - (int) dimension) / 2;
        titleItems = new ArrayList();
        dxzfItems = new ArrayList();
        userIndustries = new ArrayList();
        filterPanelReady = true;
        firstLoad = true;
        spUtil = new UtilSP(mContext);
        filterPrefs = getSharedPreferences("sp_dxzf_filter", Context.MODE_PRIVATE);
        // Each value keeps its stored string in the saved field, where empty means nothing stored,
        // while the working value falls back to "全部".
        savedIndustryValue = filterPrefs.getString("sp_dxzf_filter_industry", "");
        industryValue = savedIndustryValue;
        industryItems = new ArrayList<>();
        if (UtilString.isEmpty(industryValue)) {
            industryValue = "全部";
        }
        savedProgressValue = filterPrefs.getString("sp_dxzf_filter_progress", "");
        progressValue = savedProgressValue;
        progressItems = new ArrayList<>();
        if (UtilString.isEmpty(progressValue)) {
            progressValue = "全部";
        }
        savedMainAgencyValue = filterPrefs.getString("sp_dxzf_filter_mainagency", "");
        mainAgencyValue = savedMainAgencyValue;
        mainAgencyItems = new ArrayList<>();
        if (UtilString.isEmpty(mainAgencyValue)) {
            mainAgencyValue = "全部";
        }
        savedPropertyValue = filterPrefs.getString("sp_dxzf_filter_property", "");
        propertyValue = savedPropertyValue;
        propertyItems = new ArrayList<>();
        if (UtilString.isEmpty(propertyValue)) {
            propertyValue = "全部";
        }
        savedPurposeValue = filterPrefs.getString("sp_dxzf_filter_purpose", "");
        purposeValue = savedPurposeValue;
        purposeItems = new ArrayList<>();
        if (UtilString.isEmpty(purposeValue)) {
            purposeValue = "全部";
        }
        savedMajorShareholderValue = filterPrefs.getString("sp_dxzf_filter_ismajorpart", "");
        bigShareholderValue = savedMajorShareholderValue;
        majorShareholderItems = new ArrayList<>();
        if (UtilString.isEmpty(bigShareholderValue)) {
            bigShareholderValue = "全部";
        }
        savedAreaValue = filterPrefs.getString("sp_dxzf_filter_hotcity", "");
        areaValue = savedAreaValue;
        areaItems = new ArrayList<>();
        if (UtilString.isEmpty(areaValue)) {
            areaValue = "全部";
        }
        savedListedPlateValue = filterPrefs.getString("sp_dxzf_filter_listedplate", "");
        listedPlateValue = savedListedPlateValue;
        listedPlateItems = new ArrayList<>();
        if (UtilString.isEmpty(listedPlateValue)) {
            listedPlateValue = "全部";
        }
        savedMinPriceRate = filterPrefs.getString("sp_dxzf_filter_minpricerate", "0-");
        savedMaxPriceRate = filterPrefs.getString("sp_dxzf_filter_maxpricerate", "100");
        savedMinFeeExpect = filterPrefs.getString("sp_dxzf_filter_minfee_expect", "0");
        savedMaxFeeExpect = filterPrefs.getString("sp_dxzf_filter_maxfee_expect", "50+");
        // Range bar bounds and step settings; the pin text listeners in setListen turn tick
        // indices into the strings parseRangeValue reverses.
        rbJiacha.setLeftBound(15);
        rbJiacha.setDex(10);
        rbJiacha.setRemainedType(1);
        rbScale.setRightBound(53);
        rbScale.setDex(5);
        rbScale.setRemainedType(2);
    }

    /**
     * filtrateType code sent to the option list command for each filter type; unknown types send
     * an empty code.
     */
    private String getFilterTypeCode(String filterType) {
        return "progress".equals(filterType) ? "2"
            : "industry".equals(filterType) ? "1"
            : "property".equals(filterType) ? "7"
            : "mainagency".equals(filterType) ? "3"
            : "ismajorpart".equals(filterType) ? "5"
            : "purpose".equals(filterType) ? "6"
            : "hotcity".equals(filterType) ? "4"
            : "listedplate".equals(filterType) ? "8" : "";
    }

    /**
     * Label for the fee range: ("0","50+") gives "全部", ("10","50+") gives "10亿以上", and ("10","30")
     * gives "10亿 ~ 30亿".
     */
    private String formatFeeRangeText(String minFee, String maxFee) {
        return "50+".equals(maxFee) ? ("0".equals(minFee) ? "全部" : minFee + "亿以上") : minFee + "亿 ~ " + maxFee + "亿";
    }

    /**
     * For each persisted selection, fetches its option list silently so the list already holds
     * checked items when its panel opens; buildPurposeIndexJson also needs purposeItems loaded to
     * map names to indices.
     */
    private void loadSavedFilters() {
        if (!UtilString.isEmpty(savedIndustryValue)) {
            fetchFilterData(industryItems, savedIndustryValue, "industry", false, null, null);
        }
        if (!UtilString.isEmpty(savedProgressValue)) {
            fetchFilterData(progressItems, savedProgressValue, "progress", false, null, null);
        }
        if (!UtilString.isEmpty(savedMainAgencyValue)) {
            fetchFilterData(mainAgencyItems, savedMainAgencyValue, "mainagency", false, null, null);
        }
        if (!UtilString.isEmpty(savedPropertyValue)) {
            fetchFilterData(propertyItems, savedPropertyValue, "property", false, null, null);
        }
        if (!UtilString.isEmpty(savedPurposeValue)) {
            fetchFilterData(purposeItems, savedPurposeValue, "purpose", false, null, null);
        }
        if (!UtilString.isEmpty(savedMajorShareholderValue)) {
            fetchFilterData(majorShareholderItems, savedMajorShareholderValue, "ismajorpart", false, null, null);
        }
        if (!UtilString.isEmpty(savedAreaValue)) {
            fetchFilterData(areaItems, savedAreaValue, "hotcity", false, null, null);
        }
        if (!UtilString.isEmpty(savedListedPlateValue)) {
            fetchFilterData(listedPlateItems, savedListedPlateValue, "listedplate", false, null, null);
        }
    }

    /**
     * Splits a comma-joined selection into a JSON array, so "A,B" becomes ["A","B"]; "全部" or empty
     * gives "".
     */
    private String toJsonArray(String str) {
        String jsonStr;
        if (!UtilString.isEmpty(str) && !"全部".equals(str)) {
            String[] items = str.split(",");
            jsonStr = new Gson().toJson(items);
        } else {
            jsonStr = "";
        }
        return jsonStr;
    }

    /**
     * Wires the list, builds the adapter, paints every filter label from its value and applies the
     * saved ranges.
     */
    private void setupViews() {
        rlHeadTitle.setFocusable(true);
        rlHeadTitle.setClickable(true);
        lvDzlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks after a drag are dropped, and rows without a positive id open nothing.
                if (DxzfListActivity.this.itemClickEnabled) {
                    DxzfItem item = dxzfItems.get(position);
                    if (item != null && item.id > 0) {
                        MobEvent.trackEventWithValue(String.valueOf(item.id), item.listcoName, 231);
                        IntentUtil.openDetail(DxzfListActivity.this.mContext, String.valueOf(item.id), DxzfListActivity.this);
                    }
                }
            }
        });
        lvDzlist.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        // The adapter keeps a reference to dxzfItems, which must already be the list
        // refreshListData fills.
        adapter = new MyAdapter(this, dxzfItems);
        lvDzlist.setAdapter(adapter);
        tlIndustry.setTabMode(TabLayout.MODE_SCROLLABLE);
        userIndustries.clear();
        // The list request starts with no industry restriction.
        currentIndustry = "全部";
        UtilMethod.setTextAndColor(tvIndustry, industryValue, isDefaultValue(industryValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvProgress, progressValue, isDefaultValue(progressValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvMainAgency, mainAgencyValue, isDefaultValue(mainAgencyValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvProperty, propertyValue, isDefaultValue(propertyValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvPurpose, purposeValue, isDefaultValue(purposeValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvHasMajorShareholder, bigShareholderValue, isDefaultValue(bigShareholderValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvArea, areaValue, isDefaultValue(areaValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvListedPlate, listedPlateValue, isDefaultValue(listedPlateValue) ? "#7c8594" : "#389cff");
        // Reset button visibility starts from the loaded values.
        updateResetButton(isFilterEmpty());
        applyRanges(savedMinPriceRate, savedMaxPriceRate, savedMinFeeExpect, savedMaxFeeExpect);
        // Locked closed so swipes never open the drawer; showFilterPanel opens it in code.
        dlFilter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Both answers or none give "" (no constraint), "是" alone gives "1", and any other single
     * value gives "0".
     */
    private String getBigShareholderFlag(String str) {
        return ("全部".equals(str) || "是,否".equals(str) || "否,是".equals(str)) ? "" : "是".equals(str) ? "1" : "0";
    }

    /**
     * Header child i maps to titleItems entry i + 1, and the size check keeps that index in range.
     * The active sortable column shows its direction icon, other sortable columns the default
     * icon, and columns without a sortType are left alone.
     */
    private void refreshSortIcons() {
        int columnCount = llHsvContainer.getChildCount();
        if (columnCount > 0) {
            for (int i = 0; i < columnCount; i++) {
                TextView hsvTextView = (TextView) llHsvContainer.getChildAt(i);
                if (titleItems != null && titleItems.size() > columnCount) {
                    final TitleItem item = titleItems.get(i + 1);
                    if (!UtilString.isEmpty(item.sortType)) {
                        if (sortType.equals(item.sortType)) {
                            Drawable drawableRight;
                            if (sortDesc.equals("1")) {
                                drawableRight = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_uptodown);
                                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                hsvTextView.setCompoundDrawables(null, null, drawableRight, null);
                                hsvTextView.setCompoundDrawablePadding(Util.dp2px(5.0F));
                            } else {
                                drawableRight = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_downtoup);
                                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                hsvTextView.setCompoundDrawables(null, null, drawableRight, null);
                                hsvTextView.setCompoundDrawablePadding(Util.dp2px(5.0F));
                            }
                        } else {
                            Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_default);
                            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                            hsvTextView.setCompoundDrawables(null, null, drawableRight, null);
                            hsvTextView.setCompoundDrawablePadding(Util.dp2px(5.0F));
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears sorting and redraws the icons; called on tab switches and when the filter panel opens
     * or its result is confirmed.
     */
    private void resetSortState() {
        sortType = "";
        sortDesc = "";
        refreshSortIcons();
    }

    /**
     * Both the "全部" marker and an empty string count as unset.
     */
    private boolean isDefaultValue(String str) {
        return "全部".equals(str) || UtilString.isEmpty(str);
    }

    private void onFilterCleared() {
    }

    private void onFilterReset() {
        onFilterCleared();
    }

    /**
     * Order matters: saved values return to defaults first, then working values and panels are
     * cleared, and refreshFilterViews repaints labels and pins from those defaults before the
     * count request. The list itself is not reloaded here.
     */
    private void resetAllFilters() {
        filterActive = false;
        clearFilterPreferences();
        clearFilterItems();
        refreshFilterViews();
        requestFilterCount();
        Util.setGone(tvReset);
        updateFilterCountTab(false);
    }

    /**
     * Clears the whole sp_dxzf_filter file and returns saved values to their empty or range
     * defaults.
     */
    private void clearFilterPreferences() {
        spUtil.clearPreferences("sp_dxzf_filter");
        savedIndustryValue = "";
        savedProgressValue = "";
        savedPropertyValue = "";
        savedPurposeValue = "";
        savedMainAgencyValue = "";
        savedAreaValue = "";
        savedMajorShareholderValue = "";
        savedMinFeeExpect = "0";
        savedMaxFeeExpect = "50+";
        savedMinPriceRate = "0-";
        savedMaxPriceRate = "100";
    }

    /**
     * Empties every option list and drops every panel, so the next open fetches options again and
     * builds a fresh panel; range bounds become empty, meaning open.
     */
    private void clearFilterItems() {
        industryItems.clear();
        industryValue = "全部";
        industryView = null;
        progressItems.clear();
        progressValue = "全部";
        progressView = null;
        mainAgencyItems.clear();
        mainAgencyValue = "全部";
        mainAgencyView = null;
        propertyItems.clear();
        propertyValue = "全部";
        propertyView = null;
        majorShareholderItems.clear();
        bigShareholderValue = "全部";
        majorShareholderView = null;
        purposeItems.clear();
        purposeValue = "全部";
        purposeView = null;
        areaItems.clear();
        areaValue = "全部";
        areaView = null;
        listedPlateItems.clear();
        listedPlateValue = "全部";
        listedPlateView = null;
        feeExpectMinValue = "";
        feeExpectMaxValue = "";
        priceRateMinValue = "";
        priceRateMaxValue = "";
    }

    private void refreshFilterViews() {
        UtilMethod.setTextAndColor(tvIndustry, industryValue, isDefaultValue(industryValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvProgress, progressValue, isDefaultValue(progressValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvMainAgency, mainAgencyValue, isDefaultValue(mainAgencyValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvProperty, propertyValue, isDefaultValue(propertyValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvPurpose, purposeValue, isDefaultValue(purposeValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvHasMajorShareholder, bigShareholderValue, isDefaultValue(bigShareholderValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvArea, areaValue, isDefaultValue(areaValue) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvListedPlate, listedPlateValue, isDefaultValue(listedPlateValue) ? "#7c8594" : "#389cff");
        // Pins are placed from the saved strings; with the defaults the price bar gets 0 and 119,
        // and the fee bar 0 and 59.
        rbJiacha.setRangePinsByIndices(parseRangeValue(savedMinPriceRate, 0), parseRangeValue(savedMaxPriceRate, 0));
        rbScale.setRangePinsByIndices(parseRangeValue(savedMinFeeExpect, 1), parseRangeValue(savedMaxFeeExpect, 1));
        UtilMethod.setTextAndColor(tvJiachaValue, formatPriceRangeText(savedMinPriceRate, savedMaxPriceRate), isDefaultValue(formatPriceRangeText(savedMinPriceRate, savedMaxPriceRate)) ? "#7c8594" : "#389cff");
        UtilMethod.setTextAndColor(tvScaleValue, formatFeeRangeText(savedMinFeeExpect, savedMaxFeeExpect), isDefaultValue(formatFeeRangeText(savedMinFeeExpect, savedMaxFeeExpect)) ? "#7c8594" : "#389cff");
    }

    /**
     * Ranges are judged by their label text, which reads "全部" exactly when a range is at its
     * defaults.
     */
    private boolean isFilterEmpty() {
        return isDefaultValue(industryValue)
            && isDefaultValue(progressValue)
            && isDefaultValue(mainAgencyValue)
            && isDefaultValue(purposeValue)
            && isDefaultValue(propertyValue)
            && isDefaultValue(bigShareholderValue)
            && isDefaultValue(areaValue)
            && isDefaultValue(listedPlateValue)
            && isDefaultValue(tvScaleValue.getText().toString())
            && isDefaultValue(tvJiachaValue.getText().toString());
    }

    // Asks the server only for the number of projects matching the current filter.
    private void requestFilterCount() {
        // Uses the uncached path so the count reflects the current filter; the parameters match
        // the filter set loadPage sends, plus returnCountOnly.
        updateResetButton(isFilterEmpty());
        Map<String, String> params = new TreeMap<>();
        params.put("returnCountOnly", "1");
        params.put("priceRateMin", priceRateMinValue);
        params.put("priceRateMax", priceRateMaxValue);
        params.put("feeExpectMin", feeExpectMinValue);
        params.put("feeExpectMax", feeExpectMaxValue);
        params.put("bigShareholder", getBigShareholderFlag(bigShareholderValue));
        params.put("industry", toJsonArray(industryValue));
        params.put("lastDxzfFlow", toJsonArray(progressValue));
        params.put("companyType", toJsonArray(propertyValue));
        params.put("purpose", buildPurposeIndexJson(purposeValue, true));
        params.put("city", buildCityJson(areaValue, cityName));
        params.put("province", buildCityJson(areaValue, provinceName));
        params.put("mainUnderList", toJsonArray(mainAgencyValue));
        params.put("listedPlateList", toJsonArray(listedPlateValue));
        params.put(HttpApi.commandKey, "dxzfFilter.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, DxzfListHome.class) {
            public void handleResult(DxzfListHome response) {
                if (response != null && response.result == 1 && response.data != null) {
                    // A zero count greys the result button and leaves filterResultCount unchanged;
                    // onClick checks the button text to refuse confirming it.
                    if (response.data.dxzfListCount == 0) {
                        tvResult.setText("无符合条件的项目");
                        tvResult.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_grey_2dp_btn_bg));
                        tvResult.setTextColor(Color.parseColor("#bcc2cc"));
                    } else {
                        tvResult.setText("有" + String.valueOf(response.data.dxzfListCount) + "个项目符合条件");
                        filterResultCount = response.data.dxzfListCount;
                        tvResult.setBackgroundDrawable(getResources().getDrawable(R.drawable.sele_btn_blue_avail));
                        tvResult.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }

            @Override
            public void handleResult(Object o) {
                handleResult((DxzfListHome) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only show a toast; the button keeps its previous text.
                toast("服务器开小差");
            }
        });
    }

    /**
     * Plays the slide-in animator built by the layout listener in setListen.
     */
    private void animateSearchBarIn() {
        searchShowAnimSet.play(searchShowAnimator);
        searchShowAnimSet.start();
    }

    private void animateSearchBarOut() {
        searchHideAnimSet.play(searchHideAnimator);
        searchHideAnimSet.start();
    }

    private void showEmptyView() {
        Util.setVisible(llNoData);
    }

    private void hideEmptyView() {
        Util.setGone(llNoData);
    }

    /**
     * Requests one page of 20 rows; page 1 shows the refresh spinner. The industry parameter comes
     * from currentIndustry unless filterActive is set, in which case the same key is overwritten
     * with industryValue and every other filter parameter is added.
     */
    protected void loadPage(int pageNo, final boolean shouldScrollTop, boolean shouldRebuildTabs) {
        loading = true;
        if (pageNo == 1) {
            refresh_layout.setRefreshing(true);
        }
        Map<String, String> params = new TreeMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "20");
        params.put("industry", toJsonArray(currentIndustry));
        params.put("sortDesc", sortDesc);
        params.put("sortType", sortType);
        if (filterActive) {
            UtilLog.logError("priceRate", "priceRateMin" + priceRateMinValue);
            UtilLog.logError("priceRate", "priceRateMax" + priceRateMaxValue);
            params.put("priceRateMin", priceRateMinValue);
            params.put("priceRateMax", priceRateMaxValue);
            params.put("feeExpectMin", feeExpectMinValue);
            params.put("feeExpectMax", feeExpectMaxValue);
            params.put("bigShareholder", getBigShareholderFlag(bigShareholderValue));
            params.put("industry", toJsonArray(industryValue));
            params.put("lastDxzfFlow", toJsonArray(progressValue));
            params.put("companyType", toJsonArray(propertyValue));
            params.put("purpose", buildPurposeIndexJson(purposeValue, true));
            params.put("city", buildCityJson(areaValue, cityName));
            params.put("province", buildCityJson(areaValue, provinceName));
            params.put("listedPlateList", toJsonArray(listedPlateValue));
            params.put("mainUnderList", toJsonArray(mainAgencyValue));
        }
        params.put(HttpApi.commandKey, "dxzfFilter.cmd");
        // The listener is asked to show loading only for page 1.
        boolean needLoading = (pageNo == 1) ? true: false;
        String cachedJson = HttpApi.requestWithCache(params, new MySuccessListener(params, DxzfList.class, needLoading) {
            public void handleResult(DxzfList response) {
                loading = false;
                dxzfListData = response;
                // Only the network pass may build the industry tabs; the cached pass below passes
                // false.
                if (dxzfListData.result == 1) {
                    refreshListData(true, shouldScrollTop);
                } else {
                    toast(response.message);
                }
                // Clearing pendingReload ends the confirmed filter state, so a later selection of
                // tab 0 without a new confirmation turns filterActive off.
                pendingReload = false;
            }

            @Override
            public void handleResult(Object o) {
                handleResult((DxzfList) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                pendingReload = false;
                if (error != null) {
                    error.printStackTrace();
                }
            }
        });
        // Shows the cached response right away; the network response replaces it later.
        dxzfListData = new Gson().fromJson(cachedJson, DxzfList.class);
        // Gson returns null for a missing cache, and then nothing is drawn until the network
        // answers.
        if (dxzfListData != null) {
            refreshListData(false, shouldScrollTop);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the industry switch screen started with request code 501; the returned names
        // replace userIndustries and the tabs are rebuilt, which selects tab 0 again.
        if (resultCode == RESULT_OK && requestCode == 501) {
            ArrayList<String> industries = data.getStringArrayListExtra("industry");
            userIndustries.clear();
            userIndustries.addAll(industries);
            refreshIndustryTabs(industries, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llIndustry:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_industry_click");

                // Each filter row opens its panel straight away when options are loaded, and
                // otherwise fetches them with a dialog and opens the panel when they arrive.
                if (industryItems == null || industryItems.size() <= 0) {
                    fetchFilterData(industryItems, savedIndustryValue, "industry", true, tvIndustry, industryView);
                } else {
                    showFilterPanel(industryView, industryItems, tvIndustry, "industry");
                }
                break;
            case R.id.llProgress:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_xmjd_click");
                if (progressItems == null || progressItems.size() <= 0) {
                    fetchFilterData(progressItems, savedProgressValue, "progress", true, tvProgress, progressView);
                } else {
                    showFilterPanel(progressView, progressItems, tvProgress, "progress");
                }
                break;
            case R.id.llMainAgency:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_zcxs_click");
                MobEvent.trackUmengEvent(mContext, "screen_underwriter_click");
                if (mainAgencyItems == null || mainAgencyItems.size() == 0) {
                    fetchFilterData(mainAgencyItems, savedMainAgencyValue, "mainagency", true, tvMainAgency, mainAgencyView);
                    // Returning here has the same effect as the break used by the other rows.
                    return;
                } else {
                    showFilterPanel(mainAgencyView, mainAgencyItems, tvMainAgency, "mainagency");
                }
                break;
            case R.id.llListedPlate:
                MobEvent.trackEventById(214);
                if (listedPlateItems == null || listedPlateItems.size() <= 0) {
                    fetchFilterData(listedPlateItems, savedListedPlateValue, "listedplate", true, tvListedPlate, listedPlateView);
                } else {
                    showFilterPanel(listedPlateView, listedPlateItems, tvListedPlate, "listedplate");
                }
                break;
            case R.id.llHasMajorShareholder:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_dgdsfcy_click");
                if (majorShareholderItems != null && majorShareholderItems.size() > 0) {
                    showFilterPanel(majorShareholderView, majorShareholderItems, tvHasMajorShareholder, "ismajorpart");
                } else {
                    fetchFilterData(majorShareholderItems, savedMajorShareholderValue, "ismajorpart", true, tvHasMajorShareholder, majorShareholderView);
                }
                break;
            case R.id.llProperty:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_gsxz_click");
                if (propertyItems != null && propertyItems.size() > 0) {
                    showFilterPanel(propertyView, propertyItems, tvProperty, "property");
                } else {
                    fetchFilterData(propertyItems, savedPropertyValue, "property", true, tvProperty, propertyView);
                }
                break;
            case R.id.llPurpose:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_rzmd_click");
                if (purposeItems == null || purposeItems.size() <= 0) {
                    fetchFilterData(purposeItems, savedPurposeValue, "purpose", true, tvPurpose, purposeView);
                } else {
                    showFilterPanel(purposeView, purposeItems, tvPurpose, "purpose");
                }
                break;
            case R.id.llArea:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_gsszd_click");
                if (areaItems != null && areaItems.size() > 0) {
                    showFilterPanel(areaView, areaItems, tvArea, "hotcity");
                } else {
                    fetchFilterData(areaItems, savedAreaValue, "hotcity", true, tvArea, areaView);
                }
                break;
            case R.id.tvReset:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_cz_click");
                MobEvent.trackUmengEvent(mContext, "screen_reset_click");
                resetAllFilters();
                break;
            case R.id.tvResult:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_qr_click");
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_fhtjxm_click");
                // A zero count refuses confirmation and leaves the panel open.
                if (tvResult.getText().equals("无符合条件的项目")) {
                    toast("没有符合条件的项目");
                    updateFilterCountTab(false);
                    return;
                } else {
                    // Otherwise the badge shows the last count, and filterActive follows whether
                    // any filter is set.
                    updateFilterCountTab(true);
                    tvFilterNumber.setText(String.valueOf(filterResultCount));
                    if (!isFilterEmpty()) {
                        filterActive = true;
                    } else {
                        filterActive = false;
                    }
                }
                // Slides the panel away and clears sorting and the tab industry, so the filtered
                // load starts from defaults.
                animateSearchBarOut();
                sortDesc = "";
                sortType = "";
                currentIndustry = "";

                onFilterReset();
                resetSortState();
                // On tab 0 page 1 loads directly. On another tab, selecting tab 0 fires
                // onTabSelected, which sees pendingReload, keeps filterActive and reloads because
                // the tab text changed.
                pendingReload = true;
                if (selectedTabIndex == 0) {
                    loadPage(1, true, true);
                } else {
                    tlIndustry.getTabAt(0).select();
                }
                break;
            case R.id.ivSearch:
                MobEvent.trackEvent(null, 12);
                MobEvent.trackUmengEvent(mContext, "dxzflist_ss_click");
                startActivity(new Intent(mContext, DxzfAndHistorySearchListActivity.class));
                overridePendingTransition(R.anim.push_bottom_in, R.anim.steady);
                break;
            case R.id.ivFilter:
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_click");
                MobEvent.trackEvent(null, 17);
                // Ignored until the previous slide ends. When the list is showing, the panel
                // slides in with sorting cleared and a fresh count; otherwise it slides out.
                if (filterPanelReady) {
                    filterPanelReady = false;
                    if (llDxzfListContainer.getVisibility() == View.VISIBLE) {
                        rlDxzfFilterSearchContainer.setVisibility(View.VISIBLE);
                        resetSortState();
                        animateSearchBarIn();
                        requestFilterCount();
                    } else {
                        MobEvent.trackUmengEvent(mContext, "dxzflist_sx_gb_click");
                        animateSearchBarOut();
                        onFilterReset();
                    }
                }
                break;
            case R.id.ivAddIndustry:
                MobEvent.trackUmengEvent(mContext, "dxzflist_qhlm_tjhy_click");
                MobEvent.trackEventById(161);
                MobEvent.trackEvent(null, 181);
                Intent switchIntent = new Intent(mContext, DxzfSwitchIndustryActivity.class);
                switchIntent.putStringArrayListExtra("industry", userIndustries);
                // Request code 501 is matched in onActivityResult.
                startActivityForResultAndAnima(switchIntent, 501);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation 90 or 270 counts as landscape: the hide_menu_tab broadcast is sent and
        // landscapeMode is set; any other rotation sends show_menu_tab.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            UtilLog.logError("hidemaintab", "clistpage: onConfigurationChanged, landscape");
            sendBroadcast(new Intent("com.jalbetia.com.intent.hide_menu_tab"));
            landscapeMode = true;
        } else {
            UtilLog.logError("hidemaintab", "clistpage: onConfigurationChanged, portrait");
            sendBroadcast(new Intent("com.jalbetia.com.intent.show_menu_tab"));
            landscapeMode = false;
        }
    }

    /**
     * Order matters: views are bound before use, sort state and preferences are prepared before
     * setupViews builds the adapter and range labels, listeners exist before the first load, and
     * saved option lists are fetched after the first page request starts. The rotation check sets
     * landscapeMode before the first layout pass reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_newlist, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        setFlingFinishEnabled(false);
        initMainTab();
        registerIndustryReceiver();
        initAnimators();
        initFromPreferences();
        setupViews();
        setListen();
        loadPage(1, true, true);
        loadSavedFilters();
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            sendBroadcast(new Intent("com.jalbetia.com.intent.hide_menu_tab"));
            landscapeMode = true;
        } else {
            sendBroadcast(new Intent("com.jalbetia.com.intent.show_menu_tab"));
            landscapeMode = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (industryChangeReceiver != null) {
            unregisterReceiver(industryChangeReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning while the second tab is selected reloads page 1 for it without rebuilding
        // tabs.
        if (selectedTabIndex == 1) {
            loadPage(1, true, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void setListen() {
        super.setListen();
        lvDzlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                MobEvent.trackUmengEvent(mContext, "dxzflist_item_scroll");
                // Loads the next page once the list stops at its end
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && lastVisibleIndex == adapter.getCount()
                    && lastVisibleIndex != -1) {
                    // With 20 rows, the first visible at 14 and 6 visible, lastVisibleIndex is 20,
                    // so page nextPageNo loads if it is positive and no load is running.
                    if (nextPageNo > 0 && !loading) {
                        loadPage(nextPageNo, false, false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }
        });
        rlListContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Records the down position and consumes move events on the list container,
                // returning false for every other action.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getRawY();
                        touchDownX = event.getRawX();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float deltaY = event.getRawY() - touchDownY;
                        float deltaX = event.getRawX() - touchDownX;
                        UtilLog.logError("deltaY:", String.valueOf(deltaY));
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        tlIndustry.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MobEvent.trackUmengEvent(mContext, "dxzflist_qhlm_click");
                updateFilterCountTab(false);
                selectedTabIndex = tab.getPosition();
                // Tab 0 keeps the filter only while pendingReload is set; any other tab queries
                // its own industry with the filter off.
                if (tab.getPosition() == 0) {
                    if (pendingReload) {
                        filterActive = true;
                    } else {
                        currentIndustry = "";
                        filterActive = false;
                    }
                } else {
                    filterActive = false;
                    currentIndustry = tab.getText().toString();
                }
                resetSortState();
                // The first selection, made automatically when the tabs are built, only records
                // the tab, because the initial load is already running. A tab with the same text
                // as the last one does not reload. Setting industryTabsBuilt stops this load from
                // rebuilding the tabs, which would remove them and select tab 0 again.
                if (!UtilString.isEmpty(lastIndustryTab) && !(tab.getText().toString().equals(lastIndustryTab))) {
                    industryTabsBuilt = true;
                    loadPage(1, true, false);
                }
                tvNoData.setText("该行业暂无定增项目");
                ivNoData.setImageResource(R.mipmap.image_no_relative_order);
                lastIndustryTab = tab.getText().toString();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setClickListen(this, llIndustry, llProgress, llMainAgency, llProperty, llHasMajorShareholder, llPurpose, llArea, llListedPlate);
        setClickListen(this, tvReset, tvResult);
        setClickListen(this, ivFilter, ivAddIndustry, ivSearch, ivBack);
        rbJiacha.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChanged(RangeBar rangeBar, int leftIndex, int rightIndex, String leftValue, String rightValue, boolean isDone) {
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_jcl_slither");
                setPriceRange(leftValue, rightValue, isDone);
            }
        });
        rbJiacha.setPinTextListener(new RangeBar.OnRangeBarTextListener() {
            @Override
            public String getPinValue(RangeBar rangeBar, int index) {
                // Pin labels for price: segmentSize is a sixth of the tick count. With 120 ticks
                // it is 20, so indices 0 to 18 read "0-", 19 reads "0", 29 reads "10" and 119
                // reads "100", the values parseRangeValue maps back.
                int segmentSize = (int) ((rangeBar.getTickEnd() - rangeBar.getTickStart() + 1.0F) / 6.0F);
                if (index < segmentSize - 1) {
                    return "0-";
                } else {
                    return String.valueOf(index - segmentSize + 1);
                }
            }
        });
        rbScale.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChanged(RangeBar rangeBar, int leftIndex, int rightIndex, String leftValue, String rightValue, boolean isDone) {
                MobEvent.trackUmengEvent(mContext, "dxzflist_sx_zjgm_slither");
                setFeeRange(leftValue, rightValue, isDone);
            }
        });
        rbScale.setPinTextListener(new RangeBar.OnRangeBarTextListener() {
            @Override
            public String getPinValue(RangeBar rangeBar, int index) {
                // Pin labels for fee: with 60 ticks segmentSize is 10, so indices 0 to 50 read as
                // themselves and higher indices read "50+".
                int segmentSize = (int) ((rangeBar.getTickEnd() - rangeBar.getTickStart() + 1.0F) / 6.0F);
                if (index <= segmentSize * 5) {
                    return String.valueOf(index);
                } else {
                    return String.valueOf(segmentSize * 5) + "+";
                }
            }
        });
        // One-shot: waits for the panel's first layout to learn its height, builds both slide
        // animators from that height, and then hides the panel.
        rlDxzfFilterSearchContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                rlDxzfFilterSearchContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int viewHeight = rlDxzfFilterSearchContainer.getHeight();
                searchShowAnimator = ObjectAnimator.ofFloat(rlDxzfFilterSearchContainer, "y", -viewHeight, 0).setDuration(animDuration);
                searchHideAnimator = ObjectAnimator.ofFloat(rlDxzfFilterSearchContainer, "y", 0, -viewHeight).setDuration(animDuration);
                // Hiding shows the list as the slide starts and removes the panel when it ends;
                // both animators set filterPanelReady again at their end.
                searchHideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        llDxzfListContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        rlDxzfFilterSearchContainer.setVisibility(View.GONE);
                        filterPanelReady = true;
                    }
                });
                // Showing makes the panel visible as it starts and hides the list only at its end,
                // so the list stays visible during the slide.
                searchShowAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        rlDxzfFilterSearchContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        llDxzfListContainer.setVisibility(View.GONE);
                        filterPanelReady = true;
                    }
                });
                rlDxzfFilterSearchContainer.setVisibility(View.GONE);
            }
        });
        // One-shot: after the first layout the list container grows by 50 dp, or by 100 dp in
        // landscape.
        rlListContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                rlListContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlListContainer.getLayoutParams();
                int currentHeight = rlListContainer.getHeight();
                params.height = currentHeight + Util.dp2px(landscapeMode ? 100.0F : 50.0F);
                rlListContainer.setLayoutParams(params);
            }
        });
    }

    /**
     * Attached to the list in setupViews; it forwards each touch to the header strip and decides
     * whether the following item click counts.
     */
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
        public ListViewAndHeadViewTouchLinstener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Keeps the header row scrolling together with the list
            HorizontalScrollView mHScrollViewHead = (HorizontalScrollView) rlHeadTitle.findViewById(R.id.hsvContainer);
            mHScrollViewHead.onTouchEvent(motionEvent);
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    itemClickEnabled = true;
                    touchDownY = motionEvent.getRawY();
                    touchDownX = motionEvent.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaY = motionEvent.getRawY() - touchDownY;
                    float deltaX = motionEvent.getRawX() - touchDownX;
                    // More than 10 px of movement on either axis turns the touch into a drag, and
                    // the click is dropped.
                    if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                        itemClickEnabled = false;
                    }
                    break;
            }
            // Returning false lets the list handle scrolling and clicks itself.
            return false;
        }
    }

    /**
     * Adapter over the activity's row list; getItem and getItemId return placeholders, and the
     * item click reads dxzfItems directly.
     */
    public class MyAdapter extends BaseAdapter {
        private ArrayList<DxzfItem> dxzfItems;
        /**
         * Every holder created is kept here.
         */
        public List<MyAdapter.ViewHolder> mHolderList = new ArrayList();
        LayoutInflater mInflater;

        public MyAdapter(Context context, ArrayList<DxzfItem> dataList) {
            this.dxzfItems = dataList;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.dxzfItems == null ? 0 : this.dxzfItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyAdapter.ViewHolder holder;
            DxzfItem item = dxzfItems.get(position);
            // A new row gets its holder and registers with the header strip so header scrolling
            // moves it. It also creates one cell per value of the item it is first built for,
            // sized from the matching titleItems entry, or one column wide when that entry is
            // missing.
            if (convertView == null) {
                synchronized (DxzfListActivity.this) {
                    convertView = mInflater.inflate(R.layout.l_dzlist_item_auto, null);
                    holder = new MyAdapter.ViewHolder();
                    InterceptLinearLayout illContainer = (InterceptLinearLayout) convertView.findViewById(R.id.illContainer);
                    illContainer.setTag("listview");
                    holder.hsv_Content = (MyHScrollView) convertView.findViewById(R.id.hsvContainer);
                    holder.hsv_Content_item = (LinearLayout) convertView.findViewById(R.id.llHsvContainer);
                    holder.tvListcoName = (TextView) convertView.findViewById(R.id.tvListcoName);
                    holder.tvListcoCode = (TextView) convertView.findViewById(R.id.tvListcoCode);
                    holder.ivNew = (ImageView) convertView.findViewById(R.id.ivNew);
                    holder.rlContainer = (RelativeLayout) convertView.findViewById(R.id.rlContainer);
                    holder.llTags = (LinearLayout) convertView.findViewById(R.id.llTags);
                    MyHScrollView hsv_Head = (MyHScrollView) rlHeadTitle.findViewById(R.id.hsvContainer);
                    MyHScrollView hsv_Content = (MyHScrollView) holder.hsv_Content;
                    hsv_Head.addOnScrollChangedListener(new OnScrollChangedListenerImp(hsv_Content));
                    convertView.setTag(holder);
                    if (item.values != null && item.values.size() > 0) {
                        for (int i = 0; i < item.values.size(); i++) {
                            if (titleItems == null || titleItems.size() <= i + 1 || titleItems.get(i + 1) == null) {
                                TextView tvValue = createColumnView(1);
                                holder.hsv_Content_item.addView(tvValue);
                            } else {
                                TextView tvValue = createColumnView(titleItems.get(i + 1).contentLength);
                                holder.hsv_Content_item.addView(tvValue);
                            }
                        }
                    }
                    mHolderList.add(holder);
                }
            } else {
                // Recycled rows keep the cell count they were built with.
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvListcoName.setText(item.listcoName);
            holder.tvListcoCode.setText("[" + item.listcoCode + "]");

            int childCount = holder.hsv_Content_item.getChildCount();

            // Cell k shows value k; the first cell is orange, and highlighted values get 16 sp
            // bold text instead of 14 sp normal.
            for (int k = 0; k < childCount; k++) {
                View view = holder.hsv_Content_item.getChildAt(k);

                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(Color.parseColor("#0b182f"));
                    if (k == 0) {
                        ((TextView) view).setTextColor(Color.parseColor("#ff801a"));
                    }
                    ((TextView) view).setText(item.values.get(k));
                    if (UtilString.isHighlightValue(item.values.get(k))) {
                        ((TextView) view).setTextSize(16.0F);
                        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        ((TextView) view).setTextSize(14.0F);
                        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            UtilMethod.addTagViews(mContext, item.tags, holder.llTags);
            // Status 30 rows get a white background and show the new badge only when isNew; every
            // other status shows the history icon on a light grey background.
            if (item.status == 30) {
                if (item.isNew) {
                    Util.setVisible(holder.ivNew);
                    holder.ivNew.setImageResource(R.mipmap.icon_dxzflist_new);
                } else {
                    Util.setGone(holder.ivNew);
                }
                holder.rlContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                Util.setVisible(holder.ivNew);
                holder.ivNew.setImageResource(R.mipmap.icon_historydxzf);
                holder.rlContainer.setBackgroundColor(Color.parseColor("#f9f9f9"));
            }
            return convertView;
        }

        /**
         * Moves one row's scroll view to the header strip's offset whenever the header scrolls.
         */
        class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {

            MyHScrollView mScrollView;

            public OnScrollChangedListenerImp(MyHScrollView sv) {
                mScrollView = sv;
            }

            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt) {
                mScrollView.smoothScrollTo(l, t);
            }
        }

        /**
         * Views of one row, cached in the row's tag.
         */
        class ViewHolder {

            RelativeLayout rlContainer;
            HorizontalScrollView hsv_Content;
            LinearLayout llTags;
            ImageView ivNew;
            LinearLayout hsv_Content_item;
            TextView tvListcoName;
            TextView tvListcoCode;
        }
    }
}
