// Stand-in for the WeChat SDK: answers as an installed WeChat client whose user agrees to each
// sign-in. The reply goes to the app's wxapi.WXEntryActivity; its code names the WeChat account
// signed in on this phone (one per app process), then this request.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {

    private static final String ACCOUNT = "wx" + UUID.randomUUID().toString().substring(0, 8);
    private static final String CODE = "code", STATE = "state";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(SendAuth.Req req) {
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra(CODE, ACCOUNT + "." + UUID.randomUUID().toString().replace("-", ""))
                        .putExtra(STATE, req.state).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(CODE)) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra(CODE);
                resp.state = intent.getStringExtra(STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
