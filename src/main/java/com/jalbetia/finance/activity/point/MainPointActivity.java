/*
 * Runs a points mall screen: a pull-to-refresh, paged list of score products under a header with
 * the user's photo, name and total score. onCreate binds views, builds the adapter in initViews,
 * attaches listeners in setListen, then requests page 1. Each page response goes through fillData,
 * which clears the list on page 1 and appends otherwise. Scrolling to the last item requests
 * nextPageNo, and onResume refetches the total score. isLoading and nextPageNo are shared between
 * the request callbacks and the scroll listener, so scrolling neither starts a load while one is
 * running nor continues past the last page.
 */
package com.jalbetia.finance.activity.point;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.PointScoreAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.point.MainPoint;
import com.jalbetia.finance.model.point.PointScoreItem;
import com.jalbetia.finance.model.point.UserPoint;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MainPointActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Refers to the live instance from onCreate until its onDestroy. onDestroy clears it only if
     * it still refers to that same activity.
     */
    public static MainPointActivity instance;
    @Bind(R.id.rvPoint)
    RecyclerView rvPoint;
    @Bind(R.id.view_stub_no_net)
    LinearLayout viewStubNoNet;
    @Bind(R.id.ivPhoto)
    RoundedImageView ivPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.llScore)
    LinearLayout llScore;
    @Bind(R.id.srlPoint)
    SwipeRefreshLayout srlPoint;
    private PointScoreAdapter pointAdapter;
    MainPoint mainPoint;
    /**
     * -1 means no further page is known. fillData copies it from each response and treats -1 as
     * all pages loaded.
     */
    private int nextPageNo = -1;
    private LinearLayoutManager layoutManager;
    /**
     * Updated on every scroll event and compared with the adapter's item count when scrolling
     * stops.
     */
    private int lastVisibleItem;
    private ArrayList<PointScoreItem> pointScoreItems;

    /**
     * Creates the list and the adapter that setListen and the page callbacks rely on. The header
     * is first filled from the cached user host and later refreshed by loadUserScore.
     */
    private void initViews() {
        pointScoreItems = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPoint.setLayoutManager(layoutManager);
        srlPoint.setOnRefreshListener(this);
        pointAdapter = new PointScoreAdapter(mContext, pointScoreItems);
        rvPoint.setAdapter(pointAdapter);
        HttpApi.loadImageWithDefault(ivPhoto, mApp.getUserHost().avatarUrl, R.mipmap.icon_me_defaultphoto);
        tvName.setText(mApp.getUserHost().realname);
        tvScore.setText(mApp.getUserHost().userScore);
    }

    /**
     * 加载用户总积分
     */
    protected void loadUserScore() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "getUserSumScore.cmd");
        // On result 1, both the label and the cached user host score are updated, so later reads
        // of getUserHost().userScore see the new total.
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, UserPoint.class) {
            @Override
            public void handleResult(Object response) {
                onResponse((UserPoint)response);
            }

            public void onResponse(UserPoint response) {
                if (response.result == 1 && response.data != null) {
                    tvScore.setText(response.data.userAllScore);
                    RoadShowApp.getInstance().getUserHost().userScore = response.data.userAllScore;
                }
            }
        }, new MyDefaultErrorListener());
    }

    /**
     * 加载页
     *
     * @param pageNo   页
     */
    protected void loadPage(int pageNo, boolean needDialog) {
        // Only page 1 shows the refresh spinner. Both callbacks turn it off.
        if (pageNo == 1) {
            srlPoint.setRefreshing(true);
        }
        // Set before the request and cleared in both callbacks. The scroll listener checks it
        // before loading another page.
        isLoading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put(HttpApi.commandKey, "scoreProductList.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, MainPoint.class) {
            @Override
            public void handleResult(Object response) {
                onResponse((MainPoint)response);
            }

            public void onResponse(MainPoint response) {
                srlPoint.setRefreshing(false);
                // The response is kept in mainPoint because fillData reads it from there. A result
                // other than 1 shows the server message instead, and a null response does neither.
                mainPoint = response;
                if (mainPoint != null && mainPoint.result == 1) {
                    fillData();
                } else if (response != null) {
                    Util.showToast(mContext, response.message);
                }
                isLoading = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null)
                    error.printStackTrace();
                srlPoint.setRefreshing(false);
                // With no connection and an empty list, the no-net view is shown and made
                // clickable. A click on it reaches onClick, which reloads page 1.
                if (!Util.isNetConn(mContext) && pointScoreItems.size() == 0) {
                    viewStubNoNet.setVisibility(View.VISIBLE);
                    viewStubNoNet.setOnClickListener(MainPointActivity.this);
                } else {
                    // The toast appears only while the no-net view is hidden, so the two never
                    // show together.
                    if (viewStubNoNet.getVisibility() == View.GONE)
                        Util.showToast(mContext, "网络异常，请稍后再试!");
                }
                isLoading = false;
            }
        });
    }

    @Override
    protected void fillData() {
        super.fillData();
        // Any successful page hides the no-net view, even a page without a list.
        viewStubNoNet.setVisibility(View.GONE);
        if (mainPoint != null && mainPoint.data != null && mainPoint.data.list != null) {
            Util.setVisible(srlPoint);
            nextPageNo = mainPoint.data.nextPageNo;
            // Page 1 replaces the list, so a pull-to-refresh does not duplicate items. Later pages
            // append to it.
            if (mainPoint.data.currentPageNo == 1)
                pointScoreItems.clear();
            pointScoreItems.addAll(mainPoint.data.list);
            // Example: with three pages, the third returns nextPageNo -1. Its last item gets
            // isLast, and because nextPageNo is -1 the scroll listener stops requesting.
            if (nextPageNo == -1 && pointScoreItems.size() > 0) {
                // 所有页面加载完毕，标记最后一条
                pointScoreItems.get(pointScoreItems.size() - 1).isLast = true;
            }
            pointAdapter.notifyDataSetChanged();
        }
        if (pointScoreItems.size() == 0) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.view_stub_no_net:
                // Retrying from the no-net view always starts again at page 1.
                loadPage(1, true);
                break;

            case R.id.llScore:
                Intent intent = new Intent(mContext, PointDetailActivity.class);
                startActivityForAnima(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_main_point, LAYOUT_TYPE_HEADER);
        instance = this;
        ButterKnife.bind(this);
        setHeaderBar("积分商城");
        setNewHeaderBarStyle();
        // Order matters: setListen registers on the adapter made by initViews, and the callbacks
        // of loadPage need both the list and the swipe layout already in place.
        initViews();
        setListen();
        loadPage(1, true);
    }

    @Override
    public void onRefresh() {
        loadPage(1, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the score is refetched each time the
        // screen comes back, for instance after PointDetailActivity.
        loadUserScore();
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setListen() {
        super.setListen();
        setClickListen(this, llScore);
        // Both click and long click open the item's productInfolink with "?isFromApp=1" appended.
        // For example, a link ending in "/item" is opened as "/item?isFromApp=1".
        pointAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String url = pointScoreItems.get(position).productInfolink;
                IntentUtil.openUrl(mContext, url + "?isFromApp=1", "", getSupportFragmentManager());
            }

            @Override
            public void onItemLongClick(View view, int position) {
                String url = pointScoreItems.get(position).productInfolink;
                IntentUtil.openUrl(mContext, url + "?isFromApp=1", "", getSupportFragmentManager());
            }
        });

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last adapter position visible.
                // With 20 items, lastVisibleItem must be 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == pointAdapter.getItemCount()) {
                    // nextPageNo must be a positive page number and no load may be running. The -1
                    // value after the last page ends paging.
                    if (nextPageNo != -1 && nextPageNo > 0 && isLoading == false)
                        loadPage(nextPageNo, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so that onScrollStateChanged can compare it once
                // scrolling stops.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        };

        rvPoint.addOnScrollListener(onScrollListener);
    }
}
