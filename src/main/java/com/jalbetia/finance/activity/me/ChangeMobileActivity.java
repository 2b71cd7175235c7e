/*
 * Lets the user replace the account's bound mobile number in gated steps. The screen first shows
 * the current number. Pressing the commit button opens a password dialog, and only after the
 * server accepts the password does the layout switch to the new-number and SMS-code inputs. "Get
 * code" validates the number and fetches an image captcha into a dialog. The text typed there is
 * kept in imageCaptcha and sent with the SMS-code request, which starts a 30-second countdown when
 * it succeeds. Committing then sends the new number and the SMS code, and on success this screen
 * and the MeInfoActivity instance are closed.
 */
package com.jalbetia.finance.activity.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.AcquireVerifyCode;
import com.jalbetia.finance.model.ImageCaptcha;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

/**
 * 修改绑定手机activity
 */

public class ChangeMobileActivity extends BaseActivity {

    /**
     * These views are assigned by the generated binder during ButterKnife.bind in onCreate, and
     * they are null before that call.
     */
    @Bind(R.id.vTopRect)
    View           vTopRect;                     //空的view
    @Bind(R.id.tvOriginalNumber)
    TextView       tvOriginalNumber;             //原来的手机号
    @Bind(R.id.rlOriginalNumber)
    RelativeLayout rlOriginalNumber;             //显示原手机号的rl
    @Bind(R.id.atvMobileNumber)
    AutoCompleteTextView atvMobileNumber;
    @Bind(R.id.ivMobileNumberDelete)
    ImageView            ivMobileNumberDelete;
    @Bind(R.id.llMobileNumber)
    LinearLayout         llMobileNumber;
    @Bind(R.id.atvCaptcha)
    AutoCompleteTextView atvCaptcha;
    @Bind(R.id.tvGetCaptcha)
    TextView             tvGetCaptcha;          //获取验证码
    @Bind(R.id.tvCaptchaTimer)
    TextView             tvCaptchaTimer;        //验证码倒计时显示
    @Bind(R.id.ivCaptchaDelete)
    ImageView            ivCaptchaDelete;
    @Bind(R.id.llCaptcha)
    LinearLayout         llCaptcha;
    @Bind(R.id.rlCaptcha)
    RelativeLayout       rlCaptcha;             //获取验证码的布局
    @Bind(R.id.llChangeNumber)
    LinearLayout         llChangeNumber;        //输入新手机号和验证码的布局
    @Bind(R.id.btnCommit)
    Button               btnCommit;
    @Bind(R.id.tvLocation)
    TextView             tvLocation;
    /**
     * Both dialogs are kept so that server callbacks can dismiss them: captchaDialog once the SMS
     * code is issued, passwordDialog once the password is accepted.
     */
    MyDialogFragment   captchaDialog,             //获取验证码的弹窗
            passwordDialog;            //输入密码的弹窗

    /**
     * Written by the captcha dialog's positive button and read by requestVerifyCode as
     * imageVerifyCode. It is never passed as a parameter.
     */
    String           imageCaptcha;                //图形验证码(图片上面的那个验证码)
    /**
     * Gates the commit button: while false, the button opens the password dialog; once true, it
     * validates and submits the new number. Only a successful password check sets it.
     */
    boolean passwordVerified = false;              //是否已经验证成功密码



