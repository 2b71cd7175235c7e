package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.tool.RoadshowBrowserActivity;
import com.jalbetia.finance.model.AcquireVerifyCode;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

public class MainRegisterActivity extends BaseActivity {

    EditText etVerifyCode;
    String verifyCode;
    EditText etPhone;
    Button btnGetVerifyCode;

    MyDialogFragment verifyDialog;

    /**
     * 当前界面获取验证码
     */
    final void requestVerifyCode(){
        if (!utilMethod.toastIfEmpty(etPhone,"手机号不能为空")){
            if (!utilMethod.checkPhoneNumber(etPhone)){
                if (!utilMethod.checkNetworkWithToast()){
                    Map<String,String> map = new TreeMap<>();
                    map.put("mobile", etPhone.getText().toString());
                    map.put("mode", UtilLog.registerPath);
                    map.put(HttpApi.commandKey, "acquireVerifyCode.cmd");
                    HttpApi.requestWithoutCache(map,new MainRegisterActivity$1(this, map, AcquireVerifyCode.class),new MyDefaultErrorListener(mContext));
                }
            }
        }
    }

    /**
     * 显示输入验证码的dialog
     */
    final void showVerifyDialog(){
        if (verifyDialog == null || !verifyDialog.isVisible()){
            verifyDialog = showMyDialogCustom(2130968701, new MainRegisterActivity$2(this));
            verifyDialog.setCancelable(true);
        }
    }

    /**
     * 关闭验证码dialog，再关闭当前界面
     */
    @Override
    public void exit() {
        super.exit();
        dismissDialog(verifyDialog);
        finish();
    }

    /**
     * 当点击当前页时，
     *      注册协议：打开协议页面
     *      获取验证码：号码与已保存的号码相同且倒计时不为30000——>本界面显示dialog；否则——>服务器获取验证码
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_register_get_verify_code:
                if (!utilMethod.toastIfEmpty(etPhone,"手机号不能为空")){
                    if (!utilMethod.checkPhoneNumber(etPhone)){
                        if (!utilMethod.checkNetworkWithToast()){
                            if (etPhone.getText().toString().trim().equals(mApp.currentPath) && mApp.timeoutMillis != 30000l) {
                                showVerifyDialog();
                            }
                            else {
                                requestVerifyCode();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_register_bottom:
                Intent intent = new Intent(mContext,RoadshowBrowserActivity.class);
                if (mApp.getConfiguration() != null && !UtilString.isEmpty(mApp.getConfiguration().regTermUrl)) {
                    intent.putExtra("URL", mApp.getConfiguration().regTermUrl);
                }
                else {
                    intent.putExtra("URL", "http://m.finance-app.example/regTerms");
                }
                intent.putExtra("title", "示例用户协议");
                startActivityForAnima(intent);
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(2130968607, 1);
        setHeaderBar("注册");

        UtilMethod utilMethod = new UtilMethod(this);
        Button btnRegister = (Button) this.findViewById(R.id.btn_register_get_verify_code);
        etPhone = (EditText) this.findViewById(R.id.et_register_phone_no);
        TextView tv_bottom = (TextView) this.findViewById(R.id.tv_register_bottom);
        ImageView iv_clear = (ImageView) this.findViewById(R.id.iv_clear_input);

        btnRegister.setOnClickListener(this);
        tv_bottom.setOnClickListener(this);
        tv_bottom.setText("点击按钮意味着您同意" + "示例用户协议");
        utilMethod.bindClearButton(true, etPhone, iv_clear);
        Util.showKeyboardDelayed(this, etPhone);
    }

    @Override
    public void onDestroy() {
        dismissDialog(verifyDialog);
        super.onDestroy();
    }
}
