/*
 * Shows a vertical list of product names taken from an agency detail passed in the fragment's
 * arguments under "agencyDetail", or an empty-state panel when there are none. onCreateView binds
 * the views and builds the list once. Tapping a row starts AgencyProductActivity with that row's
 * name as the "productName" extra. onDestroyView releases the bound views.
 */
package com.jalbetia.finance.fragment.fundservice;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.fundservice.AgencyProductActivity;
import com.jalbetia.finance.adapter.AgencyProductAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.fundservice.AgencyDetail;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;

/**
 * 产品列表
 */
public class AgencyProductListFragment extends Fragment {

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

    private AgencyProductAdapter adapter;

    /**
     * Kept as a field so the click handler can map a tapped position back to its name.
     */
    ArrayList<String> productNames;

    /**
     * Shows the no-data panel with its image and text, and hides the first tip line and the
     * refresh layout.
     */
    private void showEmptyView() {
        Util.setVisible(llNoData);
        ivNoData.setImageResource(R.mipmap.image_no_relative_order);
        tvNoData.setText("暂无相关内容");
        Util.setGone(tvNodataTipFirstLine);
        Util.setGone(refreshLayout);
    }

    public void setupList() {
        // Refresh is disabled since the names come only from the argument and are not reloaded.
        refreshLayout.setEnabled(false);
        AgencyDetail agencyDetail = (AgencyDetail) getArguments().getSerializable("agencyDetail");
        // Missing data or a missing name list falls into the same empty state as an empty list.
        if(agencyDetail.data == null || agencyDetail.data.fundProductionList == null){
            showEmptyView();
        }else{
            productNames = (ArrayList<String>) agencyDetail.data.fundProductionList;
            if(productNames.size() > 0){
                layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter = new AgencyProductAdapter(getActivity(), productNames);
                recyclerView.setAdapter(adapter);
            }else {
                showEmptyView();
            }
        }

        // When the list was empty on the first build, adapter is still null and no click handler
        // is attached.
        if (adapter != null) {
            adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // For names ["A", "B"], tapping row 1 starts the activity with productName
                    // "B".
                    String productName = productNames.get(position);
                    Intent intent = new Intent(getActivity(), AgencyProductActivity.class);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_mylist, container, false);
        // Views must be bound before setupList, which reads refreshLayout, recyclerView and the
        // empty-state views.
        ButterKnife.bind(this, rootView);
        setupList();
        return rootView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
