/*
 * Shows a paged list of order messages in a pull-to-refresh RecyclerView and opens a destination
 * screen when a message is tapped. onCreate binds the views, builds the adapter over the shared
 * messageList, attaches listeners and requests page 1. Each response is stored in
 * messageListResult, and fillData merges it into messageList and then notifies the adapter. When
 * scrolling stops on the last row, nextPageNo is requested, and the isLoading flag set by request
 * and cleared by both of its callbacks keeps those scroll loads from overlapping. A tap is
 * dispatched on the message's referType through the type lists; type 100 instead goes through two
 * chained network requests before a screen is chosen.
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
import com.jalbetia.finance.activity.me.MeMyBuyActivity;
import com.jalbetia.finance.activity.point.MainPointActivity;
import com.jalbetia.finance.activity.stockpledge.MySPRequirementDetailActivity;
import com.jalbetia.finance.activity.stockpledge.PriorityWaitReceivedSPDetailActivity;
import com.jalbetia.finance.activity.stockpledge.SPOrderDetailActivity;
import com.jalbetia.finance.activity.stockpledge.SPSelectProjActivity;
import com.jalbetia.finance.adapter.NewOrderMsgListAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.NewOrderMessageListResult;
import com.jalbetia.finance.model.fundservice.RequirementDetail;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.model.fundservice.ToPostDxzfChannels;
import com.jalbetia.finance.model.groupcell.CellEntity;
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
 * Implements OnRefreshListener so that a swipe on refreshLayout calls onRefresh, which reloads
 * page 1.
 */
