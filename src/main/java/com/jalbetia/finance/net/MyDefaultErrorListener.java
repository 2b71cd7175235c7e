/*
 * Fallback Volley error listener: it prints the error and, when built with a Context, shows a
 * toast chosen by error type. It then always calls Util.postDialogUpdate and writes a log line.
 */
package com.jalbetia.finance.net;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;

public class MyDefaultErrorListener implements Response.ErrorListener {

    private Context context;

    public MyDefaultErrorListener() {

    }

    public MyDefaultErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        if (error != null) {
            error.printStackTrace();
            // The no-argument constructor leaves context null, which skips the toast; HttpApi uses
            // that form, so its defaults only print, update dialogs and log.
            if (context != null) {
                if (error instanceof NetworkError) {
                    Util.showToast(context, "网络未连接，请检查您的网络设置");
                } else if (error instanceof ServerError) {
                    Util.showToast(context, "服务器开小差了...");
                } else if (error instanceof TimeoutError) {
                    Util.showToast(context, "网络连接超时，请稍后再试");
                } else {
                    Util.showToast(context, "网络异常，请稍后再试!");
                }
            }
        }
        Util.postDialogUpdate();
        
        UtilLog.logChunked("MyDefaultErrorListener", "默认的失败回调适配器");
    }
}
