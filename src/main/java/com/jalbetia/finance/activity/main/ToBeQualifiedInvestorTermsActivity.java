/*
 * Shows a fixed qualified-investor terms notice and, when the user accepts, either registers an
 * account or reports the acceptance back to the caller, as chosen by the "state" extra. onCreate
 * binds the views, reads the extras into fields, fills the terms text and wires the click
 * listeners. onClick on tvIKnow then picks the path. A registration posts mobileRegister.cmd. On
 * success it logs the user in, slides the content up and the bottom bar down, and shows a popup
 * over vCenter. After 1.5 seconds it dismisses the popup and either returns a result (normal) or
 * opens MainTabActivity (WeChat).
 */
package com.jalbetia.finance.activity.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RegisterPopupAlertView;

import java.util.Map;
import java.util.TreeMap;

public class ToBeQualifiedInvestorTermsActivity extends BaseActivity {

    @Bind(R.id.tvInvestorTerms) TextView tvInvestorTerms;
    @Bind(R.id.tvIKnow) TextView tvIKnow;
    @Bind(R.id.llContainer) LinearLayout llContainer;
    @Bind(R.id.rlBottomButton) RelativeLayout rlBottomButton;
    @Bind(R.id.vCenter) View vCenter;
    @Bind(R.id.ivClose) ImageView ivClose;

    /**
     * Set once from the "state" extra in readIntentExtras. onClick compares it against four known
     * values, and any other value makes tvIKnow simply finish.
     */
    private String state;

    /**
     * readIntentExtras fills these only for the two prepareRegist states. Each state reads exactly
     * the fields that registerMobile sends for the matching type.
     */
    private String mobile, password, captcha, unionId, openId;
    private String registrationId, invitationCode;

