/*
 * Lists the fund products of one company, named by the agencyName extra, in a RecyclerView with
 * pull-to-refresh. onCreate binds the views, then init creates the items list, the adapter and the
 * listeners before the first loadProducts call. loadProducts sends fundCompanyProduction.cmd
 * without cache; a success goes to showProducts, which refills items in place, and a failure goes
 * to onRequestError. Swipe-to-refresh and taps on the no-network view both call loadProducts
 * again, and tapping a row opens AgencyProductActivity with that product's name.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.AgencyProductAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.fundservice.AgencyDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AgencyProductListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.view_stub_no_net)
    LinearLayout viewStubNoNet;
    @Bind(R.id.id_stickynavlayout_innerscrollview)
    RelativeLayout idStickynavlayoutInnerscrollview;

    LinearLayoutManager layoutManager;
    /**
     * Product names shown in the list. The list is created once in init and afterwards only
     * cleared and refilled, never replaced.
     */
    ArrayList<String> items;
    private AgencyProductAdapter adapter;
    private String agencyName;

    private void loadProducts() {
        String method = "fundCompanyProduction.cmd";
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, method);
        // agencyName is read in init, so init must run before the first request.
        params.put("fundCompanyName", agencyName);
        MySuccessListener<AgencyDetail> successListener = new MySuccessListener<AgencyDetail>(params,AgencyDetail.class) {
            @Override
            public void handleResult(AgencyDetail response) {
                // On any success the spinner stops and the no-network view hides, even when data
                // is null.
                refreshLayout.setRefreshing(false);
                Util.setGone(viewStubNoNet);
                if (response != null && response.data != null) {
                    showProducts((ArrayList<String>) response.data.fundProductionList);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRequestError();
            }
        };
        HttpApi.requestWithoutCache(params, successListener, errorListener);
    }


    /**
     * Non-empty data replaces the current rows, while null or empty data keeps whatever rows were
     * loaded before. The empty view appears only when nothing is loaded at all: a first load
     * returning 0 products shows it, but a refresh that returns 0 after an earlier 5 keeps the 5.
     */
    private void showProducts(ArrayList<String> data) {
        if (data != null && data.size() > 0) {
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }
        if (items.size() == 0) {
            showEmptyView();
        }
    }
    private void showEmptyView() {
        Util.setVisible(new View[]{llNoData});
        ivNoData.setImageResource(R.mipmap.image_no_relative_order);
        tvNoData.setText("暂无相关内容");
        Util.setGone(tvNodataTipFirstLine);
        // Hiding refreshLayout also removes pull-to-refresh; no code in this class makes it
        // visible again.
        Util.setGone(refreshLayout);
    }
    /**
     * An error while rows are already shown keeps them and shows no error view; only an empty list
     * gets the no-network view.
     */
    private void onRequestError() {
        refreshLayout.setRefreshing(false);
        if (items.size() == 0) {
            Util.setVisible(new View[]{viewStubNoNet});
        }
    }
    @Override
    public void onRefresh() {
        loadProducts();
    }
    @Override
    public void init() {
        items = new ArrayList<>();
        agencyName = getIntent().getStringExtra("agencyName");
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(this);
        // Hides itself before reloading, and a further error shows it again only while items is
        // still empty.
        viewStubNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.setGone(viewStubNoNet);
                loadProducts();
            }
        });
        // showProducts changes this same items list and then calls notifyDataSetChanged, so
        // updates depend on the adapter reading from this list.
        adapter = new AgencyProductAdapter(mContext, items);
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes items directly, so it must come from the adapter over the
                    // current items list.
                    String productName = items.get(position);
                    Intent intent = new Intent(mContext, AgencyProductActivity.class);
                    intent.putExtra("productName", productName);

                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
        }
    }
  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.f_mylist, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("产品列表");
        // The request handlers use the items list, the adapter and agencyName that init sets up.
        init();
        loadProducts();
    }

}
