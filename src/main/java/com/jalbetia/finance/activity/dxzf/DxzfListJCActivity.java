/*
 * Shows a paged, pull-to-refresh list of agencies of the kind named by the "dxzf_agency_type"
 * extra, lets the user pick one, and returns it to the caller as the "data" extra. onCreate runs
 * init, which reads the extras, picks the server command and wires the views, and then calls
 * request(1). Each successful response goes through fillData, which merges the page into the
 * shared items list that the adapter renders and preselects the caller's "checkedId". The scroll
 * listener asks for later pages, the confirm button returns the chosen item, and a long press
 * opens a detail screen whose result can also end this screen.
 */
package com.jalbetia.finance.activity.dxzf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.DxzfListJCAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.DxzfListJC;
import com.jalbetia.finance.model.DxzfListJCItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as its own swipe-refresh listener, so a pull-down always reloads from page 1 and replaces
 * the list rather than appending to it.
 */
public class DxzfListJCActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    DxzfListJC response;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stays -1 until the first response arrives. The scroll listener only asks for more when this
     * is above 0, so a server value of 0 or less stops paging.
     */
    int nextPageNo = -1;
    LinearLayoutManager layoutManager;
    /**
     * Guards against duplicate page loads. It is set just before request(nextPageNo) and cleared
     * only in the callbacks of requests for pages other than 1.
     */
    private boolean isLoading = false;
    /**
     * Refreshed on every scroll and compared with the adapter count to detect that the user has
     * reached the end of the list.
     */
    int lastVisiblePosition;
    private String filterCommand;
    DxzfListJCAdapter adapter;
    List<DxzfListJCItem> items = new ArrayList<>();
    String agencyType = "";
    LinearLayout checkedBar;
    TextView statusText;
    TextView actionButton;
    // 已选择的数据
    DxzfListJCItem checkedItem;
    int checkedPosition;
    /**
     * Decides whether confirm returns checkedItem. After a deselect, checkedItem can still hold
     * the old item, so this flag is what counts.
     */
    boolean hasChecked;

    private ImageView statusIcon;
    private TextView confirmButton;
    private LinearLayout emptyLayout;


    /**
     * Set to 0, 1 or 2 by agencyType in init. updateStatus uses it to pick the status icon.
     */
    private int filterType;

    LinearLayout noNetView;
    String checkedName;
    private String jiacengId; //夹层机构ID
    private String priorityId; //优先级机构ID
    private String channelId; //通道机构ID
    private TextView emptyTitle;
    private TextView emptyHint;
    private TextView ratioTip;
    /**
     * Ratio extras with a trailing ".0" stripped. They are used only for the ratio tip text.
     */
    private String jiacengRatio;
    private String priorityRatio;
    private String priorityRatioText;

    @Override
    protected void request(int pageNo) {
        // 加载项目列表数据 或更多数据
        showDialogLoading(false);
        // Only page 1 shows the swipe spinner. Later pages rely on isLoading instead, and the
        // callbacks below clear each one accordingly.
        if (pageNo == 1) {
            swipeRefreshLayout.setRefreshing(true);
            UtilLog.logChunked("refresh", "设置了加载时的动画");
        }
        // getStringExtra returns null for an absent extra, so any of the values taken from the
        // intent may go into the map as null.
        Map<String, String> params = new TreeMap<>();
        params.put("dxzfId", getIntent().getStringExtra("dxzfId"));
        params.put("checkedId", getIntent().getStringExtra("checkedId"));
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + UtilVars.pageSize);

        params.put("jiacengRatio",getIntent().getStringExtra("jiacengRatio"));
        // The "priorityRatio" extra is sent to the server under the "youxianRatio" key.
        params.put("youxianRatio",getIntent().getStringExtra("priorityRatio"));
        // filterCommand picks the server command for the agency kind. It is set in init only for
        // the three known agencyType values.
        params.put(HttpApi.commandKey, filterCommand);

        params.put("jiacengId", jiacengId);
        params.put("youxianId", priorityId);
        params.put("tongdaoId", channelId);
        HttpApi.requestWithoutCache(params, new MySuccessListener<DxzfListJC>(params, DxzfListJC.class) {
            @Override
            public void handleResult(DxzfListJC t) {
                swipeRefreshLayout.setRefreshing(false);
                if (pageNo != 1) {
                    isLoading = false;
                }
                response = t;
                // A result of 1 means success. Any other value shows the server message and leaves
                // the current list untouched.
                if (response.result == 1) {
                    fillData();
                } else {
                    toast(t.message);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                if (pageNo != 1) {
                    isLoading = false;
                }
                if (error != null) {
                    error.printStackTrace();
                    // The full-screen no-network view appears only while nothing has been loaded.
                    // For example, if 20 items are shown and a next-page load fails offline, the
                    // user gets a toast instead, and only when that view is hidden.
                    if (!Util.isNetConn(mContext) && items.size() == 0) {
                        noNetView.setVisibility(View.VISIBLE);
                        noNetView.setOnClickListener(DxzfListJCActivity.this);
                    } else {
                        if (noNetView.getVisibility() == View.GONE) {
                            Util.showToast(mContext, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onRefresh() { // swipe refresh
        request(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 104 matches the startActivityForResultAndAnima call in onItemLongClick. Any
        // other code or result code is ignored here.
        if (requestCode == 104 && resultCode == 153) {
            // The detail screen reports whether the user wants to go back to the order and whether
            // the item is checked there.
            boolean shouldBackToOrder = data.getBooleanExtra("shouldBackToOrder", false);
            boolean checked = data.getBooleanExtra("checked", false);

            if (shouldBackToOrder) {
                if (checked) {
                    // detailItem is the row that was long-pressed to open the detail screen, so
                    // that row is what gets returned here.
                    if (detailItem != null) {
                        Intent intent = new Intent();
                        intent.putExtra("data", detailItem);
                        setResult(Activity.RESULT_OK, intent);
                    }
                } else {
                    if (checkedItem != null) {
                        this.checkedItem = null;
                        finish();
                    }
                }
                // Once shouldBackToOrder is set, the screen closes either way. In the unchecked
                // branch no result is set here.
                finish();

            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the no-network view retries only when the network is back. Otherwise the view
        // stays up, and super.onClick still handles every view.
        switch (v.getId()) {
            case R.id.view_stub_no_net:
                UtilLog.logChunked(TAG, "view_stub_no_net click");
                if (Util.isNetConn(mContext)) {
                    noNetView.setVisibility(View.GONE);
                    request(1);//我们重新请求下项目列表数据
                }
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view with findViewById.
        setView(R.layout.activity_dxzf_list, LAYOUT_TYPE_HEADER);
        init();

        // The first load comes after init, because request needs swipeRefreshLayout, filterCommand
        // and the agency ids that init sets.
        request(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports RESULT_CANCELED with an empty intent, so the caller gets no
        // selection.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED, new Intent());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The no-network view is shown again on return to this screen if the device is offline and
        // the list is still empty.
        if (!Util.isNetConn(mContext) && items.size() == 0) {
            noNetView.setVisibility(View.VISIBLE);
            noNetView.setOnClickListener(DxzfListJCActivity.this);
        }
        super.onResume();
    }

    @Override
    protected void init() {
        super.init();
        filterType = 0;
        agencyType = getIntent().getStringExtra("dxzf_agency_type");
        checkedName = getIntent().getStringExtra("checkedName");

        jiacengId = getIntent().getStringExtra("jiacengId");
        priorityId = getIntent().getStringExtra("priorityId");
        channelId = getIntent().getStringExtra("channelId");

        checkedBar = (LinearLayout) findViewById(R.id.layout_status);
        statusIcon = (ImageView) findViewById(R.id.img_status);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        statusText = (TextView) findViewById(R.id.tv_status);
        actionButton = (TextView) findViewById(R.id.tv_status_action);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty_data);
        emptyTitle = (TextView) findViewById(R.id.tv_empty_data_title);
        emptyHint = (TextView) findViewById(R.id.tv_empty_data_hint);
        ratioTip = (TextView) findViewById(R.id.tv_jia_ceng_ratio);

        // agencyType drives the header, the server command, the filterType and the ratio tip. An
        // unknown value leaves filterCommand null and filterType at 0.
        if ("dxzf_jiaceng".equals(agencyType))
        {
            setHeaderBar("选择夹层机构");
            filterCommand = "dxzfJiacengFilter.cmd";
            priorityRatioText = getIntent().getStringExtra("priorityRatio");
            if(!UtilString.isEmpty(priorityRatioText))
            {
                // Drops a trailing ".0" for display. For example, "3.0" becomes "3", and the tip
                // reads "1:3".
                if(priorityRatioText.endsWith(".0"))
                {
                    priorityRatioText = priorityRatioText.replace(".0","");
                }
                ratioTip.setVisibility(View.VISIBLE);
                ratioTip.setText("已选择优先比例 1:"+priorityRatioText);
            }

            filterType = 0;
        }
        else if ("dxzf_priority".equals(agencyType))
        {
            setHeaderBar("选择优先级机构");
            filterCommand = "dxzfYouxianFilter.cmd";
            jiacengRatio = getIntent().getStringExtra("jiacengRatio");
            priorityRatio = getIntent().getStringExtra("priorityRatio");

            // The mezzanine ratio tip is shown only when both ratios are non-empty. For example,
            // "2.0" and "3.0" give "1:2:3".
            if(!UtilString.isEmpty(jiacengRatio) && !UtilString.isEmpty(priorityRatio))
            {
                if(jiacengRatio.endsWith(".0"))
                {
                    jiacengRatio = jiacengRatio.replace(".0","");
                }
                if(priorityRatio.endsWith(".0"))
                {
                    priorityRatio = priorityRatio.replace(".0","");
                }

                ratioTip.setVisibility(View.VISIBLE);
                ratioTip.setText("已选择夹层比例 1:"+jiacengRatio+":"+priorityRatio);
            }

            filterType = 1;
        }
        else if ("dxzf_channel".equals(agencyType ))
        {
            setHeaderBar("选择通道机构");
            filterCommand = "dxzfTongdaoFilter.cmd";
            filterType = 2;
        }

        noNetView = (LinearLayout) findViewById(R.id.view_stub_no_net);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_green); // 刷新的动画颜色
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the same items list that fillData clears and appends to. That is
        // why a notifyDataSetChanged call is enough to redraw the list.
        adapter = new DxzfListJCAdapter(mContext, agencyType, items);
        recyclerView.setAdapter(adapter);

        // Shows the caller's current choice in the status bar. The bar itself becomes visible only
        // after a preselection or a tap.
        updateStatus(filterType, checkedName);
        setListen();
    }

    @Override
    protected void fillData() {
        // Any successful response hides the no-network view, even if the page turns out to be
        // empty.
        noNetView.setVisibility(View.GONE);
        super.fillData();
        // Channel responses carry their rows in dxzfTongdaoList and the other kinds in
        // dxzfPeiziList. The merge and preselection steps are the same in both branches.
        if ("dxzf_channel".equals(agencyType)) {
            if (response != null && response.data != null && response.data.dxzfTongdaoList != null) {
                nextPageNo = response.data.nextPageNo;
                // Page 1 replaces the list, as on first load or refresh. Later pages are appended
                // after the rows already shown.
                if (response.data.currentPageNo == 1) {
                    // 第一页数据
                    items.clear();
                }
                items.addAll(response.data.dxzfTongdaoList);

                for (DxzfListJCItem item : items) {
                    // Preselects the item whose id matches the caller's "checkedId". On page 1 the
                    // last match wins; a later page applies it only while nothing is chosen, so
                    // loading more keeps the user's tap. Setting hasChecked here lets confirm
                    // return that item without a tap. A null "checkedId" never matches.
                    if ((response.data.currentPageNo == 1 || checkedItem == null) && !UtilString.isEmpty(String.valueOf(item.id)) && String.valueOf(item.id).equals( getIntent().getStringExtra("checkedId") )) {
                        this.checkedItem = item;
                        checkedBar.setVisibility(View.VISIBLE);
                        hasChecked = true;
                    }
                }
                this.adapter.notifyDataSetChanged();
            } else {
                UtilLog.logChunked(TAG, "mData == null");
            }
        } else {
            if (response != null && response.data != null && response.data.dxzfPeiziList != null) {
                nextPageNo = response.data.nextPageNo;
                if (response.data.currentPageNo == 1) {
                    // 第一页数据
                    items.clear();
                }
                items.addAll(response.data.dxzfPeiziList);
                // Uses the same preselection rule as the channel branch above, matched against the
                // "checkedId" extra.
                for (DxzfListJCItem item : items) {
                    if ((response.data.currentPageNo == 1 || checkedItem == null) && !UtilString.isEmpty(String.valueOf(item.id)) && String.valueOf(item.id).equals(getIntent().getStringExtra("checkedId"))) {
                        this.checkedItem = item;
                        checkedBar.setVisibility(View.VISIBLE);
                        hasChecked = true;
                    }
                }
                this.adapter.notifyDataSetChanged();
            } else {
                UtilLog.logChunked(TAG, "mData == null");
            }
        }
        // The empty state is checked after every successful response, including one whose data
        // list is missing.
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            updateEmptyHint(agencyType);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }


    private void updateStatus(int filterType, String checkedName) {
        // An unrecognised filterType leaves the icon and the text unchanged.
        switch (filterType) {
            case 0: // 夹层
                statusIcon.setImageResource(R.drawable.icon_dxzf_1);
                statusText.setText(checkedName);
                break;
            case 1: // 优先级
                statusIcon.setImageResource(R.drawable.icon_dxzf_2);
                statusText.setText(checkedName);
                break;
            case 2: // 通道
                statusIcon.setImageResource(R.drawable.icon_dxzf_3);
                statusText.setText(checkedName);
                break;
        }
    }

    /**
     * A null, empty or unknown agencyType falls back to the generic "no related agencies" text.
     */
    private void updateEmptyHint(String agencyType) {
        if (!UtilString.isEmpty(agencyType)) {
            if ("dxzf_jiaceng".equals(agencyType)) {
                emptyTitle.setText("木有匹配的夹层哦");
                emptyHint.setText("换个优先级或换个项目看看?");
            } else if ("dxzf_priority".equals(agencyType)) {
                emptyTitle.setText("木有匹配的优先级哦");
                emptyHint.setText("换个夹层或换个项目看看?");
            } else if ("dxzf_channel".equals(agencyType)) {
                emptyTitle.setText("通道正在挖掘中。。");
                emptyHint.setText("全资认购或换个项目看看?");
            }else{
                emptyTitle.setText("木有相关机构哦");
                emptyHint.setText("换个项目看看?");
            }
        } else {
            emptyTitle.setText("木有相关机构哦");
            emptyHint.setText("换个项目看看?");
        }
    }

    /**
     * The row last opened with a long press. onActivityResult returns it when the detail screen
     * reports that it is checked.
     */
    DxzfListJCItem detailItem;

    @Override
    protected void setListen() {
        super.setListen();
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) { // check
                if ("dxzf_jiaceng".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext,"jc_page_jc_click");
                } else if ("dxzf_priority".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext,"yxj_page_yxj_click");
                } else if ("dxzf_channel".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext,"td_page_td_click");
                }

                // Single selection: the tapped row toggles and every other row is cleared. For
                // example, tapping row 2 while it is already checked leaves no row checked.
                checkedPosition = position;
                for (int i = 0; i < items.size(); i++) {
                    if (i != position) {
                        items.get(i).checked = false;
                    } else {
                        items.get(i).checked = !items.get(i).checked;
                    }
                }
                adapter.notifyDataSetChanged();

                // When the tapped row ends up checked, it becomes the pending choice. When it is
                // unchecked, hasChecked is cleared but checkedItem keeps its value, and the
                // confirm button ignores it.
                if (items.get(checkedPosition) != null && items.get(checkedPosition).checked) {
                    hasChecked = true;
                    checkedItem = items.get(checkedPosition);
                    checkedName = items.get(position).name;

                    statusText.setText(checkedName);
                    actionButton.setText("添加");
                    checkedBar.setVisibility(View.VISIBLE);
                } else {
                    hasChecked = false;
                    actionButton.setText("取消");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) { // detail
                if ("dxzf_jiaceng".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext,"jc_page_jc_detail_click");
                } else if ("dxzf_priority".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext,"yxj_page_yxj_detail_click");
                } else if ("dxzf_channel".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext,"td_page_td_detail_click");
                }
                // The row is remembered before the detail screen opens, so onActivityResult can
                // return it. The ids are passed as strings.
                detailItem = items.get(position);
                Intent intent = new Intent(mContext, DxzfListJCDetailActivity.class);
                intent.putExtra("dxzfId", "" + items.get(position).dxzfId);
                intent.putExtra("id", "" + items.get(position).id);
                intent.putExtra("dxzf_agency_type", agencyType);
                intent.putExtra("checked", detailItem.checked);
                startActivityForResultAndAnima(intent, 104);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only when scrolling stops on the last adapter row and no load is
                // running. For example, with 20 rows and the last visible index at 19, 19+1 equals
                // 20, so request(nextPageNo) runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && !isLoading) {

                    // With an empty list, findLastVisibleItemPosition gives -1, and -1+1 equals
                    // the count of 0. This check then sends that case to the "no more projects"
                    // toast instead of a request.
                    if (lastVisiblePosition != -1 && nextPageNo > 0) {
                        isLoading = true;
                        request(nextPageNo);
                    } else {
                        toast("已无更多项目");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on every scroll event so the value is current when the scroll state
                // turns idle.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("dxzf_jiaceng".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext,"jc_page_confirm_click");
                } else if ("dxzf_priority".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext,"yxj_page_confirm_click");
                } else if ("dxzf_channel".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext,"td_page_confirm_click");
                }
                // Returns checkedItem as the "data" extra only when hasChecked is set. Otherwise
                // the screen finishes without setting a result here.
                if (hasChecked) {
                    Intent intent = new Intent();
                    intent.putExtra("data", checkedItem);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    checkedItem = null;
                    finish();
                }
            }
        });
    }
}
