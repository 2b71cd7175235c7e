/*
 * Shows one system message fetched by its id and, when the message allows it, turns a "go to
 * detail" row into a link whose target screen depends on the message's refer type and refer id.
 * onCreate sets the layout, then init reads the list item from the intent and finds the views, and
 * request then loads the message from the cache and from the network; each copy that arrives goes
 * through fillData, which sets the text and calls bindDetailLink. The click handler tests the
 * refer type against fixed code lists in declaration order. Most matches build one intent, some
 * hand off to an opener helper, and type 100 starts a server chain that fetches the requirement
 * and reposts a priority or channel service. messageDetail is shared by the cache path and the
 * network path, and whichever writes it last is what the screen shows.
 */
package com.jalbetia.finance.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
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
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.NewSystemMessageListResult;
import com.jalbetia.finance.model.SystemMessageDetail;
import com.jalbetia.finance.model.fundservice.RequirementDetail;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.model.fundservice.ToPostDxzfChannels;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Screen for a single system message; the message to show arrives as a serialized list item under
 * the "data_intent" extra.
 */
public class MsgSystemDetailActivity extends BaseActivity {
    /**
     * Filled by fillData from the fetched message; they stay empty until a cached or network copy
     * with a message body arrives.
     */
    private TextView titleView, timeView, contentView;
    /**
     * Shown only when the message's isGotoDetail flag is set; gotoDetailView inside it receives
     * the click listener from bindDetailLink.
     */
    private LinearLayout detailLayout;
    private TextView gotoDetailView;
    /**
     * Last parsed copy of the message, from the cache or from the server; fillData reads only this
     * field.
     */
    private SystemMessageDetail messageDetail;
    /**
     * Serialized item from the message list; request uses only its messageId, so init must run
     * before request.
     */
    private NewSystemMessageListResult.DataEntity.MessageListEntity messageItem;

    /**
     * The type lists below are tested with contains() in the order bindDetailLink checks them, so
     * the first list holding a code decides the target. A code found in no list leaves the default
     * score-shop intent.
     */
    List<Integer> orderReceivedTypes = Arrays.asList(130, 140);//查看投递订单列表
    List<Integer> projOrderDetailTypes = Arrays.asList(160, 180, 190);//查看投递订单详情
    List<Integer> dxzfRepostTypes = Arrays.asList(100);//重新发送服务
    List<Integer> pzRequirementTypes = Arrays.asList(150);//查看需求详情
    /**
     * Goes to the same detail screen as 180 and 190 in projOrderDetailTypes, but is tested as its
     * own branch.
     */
    List<Integer> requirementProjOrderTypes = Arrays.asList(200, 220, 230, 240);//查看投递订单详情
    /**
     * These codes and the channel codes below send the id as an int "orderId" extra rather than a
     * string "id", together with requirementType 2.
     */
    List<Integer> priorityOrderTypes = Arrays.asList(320, 330, 340, 350, 360, 370, 380, 390, 400, 410);//查看优先级服务订单详情
    List<Integer> channelOrderTypes = Arrays.asList(520, 530, 540, 550, 560, 570, 580, 590, 600, 610);//查看通道服务订单详情
    List<Integer> scoreShopTypes = Arrays.asList(60);//积分商城页
    List<Integer> detailPageTypes = Arrays.asList(70, 71, 72, 73, 74, 75);//项目详情页
    List<Integer> myBuyTypes = Arrays.asList(34);//我的购买列表
    /**
     * Unlike the other branches, a match here finishes this screen after switching the main tab.
     */
    List<Integer> mainTabTypes = Arrays.asList(810, 820, 830);//主界面
    /**
     * openLuyanPage sorts these codes into three targets, and each code listed here falls into one
     * of them.
     */
    List<Integer> luyanTypes = Arrays.asList(1060, 1050, 1070, 1080, 1090, 1100, 1110, 1120, 1130, 1140, 1150); //路演 type
    List<Integer> microFinanceTypes = Arrays.asList(1202, 1206, 1208, 1209); //微金融 type
    List<Integer> bigDealBuyerTypes = Arrays.asList(1283, 1285, 1288, 1289, 1290); //大宗买方的 type
    /**
     * openBigDealSellerPage picks the screen itself: 1265 is in no explicit branch there and so
     * lands on BigDealStateDoneActivity.
     */
    List<Integer> bigDealSellerTypes = Arrays.asList(1253, 1256, 1258, 1259, 1262, 1263, 1264, 1265, 1266, 1295); //大宗卖方的 type

