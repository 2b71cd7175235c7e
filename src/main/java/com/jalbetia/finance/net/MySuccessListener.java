/*
 * Turns a raw Volley string response into a typed object, then passes it either to the subclass's
 * handleResult or to a forced logout. The constructors run the request parameters through
 * UtilNet.buildSignedParams, and the signed map is reused later. Its command entry labels the log
 * and selects special handling, and the whole map forms the cache key. onResponse parses the JSON
 * with Gson into the class given at construction, may store the raw JSON, asks Util to update the
 * dialog, and then dispatches.
 */
package com.jalbetia.finance.net;

import android.app.Activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.main.MainPreRegistAndWeiChatLoginActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

import java.io.Serializable;
import java.util.Map;

public abstract class MySuccessListener<T> implements Response.Listener {

    public static String TAG = "HttpApi";

    public Map<String,String> params = null;
    private T result = null;
    /**
     * Class Gson parses into; the parsed object is then cast unchecked to T.
     */
    private Class responseClass = null;

    private boolean shouldCache = false;


    public abstract void handleResult(T result);

    public MySuccessListener(Class<T> clazz) {
        responseClass = clazz;
    }

    public MySuccessListener(Map params, Class<T> clazz) {
        this.params = UtilNet.buildSignedParams(params);
        responseClass = clazz;
    }

    public MySuccessListener(Map params, Class<T> clazz, boolean shouldCache) {
        this.params = UtilNet.buildSignedParams(params);
        responseClass = clazz;
        this.shouldCache = shouldCache;
    }


    @Override
    public void onResponse(Object response) {
        String json = (String) response;

        UtilLog.logChunked(TAG, (this.params != null ? this.params.get(HttpApi.commandKey) : null) + "-网络最新数据- " + json);

        Gson gson = new Gson();
        result = (T) gson.fromJson(json, responseClass);

        //缓存
        if (params != null && shouldCache && (result instanceof Result && ((Result)result).result == 1)) {
                // Reached only when params exist, caching was requested and the response is a
                // Result whose result is 1; the raw JSON text is stored, not the parsed object.
                String hashcode = HttpApi.buildCacheKey(params, params.get(HttpApi.commandKey));
                RoadShowApp.getInstance().saveObject((Serializable) json, hashcode);
                UtilLog.logChunked(TAG, "MySuccessListener->onResponse->saveObject:hashcodeUrl= " + hashcode);
        } else {
            UtilLog.logChunked(TAG, "MySuccessListener->onResponse->没有缓存的网络数据");
        }

        Util.postDialogUpdate();


        // A null parse, e.g. from an empty body, is only logged and handleResult is not called.
        if (result == null) {
            UtilLog.logChunked(TAG, "MySuccessListener->result == null");

        } else {
            // These two commands reach handleResult whatever their result and error code.
            if(params!=null && (UtilString.isEqual(params.get(HttpApi.commandKey),"indexAppInitPage.cmd") || UtilString.isEqual(params.get(HttpApi.commandKey),"unreadMessageAmount.cmd"))){
                handleResult(result);

            }else if (((Result) result).result == 0 && (((Result) result).errorcode == 57 || ((Result) result).errorcode == 58)) {
            	// For result 0 with error code 57 or 58, each stacked activity except
            	// MainPreRegistAndWeiChatLoginActivity instances is finished, the user is logged
            	// out and login is opened; handleResult is skipped.
            	for(Activity act : RoadShowApp.getInstance().activityStack){
        			
        			if(act instanceof MainPreRegistAndWeiChatLoginActivity){
        				
        			}else{
        				act.finish();
        			}
        		}

                RoadShowApp.getInstance().logout2();

                BaseActivity.gotoLogin(MainTabActivity.getInstance());
            } else {
            	
            	
                handleResult(result);


            }

        }
    }

    /**
     * Re-signs with the user state current at call time.
     */
    public void setParams(Map params) {
        this.params = UtilNet.buildSignedParams(params);
    }

}
