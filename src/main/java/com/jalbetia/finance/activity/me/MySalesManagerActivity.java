/*
 * Shows the user's project manager and offers three ways to contact them. onCreate binds the
 * views, registers the dial, WeChat and QQ rows for clicks and calls loadManager. That request
 * (userProjectManager.cmd) stores the response data in manager and lets showManager switch between
 * the manager details and a no-data panel. A dial tap needs the CALL_PHONE permission and asks for
 * it with request code 3001 when it is missing. The WeChat and QQ taps copy the id to the
 * clipboard and offer to open that app by package name. The click handlers read manager directly,
 * so they assume a successful load came first.
 */
package com.jalbetia.finance.activity.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.MySalesManager;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.Map;
import java.util.TreeMap;

public class MySalesManagerActivity extends BaseActivity {

    /**
     * This is null until loadManager gets result 1, and it stays null if that response carries no
     * data. The click cases read its fields without a null check.
     */
    MySalesManager.DataEntity manager;
    @Bind(R.id.rivPhoto)
    RoundedImageView rivPhoto;
    @Bind(R.id.tvManagerName)
    TextView tvManagerName;
    @Bind(R.id.tvManagerJob)
    TextView tvManagerJob;
    @Bind(R.id.tvTel)
    TextView tvTel;
    @Bind(R.id.llDial)
    LinearLayout llDial;
    @Bind(R.id.llWeichat)
    LinearLayout llWeichat;
    @Bind(R.id.llQQ)
    LinearLayout llQQ;
    @Bind(R.id.llManagerContainer)
    LinearLayout llManagerContainer;
    @Bind(R.id.llManagerNoData)
    LinearLayout llManagerNoData;
    @Bind(R.id.llSocial)
    LinearLayout llSocial;