    /**
     * openPointPage builds an intent only for 1305, 1312, 1313, 1316 and 1317; for the other codes
     * in this list a click opens nothing.
     */
    List<Integer> pointTypes = Arrays.asList(1301, 1302, 1303, 1304, 1305, 1306, 1307, 1309, 1310, 1311, 1312, 1313, 1314, 1315, 1316, 1317); //积分的 type


    /**
     * Fetches the requirement's current state with fundRequirementInfo.cmd, so routing uses server
     * data rather than the message.
     */
    private void routeRequirement(final int requirementId) {
        Util.showLoadingDialog(this, false);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "fundRequirementInfo.cmd");
        params.put("id", String.valueOf(requirementId));

        MySuccessListener<RequirementDetail> successListener = new MySuccessListener<RequirementDetail>(params, RequirementDetail.class) {
            @Override
            public void handleResult(RequirementDetail result) {
                // Runs before any branch, so it happens on every reply that reaches this handler,
                // whether it succeeds or not.
                Util.postDialogUpdate();

                // All three levels must be present. A reply with result 1 but no fundRequirement
                // falls to the toast branch, which shows result.message.
                if (result.result == 1 && result.data != null && result.data.fundRequirement != null) {
                    boolean isAcceptByUser = result.data.fundRequirement.isAcceptByUser;
                    int orderId = result.data.fundRequirement.orderId;

                    // Only user types 1 and 2 lead anywhere; for any other user type the reply is
                    // consumed and nothing opens.
                    if (mApp.getUserHost().userType == 1) {
                        // requirementId, isAcceptByUser and orderId are passed on only to pick the
                        // target screen and its extras; the repost request itself does not send
                        // them.
                        repostPriorityService(requirementId, isAcceptByUser, orderId);

                    } else if (mApp.getUserHost().userType == 2) {
                        repostChannelService(requirementId, isAcceptByUser, orderId);
                    }

                } else {
                    toast(result.message);
                }
            }
        };

