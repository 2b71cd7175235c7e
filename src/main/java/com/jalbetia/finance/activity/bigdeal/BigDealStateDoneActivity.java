/*
 * Shows a finished big-deal order to a buyer or a seller and lets that user rate the other side
 * with stars. onCreate sets the layout, binds views and runs init, which reads the id and role
 * from the intent; loadOrderDetail then fetches the order with a role-specific command, and
 * fillData fills the text fields and picks the rated or unrated panel. Tapping the rate button
 * runs showEvaluatePanel, which slides the header away and reveals the star bar; submitEvaluate
 * posts the stars and, on success, showDonePanel reverses the motion. The back key goes through
 * exit, which finishes only while showingDone is true. showDonePanel reuses the heights measured
 * in showEvaluatePanel, so it relies on the expand having run first.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.model.bigdeal.BigDealOrder;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilAnim;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.RatingBar;

import java.util.Map;
import java.util.TreeMap;

/**
 * role drives the labels, request commands and animation offsets throughout; only "buyer" and
 * "seller" are handled, and any other value leaves detailApi null.
 */
public class BigDealStateDoneActivity extends BaseActivity {
    @Bind(R.id.tv_transferstate_code) TextView tvTransferstateCode;
    @Bind(R.id.tv_transferstate_company) TextView tvTransferstateCompany;
    @Bind(R.id.tvNameTip) TextView tvNameTip;
    @Bind(R.id.tvName) TextView tvName;
    @Bind(R.id.rl_transferstate_company) RelativeLayout rlCompany;
    @Bind(R.id.tv_transferstate_price) TextView tvTransferstatePrice;
    @Bind(R.id.tv_transferstate_amount) TextView tvTransferstateAmount;
    @Bind(R.id.tv_transferstate_time) TextView tvTransferstateTime;
    @Bind(R.id.tv_transferstate_remark) TextView tvTransferstateRemark;
    @Bind(R.id.iv_transferstate_company_right) ImageView iv_transferstate_company_right;
    @Bind(R.id.rl_transferstate_top) RelativeLayout rl_transferstate_top;
    @Bind(R.id.rl_transferstate_pin_top) RelativeLayout rl_transferstate_pin_top;
    @Bind(R.id.rl_transferstate_pin_bottom) RelativeLayout rl_transferstate_pin_bottom;
    @Bind(R.id.rlEvaluatePeopleStarAndCommit) RelativeLayout rlEvaluatePeopleStarAndCommit;
    @Bind(R.id.rbEvaluate) RatingBar rbEvaluate;
    @Bind(R.id.btnCommitEvaluate) Button btnCommitEvaluate;
    @Bind(R.id.tvEvaluateStateName) TextView tvEvaluateStateName;
    @Bind(R.id.rlEvaluatePeople) RelativeLayout rlEvaluatePeople;
    @Bind(R.id.llEvaluateNotDone) LinearLayout llEvaluateNotDone;
    @Bind(R.id.btnEvaluateName) Button btnEvaluateName;
    @Bind(R.id.fivSixMonthLimit) FormItemView fivSixMonthLimit;
    @Bind(R.id.rlEvaluateDone) RelativeLayout rlEvaluateDone;
    @Bind(R.id.rlEvaluateStateDone) RelativeLayout rlEvaluateStateDone;
    @Bind(R.id.rbEvaluateDone) RatingBar rbEvaluateDone;
    @Bind(R.id.tv_state_tip) TextView tvStateTip;

