/*
 * Shows one completed structured-financing bid and lets the buyer rate the up to three agencies
 * involved in it. init() first fills the screen from the list item passed in the intent. onCreate
 * then calls request(), whose response replaces bidEntity and refreshes the views through
 * fillData(). The screen has two modes, tracked by isOverview: the overview, and a rating mode
 * reached through animateToEvaluate(). Back and exit() return from rating mode through
 * animateToOverview(), which reuses the heights measured on the way in. Ratings are held in the
 * has*Star and *Star fields, checked by isEvaluated(), sent by submitEvaluation() and, on success,
 * broadcast to other listeners.
 */
package com.jalbetia.finance.activity.dxzf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.jalbetia.finance.model.DxzfBidInfo;
import com.jalbetia.finance.model.DxzfListBuyItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.StarAgencyDataEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilAnim;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RatingBar;

import java.util.Map;
import java.util.TreeMap;

public class DxzfStatePeiZiDoneActivity extends BaseActivity {

    @Bind(R.id.ivStateStep2)
    ImageView ivStateStep2;
    @Bind(R.id.ivStateStep1)
    ImageView ivStateStep1;
    @Bind(R.id.ivStateStep3)
    ImageView ivStateStep3;
    @Bind(R.id.ivStateStep4)
    ImageView ivStateStep4;
    @Bind(R.id.tvStateStep1)
    TextView tvStateStep1;
    @Bind(R.id.tvStateStep2)
    TextView tvStateStep2;
    @Bind(R.id.tvStateStep3)
    TextView tvStateStep3;
    @Bind(R.id.tvStateStep4)
    TextView tvStateStep4;
    @Bind(R.id.rlDxzfstateTop)
    RelativeLayout rlDxzfstateTop;
    @Bind(R.id.tvGG)
    TextView tvGG;
    @Bind(R.id.rlStateDxzfGG)
    RelativeLayout rlStateDxzfGG;
    @Bind(R.id.tvDxzfstateAmountSelf)
    TextView tvDxzfstateAmountSelf;
    @Bind(R.id.rlDxzfStateAmountSelf)
    RelativeLayout rlDxzfStateAmountSelf;
    @Bind(R.id.tvDxzfstateAmountTotal)
    TextView tvDxzfstateAmountTotal;
    @Bind(R.id.rlDxzfstateAmountTotal)
    RelativeLayout rlDxzfstateAmountTotal;
    @Bind(R.id.tvDxzfstateAmountTd)
    TextView tvDxzfstateAmountTd;
    @Bind(R.id.rlDxzfstateAmountTd)
    RelativeLayout rlDxzfstateAmountTd;
    @Bind(R.id.tvDxzfstateRemark)
    TextView tvDxzfstateRemark;
    @Bind(R.id.rlDxzfstateRemark)
    RelativeLayout rlDxzfstateRemark;
    @Bind(R.id.rlBottomPin)
    RelativeLayout rlBottomPin;
    @Bind(R.id.tvStateTip)
    TextView tvStateTip;
    @Bind(R.id.ivDxzfstateCompanyRight)
    ImageView ivDxzfstateCompanyRight;
    @Bind(R.id.tvDxzfstateCcode)
    TextView tvDxzfstateCcode;
    @Bind(R.id.tvDxzfstateCompany)
    TextView tvDxzfstateCompany;
    @Bind(R.id.rlDxzfstateCompany)
    RelativeLayout rlDxzfstateCompany;
    @Bind(R.id.tvJcTip)
    TextView tvJcTip;
    @Bind(R.id.ivJcRight)
    ImageView ivJcRight;
    @Bind(R.id.tvJc)
    TextView tvJc;
    @Bind(R.id.rlStateDxzfJC)
    RelativeLayout rlStateDxzfJC;
    @Bind(R.id.tvYxTip)
    TextView tvYxTip;
    @Bind(R.id.ivYxRight)
    ImageView ivYxRight;
    @Bind(R.id.tvYx)
    TextView tvYx;
    @Bind(R.id.rlStateDxzfYX)
    RelativeLayout rlStateDxzfYX;
    @Bind(R.id.tvTdTip)
    TextView tvTdTip;
    @Bind(R.id.ivTdRight)
    ImageView ivTdRight;
    @Bind(R.id.tvTd)
    TextView tvTd;
    @Bind(R.id.rlStateDxzfTD)
    RelativeLayout rlStateDxzfTD;
    @Bind(R.id.rlPinTop)
    RelativeLayout rlPinTop;
    @Bind(R.id.ivDxzfstateCoupon)
    ImageView ivDxzfstateCoupon;
    @Bind(R.id.tvEvaluateStateName)
    TextView tvEvaluateStateName;
    @Bind(R.id.rlEvaluatePeople)
    RelativeLayout rlEvaluatePeople;
    @Bind(R.id.llJcEvaluate)
    LinearLayout llJcEvaluate;
    @Bind(R.id.llYxEvaluate)
    LinearLayout llYxEvaluate;
    @Bind(R.id.llTdEvaluate)
    LinearLayout llTdEvaluate;
    @Bind(R.id.tvEvaluateStateDone)
    TextView tvEvaluateStateDone;
    @Bind(R.id.rlEvaluateStateDone)
    RelativeLayout rlEvaluateStateDone;
    @Bind(R.id.llJcEvaluateDone)
    LinearLayout llJcEvaluateDone;
    @Bind(R.id.llYxEvaluateDone)
    LinearLayout llYxEvaluateDone;
    @Bind(R.id.llTdEvaluateDone)
    LinearLayout llTdEvaluateDone;
    @Bind(R.id.rlAgencyContainer)
    RelativeLayout rlAgencyContainer;
    @Bind(R.id.btnFirstCommitEvaluate)
    Button btnFirstCommitEvaluate;
    @Bind(R.id.rlDxzfStateCommitEvaluation)
    RelativeLayout rlDxzfStateCommitEvaluation;

