/*
 * Drives a two-step screen for a weixin account. The first step binds a mobile number verified by
 * an SMS code. If the bind reply carries no user result, the screen reopens itself in a second
 * mode where a password is set and an account is registered. The intent extra from picks the mode
 * at start, hiding rows and choosing which submit path the bottom button runs. An SMS code is
 * requested only after the user solves an image captcha shown in a dialog, and the typed image
 * code passes through the imageCaptchaCode field to that request. Either path ends in
 * MainTabActivity, while mApp holds the SMS code timeout and the mobile the code was sent to.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.tool.RoadshowBrowserActivity;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.helper.SoftKeyboardStateHelper;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.AcquireVerifyCode;
import com.jalbetia.finance.model.ImageCaptcha;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.model.weichatlogin.WeichatPreLoginGetId;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.RegisterPopupAlertView;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.Map;
import java.util.TreeMap;

public class MainWeichatLoginBindMobileActivity extends BaseActivity{
    /**
     * Profile and ids of the weixin account, read from the intent extras. The ids are sent with
     * both the bind and the register requests. All four values are forwarded when the screen
     * reopens itself in register mode.
     */
    private String weixinPhoto;
    private String weixinNickname;
    private String weixinOpenId;
    private String weixinUnionId;
    /**
     * Mode key: "weixin_login" for the bind step and "weixin_bindmobile" for the register step.
     * Any other value, or none, leaves the submit button without effect.
     */
    private String from;
    /**
     * Mobile and SMS code carried over from the bind step. They are set only in
     * "weixin_bindmobile" mode, where their input rows are hidden, and submitRegister sends them
     * as they are.
     */
    private String mobile;
    private String captcha;
    /**
     * The image captcha dialog most recently shown, kept so that a successful SMS request can
     * dismiss it.
     */
    MyDialogFragment dialog;
    /**
     * Tag of the input that last gained focus (0 mobile, 1 SMS code, 2 password), starting at 0.
     * The keyboard-shown listener uses it to restore focus.
     */
    private int focusedField;

    @Bind(R.id.svContainer) ScrollView svContainer;
    @Bind(R.id.ivWeixinPhoto) RoundedImageView ivWeixinPhoto;
    @Bind(R.id.tvWeixinName) TextView tvWeixinName;
    @Bind(R.id.tvWeixinLoginTips) TextView tvWeixinLoginTips;
    @Bind(R.id.rlMobileNumber) RelativeLayout rlMobileNumber;
    @Bind(R.id.rlCaptcha) RelativeLayout rlCaptcha;
    @Bind(R.id.rlPassword) RelativeLayout rlPassword;
    @Bind(R.id.atvMobileNumber) AutoCompleteTextView atvMobileNumber;
    @Bind(R.id.llCaptcha) LinearLayout llCaptcha;
    @Bind(R.id.atvCaptcha) AutoCompleteTextView atvCaptcha;
    @Bind(R.id.tvGetCaptcha) TextView tvGetCaptcha;
    @Bind(R.id.tvCaptchaTimer) TextView tvCaptchaTimer;
    @Bind(R.id.atvSetPassword) AutoCompleteTextView atvSetPassword;
    @Bind(R.id.tvBindMobile) TextView tvBindMobile;
    @Bind(R.id.llBottomMenu) LinearLayout llBottomMenu;
    @Bind(R.id.ivToBeQualifiedInvestor) ImageView ivToBeQualifiedInvestor;
    @Bind(R.id.tvToBeQualifiedInvestor) TextView tvToBeQualifiedInvestor;
    @Bind(R.id.tvRoadshowProtocol) TextView tvRoadshowProtocol;
    @Bind(R.id.ivMobileNumberDelete) ImageView ivMobileNumberDelete;
    @Bind(R.id.ivCaptchaDelete) ImageView ivCaptchaDelete;
    @Bind(R.id.ivPasswordDelete) ImageView ivPasswordDelete;
    @Bind(R.id.ivClose) ImageView ivClose;
    @Bind(R.id.vCenter) View vCenter;
    /**
     * Whether the qualified-investor box is ticked. It starts false and changes when the box is
     * tapped or when the terms screen returns a result. submitRegister uses it to decide between
     * registering directly and going to the terms screen first.
     */
    private boolean qualifiedInvestorChecked;
    /**
     * Text typed in the image captcha dialog, stored on confirm and read by requestVerifyCode.
     */
    String imageCaptchaCode;


    /**
     * Applies the reset style to the input matching tag, passing 15 where highlightField passes
     * 17. Tags other than 0 to 2 do nothing.
     */
    private void unhighlightField(int tag) {
        switch (tag) {
            case 0:
                UtilMethod.resetFocusedStyle(atvMobileNumber, null, null, 15, 0);
                break;

            case 1:
                UtilMethod.resetFocusedStyle(atvCaptcha, null, null, 15, 0);

                break;
            case 2:
                UtilMethod.resetFocusedStyle(atvSetPassword, null, null, 15, 0);

                break;
        }
    }


    /**
     * Builds the image captcha dialog and keeps it in dialog. The listener looks up its views
     * inside onNeutralClick, so those fields stay null until that callback has run.
     * onPositiveClick checks for this before reading the code.
     */
    private void showImageCaptchaDialog(final Bitmap imageBitmap) {
        dialog = showMyDialogCustom(R.layout.dialog_setimage_captcha, new InterfaceDialogClickListener() {
            EditText etImageCaptcha;
            ImageView ivImageCaptcha;
            ImageView ivImageClose;

            @Override
            public void onNegativeClick(View layout, MyDialogFragment dialog) {

            }

            @Override
            public void onNeutralClick(View layout, final MyDialogFragment dialog) {
                //图片验证码
                etImageCaptcha = (EditText) layout.findViewById(R.id.etImageCaptcha);
                ivImageCaptcha = (ImageView) layout.findViewById(R.id.ivImageCaptcha);
                ivImageClose = (ImageView) layout.findViewById(R.id.ivImageClose);
                View.OnClickListener imageCaptchaClick;

                // One listener serves both images. The close icon dismisses the dialog. Tapping
                // the picture fetches a fresh captcha into the same ImageView, and because show is
                // false no second dialog opens.
                imageCaptchaClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ivImageClose:
                                dialog.dismiss();
                                break;
                            case R.id.ivImageCaptcha:
                                loadImageCaptcha(ivImageCaptcha, false);
                                break;
                        }
                    }
                };

                //对输入框进行输入监听
                etImageCaptcha.addTextChangedListener(new LazyTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Passes 14 to the reset style while the box is blank and 15 to the
                        // focused style once text is present.
                        if (UtilString.isEmpty(etImageCaptcha.getText().toString().trim())) {
                            UtilMethod.resetFocusedStyle(etImageCaptcha, null, null, 14, 0);
                        } else {
                            UtilMethod.applyFocusedStyle(etImageCaptcha, null, null, 15, 0);
                        }
                    }
                });
                //验证码的刷新
                ivImageCaptcha.setOnClickListener(imageCaptchaClick);
                ivImageClose.setOnClickListener(imageCaptchaClick);
                // Shows the bitmap fetched by loadImageCaptcha, which may be null if the bytes did
                // not decode to an image.
                ivImageCaptcha.setImageBitmap(imageBitmap);
                Util.showKeyboardDelayed(mContext, etImageCaptcha);
            }

            @Override
            public void onPositiveClick(View layout, final MyDialogFragment dialog) {
                // An empty code only shows a toast and leaves the dialog open. A non-empty code is
                // stored in imageCaptchaCode before requestVerifyCode runs, because that method
                // reads the field to build its request.
                if (etImageCaptcha != null) {
                    imageCaptchaCode = etImageCaptcha.getText().toString().trim();
                    if (UtilString.isEmpty(imageCaptchaCode)) {
                        toast("请输入验证码");
                    } else {
                        requestVerifyCode(ivImageCaptcha);
                    }
                }
            }
        });
    }

    /**
     * Shows the delete icon only while the field has focus and holds text; the text watcher keeps
     * it in step while typing. Losing focus leaves focusedField unchanged, so it keeps the last
     * focused tag.
     */
    private void bindFocusListener(final EditText editText, final ImageView ivDelete, final int tag) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !UtilString.isEmpty(editText.getText().toString())) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }

                if (hasFocus) {
                    focusedField = tag;
                }
            }
        });
    }

    /**
     * Asks the server to send an SMS code to the typed mobile, passing along the solved image
     * code. The mobile is sent with its spaces removed, since the field displays it grouped as
     * 3-4-4 digits.
     */
    private void requestVerifyCode(final ImageView ivImageCaptcha) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", atvMobileNumber.getText().toString().trim().replace(" ", ""));
        map.put("mode", UtilLog.wxBindMobileVerifyCodeMode);
        map.put("imageVerifyCode", imageCaptchaCode);
        map.put(HttpApi.commandKey, "acquireVerifyCode.cmd");
        HttpApi.requestWithoutCache(map, new MySuccessListener(map, AcquireVerifyCode.class) {
            public void onResponse(AcquireVerifyCode response) {
                Util.postDialogUpdate();
                // On success the captcha dialog closes, and the app stores an empty code with the
                // server's expiry and the mobile the code was sent to. tvGetCaptcha is then locked
                // by a 30000 ms (30 s) countdown. On failure the message is shown and a new image
                // is loaded into the dialog's ImageView, so the user retries against a fresh
                // captcha.
                if (response.result == 1) {
                    //把图形验证码的dialog弹出框取消
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    mApp.setSmsVerifyCodeWithTimeout("", response.data.expireIn);
                    // Stored with spaces removed but not trimmed, which matches how
                    // submitBindLogin compares it later.
                    mApp.setSmsVerifyMobile(atvMobileNumber.getText().toString().replace(" ", ""));
                    Util.showToast(mContext, "获取验证码成功");
                    new UtilMethod(mContext).startCountDown(tvGetCaptcha, tvCaptchaTimer, 30000L);
                } else {
                    toast(response.message);
                    loadImageCaptcha(ivImageCaptcha, false);

                }

            }

            @Override
            public void handleResult(Object o) {
                onResponse((AcquireVerifyCode) o);
            }
        }, new MyDefaultErrorListener(mContext));

    }


    /**
     * Fetches an image captcha for the typed mobile and decodes its Base64 payload into a Bitmap.
     * With show true a new dialog opens, and ivImageCaptcha may be null, as it is when onClick
     * calls this. With show false the bitmap replaces the image in the given view, which must then
     * be non-null.
     */
    final void loadImageCaptcha(final ImageView ivImageCaptcha, final boolean show) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> map = new TreeMap<>();
        map.put(HttpApi.commandKey, "getImageVerifyCode.cmd");
        map.put("mode", "wxBindMobile");
        map.put("mobile", atvMobileNumber.getText().toString().trim().replace(" ", ""));
        HttpApi.requestWithoutCache(map, new MySuccessListener(map, ImageCaptcha.class) {
            public void onResponse(ImageCaptcha response) {
                Util.postDialogUpdate();
                if (response.result == 1) {
                    byte[] imageCaptchaByte = Base64.decode(response.data, Base64.DEFAULT);
                    if (show) {
                        showImageCaptchaDialog(decodeCaptchaBitmap(imageCaptchaByte));
                    } else {
                        ivImageCaptcha.setImageBitmap(decodeCaptchaBitmap(imageCaptchaByte));
                    }
                } else {
                    toast(response.message);
                }
            }

            @Override
            public void handleResult(Object o) {
                onResponse((ImageCaptcha) o);
            }
        }, new MyDefaultErrorListener(mContext));
    }


    /**
     * Waits 1500 ms on a new thread so the success popup stays visible, then dismisses it on the
     * UI thread. The move to MainTabActivity and the finish happen only once the popup reports its
     * dismissal. If the sleep is interrupted, the stack trace is printed and no navigation
     * happens.
     */
    private void showRegisterAlertThenGoMain(final RegisterPopupAlertView alert) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alert.dismissWithListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, MainTabActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.push_left_in, R.anim.steady);
                                    finish();
                                }
                            });
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Counterpart of unhighlightField: applies the focused style with 17 to the input matching
     * tag. Other tags do nothing.
     */
    private void highlightField(int tag) {
        switch (tag) {
            case 0:
                UtilMethod.applyFocusedStyle(atvMobileNumber, null, null, 17, 0);
                break;
            case 1:
                UtilMethod.applyFocusedStyle(atvCaptcha, null, null, 17, 0);
                break;
            case 2:
                UtilMethod.applyFocusedStyle(atvSetPassword, null, null, 17, 0);
                break;
        }
    }

    /**
     * Attaches one watcher to each input. For every tag it toggles the highlight and the delete
     * icon on each change; only for tag 0 does it also rewrite the text into 3-4-4 digit groups.
     * The three callbacks share state and run in order. beforeTextChanged counts the old spaces,
     * onTextChanged copies the new text into buffer and decides whether to reformat, and
     * afterTextChanged performs the reformat.
     */
    private void addMobileFormatWatcher(final EditText editText, final ImageView ivDelete, final int tag) {
        editText.addTextChangedListener(new TextWatcher() {

            // Per-watcher state. buffer carries the new text from onTextChanged to
            // afterTextChanged, spaceCount holds the number of spaces before the change, and index
            // is the cursor position to restore. isOnAfterDeletingSpace marks that a reformat is
            // due.
            private char[] chars;
            int previousLen = 0;
            int currentLen = 0;
            boolean isOnAfterDeletingSpace = false;
            int index = 0;
            private StringBuffer buffer = new StringBuffer();
            int spaceCount = 0;


            public void afterTextChanged(Editable s) {
                if (!UtilString.isEmpty(editText.getText().toString())) {
                    highlightField(tag);
                } else {
                    unhighlightField(tag);
                }
                if (s.length() != 0 && editText.isFocused()) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                // 将手机号重新按 3-4-4 位分组，并保持光标位置
                if (tag == 0) {
                    // editText.setText below re-enters this watcher. During that nested pass
                    // onTextChanged still sees the flag as true and clears it, so the nested
                    // afterTextChanged does not reformat a second time.
                    if (isOnAfterDeletingSpace) {
                        index = editText.getSelectionEnd();
                        // Strips every space. i advances only when nothing was removed, because
                        // deleting a character shifts the next one into position i.
                        int i = 0;
                        while (i < buffer.length()) {
                            if (buffer.charAt(i) == ' ') {
                                buffer.deleteCharAt(i);
                            } else {
                                i++;
                            }
                        }
                        // Inserts a space at positions 3, 8 and 13 of the growing string. For
                        // 13812345678, a space goes in at 3 giving "138 12345678", then at 8
                        // giving "138 1234 5678". The length is then 13, so the loop ends before
                        // reaching position 13.
                        int newSpaceCount = 0;
                        int j = 0;
                        while (j < buffer.length()) {
                            if (j == 3 || j == 8 || j == 13) {
                                buffer.insert(j, ' ');
                                newSpaceCount++;
                            }
                            j++;
                        }
                        // Moves the cursor past newly added spaces. Typing a fourth digit after
                        // "138" gives buffer "1381" with the cursor at 4; one space is added, so
                        // the cursor becomes 5 in "138 1". Removed spaces do not move the cursor
                        // back.
                        if (newSpaceCount > spaceCount) {
                            this.index += (newSpaceCount - spaceCount);
                        }
                        chars = new char[buffer.length()];
                        buffer.getChars(0, buffer.length(), chars, 0);
                        String str = "";
                        for (char aC : chars) {
                            str = str + aC;
                        }
                        // Clamps the cursor to the bounds of the new text so that setSelection
                        // gets a valid offset.
                        if (this.index > str.length()) {
                            this.index = str.length();
                        } else if (this.index < 0) {
                            this.index = 0;
                        }
                        editText.setText(str);
                        Selection.setSelection(editText.getText(), this.index);
                        isOnAfterDeletingSpace = false;
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // Clears buffer and counts the spaces in the text before the change. Only the
                // mobile field (tag 0) tracks this.
                if (tag == 0) {
                    previousLen = s.length();
                    if (buffer.length() > 0) {
                        buffer.delete(0, buffer.length());
                    }
                    spaceCount = 0;
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) == ' ') {
                            spaceCount++;
                        }
                    }
                }

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (tag == 0) {
                    currentLen = s.length();
                    buffer.append(s.toString());
                    // Schedules a reformat only when the length changed and is over 3 characters,
                    // since shorter text needs no space. The !isOnAfterDeletingSpace term is what
                    // turns the flag off during the nested pass that setText causes.
                    if (currentLen != previousLen && currentLen > 3 && !isOnAfterDeletingSpace) {
                        isOnAfterDeletingSpace = true;
                    } else {
                        isOnAfterDeletingSpace = false;
                    }
                }
            }

        });
    }

    /**
     * Reads the mode and the weixin data from the intent and sets up the rows to match.
     * "weixin_login" hides the password row and the bottom menu. "weixin_bindmobile" hides the
     * mobile and SMS code rows and takes both of those values from the extras. A missing or
     * different mode hides nothing. This needs the views to be bound already.
     */
    private void loadIntentExtras() {
        from = getIntent().getStringExtra("from");
        weixinOpenId = getIntent().getStringExtra("weixinOpenId");
        weixinUnionId = getIntent().getStringExtra("weixinUnionId");
        weixinPhoto = getIntent().getStringExtra("weixinPhoto");
        weixinNickname = getIntent().getStringExtra("weixinNickname");
        if (!UtilString.isEmpty(from)) {
            if (from.equals("weixin_login")) {
                Util.setGone(llBottomMenu, rlPassword);
                tvBindMobile.setText("绑定手机号");
                showWeixinInfo();
            } else if (from.equals("weixin_bindmobile")) {
                Util.setGone(rlMobileNumber, rlCaptcha);
                tvBindMobile.setText("完成");
                mobile = getIntent().getStringExtra("mobile");
                captcha = getIntent().getStringExtra("captcha");
                showWeixinInfo();
            }
        }
    }

    /**
     * Loads the photo, with a default image, and sets the nickname, each only when a value was
     * given.
     */
    private void showWeixinInfo() {
        if (!UtilString.isEmpty(weixinPhoto)) {
            HttpApi.loadImageWithDefault(ivWeixinPhoto, weixinPhoto, R.mipmap.image_me_info_default);
        }
        if (!UtilString.isEmpty(weixinNickname)) {
            tvWeixinName.setText(weixinNickname);
        }
    }


    /**
     * Checks the typed mobile with its spaces removed, so the 3-4-4 display grouping does not fail
     * UtilString.isMobile. When the mobile is invalid, a toast gives the reason.
     */
    private boolean checkMobileValid() {
        boolean isValid = false;
        String mobile = atvMobileNumber.getText().toString().trim();
        if (UtilString.isEmpty(mobile)) {
            toast("手机号码不得为空~");
        } else if (!UtilString.isMobile(mobile.replace(" ", ""))) {
            toast("请输入正确的手机号码");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Valid when a code is typed and mApp.smsVerifyCode is not the timeout message string. The
     * typed code itself is not compared with any stored value here.
     */
    private boolean checkCaptchaValid() {
        boolean isValid = false;
        String captcha = atvCaptcha.getText().toString().trim();
        if (!UtilString.isEmpty(captcha) && !"验证码超时,请重新获取".equals(mApp.smsVerifyCode)) {
            isValid = true;
        } else if (UtilString.isEmpty(captcha)) {
            toast("请输入验证码");
        } else if ("验证码超时,请重新获取".equals(mApp.smsVerifyCode)) {
            toast("验证码超时，请重新获取一次吧");
        } else {
            toast("验证码输入错误");
        }
        return isValid;
    }

    /**
     * The captcha is checked before the mobile, so when both are invalid only the captcha toast
     * shows. The mobile must also match the one the SMS code was sent to, unless none was
     * recorded. On a match, the app's code timeout is cancelled with the typed code before
     * binding.
     */
    private void submitBindLogin() {
        if (checkCaptchaValid() && checkMobileValid()) {
            if (!UtilString.isEmpty(mApp.smsVerifyMobile) && !mApp.smsVerifyMobile.equals(atvMobileNumber.getText().toString().replace(" ", ""))) {
                Util.showToast(mContext, "手机号码与获取短信验证码的手机号不匹配");
            } else {
                mApp.cancelSmsVerifyCodeTimeout(atvCaptcha.getText().toString().trim());
                bindWeixinAndMobile();
            }
        }
    }

    /**
     * Both the empty check and the format check use the trimmed text.
     */
    private boolean checkPasswordValid() {
        boolean isValid = false;
        if (UtilString.isEmpty(atvSetPassword.getText().toString().trim())) {
            toast("密码不能为空哦");
        } else if (!UtilString.isValidPassword(atvSetPassword.getText().toString().trim())) {
            toast("密码长度 6-20 位，支持数字 字母 字符");
        } else {
            isValid = true;
        }
        return isValid;
    }


    //微信登陆去走绑定
    private void bindWeixinAndMobile() {
        // Sends the mobile without spaces, the weixin ids and the typed SMS code to bind them
        // together.
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", atvMobileNumber.getText().toString().trim().replace(" ", ""));
        map.put("openId", weixinOpenId);
        map.put("unionId", weixinUnionId);
        map.put("verifyCode", atvCaptcha.getText().toString().trim());
        map.put(HttpApi.commandKey, "bindWXAndMobile.cmd");
        HttpApi.requestWithoutCache(map, new MySuccessListener(map, WeichatPreLoginGetId.class) {
            public void onResponse(WeichatPreLoginGetId response) {
                Util.postDialogUpdate();
                if (response.result == 1) {
                    // A success reply with null data does nothing beyond closing the loading
                    // dialog.
                    if (response.data != null) {
                        // A user result means the bind logged in an account, so its info and
                        // passports are saved and the screen moves to MainTabActivity. Without
                        // one, this activity opens again in "weixin_bindmobile" mode, carrying the
                        // mobile, the code and the weixin data for the password step. The current
                        // instance is not finished.
                        if (response.data.result != null) {
                            //走微信直接登陆接口
                            mApp.saveUserInfo(response.data.result.user, response.data.userPassport, response.data.webUserPassport);
                            Intent intent = new Intent();
                            intent.setClass(mContext, MainTabActivity.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finish();
                            toast("绑定成功");
                        } else {
                            Intent intent = new Intent(mContext, MainWeichatLoginBindMobileActivity.class);
                            intent.putExtra("from", "weixin_bindmobile");
                            intent.putExtra("captcha", atvCaptcha.getText().toString().trim());
                            intent.putExtra("mobile", atvMobileNumber.getText().toString().trim().replace(" ", ""));
                            intent.putExtra("weixinNickname", weixinNickname);
                            intent.putExtra("weixinPhoto", weixinPhoto);
                            intent.putExtra("weixinUnionId", weixinUnionId);
                            intent.putExtra("weixinOpenId", weixinOpenId);
                            startActivityForAnima(intent);
                        }
                    }
                } else {
                    toast(response.message);
                }
            }

            @Override
            public void handleResult(Object o) {
                onResponse((WeichatPreLoginGetId) o);
            }
        }, new MyDefaultErrorListener(mContext));
    }


    /**
     * Register step, run after the password passes its checks. If the qualified-investor box is
     * ticked, mobileRegister.cmd is sent at once with the carried mobile and code, the weixin ids,
     * the typed password and the JPush registration id. If it is unticked, all of these go instead
     * to ToBeQualifiedInvestorTermsActivity under state "prepareRegistFromWeixin".
     */
    private void submitRegister() {
        if (checkPasswordValid()) {
            if (qualifiedInvestorChecked) {
                Map<String, String> map = new TreeMap<>();
                map.put("mobile", mobile);
                map.put("verifyCode", captcha);
                map.put("unionId", weixinUnionId);
                map.put("openId", weixinOpenId);
                map.put("password", atvSetPassword.getText().toString());
                map.put("registrationId", JPushInterface.getRegistrationID(mContext));
                map.put(HttpApi.commandKey, "mobileRegister.cmd");
                HttpApi.requestWithoutCache(map, new MySuccessListener(map, User.class) {
                    public void onResponse(User response) {
                        Util.postDialogUpdate();
                        // On success the user is logged in through mApp and the keyboard is
                        // hidden. The showRegisterSuccess popup flow then leads to
                        // MainTabActivity.
                        if (response.result == 1) {
                            mApp.onUserLogin(response);
                            Util.hideKeyboard(MainWeichatLoginBindMobileActivity.this);
                            showRegisterSuccess();
                        } else {
                            toast(response.message);
                        }
                    }

                    @Override
                    public void handleResult(Object o) {
                        onResponse((User) o);
                    }
                }, new MyDefaultErrorListener(mContext));
            } else {
                startActivity(new Intent(mContext, ToBeQualifiedInvestorTermsActivity.class).putExtra("state", "prepareRegistFromWeixin").putExtra("mobile", mobile).putExtra("captcha", captcha).putExtra("password", atvSetPassword.getText().toString()).putExtra("registrationId", JPushInterface.getRegistrationID(mContext)).putExtra("weixinUnionId", weixinUnionId).putExtra("weixinOpenId", weixinOpenId));
            }
        }
    }

    private void showRegisterSuccess() {
        // Creates the success popup anchored on vCenter and passes it to the delayed
        // dismiss-then-navigate step.
        showRegisterAlertThenGoMain(utilMethod.createPopupWithFlag(mContext, vCenter, true));
    }

    /**
     * 获取图片对应的Bitmap位图
     */
    public Bitmap decodeCaptchaBitmap(byte[] imageCaptchaByte) {
        // Returns null for null input. BitmapFactory also returns null when the bytes do not
        // decode to an image.
        Bitmap imageBitmap = null;
        if (imageCaptchaByte != null) {
            // 将base64的验证码由byte[]转成Bitmap对象
            imageBitmap = BitmapFactory.decodeByteArray(imageCaptchaByte, 0,
                    imageCaptchaByte.length);
        }
        return imageBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code used when onClick opens the terms screen from
        // tvToBeQualifiedInvestor. A missing clickedIKnow extra keeps the current state, and the
        // box image is then redrawn to match.
        if (resultCode == RESULT_OK && requestCode == 201) {
            qualifiedInvestorChecked = data.getBooleanExtra("clickedIKnow", qualifiedInvestorChecked);
            ivToBeQualifiedInvestor.setImageResource(qualifiedInvestorChecked ? R.mipmap.img_checked : R.mipmap.img_notchecked);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivMobileNumberDelete:
                // Unhighlights before clearing. setText("") also runs the field's watcher, which
                // hides the delete icon because the text is now empty.
                unhighlightField(0);
                atvMobileNumber.setText("");
                break;
            case R.id.tvGetCaptcha:
                // The image captcha is fetched only for a valid mobile. Passing null with show
                // true opens a new dialog instead of updating an existing view.
                if (checkMobileValid()) {
                    loadImageCaptcha(null, true);
                }
                break;
            case R.id.ivCaptchaDelete:
                unhighlightField(1);

                atvCaptcha.setText("");
                break;
            case R.id.ivClose:
                Util.hideKeyboard(MainWeichatLoginBindMobileActivity.this);
                finish();
                overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                break;
            case R.id.ivToBeQualifiedInvestor:
                // Toggles the box locally without opening the terms screen.
                qualifiedInvestorChecked = !qualifiedInvestorChecked;
                ivToBeQualifiedInvestor.setImageResource(qualifiedInvestorChecked ? R.mipmap.img_checked : R.mipmap.img_notchecked);
                break;
            case R.id.tvToBeQualifiedInvestor:
                Intent intent = new Intent(mContext, ToBeQualifiedInvestorTermsActivity.class);
                intent.putExtra("state", "weixinCheck");
                startActivityForResultAndAnima(intent, 201);
                break;
            case R.id.tvRoadshowProtocol:
                Intent intent1 = new Intent(mContext, RoadshowBrowserActivity.class);
                // Uses the terms URL from the configuration when it is set, and otherwise a fixed
                // fallback address.
                if (mApp.getConfiguration() != null && !UtilString.isEmpty(mApp.getConfiguration().regTermUrl)) {
                    intent1.putExtra("URL", mApp.getConfiguration().regTermUrl);
                } else {
                    intent1.putExtra("URL", "http://m.finance-app.example/regTerms");
                }
                intent1.putExtra("title", "示例用户协议");
                startActivity(intent1);
                break;
            case R.id.ivPasswordDelete:
                unhighlightField(2);
                atvSetPassword.setText("");
                break;
            case R.id.tvBindMobile:
                // Runs the step for the current mode. When the mode is missing or not recognised,
                // the button does nothing.
                if (!UtilString.isEmpty(from)) {
                    if (from.equals("weixin_login")) {
                        submitBindLogin();
                    } else if (from.equals("weixin_bindmobile")) {
                        submitRegister();
                    }
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setView so that the layout's ids exist. loadIntentExtras
        // and setListen both depend on the bound views.
        super.onCreate(savedInstanceState);
        setView(R.layout.a_weichatlogin_bindmobile, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        loadIntentExtras();
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, tvGetCaptcha, tvBindMobile, ivToBeQualifiedInvestor, tvToBeQualifiedInvestor, tvRoadshowProtocol, ivClose);
        Util.setOnClickListeners(this, ivMobileNumberDelete, ivCaptchaDelete, ivPasswordDelete);
        new SoftKeyboardStateHelper(findViewById(R.id.svContainer)).addListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onKeyboardHidden() {
            }

            @Override
            public void onKeyboardShown(int keyboardSize) {
                // Scrolls to the bottom when the keyboard opens, then gives focus back to the
                // field recorded in focusedField.
                svContainer.fullScroll(View.FOCUS_DOWN);
                switch (focusedField) {
                    case 0: {
                        atvMobileNumber.requestFocus();
                        break;
                    }
                    case 1: {
                        atvCaptcha.requestFocus();
                        break;
                    }
                    case 2: {
                        atvSetPassword.requestFocus();
                        break;
                    }
                }
            }
        });
        // The watchers and focus listeners use the same tags as highlightField and focusedField: 0
        // mobile, 1 SMS code, 2 password.
        addMobileFormatWatcher(atvMobileNumber, ivMobileNumberDelete, 0);
        addMobileFormatWatcher(atvCaptcha, ivCaptchaDelete, 1);
        addMobileFormatWatcher(atvSetPassword, ivPasswordDelete, 2);
        bindFocusListener(atvMobileNumber, ivMobileNumberDelete, 0);
        bindFocusListener(atvCaptcha, ivCaptchaDelete, 1);
        bindFocusListener(atvSetPassword, ivPasswordDelete, 2);
        // Starts with focus on the mobile field and shows the keyboard for it after a delay.
        atvMobileNumber.requestFocus();
        Util.showKeyboardDelayed(mContext, atvMobileNumber);
    }
}
