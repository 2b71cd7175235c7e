package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

class MainRegisterActivity$2 implements InterfaceDialogClickListener {

    final MainRegisterActivity activity;

    MainRegisterActivity$2(MainRegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInitView(View view, MyDialogFragment myDialogFragment) {
        ((TextView) view.findViewById(R.id.tv_dialog_top)).setText("请输入手机尾号"
                + (activity.etPhone.getText().toString().length() == 11 ? activity.etPhone.getText().toString().substring(7, 11) : "") + "接收的短信验证");
        activity.etVerifyCode = (EditText) view.findViewById(R.id.et_dialog_verify_code);
        activity.validator.setMaxLength(activity.etVerifyCode, 12);
        activity.btnGetVerifyCode = (Button) view.findViewById(R.id.btn_dialog_get_verify_code_again);
        activity.etVerifyCode.setOnEditorActionListener(new MainRegisterActivity$2$1(this));
        activity.btnGetVerifyCode.setOnClickListener(new MainRegisterActivity$2$2(this));
        UtilMethod utilMethod = new UtilMethod(activity.context);
        utilMethod.startCountdown(activity.btnGetVerifyCode,MainRegisterActivity.appData.verifyCodeCountdown);
        Util.showKeyboardDelayed(activity.context,activity.etVerifyCode);
    }

    @Override
    public void onCancel(View view, MyDialogFragment myDialogFragment) {
        activity.hideKeyboard(view);
        activity.closeDialog(activity.verifyDialog);
    }

    @Override
    public void onConfirm(View view, MyDialogFragment myDialogFragment) {
        activity.verifyCode = activity.etVerifyCode.getText().toString().trim();
        if (!UtilString.isEmpty(activity.verifyCode) && activity.verifyCode.equals(MainRegisterActivity.appData.verifyCode)){
            activity.hideKeyboard(view);
            MainRegisterActivity.appData.confirmVerifyCode(activity.verifyCode);
            activity.closeDialog(activity.verifyDialog);
            activity.startPage(new Intent(activity.context,MainSetPasswordActivity.class));
        } else if (UtilString.isEmpty(activity.verifyCode)){
            activity.showMessage("验证码为空");
        }else if ("验证码超时,请重新获取".equals(MainRegisterActivity.appData.verifyCode)) {
            activity.showMessage("验证码超时,请重新获取");
        }
        else {
            activity.showMessage("验证码错误");
        }
    }

}