        // requestWithoutCache: the requirement state must be current, because a stale accepted
        // flag would open the wrong detail page.
        HttpApi.requestWithoutCache(params, successListener, new MyDefaultErrorListener(mContext));
    }

    /**
     * 重新发送优先级服务
     */
    private void repostPriorityService(final int requirementId, final boolean isAcceptByUser, final int orderId) {
        // TreeMap keeps the keys sorted. The request carries just the command and flag "repost";
        // the requirement id is not part of it.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "toPostCapitalService.cmd");
        params.put("flag", "repost");

        Util.showLoadingDialog(this, false);

        MySuccessListener<ToPostCapitalService> successListener = new MySuccessListener<ToPostCapitalService>(params, ToPostCapitalService.class) {
            @Override
            public void handleResult(ToPostCapitalService result) {
                Util.postDialogUpdate();

                if (result.result == 1 && result.data != null && result.data.capital != null) {
                    // Status 1 or 3 opens the ordered-service screen. It gets one bundle holding
                    // both the capital object and the whole data object, under the "priorityData"
                    // extra.
                    if (result.data.capital.status == 1 || result.data.capital.status == 3) {
                        Intent intent = new Intent(mContext, PriorityServiceMeOrderedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("priorityData", result.data.capital);
                        bundle.putSerializable("priorityDataWithFileList", result.data);
                        intent.putExtra("priorityData", bundle);
                        // Unlike the openers further down, this call also passes getParent() to
                        // startActivityForAnima.
                        startActivityForAnima(intent, getParent());

                    } else if (result.data.capital.status == 2) {
                        Intent intent = new Intent(mContext, PriorityOrderDetailActivity.class);
                        // Not yet accepted: the detail page gets requirementType 1 keyed by
                        // requirementId. Accepted: requirementType 2 keyed by orderId, the same
                        // pair bindDetailLink sends for priority order types.
                        if (!isAcceptByUser) {
                            intent.putExtra("requirementType", 1);
                            intent.putExtra("requirementId", requirementId);
                        } else {
                            intent.putExtra("requirementType", 2);
                            intent.putExtra("orderId", orderId);
                        }
                        startActivityForAnima(intent, getParent());
                    }

                } else {
                    // Error code 707 is the one case that offers to publish a priority service.
                    // Every other failure shows the server's message.
                    if (result.errorcode == 707) {
                        final Bundle bundle = new Bundle();
                        // The reply's data is packed before the dialog is shown, so the publish
                        // screen can read it from the "serviceResult" extra.
                        bundle.putSerializable("serviceResult", result.data);

                        if (result != null) {
                            if (result.result == 0) {
                                // The dialog appears only when result is 0 as well; code 707 with
                                // any other result shows result.message instead.
                                showMyDialogSuccess(R.layout.dialog_title_msg_positive, "系统消息", "看官，诱人订单有没有激起你接单的冲动呢，去发布优先级服务接单吧～", "发布服务去", "忽略", new DefaultAdapterPositiveMyDialog() {
                                    @Override
                                    public void onPositiveAction(View v, MyDialogFragment dialog) {
                                        // The positive action opens the publish screen and then
                                        // dismisses the dialog; "忽略" only dismisses it.
                                        Intent intent = new Intent(mContext, PriorityPublishActivity.class);
                                        intent.putExtra("serviceResult", bundle);
                                        startActivity(intent);

                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegativeClick(View v, MyDialogFragment dialog) {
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
                        //服务器返回异常
                        Util.showToast(mContext, result.message);
                    }
                }
            }
        };

        HttpApi.requestWithoutCache(params, successListener, new MyDefaultErrorListener(mContext));
    }

    /**
     * 读取需求详情后重新发送服务
     */
    private void redirectRequirement(int type, int id) {
        //根据 requirementId 读取 requirement的最新详情内容
        int requirementId = id;
        // The message's refer id is used directly as the requirement id; the type argument does
        // not affect the route.
        routeRequirement(requirementId);
    }

    /**
     * 重新发送通道服务
     */
    private void repostChannelService(final int requirementId, final boolean isAcceptByUser, final int orderId) {
        // Same flow as repostPriorityService, but with the toPostDxzfChannels.cmd command, the
        // channels object and error code 708.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "toPostDxzfChannels.cmd");
        params.put("flag", "repost");

        Util.showLoadingDialog(this, false);

        MySuccessListener<ToPostDxzfChannels> successListener = new MySuccessListener<ToPostDxzfChannels>(params, ToPostDxzfChannels.class) {
            @Override
            public void handleResult(ToPostDxzfChannels result) {
                Util.postDialogUpdate();

                if (result.result == 1 && result.data != null && result.data.channels != null) {
                    // Status 1 or 3 opens the ordered channel screen, with channels and the whole
                    // data object bundled under "channelData".
                    if (result.data.channels.status == 1 || result.data.channels.status == 3) {
                        Intent intent = new Intent(mContext, ChannelServiceMeOrderedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("channelData", result.data.channels);
                        bundle.putSerializable("channelWithFileListData", result.data);
                        intent.putExtra("channelData", bundle);
                        startActivityForAnima(intent, getParent());

                    } else if (result.data.channels.status == 2) {
                        Intent intent = new Intent(mContext, ChannelOrderDetailActivity.class);
                        // Same extras rule as the priority branch: requirementType 1 with
                        // requirementId until the user has accepted, then requirementType 2 with
                        // orderId.
                        if (!isAcceptByUser) {
                            intent.putExtra("requirementType", 1);
                            intent.putExtra("requirementId", requirementId);
                        } else {
                            intent.putExtra("requirementType", 2);
                            intent.putExtra("orderId", orderId);
                        }
                        startActivityForAnima(intent, getParent());
                    }

                } else {
                    // Code 708 offers to publish a channel service, but only when result is also
                    // 0.
                    if (result.errorcode == 708) {
                        final Bundle bundle = new Bundle();
                        bundle.putSerializable("serviceResult", result.data);

                        if (result != null) {
                            if (result.result == 0) {
                                // The positive action opens ChannelPublishActivity with the reply
                                // data in "serviceResult" and then dismisses the dialog.
                                showMyDialogSuccess(R.layout.dialog_title_msg_positive, "系统消息", "看官，诱人订单有没有激起你接单的冲动呢，去发布通道服务接单吧～", "发布服务去", "忽略", new DefaultAdapterPositiveMyDialog() {
                                    @Override
                                    public void onPositiveAction(View v, MyDialogFragment dialog) {
                                        Intent intent = new Intent(mContext, ChannelPublishActivity.class);
                                        intent.putExtra("serviceResult", bundle);
                                        startActivity(intent);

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
                        //服务器返回异常
                        Util.showToast(mContext, result.message);
                    }
                }
            }
        };

        HttpApi.requestWithoutCache(params, successListener, new MyDefaultErrorListener(mContext));
    }

    /**
     * 打开路演页面
     */
    private void openLuyanPage(int type, int id) {
        // Codes 1050, 1060, 1110 and 1130 open the list at position 0; for example, type 1110
        // shows the first position of LuyanListActivity.
        if (type == 1050 || type == 1060 || type == 1110 || type == 1130) {
            Intent intent = new Intent(mContext, LuyanListActivity.class);
            intent.putExtra("position", 0);
            startActivityForAnima(intent);

        } else if (type == 1080 || type == 1090 || type == 1120 || type == 1140 || type == 1150) {
            Intent intent = new Intent(mContext, LuyanListActivity.class);
            intent.putExtra("position", 1);
            startActivityForAnima(intent);

        } else if (type == 1070 || type == 1100) {
            // Only the check-list target needs the id, and it receives it as a string.
            Intent intent = new Intent(mContext, LuyanCheckListActivity.class);
            intent.putExtra("id", String.valueOf(id));
            startActivityForAnima(intent);
        }

    }

    /**
     * 打开微金融页面
     */
    private void openMicroFinancePage(int type, int id) {
        // 1202 and 1206 open screens that take no extras; only 1208 and 1209 pass the id.
        if (type == 1202) {
            startActivityForAnima(new Intent(mContext, MicroFinanceActivity.class));

        } else if (type == 1206) {
            startActivityForAnima(new Intent(mContext, OrderListActivity.class));

        } else if (type == 1208 || type == 1209) {
            Intent intent = new Intent(mContext, MicroFOrderDetailActivity.class);
            intent.putExtra("id", String.valueOf(id));
            startActivityForAnima(intent);
        }
    }

    /**
     * 打开买方页面
     */
    private void openBigDealBuyerPage(int type, int id) {
        // Every buyer code opens BigDealStateActivity except 1289, which switches to
        // BigDealStateDoneActivity before the shared extras are added.
        Intent intent = new Intent(mContext, BigDealStateActivity.class);

        if (type == 1289) {
            intent = new Intent(mContext, BigDealStateDoneActivity.class);
        }
        intent.putExtra("id", String.valueOf(id));
        // The "buyer" and "seller" extras tell the shared state screens which side is viewing.
        intent.putExtra("type", "buyer");
        startActivityForAnima(intent);
    }

    /**
     * 打开卖方页面
     */
    private void openBigDealSellerPage(int type, int id) {
        Intent intent;
        // Seller codes here open the deal detail page, 1264 and 1266 open the state page, and
        // anything else falls through to the done page; for example, 1265 gets
        // BigDealStateDoneActivity with type "seller".
        if (type == 1253 || type == 1256 || type == 1258 || type == 1259 || type == 1262 || type == 1263 || type == 1295) {
            intent = new Intent(mContext, BDDetailActivity.class);

        } else if (type == 1264 || type == 1266) {
            intent = new Intent(mContext, BigDealStateActivity.class);
        } else {
            intent = new Intent(mContext, BigDealStateDoneActivity.class);
        }
        intent.putExtra("id", String.valueOf(id));
        intent.putExtra("type", "seller");
        startActivityForAnima(intent);
    }

    /**
     * 打开积分相关页面
     */
    private void openPointPage(int type, int id) {
        // Starts as null so that a code without a branch opens nothing. 1305 opens
        // LuyanListActivity and passes the id, but not the list position the luyan branch uses.
        Intent intent = null;
        if (type == 1312 || type == 1313) {
            intent = new Intent(mContext, PointDetailActivity.class);
        } else if (type == 1305) {
            intent = new Intent(mContext, LuyanListActivity.class);
        } else if (type == 1316 || type == 1317) {
            intent = new Intent(mContext, PointDetailActivity.class);
        }

        // Only an intent set by one of the branches is given the id and started.
        if (intent != null) {
            intent.putExtra("id", String.valueOf(id));

            startActivityForAnima(intent);
        }
    }

    /**
     * Captures type and id in a new click listener; it runs again each time fillData runs, and the
     * newest listener replaces the earlier one.
     */
    public void bindDetailLink(final int type, final int id) {

        UtilLog.logChunked(TAG, "gotoDetail(type = " + type + " idInt = " + id + ")");

        // Most branches pass the id as a string "id" extra; the priority and channel order
        // branches pass the int instead.
        final String idString = String.valueOf(id);

        gotoDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default target, used unchanged when the type is in no list. A matching branch
                // replaces it, so for example type 140 becomes
                // RequirementOrderReceivedProjListActivity with id "140"'s referId as a string.
                Intent intent = new Intent(MsgSystemDetailActivity.this, MainPointActivity.class);
                intent.putExtra("title", "积分商城");
                intent.putExtra("URL", RoadShowApp.getInstance().getConfiguration().scoreShopUrl);

                if (orderReceivedTypes.contains(type)) {
                    intent = new Intent(MsgSystemDetailActivity.this, RequirementOrderReceivedProjListActivity.class);
                    intent.putExtra("id", idString);

                } else if (projOrderDetailTypes.contains(type)) {
                    // Type 160 goes to the purchases screen at position 1 without an id; 180 and
                    // 190 open the order detail with the id.
                    if (type == 160) {
                        intent = new Intent(MsgSystemDetailActivity.this, MeMyBuyActivity.class).putExtra("position", 1);
                    } else {
                        intent = new Intent(MsgSystemDetailActivity.this, RequirementProjListOrderDetailActivity.class);
                        intent.putExtra("id", idString);
                    }

                } else if (dxzfRepostTypes.contains(type)) {
                    // The repost chain starts its own activities after its requests return, so the
                    // common start call below is skipped.
                    redirectRequirement(type, id);
                    return;

                } else if (pzRequirementTypes.contains(type)) {
                    intent = new Intent(MsgSystemDetailActivity.this, PzRequirementDetailActivity.class);
                    intent.putExtra("id", idString);

                } else if (requirementProjOrderTypes.contains(type)) {
                    intent = new Intent(MsgSystemDetailActivity.this, RequirementProjListOrderDetailActivity.class);
                    intent.putExtra("id", idString);

                } else if (priorityOrderTypes.contains(type)) {
                    intent = new Intent(MsgSystemDetailActivity.this, PriorityOrderDetailActivity.class);
                    intent.putExtra("orderId", id);
                    intent.putExtra("requirementType", 2);

                } else if (channelOrderTypes.contains(type)) {
                    intent = new Intent(MsgSystemDetailActivity.this, ChannelOrderDetailActivity.class);
                    intent.putExtra("orderId", id);
                    intent.putExtra("requirementType", 2);

                } else if (scoreShopTypes.contains(type)) {
                    // Builds the same intent as the default above.
                    intent = new Intent(MsgSystemDetailActivity.this, MainPointActivity.class);
                    intent.putExtra("title", "积分商城");
                    intent.putExtra("URL", RoadShowApp.getInstance().getConfiguration().scoreShopUrl);

                } else if (detailPageTypes.contains(type)) {
                    intent = new Intent(MsgSystemDetailActivity.this, DetailActivity.class);
                    intent.putExtra("id", idString);
                    // All six detail codes pass the id; 74 and 75 also set position 2, while 70
                    // through 73 leave position unset.
                    if (type == 74 || type == 75) {
                        intent.putExtra("position", 2);
                    }

                } else if (myBuyTypes.contains(type)) {
                    // Opens the purchase list without an id or position.
                    intent = new Intent(MsgSystemDetailActivity.this, MeMyBuyActivity.class);

                } else if (mainTabTypes.contains(type)) {
                    //主界面
                    MainTabActivity.getInstance().selectTab(3);
                    // Selects tab 3 on the running MainTabActivity instance before bringing it
                    // forward, then finishes this screen with its own exit animation.
                    intent = new Intent(mContext, MainTabActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                    finish();
                    return;

                } else if (luyanTypes.contains(type)) {
                    //打开路演页面
                    openLuyanPage(type, id);
                    // Each opener helper starts its own activity, or none at all, so these
                    // branches return before the common start.
                    return;

                } else if (microFinanceTypes.contains(type)) {
                    //打开微金融页面
                    openMicroFinancePage(type, id);
                    return;
                } else if (bigDealBuyerTypes.contains(type)) {
                    //大宗买方
                    openBigDealBuyerPage(type, id);
                    return;
                } else if (bigDealSellerTypes.contains(type)) {
                    //大宗卖方
                    openBigDealSellerPage(type, id);
                    return;
                } else if (pointTypes.contains(type)) {
                    //积分相关页面
                    openPointPage(type, id);
                    return;
                }

                // Reached only by branches that built an intent and did not return.
                startActivityForAnima(intent);
            }
        });
    }

    @Override
    protected void fillData() {
        super.fillData();
        if (messageDetail != null && messageDetail.data != null && messageDetail.data.message != null) {
            titleView.setText(messageDetail.data.message.title);
            // createTime is formatted by UtilTime.formatDateTime before display.
            String time = UtilTime.formatDateTime(messageDetail.data.message.createTime);
            timeView.setText(time);
            contentView.setText(messageDetail.data.message.content);

            // The link is bound only when it is shown. Hiding the row leaves any earlier listener
            // on the view, but it can no longer be clicked.
            if (messageDetail.data.message.isGotoDetail) {
                detailLayout.setVisibility(View.VISIBLE);
                bindDetailLink(messageDetail.data.message.referType, messageDetail.data.message.referId);
            } else {
                detailLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void init() {
        super.init();
        // A missing "data_intent" extra leaves messageItem null, and request reads
        // messageItem.messageId.
        messageItem = (NewSystemMessageListResult.DataEntity.MessageListEntity) getIntent().getSerializableExtra("data_intent");
        // These lookups depend on setView having inflated a_msg_system_detail first, which
        // onCreate does before init.
        titleView = (TextView) findViewById(R.id.tv_msg_system_detail_title);
        timeView = (TextView) findViewById(R.id.tv_msg_system_detail_time);
        contentView = (TextView) findViewById(R.id.tv_msg_system_detail_content);

        detailLayout = (LinearLayout) findViewById(R.id.llSystemMessageDetail);
        gotoDetailView = (TextView) findViewById(R.id.tvSystemMessageDetail);

        setHeaderBar("消息详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init so the findViewById calls find the views.
        setView(R.layout.a_msg_system_detail, LAYOUT_TYPE_HEADER);

        init();

        // request needs both messageItem and the views, so it has to follow init.
        request();
    }

    @Override
    protected void request() {
        super.request();

        // The same params map is passed to the listener and to requestWithCache.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("messageId", String.valueOf(messageItem.messageId));
        params.put(HttpApi.commandKey, "systemMessageInfo.cmd");

        //缓存
        String cachedJson = HttpApi.requestWithCache(params, new MySuccessListener<SystemMessageDetail>(params, SystemMessageDetail.class, true) {
            @Override
            public void handleResult(SystemMessageDetail result) {
                // Stored before the result check, so a reply with result other than 1 still
                // replaces the cached copy but does not redraw the screen.
                messageDetail = result;
                if (messageDetail != null && messageDetail.result == 1) {
                    UtilLog.logChunked(TAG, " request 填充网络最新数据-->");

                    fillData();

                } else {
                    // A reply with result other than 1 shows the server's message; the previously
                    // displayed content stays on screen.
                    toast(result.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any network failure shows a fixed retry toast; the screen keeps whatever the
                // cache filled.
                if (volleyError != null) {
                    volleyError.printStackTrace();
                }

                toast("网络异常，请稍候再试!");
            }
        });
        Gson gson = new Gson();
        UtilLog.logChunked(TAG, " request 读取缓存数据-->" + cachedJson);

        // The cached JSON is parsed into the shared field. A null cache string gives null from
        // Gson, and then fillData is skipped.
        messageDetail = gson.fromJson(cachedJson, SystemMessageDetail.class);
        if (messageDetail != null) {
            UtilLog.logChunked(TAG, " request 填充缓存数据-->" + cachedJson);

            // The cached copy is drawn on its own, without waiting for the network reply.
            fillData();
        }
    }


}