    /** 显示获取验证码的弹窗 */
    private void showCaptchaDialog(Bitmap image) {
        captchaDialog = Util.showDialog(getSupportFragmentManager(), R.layout.dialog_setimage_captcha
                , new InterfaceDialogClickListener() {
            // These three views start null and are filled only in onNeutralClick, and
            // onPositiveClick relies on that through its null check.
            ImageView  closeButton;
            ImageView  captchaImage;
            EditText   captchaInput;
            @Override
            public void onNeutralClick(View dialogView, final MyDialogFragment dialog) {
                captchaInput = (EditText) dialogView.findViewById(R.id.etImageCaptcha);
                captchaImage = (ImageView) dialogView.findViewById(R.id.ivImageCaptcha);
                closeButton = (ImageView) dialogView.findViewById(R.id.ivImageClose);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.ivImageCaptcha:
                                // Tapping the image fetches a new captcha and draws it into this
                                // same ImageView (showInDialog false), instead of opening another
                                // dialog.
                                fetchImageCaptcha(captchaImage, false);
                                break;

                            case R.id.ivImageClose:
                                Util.hideKeyboard(ChangeMobileActivity.this);
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                captchaInput.addTextChangedListener(new LazyTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // The text is trimmed before the check, so whitespace-only input gets the
                        // reset style, the same as empty input.
                        if (UtilString.isEmpty(captchaInput.getText().toString().trim())) {
                            UtilMethod.resetFocusedStyle(captchaInput, null, null, 14, 0);
                        } else {
                            UtilMethod.applyFocusedStyle(captchaInput, null, null, 15, 0);
                        }
                    }
                });
                captchaImage.setOnClickListener(onClickListener);
                closeButton.setOnClickListener(onClickListener);

                captchaImage.setImageBitmap(image);
                Util.showKeyboardDelayed(mContext, captchaInput);
            }

            @Override
            public void onPositiveClick(View positiveButton, MyDialogFragment dialog) {
                if (captchaInput != null) {
                    // The trimmed text goes into the activity field before the request, because
                    // requestVerifyCode reads imageCaptcha from there.
                    imageCaptcha = captchaInput.getText().toString().trim();
                    if (UtilString.isEmpty(imageCaptcha)) {
                        toast("请输入验证码");
                    } else {
                        // The dialog's ImageView is passed along so that a rejected request can
                        // refresh the captcha shown in this dialog.
                        requestVerifyCode(captchaImage);
                    }
                }
            }

            @Override
            public void onNegativeClick(View negativeButton, MyDialogFragment dialog) {
            }
        });
    }

    /** 输入框内容变化监听, 手机号输入框按 3-4-4 插入空格 */
    private void watchInputField(final EditText inputField, final ImageView deleteButton, final boolean isMobileInput) {
        inputField.addTextChangedListener(new TextWatcher() {
            // For the mobile field, digits is emptied in beforeTextChanged and refilled with the
            // whole new text in onTextChanged. By afterTextChanged it therefore holds the current
            // text, spaces included.
            private StringBuffer digits;            // 未格式化的RawDigits
            private char[]       chars;
            int previousLength = 0;    //输入前的字符串长度
            int currentLength  = 0;    //输入后的字符串长度
            // Set by onTextChanged when a user edit changes the length and leaves more than 3
            // characters. afterTextChanged then reformats the text and clears the flag.
            boolean formatting    = false;    // 是否需要重新格式化
            int     selectionPos  = 0;              // 焦点所在位置
            // Number of spaces in the text before the edit. It is compared with the number of
            // spaces re-inserted to decide how far to move the cursor.
            int     spaceCount;

            {
                digits = new StringBuffer();
                spaceCount = 0;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (isMobileInput) {

                    // This runs before every change, including the one caused by setText during
                    // reformatting. It records the old length and space count, and empties digits
                    // for onTextChanged to refill.
                    previousLength = s.length();
                    if (digits.length() > 0) {
                        digits.delete(0, digits.length());
                    }

                    spaceCount = 0;
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) == ' ') {
                            spaceCount += 1;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!UtilString.isEmpty(inputField.getText().toString())) {
                    UtilMethod.applyFocusedStyle(inputField, null, null, 17, 0);
                } else {
                    UtilMethod.resetFocusedStyle(inputField, null, null, 15, 0);
                }

                // 根据长度控制删除按钮显示
                if (s.length() != 0 && inputField.isFocused()) {
                    // The delete button shows only while the field has text and focus. For the
                    // mobile field, tvLocation is shown as well.
                    deleteButton.setVisibility(View.VISIBLE);
                    if(isMobileInput){
                        Util.setVisible(new View[]{tvLocation});
                    }
                } else {
                    deleteButton.setVisibility(View.GONE);
                }

                if (isMobileInput) {
                    // 13 characters means 11 digits plus the two inserted spaces, e.g. "138 1234
                    // 5678". Any shorter text clears tvLocation.
                    if (s.length() >= 13) {
                        onMobileNumberComplete();
                    } else {
                        tvLocation.setText("");
                    }
                }


                // 去掉空格后按 3-4-4 重新插入空格
                if (isMobileInput && formatting) {
                    selectionPos = inputField.getSelectionEnd();

                    // Strips every space. The index advances only when no character was deleted,
                    // so runs of consecutive spaces are all removed.
                    for (int i = 0; i < digits.length(); ) {
                        if (digits.charAt(i) == ' ') {
                            digits.deleteCharAt(i);
                            continue;
                        }
                        i++;
                    }

                    // Spaces go in at indexes 3, 8 and 13 of the growing buffer, which yields
                    // 3-4-4 groups: "13812345678" becomes "138 1234 5678" with gapCount 2. A space
                    // is inserted only while i is below the length, so "138" gets no trailing
                    // space, and a 12th digit gets a third space before it.
                    int gapCount = 0;
                    for (int i = 0; i < digits.length(); i++) {
                        if (i == 3 || i == 8 || i == 13) {
                            digits.insert(i, ' ');
                            gapCount++;
                        }
                    }

                    // The cursor moves right by the number of newly added spaces. Example: typing
                    // a 4th digit after "138" gives "1381" with spaceCount 0 and gapCount 1, so
                    // cursor 4 becomes 5, placed after "138 1". When spaces disappear, the cursor
                    // is not shifted here; it is only clamped below.
                    if (gapCount > spaceCount) {
                        selectionPos += (gapCount - spaceCount);
                    }
                    chars = new char[digits.length()];
                    digits.getChars(0, digits.length(), chars, 0);

                    String str = digits.toString();
                    // Example: deleting the last digit of "138 1" leaves "138 ", which is rebuilt
                    // as "138". The old selection end of 4 is then clamped to 3.
                    if (selectionPos > str.length()) {
                        selectionPos = str.length();
                    } else if (selectionPos < 0) {
                        selectionPos = 0;
                    }
                    // setText fires this watcher again while formatting is still true. The nested
                    // onTextChanged either toggles the flag to false or clears it, so the nested
                    // afterTextChanged skips reformatting and no recursion occurs. The flag is
                    // then cleared again after this call.
                    inputField.setText(str);

                    // Places the cursor at the adjusted, clamped position in the rebuilt text.
                    Selection.setSelection(inputField.getText(), selectionPos);// 保持光标的位置

                    formatting = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isMobileInput) {
                    currentLength = s.length();

                    digits.append(s.toString());
                    // Text of 3 characters or fewer never triggers formatting. The toggle lets the
                    // nested callback from setText cancel the flag rather than start a second
                    // reformat.
                    if (currentLength != previousLength && currentLength > 3) {
                        if (!formatting) {
                            formatting = true;
                        } else {
                            formatting = false;
                        }
                    } else {
                        formatting = false;
                    }

                }
            }
        });
    }

    /**
     * 当输入的手机号大于等于13位会执行这里
     */
    private void onMobileNumberComplete() {

    }

    /** 点击 "获取验证码" 的时候会走这里 */
    private void requestCaptcha() {
        // An image captcha is requested only for a number that passes validateMobile. The result
        // opens the captcha dialog (showInDialog true), so no ImageView is needed here.
        if (validateMobile(atvMobileNumber.getText().toString())) {
            fetchImageCaptcha(null, true);
        }

    }

    /**
     * 向后台获取图片验证码
     *
     */
    final void fetchImageCaptcha(final ImageView captchaImage, boolean showInDialog) {
        Util.showLoadingDialog(this, false);
        // A TreeMap keeps the parameters ordered by key. The mobile number is sent with its spaces
        // removed, so "138 1234 5678" goes out as 11 digits.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "getImageVerifyCode.cmd");
        params.put("mode", UtilLog.changeMobileVerifyCodeMode);
        params.put("mobile", atvMobileNumber.getText().toString().trim().replace(" ", ""));
        HttpApi.requestWithoutCache(params, new MySuccessListener<ImageCaptcha>(params, ImageCaptcha.class) {
            @Override
            public void handleResult(ImageCaptcha response) {
                handleCaptchaResult(response);
            }

            // On result 1, response.data is Base64-decoded into image bytes. showInDialog chooses
            // between opening a new dialog and redrawing captchaImage, which must be non-null in
            // the second case. Any other result only shows the server's message.
            public void handleCaptchaResult(ImageCaptcha response) {
                // Called before the branch, so it runs for both success and failure.
                Util.postDialogUpdate();
                if (response.result == 1) {
                    byte[] captcha = Base64.decode(response.data, Base64.DEFAULT);
                    if (showInDialog) {
                        showCaptchaDialog(decodeCaptchaImage(captcha));
                    } else {
                        captchaImage.setImageBitmap(decodeCaptchaImage(captcha));
                    }
                } else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /** 点击确定窗口的确定按钮会走这里,请求真正的验证码 */
    private void requestVerifyCode(final ImageView captchaImage) {

        // The number is read from the field again at this point, so it is validated again before
        // the SMS code is requested.
        if (validateMobile(atvMobileNumber.getText().toString())) {

            Map<String, String> params = new TreeMap<>();
            params.put("mobile", atvMobileNumber.getText().toString().trim().replace(" ", ""));
            params.put("mode", UtilLog.changeMobileVerifyCodeMode);
            params.put("imageVerifyCode", imageCaptcha);
            params.put(HttpApi.commandKey, "acquireVerifyCode.cmd");
            HttpApi.requestWithoutCache(params, new MySuccessListener<AcquireVerifyCode>(params, AcquireVerifyCode.class) {
                @Override
                public void handleResult(AcquireVerifyCode response) {
                    handleAcquireResult(response);
                }

                public void handleAcquireResult(AcquireVerifyCode response) {
                    if (response.result == 1) {
                        if (captchaDialog != null) {
                            captchaDialog.dismiss();
                        }
                        // Records the expiry time that the server reports in
                        // response.data.expireIn.
                        mApp.setSmsVerifyCodeWithTimeout("", response.data.expireIn);
                        Util.showToast(mContext, "获取验证码成功");
                        // The countdown runs for 1000 * 30 = 30000 ms on the get-code label and
                        // the timer label.
                        new UtilMethod(mContext).startCountDown(tvGetCaptcha, tvCaptchaTimer, 1000 * 30);
                    } else {
                        toast(response.message);
                        // After a rejection, a fresh image captcha is loaded into the dialog's
                        // ImageView, so the user must enter a new one.
                        fetchImageCaptcha(captchaImage, false);
                    }
                }
            }, new MyDefaultErrorListener(mContext));

        }

    }

    /** 设置点击监听和输入监听 */
    @Override
    protected void setListen() {
        super.setListen();
        // These register this activity as the click handler for four views, and all four clicks
        // are routed through onClick below.
        setClickListen(this, btnCommit, tvGetCaptcha);
        setClickListen(this, ivCaptchaDelete, ivMobileNumberDelete);
        // Only the mobile field gets 3-4-4 formatting and the tvLocation handling. The captcha
        // field gets only the style and delete-button behaviour.
        watchInputField(atvMobileNumber, ivMobileNumberDelete, true);
        watchInputField(atvCaptcha, ivCaptchaDelete, false);
    }


    /**
     * Returns null for null input. BitmapFactory.decodeByteArray also returns null for bytes that
     * are not a decodable image, so callers may end up setting a null bitmap.
     */
    public Bitmap decodeCaptchaImage(byte[] encodeByte) {
        if (encodeByte != null) {
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);       //bitmap
        }
        return null;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.tvGetCaptcha:   //获取验证码
                requestCaptcha();
                break;

            case R.id.btnCommit:   //点击了 确定 按钮
                MobEvent.trackUmengEvent(mContext, "grzl_sjh_ghsjh_qr_click");
                // Before the password check, this button opens the password dialog. After
                // verifyPassword succeeds, the same button validates the input and submits the new
                // number.
                if (passwordVerified) {
                    if (validateCaptcha()) {
                        String newMobileNumber = atvMobileNumber.getText().toString().replace(" ", "");
                        changeMobile(newMobileNumber);
                    }
                } else {
                    showPasswordDialog();
                }
                break;

            case R.id.ivCaptchaDelete:  //清空验证码
                // Clearing the text also triggers the field's watcher, and with the text now empty
                // the watcher hides the delete button.
                UtilMethod.resetFocusedStyle(atvCaptcha, null, null, 15, 0);
                atvCaptcha.setText("");
                break;

            case R.id.ivMobileNumberDelete:   //清空手机号
                UtilMethod.resetFocusedStyle(atvMobileNumber, null, null, 15, 0);
                atvMobileNumber.setText("");
                break;
            default:
                break;
        }
    }

    /** 发送修改号码请求 */
    private void changeMobile(final String mobile) {
        Util.showLoadingDialog(this, false);
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("verifyCode", atvCaptcha.getText().toString().trim());
        params.put(HttpApi.commandKey, "changeMobile.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result response) {
                handleChangeResult(response);
            }

            public void handleChangeResult(Result response) {
                Util.postDialogUpdate();
                if (response.result == 1) {
                    toast("修改成功");
                    // Replaces the shared code with the exact message that validateCaptcha
                    // compares against, so any later check treats the code as expired until a new
                    // one is fetched.
                    mApp.smsVerifyCode = "验证码超时,请重新获取";    //将验证码都置为过期
                    finish();
                    // The MeInfoActivity instance is finished too, but only when one exists.
                    if (MeInfoActivity.getInstance() != null) {         //要将上层的页面也finish
                        MeInfoActivity.getInstance().finish();
                    }
                } else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the IDs can be found. Binding must
        // come before setListen and showOriginalNumber, because both use the bound fields.
        setView(R.layout.a_change_mobile, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("手机号");
        setListen();
        showOriginalNumber();
    }

    /** 显示原手机号 */
    private void showOriginalNumber() {
        // Initial state: the inputs for the new number are hidden and the current number is shown.
        Util.setGone(llChangeNumber);
        Util.setVisible(rlOriginalNumber);
        btnCommit.setText("更换手机号");
        String originalNum = UtilString.formatMobile(mApp.getUserHost().mobile);
        // Falls back to the stored number unchanged when formatMobile returns an empty result.
        String result = UtilString.isEmpty(originalNum) ? mApp.getUserHost().mobile : originalNum;
        tvOriginalNumber.setText(result);
    }


    /** 手机号的验证 */
    private boolean validateMobile(String mobile) {
        boolean success = false;
        // The emptiness check uses the raw text, while the format check removes spaces first, so
        // "138 1234 5678" is tested as 11 digits. Each failing case shows a toast and returns
        // false.
        if (UtilString.isEmpty(mobile)) {
            toast("手机号码不能为空");
        } else if (!UtilString.isMobile(mobile.replace(" ", ""))) {
            toast("手机号码格式不正确");
        } else {
            success = true;
        }
        return success;
    }


    /** 显示输入密码的弹窗 */
    private void showPasswordDialog() {
        passwordDialog = Util.showDialog(getSupportFragmentManager(), R.layout.dialog_change_mobile
                , new InterfaceDialogClickListener() {
            ImageView  eyesButton;
            ImageView  closeButton;
            EditText   passwordInput;
            TextView   positiveButton;
            // Starts as true to match the closed-eye icon that onNeutralClick sets.
            boolean passwordHidden = true; //密码是否隐藏为点点点(默认是啊)
            
            @Override
            public void onNeutralClick(View dialogView, final MyDialogFragment dialog) {
                passwordInput = (EditText) dialogView.findViewById(R.id.etPwd);
                eyesButton = (ImageView) dialogView.findViewById(R.id.ivEyes);
                closeButton = (ImageView) dialogView.findViewById(R.id.ivImageClose);
                positiveButton = (TextView) dialogView.findViewById(R.id.tv_dialog_positive);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            //眼睛的按钮
                            case R.id.ivEyes:
                                if (passwordHidden) {    //点点点改为文字显示
                                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                    eyesButton.setImageResource(R.mipmap.icon_openeyes);      //这个是openeyes
                                    passwordHidden = false;
                                } else {             //文字显示改为点点点
                                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                    eyesButton.setImageResource(R.mipmap.icon_closeeyes);    //这个是closeeyes
                                    passwordHidden = true;
                                }
                                // After the transformation is switched, the cursor is moved to the
                                // end of the existing text. This step is skipped when the field is
                                // empty.
                                if (!UtilString.isEmpty(passwordInput.getText().toString())) {
                                    passwordInput.setSelection(passwordInput.getText().toString().length());
                                }
                                break;

                            //关闭密码
                            case R.id.ivImageClose:
                                dialog.dismiss();
                                Util.hideKeyboard(ChangeMobileActivity.this);
                                break;
                        }
                    }
                };

                eyesButton.setOnClickListener(onClickListener);
                closeButton.setOnClickListener(onClickListener);
                
                eyesButton.setImageResource(R.mipmap.icon_closeeyes);   //默认也是closeeyes（密码默认是隐藏）
                Util.showKeyboardDelayed(mContext, passwordInput);
            }

            @Override
            public void onPositiveClick(View positiveButton, MyDialogFragment dialog) {
                // passwordInput is set only in onNeutralClick, so if that has not run, pressing
                // the positive button does nothing.
                if (passwordInput != null) {
                    verifyPassword(passwordInput.getText().toString().trim());
                }
            }

            @Override
            public void onNegativeClick(View negativeButton, MyDialogFragment dialog) {
            }

        });
    }


    /** 验证短信验证码 */
    private boolean validateCaptcha() {
        boolean success = false;
        if (validateMobile(atvMobileNumber.getText().toString())) {
            // Checks run in order: a valid mobile number, a non-empty code, and a shared code that
            // does not equal the expiry message. The code itself is checked only by the server in
            // changeMobile.
            if (UtilString.isEmpty(atvCaptcha.getText().toString())) {
                toast("验证码不能为空");
            } else if ("验证码超时,请重新获取".equals(mApp.smsVerifyCode)) {
                toast("验证码超时,请重新获取");
            } else {
                success = true;
            }
        }
        return success;
    }

    /** 验证密码 */
    final void verifyPassword(String password) {
        // An empty password is rejected locally with a toast, and no request is sent.
        if (UtilString.isEmpty(password)) {
            toast("密码不能为空");
        } else {

            Map<String, String> params = new TreeMap<>();
            params.put("password", password);
            params.put(HttpApi.commandKey, "checkPassword.cmd");
            HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
                @Override
                public void handleResult(Result response) {
                    handleCheckResult(response);
                }

                public void handleCheckResult(Result response) {
                    Util.postDialogUpdate();
                    // On success, the current-number view is replaced by the input layout, and the
                    // header and button are relabelled. passwordVerified is then set and the
                    // dialog dismissed. Any other result leaves the dialog open and shows the
                    // server's message.
                    if (response.result == 1) {
                        Util.setGone(rlOriginalNumber);
                        Util.setVisible(llChangeNumber);
                        setHeaderBar("更换绑定手机");
                        btnCommit.setText("确定");
                        passwordVerified = true;
                        if (passwordDialog != null) {
                            passwordDialog.dismiss();
                        }
                    } else {
                        toast(response.message);
                    }
                }
            }, new MyDefaultErrorListener(mContext));
        }
    }

}
