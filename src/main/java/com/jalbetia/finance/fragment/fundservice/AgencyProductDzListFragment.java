/*
 * Shows a vertical list of history entries taken from a product passed in the fragment's
 * arguments, or an empty-state panel when there are none. newInstance stores the product under the
 * "productDetail" key. onCreateView binds the views, keeps the activity as context and then builds
 * the list once from that argument. Tapping a row opens a detail screen for the entry's history id
 * when that id is positive, and otherwise shows a toast. onDestroyView releases the bound views.
 */
package com.jalbetia.finance.fragment.fundservice;

import android.content.Context;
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
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.AgencyProductDzListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.dxzf.AgencyHistoryDxzfListEntity;
import com.jalbetia.finance.model.fundservice.ProductInfo;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;

/**
 * 标的列表
 */
public class AgencyProductDzListFragment extends Fragment {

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

    private AgencyProductDzListAdapter adapter;

    private Context context;

    /**
     * Packs the product into the argument bundle so it is restored along with the fragment;
     * setupList reads it back under the same key.
     */
    public static AgencyProductDzListFragment newInstance(ProductInfo productInfo) {
        AgencyProductDzListFragment f = new AgencyProductDzListFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable("productDetail", productInfo);
        f.setArguments(bdl);
        return f;
    }

    /**
     * Switches to the empty state: shows the no-data panel with its image and text, and hides the
     * first tip line and the refresh layout.
     */
    private void showEmptyView() {
        Util.setVisible(llNoData);
        ivNoData.setImageResource(R.mipmap.image_no_relative_order);
        tvNoData.setText("暂无相关内容");
        Util.setGone(tvNodataTipFirstLine);
        Util.setGone(refreshLayout);
    }

    public void setupList() {
        // Pull-to-refresh is turned off because the entries come only from the argument and are
        // never reloaded here.
        refreshLayout.setEnabled(false);
        ProductInfo productInfo = (ProductInfo) getArguments().getSerializable("productDetail");
        // A missing data block or a missing history list ends in the same empty state as a list
        // with no entries.
        if(productInfo.data == null || productInfo.data.historyDxzfList == null){
            showEmptyView();
            return;
        }
        final ArrayList<AgencyHistoryDxzfListEntity> historyList = (ArrayList<AgencyHistoryDxzfListEntity>) productInfo.data.historyDxzfList;
        if(historyList.size() > 0){
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new AgencyProductDzListAdapter(context,  historyList, productInfo);
            recyclerView.setAdapter(adapter);
            if(adapter!=null){
                adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position indexes historyList, the same list handed to the adapter,
                        // so rows and entries line up.
                        AgencyHistoryDxzfListEntity listEntity = historyList.get(position);
                        // Only positive ids open the detail screen, passed as a string. An id of
                        // 42 opens it with "42", while 0 or a negative id only shows the
                        // no-content toast.
                        if(listEntity.dxzfHistoryId>0){
                            IntentUtil.openDetailFromHistory(context, String.valueOf(listEntity.dxzfHistoryId), (BaseActivity) getActivity());
                        }else{
                            Util.showToast(getActivity(), "暂无相关内容");
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
            }
        }else {
            showEmptyView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_mylist, container, false);
        ButterKnife.bind(this, rootView);
        // context must be set before setupList, which hands it to the layout manager, the adapter
        // and the click handler.
        context = getActivity();
        setupList();
        return rootView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
