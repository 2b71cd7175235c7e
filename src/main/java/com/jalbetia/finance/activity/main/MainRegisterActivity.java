/*
 * Runs the phone step of registration: the user enters a mobile number, asks for an SMS code,
 * types the code into a dialog and moves on to the password screen. A button click checks the
 * number. It then reopens the code dialog when the app already holds a running code for the same
 * number, or else sends the acquireVerifyCode request. A success response stores the expiry and
 * the number on the RoadShowApp singleton and opens the dialog. The dialog listeners share the
 * activity fields etVerifyCode, btnGetVerifyCode and verifyDialog, and read the app's
 * smsVerifyCode to tell when a code has expired.
 */
package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.tool.RoadshowBrowserActivity;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.AcquireVerifyCode;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

public class MainRegisterActivity extends BaseActivity {

    /**
     * etVerifyCode and btnGetVerifyCode belong to the dialog layout, not the activity layout; they
     * stay null until VerifyDialogListener.onNeutralClick assigns them.
     */
    EditText etVerifyCode;
    String verifyCode;
    EditText etPhone;
    Button btnGetVerifyCode;

    MyDialogFragment verifyDialog;

    /**
     * 当前界面获取验证码
     */
    final void requestVerifyCode(){
        // Each check returns true when it fails and shows its own toast. The request goes out only
        // when the number is not empty and both the phone check and the network check pass.
        if (!utilMethod.toastIfEmpty(etPhone,"手机号不能为空")){
            if (!utilMethod.checkPhoneNumber(etPhone)){
                if (!utilMethod.checkNetworkWithToast()){
                    Map<String,String> map = new TreeMap<>();
                    map.put("mobile", etPhone.getText().toString());
                    map.put("mode", UtilLog.registerVerifyCodeMode);
                    // The same map is passed to the success listener, so the listener sees the
                    // parameters that were sent.
                    map.put(HttpApi.commandKey, "acquireVerifyCode.cmd");
                    HttpApi.requestWithoutCache(map,new VerifyCodeListener(this, map, AcquireVerifyCode.class),new MyDefaultErrorListener(mContext));
                }
            }
        }
    }

    /**
     * 显示输入验证码的dialog
     */
    final void showVerifyDialog(){
        // A new dialog is made only when none exists or the current one is hidden, so repeated
        // taps, or a success arriving while the dialog is open, do not stack a second dialog.
        if (verifyDialog == null || !verifyDialog.isVisible()){
            verifyDialog = showMyDialogCustom(R.layout.dialog_register_verify, new VerifyDialogListener(this));
            verifyDialog.setCancelable(true);
        }
    }

