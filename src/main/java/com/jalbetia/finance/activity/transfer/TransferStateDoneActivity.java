/*
 * Shows a completed transfer deal and lets the user rate the other party, with labels and buttons
 * switched between a seller side and a buyer side by the "from" intent extra. onCreate binds the
 * views, and init fills them from the TransferItem passed in the intent. requestTransferBidInfo
 * then fetches the bid details, and its success handler calls fillData to overwrite those values
 * and to decide whether a rating already exists. Tapping the evaluate button runs
 * startEvaluateAnimation, which slides the summary panels up and reveals the rating bar; the
 * commit button or the back key runs startReturnAnimation to slide everything back. isOnStateTop,
 * alreadyEvaluated, evaluateStar and the two measured distances are the state these methods share.
 */
package com.jalbetia.finance.activity.transfer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.fragment.TransferBuyListFragment;
import com.jalbetia.finance.fragment.TransferDetailDealListFragment;
import com.jalbetia.finance.model.transfer.TransferBidInfo;
import com.jalbetia.finance.model.transfer.TransferItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilAnim;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.view.RatingBar;

import java.util.Map;
import java.util.TreeMap;

/**
 * Uses helpers that are not declared here: setView, setHeaderBar, setClickListen,
 * setFlingFinishEnabled, toast, TAG and mContext.
 */
