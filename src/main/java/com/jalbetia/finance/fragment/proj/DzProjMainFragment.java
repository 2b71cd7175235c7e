/*
 * Fetches the "dxzfThemeIndex.cmd" response and has a DzProjPresenter render it into llContainer.
 * Pull-to-refresh reloads the data, and dragging up past the bottom opens DxzfListActivity. Unlike
 * a one-time load at view creation, loadData runs in onResume, so the content is refetched every
 * time the fragment returns to the foreground. Views are found by hand in onCreateView, and
 * ButterKnife is also bound there and unbound in onDestroyView. Both the success and error paths
 * turn off the refresh spinner.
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

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DxzfListActivity;
import com.jalbetia.finance.model.proj.DzProjData;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.presenter.DzProjPresenter;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.view.UpDragScrollView;

import java.util.Map;
import java.util.TreeMap;

public class DzProjMainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    UpDragScrollView scrollRoot;
    LinearLayout container, checkMoreContainer;
    SwipeRefreshLayout refreshLayout;

    DzProjData data;
    DzProjPresenter presenter;

    public static DzProjMainFragment newInstance() {
        return new DzProjMainFragment();
    }

    /**
     * Hooks up refresh and the two scroll callbacks. It relies on the view fields already being
     * assigned in onCreateView.
     */
    private void setupListeners() {
        refreshLayout.setOnRefreshListener(this);
        scrollRoot.setOnUpListener(new UpDragScrollView.UpListener() {
            @Override
            public void onBottomReached() {
                // Logs analytics event 398 before leaving for the list screen.
                MobEvent.trackEventById(398);
                Activity ac = DzProjMainFragment.this.getActivity();
                // When the activity is nested in a parent, the parent launches the list and
                // applies the slide animation. Otherwise the activity does. With no activity
                // attached, the drag is ignored.
                if (ac != null && ac.getParent() != null) {
                    ac.getParent().startActivity(new Intent(DzProjMainFragment.this.getActivity(), DxzfListActivity.class));
                    ac.getParent().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_up_out);
                } else if (ac != null) {
                    ac.startActivity(new Intent(DzProjMainFragment.this.getActivity(), DxzfListActivity.class));
                    ac.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_up_out);
                }
            }
        });
        scrollRoot.setOnScrollStoppedListener(new UpDragScrollView.OnScrollStoppedListener() {
            @Override
            public void onScrollStopped() {
                // Snaps back so the footer stays out of view. With a range of 600 and a footer 100
                // tall, stopping at 560 exceeds 500, so the view scrolls smoothly to 500.
                if (scrollRoot.getScrollY() > scrollRoot.getScrollRange() - checkMoreContainer.getHeight())
                    scrollRoot.smoothScrollTo(0, scrollRoot.getScrollRange() - checkMoreContainer.getHeight());
            }
        });
    }

    private void loadData() {
        // The map is reused by the success listener, which also receives the DzProjData class used
        // to parse the reply.
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put(HttpApi.commandKey, "dxzfThemeIndex.cmd");

        HttpApi.requestWithoutCache(paramsMap, new MySuccessListener(paramsMap, DzProjData.class) {
            @Override
            public void handleResult(Object responseModel) {
                data = (DzProjData) responseModel;
                // A reply without a data section is not bound, leaving earlier content untouched.
                if (data.data != null) {
                    presenter.bindData(container, data.data);
                }
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            }
        }, new MyDefaultErrorListener(getActivity()) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Lets the default error handler act before clearing the spinner.
                super.onErrorResponse(error);
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_dz_proj, container, false);
        scrollRoot = (UpDragScrollView) view.findViewById(R.id.svRoot);
        this.container = (LinearLayout) view.findViewById(R.id.llContainer);
        checkMoreContainer = (LinearLayout) view.findViewById(R.id.llCheckMore);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srlRoot);

        // Builds the presenter from a plain Context when no activity is attached, else from the
        // BaseActivity.
        if ((BaseActivity) getActivity() == null)
            presenter = new DzProjPresenter(getContext(), view);
        else
            presenter = new DzProjPresenter((BaseActivity) getActivity(), view);
        setupListeners();
        // Binding happens after the manual lookups and setupListeners. It is paired with the
        // unbind in onDestroyView so each bind is released when the view goes away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // This is the only automatic load. The first display and every later resume both trigger a
        // fresh request.
        loadData();
    }
}
