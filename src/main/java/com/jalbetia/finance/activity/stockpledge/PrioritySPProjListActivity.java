/*
 * Lists the stock-pledge orders for the user's priority service in two tabs. onCreate sets the
 * layout and header, binds the views, shows the agency name, registers listeners and then builds
 * the tabs. Each tab is an SPWaitListFragment created with its own index, 1 for the first title
 * and 2 for the second. The fragments are held by the pager, which is linked to the indicator.
 * Selecting a tab sends an analytics event named for that tab.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.stockpledge.SPWaitListFragment;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供的优先级服务
 */

public class PrioritySPProjListActivity extends BaseActivity {

    @Bind(R.id.tvMyPriorityServiceName)
    TextView tvMyPriorityServiceName;
    @Bind(R.id.id_stickynavlayout_topview)
    RelativeLayout idStickynavlayoutTopview;
    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator idStickynavlayoutIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    @Bind(R.id.view_stub_no_net)
    ViewStub viewStubNoNet;
    @Bind(R.id.progress_view_detail_list)
    ProgressView progressViewDetailList;
    @Bind(R.id.scrollView_detail)
    StickyNavLayout scrollViewDetail;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;
    @Bind(R.id.llPriorityContainer)
    LinearLayout llPriorityContainer;

    private void setupPlaceholder() {

    }

    private void showServiceName() {
        // Reads the agency name from the app's user host, so it assumes getUserHost returns an
        // object when the screen is created.
        tvMyPriorityServiceName.setText(mApp.getUserHost().agencyName);
    }

    private void setupTabs() {
        idStickynavlayoutIndicator.setVisibility(View.VISIBLE);
        idStickynavlayoutViewpager.setVisibility(View.VISIBLE);

        // Fling-to-finish is turned off for this screen, where horizontal swipes change tabs.
        setFlingFinishEnabled(false);

        String[] tabs = {"等待接单", "已接订单"};
        idStickynavlayoutIndicator.setTitles(tabs);

        List<Fragment> pages = new ArrayList<>();

        // The argument picks the list each fragment shows. Page position 0 holds 1 and position 1
        // holds 2, matching the order of the titles and the positions checked in setListen.
        SPWaitListFragment firstTab = SPWaitListFragment.newInstance(1);
        SPWaitListFragment secondTab = SPWaitListFragment.newInstance(2);

        pages.add(firstTab);
        pages.add(secondTab);

        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), pages, tabs);
        idStickynavlayoutViewpager.setAdapter(adapter);

        // The indicator is linked after setAdapter so that it follows the pager's two pages.
        idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_priorityservice_projlist, LAYOUT_TYPE_HEADER);
        setHeaderBar("提供的优先级服务");

        // Binding must follow setView because the bound views live in that layout, and every
        // method called below uses them.
        ButterKnife.bind(this);

        setupPlaceholder();
        showServiceName();
        setListen();
        setupTabs();
    }


    @Override
    protected void setListen() {

        Util.setOnClickListeners(this, llPriorityContainer);
        // onPageSelected fires when the page changes, not for the page shown at start, so opening
        // the screen sends no event. Positions other than 0 and 1 send nothing.
        idStickynavlayoutViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0) {
                    MobEvent.trackUmengEvent(mContext, "wdyxjfw_gpzy_ddjd_click");
                } else if(position == 1) {
                    MobEvent.trackUmengEvent(mContext, "wdyxjfw_gpzy_yjdd_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
