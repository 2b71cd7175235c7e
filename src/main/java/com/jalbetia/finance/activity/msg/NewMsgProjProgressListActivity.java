/*
 * Shows a paged, pull-to-refresh list of project-progress messages and opens a detail screen for
 * the message a user taps. request fetches a page of 20 messages of type 2. Its success handler
 * stores the result, and fillData then clears the shared messages list for page 1 or appends to it
 * before redrawing the adapter. The scroll listener asks for nextPageNo when scrolling stops on
 * the last row, guarded by isLoading so only one page load runs at a time. On a tap, onItemClick
 * matches the message's referType against the type lists and either builds an Intent itself or
 * hands off to an open helper; requirement messages first make one or two server calls and choose
 * the screen from the replies.
 */
package com.jalbetia.finance.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.bigdeal.BDDetailActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealStateActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealStateDoneActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.fundservice.ChannelOrderDetailActivity;
import com.jalbetia.finance.activity.fundservice.ChannelPublishActivity;
import com.jalbetia.finance.activity.fundservice.ChannelServiceMeOrderedActivity;
import com.jalbetia.finance.activity.fundservice.PriorityOrderDetailActivity;
import com.jalbetia.finance.activity.fundservice.PriorityPublishActivity;
import com.jalbetia.finance.activity.fundservice.PriorityServiceMeOrderedActivity;
import com.jalbetia.finance.activity.fundservice.PzRequirementDetailActivity;
import com.jalbetia.finance.activity.fundservice.RequirementOrderReceivedProjListActivity;
import com.jalbetia.finance.activity.fundservice.RequirementProjListOrderDetailActivity;
import com.jalbetia.finance.activity.luyan.LuyanCheckListActivity;
import com.jalbetia.finance.activity.luyan.LuyanListActivity;
import com.jalbetia.finance.activity.me.MeMyBuyActivity;
import com.jalbetia.finance.activity.microfinance.MicroFOrderDetailActivity;
import com.jalbetia.finance.activity.microfinance.MicroFinanceActivity;
import com.jalbetia.finance.activity.microfinance.OrderListActivity;
import com.jalbetia.finance.activity.point.MainPointActivity;
import com.jalbetia.finance.activity.point.PointDetailActivity;
import com.jalbetia.finance.activity.stockpledge.MySPRequirementDetailActivity;
import com.jalbetia.finance.activity.stockpledge.PriorityWaitReceivedSPDetailActivity;
import com.jalbetia.finance.activity.stockpledge.SPOrderDetailActivity;
import com.jalbetia.finance.activity.stockpledge.SPSelectProjActivity;
import com.jalbetia.finance.adapter.NewProjProgressMsgListAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.NewProjProgressMessageListResult;
import com.jalbetia.finance.model.fundservice.RequirementDetail;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.model.fundservice.ToPostDxzfChannels;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements OnRefreshListener so the swipe gesture calls onRefresh, which reloads page 1.
 */
