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
        if (!validator.isEmptyWithTip(etPhone,"手机号不能为空")){
            if (!validator.isInvalidPhone(etPhone)){
                if (!validator.isNetworkUnavailable()){
                    Map<String,String> map = new TreeMap<>();
                    map.put("mobile", etPhone.getText().toString());
                    map.put("mode", UtilLog.registerPath);
                    map.put(HttpApi.commandKey, "acquireVerifyCode.cmd");
                    HttpApi.requestWithoutCache(map,new MainRegisterActivity$1(this, map, AcquireVerifyCode.class),new MyDefaultErrorListener(context));
                }
            }
        }
    }

    /**
     * 显示输入验证码的dialog
     */
    final void showVerifyDialog(){
        if (verifyDialog == null || !verifyDialog.isVisible()){
            verifyDialog = openDialog(2130968701, new MainRegisterActivity$2(this));
            verifyDialog.setCancelable(true);
        }
    }

    /**
     * 关闭验证码dialog，再关闭当前界面
     */
    @Override
    protected void onTitleBack() {
        super.onTitleBack();
        closeDialog(verifyDialog);
        closePage();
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
                if (!validator.isEmptyWithTip(etPhone,"手机号不能为空")){
                    if (!validator.isInvalidPhone(etPhone)){
                        if (!validator.isNetworkUnavailable()){
                            if (etPhone.getText().toString().trim().equals(appData.registerPhone) && appData.verifyCodeCountdown != 30000l) {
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
                Intent intent = new Intent(context,RoadshowBrowserActivity.class);
                if (appData.getConfig() != null && !UtilString.isEmpty(appData.getConfig().regTermUrl)) {
                    intent.putExtra("URL", appData.getConfig().regTermUrl);
                }
                else {
                    intent.putExtra("URL", "http://m.finance-app.example/regTerms");
                }
                intent.putExtra("title", "示例用户协议");
                startPage(intent);
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2130968607, 1);
        setTitleWithIcon("注册", 2130837617, 0);
        initTitleBar();

        UtilMethod utilMethod = new UtilMethod(this);
        Button btnRegister = (Button) this.findViewById(R.id.btn_register_get_verify_code);
        etPhone = (EditText) this.findViewById(R.id.et_register_phone_no);
        TextView tv_bottom = (TextView) this.findViewById(R.id.tv_register_bottom);
        ImageView iv_clear = (ImageView) this.findViewById(R.id.iv_clear_input);

        btnRegister.setOnClickListener(this);
        tv_bottom.setOnClickListener(this);
        tv_bottom.setText(utilMethod.buildLinkText("点击按钮意味着您同意", "示例用户协议"));
        utilMethod.bindClearButton(true, etPhone, iv_clear);
        Util.showKeyboardDelayed(this, etPhone);
    }

    @Override
    public void onDestroy() {
        closeDialog(verifyDialog);
        super.onDestroy();
    }
}
