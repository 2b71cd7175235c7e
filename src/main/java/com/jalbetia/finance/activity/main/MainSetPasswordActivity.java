/*
 * Takes the new account's password and registers the phone number held on mApp from the earlier
 * SMS step. Clicking the next button calls registerWithPassword. It validates the field locally,
 * then sends one mobileRegister.cmd request. On success it logs the user in and moves on to name
 * authentication. Any other outcome shows a toast and leaves the screen open so the user can
 * retry.
 */
package com.jalbetia.finance.activity.main;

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
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;

import java.util.Map;
import java.util.TreeMap;

/**
 * 设置密码界面（新用户注册）
 *
 */
public class MainSetPasswordActivity extends BaseActivity {

    private EditText passwordEditText;

    /**
     *  手机号注册
     * */
    private void registerWithPassword() {
        // The checks run left to right and stop at the first failure, so the network check is
        // consulted only for a non-empty, valid password. Any failure sends no request.
        if (!utilMethod.toastIfEmpty(passwordEditText, "密码不能为空") &&
                !utilMethod.checkPasswordFormat(passwordEditText) &&
                !utilMethod.checkNetworkWithToast()) {
            // A TreeMap keeps the request keys in sorted order, and the same map is also handed to
            // the success listener.
            Map<String, String> params = new TreeMap<String, String>();
            // The mobile number and verification code are read from the application object, so
            // this screen relies on the verification step having already stored them there.
            params.put("mobile", mApp.smsVerifyMobile);
            params.put("verifyCode", mApp.smsVerifyCode);
            params.put("password", passwordEditText.getText().toString());
            // The push registration id is sent along so the new account can be tied to this device
            // for push messages.
            params.put("registrationId", JPushInterface.getRegistrationID(this));
            params.put(HttpApi.commandKey, "mobileRegister.cmd");
            HttpApi.requestWithoutCache(params, new MySuccessListener<User>(params,User.class) {
                @Override
                public void handleResult(User response) {
                    // A result of 1 is the only success case; any other value shows the server's
                    // message and keeps the user here.
                    if (response.result==1) {
                        mApp.onUserLogin(response);
                        Util.showToast(mContext, "注册成功");
                        gotoNameAuthentic(MainSetPasswordActivity.this,MainSetPasswordActivity.class.getSimpleName());
                        // Finishing removes this screen from the back stack, so pressing back from
                        // name authentication does not return to password entry.
                        finish();
                    } else {
                        Util.showToast(mContext, response.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error!=null) error.printStackTrace();
                    // Any transport failure gets the same generic toast, whatever the error was.
                    Util.showToast(mContext, "网络异常，请稍后再试!");
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the next button leads to registration; other ids fall through to whatever the
            // base class handled in super.onClick.
            case R.id.btn_setps_next:
                registerWithPassword();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_main_setpassword, LAYOUT_TYPE_HEADER);
        setHeaderBar("设置密码");
        // This local instance is used only to wire the clear icon to the password field below.
        UtilMethod utilMethod=new UtilMethod();
        Button btn_nextStep =(Button) findViewById(R.id.btn_setps_next);
        ImageView passwordClearImageView =(ImageView) findViewById(R.id.iv_setps_password_clear);
        passwordEditText =(EditText) findViewById(R.id.et_setps_password);
        utilMethod.bindClearIcon(passwordEditText, passwordClearImageView);
        btn_nextStep.setOnClickListener(this);

        // Opens the keyboard on the password field after a delay, so the user can type as soon as
        // the screen appears.
        Util.showKeyboardDelayed(this, passwordEditText);
    }

}
