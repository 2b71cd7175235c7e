/*
 * Shows web content in a RoadShowWebView under a header titled from the intent's title extra.
 * onCreate reads the extras and sets up the views and listeners. It then loads html as inline data
 * if html is non-empty, and otherwise loads the URL extra. Every link the page follows passes
 * through the WebViewClient, which sends tel: and wtai: links to the dialer and loads any other
 * URL in this same view. The WebChromeClient shows JavaScript alerts in a RoadShowDialog.
 * onDestroy detaches and destroys the view, and the back button finishes with RESULT_OK.
 */
package com.jalbetia.finance.activity.tool;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadShowDialog;
import com.jalbetia.finance.view.RoadShowWebView;

public class RoadshowBrowserActivity extends BaseActivity {


    private String title;

    /**
     * Holds the last URL passed to shouldOverrideUrlLoading.
     */
    private String currentUrl = "";

    private ImageView backButton;
    private RoadShowWebView webView;

    private TextView titleView;


    private String url;

    private String html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.view_browser, LAYOUT_TYPE_NORMAL);

        loadIntentData();

        initViews();
        resetTitle();
        setListeners();
        initPlaceholder();

        if (!UtilString.isEmpty(html)) {
            loadHtml(html);
        } else {
            loadAndLogUrl(url);

        }
    }

    @Override
    public void onDestroy() {
        // The view is removed from the frame container before removeAllViews and destroy, because
        // a WebView should be detached from the hierarchy before it is destroyed.
        if (null != webView) {
            ((LinearLayout) findViewById(R.id.frame)).removeView(webView);

            // 释放资源
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    private void loadIntentData() {
        Intent i = getIntent();
        url = i.getStringExtra("URL");
        title = i.getStringExtra("title");
    }

    private void loadAndLogUrl(String mUrl) {
        // An empty or null URL loads nothing but is still logged.
        if (!UtilString.isEmpty(mUrl)) {
            loadUrl(mUrl);
        }
        UtilLog.logChunked("msg", "currentUrl====" + mUrl);
    }

    private void initViews() {
        webView = (RoadShowWebView) findViewById(R.id.wv_content);
        // JavaScript is enabled so page scripts run; their alert calls reach onJsAlert below.
        webView.getSettings().setJavaScriptEnabled(true);
        backButton = (ImageView) findViewById(R.id.ivBack);
        titleView = (TextView) findViewById(R.id.tvHeaderTitle);
        if (!UtilString.isEmpty(title))
            titleView.setText(title);
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * This runs after initViews, so it only turns a null title into "" and does not touch the
     * header text.
     */
    private void resetTitle() {
        if (UtilString.isEmpty(title)) {
            title = "";
        }
    }

    private void loadHtml(String html) {
        // loadData takes the HTML itself rather than a URL, with text/html as the type and UTF-8
        // as the encoding.
        webView.loadData(html, "text/html", "utf-8");
    }



    private void setListeners() {
        backButton.setOnClickListener(this);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                UtilLog.logChunked("msg", "on load resource:" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Always returns true, so the WebView never navigates on its own. Ordinary links are
            // loaded again through loadUrl in this same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                UtilLog.logChunked("msg", "shouldOverrideUrlLoading:" + url);
                currentUrl = url;
                if (currentUrl.startsWith("tel:")) {
                    String finalUrl = url;

                        // Each 转 becomes a comma, which dialers treat as a pause, e.g.
                        // tel:02188886666转8001 becomes tel:02188886666,8001.
                        finalUrl = finalUrl.replace("转", ",");

                    // ACTION_DIAL shows the number in the dialer, and the user starts the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(finalUrl));
                    startActivity(intent);
                } else if (url.startsWith("wtai:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url.replace("wtai://wp/mc;", "tel:")));
                    startActivity(intent);
                } else {
                    loadUrl(currentUrl);
                }
                UtilLog.logChunked("result", "view_url-->" + currentUrl);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            // Returning true suppresses the WebView's own dialog. The page's script stays blocked
            // until result.confirm() runs from the OK button.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                RoadShowDialog.Builder builder = new RoadShowDialog.Builder(mContext)
                        .setTitle("提示").setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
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

        });
    }

    private void initPlaceholder() {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                setResult(RESULT_OK);
                finish();
                // Called right after finish, so the slide animations replace the default exit
                // transition.
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
                break;


            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
