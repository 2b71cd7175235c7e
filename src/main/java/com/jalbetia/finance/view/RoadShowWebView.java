/*
 * A WebView, built on WVJBWebView, that every constructor configures the same way: JavaScript, DOM
 * storage, wide viewport with overview mode, plugins, and an 8 MB app cache in the app's cache
 * directory. loadUrl skips empty addresses.
 */
package com.jalbetia.finance.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvilio.jsbridge.WVJBWebView;
import com.jalbetia.finance.util.UtilString;

public class RoadShowWebView extends WVJBWebView {
	Context context;
	public RoadShowWebView(Context context) {
		super(context);
		// The context must be stored before initSettings runs, because initSettings reads
		// context.getCacheDir().
		this.context = context;
		initSettings();
	}
	public RoadShowWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initSettings();
	}
	public RoadShowWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initSettings();
	}
	
	@SuppressLint("NewApi")
	private void initSettings() {
		WebSettings set = getSettings();
		set.setJavaScriptEnabled(true);
		set.setLoadsImagesAutomatically(true);
		set.setUseWideViewPort(true);
		set.setSaveFormData(true);
		set.setSavePassword(false);
		set.setPluginState(WebSettings.PluginState.ON);
		set.setSupportMultipleWindows(false);
		set.setRenderPriority(WebSettings.RenderPriority.HIGH);
		set.setBlockNetworkImage(false);
		set.setLoadWithOverviewMode(true);
		//可以使用localStorage
		set.setDomStorageEnabled(true);
		//设置app缓存大小
		set.setAppCacheMaxSize(8*1024*1024);
		// If this block throws, the stack trace is printed and the rest of the settings still
		// apply; only the cache path, file access and app cache steps are skipped.
		try {
			set.setAppCachePath(context.getCacheDir().getAbsolutePath());
			set.setAllowFileAccess(true);
			set.setAppCacheEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		setDrawingCacheEnabled(true);
		setLongClickable(true);
		setScrollbarFadingEnabled(true);
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	}
	@Override
	public void loadUrl(String url) {
		// URLs that UtilString.isEmpty reports as empty are dropped without loading anything and
		// without an error.
		if(!UtilString.isEmpty(url))
			super.loadUrl(url);
	}
	
}
