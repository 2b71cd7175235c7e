/*
 * Shows one finished deal from either the buyer's or the seller's side and lets the user rate the
 * other party. onCreate binds the views and fills them in loadDealIntent from a serialized list
 * item passed in the intent. loadBidInfo then fetches the bid, and fillData overwrites the same
 * views with the server's values. The first evaluate button runs startEvaluateAnimation, which
 * slides the top strip away and reveals a rating bar. Picking stars sets starCount, and submitStar
 * sends it; on success, markEvaluated sets evaluated, animates back through
 * reverseEvaluateAnimation and broadcasts the rating. topVisible and the measured heights are
 * shared between the two animations, and while the panel is open, exit and the back key reverse
 * the animation instead of closing the screen.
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
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.tool.PicBrowserActivity;
import com.jalbetia.finance.fragment.TransferBuyListFragment;
import com.jalbetia.finance.model.DxzfBidInfo;
import com.jalbetia.finance.model.DxzfDetailDealList;
import com.jalbetia.finance.model.DxzfListBuyItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.StarDataEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilAnim;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RatingBar;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.Map;
import java.util.TreeMap;

public class DxzfStateDoneActivity extends BaseActivity {

    /**
     * These fields are null until ButterKnife.bind runs in init. Every method below that touches a
     * view depends on that having happened.
     */
    @Bind(R.id.ivStateRight)
    ImageView ivStateRight;
    @Bind(R.id.flStateRight)
    FrameLayout flStateRight;
    @Bind(R.id.ivStateLeft)
    ImageView ivStateLeft;
    @Bind(R.id.tvStateLeft)
    TextView tvStateLeft;
    @Bind(R.id.tvStateRight)
    TextView tvStateRight;
    @Bind(R.id.tvDxzfstateCompany)
    TextView tvDxzfstateCompany;
    @Bind(R.id.tvDxzfstateCode)
    TextView tvDxzfstateCode;
    @Bind(R.id.rlDxzfstateProject)
    RelativeLayout rlDxzfstateProject;
    @Bind(R.id.ivIntent)
    RoundedImageView ivIntent;
    @Bind(R.id.rlDxzfstateIntent)
    RelativeLayout rlDxzfstateIntent;
    @Bind(R.id.tvDxzfstateTime)
    TextView tvDxzfstateTime;
    @Bind(R.id.tvDxzfstateTimeTip)
    TextView tvDxzfstateTimeTip;
    @Bind(R.id.rlDxzfstateTime)
    RelativeLayout rlDxzfstateTime;
    @Bind(R.id.tvDxzfstateIintentTip)
    TextView tvDxzfstateIintentTip;
    @Bind(R.id.tvNameTip)
    TextView tvNameTip;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.rlDxzfstateName)
    RelativeLayout rlDxzfstateName;
    @Bind(R.id.tvDxzfStateAmountTip)
    TextView tvDxzfStateAmountTip;
    @Bind(R.id.tvDxzfstateAmount)
    TextView tvDxzfstateAmount;
    @Bind(R.id.rlDxzfstateAmount)
    RelativeLayout rlDxzfstateAmount;
    @Bind(R.id.tvDxzfstateRemarkTip)
    TextView tvDxzfstateRemarkTip;
    @Bind(R.id.tvDxzfstateRemark)
    TextView tvDxzfstateRemark;
    @Bind(R.id.rlDxzfstateRemark)
    RelativeLayout rlDxzfstateRemark;
    @Bind(R.id.ivDxzfstateCoupon)
    ImageView ivDxzfstateCoupon;
    @Bind(R.id.btnFirstCommitEvaluate)
    Button btnFirstCommitEvaluate;
    @Bind(R.id.rlDxzfStateCommitEvaluation)
    RelativeLayout rlDxzfStateCommitEvaluation;
    @Bind(R.id.tvEvaluateStateName)
    TextView tvEvaluateStateName;
    @Bind(R.id.rlEvaluatePeople)
    RelativeLayout rlEvaluatePeople;
    @Bind(R.id.rbEvaluate)
    RatingBar rbEvaluate;
    @Bind(R.id.btnSecondCommitEvaluate)
    Button btnSecondCommitEvaluate;
    @Bind(R.id.rlEvaluatePeopleStarAndCommit)
    RelativeLayout rlEvaluatePeopleStarAndCommit;
    @Bind(R.id.tvEvaluateStateDone)
    TextView tvEvaluateStateDone;
    @Bind(R.id.rlEvaluateStateDone)
    RelativeLayout rlEvaluateStateDone;
    @Bind(R.id.rbEvaluateDone)
    RatingBar rbEvaluateDone;
    @Bind(R.id.rlEvaluateDone)
    RelativeLayout rlEvaluateDone;
    @Bind(R.id.rlDxzfStatePinBottom)
    RelativeLayout rlDxzfStateBottomPin;
    @Bind(R.id.rlDxzfStatePinUp)
    RelativeLayout rlDxzfStatePinUp;
    @Bind(R.id.rlDxzfstateTop)
    RelativeLayout rlDxzfstateTop;
    @Bind(R.id.ivDxzfstateProjectRight)
    ImageView ivDxzfstateProjectRight;
    @Bind(R.id.rlBottomButtonAndRatingBar)
    RelativeLayout rlBottomButtonAndRatingBar;
    @Bind(R.id.tvIntentNone)
    TextView tvIntentNone;

    /**
     * Read from the "dealId" extra. It is sent as dxzfBidId both when loading the bid and when
     * submitting stars, so it must be set before loadBidInfo runs.
     */
    private String dealId;
    /**
     * Taken first from the intent item, then replaced by the server's value in fillData. onClick
     * passes it to DetailActivity.
     */
    private String dxzfId;
    /**
     * Expected to be "buyer" or "seller". It chooses which party's name is shown, which star is
     * read, which command is sent and which broadcast extra is filled.
     */
    private String dealType;
    private final String buyerType = "buyer";
    private final String sellerType = "seller";
    private DxzfDetailDealList.DataEntity.DxzfBidListEntity bidListItem;
    private DxzfListBuyItem buyItem;
    private DxzfBidInfo bidInfo;
    /**
     * Stars chosen on rbEvaluate. 0 means none chosen yet, which keeps the submit button from
     * fading back in when the panel reopens.
     */
    private int starCount;
    /**
     * Milliseconds for each phase of the animations. The bottom pin's long slide uses twice this,
     * 700 ms.
     */
    long animDuration = 350;
    /**
     * Set by markEvaluated before reverseEvaluateAnimation runs, so the reverse shrinks the rating
     * bar instead of fading the panel out.
     */
    boolean evaluated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. init binds the views and reads the intent, which sets dealId and
        // dealType. loadBidInfo needs dealId, and its callback's fillData needs dealType.
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_state_done, LAYOUT_TYPE_HEADER);
        init();
        setListen();
        loadBidInfo();
    }

    /**
     * Fills the views from the item serialized under "data_intent", whose class depends on
     * dealType. This gives the screen content before the server answers.
     */
    private void loadDealIntent() {
        dealId = getIntent().getStringExtra("dealId");
        dealType = getIntent().getStringExtra("dealType");

        // With an empty dealType nothing here runs, and the views keep their layout defaults.
        if (!UtilString.isEmpty(dealType)) {
            setNameTipByType(dealType);

            if (dealType.equals(buyerType)) {
                buyItem = (DxzfListBuyItem) getIntent().getSerializableExtra("data_intent");
                if (buyItem == null) {
                    // With no item, only a toast is shown, and dxzfId stays unset until fillData
                    // provides one.
                    toast("交易不存在");
                } else {
                    dxzfId = String.valueOf(buyItem.dxzfId);

                    tvEvaluateStateName.setText("评价卖家");
                    tvName.setText(buyItem.sellerRealname);
                    tvDxzfstateCompany.setText(buyItem.listcoName);
                    tvDxzfstateCode.setText("[" + buyItem.listcoCode + "]");

                    tvDxzfstateAmount.setText(String.valueOf(buyItem.bidFee));
                    tvDxzfstateRemark.setText(buyItem.memo);

                    // Only the first comma-separated entry of signedFiles is loaded as the intent
                    // image. An empty or missing value shows the no-image label instead.
                    if (buyItem.signedFiles != null && !buyItem.signedFiles.isEmpty() && buyItem.signedFiles.split(",") != null && buyItem.signedFiles.split(",").length > 0) {
                        loadImage(ivIntent, buyItem.signedFiles.split(",")[0]);
                    } else {
                        showNoIntentView();
                    }
                    // If starData is null, the evaluation rows keep the visibility set in the
                    // layout.
                    if (buyItem.starData != null) {
                        updateStarState(buyItem.starData, buyerType);
                    }

                }
            } else if (dealType.equals(sellerType)) {
                bidListItem = (DxzfDetailDealList.DataEntity.DxzfBidListEntity) getIntent().getSerializableExtra("data_intent");

                if (bidListItem == null) {
                    toast("交易不存在");
                } else {
                    dxzfId = String.valueOf(bidListItem.dxzfId);

                    // The project arrow is hidden for sellers because onClick opens the project
                    // detail only for buyers.
                    ivDxzfstateProjectRight.setVisibility(View.GONE);
                    tvEvaluateStateName.setText("评价买家");
                    tvName.setText(bidListItem.buyerRealname);
                    tvDxzfstateCompany.setText(bidListItem.listcoName);
                    String companyAndJob = bidListItem.buyerCompany + "_" + bidListItem.buyerJob;

                    if (UtilString.isEmpty(bidListItem.buyerJob) || UtilString.isEmpty(bidListItem.buyerCompany)) {
                        companyAndJob.replace("_", "");
                    }

                    tvDxzfstateCode.setText("[" + bidListItem.listcoCode + "]");

                    tvDxzfstateAmount.setText(String.valueOf(bidListItem.bidFee));
                    tvDxzfstateRemark.setText(bidListItem.memo);
                    if (bidListItem.signedFiles != null && !bidListItem.signedFiles.isEmpty() && bidListItem.signedFiles.split(",") != null && bidListItem.signedFiles.split(",").length > 0) {
                        loadImage(ivIntent, bidListItem.signedFiles.split(",")[0]);
                    } else {
                        showNoIntentView();
                    }
                    if (bidListItem.starData != null) {
                        updateStarState(bidListItem.starData, sellerType);
                    }
                }
            }
        }
    }

    private void loadImage(ImageView view, String url) {
        HttpApi.loadImageWithDefault(view, url, R.drawable.sele_icon_photo);
    }

    /**
     * The seller rates the buyer, so the seller side reads buyerStar, and the buyer side reads
     * sellerStar. A star counts only if its flag is set and it is 1 to 5. For example,
     * hasBuyerStar true with buyerStar 0 still shows the first evaluate row. A valid star shows
     * the done row with that many stars, and the two hidden rows are forced to GONE.
     */
    private void updateStarState(StarDataEntity data, String dealType) {
        if (data != null && sellerType.equals(dealType)) {
            if (data.hasBuyerStar && data.buyerStar > 0 && data.buyerStar <= 5) {
                rlDxzfStateCommitEvaluation.setVisibility(View.GONE);
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                rlEvaluateDone.setVisibility(View.VISIBLE);
                rbEvaluateDone.setStar(data.buyerStar);
            } else {
                rlEvaluateDone.setVisibility(View.GONE);
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                rlDxzfStateCommitEvaluation.setVisibility(View.VISIBLE);
            }
        }
        if (data != null && buyerType.equals(dealType)) {
            if (data.hasSellerStar && data.sellerStar > 0 && data.sellerStar <= 5) {
                rlDxzfStateCommitEvaluation.setVisibility(View.GONE);
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                rlEvaluateDone.setVisibility(View.VISIBLE);
                rbEvaluateDone.setStar(data.sellerStar);
            } else {
                rlEvaluateDone.setVisibility(View.GONE);
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                rlDxzfStateCommitEvaluation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Labels the name row and the first button with the opposite party. Any other type leaves the
     * layout text.
     */
    private void setNameTipByType(String type) {
        if (sellerType.equals(type)) {
            tvNameTip.setText("买家");
            btnFirstCommitEvaluate.setText("评价买家");
        } else if (buyerType.equals(type)) {
            tvNameTip.setText("卖家");
            btnFirstCommitEvaluate.setText("评价卖家");
        }
    }

    /**
     * Attaches a click that opens PicBrowserActivity, but only when there is at least one URL. The
     * URL array travels inside a Bundle stored under the "picUrls" extra, and the array within
     * that Bundle is also keyed "picUrls".
     */
    private void bindPicClick(final String[] urls, ImageView imageView) {
        if (urls != null && urls.length > 0) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(mContext, PicBrowserActivity.class);

                    bundle.putStringArray("picUrls", urls);
                    intent.putExtra("picUrls", bundle);
                    startActivityForAnima(intent);
                }
            });
        }

    }

    /**
     * Swaps the intent image for the label saying there is no file.
     */
    private void showNoIntentView() {
        Util.setVisible(tvIntentNone);
        Util.setGone(ivIntent);
    }

    /**
     * transit to evaluate reveal state
     */

    private void startEvaluateAnimation() {
        // Marks the panel as open and turns off fling-to-finish, so exit and back reverse the
        // animation rather than close the screen.
        topVisible = false;
        setFlingFinishEnabled(false);

        // Heights are measured at click time, so the views must already be laid out. They are kept
        // in fields because reverseEvaluateAnimation reuses pinUpHeight and bottomPinTravel
        // without measuring them again.
        topHeight = rlDxzfstateTop.getHeight();
        projectHeight = rlDxzfstateProject.getHeight();
        pinUpHeight = rlDxzfStatePinUp.getHeight();
        couponHeight = ivDxzfstateCoupon.getHeight();
        bottomBarHeight = rlBottomButtonAndRatingBar.getHeight();
        // For example, a bottom pin 1000 px tall with a 200 px coupon and a 150 px bottom bar
        // gives a travel of 650. The pin then ends at pinUpHeight - 650, which leaves the coupon
        // and bottom bar in view.
        bottomPinTravel = rlDxzfStateBottomPin.getHeight() - couponHeight - bottomBarHeight;

        // The top strip moves from y 0 to -topHeight. At the same time, the pin-up section rises
        // by topHeight into its place, and the bottom pin rises by the same amount.
        ObjectAnimator topSlide = ObjectAnimator.ofFloat(rlDxzfstateTop, "y", 0, -topHeight)
                .setDuration(animDuration);
        ObjectAnimator pinUpSlide = ObjectAnimator.ofFloat(rlDxzfStatePinUp, "y", topHeight, 0)
                .setDuration(animDuration);
        ObjectAnimator pinSlideBottomPre = ObjectAnimator.ofFloat(rlDxzfStateBottomPin, "y",
                topHeight + pinUpHeight, pinUpHeight)
                .setDuration(animDuration);
        // The second leg moves the bottom pin up by bottomPinTravel over twice the duration. The
        // overshoot interpolator makes it pass its end point and settle back.
        ObjectAnimator pinSlideBottomPro = ObjectAnimator.ofFloat(rlDxzfStateBottomPin, "y",
                pinUpHeight, -bottomPinTravel + pinUpHeight)
                .setDuration(animDuration * 2);
        pinSlideBottomPro.setInterpolator(new OvershootInterpolator());

        ObjectAnimator commitEvaluateFadeOut = ObjectAnimator.ofFloat(rlDxzfStateCommitEvaluation, "alpha", 1, 0).setDuration(animDuration);

        // Once faded, the first evaluate row is set to GONE, so it stops being laid out and stops
        // taking clicks.
        commitEvaluateFadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlDxzfStateCommitEvaluation.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });

        ObjectAnimator evaluatePeopleFadeIn = ObjectAnimator.ofFloat(rlEvaluatePeopleStarAndCommit, "alpha", 0, 1).setDuration(animDuration);
        // The panel is made visible before the set starts, so that its alpha animation from 0 to 1
        // is seen at all.
        rlEvaluatePeopleStarAndCommit.setVisibility(View.VISIBLE);
        rbEvaluate.setVisibility(View.VISIBLE);

        evaluatePeopleFadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlEvaluatePeopleStarAndCommit.requestLayout();
                if (dealType.equals(buyerType)) {
                    setHeaderBar("评论卖家");
                } else if (dealType.equals(sellerType)) {
                    setHeaderBar("评论买家");
                }
                // If stars were picked in an earlier opening and not yet submitted, the submit
                // button comes back without the user having to tap the rating bar again.
                if (starCount != 0 && !evaluated) {
                    UtilAnim.fadeIn(btnSecondCommitEvaluate);
                }
                super.onAnimationEnd(animation);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // The slides and both fades run together for animDuration. pinSlideBottomPro starts after
        // topSlide ends, so the whole transition takes about 350 + 700 = 1050 ms.
        animatorSet.play(topSlide).with(pinUpSlide).with(pinSlideBottomPre).with(commitEvaluateFadeOut).with(evaluatePeopleFadeIn);
        animatorSet.play(pinSlideBottomPro).after(topSlide);
        animatorSet.start();

    }

    /**
     * Heights in pixels, written by startEvaluateAnimation. reverseEvaluateAnimation rewrites only
     * topHeight and projectHeight and reads the rest as they were left.
     */
    float topHeight, projectHeight, pinUpHeight, bottomPinTravel, couponHeight, bottomBarHeight;

    /**
     * transit to evaluate idle state
     */
    private void reverseEvaluateAnimation() {
        // Reverses startEvaluateAnimation's state changes first, so a back press during the
        // animation closes the screen rather than reversing again.
        topVisible = true;
        setFlingFinishEnabled(true);
        topHeight = rlDxzfstateTop.getHeight();
        projectHeight = rlDxzfstateProject.getHeight();

        UtilAnim.fadeOut(btnSecondCommitEvaluate);

        // Runs the bottom pin's long slide in reverse, from its raised position back down to
        // pinUpHeight, using bottomPinTravel from the last opening.
        final ObjectAnimator pinSlideBottomPro = ObjectAnimator.ofFloat(rlDxzfStateBottomPin, "y",
                -bottomPinTravel + pinUpHeight, pinUpHeight)
                .setDuration(animDuration * 2);
        ObjectAnimator pinSlideBottomPre = ObjectAnimator.ofFloat(rlDxzfStateBottomPin, "y",
                pinUpHeight, topHeight + pinUpHeight)
                .setDuration(animDuration);
        // The header text is restored only when the bottom pin has finished dropping back.
        pinSlideBottomPre.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setHeaderBar("定增项目");
                super.onAnimationEnd(animation);
            }
        });
        ObjectAnimator pinUpSlide = ObjectAnimator.ofFloat(rlDxzfStatePinUp, "y",
                0, topHeight)
                .setDuration(animDuration);
        ObjectAnimator topSlide = ObjectAnimator.ofFloat(rlDxzfstateTop, "y",
                -topHeight, 0)
                .setDuration(animDuration);

        ObjectAnimator evaluatePeopleFadeOut = ObjectAnimator.ofFloat(rlEvaluatePeopleStarAndCommit, "alpha", 1, 0).setDuration(animDuration);
        final ObjectAnimator commitEvaluateFadeIn = ObjectAnimator.ofFloat(rlDxzfStateCommitEvaluation, "alpha",
                0, 1)
                .setDuration(animDuration);

        // After the fade, the rating panel is set to GONE and the first evaluate row to VISIBLE,
        // undoing what the opening animation left.
        commitEvaluateFadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                rlDxzfStateCommitEvaluation.setVisibility(View.VISIBLE);
                super.onAnimationEnd(animation);
            }
        });

        // the rating bar shrinks from full size to 0.6111111
        float scaleDistance = 1.0F - 0.6111111F;

        // Pivoting on the top edge's centre makes the bar shrink toward its top-middle point, not
        // its centre.
        rbEvaluate.setPivotX(rbEvaluate.getWidth() / 2);
        rbEvaluate.setPivotY(0);

        // Only scaleX is driven by the animator. The update listener copies the same value to
        // scaleY, so the bar shrinks evenly.
        ObjectAnimator ratingScale = ObjectAnimator.ofFloat(rbEvaluate, "scaleX", 1.0F, 0.6111111F).setDuration(animDuration);
        ratingScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                rbEvaluate.setScaleY(value);
                // (1 - value) / scaleDistance runs from 0 at full size to 1 at 0.6111111. At the
                // midpoint, value 0.8055556, the fraction is 0.5, so the name row moves up 7 dp
                // and the bar moves up 8.5 dp. At the end, they have moved up 14 dp and 17 dp.
                rlEvaluatePeople.setTranslationY(-Util.dp2px(14.0F) * (1 - value) / scaleDistance);
                rbEvaluate.setTranslationY(-Util.dp2px(17.0F) * (1 - value) / scaleDistance);
            }
        });

        ratingScale.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // When the screen was opened with "from" equal to TransferBuyListFragment's simple
                // name, the done row is shown at the start. Its label and rating bar stay hidden
                // until the shrink ends.
                if (TransferBuyListFragment.class.getSimpleName().equals(getIntent()
                        .getStringExtra("from"))) {
                    rlEvaluateDone.setVisibility(View.VISIBLE);
                    rlEvaluateStateDone.setVisibility(View.GONE);
                    rbEvaluateDone.setVisibility(View.GONE);
                }
                super.onAnimationStart(animation);
            }

            // Ends in the same state updateStarState shows for an existing rating: only the done
            // row is visible, holding starCount stars.
            @Override
            public void onAnimationEnd(Animator animation) {
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                rlDxzfStateCommitEvaluation.setVisibility(View.GONE);
                rlEvaluateDone.setVisibility(View.VISIBLE);
                rlEvaluateStateDone.setVisibility(View.VISIBLE);
                rbEvaluateDone.setVisibility(View.VISIBLE);
                rbEvaluateDone.setStar(starCount);
                super.onAnimationEnd(animation);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // pinSlideBottomPro plays first. The other group is tied to play after it, so the slides
        // back and either the shrink or the fades start 700 ms in.
        animatorSet.play(pinSlideBottomPro);

        if (evaluated) {
            animatorSet.play(pinSlideBottomPre).with(pinUpSlide).with(topSlide).with(ratingScale);
        } else {
            animatorSet.play(pinSlideBottomPre).with(pinUpSlide).with(topSlide).with(evaluatePeopleFadeOut).with(commitEvaluateFadeIn);
        }
        animatorSet.play(pinSlideBottomPre).after(pinSlideBottomPro);
        animatorSet.start();
    }

    /**
     * evaluated must be set before reverseEvaluateAnimation so that it picks the shrink branch.
     * The broadcast follows with the same starCount.
     */
    private void markEvaluated() {
        evaluated = true;
        tvEvaluateStateName.setText("已评价");
        reverseEvaluateAnimation();
        broadcastStarResult();
    }

    /**
     * Sends a broadcast with the given action. The buyer side fills a StarDataEntity under
     * "sellerStar" and the seller side under "buyerStar", each with only the matching flag and
     * value set. Any other dealType sends the broadcast with no extra.
     */
    private void broadcastStarResult() {
        Intent intent = new Intent("com.jalbetia.finance.intent.dxzf.stared");

        if (dealType.equals(buyerType)) {
            StarDataEntity data = new StarDataEntity();
            data.hasSellerStar = true;
            data.sellerStar = starCount;
            intent.putExtra("sellerStar", data);
        } else if (dealType.equals(sellerType)) {
            StarDataEntity data = new StarDataEntity();
            data.hasBuyerStar = true;
            data.buyerStar = starCount;
            intent.putExtra("buyerStar", data);
        }
        sendBroadcast(intent);
    }

    /**
     * Shows a progress dialog, then requests the bid by dealId with the dxzfBidInfo.cmd command.
     * The TreeMap keeps the parameters in key order.
     */
    private void loadBidInfo() {
        Util.showUploadingDialog(getSupportFragmentManager(), false);
        Map<String, String> map = new TreeMap<>();

        map.put("dxzfBidId", dealId);
        map.put(HttpApi.commandKey, "dxzfBidInfo.cmd");

        HttpApi.requestWithoutCache(map, new MySuccessListener(map, DxzfBidInfo.class) {
            public void onBidInfoLoaded(DxzfBidInfo response) {
                Util.postDialogUpdate();
                // A result of 1 means success. The response is then kept in bidInfo and drawn by
                // fillData, and any other result only toasts the server's message. The dialog
                // update is posted in both cases.
                if (response.result == 1) {
                    bidInfo = response;
                    fillData();
                } else {
                    toast(response.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                onBidInfoLoaded((DxzfBidInfo) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void submitStar() {
        Map<String, String> params = new TreeMap<>();

        // starType is always sent as 1 here, along with the bid id and the chosen star count. A
        // star count of 0 is sent as-is if submit is reached before any rating.
        params.put("starType", String.valueOf(1));
        params.put("dxzfBidId", dealId);
        params.put("star", String.valueOf(starCount));

        // A seller rates the buyer with star4buyer.cmd, and a buyer rates the seller with
        // star4seller.cmd. Any other dealType returns before sending anything.
        if (dealType.equals(sellerType)) {
            params.put(HttpApi.commandKey, "star4buyer.cmd");
        } else if (dealType.equals(buyerType)) {
            params.put(HttpApi.commandKey, "star4seller.cmd");
        } else {
            return;
        }
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
            public void onResultLoaded(Result result) {
                // Only a result of 1 runs markEvaluated. Otherwise the panel stays open, and the
                // server's message is toasted.
                if (result.result == 1) {
                    markEvaluated();
                } else {
                    toast(result.message);
                }
            }

            @Override
            public void handleResult(Object result) {
                onResultLoaded((Result) result);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void init() {
        super.init();
        // Binding must come before loadDealIntent, which writes straight into the bound views.
        ButterKnife.bind(this);
        setHeaderBar("完成的项目");

        loadDealIntent();
        setListen();
    }

    /**
     * True while the normal deal view is showing. Only startEvaluateAnimation sets it false, and
     * only reverseEvaluateAnimation sets it true again.
     */
    private boolean topVisible = true;

    @Override
    public void exit() {
        // With the panel closed, exit hides the keyboard and finishes with a slide-right
        // transition. With the panel open, exit runs the reverse animation and the screen stays.
        if (topVisible) {
            Util.hideKeyboard(this);
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            reverseEvaluateAnimation();
        }
    }

    @Override
    protected void fillData() {
        // Without data or dxzfBid, fillData changes nothing and the intent values remain.
        if (bidInfo.data != null && bidInfo.data.dxzfBid != null) {
            dxzfId = String.valueOf(bidInfo.data.dxzfBid.dxzfId);

            if (dealType.equals(sellerType)) {
                tvName.setText(bidInfo.data.dxzfBid.buyerRealname);
                updateStarState(bidInfo.data.dxzfBid.starData, dealType);
            } else if (dealType.equals(buyerType)) {
                tvName.setText(bidInfo.data.dxzfBid.sellerRealname);
                updateStarState(bidInfo.data.dxzfBid.starData, dealType);
            }
            tvDxzfstateCompany.setText(bidInfo.data.dxzfBid.listcoName);

            tvDxzfstateCode.setText("[" + bidInfo.data.dxzfBid.listcoCode + "]");
            tvDxzfstateRemark.setText(bidInfo.data.dxzfBid.memo);
            // The settled deal amount, with its fixed unit suffix, wins when present. Otherwise
            // the bid amount and its own unit are shown. The time line below prefers the deal time
            // over the bid time in the same way.
            if (!UtilString.isEmpty(bidInfo.data.dxzfBid.dealFeeDisplay)) {
                tvDxzfstateAmount.setText(bidInfo.data.dxzfBid.dealFeeDisplay + "亿元");
            } else {
                tvDxzfstateAmount.setText(bidInfo.data.dxzfBid.bidFeeDisplay + bidInfo.data.dxzfBid.bidFeeUnitDisplay);
            }
            if (!UtilString.isEmpty(bidInfo.data.dxzfBid.dealTimeDisplay)) {
                tvDxzfstateTime.setText(bidInfo.data.dxzfBid.dealTimeDisplay);
            } else {
                tvDxzfstateTime.setText(bidInfo.data.dxzfBid.bidTimeDisplay);
            }

            // A null signedFiles switches to the no-image label. Otherwise the image is made
            // clickable for browsing, and it keeps whatever image loadDealIntent loaded.
            if (bidInfo.data.dxzfBid.signedFiles != null) {
                bindPicClick(bidInfo.data.dxzfBid.signedFiles.split(","), ivIntent);
            } else {
                showNoIntentView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFirstCommitEvaluate:
                startEvaluateAnimation();
                break;
            case R.id.btnSecondCommitEvaluate:
                submitStar();
                break;
            case R.id.iv_back:
                exit();
                break;
            case R.id.rlDxzfstateProject:
                // Only the buyer side opens DetailActivity with dxzfId. For sellers, a tap on the
                // project row does nothing.
                if (dealType.equals(buyerType)) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("id", String.valueOf(dxzfId));
                    startActivityForAnima(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Registers this activity's onClick for both evaluate buttons and the project row.
        setClickListen(this, btnFirstCommitEvaluate,
                btnSecondCommitEvaluate, rlDxzfstateProject);

        rbEvaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int score) {
                // Each rating change stores the new star count and shows the submit button.
                starCount = score;
                UtilAnim.fadeIn(btnSecondCommitEvaluate);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is routed through exit and consumed, so it reverses the open panel instead of
            // closing the screen.
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