public class NewMsgProjProgressListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both views are injected by ButterKnife.bind in onCreate and are null until then.
     */
    @Bind(R.id.root_recycler_view)
    RecyclerView rootRecyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in init around the messages list; setListen attaches the tap handler to it, so init
     * must run before setListen.
     */
    NewProjProgressMsgListAdapter adapter;


    /**
     * Latest parsed page from the server; it is replaced on each successful response and read by
     * fillData.
     */
    private NewProjProgressMessageListResult listResult;


    /**
     * Kept in a field so onScrolled can ask it for the last visible row.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Each list below groups the referType codes that lead to the same screen or helper in
     * onItemClick. No code appears in two lists, so the order of the checks there does not change
     * which branch a code takes.
     */
    List<Integer> receivedOrderTypes = Arrays.asList(130,140);
    List<Integer> myOrderTypes = Arrays.asList(160,180,190);
    List<Integer> repostRequirementTypes = Arrays.asList(100);
    List<Integer> pzRequirementTypes = Arrays.asList(150);
    List<Integer> requirementOrderTypes = Arrays.asList(200,220,230,240);
    List<Integer> priorityOrderTypes = Arrays.asList(320,330,340,350,360,370,380,390,400,410);
    List<Integer> channelOrderTypes = Arrays.asList(520,530,540,550,560,570,580,590,600,610);
    List<Integer> pointMallTypes = Arrays.asList(60);
    List<Integer> dxzfDetailTypes = Arrays.asList(70,71,72,73,74);
    List<Integer> buyTypes = Arrays.asList(34);
    List<Integer> spPriorityFromOneTypes = Arrays.asList(920);
    List<Integer> spPriorityFromThreeTypes = Arrays.asList(930);
    /**
     * These codes open the waiting detail with a from extra chosen by user type: 2 for type 1, 4
     * for type 7, and none for any other type.
     */
    List<Integer> spWaitReceivedTypes = Arrays.asList(945,965,975,985,995,1005,1015);
    List<Integer> spRequirementTypes = Arrays.asList(915);
    List<Integer> spSelectProjTypes = Arrays.asList(940);
    List<Integer> spOrderTypes = Arrays.asList(980,990,1000,1010,1020);
    /**
     * Routed to openLuyan, which spreads these eleven codes over three screens.
     */
    List<Integer> luyanTypes = Arrays.asList(1060, 1050, 1070, 1080, 1090, 1100, 1110,
            1120, 1130, 1140, 1150);
    List<Integer> microFinanceTypes = Arrays.asList(1202,1206,1208, 1209);
    List<Integer> bigDealBuyerTypes = Arrays.asList(1283,1285,1288,1289,1290);
    List<Integer> bigDealSellerTypes = Arrays.asList(1253,1256,1258,1259,1262,1263,1264,1265,1266);
    /**
     * Only 1305, 1312, 1313, 1316 and 1317 lead to a screen in openPoint; tapping a message with
     * any other code here opens nothing.
     */
    List<Integer> pointDetailTypes = Arrays.asList(1301,1302,1303,1304,1305,1306,1307,1309,1310,1311,1312,1313,1314,
            1315,1316,1317);


    /**
     * Backing list for the adapter; it is cleared and appended in place and never reassigned, so
     * redrawing the adapter is enough to show new rows.
     */
    List<NewProjProgressMessageListResult.DataEntity.MessageListEntity> messages = new ArrayList<>();

    /**
     * Starts at 0, which blocks paging until the first page arrives; a value of -1 from the server
     * means there is no further page.
     */
    private int nextPageNo;           //下一页页码
    /**
     * Position of the last row on screen; onScrolled refreshes it and the idle check compares it
     * with the item count.
     */
    private int lastVisiblePosition;

    @Override
    protected void fillData() {
        super.fillData();
        // A response without a data block or message list is skipped, leaving the shown rows and
        // nextPageNo unchanged.
        if (listResult != null && listResult.data != null && listResult.data.messageList != null) {
            nextPageNo = listResult.data.nextPageNo;
            // Page 1 comes from the first load or a pull-to-refresh, so it replaces the rows,
            // while later pages are appended. Example: after pages 1 and 2 there are up to 40
            // rows, and a refresh brings that back to the 20 of page 1.
            if (listResult.data.currentPageNo == 1) {
                messages.clear();
            }

            messages.addAll(listResult.data.messageList);

            // When the server reports no next page (-1), the final row is flagged isLast; an empty
            // list gets no flag.
            if (nextPageNo == -1 && messages !=null && messages.size()>0) {
                messages.get(messages.size() - 1).isLast = true;
            }

            // The whole list is redrawn rather than only the inserted range.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void init() {
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        refreshLayout.setOnRefreshListener(this);
        rootRecyclerView = (RecyclerView) findViewById(R.id.root_recycler_view);
        // Vertical linear layout; the scroll listener reads this same manager to find the last
        // visible row.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rootRecyclerView.setLayoutManager(layoutManager);
        rootRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // The adapter must exist before setListen runs, because setListen registers the item click
        // handler on it.
        adapter = new NewProjProgressMsgListAdapter(mContext, messages);
        rootRecyclerView.setAdapter(adapter);

        //添加监听
        setListen();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the tab layout with a header bar; this must come before ButterKnife.bind, which
        // looks the views up in that layout.
        setView(R.layout.a_tab_msg, LAYOUT_TYPE_HEADER);

        // Fills rootRecyclerView and refreshLayout through the activity's ViewBinder; init uses
        // refreshLayout right after.
        ButterKnife.bind(this);

        setHeaderBar("项目进度");

        init();

        //添加监听
        setListen();

        // Loads the first page; all later pages are requested by the scroll listener.
        request(1);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1; fillData then clears the old rows before adding the new ones.
        request(1);
    }

    @Override
    protected void request(int pageNo) {
        // Set before sending so the scroll listener will not start a second page load; the success
        // and error paths both clear it.
        isLoading = true;
        // A TreeMap keeps the request parameters in key order.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "oneTypeMessageList.cmd");
        // Message type 2 selects the list shown here, fetched 20 messages per page.
        params.put("messageType", String.valueOf(2));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(20));

        HttpApi.requestWithoutCache(params,
                new MySuccessListener(params, NewProjProgressMessageListResult.class) {
                    public void handleListResult(NewProjProgressMessageListResult result) {
                        // The refresh spinner stops whether or not a result came back.
                        isLoading = false;
                        refreshLayout.setRefreshing(false);
                        // A null result leaves the list as it was.
                        if (result != null) {
                            listResult = result;
                            fillData();
                        }
                    }

                    @Override
                    public void handleResult(Object response) {
                        // Casts the response to the class given to the listener and handles it as
                        // a message page.
                        handleListResult((NewProjProgressMessageListResult) response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Clearing isLoading while nextPageNo stays the same lets the scroll listener
                // retry that page the next time scrolling stops at the end.
                isLoading = false;
                refreshLayout.setRefreshing(false);
                // A toast is shown only when an error object is passed in.
                if (e != null) {
                    e.printStackTrace();
                    toast("网络开小差了");
                }
            }
        });
    }

    /**
     * Fetches one requirement and, on success, opens the priority or channel order flow that
     * matches the signed-in user's type. requirementId is final so the callback can pass it on.
     */
    private void loadRequirementDetail(final int requirementId) {
        Util.showLoadingDialog(this, false);
        Map<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "fundRequirementInfo.cmd");
        params.put("id", String.valueOf(requirementId));
        HttpApi.requestWithoutCache(params,
                new MySuccessListener(params, RequirementDetail.class) {
                    public void handleRequirementDetail(RequirementDetail detail) {
                        // Runs first in the handler, before any branch, so it pairs with the
                        // loading dialog on both the success and the message path.
                        Util.postDialogUpdate();
                        // Success needs result 1 and a non-null requirement; otherwise the
                        // server's message is toasted.
                        if (detail.result == 1 && detail.data != null && detail.data.fundRequirement != null) {
                            boolean isAcceptByUser = detail.data.fundRequirement.isAcceptByUser;
                            int orderId = detail.data.fundRequirement.orderId;
                            // User type 1 takes the priority flow and type 2 the channel flow; any
                            // other type gets no screen and no message.
                            if (mApp.getUserHost().userType == 1) { // 优先级
                                openPriorityOrder(requirementId, isAcceptByUser, orderId);
                            } else if (mApp.getUserHost().userType == 2) { //通道类型
                                openChannelOrder(requirementId, isAcceptByUser, orderId);
                            }
                        } else {
                            toast(detail.message);
                        }
                    }

                    @Override
                    public void handleResult(Object response) {
                        handleRequirementDetail((RequirementDetail) response);
                    }
                }, new MyDefaultErrorListener(mContext));
    }

    //对接需求
    private void openRequirement(int referType, int referId) {
        // Only the requirement id is sent, and the screen is chosen once the detail reply arrives.
        loadRequirementDetail(referId);
    }

    // 打开加入 优先级服务订单(接收) 详情
    private void openPriorityOrder(final int requirementId, final boolean isAcceptByUser, final int orderId) {
        // Asks the server for the user's priority service in repost mode; the status in the reply
        // decides the screen.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "toPostCapitalService.cmd");
        params.put("flag", "repost");
        Util.showLoadingDialog(this, false);

        HttpApi.requestWithoutCache(params,
                new MySuccessListener(params, ToPostCapitalService.class) {
                    public void handlePriorityService(ToPostCapitalService service) {
                        Util.postDialogUpdate();
                        // Routes by service status: 1 or 3 shows the service the user already
                        // sent, 2 opens the order detail, and any other status opens nothing.
                        if (service.result == 1 && service.data != null && service.data.capital != null) {
                            if (service.data.capital.status == 1 || service.data.capital.status == 3) { // 我已发送优先级服务
                                Intent intent = new Intent(mContext, PriorityServiceMeOrderedActivity.class);
                                Bundle bundle = new Bundle();
                                // The capital record and the whole data block go into one bundle,
                                // stored under the priorityData extra.
                                bundle.putSerializable("priorityData", service.data.capital);
                                bundle.putSerializable("priorityDataWithFileList", service.data);
                                intent.putExtra("priorityData", bundle);
                                startActivityForAnima(intent, getParent());
                            } else if (service.data.capital.status == 2) { // 还没有发送优先级服务
                                Intent intent = new Intent(mContext, PriorityOrderDetailActivity.class);
                                // A requirement the user has not yet accepted is opened by
                                // requirementId with type 1; an accepted one is opened by orderId
                                // with type 2.
                                if (!isAcceptByUser) {
                                    intent.putExtra("requirementType", 1);
                                    intent.putExtra("requirementId", requirementId);
                                } else {
                                    intent.putExtra("requirementType", 2);
                                    intent.putExtra("orderId", orderId);
                                }
                                startActivityForAnima(intent, getParent());
                            }
                        } else if (service.errorcode == 707) {  // 没有符合条件优先级服务可以发送
                            //跳转到发布优先级服务页面
                            final Bundle bundle = new Bundle();
                            // Captured by the dialog's positive action and handed to the publish
                            // screen.
                            bundle.putSerializable("serviceResult", service.data);
                            if (service != null) {
                                // Error code 707 with result 0 offers a dialog that leads to
                                // publishing a priority service; 707 with any other result only
                                // toasts the server message.
                                if (service.result == 0) {
                                    showMyDialogSuccess(R.layout.dialog_title_msg_positive, "系统消息",
                                            "看官，诱人订单有没有激起你接单的冲动呢，去发布优先级服务接单吧～",
                                            "发布服务去", "忽略",
                                            new DefaultAdapterPositiveMyDialog() {
                                                @Override
                                                public void onNegativeClick(View view, MyDialogFragment attachDialog) {
                                                    attachDialog.dismiss();
                                                }

                                                @Override
                                                public void onPositiveAction(View v, MyDialogFragment dialogProcess) {
                                                    // Opens the publish screen with the service data and
                                                    // then closes the dialog.
                                                    startActivity(new Intent(mContext, PriorityPublishActivity.class)
                                                            .putExtra("serviceResult", bundle));
                                                    dialogProcess.dismiss();
                                                }
                                            });
                                } else {
                                    Util.showToast(mContext, service.message);
                                }
                            } else {
                                Util.showToast(mContext, "您暂时不能发送优先级服务");
                            }

                        } else {
                            // Any other failure toasts the server message.
                            Util.showToast(mContext, service.message);
                        }

                    }

                    @Override
                    public void handleResult(Object response) {
                        // Casts the response to ToPostCapitalService, the class given to the
                        // listener.
                        handlePriorityService((ToPostCapitalService) response);
                    }
                }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Maps each roadshow code to a screen: 1050, 1060, 1110 and 1130 open the list at tab position
     * 0, 1080, 1090, 1120, 1140 and 1150 open it at position 1, and 1070 and 1100 open the check
     * list with referId as a string id.
     */
    private void openLuyan(int referType, int referId) {
        if(referType == 1050 || referType == 1060 || referType == 1110 || referType == 1130) {
            Intent i = new Intent(mContext, LuyanListActivity.class);
            i.putExtra("position", 0);
            startActivityForAnima(i);
        }else if(referType == 1080 || referType == 1090 || referType == 1120 || referType == 1140 || referType == 1150) {
            Intent i = new Intent(mContext, LuyanListActivity.class);
            i.putExtra("position", 1);
            startActivityForAnima(i);
        }else if(referType == 1070 || referType == 1100) {
            Intent i = new Intent(mContext, LuyanCheckListActivity.class);
            i.putExtra("id", String.valueOf( referId));
            startActivityForAnima(i);
        }
    }

    // 打开加入 通道服务订单(接收) 详情
    private void openChannelOrder(final int requirementId, final boolean isAcceptByUser, final int orderId) {
        // Follows openPriorityOrder for channel services, with the same repost request, status
        // routing and requirementType rules; error code 708 leads to the channel publish screen.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "toPostDxzfChannels.cmd");
        params.put("flag", "repost");
        Util.showLoadingDialog(this, false);

        HttpApi.requestWithoutCache(params,
                new MySuccessListener(params, ToPostDxzfChannels.class) {
                    public void handleChannelService(ToPostDxzfChannels channels) {
                        Util.postDialogUpdate();
                        if (channels.result == 1 && channels.data != null && channels.data.channels != null) {
                            if (channels.data.channels.status == 1 || channels.data.channels.status == 3) { // 我已发送通道服务
                                Intent intent = new Intent(mContext, ChannelServiceMeOrderedActivity.class);
                                Bundle bundle = new Bundle();
                                // Both the channel record and the whole data block travel in one
                                // bundle under the channelData extra.
                                bundle.putSerializable("channelData", channels.data.channels);
                                bundle.putSerializable("channelWithFileListData", channels.data);
                                intent.putExtra("channelData", bundle);
                                startActivityForAnima(intent, getParent());
                            } else if (channels.data.channels.status == 2) { // 还没有发送通道服务
                                Intent intent = new Intent(mContext, ChannelOrderDetailActivity.class);
                                if (!isAcceptByUser) {
                                    intent.putExtra("requirementType", 1);
                                    intent.putExtra("requirementId", requirementId);
                                } else {
                                    intent.putExtra("requirementType", 2);
                                    intent.putExtra("orderId", orderId);
                                }
                                startActivityForAnima(intent, getParent());
                            }
                        }else if(channels.errorcode == 708){  // 没有符合条件通道服务可以发送
                            //跳转到发布通道服务页面
                            final Bundle bundle = new Bundle();
                            bundle.putSerializable("serviceResult", channels.data);
                            if (channels != null) {
                                // Result 0 shows the publish dialog; any other result toasts the
                                // server message.
                                if (channels.result == 0) {
                                    showMyDialogSuccess(R.layout.dialog_title_msg_positive, "系统消息",
                                            "看官，诱人订单有没有激起你接单的冲动呢，去发布通道服务接单吧～",
                                            "发布服务去", "忽略",
                                            new DefaultAdapterPositiveMyDialog() {
                                                @Override
                                                public void onPositiveAction(View v, MyDialogFragment dialogProcess) {
                                                    startActivity(new Intent(mContext, ChannelPublishActivity.class)
                                                            .putExtra("serviceResult", bundle));
                                                    dialogProcess.dismiss();
                                                }
                                            });
                                } else {
                                    Util.showToast(mContext, channels.message);
                                }
                            } else {
                                Util.showToast(mContext, "您暂时不能发送通道服务");
                            }
                        }else {
                            Util.showToast(mContext, channels.message);
                        }
                    }

                    @Override
                    public void handleResult(Object response) {
                        // Casts the response to ToPostDxzfChannels, the class given to the
                        // listener.
                        handleChannelService((ToPostDxzfChannels) response);
                    }
                }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 1202 opens the main microfinance page, 1206 the order list, and 1208 or 1209 the order
     * detail for referId.
     */
    private void openMicroFinance(int referType, int referId){
        if(referType == 1202){
            startActivityForAnima(new Intent(mContext, MicroFinanceActivity.class));
        }else if(referType == 1206){
            startActivityForAnima(new Intent(mContext, OrderListActivity.class));
        }else if(referType == 1208 || referType == 1209){
            Intent intent = new Intent(mContext, MicroFOrderDetailActivity.class);
            intent.putExtra("id", String.valueOf(referId));
            startActivityForAnima(intent);
        }
    }

    private void openBigDealBuyer(int referType, int referId){
        // Starts with the state screen and switches to the done screen only for 1289; both get the
        // id and the buyer role.
        Intent intent = new Intent(mContext, BigDealStateActivity.class);

        if(referType == 1289){
            intent = new Intent(mContext, BigDealStateDoneActivity.class);
        }
        intent.putExtra("id", String.valueOf(referId));
        intent.putExtra("type", "buyer");
        startActivityForAnima(intent);
    }

    private void openBigDealSeller(int referType, int referId) {

        Intent intent = null;
        // Six codes open the deal detail, 1264 and 1266 the state screen, and any other code (1265
        // among the listed ones) the done screen; every case gets the id and the seller role.
        if (referType == 1253 || referType == 1256 || referType == 1258 || referType == 1259
                || referType == 1262 || referType == 1263){
            intent = new Intent(mContext, BDDetailActivity.class);
        }else if(referType == 1264 || referType == 1266){
            intent = new Intent(mContext, BigDealStateActivity.class);
        }else{
            intent = new Intent(mContext, BigDealStateDoneActivity.class);
        }
        intent.putExtra("id", String.valueOf(referId));
        intent.putExtra("type", "seller");
        startActivityForAnima(intent);
    }

    private void openPoint(int referType, int referId){
        // Stays null for codes with no screen, and then nothing is opened.
        Intent intent = null;
        if(referType == 1312 || referType == 1313){
            intent = new Intent(mContext, PointDetailActivity.class);
        }else if(referType == 1305){
            intent = new Intent(mContext, LuyanListActivity.class);
        }else if(referType == 1316 || referType == 1317){
            intent = new Intent(mContext, PointDetailActivity.class);   //积分详情页
        }

        if(intent != null) {
            intent.putExtra("id", String.valueOf(referId));
            startActivityForAnima(intent);
        }
    }

    @Override
    protected void setListen() {
        // Runs the base setup before registering the click and scroll handlers.
        super.setListen();

        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped row's referType picks the target, and referId becomes the id extra,
                // passed as a string for most screens.
                int referType = messages.get(position).referType;
                int referId = messages.get(position).referId;
                String id = String.valueOf(referId);
                // The default target is the points mall page, so a referType that matches no list
                // below opens it.
                Intent intent = new Intent(NewMsgProjProgressListActivity.this, MainPointActivity.class);
                intent.putExtra("title", "积分商城");
                intent.putExtra("URL", RoadShowApp.getInstance().getConfiguration().scoreShopUrl);
                if (receivedOrderTypes.contains(referType)) {
                    intent = new Intent(NewMsgProjProgressListActivity.this, RequirementOrderReceivedProjListActivity.class);
                    intent.putExtra("id", id);
                } else if (myOrderTypes.contains(referType)) {
                    // Code 160 opens the purchase list at tab position 1, while 180 and 190 open
                    // the order detail.
                    if (referType == 160) {
                        intent = new Intent(NewMsgProjProgressListActivity.this, MeMyBuyActivity.class)
                                .putExtra("position", 1);
                    } else {
                        intent = new Intent(NewMsgProjProgressListActivity.this, RequirementProjListOrderDetailActivity.class);
                        intent.putExtra("id", id);
                    }
                } else if (repostRequirementTypes.contains(referType)) {
                    // Branches that delegate start their own screen, or none, and return so the
                    // default intent is not started.
                    openRequirement(referType, referId);
                    return;
                } else if (pzRequirementTypes.contains(referType)) {
                    intent = new Intent(NewMsgProjProgressListActivity.this, PzRequirementDetailActivity.class);
                    intent.putExtra("id", id);
                } else if (requirementOrderTypes.contains(referType)) {
                    intent = new Intent(NewMsgProjProgressListActivity.this, RequirementProjListOrderDetailActivity.class);
                    intent.putExtra("id", id);
                } else if (priorityOrderTypes.contains(referType)) {
                    intent = new Intent(NewMsgProjProgressListActivity.this, PriorityOrderDetailActivity.class);
                    // Priority and channel orders pass referId as an int orderId with
                    // requirementType 2, the same form openPriorityOrder and openChannelOrder use
                    // for accepted orders.
                    intent.putExtra("orderId", referId);
                    intent.putExtra("requirementType", 2);
                } else if (channelOrderTypes.contains(referType)) {
                    intent = new Intent(NewMsgProjProgressListActivity.this, ChannelOrderDetailActivity.class);
                    intent.putExtra("orderId", referId);
                    intent.putExtra("requirementType", 2);
                } else if (pointMallTypes.contains(referType)) {
                    intent = new Intent(NewMsgProjProgressListActivity.this, MainPointActivity.class);
                    intent.putExtra("title", "积分商城");
                    intent.putExtra("URL", RoadShowApp.getInstance().getConfiguration().scoreShopUrl);
                } else if (dxzfDetailTypes.contains(referType)) {
                    intent = new Intent(NewMsgProjProgressListActivity.this, DetailActivity.class);
                    intent.putExtra("id", id);
                    // Only code 74 also sets position 2 on the detail screen.
                    if(referType == 74) {
                        intent.putExtra("position", 2);
                    }
                } else if(buyTypes.contains(referType)){
                    intent = new Intent(NewMsgProjProgressListActivity.this, MeMyBuyActivity.class);
                } else if(spPriorityFromOneTypes.contains(referType)){
                    intent = new Intent(NewMsgProjProgressListActivity.this, PriorityWaitReceivedSPDetailActivity.class).
                            putExtra("from", 1);
                    intent.putExtra("id", id);
                } else if(spPriorityFromThreeTypes.contains(referType)){
                    intent = new Intent(NewMsgProjProgressListActivity.this, PriorityWaitReceivedSPDetailActivity.class).
                            putExtra("from", 3);
                    intent.putExtra("id", id);
                } else if(spWaitReceivedTypes.contains(referType)){
                    intent = new Intent(NewMsgProjProgressListActivity.this, PriorityWaitReceivedSPDetailActivity.class);
                    // User type 1 gets from 2 and type 7 gets from 4; other types open the screen
                    // with no from extra.
                    if(mApp.getUserHost().userType == 1){
                        intent.putExtra("from", 2);
                    }else if(mApp.getUserHost().userType == 7){
                        intent.putExtra("from", 4);
                    }
                    intent.putExtra("id", id);
                } else if(spRequirementTypes.contains(referType)){
                    intent = new Intent(NewMsgProjProgressListActivity.this, MySPRequirementDetailActivity.class);
                    intent.putExtra("id", id);
                } else if(spSelectProjTypes.contains(referType)){
                    intent = new Intent(NewMsgProjProgressListActivity.this, SPSelectProjActivity.class);
                    intent.putExtra("id", id);
                } else if(spOrderTypes.contains(referType)){
                    intent = new Intent(NewMsgProjProgressListActivity.this, SPOrderDetailActivity.class);
                    intent.putExtra("id", id);
                } else if(luyanTypes.contains(referType)){
                    openLuyan(referType, referId);
                    return;
                } else if(microFinanceTypes.contains(referType)){
                    openMicroFinance(referType, referId);
                    return;
                } else if(bigDealBuyerTypes.contains(referType)){
                    openBigDealBuyer(referType, referId);
                    return;
                } else if(bigDealSellerTypes.contains(referType)){
                    openBigDealSeller(referType, referId);
                    return;
                } else if(pointDetailTypes.contains(referType)){
                    openPoint(referType, referId);
                    return;
                }
                // Reached by every branch that built its own intent, and by unmatched codes with
                // the default points mall intent.
                startActivityForAnima(intent);
            }

            // A long press has no action.
            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });

        rootRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads the next page only when scrolling has stopped, the last row is visible, a
                // page number above 0 is known and no request is running. Example: with 20 rows,
                // lastVisiblePosition 19 and nextPageNo 2, 19 + 1 equals 20, so request(2) runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()
                        && nextPageNo != -1 && nextPageNo > 0 && !isLoading) {

                    request(nextPageNo);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on each scroll step so the idle check has the current last row.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            }
        });
    }

}
