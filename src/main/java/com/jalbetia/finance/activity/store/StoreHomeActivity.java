/*
 * Hosts a web page inside a native header bar, with title, back, refresh, share and a debug URL
 * box, and links that page to native screens. onCreate reads the intent extras, sets the login
 * cookie and loads the page with app_id=2 appended. It then installs the web clients and builds
 * the share sheet from the URL's share parameters. MyWebViewClient routes clicked links to native
 * activities and registers JS bridge handlers. The page can open the share sheet through those
 * handlers; the ShareSDK result then returns through shareHandelrCallback, which may answer the
 * page's shareCallback and show a reward-point dialog.
 */
package com.jalbetia.finance.activity.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;
import com.mob.tools.utils.UIHandler;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.point.ExchangeDetailActivity;
import com.jalbetia.finance.activity.point.MainPointActivity;
import com.jalbetia.finance.activity.point.PointDetailActivity;
import com.jalbetia.finance.activity.tool.PDFViewerActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.WxSharedInfoEntity;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadShowDialog;
import com.jalbetia.finance.view.RoadShowWebView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;

public class StoreHomeActivity extends BaseActivity implements JsCallAppMethod.JsOpenApp {
    /**
     * Set at the end of onCreate and cleared in onDestroy only by the same instance, so a newer
     * instance keeps its reference when an older one is destroyed later.
     */
    public static StoreHomeActivity storeHomeActivity;
    private EditText etUrl;
    private TextView tvUrl;
    private LinearLayout llUrl;
    private String mUrl = "";
    private boolean isDebug = false;
    private RoadShowWebView webView;
    private RelativeLayout rlHeaderBar;
    private String headerTitle;
    private boolean showTitle = true;
    private ImageView ivBack;
    public TextView tvHeaderTitle;
    private ImageView ivRefresh;
    private ImageView ivShare;
    /**
     * Cleared before a back-navigation goBack so that showLoading in onPageStarted shows no
     * dialog; shouldOverrideUrlLoading sets it back to true after handling a link.
     */
    private boolean shouldLoading = true;

    protected BottomSheetLayout bottomSheet;
    protected View pickerShareView;
    protected RelativeLayout rlShare;

    private String shareContent;
    private String shareTitle;
    private String shareIconUrl;
    /**
     * One ShareParams object is reused: every setShareContent call overwrites its title, text, URL
     * and image, and tags are replaced only when a non-empty from is given.
     */
    protected Platform.ShareParams shareParams = new Platform.ShareParams();
    protected String shareLinkUrl;
    protected Handler.Callback shareHandelrCallback;
    protected PlatformActionListener sharePlatformActionListener;
    /**
     * Stays 0 unless the URL carries shareEnable=1; the value 1 shows the share icon and reads the
     * share fields from the URL.
     */
    private int shareEnable;
    private String remarkStr;
    /**
     * True only between a bridge-triggered showBottomShareDialog and the next share result; it
     * decides whether the outcome is reported back through shareCallback.
     */
    private boolean isZadanShare;
    /**
     * Bridge callback stored by the shareWX handler; it is answered once with isSuccess 1 or 0,
     * then set to null so it can't be answered again.
     */
    WVJBWebView.WVJBResponseCallback shareCallback;
    private boolean isZadan;
    private String mFrom;

    /**
     * 跳转到此界面需要传两个值
     * 1、URL
     * 2、title
     */
    private void fetchIntents() {
        // Reads the extras the caller supplies; URL and title drive loading and the header,
        // remark_string only selects tracking events, and from picks the share tag.
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("URL");
        headerTitle = intent.getStringExtra("title");
        remarkStr = intent.getStringExtra("remark_string");
        isDebug = intent.getBooleanExtra("isDebug", false);
        isZadan = intent.getBooleanExtra("isZadan", false);
        mFrom = intent.getStringExtra("from");

        isZadan = true;
        // A showTitle query value of "1" hides the header bar; any other value, or a missing one,
        // keeps it visible. initViews applies the result.
        HashMap<String, String> parames = UtilWebView.parseUrlWithTitle(mUrl, headerTitle);
        if (parames != null && parames.get("showTitle") != null && parames.get("showTitle").equals("1")) {
            showTitle = false;
        } else {
            showTitle = true;
        }
        // TAG becomes the store-home or credit-score string only when the passed title matches one
        // of those resources; otherwise it keeps the value it already had.
        if (getString(R.string.string_store_home).equals(headerTitle)) {
            TAG = getString(R.string.string_store_home);
        } else if (getString(R.string.string_credit_score).equals(headerTitle)) {
            TAG = getString(R.string.string_credit_score);
        }

    }

