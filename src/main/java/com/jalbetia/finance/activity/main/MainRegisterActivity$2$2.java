package com.jalbetia.finance.activity.main;

import android.view.View;

import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.util.UtilMethod;

class MainRegisterActivity$2$2 implements View.OnClickListener {

    final MainRegisterActivity$2 dialogListener;

    MainRegisterActivity$2$2(MainRegisterActivity$2 listener2) {
        this.dialogListener = listener2;
    }

    @Override
    public void onClick(View v) {
        if (!RoadShowApp.getInstance().utilMethod.toastIfEmpty(dialogListener.activity.etPhone,"手机号不能为空")){
            if (!RoadShowApp.getInstance().utilMethod.checkPhoneNumber(dialogListener.activity.etPhone)){
                if (!RoadShowApp.getInstance().utilMethod.checkNetworkWithToast()){
                    dialogListener.activity.requestVerifyCode();
                    UtilMethod utilMethod = new UtilMethod(dialogListener.activity);
                    utilMethod.startCountDown(dialogListener.activity.btnGetVerifyCode, null, 30000L);
                }
            }
        }
    }

}
