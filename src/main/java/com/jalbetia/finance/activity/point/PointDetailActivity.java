/*
 * Shows the user's points total above a ViewPager of three sub-pages (earning tasks, points
 * detail, spending) that are switched by three tab labels. The total first comes from the cached
 * user object on create, then is fetched from the server on each resume, and the result is written
 * back into that user object. Tab clicks move the pager, and pager swipes recolor the tabs, so
 * both paths end in highlightTab. The header's right button opens the points rules screen.
 */
package com.jalbetia.finance.activity.point;

import android.content.Intent;
import android.graphics.Color;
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
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.point.CostFragment;
import com.jalbetia.finance.fragment.point.PointDetailFragment;
import com.jalbetia.finance.fragment.point.PointTaskFragment;
import com.jalbetia.finance.model.point.UserPoint;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 积分明细
 */
public class PointDetailActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created instance and cleared in onDestroy while it still refers to it.
     */
    public static PointDetailActivity instance = null;

    @Bind(R.id.tvPointScore)
    TextView tvPointScore;   //积分数量
    @Bind(R.id.tvMakeScore)
    TextView tvMakeScore;  //赚取积分
    @Bind(R.id.tvScoreDetail)
    TextView tvScoreDetail;  //积分明细
    @Bind(R.id.tvCostDetail)
    TextView tvCostDetail;  //消耗明细
    @Bind(R.id.vpPages)
    ViewPager vpPages;

    /**
     * 高亮显示某个页面的Title
     *
     * @param tvTitleToHighlight
     */
    private void highlightTab(TextView tvTitleToHighlight) {
        // Resets all three tabs to the normal color before coloring the chosen one, so exactly one
        // tab is highlighted whichever was highlighted before.
        tvMakeScore.setTextColor(Color.parseColor("#222845"));
        tvScoreDetail.setTextColor(Color.parseColor("#222845"));
        tvCostDetail.setTextColor(Color.parseColor("#222845"));
        tvTitleToHighlight.setTextColor(Color.parseColor("#1a6eff"));
    }

    private void showUserScore() {
        // Uses the locally stored score so a value shows at once, before loadUserScore replaces it
        // with the server's figure.
        tvPointScore.setText(mApp.getUserHost().userScore);
        // The pager starts on page 0, so the first tab is highlighted to match.
        highlightTab(tvMakeScore);
    }

    /**
     * 加载各子页面
     */
    private void setupPager() {
        // The list order sets the page indexes that onClick and onPageSelected rely on: 0 tasks, 1
        // detail, 2 cost.
        ArrayList<Fragment> listFragments = new ArrayList<>();
        listFragments.add(PointTaskFragment.newInstance());
        listFragments.add(PointDetailFragment.newInstance());
        listFragments.add(CostFragment.newInstance());
        TabMyTransferFragmentAdapter pagerAdapter = new TabMyTransferFragmentAdapter(
                this.getSupportFragmentManager(), listFragments, null);
        vpPages.setAdapter(pagerAdapter);
    }

    /**
     * 根据 "我积分" 接口 获取用户积分并保存
     */
    protected void loadUserScore() {
        // Sends only the command key and does not use the cache, so each call asks the server for
        // a fresh total.
        Map<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "getUserSumScore.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<UserPoint>(params, UserPoint.class) {
            @Override
            public void handleResult(UserPoint response) {
                handleUserPoint(response);
            }

            public void handleUserPoint(UserPoint userPoint) {
                // Only a result of 1 with non-null data updates both the label and the stored user
                // score; any other response leaves the previous value showing.
                if (userPoint.result == 1) {
                    if (userPoint.data != null) {
                        tvPointScore.setText(userPoint.data.userAllScore);
                        RoadShowApp.getInstance().getUserHost().userScore = userPoint.data.userAllScore;
                    }
                }
            }

        }, new MyDefaultErrorListener());
    }


    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        // The header's right-hand button, labelled as the rules link in onCreate, opens
        // PointRuleActivity.
        startActivityForAnima(new Intent(mContext, PointRuleActivity.class));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each tab id maps to the page index of its fragment in setupPager; the highlight is also
        // set here, although onPageSelected would recolor it too when the page actually changes.
        switch (view.getId()) {
            case R.id.tvMakeScore:
                vpPages.setCurrentItem(0);
                highlightTab(tvMakeScore);
                break;
            case R.id.tvScoreDetail:
                vpPages.setCurrentItem(1);
                highlightTab(tvScoreDetail);
                break;
            case R.id.tvCostDetail:
                vpPages.setCurrentItem(2);
                highlightTab(tvCostDetail);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_point_detail, LAYOUT_TYPE_HEADER);
        // Binding must come before any use of the view fields below, since they are null until
        // bind runs.
        ButterKnife.bind(this);
        instance = this;
        // Likely keeps a horizontal fling from closing the screen while the user swipes between
        // pager pages.
        setFlingFinishEnabled(false);
        setHeaderBar("积分明细", "积分规则");
        setNewHeaderBarStyle();
        showUserScore();
        setListen();
        // The adapter is attached last, after the page listener from setListen is registered.
        setupPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first after onCreate, so the total is
        // refreshed after any action in another screen.
        loadUserScore();
    }

    @Override
    public void onDestroy() {
        // Only clears the static reference if it still points here, so a newer instance created
        // before this one is destroyed stays registered.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Registers this activity as click handler for the three tabs, which routes their taps to
        // onClick.
        setClickListen(PointDetailActivity.this, tvMakeScore, tvCostDetail, tvScoreDetail);
        vpPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes; the indexes follow the fragment
                // order from setupPager.
                switch (position) {
                    case 0:
                        highlightTab(tvMakeScore);
                        break;
                    case 1:
                        highlightTab(tvScoreDetail);
                        break;
                    case 2:
                        highlightTab(tvCostDetail);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