public class NewMsgOrderMsgListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by the ViewBinder during ButterKnife.bind in onCreate, so these fields are null
     * before that call.
     */
    @Bind(R.id.root_recycler_view)
    RecyclerView rootRecyclerView;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private LinearLayoutManager layoutManager;

    /**
     * Starts at 0 and is replaced by each response carrying a message list; the scroll check needs
     * it to be positive, so neither the initial 0 nor -1 starts a load.
     */
    private int nextPageNo;  //下一页的页数(-1表示无下一页)
    /**
     * Written on every scroll event and read only once scrolling becomes idle.
     */
    private int lastVisiblePosition;

    /**
     * The latest server response; each successful request overwrites it just before calling
     * fillData.
     */
    private NewOrderMessageListResult messageListResult;

    NewOrderMsgListAdapter adapter;

    /**
     * These lists map referType values to destinations in onItemClick. They are tested in the
     * order of the else-if chain there, so a value placed in two lists would go to the first
     * branch that matches it.
     */
    List<Integer> receivedRequirementTypes = Arrays.asList(130, 140);
    List<Integer> projectOrderTypes = Arrays.asList(160, 180, 190);
    List<Integer> requirementTypes = Arrays.asList(100);
    List<Integer> pzRequirementTypes = Arrays.asList(150);
    List<Integer> projectListOrderTypes = Arrays.asList(200, 220, 230, 240);
    List<Integer> priorityOrderTypes = Arrays.asList(320, 330, 340, 350, 360, 370, 380, 390, 400, 410);
    List<Integer> channelOrderTypes = Arrays.asList(520, 530, 540, 550, 560, 570, 580, 590, 600, 610);
    List<Integer> scoreShopTypes = Arrays.asList(60);
    List<Integer> detailPageTypes = Arrays.asList(70, 71, 72, 73, 74);
    List<Integer> myBuyTypes = Arrays.asList(34);

    List<Integer> priorityWaitSpTypes = Arrays.asList(920);
    List<Integer> priorityWaitSpFromThreeTypes = Arrays.asList(930);
    List<Integer> spDetailTypes = Arrays.asList(945, 965, 975, 985, 995, 1005, 1015);
    List<Integer> mySpRequirementTypes = Arrays.asList(915);
    List<Integer> spSelectProjTypes = Arrays.asList(940);
    List<Integer> spOrderDetailTypes = Arrays.asList(980, 990, 1000, 1010, 1020);

    /**
     * The adapter is built over this same list, so fillData changes it in place before notifying.
     * onItemClick reads it by adapter position.
     */
    List<NewOrderMessageListResult.DataEntity.MessageListEntity> messageList = new ArrayList<>();  //页面承载实体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_tab_msg, LAYOUT_TYPE_HEADER);
        // Must run before init, because init uses refreshLayout straight away.
        ButterKnife.bind(this);
        setHeaderBar("订单消息");
        init();
        setListen();
        // Runs after init so that the adapter exists by the time fillData notifies it.
        request(1);
    }

    @Override
    protected void fillData() {
        super.fillData();
        // A response with no data or no messageList changes nothing, and nextPageNo also keeps its
        // old value.
        if (messageListResult != null && messageListResult.data != null) {
            if (messageListResult.data.messageList != null) {
                nextPageNo = messageListResult.data.nextPageNo;
                // A first page, whether from the initial load or a pull-to-refresh, replaces the
                // list; later pages append to it. For example, page 1 with 20 items and then page
                // 2 with 20 items gives 40 rows.
                if (messageListResult.data.currentPageNo == 1) {
                    messageList.clear();
                }
                messageList.addAll(messageListResult.data.messageList);
                // Each cell in the first group of every message, including messages loaded by
                // earlier pages, is set to height 50 on every call.
                int unit = 50;
                for (NewOrderMessageListResult.DataEntity.MessageListEntity messageEntity : messageList) {
                    if (messageEntity.dataGroup != null && messageEntity.dataGroup.size() > 0) {
                        if (messageEntity.dataGroup.get(0).cellList != null) {
                            for (CellEntity entity : messageEntity.dataGroup.get(0).cellList) {
                                entity.height = unit;
                            }
                        }
                    }
                }
                // The final row is marked only when the server reports no further page. For
                // example, 45 messages over three pages of 20: the third response has nextPageNo
                // -1, so index 44 gets isLast.
                if (nextPageNo == -1 && messageList != null && messageList.size() > 0) {
                    messageList.get(messageList.size() - 1).isLast = true;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void init() {

        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        // The listener is this activity's onRefresh.
        refreshLayout.setOnRefreshListener(this);

        rootRecyclerView = (RecyclerView) findViewById(R.id.root_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rootRecyclerView.setLayoutManager(layoutManager);
        rootRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter keeps the messageList reference, so later clear and addAll calls show up
        // after notifyDataSetChanged.
        adapter = new NewOrderMsgListAdapter(mContext, messageList);
        rootRecyclerView.setAdapter(adapter);

        setListen();

    }
    /**
     * Loads the requirement with this id, reads whether the user accepted it and its orderId, and
     * passes both to the priority flow or the channel flow according to the current user's
     * userType.
     */
    private void fetchRequirementAndRoute(final int requirementId) {
        Util.showLoadingDialog(this,false);
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "fundRequirementInfo.cmd");
        params.put("id", String.valueOf(requirementId));
        HttpApi.requestWithoutCache(params, new MySuccessListener<RequirementDetail>(params, RequirementDetail.class) {
            @Override
            public void handleResult(RequirementDetail result) {
                Util.postDialogUpdate();

                // Any result other than 1, or a response with missing data, shows the server's
                // message instead.
                if (result.result == 1 && result.data!=null && result.data.fundRequirement!=null) {
                    boolean isAcceptByUser = result.data.fundRequirement.isAcceptByUser;
                    int orderId = result.data.fundRequirement.orderId;
                    // A userType other than 1 or 2 opens nothing.
                    if (mApp.getUserHost().userType == 1) {//优先级
                        openPriorityOrder(requirementId, isAcceptByUser, orderId);
                    }else if (mApp.getUserHost().userType == 2) {//通道
                        openChannelOrder(requirementId, isAcceptByUser, orderId);
                    }
                } else {
                    toast(result.message);
                }

            }
        },new MyDefaultErrorListener(mContext));
    }

    /**
     * Entry point for referType 100 taps. Only the referId reaches the request, and the screen is
     * chosen later inside its callbacks.
     */
    private void routeRequirement(int referType, int referId) {
        //首选判断用户类型
        fetchRequirementAndRoute(referId);
    }

    /**
     * Fetches the user's priority service entry with flag "repost" and picks a screen from its
     * status. requirementId, isAcceptByUser and orderId are passed on only when the order detail
     * screen opens.
     */
    private void openPriorityOrder(final int requirementId, final boolean isAcceptByUser, final int orderId) {
        //首先获取优先级发布条目，接单
        Map<String, String> servicePriorityParams = new TreeMap<>();
        servicePriorityParams.put(HttpApi.commandKey, "toPostCapitalService.cmd");
        servicePriorityParams.put("flag", "repost");
        Util.showLoadingDialog(this,false);
        HttpApi.requestWithoutCache(servicePriorityParams, new MySuccessListener<ToPostCapitalService>(servicePriorityParams, ToPostCapitalService.class) {
            @Override
            public void handleResult(ToPostCapitalService result) {
                Util.postDialogUpdate();
                //发布条目
                if (result.result == 1 && result.data != null && result.data.capital != null) {
                    // Status 1 or 3 opens the service screen, with the capital entry and the whole
                    // data object packed into one Bundle under the "priorityData" extra. Status 2
                    // opens the order detail screen. Any other status opens nothing.
                    if (result.data.capital.status == 1 || result.data.capital.status == 3) {
                        Intent intent = new Intent(mContext, PriorityServiceMeOrderedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("priorityData", result.data.capital);
                        bundle.putSerializable("priorityDataWithFileList", result.data);
                        intent.putExtra("priorityData", bundle);
                        startActivityForAnima(intent, getParent());
                    } else if (result.data.capital.status == 2) {
                        //接单，订单详情
                        Intent intent = new Intent(mContext, PriorityOrderDetailActivity.class);
                        // A requirement not yet accepted by the user opens with requirementType 1
                        // and the requirementId. An accepted one opens with requirementType 2 and
                        // the orderId from the requirement.
                        if (!isAcceptByUser) {
                            intent.putExtra("requirementType", 1);
                            intent.putExtra("requirementId", requirementId);
                        } else {
                            intent.putExtra("requirementType", 2);
                            intent.putExtra("orderId", orderId);
                        }
                        startActivityForAnima(intent, getParent());
                    }
                } else if (result.errorcode == 707) {
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("serviceResult", result.data);
                    if (result != null) {
                        if (result.result == 0) {
                            // The dialog appears only when result is 0; any other result value
                            // shows the server's message.
                            showMyDialogSuccess(R.layout.dialog_title_msg_positive,"系统消息", "看官，诱人订单有没有激起你接单的冲动呢，去发布优先级服务接单吧～",
                                    "发布服务去", "忽略",new DefaultAdapterPositiveMyDialog() {
                                        @Override
                                        public void onNegativeClick(View view, MyDialogFragment dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                                            startActivity(new Intent(mContext, PriorityPublishActivity.class).putExtra("serviceResult", bundle));
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            Util.showToast(mContext, result.message);
                        }
                    } else {
                        Util.showToast(mContext, "您暂时不能发送优先级服务");
                    }
                } else {
                    Util.showToast(mContext, result.message);
                }

            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Same flow as openPriorityOrder, but for channel services. It uses command
     * toPostDxzfChannels, the extras channelData and channelWithFileListData,
     * ChannelOrderDetailActivity and ChannelPublishActivity, and error code 708.
     */
    private void openChannelOrder(final int requirementId, final boolean isAcceptByUser, final int orderId) {
        //首先获取通道发布条目，接单
        Map<String, String> serviceChannelParams = new TreeMap<>();
        serviceChannelParams.put(HttpApi.commandKey, "toPostDxzfChannels.cmd");
        serviceChannelParams.put("flag", "repost");
        Util.showLoadingDialog(this,false);
        HttpApi.requestWithoutCache(serviceChannelParams, new MySuccessListener<ToPostDxzfChannels>(serviceChannelParams, ToPostDxzfChannels.class) {
            @Override
            public void handleResult(ToPostDxzfChannels result) {
                Util.postDialogUpdate();
                if (result.result == 1 && result.data != null && result.data.channels != null) {
                    // Status 1 or 3 opens the service screen; status 2 opens the order detail
                    // screen with the same requirementType 1 or 2 choice as the priority flow. Any
                    // other status opens nothing.
                    if (result.data.channels.status == 1 || result.data.channels.status == 3) {
                        Intent intent = new Intent(mContext, ChannelServiceMeOrderedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("channelData", result.data.channels);
                        bundle.putSerializable("channelWithFileListData", result.data);
                        intent.putExtra("channelData", bundle);
                        startActivityForAnima(intent, getParent());
                    } else if (result.data.channels.status == 2) {
                        //接单，订单详情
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
                } else if (result.errorcode == 708) {
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("serviceResult", result.data);
                    if (result != null) {
                        if (result.result == 0) {

                            // Only the positive action is overridden here, and it opens
                            // ChannelPublishActivity with the packed result.data.
                            showMyDialogSuccess(R.layout.dialog_title_msg_positive,"系统消息", "看官，诱人订单有没有激起你接单的冲动呢，去发布通道服务接单吧～",
                                    "发布服务去", "忽略",new DefaultAdapterPositiveMyDialog() {

                                        @Override
                                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                                            startActivity(new Intent(mContext, ChannelPublishActivity.class).putExtra("serviceResult", bundle));
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            Util.showToast(mContext, result.message);
                        }
                    } else {
                        Util.showToast(mContext, "您暂时不能发送通道服务");
                    }
                } else {
                    Util.showToast(mContext, result.message);
                }

            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    public void onRefresh() {
        request(1);
    }

    @Override
    protected void request(int pageNo) {
        // Set before the network call so the scroll listener won't ask for another page meanwhile.
        // Both callbacks reset it, so scroll loads resume after either success or failure.
        isLoading = true;
        int messageType = 3;  //3表示订单消息
        // Twenty messages per page, so a full page adds 20 rows.
        int pSize = 20;

        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "oneTypeMessageList.cmd");
        params.put("messageType", String.valueOf(messageType));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pSize));
        HttpApi.requestWithoutCache(params, new MySuccessListener<NewOrderMessageListResult>(params, NewOrderMessageListResult.class) {
            @Override
            public void handleResult(NewOrderMessageListResult result) {
                isLoading = false;
                // The refresh spinner stops on every response, including an empty one.
                refreshLayout.setRefreshing(false);

                // A null result leaves messageList and nextPageNo untouched.
                if (result != null) {
                    messageListResult = result;
                    fillData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoading = false;
                refreshLayout.setRefreshing(false);
                // On failure the list keeps whatever it already showed.
                if (error != null) {
                    error.printStackTrace();
                    toast("网络开小差了");
                }
            }
        });
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Each tap builds one intent from the tapped message's referType and referId and then
        // starts it. The only exception is type 100, which returns early.
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int referType = messageList.get(position).referType;
                int referId = messageList.get(position).referId;

                String strReferId = String.valueOf(referId);
                // Default destination is the points mall page. Any referType that no list matches,
                // and the SP types above 1000, open this page. For example, 1005 is in
                // spDetailTypes but fails the 1000 check, so the mall opens.
                Intent intent = new Intent(NewMsgOrderMsgListActivity.this, MainPointActivity.class);
                intent.putExtra("title", "积分商城");
                intent.putExtra("URL", RoadShowApp.getInstance().getConfiguration().scoreShopUrl);
                if (receivedRequirementTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, RequirementOrderReceivedProjListActivity.class);
                    intent.putExtra("id", strReferId);
                } else if (projectOrderTypes.contains(referType)) {
                    // 160 opens MeMyBuyActivity with position 1 and no id. 180 and 190 open the
                    // project list order detail with the referId.
                    if (referType == 160) {
                        intent = new Intent(NewMsgOrderMsgListActivity.this, MeMyBuyActivity.class).putExtra("position", 1);
                    } else {
                        intent = new Intent(NewMsgOrderMsgListActivity.this, RequirementProjListOrderDetailActivity.class);
                        intent.putExtra("id", strReferId);
                    }
                } else if (requirementTypes.contains(referType)) {
                    // The return skips startActivityForAnima below, because the screen for this
                    // type is started later from the network callbacks.
                    routeRequirement(referType,referId);
                    return;

                } else if (pzRequirementTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, PzRequirementDetailActivity.class);
                    intent.putExtra("id", strReferId);
                } else if (projectListOrderTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, RequirementProjListOrderDetailActivity.class);
                    intent.putExtra("id", strReferId);
                } else if (priorityOrderTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, PriorityOrderDetailActivity.class);
                    // Unlike most branches, referId goes in here as an int, not a string.
                    // requirementType 2 matches the accepted-order path in openPriorityOrder.
                    intent.putExtra("orderId", referId);  //订单id
                    intent.putExtra("requirementType", 2);
                } else if (channelOrderTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, ChannelOrderDetailActivity.class);
                    intent.putExtra("orderId", referId);
                    intent.putExtra("requirementType", 2);
                } else if (scoreShopTypes.contains(referType)) {  //积分商城还是走外链吧
                    intent = new Intent(NewMsgOrderMsgListActivity.this, MainPointActivity.class);
                    intent.putExtra("title", "积分商城");
                    intent.putExtra("URL", RoadShowApp.getInstance().getConfiguration().scoreShopUrl);
                } else if (detailPageTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, DetailActivity.class);
                    intent.putExtra("id", strReferId);
                    // Type 74 also adds position 2; types 70 to 73 send only the id.
                    if (referType == 74) {
                        intent.putExtra("position", 2);
                    }
                } else if (myBuyTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, MeMyBuyActivity.class);
                } else if (priorityWaitSpTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, PriorityWaitReceivedSPDetailActivity.class);
                    intent.putExtra("from", 1);  //from表示父页面
                    intent.putExtra("id", strReferId);
                } else if (priorityWaitSpFromThreeTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, PriorityWaitReceivedSPDetailActivity.class);
                    intent.putExtra("from", 3);  //from表示父页面
                    intent.putExtra("id", strReferId);
                } else if (spDetailTypes.contains(referType)) {
                    // Of the listed types, 945, 965, 975, 985 and 995 pass this check. userType 1
                    // adds from 2, userType 7 adds from 4, and any other user type adds no from
                    // extra.
                    if (referType <= 1000) {//只处理不大于1000的类型
                        intent = new Intent(NewMsgOrderMsgListActivity.this, PriorityWaitReceivedSPDetailActivity.class);
                        if (mApp.getUserHost().userType == 1) {//优先级
                            intent.putExtra("from", 2);  //from表示父页面
                        } else if (mApp.getUserHost().userType == 7) {
                            intent.putExtra("from", 4);  //from表示父页面
                        }
                        intent.putExtra("id", strReferId);
                    }
                } else if (mySpRequirementTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, MySPRequirementDetailActivity.class);
                    intent.putExtra("id", strReferId);
                } else if (spSelectProjTypes.contains(referType)) {
                    intent = new Intent(NewMsgOrderMsgListActivity.this, SPSelectProjActivity.class);
                    intent.putExtra("id", strReferId);
                } else if (spOrderDetailTypes.contains(referType)) {
                    // Of the listed types, 980, 990 and 1000 open the order detail; 1010 and 1020
                    // keep the default intent.
                    if (referType <= 1000) {//只处理不大于1000的类型
                        intent = new Intent(NewMsgOrderMsgListActivity.this, SPOrderDetailActivity.class);
                        intent.putExtra("id", strReferId);
                    }
                }
                // Every branch except type 100 reaches this line with some intent, even if that is
                // only the default.
                startActivityForAnima(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                //no need
            }
        });

        // Tracks the last visible row while scrolling and loads the next page once scrolling stops
        // at the end of the list.
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0 上滑  dy<0 下滑
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Positions start at 0, so with 40 rows the end is reached when
                    // lastVisiblePosition is 39, since 39 + 1 = 40.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {//position从0开始
                        // Both -1 (no further page) and the initial 0 skip the load. isLoading
                        // then blocks a second request while one is already running.
                        if (nextPageNo != -1 && nextPageNo > 0) {
                            if (!isLoading) {
                                request(nextPageNo);
                            }
                        }
                    }
                }
            }
        };


        rootRecyclerView.addOnScrollListener(scrollListener);
    }

}
