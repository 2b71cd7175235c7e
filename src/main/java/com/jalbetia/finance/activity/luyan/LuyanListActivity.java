/*
 * Hosts two list fragments, a published list and a sign-up list, in a tabbed pager that opens on
 * the tab given by the intent extra "position". When the sign-up fragment reports an item through
 * its listener, the item is kept in selectedItem and a bottom sheet of navigation buttons is
 * shown. A button click then builds a route intent from that item's coordinates and address, but
 * only if the matching map package is installed, and dismisses the sheet either way. A static
 * field exposes the live instance between onCreate and onDestroy, and page analytics start in
 * onResume and end in onPause.
 */
package com.jalbetia.finance.activity.luyan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.luyan.LuyanPublishedListFragment;
import com.jalbetia.finance.fragment.luyan.LuyanSignListFragment;
import com.jalbetia.finance.model.luyan.LuyanItem;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.LazyViewPager;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LuyanListActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this instance, so an
     * older instance being destroyed cannot null out a newer one.
     */
    public static LuyanListActivity activityInstance = null; //当前Activity实例化

    private SimpleViewPagerIndicator tabIndicator; //滚动TAB
    private LazyViewPager viewPager;
    private BottomSheetLayout bottomSheet;
    private View gpsSheetView;
    /**
     * Applied only when it is below the fragment count, which is 2, so a value such as 5 leaves
     * the pager on its default page.
     */
    private int initialPosition; //初始显示位置

    /**
     * Stored by the sign-up fragment's onGpsStart and read by onClick. It stays set after the
     * sheet closes until the next onGpsStart replaces it.
     */
    private LuyanItem selectedItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        setView(R.layout.a_luyan_list, LAYOUT_TYPE_HEADER);

        //获取初始显示位置，0发布, 1报名
        initialPosition = getIntent().getIntExtra("position", 0);

        setHeaderBar("路演信息");
        // Must run after setView, because init looks up views in that layout.
        init();
    }

    @Override
    protected void init() {
        //不能拖拽返回
        setFlingFinishEnabled(false);
        tabIndicator = (SimpleViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager = (LazyViewPager) findViewById(R.id.viewpager);

        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        // Inflated with attach set to false, so the bottom sheet can add the view itself each time
        // showWithSheetView is called.
        gpsSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_select_gps, bottomSheet, false);
        View[] sheetButtons = {
                (Button) gpsSheetView.findViewById(R.id.btnGaode),
                (Button) gpsSheetView.findViewById(R.id.btnBaidu),
                (Button) gpsSheetView.findViewById(R.id.btnCancel),
        };
        // Clicks on all three buttons are routed to this activity's onClick.
        Util.setOnClickListeners(this, sheetButtons);

        setupTabs();
    }

    /**
     * Builds the two pages with a "type" argument of 1 or 2, wires them to the indicator, and
     * links the sign-up fragment back to the sheet.
     */
    private void setupTabs() {
        String[] titles = {"发布", "报名"};
        tabIndicator.setTitles(titles);

        List<Fragment> fragments = new ArrayList<Fragment>();

        LuyanPublishedListFragment publishLF = new LuyanPublishedListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        publishLF.setArguments(bundle1);

        LuyanSignListFragment signLF = new LuyanSignListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        signLF.setArguments(bundle2);

        fragments.add(publishLF);
        fragments.add(signLF);
        // The fragment order must match titles, so index 0 is the published list and index 1 is
        // the sign-up list.
        TabMyTransferFragmentAdapter mAdapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(mAdapter);
        tabIndicator.setupWithViewPager(viewPager);

        //友盟事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With only two pages, the else branch handles position 1.
                if (position == 0) {
                    MobEvent.trackUmengEvent(mContext, "wdly_fbxm_click");
                    MobEvent.trackEventById(197);
                } else {
                    MobEvent.trackUmengEvent(mContext, "wdly_bmly_click");
                    MobEvent.trackEventById(196);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (initialPosition < fragments.size())
            viewPager.setCurrentItem(initialPosition);//跳转初始位置

        //监听Fragment中传过来的通知
        signLF.setOnGpsStartListener(new LuyanSignListFragment.OnGpsStartListener() {
            @Override
            public void onGpsStart(LuyanItem item) {
                selectedItem = item;
                Util.hideKeyboard(LuyanListActivity.this);
                bottomSheet.showWithSheetView(gpsSheetView);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the sheet buttons are dispatched by view
        // id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnGaode:
                if (selectedItem != null) {
                    Intent intent = new Intent();
                    // If the package is missing, a toast is shown and no intent is sent.
                    boolean isInstalled = IntentUtil.isPackageInstalled(mContext, "com.autonavi.minimap");
                    if (isInstalled) {
                        // x is passed as the destination latitude and y as the longitude. The
                        // address is URI-encoded so that characters like spaces or & do not break
                        // the query.
                        String url = "androidamap://route?sourceApplication=roadshowfinance&dlat=" + selectedItem.x + "&dlon=" + selectedItem.y + "&dname=" + Uri.encode(selectedItem.xyAddress) + "&dev=0&m=0&t=2";
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        toast("请安装高德地图");
                    }
                }

                // Runs whether or not an item was selected or the app was found, so the sheet
                // always closes after a tap.
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.btnBaidu:
                if (selectedItem != null) {
                    boolean isInstalled = IntentUtil.isPackageInstalled(mContext, "com.baidu.BaiduMap");
                    if (isInstalled) {
                        try {
                            // parseUri with flags 0 turns the "intent:" string into an Intent
                            // whose package and scheme come from its trailing Intent block. A
                            // parse or launch exception is caught, and nothing further happens for
                            // that tap.
                            Intent depart = Intent.parseUri(
                                    "intent://map/direction?"
                                            + "destination=latlng:" + selectedItem.x + ","
                                            + selectedItem.y + "|name:" + Uri.encode(selectedItem.xyAddress)
                                            + "&mode=driving"
                                            + "&src=Name|AppName#Intent;"
                                            + "scheme=bdapp;package=com.baidu.BaiduMap;end",
                                    0);
                            startActivity(depart);
                        } catch (Exception e) {

                        }
                    } else {
                        toast("请安装百度地图");
                    }
                }
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;

            case R.id.btnCancel:
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page opened under the same TAG in onResume.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
