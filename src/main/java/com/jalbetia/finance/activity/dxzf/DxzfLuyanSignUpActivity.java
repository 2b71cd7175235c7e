/*
 * Shows a paged list of roadshow items for one id taken from the launching intent, and lets the
 * user sign up for an item by long-pressing it. request(pageNo) fetches a page, stores the
 * response in luyan and calls fillData, which replaces items on page 1 or appends to them
 * otherwise and records nextPageNo. The scroll listener asks for nextPageNo once the list settles
 * on its final row. A long press records selectedPosition and runs publisher, score and card
 * checks; the dialog's confirm button then sends the sign-up request and updates that row.
 * isLoading, lastVisiblePosition and nextPageNo are shared between the scroll listener and the
 * request callbacks.
 */
package com.jalbetia.finance.activity.dxzf;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.DzLuyanAdapter;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.luyan.DzLuyan;
import com.jalbetia.finance.model.luyan.DzLuyanItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.intercept.InterceptSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DxzfLuyanSignUpActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.ivNoData)
    ImageView ivNoData;
    @Bind(R.id.tvNoData)
    TextView tvNoData;
    @Bind(R.id.tvNodataTipFirstLine)
    TextView tvNodataTipFirstLine;
    @Bind(R.id.tvNodataTipSecondLine)
    TextView tvNodataTipSecondLine;
    @Bind(R.id.llNoData)
    LinearLayout llNoData;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    InterceptSwipeRefreshLayout refreshLayout;
    @Bind(R.id.view_stub_no_net)
    LinearLayout viewStubNoNet;
    @Bind(R.id.id_stickynavlayout_innerscrollview)
    RelativeLayout idStickynavlayoutInnerscrollview;

    LinearLayoutManager layoutManager;
    private DzLuyanAdapter adapter;
    private DzLuyan luyan;
    private ArrayList<DzLuyanItem> items;

    /**
     * -1 means there is no further page; starting at -1 keeps scroll paging off until the first
     * response sets a real value.
     */
    private int nextPageNo = -1;//向下一页的序号

    private String activityId;

    /**
     * Index into items of the row that was last long-pressed. The sign-up submission takes its row
     * from this, so it has to match the row the dialog was opened for.
     */
    private int selectedPosition;

    private void showSignUpDialog(final String roadshowId, final String dxzfId) {
        showMyDialogSuccess(R.layout.dialog_signupluyan, "您的名片将发送给审核人", "", "确定", "取消", new InterfaceDialogClickListener() {
            // Assigned only in onNeutralClick, so onPositiveClick depends on onNeutralClick having
            // run first with the dialog's view.
            EditText numberInput;

            @Override
            public void onNeutralClick(View view, MyDialogFragment dialogFragment) {
                numberInput = (EditText) view.findViewById(R.id.etNumber);
                UtilMethod.addDecimalLimitWatcher(numberInput, 1, 0);
                UtilMethod.bindTextSizeWatcher(mContext, numberInput, "", 15, 15);
            }

            @Override
            public void onPositiveClick(View view, MyDialogFragment dialogFragment) {
                // An empty count is rejected first. parseInt falls back to 0, so non-numeric text
                // and "0" are both refused by the next check, while "3" passes. The dialog stays
                // open until the input is valid.
                if (UtilString.isEmpty(numberInput.getText().toString())) {
                    toast("请输入参加人数");
                } else if (UtilString.parseInt(numberInput.getText().toString(), 0) < 1) {
                    toast("参加人数须大于 0");
                } else {
                    submitSignUp(roadshowId, dxzfId, numberInput.getText().toString());
                    dialogFragment.dismiss();
                }
            }

            @Override
            public void onNegativeClick(View view, MyDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }
        });
    }

    /**
     * Keys go into a TreeMap, so the parameters are held in sorted key order. memberCount is
     * parsed again, so the count text "03" is sent as "3".
     */
    private void submitSignUp(String roadshowId, String dxzfId, String count) {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "roadshowAttendOrBank.cmd");
        params.put("roadshowId", roadshowId);
        params.put("type", "1");
        params.put("memberCount", String.valueOf(UtilString.parseInt(count, 0)));
        // The row is read before the request is sent, so the success callback updates this object
        // rather than reading selectedPosition again later.
        final DzLuyanItem signedItem = items.get(selectedPosition);

        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result result) {
                if (result.result == 1) {
                    toast("报名成功");
                    // Clears the item's baomingAvaliable flag and redraws the list, so the row
                    // reflects the completed sign-up.
                    signedItem.baomingAvaliable = 0;
                    adapter.notifyDataSetChanged();
                } else {
                    toast(result.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void loadIntentId() {
        // getStringExtra returns null when the extra is missing; the value is later sent unchanged
        // as the dxzfId request parameter.
        activityId = getIntent().getStringExtra("id");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The no-network view acts as a retry button. It hides itself and reloads page 1 only
            // once a connection is back; otherwise the tap does nothing.
            case R.id.view_stub_no_net:
                if (Util.isNetConn(mContext)) {
                    viewStubNoNet.setVisibility(View.GONE);
                    request(1);
                }
                break;
            default:
                break;
        }
    }

    private void initItems() {
        items = new ArrayList<>();
    }

    private void initRecyclerView() {
        // initItems must run first because the adapter is built from items.
        adapter = new DzLuyanAdapter(mContext, items);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_luyan_dxzf, LAYOUT_TYPE_HEADER);
        // Views must be bound before any init step touches them. setListen runs after
        // initRecyclerView because it registers the item listener on adapter.
        ButterKnife.bind(this);
        baseLayout.setHeaderBarColor("#0b182f");
        setHeaderBar("路演时间");
        loadIntentId();
        initItems();
        initRecyclerView();
        setListen();
        request(1);
    }

    @Override
    protected void setListen() {
        super.setListen();

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the final row visible. For example,
                // with 20 rows the last visible position is 19, and 19 + 1 == 20. A request
                // already in flight, or a nextPageNo of 0 or less, skips the load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!isLoading && nextPageNo != -1 && nextPageNo > 0) {
                        request(nextPageNo);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null)
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            // This is the sign-up path. The user's own roadshows are refused. Then
            // Util.checkUserScore(…, 5) must pass. Without business-card authentication the user is
            // sent to authenticate instead of seeing the dialog.
            @Override
            public void onItemLongClick(View view, int position) {
                // Tracked before any check, so every long press is counted, including refused
                // ones.
                MobEvent.trackEvent(activityId, 216);
                DzLuyanItem item = items.get(position);
                selectedPosition = position;
                // The user's own roadshows are detected by comparing the user's id with the item's
                // publisher.
                if (mApp.getUserHost().id == item.publisher) {
                    toast("您发布的路演不能报名哦~");
                } else if (Util.checkUserScore(getSupportFragmentManager(), 5)) {
                    if (!RoadShowApp.getInstance().isBusinessCardAuthed()) {
                        gotoNameAuthentic(DxzfLuyanSignUpActivity.this, TAG);
                    } else {
                        showSignUpDialog(String.valueOf(item.id), String.valueOf(item.dxzfId));
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(this);

        Util.setOnClickListeners(this, viewStubNoNet);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads page 1; fillData then replaces items instead of appending.
        request(1);
    }

    /**
     * Last visible adapter position from the most recent scroll; stays 0 until the first scroll.
     */
    private int lastVisiblePosition;

    @Override
    protected void fillData() {
        // Any successful response hides the no-network view, even one that carries no list.
        viewStubNoNet.setVisibility(View.GONE);

        if (luyan != null && luyan.data != null && luyan.data.RoadshowList != null) {
            nextPageNo = luyan.data.nextPageNo;
            tvNoData.setVisibility(View.GONE);
            // Page 1 replaces the list and later pages append. For example, after pages 1 and 2 of
            // 10 rows each, a refresh that returns page 1 leaves 10 rows, not 30.
            if (luyan.data.currentPageNo == 1) {
                items.clear();
                items.addAll(luyan.data.RoadshowList);
            } else {
                items.addAll(luyan.data.RoadshowList);
            }

            adapter.notifyDataSetChanged();

            // When nextPageNo is -1 the final row is flagged isLast. This is skipped on an empty
            // list so that get(-1) is never called.
            if (nextPageNo == -1 && items.size() > 0) {
                items.get(items.size() - 1).isLast = true;
            }
        }

        // Also reached when the response had no list, so an empty screen always shows the
        // empty-state text.
        if (items.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无可报名的路演或调研");

        }
    }


    @Override
    protected void request(final int pageNo) {

        if (pageNo == 1) {
            // The refresh spinner only shows for page 1; later pages load without it.
            refreshLayout.setRefreshing(true);
        }

        // Set before the call so scroll events cannot start a second request. Both callbacks clear
        // it.
        isLoading = true;

        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "dxzfRoadshowList.cmd");
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("dxzfId", activityId);

        // Only the first page is requested with caching enabled.
        boolean shouldCache = false;
        if (pageNo == 1) {
            shouldCache = true;
        }

        HttpApi.requestWithCache(params, new MySuccessListener<DzLuyan>(params, DzLuyan.class, shouldCache) {
            @Override
            public void handleResult(DzLuyan luyan) {
                refreshLayout.setRefreshing(false);

                // A result of 1 means success; any other value shows the server message and leaves
                // the list unchanged.
                if (luyan.result == 1) {
                    DxzfLuyanSignUpActivity.this.luyan = luyan;
                    fillData();
                } else {
                    Util.showToast(mContext, luyan.message);
                }
                isLoading = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                isLoading = false;

                if (error != null) {
                    error.printStackTrace();
                    // Offline with an empty list, the retry view is shown. In every other failure
                    // a toast appears, but only while the retry view is hidden, so the two are
                    // never shown together.
                    if (!Util.isNetConn(mContext)) {
                        if (items.size() == 0) {
                            viewStubNoNet.setVisibility(View.VISIBLE);
                        } else {
                            if (viewStubNoNet.getVisibility() == View.GONE) {
                                Util.showToast(mContext, "网络异常，请稍后再试!");
                            }
                        }
                    } else {
                        if (viewStubNoNet.getVisibility() == View.GONE) {
                            Util.showToast(mContext, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        });
    }
}
