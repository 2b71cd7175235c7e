/*
 * Shows a read-only list of related entries taken from the DxzfDetail passed in through
 * newInstance; it sends no network request. initViews reads that argument: a non-empty
 * dxzfHistoryList sets up the RecyclerView and its click listener, while an empty or null list
 * shows the no-data view instead. Tapping a row opens DetailActivity with that row's id. Pull to
 * refresh only stops the spinner, because there is nothing to reload.
 */
package com.jalbetia.finance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.adapter.DxzfSimilarDealAdapter;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.dxzf.DxzfHistoryListEntity;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;
import java.util.List;

public class DxzfSimilarDealFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private View rootView;
    private LinearLayout noNetLayout;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private DxzfDetail detail;
    private Context context;
    private LinearLayoutManager layoutManager;
    private DxzfSimilarDealAdapter adapter;
    private List<DxzfHistoryListEntity> historyList;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private ImageView noDataImage;

    /**
     * initViews reads the "dxzfDetail" argument, so the fragment must be created here. DxzfDetail
     * must be Serializable to go into the Bundle.
     */
    public static DxzfSimilarDealFragment newInstance(DxzfDetail detail) {
        DxzfSimilarDealFragment fragment = new DxzfSimilarDealFragment();
        Bundle args = new Bundle();
        args.putSerializable("dxzfDetail", detail);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        // If detail or detail.data is null, neither branch below runs, and the layout stays as
        // inflated with historyList null.
        detail = (DxzfDetail) getArguments().getSerializable("dxzfDetail");
        if (detail != null && detail.data != null) {
            // The list is cast to ArrayList, so the model's field must hold an ArrayList at
            // runtime.
            ArrayList<DxzfHistoryListEntity> dxzfHistoryList = (ArrayList<DxzfHistoryListEntity>) detail.data.dxzfHistoryList;
            if (dxzfHistoryList != null && dxzfHistoryList.size() > 0) {
                historyList = dxzfHistoryList;
                context = getActivity();
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // The RecyclerView is looked up only in this branch; the empty branch never
                // touches it.
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
                adapter = new DxzfSimilarDealAdapter(context, historyList);
                recyclerView.setAdapter(adapter);
                setListeners();
            } else {
                // An empty list is assigned so that historyList is not null in this branch; the
                // list area is hidden and the no-data view shown.
                historyList = new ArrayList<>();
                Util.setGone(refreshLayout);
                Util.setVisible(new View[]{noDataLayout});
                noDataImage.setImageResource(R.mipmap.image_noorder);
                noDataText.setText("很抱歉，暂无相关数据");
            }
        }
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobEvent.trackEvent(null, 61);
                Intent intent = new Intent(context, DetailActivity.class);
                // Only the id string is passed, unlike the published list, which also sends the
                // whole item as "data_intent".
                intent.putExtra("id", String.valueOf(historyList.get(position).id));
                // Started from the activity context with startActivity, so no result comes back
                // here.
                context.startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up before initViews, which uses refreshLayout, noDataLayout,
        // noDataImage and noDataText.
        rootView = inflater.inflate(R.layout.f_transferdetail_deallist, container, false);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        noNetLayout = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
        noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
        initViews();
        return rootView;
    }

    @Override
    public void onRefresh() {
        // The data comes from the arguments and can't be refetched, so the indicator is cleared at
        // once.
        refreshLayout.setRefreshing(false);
    }
}
