// Stand-in for the WVJB JavaScript bridge library: a WebView that lets the page call the handlers the app registers and answers the page's callbacks.
package com.elvilio.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps handlers by name, and a later registration for the same name replaces the earlier one.
 * injectBridge loads the page-side script, and flushMessageQueue takes the page's queued messages
 * and hands each to the handler it names. Messages naming no registered handler are dropped. A
 * reply reaches the page only when the message carried a callbackId, and it is posted to the
 * view's thread.
 */
public class WVJBWebView extends WebView {

    static final String SCHEME = "wvjbscheme";

    /**
     * The page side: WebViewJavascriptBridge.callHandler(name, data, callback) queues a message
     * and signals the app through a wvjbscheme:// address; the app fetches the queue and answers
     * callbacks through _handleMessageFromNative. Pages waiting in window.WVJBCallbacks are called
     * once the bridge is there.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var queue=[],callbacks={},uid=0;"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var m={handlerName:name,data:data};"
            + "if(callback){var id='cb_'+(++uid);callbacks[id]=callback;m.callbackId=id;}"
            + "queue.push(m);frame.src='" + SCHEME + "://__WVJB_QUEUE_MESSAGE__';},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];return s;},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);var cb=callbacks[m.responseId];"
            + "if(cb){delete callbacks[m.responseId];cb(m.responseData);}}};"
            + "var waiting=window.WVJBCallbacks||[];delete window.WVJBCallbacks;"
            + "for(var i=0;i<waiting.length;i++){waiting[i](window.WebViewJavascriptBridge);}"
            + "})();";

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();

    public WVJBWebView(Context context) {
        super(context);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /**
     * Takes the page's queued messages and hands each to the handler it names.
     */
    void flushMessageQueue() {
        evaluateJavascript("WebViewJavascriptBridge._fetchQueue()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    Object queue = new JSONTokener(value).nextValue();
                    // WebView hands back the script's result JSON-encoded, so the queue arrives as
                    // a quoted string to parse again; any other value, such as null, is ignored.
                    if (queue instanceof String) {
                        dispatch(new JSONArray((String) queue));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void dispatch(JSONArray messages) throws JSONException {
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            WVJBHandler handler = handlers.get(message.optString("handlerName"));
            if (handler == null) {
                continue;
            }
            final String callbackId = message.optString("callbackId", null);
            handler.request(message.opt("data"), new WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                    if (callbackId != null) {
                        respond(callbackId, data);
                    }
                }
            });
        }
    }

    private void respond(String callbackId, Object data) {
        try {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            response.put("responseData", data);
            final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(response.toString()) + ")";
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
