/*
 * Shows a paged list of published items fetched from the server and lets the user edit or cancel
 * one by swiping a row. The server command depends on the "type" argument. loadData sends a cached
 * request; a successful reply is stored in publishedList, and refreshList merges it into
 * luyanItems, the same list the adapter draws. A scroll listener asks for the next page number the
 * server returned. The swipe menu either opens LuyanPublishActivity for editing or opens a reason
 * dialog whose confirm button calls cancelPublish, which refreshes on success.
 */
package com.jalbetia.finance.fragment.luyan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.luyan.LuyanPublishActivity;
import com.jalbetia.finance.adapter.PublishedLuyanAdapter;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.fragment.BaseLuyanListFragment;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.luyan.LuyanItem;
import com.jalbetia.finance.model.luyan.LuyanPublishedList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.MyDialogFragment;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class LuyanPublishedListFragment extends BaseLuyanListFragment {
    /**
     * Backing list handed to the adapter in initIntentData, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<LuyanItem> luyanItems = new ArrayList<>();
    private LuyanPublishedList publishedList;
    /**
     * Read from the "type" argument; it stays 0 when there are no arguments, and then loadData
     * puts no command key in the request.
     */
    private int type;//1发布列表 2报名列表

    private void readArguments() {
        Bundle b = getArguments();
        if (b != null) {
            this.type = b.getInt("type");
        }
    }

    /**
     * Merges the last successful reply into luyanItems and switches between the list, the empty
     * view and the hidden no-network view.
     */
    private void refreshList() {
        noNetLayout.setVisibility(View.GONE);
        // Skipped when the reply has no list, but the empty check below still runs, so a first
        // empty reply shows the no-data view.
        if (publishedList != null && publishedList.data != null && publishedList.data.RoadshowPublishList != null) {
            Util.setVisible(refreshLayout);
            // Keeps the server's next page number for the scroll listener; -1 means there are no
            // more pages.
            pageOffset = publishedList.data.nextPageNo;
            // Page 1 replaces the list, for example after a pull to refresh or a cancel; any later
            // page is appended.
            if (publishedList.data.currentPageNo == 1) {
                luyanItems.clear();
            }
            luyanItems.addAll(publishedList.data.RoadshowPublishList);

            // On the final page the last row is flagged, for example 3 pages of 20 give row 59
            // isLast = true.
            if (pageOffset == -1 && luyanItems.size() > 0) {
                luyanItems.get(luyanItems.size() - 1).isLast = true;
            }
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        }

        if (luyanItems.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            Util.setGone(refreshLayout);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_luyan_publishedlist_fragment, container, false);
        // Arguments are read before initViews and start so that type is already set when a load
        // runs.
        readArguments();
        initViews(v);
        start();
        return v;
    }

    @Override
    protected void refreshContent() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a sorted parameter map for the chosen command and page, then handles the reply on
     * success or failure.
     */
    @Override
    protected void loadData(final int pageNo, boolean isRefresh) {
        // Only a first-page load shows the refresh spinner; both callbacks hide it again.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }
        Map<String, String> params = new TreeMap<>();
        if (type == 1) {
            params.put(HttpApi.commandKey, "RoadshowPublishList.cmd");
        } else if (type == 2) {
            params.put(HttpApi.commandKey, "roadshowBaomingList.cmd");
        }
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        // Passed to MySuccessListener, together with the params, as a flag for the first page.
        boolean pageIndexOne = (pageNo == 1);
        HttpApi.requestWithCache(params, new MySuccessListener(params, LuyanPublishedList.class, pageIndexOne) {
            @Override
            public void handleResult(Object o) {
                onResponse((LuyanPublishedList) o);
            }

            public void onResponse(LuyanPublishedList result) {
                refreshLayout.setRefreshing(false);
                // A result other than 1 leaves the list as it is and shows the server message.
                if (result.result == 1) {
                    publishedList = result;
                    refreshList();
                } else
                    Util.showToast(context, result.message);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
                // With no network and nothing loaded yet, the no-network view is shown and made
                // clickable so onClick can retry. Otherwise a toast is shown, but only while that
                // view is hidden, so it is not shown twice.
                if (volleyError != null) {
                    volleyError.printStackTrace();
                    if (!Util.isNetConn(context) && luyanItems.size() == 0) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        noNetLayout.setOnClickListener(LuyanPublishedListFragment.this);
                        Util.setGone(noDataLayout);
                    } else
                        if (noNetLayout.getVisibility() == View.GONE)
                        Util.showToast(context, "网络异常，请稍后再试!");
                }
            }
        });
    }

    /**
     * Decides which rows get a right-side swipe menu.
     */
    SwipeMenuCreator swipeMenuCreator;

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                    // Only the row at position 1 gets items: modify first (menu position 0), then
                    // delete (menu position 1). These positions match the branches in the click
                    // listener in initListeners.
                    if (position == 1) {
                        SwipeMenuItem addItem = new SwipeMenuItem(context)
                                .setBackgroundColor(Color.parseColor("#f0f2f5"))
                                .setImage(R.mipmap.icon_luyan_modify)
                                .setWidth(Util.dp2px(80.0F))
                                .setTextColor(Color.WHITE);
                        SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                                .setBackgroundColor(Color.parseColor("#f0f2f5"))
                                .setImage(R.mipmap.icon_luyan_delete)
                                .setWidth(Util.dp2px(80.0F))
                                .setTextColor(Color.WHITE);
                        swipeRightMenu.addMenuItem(addItem);
                        swipeRightMenu.addMenuItem(deleteItem);
                    }
            }
        };
        swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
    }

    /**
     * Connects the swipe menu actions, the empty-state button and load-more scrolling, then
     * attaches the adapter last.
     */
    @Override
    protected void initListeners() {
        swipeRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, final int adapterPosition, int position, int direction) {
                // The menu is closed before acting, so it is not left open when the dialog or the
                // next screen appears.
                closeable.smoothCloseMenu();
                // Menu position 1 is delete: it opens the cancel dialog for the row's id and type.
                if (position == 1) {
                    MobEvent.trackUmengEvent(context, "wdly_fbxm_qx_click");

                    MobEvent.trackEventById(203);

                    /**
                     * 取消发布申请对话框
                     */
                    showCancelRequestDialog(luyanItems.get(adapterPosition).id,luyanItems.get(adapterPosition).type);
                }

                // Menu position 0 is modify: it opens the publish screen with the row's item and
                // its type, so that screen edits the item rather than creating a new one.
                if (position == 0) {
                    MobEvent.trackUmengEvent(context, "wdly_fbxm_bj_click");

                    MobEvent.trackEventById(202);

                    Intent i = new Intent(context, LuyanPublishActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("luyanIntent", luyanItems.get(adapterPosition));
                    i.putExtra("luyanIntent", b);
                    i.putExtra("type", luyanItems.get(adapterPosition).type);
                    startActivity(i);
                }
            }
        });
        Util.setOnClickListeners(this, buttonGo);
        // Load more: when scrolling stops with the last row visible, the next page is requested.
        // For example, with 20 rows and the last visible index 19, 19 + 1 == 20 triggers
        // loadData(pageOffset). The loading flag and the check pageOffset > 0 stop duplicate or
        // finished requests.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageIndex + 1 == adapter.getItemCount() && !loading && pageOffset != -1 && pageOffset > 0) {
                    //加载更多数据
                    loadData(pageOffset, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracks the last visible index while scrolling, because the idle check needs it.
                if (layoutManager != null)
                    pageIndex = layoutManager.findLastVisibleItemPosition();
            }
        };
        swipeRecyclerView.addOnScrollListener(onScrollListener);
        // The swipe list takes its menu click listener only before its adapter.
        swipeRecyclerView.setAdapter(adapter);
    }


    /**
     * Builds one selectable reason row for the cancel dialog's reason container.
     */
    private TextView createTextView(String reason) {
        TextView textView = new TextView(context);
        // Each reason row spans the full width at 40dp height.
        textView.setLayoutParams(ViewUtil.createSizedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(40.0F)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(Util.dp2px(10.0F),
                0, 0, 0);
        textView.setText(reason);
        textView.setTextColor(Color.parseColor("#0b182f"));
        textView.setTextSize(12.0F);
        return textView;
    }

    /**
     * Kept so the dialog returned by Util.showDialogWithButtons can be reached outside this
     * method.
     */
    MyDialogFragment cancelDialog;

    /**
     * 显示取消 发布路演申请框
     * @param id 路演id
     * @param type 1路演 2调研
     */
    private void showCancelRequestDialog(final String id, final int type) {
        // Any type other than 1 or 2 falls back to the third title.
        final String title;
        if (type == 1)
            title = "取消发布路演申请";
        else if (type == 2)
            title = "取消发布调研申请";
        else
            title = "取消发布会议申请";
        // The anonymous listener holds the dialog's views as fields, so the click handlers added
        // in onNeutralClick and onPositiveClick see the same reasonText.
        cancelDialog = Util.showDialogWithButtons(
                getFragmentManager(),
                R.layout.dialog_cancelluyanrequest,
                title,
                "将取消的原因告诉小鹿吧",
                "确认",
                "取消",
                new InterfaceDialogClickListener() {
            TextView positiveButton;

            LinearLayout expandLayout;
            ImageView expandIcon;
            ImageView foldIcon;
            LinearLayout reasonContainer;
            TextView reasonText;
            EditText otherReasonEdit;
            // Fixed reason choices; the last entry is the free-text option, and the click handler
            // checks for that same string.
            String[] reasons = new String[]{"天气原因", "报名人数少无法主持路演", "上市公司取消", "其它"};

            @Override
            public void onNeutralClick(View view, MyDialogFragment dialogFragment) {
                // onNeutralClick is used here to find and wire the dialog's views from the view it
                // is given, and nothing else.
                positiveButton = (TextView) view.findViewById(R.id.tv_dialog_positive);

                expandLayout = (LinearLayout) view.findViewById(R.id.llExpandCancelReason);
                expandIcon = (ImageView) view.findViewById(R.id.ivExpand);
                foldIcon = (ImageView) view.findViewById(R.id.ivFold);
                reasonContainer = (LinearLayout) view.findViewById(R.id.llCancelReasonContainer);
                reasonText = (TextView) view.findViewById(R.id.tvCancelReason);
                otherReasonEdit = (EditText) view.findViewById(R.id.etOtherReason);

                // The first reason is preselected, so confirming without picking still sends a
                // non-empty reason.
                reasonText.setText(reasons[0]);

                // The expand and fold icons show and hide the reason picker panel.
                Util.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.ivExpand:
                                //展示reason 选择view
                                Util.setVisible(
                                        expandLayout);
                                break;
                            case R.id.ivFold:
                                Util.setGone(
                                        expandLayout);
                                break;
                        }
                    }
                }, expandIcon, foldIcon);

                // Adds one row per reason. Picking a row copies its text into reasonText and folds
                // the panel.
                for (int i=0; i<reasons.length; i++) {
                    final TextView reasonView = createTextView(reasons[i]);
                    reasonContainer.addView(reasonView);
                    reasonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The free-text option takes the typed text instead of its own label.
                            // When the box is empty the panel stays open and a toast asks for
                            // input.
                            if (reasonView.getText().toString().equals("其它")) {
                                if (!UtilString.isEmpty(otherReasonEdit.getText().toString())) {
                                    Util.setGone(
                                            expandLayout);
                                    reasonText.setText(otherReasonEdit.getText().toString());
                                } else
                                    Util.showToast(context, "请输入其它原因");
                            } else {
                                Util.setGone(
                                        expandLayout);
                                reasonText.setText(
                                        reasonView.getText());
                            }
                        }
                    });
                }

                // The keyboard Done action applies the typed reason, with the same empty check as
                // tapping the free-text row.
                otherReasonEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            if (!UtilString.isEmpty(otherReasonEdit.getText().toString())){
                                Util.setGone(
                                        expandLayout);
                                reasonText.setText(otherReasonEdit.getText().toString());
                            } else
                                Util.showToast(context, "请输入其它原因");
                        }
                        // Returning false leaves the event unconsumed, so the editor's default
                        // Done handling still runs.
                        return false;
                    }
                });
            }

            @Override
            public void onPositiveClick(View v, MyDialogFragment dialog) {
                dialog.dismiss();
                MobEvent.trackUmengEvent(context, "wdly_fbxm_qx_tj_click");

                // Sends whatever reasonText shows when confirm is pressed, that is, the
                // preselected reason or the last one picked or typed.
                cancelPublish(id, reasonText.getText().toString());
            }

            @Override
            public void onNegativeClick(View v, MyDialogFragment dialog) {
                MobEvent.trackUmengEvent(context, "wdly_fbxm_qx_qx_click");

                dialog.dismiss();
            }
        });
    }

    /**
     * 取消该次申请
     * @param id 路演id
     * @param cancelReason 取消原因
     */
    private void cancelPublish(String id, String cancelReason) {
        // Sends the cancel request for one item, with opType 2, the item id and the chosen reason,
        // and does not use the cache.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "roadshowUpdateOrCancle.cmd");
        params.put("opType", "2");
        params.put("roadshowId", id);
        params.put("cancleReason", cancelReason);

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
            @Override
            public void handleResult(Object o) {
                onResponse((Result) o);
            }

            public void onResponse(Result result) {
                // After a successful cancel, onRefresh reloads the list so the cancelled item's
                // new state is shown; a failure only shows the server message.
                if (result.result == 1) {
                    Util.showToast(context, "取消成功");
                    onRefresh();
                } else
                    Util.showToast(context, result.message);
            }
        }, new MyDefaultErrorListener(context));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings after the base class destroys the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The retry view only reloads from page 1 when the device is connected again;
            // otherwise the tap does nothing.
            case R.id.view_stub_no_net:
                if (Util.isNetConn(context)) {
                    noNetLayout.setVisibility(View.GONE);
                    loadData(1, false);
                }
                break;
            // The empty-state button opens the publish screen with no extras, so a new item is
            // created.
            case R.id.tvButtonGo:
                startActivity(new Intent(context, LuyanPublishActivity.class));
                break;
        }
    }

    PublishedLuyanAdapter adapter;

    @Override
    protected void initIntentData() {
        // The adapter wraps luyanItems itself, so later changes to that list reach it through
        // notifyDataSetChanged.
        adapter = new PublishedLuyanAdapter(context, luyanItems);
    }

    @Override
    protected void initReceiver() {

    }

    /**
     * Fills in the empty-state image, texts and button label; the adapter itself is created in
     * initIntentData.
     */
    @Override
    protected void initAdapter() {
        noDataImage.setImageResource(R.mipmap.img_publish_nodata);
        noDataText.setText("您还没发布过路演/调研");
        noDataTipFirstLine.setText("");
        buttonGo.setText("去发布");
    }
}
