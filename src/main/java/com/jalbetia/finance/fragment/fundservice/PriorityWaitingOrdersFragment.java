/*
 * Shows a paged, pull-to-refresh list of priority fund requirement orders fetched from the server,
 * and orderType from the arguments picks which command is requested. onCreateView inflates the
 * layout, looks up the views, wires listeners through initView, fills the empty-state texts and
 * loads page 1. Later pages load when scrolling stops on the final row, while a broadcast,
 * pull-to-refresh or a tap on the no-network view reloads page 1. Every successful response passes
 * through showOrders, which rebuilds or extends the shared requirements list and updates the
 * adapter and the empty and no-network views. The host supplies an activity, publish data and
 * edit/audit state through setters, and these decide what tapping an order does.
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
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.fundservice.PriorityOrderDetailActivity;
import com.jalbetia.finance.activity.fundservice.PriorityPublishActivity;
import com.jalbetia.finance.adapter.PriorityWaitedReceivedOrdersAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.fundservice.CapitalEntity;
import com.jalbetia.finance.model.fundservice.PriorityWaitingOrders;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves as its own swipe refresh listener and as the click listener for the no-network view.
 */
public class PriorityWaitingOrdersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PriorityWaitedReceivedOrdersAdapter ordersAdapter;
    /**
     * Refreshed on every scroll callback and compared with the adapter's item count once scrolling
     * stops.
     */
    private int lastVisibleItem;
    /**
     * 1 or 2 selects the request command in loadOrders; with any other value no command key is put
     * into the params.
     */
    private int orderType;
    /**
     * Only compared with 1 and 3 on item taps while editable; it stays 0 until
     * setEditableAndStatus is called.
     */
    private int auditStatus;

    /**
     * Copied from each shown response; -1 stops scroll paging and makes showOrders flag the final
     * row as last.
     */
    private int nextPageNo = -1;
    /**
     * Keeps the scroll listener from starting a second page request while one is running; cleared
     * when a request for any page other than 1 ends.
     */
    private boolean loadingPage;

    private LinearLayout emptyLayout;
    private ImageView emptyImageView;
    private TextView emptyFirstLineView;
    private TextView emptySecondLineView;
    private TextView emptyTitleView;
    private LinearLayout noNetView;
    private SwipeRefreshLayout refreshLayout;
    private Context context;
    private PriorityWaitingOrders ordersData;
    /**
     * Handed to the adapter by reference, so showOrders changes it in place and then notifies the
     * adapter instead of replacing it.
     */
    private ArrayList<PriorityWaitingOrders.DataEntity.RequirementsEntity> requirements = new ArrayList<>();

    private boolean editable = true;
    private CapitalEntity priorityData;
    private ToPostCapitalService.DataEntity priorityDataWithFileList;

    private BaseActivity baseActivity;
    private boolean pendingFirstLoad = true;


    /**
     * initView reads orderType back through getArguments(), so the fragment has to be created with
     * these arguments set.
     */
    public static PriorityWaitingOrdersFragment newInstance(int orderType) {
        PriorityWaitingOrdersFragment fragment = new PriorityWaitingOrdersFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after rootView is inflated because every lookup goes through it; onCreateView calls
     * it before any load starts.
     */
    private void initView() {
        orderType = getArguments().getInt("orderType");
        context = getActivity();

        //refreshLayout
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);//下拉刷新按钮的颜色
        refreshLayout.setOnRefreshListener(this);

        //recyclerView
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);

        ordersAdapter = new PriorityWaitedReceivedOrdersAdapter(context, requirements, orderType, 0);
        recyclerView.setAdapter(ordersAdapter);

        setupListeners();

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // The same action string is checked again in orderReceiver, and any broadcast carrying it
        // reloads page 1.
        intentFilter.addAction("com.jalbetia.com.intent.priority.waitlist");
        if (getActivity() != null) {
            getActivity().registerReceiver(orderReceiver, intentFilter);
        }
    }

    private void setupListeners() {
        //监听器之ordersAdapter
        ordersAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MobEvent.trackUmengEvent(context, "provided_leverage_service_waiting_list_single_order_click");
                // While editable, status 1 only shows an under-review toast, status 3 offers a
                // dialog to resubmit, and every other case opens the detail screen of the tapped
                // order.
                if (editable && auditStatus == 1) {
                    Util.showToast(context, "你提交的优先级服务正在审核中，通过后才能继续哦！");
                } else if (editable && auditStatus == 3) {
                    baseActivity.showMyDialogSuccess(R.layout.dialog_title_msg_positive, "系统提示", "您提交的优先级服务审核未通过!", "重新提交", "知道了",
                            new DefaultAdapterPositiveMyDialog() {
                                @Override
                                public void onPositiveAction(View v, MyDialogFragment dialog) {
                                    dialog.dismiss();
                                    // Both publish objects travel in one bundle under the extra
                                    // "priorityDataWithFileList" with repostType "modify", so the
                                    // publish screen reopens the earlier submission; the host
                                    // activity is finished afterwards.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("priorityData", priorityData);
                                    bundle.putSerializable("priorityDataWithFileList", priorityDataWithFileList);
                                    Intent intent = new Intent(context, PriorityPublishActivity.class);
                                    intent.putExtra("repostType", "modify");
                                    intent.putExtra("priorityDataWithFileList", bundle);
                                    PriorityWaitingOrdersFragment.this.startActivity(intent);
                                    baseActivity.finish();
                                }
                            });
                } else {
                    Intent intent = new Intent(getActivity(), PriorityOrderDetailActivity.class);
                    // The detail screen gets the tapped row's id and validity days, with
                    // requirementType fixed at 1.
                    intent.putExtra("requirementId", requirements.get(position).requirementId);
                    intent.putExtra("requirementType", 1);
                    intent.putExtra("validateDays", requirements.get(position).validityDays);
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        //监听器之分页加载
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 rows, lastVisibleItem 19 gives 19 + 1 == 20 when scrolling
                // stops, so page nextPageNo loads; nextPageNo of -1 or 0 never starts a request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == ordersAdapter.getItemCount() && nextPageNo != -1) {
                    if (nextPageNo > 0 && !loadingPage) {
                        loadingPage = true;
                        loadOrders(nextPageNo);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        if (getActivity() != null && orderReceiver != null) {
            getActivity().unregisterReceiver(orderReceiver);
        }

    }

    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jalbetia.com.intent.priority.waitlist".equals(intent.getAction())) {
                loadOrders(1);
            }
        }
    };


    /**
     * Only page 1 turns on the refresh spinner, because later pages are signalled through
     * loadingPage instead.
     */
    private void loadOrders(int pageNo) {
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }
        Map<String, String> params = new TreeMap<>();

        if (orderType == 1)
            params.put(HttpApi.commandKey, "waitingFundRequirementForYouxian.cmd");

        else if (orderType == 2)
            params.put(HttpApi.commandKey, "capitalServedOrdersList.cmd");

        //分页参数
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));

        // Only page 1 requests are marked for caching; the flag goes to MySuccessListener together
        // with the params.
        boolean shouldCache = pageNo == 1;
        HttpApi.requestWithCache(params, new MySuccessListener(params, PriorityWaitingOrders.class, shouldCache) {
            @Override
            public void handleResult(Object result) {
                PriorityWaitingOrders ordersData = (PriorityWaitingOrders) result;
                handleOrders(ordersData);
            }

            public void handleOrders(PriorityWaitingOrders ordersData) {
                refreshLayout.setRefreshing(false);
                // Page 1 requests never set loadingPage, so only later pages clear it, while the
                // spinner is cleared for every page.
                if (pageNo != 1) {
                    loadingPage = false;
                }
                // A result of 1 means success; any other value shows the server's message and
                // leaves the list as it was.
                if (ordersData.result == 1) {
                    // Stored in the field because showOrders reads the field, not the local
                    // variable that shadows it here.
                    PriorityWaitingOrdersFragment.this.ordersData = ordersData;
                    showOrders();
                } else {
                    Util.showToast(context, ordersData.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
                if (pageNo != 1) {
                    loadingPage = false;
                }
                // The no-network view appears only when the device is offline and nothing is
                // listed yet; otherwise a network-error toast appears, but only while that view is
                // gone.
                if (volleyError != null) {
                    volleyError.printStackTrace();
                    if (!Util.isNetConn(context) && requirements.size() == 0) {
                        noNetView.setVisibility(View.VISIBLE);
                        noNetView.setOnClickListener(PriorityWaitingOrdersFragment.this);
                    } else if (noNetView.getVisibility() == View.GONE) {
                        Util.showToast(context, "网络异常，请稍后再试!");
                    }
                }
            }
        });
    }

    private void showOrders() {
        // Any successful response hides the no-network view first, even one that carries no data.
        noNetView.setVisibility(View.GONE);
        if (ordersData != null && ordersData.data != null && ordersData.data.requirements != null) {
            Util.setVisible(refreshLayout);
            nextPageNo = ordersData.data.nextPageNo;
            // Page 1 replaces the rows instead of appending, so a refresh or broadcast reload does
            // not duplicate orders.
            if (ordersData.data.currentPageNo == 1) {
                requirements.clear();
            }
            requirements.addAll(ordersData.data.requirements);
            // When the server reports no next page, the final row is flagged isLast for the
            // adapter.
            if (nextPageNo == -1 && requirements != null && requirements.size() > 0) {
                requirements.get(requirements.size() - 1).isLast = true;
            }
            ordersAdapter.notifyDataSetChanged();
            Util.setGone(emptyLayout);
        }

        // Runs even when the response carried no requirements: on a still-empty list it shows the
        // empty layout and hides the refresh layout.
        if (requirements.size() == 0) {
            Util.setVisible(emptyLayout);
            Util.setGone(refreshLayout);
        }
    }

    /**
     * Only fills in the empty-state image and texts; showOrders decides when that layout is
     * visible.
     */
    private void showEmptyState() {
        emptyImageView.setImageResource(R.mipmap.image_noorder);
        emptyTitleView.setText("结构化融资订单被抢光了");
        emptyFirstLineView.setText("您可以多关注我们推送的信息");
        Util.setVisible(emptySecondLineView);
        emptySecondLineView.setText("随时会有新订单推送哦");
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Kept only so the resubmit dialog can pass them on to the publish screen.
     */
    public void setPublishData(CapitalEntity priorityData, ToPostCapitalService.DataEntity priorityDataWithFileList) {
        this.priorityData = priorityData;
        this.priorityDataWithFileList = priorityDataWithFileList;
    }

    /**
     * Read on every item tap, so calling it later changes what the next tap does.
     */
    public void setEditableAndStatus(boolean editable, int auditStatus) {
        this.editable = editable;
        this.auditStatus = auditStatus;
    }

    //SwipeRefreshLayout的实现
    @Override
    public void onRefresh() {
        loadOrders(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the no-network view is given this listener, in the error handler; a tap retries
            // page 1 only when a connection exists.
            case R.id.view_stub_no_net:
                if (Util.isNetConn(getActivity())) {
                    noNetView.setVisibility(View.GONE);
                    loadOrders(1);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up before initView and showEmptyState use them, and page 1 is
        // requested last so that its callbacks find every view set.
        rootView = inflater.inflate(R.layout.f_transferdetail_deallist, container, false);
        noNetView = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        emptyTitleView = (TextView) rootView.findViewById(R.id.tvNoData);
        emptyImageView = (ImageView) rootView.findViewById(R.id.ivNoData);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
        emptyFirstLineView = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
        emptySecondLineView = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);

        initView();
        showEmptyState();
        loadOrders(1);
        return rootView;
    }
}
