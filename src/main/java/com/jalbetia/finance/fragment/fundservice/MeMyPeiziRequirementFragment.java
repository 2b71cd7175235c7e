/*
 * Hosts a two-page pager of requirement lists with a pair of text tabs above it, and keeps the tab
 * colours in step with the page. Swipes reach onPageSelected, which recolours the tabs and logs an
 * analytics event. Tab taps recolour the tabs directly and move the pager, which then fires the
 * same callback when the page changes. Views must be found before setupViewPager runs, because it
 * uses both the tabs and the pager.
 */
package com.jalbetia.finance.fragment.fundservice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的需求
 */
public class MeMyPeiziRequirementFragment extends Fragment implements View.OnClickListener {

    View rootView;

    private ViewPager viewPager;

    TextView tabDz, tabSecond;

    /**
     * Page 0 shows list type 1 and page 1 shows type 2.
     */
    private void setupViewPager() {
        List<Fragment> listFragments = new ArrayList<>();
        DzpzRequirementListFragment dzFragment = DzpzRequirementListFragment.newInstance(1);
        DzpzRequirementListFragment secondFragment = DzpzRequirementListFragment.newInstance(2);
        listFragments.add(dzFragment);
        listFragments.add(secondFragment);

        // Pages are held by the child fragment manager, so they live inside this fragment rather
        // than in the activity.
        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getChildFragmentManager(), listFragments, null);

        viewPager.setAdapter(adapter);

        //对viewpager手动左右滑动的监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                highlightTab(index);

                // Event 239 is logged for the first page and 241 for any other.
                MobEvent.trackEventById(index == 0 ? 239 : 241);
            }
        });

        // Selecting the page already shown does not call onPageSelected, so the first colours are
        // set directly and no event is logged at start.
        viewPager.setCurrentItem(0);
        highlightTab(0);
    }

    /**
     * Any index other than 0 highlights the second tab.
     */
    private void highlightTab(int index) {
        if (index == 0) {
            tabDz.setTextColor(Color.parseColor("#38a2ff"));
            tabSecond.setTextColor(Color.parseColor("#7c8594"));
        } else {
            tabDz.setTextColor(Color.parseColor("#7c8594"));
            tabSecond.setTextColor(Color.parseColor("#38a2ff"));
        }
    }

    private void initViews(View view) {
        // 选项卡初始化
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabDz = (TextView) view.findViewById(R.id.tvPeiziDz);
        tabSecond = (TextView) view.findViewById(R.id.tvPeiziSecond);

        setupViewPager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPeiziDz:
                highlightTab(0);
                // Moving to another page triggers onPageSelected, which recolours the tabs again
                // and logs the event; tapping the tab already shown logs nothing.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvPeiziSecond:
                highlightTab(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.f_mypeizi_requirement, container, false);
        initViews(rootView);

        // Registered after initViews, since the tab fields are null until it runs.
        Util.setOnClickListeners(this, tabDz, tabSecond);

        return rootView;
    }
}
