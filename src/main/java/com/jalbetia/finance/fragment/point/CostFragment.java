/*
 * Shows a paged list of point exchange records fetched with the scoreExchangeList.cmd command.
 * loadData requests one page and sets the shared loading flag. Its success callback stores the
 * response in record and calls updateList, which fills items, saves the next page number in
 * pageOffset and switches between the list and the no-data view. The scroll listener requests
 * pageOffset once the last row is visible and no request is running. The adapter is created in
 * initIntentData and must exist before initListeners attaches the row click handler to it.
 */
package com.jalbetia.finance.fragment.point;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.point.ExchangeDetailActivity;
import com.jalbetia.finance.adapter.PointCostRecordAdapter;
import com.jalbetia.finance.fragment.BaseListFragment;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.point.PointCostRecordItem;
import com.jalbetia.finance.model.point.PointRecord;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CostFragment extends BaseListFragment {
    /**
     * Rows shown in the list; this same ArrayList instance is handed to the adapter, so updateList
     * changes it in place and then notifies the adapter.
     */
    private List<PointCostRecordItem> items = new ArrayList<>();
    private PointCostRecordAdapter adapter;
    /**
     * Latest page response, written by the success callback and read by updateList.
     */
    private PointRecord record;

    public static CostFragment newInstance() {
        CostFragment fragment = new CostFragment();
        // Attaches an empty arguments bundle; nothing in this class reads from it.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void loadData(int pageNo, boolean isRefresh) {
        // Only a first-page load shows the pull-to-refresh spinner; later pages load while
        // scrolling without it.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }

        // Set before the request so the scroll listener cannot start a second load; both callbacks
        // clear it.
        this.loading = true;
        Map<String, String> params = new TreeMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + UtilVars.pageSize);
        params.put(HttpApi.commandKey, "scoreExchangeList.cmd");
        // Only page 1 is flagged for caching to the success listener.
        boolean shouldCache = (pageNo == 1);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, PointRecord.class, shouldCache) {
            public void onResponse(PointRecord pointRecord) {
                loading = false;
                refreshLayout.setRefreshing(false);
                record = pointRecord;
                // Result 1 means success; any other value shows the server message and leaves the
                // list as it is.
                if (record.result == 1) {
                    updateList();
                } else {
                    Util.showToast(context, pointRecord.message);
                }
            }

            @Override
            public void handleResult(Object object) {
                // Casts the parsed object to PointRecord and passes it to onResponse above.
                onResponse((PointRecord) object);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
                loading = false;
                if (volleyError != null) {
                    volleyError.printStackTrace();
                    // Offline with no rows loaded yet: show the no-network screen instead of the
                    // no-data one and make it tappable, so onClick can retry.
                    if (!Util.isNetConn(context) && items.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        Util.setGone(noDataLayout);
                        noNetLayout.setOnClickListener(CostFragment.this);
                    } else {
                        // Otherwise toast a generic network error, but only while the no-network
                        // screen is gone, so the toast is not shown over that screen.
                        if (noNetLayout.getVisibility() == View.GONE) {
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initListeners() {
        Util.setOnClickListeners(this, buttonGo);

        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops with the final row visible. Example:
                // with 20 rows and last visible position 19, 19 + 1 == 20; if pageOffset is 2 and
                // loading is false, loadData(2, false) runs. A pageOffset of -1 or 0 ends paging.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && pageIndex + 1 == adapter.getItemCount()
                        && pageOffset != -1 && pageOffset > 0 && !loading) {
                    loadData(pageOffset, false);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position for the idle check above.
                pageIndex = layoutManager.findLastVisibleItemPosition();

            }
        };
        recyclerView.addOnScrollListener(listener);
        adapter.setOnOtherButtonClickListener(new OnOtherButtonClickListener() {
            @Override
            public void onOtherButtonClick(int buttonType, int position, Object object) {
                PointCostRecordItem item = (PointCostRecordItem) object;
                Intent intent;
                // A row of type "3" with a non-empty pdfUrl opens that URL under the row title;
                // every other row opens ExchangeDetailActivity with the row id.
                if (!UtilString.isEqual(item.type, "3") || UtilString.isEmpty(item.pdfUrl)) {
                    intent = new Intent(context, ExchangeDetailActivity.class);
                    intent.putExtra("id", item.id);
                    startActivity(intent);
                } else {
                    IntentUtil.openUrl(context, item.pdfUrl, item.title, getFragmentManager());
                }
            }
        });

    }

    @Override
    protected void initIntentData() {
        // The cast holds because items is created as an ArrayList.
        adapter = new PointCostRecordAdapter(context, (ArrayList<PointCostRecordItem>) items);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        IntentFilter filter = new IntentFilter();
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);
        }

    }

    @Override
    public void initAdapter() {
        // The empty view keeps only its text, which is set to a plain no-data message.
        Util.setGone(noDataImage, noDataTipFirstLine, buttonGo);
        noDataText.setText("无数据");

    }

    @Override
    protected void refreshContent() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Page 1 replaces the rows and later pages append. Example: a response with currentPageNo 2,
     * nextPageNo 3 and 20 rows appends them and sets pageOffset to 3. If nextPageNo is -1, the
     * last row is marked isLast. A response without data or list changes nothing. If items is
     * still empty afterwards, the no-data view replaces the list.
     */
    protected void updateList() {
        noNetLayout.setVisibility(View.GONE);
        if (record != null && record.data != null && record.data.list != null) {
            Util.setVisible(refreshLayout);
            pageOffset = record.data.nextPageNo;
            if (record.data.currentPageNo == 1) {
                items.clear();
            }
            items.addAll(record.data.list);
            //设置最后一条数据的状态
            if (pageOffset == -1 && items.size() > 0) {
                items.get(items.size() - 1).isLast = true;
            }
            refreshContent();
            noDataLayout.setVisibility(View.GONE);
        }

        if (items.size() == 0) {
            Util.setVisible(noDataLayout);
            Util.setGone(refreshLayout);
        }

    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Reacts only to the no-network view. A tap while still offline does nothing; otherwise
        // the view is hidden and page 1 is reloaded.
        if (viewId == R.id.view_stub_no_net) {
            if (Util.isNetConn(context)) {
                noNetLayout.setVisibility(View.GONE);
                loadData(1, false);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_dxzf_transfer_list, container, false);
        initViews(rootView);


        start();
        return rootView;
    }

    @Override
    public void onResume() {
        // On each resume, shows the retry screen when the device is offline with no rows, then
        // calls onRefresh.
        if (!Util.isNetConn(context) && items.size() == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(this);
        }
        onRefresh();
        super.onResume();
    }
}
