/*
 * Hosts two tabs of channel-service orders in a pager with a title indicator, plus a header row
 * naming the user's channel service. The channel, if passed in, is kept in a field and handed on
 * when that row is tapped, which opens ChannelServiceMeOrderedActivity in check mode. Page
 * selections are reported as analytics events.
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
import com.jalbetia.finance.fragment.ChannelReceivedOrdersFragment;
import com.jalbetia.finance.fragment.ChannelWaitingOrdersFragment;
import com.jalbetia.finance.model.fundservice.ToPostDxzfChannels;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelServiceProjListActivity extends BaseActivity {

    /**
     * Read once in initData and forwarded unchanged by onClick; it may be null.
     */
    private ToPostDxzfChannels.DataEntity.ChannelsEntity channel;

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

    @Bind(R.id.llMyChannleService)
    LinearLayout llMyChannleService;

    @Bind(R.id.tvMyChannelService)
    TextView tvMyChannelService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_channelservice_projlist, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("提供的通道服务");
        // initData and setupTabs use bound views, so both come after ButterKnife.bind; the click
        // listener on the row is set last.
        initData();
        setupTabs();
        setClickListen(this, llMyChannleService);
    }

    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("channelData");
        // Without the extra Bundle, the label keeps its layout text; with the Bundle but no
        // channel, it falls back to the user host's agency name.
        if (bundle != null) {
            channel = (ToPostDxzfChannels.DataEntity.ChannelsEntity) bundle.getSerializable("channelData");
            if (channel != null) {
                tvMyChannelService.setText(channel.name);
            } else {
                tvMyChannelService.setText(mApp.getUserHost().agencyName);
            }
        }

        // Only onPageSelected does any work; the scroll callbacks are left empty.
        idStickynavlayoutViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the waiting tab and position 1 is the received tab, matching the
                // order in which setupTabs adds the fragments; other positions send nothing.
                if (position == 0) {
                    MobEvent.trackUmengEvent(mContext, "provided_fund_service_waiting_list_click");
                } else if (position == 1) {
                    MobEvent.trackUmengEvent(mContext, "provided_fund_service_received_orders_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupTabs() {
        idStickynavlayoutIndicator.setVisibility(View.VISIBLE);
        idStickynavlayoutViewpager.setVisibility(View.VISIBLE);
        setFlingFinishEnabled(false);
        // The same titles array labels both the indicator and the adapter, so its order must match
        // the fragment list: index 0 is the waiting list and index 1 is the received list.
        String[] titles = {"等待接单", "已接订单"};
        idStickynavlayoutIndicator.setTitles(titles);

        List<Fragment> fragmentLists = new ArrayList<>();
        Fragment waitingFg = ChannelWaitingOrdersFragment.newInstance(1);
        Fragment receiveFg = ChannelReceivedOrdersFragment.newInstance(2);
        fragmentLists.add(waitingFg);
        fragmentLists.add(receiveFg);

        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragmentLists, titles);
        idStickynavlayoutViewpager.setAdapter(adapter);
        idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = null;
        Bundle bundle = null;

        switch (view.getId()) {
            // Passes the channel, which may be null, under "channelData" inside a Bundle of the
            // same key, along with type "check", which makes the opened screen hide its status
            // line and bottom bar.
            case R.id.llMyChannleService:
                intent = new Intent(this, ChannelServiceMeOrderedActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("channelData", channel);
                intent.putExtra("channelData", bundle);
                intent.putExtra("type", "check");
                startActivityForAnima(intent);
                break;
        }

    }
}
