/*
 * Shows an install prompt for an APK that has already been downloaded. Pressing Install clears the
 * stored download progress and hands the file to the system installer through an ACTION_VIEW
 * intent. In forced mode the dialog has no cancel button and stays open after Install, and the
 * back key is swallowed, so the prompt can't be left. Otherwise Install finishes the activity, and
 * Cancel finishes it through onDismiss.
 */
package com.jalbetia.finance.activity.tool;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalbetia.finance.activity.BaseSDKActivity;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadShowDialog;

import java.io.File;

/**
 * 安装
 */
public class InstallActivity extends BaseSDKActivity implements DialogInterface.OnDismissListener {
	String dialogTitle;
    private String updateApkPath;
    private String apkName;
    private String allPath;//如果传新的url的正确路径，则此路径不为空
    private RoadShowDialog.Builder dialogBuilder;
    private RoadShowDialog dialog;
    private boolean forceUpdate = false;    // 强制更新
    /**
     * Set only by the cancel button; onDismiss finishes the activity only when it is true.
     */
    private boolean cancelled = false;  //用户点击了取消

    private void openApkFile(String apkName) {
        File apkFile = new File(apkName);
        // A missing file returns silently, with no message and no installer started.
        if (!apkFile.exists())
            return;
        // 通过Intent安装APK文件
        Intent in = new Intent();
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.setAction(Intent.ACTION_VIEW);
        // The MIME type marks the file as an Android package so the system opens its installer.
        in.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(in);
    }

    private void showInstallDialog(final boolean force) {
        dialogBuilder.setTitle(dialogTitle);
        dialogBuilder.setMessage("最新版本下载已完成，请点击安装");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton( "安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	// Resets the saved progress of the update download to 0 before installing;
                    	// commit writes synchronously.
                    	SharedPreferences sp = getApplication().getSharedPreferences(
    							"sp_updateProgress", Context.MODE_PRIVATE);
    					SharedPreferences.Editor editor = sp.edit();
    					editor.putLong("FileSize", 0);
    					editor.putLong("Downloaded", 0);
    					editor.commit();
                        if (!force) {
                            dialog.dismiss();
                        }
                        // A non-empty allPath wins; otherwise the path is built from the directory
                        // and name extras, e.g. /dl and app.apk give /dl/app.apk.
                        if (!UtilString.isEmpty(allPath)) {
                        	
                        	openApkFile(allPath);
                        } else {
                        	
                        	openApkFile(updateApkPath + File.separator + apkName);
                        }
                        // In forced mode neither the dialog nor the activity closes, so the prompt
                        // stays behind the installer.
                        if (!force) {
                        	
                        	InstallActivity.this.finish();
                        }
                    }
                });
        if (force) {
            dialogBuilder.setCancelable(false);
        } else {
            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancelled = true;
                }
            });
        }

        dialog = dialogBuilder.create();
        dialog.show();
        // The listener is attached after show(), which still comes before any dismiss by the
        // buttons.
        dialog.setOnDismissListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        dialogTitle = intent.getStringExtra("title");
        updateApkPath = intent.getStringExtra("update_apk_path");
        apkName = intent.getStringExtra("apk_name");
        forceUpdate = intent.getBooleanExtra("force_update", false);
        allPath = intent.getStringExtra("allPath");

        dialogBuilder = new RoadShowDialog.Builder(InstallActivity.this);
        showInstallDialog(forceUpdate);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (cancelled)
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && forceUpdate) {  //强制更新，点返回键不退出
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
