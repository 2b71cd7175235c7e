package com.jalbetia.finance.activity.store;

import android.content.Context;
import android.content.Intent;

import com.jalbetia.finance.activity.TabProjActivity;
import com.jalbetia.finance.activity.bigdeal.BDDetailActivity;
import com.jalbetia.finance.activity.bigdeal.BestBigDealProjDetailActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealListActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.dxzf.DxzfListActivity;
import com.jalbetia.finance.activity.me.MeCardInvalidateActivity;
import com.jalbetia.finance.activity.point.MainPointActivity;
import com.jalbetia.finance.activity.point.PointDetailActivity;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 内嵌WebView的url特殊处理
 */

public class UtilWebView {

    public static String LOG_TAG = "UtilWebView";

    /**
     * Keys of the map built by parseUrlWithTitle; SELF_TYPE is the open type used only when the
     * url has no query.
     */
    public static String OPEN_TYPE_KEY = "openType";
    public static String TITLE_KEY = "title";

    public static String SELF_TYPE = "self";//自身打开的窗口
    public static String TOPBAR_WINDOW_TYPE = "topbarWindow";//顶部topbar类型的打开窗口(没有tabbar)


    /**
     * 支持几种情况的内部链接是否开启相应的Acitivty
     *
     * @param url     中需要截取path和query,根据path判断跳转的Activty,query为相关参数等,例如:id
     * @return 1-RoadShow的scheme,已处理;2-非RoadShow的scheme;3-RoadShow的scheme,但是未定义的path;4-参数为空,path为空或出错
     */
    public static int openRoadShowUrl(Context context, String url) {

        // Stays 3 when the name matches no case below, meaning a known scheme with an unknown
        // page.
        int state = 3;

        // A null context or empty url returns 4 before the scheme is checked.
        if (context == null || UtilString.isEmpty(url)) {
            return 4;
        }

        //非RoadShow自定义的scheme
        if (!url.startsWith("roadshow://")) {
            return 2;
        }

        //RoadShow自定义的scheme
        String host = getRoadShowPageName(url);

        if (UtilString.isEmpty(host)) {
            return 4;
        }

        // An exception thrown while starting any of these activities is caught and turns the
        // result into 4.
        try {
            switch (host) {
                case "dzList"://大宗直发列表
                    startDxzfList(context);
                    state = 1;
                    break;

                case "pointsMall"://积分商城
                    startPointStore(context);
                    state = 1;
                    break;

                case "pointsMallMine"://我的积分
                    startMyPoint(context);
                    state = 1;
                    break;

                case "bigdealList"://大众平安列表
                    startBigDealList(context);
                    state = 1;
                    break;

                case "cardCertification"://见面卡认证
                    startMeCardAuth(context);
                    state = 1;
                    break;

                case "dzDetail"://大宗直发详情
                    HashMap<String, String> dzMap = parseLastQuery(url);
                    if (dzMap != null && !UtilString.isEmpty(dzMap.get("id"))) {
                        startDxzfDetail(context, dzMap.get("id"));
                    }
                    state = 1;
                    break;

                case "bigdealDetail"://大众平安详情
                    HashMap<String, String> bigDealMap = parseLastQuery(url);
                    if (bigDealMap != null && !UtilString.isEmpty(bigDealMap.get("id"))) {
                        startBigDealDetail(context, bigDealMap.get("id"));
                    }
                    state = 1;
                    break;

                case "bestProjList"://路演列表
                    startBestProjList(context);
                    state = 1;
                    break;

                case "bestProjDetail"://路演详情
                    HashMap<String, String> bestProjMap = parseLastQuery(url);
                    if (bestProjMap != null && !UtilString.isEmpty(bestProjMap.get("id"))) {
                        startBestProjDetail(context, bestProjMap.get("id"));
                    }
                    state = 1;
                    break;
            }
        } catch (Exception e) {
            state = 4;
        }

        return state;
    }

