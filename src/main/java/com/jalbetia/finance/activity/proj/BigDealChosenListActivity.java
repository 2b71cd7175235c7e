/*
 * Shows a paged list of featured bulk-deal news items with pull to refresh and loading of the next
 * page on reaching the bottom. loadPage requests one page, stores the response in dataBean and
 * calls fillData, which replaces the list on page 1, appends on later pages and marks the final
 * item once the server reports no next page. Three views swap visibility: the list content, a
 * no-data block and a no-network stub, which reloads page 1 when tapped and the network is up.
 * Tapping an item opens its url.
 */
package com.jalbetia.finance.activity.proj;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.BigDealChosenAdapter;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.model.proj.BigDealChosenData;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 大宗精选列表页
 */
public class BigDealChosenListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rvView)
    RecyclerView rvView;
    @Bind(R.id.srlView)
    SwipeRefreshLayout srlView;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.vStubNoNet)
    LinearLayout vStubNoNet;
    @Bind(R.id.ivNoData)
    ImageView ivNoData;
    @Bind(R.id.tvNoData)
    TextView tvNoData;
    @Bind(R.id.tvNodataTipFirstLine)
    TextView tvNodataTipFirstLine;
    @Bind(R.id.tvNodataTipSecondLine)
    TextView tvNodataTipSecondLine;
    @Bind(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Shares the items list with the adapter, so changes to items followed by notifyDataSetChanged
     * are what the list shows.
     */
    BigDealChosenAdapter adapter;
    List<NewsListItem> items;
    LinearLayoutManager layoutManager;
    BigDealChosenData.DataBean dataBean;
    /**
     * Next page number from the last response; -1 means no further page, and the scroll listener
     * loads only values above 0.
     */
    private int nextPageNo;
    /**
     * Updated on each scroll and read when scrolling stops to decide whether the bottom was
     * reached.
     */
    private int lastVisiblePosition;
    /**
     * Set before a next-page request and cleared by both the success and error callbacks, so only
     * one next-page request is in flight at a time.
     */
    private boolean loadingNextPage;

    /**
     * 展现无数据提示
     */
    private void showNoData() {
        // Shows only the no-data block, hiding both the list and the no-network stub.
        Util.setGone(llContent, vStubNoNet);
        Util.setVisible(new View[]{llNoData});
    }

    /**
     * 加载某页数据
     *
     * @param pageNo
     */
    private void loadPage(final int pageNo) {
        // Only the first page shows the pull-to-refresh spinner; later pages load silently at the
        // bottom of the list.
        if (pageNo == 1) {
            srlView.setRefreshing(true);
        }
        // A TreeMap keeps the parameters ordered by key.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "bigdealNewsList.cmd");
        params.put("pageSize",String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));

        HttpApi.requestWithoutCache(params, new MySuccessListener<BigDealChosenData>(params, BigDealChosenData.class) {
            @Override
            public void handleResult(BigDealChosenData response) {
                handleData(response);
            }

            public void handleData(BigDealChosenData data) {
                // Cleared on any successful response, whatever its result code, so a failed page
                // does not block later loads.
                loadingNextPage = false;
                srlView.setRefreshing(false);
                // Stored before the result check, but fillData only runs when the result is 1;
                // otherwise the server's message is shown as a toast.
                dataBean = data.data;
                if (data.result == 1) {
                    fillData();
                } else {
                    Util.showToast(mContext, data.message);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request replaces the list with the no-network stub.
                loadingNextPage = false;
                showNoNet();
            }
        });
    }

    /**
     * 显示无网络提示
     *
     */
    private void showNoNet() {
        // Shows only the no-network stub, hiding the list and the no-data block.
        Util.setVisible(new View[]{vStubNoNet});
        Util.setGone(llContent, llNoData);
    }

    @Override
    protected void fillData() {
        // Shows the list first; if it ends up empty, the last branch switches to the no-data
        // block.
        Util.setGone(llNoData,vStubNoNet);
        Util.setVisible(new View[]{llContent});
        if(dataBean.list != null) {
            nextPageNo = dataBean.nextPageNo;  //nextPageNo 为 -1 表示没有下一页
            // Page 1 replaces the list, so a refresh does not duplicate earlier items; later pages
            // append.
            if (dataBean.currentPageNo == 1) {
                items.clear();
            }
            items.addAll(dataBean.list);
            // The last item is flagged only when there is no next page, e.g. page 3 of 30 items
            // with nextPageNo -1 sets isLast on items[29].
            if (nextPageNo == -1 && items.size() > 0) {
                items.get(items.size() - 1).isLast = true;
            }
            adapter.notifyDataSetChanged();
        }
        // Also covers a response whose list is null when nothing was loaded before.
        if(items.size() == 0){
            showNoData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.vStubNoNet:
                // The stub reloads page 1 only when a network connection is reported; otherwise
                // the tap does nothing.
                if(Util.isNetConn(mContext)){
                    loadPage(1);
                }
                break;
            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_purelist, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("大宗精选");
        setNewHeaderBarStyle();
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(layoutManager);
        srlView.setOnRefreshListener(this);
        // items and adapter must exist before setListen, which sets the adapter's click listener.
        items = new ArrayList<>();
        adapter = new BigDealChosenAdapter(mContext,items);
        rvView.setAdapter(adapter);
        setListen();
        // With no connection at start no request is sent, and the no-network stub is shown
        // instead.
        if(Util.isNetConn(mContext)){
            loadPage(1);
        }else{
            showNoNet();
        }
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this,new View[]{vStubNoNet});
        adapter.setListener(new OnOtherButtonClickListener() {
            @Override
            public void onOtherButtonClick(int previousPageCase, int buttonCode, Object object) {
                // Counts each item tap before opening the item's url with the remark tag.
                MobEvent.trackEventById(385); //大宗精选列表 点击每条大宗精选数据 次数
                NewsListItem item=(NewsListItem)object;
                HashMap<String,String> map=new HashMap<>();
                map.put("remark_string","bigdealchosen");
                IntentUtil.openUrl(mContext,item.url,null,getSupportFragmentManager(),map);
            }
        });
        RecyclerView.OnScrollListener onScrollListener=new RecyclerView.OnScrollListener ()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks for the bottom only when scrolling stops: with 10 items, a last visible
                // position of 9 gives 9 + 1 == 10, so the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount())
                {
                    // Skips the request when there is no next page (-1 or 0) or one is already
                    // loading, so repeated stops at the bottom send only one request.
                    if (nextPageNo != -1 && nextPageNo > 0 && !loadingNextPage)
                    { //还有下一页
                        loadingNextPage = true;
                        loadPage(nextPageNo);
                    }
                }

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible row on every scroll step, for the idle check above.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };
        rvView.addOnScrollListener(onScrollListener);
    }
}
