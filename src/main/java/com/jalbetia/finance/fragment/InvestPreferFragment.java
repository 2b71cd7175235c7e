/*
 * Lets the user pick stock concepts from a three-column grid and submit the choice. onCreateView
 * binds views, creates the shared stockConcepts list, hands it to the adapter, wires listeners and
 * then requests the concepts. A successful load refills that same list and notifies the adapter. A
 * failed or empty load shows the no-net stub, and clicking the stub retries. tvDone sends the
 * selected ids; on success it opens FollowRecommendActivity with the result and finishes the host
 * activity.
 */
package com.jalbetia.finance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.me.FollowRecommendActivity;
import com.jalbetia.finance.adapter.InvestPreferAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.StockConcept;
import com.jalbetia.finance.model.StockConceptEntity;
import com.jalbetia.finance.model.homeindex.Recommend;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.CustomGridLayoutManager;
import com.jalbetia.finance.view.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;

public class InvestPreferFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tvTipsTitle)
    TextView tvTipsTitle;
    @Bind(R.id.tvInvalidatePoint)
    TextView tvInvalidatePoint;
    @Bind(R.id.llTipsPoint)
    LinearLayout llTipsPoint;
    @Bind(R.id.rvSelectInvestPrefer)
    RecyclerView rvSelectInvestPrefer;
    @Bind(R.id.tvDone)
    TextView tvDone;
    @Bind(R.id.vStubNoNet)
    View vStubNoNet;
    @Bind(R.id.progress_view_detail_list)
    ProgressView progressViewDetailList;

    /**
     * One list instance is shared with the adapter, so loads clear and refill it instead of
     * replacing it.
     */
    private ArrayList<StockConceptEntity> stockConcepts;

    InvestPreferAdapter adapter;

    CustomGridLayoutManager layoutManager;

    /**
     * Captured in onCreateView and used by the network callbacks to start activities and track
     * events.
     */
    Context activity;

    public static InvestPreferFragment newInstance() {
        InvestPreferFragment fragment = new InvestPreferFragment();
        return fragment;
    }

    /**
     * 提交选择结果
     */
    private void submitPreference(String conceptIds) {
        Util.showLoadingDialog(getFragmentManager(), false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "userSelectConceptStockPrefer.cmd");
        params.put("preferValue", conceptIds);
        params.put("flag", "");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Recommend.class) {
                    // The Recommend goes into a Bundle under "recommend", and that Bundle goes
                    // into the intent extra also named "recommend". The receiver must read the
                    // Bundle first. The user info is saved only when data is present, and the host
                    // activity is finished after the new screen is started.
                    public void onRecommendLoaded(Recommend recommend) {
                        Util.postDialogUpdate();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("recommend", recommend);

                        activity.startActivity(new Intent(activity, FollowRecommendActivity.class)
                                .putExtra("recommend", bundle));
                        if (recommend.data != null) {
                            RoadShowApp.getInstance().saveUserHost(recommend.data.userInfo);
                        }

                        getActivity().finish();
                    }

                    @Override
                    public void handleResult(Object object) {
                        // The cast holds because the listener was constructed with
                        // Recommend.class.
                        this.onRecommendLoaded(((Recommend) object));
                    }
                }
                , new MyDefaultErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        super.onErrorResponse(volleyError);
                    }
                });
    }

    private void loadStockConcepts(boolean errorRefresh) {
        showLoading(errorRefresh);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "conceptStockList.cmd");
        HttpApi.requestWithoutCache(params,
                new MySuccessListener(params, StockConcept.class) {
                    public void onConceptsLoaded(StockConcept stockConcept) {
                        // Null data and an empty list both lead to the same empty state as a
                        // network failure.
                        if (stockConcept.data != null && stockConcept.data.size() > 0) {
                            hideLoading();
                            // Clearing first means a retry after partial data does not duplicate
                            // concepts.
                            stockConcepts.clear();
                            stockConcepts.addAll(stockConcept.data);

                            adapter.notifyDataSetChanged();
                        } else {
                            showEmptyState();
                        }
                    }

                    @Override
                    public void handleResult(Object object) {
                        this.onConceptsLoaded(((StockConcept) object));
                    }
                },
                new MyDefaultErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        super.onErrorResponse(volleyError);
                        showEmptyState();
                    }
                });
    }

    /**
     * 检查是否提交时未选择任何概念
     */
    private boolean isNothingSelected(ArrayList<StockConceptEntity> concepts) {
        // A null or empty list counts as nothing selected. For example, three concepts with none
        // selected returns true, while a selection on the first concept returns false at once.
        if (concepts != null && concepts.size() > 0) {
            for (StockConceptEntity c : concepts) {
                if (c.isSelected) {
                    return false;
                }
            }
        }
        return true;
    }

    private void initData() {
        stockConcepts = new ArrayList<>();
    }

    private void showLoading(boolean errorRefresh) {
        // The stub is hidden before the progress view appears, so the retry state and the loading
        // state never show together.
        Util.setGone(vStubNoNet);
        progressViewDetailList.startIndeterminate();
        progressViewDetailList.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        adapter = new InvestPreferAdapter(activity, stockConcepts);
        // Three columns per row.
        layoutManager = new CustomGridLayoutManager(activity, 3);
        rvSelectInvestPrefer.setLayoutManager(layoutManager);
        rvSelectInvestPrefer.setAdapter(adapter);
    }

    private void initListeners() {
        // Both views are routed to this fragment's onClick, which tells them apart by id.
        Util.setOnClickListeners(this, tvDone, vStubNoNet);
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobEvent.trackUmengEvent(activity, "ydlc_sztzph_wc_click");
                // The label is recomputed after every item click, so unselecting the last chosen
                // concept switches it back.
                if (isNothingSelected(stockConcepts)) { // 检测是否未选择任意一项
                    tvDone.setText("确定");
                } else {
                    tvDone.setText("完成");
                }
                // position indexes stockConcepts, the same list the adapter displays.
                MobEvent.trackEventWithValue("", stockConcepts.get(position).name, 139);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void refreshEmptyView() {

    }

    private void hideLoading() {
        // Null checks are needed because network callbacks can arrive after onDestroyView, when
        // unbind has nulled these fields.
        if (vStubNoNet != null) {
            vStubNoNet.setVisibility(View.GONE);
        }
        if (progressViewDetailList != null) {
            progressViewDetailList.setVisibility(View.GONE);
        }
    }

    private void showEmptyState() {
        refreshEmptyView();
        if (vStubNoNet != null) {
            vStubNoNet.setVisibility(View.VISIBLE);
        }
        if (progressViewDetailList != null) {
            progressViewDetailList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vStubNoNet:
                loadStockConcepts(true);
                break;
            case R.id.tvDone:
                MobEvent.trackUmengEvent(activity, "ydlc_sztzph_tzph_click");

                // Sends the ids of the selected entries in stockConcepts, as joined by UtilMethod.
                submitPreference(UtilMethod.joinSelectedConceptIds(stockConcepts));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_investprefer, container, false);
        // Must run before initRecyclerView and initListeners, which use the bound views.
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        // The list must exist before the adapter is created with it, and the adapter before
        // listeners are attached to it.
        initData();
        initRecyclerView();
        initListeners();
        loadStockConcepts(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is why later callbacks must check them for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