    @Bind(R.id.rbJcEvaluate)
    RatingBar rbJcEvaluate;
    @Bind(R.id.rbYxEvaluate)
    RatingBar rbYxEvaluate;
    @Bind(R.id.rbTdEvaluate)
    RatingBar rbTdEvaluate;
    @Bind(R.id.llEvaluate)
    LinearLayout llEvaluate;

    @Bind(R.id.btnSecondCommitEvaluate)
    Button btnSecondCommitEvaluate;
    @Bind(R.id.rlEvaluatePeopleStarAndCommit)
    RelativeLayout rlEvaluatePeopleStarAndCommit;

    @Bind(R.id.rbJcEvaluateDone)
    RatingBar rbJcEvaluateDone;
    @Bind(R.id.rbYxEvaluateDone)
    RatingBar rbYxEvaluateDone;
    @Bind(R.id.rbTdEvaluateDone)
    RatingBar rbTdEvaluateDone;
    @Bind(R.id.llEvaluateDone)
    LinearLayout llEvaluateDone;
    @Bind(R.id.rlEvaluateDone)
    RelativeLayout rlEvaluateDone;
    @Bind(R.id.llEvaluateContainer)
    LinearLayout llEvaluateContainer;
    @Bind(R.id.llEvaluateDoneContainer)
    LinearLayout llEvaluateDoneContainer;
    @Bind(R.id.tvEvaluateJcTip)
    TextView tvEvaluateJcTip;
    @Bind(R.id.tvEvaluateYxTip)
    TextView tvEvaluateYxTip;
    @Bind(R.id.tvEvaluateTdTip)
    TextView tvEvaluateTdTip;
    @Bind(R.id.rlBottomButtonAndRatingBar)
    RelativeLayout rlBottomButtonAndRatingBar;

    /**
     * A has flag is true when that agency must be rated. A star count of 0 means not yet rated, so
     * isEvaluated fails only when the flag is set and the count is 0.
     */
    private boolean hasJcStar, hasYxStar, hasTdStar;
    private int jcStar, yxStar, tdStar;