    // type 100: registration via WeChat, type 101: normal registration
    private void registerMobile(final int type) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);

        // A TreeMap keeps the parameters sorted by key, so any iteration over args sees them in a
        // fixed alphabetical order.
        Map<String, String> args = new TreeMap<>();
        args.put("mobile", mobile);
        args.put("verifyCode", captcha);
        args.put("password", password);
        args.put("registrationId", registrationId);
        // A type other than 100 or 101 sends only the shared fields, with no WeChat IDs and no
        // invitation code.
        if ( type == 100 ) {
            args.put("unionId", unionId);
            args.put("openId", openId);
        } else if ( type == 101 ) args.put("invitationCode", invitationCode);
        // The command name goes into the same map under HttpApi.commandKey, and the whole map is
        // also handed to MySuccessListener.
        args.put(HttpApi.commandKey, "mobileRegister.cmd");
        HttpApi.requestWithoutCache(args, new MySuccessListener(args, User.class) {
            @Override
            public void handleResult(Object response) { handleRegisterResult((User) response); }
            public void handleRegisterResult(User user) {
                Util.postDialogUpdate();
                // A result of 1 counts as success. Any other value only toasts the server's
                // message and leaves the screen in place, so tvIKnow can be tapped again.
                if ( user.result == 1 ) {
                    if ( type == 100 ) {
                        // The user is logged in before the exit animation starts, so the session
                        // already exists when the popup shows and the activity finishes or
                        // navigates.
                        mApp.onUserLogin(user);
                        animateContentOut(100);
                    }
                    else if ( type == 101 ) {
                        mApp.onUserLogin(user);
                        animateContentOut(101);
                    }
                } else toast(user.message);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * The new thread exists only to wait 1500 ms, then work moves back to the UI thread to dismiss
     * the popup. Navigation runs inside the dismiss listener, so it waits for the popup to close.
     * If the sleep is interrupted, the popup is never dismissed and the activity stays open.
     */
    private void showRegistResult(final RegisterPopupAlertView view, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.dismissWithListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Normal registration hands registSuccess=true back to the
                                    // caller with RESULT_OK. WeChat registration instead opens
                                    // MainTabActivity with a left-push transition, and both paths
                                    // then close this screen.
                                    if ( type == 101 ) {
                                        Intent intent = new Intent();
                                        intent.putExtra("registSuccess", true);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else if ( type == 100 ) {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, MainTabActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                        finish();
                                    }
                                }
                            });
                        }
                    });
                } catch (InterruptedException e) { e.printStackTrace(); }
            }
        }).start();
    }

    private void animateContentOut(final int type) {
        // Moves the container's y from 0 to minus the screen height, fully above the screen. For
        // example, on a 1920 px screen it ends at y=-1920. The bottom bar slides down by its own
        // height, read at call time, which is after layout.
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(llContainer, "y", 0, - Util.getScreenHeight(mContext))
                .setDuration(350);
        ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat(rlBottomButton, "translationY", 0, rlBottomButton.getHeight())
                .setDuration(350);

        // Only contentAnimator has a listener. Both animators run the same duration, so this also
        // marks the end of bottomBarAnimator.
        contentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if ( type == 101 ) {
                    // Only the normal path hides both moved views before the popup appears. The
                    // WeChat path leaves them at their end positions.
                    Util.setGone(llContainer, rlBottomButton);
                    RegisterPopupAlertView view = utilMethod.createPopupWithFlag(mContext, vCenter, true);
                    showRegistResult(view, 101);
                } else if ( type == 100 ) {
                    RegisterPopupAlertView view = utilMethod.createPopupWithFlag(mContext, vCenter, true);
                    showRegistResult(view, 100);
                }
            }
        });

        AnimatorSet set = new AnimatorSet();
        // play().with() starts the two animators together rather than one after the other.
        set.play(contentAnimator).with(bottomBarAnimator);
        set.start();
    }

    /**
     * Extras beyond state are read only for the two registration states. For weixinCheck or
     * registCheck only state is set, because those paths just return a result.
     */
    private void readIntentExtras() {
        state = getIntent().getStringExtra("state");
        if ( UtilString.isEqual(state, "prepareRegistFromWeixin") ) {
            mobile = getIntent().getStringExtra("mobile");
            password = getIntent().getStringExtra("password");
            captcha = getIntent().getStringExtra("captcha");
            registrationId = getIntent().getStringExtra("registrationId");
            openId = getIntent().getStringExtra("weixinOpenId");
            unionId = getIntent().getStringExtra("weixinUnionId");
        } else if ( UtilString.isEqual(state, "prepareRegistFromNormal") ) {
            mobile = getIntent().getStringExtra("mobile");
            password = getIntent().getStringExtra("password");
            captcha = getIntent().getStringExtra("captcha");
            registrationId = getIntent().getStringExtra("registrationId");
            invitationCode = getIntent().getStringExtra("invitationCode");
        }
    }

    private void setTermsText() {
        // A fixed multi-paragraph notice, indented with tabs and numbered, is set directly on the
        // TextView rather than taken from a string resource.
        tvInvestorTerms.setText("鉴于：\n"+
                "\t\t\t\t1、根据《私募投资基金监督管理暂行办法》第四章第十四条规定：\"私募基金管理人、私募基金销售机构不得向合格投资者之外的单位和个人募集资金，不得通过报刊、电台、电视、互联网等公众传播媒体或者讲座、报告会、分析会和布告、传单、手机短信、微信、博客和电子邮件等方式，向不特定对象宣传推介。\"\n" +
                "\t\t\t\t2、本网站为专业的互联网信息服务平台，平台所提供信息服务内容可能涉及到非公开发行信息及相关资料，本网站及注册用户均需对某些保密信息尽有保密义务。\n" +
                "\t\t\t\t鉴此，双方同意遵守如下协议：\n" +
                "\t\t\t\t第一条：本网站谨遵《私募投资基金监督管理暂行办法》之规定，只向特定的合格投资者宣传推介相关私募投资基金产品、A股非公开发行股票项目信息。\n" +
                "\t\t\t\t阁下如有意进行私募投资基金或A股非公开发行股票投资且满足《私募投资基金监督管理暂行办法》关于\"合格投资者\"标准之规定，《暂行办法》第十二条：“私募基金的合格投资者是指具备相应风险识别能力和风险承担能力，投资于单只私募基金的金额不低于100万元且符合下列相关标准的单位和个人：(一)净资产不低于1000万元的单位;(二)金融资产不低于300万元或者最近三年个人年均收入不低于50万元的个人。本网站的私募产品及A股非公开发行股票项目信息，仅向特定合资投资者进行推介，注册方或注册方所在机构承诺自身为合格投资者。");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // What tvIKnow does depends on state. prepareRegistFromWeixin registers with type 100 and
        // prepareRegistFromNormal with type 101. weixinCheck and registCheck return
        // clickedIKnow=true with RESULT_OK, and any other state just closes.
        switch (v.getId()) {
            case R.id.ivClose: finish(); break;
            case R.id.tvIKnow:
                if ( UtilString.isEqual(state, "prepareRegistFromWeixin") ) registerMobile(100);
                else if ( UtilString.isEqual(state, "weixinCheck") || UtilString.isEqual(state, "registCheck") ) {
                    Intent intent = new Intent();
                    intent.putExtra("clickedIKnow", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ( UtilString.isEqual(state, "prepareRegistFromNormal") ) registerMobile(101);
                else finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set and bound before the remaining setup, because setTermsText and
        // setListen use the bound views.
        setView(R.layout.a_tobequalifiedinvestor, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);

        readIntentExtras();
        setTermsText();
        setListen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void setListen() {
        super.setListen();
        // Only tvIKnow and ivClose get this activity as click listener, so the switch in onClick
        // only ever sees these two IDs.
        Util.setOnClickListeners(this, new View[]{tvIKnow, ivClose});
    }
}
