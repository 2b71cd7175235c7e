/*
 * Lists an agency's history records for the type and agency name passed to newInstance, loading
 * them over the network and showing them in a RecyclerView that can be sorted by tapping column
 * headers. onCreateView binds the views and calls initView. initView reads the arguments, sets the
 * header labels for the type, then either calls loadData or shows a no-network view. loadData's
 * callback passes the result to showData, which fills historyList and calls setupAdapter. A header
 * tap goes through onClick, updateSortIndicators and sortList to SortTask, which sorts off the
 * main thread and refreshes the same adapter. historyList, sorting and firstLoad are shared by all
 * of these steps.
 */
package com.jalbetia.finance.fragment.fundservice;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.adapter.AgencyDzRelativeAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.dxzf.AgencyHistoryDxzfListEntity;
import com.jalbetia.finance.model.fundservice.AgencyDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.InterfaceUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.ProgressView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class AgencyDxzfListRelativeFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.tvListcoCode)
    TextView tvListcoCode;
    @Bind(R.id.llListcoCode)
    LinearLayout llListcoCode;

    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.ivDate)
    ImageView ivDate;
    @Bind(R.id.llDate)
    LinearLayout llDate;

    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.ivPrice)
    ImageView ivPrice;
    @Bind(R.id.llPrice)
    LinearLayout llPrice;

    @Bind(R.id.ivInterest)
    ImageView ivInterest;
    @Bind(R.id.llInterest)
    LinearLayout llInterest;

    @Bind(R.id.llSortContainer)
    LinearLayout llSortContainer;
    @Bind(R.id.vTopBarGray5dp)
    View vTopBarGray5dp;

    @Bind(R.id.recycler_view)
    RecyclerView rvDzList;

    @Bind(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @Bind(R.id.llFifth)
    LinearLayout llFifth;
    @Bind(R.id.ivFifth)
    ImageView ivFifth;
    @Bind(R.id.tvFifth)
    TextView tvFifth;
    @Bind(R.id.vNodata)
    View vNodata;
    @Bind(R.id.vLine)
    View vLine;
    @Bind(R.id.pvLoad)
    ProgressView pvLoad;

    @Bind(R.id.llProfitRate)
    LinearLayout llProfitRate;
    @Bind(R.id.tvRequestAmount)
    TextView tvRequestAmount;

    LinearLayoutManager layoutManager;
    AgencyDzRelativeAdapter adapter;

    // Odd values sort ascending, even values descending: 1-2 date, 3-4 price, 5-6 interest, 7-8 fifth column
    private int sortState = 0;
    /**
     * The list object taken from the response is also the one the adapter displays. Sorting
     * therefore rewrites its contents in place rather than assigning a new list.
     */
    ArrayList<AgencyHistoryDxzfListEntity> historyList;
    /**
     * Set in showData when any record has a usable profitRateLimitlessMonth. Nothing resets it to
     * false, so once true it stays true across reloads.
     */
    boolean hasProfitRate = false;
    /**
     * True from SortTask.onPreExecute until its onPostExecute. While it is set,
     * updateSortIndicators only resets the headers and sortList starts nothing.
     */
    private boolean sorting = false;
    /**
     * Chooses which spinner loadData shows and its callbacks stop. Only a successful response
     * clears it, and the no-network retry sets it again.
     */
    private boolean firstLoad = true;
    View noNetView;
    private int type;
    private String agencyName;

    /**
     * type is stored as a boxed Integer. initView reads it back with getInt and falls back to 1 if
     * it is missing.
     */
    public static AgencyDxzfListRelativeFragment newInstance(int type,String agencyName) {
        AgencyDxzfListRelativeFragment fragment = new AgencyDxzfListRelativeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putString("agencyName",agencyName);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Replaces the list, the sort header, the divider and the top bar with the empty-state view.
     * It is used for a failed request, a null response and an empty list.
     */
    private void showNoData() {
        Util.setGone(srlRefresh, llSortContainer, vLine, vTopBarGray5dp);
        Util.setVisible(vNodata);
    }

    /**
     * The first load shows pvLoad; later loads reuse the pull-to-refresh spinner, and handleResult
     * stops whichever one the same firstLoad value selected.
     */
    private void loadData(int type) {
        if (firstLoad){
            Util.setVisible(pvLoad);
        }else{
            srlRefresh.setRefreshing(true);
        }
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "fundCompanyDxzf.cmd");
        params.put("fundCompanyName", agencyName);
        params.put("type", String.valueOf(type));
        HttpApi.requestWithoutCache(params, new MySuccessListener<AgencyDetail>(params, AgencyDetail.class) {
            @Override
            public void handleResult(AgencyDetail response) {
                // ButterKnife.unbind nulls the fields when the view is destroyed, so a response
                // that arrives afterwards returns here without touching any views.
                if (rvDzList == null) return;
                Util.setVisible(rvDzList);
                if (firstLoad){
                    pvLoad.stopIndeterminate();
                    Util.setGone(pvLoad);
                }else{
                    srlRefresh.setRefreshing(false);
                }
                // Only this success path clears firstLoad. After an error the next load shows
                // pvLoad again.
                firstLoad = false;
                if (response != null && response.data != null) {
                    showData(response.data);
                } else {
                    showNoData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (rvDzList == null) return;
                if (firstLoad){
                    pvLoad.stopIndeterminate();
                    Util.setGone(pvLoad);
                }else{
                    srlRefresh.setRefreshing(false);
                }
                showNoData();
            }
        });

    }


    /**
     * A null or empty historyDxzfList shows the empty state. The cast needs the parsed list to be
     * an ArrayList at runtime.
     */
    private void showData(AgencyDetail.DataEntity data) {
        if (data.historyDxzfList != null && data.historyDxzfList.size() > 0) {
            historyList = (ArrayList<AgencyHistoryDxzfListEntity>) data.historyDxzfList;

            for (AgencyHistoryDxzfListEntity entity : historyList) {
                // A value counts as a profit rate when it is non-empty and not "--". For example,
                // "" and "--" are skipped, while "12.5" sets the flag and stops the scan.
                if (!UtilString.isEmpty(entity.profitRateLimitlessMonth) && !"--".equals(entity.profitRateLimitlessMonth)) {
                    hasProfitRate = true;
                    break;
                }
            }
            setupAdapter();
        } else {
            showNoData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFifth:{
                if (sortState == 8) {
                    sortState = 7;
                } else {
                    sortState = 8;
                }
                updateSortIndicators(sortState);
            }
                break;
            case R.id.llDate: {
                if (sortState == 2) {
                    sortState = 1;
                } else {
                    sortState = 2;
                }
                updateSortIndicators(sortState);
            }
            break;
            case R.id.llPrice: {
                if (sortState == 4) {
                    sortState = 3;
                } else {
                    sortState = 4;
                }
                updateSortIndicators(sortState);
            }
            break;
            case R.id.llInterest: {
                // For type 1, the interest header does nothing when no record had a usable profit
                // rate, so sortState stays unchanged.
                if (!hasProfitRate&&type==1) {
                    return;
                }
                if (sortState == 6) {
                    sortState = 5;
                } else {
                    sortState = 6;
                }
                updateSortIndicators(sortState);
            }
            break;
            // noNetView is the only view that registers this id as a click target, in initView.
            // firstLoad is reset so the retry shows pvLoad. If the device is still offline, the
            // no-network view simply stays visible.
            case R.id.no_net:
                firstLoad = true;
                if (Util.isNetConn(getActivity())) {
                    Util.setGone(noNetView);
                    loadData(type);
                }
                break;

        }
    }

    /**
     * The first call builds the adapter and attaches it to rvDzList; later calls, from reloads and
     * finished sorts, only call notifyDataSetChanged() on the existing adapter.
     */
    private void setupAdapter() {
        // The adapter, layout manager and item click listener are created only once. Later calls
        // from reloads and finished sorts just notify the adapter.
        if (adapter == null) {
            adapter = new AgencyDzRelativeAdapter(getActivity(), historyList,type);
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDzList.setLayoutManager(layoutManager);
            rvDzList.setItemAnimator(new DefaultItemAnimator());
            rvDzList.setAdapter(adapter);
            adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes historyList directly, which stays valid because SortTask
                    // reorders this same list in place.
                    AgencyHistoryDxzfListEntity bean = historyList.get(position);
                    // Only records with a positive dxzfHistoryId open DetailActivity, tagged with
                    // from "historySearch". Any other record shows a toast instead.
                    if (bean.dxzfHistoryId>0) {
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        intent.putExtra("from","historySearch");
                        intent.putExtra("id", String.valueOf(bean.dxzfHistoryId));
                        startActivity(intent);
                    }else{
                        Util.showToast(getActivity(),"暂无相关内容");
                    }

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Every header first goes back to the grey default, and then only the one matching sortState
     * is highlighted. This leaves at most one active arrow.
     */
    private void updateSortIndicators(int sortState) {
        ivDate.setImageResource(R.mipmap.img_sort_default);
        ivPrice.setImageResource(R.mipmap.img_sort_default);
        ivInterest.setImageResource(R.mipmap.img_sort_default);
        tvDate.setTextColor(Color.parseColor("#7c8594"));
        tvPrice.setTextColor(Color.parseColor("#7c8594"));
        tvFifth.setTextColor(Color.parseColor("#7c8594"));
        ivFifth.setImageResource(R.mipmap.img_sort_default);
        if (type == 2) {
            tvRequestAmount.setTextColor(Color.parseColor("#7c8594"));
        }
        // Before any data has loaded, or while a sort is running, the method stops after the
        // reset. sortState has already been updated by onClick at that point.
        if (historyList == null || sorting) return;
        switch (sortState) {
            case 1:
                ivDate.setImageResource(R.mipmap.img_sort_up);
                tvDate.setTextColor(Color.parseColor("#389cff"));
                sortList(1);
                break;
            case 2:
                ivDate.setImageResource(R.mipmap.img_sort_down);
                tvDate.setTextColor(Color.parseColor("#389cff"));
                sortList(2);
                break;
            case 3:
                ivPrice.setImageResource(R.mipmap.img_sort_up);
                tvPrice.setTextColor(Color.parseColor("#389cff"));
                sortList(3);
                break;
            case 4:
                ivPrice.setImageResource(R.mipmap.img_sort_down);
                tvPrice.setTextColor(Color.parseColor("#389cff"));
                sortList(4);
                break;
            // The interest column has no text colour of its own. For type 2, its highlight colours
            // tvRequestAmount instead.
            case 5:
                ivInterest.setImageResource(R.mipmap.img_sort_up);
                sortList(5);
                if (type == 2) {
                    tvRequestAmount.setTextColor(Color.parseColor("#389cff"));
                }
                break;
            case 6:
                ivInterest.setImageResource(R.mipmap.img_sort_down);
                sortList(6);
                if (type == 2) {
                    tvRequestAmount.setTextColor(Color.parseColor("#389cff"));
                }
                break;
            case 7:
                ivFifth.setImageResource(R.mipmap.img_sort_up);
                tvFifth.setTextColor(Color.parseColor("#389cff"));
                sortList(7);
                break;
            case 8:
                ivFifth.setImageResource(R.mipmap.img_sort_down);
                tvFifth.setTextColor(Color.parseColor("#389cff"));
                sortList(8);
                break;
        }
    }

    /**
     * A second guard on sorting, so a new SortTask is never started while another one is running.
     */
    private void sortList(int sortType) {
        if (!sorting) {
            new SortTask().execute(sortType);
        }
    }


    /**
     * Sorts a copy of historyList off the main thread, copies it back and refreshes the adapter.
     * sorting is set before the task starts and cleared only after the adapter update, so
     * overlapping sorts are refused.
     */
    private class SortTask extends AsyncTask<Integer, Integer, Void> {
        private ArrayList<AgencyHistoryDxzfListEntity> sorted;

        @Override
        protected Void doInBackground(Integer... params) {
            // The comparator comes from InterfaceUtil, built from the sort code and the list type.
            // Only the private copy is sorted, so the list the adapter reads is not changed off
            // the main thread.
            Collections.sort(sorted, InterfaceUtil.createSortComparator(params[0], type));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread: it copies the sorted order back into historyList, notifies
            // the adapter, and only then clears sorting.
            srlRefresh.setRefreshing(false);
            historyList.clear();
            historyList.addAll(sorted);
            setupAdapter();
            sorting = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sorting = true;
            // The copy is taken on the main thread before doInBackground runs, so the background
            // sort never reads historyList itself.
            sorted = new ArrayList<>(historyList);
            srlRefresh.setRefreshing(true);
        }
    }

    /**
     * 判断是否有网络然后显示数据
     */
    public void initView(View v) {
        // Must run after ButterKnife.bind, because it sets text and visibility on bound views.
        Bundle bundle = getArguments();
        type = bundle.getInt("type", 1);
        agencyName = bundle.getString("agencyName");
        // Pull-to-refresh is turned off. srlRefresh is used only as a spinner, driven by reloads
        // and by SortTask.
        srlRefresh.setEnabled(false);
        // Type 1 shows the profit-rate and fifth columns. Any other type hides them and shows
        // tvRequestAmount, with different labels for the date and price headers.
        if (type == 1) {
            tvDate.setText("公告日期");
            tvPrice.setText("发行折价率");
            Util.setGone(tvRequestAmount);
            Util.setVisible(llProfitRate,llFifth);
        } else {
            tvDate.setText("报价日期");
            tvPrice.setText("申报价格");
            Util.setGone(llProfitRate,llFifth);
            Util.setVisible(tvRequestAmount);
        }
        if (Util.isNetConn(getActivity())) {
            loadData(type);
        } else {
            // A ViewStub can be inflated only once and is removed from the hierarchy when it is.
            // The inflated view is therefore kept and reused on later calls.
            if (noNetView == null) {
                noNetView = ((ViewStub) v.findViewById(R.id.vStubNoNet)).inflate();
                noNetView.setOnClickListener(this);
            }
            Util.setVisible(noNetView);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_agency_relative_dxzflist, container, false);
        ButterKnife.bind(this, view);
        // These stay hidden until loadData shows the progress view and handleResult shows the
        // list or the empty state.
        Util.setGone(vNodata, pvLoad, rvDzList);
        // initView reads the arguments and may start loadData, so it runs after the bind and after
        // the views are hidden.
        initView(view);
        // The header click listeners are attached once here. The no-network view gets its listener
        // in initView.
        Util.setOnClickListeners(this, llDate, llPrice, llInterest,llFifth);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. loadData's callbacks check this to ignore responses that arrive
        // after the view is gone.
        ButterKnife.unbind(this);
    }

}