    /**
     * 关闭验证码dialog，再关闭当前界面
     */
    @Override
    public void exit() {
        super.exit();
        // The dialog is dismissed before finish so it is not left attached to a finishing
        // activity.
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
                            // Reopens the dialog without a new request when the trimmed number
                            // equals the number stored after the last successful request and the
                            // app's timeoutMillis is not 30000, the length the resend button
                            // counts down from. Otherwise requestVerifyCode runs and repeats the
                            // same three checks.
                            if (etPhone.getText().toString().trim().equals(mApp.smsVerifyMobile) && mApp.timeoutMillis != 30000l) {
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
                // Falls back to the fixed terms address when no configuration is loaded or its
                // regTermUrl is empty.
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
        setView(R.layout.a_main_register, LAYOUT_TYPE_HEADER);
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
        // Dismissed before super.onDestroy so the dialog does not outlive the activity.
        dismissDialog(verifyDialog);
        super.onDestroy();
    }

    /**
     * Keeps the activity as an explicit field. handleResult casts the parsed response to
     * AcquireVerifyCode, which matches the response class passed to the constructor.
     */
    private static class VerifyCodeListener extends MySuccessListener {

        final MainRegisterActivity activity;

        VerifyCodeListener(MainRegisterActivity activity, Map params, Class responseClass){
            super(params, responseClass);
            this.activity = activity;
        }

        public void handleVerifyCodeResult(AcquireVerifyCode acquireVerifyCode) {
            // A result of 1 means success: the app stores an empty code with the server's expireIn
            // as timeout, plus the number as typed (not trimmed), and then the dialog opens. Any
            // other result shows the server's message as a toast.
            if (acquireVerifyCode.result == 1){
                RoadShowApp.getInstance().setSmsVerifyCodeWithTimeout("", acquireVerifyCode.data.expireIn);
                RoadShowApp.getInstance().setSmsVerifyMobile(activity.etPhone.getText().toString());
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

    private static class VerifyDialogListener implements InterfaceDialogClickListener {

        final MainRegisterActivity activity;

        VerifyDialogListener(MainRegisterActivity activity){
            this.activity = activity;
        }

        /**
         * Fills the dialog prompt, wires the code field and the resend button into the activity,
         * and starts the button countdown from the app's timeoutMillis. The prompt shows the last
         * four digits only for an 11-character number: 13800001234 gives substring(7, 11) = 1234,
         * and any other length shows none. Input is capped at 12 characters.
         */
        @Override
        public void onNeutralClick(View view, MyDialogFragment myDialogFragment) {
            ((TextView) view.findViewById(R.id.tv_dialog_top)).setText("请输入手机尾号"
                    + (activity.etPhone.getText().toString().length() == 11 ? activity.etPhone.getText().toString().substring(7, 11) : "") + "接收的短信验证");
            activity.etVerifyCode = (EditText) view.findViewById(R.id.et_dialog_verify_code);
            activity.etVerifyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            activity.btnGetVerifyCode = (Button) view.findViewById(R.id.btn_dialog_get_verify_code_again);
            activity.etVerifyCode.setOnEditorActionListener(new VerifyCodeDoneListener(this));
            activity.btnGetVerifyCode.setOnClickListener(new ResendCodeClickListener(this));
            UtilMethod utilMethod = new UtilMethod(activity);
            utilMethod.startCountDown(activity.btnGetVerifyCode, null, RoadShowApp.getInstance().timeoutMillis);
            Util.showKeyboardDelayed(activity,activity.etVerifyCode);
        }

        @Override
        public void onNegativeClick(View view, MyDialogFragment myDialogFragment) {
            Util.hideKeyboard(activity, view);
            activity.dismissDialog(activity.verifyDialog);
        }

        /**
         * Trims the typed code. A non-empty code, while the app's code is not the timeout message,
         * is passed to cancelSmsVerifyCodeTimeout; then the dialog closes and
         * MainSetPasswordActivity opens. Otherwise an empty code and an expired code each get
         * their own toast.
         */
        @Override
        public void onPositiveClick(View view, MyDialogFragment myDialogFragment) {
            activity.verifyCode = activity.etVerifyCode.getText().toString().trim();
            if (!UtilString.isEmpty(activity.verifyCode) && !"验证码超时,请重新获取".equals(RoadShowApp.getInstance().smsVerifyCode)){
                Util.hideKeyboard(activity, view);
                RoadShowApp.getInstance().cancelSmsVerifyCodeTimeout(activity.verifyCode);
                activity.dismissDialog(activity.verifyDialog);
                activity.startActivityForAnima(new Intent(activity,MainSetPasswordActivity.class));
            } else if (UtilString.isEmpty(activity.verifyCode)){
                Util.showToast(activity, "验证码为空");
            }else if ("验证码超时,请重新获取".equals(RoadShowApp.getInstance().smsVerifyCode)) {
                Util.showToast(activity, "验证码超时,请重新获取");
            }
            else {
                Util.showToast(activity, "验证码错误");
            }
        }

        private static class VerifyCodeDoneListener implements TextView.OnEditorActionListener {

            final VerifyDialogListener dialogListener;

            VerifyCodeDoneListener(VerifyDialogListener dialogListener){
                this.dialogListener = dialogListener;
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action is handled, and it is consumed by returning
                // true; other actions return false so the field keeps its default behaviour.
                // Unlike onPositiveClick, an empty code falls to the last branch and shows the
                // wrong-code toast.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Util.hideKeyboard(dialogListener.activity, v);
                    String verifyCode = dialogListener.activity.etVerifyCode.getText().toString().trim();
                    if (!UtilString.isEmpty(verifyCode) && !"验证码超时,请重新获取".equals(RoadShowApp.getInstance().smsVerifyCode)){
                        RoadShowApp.getInstance().cancelSmsVerifyCodeTimeout(verifyCode);
                        dialogListener.activity.dismissDialog(dialogListener.activity.verifyDialog);
                        dialogListener.activity.startActivityForAnima(new Intent(dialogListener.activity,MainSetPasswordActivity.class));
                    } else if ("验证码超时,请重新获取".equals(RoadShowApp.getInstance().smsVerifyCode)) {
                        Util.showToast(dialogListener.activity, "验证码超时,请重新获取");
                    } else {
                        Util.showToast(dialogListener.activity, "验证码错误");
                    }
                    return true;
                }
                return false;
            }

        }

        private static class ResendCodeClickListener implements View.OnClickListener {

            final VerifyDialogListener dialogListener;

            ResendCodeClickListener(VerifyDialogListener dialogListener) {
                this.dialogListener = dialogListener;
            }

            @Override
            public void onClick(View v) {
                // These checks go through the app singleton's utilMethod rather than the
                // activity's, and requestVerifyCode repeats them before it sends anything.
                if (!RoadShowApp.getInstance().utilMethod.toastIfEmpty(dialogListener.activity.etPhone,"手机号不能为空")){
                    if (!RoadShowApp.getInstance().utilMethod.checkPhoneNumber(dialogListener.activity.etPhone)){
                        if (!RoadShowApp.getInstance().utilMethod.checkNetworkWithToast()){
                            dialogListener.activity.requestVerifyCode();
                            UtilMethod utilMethod = new UtilMethod(dialogListener.activity);
                            // The 30000 ms countdown starts as soon as the request is sent, before
                            // any response arrives. If the dialog is still visible when the
                            // success arrives, the success handler does not open another one.
                            utilMethod.startCountDown(dialogListener.activity.btnGetVerifyCode, null, 30000L);
                        }
                    }
                }
            }

        }

    }
}