    private void loadManager() {
        // On success the dialog is closed by Util.postDialogUpdate(); on failure the request goes
        // to MyDefaultErrorListener.
        Util.showLoadingDialog(this, false);
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "userProjectManager.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, MySalesManager.class) {
            public void handleResult(MySalesManager result) {
                Util.postDialogUpdate();
                // Only result 1 updates manager and the views; any other result shows the server
                // message and leaves both unchanged.
                if (result.result == 1) {
                    manager = result.data;
                    showManager(result.data);
                } else {
                    toast(result.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                handleResult((MySalesManager) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void showManager(MySalesManager.DataEntity managerSelected) {
        // With data, the details container and social row are shown and the no-data panel is
        // hidden. With null, the reverse happens, so the contact rows cannot be seen.
        if (managerSelected != null) {
            Util.setVisible(new View[]{llManagerContainer, llSocial});
            Util.setGone(llManagerNoData);
            tvManagerName.setText(managerSelected.nickname);
            tvManagerJob.setText(managerSelected.workAddress);
            tvTel.setText("电话: " + managerSelected.mobile);
            // The photo falls back to the icon_manager_photo resource through
            // loadImageWithDefault.
            HttpApi.loadImageWithDefault(rivPhoto, managerSelected.imageUrl, R.mipmap.icon_manager_photo);
        } else {
            Util.setVisible(new View[]{llManagerNoData});
            Util.setGone(llManagerContainer, llSocial);
        }
    }


    private void copyWeChat(final String weChat) {
        // The WeChat id is put on the clipboard under the label "data" before the dialog opens, so
        // it is copied even if the user picks the negative button.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("data", weChat));
        showMyDialogSuccess(R.layout.dialog_commit_success, "复制成功", "进入微信搜索并关注好友", "打开微信", "留在鹿秀", new DefaultAdapterPositiveNegativeMyDialog() {
            @Override
            public void onPositiveAction(View v, MyDialogFragment dialog) {
                dismissDialog(dialog);
                // WeChat is launched only if its package is installed; otherwise a toast says it
                // was not found. The dialog is dismissed in both cases.
                if (IntentUtil.isPackageInstalled(mContext, "com.tencent.mm")) {
                    IntentUtil.launchApp(mContext, "com.tencent.mm");
                } else {
                    toast("小鹿没有找到微信 ~");
                }
            }

            @Override
            public void onNegativeAction(View v, MyDialogFragment dialog) {
                dismissDialog(dialog);
            }
        });
    }

    private void copyQq(final String qq) {

        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // This matches copyWeChat but uses the QQ package name and QQ wording in the dialog.
        cm.setPrimaryClip(ClipData.newPlainText("data", qq));

        showMyDialogSuccess(R.layout.dialog_commit_success, "复制成功", "进入 QQ 搜索并关注好友", "打开 QQ", "留在鹿秀", new DefaultAdapterPositiveNegativeMyDialog() {
            @Override
            public void onPositiveAction(View v, MyDialogFragment dialog) {
                dismissDialog(dialog);
                if (IntentUtil.isPackageInstalled(mContext, "com.tencent.mobileqq")) {
                    IntentUtil.launchApp(mContext, "com.tencent.mobileqq");
                } else {
                    toast("小鹿没有找到 QQ ~");
                }
            }

            @Override
            public void onNegativeAction(View v, MyDialogFragment dialog) {
                dismissDialog(dialog);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llDial:
                MobEvent.trackUmengEvent(mContext, "wdxmjlym_bddh_click");
                String mobile;
                // Dialing is tried only when the manager has a non-empty mobile number. With an
                // empty one, only the statistics call after this block runs.
                if (!UtilString.isEmpty(manager.mobile)) {
                    mobile = manager.mobile;
                    if (UtilString.isEmpty(mobile)) {
                        mobile = RoadShowApp.configuration != null ? RoadShowApp.configuration.serviceMobile : mobile;
                        mobile = UtilString.isEmpty(mobile) ? "010-00000000" : mobile;
                    }

                    // If permission is already granted the number is dialed right away. If not,
                    // both branches ask for CALL_PHONE with code 3001 and differ only in their log
                    // tag. Nothing is dialed after a later grant, so the user has to tap again.
                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        UtilIntent.dialNumber(mContext, mobile);
                        UtilLog.logError("dial", "notshowb");
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                android.Manifest.permission.CALL_PHONE)) {
                            UtilLog.logError("dial", "shouldshowa");
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 3001);
                        } else {
                            UtilLog.logError("dial", "notshowa");
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 3001);
                        }

                    }
                }
                // This statistics call runs on every dial tap, whether or not a call was made.
                UtilIntent.sendConsultStatistics(5);
                break;
            case R.id.llWeichat:
                MobEvent.trackUmengEvent(mContext, "wdxmjlym_fzwxh_click");
                // An empty WeChat id shows a toast suggesting a phone call instead; otherwise the
                // id is copied.
                if (UtilString.isEmpty(manager.weChat)) {
                    toast("项目经理未提供微信号，请直接拨打电话吧");
                } else {
                    copyWeChat(manager.weChat);
                }
                break;
            case R.id.llQQ:
                MobEvent.trackUmengEvent(mContext, "wdxmjlym_fzqqh_click");
                // QQ follows the same rule as WeChat: an empty number gives a toast, otherwise the
                // number is copied.
                if (UtilString.isEmpty(manager.qqNumber)) {
                    toast("项目经理未提供 QQ 号，请直接拨打电话吧？");
                } else {
                    copyQq(manager.qqNumber);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_my_salesmanager, LAYOUT_TYPE_HEADER);
        setHeaderBar("我的项目经理");
        // Views are bound after setView and before setListen, because setListen passes the bound
        // fields to the click registration, and loadManager fills them in later.
        ButterKnife.bind(this);
        setListen();
        loadManager();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the dial request code 3001 is handled. A denial is only logged, and a grant causes
        // no further action here.
        if (requestCode == 3001) {

            // a cancelled request delivers empty result arrays
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                UtilLog.logError("dial", "should show dial");
            }
        }
    }


    @Override
    protected void setListen() {
        super.setListen();
        // super.setListen() runs first, then this activity becomes the click listener for the
        // dial, QQ and WeChat rows that onClick handles.
        Util.setOnClickListeners(this, new View[]{llDial, llQQ, llWeichat});
    }
}
