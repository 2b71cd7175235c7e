/*
 * Shows a paged, pull-to-refresh list of the current buyer's transfer bid items, for either the
 * "buy" or the "done" view chosen by the fragment arguments. onCreateView finds the views,
 * initViews wires the RecyclerView, adapter, listeners and broadcast receiver, and then the first
 * page is loaded. loadData sends a request through HttpApi.requestWithCache and binds any cached
 * copy at once; the network reply later goes through the same bindData. bindData replaces the
 * shared displayedItems list on page 1 and appends on later pages. Broadcasts reload page 1, empty
 * the list on logout, or set a seller star rating on the last tapped row.
 */
package com.jalbetia.finance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.transfer.TransferStateActivity;
import com.jalbetia.finance.activity.transfer.TransferStateDoneActivity;
import com.jalbetia.finance.adapter.TransferListBuyAdapter;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.BuyerBuyAndDone;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TransferBuyListFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	/**
	 * Set from getActivity() in initViews and used for the adapter, intents, toasts and
	 * connectivity checks.
	 */
	private Context context;

	private String tag = TransferBuyListFragment.class.getSimpleName();
	private View rootView;
	private RecyclerView recyclerView;
	private SwipeRefreshLayout refreshLayout;
	private LinearLayoutManager layoutManager;
	private LinearLayout noNetLayout;
	private LinearLayout noDataLayout;
	private TextView noDataText;
	private ImageView noDataImage;
	private TextView firstLineTip;
	private TextView secondLineTip;
	private TextView goButton;

	/**
	 * Replaced by the "mTitleType" argument in initViews. Its name() ("buy" or "done") is sent as
	 * the titleType request parameter and picks the analytics page name.
	 */
	private BuyerTitleType titleType = BuyerTitleType.buy;

	/**
	 * Index of the last visible row, updated on every scroll and compared with the adapter's item
	 * count to detect the end of the list.
	 */
	private int lastVisiblePosition;
	/**
	 * Row tapped most recently; the evaluate-success broadcast writes its star rating into this
	 * row.
	 */
	private int clickedPosition;
	/**
	 * Page to request next; -1 means no further page, so the scroll listener stops paging and
	 * bindData marks the last row.
	 */
	private int nextPageNo = -1;
	/**
	 * Stops a second next-page request while one is pending. Both response listeners clear it, and
	 * so does the logged-out branch of loadData.
	 */
	private boolean isLoadingMore;

    List<TransferItem> bidItems;

	/**
	 * The adapter is built on this same list instance, so any change made here shows after
	 * notifyDataSetChanged; the field must not be reassigned.
	 */
	private List<TransferItem> displayedItems = new ArrayList<TransferItem>();
	private BuyerBuyAndDone buyerData;
	private TransferListBuyAdapter adapter;

	public enum BuyerTitleType {
		buy, done
	}

	/**
	 * Registered on the host activity in initViews and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.jalbetia.finance.intent.action.buyer.transfer.refresh".equals(action)) {
				UtilLog.logChunked(tag, "我是买家--购买的项目--刷新数据");

				// Reloading page 1 makes bindData clear the list before adding the new items.
				loadData(1);
			}

			if ("com.jalbetia.finance.intent.action.LOG_OUT".equals(action)) {
				UtilLog.logChunked(tag,
						"收到广播--用户退出登录--com.jalbetia.finance.intent.action.LOG_OUT");
				// Empties the list the adapter shows; the no-data layout is not switched on here.
				displayedItems.clear();
				adapter.notifyDataSetChanged();
			}

			if ("com.jalbetia.finance.intent.action.LOG_IN".equals(action)) {
				UtilLog.logChunked(tag,
						"收到广播--用户登录--com.jalbetia.finance.intent.action.LOG_IN");
				loadData(1);
			}


			if ("com.jalbetia.finance.intent.tab1.refresh".equals(action)) {
				UtilLog.logChunked(tag, "TAG = " + tag);
				UtilLog.logChunked(tag,
						"mTitleType = " + titleType);
                UtilLog.logChunked(tag, "RoadShowApp.getInstance().retryCount = "+RoadShowApp.getInstance().myTransferPage);
				// A tab refresh is handled only when myTransferPage is 11 for the buy list or 12 for
				// the done list. Any other value returns out of onReceive.
				if (titleType == BuyerTitleType.buy && RoadShowApp.getInstance().myTransferPage == 11) {
					UtilLog.logChunked(tag,
                            "收到广播-刷新数据-用户点击TAB-买家的购买页com.jalbetia.finance.intent.tab1.refresh");
				} else if (titleType == BuyerTitleType.done && RoadShowApp.getInstance().myTransferPage == 12) {
					UtilLog.logChunked(tag,
                            "收到广播-刷新数据-用户点击TAB-买家的完成页com.jalbetia.finance.intent.tab1.refresh");
				} else {
					return;
				}
				// Scroll to the top only when there are rows, then reload from page 1.
				if (adapter.getItemCount() != 0) {
					recyclerView.scrollToPosition(0);
				}
				loadData(1);
			}

			// For a positive point value, the rating is stored on the row at clickedPosition,
			// creating its starData first if absent. For example, evaluateSellerPoint 4 sets
			// hasSellerStar true and sellerStar 4.
			if ("com.jalbetia.finance.intent.evaluate.success".equals(action)) {
				if (adapter != null) {
					int point = intent.getIntExtra("evaluateSellerPoint", 0);
					if (point > 0) {
						if (displayedItems.get(clickedPosition).starData == null) {
							displayedItems.get(clickedPosition).starData = new TransferItem.StarDataEntity();
						}
						displayedItems.get(clickedPosition).starData.hasSellerStar = true;
						displayedItems.get(clickedPosition).starData.sellerStar = intent.getIntExtra("evaluateSellerPoint", 0);
						adapter.notifyDataSetChanged();
					}
				}
			}

		}
	};

	/**
	 * Only fills the empty-state image and texts; bindData decides whether that layout is visible.
	 */
	private void showNoData() {
		noDataImage.setImageResource(R.mipmap.img_buy_nodata);
		noDataText.setText("尚未购买限售股收益");
		firstLineTip.setText("限售股可以购买收益啦～不知道？没关系，去看看就知道啦～");
		goButton.setText("去看看");
	}

	/**
	 * Needs rootView and goButton to be set already, because setListeners uses both. Also needs an
	 * "mTitleType" argument.
	 */
	private void initViews() {
		context = getActivity();
		titleType = (BuyerTitleType) getArguments().getSerializable("mTitleType");
		UtilLog.logChunked(tag, "init() mTitleType = " + titleType);

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
		refreshLayout.setOnRefreshListener(this);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
				LinearLayoutManager.VERTICAL));

		adapter = new TransferListBuyAdapter(context, displayedItems);
		recyclerView.setAdapter(adapter);

		// Must come after the adapter is created, since it registers the item click listener on
		// the adapter.
		setListeners();

		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(
				"com.jalbetia.finance.intent.action.buyer.transfer.refresh");
		intentFilter.addAction(
				"com.jalbetia.finance.intent.tab1.refresh");

		intentFilter.addAction("com.jalbetia.finance.intent.action.LOG_IN");
		intentFilter.addAction("com.jalbetia.finance.intent.action.LOG_OUT");
		intentFilter.addAction("com.jalbetia.finance.intent.evaluate.success");

        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

	/**
	 * When currentPageNo is 1 the list is replaced; otherwise the new page is appended. For
	 * example, page 1 with 10 items and nextPageNo 2 gives 10 rows. Page 2 with 4 items and
	 * nextPageNo -1 then gives 14 rows, and row 14 is marked isLast. A response without a list
	 * leaves the rows as they are, and the empty state appears only when no rows remain.
	 */
	private void bindData() {
		noNetLayout.setVisibility(View.GONE);
		if (buyerData != null && buyerData.data != null
				&& buyerData.data.transferBidList != null) {
			Util.setVisible(refreshLayout);
			// 有数据

			bidItems = buyerData.data.transferBidList;
			int current = buyerData.data.currentPageNo;
			nextPageNo = buyerData.data.nextPageNo;
			if (current == 1) {
				displayedItems.clear();
			}

			displayedItems.addAll(bidItems);

			// add the last data tip or not
			if (nextPageNo == -1 && displayedItems.size() > 0) {
				displayedItems.get(displayedItems.size() - 1).isLast = true;
			}

			adapter.notifyDataSetChanged();
			noDataLayout.setVisibility(View.GONE);
		}

		if (displayedItems.size() == 0) {
			noDataLayout.setVisibility(View.VISIBLE);
			Util.setGone(refreshLayout);
		}

	}

	protected void setListeners() {
		Util.setOnClickListeners(this, goButton);

		// A status of 30 opens the done screen and any other status opens the state screen. Both
		// receive the title type, this fragment's tag and the tapped item. The activity is started
		// from the host activity with request code 105, so the result goes to that activity.
		adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				clickedPosition = position;
				Intent intent;
				if (displayedItems.get(position).status == 30) {
					intent = new Intent(context, TransferStateDoneActivity.class);
				} else {
					intent = new Intent(context, TransferStateActivity.class);
				}
				intent.putExtra("mTitleType", titleType);
				intent.putExtra("from", tag);
				intent.putExtra("data_intent", displayedItems.get(position));

				getActivity().startActivityForResult(intent, 105);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}

			@Override
			public void onItemLongClick(View view, int postion) {
			}
		});

		RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
											 int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// load the next page once scrolling stops at the last item
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& lastVisiblePosition + 1 == adapter.getItemCount()
						&& nextPageNo != -1 && !isLoadingMore) {
					isLoadingMore = true;
					loadData(nextPageNo);

				}

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisiblePosition = layoutManager
						.findLastVisibleItemPosition();
			}
		};

		recyclerView.addOnScrollListener(scrollListener);
	}

	/**
	 * Only page 1 shows the refresh spinner and asks for caching. TreeMap keeps the form keys in
	 * alphabetical order. When the user is not logged in, nothing is requested and the spinner and
	 * paging flag are reset.
	 */
	protected void loadData(int pageNo) {
		if (pageNo == 1) {
			refreshLayout.setRefreshing(true);
		}

		TreeMap<String, String> formData = new TreeMap<String, String>();
		formData.put("pageNo", pageNo + "");
		formData.put("pageSize", UtilVars.pageSize + "");
		formData.put("titleType", titleType.name());
		formData.put(HttpApi.commandKey, "myTransferBidList.cmd");

		boolean shouldUseCache = false;
		if (pageNo == 1) {
			shouldUseCache = true;
		} else if (pageNo != 1) {
			shouldUseCache = false;
		}

		MySuccessListener listener = new MySuccessListener(
				formData, BuyerBuyAndDone.class, shouldUseCache) {

			// Spinner and paging flag are reset before the result is checked. Only result 1 binds
			// data; any other result shows the server message as a toast.
			public void onResponse(BuyerBuyAndDone response) {
				refreshLayout.setRefreshing(false);
				isLoadingMore = false;
				buyerData = response;
				if (buyerData.result == 1) {
					UtilLog.logChunked(TAG, " request 填充网络最新数据-->");
					bindData();
				}else{
					Util.showToast(context,response.message);
				}

			}

			@Override
			public void handleResult(Object response) {
				onResponse((BuyerBuyAndDone) response);
			}

		};

		// Hides the empty state. With no connection and no rows, the no-network layout is shown
		// and a tap on it retries. Otherwise a toast appears, but only while that layout is
		// hidden. A null error only resets the flags.
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				refreshLayout.setRefreshing(false);
				isLoadingMore = false;
				Util.setGone(noDataLayout);

				if (error != null) {
					error.printStackTrace();

					if (!Util.isNetConn(context)
							&& displayedItems.size() == 0) {
						noNetLayout.setVisibility(View.VISIBLE);
						noNetLayout
								.setOnClickListener(TransferBuyListFragment.this);
					} else if (noNetLayout.getVisibility() == View.GONE) {
						UtilLog.logChunked(
								tag,
								"Util.showToast(mContext, Constants.MSG_LATER_AGAIN);");
						Util.showToast(context,"网络异常，请稍后再试!");
					}
				}
			}
		};

		if(RoadShowApp.getInstance().isLoggedIn()){
			// The returned string is parsed as the same response type and bound straight away when
			// it yields an object, so stored data can show while the request is pending.
			String cacheData = HttpApi.requestWithCache(formData, listener,
					errorListener);
			Gson gson = new Gson();
			UtilLog.logChunked(tag, " request 读取缓存数据-->" + cacheData);
			buyerData = gson.fromJson(cacheData, BuyerBuyAndDone.class);
			if (buyerData != null) {
				UtilLog.logChunked(tag, " request 填充缓存数据-->" + cacheData);
				bindData();
			}
		} else {
			refreshLayout.setRefreshing(false);
			isLoadingMore = false;
		}

	}

	/**
	 * Only the no-network layout is handled. A tap reloads page 1 when a connection exists and
	 * leaves the layout visible otherwise.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_stub_no_net:
			UtilLog.logChunked(tag, "view_stub_no_net click");
			if (Util.isNetConn(context)) {
				noNetLayout.setVisibility(View.GONE);
				loadData(1);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Views are looked up before initViews because setListeners, bindData and the receiver use
	 * them. The empty-state text is then set and the first page requested.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.f_dxzf_transfer_list, container,
				false);

		noNetLayout = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
		noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
		noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
		firstLineTip = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
		secondLineTip = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
		goButton = (TextView) rootView.findViewById(R.id.tvButtonGo);

		initViews();

		showNoData();

		loadData(1);

		return rootView;
	}

	@Override
	public void onDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroy();
	}

	/**
	 * Ends the analytics page that onResume started, using the page name for the current title
	 * type.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (titleType == BuyerTitleType.buy) {
			MobclickAgent.onPageEnd("BuyerBuyFragment");
		} else {
			MobclickAgent.onPageEnd("BuyerDoneFragment");
		}
	}

	@Override
	public void onRefresh() {
		refreshLayout.setRefreshing(true);
		loadData(1);
	}

	@Override
	public void onResume() {
		if (titleType == BuyerTitleType.buy) {
			MobclickAgent.onPageStart("BuyerBuyFragment");
		} else {
			MobclickAgent.onPageStart("BuyerDoneFragment");
		}

		// Offline with nothing to show, the no-network layout appears and a tap on it can retry.
		if (!Util.isNetConn(context) && displayedItems.size() == 0) {
			noNetLayout.setVisibility(View.VISIBLE);
			noNetLayout.setOnClickListener(this);
		}
		super.onResume();
	}
}
