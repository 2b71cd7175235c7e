/*
 * Shows a statistics screen fetched with the "dxzfTongji.cmd" command in a RecyclerView.
 * ButterKnife binds the views, setupViews builds the adapter around an empty DataBean, and
 * loadData requests the data without the cache. showData copies the response into that same
 * DataBean and notifies the adapter. Button callbacks from the adapter open a detail screen or a
 * list screen for the row's progress value. Any request error shows the no-network panel, and
 * tapping the panel retries.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DzStatisticsListActivity;
import com.jalbetia.finance.activity.tool.HLDetailActivity;
import com.jalbetia.finance.adapter.HLMainAdapter;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.news.HLMain;
import com.jalbetia.finance.model.news.HLMainItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.intercept.InterceptSwipeRefreshLayout;

import java.util.HashMap;

public class HLMainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView, so these fields are null before that call.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recycleView;

    @Bind(R.id.refresh_layout)
    InterceptSwipeRefreshLayout refreshLayout;

    @Bind(R.id.tvNoData)
    TextView tvNoData;

    @Bind(R.id.view_stub_no_net)
    LinearLayout viewStubNoNet;

    private View rootView;
    private LinearLayoutManager layoutManager;
    private Context context;
    private HLMain.DataBean data;
    private HLMainAdapter adapter;
    boolean loading = false;

    public static HLMainFragment newInstance() {
        HLMainFragment fragment = new HLMainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * pageNo only decides whether the spinner is shown; no page parameter is sent, so the whole
     * result arrives in one response.
     */
    private void loadData(int pageNo) {
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }
        loading = true;
        final HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "dxzfTongji.cmd");
        MySuccessListener mSuccessListener = new MySuccessListener(params, HLMain.class) {
            public void handleResult(HLMain result) {
                refreshLayout.setRefreshing(false);
                // Only result 1 is shown; any other result shows the server message as a toast and
                // keeps the previous data.
                if (result.result == 1) {
                    showData(result.data);
                } else {
                    Util.showToast(getActivity(), result.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                handleResult((HLMain) response);
            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null)
                    error.printStackTrace();

                refreshLayout.setRefreshing(false);
                // Unlike the published list, any error shows the panel, whether or not data is
                // already on screen.
                viewStubNoNet.setVisibility(View.VISIBLE);

            }
        };
        HttpApi.requestWithoutCache(params, mSuccessListener, mErrorListener);
    }

    /**
     * New values are written into the same DataBean that setupViews gave the adapter, rather than
     * replacing the field. A null newData leaves the previous values on screen.
     */
    private void showData(HLMain.DataBean newData) {
        // The panel is hidden even when newData is null.
        viewStubNoNet.setVisibility(View.GONE);

        if (newData != null) {
            data.tonglianRateData = newData.tonglianRateData;
            data.tongji = newData.tongji;
            adapter.notifyDataSetChanged();
        }
    }

    private void setupViews() {
        context = getActivity();
        // This one DataBean is shared with the adapter for the fragment's lifetime; showData
        // writes into it.
        data = new HLMain.DataBean();
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new HLMainAdapter(data, context);
        recycleView.setAdapter(adapter);
        viewStubNoNet.setOnClickListener(this);
        setListeners();
    }

    private void setListeners() {
        adapter.setOnOtherButtonClickListener(new OnOtherButtonClickListener() {
            @Override
            public void onOtherButtonClick(int button, int position, Object extra) {
                // The host activity must be a BaseActivity for the startActivityForAnima calls.
                // Button 1 opens HLDetailActivity and button 2 opens DzStatisticsListActivity;
                // other button values are ignored, and extra must be an HLMainItem.
                if (button == 1) {
                    HLMainItem hlMainItem = (HLMainItem) extra;
                    MobEvent.trackEventConcat("", hlMainItem.progress, "", 363);
                    Intent intent = new Intent(context, HLDetailActivity.class);
                    intent.putExtra("progress", hlMainItem.progress);
                    ((BaseActivity) getActivity()).startActivityForAnima(intent);
                } else if (button == 2) {
                    HLMainItem hlMainItem = (HLMainItem) extra;
                    MobEvent.trackEventConcat("", hlMainItem.progress, "", 367);
                    Intent intent = new Intent(context, DzStatisticsListActivity.class);
                    intent.putExtra("progress", hlMainItem.progress);
                    // The title joins progress and num2; progress "A" with num2 5 gives "A(共5)".
                    intent.putExtra("title", hlMainItem.progress + "(共" + hlMainItem.num2 + ")");
                    ((BaseActivity) getActivity()).startActivityForAnima(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retries without checking connectivity; the panel is hidden only when a successful
            // response reaches showData.
            case R.id.view_stub_no_net:
                loadData(1);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_newslist, container, false);
        // Binding must come before setupViews, which uses the bound refreshLayout, recycleView and
        // viewStubNoNet.
        ButterKnife.bind(this, rootView);
        setupViews();
        loadData(1);
        return rootView;
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // Same request as the first load, since loadData always fetches everything without the
        // cache.
        loadData(1);
    }
}
