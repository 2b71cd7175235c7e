/*
 * Exposes native helpers to a page running in the store WebView: login state, connectivity, the
 * header title, toasts and dialogs. Results go back to the script as the strings "1" or "0". The
 * static methods act on the activity from StoreHomeActivity.getSelf(). The instance methods use
 * mActivity and the JsOpenApp callback set through setJsOpenApp, which receives a page code when a
 * dialog button is pressed.
 */
package com.jalbetia.finance.activity.store;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.RoadShowDialog;


public class JsCallAppMethod {

    public static String TAG = "JsCallAppMethod";

    /**
     * Values the script passes as pageType to the six-argument nativejs_showDialogType; only
     * DIALOG_EXCHANGE_RECEIVED ("2") is compared there.
     */
    public static String DIALOG_STORE_HOME = "1";//商城首页
    public static String DIALOG_EXCHANGE_RECEIVED = "2";//领取成功

    /**
     * Must be assigned before the six-argument dialog method is called, since that method calls
     * showMyDialogSuccess on it; nothing in this class assigns it.
     */
    public BaseActivity mActivity;
    /**
     * Stays null until setJsOpenApp is called; every use checks for null, so a button click then
     * only closes the dialog.
     */
    private JsOpenApp jsOpenApp;

    /**
     * 判断是否登录
     *
     * @return 1-已登录 0-未登录
     */
    @JavascriptInterface
    public static String nativejs_isLogin() {
        // A non-null getUser2() counts as logged in; the state is returned as a string so the
        // script can compare it directly.
        if (RoadShowApp.getInstance().getUser2() != null) {
            return "1";
        }
        return "0";
    }

    /**
     * 判断网络连接
     *
     * @return 1-连接 0-断网
     */
    @JavascriptInterface
    public static String nativejs_isNetConn() {
        String isConnect = "0";
        try {
            // If getSelf() returns null, calling getSystemService throws; the catch below then
            // reports "0".
            ConnectivityManager conManager = (ConnectivityManager) StoreHomeActivity.getSelf()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取当前的网络信息
            NetworkInfo info = conManager.getActiveNetworkInfo();
            // Online means an active network exists and reports itself available; the type name is
            // only logged.
            if (info != null && info.isAvailable()) {
                String name = info.getTypeName();
                UtilLog.logChunked(TAG, "联网方式-->" + name);
                isConnect = "1";
            } else {
                UtilLog.logChunked(TAG, "断网");
                isConnect = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
            isConnect = "0";
        }
        return isConnect;
    }

    /**
     * 更改标题栏文字
     */
    @JavascriptInterface
    public static void nativejs_setHeaderTitle(final String str) {
        UtilLog.logChunked(TAG, "nativejs_setHeaderTitle()" + " " + str);
        // Needs StoreHomeActivity.getSelf() and its tvHeaderTitle to exist. Script calls arrive on
        // the bridge thread, so the title is set on the UI thread.
        final StoreHomeActivity self = StoreHomeActivity.getSelf();
        if (self != null)
            self.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    self.tvHeaderTitle.setText(str);
                }
            });
    }

    /**
     * 显示对话框，提供一个确定选项
     */
    @JavascriptInterface
    public static void nativejs_showDialog(String title, String str, String positiveButtonText) {
        UtilLog.logChunked(TAG, "nativejs_showDialog()" + " " + title);
        // The dialog is built on the activity from getSelf(), and its single button only cancels
        // the dialog.
        RoadShowDialog.Builder builder = new RoadShowDialog.Builder(StoreHomeActivity.getSelf());
        builder.setTitle(title)
                .setMessage(str)
                .setPositiveButton(positiveButtonText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
        builder.create();
        builder.show();


    }

    @JavascriptInterface
    public static void nativejs_showMessage(String str) {
        // Shows str as a toast on the store activity.
        Util.showToast(StoreHomeActivity.getSelf(), str);
    }

    /**
     * 显示对话框，提供一个确定选项,点击之后调到相应Activty
     */
    @JavascriptInterface
    public void nativejs_showDialogType(String title, String str, String str_title,
                                        final String page) {
        // One-button variant: the positive button first passes the script-supplied page string to
        // jsOpenApp, then cancels the dialog.
        UtilLog.logError("showDialog", "showFirstDialog");
        RoadShowDialog.Builder builder = new RoadShowDialog.Builder(StoreHomeActivity.getSelf());
        builder.setTitle(title)
                .setMessage(str)
                .setPositiveButton(str_title,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if(jsOpenApp != null){
                                    jsOpenApp.openPage(page);
                                }
                                dialog.cancel();
                            }
                        });
        builder.create();
        builder.show();


    }

    /**
     * 显示DialogFragment对话框，提供两个个确定选项,
     *
     */
    @JavascriptInterface
    public void nativejs_showDialogType(String title, String str_1, String str_2, String str_3, int id, final String
            pageType) {

        // pageType must not be null, because equals is called on it. For any value other than "2",
        // the positive button neither opens a page nor dismisses the dialog.
        UtilLog.logError("showDialog", "showSecondDialog");

        mActivity.showMyDialogSuccess(
                R.layout.dialog_title_msg_positive, title, str_1, str_2, str_3,
                new DefaultAdapterPositiveNegativeMyDialog() {

                    @Override
                    public void onPositiveAction(View view, MyDialogFragment dialogFragment) {
                        if (pageType.equals(DIALOG_EXCHANGE_RECEIVED)) {
                            if(jsOpenApp != null){
                                jsOpenApp.openPage(DIALOG_OPEN_COMMIDITY_DETAIL, id);
                            }
                            dialogFragment.dismiss();
                        }
                    }

                    @Override
                    public void onNegativeAction(View view, MyDialogFragment dialogFragment) {
                        // Dismisses first, then asks the host to open the store home with the same
                        // id, whatever pageType was.
                        dialogFragment.dismiss();
                        if(jsOpenApp != null){
                            jsOpenApp.openPage(DIALOG_OPEN_STOREHOME, id);
                        }
                    }
                });
    }


    /**
     * Codes passed to JsOpenApp.openPage(page, value) by the two-button dialog, with the script's
     * id (boxed as Integer) as the value.
     */
    public static String DIALOG_OPEN_STOREHOME = "101";
    public static String DIALOG_OPEN_COMMIDITY_DETAIL = "102";


    public void setJsOpenApp(JsOpenApp openApp){
        this.jsOpenApp = openApp;
    }
    /**
     * Implemented by the host screen. The one-argument form receives the raw page string from the
     * script; the two-argument form receives a DIALOG_OPEN_* code and an id.
     */
    public interface JsOpenApp {
        void openPage(String page);
        void openPage(String page,Object value);
    }

}
