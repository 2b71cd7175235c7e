/*
 * Runs the verification step for resetting or changing a password: the user enters a mobile
 * number, passes an image captcha to get an SMS code sent, types that code, and moves on to
 * MainResetPasswordActivity. Tapping get-code validates the number and loads an image captcha into
 * a dialog. Submitting the dialog calls requestVerifyCode, whose success stores the mobile and
 * code timeout on the shared application object and starts a 30-second countdown. Next step checks
 * the typed number and code against that shared state before opening the reset screen with the
 * same "from" value. Text watchers group the mobile digits with spaces and toggle highlighting and
 * clear icons.
 */
package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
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

public class MainFindPasswordActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate; these fields are null until then and are used by setListen
     * and the click handlers.
     */
    @Bind(R.id.atvMobileNumber) AutoCompleteTextView atvMobileNumber;
    @Bind(R.id.rlMobileNumber) RelativeLayout rlMobileNumber;
    @Bind(R.id.atvCaptcha) AutoCompleteTextView atvCaptcha;
    @Bind(R.id.tvGetCaptcha) TextView tvGetCaptcha;
    @Bind(R.id.tvCaptchaTimer) TextView tvCaptchaTimer;
    @Bind(R.id.llCaptcha) LinearLayout llCaptcha;
    @Bind(R.id.rlCaptcha) RelativeLayout rlCaptcha;
    @Bind(R.id.rlFindPassword) LinearLayout rlFindPassword;
    @Bind(R.id.btnNextStep) Button btnNextStep;
    @Bind(R.id.ivCaptchaDelete) ImageView ivCaptchaDelete;
    @Bind(R.id.ivMobileNumberDelete) ImageView ivMobileNumberDelete;

    /**
     * Image captcha text typed in the dialog; set in onPositiveClick just before requestVerifyCode
     * reads it into the request.
     */
    String imageCaptchaText;
    /**
     * Kept so that requestVerifyCode can dismiss the captcha dialog once an SMS code has been
     * issued.
     */
    MyDialogFragment captchaDialog;
    /**
     * Value of the "from" extra; "changePassword" selects change-password mode, and the value is
     * passed on unchanged to the reset screen.
     */
    private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the fields up in it.
        setView(R.layout.a_main_findpassword, LAYOUT_TYPE_HEADER);
        fromPage = getIntent().getStringExtra("from");
        ButterKnife.bind(this);
        // Change-password mode titles the header "change password" and fills in the user's stored
        // mobile; otherwise the title is "retrieve password" with a close icon and the back arrow
        // hidden.
        if (UtilString.isEqual(fromPage, "changePassword")) {
            setHeaderBar("修改密码");
            atvMobileNumber.setText(mApp.getUserHost().mobile);
        } else {
            setHeaderBarIcon("找回密码", R.drawable.sele_icon_close, 0);
            hideBackNavigation();
        }
        // Called last because it wires listeners onto the fields bound above.
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, new View[]{tvGetCaptcha, btnNextStep});
        Util.setOnClickListeners(this, new View[]{ivCaptchaDelete, ivMobileNumberDelete});
        // Type 1 marks the mobile field and turns on digit grouping with spaces; type 2 is the
        // captcha field, which only gets highlighting and clear-icon handling.
        addPhoneFormatWatcher(atvMobileNumber, ivMobileNumberDelete, 1);
        addPhoneFormatWatcher(atvCaptcha, ivCaptchaDelete, 2);
        setClearIconOnFocus(atvMobileNumber, ivMobileNumberDelete, 1);
        setClearIconOnFocus(atvCaptcha, ivCaptchaDelete, 2);
        // Focus and keyboard go to the mobile field first, because no captcha can be requested
        // without a number.
        atvMobileNumber.requestFocus();
        Util.showKeyboardDelayed(mContext, atvMobileNumber);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvGetCaptcha:{
                UtilLog.logError("captcha", "点击了找回密码");
                // An invalid number only shows a toast and no request is made. The null ImageView
                // is acceptable here because useDialog true sends the image to a new dialog.
                if (validateMobileNumber()) {
                    loadImageCaptcha(null, true);
                }
            }
            break;
            case R.id.ivCaptchaDelete:
                unhighlightField(2);
                atvCaptcha.setText("");
                break;
            case R.id.btnNextStep:
                // Both events are recorded on every tap, before verification and whatever its
                // outcome.
                MobEvent.trackUmengEvent(mContext, "wjma_xyb_click");
                MobEvent.trackUmengEvent(mContext, "wjma_wc_click");
                verifyCaptchaAndNext();
                break;
            case R.id.ivMobileNumberDelete:
                unhighlightField(1);
                atvMobileNumber.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        // Any header click, including the close icon in retrieve mode, ends in exit() after the
        // base handling.
        exit();
    }

    private boolean validateMobileNumber() {
        boolean isValidate = false;
        String mobileNumber = atvMobileNumber.getText().toString().trim();
        // The field holds the grouped form, such as "138 1234 5678", so spaces are removed before
        // the format check; an empty trimmed value gets its own message.
        if (UtilString.isEmpty(mobileNumber)) {
            toast("手机号码不得为空~");
        } else if (!UtilString.isMobile(mobileNumber.replace(" ", ""))) {
            toast("请输入正确的手机号码");
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    private void verifyCaptchaAndNext(){
        boolean numberMatch = false;
        // With no SMS mobile stored the number check passes; otherwise the stored number must
        // equal the field with spaces removed, the same form requestVerifyCode stores.
        if (UtilString.isEmpty(mApp.smsVerifyMobile)) {
            numberMatch = true;
        } else if (mApp.smsVerifyMobile.equals(atvMobileNumber.getText().toString().replace(" ", ""))){
            numberMatch = true;
        }
        if (numberMatch) {
            String captcha = atvCaptcha.getText().toString().trim();
            // Proceeds when the code is non-empty and the shared code value is not the timeout
            // text ("code timed out, please get it again"). The typed code goes to
            // cancelSmsVerifyCodeTimeout before the reset screen opens with the same "from" extra.
            if (!UtilString.isEmpty(captcha) && !"验证码超时,请重新获取".equals(mApp.smsVerifyCode)) {
                mApp.cancelSmsVerifyCodeTimeout(captcha);
                startActivityForAnima(new Intent(mContext,MainResetPasswordActivity.class)
                        .putExtra("from", fromPage));
            } else {
                // An empty code is reported first; a code matching the timeout text shows that
                // text.
                if (UtilString.isEmpty(captcha)) {
                    toast("验证码为空");
                } else {
                    if ("验证码超时,请重新获取".equals(mApp.smsVerifyCode)) {
                        toast("验证码超时,请重新获取");
                    } else {
                        toast("验证码错误");
                    }
                }
            }
        } else {
            // Warns that the field's number differs from the number the SMS code was sent to.
            Util.showToast(mContext, "手机号码与获取短信验证码的手机号不匹配");
        }
    }

    /**
     * Each field gets one watcher: every type toggles highlighting and the clear icon, and type 1
     * also regroups the digits 3-4-4 with spaces. beforeTextChanged clears the buffer and counts
     * the old spaces, onTextChanged copies the new text in and decides whether to format, and
     * afterTextChanged rebuilds the text and writes it back.
     */
    private void addPhoneFormatWatcher(final EditText view, final ImageView ivDelete, final int type) {
        view.addTextChangedListener(new TextWatcher() {

            // State shared by the three callbacks of one edit; formatting also stops the watcher
            // from reformatting text it set itself.
            int lastLength = 0;
            int newLength = 0;
            boolean formatting = false;
            int selectionPos = 0;
            private char[] chars;
            private StringBuffer buffer = new StringBuffer();
            int spaceCount = 0;

            public void afterTextChanged(Editable editable) {
                if (!UtilString.isEmpty(view.getText().toString())) {
                    highlightField(type);
                } else {
                    unhighlightField(type);
                }
                // The clear icon shows only while the field both has text and has focus.
                if (editable.length() == 0 || !view.isFocused()) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
                if (type == 1) {
                    if (formatting) {
                        // The cursor position is read before rebuilding so it can be shifted past
                        // any inserted spaces.
                        selectionPos = view.getSelectionEnd();
                        /**
                         * 去空格
                         */
                        for (int i = 0; i < buffer.length(); ) {
                            if (buffer.charAt(i) == ' ') {
                                buffer.deleteCharAt(i);
                            } else {
                                i++;
                            }
                        }
                        /*
                         * 在空格位置插入空格
						 */
                        int newSpaceCount = 0;
                        // Spaces go in at indices 3, 8 and 13 of the growing buffer. "13812345678"
                        // becomes "138 12345678" at i=3, then "138 1234 5678" at i=8, and the loop
                        // stops at length 13 with two spaces.
                        for (int i = 0; i < buffer.length(); i++) {
                            if (i == 3 || i == 8 || i == 13) {
                                buffer.insert(i, ' ');
                                newSpaceCount++;
                            }
                        }
                        // When there are more spaces than before the edit, the cursor moves right
                        // by the difference. Typing a fourth digit after "138" adds one space and
                        // moves the cursor from 4 to 5.
                        if (newSpaceCount > spaceCount) {
                            selectionPos += (newSpaceCount - spaceCount);
                        }
                        chars = new char[buffer.length()];
                        buffer.getChars(0, buffer.length(), chars, 0);
                        String str = buffer.toString();
                        // Clamped to the bounds of the new text before setSelection.
                        if (selectionPos > str.length()) {
                            selectionPos = str.length();
                        } else if (selectionPos < 0) {
                            selectionPos = 0;
                        }
                        // setText re-enters this watcher. The nested onTextChanged sees formatting
                        // true and resets it, so the nested afterTextChanged does not format
                        // again.
                        view.setText(str);
                        Selection.setSelection(view.getText(), selectionPos);
                        formatting = false;
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (type == 1) {
                    lastLength = s.length();
                    // Cleared here so that, after onTextChanged appends, the buffer holds only the
                    // text of the current edit.
                    if (buffer.length() > 0) {
                        buffer.delete(0, buffer.length());
                    }
                    // 统计空格数
                    spaceCount = 0;
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) == ' ') {
                            spaceCount++;
                        }
                    }
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    newLength = s.length();
                    buffer.append(s.toString());
                    // No formatting when the length is unchanged, the text has three characters or
                    // fewer, or the change came from the watcher's own setText.
                    if (newLength == lastLength || newLength <= 3 || formatting) {
                        formatting = false;
                    } else {
                        formatting = true;
                    }
                }
            }
        });
    }

    /**
     * Mirrors afterTextChanged on focus change: the icon shows only when the field is focused and
     * has text.
     */
    private void setClearIconOnFocus(final EditText et, final ImageView iv, int type) {
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !UtilString.isEmpty(et.getText().toString())) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Type 1 is the mobile field and 2 the captcha field; other values do nothing. Called when a
     * field empties or its clear icon is tapped.
     */
    private void unhighlightField(int type) {
        switch (type) {
            case 1:
                UtilMethod.resetFocusedStyle(atvMobileNumber, null, null, 15, 0);
                break;
            case 2:
                UtilMethod.resetFocusedStyle(atvCaptcha, null, null, 15, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Same mapping as unhighlightField, applying the focused style once a field has text.
     */
    private void highlightField(int type) {
        switch (type) {
            case 1:
                UtilMethod.applyFocusedStyle(atvMobileNumber, null, null, 17, 0);
                break;
            case 2:
                UtilMethod.applyFocusedStyle(atvCaptcha, null, null, 17, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches an image captcha for the trimmed, space-free mobile in mode "resetPasswd". With
     * useDialog true the image opens a new captcha dialog and imageCaptcha may be null. With false
     * it replaces the bitmap in imageCaptcha, which must then be non-null, as when the dialog
     * image is tapped or a code request fails.
     */
    final void loadImageCaptcha(final ImageView imageCaptcha, final boolean useDialog) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> map = new TreeMap<>();
        map.put(HttpApi.commandKey, "getImageVerifyCode.cmd");
        map.put("mode", "resetPasswd");
        map.put("mobile", atvMobileNumber.getText().toString().trim().replace(" ",""));

        MySuccessListener listener = new MySuccessListener(map, ImageCaptcha.class) {
            @Override
            public void handleResult(Object data) {
                handleCaptchaResponse((ImageCaptcha) data);
            }

            public void handleCaptchaResponse(ImageCaptcha response) {
                Util.postDialogUpdate();
                // Only result 1 counts as success and has its base64 data decoded into bytes; any
                // other result toasts the server message.
                if (response.result == 1) {
                    byte[] decodeBytes = Base64.decode(response.data, Base64.DEFAULT);
                    if (useDialog) {
                        showCaptchaDialog(decodeBitmap(decodeBytes));
                    } else {
                        imageCaptcha.setImageBitmap(decodeBitmap(decodeBytes));
                    }
                } else {
                    MainFindPasswordActivity.this.toast(response.message);
                }
            }

        };
        HttpApi.requestWithoutCache(map, listener, new MyDefaultErrorListener(mContext));
    }

    private void showCaptchaDialog(final Bitmap bitmap) {
        // The returned fragment is stored so that requestVerifyCode can dismiss it later.
        captchaDialog = showMyDialogCustom(R.layout.dialog_setimage_captcha, new InterfaceDialogClickListener() {

            EditText captchaInput;
            ImageView captchaImage;
            ImageView closeImage;

            @Override
            public void onNeutralClick(View dialogView, final MyDialogFragment dialog) {
                captchaInput = (EditText) dialogView.findViewById(R.id.etImageCaptcha);
                captchaImage = (ImageView) dialogView.findViewById(R.id.ivImageCaptcha);
                closeImage = (ImageView) dialogView.findViewById(R.id.ivImageClose);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.ivImageClose:
                                dialog.dismiss();
                                break;
                            case R.id.ivImageCaptcha:
                                // Tapping the image fetches a fresh captcha into the same view
                                // without opening another dialog.
                                loadImageCaptcha(captchaImage, false);
                                break;
                            default:
                                break;
                        }
                    }
                };
                captchaImage.setOnClickListener(listener);
                closeImage.setOnClickListener(listener);
                captchaInput.addTextChangedListener(new LazyTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The input switches between the reset and focused styles as it becomes
                        // empty or filled.
                        if (UtilString.isEmpty(captchaInput.getText().toString().trim())) {
                            UtilMethod.resetFocusedStyle(captchaInput, null, null, 14, 0);
                        } else {
                            UtilMethod.applyFocusedStyle(captchaInput, null, null, 15, 0);
                        }
                    }
                });
                captchaImage.setImageBitmap(bitmap);
                Util.showKeyboardDelayed(mContext, captchaInput);
            }

            @Override
            public void onPositiveClick(View dialogView, MyDialogFragment dialog) {
                // captchaInput stays null until onNeutralClick has run, so a positive click before
                // that is ignored.
                if (captchaInput != null) {
                    imageCaptchaText = captchaInput.getText().toString().trim();
                    // Empty input keeps the dialog open with a prompt; otherwise the stored text
                    // is sent, along with the captcha view so a failure can refresh it.
                    if (UtilString.isEmpty(imageCaptchaText)) {
                        toast("请输入验证码");
                    } else {
                        requestVerifyCode(captchaImage);
                    }
                }
            }

            @Override
            public void onNegativeClick(View dialogView, MyDialogFragment dialog) {
            }
        });
    }

    /**
     * Asks the server to send an SMS code to the space-free mobile, including the typed image
     * captcha text in the request.
     */
    private void requestVerifyCode(final ImageView imageCaptcha) {
        // loading for response
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", atvMobileNumber.getText().toString().trim().replace(" ",""));
        map.put("mode", UtilLog.resetPasswdVerifyCodeMode);
        map.put("imageVerifyCode", imageCaptchaText);
        map.put(HttpApi.commandKey, "acquireVerifyCode.cmd");
        MySuccessListener listener = new MySuccessListener(map, AcquireVerifyCode.class) {
            @Override
            public void handleResult(Object data) {
                handleVerifyCodeResponse((AcquireVerifyCode) data);
            }

            public void handleVerifyCodeResponse(AcquireVerifyCode response) {
                Util.postDialogUpdate();
                // On success the dialog closes, the space-free mobile and the expireIn timeout are
                // stored on the app object for verifyCaptchaAndNext, and tvGetCaptcha with
                // tvCaptchaTimer counts down 30000 ms.
                if (response.result == 1) {
                    if (captchaDialog != null) {
                        captchaDialog.dismiss();
                    }
                    mApp.setSmsVerifyMobile(atvMobileNumber.getText().toString().replace(" ",""));
                    mApp.setSmsVerifyCodeWithTimeout("", response.data.expireIn);
                    Util.showToast(mContext, "获取验证码成功");
                    UtilMethod method = new UtilMethod(mContext);
                    method.startCountDown(tvGetCaptcha, tvCaptchaTimer, 30000L);
                } else {
                    // On failure the message is shown and a new image captcha replaces the old
                    // one, since the dialog stays open for another try.
                    MainFindPasswordActivity.this.toast(response.message);
                    loadImageCaptcha(imageCaptcha, false);
                }
            }
        };
        HttpApi.requestWithoutCache(map, listener, new MyDefaultErrorListener(mContext));
    }

    // decode bitmap by base64 byte[]
    public Bitmap decodeBitmap(byte[] bytes) {
        // Null bytes give a null bitmap, and BitmapFactory also returns null for bytes it cannot
        // decode; callers pass either result on unchanged.
        Bitmap bitmap = null;
        if (bytes != null) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return bitmap;
    }

}