    /**
     * 解析url,获取整个参数信息
     */
    public static HashMap<String, String> parseQuery(String url) {

        HashMap<String, String> paramsMap = null;
        try {

            paramsMap = new HashMap<>();
            String params;
            String[] urlParts;

            //url中的参数
            if (!UtilString.isEmpty(url)) {
                // Only the text between the first and second "?" is used, so "a?x=1?y=2" gives
                // params "x=1".
                urlParts = url.split("\\?");
                if (urlParts != null && urlParts.length > 1) {
                    params = urlParts[1];
                } else {
                    return null;
                }
            } else {
                return null;
            }


            String[] pairs;
            if (!UtilString.isEmpty(params)) {
                pairs = params.split("&");
                if (pairs != null && pairs.length > 0) {
                    for (int i = 0; i < pairs.length; i++) {
                        String[] keyValue = pairs[i].split("=");
                        if (keyValue != null && keyValue.length > 1) {
                            paramsMap.put(keyValue[0], keyValue[1]);
                        }
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }

            // An empty result is returned as null, the same as a url without a query.
            if (!paramsMap.isEmpty()) {
                return paramsMap;
            } else {
                return null;
            }


        } catch (Exception e) {
            e.printStackTrace();
            paramsMap = null;
        }

        return paramsMap;
    }

    /**
     * 根据url里面的信息保存标题和打开方式
     *
     * @param title 页面的标题
     */
    public static HashMap<String, String> parseUrlWithTitle(String url, String title) {


        UtilLog.logError("valueUrl", url + "::" + title);

        HashMap<String, String> paramsMap = new HashMap<>();

        // Without a query, the map holds openType=self and the given title. With a query, neither
        // key is added unless the query itself contains it.
        if (UtilString.isEmpty(url) || url.indexOf("?") == -1) {
            paramsMap.put(OPEN_TYPE_KEY, SELF_TYPE);
            paramsMap.put(TITLE_KEY, title);
            return paramsMap;
        }

        String query = url.substring(url.indexOf("?") + 1);

        UtilLog.logError("valueUrl", query);
        // The trailing "&" terminates the last pair. For "u?openType=topbarWindow&title=A" the
        // loop takes "openType=topbarWindow", then "title=A", and stops once the rest is empty.
        // Each pass drops everything up to the first "&", so the loop ends; it also stops as soon
        // as no "=" remains.
        query += "&";
        while (query.indexOf("&") != -1 && query.indexOf("=") != -1) {

            String pair = query.substring(0, query.indexOf("&"));
            if (pair.indexOf("=") != -1) {
                String key = pair.substring(0, pair.indexOf("="));
                // The value is everything after the first "=", so "a=b=c" stores "b=c", unlike
                // parseQuery.
                String value = pair.substring(pair.indexOf("=") + 1);

                paramsMap.put(key, value);
                UtilLog.logChunked(LOG_TAG, "key = " + key + ";value = " + value);
            }
            query = query.substring(query.indexOf("&") + 1);

            UtilLog.logChunked(LOG_TAG, "localUrl " + query);

        }

        return paramsMap;

    }


    /**
     * 大宗直发列表
     */
    private static void startDxzfList(Context context) {
        Intent intent = new Intent(context, DxzfListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 积分商城
     */
    private static void startPointStore(Context context) {
        Intent intent = new Intent(context, MainPointActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的积分
     */
    private static void startMyPoint(Context context) {
        Intent intent = new Intent(context, PointDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 大众平安列表
     */
    private static void startBigDealList(Context context) {
        Intent intent = new Intent(context, BigDealListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 见面卡认证
     */
    private static void startMeCardAuth(Context context) {
        Intent intent = new Intent(context, MeCardInvalidateActivity.class);
        // Passes "StoreHomeActivity" as the "from" extra.
        intent.putExtra("from", StoreHomeActivity.class.getSimpleName());
        context.startActivity(intent);
    }

    /**
     * 大宗直发详情
     */
    private static void startDxzfDetail(Context context, String id) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 大众平安详情
     */
    private static void startBigDealDetail(Context context, String id) {
        Intent intent = new Intent(context, BDDetailActivity.class);
        // carry id
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 路演列表
     */
    private static void startBestProjList(Context context) {
        Intent intent_activity = new Intent(context, TabProjActivity.class);
        int position = 2;//listViewGroup page position , locate the 'best_proj'
        intent_activity.putExtra("position", position);
        context.startActivity(intent_activity);
    }

    /**
     * 路演详情
     */
    private static void startBestProjDetail(Context context, String id) {
        Intent intent = new Intent(context, BestBigDealProjDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 给指定的url拼接参数
     *
     * @param appendQuery url拼接的参数 格式为:p1=v1
     * @return 返回拼接后的url
     */
    public static String appendQueryParam(String url, String appendQuery) {

        String resultUrl = "";
        // A null or empty url gives "" rather than null. appendQuery is not checked, and a null
        // one is concatenated as "null".
        if (url == null || url.length() <= 0) {
            return resultUrl;
        }

        if (url.indexOf("?") == -1) {//先加上 ?
            resultUrl = url + "?" + appendQuery;
        } else {
            resultUrl = url + "&" + appendQuery;
        }

        return resultUrl;

    }

    /**
     * 获取roadshow://下的页面名,非该scheme时返回空串
     */
    public static String getRoadShowPageName(String url) {

        // url must be non-null, since startsWith is called on it before any check.
        if (url.startsWith("roadshow://")) {

            int endIndex = url.indexOf("?");
            if (endIndex <= 0) {
                endIndex = url.length();
            }

            String actionName = url.substring("roadshow://".length(), endIndex);

            return actionName;

        }
        return "";
    }

    /**
     * 获取RoadShow的 Scheme下的 Host和query
     *
     * @return query的值
     */
    public static HashMap<String, String> parseLastQuery(String url) {

        HashMap<String, String> map = new HashMap<>();

        int index = url.lastIndexOf("?");

        if (index > 0) {
            String queryStr = url.substring(index + 1);
            if (queryStr != null && queryStr.length() > 0) {
                String[] queryArray = queryStr.split("&");
                if (queryArray != null) {
                    for (String keyValueString : queryArray) {
                        if (!UtilString.isEmpty(keyValueString)) {
                            String[] keyValue = keyValueString.split("=");
                            // A pair is kept only when it splits into exactly two non-empty parts,
                            // which are then trimmed; "id=7&x=&y" gives {id=7}. If no pair
                            // survives, the method returns null.
                            if (keyValue != null && keyValue.length == 2) {
                                if (!UtilString.isEmpty(keyValue[0]) && !UtilString.isEmpty(keyValue[1])) {
                                    map.put(keyValue[0].trim(), keyValue[1].trim());
                                }
                            }
                        }
                    }
                    if (map.size() > 0) {
                        return map;
                    }
                }

            }
        }

        return null;
    }


    /**
     * 获取url的path,url无效时返回null
     */
    public static String getUrlPath(String url) {

        String path = null;
        try {

            if (!UtilString.isEmpty(url)) {
                URL uri = new URL(url);
                if (uri != null) {
                    path = uri.getPath();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return path;
    }

}
