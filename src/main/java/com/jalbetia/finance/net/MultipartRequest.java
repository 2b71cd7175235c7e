/*
 * Volley request that posts a multipart body built from MultipartRequestParams to UtilLog.baseUrl
 * and passes the reply text to its listeners. The constructor builds an entity so the content type
 * is ready early, and getBody asks the params for a fresh entity, writes it into memory and logs
 * it.
 */
package com.jalbetia.finance.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalbetia.finance.util.UtilLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;

public class MultipartRequest extends Request<String> {
    private Response.ErrorListener errorListener = null;
    private Response.Listener<String> responseListener = null;
    private MultipartRequestParams params = null;
    private HttpEntity entity = null;
    String tag = "HttpApi";

    public MultipartRequest(MultipartRequestParams params,
            Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        // A null error listener is given to super because deliverError is overridden to call the
        // stored listener directly.
        super(Method.POST, UtilLog.baseUrl, null);
        // 初始化参数
        this.params = params;
        // Null params fall back to an empty MultipartRequestParams only for the entity; the params
        // field stays null, and getBody then returns an empty body.
        this.entity = (params != null ? params : new MultipartRequestParams()).getEntity();
        this.errorListener = errorListener;
        this.responseListener = responseListener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = null;
        try {
            // Decodes with the charset from the response headers; a charset name the platform does
            // not know turns the reply into a ParseError.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(response));
        }
        return Response.success(parsed,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverError(VolleyError error) {
        // With a null error listener, errors are dropped silently.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    protected void deliverResponse(String response) {
        deliverString(response);
    }

    protected void deliverString(String response) {
        // responseListener must be non-null, since it is called without a check.
        responseListener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        // entity is built in the constructor, so the content type is known before getBody runs, as
        // Volley's HttpClientStack asks for it.
        entity.getContentType().getValue();
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // With null params the body is empty. An IOException keeps whatever
        // was written so far. The whole body is logged as text.
        if (this.params != null) {

            // 获得请求体
            entity = this.params.getEntity();

            try {
                entity.writeTo(bos);
            } catch (IOException e) {
                e.printStackTrace();
                UtilLog.logChunked(tag, "IOException writing to ByteArrayOutputStream");
            }
            // Decoded with the platform default charset and used only for the log line.
            String bodyString = new String(bos.toByteArray());
            UtilLog.logChunked(tag, "bodyString is :" + bodyString);

        }
        return bos.toByteArray();

    }

}
