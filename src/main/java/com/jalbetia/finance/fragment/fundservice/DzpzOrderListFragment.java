/*
 * Shows the signed-in user's orders from the "dxzfPeiziOrderList.cmd" command as a paged,
 * pull-to-refresh RecyclerView. onCreateView binds the views, initViews wires the adapter,
 * listeners and broadcast receiver, and then page 1 is requested. Every request funnels through
 * loadOrderPage, whose callbacks store the reply in orderList and let updateOrderList merge it
 * into the shared orders list that the adapter renders. Scrolling to the bottom fetches
 * nextPageNo, a swipe refetches page 1 without cache, and a state-refresh broadcast refetches page
 * 1. Tapping a row opens a detail screen chosen by the order's status.
 */
package com.jalbetia.finance.fragment.fundservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DxzfPeiziNewActivity;
import com.jalbetia.finance.activity.fundservice.PzRequirementDetailActivity;
import com.jalbetia.finance.activity.fundservice.RequirementOrderReceivedProjListActivity;
import com.jalbetia.finance.activity.fundservice.RequirementProjListOrderDetailActivity;
import com.jalbetia.finance.activity.fundservice.RequirementWaitDetailActivity;
import com.jalbetia.finance.adapter.MyDzpzOrderListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.fundservice.DzpzMyOrderList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as its own swipe-refresh listener and as the click handler for the no-network layout and
 * the empty-state button, so onClick tells them apart by view id.
 */
