/*
 * Shows a paged list of followed items fetched with the myDxzfFollowList1490.cmd command. Each row
 * can be opened, unfollowed by long press, or added to and removed from an investment record.
 * loadData builds the request and fills the list twice: first from the string
 * HttpApi.requestWithCache returns, then from the network response. populateList merges each page
 * into mAllData, which the adapter displays and which every other path edits before calling a
 * notify method. nextPageNo and loadingPage drive paging on scroll, listType picks the response
 * list, request keys and commands, and login, logout and tab broadcasts reload or clear the list.
 * onCreateView must find the views before initViews, which builds the adapter and listeners that
 * loadData and populateList rely on.
 */
package com.jalbetia.finance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.TabMyFollowActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.dxzf.DxzfListActivity;
import com.jalbetia.finance.adapter.DxzfListFollowAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.DxzfHistoryFollow;
import com.jalbetia.finance.model.DxzfHistoryFollowItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 我的关注-定向增发
 *
 */
public class DxzfFollowedListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LinearLayout noNetLayout, noDataLayout;
    private SwipeRefreshLayout refreshLayout;
    private DxzfListFollowAdapter adapter;
    /**
     * Next page number reported by the server. A value of -1 means the last page is loaded:
     * populateList then marks the final row isLast, and the scroll listener stops paging.
     */
    private int nextPageNo = -1;
    /**
     * Set before a page after the first is requested and cleared when that request finishes, so
     * repeated idle scroll events at the bottom do not start a second request for the same page.
     */
    private boolean loadingPage;

    private TextView noDataText;
    private TextView noDataTipFirstLine;
    private TextView noDataTipSecondLine;
    private ImageView noDataImage;
    private TextView goButton;

    /**
     * Read from the "type" argument. A value of 1 selects dxzfList from the response, the dxzfId
     * key, followDxzf.cmd and a visible go button; any other value selects the history list, key
     * and command.
     */
    private int listType;
    int clickedPosition;
    /**
     * Last visible adapter position, updated on every scroll and compared with the item count when
     * scrolling stops.
     */
    private int lastVisiblePosition;
    /**
     * Position captured at long press and passed to toggleFollow when the confirm button is
     * pressed.
     */
    private int selectedPosition;

    /**
     * Holds the last parsed response, from either the requestWithCache string or the network;
     * populateList reads it.
     */
    private DxzfHistoryFollow mData;// 数据加载时的bean
    private Context context;
    /**
     * 所有数据
     */
    private List<DxzfHistoryFollowItem> mAllData = new ArrayList<>();
    private DxzfHistoryFollowItem selectItem;// 当前长按选中的项

    /**
     * 广播接收
     */
    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        // Each action is checked on its own. A logout empties the shared list in place, so the
        // adapter shows nothing until a login broadcast reloads page 1.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.jalbetia.finance.intent.action.CHANGE_FOLLOW".equals(action)) {
                followChanged = true;
            }
            if ("com.jalbetia.finance.intent.action.LOG_OUT".equals(action)) {
                UtilLog.logChunked(pageName, "收到广播--用户退出登录--com.jalbetia.finance.intent.action.LOG_OUT");
                mAllData.clear();
                adapter.notifyDataSetChanged();
            }
            if ("com.jalbetia.finance.intent.action.LOG_IN".equals(action)) {
                UtilLog.logChunked(pageName, "收到广播--用户登录--com.jalbetia.finance.intent.action.LOG_IN");
                loadData(1);
            }
            if ("com.jalbetia.finance.intent.tab1.refresh".equals(action)) {
                UtilLog.logChunked(pageName, "TAG = " + pageName);
                UtilLog.logChunked(pageName, "RoadShowApp.getInstance().retryCount = " + RoadShowApp.getInstance().myTransferPage);
                // Only reloads when the app-wide myTransferPage equals 10, and the scroll to the
                // top is skipped for an empty adapter.
                if (RoadShowApp.getInstance().myTransferPage == 10) {
                    UtilLog.logChunked(pageName, "收到广播-刷新数据-用户点击TAB-买家的关注页com.jalbetia.finance.intent.tab1.refresh");
                    if (adapter.getItemCount() != 0)
                        recyclerView.scrollToPosition(0);
                    loadData(1);
                }
            }
        }
    };

    private boolean followChanged = false;

    /**
     * 获取实例
     */
    public static DxzfFollowedListFragment newInstance(int type) {
        // initViews reads the type argument back into listType when the view is created.
        DxzfFollowedListFragment fragment = new DxzfFollowedListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化
     */
    private void initViews() {

        // context comes from the hosting activity here, so it is only set once the view has been
        // created.
        context = getActivity();
        if (getArguments() != null) {
            listType = getArguments().getInt("type");
        }

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // The adapter gets the mAllData reference that populateList, toggleFollow and the receiver
        // later change; each of them follows its change with a notify call.
        adapter = new DxzfListFollowAdapter(context, mAllData, listType);
        recyclerView.setAdapter(adapter);
        setListeners();
        /**
         * 注册广播
         */
        IntentFilter intentFilter = new IntentFilter();

        //关注状态变化
        intentFilter.addAction("com.jalbetia.finance.intent.action.CHANGE_FOLLOW");
        intentFilter.addAction("com.jalbetia.finance.intent.tab1.refresh");
        intentFilter.addAction("com.jalbetia.finance.intent.action.LOG_IN");
        intentFilter.addAction("com.jalbetia.finance.intent.action.LOG_OUT");

        // Registered on the activity here and unregistered in onDestroy.
        if (null != getActivity())
            getActivity().registerReceiver(changeReceiver, intentFilter);
        // The go button, which opens DxzfListActivity, is shown only for listType 1.
        if (listType == 1) {
            Util.setVisible(goButton);
        } else {
            Util.setGone(goButton);
        }
    }

    /**
     * 添加到组合弹出确认框
     *
     * @param item 要加入组合的项
     */
    private void showAddInvestDialog(final DxzfHistoryFollowItem item) {
        ((TabMyFollowActivity) getActivity()).showMyDialogSuccess(R.layout.dialog_addinvest, "加入组合", "", "确定", "取消", new InterfaceDialogClickListener() {

            // Assigned in onNeutralClick from the dialog layout and read in onPositiveClick, so
            // the neutral callback must run before the confirm button is handled.
            EditText amountInput;

            @Override
            public void onNeutralClick(View adapterView, MyDialogFragment dialog) {
                amountInput = (EditText) adapterView.findViewById(R.id.etNumber);
                UtilMethod.bindTextSizeWatcher(context, amountInput, "", 15, 15);
                UtilMethod.addDecimalLimitWatcher(amountInput, 4, 2);
            }

            @Override
            public void onPositiveClick(View adapterView, MyDialogFragment dialog) {
                // Empty input, and input whose UtilString.parseDouble value is not above zero, is
                // rejected with a toast and the dialog stays open.
                if (UtilString.isEmpty(amountInput.getText().toString())) {
                    Util.showToast(context, "请输入获配金额");
                } else if (UtilString.parseDouble(amountInput.getText().toString(), 0.00000000) <= 0.00000000) {
                    Util.showToast(context, "获配金额必须大于 0");
                } else {
                    // Only a valid amount reaches updateInvest. The dialog closes right after the
                    // request is sent, not after it returns.
                    updateInvest(item, amountInput.getText().toString(), true);
                    dialog.dismiss();
                }

            }

            @Override
            public void onNegativeClick(View adapterView, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 更新是否添加到组合
     *
     * @param item   当前title的model
     * @param amount 确认框中输入的金额
     * @param add    是否添加到组合
     */
    private void updateInvest(final DxzfHistoryFollowItem item, String amount, boolean add) {
        // The loading dialog is shown for both branches, and each success handler calls
        // Util.postDialogUpdate first.
        Util.showLoadingDialog(getFragmentManager(), false);
        if (add) {
            Map<String, String> params = new TreeMap<>();
            // The add command sends the item id as dxzfHistoryId, along with the typed amount as
            // text.
            params.put("dxzfHistoryId", String.valueOf(item.id));
            params.put(HttpApi.commandKey, "myInvestIncomeAdd.cmd");
            params.put("amountMoney", amount);
            HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
                @Override
                public void handleResult(Result result) {
                    Util.postDialogUpdate();
                    if (result != null) {
                        // On result 1 the item is flagged joinedInvest and the adapter refreshed,
                        // so the row's button will next open the remove dialog. Any other result
                        // shows the server message, and a null result does nothing.
                        if (result.result == 1) {
                            ((TabMyFollowActivity) getActivity()).showMyDialogSuccess(R.layout.dialog_commit_success, "添加成功", "可以到[我-投资收益]页面查看", "知道了", "", new DefaultAdapterPositiveNegativeMyDialog() {
                                        @Override
                                        public void onPositiveAction(View positiveButton, MyDialogFragment dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegativeAction(View negativeButton, MyDialogFragment dialog) {

                                        }
                                    }
                            );
                            item.joinedInvest = true;
                            adapter.notifyDataSetChanged();
                        } else {
                            Util.showToast(context, result.message);
                        }
                    }
                }
            }, new MyDefaultErrorListener(context));
        } else {
            Map<String, String> params = new TreeMap<>();
            // The delete command names the id historyDxzfId and sends no amount. joinedInvest is
            // cleared only on result 1; other results are ignored silently.
            params.put("historyDxzfId", String.valueOf(item.id));
            params.put(HttpApi.commandKey, "myInvestIncomeDelete.cmd");
            HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
                @Override
                public void handleResult(Result result) {
                    Util.postDialogUpdate();
                    if (result != null && result.result == 1) {
                        item.joinedInvest = false;
                        adapter.notifyDataSetChanged();
                    }
                }
            }, new MyDefaultErrorListener(context));
        }
    }


    /**
     * 从组合中移除弹出确认框
     *
     * @param item 要移出组合的项
     */
    private void showRemoveInvestDialog(final DxzfHistoryFollowItem item) {
        ((TabMyFollowActivity) getActivity()).showMyDialogSuccess(R.layout.dialog_commit_success, "是否取消加入", "此项目将在投资页面删除", "确定", "取消", new InterfaceDialogClickListener() {

            ImageView okImage;

            @Override
            public void onNeutralClick(View adapterView, MyDialogFragment dialog) {
                okImage = (ImageView) adapterView.findViewById(R.id.iv_dialog_commitsuccess_ok);
                okImage.setImageResource(R.mipmap.icon_quote_hascommit);
            }

            @Override
            public void onPositiveClick(View adapterView, MyDialogFragment dialog) {
                // The amount is null because the remove branch of updateInvest does not read it.
                updateInvest(item, null, false);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(View adapterView, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 填充集合
     */
    private void populateList() {
        // The no-network view is hidden whenever data arrives, cached or fresh.
        noNetLayout.setVisibility(View.GONE);
        if (mData != null && mData.data != null) {
            // Every response sets nextPageNo, so a cached page 1 can set it before the network
            // copy replaces it.
            nextPageNo = mData.data.nextPageNo;
            // A page-1 response replaces the list rather than appending to it, so the cached and
            // network copies of page 1 do not duplicate rows; later pages are appended.
            if (mData.data.currentPageNo == 1)
                mAllData.clear();
            // A null list adds nothing, but nextPageNo from that response is still kept.
            if (listType == 1) {
                if (mData.data.dxzfList != null)// 防止为空情况
                    mAllData.addAll(mData.data.dxzfList);
            } else {
                if (mData.data.dxzfHistoryList != null)//  防止为空情况
                    mAllData.addAll(mData.data.dxzfHistoryList);
            }
            // Example: page 1 returns 3 items with nextPageNo -1, so the list is cleared, filled
            // with 3 rows, and the row at index 2 gets isLast.
            if (nextPageNo == -1 && mAllData != null && mAllData.size() > 0)
                mAllData.get(mAllData.size() - 1).isLast = true;
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        }

        // Visibility follows the merged list, so a response without data keeps the earlier rows.
        // With zero rows the refresh layout itself is hidden and the empty view shown.
        if (mAllData.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            Util.setGone(refreshLayout);
        } else {
            Util.setVisible(refreshLayout);
            Util.setGone(noDataLayout);
        }
    }

    /**
     * 切换关注和取消关注
     *
     * @param position 列表中的位置
     */
    private void toggleFollow(final int position) {
        Map<String, String> option = new TreeMap<>();
        // The mode follows the item's current followed flag: 0 for a followed item, 1 otherwise.
        if (selectItem.followed) {
            option.put("mode", "0");// 取消关注
        } else {
            option.put("mode", "1");// 关注
        }
        // listType 1 sends the id as dxzfId to followDxzf.cmd; other types send it as id to
        // followDxzfHistory.cmd.
        option.put(listType == 1 ? "dxzfId" : "id", "" + selectItem.id);
        option.put(HttpApi.commandKey, listType == 1 ? "followDxzf.cmd" : "followDxzfHistory.cmd");
        HttpApi.requestWithoutCache(option, new MySuccessListener<Result>(option, Result.class) {
            @Override
            public void handleResult(Result result) {
                // On result 1 the row is removed from the list, whichever mode was sent.
                if (result.result == 1) {

                    // The range check covers a list that shrank, for example after a logout or a
                    // page-1 reload, between the long press and this response.
                    if (position < mAllData.size()) {//移除这条
                        adapter.notifyItemRemoved(position);
                        mAllData.remove(position);
                        // Rows after the removed one are rebound so their positions update.
                        // Example: with 5 rows, removing position 1 leaves 4 and rows 1 to 3 are
                        // notified; removing position 4 leaves 4 rows, position equals size, and
                        // nothing follows.
                        if (position != mAllData.size())
                            adapter.notifyItemRangeChanged(position, mAllData.size() - position);
                    }
                } else {
                    Util.showToast(context, result.message);
                }

                // Runs on both success and failure. It re-marks the new last row isLast when no
                // page remains, or shows the empty view once the last row is gone.
                if (mAllData != null) {
                    if (mAllData.size() > 0) {
                        if (nextPageNo == -1)
                            mAllData.get(mAllData.size() - 1).isLast = true;// 标记最后一条加载完毕的
                        adapter.notifyDataSetChanged();
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the row stays, and its followedLoading flag is cleared if the
                // position still exists.
                if (position < mAllData.size()) {
                    mAllData.get(position).followedLoading = false;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 显示空状态
     */
    private void showEmptyState() {
        noDataImage.setImageResource(R.mipmap.img_follow_nodata);
        noDataText.setText("一个都没有关注?");
        noDataTipFirstLine.setText("你差点错过千载难逢的好项目!");
        noDataTipSecondLine.setText("快去看咯~");
    }

    /**
     * 加一些Click Action
     */
    protected void setListeners() {
        // Must run after initViews has created the adapter, since it installs the item, button and
        // scroll listeners on it.
        Util.setOnClickListeners(this, goButton);
        adapter.setItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View adapterView, int position) {
                // clickedPosition is recorded before the detail screen opens.
                clickedPosition = position;
                Intent i = null;

                // Both types open DetailActivity. Only non-1 types add the from extra, and each
                // type logs a different event value.
                if (listType == 1) {
                    i = new Intent(context, DetailActivity.class);
                    MobEvent.trackEventWithValue(String.valueOf(mAllData.get(position).id), mAllData.get(position).listcoName, 235);
                } else {
                    MobEvent.trackEventWithValue(String.valueOf(mAllData.get(position).id), mAllData.get(position).listcoName, 237);
                    i = new Intent(context, DetailActivity.class);
                    i.putExtra("from", "historySearch");
                }
                i.putExtra("id", "" + mAllData.get(position).id);
                // Started from the activity, so request code 104 comes back to the activity's
                // onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(i, 104);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

            @Override
            public void onItemLongClick(View adapterView, int position) {
                MobEvent.trackEventWithValue(String.valueOf(mAllData.get(position).id), mAllData.get(position).listcoName, listType == 1 ? 236 : 238);
                // The item and its position are kept in fields so the dialog callback can pass
                // them to toggleFollow after the press.
                selectItem = mAllData.get(position);
                selectedPosition = position;// 记录长按的位置
                ((TabMyFollowActivity) getActivity()).showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View adapterView, MyDialogFragment dialog) {
                        toggleFollow(selectedPosition);
                        dialog.dismiss();
                    }
                });
            }
        });

        adapter.setOtherButtonClickListener(new OnOtherButtonClickListener() {
            @Override
            public void onOtherButtonClick(int btnId, int position, Object data) {
                DxzfHistoryFollowItem item = mAllData.get(position);
                MobEvent.trackEventWithValue(item.id, item.listcoName, 246);
                // The joinedInvest flag set by updateInvest decides which dialog this button
                // opens.
                if (item.joinedInvest) {
                    showRemoveInvestDialog(item);
                } else {
                    showAddInvestDialog(item);
                }
            }
        });

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MobEvent.trackUmengEvent(context, "follow_dxzflist_scroll");
                // Paging starts only when scrolling stops with the last adapter row visible.
                // Example: with 20 rows, lastVisiblePosition 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // A nextPageNo of -1 or 0 stops paging, and loadingPage blocks a second
                    // request while one is in flight.
                    if (nextPageNo != -1 && nextPageNo > 0 && !loadingPage) {
                        loadingPage = true;
                        loadData(nextPageNo);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll event because onScrollStateChanged receives only the
                // new state, not visible positions.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };

        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Requests one page of the followed list. For page 1 it also shows the spinner and turns
     * caching on, and its listeners update the fields shared with the scroll listener and
     * populateList.
     */
    protected void loadData(int pageNo) {
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }

        Map<String, String> params = new TreeMap<>();
        params.put("pageNo", "" + pageNo);
        // The page size is 100 times UtilVars.pageSize.
        params.put("pageSize", "" + (UtilVars.pageSize * 100));
        params.put(HttpApi.commandKey, "myDxzfFollowList1490.cmd");
        params.put("type", String.valueOf(listType));
        // Only page-1 responses are given to MySuccessListener with caching enabled.
        boolean shouldCache = pageNo == 1;
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
                // Only later pages reset loadingPage, because page-1 loads never set it.
                if (pageNo != 1) {
                    loadingPage = false;
                }
                if (volleyError != null) {
                    volleyError.printStackTrace();
                    // The no-network view appears only when there is no connection and no rows; it
                    // then becomes a tap target that retries through onClick. Otherwise a toast
                    // appears, unless the no-network view is already showing.
                    if (!Util.isNetConn(context) && mAllData.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        noNetLayout.setOnClickListener(DxzfFollowedListFragment.this);
                    } else {
                        if (noNetLayout.getVisibility() == View.GONE) {
                            Util.showToast(context, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        };
        MySuccessListener successListener = new MySuccessListener<DxzfHistoryFollow>(params, DxzfHistoryFollow.class, shouldCache) {
            @Override
            public void handleResult(DxzfHistoryFollow dxzfHistoryFollow) {
                refreshLayout.setRefreshing(false);
                if (pageNo != 1) {
                    loadingPage = false;
                }
                mData = dxzfHistoryFollow;
                // A result other than 1 leaves the list unchanged and shows the server message.
                if (mData.result == 1) {
                    populateList();
                } else {
                    Util.showToast(context, dxzfHistoryFollow.message);
                }

            }
        };
        RoadShowApp.getInstance();
        // When the user is not logged in nothing is requested, and loadingPage is reset so paging
        // is not left blocked.
        if (RoadShowApp.isLoggedIn()) {
            // The returned string is parsed and shown at once, before successListener receives the
            // network response. Gson yields null for a null string, and then nothing is populated
            // here.
            String result = HttpApi.requestWithCache(params, successListener, errorListener);
            UtilLog.logChunked(pageName, " request 读取缓存数据-->" + result);
            mData = new Gson().fromJson(result, DxzfHistoryFollow.class);
            if (mData != null) {
                UtilLog.logChunked(pageName, "mData != null request 填充缓存数据-->" + result);
                populateList();
            }
        } else {
            loadingPage = false;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_stub_no_net:
                UtilLog.logChunked(pageName, "view_stub_no_net click");
                // A tap on the no-network view retries only when a connection is back; otherwise
                // it is ignored.
                if (Util.isNetConn(context)) {
                    noNetLayout.setVisibility(View.GONE);
                    loadData(1);
                }
                break;
            case R.id.tvButtonGo:
                Intent intent = new Intent(context, DxzfListActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up before initViews, which uses rootView and goButton. showEmptyState
        // then fills the texts and image of the empty view used whenever the list has no rows.
        rootView = inflater.inflate(R.layout.f_mylist, container, false);
        noNetLayout = (LinearLayout) rootView.findViewById(R.id.view_stub_no_net);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        noDataImage = (ImageView) rootView.findViewById(R.id.ivNoData);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNoData);
        noDataTipFirstLine = (TextView) rootView.findViewById(R.id.tvNodataTipFirstLine);
        noDataTipSecondLine = (TextView) rootView.findViewById(R.id.tvNodataTipSecondLine);
        goButton = (TextView) rootView.findViewById(R.id.tvButtonGo);
        initViews();
        showEmptyState();
        // onResume requests page 1 again through onRefresh, so a first display makes two page-1
        // loads.
        loadData(1);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews, and is skipped when no activity is attached.
        if (null != getActivity())
            getActivity().unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Also called from onResume, so every return to this screen shows the spinner and reloads
        // page 1.
        refreshLayout.setRefreshing(true);
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onStart() {
        UtilLog.logChunked(pageName, "onStart()");
        super.onStart();
    }
}
