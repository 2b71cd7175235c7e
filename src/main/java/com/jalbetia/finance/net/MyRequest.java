/*
 * StringRequest that always posts to UtilLog.baseUrl: the four-argument constructor ignores the
 * method and url it receives, and the two-argument constructor also logs the base URL.
 */
package com.jalbetia.finance.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalbetia.finance.util.UtilLog;

public class MyRequest extends StringRequest {
	String tag = "HttpApi";
	public MyRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, UtilLog.baseUrl, listener, errorListener);
	}

	public MyRequest(Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		this(Method.POST, UtilLog.baseUrl, listener, errorListener);
		UtilLog.logChunked("MyRequest", "---UtilLog.HTTP_HOST" + " = " + UtilLog.baseUrl);
	}

}
