/*
 * Shows a paged, sortable list of agencies fetched from the server for one fund code, one company
 * type and an optional quote time, all read from the fragment arguments. onCreateView binds the
 * views, initViews reads the arguments and sets up the list, and loadPage(1) fetches the first
 * page. Later pages load when the list is scrolled to its last row, while pull-to-refresh, the
 * four sort tabs and the no-network panel each reload page 1. The response callbacks feed
 * showResults, which replaces or extends the items list shared with the adapter and uses
 * nextPageNo to decide whether more pages exist.
 */
package com.jalbetia.finance.fragment.intelligence;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.fundservice.AgencyDetailActivity;
import com.jalbetia.finance.adapter.IntelligenceAgencyAdapter;
import com.jalbetia.finance.fragment.BaseFragment;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.dxzf.AgencyRecommend;
import com.jalbetia.finance.model.dxzf.IntelligenceAgencyItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 机构推荐
 */
public class AgencyRecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    IntelligenceAgencyAdapter adapter;
    @Bind(R.id.tvDefault)     TextView              tvDefault;
    @Bind(R.id.tvSecond)      TextView              tvSecond;
    @Bind(R.id.tvThird)       TextView              tvThird;
    @Bind(R.id.tvForth)       TextView              tvForth;
    @Bind(R.id.llSortContainer)LinearLayout         llSortContainer;
    @Bind(R.id.rvResult)      RecyclerView          rvResult;
    @Bind(R.id.srlResult)     SwipeRefreshLayout    srlResult;
    @Bind(R.id.llContent)     LinearLayout          llContent;
    @Bind(R.id.vStubNoNet)    LinearLayout          vStubNoNet;
    @Bind(R.id.ivNoData)      ImageView             ivNoData;
    @Bind(R.id.tvNoData)      TextView              tvNoData;
    @Bind(R.id.tvNodataTipFirstLine) TextView       tvNodataTipFirstLine;
    @Bind(R.id.tvNodataTipSecondLine)TextView       tvNodataTipSecondLine;
    @Bind(R.id.llNoData)      LinearLayout          llNoData;

    /**
     * Next page to request, as reported by the server. -1 means there are no more pages and is
     * also the value before the first response; the scroll listener loads only when this is
     * positive.
     */
    private int                             nextPageNo          = -1;
    private String                          quoteTime;
    private int                             companyType;
    private String                          fundCode;
    private String                          sortType;
    private AgencyRecommend                 response;
    private ArrayList<IntelligenceAgencyItem> items;
    private LinearLayoutManager             layoutManager;
    private int                             lastVisiblePosition;
    private int                             firstVisiblePosition;
    private View                            rootView;
    private Context                         context;
    /**
     * Set while a scroll-triggered page request is outstanding so the listener does not fire a
     * second one. Both response callbacks clear it.
     */
    boolean loading = false;

    /**
     * Packs the arguments into a Bundle so the system can recreate the fragment with them.
     * initViews reads them back under the same keys "type", "code" and "quoteTime".
     */
    public static AgencyRecommendFragment newInstance(int type,String code,String quoteTime) {
        AgencyRecommendFragment fragment = new AgencyRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("code",code);
        bundle.putString("quoteTime",quoteTime);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Sends the request without cache, with the page size taken from UtilVars.pageSize. The result
     * is handled asynchronously by the two listeners below.
     */
    private void loadPage(final int pageNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("listcoCode",fundCode);
        // The quote time is sent only when it is non-empty and not the literal "请选择"; otherwise
        // the parameter is left out.
        if(!UtilString.isEmpty(quoteTime) && !quoteTime.equals("请选择")){
            params.put("quotesTime",quoteTime);
        }
        params.put("companyType",String.valueOf(companyType));
        params.put("sortTyep",sortType);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put(HttpApi.commandKey, "queryFundCompanyPoint.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<AgencyRecommend>(params, AgencyRecommend.class) {
            @Override
            public void handleResult(AgencyRecommend response) {
                loading = false;
                // A response can arrive after onDestroyView has unbound the views. A null
                // srlResult shows the view is gone, so the result is dropped.
                if (srlResult == null) {
                    return;
                }
                srlResult.setRefreshing(false);
                // Only result 1 counts as success. Any other value shows the server's message as a
                // toast and leaves the list unchanged.
                if (response.result == 1) {
                    AgencyRecommendFragment.this.response = response;
                    showResults();
                } else {
                    Util.showToast(context, response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                if (srlResult == null) {
                    return;
                }
                srlResult.setRefreshing(false);
                if (error != null) {
                    error.printStackTrace();
                    // When the device is offline and nothing has been shown yet, the no-network
                    // panel replaces the no-data view and becomes clickable to retry. Otherwise
                    // only a toast appears, and only while the panel is hidden.
                    if (!Util.isNetConn(context) && items.size() == 0) {
                        vStubNoNet.setVisibility(View.VISIBLE);
                        Util.setGone(llNoData);
                        vStubNoNet.setOnClickListener(AgencyRecommendFragment.this);
                    } else if (vStubNoNet.getVisibility() == View.GONE) {
                        Util.showToast(context, "网络异常，请稍后再试!");
                    }
                }
            }
        });
    }

    /**
     * Marks the chosen sort tab by resetting all four tabs to one color and giving the selected
     * view another.
     */
    private void setSortSelected(TextView view) {
        tvDefault.setTextColor(Color.parseColor("#7c8594"));
        tvSecond.setTextColor(Color.parseColor("#7c8594"));
        tvThird.setTextColor(Color.parseColor("#7c8594"));
        tvForth.setTextColor(Color.parseColor("#7c8594"));
        view.setTextColor(Color.parseColor("#38a2ff"));
    }

    private void initViews() {
        Bundle bdl = getArguments();
        if(bdl != null){
            fundCode = bdl.getString("code");
            quoteTime = bdl.getString("quoteTime");
            companyType = bdl.getInt("type");
        }
        // Sort type "1" matches the default tab; onClick switches it to "2" through "4" for the
        // other tabs.
        sortType = "1";
        srlResult.setColorSchemeResources(R.color.c_base_theme_blue);
        srlResult.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvResult.setLayoutManager(layoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        // The same items instance is handed to the adapter, so every later change to items must be
        // followed by a notify call before the list redraws.
        items = new ArrayList<>();
        adapter = new IntelligenceAgencyAdapter(getActivity(),items);
        rvResult.setAdapter(adapter);
        initListeners();
    }

    private void initListeners() {
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts only when scrolling stops with the last adapter row visible. For
                // example, with 20 rows loaded, a lastVisiblePosition of 19 gives 19 + 1 == 20,
                // and page nextPageNo is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!loading && (nextPageNo != -1) && (nextPageNo > 0)) {
                        loading = true;
                        loadPage(nextPageNo);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Collapses the item just above the first visible row, so an expanded entry that
                // scrolls off the top comes back collapsed. Nothing is reset while row 0 is first
                // visible.
                if(firstVisiblePosition - 1 >= 0){
                    items.get(firstVisiblePosition - 1).isExtracted = false;
                }
            }
        };
        rvResult.addOnScrollListener(onScrollListener);
        adapter.setOtherButtonClickListener(new OnOtherButtonClickListener() {
            @Override
            public void onOtherButtonClick(int type, int position, Object item) {
                // 1: toggle the item's expanded state
                if (type == 1) {
                    // Type 1 flips the clicked item's expanded flag and redraws the whole list.
                    items.get(position).isExtracted = !items.get(position).isExtracted;
                    adapter.notifyDataSetChanged();
                }
                // 2: open the agency detail page
                if(type == 2){
                    // Type 2 opens the detail screen with the item's company name as the
                    // "agencyName" extra. The cast requires the host activity to be a
                    // BaseActivity.
                    String aboutAgencyName = items.get(position).fundCompanyName;
                    ((BaseActivity)getActivity()).startActivityForAnima(new Intent(context, AgencyDetailActivity.class).putExtra("agencyName",aboutAgencyName));
                }
            }
        });
    }
    /**
     * Merges the stored response into items: page 1 replaces the list and later pages append to
     * it. The no-network panel is hidden in every case.
     */
    protected void showResults(){
        vStubNoNet.setVisibility(View.GONE);
        if (response != null && response.data != null && response.data.list != null) {
            Util.setVisible(llContent);
            nextPageNo = response.data.nextPageNo;
            if (response.data.currentPageNo == 1) {//第一页
                items.clear();
            }
            items.addAll(response.data.list);
            // When the server reports no further page, the final item is flagged isLast so the
            // adapter can render it as the end of the list.
            if (nextPageNo == -1 && items.size() > 0){
                items.get(items.size() - 1).isLast = true;
            }
            adapter.notifyDataSetChanged();
            llNoData.setVisibility(View.GONE);
        }
        // An empty list, from an empty first page or from a response without data, swaps the
        // content area for the no-data view.
        if (items.size() == 0) {
            Util.setVisible(llNoData);
            Util.setGone(llContent);
        }
    }
    /**
     * Each sort tab stores its sort code, highlights itself and reloads from page 1. The
     * no-network panel only reloads.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.vStubNoNet:
                onRefresh();
                break;
            case R.id.tvDefault:
                sortType = "1";
                setSortSelected(tvDefault);
                onRefresh();
                break;
            case R.id.tvSecond:
                sortType = "2";
                setSortSelected(tvSecond);
                onRefresh();
                break;
            case R.id.tvThird:
                sortType = "3";
                setSortSelected(tvThird);
                onRefresh();
                break;
            case R.id.tvForth:
                sortType = "4";
                setSortSelected(tvForth);
                onRefresh();
                break;
            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initViews uses them, and initViews must
        // create items before loadPage runs, because the error callback reads items.size().
        rootView = inflater.inflate(R.layout.f_agency_recommend,container,false);
        ButterKnife.bind(this,rootView);
        context = getActivity();
        initViews();
        loadPage(1);
        // Sort tab clicks are registered here. The no-network panel gets its listener only when
        // the error callback shows it.
        Util.setOnClickListeners(this,tvDefault,tvSecond,tvThird,tvForth);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; late network callbacks detect this through srlResult.
        ButterKnife.unbind(this);
    }
    @Override
    public void onRefresh() {
        srlResult.setRefreshing(true);
        loadPage(1);
    }
}
