/*
 * Runs the "my block trades" tab, which flips between a buy mode with three list fragments and a
 * sell mode with two, each with its own set of indicator titles. switchMode is the single entry
 * point: it can play a flip animation on the header content, then records the mode, swaps the two
 * header labels and rebuilds the pager through loadFragments. Mode loads and page selections write
 * a code to RoadShowApp.myTransferPage, which onStart resets to 10 and onStop clears to 0.
 * onResume can jump to a given mode and page when one of three RoadShowApp flags is set, and a
 * logout broadcast forces buy mode.
 */
package com.jalbetia.finance.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.TransferBuyListFragment;
import com.jalbetia.finance.fragment.TransferFollowedListFragment;
import com.jalbetia.finance.fragment.TransferPublishedListFragment;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab-我的大宗首页
 *
 */
public class TabMyTransferActivity extends BaseActivity {

    private ViewPager viewPager;

    private ViewPager.OnPageChangeListener pageListener;

    private SimpleViewPagerIndicator indicator;

    /**
     * Header centre view that the flip animation rotates and scales.
     */
    LinearLayout contentLayout;

    private TextView tabLeftView, tabRightView;

    private String[] typeTitles;
    private String[] buyTitles;
    private String[] sellTitles;

    /**
     * Starts in buy mode; init passes this value to switchMode for the first load.
     */
    private boolean isBuyMode = true;