public class DzpzOrderListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	private View rootView;
	/**
	 * Page to request next, copied from each reply; -1 means no further page, and the scroll
	 * listener only loads when it is positive.
	 */
	private int nextPageNo = -1;
	/**
	 * Guards against a second page request while one is in flight: the scroll listener sets it,
	 * and the callbacks clear it for pages after the first (or loadOrderPage clears it when logged
	 * out).
	 */
	private boolean loadingPage;
	private Context context;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private MyDzpzOrderListAdapter adapter;
	private int lastVisiblePosition;
	private LinearLayout noNetLayout;
	private TextView noDataText;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Most recent reply, parsed either from cache or from the network; updateOrderList reads this
	 * field rather than taking a parameter.
	 */
	private DzpzMyOrderList orderList;
	private LinearLayout noDataLayout;
	private ImageView noDataImage;
	private TextView noDataTipFirstLine;
	private TextView noDataTipSecondLine;
	private TextView buttonGo;

	/**
	 * The same list instance is handed to the adapter, so adding to or clearing it and then
	 * calling notifyDataSetChanged is how rows change; initViews casts it to ArrayList, so it must
	 * stay one.
	 */
	private List<DzpzMyOrderList.DataEntity.OrdersEntity> orders = new ArrayList<DzpzMyOrderList.DataEntity.OrdersEntity>();

	/**
	 * Registered in initViews and unregistered in onDestroy; on the refresh action it reloads page
	 * 1 through the cache path.
	 */
	private BroadcastReceiver stateRefreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.jalbetia.com.intent.order.staterefresh".equals(intent.getAction())) {
				loadOrderPage(1, false);
			}
		}
	};

    /**
     * Picks the target screen by the status string: 100, 120 and 150 open
     * PzRequirementDetailActivity, 200 opens RequirementWaitDetailActivity, 1100 opens the
     * received-project list, and 1220 and 1300–1700 open RequirementProjListOrderDetailActivity.
     * Any other status does nothing.
     */
    private void openOrderDetail(int pos) {//根据状态执行那个activity
        DzpzMyOrderList.DataEntity.OrdersEntity order = orders.get(pos);

        if (order.status.equals("100")) {
            Intent intent = new Intent(context, PzRequirementDetailActivity.class);
            intent.putExtra("id", String.valueOf(order.id));
            intent.putExtra("status", order.status);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (order.status.equals("120")) {
            Intent intent = new Intent(context, PzRequirementDetailActivity.class);
            intent.putExtra("id", String.valueOf(order.id));
            intent.putExtra("status", order.status);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (order.status.equals("150")) {
            Intent intent = new Intent(context, PzRequirementDetailActivity.class);
            intent.putExtra("id", String.valueOf(orders.get(pos).id));
            intent.putExtra("status", order.status);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        } else if (order.status.equals("200")) {
            // Unlike the branches above, only the id is passed here, not the status.
            Intent intent = new Intent(context, RequirementWaitDetailActivity.class);
            intent.putExtra("id", String.valueOf(orders.get(pos).id));
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if (order.status.equals("1100")) {
            // This branch starts its screen without the slide-in transition used by the others.
            Intent intent = new Intent(context, RequirementOrderReceivedProjListActivity.class);
            intent.putExtra("id", String.valueOf(orders.get(pos).id));
            getActivity().startActivity(intent);
        }
        else if (order.status.equals("1300")) {
            Intent intent = new Intent(context, RequirementProjListOrderDetailActivity.class);
            intent.putExtra("id", String.valueOf(order.id));
            intent.putExtra("status", order.status);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if (order.status.equals("1400")) {
            Intent intent = new Intent(context, RequirementProjListOrderDetailActivity.class);
            intent.putExtra("id", String.valueOf(order.id));
            intent.putExtra("status", order.status);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if (order.status.equals("1500")) {
            Intent intent = new Intent(context, RequirementProjListOrderDetailActivity.class);
            intent.putExtra("id", String.valueOf(order.id));
            intent.putExtra("status", order.status);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if (order.status.equals("1600")) {
            Intent intent = new Intent(context, RequirementProjListOrderDetailActivity.class);
            intent.putExtra("id", String.valueOf(order.id));
            intent.putExtra("status", order.status);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if (order.status.equals("1700")) {
            Intent intent = new Intent(context, RequirementProjListOrderDetailActivity.class);
            intent.putExtra("id", String.valueOf(order.id));
            intent.putExtra("status", order.status);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if (order.status.equals("1220")) {
            Intent intent = new Intent(context, RequirementProjListOrderDetailActivity.class);
            intent.putExtra("id", String.valueOf(order.id));
            intent.putExtra("status", order.status);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Must run after rootView is inflated and before the first loadOrderPage, because the request
     * code touches refreshLayout, and setListeners needs adapter and buttonGo already set.
     */
    private void initViews() {
		context = getActivity();
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
		refreshLayout.setOnRefreshListener(this);

		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(layoutManager);

		// The adapter gets the shared orders list itself, not a copy made here.
		adapter = new MyDzpzOrderListAdapter(context, (ArrayList<DzpzMyOrderList.DataEntity.OrdersEntity>) orders);
		recyclerView.setAdapter(adapter);
		setListeners();

		IntentFilter receiverIntentFilter = new IntentFilter();
		receiverIntentFilter.addAction("com.jalbetia.com.intent.order.staterefresh");
		// The receiver is only registered when the fragment is attached, matching the guard on
		// unregister in onDestroy.
		if (getActivity() != null) {
			getActivity().registerReceiver(stateRefreshReceiver, receiverIntentFilter);
		}

	}

	/**
	 * Page 1 replaces the list and later pages append to it. For example, with 20 rows shown and a
	 * reply for page 2 carrying 5 orders and nextPageNo -1, the list grows to 25 and row 24 is
	 * flagged isLast. A reply without data leaves the list untouched, but the empty check below
	 * still runs.
	 */
	private void updateOrderList() {
		noNetLayout.setVisibility(View.GONE);
		if (orderList != null && orderList.data != null && orderList.data.orders != null) {
			Util.setVisible(refreshLayout);
			nextPageNo = orderList.data.nextPageNo;
			if (orderList.data.currentPageNo == 1) {
				orders.clear();
			}
			orders.addAll(orderList.data.orders);
			// The last-row flag is only set once the server reports no further page.
			if (nextPageNo == -1 && orders.size() > 0) {
				orders.get(orders.size() - 1).isLast = true;
			}
			adapter.notifyDataSetChanged();
			noDataLayout.setVisibility(View.GONE);
		}
		// With nothing to show, the empty-state layout replaces the refresh layout entirely.
		if (orders.size() == 0) {
			noDataLayout.setVisibility(View.VISIBLE);
			Util.setGone(refreshLayout);
		}
	}

    /**
     * Fills the empty-state view with this list's image, text and button label; the second tip
     * line is left as laid out.
     */
    private void showNoDataTip() {
        noDataImage.setImageResource(R.mipmap.img_buy_nodata);
        noDataText.setText("暂无结构化融资订单");
        noDataTipFirstLine.setText("想买定增？资金不够？没关系～小鹿为您解决");
        buttonGo.setText("怎么解决");
    }

	protected void setListeners() {
		Util.setOnClickListeners(this, buttonGo);
		adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				MobEvent.trackUmengEvent(context, "my_order_dzpz_single_order_click");
				openOrderDetail(position);
			}

			@Override
			public void onItemLongClick(View v, int position) {

			}
		});

		RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Loads more only when scrolling stops with the final adapter row visible, a next
				// page exists and no load is running. With 20 rows, lastVisiblePosition 19 gives
				// 19 + 1 == 20, so page nextPageNo (say 2) is requested.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && nextPageNo != -1 && nextPageNo > 0 && !loadingPage) {
					loadingPage = true;
					loadOrderPage(nextPageNo, false);
				}

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Tracked on every scroll so the idle check above knows whether the bottom row was
				// reached.
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
			}
		};
		recyclerView.addOnScrollListener(scrollListener);
	}

	/**
	 * Page 1 shows the refresh spinner. With noCache false, requestWithCache returns cached JSON
	 * at once, which is parsed and drawn immediately, and the network reply arrives later through
	 * the listener. With noCache true, only the network reply is used. Nothing is requested when
	 * logged out.
	 */
	protected void loadOrderPage(int pageNo, boolean noCache) {
		if (pageNo == 1) {
			refreshLayout.setRefreshing(true);
		}
		// Parameters go into a TreeMap, so they are kept in key order.
		Map map = new TreeMap();
		map.put("pageNo", pageNo + "");
		map.put("pageSize", UtilVars.pageSize + "");
		map.put(HttpApi.commandKey, "dxzfPeiziOrderList.cmd");
		// Volley回调
		MySuccessListener listener = new MySuccessListener(map, DzpzMyOrderList.class) {
			public void handleOrderList(DzpzMyOrderList orderList) {
				refreshLayout.setRefreshing(false);
				// Page 1 loads never set loadingPage, so only later pages need to clear it.
				if (pageNo != 1) {
					loadingPage = false;
				}
				// The field is overwritten even for a failed result, since updateOrderList reads
				// this field and not an argument.
				DzpzOrderListFragment.this.orderList = orderList;
				// A result of 1 means success; any other value only shows the server's message and
				// leaves the list as it was.
				if (DzpzOrderListFragment.this.orderList.result == 1) {
					updateOrderList();
				} else {
					Util.showToast(context, orderList.message);
				}
			}

			@Override
			public void handleResult(Object objResult) {
				DzpzMyOrderList orderList = (DzpzMyOrderList) objResult;
				handleOrderList(orderList);
			}

		};
		// 获取错误把Volley回调
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				refreshLayout.setRefreshing(false);
				if (pageNo != 1) {
					loadingPage = false;
				}

				// On any error the empty-state layout is hidden.
				Util.setGone(noDataLayout);
				if (error != null) {
					error.printStackTrace();
					// With no connection and nothing listed, the no-network layout becomes a
					// tap-to-retry target; otherwise a toast is shown, but only while that layout
					// is hidden, so the two never show together.
					if (!Util.isNetConn(context) && orders.size() == 0) {
						noNetLayout.setVisibility(View.VISIBLE);
						noNetLayout.setOnClickListener(DzpzOrderListFragment.this);
					} else {
						if (noNetLayout.getVisibility() == View.GONE) {
							Util.showToast(context, "网络异常，请稍后再试!");
						}
					}
				}
			}
		};
		if (RoadShowApp.getInstance().isLoggedIn()) {
			if (!noCache) {
				String cacheData = HttpApi.requestWithCache(map, listener, errorListener);
				Gson gson = new Gson();

				// Gson returns null for a null cache string, so in that case nothing is drawn
				// until the network reply.
				orderList = gson.fromJson(cacheData, DzpzMyOrderList.class);
				if (orderList != null) {
					updateOrderList();
				}
			} else {
				HttpApi.requestWithoutCache(map, listener, errorListener);
			}
		} else {
			// Clears the flag so a later scroll can try again after logging in.
			loadingPage = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retrying only proceeds once the device reports a connection again; otherwise the tap is
		// ignored.
		case R.id.view_stub_no_net:
			if (Util.isNetConn(context)) {
				noNetLayout.setVisibility(View.GONE);
				loadOrderPage(1, false);
			}
			break;
		case R.id.tvButtonGo:
			MobEvent.trackUmengEvent(context, "wdddym_dzpz_zmjj_click");
			// Logged in and authenticated opens the new-order screen with type 2, logged in but
			// not authenticated goes to name authentication, and anything else goes to login with
			// request code 102.
			if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed()) {
				Intent intent = new Intent(context, DxzfPeiziNewActivity.class);
				intent.putExtra("dxzfPeiziType", 2);
				context.startActivity(intent);
				if (getActivity() != null) {
					getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			} else if (RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()) {
				BaseActivity.gotoNameAuthentic(getActivity(), "MainTabActivity");
			} else {
				BaseActivity.gotoLogin(getActivity(), 102);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// All views are looked up before initViews and showNoDataTip, because both rely on these
		// fields being set.
		rootView = inflater.inflate(R.layout.f_dxzf_transfer_list, container, false);
		noNetLayout = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
		noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
		noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
		noDataTipFirstLine = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
		noDataTipSecondLine = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
		buttonGo = (TextView) rootView.findViewById(R.id.tvButtonGo);

		initViews();
		showNoDataTip();
		loadOrderPage(1, false);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The guard mirrors the one used at registration, so a receiver registered while attached
		// is released here.
		if (getActivity() != null) {
			getActivity().unregisterReceiver(stateRefreshReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// A swipe bypasses the cache so the list reflects the server.
		refreshLayout.setRefreshing(true);
		loadOrderPage(1, true);
	}

	@Override
	public void onResume() {
		// Re-checks connectivity each time the fragment returns, showing the retry layout only
		// when offline with an empty list.
		if (!Util.isNetConn(context) && orders.size() == 0) {
			noNetLayout.setVisibility(View.VISIBLE);
			noNetLayout.setOnClickListener(DzpzOrderListFragment.this);
		}
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
