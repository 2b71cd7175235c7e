/*
 * Shows a financial statement screen for one record: it reads the id, list code, title and request
 * command from the launching Intent, then either requests the data or shows the no-network view.
 * The response picks one of four display states (loading, data, no data, no network), and each
 * state shows one of the progress, content, no-data and no-network views and hides the rest. A
 * successful response builds a FragmentAdapter with five fixed period tabs and a FragmentNavigator
 * into R.id.container. selectTab then keeps the navigator, the bottom bar and the compare button
 * in step. The compare button flips the static UtilVars.profitCompareMode, which the fragments
 * share, and reloads the current tab.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.fragment.shareholder.BottomNavigatorView;
import com.jalbetia.finance.fragment.shareholder.FinanceProfitFragment;
import com.jalbetia.finance.fragment.shareholder.FragmentAdapter;
import com.jalbetia.finance.fragment.shareholder.FragmentNavigator;
import com.jalbetia.finance.model.dxzf.shareholder.FinanceProfit;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfitActivity extends BaseActivity implements BottomNavigatorView.OnBottomNavigatorViewItemClickListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView compareView;
    private RelativeLayout introductLayout;
    LinearLayout containerLayout;
    View noNetView;
    /**
     * Stays null until showProfitData gets a non-empty list, which is why onSaveInstanceState
     * checks it.
     */
    private FragmentNavigator fragmentNavigator;
    private BottomNavigatorView bottomNavigatorView;

    private String title;
    private String method;
    private String name;
    private int dxzfId;
    private String listCode;
    private FragmentAdapter fragmentAdapter;
    View noDataView;
    ProgressView progressView;

    /**
     * Sends the Intent's command plus dxzfId and listCode, bypassing the cache. A null response
     * leads to the no-network state. A result other than 1, or a null data, leads to the no-data
     * state, and a non-1 result also toasts the server message. Otherwise the introduction overlay
     * is updated and the data is shown.
     */
    private void loadProfit() {
        showLoadingState();
        HashMap<String, String> param = new HashMap<>();
        param.put(HttpApi.commandKey, method);
        param.put("dxzfId", String.valueOf(dxzfId));
        param.put("listCode", listCode);
        HttpApi.requestWithoutCache(param, new MySuccessListener(param, FinanceProfit.class){
            @Override
            public void handleResult(Object responseObject) {
                handleProfit((FinanceProfit) responseObject);
            }

            public void handleProfit(FinanceProfit financeProfit) {
                if (financeProfit != null) {
                    if (financeProfit.result == 1) {
                        if (financeProfit.data != null) {
                            updateIntroductVisibility();
                            showDataState();
                            showProfitData(financeProfit.data);
                        } else {
                            showNoDataState();
                        }
                    } else {
                        showNoDataState();
                        Util.showToast(mContext, financeProfit.message);
                    }
                } else {
                    // The stub is inflated once: after inflation the stub leaves the layout, so a
                    // second findViewById would find nothing.
                    if (noNetView == null) {
                        noNetView = ((ViewStub) ProfitActivity.this.findViewById(R.id.view_stub_no_net)).inflate();
                    }
                    showNoNetState();
                }
            }
        }, new MyDefaultErrorListener(mContext));

    }

    /**
     * Tab 0 ("全部") hides the compare button and forces compare mode off. Every other tab shows the
     * button in the current mode, dark text when selected and white otherwise. Each switch also
     * sends a tracking event.
     */
    private void selectTab(int index, boolean resetFilter) {
        fragmentNavigator.selectPosition(index);
        bottomNavigatorView.setSelectedIndex(index);
        if (index == 0) {
            Util.setGone(compareView);
            UtilVars.profitCompareMode = false;
        } else {
            Util.setVisible(compareView);
            compareView.setSelected(UtilVars.profitCompareMode);
            compareView.setTextColor(Color.parseColor(UtilVars.profitCompareMode ? "#0b182f" : "#ffffff"));
        }
        trackTabEvent(title, index);
    }

    /**
     * An empty or null list falls back to the no-data state. The compare button is made visible
     * here, but if the navigator's current position is 0 the selectTab call hides it again at
     * once.
     */
    private void showProfitData(FinanceProfit.DataEntity dataEntity) {
        if (dataEntity.dataList != null && dataEntity.dataList.size() > 0) {
            Util.setVisible(compareView);
            // The five titles map to positions 0 to 4, matching the cases in trackTabEvent.
            fragmentAdapter = new FragmentAdapter(new String[]{"全部", "年报", "中报", "一季报", "三季报"}, (ArrayList) dataEntity.dataList);
            fragmentAdapter.setListcoName(dataEntity.listcoName);
            fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), fragmentAdapter, R.id.container);
            fragmentNavigator.setDefaultPosition(0);
            int currentIndex = fragmentNavigator.getCurrentPosition();
            selectTab(currentIndex, false);
        } else {
            showNoDataState();
        }
    }

    @Override
    public void onItemClick(int position, View itemView) {
        // Bottom-bar taps go through the same path as the initial selection.
        selectTab(position, true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.ivBack://返回
                exit();
                break;
            case R.id.tvCompare://对比
                // The current fragment's selection is copied into the shared UtilVars before
                // reloadPosition. The refresh then redraws the tab in the new mode from that
                // copy.
                UtilVars.profitCompareMode = !UtilVars.profitCompareMode;
                compareView.setSelected(UtilVars.profitCompareMode);
                compareView.setTextColor(Color.parseColor(UtilVars.profitCompareMode ? "#0b182f" : "#ffffff"));
                // This assumes fragmentNavigator already exists and its current fragment is a
                // FinanceProfitFragment. onCreate hides the button, and only showProfitData shows
                // it after creating the navigator.
                FinanceProfitFragment currentFragment = (FinanceProfitFragment) fragmentNavigator.getCurrentFragment();
                UtilVars.profitStartPage = currentFragment.getCurrentPage();
                fragmentNavigator.reloadPosition(fragmentNavigator.getCurrentPosition());
                trackTabClick(title, false);
                break;
            case R.id.rlIntroduct://隐藏指标介绍图
                UtilSP prefs = new UtilSP(this);
                // Once this flag is stored, updateIntroductVisibility keeps the overlay hidden on
                // later loads.
                prefs.putBoolean("sp_profit_introduced", "sp_profit_introduced", true);
                Util.setGone(introductLayout);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragmentNavigator != null) {
            // The navigator's own state is saved alongside the activity's.
            fragmentNavigator.saveState(outState);
        }
    }

    /**
     * The event code depends on both the tab position and the screen title. For example, "资产负债表"
     * at position 2 gives 111. Any other title, null included, uses the third column, 115 to 119.
     * Positions outside 0 to 4 send nothing.
     */
    private void trackTabEvent(String tabName, int position) {
        switch (position) {
            case 0:
                MobEvent.trackEventConcat(String.valueOf(dxzfId), null, name, "利润表".equals(tabName) ? 103 : "资产负债表".equals(tabName) ? 109 : 115);
                break;
            case 1:
                MobEvent.trackEventConcat(String.valueOf(dxzfId), null, name, "利润表".equals(tabName) ? 104 : "资产负债表".equals(tabName) ? 110 : 116);
                break;
            case 2:
                MobEvent.trackEventConcat(String.valueOf(dxzfId), null, name, "利润表".equals(tabName) ? 105 : "资产负债表".equals(tabName) ? 111 : 117);
                break;
            case 3:
                MobEvent.trackEventConcat(String.valueOf(dxzfId), null, name, "利润表".equals(tabName) ? 106 : "资产负债表".equals(tabName) ? 112 : 118);
                break;
            case 4:
                MobEvent.trackEventConcat(String.valueOf(dxzfId), null, name, "利润表".equals(tabName) ? 107 : "资产负债表".equals(tabName) ? 113 : 119);
                break;
        }
    }

    /**
     * tabName must be non-null, since a switch on a null String throws NullPointerException.
     * defaultOri is true when the screen opens (codes 89, 90, 91) and false for compare toggles
     * (108, 114, 120). Unrecognised titles send no event.
     */
    private void trackTabClick(String tabName, boolean defaultOri) {
        switch (tabName) {
            case "利润表":
                MobEvent.trackUmengEvent(mContext, "dxzfitem_gsjj_lrb_click");
                MobEvent.trackEventConcat(String.valueOf(dxzfId), null, name, defaultOri ? 89 : 108);
                break;
            case "资产负债表":
                MobEvent.trackUmengEvent(mContext, "dxzfitem_zcfzb_click");
                MobEvent.trackEventConcat(String.valueOf(dxzfId), null, name, defaultOri ? 90 : 114);
                break;
            case "现金流量表":
                MobEvent.trackUmengEvent(mContext, "dxzfitem_gsjj_xjllb_click");
                MobEvent.trackEventConcat(String.valueOf(dxzfId), null, name, defaultOri ? 91 : 120);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_profit, LAYOUT_TYPE_NORMAL);
        setFlingFinishEnabled(false);
        // UtilVars.profitCompareMode holds the compare mode, a static shared with the fragments. It
        // is reset here so a compare mode left on by an earlier screen does not carry into this
        // one.
        UtilVars.profitCompareMode = false;
        Intent intent = getIntent();
        // A missing id falls back to 0 and is still sent in the request.
        dxzfId = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");
        method = intent.getStringExtra("method");
        name = intent.getStringExtra("name");
        listCode = intent.getStringExtra("code");
        // The opening event fires before any view lookup, using the title straight from the
        // Intent.
        trackTabClick(title, true);
        titleView = (TextView) findViewById(R.id.tvHead);
        backButton = (ImageView) findViewById(R.id.ivBack);
        compareView = (TextView) findViewById(R.id.tvCompare);
        introductLayout = (RelativeLayout) findViewById(R.id.rlIntroduct);
        // The compare button stays hidden until data with at least one entry arrives.
        Util.setGone(compareView);
        progressView = (ProgressView) findViewById(R.id.pv);
        noDataView = findViewById(R.id.lNodata);
        containerLayout = (LinearLayout) findViewById(R.id.llContainer);
        titleView.setText(title);
        Util.setOnClickListeners(this, backButton, compareView, introductLayout, titleView);
        bottomNavigatorView = (BottomNavigatorView) findViewById(R.id.bottomNavigatorView);
        if (bottomNavigatorView != null) {
            bottomNavigatorView.setOnBottomNavigatorViewItemClickListener(this);
        }

        // When offline no request is made, so fragmentNavigator stays null and the compare button
        // stays hidden.
        if (Util.isNetConn(mContext)) {
            loadProfit();
        } else {
            // The no-network view is inflated here when the screen opens offline, or later when a
            // request returns no response. Until then noNetView stays null.
            ViewStub noNetStub = (ViewStub) findViewById(R.id.view_stub_no_net);
            noNetView = noNetStub.inflate();
            showNoNetState();
        }
    }

    private void updateIntroductVisibility() {

        UtilSP prefs = new UtilSP(this);
        // The same string serves as both the file name and the key passed to UtilSP, matching the
        // write in onClick.
        boolean isIntroduced = prefs.getBoolean("sp_profit_introduced", "sp_profit_introduced");
        if (!isIntroduced) {
            introductLayout.setVisibility(View.VISIBLE);
        } else {
            introductLayout.setVisibility(View.GONE);
        }
    }

    private void showNoNetState() {
        UtilLog.logDebug("noSomething","nonet");
        // noNetView is passed here only after one of the two inflation paths has set it.
        Util.setVisible(noNetView);
        Util.setGone(progressView, noDataView, containerLayout);
    }

    private void showNoDataState() {
        UtilLog.logDebug("noSomething","nodata");
        // No-data also hides noNetView, which can still be null when the first request fails this
        // way.
        Util.setVisible(noDataView);
        Util.setGone(progressView, containerLayout, noNetView);
    }

    private void showLoadingState() {
        UtilLog.logDebug("noSomething","loading");
        // Called at the start of each request, so stale content or error views disappear while it
        // runs.
        Util.setVisible( progressView);
        Util.setGone( containerLayout, noNetView, noDataView);
    }

    private void showDataState() {
        UtilLog.logDebug("noSomething","showdata");
        // Only reached from the successful response path, after updateIntroductVisibility has set
        // the overlay.
        Util.setVisible(containerLayout);
        Util.setGone(progressView, noNetView, noDataView);
    }
}
