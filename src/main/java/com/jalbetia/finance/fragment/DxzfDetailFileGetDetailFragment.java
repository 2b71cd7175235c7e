/*
 * Shows the allocation history of a dxzf detail passed in the arguments, or a no-data layout when
 * that list is null or empty. With data, it inflates the detail layout, binds the annotated fields
 * through ButterKnife, and fills a RecyclerView. A tapped row opens AgencyDetailActivity for its
 * fund company. Swipe refresh is switched off, and nothing reloads the list. The adapter is
 * dropped in onDestroyView together with the bound views, so a recreated view builds a fresh one.
 */
package com.jalbetia.finance.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.fundservice.AgencyDetailActivity;
import com.jalbetia.finance.adapter.DxzfDetailGetDetailAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.dxzf.AllocateListCellEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class DxzfDetailFileGetDetailFragment extends Fragment {

    /**
     * Bound only on the data branch of onCreateView; on the no-data branch they stay null.
     */
    @Bind(R.id.view_transferdetail_list_line_top)
    View viewTransferdetailListLineTop;
    @Bind(R.id.tvListcoName)
    TextView tvListcoName;
    @Bind(R.id.llListco)
    LinearLayout llListco;
    @Bind(R.id.tvAmount)
    TextView tvAmount;
    @Bind(R.id.llAmount)
    LinearLayout llAmount;
    @Bind(R.id.tvForbidTime)
    TextView tvForbidTime;
    @Bind(R.id.llForbidTime)
    LinearLayout llForbidTime;
    @Bind(R.id.llEnd)
    LinearLayout llEnd;
    @Bind(R.id.llTopTitle)
    LinearLayout llTopTitle;
    @Bind(R.id.vLine)
    View vLine;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Built by the first showAllocates call for a view and nulled in onDestroyView.
     */
    DxzfDetailGetDetailAdapter adapter;
    @Bind(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    LinearLayoutManager layoutManager;

    public DxzfDetailFileGetDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Create instances here: onCreateView reads the detail back from the arguments under the key
     * "dxzfDetail".
     */
    public static DxzfDetailFileGetDetailFragment newInstance(DxzfDetail detail) {
        DxzfDetailFileGetDetailFragment fragment = new DxzfDetailFileGetDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dxzfDetail", detail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DxzfDetail detail = (DxzfDetail) getArguments().getSerializable("dxzfDetail");
        View rootView;
        if (detail.data != null && detail.data.dxzfHistoryAllocatesList != null && detail.data.dxzfHistoryAllocatesList.size() > 0) {
            rootView = inflater.inflate(R.layout.f_dxzfdetail_getdetail, container, false);
            // Binding must come before showAllocates, which uses srlRefresh and recyclerView.
            ButterKnife.bind(this, rootView);
            showAllocates(detail.data.dxzfHistoryAllocatesList);
        } else {
            rootView = inflater.inflate(R.layout.l_nodata, container, false);
        }
        return rootView;
    }



    private void showAllocates(final List<AllocateListCellEntity> allocates) {
        srlRefresh.setEnabled(false);
        // The adapter is built once per view; later calls only redraw it.
        if (adapter == null) {
            // The cast requires the list to be an ArrayList; any other List type throws
            // ClassCastException here.
            adapter = new DxzfDetailGetDetailAdapter(getActivity(), (ArrayList<AllocateListCellEntity>) allocates);
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads from the same list the adapter shows; an entry with an empty
                    // fundCompany shows a toast instead of opening a screen.
                    final AllocateListCellEntity allocate = allocates.get(position);
                    if (!UtilString.isEmpty(allocate.fundCompany)) {
                        Intent intent = new Intent(getActivity(), AgencyDetailActivity.class);
                        intent.putExtra("agencyName", allocate.fundCompany);
                        getActivity().startActivity(intent);
                    } else {
                        Util.showToast(getActivity(), "暂无相关内容");
                    }
                }

                @Override
                public void onItemLongClick(View itemView, int position) {
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the adapter makes the next onCreateView attach a new one to the new
        // RecyclerView, instead of only notifying the old one.
        adapter = null;
    }

}
