package com.jalbetia.finance.activity.main;

import android.view.View;

import com.jalbetia.finance.util.UtilMethod;

class MainRegisterActivity$2$2 implements View.OnClickListener {

    final MainRegisterActivity$2 dialogListener;

    MainRegisterActivity$2$2(MainRegisterActivity$2 listener2) {
        this.dialogListener = listener2;
    }

    @Override
    public void onClick(View v) {
        if (!dialogListener.activity.validator.isEmptyWithTip(dialogListener.activity.etPhone,"手机号不能为空")){
            if (!dialogListener.activity.validator.isInvalidPhone(dialogListener.activity.etPhone)){
                if (!dialogListener.activity.validator.isNetworkUnavailable()){
                    dialogListener.activity.requestVerifyCode();
                    UtilMethod utilMethod = new UtilMethod(dialogListener.activity.context);
                    utilMethod.startCountdown(dialogListener.activity.btnGetVerifyCode,30000L);
                }
            }
        }
    }

}
