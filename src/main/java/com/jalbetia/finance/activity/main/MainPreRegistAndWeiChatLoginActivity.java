/*
 * Entry screen offering new-user registration, WeChat login and a link to phone login. onCreate
 * sets the layout, binds the views through ButterKnife, reads the intent extras (opening a URL at
 * once when the source contains "splashAd") and wires the clicks. Tapping a WeChat item sends an
 * auth request. The reply arrives as a new Intent whose "code" extra goes to weChatLogin, which
 * either passes the WeChat profile on to mobile binding or saves the returned user and opens the
 * main tabs. A static field exposes the most recently resumed instance to other code.
 */
package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.model.weichatlogin.WeichatPreLoginGetId;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

import java.util.Map;
import java.util.TreeMap;

/**
 * 注册、微信登录与手机号登录的入口页。
 */

public class MainPreRegistAndWeiChatLoginActivity extends BaseActivity {

    @Bind(R.id.ivBg) ImageView ivBg;
    @Bind(R.id.ivLogo) ImageView ivLogo;
    @Bind(R.id.tvRegiste) TextView tvRegiste;
    @Bind(R.id.tvWeichatLogin) TextView tvWeichatLogin;
    @Bind(R.id.llWeichatLogin) LinearLayout llWeichatLogin;
    @Bind(R.id.llGoToLogin) LinearLayout llGoToLogin;

    /**
     * Filled once in handleIntentExtras; of these three, only url and source affect behaviour
     * here, and pushDestination is only logged.
     */
    private String pushDestination;
    private String url;
    private String source;
    /**
     * Set in onResume and cleared in onDestroy. getInstance returns null until the first onResume of any
     * instance.
     */
    public static MainPreRegistAndWeiChatLoginActivity instance;
    public static MainPreRegistAndWeiChatLoginActivity getInstance(){
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_preregist_weichatlogin, LAYOUT_TYPE_NORMAL);
        // Binding must follow setView so the generated binder finds the ids in the inflated
        // layout, and setListen uses the bound fields, so this order cannot change.
        ButterKnife.bind(this);
        handleIntentExtras();
        setListen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new Intent delivered to this running screen is treated as a WeChat auth reply, and
        // its "code" extra is passed to weChatLogin as is.
        String state = intent.getStringExtra("state");
        String code = intent.getStringExtra("code");
        weChatLogin(code);
    }

    @Override
    protected void onResume() {
        // The static reference is set on every resume, so it always points at the instance resumed
        // most recently.
        instance=this;
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The field is cleared only if it still points at this instance, so destroying an older
        // instance does not erase a newer one that resumed later.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void weChatLogin(String code) {
        // The loading dialog is closed first thing in the success handler; error handling is left
        // to MyDefaultErrorListener.
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> params = new TreeMap<>();
        params.put("weChatCode", code);
        params.put(HttpApi.commandKey, "userWXLogin.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, WeichatPreLoginGetId.class) {
            @Override
            public void handleResult(Object response) {
                handleLoginResponse((WeichatPreLoginGetId) response);
            }
            public void handleLoginResponse(WeichatPreLoginGetId dataBeanEntity) {
                //关闭dialog
                Util.postDialogUpdate();
                // A result other than 1, null data, or an isWxLoged value other than 0 or 1 leaves
                // the screen unchanged and shows no message.
                if (dataBeanEntity.result == 1) {  //1 微信登录成功
                    if (dataBeanEntity.data != null) {
                        // For 0, the WeChat nickname, unionid, openid and avatar URL go as extras
                        // to MainWeichatLoginBindMobileActivity with from set to "weixin_login";
                        // this screen stays open underneath.
                        if (dataBeanEntity.data.isWxLoged == 0) {//0-微信登入但尚未绑定手机号
                            if (dataBeanEntity.data.wxUserInfo != null) {
                                WeichatPreLoginGetId.DataEntity.WxUserInfoEntity entity = dataBeanEntity.data.wxUserInfo;
                                Intent intent = new Intent(MainPreRegistAndWeiChatLoginActivity.this.mContext, MainWeichatLoginBindMobileActivity.class);
                                intent.putExtra("from", "weixin_login");
                                intent.putExtra("weixinNickname", entity.nickname);
                                intent.putExtra("weixinUnionId", entity.unionid);
                                intent.putExtra("weixinOpenId", entity.openid);
                                intent.putExtra("weixinPhoto", entity.headimgurl);
                                startActivityForAnima(intent);
                            }
                        } else if (dataBeanEntity.data.isWxLoged == 1) {//1-微信登入已有手机号登入成功
                            // For 1, the user and both passports are saved before MainTabActivity
                            // opens with no animation and this screen finishes; if result or user
                            // is missing, nothing happens.
                            if (dataBeanEntity.data.result != null && dataBeanEntity.data.result.user != null) {
                                mApp.saveUserInfo(dataBeanEntity.data.result.user,
                                        dataBeanEntity.data.userPassport,
                                        dataBeanEntity.data.webUserPassport);
                                Intent intent = new Intent();
                                intent.setClass(mContext, MainTabActivity.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        }
                    }
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void setListen() {
        super.setListen();
        // One listener serves four views; onClick sends llWeichatLogin and tvWeichatLogin to the
        // same case.
        Util.setOnClickListeners(this, tvRegiste, tvWeichatLogin, llGoToLogin, llWeichatLogin);
    }


    private void handleIntentExtras() {
        if (getIntent() != null) {
            pushDestination = getIntent().getStringExtra("push_destination");
            url = getIntent().getStringExtra("URL");
            source = getIntent().getStringExtra("from");
            UtilLog.logError("intents", pushDestination + ", " + url + ", " + source);
            // With a splash-ad source, the passed URL opens straight away on creation, above this
            // screen.
            if (UtilString.contains(source, "splashAd")) {
                IntentUtil.openUrl(mContext, url, null, getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the ids below.
        super.onClick(view);
        switch (view.getId()) {

            case R.id.tvRegiste:
                MobEvent.trackUmengEvent(mContext, "homepage_xyhzc_click");
                Intent intent = new Intent();
                intent.setClass(mContext, MainRegisteValidateActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.steady);
                break;
            case R.id.llWeichatLogin:
            case R.id.tvWeichatLogin:
                MobEvent.trackUmengEvent(mContext, "homepage_wxzc_click");
                // Sends the WeChat auth request tagged "weichat_login" through the api object from
                // the base class; the answer comes back through onNewIntent.
                Util.sendWeChatAuth(api, "weichat_login");
                break;
            case R.id.llGoToLogin:
                MobEvent.trackUmengEvent(mContext, "homepage_zjdl_click");
                gotoLogin2();
                break;
            default:
                break;
        }
    }

    private void gotoLogin2() {
        // Passes 301 to gotoLogin; in MainLoginActivity a successful login with code 301 opens
        // either the main tabs or the investment-preference screen.
        gotoLogin(this, 301);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, so this class never closes the screen on back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



}
