/*
 * Base for swipe-to-refresh list screens. A subclass passes its inflated root to initViews, which
 * binds the shared empty-state and no-network views and builds a vertical layout manager. The
 * subclass then calls start, which runs the abstract setup hooks in a fixed order and loads page
 * 1.
 */
package com.jalbetia.finance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;

/*
 * 列表类型的界面 基类
 */
public abstract class BaFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	/**
	 * Unregistered from the host activity in onDestroy when non-null, so a subclass that sets it
	 * should have registered it on that same activity.
	 */
	protected BroadcastReceiver receiver; // 程序界面 广播接收器

	protected Context context;

	protected SwipeRefreshLayout refreshLayout;

	protected LinearLayoutManager layoutManager;

	protected LinearLayout noNetLayout, noDataLayout;
	protected TextView noDataText, noDataTipFirstLine, noDataTipSecondLine, buttonGo;
	protected ImageView noDataImage;

	protected View rootView;

	protected int pageNo;
	protected int pageOffset = -1;
	protected int pageIndex;

	protected boolean loading;

	/**
	 * 意图数据的初始化
	 */
	protected abstract void initIntentData();

	/**
	 * 广播接收器的初始化
	 */
	protected abstract void initReceiver();

	/**
	 * 数据适配器的初始化
	 */
	protected abstract void initAdapter();

	/**
	 * Intent data is read before the receiver, adapter and listeners are set up, and the first
	 * load runs last so it can rely on them. Views are not bound here, so initViews must run
	 * first.
	 */
	protected void start() {
		initIntentData();
		initReceiver();
		initAdapter();
		initListeners();
		loadData(1, false);
	}

	/**
	 * 初始化View控件
	 */
	protected void initViews(View rootView) {
		noNetLayout = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
		noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
		noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
		noDataTipFirstLine = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
		noDataTipSecondLine = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
		buttonGo = (TextView) rootView.findViewById(R.id.tvButtonGo);
		// The fragment must be attached here; otherwise the context, and with it the layout
		// manager's context, is null.
		context = getActivity();
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
		refreshLayout.setOnRefreshListener(this);
		// Created here, but attached to a list only by subclasses after they call this method.
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
	}

	/**
	 * 列表控件的监听事件都在这里定义
	 */
	protected abstract void initListeners();

	/**
	 * 通知适配器数据发生改变,刷新列表界面
	 */
	protected abstract void refreshContent();

	/**
	 * 加载数据
	 *
	 * @param pageNo    页码
	 * @param isRefresh 是否为刷新
	 */
	protected abstract void loadData(int pageNo, boolean isRefresh);

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		if (getActivity() != null && receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/**
	 * Pull-to-refresh always restarts at page 1 and passes true, so loadData can tell it apart
	 * from the first load in start.
	 */
	@Override
	public void onRefresh() {
		refreshLayout.setRefreshing(true);
		loadData(1, true);
	}

}
