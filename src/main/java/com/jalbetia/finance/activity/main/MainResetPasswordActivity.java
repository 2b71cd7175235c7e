/*
 * Screen for entering a new password after SMS verification. It also sets a password when the
 * "from" extra contains "changePassword". onCreate finds the views, links the clear icon to the
 * input, chooses the header title and shows the keyboard. The done button calls resetPassword,
 * which validates the input and sends the new password together with the mobile and code held on
 * the app object. On success it logs the user in and opens the main tabs.
 */
package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;

import java.util.Map;
import java.util.TreeMap;

public class MainResetPasswordActivity extends BaseActivity {

    Button resetButton;
    ImageView clearPasswordIcon;
    private EditText passwordInput;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_main_resetpassword, LAYOUT_TYPE_HEADER);
        // This title is overwritten a few lines below by the one chosen from "from", so that later
        // call decides what is shown.
        setHeaderBar("重置密码");
        UtilMethod utilMethod = new UtilMethod();
        from = getIntent().getStringExtra("from");
        resetButton = (Button) findViewById(R.id.btn_resetps_done);
        clearPasswordIcon = (ImageView) findViewById(R.id.iv_resetps_ps_clear);
        passwordInput = (EditText) findViewById(R.id.et_resetps_ps);
        utilMethod.bindClearIcon(passwordInput, clearPasswordIcon);
        resetButton.setOnClickListener(this);
        // A "from" containing "changePassword" switches both the header and the success toast to
        // the set-password wording; any other value, or no extra at all, keeps the reset wording.
        if(UtilString.contains(from,"changePassword")){
            setHeaderBar("设置密码");
        }else {
            setHeaderBar("重置密码");
        }
        Util.showKeyboardDelayed(this, passwordInput);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_resetps_done:
                resetPassword();
                break;
            default:
                break;
        }
    }

    private void resetPassword() {
        // Each check returns true once it has rejected the input, so the request is sent only for
        // a non-empty, well-formed password while the network is available.
        if (utilMethod.toastIfEmpty(passwordInput, "密码不能为空")) return;
        if (utilMethod.checkPasswordFormat(passwordInput)) return;
        if (utilMethod.checkNetworkWithToast()) return;
        Map<String, String> params = new TreeMap<String, String>();
        // The mode value is read from UtilLog.resetPasswdVerifyCodeMode, not from this screen.
        params.put("mode", UtilLog.resetPasswdVerifyCodeMode);
        // mobile and verifyCode come from mApp.smsVerifyMobile and mApp.smsVerifyCode, so those must
        // hold this flow's values before the request.
        params.put("mobile", mApp.smsVerifyMobile);
        params.put("verifyCode", mApp.smsVerifyCode);
        params.put("password", passwordInput.getText().toString());
        params.put("registrationId", JPushInterface.getRegistrationID(this));
        params.put(HttpApi.commandKey, "mobileResetPasswd.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, User.class) {
            @Override
            public void handleResult(Object response) {
                handleResetResult((User) response);
            }
            public void handleResetResult(User response1) {
                User user = response1;
                // On result 1 the user is logged in through mApp before MainTabActivity opens, and
                // this screen finishes so back does not return to it; any other result shows the
                // server's message.
                if (user.result == 1) {
                    mApp.onUserLogin(user);
                    Util.showToast(mContext, UtilString.contains(from,"changePassword")?"修改密码成功":"重置密码成功");
                    startActivity(new Intent(mContext, MainTabActivity.class));
                    overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                    finish();
                } else
                    Util.showToast(mContext, user.message);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every network error shows the same fixed toast; no loading dialog was opened for
                // this request, so there is none to close.
                if (error != null)
                    error.printStackTrace();
                Util.showToast(mContext, "网络异常，请稍后再试!");
            }
        });
    }
}
