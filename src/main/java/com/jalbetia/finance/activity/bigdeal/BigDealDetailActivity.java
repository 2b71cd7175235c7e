/*
 * Shows one bulk-deal listing fetched by its id and lets the user follow it, phone about it, and,
 * for their own listing, cancel, complete or edit it. onCreate binds views, builds the dial view,
 * reads the id and entry source from the intent, wires clicks and calls loadDetail. Its response
 * goes to bindDetail, which fills the header, picks an action bar and builds the tabs. Clicks
 * route through onClick to toggleFollow or handleAction; cancel and complete reload the detail
 * afterwards. The fields detail, followed and serviceTel hold the last loaded state that those
 * handlers read.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.bigdeal.BigDealDealListFragment;
import com.jalbetia.finance.fragment.bigdeal.BigDealProjDetailFragment;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealDetail;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.model.bigdeal.HandleProj;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * mContext, setView, setShareContent and the dialog, toast and loading helpers are inherited
 * rather than declared here.
 */
public class BigDealDetailActivity extends BaseActivity {
    /**
     * The fields are package-private because the generated binder in the same package assigns them
     * directly.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.tvHeadBottom)
    TextView tvHeadBottom;
    @Bind(R.id.ivFollow)
    ImageView ivFollow;
    @Bind(R.id.pbBar)
    ProgressBar pbBar;
    @Bind(R.id.rlHeaderBarTvRight1)
    RelativeLayout rlHeaderBarTvRight1;
    @Bind(R.id.rlShare)
    RelativeLayout rlShare;
    @Bind(R.id.llHeaderRight)
    LinearLayout llHeaderRight;
    @Bind(R.id.rlHeaderBar)
    RelativeLayout rlHeaderBar;
    @Bind(R.id.tvSalePrice)
    TextView tvSalePrice;
    @Bind(R.id.tvSalePriceUnit)
    TextView tvSalePriceUnit;
    @Bind(R.id.tvSingleAmountTip)
    TextView tvSingleAmountTip;
    @Bind(R.id.tvSaleAmount)
    TextView tvSaleAmount;
    @Bind(R.id.tvSaleAmountUnit)
    TextView tvSaleAmountUnit;
    @Bind(R.id.tvZfTypeTip)
    TextView tvZfTypeTip;
    @Bind(R.id.tvFollowNumber)
    TextView tvFollowNumber;
    @Bind(R.id.id_stickynavlayout_topview)
    RelativeLayout idStickynavlayoutTopview;
    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator idStickynavlayoutIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    @Bind(R.id.vStubNoNet)
    ViewStub vStubNoNet;
    @Bind(R.id.pvLoad)
    ProgressView pvLoad;
    @Bind(R.id.scrollView_detail)
    StickyNavLayout scrollViewDetail;
    @Bind(R.id.view_detail_bottom_line)
    View viewDetailBottomLine;
    @Bind(R.id.rlDial)
    RelativeLayout rlDial;
    @Bind(R.id.llNormal)
    LinearLayout llNormal;
    @Bind(R.id.tvOffline)
    TextView tvOffline;
    @Bind(R.id.tvModify)
    TextView tvModify;
    @Bind(R.id.tvDone)
    TextView tvDone;
    @Bind(R.id.llOnline)
    LinearLayout llOnline;
    @Bind(R.id.tvCancelPublish)
    TextView tvCancelPublish;
    @Bind(R.id.tvRepublish)
    TextView tvRepublish;
    @Bind(R.id.llRePublish)
    LinearLayout llRePublish;
    @Bind(R.id.tvPublishingModify)
    TextView tvPublishingModify;
    @Bind(R.id.tvPublishingCancel)
    TextView tvPublishingCancel;
    @Bind(R.id.llPublishing)
    LinearLayout llPublishing;
    @Bind(R.id.tvCannotClick)
    TextView tvCannotClick;
    /**
     * Inflated once in initDialView against bottomSheet but not attached to it; its three buttons
     * send their clicks to this activity.
     */
    View dialView;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;
    @Bind(R.id.llTags)
    LinearLayout llTags;
    /**
     * Both values come from the launching intent's "id" and "from" extras in onCreate. bigDealId
     * is the key for every request in this class, and fromSource is passed on to the buy screen.
     */
    private String bigDealId, fromSource;// from : 标识从什么入口进入的交易页面
    /**
     * The last successful detail response, null until the first load succeeds. toggleFollow edits
     * its follower count in place.
     */
    private BigDealDetail detail;
    /**
     * Set from the header on each load and flipped only after a follow request succeeds. It
     * decides both the request mode and which branch onClick takes.
     */
    private boolean followed;//当前是否关注
    /**
     * The number shown in the call dialog; it stays null until a detail with a header has loaded.
     */
    private String serviceTel;
    /**
     * A static handle to the live screen. It is set in onCreate and cleared in onDestroy only if
     * it still points at this object, so destroying an older screen does not wipe out a newer
     * one's reference.
     */
    public static BigDealDetailActivity instance;