    /**
     * buyItem comes from the intent and drives the first render. bidEntity is assigned only in the
     * request callback, so code that reads bidEntity.id depends on that response having arrived.
     */
    private DxzfListBuyItem buyItem;
    private DxzfBidInfo bidInfo;
    private DxzfBidInfo.DataEntity.DxzfBidEntity bidEntity;

    /**
     * The four ids are copied first from buyItem and then from bidEntity. dxzfId is the only one
     * read outside those copies, by the company-row click.
     */
    private int dxzfId;
    private int jcId;
    private int yxId;
    private int tdId;
    /**
     * isOverview decides whether back finishes the screen (true) or animates out of rating mode
     * (false). isCommitted selects the shrink branch in animateToOverview.
     */
    private boolean isOverview;
    private boolean isCommitted = false;

    /**
     * These heights are measured in animateToEvaluate and then reused by animateToOverview.
     * Leaving rating mode therefore relies on having entered it, which holds because isOverview
     * becomes false only there.
     */
    private float topHeight;
    private float pinTopHeight;
    private float bottomPinOffset;
    private float remarkHeight;
    private float couponHeight;
    private float bottomBarHeight;

    /**
     * animDuration is in milliseconds for every fade and slide. scrollDuration is derived from it
     * in animateToEvaluate and stays 0 until then.
     */
    long animDuration = 300;
    long scrollDuration;

    /**
     * A positive amount is printed as it is with the unit suffix: 1.5 becomes "1.5亿元". Zero or a
     * negative value shows the dash placeholder instead.
     */
    private void setAmountText(double value, TextView view) {
        if (value > 0) {
            view.setText(String.valueOf(value) + "亿元");
        } else {
            view.setText("--亿元");
        }
    }

    /**
     * For each agency, an id above 0 shows all four related views: its info row, its editable
     * rating bar, its done row and its rating row. An id of 0 or less hides all four, so absent
     * agencies never show up in either rating panel.
     */
    private void updateEvaluateVisibility(int jcId, int yxId, int tdId) {
        if (jcId > 0) {
            Util.setVisible(rlStateDxzfJC, rbJcEvaluate, llJcEvaluateDone, llJcEvaluate);
        } else {
            Util.setGone(rlStateDxzfJC, rbJcEvaluate, llJcEvaluateDone, llJcEvaluate);
        }

        if (yxId > 0) {
            Util.setVisible(rlStateDxzfYX, rbYxEvaluate, llYxEvaluateDone, llYxEvaluate);
        } else {
            Util.setGone(rlStateDxzfYX, rbYxEvaluate, llYxEvaluateDone, llYxEvaluate);
        }
        if (tdId > 0) {
            Util.setVisible(rlStateDxzfTD, rbTdEvaluate, llTdEvaluateDone, llTdEvaluate);
        } else {
            Util.setGone(rlStateDxzfTD, rbTdEvaluate, llTdEvaluateDone, llTdEvaluate);
        }
    }

    /**
     * Only positive stored stars are copied, and they set the matching flag as well. A stored 0
     * leaves both the flag and the counter as they were. fillData calls setHasStars before this,
     * so these flags can only be added, never cleared.
     */
    private void applyStarAgencyData(DxzfBidInfo.DataEntity.DxzfBidEntity bidEntity) {
        if (bidEntity.starAgencyData.jcStar > 0) {
            hasJcStar = true;
            jcStar = bidEntity.starAgencyData.jcStar;
        }
        if (bidEntity.starAgencyData.tdStar > 0) {
            hasTdStar = true;
            tdStar = bidEntity.starAgencyData.tdStar;
        }
        if (bidEntity.starAgencyData.yxStar > 0) {
            hasYxStar = true;
            yxStar = bidEntity.starAgencyData.yxStar;
        }
    }

    /**
     * A null or empty string falls back to the same dash-and-unit placeholder used for zero
     * amounts.
     */
    private void setTextOrPlaceholder(String value, TextView view) {
        if (!UtilString.isEmpty(value)) {
            view.setText(value);
        } else {
            view.setText("--亿元");
        }
    }

