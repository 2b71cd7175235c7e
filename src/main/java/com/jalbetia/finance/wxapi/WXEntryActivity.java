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
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            if ("bind_weichat".equals(auth.state)) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.jalbetia.finance.intent.action.BIND_WEICHAT")
                        .putExtra("code", auth.code).putExtra("state", auth.state));
            } else {
                Intent intent = new Intent(this, "meInfo".equals(auth.state) ? MeInfoActivity.class : MainPreRegistAndWeiChatLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("code", auth.code);
                intent.putExtra("state", auth.state);
                startActivity(intent);
            }
        }
    }
}
