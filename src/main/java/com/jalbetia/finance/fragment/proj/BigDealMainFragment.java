/*
 * Fetches the "bigdealThemeIndex.cmd" response and has a BigDealMainPresenter render it into the
 * llContainer layout. Pull-to-refresh runs the same request again. Dragging up past the bottom
 * opens BigDealListActivity. Views are looked up in onCreateView before setupListeners and
 * loadData run, because both read those fields. Success and error handlers both stop the refresh
 * spinner, so a failed request never leaves it spinning.
 */
package com.jalbetia.finance.fragment.proj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealListActivity;
import com.jalbetia.finance.model.proj.BigDealMainData;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.presenter.BigDealMainPresenter;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.view.UpDragScrollView;

import java.util.Map;
import java.util.TreeMap;

//大事项主界面
public class BigDealMainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    UpDragScrollView scrollRoot;
    LinearLayout container, checkMoreContainer;
    SwipeRefreshLayout refreshLayout;

    BigDealMainPresenter presenter;
    BigDealMainData data;

    public static BigDealMainFragment newInstance() {
        return new BigDealMainFragment();
    }

    /**
     * Wires pull-to-refresh to onRefresh and installs the two scroll callbacks. It must run after
     * the view fields are assigned.
     */
    private void setupListeners() {
        refreshLayout.setOnRefreshListener(this);
        scrollRoot.setOnUpListener(new UpDragScrollView.UpListener() {
            @Override
            public void onBottomReached() {
                // Records analytics event 387 before navigating.
                MobEvent.trackEventById(387);
                Activity ac = BigDealMainFragment.this.getActivity();
                // If the hosting activity sits inside a parent activity, the parent starts the
                // list screen and gets the slide animation. Otherwise the activity itself does
                // both. A detached fragment, where getActivity() is null, does nothing.
                if (ac != null && ac.getParent() != null) {
                    ac.getParent().startActivity(new Intent(BigDealMainFragment.this.getActivity(), BigDealListActivity.class));
                    ac.getParent().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_up_out);

                } else if (ac != null) {
                    ac.startActivity(new Intent(BigDealMainFragment.this.getActivity(), BigDealListActivity.class));
                    ac.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_up_out);
                }
            }
        });
        scrollRoot.setOnScrollStoppedListener(new UpDragScrollView.OnScrollStoppedListener() {
            @Override
            public void onScrollStopped() {
                // Keeps the "check more" footer hidden after a fling. For example, with a scroll
                // range of 1000 and a footer 120 tall, a stop at 950 is past 880, so the view
                // glides back to 880.
                if (scrollRoot.getScrollY() > scrollRoot.getScrollRange() - checkMoreContainer.getHeight())
                    scrollRoot.smoothScrollTo(0, scrollRoot.getScrollRange() - checkMoreContainer.getHeight());
            }
        });
    }

    private void loadData() {
        // The same map is also handed to the success listener, together with the model class that
        // the response is parsed into.
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put(HttpApi.commandKey, "bigdealThemeIndex.cmd");
        HttpApi.requestWithoutCache(paramsMap, new MySuccessListener(paramsMap, BigDealMainData.class) {
            @Override
            public void handleResult(Object responseModel) {
                data = (BigDealMainData) responseModel;
                // Rendering is skipped when the payload has no data section, so an empty response
                // leaves the previous content in place.
                if (data.data != null) {
                    presenter.bind(container, data.data);
                }
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            }
        }, new MyDefaultErrorListener(getActivity()) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The default error handling runs first, then the spinner is cleared.
                super.onErrorResponse(error);
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_bigdeal_proj, container, false);
        scrollRoot = (UpDragScrollView) view.findViewById(R.id.svRoot);
        this.container = (LinearLayout) view.findViewById(R.id.llContainer);
        checkMoreContainer = (LinearLayout) view.findViewById(R.id.llCheckMore);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srlRoot);

        // Falls back to the plain Context constructor when the fragment has no activity.
        if ((BaseActivity) getActivity() == null)
            presenter = new BigDealMainPresenter(getContext(), view);
        else
            presenter = new BigDealMainPresenter((BaseActivity) getActivity(), view);
        setupListeners();
        // The fetch happens once per view creation and again on each pull-to-refresh.
        loadData();
        return view;
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
