package com.jalbetia.finance.activity.dxzf;

import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.util.Util;

/**
 * The loading dialog is dismissed only for a non-null error; a null error leaves it showing.
 */
class DxzfNeedPeiziActivity$5 extends MyDefaultErrorListener {
   final DxzfNeedPeiziActivity activity;

   DxzfNeedPeiziActivity$5(DxzfNeedPeiziActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      if(error != null) {
         error.printStackTrace();
         // The toast text depends on the error type, with a generic message for any other type;
         // toasts are skipped when context is null.
         if(this.activity != null) {
            if(error instanceof NetworkError) {
               Util.showToast(this.activity, "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            } else if(error instanceof ServerError) {
               Util.showToast(this.activity, "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86...");
            } else if(error instanceof TimeoutError) {
               Util.showToast(this.activity, "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            } else {
               Util.showToast(this.activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!");
            }
         }

         Util.postDialogUpdate();
      }

   }
}
