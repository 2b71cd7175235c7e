/*
 * Shows a paged list of featured projects, with banner ads ahead of the project rows. onCreateView
 * binds views, sets up the list and requests page 1. loadData posts featuredProject.cmd, and a
 * successful response goes to showData, which either replaces the list (page 1) or appends to it.
 * Scrolling to the last row while idle requests nextPageNo, and the loading flag keeps page
 * requests from overlapping. On error while offline with an empty list, a no-network panel appears
 * whose click reloads page 1.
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
import com.jalbetia.finance.activity.bigdeal.BestBigDealProjDetailActivity;
import com.jalbetia.finance.adapter.BestProjListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.bigdeal.BestBigDealListItem;
import com.jalbetia.finance.model.bigdeal.BestProjList;
import com.jalbetia.finance.model.homeindex.AdListEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.intercept.InterceptSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class BestProjListFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	private View rootView;

	private Context context;

	@Bind(R.id.refresh_layout)
	InterceptSwipeRefreshLayout refreshLayout;
	@Bind(R.id.recycler_view)
	RecyclerView recycleView;
	@Bind(R.id.tvNoData)
	TextView tvNoData;
	@Bind(R.id.view_stub_no_net)
	LinearLayout viewStubNoNet;

	BestProjListAdapter adapter;

	private LinearLayoutManager layoutManager;

	private BestProjList projectList;
	private ArrayList<BestBigDealListItem> projects;
	private ArrayList<AdListEntity> adList;

	/**
	 * Stays -1 until a response with a non-null list arrives; after that it holds the server's
	 * next page, and only a positive value allows a scroll load.
	 */
	private int nextPageNo = -1;
	/**
	 * Set when a request starts and cleared in both callbacks, so the scroll listener never starts
	 * a second page request while one is pending.
	 */
	boolean loading = false;
	/**
	 * Updated on every scroll, so the idle check compares against the latest position.
	 */
	private int lastVisibleItem;

	public static BestProjListFragment newInstance(Bundle bundle) {
		BestProjListFragment fragment = new BestProjListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.f_newslist, container, false);
		ButterKnife.bind(this, rootView);
		initView();
		setListeners();
		loadData(1);
		return rootView;
	}

	private void initView() {
		context = getActivity();

		projects = new ArrayList<>();
		adList = new ArrayList<>();

		refreshLayout.setOnRefreshListener(this);
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycleView.setLayoutManager(layoutManager);
		recycleView.setItemAnimator(new DefaultItemAnimator());
		adapter = new BestProjListAdapter(getActivity(), projects, adList);
		recycleView.setAdapter(adapter);
		setListeners();
	}

	private void loadData(int pageNo) {
		// Only page 1 shows the spinner; later pages load without it.
		if (pageNo == 1) {
			refreshLayout.setRefreshing(true);
		}

		loading = true;

		HashMap<String, String> params = new HashMap<>();
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", String.valueOf(UtilVars.pageSize));
		params.put(HttpApi.commandKey, "featuredProject.cmd");

		HttpApi.requestWithoutCache(params, new MySuccessListener<BestProjList>(params, BestProjList.class) {
			@Override
			public void handleResult(BestProjList response) {
				refreshLayout.setRefreshing(false);
				projectList = response;
				// Only result 1 is shown. Any other result toasts the server message, and a null
				// response just stops the spinner.
				if (projectList != null && response.result == 1) {
					showData();
				} else if (projectList != null) {
					Util.showToast(context, projectList.message);
				}
				loading = false;
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) error.printStackTrace();

				refreshLayout.setRefreshing(false);
				// The no-network panel appears only when offline with nothing loaded. Otherwise a
				// toast appears, and only while the panel is hidden.
				if (!Util.isNetConn(context) && projects.size() == 0) {
					viewStubNoNet.setVisibility(View.VISIBLE);
					viewStubNoNet.setOnClickListener(BestProjListFragment.this);
				} else {
					if (viewStubNoNet.getVisibility() == View.GONE) {
						Util.showToast(context, "网络异常，请稍后再试!");
					}
				}
				loading = false;
			}
		});
	}

	private void setListeners() {
		adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {

				MobEvent.trackEventById(401);

				// Adapter positions count banners first. For example, with 2 banners, position 2
				// maps to projects[0], and banner positions or out-of-range indexes are ignored.
				int projectIndex = position - adapter.getBannerCount();
				if (projectIndex < 0 || projectIndex >= projects.size())
					return;

				BestBigDealListItem project = projects.get(projectIndex);

				String title = project.projectTypeShort;

				MobEvent.trackEventById(338);

				((BaseActivity) getActivity()).startActivityForAnima(new Intent(context, BestBigDealProjDetailActivity.class)
						.putExtra("id", String.valueOf(project.id)).putExtra("title", title));
			}

			@Override
			public void onItemLongClick(View v, int position) {

			}
		});

		RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView v, int newState) {
				super.onScrollStateChanged(v, newState);
				// Loads more only when scrolling has stopped on the final adapter row. For
				// example, with 12 rows the last visible index must be 11, no request may be
				// pending, and a positive next page must be known.
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& lastVisibleItem + 1 == adapter.getItemCount()
						&& !loading && nextPageNo != -1
						&& nextPageNo > 0) {
					loadData(nextPageNo);
				}
			}

			@Override
			public void onScrolled(RecyclerView v, int dx, int dy) {
				super.onScrolled(v, dx, dy);
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			}
		};
		recycleView.addOnScrollListener(onScrollListener);
	}

	private void showData() {
		viewStubNoNet.setVisibility(View.GONE);

		// A null body or null data shows the empty text and leaves nextPageNo unchanged.
		if (projectList == null || projectList.data == null) {
			tvNoData.setVisibility(View.VISIBLE);
			tvNoData.setText("暂无数据");
		} else if (projectList.data.list != null) {
			nextPageNo = projectList.data.nextPageNo;
			tvNoData.setVisibility(View.GONE);

			// Page 1 replaces the list and builds a new adapter with that response's banner ads.
			// Because the item click listener lives on the adapter, setListeners must run again
			// for the new one.
			if (projectList.data.currentPageNo == 1) {
				projects.clear();
				projects.addAll(projectList.data.list);

				adapter = new BestProjListAdapter(context, projects, projectList.data.adList);
				setListeners();
				recycleView.setAdapter(adapter);
			} else {
				projects.addAll(projectList.data.list);
				adapter.notifyDataSetChanged();
			}
		}

		// Covers an empty page 1 as well as missing data, so the empty text shows whenever no
		// projects are held.
		if (projects.size() == 0) {
			tvNoData.setVisibility(View.VISIBLE);
			tvNoData.setText("暂无数据");
		}
	}

	@Override
	public void onRefresh() {
		refreshLayout.setRefreshing(true);
		loadData(1);
	}

	@Override
	public void onClick(View v) {
		// Only the no-network panel registers this fragment as its click listener, and clicking it
		// retries from page 1.
		switch (v.getId()) {
		case R.id.view_stub_no_net:
			loadData(1);
			break;
		}
	}

}
