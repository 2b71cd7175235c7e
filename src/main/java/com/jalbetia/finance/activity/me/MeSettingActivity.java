/*
 * Builds the settings screen and sends its taps to the message-tip, feedback, about and
 * change-password screens, or to a confirmed logout. init finds the five clickable views and
 * registers this activity as their listener, so onCreate must set the layout first. Logout is
 * asked for through a confirmation dialog and then sent as a mobileLogout.cmd request. A result of
 * 1 clears the app's session, moves the main tab screen to its first tab and opens the login
 * screen; any other result shows the server's message.
 */
package com.jalbetia.finance.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.main.MainFindPasswordActivity;
import com.jalbetia.finance.activity.main.MainPreRegistAndWeiChatLoginActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

/**
 * 我的-设置页面
 */
public class MeSettingActivity extends BaseActivity {

    Button btnLogout;
    RelativeLayout rlChangePassword;

    // 退出登录
    private void logout(){
        // The loading dialog opened here is closed by the success handler and by onFailure, so it
        // is closed whether the request succeeds or fails.
        showDialogUploading(false);
        Map<String,String> logoutParams = new TreeMap<>();
        // The device's push registration id is sent together with the command in the same request
        // map.
        logoutParams.put("registrationId", JPushInterface.getRegistrationID(this));
        logoutParams.put(HttpApi.commandKey,"mobileLogout.cmd");
        HttpApi.requestWithoutCache(logoutParams, new MySuccessListener(logoutParams, Result.class) {
            public void handleResult(Result result) {
                stopDialogLoading();
                // Only a result of 1 counts as success; any other value leaves the user logged in
                // and shows the message from the response.
                if(result.result ==1){
                    mApp.logout2();
                    Intent intent=new Intent();
                    intent.setClass(MeSettingActivity.this, MainPreRegistAndWeiChatLoginActivity.class);
                    // This relies on MainTabActivity.getInstance() returning a live instance,
                    // otherwise it throws before the login screen starts.
                    MainTabActivity.getInstance().selectTab(0);
                    startActivityForAnima(intent);
                }else{
                    toast(result.message);
                }
            }

            // This overrides the generic callback and casts to Result, forwarding to the typed
            // overload above. The cast holds because the listener was built with Result.class.
            @Override
            public void handleResult(Object response) {
                handleResult((Result) response);
            }
        }, new MyErrorListener() {
            @Override
            protected void onFailure() {
                stopDialogLoading();
                toast("网络异常，请稍后再试!");
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        RelativeLayout rlMsgTip=(RelativeLayout) findViewById(R.id.rl_me_msg_tip);
        RelativeLayout rlFeedback=(RelativeLayout) findViewById(R.id.rl_me_feedback);
        RelativeLayout rlAbout=(RelativeLayout) findViewById(R.id.rl_me_about);
        rlChangePassword = (RelativeLayout) findViewById(R.id.rlChangePassword);
        btnLogout=(Button)findViewById(R.id.btnLogout);
        // All five views share this activity as listener, and onClick tells them apart by view id.
        setClickListen(this,rlMsgTip,rlFeedback,rlAbout,btnLogout,rlChangePassword);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_me_msg_tip:
                MobEvent.trackUmengEvent(mContext, "szym_xxxtx_click");
                startActivityForAnima(new Intent(mContext, MeNewMessageActivity.class));
                break;
            case R.id.rl_me_feedback:
                Intent intent = new Intent(mContext, MeFeedbackActivity.class);
                startActivityForAnima(intent);
                break;
            case R.id.rl_me_about:
                MobEvent.trackUmengEvent(mContext, "szym_gy_click");
                startActivityForAnima(new Intent(mContext, MeAboutActivity.class));
                break;
            case R.id.btnLogout:
                MobEvent.trackUmengEvent(mContext, "grzl_tc_qd_click");
                // Logout runs only from the positive button of this dialog; the dialog is
                // dismissed after the request has been started.
                showMyDialogSelect(R.layout.dialog_title_msg_positive, "退出登录", "您确定退出登录吗？", new DefaultAdapterPositiveMyDialog() {
                    @Override
                    public void onPositiveAction(View v, MyDialogFragment dialog) {
                        logout();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rlChangePassword:
                // The extra from=changePassword is passed to the password screen, and finish()
                // removes settings from the back stack, so going back does not return here.
                startActivityForAnima(new Intent(mContext, MainFindPasswordActivity.class).putExtra("from", "changePassword"));
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before init(), because init's findViewById calls need the
        // inflated views.
        setView(R.layout.a_me_setting, LAYOUT_TYPE_HEADER);
        setHeaderBar("设置");
        init();
    }
}