    /**
     * Pixel heights captured in showEvaluatePanel; they stay 0 until that method first runs.
     */
    float topHeight;
    float companyHeight;
    /**
     * Base duration in milliseconds; the long slide of the bottom block uses twice this, 700 ms.
     */
    long animDuration = 350;
    private BigDealOrder order;
    private BigDealListItem item;
    private String publishId;
    private String detailApi;
    /**
     * Read from the intent extra "type" and compared against "buyer" and "seller".
     */
    public String role;
    /**
     * True while the summary is shown; exit uses it to choose between finishing and collapsing the
     * rating panel.
     */
    private boolean showingDone = true;
    /**
     * Set from item.isStar or after a successful submit; it picks the closing animation and
     * whether the commit button fades back in.
     */
    private boolean evaluated = false;
    /**
     * Last rating from rbEvaluate, 0 until the user picks one; submitEvaluate sends it as "star"
     * and showDonePanel displays it.
     */
    private int starScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setView so the views exist, and init must follow bind
        // because it writes tvStateTip and attaches listeners.
        setView(R.layout.a_bigdeal_state_done, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        init();
        // Needs publishId and detailApi, which init has just read from the intent.
        loadOrderDetail();
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Taps on these views arrive at this activity's onClick.
        setClickListen(this, rlCompany, btnEvaluateName, btnCommitEvaluate);
        rbEvaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int providerRating) {
                // Keeps the rating for submitEvaluate and reveals the commit button as soon as any
                // rating is picked.
                starScore = providerRating;
                UtilAnim.fadeIn(btnCommitEvaluate);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        setHeaderBar("完成的项目");
        // The id is sent as bigdealBuyerPublishId when loading and as id when rating.
        publishId = getIntent().getStringExtra("id");
        role = getIntent().getStringExtra("type");
        // Only the buyer branch relabels tvStateTip; a seller keeps the layout's own tip text.
        if (UtilString.isEqual(role, "buyer")) {
            detailApi = "buyerObtainBuyDetail.cmd";
            tvStateTip.setText("购买项目");
        } else if (UtilString.isEqual(role, "seller")) {
            detailApi = "obtainBuyerJoinDetail.cmd";
        }
        setListen();
    }

