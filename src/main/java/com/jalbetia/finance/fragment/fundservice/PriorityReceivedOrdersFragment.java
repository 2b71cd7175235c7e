/*
 * Shows a paged list of priority-service orders, either waiting orders or already-taken orders
 * depending on orderType, with pull-to-refresh, load-more on scrolling to the bottom, and a
 * broadcast that reloads the first page. Every load goes through loadOrders, which builds a sorted
 * parameter map, sends it through HttpApi.requestWithCache, and passes a successful response to
 * updateList. updateList merges that response into the orders list that the adapter also holds.
 * Item clicks depend on state pushed in from outside through setActivity, setIntentData and
 * setStatus: an under-review or rejected submission shows a toast or dialog instead of opening the
 * order detail.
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
import com.jalbetia.finance.model.fundservice.PriorityReceivedOrders;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 接单
 * */
public class PriorityReceivedOrdersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {



    private TextView noDataText;
    private ImageView noDataImage;
    private TextView noDataTipFirstLine;
    private TextView noDataTipSecondLine;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;

    private View rootView;

    private LinearLayout noDataLayout;
    private LinearLayout noNetLayout;
    /**
     * Last successful response, kept so that updateList can read its page data and orders.
     */
    private PriorityReceivedOrders receivedOrders;
    private PriorityWaitedReceivedOrdersAdapter adapter;

    private Context context;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<PriorityReceivedOrders.DataEntity.OrdersEntity> orders = new ArrayList<PriorityReceivedOrders.DataEntity.OrdersEntity>();
    /**
     * Page to request next, as reported by the server; -1 means no further pages. It starts at -1,
     * so load-more cannot fire before the first response arrives.
     */
    private int nextPageNo = -1;
    /**
     * Guards against overlapping load-more requests. The scroll listener sets it, and the
     * callbacks clear it only for pages after the first.
     */
    private boolean loadingPage;

    private int orderType;//1，待接单；2，已接单


