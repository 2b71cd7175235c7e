/*
 * Shows a pull-to-refresh, paged list of big-deal items that the user can open, follow or
 * unfollow. onCreate binds the views, then init builds the adapter around the shared dataList,
 * then loadPage(1) fetches the first page, then setListen attaches the scroll, item and retry
 * listeners. init has to run before any load, because the response callbacks write into dataList
 * and notify the adapter. Each response goes through showList, which replaces or appends items and
 * records nextPageNo. A scroll that settles on the last row requests that page, unless the
 * isLoading flag from the base class is still set.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.BigDealListAdapter;
import com.jalbetia.finance.base.DefaultAdapterCustomMyDialog;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealList;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Also serves as the swipe listener, so a pull-down reloads page 1.
 */
public class BigDealListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Set in onCreate to the most recently created instance and cleared in onDestroy while it still
	 * refers to that instance.
	 */
	public static BigDealListActivity instance;
	/**
	 * Filled by ButterKnife.bind in onCreate and cleared by the binder's unbind.
	 */
	@Bind(R.id.rvList)
	RecyclerView rvList;
	@Bind(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;
	@Bind(R.id.vStubNoNet)
	View viewStubNoNet;
	@Bind(R.id.vNoData)
	View vNoData;
	@Bind(R.id.ivNoData)
	ImageView ivNoData;
	@Bind(R.id.tvNoData)
	TextView tvNoData;
	@Bind(R.id.tvNodataTipFirstLine)
	TextView tvNodataTipFirstLine;


	/**
	 * Built over the same dataList instance, so changing dataList and then calling
	 * notifyDataSetChanged is how the screen updates.
	 */
	BigDealListAdapter adapter;
	private ArrayList<BigDealListItem> dataList;
	/**
	 * nextPageNo is -1 before any response and when the server reports no further page.
	 * lastVisiblePos is refreshed on every scroll.
	 */
	private int nextPageNo = -1, lastVisiblePos;
	/**
	 * Taken from the launching intent and passed on unchanged to the detail screen.
	 */
	private String from;
	LinearLayoutManager layoutManager;

	/**
	 * Only page 1 shows the refresh spinner. isLoading stays true until the success or error
	 * callback clears it, which blocks further scroll-triggered loads.
	 */
	private void loadPage(final int pageNo) {
		if (pageNo == 1) {
			refreshLayout.setRefreshing(true);
		}
		isLoading = true;
		Map<String, String> map = new TreeMap<>();
		map.put(HttpApi.commandKey, "bigdealAuditPassedList.cmd");
		map.put("pageSize", String.valueOf(UtilVars.pageSize));
		map.put("pageNo", String.valueOf(pageNo));

		HttpApi.requestWithCache(map, new MySuccessListener(map, BigDealList.class) {
			public void onListResponse(BigDealList response) {
				refreshLayout.setRefreshing(false);
				// Only a result of 1 counts as success; any other value shows the server's message
				// as a toast.
				if (response.result == 1) {
					showList(response);
				} else {
					Util.showToast(mContext, response.message);
				}
				isLoading = false;
			}

			@Override
			public void handleResult(Object data) {
				onListResponse((BigDealList) data);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				refreshLayout.setRefreshing(false);
				isLoading = false;
				if (volleyError != null) {
					volleyError.printStackTrace();
					// The no-network placeholder appears only when the device is offline and
					// nothing is listed yet. Otherwise a toast is shown, unless the placeholder is
					// already visible.
					if (!Util.isNetConn(mContext) && dataList.size() == 0)
						viewStubNoNet.setVisibility(View.VISIBLE);
					else if (viewStubNoNet.getVisibility() == View.GONE)
						Util.showToast(mContext, "网络异常，请稍后再试!");
				}
			}
		});

	}

	/**
	 * With page size 10, a page-1 response replaces the list with 10 items and a page-2 response
	 * appends to reach 20. A null response or missing list leaves the items unchanged but still
	 * runs the empty check.
	 */
	private void showList(BigDealList response) {
		viewStubNoNet.setVisibility(View.GONE);
		if (response != null && response.data != null && response.data.list != null) {
			nextPageNo = response.data.nextPageNo;
			Util.setVisible(refreshLayout);
			if (response.data.currentPageNo == 1) {
				dataList.clear();
				dataList.addAll(response.data.list);
			} else {
				dataList.addAll(response.data.list);
			}
			adapter.notifyDataSetChanged();
			// no further page: mark the final item
			if (nextPageNo == -1 && dataList.size() > 0) {
				dataList.get(dataList.size() - 1).isLast = true;
			}
		}
		// An empty list hides the refresh layout and shows the no-data view with its own text and
		// image.
		if (dataList.size() == 0) {
			vNoData.setVisibility(View.VISIBLE);
			tvNoData.setText("暂无相关内容");
			Util.setGone(refreshLayout);
			Util.setGone(tvNodataTipFirstLine);
			ivNoData.setImageResource(R.mipmap.image_no_relative_order);
		} else Util.setGone(vNoData);
	}

	/**
	 * followed is captured before the request, so a success flips the item relative to its state
	 * at tap time. Mode "0" is sent when unfollowing and "1" when following.
	 */
	private void toggleFollow(final BigDealListItem item) {
		final boolean followed = item.followed;
		// A follow shows the loading dialog at once; an unfollow shows it only after the user
		// confirms.
		if (!followed) Util.showLoadingDialog(getSupportFragmentManager(), false);
		final Map<String, String> map = new TreeMap<>();
		map.put("id", String.valueOf(item.id));
		map.put("mode", followed?"0":"1");
		map.put(HttpApi.commandKey, "followBigdeal.cmd");
		final MySuccessListener listener = new MySuccessListener(map, Result.class) {

			public void onResultReceived(Result response) {
				Util.postDialogUpdate();
				if (response != null && response.result == 1) {
					item.followed = followed ? false : true;
					adapter.notifyDataSetChanged();
					if (item.followed) {
						// Only a new follow triggers the reward-point popup.
						UtilIntent.showRewardPoint("1221", item.id, getSupportFragmentManager());
					}
				} else if (response != null) {
					toast(response.message);
				}
			}

			@Override
			public void handleResult(Object data) {
				onResultReceived((Result) data);
			}
		};
		// unfollowing asks for confirmation first
		if (followed) {
			DefaultAdapterPositiveMyDialog defaultAdapterPositiveMyDialog = new DefaultAdapterPositiveMyDialog() {
				@Override
				public void onPositiveAction(View clickView, MyDialogFragment dialog) {
					MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_unfollow_sure_click");
					Util.showLoadingDialog(getSupportFragmentManager(), false);
					HttpApi.requestWithoutCache(map, listener, new MyDefaultErrorListener(mContext));
					dialog.dismiss();
				}
			};
			showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", defaultAdapterPositiveMyDialog);
		} else {
			HttpApi.requestWithoutCache(map, listener, new MyDefaultErrorListener(mContext));
		}
	}

	@Override
	protected void handleHeaderEvent() {
		super.handleHeaderEvent();
		MobEvent.trackEventById(319);
		// Without an authed business card, only the super call and tracking run.
		if (RoadShowApp.checkBusinessCardAuthed()) {
			DefaultAdapterCustomMyDialog customMyDialog = new DefaultAdapterCustomMyDialog() {
				ImageView dialogImage;

				@Override
				public void onPositiveClick(View clickView, MyDialogFragment dialog) {
					super.onPositiveClick(clickView, dialog);
					MobEvent.trackEventById(320);
					// Falls back to a fixed number when the user's sales mobile is empty.
					UtilIntent.dialNumber(mContext, UtilString.isEmpty(mApp.getUserHost().userSaleMobile) ?
									          "010-00000000" :
									          mApp.getUserHost().userSaleMobile);
					UtilIntent.sendConsultStatistics(3);
				}

				@Override
				public void onCustomAction(View clickView, MyDialogFragment dialog) {
					// Replaces the image in the shared success-dialog layout with the dial icon.
					dialogImage = (ImageView) clickView.findViewById(R.id.iv_dialog_commitsuccess_ok);
					dialogImage.setImageResource(R.mipmap.icon_bigdeal_dial);
				}
			};
			Util.showDialogWithButtons(getSupportFragmentManager(), R.layout.dialog_commit_success, "联系专属项目经理发布项目",
					"", "拨打电话", "取消", customMyDialog);
		}
	}

	@Override
	protected void init() {
		super.init();
		from = getIntent().getStringExtra("from");
		dataList = new ArrayList<>();
		refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
		refreshLayout.setOnRefreshListener(this);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvList.setLayoutManager(layoutManager);
		adapter = new BigDealListAdapter(mContext, dataList);
		rvList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Tapping the no-network placeholder hides it and reloads page 1.
		case R.id.vStubNoNet:
			Util.setGone(viewStubNoNet);
			onRefresh();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.a_bigdeal_list, LAYOUT_TYPE_HEADER);
		ButterKnife.bind(this);
		// Published here and cleared in onDestroy.
		instance = this;
		setNewHeaderBarStyle();
		setHeaderBar("大宗交易", "发布");
		init();
		loadPage(1);
		setListen();
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared only when it still points to this instance, so destroying an older activity does
		// not wipe a newer one.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void setListen() {
		super.setListen();
		RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// load the next page once scrolling stops on the last item
				if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePos + 1 == adapter.getItemCount() && !isLoading) {
					if (nextPageNo != -1 && nextPageNo > 0) {
						loadPage(nextPageNo);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Keeps the index used by the idle check above.
				if (layoutManager != null)
					lastVisiblePos = layoutManager.findLastVisibleItemPosition();
			}
		};
		rvList.addOnScrollListener(onScrollListener);
		adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				String id = dataList.get(position).id;
				// Items with an empty id do not open the detail screen.
				if (!UtilString.isEmpty(id)) {
					Intent intent = new Intent(mContext, BDDetailActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("from", from);
					startActivityForAnima(intent);
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {
				// A long press toggles the follow state of the pressed item.
				MobEvent.trackEvent(null, 303);
				toggleFollow(dataList.get(position));
			}
		});
		refreshLayout.setOnRefreshListener(this);
		viewStubNoNet.setOnClickListener(this);
	}
}