    @Override
    protected void init() {
        initMainTab();
        hideNavigation();
        //Header中心位置动画context
        contentLayout = (LinearLayout) findViewById(R.id.main_content);
        // typeTitles[0] goes in the left label in buy mode and typeTitles[1] in sell mode; the
        // right label shows the other one, so it always names the mode a tap switches to.
        typeTitles = getResources().getStringArray(R.array.array_mytransferlist_type);
        buyTitles = getResources().getStringArray(R.array.array_mytransferlist_buy);
        sellTitles = getResources().getStringArray(R.array.array_mytransferlist_sell);
        tabLeftView = (TextView) findViewById(R.id.tv_mine_center);
        tabRightView = (TextView) findViewById(R.id.tv_mine_right);
        tabRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the mode with animation; in this class, the right label is the only view
                // wired to do so.
                switchMode(!isBuyMode, true);
            }
        });
        indicator = (SimpleViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The first load has no animation and must come after indicator and viewPager are found,
        // since loadFragments uses both.
        switchMode(isBuyMode, false);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.action.CHANGE_FOLLOW");
        filter.addAction("com.jalbetia.finance.intent.tab1.refresh");
        filter.addAction("com.jalbetia.finance.intent.action.LOG_IN");
        filter.addAction("com.jalbetia.finance.intent.action.LOG_OUT");
        // Four actions are registered, but the receiver acts only on LOG_OUT.
        registerReceiver(receiver, filter);
    }

    private void loadFragments(boolean isBuyModel) {
        // Titles and fragments are chosen by the same flag and handed to the adapter together.
        String[] mTitles = isBuyModel ? buyTitles : sellTitles;
        indicator.setTitles(mTitles);

        List<Fragment> fragments = new ArrayList<>();
        if (isBuyModel == true) {
            // Sets the code for page 0 directly, because the page listener is attached only after
            // the adapter is set.
            RoadShowApp.getInstance().myTransferPage = 10;
            TransferFollowedListFragment  transferFollowedListFragment = new TransferFollowedListFragment();
            TransferBuyListFragment buyListFragment = new TransferBuyListFragment();
            Bundle argBundle1 = new Bundle();
            // Both buy-side list pages share one class and are told apart by the "mTitleType"
            // argument; the sell side below works the same way.
            argBundle1.putSerializable("mTitleType", TransferBuyListFragment.BuyerTitleType.buy);
            buyListFragment.setArguments(argBundle1);
            TransferBuyListFragment completeListFragment = new TransferBuyListFragment();
            Bundle argBundle2 = new Bundle();
            argBundle2.putSerializable("mTitleType", TransferBuyListFragment.BuyerTitleType.done);
            completeListFragment.setArguments(argBundle2);
            fragments.add(transferFollowedListFragment);
            fragments.add(buyListFragment);
            fragments.add(completeListFragment);
        } else {
            RoadShowApp.getInstance().myTransferPage = 20;
            TransferPublishedListFragment publishedListFragment = new TransferPublishedListFragment();
            Bundle argBundle1 = new Bundle();
            argBundle1.putSerializable("mTitleType", TransferPublishedListFragment.SellerTitleType.publish);
            publishedListFragment.setArguments(argBundle1);
            TransferPublishedListFragment completedListFragment = new TransferPublishedListFragment();
            Bundle argBundle2 = new Bundle();
            argBundle2.putSerializable("mTitleType", TransferPublishedListFragment.SellerTitleType.done);
            completedListFragment.setArguments(argBundle2);
            fragments.add(publishedListFragment);
            fragments.add(completedListFragment);
        }

        // Each mode switch builds a new adapter with new fragment instances.
        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(adapter);
        // Re-attached after every adapter swap; setupPageListener removes the previous listener
        // first.
        setupPageListener();
        indicator.setupWithViewPager(viewPager);
    }

    private void setupPageListener(){
        // Without this removal, each switchMode would add another listener, and every page change
        // would be handled once for each earlier switch.
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                UtilLog.logChunked(TAG, "position = " + position);
                // Reads the field at selection time, so the code matches the mode in force then:
                // buy pages 0, 1, 2 give 10, 11, 12, and sell pages 0, 1 give 20, 21; any other
                // position leaves the value unchanged.
                if(isBuyMode){
                    if(position == 0){
                        RoadShowApp.getInstance().myTransferPage = 10;
                    }else if( position == 1){
                        RoadShowApp.getInstance().myTransferPage = 11;
                    }else if( position == 2){
                        RoadShowApp.getInstance().myTransferPage = 12;
                    }
                }else{
                    if(position == 0){
                        RoadShowApp.getInstance().myTransferPage = 20;
                    }else if( position == 1){
                        RoadShowApp.getInstance().myTransferPage = 21;
                    }
                }
                UtilLog.logChunked(TAG," RoadShowApp.getInstance().retryCount = " + RoadShowApp.getInstance().myTransferPage);
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageListener);
    }

    //切换买方/卖方, 可选翻转动画
    private void switchMode(boolean isBuyMode, boolean needAnim) {
        if (needAnim) {
            // Rotation runs from start + 180 to end + 180: switching to buy mode turns it from 180
            // to 0 degrees, and switching to sell mode turns it from 180 to 360, so the two
            // directions spin opposite ways.
            float start = -0f;//起始角度
            float end = -180f;//终止角度
            if (!isBuyMode) {//买方到卖方
                start = 0f;
                end = 180f;
            }

            // Alpha, scale X and scale Y dip to 0.3 mid-run and come back to 1.0 over the 800 ms
            // animation.
            PropertyValuesHolder valuesHolder0 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.3f, 1.0f);//透明度
            PropertyValuesHolder valuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.3f, 1.0f);  //X轴缩放大小
            PropertyValuesHolder valuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.3f, 1.0f);  //Y轴缩放大小
            PropertyValuesHolder valuesHolder3 = PropertyValuesHolder.ofFloat("rotationY", start + 180f, end + 180f);//Y轴旋转角度（一定是float）


            ObjectAnimator tranformBuy = ObjectAnimator.ofPropertyValuesHolder(contentLayout, valuesHolder0, valuesHolder1, valuesHolder2, valuesHolder3).setDuration(800);
            tranformBuy.setInterpolator(new AccelerateDecelerateInterpolator());
            tranformBuy.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the flip ends, invalidates the header content, the MainTabActivity
                    // radio group and the root view so they redraw in their final state.
                    contentLayout.invalidate();
                    MainTabActivity.getInstance().radioGroup.invalidate();
                    contentLayout.getRootView().invalidate();
                    super.onAnimationEnd(animation);
                }
            });
            tranformBuy.start();

        }
        // The animation is only started above and not awaited, so the mode, the labels and the
        // pager change while the flip plays.
        this.isBuyMode = isBuyMode;
        tabLeftView.setText(this.isBuyMode ? typeTitles[0] : typeTitles[1]);
        tabRightView.setText(this.isBuyMode ? typeTitles[1] : typeTitles[0]);
        loadFragments(this.isBuyMode);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jalbetia.finance.intent.action.LOG_OUT".equals(intent.getAction())) {
                UtilLog.logChunked(TAG, "收到广播--用户退出登录--com.jalbetia.finance.intent.action.LOG_OUT");
                // Logout switches back to buy mode without animation, which also rebuilds the buy
                // pager.
                switchMode(true, false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tab_mytransfer);
        init();
    }

    @Override
    protected void onStart() {

        // Runs before onResume, whose mode jump can overwrite this value through switchMode.
        RoadShowApp.getInstance().myTransferPage = 10;
        super.onStart();
    }

    @Override
    protected void onResume() {
        // The flags are checked in this order, and only the first one that is set is acted on and
        // cleared; any others stay set until a later resume.
        if (RoadShowApp.getInstance().openBuyPage1OnResume) {
            switchMode(true, false);
            // switchMode rebuilds the adapter, so the page is chosen only afterwards; page 2
            // exists only in buy mode, which has three fragments.
            viewPager.setCurrentItem(1);
            RoadShowApp.getInstance().openBuyPage1OnResume = false;
        } else if (RoadShowApp.getInstance().openSellPage0OnResume) {
            switchMode(false, false);
            viewPager.setCurrentItem(0);
            RoadShowApp.getInstance().openSellPage0OnResume = false;
        } else if (RoadShowApp.getInstance().openBuyPage2OnResume) {
            switchMode(true, false);
            viewPager.setCurrentItem(2);
            RoadShowApp.getInstance().openBuyPage2OnResume = false;
        }
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onStop() {

        // Cleared to 0 whenever the activity is stopped, and set again by onStart.
        RoadShowApp.getInstance().myTransferPage = 0;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
