/*
 * Screen for publishing a roadshow or research entry, or for editing one when an item arrives in
 * the intent. onCreate sets the layout, binds views and reads the intent, then builds a pager
 * holding one LuyanPublishFragment. The publish text acts as the submit button and forwards to the
 * fragment on the current page. In edit mode the header, button text and fragment type change, and
 * the fragment is filled once it reports that it has been created.
 */
package com.jalbetia.finance.activity.luyan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.luyan.LuyanPublishFragment;
import com.jalbetia.finance.model.luyan.LuyanItem;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.LazyViewPager;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;

import java.util.ArrayList;

/**
 * 发布路演调研
 */
public class LuyanPublishActivity extends BaseActivity {
    LuyanPublishFragment publishFragment;
    LuyanPublishFragment secondFragment;
    int type;
    /**
     * Item to edit; it stays null in publish mode, and each edit-mode step checks it first.
     */
    LuyanItem luyanItem;

    @Bind(R.id.indicator)
    SimpleViewPagerIndicator indicator;
    @Bind(R.id.tvLuyanPublish)
    TextView tvLuyanPublish;
    @Bind(R.id.vpPublish)
    LazyViewPager vpPublish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_luyan_publish, LAYOUT_TYPE_HEADER);
        // Binding must follow setView, because the bound views only exist once the layout is
        // inflated, and every field used below depends on it.
        ButterKnife.bind(this);
        setHeaderBarIcon("发布路演调研",R.drawable.sele_icon_close,0);
        setFlingFinishEnabled(false);
        hideBackNavigation();
        vpPublish.setNoScroll(false);
        // readIntent has to run before setupPager, which chooses between publish and edit mode
        // from luyanItem.
        readIntent();
        init();
        setClickListen(this, tvLuyanPublish);
        setupPager();
    }

    private void readIntent() {
        // Missing extras leave type at 0 and luyanItem null.
        type = getIntent().getIntExtra("type", 0);
        Bundle b = getIntent().getBundleExtra("luyanIntent");
        if (b != null){
            luyanItem = (LuyanItem) b.getSerializable("luyanIntent");
        }
    }

    private void setupPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        publishFragment = new LuyanPublishFragment();
        publishFragment.setType(1);
        fragments.add(publishFragment);

        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragments, null);
        vpPublish.setAdapter(adapter);
        indicator.setupWithViewPager(vpPublish);
        vpPublish.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MobEvent.trackEventById(189);
                } else {
                    MobEvent.trackEventById(190);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Edit mode locks paging and replaces the fragment's type with the item's own type,
        // overriding the 1 set above.
        if (luyanItem != null) {
            setHeaderBarIcon("修改路演调研", R.drawable.sele_icon_close, 0);
            vpPublish.setNoScroll(true);
            tvLuyanPublish.setText("修改项目");
            // Filling is deferred to the fragment's created callback rather than done here, where
            // the fragment has only just been constructed.
            publishFragment.setOnCreatedListener(new LuyanPublishFragment.OnCreatedListener() {
                @Override
                public void onCreated() {
                    if (luyanItem != null) {
                        publishFragment.fillItem(luyanItem);
                    }
                }
            });
            publishFragment.setType(luyanItem.type);
        }
    }

    @Override
    protected void init() {
        super.init();
        Util.setGone(indicator);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvLuyanPublish:
                MobEvent.trackEventById(191);
                submit();
                break;
        }
    }

    private void submit() {
        // Submit goes to the fragment of the page currently shown: 0 maps to publishFragment, 1 to
        // secondFragment, and any other index does nothing.
        int index = vpPublish.getCurrentItem();
        if (index == 0) {
            MobEvent.trackUmengEvent(mContext, "fblydy_fbly_click");
            if (publishFragment != null)
                publishFragment.submit();
        } else if (index == 1) {
            MobEvent.trackUmengEvent(mContext, "fblydy_fbdy_click");
            if (secondFragment != null)
                secondFragment.submit();
        }
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        MobEvent.trackEventById(192);
        finish();
        overridePendingTransition(R.anim.steady,R.anim.push_bottom_out);

    }
}
