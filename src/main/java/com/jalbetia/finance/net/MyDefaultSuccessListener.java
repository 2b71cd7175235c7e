/*
 * Success listener that ignores the reply; HttpApi substitutes it when a caller passes none.
 */
package com.jalbetia.finance.net;

import com.android.volley.Response;

public class MyDefaultSuccessListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
    }
}
