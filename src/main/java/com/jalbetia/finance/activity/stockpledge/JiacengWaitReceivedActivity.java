/*
 * Shows the agency name from the app's user host above a two-tab pager, where each tab hosts a
 * JCWaitAndReceivedFragment built with a different type code. onCreate runs its steps in a fixed
 * order: install the layout, bind the views, set the header, fill in the name, attach listeners
 * and finally build the tabs. Clicks are routed through onClick, which lets BaseActivity handle
 * them first.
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
import com.jalbetia.finance.fragment.stockpledge.JCWaitAndReceivedFragment;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.List;

public class JiacengWaitReceivedActivity extends BaseActivity {

    @Bind({R.id.tvMyJiacengServiceName})
    TextView tvMyJiacengServiceName;
    @Bind({R.id.llJiacengContainer})
    LinearLayout llJiacengContainer;
    @Bind({R.id.bottom_sheet})
    BottomSheetLayout bottomSheet;

    @Bind({R.id.id_stickynavlayout_topview})
    RelativeLayout idStickynavlayoutTopview;
    /**
     * 等待接单 / 已接订单 tab
     */
    @Bind({R.id.id_stickynavlayout_indicator})
    SimpleViewPagerIndicator idStickynavlayoutIndicator;
    @Bind({R.id.id_stickynavlayout_viewpager})
    ViewPager idStickynavlayoutViewpager;
    @Bind({R.id.view_stub_no_net})
    ViewStub viewStubNoNet;
    @Bind({R.id.progress_view_detail_list})
    ProgressView progressViewDetailList;
    @Bind({R.id.scrollView_detail})
    StickyNavLayout scrollViewDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be installed before ButterKnife.bind on the next line, because binding
        // looks up every annotated view in it and throws for any id it cannot find.
        setView(R.layout.a_jiaceng_waitreceived, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("我的夹层服务");
        initViews();
        setAgencyName();
        setListen();
        setupTabs();
    }

    private void initViews() {

    }

    private void setAgencyName() {
        // Needs tvMyJiacengServiceName to be bound already, which is why onCreate calls this only
        // after ButterKnife.bind; the name is read afresh each time the screen is created.
        tvMyJiacengServiceName.setText(mApp.getUserHost().agencyName);
    }

    /**
     * 初始化tabs
     */
    private void setupTabs() {
        idStickynavlayoutIndicator.setVisibility(View.VISIBLE);
        idStickynavlayoutViewpager.setVisibility(View.VISIBLE);
        setFlingFinishEnabled(false);
        // 设置对应的Fragment
        String[] tabTitles = {"等待接单", "已接订单"};
        // The indicator and the adapter share the same titles array, so tab labels and pages line
        // up by index.
        idStickynavlayoutIndicator.setTitles(tabTitles);
        List<android.support.v4.app.Fragment> mFragments = new ArrayList<>();
        // Type code 1 backs the first tab and code 2 the second. Their order in mFragments must
        // match tabTitles, because the pager shows fragment i under title i.
        JCWaitAndReceivedFragment waitingFragment = JCWaitAndReceivedFragment.newInstance(1);
        JCWaitAndReceivedFragment receivedFragment = JCWaitAndReceivedFragment.newInstance(2);

        mFragments.add(waitingFragment);
        mFragments.add(receivedFragment);

        TabMyTransferFragmentAdapter mAdapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), mFragments, tabTitles);
        idStickynavlayoutViewpager.setAdapter(mAdapter);

        // Linked only after setAdapter, so the indicator is attached to a pager that already holds
        // both pages.
        idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);
    }


    @Override
    protected void setListen() {
        // Registers this activity as the click listener for the container, so taps on it arrive in
        // onClick below.
        Util.setOnClickListeners(this, llJiacengContainer);
        idStickynavlayoutViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llJiacengContainer:
                break;
        }
    }
}
