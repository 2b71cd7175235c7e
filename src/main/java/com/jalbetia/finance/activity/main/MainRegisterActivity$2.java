package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.RoadShowApp;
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
    public void onNeutralClick(View view, MyDialogFragment myDialogFragment) {
        ((TextView) view.findViewById(R.id.tv_dialog_top)).setText("请输入手机尾号"
                + (activity.etPhone.getText().toString().length() == 11 ? activity.etPhone.getText().toString().substring(7, 11) : "") + "接收的短信验证");
        activity.etVerifyCode = (EditText) view.findViewById(R.id.et_dialog_verify_code);
        activity.etVerifyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        activity.btnGetVerifyCode = (Button) view.findViewById(R.id.btn_dialog_get_verify_code_again);
        activity.etVerifyCode.setOnEditorActionListener(new MainRegisterActivity$2$1(this));
        activity.btnGetVerifyCode.setOnClickListener(new MainRegisterActivity$2$2(this));
        UtilMethod utilMethod = new UtilMethod(activity);
        utilMethod.startCountDown(activity.btnGetVerifyCode, null, RoadShowApp.getInstance().timeoutMillis);
        Util.showKeyboardDelayed(activity,activity.etVerifyCode);
    }

    @Override
    public void onNegativeClick(View view, MyDialogFragment myDialogFragment) {
        Util.hideKeyboard(activity, view);
        activity.dismissDialog(activity.verifyDialog);
    }

    @Override
    public void onPositiveClick(View view, MyDialogFragment myDialogFragment) {
        activity.verifyCode = activity.etVerifyCode.getText().toString().trim();
        if (!UtilString.isEmpty(activity.verifyCode) && activity.verifyCode.equals(RoadShowApp.getInstance().toastMessage)){
            Util.hideKeyboard(activity, view);
            RoadShowApp.getInstance().clearToastMessage(activity.verifyCode);
            activity.dismissDialog(activity.verifyDialog);
            activity.startActivityForAnima(new Intent(activity,MainSetPasswordActivity.class));
        } else if (UtilString.isEmpty(activity.verifyCode)){
            Util.showToast(activity, "验证码为空");
        }else if ("验证码超时,请重新获取".equals(RoadShowApp.getInstance().toastMessage)) {
            Util.showToast(activity, "验证码超时,请重新获取");
        }
        else {
            Util.showToast(activity, "验证码错误");
        }
    }

}
