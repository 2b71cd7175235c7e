/*
 * Abstract error listener that repeats the default handling, a toast by error type and a dialog
 * update, and then calls onFailure for the subclass's own reaction.
 */
package com.jalbetia.finance.net;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jalbetia.finance.util.Util;

public abstract class MyErrorListener extends MyDefaultErrorListener {
    /**
     * Shadows the parent's private context; the constructors here set only this field, and the
     * override below reads only this one.
     */
    private Context context;

    public MyErrorListener() {

    }

    public MyErrorListener(Context context) {
        this.context = context;
    }

    protected abstract void onFailure();

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null) {
            error.printStackTrace();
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

        // Runs after the dialog update even when error is null; the parent's log line is not
        // written on this path.
        onFailure();
    }
}