public class TransferStateDoneActivity extends BaseActivity {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tv_transferstate_price)
    TextView tvTransferstatePrice;
    @Bind(R.id.iv_transferstate_company_right)
    ImageView iv_transferstate_company_right;
    @Bind(R.id.tv_transferstate_company)
    TextView tvTransferstateCompany;
    @Bind(R.id.tvNameTip)
    TextView tvNameTip;
    @Bind(R.id.tv_transferstate_amount)
    TextView tvTransferstateAmount;
    @Bind(R.id.tv_transferstate_time)
    TextView tvTransferstateTime;
    @Bind(R.id.tv_transferstate_remark)
    TextView tvTransferstateRemark;
    @Bind(R.id.btnOneKeySell)
    Button btnOneKeySell;
    @Bind(R.id.rl_transferstate_company)
    RelativeLayout rlCompany;
    @Bind(R.id.tv_transferstate_code)
    TextView tvTransferstateCode;
    @Bind(R.id.rl_transferstate_top)
    RelativeLayout rl_transferstate_top;
    @Bind(R.id.rl_transferstate_pin_top)
    RelativeLayout rl_transferstate_pin_top;
    @Bind(R.id.rl_transferstate_pin_bottom)
    RelativeLayout rl_transferstate_pin_bottom;
    @Bind(R.id.rlEvaluatePeopleStarAndCommit)
    RelativeLayout rlEvaluatePeopleStarAndCommit;
    @Bind(R.id.rbEvaluate)
    RatingBar rbEvaluate;
    @Bind(R.id.btnCommitEvaluate)
    Button btnCommitEvaluate;
    @Bind(R.id.tvEvaluateStateName)
    TextView tvEvaluateStateName;
    @Bind(R.id.rlEvaluatePeople)
    RelativeLayout rlEvaluatePeople;
    @Bind(R.id.llEvaluateNotDone)
    LinearLayout llEvaluateNotDone;
    @Bind(R.id.btnOneKeySell2)
    Button btnOneKeySell2;
    @Bind(R.id.btnEvaluateName)
    Button btnEvaluateName;
    @Bind(R.id.viewSpace)
    View viewSpace;
    @Bind(R.id.rlEvaluateDone)
    RelativeLayout rlEvaluateDone;
    @Bind(R.id.rlEvaluateStateDone)
    RelativeLayout rlEvaluateStateDone;
    @Bind(R.id.rbEvaluateDone)
    RatingBar rbEvaluateDone;
    /**
     * Comes from the launching intent and is passed on unchanged to the one-key sell screen; the
     * bid details loaded later are kept separately in transferBidInfo.
     */
    TransferItem transferItem;
    /**
     * Heights are measured when the evaluate animation starts, and the return animation reuses
     * them so the panels travel back by the same amounts. Both are 0 until startEvaluateAnimation
     * has run.
     */
    float distanceStateTop;
    float distanceItem;
    /**
     * Base duration in milliseconds; the long slides of the bottom panel run for twice this, 700
     * ms.
     */
    long animDuration = 350;
    /**
     * True while the normal summary is shown. exit finishes the activity only in this state and
     * otherwise plays the return animation.
     */
    private boolean isOnStateTop = true;
    /**
     * Holds the last value reported by the rating bar listener. 0 means no rating has been picked
     * yet, which keeps the commit button hidden when the evaluate panel opens.
     */
    private int evaluateStar;
    private String transferId;
    private String transferBidId;
    private TransferBidInfo transferBidInfo;
    private TransferBidInfo.DataEntity.TransferBidEntity transferBid;
    private TransferBidInfo.DataEntity.TransferBidEntity.StarDataEntity starData;
    /**
     * Set only by fillData from the server's star data; it decides which animators the return
     * animation plays.
     */
    private boolean  alreadyEvaluated = false;

    /**
     * The seller or buyer labels are chosen by comparing the "from" extra with the simple class
     * names of the two list fragments, so renaming either fragment changes which branch runs; any
     * other value leaves the layout defaults. The buyer side also hides both sell buttons, the
     * spacer and the arrow beside the company row, and moves the code text to the right edge with
     * a 16 dp margin.
     */
    private void initFromIntent() {
        if (TransferBuyListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
            tvNameTip.setText("卖家");
            tvEvaluateStateName.setText("评价卖家");
            btnEvaluateName.setText("评价卖家");
        } else if (TransferDetailDealListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
            tvNameTip.setText("买家");
            tvEvaluateStateName.setText("评价买家");
            btnEvaluateName.setText("评价买家");
            viewSpace.setVisibility(View.GONE);
            btnOneKeySell.setVisibility(View.GONE);
            btnOneKeySell2.setVisibility(View.GONE);
            btnEvaluateName.setTextColor(Color.WHITE);
            btnEvaluateName.setBackgroundResource(R.drawable.sele_btn_blue_avail);
            iv_transferstate_company_right.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTransferstateCode.getLayoutParams();
            layoutParams.setMargins(0, 0, Util.dp2px(16), 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvTransferstateCode.setLayoutParams(layoutParams);
        }
        // The serializable "data_intent" extra must be present, because its ids are read at once.
        // Concatenating with an empty string turns the ids into strings for the request parameters
        // and the seller detail screen.
        transferItem = (TransferItem) getIntent().getSerializableExtra("data_intent");
        transferId = transferItem.transferId + "";
        transferBidId = transferItem.id + "";
        tvTransferstateCode.setText("[" + transferItem.listcoCode + "]");
        tvTransferstateCompany.setText(transferItem.listcoName);

        // Deal price and amount are shown here only when the item's status is 30. The time is left
        // to fillData, which sets price, amount, time and memo again from the bid details.
        if (transferItem.status == 30) {
            tvTransferstatePrice.setText(transferItem.dealPriceDisplay + transferItem.dealPriceUnitDisplay);// 成交价
            tvTransferstateAmount.setText(transferItem.dealAmountDisplay + transferItem.dealAmountUnitDisplay);// 成交数量
        }
        tvTransferstateRemark.setText(transferItem.memo);


    }

    /**
     * Heights are read here rather than in onCreate because they are only known once the views
     * have been laid out. The top panel, the pinned top bar, the first slide of the bottom panel
     * and both fades start together. The second slide of the bottom panel starts when the top
     * panel's slide ends. Example: with a top height of 100 px and a row height of 150 px, the
     * bottom panel moves from y 400 to 300 in 350 ms, then from 300 to -300 in 700 ms.
     * setFlingFinishEnabled(false) is paired with true in the return animation.
     */
    private void startEvaluateAnimation() {
        isOnStateTop = false;
        setFlingFinishEnabled(false);

        distanceStateTop = rl_transferstate_top.getHeight();
        distanceItem = rlCompany.getHeight();
        UtilLog.logChunked(TAG, "distanceStateTop = " + distanceStateTop);
        UtilLog.logChunked(TAG, "distanceItem = " + distanceItem);

        //顶部状态栏向上滑动消失
        ObjectAnimator objectAnimator_top = ObjectAnimator.ofFloat(rl_transferstate_top, "y", 0, -distanceStateTop).setDuration(animDuration);

        //置顶状态栏向上滑动到顶部
        ObjectAnimator objectAnimator_pin_top = ObjectAnimator.ofFloat(rl_transferstate_pin_top, "y", distanceStateTop, 0).setDuration(animDuration);

        //评价状态栏向上滑动
        ObjectAnimator objectAnimator_pin_bottom1 = ObjectAnimator.ofFloat(rl_transferstate_pin_bottom, "y", distanceStateTop + (2 * distanceItem), 2 * distanceItem).setDuration(animDuration);

        //评价状态栏继续上移并回弹
        ObjectAnimator objectAnimator_pin_bottom2 = ObjectAnimator.ofFloat(rl_transferstate_pin_bottom, "y", 2 * distanceItem, -2 * distanceItem).setDuration(animDuration * 2);
        // The overshoot makes the bottom panel run past y -2 * distanceItem and then settle back
        // on it.
        objectAnimator_pin_bottom2.setInterpolator(new OvershootInterpolator());

        //评价状态文字消失
        ObjectAnimator objectAnimator_text1 = ObjectAnimator.ofFloat(llEvaluateNotDone, "alpha", 1f, 0f).setDuration(animDuration);
        objectAnimator_text1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                llEvaluateNotDone.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });

        //显示评价人和评分条
        ObjectAnimator objectAnimator_text2 = ObjectAnimator.ofFloat(rlEvaluatePeopleStarAndCommit, "alpha", 0f, 1f).setDuration(animDuration);
        // The panel is made visible before its fade starts so the alpha change from 0 to 1 can be
        // seen. The text fading out is hidden only when its own fade ends.
        rlEvaluatePeopleStarAndCommit.setVisibility(View.VISIBLE);
        rbEvaluate.setVisibility(View.VISIBLE);
        objectAnimator_text2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlEvaluatePeopleStarAndCommit.requestLayout();

                if (TransferBuyListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                    setHeaderBar("评论卖家");
                } else if (TransferDetailDealListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                    setHeaderBar("评论买家");
                }
                // The commit button appears on opening only if a rating was picked during an
                // earlier opening and no rating came from the server. Otherwise the rating
                // listener shows it on the first change.
                if (evaluateStar != 0 && alreadyEvaluated==false) {
                    UtilAnim.fadeIn(btnCommitEvaluate);
                }
                super.onAnimationEnd(animation);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator_top).with(objectAnimator_pin_top).with(objectAnimator_pin_bottom1).with(objectAnimator_text1).with(objectAnimator_text2);
        // after(objectAnimator_top) delays only this slide: it starts 350 ms in, once the first
        // move has brought the panel to y 2 * distanceItem.
        animatorSet.play(objectAnimator_pin_bottom2).after(objectAnimator_top);
        animatorSet.start();
    }

    /**
     * Reverses the evaluate animation. The bottom panel first slides from -2 to +2 row heights in
     * 700 ms, and only then do the remaining animators run together for 350 ms, so the whole
     * return takes 1050 ms. When a rating exists from the server, it also shrinks rbEvaluate and
     * swaps in the finished rating row; otherwise it fades the rating panel out and brings the
     * not-rated text back in.
     */
    private void startReturnAnimation() {
        isOnStateTop = true;
        setFlingFinishEnabled(true);
        final float bottomPadding = Util.dp2px(62);

        // The rating bar shrinks to 0.6111111 of its size, so scaleRange is 0.3888889. Dividing (1
        // - value) by it maps the animated scale, going from 1 to 0.6111111, onto a progress from
        // 0 to 1 for the other properties.
        float scaleEnd = 0.6111111f;
        final float scaleRange = 1 - scaleEnd;
        UtilLog.logChunked(TAG, "scaleEnd = " + scaleEnd);
        UtilLog.logChunked(TAG, "scaleRange = " + scaleRange);
        UtilAnim.fadeOut(btnCommitEvaluate);
        //评价状态栏向下滑动
        ObjectAnimator objectAnimator_pin_bottom0 = ObjectAnimator.ofFloat(rl_transferstate_pin_bottom, "y", -2 * distanceItem, 2 * distanceItem).setDuration(animDuration * 2);
        objectAnimator_pin_bottom0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the first slide, on the seller-rating side with an existing rating, the
                // rating bar gets 62 dp of bottom padding.
                if(alreadyEvaluated && TransferBuyListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))){
                    rbEvaluate.setPadding(0,0,0,(int)bottomPadding);
                }
                super.onAnimationEnd(animation);
            }
        });

        //评价状态栏向下滑回原位
        ObjectAnimator objectAnimator_pin_bottom1 = ObjectAnimator.ofFloat(rl_transferstate_pin_bottom, "y", 2 * distanceItem, distanceStateTop + (2 * distanceItem)).setDuration(animDuration);
        objectAnimator_pin_bottom1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setHeaderBar("完成的项目");
                super.onAnimationEnd(animation);
            }
        });

        //置顶状态栏向下滑回原位
        ObjectAnimator objectAnimator_pin_top = ObjectAnimator.ofFloat(rl_transferstate_pin_top, "y", 0, distanceStateTop).setDuration(animDuration);

        //顶部状态栏向下滑动回顶部
        ObjectAnimator objectAnimator_top = ObjectAnimator.ofFloat(rl_transferstate_top, "y", -distanceStateTop, 0).setDuration(animDuration);

        //缩放评分条
        rbEvaluate.setPivotX(rbEvaluate.getWidth() / 2);
        // The pivot sits at the horizontal centre and the top edge, so the bar shrinks toward its
        // top middle.
        rbEvaluate.setPivotY(0);
        ObjectAnimator objectAnimator_rb = ObjectAnimator.ofFloat(rbEvaluate, "scaleX", 1, scaleEnd).setDuration(animDuration);
        objectAnimator_rb.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // scaleY copies the animated scaleX so the shrink stays proportional. Example on
                // the seller side: at value 0.8 the progress is (1 - 0.8) / 0.3888889 ≈ 0.514. The
                // sell button's alpha is then about 0.51, and rlEvaluatePeople has moved down
                // about 24.7 dp of its 48 dp. At the end value both reach 1 and 48 dp.
                float value = (float) animation.getAnimatedValue();
                rbEvaluate.setScaleY(value);
                if (TransferBuyListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                    btnOneKeySell.setAlpha((1 - value) / scaleRange);
                    rlEvaluatePeople.setTranslationY(((1 - value) * Util.dp2px(48)) / scaleRange);
                    rbEvaluate.setTranslationY(((1 - value) * Util.dp2px(1 + 44)) / scaleRange);
                    UtilLog.logChunked(TAG, "onAnimationUpdate() value = " + value);
                } else if (TransferDetailDealListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                    // On the buyer side both rows move up instead, by up to 14 dp and 17 dp. No
                    // sell button is faded there because it was hidden earlier.
                    rlEvaluatePeople.setTranslationY(((1 - value) * (-Util.dp2px(14))) / scaleRange);
                    rbEvaluate.setTranslationY(((1 - value) * (-Util.dp2px(17))) / scaleRange);
                }
            }
        });
        // At the start, the seller side shows the finished row and the sell button but keeps the
        // finished star row hidden. At the end, the rating panel and the not-rated text are
        // hidden, and the finished row is revealed with rbEvaluateDone showing evaluateStar.
        objectAnimator_rb.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                llEvaluateNotDone.setVisibility(View.GONE);
                rlEvaluateDone.setVisibility(View.VISIBLE);

                rlEvaluateStateDone.setVisibility(View.VISIBLE);
                rbEvaluateDone.setVisibility(View.VISIBLE);
                rbEvaluateDone.setStar(evaluateStar);
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (TransferBuyListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                    rlEvaluateDone.setVisibility(View.VISIBLE);
                    btnOneKeySell.setVisibility(View.VISIBLE);
                    rlEvaluateStateDone.setVisibility(View.GONE);
                    rbEvaluateDone.setVisibility(View.GONE);
                }
                super.onAnimationStart(animation);
            }
        });

        //隐藏评价人和评分条
        ObjectAnimator objectAnimator_text1 = ObjectAnimator.ofFloat(rlEvaluatePeopleStarAndCommit, "alpha", 1f, 0f).setDuration(animDuration);

        //显示评价状态文字
        ObjectAnimator objectAnimator_text2 = ObjectAnimator.ofFloat(llEvaluateNotDone, "alpha", 0f, 1f).setDuration(animDuration);
        objectAnimator_text2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends in the not-rated state: the rating panel is gone and the not-rated text is
                // visible again.
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                llEvaluateNotDone.setVisibility(View.VISIBLE);

                super.onAnimationEnd(animation);
            }
        });

        // play(objectAnimator_pin_bottom1) is called twice, and AnimatorSet reuses the same node.
        // The group built around it therefore starts after objectAnimator_pin_bottom0 ends rather
        // than at time 0.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator_pin_bottom0);
        // alreadyEvaluated chooses between shrinking the rating bar and the two fades; the slides
        // are the same in both cases.
        if (alreadyEvaluated) {
            animatorSet.play(objectAnimator_pin_bottom1).with(objectAnimator_pin_top).with(objectAnimator_top).with(objectAnimator_rb);
        } else {
            animatorSet.play(objectAnimator_pin_bottom1).with(objectAnimator_pin_top).with(objectAnimator_top).with(objectAnimator_text1).with(objectAnimator_text2);
        }
        animatorSet.play(objectAnimator_pin_bottom1).after(objectAnimator_pin_bottom0);
        animatorSet.start();

    }

    /**
     * Posts transferBidInfo.cmd with the bid id taken from the intent item; TreeMap keeps the
     * parameters in key order. On success, Util.sendDelayedDialogMessage(0L) is called before the
     * result is checked. A result of 1 stores the response and calls fillData, and any other
     * result shows the server's message. Request errors go to MyDefaultErrorListener.
     */
    private void requestTransferBidInfo() {
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        Map<String, String> params = new TreeMap<>();
        params.put("transferBidId", transferBidId);
        params.put(HttpApi.commandKey, "transferBidInfo.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, TransferBidInfo.class) {
            @Override
            public void handleResult(Object response) {
                onBidInfoLoaded((TransferBidInfo) response);
            }
            public void onBidInfoLoaded(TransferBidInfo bidInfo) {
                Util.sendDelayedDialogMessage(0L);
                if (bidInfo.result == 1) {
                    transferBidInfo = bidInfo;

                    fillData();
                } else {
                    toast(bidInfo.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Called from the back key. It closes the screen with the slide-right transition only from the
     * summary state; while the rating panel is open it plays the return animation and stays.
     */
    @Override
    public void exit() {
        if (isOnStateTop) {
            Util.hideKeyboard(this);
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            startReturnAnimation();
        }
    }

    /**
     * Does nothing until a successful response with data has been stored. starData is read
     * null-safely, so a bid without star data counts as not yet rated. The has...Star flag for the
     * side named by "from" sets alreadyEvaluated and decides whether the finished rating row or
     * the not-rated text is shown. When "from" matches neither fragment, the labels and
     * alreadyEvaluated keep their previous values, but price, amount, time and memo are still
     * filled.
     */
    @Override
    protected void fillData() {
        if (transferBidInfo == null || transferBidInfo.data == null) {
            return;
        }
        starData = transferBidInfo.data.transferBid != null ? transferBidInfo.data.transferBid.starData : null;
        transferBid = transferBidInfo.data.transferBid;
        if (transferBid != null) {

            // The header, price, amount, time and memo set here overwrite what initFromIntent
            // showed, so the server copy wins once it has loaded.
            tvTransferstateCode.setText("[" + transferBid.listcoCode + "]");
            tvTransferstateCompany.setText(transferBid.listcoName);
            if (TransferBuyListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                tvNameTip.setText("卖家");
                tvEvaluateStateName.setText("评价卖家");
                btnEvaluateName.setText("评价卖家");
                tvName.setText(transferBid.sellerRealname);
                if (starData != null && starData.hasSellerStar) {
                    rlEvaluateDone.setVisibility(View.VISIBLE);
                    llEvaluateNotDone.setVisibility(View.GONE);
                    rbEvaluateDone.setStar(starData.sellerStar);
                    alreadyEvaluated = true;
                } else {
                    llEvaluateNotDone.setVisibility(View.VISIBLE);
                    rlEvaluateDone.setVisibility(View.GONE);
                    alreadyEvaluated = false;
                }
            } else if (TransferDetailDealListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                tvNameTip.setText("买家");
                tvEvaluateStateName.setText("评价买家");
                btnEvaluateName.setText("评价买家");
                tvName.setText(transferBid.buyerRealname);
                viewSpace.setVisibility(View.GONE);
                btnOneKeySell.setVisibility(View.GONE);
                btnOneKeySell2.setVisibility(View.GONE);
                btnEvaluateName.setTextColor(Color.WHITE);
                btnEvaluateName.setBackgroundResource(R.drawable.sele_btn_blue_avail);
                if (starData != null && starData.hasBuyerStar) {
                    rlEvaluateDone.setVisibility(View.VISIBLE);
                    llEvaluateNotDone.setVisibility(View.GONE);
                    rbEvaluateDone.setStar(starData.buyerStar);
                    alreadyEvaluated = true;
                } else {
                    llEvaluateNotDone.setVisibility(View.VISIBLE);
                    rlEvaluateDone.setVisibility(View.GONE);
                    alreadyEvaluated = false;
                }
            }

            tvTransferstatePrice.setText(transferBid.dealPriceDisplay + transferBid.dealPriceUnitDisplay);// 成交价
            tvTransferstateAmount.setText(transferBid.dealAmountDisplay + transferBid.dealAmountUnitDisplay);// 成交数量
            tvTransferstateTime.setText(transferBid.dealTimeDisplay);// 日期
            tvTransferstateRemark.setText(transferBid.memo);// 备注


        }

    }



    /**
     * Called from onCreate after ButterKnife.bind, because initFromIntent and setListen both use
     * the bound views.
     */
    @Override
    protected void init() {
        super.init();
        setHeaderBar("完成的项目");
        initFromIntent();

        setListen();

    }

    /**
     * The company row opens the seller detail screen with request code 104 only when the screen
     * was not opened from the deal list, matching the arrow hidden on that side. The commit button
     * only plays the return animation, and the evaluate button opens the rating panel. Both sell
     * buttons share one case and pass the intent's TransferItem on.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_transferstate_company:
                if (!TransferDetailDealListFragment.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                    Intent intent = new Intent(mContext, TransferDetailSellerActivity.class);
                    intent.putExtra("id", transferId);
                    startActivityForResultAndAnima(intent, 104);
                }
                break;
            case R.id.btnCommitEvaluate:
                startReturnAnimation();
                break;
            case R.id.btnEvaluateName:
                startEvaluateAnimation();
                break;
            case R.id.btnOneKeySell:
            case R.id.btnOneKeySell2:
                Intent intent = new Intent(mContext, TransferPublishOneKeySellActivity.class);
                intent.putExtra("data_intent", transferItem);
                intent.putExtra("title", "一键转让项目");
                startActivityForAnima(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: the layout is set before binding, binding comes before init because init
     * touches the views, and the request comes last so its result lands on views already filled
     * from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_transfer_state_done, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        init();
        requestTransferBidInfo();
    }

    /**
     * Back is consumed and routed to exit, so it closes the screen only from the summary state.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The rating listener stores each reported rating in evaluateStar and fades the commit button
     * in on every change. evaluateStar is the value the return animation later writes into
     * rbEvaluateDone.
     */
    @Override
    protected void setListen() {
        super.setListen();
        setClickListen(this, rlCompany, btnOneKeySell, btnOneKeySell2, btnEvaluateName, btnCommitEvaluate);
        rbEvaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int rating) {
                evaluateStar = rating;
                UtilAnim.fadeIn(btnCommitEvaluate);
            }
        });
    }

}
