package com.jalbetia.finance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.jalbetia.finance.activity.main.MainPreRegistAndWeiChatLoginActivity;
import com.jalbetia.finance.activity.me.MeInfoActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's reply to the app: a bind reply (state "bind_weichat") goes, inside the app only, to the
 * me tab; a reply to the profile's request (state "meInfo") goes back to the profile screen, and a
 * sign-in reply to the pre-login screen; their onNewIntent sends its code to the server.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && "bind_weichat".equals(((SendAuth.Resp) resp).state)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.jalbetia.finance.intent.action.BIND_WEICHAT")
                    .putExtra("code", ((SendAuth.Resp) resp).code).putExtra("state", ((SendAuth.Resp) resp).state));
        } else if (resp instanceof SendAuth.Resp) {
            Intent intent = new Intent(this, "meInfo".equals(((SendAuth.Resp) resp).state) ? MeInfoActivity.class : MainPreRegistAndWeiChatLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            intent.putExtra("state", ((SendAuth.Resp) resp).state);
            startActivity(intent);
        }
    }
}
