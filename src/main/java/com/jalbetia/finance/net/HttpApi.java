/*
 * Sends signed form requests and multipart uploads through one shared Volley queue, and loads
 * images into views through one ImageLoader backed by an LRU cache. Each request path signs the
 * caller's parameters with a UtilNet method, puts default listeners in place of null ones, and
 * hands the signed map to sendStringRequest or uploadMultipart. Those two cancel requests tagged
 * with the same object, set a single-attempt 10-second policy and enqueue. requestWithCache also
 * looks up a stored reply under a key hashed from the base URL, command and signed parameters,
 * returning it at once while the network request proceeds.
 */
package com.jalbetia.finance.net;

import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.jalbetia.finance.R;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class HttpApi {
    public static String logTag = "HttpApi";

    /* Volley相关 */
    private static RequestQueue requestQueue = UtilNet.getRequestQueue(RoadShowApp.getInstance());

    /** 命令参数 */
    public static String commandKey = "cmd_method";

    /**
     * Callers here pass the hash key from buildCacheKey, not a real URL; the result is null when
     * no cache file exists or reading it yields null.
     */
    protected static Serializable getCacheObject(String url) {
        Serializable cacheObj = null;
        boolean isExsitCache = RoadShowApp.getInstance().hasListCacheFile(url);
        if (isExsitCache) {
            cacheObj = RoadShowApp.getInstance().readCacheObject(
                    url);

            if (cacheObj == null) {
                UtilLog.logChunked(logTag, "HttpApi->getCacheObject() "
                        + "cacheObj == null");
            } else {
                UtilLog.logChunked(logTag, "HttpApi->getCacheObject() "
                        + "cacheObj != null cacheObj=" + cacheObj);
            }
        } else {
            UtilLog.logChunked(logTag, "不存在缓存 hashcodeUrl = "+url);
        }

        return cacheObj;
    }

    /**
     * Joins key=value pairs with no separator and appends UtilNet.DEFAULT_SECRET. With a TreeMap
     * the pairs come in key order, so {a=1, b=2} gives "a=1b=2" followed by the secret. The string
     * feeds only the cache-key hash, never the request.
     */
    private static String buildQueryString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey() + "=" + entry.getValue());
        }
        return builder.append(UtilNet.DEFAULT_SECRET).toString();
    }

    /**
     * 向服务器发送请求（带缓存）
     * 
     * @param params 参数，其中必须有个键值对是key为HttpApi.commandKey，这样手机端才会知道消息应该路由到哪里。
     * @param listener 请求成功的监听器
     * @param errorListener 请求失败的监听器
     * @return 手机缓存中该请求的结果
     */
    @SuppressWarnings("unchecked")
    public static String requestWithCache(Map<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {

        // Gives the caller the stored reply synchronously, or null, and queues a fresh request
        // whose reply reaches listener later. params must be non-null, since it is read here
        // before signing.
        UtilLog.logChunked(
                logTag,
                "------------------- HttpApi ->一次网络请求开始了(带缓存)"
                        + "----------" + params.get(commandKey)
                        + "-------------- ");
        // 对params进行转换，加入校验字段
        TreeMap<String, String> signedParams = UtilNet
                .buildSignedParams(params);

        // The key hashes the signed parameters, so any signed field that differs between calls
        // produces a different key and misses the cache.
        String cacheData = null;
        // 生成路由
        String urlCacheKey = buildCacheKey(signedParams, params.get(commandKey));
        // A stored object that is not a String makes the cast throw; the catch leaves cacheData
        // null.
        try {
            // 从缓存文件根据路由获取缓存
            cacheData = (String) (getCacheObject(urlCacheKey));

        } catch (Exception e) {
            e.printStackTrace();
        }

        Response.ErrorListener alterErrorListener;
        if (errorListener == null) {
            alterErrorListener = new MyDefaultErrorListener();
        } else {
            alterErrorListener = errorListener;
        }
        // Unlike requestWithoutCache, a null success listener is passed on unchanged.
        sendStringRequest(signedParams, listener, alterErrorListener);

        if (cacheData != null) {
            UtilLog.logChunked(logTag, "HttpApi->getCacheData()"
                    + " 缓存对象!=null");
        } else {
            UtilLog.logChunked(logTag, "HttpApi->getCacheData()"
                    + " 缓存对象==null ");
        }

        return cacheData;
    }

    /**
     * 解析url生成缓存的key
     * @param params
     * @param command
     * @return
     */
    public static String buildCacheKey(Map<String, String> params, String command) {

        // Hashes base URL + command + parameter string with String.hashCode and returns it as
        // decimal text, e.g. "-1234567"; two different URLs with the same hash share one cache
        // entry.
        String url = UtilLog.baseUrl + command;
        url += buildQueryString(params);
        int intCacheKey = url.hashCode();
        return intCacheKey + "";
    }

    /** volley中的ImageLoader，用来加载图片的 */
    private static ImageLoader imageLoader = new ImageLoader(
            HttpApi.requestQueue, new LruImageCache());

    /**
     * 加载一个图片
     * 
     * @param imageView 控件本身
     * @param urlPhoto 图片地址
     */
    public static void loadImage(ImageView imageView, String urlPhoto) {
        loadImageWithDefault(imageView, urlPhoto,
                R.mipmap.image_me_default);
    }

    /**
     * 加载一张图片
     * 
     * @param imageView 要被加载的ImageView
     * @param urlPhoto 路径，服务器返回给我们的
     * @param defaultImageID 默认显示的图片的id
     */
    public static void loadImageWithDefault(ImageView imageView,
            String urlPhoto, int defaultImageID) {
        /* 手动取消掉上一个请求。否则可能出现 一般异步操作时的乱序问题，上一张图片可能最后显示 */

        try {
            // The tag is expected to be the ImageContainer of the previous load on this view. A
            // tag of another type throws ClassCastException, which is caught, so loading still
            // goes on.
            if (imageView.getTag() != null) {
                ((ImageLoader.ImageContainer) imageView.getTag()).cancelRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* imageloader要用来加载图片 */
        ImageLoader.ImageListener listener;
        // Both branches pass the same values, since defaultImageID is 0 in the else case; with 0
        // nothing is shown while loading or on error.
        if (defaultImageID != 0) {
            listener = ImageLoader.getImageListener(imageView, defaultImageID,
                    defaultImageID);
        } else {
            listener = ImageLoader.getImageListener(imageView, 0, 0);
        }

        // With an empty URL the placeholder is set directly and the previous tag stays on the
        // view.
        if (UtilString.isEmpty(urlPhoto)) {
            imageView.setImageResource(defaultImageID);
        } else {
            // 设置控件的标记，这个标记用于下一次加载的时候取消上次的请求
            imageView.setTag(imageLoader
                    .get(UtilString.formatUrl(urlPhoto), listener));
        }
    }

    /**
     * 加载图片
     * 
     * @param imageView 控件本身
     * @param urlPhoto 图片地址
     * @param defaultImage 图片资源
     * @param listener 事件监听器
     */
    public static void loadImageWithListener(ImageView imageView,
            String urlPhoto, int defaultImage, ImageLoader.ImageListener listener) {

        /* 手动取消掉上一个请求。否则可能出现 一般异步操作时的乱序问题，上一张图片可能最后显示 */
        try {
            if (imageView.getTag() != null) {
                ((ImageLoader.ImageContainer) imageView.getTag()).cancelRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With an empty URL nothing is loaded and the given listener is never called.
        if (!UtilString.isEmpty(urlPhoto)) {
            // 设置控件的标记，这个标记用于下一次加载的时候取消上次的请求
            imageView.setTag(imageLoader
                    .get(UtilString.formatUrl(urlPhoto), listener));
        }
    }

    /**
     * 上传图片
     * 
     * @param params 包含了图片的MultpartRequestParams对象
     * @param listener 图片上传成功的监听器
     * @param errorListener 图片上传失败的监听器
     */
    public static void uploadImage(final MultipartRequestParams params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // params must be non-null; its urlParams field is replaced by the signed map, so the
        // caller's object is changed.
        UtilLog.logChunked(
                logTag,
                "---------- HttpApi ->一次上传图片的网络请求开始了(不带缓存)-------"
                        + params.urlParams.get(commandKey));
        params.urlParams = (UtilNet.buildSignedParams(params.urlParams));
        Response.ErrorListener alterErrorListener;
        if (errorListener == null) {
            alterErrorListener = new MyDefaultErrorListener();
        } else {
            alterErrorListener = errorListener;
        }

        uploadMultipart(params, listener, alterErrorListener);
    }

    /**
     * 关闭搜索请求
     */
    public static void cancelSearchRequests(
            HashMap<String, Map<String, String>> searchMap) {
        // Each inner map serves as a Volley cancel tag, which matches only requests tagged with
        // that same map object; every inner map needs a non-null value for the keyword lookup
        // before searchMap is emptied.
        if (searchMap != null && searchMap.size() > 0) {
            Iterator<Map.Entry<String, Map<String, String>>> iterator = searchMap
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Map<String, String>> entry = iterator.next();
                UtilLog.logError("searchMap", entry.getValue().get("keyword"));
                requestQueue.cancelAll(entry.getValue());
            }
            searchMap.clear();
        }
    }

    /**
     * 加载一张图片，默认图为 image_me_info_default
     * 
     * @param imageView
     * @param urlPhoto
     */
    public static void loadInfoImage(ImageView imageView, String urlPhoto) {
        loadImageWithDefault(imageView, urlPhoto,
                R.mipmap.image_me_info_default);
    }

    /**
     * Cancels queued requests tagged with this params object, then posts it to UtilLog.baseUrl
     * with zero retries, meaning one attempt, and a 10-second timeout.
     */
    public static void uploadMultipart(MultipartRequestParams params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // 取消同一参数的旧请求
        requestQueue.cancelAll(params);

        MultipartRequest request = new MultipartRequest(params, listener,
                errorListener);

        // 缺省：10秒超时
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                1.0F));

        request.setTag(params);

        requestQueue.add(request);
    }

    /**
     * 向服务器发送请求（不带缓存）
     * 
     * @param params 参数，其中必须有个键值对是key为HttpApi.commandKey，这样手机端才会知道消息应该路由到哪里。
     * @param listener 请求成功的监听器
     * @param errorListener 请求失败的监听器
     */
    public static void requestWithoutCache(Map<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {

        UtilLog.logChunked(
                logTag,
                "------------- HttpApi ->一次网络请求开始了(不带缓存)----------"
                        + params.get(commandKey)
                        + "-------------- ");

        // 对params进行转换，加入校验字段
        TreeMap<String, String> signedParams = UtilNet
                .buildSignedParams(params);

        Response.Listener<String> alterListener;
        // MyDefaultSuccessListener ignores the reply, so callers may send without a listener.
        if (listener == null) {
            alterListener = new MyDefaultSuccessListener();
        } else {
            alterListener = listener;
        }

        Response.ErrorListener alterErrorListener;
        if (errorListener == null) {
            alterErrorListener = new MyDefaultErrorListener();//如果传进来的errorlistener为空，使用默认的errorlistener
        } else {

            alterErrorListener = errorListener;
        }

        sendStringRequest(signedParams, alterListener, alterErrorListener);
    }

    /**
     * 向服务器发送请求（不带缓存） 对外
     * 
     * @param params 参数，其中必须有个键值对是key为HttpApi.commandKey，这样手机端才会知道消息应该路由到哪里。
     * @param listener 请求成功的监听器
     * @param errorListener 请求失败的监听器
     */
    public static void requestSigned(Map<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {

        UtilLog.logChunked(
                logTag,
                "------------- HttpApi ->一次网络请求开始了(不带缓存)----------"
                        + params.get(commandKey)
                        + "-------------- ");

        // Differs from requestWithoutCache only in signing with buildSignedParamsNonNull.
        TreeMap<String, String> signedParams = UtilNet
                .buildSignedParamsNonNull(params);

        Response.Listener<String> alterListener;
        if (listener == null) {
            alterListener = new MyDefaultSuccessListener();
        } else {
            alterListener = listener;
        }

        Response.ErrorListener alterErrorListener;
        if (errorListener == null) {
            alterErrorListener = new MyDefaultErrorListener();
        } else {
            alterErrorListener = errorListener;
        }
        sendStringRequest(signedParams, alterListener, alterErrorListener);
    }

    /**
     * 发送一个字符串请求（不带缓存）
     * 
     * @param params 参数
     * @param listener 请求成功后回调的监听器
     * @param errorListener 请求失败后回调的监听器
     */
    public static void sendStringRequest(final Map<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {

        // 取消同一参数的旧请求
        requestQueue.cancelAll(params);

        // 初始化请求
        StringRequest request = new MyRequest(listener, errorListener) {
            // Volley reads getParams when it builds the form body, so this exact map is sent;
            // MyRequest fixes the method to POST and the URL to UtilLog.baseUrl.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // 缺省：10秒超时
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                1.0F));

        // 添加请求
        request.setTag(params);
        // The tag is the map just used for cancelAll, so sending the same map object again drops a
        // still-pending request for it.
        requestQueue.add(request);
    }
}
