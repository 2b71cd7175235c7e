/*
 * Shows the signed-in user's followed big-deal items in a pull-to-refresh RecyclerView, fetching
 * further pages as the user scrolls to the end, and lets a long press remove an item from the
 * follow list. onCreateView binds the views, setupRecyclerView wires the adapter and listeners,
 * and loadData fetches a page. Both the cached JSON and the network reply go through updateList,
 * which merges pages into bigDealItems, the list the adapter is built on. nextPageNo and
 * loadingPage are shared by the scroll listener and the response callbacks to decide when another
 * page may be requested.
 */
package com.jalbetia.finance.fragment.bigdeal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.jalbetia.finance.activity.TabMyFollowActivity;
import com.jalbetia.finance.activity.bigdeal.BDDetailActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealListActivity;
import com.jalbetia.finance.adapter.BigDealListAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.BaseFragment;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealList;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
我的关注的大宗列表
 */
public class MyFollowBigDealListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View
        .OnClickListener {
    private View rootView;
    private Context context;

    private LinearLayout noDataLayout, noNetLayout;
    private TextView noDataText;
    private ImageView noDataImage;
    private TextView noDataTipFirstLine, noDataTipSecondLine;
    private TextView goButton;

    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    //adapter相关
    private BigDealListAdapter adapter;
    /**
     * Last parsed response, from the cache or the network; updateList reads this field instead of
     * taking a parameter, so it must be assigned before each call.
     */
    private BigDealList bigDealList;
    /**
     * Page to request next, copied from each response; -1 means no further page exists, which
     * stops scroll paging and marks the final row as last.
     */
    private int nextPageNo = -1;
    /**
     * Set when the scroll listener starts a page request and cleared in the callbacks for pages
     * other than 1, so stopping at the end again cannot fire the same page twice.
     */
    private boolean loadingPage;
    /**
     * Refreshed on every scroll and compared with the item count once scrolling stops.
     */
    private int lastVisiblePosition;

    //跳转相关
    int clickedPosition;
    /**
     * The adapter is built on this same list instance, so every change here must be followed by a
     * notify call on the adapter.
     */
    private List<BigDealListItem> bigDealItems = new ArrayList<>();
    //取消关注管理
    private BigDealListItem selectedItem;
    /**
     * Position captured at long press and handed to toggleFollow when the dialog is confirmed.
     */
    private int cancelPosition;



    public MyFollowBigDealListFragment() {
    }

    public static MyFollowBigDealListFragment newInstance() {
        return new MyFollowBigDealListFragment();
    }

    /**
     * Asks the server to flip the follow state of selectedItem and, on success, removes the row at
     * position from the shared list. selectedItem must be set first, as the long-press handler
     * does.
     */
    private void toggleFollow(final int position) {
        final boolean cancelFollow = selectedItem.followed ? true :false;
        Util.showLoadingDialog(getFragmentManager(), false);
        Map paramterMap = new TreeMap();
        paramterMap.put("id", String.valueOf(selectedItem.id));
        // Mode "0" cancels a follow and "1" adds one, chosen from the item's current followed
        // flag.
        paramterMap.put("mode", cancelFollow ? "0" : "1");
        paramterMap.put(HttpApi.commandKey, "followBigdeal.cmd");

        MySuccessListener<Result> successListener = new MySuccessListener<Result>(paramterMap, Result
                .class) {
            @Override
            public void handleResult(Result result) {
                Util.postDialogUpdate();
                if (result.result == 1) {
                    if ( position < bigDealItems.size()) {
                        adapter.notifyItemRemoved(position);
                        bigDealItems.remove(position);
                        // Rows after the removed one shift up, so their positions are rebound;
                        // e.g. with 5 items and position 2, the list drops to 4 and rows 2 to 3
                        // (count 2) are refreshed, while removing position 4 makes position equal
                        // the new size and skips this.
                        if (position != bigDealItems.size()) {
                            adapter.notifyItemRangeChanged(position, bigDealItems.size() - position);
                        }
                    }
                } else {
                    Util.showToast(context, result.message);
                }

                // Runs whether or not the request succeeded: re-marks the new final row when no
                // more pages exist, or shows the empty view once the last followed item is gone.
                if (bigDealItems != null) {
                    if (bigDealItems.size() > 0) {
                        if (nextPageNo == -1) {
                            bigDealItems.get(bigDealItems.size() - 1).isLast = true;
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // On a network failure the list is not modified; the adapter is only redrawn while the
        // position is still inside the list.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Util.postDialogUpdate();
                Util.showToast(context, "网络异常，请稍后再试!");
                if (position < bigDealItems.size()) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
        HttpApi.requestWithoutCache(paramterMap, successListener, errorListener);
    }

    /**
     * Must run after onCreateView has found goButton, since it shows that button and
     * setupListeners registers on it; it also sets context, which the later callbacks use.
     */
    private void setupRecyclerView() {
        context = getActivity();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        // The fragment's own list is passed in, which is why removals and page merges notify this
        // adapter rather than rebuilding it.
        adapter = new BigDealListAdapter(context,(ArrayList<BigDealListItem>) bigDealItems,3);
        recyclerView.setAdapter(adapter);

        Util.setVisible(goButton);
        setupListeners();
    }

    /**
     * Merges bigDealList into the shared list and chooses between the list and the empty view.
     * Page 1 replaces the contents and later pages append; e.g. a page-2 reply with 10 rows after
     * 20 existing ones leaves 30.
     */
    private void updateList() {
        noNetLayout.setVisibility(View.GONE);
        if (bigDealList != null && bigDealList.data != null
                ) {
            nextPageNo = bigDealList.data.nextPageNo;
            if (bigDealList.data.currentPageNo == 1) {//当前第一页
                bigDealItems.clear();
            }
            if (bigDealList.data.list != null) {
                bigDealItems.addAll(bigDealList.data.list);
            }

            // With no further page, the final row is flagged as the end of the list.
            if (nextPageNo == -1 && bigDealItems !=null && bigDealItems.size() > 0) {
                bigDealItems.get(bigDealItems.size() - 1).isLast = true;
            }
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        }
        // Checked even when the response carried no data, so an empty result leaves only the empty
        // view visible and hides the refresh layout.
        if (bigDealItems.size()== 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            Util.setGone(refreshLayout);
        }else {
            Util.setVisible(refreshLayout);
            Util.setGone(noDataLayout);
        }
    }


    /**
     * Fills the empty-view layout with follow-specific image and texts; it only sets content, and
     * updateList decides when that layout is visible.
     */
    private void showEmptyView(){
        noDataImage.setImageResource(R.mipmap.img_follow_nodata);
        noDataText.setText("一个都没有关注?");
        noDataTipFirstLine.setText("你差点错过千载难逢的好项目!");
        noDataTipSecondLine.setText("快去看咯~");
    }


    /**
     * Called from setupRecyclerView after the adapter exists, because it registers click handling
     * on it.
     */
    protected void setupListeners() {
        Util.setOnClickListeners(this, goButton);
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickedPosition = position;
                Intent intent = new Intent(context, BDDetailActivity.class);
                intent.putExtra("id",bigDealItems.get(position).id);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

            @Override
            public void onItemLongClick(View view, final int position) {
                // The item and position are stored before the dialog opens; the host activity must
                // be a TabMyFollowActivity, as the cast requires.
                selectedItem = bigDealItems.get(position);
                cancelPosition = position;
                ((TabMyFollowActivity)(getActivity())).showMyDialogSelect(R.layout.dialog_title_msg_positive,"取消关注",
                        "您确定取消关注该项目吗？",new DefaultAdapterPositiveMyDialog(){
                    @Override
                    public void onPositiveAction(View v,MyDialogFragment dlg){
                        // Uses the stored cancelPosition, so the removed row is the one that was
                        // long-pressed.
                        toggleFollow(cancelPosition);
                        dlg.dismiss();
                    }
                });
            }
        });
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A page is requested only when scrolling has stopped, the last visible row is the
                // adapter's last item (lastVisiblePosition + 1 equals the count), a positive next
                // page exists and no page load is in flight.
                if(newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        && nextPageNo != -1 && nextPageNo > 0 && !loadingPage) {
                    loadingPage = true;
                    loadData(nextPageNo);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Requests one page of followed items; page 1 shows the refresh spinner and is passed to the
     * success listener as first-page data. When signed in, the cached response is parsed and shown
     * at once, and the network reply later goes through updateList again.
     */
    protected void loadData(int pageNo) {
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }
        Map paramterMap = new TreeMap<>();
        paramterMap.put("pageNo", "" + pageNo);
        // Page size is a hundred times the shared default page size.
        paramterMap.put("pageSize", "" + UtilVars.pageSize * 100);

        paramterMap.put(HttpApi.commandKey, "myBigdealFollowList.cmd");

        boolean isFirstPageData = pageNo == 1;

        MySuccessListener successListener = new MySuccessListener<BigDealList>(paramterMap, BigDealList
                .class, isFirstPageData) {
            @Override
            public void handleResult(BigDealList list) {
                refreshLayout.setRefreshing(false);
                // loadingPage is reset only for later pages, since page 1 loads do not come from
                // the scroll listener that sets it.
                if (pageNo != 1) {
                    loadingPage = false;
                }
                bigDealList = list;
                //update ui
                if (bigDealList.result == 1) {
                    updateList();
                } else {
                    Util.showToast(context, list.message);
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                if (pageNo != 1) {
                    loadingPage = false;
                }
                if (error != null) {
                    error.printStackTrace();
                    // The no-network panel appears only when offline with nothing to show, and
                    // becomes clickable so onClick can retry; otherwise a toast is shown unless
                    // that panel is already visible.
                    if (!Util.isNetConn(context) && bigDealItems.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        noNetLayout.setOnClickListener(MyFollowBigDealListFragment.this);
                    } else {
                        if (noNetLayout.getVisibility() == View.GONE) {
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    }
                }

            }
        };
        if (RoadShowApp.getInstance().isLoggedIn()) {
            String cacheJson = HttpApi.requestWithCache(paramterMap, successListener,
                    errorListener);
            UtilLog.logChunked(pageName, " request 读取缓存数据-->" + cacheJson);
            // Parsing the cached JSON lets updateList render stored rows before the network reply
            // arrives; a null result skips the update.
            bigDealList = new Gson().fromJson(cacheJson, BigDealList.class);
            if (bigDealList != null) {
                updateList();
            }
        } else {
            // Without a login no request is sent, so the paging flag is released here.
            loadingPage = false;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_stub_no_net:
                UtilLog.logChunked(pageName, "view_stub_no_net click");
                // Retries only when a connection is now available; otherwise the panel stays up.
                if (Util.isNetConn(context)) {
                    noNetLayout.setVisibility(View.GONE);
                    loadData(1);
                }
                break;
            case R.id.tvButtonGo:
                Intent intent = new Intent(context, BigDealListActivity.class);
                context.startActivity(intent);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_mylist, container, false);
        noNetLayout = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
        noDataTipFirstLine = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
        noDataTipSecondLine = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
        goButton = (TextView) rootView.findViewById(R.id.tvButtonGo);

        // setupRecyclerView must precede loadData so the adapter and refreshLayout exist before
        // any callback uses them.
        setupRecyclerView();
        showEmptyView();
        loadData(1);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, including the first resume right after onCreateView has
        // started its own load.
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
