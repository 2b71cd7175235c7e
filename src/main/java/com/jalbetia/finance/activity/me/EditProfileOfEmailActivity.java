/*
 * Lets the user enter an email address and either verify it or bind it to the account, depending
 * on how the screen was opened. The intent extra "from" is read into source first. When it is
 * "meInfo", the "status" extra picks the header and button, the current email is prefilled, and
 * the next-step button calls verifyEmail; otherwise the button calls request. Both requests check
 * the field locally, send it to HttpApi with a command name, and close the screen from a success
 * dialog or through finishWithResult. A text watcher keeps the check icon and the next-step button
 * in step with the email format.
 */
package com.jalbetia.finance.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.Map;
import java.util.TreeMap;

public class EditProfileOfEmailActivity extends BaseActivity {

    @Bind(R.id.ivUserPhoto)
    RoundedImageView ivUserPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @Bind(R.id.atvEmail)
    AutoCompleteTextView atvEmail;
    @Bind(R.id.ivEmailRight)
    ImageView ivEmailRight;
    @Bind(R.id.tvNextStep)
    TextView tvNextStep;

    /**
     * Status extra, read only when source is "meInfo"; 0 and 2 are the values applyStatusHeader
     * acts on.
     */
    private int infoStatus;
    /**
     * Value of the "from" intent extra, which is null when the extra is absent. It is compared to
     * "meInfo" in several places to choose between the verify flow and the bind flow.
     */
    String source;

    /**
     * Status 0 shows an email header with a second label "认证" and hides the next-step button.
     * Status 2 prefills the saved email and shows the button labelled as a change-email action.
     * Any other value leaves the header set in onCreate untouched.
     */
    private void applyStatusHeader(final int infoStatus) {
        switch (infoStatus) {
            case 0:
                setHeaderBar("邮箱", "认证");
                Util.setGone(tvNextStep);
                break;
            case 2:
                setHeaderBar("邮箱");
                atvEmail.setText(RoadShowApp.getInstance().getUserHost().email);
                Util.setVisible(tvNextStep);
                tvNextStep.setText("更换邮箱");
                break;
        }
    }

