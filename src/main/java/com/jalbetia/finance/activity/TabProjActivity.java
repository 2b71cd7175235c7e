/*
 * Hosts a three-page swipeable screen with a tab indicator, a back button and a search button.
 * onCreate inflates the layout and binds the views, then reads the "from" and "position" extras,
 * installs the click and page-change listeners and finally builds the pager. The titles array and
 * the fragment list share one order, so page i shows fragment i under title i. Selecting a page
 * bolds its tab and sends the tracking event for that page index.
 */
package com.jalbetia.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.dxzf.DxzfAndHistorySearchListActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.BestProjListFragment;
import com.jalbetia.finance.fragment.proj.BigDealMainFragment;
import com.jalbetia.finance.fragment.proj.DzProjMainFragment;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class TabProjActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.viewPagerIndicator)
    SimpleViewPagerIndicator viewPagerIndicator;

    @Bind(R.id.ivSearch)
    ImageView ivSearch;

    @Bind(R.id.rlTopBarRec)
    View rlTopBarRec;

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.vNoNetStub)
    ViewStub vNoNetStub;

    @Bind(R.id.pvLoad)
    ProgressView pvLoad;

    @Bind(R.id.rlPbView)
    RelativeLayout rlPbView;

    /**
     * Page to open first, read from the "position" intent extra; it is 0 when the extra is absent.
     */
    private int initialPosition;
    private String from;

    private void setupViewPager()
    {
        String[] titles = {"大宗交易", "定向增发", "精选项目"};

        viewPagerIndicator.setTitles(titles);
        // Page 0 is shown first, so its title starts bold; onPageSelected moves the bold style to
        // each later selection.
        viewPagerIndicator.setTvBold(0);
        viewPagerIndicator.setTextHasBackground(true);

        // The order here must match titles: indexes 0, 1 and 2 pair with the first, second and
        // third title.
        List<Fragment> mFragments = new ArrayList<>();

        mFragments.add(BigDealMainFragment.newInstance());
        mFragments.add(DzProjMainFragment.newInstance());

        mFragments.add(BestProjListFragment.newInstance(null));

        TabMyTransferFragmentAdapter madapter =
                new TabMyTransferFragmentAdapter(getSupportFragmentManager(), mFragments, titles);

        viewpager.setAdapter(madapter);
        viewPagerIndicator.setupWithViewPager(viewpager);

        // With three pages, a limit of 2 keeps every page's fragment alive from any position, so
        // switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(2);

        // The pager already starts on page 0, so only a positive position needs a jump.
        if (initialPosition > 0) {
            viewpager.setCurrentItem(initialPosition);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first; this switch then reacts only to the back
        // and search ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivSearch:
                MobEvent.trackEventById(402);
                startActivityForAnima(new Intent(mContext, DxzfAndHistorySearchListActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_tab_proj, LAYOUT_TYPE_NORMAL);
        // Views must be bound here, before ivBack, ivSearch and viewpager are used below.
        ButterKnife.bind(this);

        initMainTab();

        from = getIntent().getStringExtra("from");
        initialPosition = getIntent().getIntExtra("position",0);

        // The back button shows only when from equals "home"; any other value, or a missing extra,
        // hides it.
        if (UtilString.isEqual(from, "home")) {
            Util.setVisible(ivBack);
        } else {
            Util.setGone(ivBack);
        }

        // Listeners are installed before setupViewPager, so the page listener already exists when
        // the pager moves to initialPosition.
        setListen();
        setupViewPager();
    }

    @Override
    protected void setListen()
    {
        setClickListen(this, ivBack, ivSearch);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                viewPagerIndicator.setTvBold(position);

                // tab中tab统计
                switch (position) {
                    // Cases follow the fragment order, so each case tracks the page at that index.
                    case 0:
                        MobEvent.trackEventById(371);//项目-大宗交易
                        break;
                    case 1:
                        MobEvent.trackEventById(388);//项目-定向增发
                        break;
                    case 2:
                        MobEvent.trackEventById(399);//项目=精选项目
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
