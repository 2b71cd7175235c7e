/*
 * Shows a paged list of featured projects. Page 1 loads on create and on pull-to-refresh, and the
 * next page loads when the list is scrolled to its end. loadPage builds each request, and showList
 * merges each successful page into items, which also goes to the adapter. showList then switches
 * between the list, the no-data view and the no-network view. The scroll listener in setListen
 * decides when to fetch more. nextPageNo, the inherited isLoading flag and requestSeq are shared
 * by these paths, so that one page is fetched at a time and late replies are dropped.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.BestBigDealProjAdapter;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.listener.OnButtonClickedListener;
import com.jalbetia.finance.model.bigdeal.BestBigDealList;
import com.jalbetia.finance.model.bigdeal.BestBigDealListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class BestBigDealListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rvList)           RecyclerView       rvList;
    @Bind(R.id.refresh_layout)   SwipeRefreshLayout refreshLayout; // refresh control
    @Bind(R.id.vStubNoNet)       View               viewStubNoNet; //没有网络连接时显示
    @Bind(R.id.vNoData)          View               vNoData;//无数据显示容器
    @Bind(R.id.ivNoData)         ImageView          ivNoData; //无数据时显示的图标
    @Bind(R.id.tvNoData)         TextView           tvNoData; //无数据时显示的文字
    @Bind(R.id.tvNodataTipFirstLine)
    TextView tvNodataTipFirstLine;
    @Bind(R.id.tvDial)TextView tvDial;

    LinearLayoutManager layoutManager;
    BestBigDealProjAdapter adapter;
    private ArrayList<BestBigDealListItem> items;
    /**
     * Number offered in the dial dialog. init sets a default, and each successful response
     * replaces it with the server's contactTel.
     */
    private String                   contactTel;

    /**
     * Page to fetch next, as reported by the server. -1 means there is no further page, which
     * stops loading more and marks the last item.
     */
    private int nextPageNo    = -1;
    /**
     * Updated from the layout manager on every scroll and compared with the adapter's item count
     * when scrolling stops.
     */
    private int lastVisiblePosition; //最后一条显示的位置
    /** Incremented for every request; only callbacks of the latest request are applied. */
    private int requestSeq;

    /**
     * Must run before loadPage and setListen, because it creates items, the layout manager and the
     * adapter that both of them use.
     */
    @Override protected void init() {
        super.init();
        contactTel="010-55550100";
        items = new ArrayList<>();
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue); // 进度条
        refreshLayout.setOnRefreshListener(this);
        //recyclerview
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        adapter = new BestBigDealProjAdapter(mContext,items);
        rvList.setAdapter(adapter);
    }

    /**
     * Fetches one page. Only page 1 shows the refresh spinner, since later pages are started by
     * scrolling. Both callbacks capture seq: if a refresh starts while a page-3 request with seq 5
     * is pending, requestSeq becomes 6. The late seq-5 reply is then ignored instead of being
     * appended to the refreshed list.
     */
    private void loadPage(int pageNo) {
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true); // 显示加载进度条
        }

        // Set before sending, so the scroll listener cannot start a second page load. Both
        // callbacks of the latest request clear it.
        isLoading = true;
        final int seq = ++requestSeq;
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "featuredProject.cmd");
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));

        MySuccessListener listener = new MySuccessListener(params, BestBigDealList.class) {
            @Override
            public void handleResult(Object result) {
                onResponse((BestBigDealList) result);
            }
            public void onResponse(BestBigDealList response) {
                if (seq != requestSeq) {
                    return;
                }
                refreshLayout.setRefreshing(false); // 隐藏进度条
                // A result of 1 marks success. Any other value shows the server's message and
                // keeps the current items.
                if (response.result == 1) {
                    showList(response);
                } else {
                    Util.showToast(mContext, response.message);
                }
                isLoading = false;

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (seq != requestSeq) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                isLoading = false;
                // With no connection and nothing on screen, the no-network view replaces the list.
                // Otherwise a toast is shown, but only while that view is hidden, so repeated
                // failures behind it stay silent.
                if (error != null) {
                    error.printStackTrace();
                    // 检查网络是否有网络
                    if (!Util.isNetConn(mContext) && items.size() == 0) {
                        viewStubNoNet.setVisibility(View.VISIBLE);
                    } else if (viewStubNoNet.getVisibility() == View.GONE) {
                        Util.showToast(mContext, "网络异常，请稍后再试!");
                    }
                }
            }
        };
        HttpApi.requestWithoutCache(params, listener, errorListener);
    }

    /**
     * Applies a successful page. A page whose currentPageNo is 1 replaces all items, and any other
     * page is appended: 20 items plus a 10-item page 2 gives 30. When data or its list is null the
     * items stay as they were, but the empty check below still runs.
     */
    private void showList(BestBigDealList result) {
        viewStubNoNet.setVisibility(View.GONE);
        if(result!=null && result.data!=null){
            contactTel=result.data.contactTel;
            if (result.data.list != null) {
                nextPageNo = result.data.nextPageNo;
                Util.setVisible(new View[]{refreshLayout});
                if(result.data.currentPageNo == 1) {
                    items.clear();
                    items.addAll(result.data.list);
                }else{
                    items.addAll(result.data.list);
                }
                adapter.notifyDataSetChanged();
                if (nextPageNo == -1 &&  items.size() > 0) {
                    items.get(items.size()-1).isLast = true;
                }
            }
        }
        // When no items are held, the no-data view with its own text and icon replaces the list
        // and the tip line. Otherwise the no-data view is hidden.
        if(items.size() == 0) {
            vNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无相关内容");
            Util.setGone(refreshLayout);
            Util.setGone(tvNodataTipFirstLine);
            ivNoData.setImageResource(R.mipmap.image_no_relative_order);
        }else {
            Util.setGone(vNoData);
        }

    }

    @Override public void onRefresh() {
        loadPage(1);
    }

    /**
     * setView must come before ButterKnife.bind, which looks up views in the layout it sets. init
     * must come before setListen, which attaches a listener to the adapter created in init.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_bestbigdeallist, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setNewHeaderBarStyle();
        setHeaderBar("精选一手项目");
        init();
        loadPage(1);
        setListen();
    }

    /**
     * The header action opens the publish screen only when RoadShowApp.checkBusinessCardAuthed
     * returns true.
     */
    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        if(RoadShowApp.checkBusinessCardAuthed()){
            startActivity(new Intent(mContext,BigDealPublishActivity.class));
        }
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Tapping the no-network view hides it and reloads page 1.
            case R.id.vStubNoNet:
                Util.setGone(viewStubNoNet);
                onRefresh();
                break;
        }
    }

    @Override protected void setListen() {
        super.setListen();
        // 上拉加载更多
        RecyclerView.OnScrollListener scrollListener =new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only when scrolling has stopped on the last row and no request is
                // pending. With 20 rows and lastVisiblePosition 19, 19 + 1 equals 20, so
                // nextPageNo is requested if it is positive.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && !isLoading && nextPageNo != -1 && nextPageNo > 0) {
                    loadPage(nextPageNo);
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager!= null) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                }
            }
        };
        rvList.addOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(this); // 下拉刷新
        viewStubNoNet.setOnClickListener(this);

        /*
        *点击事件
         */
        adapter.setListener(new OnButtonClickedListener() {
            @Override
            public void onButtonClicked(int type, Object extra) {
                // Type 2 carries the tapped row position in extra. That item's id and
                // projectTypeShort are passed as the id and title extras that
                // BestBigDealProjDetailActivity reads.
                if(type == 2){
                    int position=(int) extra;
                    int id = items.get(position).id;
                    String title=items.get(position).projectTypeShort;
                    MobEvent.trackEventById(338);
                    startActivityForAnima(new Intent(mContext, BestBigDealProjDetailActivity.class)
                            .putExtra("id",String.valueOf(id))
                            .putExtra("title",title));
                }
            }
        });

        //拨打电话
        tvDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEvent.trackEventById(313);
                // The dial dialog is offered only when the business-card check passes.
                if(RoadShowApp.checkBusinessCardAuthed()){
                    showMyDialogSuccess(R.layout.dialog_title_msg_positive,"电话咨询",contactTel,"立即拨打", "取消",new InterfaceDialogClickListener() {
                        TextView tvMsg;
                        @Override
                        public void onNeutralClick(View view, MyDialogFragment fragment) {
                            tvMsg = (TextView)view.findViewById(R.id.tv_dialog_msg);
                            tvMsg.setTextSize(19);
                            tvMsg.setTextColor(Color.parseColor("#38a2ff"));
                        }

                        @Override
                        public void onPositiveClick(View view, MyDialogFragment fragment) {
                            UtilIntent.dialNumber(mContext,tvMsg.getText().toString());
                            UtilIntent.sendConsultStatistics(1);
                            fragment.dismiss();
                        }

                        @Override
                        public void onNegativeClick(View view, MyDialogFragment fragment) {
                            fragment.dismiss();
                        }
                    });
                }
            }
        });

    }
}
