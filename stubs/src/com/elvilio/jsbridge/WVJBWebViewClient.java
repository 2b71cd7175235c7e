// Stand-in for the WVJB JavaScript bridge library: the WebViewClient that puts the bridge into each page and picks up the page's wvjbscheme:// signals.
package com.elvilio.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVJBWebViewClient extends WebViewClient {

    protected final WVJBWebView webView;

    public WVJBWebViewClient(WVJBWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(WVJBWebView.SCHEME + "://")) {
            if (url.contains("__BRIDGE_LOADED__")) {
                webView.injectBridge();
            } else {
                webView.flushMessageQueue();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.injectBridge();
        super.onPageFinished(view, url);
    }
}
