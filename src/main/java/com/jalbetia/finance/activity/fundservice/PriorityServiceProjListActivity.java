/*
 * Shows which agency provides a priority service, with two tabbed order lists, waiting and
 * received, for one capital entity passed in by the launching intent. onCreate lays out and binds
 * the page, then reads the intent, sets the name, attaches listeners and builds the tabs, in that
 * order. Both fragments get the same entity pair and a flag derived from isPassedBefore. Tapping
 * the container forwards the pair to PriorityServiceMeOrderedActivity.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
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
import com.jalbetia.finance.fragment.fundservice.PriorityReceivedOrdersFragment;
import com.jalbetia.finance.fragment.fundservice.PriorityWaitingOrdersFragment;
import com.jalbetia.finance.model.fundservice.CapitalEntity;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.List;

public class PriorityServiceProjListActivity extends BaseActivity {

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

    /**
     * Both fields stay null when the intent carries no bundle. setupTabs and onClick dereference
     * them without checks, so a caller must always supply both.
     */
    private ToPostCapitalService.DataEntity dataEntity;
    private CapitalEntity capitalEntity;

    private void readIntentData(){
        // The bundle and the capital entity share the key "priorityData". The file list entry uses
        // its own key inside that bundle.
        Bundle bundle = getIntent().getBundleExtra("priorityData");
        if (bundle!=null){
            capitalEntity = (CapitalEntity) bundle.getSerializable("priorityData");
            dataEntity = (ToPostCapitalService.DataEntity) bundle.getSerializable("priorityDataWithFileList");
        }

    }

    private void showServiceName(){
        if (capitalEntity!=null){
            tvMyPriorityServiceName.setText(capitalEntity.agencyName);
        }else{
            // Without an entity from the intent, the name falls back to the agency of the current
            // user host.
            tvMyPriorityServiceName.setText(mApp.getUserHost().agencyName);
        }
    }

    private void setupTabs(){
        idStickynavlayoutIndicator.setVisibility(View.VISIBLE);
        idStickynavlayoutViewpager.setVisibility(View.VISIBLE);
        setFlingFinishEnabled(false);
        //tab items
        String[] topTabTitles = new String[]{"等待接单","已接订单"};
        idStickynavlayoutIndicator.setTitles(topTabTitles);

        List<Fragment> fragmentList = new ArrayList<>();
        PriorityWaitingOrdersFragment waitingOrdersFragment = PriorityWaitingOrdersFragment.newInstance(1);
        PriorityReceivedOrdersFragment receivedOrdersFragment = PriorityReceivedOrdersFragment.newInstance(2);
        // The flag is true only when isPassedBefore is exactly 1; a value of 0 or 2 gives false.
        // The received tab gets the same flag and status.
        waitingOrdersFragment.setEditableAndStatus(dataEntity.isPassedBefore == 1, capitalEntity.status);
        //设置activity依赖
        waitingOrdersFragment.setBaseActivity(this);
        //设置发布数据
        waitingOrdersFragment.setPublishData(capitalEntity,dataEntity);

        receivedOrdersFragment.setStatus(dataEntity.isPassedBefore == 1, capitalEntity.status);
        receivedOrdersFragment.setActivity(this);
        receivedOrdersFragment.setIntentData(capitalEntity,dataEntity);
        fragmentList.add(waitingOrdersFragment);
        fragmentList.add(receivedOrdersFragment);
        // The fragment list and the titles share one order, so page 0 is the waiting list and page
        // 1 the received list. The page listener in setListen relies on this order.
        TabMyTransferFragmentAdapter myTransferFragmentAdapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragmentList,topTabTitles);
        idStickynavlayoutViewpager.setAdapter(myTransferFragmentAdapter);
        // The indicator is linked after the adapter is set, so it sees the finished set of pages.
        idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llPriorityContainer://查看订单
                // Status 2 opens the next screen with the extra type "check" and the one-argument
                // launch. Every other status omits that extra and passes the parent activity as
                // well.
                if (capitalEntity.status == 2){
                    Intent intent = new Intent(mContext, PriorityServiceMeOrderedActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("priorityData",capitalEntity);
                    bundle.putSerializable("priorityDataWithFileList",dataEntity);
                    // The extras are nested exactly as readIntentData expects them, one bundle
                    // under "priorityData", so the next screen can read them the same way.
                    intent.putExtra("priorityData",bundle);
                    intent.putExtra("type","check");
                    startActivityForAnima(intent);
                }else{
                    Intent intent = new Intent(mContext, PriorityServiceMeOrderedActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("priorityData",capitalEntity);
                    bundle.putSerializable("priorityDataWithFileList",dataEntity);
                    intent.putExtra("priorityData",bundle);
                    startActivityForAnima(intent,getParent());
                }
                break;
        }
    }

    /**
     * 页面入口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局文件
        setView(R.layout.a_priorityservice_projlist, LAYOUT_TYPE_HEADER);
        setHeaderBar("提供的优先级服务");
        // Binding must come before the helpers below, since each of them touches the bound views.
        ButterKnife.bind(this);

        // readIntentData has to run first, because showServiceName and setupTabs use the entities
        // it loads.
        readIntentData();
        showServiceName();
        setListen();
        setupTabs();
    }

    /**
     * 初始化监听器
     */
    @Override
    protected void setListen() {
        // The activity itself is passed as the listener, so taps on the container arrive in
        // onClick above.
        Util.setOnClickListeners(this, llPriorityContainer);
        idStickynavlayoutViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Positions follow the fragment order from setupTabs: 0 logs the waiting list
                // event, 1 logs the received orders event. Any other index logs nothing.
                if (position == 0) {
                    MobEvent.trackUmengEvent(mContext, "provided_leverage_service_waiting_list_click");
                } else if (position == 1) {
                    MobEvent.trackUmengEvent(mContext, "provided_leverage_service_received_orders_click");
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
