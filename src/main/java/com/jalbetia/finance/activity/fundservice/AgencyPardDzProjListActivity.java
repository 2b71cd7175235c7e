/*
 * Shows an agency's private-placement projects in two ViewPager tabs, allocated placements and
 * subscription quotes. Each tab is an AgencyDxzfListRelativeFragment built with type 1 or 2 and
 * the agencyName extra. onCreate reads that extra and finds the indicator and pager before calling
 * setupTabs, which needs all three. Page changes report analytics events, and the header's
 * right-hand button opens a dialog that dials the support number shown in it.
 */
package com.jalbetia.finance.activity.fundservice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.fragment.fundservice.AgencyDxzfListRelativeFragment;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与定增项目
 */
public class AgencyPardDzProjListActivity extends BaseActivity {

    private ViewPager viewPager;
    private SimpleViewPagerIndicator indicator;
    private String  agencyName;
    private LinearLayout titleLayout;
    /**
     * Must run after indicator, viewPager and agencyName are set in onCreate. The titles array is
     * shared by the indicator and the adapter, so its order must match the order in which
     * fragments are added to dataList.
     */
    private void setupTabs() {
        setFlingFinishEnabled(false);

        String[] titles = new String[]{"增发获配","申购报价"};
        indicator.setTitles(titles);
        Util.setVisible(new View[]{indicator});
        List<Fragment> dataList = new ArrayList<>();

        AgencyDxzfListRelativeFragment  allocatedFragment=AgencyDxzfListRelativeFragment.newInstance(1,agencyName);
        AgencyDxzfListRelativeFragment  quotedFragment=AgencyDxzfListRelativeFragment.newInstance(2,agencyName);
        dataList.add(allocatedFragment);
        dataList.add(quotedFragment);


        TabMyTransferFragmentAdapter viewPagerAdapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), dataList,titles);

        viewPager.setAdapter(viewPagerAdapter);
        // Reports event 259 when page 0 is selected and event 260 for page 1; other positions are
        // ignored.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        MobEvent.trackEventById(259);
                        break;

                    case 1:
                        MobEvent.trackEventById(260);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setupWithViewPager(viewPager);
    }
    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        // The dialog message is the phone number itself, and onPositiveClick dials whatever text
        // that message view shows.
        showMyDialogSuccess(R.layout.dialog_title_msg_positive, "联系客服", "010-12345678", "立即拨打", "取消", new InterfaceDialogClickListener() {
            // Assigned only in onNeutralClick, so onPositiveClick depends on onNeutralClick having
            // run for this dialog before the positive button is pressed.
            TextView tv_dialog_msg;
            @Override
            public void onNeutralClick(View view, MyDialogFragment dialogFragment) {
                tv_dialog_msg = (TextView) view.findViewById(R.id.tv_dialog_msg);
                tv_dialog_msg.setTextSize(19);
                tv_dialog_msg.setTextColor(Color.parseColor("#38a2ff"));
            }

            @Override
            public void onPositiveClick(View view, MyDialogFragment dialogFragment) {
                MobEvent.trackEventById(261);
                String msg = tv_dialog_msg.getText().toString();
                UtilIntent.dialNumber(mContext,msg);
                dialogFragment.dismiss();
            }

            @Override
            public void onNegativeClick(View view, MyDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_news_list, LAYOUT_TYPE_HEADER);
        setHeaderBar("参与定增项目","纠错");
        agencyName=getIntent().getStringExtra("agencyName");
        indicator= (SimpleViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager= (ViewPager) findViewById(R.id.viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        viewPager.setOffscreenPageLimit(2);
        titleLayout= (LinearLayout)findViewById(R.id.llTitle);
        titleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        Util.setGone(findViewById(R.id.rlTopBarRec));
        setupTabs();
    }
}