    /**
     * orderType is stored in the arguments Bundle and read back in initViews, so it survives the
     * framework recreating the fragment.
     */
    public static PriorityReceivedOrdersFragment newInstance(int orderType) {

        PriorityReceivedOrdersFragment fragment = new PriorityReceivedOrdersFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_transferdetail_deallist, container, false);

        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        noNetLayout = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);

        noDataTipFirstLine = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
        noDataTipSecondLine = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
        // initViews must run before loadOrders, because loadOrders uses refreshLayout and
        // orderType. The empty-state texts are filled before the first response can toggle that
        // layout.
        initViews();
        showEmptyView();
        loadOrders(1);

        return rootView;

    }

    private void initViews() {

        // Arguments exist only when the fragment was built through newInstance.
        orderType = getArguments().getInt("orderType");
        this.context = getActivity();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);


        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the live orders list and orderType.
        adapter = new PriorityWaitedReceivedOrdersAdapter(context, orders, orderType);
        recyclerView.setAdapter(adapter);
        initListeners();

        // Lets other screens trigger a reload of the first page; the receiver is unregistered in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.com.intent.priority.receivedlist");

        if (getActivity() != null)
            getActivity().registerReceiver(receiver, intentFilter);

    }


    /**
     * Any broadcast with the receivedlist action restarts loading from page 1.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.jalbetia.com.intent.priority.receivedlist".equals(intent.getAction())){
                loadOrders(1);
            }

        }
    };

    private void initListeners() {

        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                MobEvent.trackUmengEvent(context,"provided_leverage_service_received_orders_click");

                // reviewStatus 1 means the submission is under review, so only a toast is shown
                // and nothing opens.
                if (isSubmitted && reviewStatus == 1){
                    Util.showToast(context,"你提交的优先级服务正在审核中，通过后才能继续哦！");
                }else if (isSubmitted && reviewStatus == 3){

                    // reviewStatus 3 means the submission was rejected. The positive button
                    // reopens PriorityPublishActivity in modify mode with the stored data, then
                    // finishes the host activity, which requires setActivity to have been called.
                    activity.showMyDialogSuccess(R.layout.dialog_title_msg_positive, "系统提示", "您提交的优先级服务审核未通过!", "重新提交","知道了", new DefaultAdapterPositiveMyDialog(){
                        @Override
                        public void onPositiveAction(View castView, MyDialogFragment dlg) {

                            dlg.dismiss();

                            // Both objects travel inside a nested Bundle, which is itself stored
                            // under the extra key priorityDataWithFileList, so the receiver must
                            // unwrap that Bundle first.
                            Bundle extras = new Bundle();
                            extras.putSerializable("priorityData", priorityData);
                            extras.putSerializable("priorityDataWithFileList", priorityDataWithFileList);

                            Intent intentTorePostPriority = new Intent(context, PriorityPublishActivity.class);
                            UtilLog.logError("isNull?",priorityData== null?"intentData.isNull":"intentData.isNotNull");
                            UtilLog.logError("isNull?",priorityDataWithFileList== null?"mIntentDataWithFileList.isNull":"mIntentDataWithFileList.isNotNull");
                            intentTorePostPriority.putExtra("repostType", "modify");
                            intentTorePostPriority.putExtra("priorityDataWithFileList", extras);
                            startActivity(intentTorePostPriority);
                            activity.finish();

                        }
                    });

                }else{
                    // All other cases open the detail screen for the clicked row's orderId, with
                    // requirementType fixed at 2.
                    Intent intent = new Intent(getActivity(), PriorityOrderDetailActivity.class);
                    intent.putExtra("orderId", orders.get(position).orderId);
                    intent.putExtra("requirementType",2);
                    getActivity().startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load-more fires once scrolling stops on the final item. For example, with 20
                // items and lastVisiblePosition 19, 19 + 1 == 20 matches.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        //判断是否滚动到底部
                        && lastVisiblePosition + 1 == adapter.getItemCount()) {

                    //加载更多功能的代码
                    if (nextPageNo != -1 && nextPageNo > 0 && !loadingPage) {
                        // The flag is set before the request so that further idle events cannot
                        // start the same page again.
                        loadingPage = true;
                        loadOrders(nextPageNo);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取最后一个显示的ItemPosition
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };

        //添加滚动监听
        recyclerView.addOnScrollListener(onScrollListener);
    }


    private int lastVisiblePosition;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the registration made in initViews.
        if (getActivity() != null && receiver != null) getActivity().unregisterReceiver(receiver);
    }


    @Override
    public void onRefresh() {


        // A pull-to-refresh always reloads from page 1, and updateList then replaces the list.
        loadOrders(1);

    }


    private void loadOrders(int pageNo) {

        // The refresh spinner is shown only for first-page loads; later pages load silently.
        if (pageNo == 1)
            refreshLayout.setRefreshing(true);

        TreeMap<String, String> parameters = new TreeMap<String, String>();
        // orderType 1 requests waiting requirements and 2 requests served orders; any other value
        // adds no command key.
        if (orderType == 1){
            parameters.put(HttpApi.commandKey, "waitingFundRequirementForYouxian.cmd");
        }else if (orderType == 2){
            parameters.put(HttpApi.commandKey, "capitalServedOrdersList.cmd");
        }

        parameters.put("pageSize", String.valueOf(UtilVars.pageSize));
        parameters.put("pageNo", String.valueOf(pageNo));

        // Only the first page is cached.
        boolean shouldCache = false;
        if (pageNo == 1) {
            shouldCache = true;
        }
        HttpApi.requestWithCache(parameters, new MySuccessListener(parameters, PriorityReceivedOrders.class, shouldCache) {

            @Override
            public void handleResult(Object object) {
                onResponse((PriorityReceivedOrders) object);
            }

            public void onResponse(PriorityReceivedOrders entity) {
                refreshLayout.setRefreshing(false);
                // Only later pages were started by the load-more path, so only they reset
                // loadingPage.
                if (pageNo != 1) {
                    loadingPage = false;
                }
                // A result of 1 means success; otherwise the server message is shown and the list
                // is left untouched.
                if (entity.result == 1) {
                    receivedOrders = entity;
                    updateList();
                } else {
                    Util.showToast(context, entity.message);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
                if (pageNo != 1) {
                    loadingPage = false;
                }
                if (volleyError != null) {
                    volleyError.printStackTrace();
                    // The full-screen no-network layout appears only when the device is offline
                    // and nothing is listed yet, and tapping it retries through onClick. In any
                    // other case a toast is shown, unless that layout is already visible.
                    if (!Util.isNetConn(context) && orders.size() == 0) {

                        noNetLayout.setVisibility(View.VISIBLE);
                        noNetLayout.setOnClickListener(PriorityReceivedOrdersFragment.this);
                    } else {
                        if (noNetLayout.getVisibility() == View.GONE) {
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        });
    }


    private void updateList() {

        // Any successful response hides the no-network layout.
        noNetLayout.setVisibility(View.GONE);

        if (receivedOrders != null && receivedOrders.data != null && receivedOrders.data.orders != null) {

            nextPageNo = receivedOrders.data.nextPageNo;

            // Page 1 replaces the list instead of appending to it. For example, after pages 1 to 3
            // have loaded, a refresh that returns page 1 clears the older rows first.
            if (receivedOrders.data.currentPageNo == 1) {
                orders.clear();
            }
            orders.addAll(receivedOrders.data.orders);

            // When the server reports no next page, the final row is flagged isLast for the
            // adapter.
            if (nextPageNo == -1 && orders != null && orders.size() > 0) {
                orders.get(orders.size() - 1).isLast = true;
            }

            adapter.notifyDataSetChanged();
        }

        // The empty-state layout follows the list size, so an empty first page shows it.
        if (orders.size() == 0) {
            Util.setVisible(noDataLayout);
        } else {
            Util.setGone(noDataLayout);
        }
    }

    /**
     * Fills the empty-state image and texts; only the first tip line is set here.
     */
    private void showEmptyView() {
        noDataImage.setImageResource(R.mipmap.image_noorder);
        noDataText.setText("还没接单哦");
        noDataTipFirstLine.setText("赶快接单哦");
    }



    @Override
    public void onClick(View view) {
        // Only the no-network layout is wired to this listener. The retry happens only when a
        // connection is present; otherwise the layout stays visible.
        switch (view.getId()) {
            case R.id.view_stub_no_net:
                if (Util.isNetConn(getActivity())){
                    noNetLayout.setVisibility(View.GONE);
                    loadOrders(1);
                }
                break;
        }
    }


    /**
     * Used only by the rejected-submission dialog branch in the item click.
     */
    private BaseActivity activity;
    public void setActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }


    /**
     * Submission data passed on to PriorityPublishActivity when a rejected submission is
     * resubmitted.
     */
    private CapitalEntity priorityData;
    private ToPostCapitalService.DataEntity priorityDataWithFileList;

    public void setIntentData(CapitalEntity intentData, ToPostCapitalService.DataEntity mIntentDataWithFileList) {
        this.priorityData = intentData;
        this.priorityDataWithFileList = mIntentDataWithFileList;

    }


    private boolean isSubmitted;
    private int reviewStatus;//1,checking;3,fail
    /**
     * Together these values decide which branch an item click takes: toast, dialog, or order
     * detail.
     */
    public void setStatus(boolean isSubmitted, int reviewStauts) {

        this.isSubmitted = isSubmitted;
        this.reviewStatus = reviewStauts;
    }
}
