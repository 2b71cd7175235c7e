/*
 * Shows the signed-in user's own entries as a paged list in a RecyclerView inside a
 * pull-to-refresh layout, fetched through HttpApi with the "myDxzfList.cmd" command. onCreateView
 * looks up the views, then initViews sets up the list and registers a broadcast receiver, then
 * loadList requests page 1. Scrolling to the last row requests nextPageNo, and showList merges
 * each successful response into the items list that the adapter was built with. The items list,
 * nextPageNo, loadingNextPage and clickedPosition are shared by the network callbacks, the scroll
 * listener, the row click handler and the receiver. The receiver is unregistered in onDestroyView.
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
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.dxzf.DxzfPublishActivity;
import com.jalbetia.finance.adapter.DxzfPublishedListAdapter;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.DxzfPublished;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.HashMap;

public class DxzfPublishedListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private View rootView;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private ImageView noDataImage;
    private TextView noDataTipFirstLine;
    private TextView noDataTipSecondLine;
    private LinearLayoutManager layoutManager;
    private Context context;
    private DxzfPublished publishedData;
    /**
     * Built in initViews around the items list, so showList changes that same list and then calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    DxzfPublishedListAdapter adapter;
    private ArrayList<DxzfListItem> items;
    /**
     * Updated by onScrolled on every scroll and read when scrolling stops, to decide whether the
     * last row is on screen.
     */
    private int lastVisiblePosition;
    /**
     * -1 means there is no further page; showList sets it from each successful response.
     */
    private int nextPageNo = -1; // 下一页页码
    /**
     * Set before a next-page request so that later idle scroll events don't start a second
     * request; success, error and the logged-out path clear it.
     */
    private boolean loadingNextPage;
    /**
     * Index into items of the row last opened in DetailActivity, so the state broadcast knows
     * which row to update.
     */
    private int clickedPosition = -1;
    /**
     * The opened row's status and progress at click time, used as defaults when the broadcast
     * lacks those extras.
     */
    private int clickedStatus;
    private int clickedProgress;
    private TextView publishButton;

    RecyclerView recyclerView;

    SwipeRefreshLayout refreshLayout;

    /**
     * No-network panel; it is shown only when a request fails while offline and no rows are loaded
     * yet.
     */
    LinearLayout viewStubNoNet;

    /**
     * Handles two actions: the state-changed action patches the last opened row in place, and the
     * refresh action reloads page 1 through the cached path.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.jalbetia.finance.intent.dxzf.statechanged".equals(action)) {
                // The bounds check keeps a reset (-1) or out-of-range clickedPosition from
                // indexing items, for example after a shorter page 1 was loaded.
                if (items != null && items.size() > 0 && adapter != null
                        && clickedPosition >= 0 && clickedPosition < items.size()) {
                    // A missing extra falls back to the value saved at click time; a broadcast
                    // carrying only status 3 sets status to 3 and keeps the old progress.
                    int state = intent.getIntExtra("status", clickedStatus);
                    int progress = intent.getIntExtra("progress", clickedProgress);

                    // clickedPosition is -1 until a row is opened and again after page 1 loads,
                    // since loading page 1 clears items and refills them.
                    items.get(clickedPosition).status = state;
                    items.get(clickedPosition).progress = progress;
                    adapter.notifyDataSetChanged();
                }
            }
            if ("com.jalbetia.finance.intent.action.seller.dxzf.refresh".equals(action)) {
                // reload is false, so this goes through requestWithCache rather than the
                // pull-to-refresh path.
                loadList(1, false);
            }
        }
    };

    /**
     * Must run after onCreateView has looked up the views, since it uses refreshLayout and
     * recyclerView right away; it also creates the items list before the adapter is built around
     * it.
     */
    private void initViews() {
        clickedStatus = 0;
        clickedProgress = 0;
        context = getActivity();
        items = new ArrayList<>();
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new DxzfPublishedListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        setListeners();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.dxzf.statechanged");
        filter.addAction("com.jalbetia.finance.intent.action.seller.dxzf.refresh");
        // Registration is skipped when the fragment has no activity; onDestroyView checks the same
        // condition before unregistering.
        if (getActivity() != null) {
            getActivity().registerReceiver(stateReceiver, filter);
        }
    }

    /**
     * Requests one page, starting at 1. reload true sends the request without the cache; reload
     * false first shows the JSON string that requestWithCache returns, and the listener then
     * handles the network reply. Only page 1 shows the refresh spinner.
     */
    private void loadList(int pageNo, boolean reload) {
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put(HttpApi.commandKey, "myDxzfList.cmd");
        MySuccessListener successListener = new MySuccessListener(params, DxzfPublished.class, pageNo == 1) {

            // Typed handler that the Object overload below casts to and forwards to.
            public void handleResult(DxzfPublished fresh) {
                refreshLayout.setRefreshing(false);
                loadingNextPage = false;
                publishedData = fresh;
                // Only result 1 counts as success and reaches showList; any other result shows the
                // server message as a toast, and a null response only stops the spinner.
                if (publishedData != null && fresh.result == 1) {
                    showList();
                } else {
                    if (publishedData != null) {
                        Util.showToast(context, publishedData.message);
                    }
                }
            }

            @Override
            public void handleResult(Object response) {
                handleResult((DxzfPublished) response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null)
                    error.printStackTrace();

                refreshLayout.setRefreshing(false);
                loadingNextPage = false;
                // The no-network panel replaces the empty view only when offline with nothing
                // loaded. Otherwise a toast is shown, unless the panel is already visible, so
                // repeated failures behind the panel stay silent.
                if (!Util.isNetConn(context) && items.size() == 0) {
                    viewStubNoNet.setVisibility(View.VISIBLE);
                    Util.setGone(noDataLayout);
                    // Tapping the panel goes to onClick, which retries page 1 once a connection is
                    // detected.
                    viewStubNoNet.setOnClickListener(DxzfPublishedListFragment.this);
                } else {
                    if (viewStubNoNet.getVisibility() == View.GONE) {
                        Util.showToast(context, "网络异常，请稍后再试!");
                    }
                }
            }
        };
        // When logged out no request is sent; only the spinner and the next-page flag are reset.
        if (RoadShowApp.getInstance().isLoggedIn()) {
            if (!reload) {
                String json = HttpApi.requestWithCache(params, successListener, errorListener);
                // The string returned by the cached request is parsed and displayed at once if its
                // result is 1; a null parse result skips this early display. Because a page-1
                // response clears items in showList, page 1 arriving from the cache and again from
                // the network does not double the rows.
                publishedData = new Gson().fromJson(json, DxzfPublished.class);
                if (publishedData != null && publishedData.result == 1) {
                    showList();
                }
            } else {
                // Pull-to-refresh path: no cached copy is shown, only the network reply through
                // successListener.
                HttpApi.requestWithoutCache(params, successListener, errorListener);
            }
        } else {
            refreshLayout.setRefreshing(false);
            loadingNextPage = false;
        }
    }

    private void setListeners() {
        Util.setOnClickListeners(this, new View[]{publishButton});

        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                MobEvent.trackUmengEvent(context, "my_requirement_dxzf_single_item_click");
                // Remembered so that the state-changed broadcast can update this row after the
                // detail screen reports a change.
                clickedPosition = position;
                Intent intent = new Intent(context, DetailActivity.class);
                // The whole item goes to DetailActivity as "data_intent", so DxzfListItem must be
                // Serializable.
                intent.putExtra("data_intent", items.get(position));
                intent.putExtra("id", String.valueOf(items.get(position).id));

                clickedStatus = items.get(position).status;
                clickedProgress = items.get(position).progress;
                // Started on the host activity with request code 104, so any result goes to the
                // activity's onActivityResult.
                getActivity().startActivityForResult(intent, 104);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more only when the last visible index is the final adapter position;
                    // with getItemCount 20, index 19 qualifies and index 18 does not.
                    if ((lastVisiblePosition + 1) == adapter.getItemCount()) {
                        // Only a positive page number triggers a request, and loadingNextPage is
                        // set first so that another idle event can't send the same page twice.
                        if (!loadingNextPage && nextPageNo != -1 && nextPageNo > 0) {
                            loadingNextPage = true;
                            loadList(nextPageNo, false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * Merges publishedData into items: a response whose currentPageNo is 1 replaces the rows, and
     * any other page is appended. It then updates nextPageNo and the empty, list and no-network
     * views.
     */
    private void showList() {
        viewStubNoNet.setVisibility(View.GONE);
        if (publishedData != null && publishedData.data != null && publishedData.data.dxzfList != null) {

            Util.setVisible(new View[]{refreshLayout});

            nextPageNo = publishedData.data.nextPageNo;
            noDataLayout.setVisibility(View.GONE);

            // The decision uses the page number reported in the response, not the page that was
            // requested.
            if (publishedData.data.currentPageNo == 1) {
                items.clear();
                // Old indices no longer match the refilled list, so the remembered clicked row is
                // dropped.
                clickedPosition = -1;
            }
            items.addAll(publishedData.data.dxzfList);
            if (nextPageNo == -1 && items != null && items.size() > 0) {
                // When there is no next page, the final row is flagged with isLast for the
                // adapter.
                items.get(items.size() - 1).isLast = true;
            }
            adapter.notifyDataSetChanged();
        } else {
            // A response without a list shows the empty view but leaves any rows already loaded.
            noDataLayout.setVisibility(View.VISIBLE);
        }
        // An empty list after merging hides the refresh layout entirely, so only the empty view
        // stays on screen.
        if (items.size() == 0) {
            Util.setVisible(new View[]{noDataLayout});
            Util.setGone(refreshLayout);
        }
    }

    /**
     * Fills the empty view's image and texts once from onCreateView; whether it is visible is
     * decided by showList and the error listener.
     */
    private void showEmptyView() {
        noDataImage.setImageResource(R.mipmap.img_publish_nodata);
        noDataText.setText("尚未发过项目");
        noDataTipFirstLine.setText("老板，把项目告诉小鹿吧，小鹿帮你告诉全世界！");
        publishButton.setText("发布项目");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.view_stub_no_net:
                // Retries only when a connection is detected; otherwise the panel stays visible.
                if (Util.isNetConn(getActivity())) {
                    viewStubNoNet.setVisibility(View.GONE);
                    loadList(1, false);
                }
                break;
            // Publish button on the empty view; it opens DxzfPublishActivity as a plain start,
            // with no result.
            case R.id.tvButtonGo:
                MobEvent.trackUmengEvent(context, "wdxqym_dxzf_fbxm_click");
                intent = new Intent(context, DxzfPublishActivity.class);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are looked up before initViews, because initViews and showEmptyView use them,
        // and loadList(1, false) then shows cached data first.
        rootView = inflater.inflate(R.layout.f_dxzf_transfer_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        viewStubNoNet = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
        noDataTipFirstLine = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
        noDataTipSecondLine = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
        publishButton = (TextView) rootView.findViewById(R.id.tvButtonGo);
        initViews();
        showEmptyView();
        loadList(1, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // Pairs with the registration in initViews; a recreated view registers again through
            // onCreateView.
            getActivity().unregisterReceiver(stateReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // reload is true, so the cache is bypassed and only the network reply updates the list.
        loadList(1, true); // 是否重新加载
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