    private String getIdFromUrl(String url) {
        // Takes the last path segment before any query, e.g. ".../dxzfInfo/123?a=1" gives "123".
        // With no slash, lastIndexOf returns -1 and the whole path is used; a trailing slash gives
        // an empty id.
        String[] strArray = url.split("\\?");
        String idString = "";
        if (strArray != null && strArray.length > 0) {
            String urlTemp = strArray[0];
            //截取字符串获取ID
            String id = urlTemp.substring(urlTemp.lastIndexOf("/") + 1, urlTemp.length());
            if (!UtilString.isEmpty(id)) {
                idString = id;
            }
        }
        return idString;
    }

    private String getPdfUrl(String url) {
        String pdfUrl = "";
        try {
            //截取字符串获取pdf地址
            int index = url.lastIndexOf(".pdf");
            if (index > 0) {
                pdfUrl = url.substring(0, index + 4);
            }
        } catch (Exception e) {
            return "";
        }
        return pdfUrl;
    }

    public static StoreHomeActivity getSelf() {
        return storeHomeActivity;
    }

    private static String decodeParam(String value) {
        // Passes null through so that missing query keys stay null instead of throwing inside
        // URLDecoder.
        return value == null ? null : URLDecoder.decode(value);
    }

    private void initData() {
        // The title extra may arrive URL-encoded, so it is decoded as UTF-8; if decoding fails,
        // the raw text is shown.
        if (!UtilString.isEmpty(headerTitle)) {
            String titleTxt = headerTitle;
            try {
                titleTxt = URLDecoder.decode(headerTitle, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tvHeaderTitle.setText(titleTxt);
        }

        // Share fields are reset here so that initShareParamsFromUrl, which runs later in
        // onCreate, starts from empty values.
        shareEnable = 0;
        shareContent = "";
        shareTitle = "";
        shareIconUrl = "";
    }

    /**
     * 初始化处理分享的功能
     */
    private void initShareParamsFromUrl() {
        try {
            // When the query is empty or missing, the share icon's visibility is left as the
            // layout set it, but setShareContent still runs so the sheet view exists for later
            // clicks.
            HashMap<String, String> parames = UtilWebView.parseQuery(mUrl);
            if (parames != null && !parames.isEmpty()) {
                shareEnable = UtilString.parseInt(parames.get("shareEnable"), 0);
                if (shareEnable == 1) {
                    shareContent = decodeParam(parames.get("shareContent"));
                    shareIconUrl = decodeParam(parames.get("shareIconUrl"));
                    shareTitle = decodeParam(parames.get("shareTitle"));
                    ivShare.setVisibility(View.VISIBLE);
                    shareLinkUrl = decodeParam(parames.get("shareUrl"));
                } else {
                    ivShare.setVisibility(View.GONE);
                }
            }
            setShareContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        webView = (RoadShowWebView) findViewById(R.id.wv_content);
        rlHeaderBar = (RelativeLayout) findViewById(R.id.rlHeaderBar);
        // showTitle must already be set by fetchIntents, which is why onCreate calls fetchIntents
        // first.
        rlHeaderBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        WebSettings settings = webView.getSettings();
        // 设置是否支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        // The JS interface gets this activity as its JsOpenApp, so a page calling jsCallAppMethod
        // reaches openPage below.
        JsCallAppMethod jsCallAppMethod = new JsCallAppMethod();
        jsCallAppMethod.mActivity = this;
        jsCallAppMethod.setJsOpenApp(this);
        webView.addJavascriptInterface(jsCallAppMethod, "jsCallAppMethod");

        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        llUrl = (LinearLayout) findViewById(R.id.llUrl);
        tvUrl = (TextView) findViewById(R.id.tvUrl);
        etUrl = (EditText) findViewById(R.id.etUrl);
        // The URL entry row shows only when the isDebug extra was true; tvUrl then loads whatever
        // was typed.
        llUrl.setVisibility(isDebug ? View.VISIBLE : View.GONE);
    }

    private void loadUrl(String currentUrl) {
        UtilLog.logChunked(TAG, "-----======loadUrl() currentUrl = " + currentUrl);
        // Every page loaded through this overload gets the app_id=2 parameter added by
        // UtilWebView.appendQueryParam.
        webView.loadUrl(UtilWebView.appendQueryParam(currentUrl, "app_id=2"));
    }

    private void loadUrl(String currentUrl, boolean delTail) {
        // Passing false loads the URL exactly as given; the debug URL box uses this to skip the
        // added parameter.
        if (delTail) {
            loadUrl(currentUrl);
        } else {
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        // One onClick handles the header buttons and the debug load button; the share sheet's
        // buttons are wired later in setShareContent.
        setClickListen(this, ivBack, ivRefresh, ivShare, tvHeaderTitle, tvUrl);
        WVJBWebViewClient mWVJBWebViewClient = new MyWebViewClient(webView);
        webView.setWebViewClient(mWVJBWebViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                // Replaces the browser alert with an app dialog; returning true tells the WebView
                // the alert is handled, and result.confirm on OK lets the page's script continue.
                RoadShowDialog.Builder builder = new RoadShowDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                                dialog.cancel();
                            }
                        });
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored so the current header stays; a real title also replaces
                // headerTitle, which later serves as the fallback in onPageStarted and link
                // handling.
                if (UtilString.isEmpty(title)) {
                    return;
                }
                headerTitle = title;
                tvHeaderTitle.setText(title);
            }
        });
    }

    /**
     * 设置分享内容
     */
    private void setShareContent(String from, String id) {
        // Each call inflates a fresh sheet view and builds a new callback and listener, so the
        // latest share fields replace whatever an earlier call set up.
        WxSharedInfoEntity entity = new WxSharedInfoEntity();
        entity.content = shareContent;
        entity.link = shareLinkUrl;
        entity.iconUrl = shareIconUrl;
        entity.title = shareTitle;
        entity.id = id;
        entity.from = from;

        if (entity != null) {
            bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
            rlShare = (RelativeLayout) findViewById(R.id.rlShare);
            pickerShareView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_share, bottomSheet, false);
            TextView wechatTV = (TextView) pickerShareView.findViewById(R.id.tv_share_wechat);
            TextView wechatFriendTV = (TextView) pickerShareView.findViewById(R.id.tv_share_wechatfriend);
            TextView linkTV = (TextView) pickerShareView.findViewById(R.id.tv_share_link);

            setClickListen(this, wechatTV, wechatFriendTV, linkTV);

            if (entity != null) {
                shareParams.setTitle(entity.title);
                shareParams.setText(entity.content);
                shareParams.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
                shareParams.setUrl(entity.link);  //网友点进链接后，可以看到分享的详情
                if (!UtilString.isEmpty(entity.from)) {
                    UtilLog.logError("shareTags", from + ", setTags, ");
                    // With a non-empty id the tags are {from, id}, else {from}; the success
                    // handler reads tags[0] as the source and tags[1] as the id for reward points.
                    shareParams.setTags(UtilString.isEmpty(entity.id) ? new String[]{entity.from} : new String[]{entity.from, entity.id});
                }

                //分享图标
                shareParams.setImageUrl(entity.iconUrl);
            }

            shareHandelrCallback = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Messages come from sharePlatformActionListener: arg1 is 1 for success, 2 for
                    // error and 3 for cancel, arg2 is the platform action, and obj is the Platform
                    // or, on error, the Throwable.
                    String text = UtilString.actionToString(msg.arg2);
                    switch (msg.arg1) {
                        case 1: {
                            // 成功
                            text = ((Platform) msg.obj).getName() + " completed at " + text;
                            if (isZadanShare) {
                                // The callback reply is posted to the UI thread; shareCallback is
                                // nulled after use so a later result can't answer the same request
                                // again.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (shareCallback != null) {
                                            UtilLog.logError("callback", "分享成功~~~~~");
                                            shareCallback.callback("{\"isSuccess\":1}");
                                            shareCallback = null;
                                        }
                                    }
                                });
                            }
                            final String[] tags = shareParams.getTags();
                            if (tags != null && tags.length > 0 && !UtilString.isEmpty(tags[0])) {
                                String from = tags[0];
                                String id = "";
                                if (tags.length > 1) {
                                    id = tags[1];
                                }
                                // Each recognised source tag maps to a reward-point code passed
                                // with the id to UtilIntent.showRewardPoint; an unlisted tag shows
                                // no reward.
                                switch (from) {
                                    case "dz":
                                        UtilIntent.showRewardPoint("1230", id, getSupportFragmentManager());
                                        break;
                                    case "news":
                                        UtilLog.logError("shareTags", "success" + "-+++-===");
                                        UtilIntent.showRewardPoint("1240", id, getSupportFragmentManager());
                                        break;
                                    case "luyan":
                                        UtilIntent.showRewardPoint("1290", id, getSupportFragmentManager());
                                        break;
                                    case "big":
                                        UtilIntent.showRewardPoint("1231", id, getSupportFragmentManager());
                                        break;
                                }
                            }
                        }
                        break;
                        case 2: {
                            // 失败
                            if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
                                text = mContext.getString(R.string.wechat_client_inavailable);
                            } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                                text = mContext.getString(R.string.wechat_client_inavailable);
                            } else {
                                text = "分享失败——webview";
                            }
                            if (isZadanShare) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (shareCallback != null) {
                                            shareCallback.callback("{\"isSuccess\":0}");
                                            shareCallback = null;
                                        }
                                    }
                                });
                            }
                        }
                        break;
                        case 3: {
                            // 取消
                            text = ((Platform) msg.obj).getName() + " canceled at " + text;
                        }
                        break;
                    }
                    // Reset after every result, including cancel, so a later share started from
                    // the header icon doesn't report to the page.
                    isZadanShare = false;
                    toast(text);
                    // Returning false means the callback does not mark the message as consumed.
                    return false;
                }
            };
            sharePlatformActionListener = new PlatformActionListener() {
                @Override
                public void onCancel(Platform plat, int action) {
                    // 取消
                    Message msg = new Message();
                    msg.arg1 = 3;
                    msg.arg2 = action;
                    msg.obj = plat;
                    // Results are handed to shareHandelrCallback through UIHandler rather than
                    // handled in the listener.
                    UIHandler.sendMessage(msg, shareHandelrCallback);
                }

                @Override
                public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                    // 成功
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.arg2 = action;
                    msg.obj = plat;
                    UIHandler.sendMessage(msg, shareHandelrCallback);
                }

                @Override
                public void onError(Platform plat, int action, Throwable t) {
                    t.printStackTrace();
                    // 失败
                    Message msg = new Message();
                    msg.arg1 = 2;
                    msg.arg2 = action;
                    // On error obj holds the Throwable, not the Platform, which is why case 2
                    // reads its class name and does not cast to Platform.
                    msg.obj = t;
                    UIHandler.sendMessage(msg, shareHandelrCallback);
                }
            };
        }
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        // Used by onPageStarted; shouldLoading is false only after a back navigation, so returning
        // to a page shows no loading dialog.
        if (shouldLoading) {
            Util.showLoadingDialog(this, true);
        }
    }

    /**
     * 同步cookie
     */
    private void synCookies() {
        try {
            // CookieSyncManager.createInstance must run before its getInstance().sync() below,
            // which is why it comes first.
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            // With no passport or an empty ticket, session cookies are removed, so a logged-out
            // user's page gets no earlier login cookie.
            if (mApp.getUserWebPassport() == null || UtilString.isEmpty(mApp.getUserWebPassport().ticket)) {
                cookieManager.removeSessionCookie();
            } else {
                cookieManager.setAcceptCookie(true);
                // 登录票据只发给应用自己域名下的服务器（接口与网页，如 mobile. 与 m.）
                String ownDomain = Uri.parse(UtilLog.baseUrl).getHost(), pageHost = Uri.parse(mUrl).getHost();
                // Drops the first host label, e.g. "mobile.foo.org" becomes "foo.org". A page host
                // "m.foo.org" then matches because ".m.foo.org" ends with ".foo.org", while
                // "xfoo.org" does not match because ".xfoo.org" lacks the dot before "foo.org".
                ownDomain = ownDomain.substring(ownDomain.indexOf('.') + 1);
                if (mApp.getUserWebPassport() != null && mApp.getUserWebPassport().ticket != null
                        && pageHost != null && ("." + pageHost).endsWith("." + ownDomain)) {
                    // The ticket is set as cookie t for mUrl only; any exception here, such as a
                    // null base host, is caught and the page still loads.
                    cookieManager.setCookie(mUrl, "t=" + mApp.getUserWebPassport().ticket);
                    UtilLog.logChunked(TAG, "url =" + mUrl);
                }
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void addWXPlatform(String name) {
        try {
            // Name is "Wechat" for friends or "WechatMoments" for the timeline; shareParams must
            // already be filled by setShareContent, and the result returns through
            // sharePlatformActionListener.
            Platform wechat = ShareSDK.getPlatform(name);
            wechat.setPlatformActionListener(sharePlatformActionListener); // 设置分享事件回调
            wechat.share(shareParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                Util.hideKeyboard(this);
                finish();
                break;
            case R.id.ivShare:        //分享
                // remarkStr only selects which tracking event is sent; the sheet toggle below runs
                // for every value.
                if (UtilString.isEqual(remarkStr, "luyan")) {
                    MobEvent.trackEventById(149);
                }
                if (UtilString.isEqual(remarkStr, "news")) {
                    MobEvent.trackUmengEvent(mContext, "zxxqy_fx_click");
                }
                if (UtilString.isEqual(remarkStr, "bigdeal")) {
                    MobEvent.trackEventById(380);
                }
                if (UtilString.isEqual(remarkStr, "bigdealchosen")) {
                    MobEvent.trackEventById(386);
                }

                // pickerShareView is built by setShareContent during onCreate, so the sheet has a
                // view before the first click.
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                } else {
                    bottomSheet.showWithSheetView(pickerShareView);
                }
                break;
            case R.id.tv_share_wechat://分享微信
                addWXPlatform("Wechat");
                if (UtilString.isEqual(remarkStr, "news")) {
                    MobEvent.trackUmengEvent(mContext, "zxxqy_fx_wxhy_click");
                }
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.tv_share_wechatfriend://分享到微信朋友圈
                addWXPlatform("WechatMoments");
                if (UtilString.isEqual(remarkStr, "news")) {
                    MobEvent.trackUmengEvent(mContext, "zxxqy_fx_wxpyq_click");
                }
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.tv_share_link:        //添加到剪贴板
                if (UtilString.isEqual(remarkStr, "news")) {
                    MobEvent.trackUmengEvent(mContext, "zxxqy_fx_fzlj_click");
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty share link falls back to a fixed site address so the clipboard always
                // gets some text.
                if (UtilString.isEmpty(shareLinkUrl)) {
                    ClipData clip = ClipData.newPlainText("data", "http://m.company.example");
                    cm.setPrimaryClip(clip);
                } else {
                    ClipData clip = ClipData.newPlainText("data", shareLinkUrl);
                    cm.setPrimaryClip(clip);
                }

                toast("分享内容已经复制成功");
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.ivRefresh:
                webView.reload();
                break;
            case R.id.tvUrl:
                // The typed address is trimmed and loaded without app_id; an empty box does
                // nothing.
                if (!UtilString.isEmpty(etUrl.getText().toString())) {
                    loadUrl(etUrl.getText().toString().trim(), false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fetchIntents must run before the early-exit check, because openRoadShowUrl needs mUrl.
        setView(R.layout.view_browser_store, LAYOUT_TYPE_NORMAL);
        setFlingFinishEnabled(false);
        fetchIntents();
        if (!UtilString.isEmpty(mUrl)) {
            // 已由应用内部处理的链接直接关闭本页
            if (UtilWebView.openRoadShowUrl(mContext, mUrl) == 1) {
                finish();
                return;
            }
        }
        // Views first, because initData writes the title view and initShareParamsFromUrl toggles
        // the share icon; cookies are synced before loadUrl so the first request carries the
        // ticket.
        initViews();
        initData();
        synCookies();
        loadUrl(mUrl);
        registerListener();
        initShareParamsFromUrl();
        storeHomeActivity = this;
    }

    @Override
    public void onDestroy() {
        // Only clears the static reference if it still points at this instance; openPage can start
        // a new instance before this one is destroyed.
        if (storeHomeActivity == this) {
            storeHomeActivity = null;
        }
        if (webView != null) {
            LinearLayout frame = (LinearLayout) findViewById(R.id.frame);
            // The WebView is detached from its parent before destroy so the frame no longer holds
            // it.
            frame.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    // 返回键优先回退网页历史
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Back goes through the page history first; shouldLoading is cleared so the earlier
            // page shows no loading dialog. With no history the activity closes with a slide
            // animation.
            if (webView.canGoBack()) {
                shouldLoading = false;
                webView.goBack();
            } else {
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }

            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void openPage(String page) {
        // Opens the points shop in a new instance of this activity and closes the current one, but
        // only when the app configuration exists and has scoreShopEnable set; any other page is
        // ignored.
        if (JsCallAppMethod.DIALOG_STORE_HOME.equals(page) && RoadShowApp.getInstance().getConfiguration() != null && RoadShowApp.getInstance().getConfiguration().scoreShopEnable) {
            Intent scoreIntent = new Intent(mContext, StoreHomeActivity.class);
            scoreIntent.putExtra("title", "积分商城");
            scoreIntent.putExtra("URL", RoadShowApp.getInstance().getConfiguration().scoreShopUrl);
            startActivity(scoreIntent);
            finish();
        }
    }

    @Override
    public void openPage(String page, Object goodId) {
        if (page.equals(JsCallAppMethod.DIALOG_OPEN_COMMIDITY_DETAIL)) {
            Intent exchangeDeailIntend = new Intent(mContext, ExchangeDetailActivity.class);
            // The cast unboxes goodId, so the page must pass an Integer; the detail screen gets
            // the id as a string.
            exchangeDeailIntend.putExtra("id", String.valueOf((int) goodId));
            startActivity(exchangeDeailIntend);
        }

        if (page.equals(JsCallAppMethod.DIALOG_OPEN_STOREHOME)) {
            Intent pointIntend = new Intent(mContext, MainPointActivity.class);
            startActivity(pointIntend);
        }
    }

    class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WVJBWebView webView) {
            super(webView);
            // Stores the bridge callback after showing the sheet, so the share result handler can
            // answer the page with isSuccess 1 or 0.
            webView.registerHandler("AppNativeInterface.shareWX", new WVJBWebView.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                    showBottomShareDialog(data.toString());
                    StoreHomeActivity.this.shareCallback = callback;
                }
            });

            webView.registerHandler("AppNativeInterface.selectedTabbar", new WVJBWebView.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                    finish();
                    // Closes this page and asks the main tab activity to select tab 0.
                    MainTabActivity.getInstance().selectTab(0);
                }
            });

            webView.registerHandler("AppNativeInterface.callWX", new WVJBWebView.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                    MobEvent.trackUmengEvent(mContext, "wxtx_qsz_click");
                    // Launches WeChat only when its package is installed; otherwise the tap just
                    // records the event.
                    if (IntentUtil.isPackageInstalled(mContext, "com.tencent.mm")) {
                        IntentUtil.launchApp(mContext, "com.tencent.mm");
                    }
                }
            });

            webView.registerHandler("AppNativeInterface.xxx", new WVJBWebView.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                    // Shows the same share sheet as shareWX but keeps no callback, so no result
                    // goes back to the page.
                    showBottomShareDialog(data.toString());
                }
            });
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Page finish and load errors both call Util.postDialogUpdate.
            Util.postDialogUpdate();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoading();
            String titleTxt = headerTitle;
            try {
                // A title parameter in the new URL is decoded as UTF-8 and shown; otherwise
                // headerTitle is kept.
                if (!UtilString.isEmpty(UtilWebView.parseUrlWithTitle(url, headerTitle).get(UtilWebView.TITLE_KEY))) {
                    titleTxt = URLDecoder.decode(UtilWebView.parseUrlWithTitle(url, headerTitle).get(UtilWebView.TITLE_KEY), "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            tvHeaderTitle.setText(titleTxt);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Util.postDialogUpdate();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // mUrl follows the clicked link, so later native routing, cookie logic and openPage
            // use the latest address.
            mUrl = url;
            if (!UtilString.isEmpty(mUrl)) {
                if (UtilWebView.openRoadShowUrl(mContext, mUrl) == 1) {
                    return true;
                }
            }

            // URLs starting with roadshoandroid skip every branch below and end at the shared
            // return true, so the WebView does not load them.
            if (mUrl != null && !mUrl.startsWith("roadshoandroid")) {
                // Checks run in order and the first match wins: authentication path, points URL,
                // placement detail, PDF, bridge scheme, then title and openType parameters.
                if (UtilString.isEqual(UtilWebView.getUrlPath(mUrl), UtilLog.authenticationPath)) {
                    BaseActivity.gotoNameAuthentic(StoreHomeActivity.this, TAG);
                } else if (mUrl.startsWith(UtilLog.gainScoreUrl)) {
                    Intent pointDetailIntent = new Intent(mContext, PointDetailActivity.class);
                    startActivityForAnima(pointDetailIntent);
                } else if (mUrl.startsWith("http://m.company.example/dxzfInfo")) {
                    String dxzfId = getIdFromUrl(mUrl);
                    // The tracking event is sent only when this page was opened with remark
                    // isBiaodi; the detail screen opens only if an id was found.
                    if (!UtilString.isEmpty(remarkStr) && remarkStr.equals("isBiaodi")) {
                        MobEvent.trackEvent(dxzfId, 164);
                    }

                    if (!UtilString.isEmpty(dxzfId)) {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra("id", dxzfId);
                        startActivityForAnima(intent);
                    }
                } else if (mUrl.contains(".pdf")) {
                    String pdfUrl = getPdfUrl(mUrl);
                    // Only a URL that still ends in .pdf after trimming opens the PDF viewer;
                    // otherwise the link is swallowed.
                    if (!UtilString.isEmpty(pdfUrl) && pdfUrl.endsWith(".pdf")) {
                        Intent pdfIntent = new Intent(mContext, PDFViewerActivity.class);
                        pdfIntent.putExtra("title", "增发公告详情");
                        pdfIntent.putExtra("pdfUrl", pdfUrl);
                        startActivityForAnima(pdfIntent);
                    }
                } else if (mUrl.startsWith("wvjbscheme:")) {
                    // wvjbscheme: links are the bridge's message channel and go to
                    // WVJBWebViewClient, which dispatches them to the handlers registered above.
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    HashMap<String, String> parameter = UtilWebView.parseUrlWithTitle(mUrl, headerTitle);
                    if (parameter != null) {
                        String titleTxt = headerTitle;
                        try {
                            // Links without a title parameter load normally in this WebView.
                            if (UtilString.isEmpty(parameter.get(UtilWebView.TITLE_KEY))) {
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                            titleTxt = URLDecoder.decode(parameter.get(UtilWebView.TITLE_KEY), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (parameter.containsKey(UtilWebView.OPEN_TYPE_KEY)) {
                            // The topbar type opens the link in a new instance of this activity;
                            // the self type reloads here with the new title and app_id; any other
                            // type loads normally.
                            if (UtilWebView.TOPBAR_WINDOW_TYPE.equals(parameter.get(UtilWebView.OPEN_TYPE_KEY))) {
                                Intent intent = new Intent(mContext, StoreHomeActivity.class);
                                intent.putExtra("title", parameter.get(UtilWebView.TITLE_KEY));
                                intent.putExtra("URL", mUrl);
                                startActivityForAnima(intent);
                            } else if (UtilWebView.SELF_TYPE.equals(parameter.get(UtilWebView.OPEN_TYPE_KEY))) {
                                tvHeaderTitle.setText(titleTxt);
                                loadUrl(mUrl);
                            } else {
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }

                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }


                }
            }
            Util.postDialogUpdate();
            // Every link handled natively re-enables the loading dialog for the next page start.
            shouldLoading = true;
            return true;
        }
    }

    protected void setShareContent() {
        // Only the news source gets a share tag, so a successful share can show a reward-point
        // dialog for it; other sources pass an empty from and set no new tags.
        if (UtilString.isEqual(mFrom, "news")) {//资讯
            setShareContent("news", "");
        } else {
            setShareContent("", "");
        }
    }

    public void showBottomShareDialog(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because it changes views. An empty JSON does nothing;
                // otherwise title, content, iconUrl and link replace the share fields and the
                // sheet is rebuilt.
                if (!UtilString.isEmpty(json)) {
                    Gson gson = new Gson();
                    // 反序列化
                    Type type = new TypeToken<HashMap<String, Object>>() {
                    }.getType();
                    HashMap<String, String> jsonMap = gson.fromJson(json, type);
                    shareTitle = jsonMap.get("title");
                    shareContent = jsonMap.get("content");
                    shareIconUrl = jsonMap.get("iconUrl");
                    shareLinkUrl = jsonMap.get("link");
                    setShareContent();

                    // If the sheet is already open, this call only closes it and isZadanShare
                    // stays unchanged; opening it marks the share as bridge-triggered.
                    if (bottomSheet.isSheetShowing()) {
                        bottomSheet.dismissSheet();
                    } else {
                        UtilLog.logError("shareWx", "yes-yes-yes");
                        isZadanShare = true;
                        bottomSheet.showWithSheetView(pickerShareView);
                    }
                }
            }
        });
    }

}
