/*
 * Shows a pull-to-refresh vertical list of deal items held in dealList, where tapping an item
 * opens a seller-side state screen. onCreateView inflates the layout and looks up the no-data and
 * no-network views, then initViews reads the "detail" argument, binds a RecyclerView adapter to
 * dealList and registers the listeners. A refresh gesture only stops the spinner. On resume, if
 * there is no connection and the list is empty, the no-network layout is shown; tapping it
 * re-checks connectivity, hides the layout and calls reload.
 */
package com.jalbetia.finance.fragment.bigdeal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.bigdeal.BigDealStateActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealStateDoneActivity;
import com.jalbetia.finance.adapter.BigDealDealAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.bigdeal.BigDealDetail;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;
import java.util.List;

public class BigDealDealListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private LinearLayoutManager layoutManager;
    private LinearLayout noNetLayout;
    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView noDataView;
    private List<BigDealListItem> dealList = new ArrayList<>();
    private BigDealDealAdapter adapter;
    private Context context;

    private BigDealDetail detail;

    private void initViews(){
        // The fragment's arguments must carry a Serializable under "detail"; if no arguments were
        // set, getArguments() returns null and this line throws.
        detail  = (BigDealDetail) getArguments().getSerializable("detail");
        context = getActivity();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        layoutManager = new LinearLayoutManager(context);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is handed the dealList instance itself; the cast succeeds because the field
        // is created as an ArrayList.
        adapter = new BigDealDealAdapter(context,(ArrayList<BigDealListItem>) dealList);
        recyclerView.setAdapter(adapter);

        // Runs last because it uses both adapter and refreshLayout, which must already be
        // assigned.
        setListeners();
    }

    private void onEmptyState(){

    }

    protected void setListeners(){
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BigDealListItem bigdealListItem = dealList.get(position);

                // Status "150" opens the done screen and any other status opens the state screen,
                // both with type "seller" and the item id; status must not be null, or equals
                // throws.
                if (bigdealListItem.status.equals("150")){
                    Intent intent = new Intent(context, BigDealStateDoneActivity.class);
                    intent.putExtra("type", "seller");
                    intent.putExtra("id",bigdealListItem.id);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, BigDealStateActivity.class);
                    intent.putExtra("type", "seller");
                    intent.putExtra("id",bigdealListItem.id);
                    startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    protected void reload(int type) {
        onEmptyState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This case is reached only after onResume has set this fragment as the no-network
            // layout's click listener.
            case R.id.view_stub_no_net://网络异常的重新连接
                if (Util.isNetConn(context)){
                    noNetLayout.setVisibility(View.GONE);
                    reload(1);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_transferdetail_deallist, container, false);
        noDataView = (TextView) rootView.findViewById(R.id.tvNoData);
        noNetLayout = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        // noNetLayout is looked up before initViews, which sets context; onResume later relies on
        // both.
        initViews();
        reload(1);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh() {
        // The refresh gesture only clears the spinner and loads nothing.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        // The no-network prompt appears only when the device is offline and the list is empty, so
        // rows already shown are not covered.
        if(!Util.isNetConn(context)&& dealList.size() == 0){
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }
        super.onResume();
    }
}
