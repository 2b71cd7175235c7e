/*
 * Shows one share-transfer listing and lets the viewer act on it according to who they are.
 * onCreate reads a TransferItem and an id from the intent, and init prefills the header from that
 * item and registers for login broadcasts. loadTransferDetail runs at start, on login and on retry
 * from the offline view; it fetches the full TransferDetail, which fillDetail spreads over the
 * header, the action bar and the tab pager. updateActionButtons picks one bottom bar from the
 * login state, ownership, status and progress. The follow, apply-offline, cancel and complete
 * requests each call the server and then redraw the icon or the bar from the answer.
 */
package com.jalbetia.finance.activity.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.msg.ChatActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.EnumTransferBuyType;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.TransferDetailCompanyFragment;
import com.jalbetia.finance.fragment.TransferDetailDealListFragment;
import com.jalbetia.finance.fragment.TransferDetailProjectFragment;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.transfer.TransferDetail;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.RoadshowTag;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Handles every click itself: onCreate and init route their buttons and sheet buttons here, and
 * onClick branches on the view id. Bound fields are package-private so the binder can assign them.
 */
public class TransferDetailSellerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.view_stub_no_net)
    View view_stub_no_net;

    @Bind(R.id.progress_view_detail_list)
    ProgressView progressViewDetailList;

    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator idStickynavlayoutIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;


    @Bind(R.id.scrollView_detail)
    StickyNavLayout stickyNavLayout;

    @Bind(R.id.rl_transferDetailBuy)
    RelativeLayout rlTransferDetailBuy;
    @Bind(R.id.rl_transferDetailContact)
    RelativeLayout rlTransferDetailContact;

    @Bind(R.id.ll_detail_normal)
    LinearLayout ll_detail_normal;
    @Bind(R.id.tv_detail_apply_offline)
    TextView tv_apply_offline;

    @Bind(R.id.tv_detail_online_modify)
    TextView tv_detail_online_modify;
    @Bind(R.id.tv_detail_remark_done)
    TextView tv_remark_done;

    @Bind(R.id.ll_detail_online)
    LinearLayout ll_detail_online;

    @Bind(R.id.tv_detail_click2_cancel_publish)
    TextView tv_detail_click2_cancel_publish;
    @Bind(R.id.tv_detail_click2_again_publish)
    TextView tv_detail_click2_again_publish;

    @Bind(R.id.ll_detail_can_click2)
    LinearLayout ll_detail_can_click2;

    @Bind(R.id.tvPublishingModify)
    TextView tvPublishingModify;

    @Bind(R.id.tv_detail_cancel_publish)
    TextView tv_detail_cancel_publish;
    @Bind(R.id.llPublishing)
    LinearLayout llPublishing;
    @Bind(R.id.tv_detail_cannot_click)
    TextView tv_detail_cannot_click;

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_head)
    TextView tv_header;
    @Bind(R.id.tv_head_bottom)
    TextView tv_head_bottom;

    @Bind(R.id.ivFollow)
    ImageView ivFollow;
    @Bind(R.id.progressBar_header)
    ProgressBar progressBar_header;
    @Bind(R.id.rl_header_bar_tv_right1)
    RelativeLayout rl_header_bar_tv_right1;
    @Bind(R.id.ll_header_right)
    LinearLayout ll_header_right;

    @Bind(R.id.rl_header_bar)
    RelativeLayout rlHeaderBar;

    @Bind(R.id.rtTransferType)
    RoadshowTag rtTransferType;
    @Bind(R.id.tv_transferPrice)
    TextView tv_transferPrice;
    @Bind(R.id.tv_priceType)
    TextView tv_priceUnit;
    @Bind(R.id.tv_transferAmount)
    TextView tv_transferAmount;
    @Bind(R.id.tv_transferAmountUnit)
    TextView tv_transferAmountUnit;
    @Bind(R.id.tv_remainTime)
    TextView tv_limitDateDisplay;
    @Bind(R.id.tv_remainTimeUnit)
    TextView tv_remainTimeUnit;
    @Bind(R.id.tvUserTakeAmount)
    TextView tvUserTakeAmount;
    @Bind(R.id.tvDealAmount)
    TextView tvDealAmount;
    @Bind(R.id.tsFollowerAmount)
    TextSwitcher tsFollowerAmount;

    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;

    /**
     * Contact choices (phone, message, cancel), inflated once in init and shown in bottomSheet
     * when the contact bar is tapped.
     */
    private View contactSheetView;

    /**
     * Summary passed in by the caller and possibly null; it is what the modify, republish and buy
     * screens receive, not the later detail.
     */
    private TransferItem transferItem;
    /**
     * Last detail the server returned with result 1; null until then, and toggleFollow only
     * adjusts the follower count once it is set.
     */
    private TransferDetail transferDetail;
    private String transferId;
    /**
     * Current follow state: seeded from transferItem, replaced by each detail load and flipped
     * only after a follow request succeeds, so the icon is drawn from the confirmed state.
     */
    private boolean followed;
    /**
     * Phone taken from the detail; onClick falls back to the configured service number and then a
     * fixed number when it is empty.
     */
    private String serviceTel;

    private String[] buyerTabTitles;
    private String[] sellerTabTitles;

    /**
     * Reloads the detail when the login action is broadcast, so a user who logs in from this
     * screen sees their owner actions and follow state without reopening it.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jalbetia.finance.intent.action.LOG_IN".equals(intent.getAction())) {
                loadTransferDetail();
            }
        }
    };
    /**
     * Set to true by fillDetail when the logged-in host's id equals the owner id, and never set
     * back in this class; showTabs reads it to choose the seller tabs and the extra deal-list tab,
     * so fillDetail must decide it before calling showTabs.
     */
    boolean isOwner = false;

    /**
     * The intent extras are read before the layout and binding because init uses transferItem to
     * prefill the header.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transferItem = (TransferItem) getIntent().getSerializableExtra("data_intent");
        transferId = getIntent().getStringExtra("id");
        setContentView(R.layout.a_transfer_detail_seller);
        // Binding must come before init, which writes to the bound views.
        ButterKnife.bind(this);
        init();
        // When offline, the stub is inflated and the field is replaced by the inflated view, and
        // no request is made until the retry view is tapped with a connection.
        if (Util.isNetConn(this)) {
            loadTransferDetail();
        } else {
            view_stub_no_net = ((ViewStub) findViewById(R.id.view_stub_no_net)).inflate();
        }
        // Because this runs after the offline branch, the listener goes to whatever
        // view_stub_no_net holds at this point, which is the inflated retry view when offline.
        setClickListen(this, rlTransferDetailBuy, rlTransferDetailContact, tv_apply_offline, tv_detail_online_modify, tv_remark_done,
                tv_detail_click2_again_publish, tv_detail_click2_cancel_publish, tv_detail_cancel_publish, view_stub_no_net, tvPublishingModify,
                ivFollow, iv_back);
    }

    /**
     * Writes a successful detail onto the screen. When the payload has a transfer it copies the
     * follow flag, ownership, header, figures and action bar; showTabs and the touch-dismiss hook
     * run even when it does not.
     */
    protected void fillDetail(TransferDetail data) {
        if (data.data != null && data.data.transfer != null) {
            followed = data.data.transfer.followed;
            updateFollowIcon(ivFollow, followed);
            // Ownership needs a login and a host object, and the host id must equal the transfer's
            // ownerId; a match also hides the header's right-hand item.
            if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().getUserHost() != null
                    && RoadShowApp.getInstance().getUserHost().id == data.data.transfer.ownerId) {
                isOwner = true;
                hideHeaderRight();
            }
            tv_header.setText(data.data.transfer.listcoName);
            tv_head_bottom.setText("[" + data.data.transfer.listcoCode + "]");
            DxzfTagListEntity transferType = new DxzfTagListEntity();
            transferType.tagName = data.data.transfer.transferTypeFullDisplay;
            transferType.tagColor = "#ffffff";
            transferType.borderColor = "#ffffff";
            rtTransferType.setTagData(transferType);

            tv_transferPrice.setText(data.data.transfer.priceDisplay);
            tv_priceUnit.setText(data.data.transfer.priceUnitDisplay);
            tv_transferAmount.setText(data.data.transfer.amountDisplay);
            tv_transferAmountUnit.setText(data.data.transfer.amountUnitDisplay);
            tv_limitDateDisplay.setText(data.data.transfer.limitDateDisplay);
            tv_remainTimeUnit.setText(data.data.transfer.limitDateUnitDisplay);

            // The counts are joined with fixed Chinese prefixes and the 人 (people) suffix; for
            // example, biderAmount 3 shows as 用户洽谈 3人.
            tvUserTakeAmount.setText("用户洽谈 " + data.data.transfer.biderAmount + "人");
            tvDealAmount.setText("已成交 " + data.data.transfer.dealAmountDisplay + data.data.transfer.dealAmountUnitDisplay);
            // setCurrentText changes the switcher without its animation; toggleFollow later uses
            // setText, which animates to the new count.
            tsFollowerAmount.setCurrentText(data.data.transfer.followerAmount + "人");
            updateActionButtons(data.data.transfer.status, data.data.transfer.progress, data.data.transfer.ownerId);
            // Reads the stored transferDetail rather than data, which holds the same response
            // because loadTransferDetail assigns transferDetail before calling here.
            serviceTel=transferDetail.data.transfer.serviceTel;
        }
        showTabs(data);
        utilMethod.setTouchDismissListener(stickyNavLayout);
    }

    /**
     * Hides the follow spinner and redraws the icon; it ends every follow request, whether it
     * succeeded or failed.
     */
    private void updateFollowIcon(ImageView mIvFollow, boolean isFollow) {
        progressBar_header.setVisibility(View.GONE);
        UtilMethod.setFollowIconByStyle(mIvFollow, isFollow, false);
    }

    /**
     * Chooses the single bottom bar or label for the listing. For example, the owner with status
     * 20 and progress 12 gets ll_detail_can_click2 (republish or cancel), and status 20 with any
     * other progress gets llPublishing with its cancel label. Status 30 with progress 20 or 30
     * gets a read-only label, and any other progress gets the online bar. Owner statuses not
     * listed leave every bar hidden.
     */
    private void updateActionButtons(int status, int progress, int ownerId) {
        // Everything starts hidden, so calling this again after an action response cannot leave
        // two bars showing.
        Util.setGone(tv_detail_cannot_click, llPublishing, ll_detail_can_click2, ll_detail_online, ll_detail_normal);
        // Logged-out visitors see the normal bar whatever the status.
        if (!RoadShowApp.getInstance().isLoggedIn()) {
            ll_detail_normal.setVisibility(View.VISIBLE);
        } else {
            // The non-owner branch also covers a logged-in session with no host object. Only
            // statuses 10, 40 and 50 replace the normal bar with a label: 50 gets 已完成, and 10 and
            // 40 get 已取消.
            if (RoadShowApp.getInstance().isLoggedIn() && (mApp.getUserHost() == null || mApp.getUserHost().id != ownerId)) {
                if (status != 10 && status != 40 && status != 50) {
                    ll_detail_normal.setVisibility(View.VISIBLE);
                } else {
                    if (status == 50) {
                        tv_detail_cannot_click.setVisibility(View.VISIBLE);
                        tv_detail_cannot_click.setText("已完成");
                    } else if (status == 40 || status == 10) {
                        tv_detail_cannot_click.setVisibility(View.VISIBLE);
                        tv_detail_cannot_click.setText("已取消");
                    }
                }
            } else if (RoadShowApp.getInstance().isLoggedIn() && mApp.getUserHost().id == ownerId) {
                // Owner branch: reaching it means the host is non-null, since the branch above
                // takes the null-host case.
                if (status == 30) {
                    if (progress == 20) {
                        tv_detail_cannot_click.setText("取消发布项目审核中");
                        tv_detail_cannot_click.setVisibility(View.VISIBLE);
                    } else if (progress == 30) {
                        tv_detail_cannot_click.setText("项目已完成审核中");
                        tv_detail_cannot_click.setVisibility(View.VISIBLE);
                    } else {
                        ll_detail_online.setVisibility(View.VISIBLE);
                    }
                } else if (status == 20) {
                    if (progress == 12) {
                        ll_detail_can_click2.setVisibility(View.VISIBLE);
                    } else {
                        llPublishing.setVisibility(View.VISIBLE);
                        tv_detail_cancel_publish.setText("取消发布项目");
                    }
                } else if (status == 50) {
                    tv_detail_cannot_click.setVisibility(View.VISIBLE);
                    tv_detail_cannot_click.setText("已完成");
                } else if (status == 40 || status == 10) {
                    tv_detail_cannot_click.setVisibility(View.VISIBLE);
                    tv_detail_cannot_click.setText("已取消");
                }
            }
        }
    }

    /**
     * Builds the two bottom-sheet views, runs the base init, prefills from transferItem and
     * registers the login receiver; onCreate calls it after binding and before any request.
     */
    @Override
    protected void init() {
        UtilLog.logChunked(TAG, "transferId = " + transferId);
        // Re-fetches the sheet by id, replacing the binder's reference with the view of the same
        // id.
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        // Both sheet views are inflated with bottomSheet supplying layout params but not attached
        // (attachToRoot false); the contact view goes in later through showWithSheetView.
        pickerShareView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_share, bottomSheet, false);
        setClickListen(this, pickerShareView.findViewById(R.id.tv_share_wechat),
                pickerShareView.findViewById(R.id.tv_share_wechatfriend),
                pickerShareView.findViewById(R.id.tv_share_link));

        contactSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_contact, bottomSheet, false);
        setClickListen(this, contactSheetView.findViewById(R.id.btn_bottom_contact_phone),
                contactSheetView.findViewById(R.id.btn_bottom_contact_msg),
                contactSheetView.findViewById(R.id.btn_bottom_contact_cancel)
        );
        super.init();
        if (transferItem != null) {
            tv_header.setText(transferItem.listcoName);
            tv_head_bottom.setText("[" + transferItem.listcoCode + "]");
            followed = transferItem.followed;
            updateFollowIcon(ivFollow, followed);
            DxzfTagListEntity transferType = new DxzfTagListEntity();
            transferType.tagName = transferItem.transferTypeFullDisplay;
            transferType.tagColor = "#ffffff";
            transferType.borderColor = "#ffffff";
            rtTransferType.setTagData(transferType);

            tv_transferPrice.setText(transferItem.priceDisplay);
            tv_priceUnit.setText(transferItem.priceUnitDisplay);
            tv_transferAmount.setText(transferItem.amountDisplay);
            tv_transferAmountUnit.setText(transferItem.amountUnitDisplay);
            tv_limitDateDisplay.setText(transferItem.limitDateDisplay);
            tv_remainTimeUnit.setText(transferItem.limitDateUnitDisplay);

            tvUserTakeAmount.setText("用户洽谈 " + transferItem.biderAmount + "人");
            tvDealAmount.setText("已成交 " + transferItem.dealAmountDisplay + transferItem.dealAmountUnitDisplay);
            tsFollowerAmount.setCurrentText(transferItem.followerAmount + "人");

            // With a prefilled item all action bars are hidden until a detail response reaches
            // updateActionButtons.
            Util.setGone(tv_detail_cannot_click, ll_detail_can_click2, llPublishing, ll_detail_online, ll_detail_normal);
        }
        // Paired with the unregisterReceiver in onDestroy, so the receiver stays live for the
        // activity's whole lifetime.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.action.LOG_IN");
        registerReceiver(loginReceiver, filter);
    }

    /**
     * Guarded against a null field; fillDetail and onResume call it for the owner.
     */
    public void hideHeaderRight() {
        if (rl_header_bar_tv_right1 != null) {
            rl_header_bar_tv_right1.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the indicator and pager and fills them: owners get the seller titles and three
     * fragments (project, company, deal list), and others get the buyer titles and two fragments.
     * Each call builds a new adapter, so a reload after login replaces the old tabs.
     */
    private void showTabs(TransferDetail data) {
        idStickynavlayoutIndicator.setVisibility(View.VISIBLE);
        idStickynavlayoutViewpager.setVisibility(View.VISIBLE);
        setFlingFinishEnabled(false);
        buyerTabTitles = getResources().getStringArray(R.array.array_detail_tab_buyer);
        sellerTabTitles = getResources().getStringArray(R.array.array_detail_tab_seller);

        String[] tabTitles;
        if (isOwner) {
            tabTitles = sellerTabTitles;
        } else {
            tabTitles = buyerTabTitles;
        }
        idStickynavlayoutIndicator.setTitles(tabTitles);
        List<Fragment> fragments = new ArrayList<Fragment>();
        TransferDetailProjectFragment projectFragment = TransferDetailProjectFragment.newInstance(data);
        TransferDetailCompanyFragment companyFragment = TransferDetailCompanyFragment.newInstance(data);
        // One bundle holding the whole detail is set as the arguments of every fragment, replacing
        // whatever newInstance put there.
        Bundle bundle = new Bundle();
        bundle.putSerializable("TransferDetail", data);
        projectFragment.setArguments(bundle);
        companyFragment.setArguments(bundle);
        fragments.add(projectFragment);
        fragments.add(companyFragment);
        if (isOwner) {
            TransferDetailDealListFragment dealListFragment = new TransferDetailDealListFragment();
            dealListFragment.setArguments(bundle);
            fragments.add(dealListFragment);
        }
        TabMyTransferFragmentAdapter tabMyTransferFragmentAdapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        idStickynavlayoutViewpager.setAdapter(tabMyTransferFragmentAdapter);
        // Runs after setAdapter, so the indicator links to the pager with its new adapter in
        // place.
        bindTabsToPager();
    }

    private void bindTabsToPager() {
        idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);
    }

    /**
     * Shows the spinner but draws the icon with the state from before the request, so the icon
     * does not switch before the server answers.
     */
    private void showFollowProgress(ImageView mIvFollow, boolean isFollow) {
        progressBar_header.setVisibility(View.VISIBLE);
        UtilMethod.setFollowIconByStyle(mIvFollow, isFollow, false);
    }

    /**
     * Sends followTransfer.cmd with mode 0 to unfollow or 1 to follow, chosen from the current
     * state; the state flips only when the server answers with result 1.
     */
    private void toggleFollow() {
        showFollowProgress(ivFollow, followed);
        Map<String, String> params = new TreeMap<>();
        params.put("transferId", transferId);
        if (followed) {
            params.put("mode", "0");
        } else {
            params.put("mode", "1");
        }
        params.put(HttpApi.commandKey, "followTransfer.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result o) {
                onResponse(o);
            }

            public void onResponse(Result response) {
                // On success the local follower count moves with the flag: +1 on follow, and -1 on
                // unfollow only while above zero, so a count of 0 stays 0. Other screens learn of
                // the change through the CHANGE_FOLLOW broadcast.
                if (response.result == 1) {
                    followed = !followed;
                    if (transferDetail != null && transferDetail.data != null &&
                            transferDetail.data.transfer != null) {
                        if (followed) {
                            transferDetail.data.transfer.followerAmount += 1;
                            tsFollowerAmount.setText(transferDetail.data.transfer.followerAmount + "人");
                        } else if (transferDetail.data.transfer.followerAmount > 0) {
                            transferDetail.data.transfer.followerAmount -= 1;
                            tsFollowerAmount.setText(transferDetail.data.transfer.followerAmount + "人");
                        }
                    }
                    sendBroadcast(new Intent("com.jalbetia.finance.intent.action.CHANGE_FOLLOW"));
                } else {
                    toast(response.message);
                }
                // Runs for both result branches and ends the spinner.
                updateFollowIcon(ivFollow, followed);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error followed is unchanged, so the toast names the action that
                // failed: unfollow when still following, follow otherwise.
                updateFollowIcon(ivFollow, followed);
                if (followed) {
                    toast("取消关注失败!");
                } else {
                    toast("关注失败!");
                }
            }
        });
    }

    /**
     * Fetches transferInfo.cmd for transferId; called from onCreate, the login receiver and the
     * offline retry.
     */
    private void loadTransferDetail() {
        progressViewDetailList.setVisibility(View.VISIBLE);
        Map<String, String> params = new TreeMap<>();
        params.put("transferId", transferId);
        params.put(HttpApi.commandKey, "transferInfo.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<TransferDetail>(params, TransferDetail.class) {
            @Override
            public void handleResult(TransferDetail o) {
                onResponse(o);
            }

            public void onResponse(TransferDetail response) {
                if (response.result == 1) {
                    // Stored before fillDetail because fillDetail reads serviceTel from
                    // transferDetail; a failed result leaves the earlier detail in place.
                    transferDetail = response;
                    fillDetail(response);
                    if (response.data != null) {
                        setShareContent(response.data.genericSharedInfo);
                    }
                } else {
                    toast(response.message);
                }
                // Progress is hidden after a success or a server refusal, and the error listener
                // hides it after a network error.
                hideDetailProgress();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDetailProgress();
                toast("网络异常，请稍后再试!");
            }
        });
    }

    private void hideDetailProgress() {
        progressViewDetailList.stopIndeterminate();
        progressViewDetailList.setVisibility(View.GONE);
    }

    /**
     * Sends transferApplyOffline.cmd after confirmation. On result 1 it broadcasts the seller
     * refresh action and redraws the bottom bar from the returned status and progress.
     * cancelTransfer and completeTransfer follow the same pattern with their own commands.
     */
    private void applyOffline() {
        showDialogUploading(false);
        Map<String, String> params = new TreeMap<>();
        params.put("transferId", transferId);
        params.put(HttpApi.commandKey, "transferApplyOffline.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<TransferDetail>(params, TransferDetail.class) {
            @Override
            public void handleResult(TransferDetail o) {
                onResponse(o);
            }

            public void onResponse(TransferDetail response) {
                stopDialogLoading();
                if (response.result == 1) {
                    mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.seller.transfer.refresh"));
                    if(response.data!=null&&response.data.transfer!=null) {
                        updateActionButtons(response.data.transfer.status, response.data.transfer.progress, response.data.transfer.ownerId);
                    }
                } else {
                    toast(response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopDialogLoading();
                toast("网络异常，请稍后再试!");
            }
        });
    }

    /**
     * Same flow as applyOffline with transferCancel.cmd; both cancel-publish buttons lead here.
     */
    private void cancelTransfer() {
        showDialogUploading(false);
        Map<String, String> params = new TreeMap<>();
        params.put("transferId", transferId);
        params.put(HttpApi.commandKey, "transferCancel.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<TransferDetail>(params, TransferDetail.class) {
            @Override
            public void handleResult(TransferDetail o) {
                onResponse(o);
            }

            public void onResponse(TransferDetail response) {
                stopDialogLoading();
                if (response.result == 1) {
                    mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.seller.transfer.refresh"));
                    if(response.data!=null&&response.data.transfer!=null) {
                        updateActionButtons(response.data.transfer.status, response.data.transfer.progress, response.data.transfer.ownerId);
                    }
                } else {
                    toast(response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopDialogLoading();
                toast("网络异常，请稍后再试!");
            }
        });
    }

    /**
     * Same flow with transferApplyComplete.cmd; the mark-as-done button leads here.
     */
    private void completeTransfer() {
        showDialogUploading(false);
        Map<String, String> params = new TreeMap<>();
        params.put("transferId", transferId);
        params.put(HttpApi.commandKey, "transferApplyComplete.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<TransferDetail>(params, TransferDetail.class) {
            @Override
            public void handleResult(TransferDetail o) {
                onResponse(o);
            }

            public void onResponse(TransferDetail response) {
                stopDialogLoading();
                if (response.result == 1) {
                    mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.seller.transfer.refresh"));
                    if(response.data!=null&&response.data.transfer!=null) {
                        updateActionButtons(response.data.transfer.status, response.data.transfer.progress, response.data.transfer.ownerId);
                    }
                } else {
                    toast(response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopDialogLoading();
                toast("网络异常，请稍后再试!");
            }
        });
    }

    /**
     * super.onClick runs first, so the base class sees every click before this switch; ids not
     * listed fall through to default and do nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Retry from the offline view: it hides that view and reloads only when a connection
            // is now present; otherwise the tap does nothing.
            case R.id.no_net:
                UtilLog.logChunked(TAG, "no_net click");
                if (Util.isNetConn(mContext)) {
                    view_stub_no_net.setVisibility(View.GONE);
                    loadTransferDetail();
                }
                break;
            case R.id.ivFollow:
                // Unfollowing asks for confirmation and following does not; logged-out users go to
                // login with request code 152.
                if (RoadShowApp.getInstance().isLoggedIn()) {
                    if (followed) {
                        showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onPositiveAction(View view, MyDialogFragment dialog) {
                                toggleFollow();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        toggleFollow();
                    }
                } else {
                    gotoLogin(this, 152);
                }
                break;
            case R.id.rl_transferDetailBuy:
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                // Buying needs both a login and an authenticated business card: a logged-in user
                // without one goes to name authentication, and a logged-out user goes to login.
                if (RoadShowApp.isLoggedIn() && mApp.isBusinessCardAuthed()) {
                    Intent intent = new Intent(mContext, TransferBuyOrModifyActivity.class);
                    intent.putExtra("type", EnumTransferBuyType.buy);
                    intent.putExtra("id", transferId);
                    intent.putExtra("data_intent", transferItem);
                    startActivityForAnima(intent);
                } else if (RoadShowApp.isLoggedIn()) {
                    gotoNameAuthentic(this, TAG);
                } else {
                    gotoLogin(this);
                }
                break;
            case R.id.rl_transferDetailContact:
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                bottomSheet.showWithSheetView(contactSheetView);
                break;
            case R.id.tv_detail_apply_offline:
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消发布项目", "您确定取消发布该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View view, MyDialogFragment dialog) {
                        applyOffline();
                        dialog.dismiss();
                    }
                });
                break;
            // Both modify buttons open the same editor in modify mode with the summary item, while
            // republish below opens it in publish_again mode.
            case R.id.tvPublishingModify:
            case R.id.tv_detail_online_modify:
                Intent modifyIntent = new Intent(mContext, TransferPublishSecOrModifyActivity.class);
                modifyIntent.putExtra("data_intent", transferItem);
                modifyIntent.putExtra("title", "修改项目");
                modifyIntent.putExtra("type", TransferPublishSecOrModifyActivity.EnumPublishType.modify);
                startActivityForAnima(modifyIntent);
                break;
            case R.id.tv_detail_remark_done:
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "项目已完成", "您确定标记该项目为已完成吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View view, MyDialogFragment dialog) {
                        completeTransfer();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_detail_click2_again_publish:
                Intent republishIntent = new Intent(mContext, TransferPublishSecOrModifyActivity.class);
                republishIntent.putExtra("data_intent", transferItem);
                republishIntent.putExtra("title", "重新发布项目");
                republishIntent.putExtra("type", TransferPublishSecOrModifyActivity.EnumPublishType.publish_again);
                startActivityForAnima(republishIntent);
                break;
            case R.id.tv_detail_click2_cancel_publish:
            case R.id.tv_detail_cancel_publish:
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消发布项目", "您确定取消发布该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View view, MyDialogFragment dialog) {
                        cancelTransfer();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_bottom_contact_phone:
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                // The number is chosen in order: the detail's serviceTel, then the app
                // configuration's serviceMobile, then a fixed fallback, so a dial is always
                // attempted.
                String contactPhone = serviceTel;
                if (UtilString.isEmpty(contactPhone)) {
                    if (RoadShowApp.configuration != null) {
                        contactPhone = RoadShowApp.configuration.serviceMobile;
                    }
                    if(UtilString.isEmpty(contactPhone)){
                        contactPhone="010-55550100";
                    }
                }
                UtilIntent.dialNumber(mContext, contactPhone);
                break;
            case R.id.btn_bottom_contact_msg:
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                if (RoadShowApp.isLoggedIn()) {
                    Intent chatIntent = new Intent(mContext, ChatActivity.class);
                    // The chat title prefers the summary's company name and falls back to the
                    // header text, which the detail load fills when no item was passed.
                    chatIntent.putExtra("title", transferItem != null ? transferItem.listcoName : tv_header.getText().toString());
                    chatIntent.putExtra("id", "" + transferId);
                    UtilLog.logChunked(TAG, "mTransferId = " + transferId);
                    startActivityForAnima(chatIntent);
                } else {
                    gotoLogin(this);
                }
                break;
            case R.id.btn_bottom_contact_cancel:
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back is consumed. On its first press it broadcasts CHANGE_FOLLOW if the follow state differs
     * from the item passed in, then finishes with a slide-out animation. Repeats from a held key
     * are swallowed without closing, and other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                if (transferItem != null && followed != transferItem.followed) {
                    sendBroadcast(new Intent("com.jalbetia.finance.intent.action.CHANGE_FOLLOW"));
                }
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Unregisters the receiver registered in init before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    /**
     * The owner check here uses transferItem, not the detail, so with no item passed in only
     * fillDetail can hide the header's right item; otherwise the follow icon is made visible on
     * every resume.
     */
    @Override
    protected void onResume() {
        if(RoadShowApp.isLoggedIn() && mApp.getUserHost() != null && (transferItem != null && mApp.getUserHost().id == transferItem.ownerId)) {
            hideHeaderRight();
        }else {
            ivFollow.setVisibility(View.VISIBLE);
        }
        Util.hideKeyboard(this, stickyNavLayout);
        super.onResume();
    }
}