    /**
     * 获取完成的项目详情
     */
    private void loadOrderDetail() {
        // Paired with Util.sendDelayedDialogMessage(0L) at the start of handleResult.
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> params = new TreeMap<String, String>();
        params.put("bigdealBuyerPublishId", publishId);
        params.put(HttpApi.commandKey, detailApi);
        HttpApi.requestWithoutCache(params, new MySuccessListener<BigDealOrder>(params, BigDealOrder.class) {
            @Override
            public void handleResult(BigDealOrder result) {
                Util.sendDelayedDialogMessage(0L);
                // 1 marks success; any other value shows the server message and leaves order
                // unchanged, so fillData does not run.
                if (result.result == 1) {
                    order = result;
                    fillData();
                } else {
                    toast(result.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void fillData() {
        // Returns without touching any view when no order or no data has arrived.
        if (order == null || order.data == null) return;
        item = order.data;
        if (item == null) return;
        tvTransferstateCode.setText("[" + item.listcoCode + "]");
        tvTransferstateCompany.setText(item.listcoName);
        // Both roles fill the same fields and differ only in the counterparty: a buyer sees the
        // seller's name and seller labels, a seller sees the buyer's.
        if (UtilString.isEqual(role, "buyer")) {
            tvNameTip.setText("卖家");
            tvName.setText(item.sellerName);
            tvTransferstatePrice.setText(item.price);
            tvTransferstateAmount.setText(item.quantity);
            tvTransferstateRemark.setText(item.remark);
            tvTransferstateTime.setText(item.buyTime);
            fivSixMonthLimit.setText(item.isSixMonthLimit);
            Util.setVisible(llEvaluateNotDone);
            btnEvaluateName.setText("评价卖家");
            tvEvaluateStateName.setText("评价卖家");
        } else if (UtilString.isEqual(role, "seller")) {
            tvNameTip.setText("买家");
            tvName.setText(item.buyerName);
            tvTransferstatePrice.setText(item.price);
            tvTransferstateAmount.setText(item.quantity);
            tvTransferstateRemark.setText(item.remark);
            fivSixMonthLimit.setText(item.isSixMonthLimit);
            tvTransferstateTime.setText(item.buyTime);
            Util.setVisible(llEvaluateNotDone);
            btnEvaluateName.setText("评价买家");
            tvEvaluateStateName.setText("评价买家");
        }
        // isStar overrides the setVisible calls above: a rated order shows the done panel with
        // starNum and hides the unrated row, otherwise the reverse.
        if (item.isStar) {
            rlEvaluateDone.setVisibility(View.VISIBLE);
            llEvaluateNotDone.setVisibility(View.GONE);
            rbEvaluateDone.setStar(item.starNum);
            evaluated = true;
        } else {
            rlEvaluateDone.setVisibility(View.GONE);
            llEvaluateNotDone.setVisibility(View.VISIBLE);
            evaluated = false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btnEvaluateName:
                // Event 301 is tracked for sellers and 309 for every other role before the panel
                // opens.
                if (role.equals("seller")) {
                    MobEvent.trackEvent(null, 301);
                } else {
                    MobEvent.trackEvent(null, 309);
                }
                showEvaluatePanel();
                break;
            case R.id.btnCommitEvaluate:
                submitEvaluate();
                break;
        }
    }

    /**
     * 展开星星评价
     */
    private void showEvaluatePanel() {
        // Clearing showingDone first makes a back press during or after this animation collapse
        // the panel instead of finishing; fling-to-finish is switched off for the same span.
        showingDone = false;
        setFlingFinishEnabled(false);
        // Heights are read when the panel opens so they match the current layout; showDonePanel
        // reuses them to reverse the motion.
        topHeight = rl_transferstate_top.getHeight();
        companyHeight = rlCompany.getHeight();
        // With topHeight 200 and companyHeight 100 px, the top block moves from y 0 to -200,
        // pin_top from 200 to 0, and pin_bottom from 400 to 200, all in 350 ms.
        ObjectAnimator ani1 = ObjectAnimator.ofFloat(rl_transferstate_top,
                "y", 0, -topHeight).setDuration(animDuration);
        ObjectAnimator ani2 = ObjectAnimator.ofFloat(rl_transferstate_pin_top,
                "y", topHeight, 0).setDuration(animDuration);
        ObjectAnimator ani3 = ObjectAnimator.ofFloat(rl_transferstate_pin_bottom,
                "y", (topHeight + companyHeight * 2), (companyHeight * 2)).setDuration(animDuration);
        // Then pin_bottom travels from 200 to -(200 + 50dp) over 700 ms; OvershootInterpolator
        // carries it past that point before it settles back.
        ObjectAnimator ani4 = ObjectAnimator.ofFloat(rl_transferstate_pin_bottom,
                "y", (companyHeight * 2), -(companyHeight * 2 + Util.dp2px(50f))).setDuration(animDuration * 2);
        ani4.setInterpolator(new OvershootInterpolator());
        ObjectAnimator ani5 = ObjectAnimator.ofFloat(llEvaluateNotDone,
                "alpha", 1, 0).setDuration(animDuration);
        // Setting GONE at the end keeps the faded row from taking taps or layout space.
        ani5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                llEvaluateNotDone.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });
        ObjectAnimator ani6 = ObjectAnimator.ofFloat(rlEvaluatePeopleStarAndCommit,
                "alpha", 0, 1).setDuration(animDuration);
        // Made visible before the fade starts so the alpha change from 0 to 1 can be seen.
        rlEvaluatePeopleStarAndCommit.setVisibility(View.VISIBLE);
        rbEvaluate.setVisibility(View.VISIBLE);
        ani6.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlEvaluatePeopleStarAndCommit.requestLayout();
                if (UtilString.isEqual(role, "buyer")) {
                    setHeaderBar("评价卖家");
                } else if (UtilString.isEqual(role, "seller")) {
                    setHeaderBar("评价买家");
                }
                // The commit button returns only if a rating was picked earlier and none has been
                // submitted; on a first open starScore is 0 and the rating listener shows it
                // instead.
                if (starScore != 0 && !evaluated) {
                    UtilAnim.fadeIn(btnCommitEvaluate);
                }
                super.onAnimationEnd(animation);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // ani1, ani2, ani3, ani5 and ani6 start together, and ani4 waits for ani1 to end, so the
        // two moves on pin_bottom run one after the other and do not compete.
        animatorSet.play(ani1).with(ani2).with(ani3).with(ani5).with(ani6);
        animatorSet.play(ani4).after(ani1);
        animatorSet.start();
    }

    /**
     * 收起星星评价
     */
    private void showDonePanel() {
        // Restoring showingDone lets the next back press finish the activity.
        showingDone = true;
        setFlingFinishEnabled(true);
        final float padding = Util.dp2px(62f);
        // 1 - 66/108 ≈ 0.3889, the same drop as ani5's scale from 1 to 0.6111, used below to
        // normalise the scale into a 0-to-1 progress.
        final float scaleDelta = 1 - 66f / 108;

        UtilAnim.fadeOut(btnCommitEvaluate);
        // Mirrors ani4 of the expand: pin_bottom returns from -(2·companyHeight + 50dp) to
        // 2·companyHeight over 700 ms, so it depends on companyHeight already being measured.
        ObjectAnimator ani1 = ObjectAnimator.ofFloat(rl_transferstate_pin_bottom,
                "y", -(companyHeight * 2 + Util.dp2px(50f)), (companyHeight * 2)).setDuration(animDuration * 2);
        ani1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a buyer who has rated gets 62dp of bottom padding on rbEvaluate once the
                // slide ends.
                if (evaluated && UtilString.isEqual(role, "buyer")) {
                    rbEvaluate.setPadding(0, 0, 0, (int) padding);
                }
                super.onAnimationEnd(animation);
            }
        });
        // ani2, ani3 and ani4 undo the first-stage moves of the expand; ani2 also restores the
        // original header title when it ends.
        ObjectAnimator ani2 = ObjectAnimator.ofFloat(rl_transferstate_pin_bottom,
                "y", (companyHeight * 2), (topHeight + companyHeight * 2)).setDuration(animDuration);
        ani2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setHeaderBar("完成的项目");
                super.onAnimationEnd(animation);
            }
        });
        ObjectAnimator ani3 = ObjectAnimator.ofFloat(rl_transferstate_pin_top,
                "y", 0, topHeight).setDuration(animDuration);
        ObjectAnimator ani4 = ObjectAnimator.ofFloat(rl_transferstate_top,
                "y", -topHeight, 0).setDuration(animDuration);
        //评分
        rbEvaluate.setPivotX(rbEvaluate.getWidth() / 2);
        // Pivot at the top centre so the bar shrinks toward its top edge and stays horizontally
        // centred.
        rbEvaluate.setPivotY(0);
        // Only scaleX is animated; the update listener copies each value to scaleY so the bar
        // shrinks evenly.
        ObjectAnimator ani5 = ObjectAnimator.ofFloat(rbEvaluate,
                "scaleX", 1, 0.6111111f).setDuration(animDuration);
        ani5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                rbEvaluate.setScaleY(value);
                if (UtilString.isEqual(role, "buyer")) {
                    // (1 - value) / scaleDelta goes from 0 to 1 as value falls from 1 to 0.6111;
                    // halfway, value ≈ 0.8056 gives 0.5, so a buyer's name row is 24dp and the bar
                    // 22.5dp lower, reaching 48dp and 45dp at the end.
                    rlEvaluatePeople.setTranslationY((1 - value) * Util.dp2px(48f) / scaleDelta);
                    rbEvaluate.setTranslationY((1 - value) * Util.dp2px(45f) / scaleDelta);
                    UtilLog.logChunked(TAG, "onAnimationUpdate() value = " + value);
                } else if (UtilString.isEqual(role, "seller")) {
                    // For a seller the row and bar move up instead, by 14dp and 17dp at the end.
                    rlEvaluatePeople.setTranslationY((1 - value) * -Util.dp2px(14f) / scaleDelta);
                    rbEvaluate.setTranslationY((1 - value) * -Util.dp2px(17f) / scaleDelta);
                }
            }
        });
        ani5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // For a buyer the done container appears at the start with its title and stars
                // hidden, so only the shrinking bar shows until the end listener fills it.
                if (UtilString.isEqual(role, "buyer")) {
                    rlEvaluateDone.setVisibility(View.VISIBLE);
                    rlEvaluateStateDone.setVisibility(View.GONE);
                    rbEvaluateDone.setVisibility(View.GONE);
                }
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The rating panel is removed and the done panel shows starScore, the rating
                // picked on this screen.
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                llEvaluateNotDone.setVisibility(View.GONE);
                rlEvaluateDone.setVisibility(View.VISIBLE);
                rlEvaluateStateDone.setVisibility(View.VISIBLE);
                rbEvaluateDone.setVisibility(View.VISIBLE);
                rbEvaluateDone.setStar(starScore);
                super.onAnimationEnd(animation);
            }
        });
        ObjectAnimator ani6 = ObjectAnimator.ofFloat(rlEvaluatePeopleStarAndCommit,
                "alpha", 1, 0).setDuration(animDuration);
        ObjectAnimator ani7 = ObjectAnimator.ofFloat(llEvaluateNotDone,
                "alpha", 0, 1).setDuration(animDuration);
        // Unrated close: the star panel fades out while the unrated row fades in and ends VISIBLE.
        ani7.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlEvaluatePeopleStarAndCommit.setVisibility(View.GONE);
                llEvaluateNotDone.setVisibility(View.VISIBLE);
                super.onAnimationEnd(animation);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // ani1 always plays first; the animations chosen by evaluated are tied to ani2, which
        // starts after ani1, so they all begin when ani1 ends.
        animatorSet.play(ani1);
        if (evaluated) {
            animatorSet.play(ani2).with(ani3).with(ani4).with(ani5);
        } else {
            animatorSet.play(ani2).with(ani3).with(ani4).with(ani6).with(ani7);
        }
        animatorSet.play(ani2).after(ani1);
        animatorSet.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through exit so it can collapse the rating panel instead of
        // leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void exit() {
        // Finishes with a right-slide transition only from the summary state; otherwise it runs
        // showDonePanel and stays.
        if (showingDone) {
            Util.hideKeyboard(this);
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            showDonePanel();
        }
    }

    /**
     * 提交星星评价
     */
    private void submitEvaluate() {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> params = new TreeMap<String, String>();
        // The star count goes as decimal text, and the publish id is sent under "id", not the key
        // used when loading.
        params.put("star", starScore + "");
        params.put("id", publishId);
        // A buyer rates the seller and a seller rates the buyer, each with its own command and
        // tracking event; any other role sends no command.
        if (UtilString.isEqual(role, "buyer")) {
            MobEvent.trackEvent(null, 311);
            params.put(HttpApi.commandKey, "bigdealBuyerStar4Seller.cmd");
        } else if (UtilString.isEqual(role, "seller")) {
            MobEvent.trackEvent(null, 310);
            params.put(HttpApi.commandKey, "bigdealSellerStar4Buyer.cmd");
        }
        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result result) {
                Util.sendDelayedDialogMessage(0L);
                // On success the label changes and evaluated is set before showDonePanel, so the
                // rated closing animation runs; a failure only shows the message and keeps the
                // panel open.
                if (result.result == 1) {
                    tvEvaluateStateName.setText("已评价");
                    evaluated = true;
                    showDonePanel();
                } else {
                    toast(result.message);
                }
            }
        }, new MyDefaultErrorListener());
    }
}
