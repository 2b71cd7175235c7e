/*
 * Screen where the user enters an email and asks the server to send a verification mail. onCreate
 * inflates the layout, binds the views, picks a status (from the intent's "status" extra, or
 * worked out from the stored user's email and emailAuthed), lays the screen out for it and then
 * wires the listeners. Both the commit button and the header action go through submitEmail, which
 * checks the text, sends userEmailAuthentication.cmd and shows a dialog or toast from the reply.
 * The text watcher keeps the check mark and the commit button's enabled state in step with the
 * format check.
 */
package com.jalbetia.finance.activity.me;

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
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

public class MeEmailSetActivity extends BaseActivity {

    @Bind(R.id.atvEmail)
    AutoCompleteTextView atvEmail;
    @Bind(R.id.ivEmailRight)
    ImageView ivEmailRight;
    @Bind(R.id.tvCommit)
    TextView tvCommit;

    /**
     * Status code shared by computeStatus and showStatus: 0 is no email and not verified, 1 is
     * email entered but not verified, 2 is verified; -1 means the intent carried no status.
     */
    private int emailStatus;

    private void initStatus() {
        emailStatus = getIntent().getIntExtra("status", -1);
        if (emailStatus < 0) {
            computeStatus(RoadShowApp.getInstance().getUserHost().email, RoadShowApp.getInstance().getUserHost().emailAuthed);
        }
        // If computeStatus matched no branch, emailStatus is still -1 and showStatus changes
        // nothing, leaving the layout as inflated.
        showStatus(emailStatus);
    }

    private void showStatus(int status) {
        switch (status) {
            // Only status 0 sets a second header label and leaves the field empty; statuses 1 and
            // 2 prefill the stored email and show tvCommit.
            case 0:
//                未输入并且没认证
                setHeaderBar("邮箱", "认证");
                Util.setGone(tvCommit);
                break;
            case 1:
//                输入但是没认证
                atvEmail.setText(RoadShowApp.getInstance().getUserHost().email);
                Util.setVisible(new View[]{tvCommit});
                setHeaderBar("邮箱");
                break;
            case 2:
//                认证
                setHeaderBar("邮箱");
                atvEmail.setText(RoadShowApp.getInstance().getUserHost().email);
                Util.setVisible(new View[]{tvCommit});
                break;
        }
    }

    /**
     * Pairs not covered keep emailStatus unchanged, for example an empty email with authStatus 1,
     * or any authStatus other than 0 or 1.
     */
    private void computeStatus(String email, int authStatus) {
        if (UtilString.isEmpty(email) && authStatus == 0) {
//            未输入并且没认证
            emailStatus = 0;
        } else if (!UtilString.isEmpty(email) && authStatus == 0) {
//            输入但是没认证
            emailStatus = 1;
        } else if (!UtilString.isEmpty(email) && authStatus == 1) {
//            认证
            emailStatus = 2;
        }
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        // The header action submits as well, passing false where the commit button passes true.
        submitEmail(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tvCommit:
                submitEmail(true);
                break;
        }
    }

    /**
     * The checks run in this order (non-empty, valid format, network connected) before the
     * loading dialog is shown, so an early return never leaves the dialog on screen.
     */
    private void submitEmail(final boolean finishImidiate) {
        if (UtilString.isEmpty(atvEmail.getText().toString().trim())) {
            return;
        }
//                        验证邮箱合法性
        if (!utilMethod.checkEmailFormat(atvEmail, false)) {
            return;
        }
        if (utilMethod.checkNetworkWithToast()) {
            return;
        }
        Util.showLoadingDialog(this, false);
        // A TreeMap holds the parameters, so they are kept in key order; the command name travels
        // under HttpApi.commandKey like any other key.
        Map<String, String> params = new TreeMap<>();
        params.put("email", atvEmail.getText().toString());
        params.put(HttpApi.commandKey, "userEmailAuthentication.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result result) {
                // Runs first on every reply, before any branch, to update the loading dialog shown
                // before the request.
                Util.postDialogUpdate();
                // result 1 means the mail was sent; the dialog's positive button then closes this
                // screen.
                if (result.result == 1) {
                    if (finishImidiate) {
                        showMyDialogSelect(R.layout.dialog_title_msg_positive, "邮箱认证中", "已发送邮件至您的邮箱，请注意查收", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    } else {
                        showMyDialogSelect(R.layout.dialog_title_msg_positive, "邮箱认证中", "已发送邮件至您的邮箱，请注意查收", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                } else {
                    // errorcode 455 gets a two-button dialog with the server message: the negative
                    // callback also clears the field so the user can type again, the positive one
                    // only dismisses. Any other failure just toasts the message.
                    if (result.errorcode == 455) {
                        showMyDialogSuccess(R.layout.dialog_title_msg_positive, "绑定邮箱失败", result.message, "取消", "重新输入", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onNegativeClick(View v, MyDialogFragment dialog) {
                                super.onNegativeClick(v, dialog);
                                dialog.dismiss();
                                atvEmail.setText("");
                            }

                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        toast(result.message);
                    }
                }
            }
        }, new MyDefaultErrorListener(mContext));
        // Runs as soon as the request is handed to HttpApi, not when the reply arrives.
        Util.hideKeyboard(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initStatus
        // because showStatus writes to atvEmail and tvCommit.
        setView(R.layout.a_emailedit, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        initStatus();
        // Listeners are attached after initStatus, so the email prefilled by showStatus does not
        // reach afterTextChanged; ivEmailRight and tvCommit's enabled state change only once the
        // user edits the text.
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Only tvCommit is routed to onClick here; the header action reaches submitEmail through
        // handleHeaderEvent.
        setClickListen(this, tvCommit);
        atvEmail.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // tvCommit is enabled only while the text passes checkEmailFormat, and the check
                // mark follows the same result.
                if (utilMethod.checkEmailFormat(atvEmail, false)) {
                    Util.setVisible(new View[]{ivEmailRight});
                    tvCommit.setEnabled(true);
                } else {
                    Util.setGone(ivEmailRight);
                    tvCommit.setEnabled(false);
                }
            }
        });
    }

}