    /**
     * Exactly one of the three panels ends up visible: committed shows the done panel and fills
     * its bars from the positive stars; otherwise rated shows the star panel, and neither shows
     * the first commit button panel. No caller shown passes rated as true.
     */
    private void showEvaluateState(boolean isAlreadyCommitted, boolean isAlreadyRated) {
        if (isAlreadyCommitted) {
            rlEvaluateDone.setVisibility(View.VISIBLE);
            rlDxzfStateCommitEvaluation.setVisibility(View.GONE);
            rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
            applyDoneStars();
        } else {
            if (isAlreadyRated) {
                rlEvaluateDone.setVisibility(View.GONE);
                rlDxzfStateCommitEvaluation.setVisibility(View.GONE);
                rlEvaluatePeopleStarAndCommit.setVisibility(View.VISIBLE);
            } else {
                rlEvaluateDone.setVisibility(View.GONE);
                rlDxzfStateCommitEvaluation.setVisibility(View.VISIBLE);
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is true only when each present agency has a nonzero star. An agency that is absent
     * never blocks the result.
     */
    private boolean isAllEvaluated() {
        return isEvaluated(0) && isEvaluated(1) && isEvaluated(2);
    }

    // 0 = mezzanine, 1 = priority, 2 = channel; an agency that takes part must have a star
    private boolean isEvaluated(int type) {
        // Example: with hasJcStar true and jcStar 0, case 0 gives false. With jcStar 3 it gives
        // true, and with hasJcStar false it gives true whatever jcStar holds. An unknown type also
        // counts as evaluated.
        boolean result;
        switch (type) {
            case 0:
                result = !(hasJcStar && jcStar == 0);
                break;
            case 1:
                result = !(hasYxStar && yxStar == 0);
                break;
            case 2:
                result = !(hasTdStar && tdStar == 0);
                break;
            default:
                result = true;
                break;
        }
        return result;
    }

    /**
     * The extra is a newly constructed entity that carries the jcStar, yxStar and tdStar values
     * just submitted.
     */
    private void sendStarBroadcast() {
        // Other screens registered for this action string receive the ratings. The extra key
        // "agencyStar" is what a receiver has to read.
        Intent intent = new Intent("com.jalbetia.finance.intent.dxzf.stared");
        StarAgencyDataEntity agencyStar = new StarAgencyDataEntity();
        agencyStar.jcStar = jcStar;
        agencyStar.yxStar = yxStar;
        agencyStar.tdStar = tdStar;
        intent.putExtra("agencyStar", agencyStar);
        sendBroadcast(intent);
    }

    /**
     * Each flag simply follows whether that agency's id is positive, which marks the agency as
     * needing a rating.
     */
    private void setHasStars(int jcId, int yxId, int tdId) {
        if (jcId > 0) {
            hasJcStar = true;
        } else {
            hasJcStar = false;
        }
        if (yxId > 0) {
            hasYxStar = true;
        } else {
            hasYxStar = false;
        }
        if (tdId > 0) {
            hasTdStar = true;
        } else {
            hasTdStar = false;
        }
    }

    /**
     * The checks run in the order mezzanine, priority, channel, and only the first failing one
     * shows its prompt before returning. Nothing is sent while any present agency is unrated.
     */
    private void submitEvaluation() {
        if (!isEvaluated(0)) {
            toast("请为夹层机构评分");
            return;
        }
        if (!isEvaluated(1)) {
            toast("请为优先机构评分");
            return;
        }
        if (!isEvaluated(2)) {
            toast("请为通道机构评分");
            return;
        }

        Util.showLoadingDialog(getSupportFragmentManager(), false);
        // The TreeMap keeps the parameters sorted by key. star is always "1", and a star parameter
        // is added only for present agencies, so absent ones are left out of the request rather
        // than sent as 0.
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("star", String.valueOf(1));
        paramsMap.put("dxzfBidId", String.valueOf(bidEntity.id));
        if (hasJcStar) {
            paramsMap.put("jcStar", String.valueOf(jcStar));
        }
        if (hasYxStar) {
            paramsMap.put("yxStar", String.valueOf(yxStar));
        }
        if (hasTdStar) {
            paramsMap.put("tdStar", String.valueOf(tdStar));
        }
        paramsMap.put(HttpApi.commandKey, "star4agency.cmd");
        HttpApi.requestWithoutCache(paramsMap, new MySuccessListener<Result>(paramsMap, Result.class) {
            @Override
            public void handleResult(Result result) {
                Util.postDialogUpdate();
                // Any result other than 1 shows the server's message and stays in rating mode, so
                // the user can fix the ratings and resubmit.
                if (result.result == 1) {
                    onEvaluateSubmitted();
                } else {
                    toast(result.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Visibility is updated before the flags are reset from the same ids. Callers that also load
     * stored stars must call this first, as fillData does.
     */
    private void refreshEvaluateViews(int jcId, int yxId, int tdId) {
        updateEvaluateVisibility(jcId, yxId, tdId);
        setHasStars(jcId, yxId, tdId);
    }

    /**
     * isCommitted has to be set before animateToOverview runs, because that method checks it to
     * choose the shrink branch instead of the fade-back branch.
     */
    private void onEvaluateSubmitted() {
        isOverview = true;
        isCommitted = true;
        animateToOverview();
        sendStarBroadcast();
    }

    /**
     * Turning off fling-to-finish keeps a swipe from closing the screen while rating.
     * animateToOverview turns it back on.
     */
    private void animateToEvaluate() {
        isOverview = false;
        setFlingFinishEnabled(false);
        topHeight = rlDxzfstateTop.getHeight();
        pinTopHeight = rlPinTop.getHeight();
        couponHeight = ivDxzfstateCoupon.getHeight();
        bottomBarHeight = rlBottomButtonAndRatingBar.getHeight();
        // Example: a lower panel 1200 px tall, a coupon 100 px and a bottom bar 200 px give
        // bottomPinOffset = 900.
        bottomPinOffset = rlBottomPin.getHeight() - couponHeight - bottomBarHeight;
        remarkHeight = rlDxzfstateRemark.getHeight();

        // Scroll time grows with the travel relative to the top block's height. With top 200, pin
        // 100 and offset 900: (900 − 100) / 200 × 300 = 1200 ms. A zero top height skips the
        // division, and a zero or negative result falls back to animDuration.
        if (topHeight > 0) {
            scrollDuration = (long) ((bottomPinOffset - pinTopHeight) / topHeight * animDuration);
        }
        if (scrollDuration <= 0) {
            scrollDuration = animDuration;
        }

        UtilLog.logChunked("animator", "top : " + topHeight + ", up : " + pinTopHeight + ", bottom: " + bottomPinOffset);

        // The top block slides up by its own height while the pinned header and the lower panel
        // slide from topHeight up to 0, so both take its place.
        ObjectAnimator topOut = ObjectAnimator.ofFloat(rlDxzfstateTop, "y", 0, -topHeight).setDuration(animDuration);
        ObjectAnimator pinTopIn = ObjectAnimator.ofFloat(rlPinTop, "y", topHeight, 0).setDuration(animDuration);
        ObjectAnimator bottomPinIn = ObjectAnimator.ofFloat(rlBottomPin, "y", topHeight, 0).setDuration(animDuration);

        // The lower panel then travels up by the offset less the header height, to −800 in the
        // example, and the overshoot interpolator carries it slightly past that point before it
        // settles.
        ObjectAnimator bottomPinSlide = ObjectAnimator.ofFloat(rlBottomPin, "y", 0, -bottomPinOffset + pinTopHeight).setDuration(scrollDuration);
        bottomPinSlide.setInterpolator(new OvershootInterpolator());

        ObjectAnimator commitFadeOut = ObjectAnimator.ofFloat(rlDxzfStateCommitEvaluation, "alpha", 1, 0).setDuration(animDuration);
        commitFadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The panel is hidden only after its alpha reaches 0, so it fades out instead of
                // vanishing at once.
                rlDxzfStateCommitEvaluation.setVisibility(View.GONE);
            }
        });

        ObjectAnimator starFadeIn = ObjectAnimator.ofFloat(rlEvaluatePeopleStarAndCommit, "alpha", 0, 1).setDuration(animDuration);
        // The panel must be visible before the fade-in starts, otherwise the alpha change would
        // not be seen.
        rlEvaluatePeopleStarAndCommit.setVisibility(View.VISIBLE);
        starFadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlEvaluatePeopleStarAndCommit.requestLayout();
                setHeaderBar("评论卖家");
                // The current counters are copied into the done bars, and the submit button
                // appears at once if every present agency already has stars.
                fillDoneStars();
                if (isAllEvaluated()) {
                    UtilAnim.fadeIn(btnSecondCommitEvaluate);
                }
            }
        });

        AnimatorSet set = new AnimatorSet();
        // The first five animations start together. bottomPinSlide waits until topOut ends, which
        // is after animDuration.
        set.play(topOut).with(pinTopIn).with(bottomPinIn).with(commitFadeOut).with(starFadeIn);
        set.play(bottomPinSlide).after(topOut);
        set.start();
    }

    private void animateToOverview() {
        isOverview = true;
        setFlingFinishEnabled(true);
        // This reverses animateToEvaluate using the stored measurements: first the panel slides
        // back to 0 over scrollDuration, then the top block, header and panel return over
        // animDuration.
        UtilAnim.fadeOut(btnSecondCommitEvaluate);
        ObjectAnimator bottomPinSlideUp = ObjectAnimator.ofFloat(rlBottomPin, "y", -bottomPinOffset + pinTopHeight, 0).setDuration(scrollDuration);

        ObjectAnimator bottomPinDown = ObjectAnimator.ofFloat(rlBottomPin, "y", 0, topHeight).setDuration(animDuration);
        bottomPinDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setHeaderBar("结构化融资通道项目");
                super.onAnimationEnd(animation);
            }
        });
        ObjectAnimator pinTopDown = ObjectAnimator.ofFloat(rlPinTop, "y", 0, topHeight).setDuration(animDuration);
        ObjectAnimator topIn = ObjectAnimator.ofFloat(rlDxzfstateTop, "y", -topHeight, 0).setDuration(animDuration);

        ObjectAnimator starFadeOut = ObjectAnimator.ofFloat(rlEvaluatePeopleStarAndCommit, "alpha", 1,
                0).setDuration(animDuration);
        ObjectAnimator commitFadeIn = ObjectAnimator.ofFloat(rlDxzfStateCommitEvaluation, "alpha", 0, 1).setDuration(animDuration);
        commitFadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                rlDxzfStateCommitEvaluation.setVisibility(View.VISIBLE);
                super.onAnimationEnd(animation);
            }
        });

        // The pivot at the horizontal centre and the top edge makes the container shrink toward
        // its top middle. The width is divided as an int, so an odd width is rounded down.
        int evaluateWidth = llEvaluateContainer.getWidth();
        llEvaluateContainer.setPivotX(evaluateWidth / 2);
        llEvaluateContainer.setPivotY(0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(llEvaluateContainer, "scaleX", new float[]{1, 0.7083333f}).setDuration(animDuration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(llEvaluateContainer, "scaleY", new float[]{1, 0.7083333f}).setDuration(animDuration);
        scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        scaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the shrink finishes, the section title and the three agency tips are
                // replaced with their evaluated labels.
                showEvaluatedTips();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(bottomPinSlideUp);
        // A committed submit shrinks the evaluation container and keeps the star panel in place.
        // Otherwise the star panel fades out and the first commit panel fades back in.
        if (isCommitted) {
            set.play(bottomPinDown).with(pinTopDown).with(topIn).with(scaleX).with(scaleY);
        } else {
            set.play(bottomPinDown).with(pinTopDown).with(topIn).with(starFadeOut).with(commitFadeIn);
        }
        // This orders the return group after the slide-up, so the panel first scrolls back and
        // only then drops with the top block.
        set.play(bottomPinDown).after(bottomPinSlideUp);

        set.start();
    }

    /**
     * Only present agencies with a positive count change their bar, so a done bar for an unrated
     * or absent agency keeps whatever it showed before.
     */
    private void applyDoneStars() {
        if (hasJcStar && jcStar > 0) {
            rbJcEvaluateDone.setStar(jcStar);
        }
        if (hasYxStar && yxStar > 0) {
            rbYxEvaluateDone.setStar(yxStar);
        }
        if (hasTdStar && tdStar > 0) {
            rbTdEvaluateDone.setStar(tdStar);
        }
    }

    /**
     * Unlike applyDoneStars, this copies all three counters without conditions, zeros included.
     */
    private void fillDoneStars() {
        rbJcEvaluateDone.setStar(jcStar);
        rbYxEvaluateDone.setStar(yxStar);
        rbTdEvaluateDone.setStar(tdStar);
    }

    private void showEvaluatedTips() {
        tvEvaluateStateName.setText("已评价");
        tvEvaluateJcTip.setText("夹层");
        tvEvaluateYxTip.setText("优先级");
        tvEvaluateTdTip.setText("通道");
    }

    /**
     * Called by the back key. From rating mode it animates back to the overview and stays on the
     * screen; only from the overview does it hide the keyboard and finish with the slide-right
     * transition.
     */
    @Override
    public void exit() {
        if (isOverview) {
            Util.hideKeyboard(this);
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            animateToOverview();
        }
    }

    @Override
    protected void fillData() {
        // Without a bid entity nothing changes and the intent-based values stay on screen.
        if (bidEntity != null) {
            dxzfId = bidEntity.dxzfId;
            jcId = bidEntity.pzJcId;
            yxId = bidEntity.pzYxId;
            tdId = bidEntity.tdId;

            tvDxzfstateCompany.setText(bidEntity.listcoName);
            tvDxzfstateCcode.setText("[" + bidEntity.listcoCode + "]");

            // This runs before applyStarAgencyData so that the id-based flags are set first and
            // the stored stars can only add to them.
            refreshEvaluateViews(bidEntity.pzJcId, bidEntity.pzYxId, bidEntity.tdId);

            tvJc.setText(bidEntity.jcNameDisplay);
            tvYx.setText(bidEntity.yxNameDisplay);
            tvTd.setText(bidEntity.tdNameDisplay);
            tvGG.setText(bidEntity.ggRatioDisplay);

            setAmountText(bidEntity.bidFee, tvDxzfstateAmountSelf);
            // These two amounts arrive as display strings, so an empty string gets the
            // placeholder, while bidFee is a number handled by setAmountText.
            setTextOrPlaceholder(bidEntity.totalFeeDisplay, tvDxzfstateAmountTotal);
            setTextOrPlaceholder(bidEntity.tdSubscribeFeeDisplay, tvDxzfstateAmountTd);

            tvDxzfstateRemark.setText(bidEntity.memo);

            // Stored agency stars mean the buyer has already rated, so the done panel is shown
            // directly.
            if (bidEntity.starAgencyData != null) {
                applyStarAgencyData(bidEntity);
                showEvaluateState(true, false);
            }
        }
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        setHeaderBar("结构化融资通道项目");
        isOverview = true;

        // Without the list item the screen cannot render, so it shows a toast and finishes, and
        // onCreate then skips the request.
        buyItem = (DxzfListBuyItem) getIntent().getSerializableExtra("data_intent");
        if (buyItem != null) {
            dxzfId = buyItem.dxzfId;
            jcId = buyItem.pzJcId;
            yxId = buyItem.pzYxId;
            tdId = buyItem.tdId;

            tvDxzfstateCompany.setText(buyItem.listcoName);
            tvDxzfstateCcode.setText("[" + buyItem.listcoCode + "]");
            tvJc.setText(buyItem.jcNameDisplay);
            tvYx.setText(buyItem.yxNameDisplay);
            tvTd.setText(buyItem.tdNameDisplay);

            // These are provisional values from the list item. The channel amount always starts as
            // the placeholder, and fillData may replace all of them.
            tvDxzfstateAmountSelf.setText(String.valueOf(buyItem.bidFee));
            tvDxzfstateAmountTotal.setText(String.valueOf(buyItem.dealFee) + "亿元");
            tvDxzfstateAmountTd.setText("--亿元");
            tvDxzfstateRemark.setText(buyItem.memo);

            refreshEvaluateViews(buyItem.pzJcId, buyItem.pzYxId, buyItem.tdId);
            // A missing starData counts as not yet rated, which shows the first commit button
            // panel.
            if (buyItem.starData != null) {
                showEvaluateState(buyItem.starData.hasBuyerStar, false);
            } else {
                showEvaluateState(false, false);
            }
        } else {
            toast("交易不存在");
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The three agency rows are also registered for clicks but have no case here, so clicks on
        // them reach only super.onClick.
        switch (view.getId()) {
            case R.id.rlDxzfstateCompany:
                Intent intentDetail = new Intent(mContext, DetailActivity.class);
                intentDetail.putExtra("id", String.valueOf(dxzfId));
                startActivityForAnima(intentDetail);
                break;
            case R.id.btnFirstCommitEvaluate:
                animateToEvaluate();
                break;
            case R.id.btnSecondCommitEvaluate:
                submitEvaluation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init(), because ButterKnife.bind there looks up views in
        // it. setListen must follow init() for the same reason.
        setView(R.layout.a_dxzf_state_peizi_done, LAYOUT_TYPE_HEADER);
        init();
        setListen();
        if (buyItem != null) {
            request(buyItem.id);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is always consumed here, so the default back handling never runs and exit() alone
        // decides between animating and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void request(int dxzfBidId) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("dxzfBidId", String.valueOf(dxzfBidId));
        paramsMap.put(HttpApi.commandKey, "dxzfBidInfo.cmd");
        HttpApi.requestWithoutCache(paramsMap, new MySuccessListener<DxzfBidInfo>(paramsMap, DxzfBidInfo.class) {
            @Override
            public void handleResult(DxzfBidInfo response) {
                Util.sendDelayedDialogMessage(0L);
                // The bid is stored and rendered only for result 1 with a non-null data.dxzfBid.
                // Any other result shows the server's message.
                if (response.result == 1) {
                    bidInfo = response;
                    if (response != null && response.data != null && response.data.dxzfBid != null) {
                        bidEntity = response.data.dxzfBid;
                        fillData();
                    }
                } else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void setListen() {
        super.setListen();
        setClickListen(this, btnFirstCommitEvaluate, btnSecondCommitEvaluate, rlDxzfstateCompany, rlStateDxzfJC, rlStateDxzfYX, rlStateDxzfTD);
        // push the lever row below the pinned header once its height is known
        rlPinTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so the margin is set only once, from
                // the first measured height.
                rlPinTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = rlPinTop.getHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlStateDxzfGG.getLayoutParams();
                params.topMargin = height;
                rlStateDxzfGG.setLayoutParams(params);
            }
        });
        // Each rating listener stores the new star count for its agency. As soon as all present
        // agencies are nonzero, it fades the submit button in.
        rbJcEvaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int currentStar) {
                jcStar = currentStar;
                if (isAllEvaluated()) {
                    UtilAnim.fadeIn(btnSecondCommitEvaluate);
                }
            }
        });
        rbYxEvaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int currentStar) {
                yxStar = currentStar;
                if (isAllEvaluated()) {
                    UtilAnim.fadeIn(btnSecondCommitEvaluate);
                }
            }
        });
        rbTdEvaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int currentStar) {
                tdStar = currentStar;
                if (isAllEvaluated()) {
                    UtilAnim.fadeIn(btnSecondCommitEvaluate);
                }
            }
        });
    }
}