    /**
     * Sends the typed address with the command "userEmailAuthentication.cmd". An empty trimmed
     * field, a failed format check or a true result from checkNetworkWithToast each return before
     * any dialog or request. Only a result of 1 produces the confirmation dialog, whose button
     * dismisses it and finishes the activity; other results get only the Util.postDialogUpdate
     * call.
     */
    private void verifyEmail(final boolean finishOnConfirm) {
        if (UtilString.isEmpty(atvEmail.getText().toString().trim()))
            return;
        //邮箱验证
        if (!utilMethod.checkEmailFormat(atvEmail, false)) return;
        if (utilMethod.checkNetworkWithToast()) return;

        Util.showLoadingDialog(this, false);
        Map<String, String> params = new TreeMap<String, String>();
        // The untrimmed text is sent; trim is used only for the emptiness check above.
        params.put("email", atvEmail.getText().toString());
        params.put(HttpApi.commandKey, "userEmailAuthentication.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
            public void processResult(Result result) {
                Util.postDialogUpdate();
                if (result.result == 1) {
                    if (finishOnConfirm) {
                        showMyDialogSelect(R.layout.dialog_title_msg_positive, "邮箱认证中",
                            "已发送邮件至您的邮箱，请注意查收", new DefaultAdapterPositiveMyDialog() {
                                @Override
                                public void onPositiveAction(View v, MyDialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    finish();
                                }
                            });
                    } else {
                        showMyDialogSelect(R.layout.dialog_title_msg_positive, "邮箱认证中", "已发送邮件至您的邮箱，请注意查收",
                            new DefaultAdapterPositiveMyDialog() {
                                @Override
                                public void onPositiveAction(View v, MyDialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    finish();
                                }
                            });
                    }
                }
            }

            // The listener's response is cast to Result, the class passed to its constructor, and
            // forwarded to processResult.
            @Override
            public void handleResult(Object o) {
                processResult((Result) o);
            }
        }, new MyDefaultErrorListener(mContext));
        // The keyboard is hidden only when the request was actually sent, since each guard above
        // returns before reaching here.
        Util.hideKeyboard(this);
    }

    /**
     * Must run before initViews and any call to finishWithResult, which read source; a missing
     * "status" extra defaults to 0.
     */
    private void loadIntentExtras() {
        source = getIntent().getStringExtra("from");
        if (UtilString.isEqual(source, "meInfo")) {
            infoStatus = getIntent().getIntExtra("status", 0);
            applyStatusHeader(infoStatus);
        }
    }

    private void initViews() {
        fillEmail();
        fillPhoneNumber();
        loadAvatar();
        fillName();
    }

    private void fillEmail() {
        if (UtilString.isEqual(source, "meInfo")) {
            atvEmail.setText(mApp.getUserHost().email);
        }
    }

    /**
     * Masks the middle of the stored mobile number: "13812345678" becomes "138" + "****" + "5678".
     * The length check keeps substring(7) in range, so numbers of 7 or fewer characters are shown
     * unmasked, and a missing host user leaves the field empty.
     */
    private void fillPhoneNumber() {
        String phone = "";
        if (mApp.getUserHost() != null) {
            phone = mApp.getUserHost().mobile;
            if (!UtilString.isEmpty(phone) && phone.length() > 7) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
            }
        }
        tvPhoneNumber.setText(phone);
    }

    /**
     * Falls back to the bundled default picture when there is no host user or no avatar URL;
     * otherwise HttpApi loads the URL into the view.
     */
    private void loadAvatar() {
        if (mApp.getUserHost() == null || UtilString.isEmpty(mApp.getUserHost().avatarUrl)) {
            ivUserPhoto.setImageResource(R.mipmap.icon_userphoto_default);
        } else {
            HttpApi.loadImage(ivUserPhoto, mApp.getUserHost().avatarUrl);
        }
    }

    private void fillName() {
        tvName.setText(mApp.getUserHost().realname);
    }

    /**
     * For "meInfo" the screen simply closes. For any other source it returns RESULT_OK with the
     * extra "bindWeiChat" set to true before closing.
     */
    private void finishWithResult() {
        if (UtilString.isEqual(source, "meInfo")) {
            finish();
        } else {
            Intent it = new Intent();
            it.putExtra("bindWeiChat", true);
            setResult(RESULT_OK, it);
            finish();
        }
    }

    /**
     * The base handling runs first. The header action then verifies the typed address with
     * finishOnConfirm false.
     */
    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        verifyEmail(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The next-step button verifies the address when the screen was opened from "meInfo"
            // and binds it otherwise; only the bind path is tracked.
            case R.id.tvNextStep:
                if (UtilString.isEqual(source, "meInfo")) {
                    verifyEmail(true);
                } else {
                    MobEvent.trackUmengEvent(mContext, "me_wszlts_yx_xyb_click");
                    request();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the view lookups succeed. The "完善资料"
        // header is set before loadIntentExtras so applyStatusHeader can replace it in the
        // "meInfo" flow. setListen comes last, so text filled by initViews does not pass through
        // the watcher.
        super.onCreate(savedInstanceState);

        setView(R.layout.a_me_emailinput, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);

        setHeaderBar("完善资料");

        loadIntentExtras();
        initViews();
        setListen();
    }

    /**
     * Binds the typed address with "changeEmail.cmd", using the same guards as verifyEmail, and
     * parses the reply as a User.
     */
    @Override
    protected void request() {
        if (UtilString.isEmpty(atvEmail.getText().toString().trim()))
            return;
        //邮箱验证
        if (!utilMethod.checkEmailFormat(atvEmail, false)) return;
        if (utilMethod.checkNetworkWithToast()) return;

        Util.showLoadingDialog(this, false);
        Map<String, String> params = new TreeMap<String, String>();
        params.put("email", atvEmail.getText().toString());
        params.put(HttpApi.commandKey, "changeEmail.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, User.class) {
            public void processUser(User user) {
                Util.postDialogUpdate();
                // On result 1 the returned User is stored with saveHostUser before
                // finishWithResult closes the screen.
                if (user.result == 1) {
                    toast("绑定成功");
                    mApp.saveHostUser(user);
                    finishWithResult();
                } else if (user.errorcode == 455) {
                    showMyDialogSuccess(R.layout.dialog_title_msg_positive, "绑定邮箱失败", user.message,
                        UtilString.isEqual(source, "meInfo") ? "取消" : "跳过",
                        "重新输入", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onNegativeClick(View v, MyDialogFragment dialogFragment) {
                                super.onNegativeClick(v, dialogFragment);
                                dialogFragment.dismiss();
                                atvEmail.setText("");
                            }

                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                finishWithResult();
                            }
                        });

                } else {
                    // Any other failure shows the server message in a popup anchored to
                    // tvPhoneNumber and keeps the screen open.
                    utilMethod.createAlertPopup(mContext, tvPhoneNumber, "绑定邮箱失败", user.message);
                }
            }

            @Override
            public void handleResult(Object o) {
                processUser((User) o);
            }
        }, new MyDefaultErrorListener(mContext));
        Util.hideKeyboard(this);
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Re-checks the format after every edit: a valid address shows the check icon and enables
        // the next-step button, and an invalid one hides the icon and disables the button.
        atvEmail.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (utilMethod.checkEmailFormat(atvEmail, false)) {
                    Util.setVisible(ivEmailRight);
                    tvNextStep.setEnabled(true);
                } else {
                    Util.setGone(ivEmailRight);
                    tvNextStep.setEnabled(false);
                }
            }
        });

        // Only tvNextStep is routed to onClick here; the header action arrives through
        // handleHeaderEvent instead.
        Util.setOnClickListeners(this, tvNextStep);
    }
}