    /**
     * Runs once in onCreate. Inflating with attachToRoot false uses bottomSheet only to build
     * matching layout params, so bottomSheet must already be bound.
     */
    private void initDialView() {
        dialView = LayoutInflater.from(mContext).inflate(R.layout.view_bigdeal_dial, bottomSheet, false);
        Button btnDialTouhang = (Button) dialView.findViewById(R.id.btnDialTouhang);
        Button btnDialSaleManager = (Button) dialView.findViewById(R.id.btnDialSaleManager);
        Button btnCancel = (Button) dialView.findViewById(R.id.btnCancel);
        setClickListen(this, btnDialSaleManager, btnDialTouhang, btnCancel);
    }

    /**
     * Returns early when the response or its payload is null. When headMetaInfo is missing, the
     * header block is skipped but setupPager still runs, so the tabs appear even without header
     * data.
     */
    private void bindDetail(BigDealDetail detail) {
        if (detail == null || detail.data == null) {
            return;
        }
        final BigDealListItem head = detail.data.headMetaInfo;
        if (head != null) {
            tvHead.setText(head.listcoName);
            // The code is wrapped in brackets, so a code of 600000 shows as [600000].
            tvHeadBottom.setText("[" + head.listcoCode + "]");
            // A name containing "保密" marks a confidential listing: its code line is hidden here,
            // and setupPager receives isConfidential as true.
            if (!UtilString.isEmpty(head.listcoName)
                    && head.listcoName.contains("保密")) {
                Util.setGone(tvHeadBottom);
            }
            tvSalePrice.setText(head.price);
            tvSalePriceUnit.setText(head.priceUnit);
            tvSaleAmount.setText(head.quantity);
            tvSaleAmountUnit.setText(head.quantityUnit);
            // Appending an empty string turns the count into text; TextView.setText with a bare
            // int would treat it as a string resource id.
            tvFollowNumber.setText(head.followedNumber + "");
            followed = head.followed;
            serviceTel = head.serviceTel;
            updateFollowIcon(head.followed);
            updateActionButtons(head);
            // The tag row is passed to UtilMethod.clearLayouts before new labels are added,
            // because loadDetail can run again after an action. Each label is 16dp high with white
            // 10sp text, 10dp of side padding and a 10dp right margin.
            if (head.tags != null && head.tags.size() > 0) {
                Util.setVisible(llTags);
                UtilMethod.clearLayouts(llTags);
                for (String tagStr : head.tags) {
                    TextView tag = new TextView(mContext);
                    tag.setText(tagStr);
                    tag.setBackgroundResource(R.drawable.bg_yellow_smalltag);
                    tag.setGravity(Gravity.CENTER);
                    tag.setPadding(Util.dp2px(10), 0, Util.dp2px(10), 0);
                    LinearLayout.LayoutParams tagParams = ViewUtil.createSizedLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            Util.dp2px(16));
                    tagParams.rightMargin = Util.dp2px(10);
                    tag.setLayoutParams(tagParams);
                    tag.setTextColor(Color.parseColor("#ffffff"));
                    tag.setTextSize(10);
                    llTags.addView(tag);
                }
            } else {
                Util.setGone(llTags);
            }
        }
        // The confidential test is repeated outside the header block so that a missing header
        // simply counts as not confidential.
        boolean isConfidential = false;
        if (head != null){
            if (!UtilString.isEmpty(head.listcoName)
                    && head.listcoName.contains("保密"))
                isConfidential = true;
        }
        setupPager(detail, isConfidential);

    }

    /**
     * The tab set depends on two flags. An owner's listing gets a third deal-list tab, and a
     * confidential listing keeps only the first fragment and hides the indicator. So an owner's
     * non-confidential listing has three pages, and another user's has two.
     */
    private void setupPager(BigDealDetail detail, boolean isConfidential) {
        idStickynavlayoutIndicator.setVisibility(View.VISIBLE);
        idStickynavlayoutViewpager.setVisibility(View.VISIBLE);
        setFlingFinishEnabled(false);

        boolean isMyProject = false;
        //大宗项目详情居然没有headMetaInfo
        if (detail.data.headMetaInfo != null) {
            isMyProject = detail.data.headMetaInfo.isMyProject;
        }
        String[] mTitles = null;
        if (isMyProject) {
            mTitles = new String[]{"项目详情", "公司介绍", "交易详情"};
        } else {
            mTitles = new String[]{"项目详情", "公司介绍"};
        }

        idStickynavlayoutIndicator.setTitles(mTitles);
        List<Fragment> fragments = new ArrayList<>();
        // Both pages use the same fragment class with the same detail, and differ only in the
        // second argument, 1 or 2.
        BigDealProjDetailFragment one = BigDealProjDetailFragment.newInstance(detail, 1);
        BigDealProjDetailFragment two = BigDealProjDetailFragment.newInstance(detail, 2);

        // The deal-list fragment gets the whole detail as a serializable argument under "detail",
        // unlike the first two, which receive it through newInstance.
        Bundle bd = new Bundle();
        bd.putSerializable("detail", detail);

        fragments.add(one);

        if (isConfidential) {
            Util.setGone(idStickynavlayoutIndicator);
        } else {
            fragments.add(two);
            if (isMyProject) {
                BigDealDealListFragment three = new BigDealDealListFragment();
                three.setArguments(bd);
                fragments.add(three);
            }
        }

        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        idStickynavlayoutViewpager.setAdapter(adapter);
        idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);//不这样设置的话，切换项位置目前没有对应改变

        idStickynavlayoutViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected tab reports its own event id through MobEvent; positions above 2
                // send nothing.
                if (position == 0) {
                    MobEvent.trackEvent(null, 291);
                }
                if (position == 1) {
                    MobEvent.trackEvent(null, 292);
                }
                if (position == 2) {
                    MobEvent.trackEvent(null, 293);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hides all five action areas first, so a reload after a status change never leaves an old bar
     * showing, then shows at most one. For the owner, status "20" shows the republish bar, "30"
     * the online bar, and "10" or "40" to "70" a disabled label with the server's status text. Any
     * other status leaves everything hidden. Non-owners always get the normal bar.
     */
    private void updateActionButtons(BigDealListItem head) {
        Util.setGone(llOnline, llRePublish, llNormal, llPublishing, tvCannotClick);
        boolean isMyProject = head.isMyProject;
        String status = head.status;
        if (isMyProject) {
            switch (status) {
                case "10":
                case "40":
                case "50":
                case "60":
                case "70":
                    Util.setVisible(tvCannotClick);
                    tvCannotClick.setText(head.stausValue);
                    break;
                case "20":
                    Util.setVisible(llRePublish);
                    break;
                case "30":
                    Util.setVisible(llOnline);
                    break;
                default:
                    break;
            }
        } else {
            Util.setVisible(llNormal);
        }
    }

    /**
     * Maps an action word to a server command and always sends the id as bigdealSellerPublishId;
     * "buy" also sends it as dealId. On success, "modify" and "buy" open the publish or buy screen
     * with the returned data bundled under "intentData". "cancel" and "done" instead reload the
     * detail, so updateActionButtons reflects the new status. The loading dialog is stopped on the
     * success and error paths.
     */
    private void handleAction(String bigDealMongoId, final String action) {
        showDialogLoading(false);
        Map<String, String> params = new TreeMap<String, String>();
        params.put("bigdealSellerPublishId", bigDealMongoId);
        if (action.equals("cancel")) {
            params.put(HttpApi.commandKey, "cancleBigdealSellerPublish.cmd");
        } else if (action.equals("done")) {
            params.put(HttpApi.commandKey, "completeBigdealSellerPublish.cmd");
        } else if (action.equals("modify")) { //重新编辑 or 编辑
            params.put(HttpApi.commandKey, "getBigdealSellerPublish.cmd");
        } else if (action.equals("buy")) {
            params.put(HttpApi.commandKey, "toBigdealBuyerPublish.cmd");
            params.put("dealId", bigDealMongoId);
        }
        HttpApi.requestWithoutCache(params, new MySuccessListener<HandleProj>(params, HandleProj.class) {

            @Override
            public void handleResult(HandleProj response) {
                stopDialogLoading();
                if (response.result == 1) {
                    if (action.equals("modify")) {
                        Bundle bd = new Bundle();
                        bd.putSerializable("intentData", response.data);

                        final Intent intent = new Intent(mContext, BigDealPublishActivity.class);
                        intent.putExtra("intentData", bd);
                        // The publish screen is told it came from "modify", while the buy screen
                        // receives fromSource unchanged.
                        intent.putExtra("from", "modify");
                        startActivityForAnima(intent);
                    } else if (action.equals("buy")) {
                        final Intent intent = new Intent(mContext, BigDealBuyActivity.class);
                        Bundle bd = new Bundle();
                        bd.putSerializable("intentData", response.data);
                        intent.putExtra("intentData", bd);
                        intent.putExtra("from", fromSource);
                        startActivityForAnima(intent);
                    } else {
                        loadDetail();
                    }
                } else {
                    toast(response.message);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                toast("网络异常，请稍后再试!");
                stopDialogLoading();
            }
        });
    }

    private void updateFollowIcon(boolean followed) {
        UtilMethod.setHasFollowIcon(ivFollow, followed);
    }

    /**
     * Shows the loader and fetches without cache, so each call reflects the current server state.
     * A successful result is stored in detail before binding, because toggleFollow later edits
     * that object. The share button appears only when the payload carries share info. The loader
     * is hidden on every path, including a result other than 1.
     */
    private void loadDetail() {
        pvLoad.setVisibility(View.VISIBLE);
        Map<String, String> params = new TreeMap<String, String>();
        params.put("bigdealSellerPublishId", bigDealId);
        params.put(HttpApi.commandKey, "obtainBigdealSellerPublishDetail.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<BigDealDetail>(params, BigDealDetail.class) {

            @Override
            public void handleResult(BigDealDetail response) {
                if (response.result == 1) {
                    detail = response;
                    bindDetail(response);

                    if (response.data != null) {
                        if (response.data.wxSharedInfo != null) {
                            Util.setVisible(rlShare);
                            setShareContent(response.data.wxSharedInfo, "big", bigDealId);
                        } else {
                            Util.setGone(rlShare);
                        }
                    }
                } else {
                    toast(response.message);
                }
                hideLoading();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoading();
                toast("网络异常，请稍后再试!");
            }
        });
    }


    /**
     * Sends mode 1 to follow or 0 to unfollow, based on the current flag. The flag flips only when
     * the server reports success, and the shown count moves with it without a reload. For example,
     * 5 followers becomes 6 on follow, and on unfollow a count of 0 stays 0. A broadcast then
     * tells other screens that the follow set changed.
     */
    private void toggleFollow() {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("id", bigDealId);
        if (followed) {
            params.put("mode", "0");
        } else {
            params.put("mode", "1");
        }
        params.put(HttpApi.commandKey, "followBigdeal.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {

            @Override
            public void handleResult(Result response) {
                if (response.result == 1) {
                    followed = !followed;
                    if (detail != null && detail.data != null && detail.data.headMetaInfo != null) {
                        BigDealListItem head = detail.data.headMetaInfo;
                        if (followed) {
                            head.followedNumber++;
                            tvFollowNumber.setText(String.valueOf(head.followedNumber));
                        } else {
                            if (head.followedNumber > 0) {
                                head.followedNumber--;
                                tvFollowNumber.setText(String.valueOf(head.followedNumber));
                            }
                        }
                        updateFollowIcon(followed);
                    }
                    sendBroadcast(new Intent("com.jalbetia.finance.intent.action.CHANGE_FOLLOW"));
                    if(followed){
                        UtilIntent.showRewardPoint("1221", bigDealId, getSupportFragmentManager());
                    }
                } else {
                    toast(response.message);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error, followed has not flipped yet, so true here means an unfollow
                // was attempted.
                if (followed) {
                    toast("取消关注失败!");
                } else {
                    toast("关注失败!");
                }
            }
        });

    }

    /**
     * Stops both loading indicators: the ProgressView and the header ProgressBar.
     */
    private void hideLoading() {
        pvLoad.stopIndeterminate();
        pbBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.a_bigdeal_detail, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        instance = this;
        // This must come after ButterKnife.bind, because the dial view is inflated against
        // bottomSheet.
        initDialView();

        Intent intent = getIntent();
        bigDealId = intent.getStringExtra("id");
        fromSource = intent.getStringExtra("from");

        setListen();

        // loadDetail needs bigDealId, so it runs only after the intent extras are read.
        loadDetail();
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    @Override
    protected void setListen() {
        super.setListen();
        // Only these eight views get click listeners here; the dial view's buttons were registered
        // in initDialView.
        Util.setOnClickListeners(this, ivBack, ivFollow, rlDial,
                tvCancelPublish, tvRepublish, tvDone, tvModify, tvOffline);
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click before the ids below are matched.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rlDial:
                MobEvent.trackEvent(bigDealId, 322);
                // The call dialog opens only when checkBusinessCardAuthed returns true, but the
                // inquiry statistic after the if is sent on every tap.
                if (RoadShowApp.checkBusinessCardAuthed()){
                    showMyDialogSuccess(R.layout.dialog_title_msg_positive, "电话咨询", serviceTel,
                            "立即拨打", "取消", new InterfaceDialogClickListener() {
                                // Assigned in onNeutralClick, which this listener uses to style
                                // the message view holding the number. onPositiveClick then reads
                                // the number back from that view.
                                TextView tvDialogMsg;

                                @Override
                                public void onPositiveClick(View dalog, MyDialogFragment dialogFragment) {
                                    UtilIntent.dialNumber(mContext, tvDialogMsg.getText().toString());
                                    UtilIntent.sendConsultStatistics(1);//发送询价统计(拨打电话)
                                    dialogFragment.dismiss();
                                }

                                @Override
                                public void onNegativeClick(View dalog, MyDialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                }

                                @Override
                                public void onNeutralClick(View dailog, MyDialogFragment dialogFragment) {
                                    tvDialogMsg = (TextView) dailog.findViewById(R.id.tv_dialog_msg);
                                    tvDialogMsg.setTextSize(19f);
                                    tvDialogMsg.setTextColor(Color.parseColor("#38a2ff"));
                                }
                            });
                }
                UtilIntent.sendConsultStatisticsById(2, bigDealId);//发送询价统计(询价)
                break;
            case R.id.ivBack:
                exit();
                break;
            case R.id.ivFollow:
                // Unfollowing asks for confirmation first, while following sends the request at
                // once. toggleFollow reads followed itself, so the flag is not passed in.
                if (followed) {
                    MobEvent.trackEvent(null, 288);
                    showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                        @Override
                        public void onPositiveAction(View dalog, MyDialogFragment dialogFragment) {
                            toggleFollow();
                            dialogFragment.dismiss();
                        }
                    });
                } else {
                    MobEvent.trackEvent(null, 287);
                    toggleFollow();
                }
                break;

            // tvOffline and tvCancelPublish send the same event id, show the same confirmation and
            // issue the same "cancel" request.
            case R.id.tvOffline:
                MobEvent.trackEvent(null, 295);
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消项目", "您确定取消该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View dalog, MyDialogFragment dialogFragment) {
                        handleAction(bigDealId, "cancel");
                        dialogFragment.dismiss();
                    }
                });
                break;
            // Edit sends "modify" without confirmation; tvRepublish below does the same under a
            // different event id.
            case R.id.tvModify:
                MobEvent.trackEvent(null, 294);
                handleAction(bigDealId, "modify");
                break;
            case R.id.tvDone:
                MobEvent.trackEvent(null, 296);
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "完成项目", "您确定完成该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View dalog, MyDialogFragment dialogFragment) {
                        handleAction(bigDealId, "done");
                        dialogFragment.dismiss();
                    }
                });
                break;
            case R.id.tvCancelPublish:
                MobEvent.trackEvent(null, 295);
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消项目", "您确定取消该项目吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View dalog, MyDialogFragment dialogFragment) {
                        handleAction(bigDealId, "cancel");
                        dialogFragment.dismiss();
                    }
                });
                break;
            case R.id.tvRepublish:
                MobEvent.trackEvent(null, 297);
                handleAction(bigDealId, "modify");
                break;
            default:
                break;
        }
    }
}
