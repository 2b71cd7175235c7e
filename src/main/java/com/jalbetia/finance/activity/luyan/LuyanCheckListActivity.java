/*
 * Shows a paged list of people to review for one roadshow, survey or meeting, and lets the user
 * email an export of that list. onCreate reads the intent and builds the list and its listeners.
 * onResume and pull-to-refresh request page 1, and scrolling to the last row requests nextPageNo.
 * Each successful reply is stored in checkList and rendered by fillData. The items list is created
 * once and shared by the adapter, fillData and the click handler, so it is changed in place. The
 * header action opens an email export dialog, or without a verified email offers the profile
 * screen instead.
 */
package com.jalbetia.finance.activity.luyan;

import android.content.Intent;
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
import com.jalbetia.finance.activity.me.MeInfoActivity;
import com.jalbetia.finance.adapter.LuyanCheckListAdapter;
import com.jalbetia.finance.base.DefaultAdapterCustomMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.luyan.ExportResult;
import com.jalbetia.finance.model.luyan.LuyanCheckItem;
import com.jalbetia.finance.model.luyan.LuyanCheckList;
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

public class LuyanCheckListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    String title;
    LinearLayoutManager layoutManager;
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

    /**
     * Latest successful page reply; fillData reads it and never clears it.
     */
    private LuyanCheckList checkList;
    private ArrayList<LuyanCheckItem> items;
    private LuyanCheckListAdapter adapter;
    /**
     * Index of the last row on screen, refreshed in onScrolled and compared with the adapter's
     * item count to detect the end of the list.
     */
    private int lastVisiblePosition;
    /**
     * -1 means no next page is known yet; fillData copies the server's nextPageNo here, and only a
     * positive value triggers another page request.
     */
    private int nextPageNo = -1;
    private String roadshowId;
    /**
     * 1 selects roadshow wording, 2 survey wording, and any other value meeting wording, both for
     * the header title and for the empty-state texts.
     */
    private int type;

    /*
    *
    * 导出
    * */
    private void exportByMail(String mail) {


        // The success handler closes this dialog with stopDialogLoading before it reads the reply.
        showDialogLoading(false);

        Map<String, String> params = new TreeMap<String, String>();
        params.put(HttpApi.commandKey, "sendRoadshowMemberList.cmd");
        params.put("roadshowId", roadshowId);
        params.put("mail", mail);

        HttpApi.requestWithoutCache(params, new MySuccessListener<ExportResult>(params, ExportResult.class) {
            @Override
            public void handleResult(ExportResult response) {

                stopDialogLoading();

                // Only a result of 1 reads data.status. Status 1 reports success, 2 the ten-minute
                // limit between exports, 3 more than ten exports, and 4 the tenth export. Other
                // statuses, or missing data, show nothing.
                if (response.result == 1) {
                    if (response.data != null) {

                        switch (response.data.status) {
                            case 1:
                                toast("导出成功");
                                break;
                            case 2:
                                toast("每隔 10 分钟可以导出一次");
                                break;
                            case 3:
                                toast("导出次数超过 10 次");
                                break;
                            case 4:
                                toast("导出第十次");
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Any other result shows the server's own message.
                    Util.showToast(mContext, response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void loadIntentData() {
        roadshowId = getIntent().getStringExtra("id");
        // A missing "type" extra defaults to 1, so the roadshow title is used.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                title = "审核路演";
                break;
            case 2:
                title = "审核调研";
                break;

            default:
                title = "审核会议";
                break;
        }
        // Replaces the placeholder title that onCreate set before this call.
        setHeaderBar(title);
    }

    private void initItems() {
        items = new ArrayList<>();
    }

    private void initRecyclerView() {

        // The adapter receives the same list object, so every change to items must be followed by
        // notifyDataSetChanged.
        adapter = new LuyanCheckListAdapter(mContext, items);

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void showEmptyState() {
        Util.setVisible(llNoData);
        tvNoData.setVisibility(View.VISIBLE);

        ivNoData.setImageResource(R.mipmap.img_publish_nodata);
        tvNoData.setText(type == 1 ? "还没有人报名该路演哦~" : (type == 2 ? "还没有人预约该调研哦~" : "还没有人预约该会议哦~"));
        tvNodataTipFirstLine.setText(type == 1 ? "还没有人报名该路演哦~" : (type == 2 ? "还没有人报名该调研哦~" : "还没有人报名该会议哦~"));
    }

    @Override
    protected void fillData() {
        // fillData runs only after a successful reply here, so any no-network panel is hidden
        // first.
        viewStubNoNet.setVisibility(View.GONE);

        // If the reply or its list is missing, items is left as it was, and the empty-state check
        // below still runs on the current rows.
        if (checkList != null && checkList.data != null && checkList.data.RoadshowShenHeList != null) {
            nextPageNo = checkList.data.nextPageNo;
            tvNoData.setVisibility(View.GONE);
            // Page 1 replaces the rows, so a refresh or a resume does not duplicate them; later
            // pages append. For example, page 1 with 20 rows followed by page 2 with 5 rows gives
            // 25, and a refresh afterwards gives back only the 20 from page 1.
            if (checkList.data.currentPageNo == 1) {
                items.clear();
                items.addAll(checkList.data.RoadshowShenHeList);
            } else {
                items.addAll(checkList.data.RoadshowShenHeList);
            }
            adapter.notifyDataSetChanged();
        }

        // The export button is offered only while at least one row is shown.
        if (items.size() == 0) {
            showEmptyState();
            setHeaderBar(title);
        } else {
            Util.setGone(llNoData);
            setHeaderBar(title, "导出");
        }
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        MobEvent.trackEventById(227);

        String email = RoadShowApp.getInstance().getUserHost().email;
        int emailAuthed = RoadShowApp.getInstance().getUserHost().emailAuthed;
        // The export dialog opens only for a non-empty email with emailAuthed equal to 1;
        // otherwise the user is asked to bind an email first.
        if (!UtilString.isEmpty(email) && emailAuthed == 1) {
            showMyDialogSuccess(R.layout.dialog_exportluyan, "导出参与列表", "", "确认导出", "取消", new InterfaceDialogClickListener() {


                // Assigned in onNeutralClick and read in onPositiveClick, so that callback must
                // run before the confirm button is handled.
                EditText emailInput;

                @Override
                public void onNeutralClick(View view, MyDialogFragment myDialogFragment) {
                    emailInput = (EditText) view.findViewById(R.id.etEmail);
                    UtilMethod.bindTextSizeWatcher(mContext, emailInput, "",
                            15, 12);
                    // Prefills the dialog with the account's email, which the user may edit.
                    emailInput.setText(mApp.getUserHost().email);

                }

                @Override
                public void onPositiveClick(View position, MyDialogFragment myDialogFragment) {
                    MobEvent.trackUmengEvent(mContext, "lydy_lybm_qr_click");


                    // An empty or badly formed address only shows a toast and keeps the dialog
                    // open. Only a valid address starts the export and closes the dialog.
                    if (UtilString.isEmpty(emailInput.getText().toString())) {
                        toast("请输入接收邮箱");
                    } else if (!UtilString.isEmail(emailInput.getText().toString())) {
                        toast("邮箱格式不正确");
                    } else {
                        exportByMail(emailInput.getText().toString());
                        myDialogFragment.dismiss();
                    }
                }

                @Override
                public void onNegativeClick(View position, MyDialogFragment myDialogFragment) {
                    myDialogFragment.dismiss();
                }
            });
        } else {
            showMyDialogSuccess(R.layout.dialog_title_msg_positive, "绑定邮箱", "您还没有绑定邮箱", "去绑定", "取消", new DefaultAdapterCustomMyDialog() {
                @Override
                public void onPositiveClick(View position, MyDialogFragment myDialogFragment) {
                    myDialogFragment.dismiss();
                    // Opens the profile screen, where the email can be bound.
                    startActivityForAnima(new Intent(LuyanCheckListActivity.this, MeInfoActivity.class));
                }

                @Override
                public void onNegativeClick(View position, MyDialogFragment myDialogFragment) {
                    myDialogFragment.dismiss();
                }

                @Override
                public void onCustomAction(View position, MyDialogFragment myDialogFragment) {
                    // intentionally does nothing
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.view_stub_no_net:
                // A tap on the no-network panel retries only when a connection exists; otherwise
                // the panel stays and nothing happens.
                if (Util.isNetConn(mContext)) {
                    Util.setGone(viewStubNoNet);
                    request();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views bound before any step below touches a bound field.
        setView(R.layout.a_luyan_checklist, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);

        setHeaderBar("审核路演");

        loadIntentData();
        // The order matters: items must exist before the adapter is built around it, and the
        // adapter must exist before setListen registers its click listener.
        initItems();
        initRecyclerView();
        setListen();
    }

    @Override
    public void onRefresh() {
        request(1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume reloads page 1, so returning from a detail screen shows current data.
        request(1);
    }

    @Override
    protected void request(int pageNo) {

        // The refresh spinner appears only for page 1; later pages load without it.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(true);
        }

        // Stops the scroll listener from firing a second page request while this one is in flight.
        // Both the success and the error handler reset it.
        isLoading = true;

        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "roadshowShenHeList.cmd");
        params.put("roadshowId", roadshowId);
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));

        HttpApi.requestWithoutCache(params, new MySuccessListener<LuyanCheckList>(params, LuyanCheckList.class, pageNo == 1) {
            @Override
            public void handleResult(LuyanCheckList response) {

                // The spinner is stopped whatever the result is.
                refreshLayout.setRefreshing(false);

                if (response.result == 1) {
                    checkList = response;
                    fillData();
                } else {
                    Util.showToast(mContext, response.message);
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
                    // With no connection and no rows, the full no-network panel replaces the list.
                    // Otherwise a toast is shown, but only while that panel is hidden, so it never
                    // appears on top of the panel.
                    if (!Util.isNetConn(mContext) && items.size() == 0) {
                        viewStubNoNet.setVisibility(View.VISIBLE);
                    } else {
                        if (viewStubNoNet.getVisibility() == View.GONE) {
                            Util.showToast(mContext, "网络异常，请稍后再试!");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void setListen() {
        super.setListen();

        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobEvent.trackUmengEvent(mContext, "wdly_fbxm_sh_bmyh_click");
                MobEvent.trackEventById(199);
                Intent intent = new Intent(mContext, LuyanCheckDetailActivity.class);
                // position indexes the shared items list that the adapter displays.
                LuyanCheckItem item = items.get(position);
                intent.putExtra("id", item.roadshowId);
                intent.putExtra("userId", item.userId);
                intent.putExtra("type", item.roadshowType);
                startActivityForAnima(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // loads the next page once the list is scrolled to its last item
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires when scrolling stops on the last row with no request running. For example,
                // with 20 rows and last visible index 19, 19 + 1 equals 20, so the next page is
                // requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && !isLoading) {
                    // nextPageNo > 0 alone already excludes -1, so any value of zero or below
                    // stops paging.
                    if (nextPageNo != -1 && nextPageNo > 0) {
                        request(nextPageNo);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on every scroll event, so the value is current when the scroll state
                // becomes idle.
                if (layoutManager != null)
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);

        // A pull gesture calls onRefresh, which reloads page 1.
        refreshLayout.setOnRefreshListener(this);

        Util.setOnClickListeners(this, viewStubNoNet);
    }
}
