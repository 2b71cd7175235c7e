package com.jalbetia.finance.activity.main;

import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.AcquireVerifyCode;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;

import java.util.Map;

class MainRegisterActivity$1 extends MySuccessListener {

    final MainRegisterActivity activity;

    MainRegisterActivity$1(MainRegisterActivity activity, Map params, Class clas){
        super(params, clas);
        this.activity = activity;
    }

    public void handleVerifyCodeResult(AcquireVerifyCode acquireVerifyCode) {
        if (acquireVerifyCode.result == 1){
            RoadShowApp.getInstance().setToastMessageDelayed(acquireVerifyCode.data.verifyCode, acquireVerifyCode.data.expireIn);
            RoadShowApp.getInstance().setCurrentPath(activity.etPhone.getText().toString());
            if (activity.verifyDialog == null || !activity.verifyDialog.isVisible()) {
                activity.showVerifyDialog();
            }
            Util.showToast(activity, "获取验证码成功");
        } else {
            Util.showToast(activity,acquireVerifyCode.message);
        }
    }

    @Override
    public void handleResult(Object result) {
        handleVerifyCodeResult((AcquireVerifyCode) result);
    }

}
