package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

class MainRegisterActivity$2$1 implements TextView.OnEditorActionListener {

    final MainRegisterActivity$2 dialogListener;

    MainRegisterActivity$2$1(MainRegisterActivity$2 listener1){
        this.dialogListener = listener1;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Util.hideKeyboard(dialogListener.activity, v);
            String verifyCode = dialogListener.activity.etVerifyCode.getText().toString().trim();
            if (!UtilString.isEmpty(verifyCode) && verifyCode.equals(RoadShowApp.getInstance().toastMessage)){
                dialogListener.activity.dismissDialog(dialogListener.activity.verifyDialog);
                dialogListener.activity.startActivityForAnima(new Intent(dialogListener.activity,MainSetPasswordActivity.class));
            } else if ("验证码超时,请重新获取".equals(RoadShowApp.getInstance().toastMessage)) {
                Util.showToast(dialogListener.activity, "验证码超时,请重新获取");
            } else {
                Util.showToast(dialogListener.activity, "验证码错误");
            }
            return true;
        }
        return false;
    }

}
