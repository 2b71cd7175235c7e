/*
 * Profile screen showing the stored user's avatar, masked mobile number, identity verification
 * label, Weichat binding and email verification state, with rows that open the related screens.
 * refreshUserInfo paints these from mApp's user host and fetchEmailStatus asks the server for the
 * email state; both run on every onResume, so changes made elsewhere show on return. Tapping the
 * portrait row opens a bottom sheet whose buttons start the inherited take-photo or pick-image
 * crop flow, configured by beforeResult, and an upload-success broadcast reloads the avatar.
 * Weichat authorisation started here comes back through onNewIntent, which logs in with the code,
 * binds the account to the current mobile and repaints.
 */
package com.jalbetia.finance.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseUploadImageActivity;
import com.jalbetia.finance.activity.tool.ImageShowerActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.me.EmailAuthedStatus;
import com.jalbetia.finance.model.weichatlogin.WeichatPreLoginGetId;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.Map;
import java.util.TreeMap;

public class MeInfoActivity extends BaseUploadImageActivity {
    /**
     * Assigned in onCreate. getInstance returns the most recently created screen, or null if none
     * has been created yet or it has been destroyed.
     */
    private static MeInfoActivity instance;
    private RoundedImageView ivPortrait;
    private RelativeLayout rlAuthenticateStatus;
    private TextView tvPhone, tvEmailStatus, tvAuthenticateStatus;
    private BottomSheetLayout bottomSheet;
    private View pictureSheetView;
    private View genderSheetView;
    private Button btnMale, btnFemale;
    private RelativeLayout rlPhoneNum;
    /**
     * Same codes as MeEmailSetActivity: 0 no email and not verified, 1 entered but not verified, 2
     * verified; stays at 0 until updateEmailStatus sets it.
     */
    private int emailStatus;
    private RelativeLayout rlWeichatAuth;
    private TextView tvWeichatAuthStatus;
    /**
     * Email as last returned by the server, passed on to MeEmailSetActivity on the fallback path
     * of the email row.
     */
    private String email;
    /**
     * True when the server's expireStatus is 0; the email row's click uses it to open
     * MeEmailSetActivity without a re-check.
     */
    private boolean emailValid;
    private TextView tvTest;

    /**
     * Sets emailStatus and the email label together. A pair that matches no branch, such as an
     * empty email with authStatus 1, leaves both as they were.
     */
    private void updateEmailStatus(String email, int authStatus) {
        if (UtilString.isEmpty(email) && authStatus == 0) {
//            未输入并且没认证
            emailStatus = 0;
            Util.setVisible(new View[]{tvEmailStatus});
            tvEmailStatus.setText("未认证");
        } else if (!UtilString.isEmpty(email) && authStatus == 0) {
//            输入但是没认证
            emailStatus = 1;
            Util.setVisible(new View[]{tvEmailStatus});
            tvEmailStatus.setText("未认证");
        } else if (!UtilString.isEmpty(email) && authStatus == 1) {
//            认证
            emailStatus = 2;
            Util.setVisible(new View[]{tvEmailStatus});
            tvEmailStatus.setText("已认证");
        }
    }


    private void bindWeichatAndMobile(String mobile, String openId, String unionId) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("openId", openId);
        params.put("unionId", unionId);
        // changeType is sent only when the user already has a wxOpenId, so a first binding omits
        // it.
        if (!UtilString.isEmpty(mApp.getUserHost().wxOpenId)) {
            params.put("changeType", "weChatChange");
        }
        params.put(HttpApi.commandKey, "bindWXAndMobile.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<WeichatPreLoginGetId>(params, WeichatPreLoginGetId.class) {

            @Override
            public void handleResult(WeichatPreLoginGetId weichatPreLoginGetId) {
                Util.postDialogUpdate();
                // On success the returned user and both passports are saved before refreshUserInfo
                // repaints from them; if data or data.result is null nothing is saved and no
                // message is shown.
                if (weichatPreLoginGetId.result == 1) {
                    if (weichatPreLoginGetId.data != null && weichatPreLoginGetId.data.result != null) {
                        mApp.saveUserInfo(weichatPreLoginGetId.data.result.user, weichatPreLoginGetId.data.userPassport, weichatPreLoginGetId.data.webUserPassport);
                        toast("绑定微信成功");
                        refreshUserInfo();
                    }
                } else {
                    toast(weichatPreLoginGetId.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Called from onNewIntent with the code from the Weichat auth reply; changeType is always
     * weChatChange on this request.
     */
    private void loginWithWeichatCode(String code) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> params = new TreeMap<>();
        params.put("weChatCode", code);
        params.put("changeType", "weChatChange");
        params.put(HttpApi.commandKey, "userWXLogin.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<WeichatPreLoginGetId>(params, WeichatPreLoginGetId.class) {

            @Override
            public void handleResult(WeichatPreLoginGetId weichatPreLoginGetId) {
                Util.postDialogUpdate();
                if (weichatPreLoginGetId.result == 1) {
                    WeichatPreLoginGetId.DataEntity data = weichatPreLoginGetId.data;
                    if (data != null) {
                        // isWxLoged 0 with wxUserInfo present leads to bindWeichatAndMobile with
                        // the current user's mobile plus the returned openid and unionid; that
                        // call shows its own loading dialog. A result other than 1 shows nothing.
                        if (data.isWxLoged == 0) {
//                            说明没有绑定手机号
                            if (data.wxUserInfo != null) {
                                WeichatPreLoginGetId.DataEntity.WxUserInfoEntity wxUserInfo = data.wxUserInfo;
                                bindWeichatAndMobile(mApp.getUserHost().mobile, wxUserInfo.openid, wxUserInfo.unionid);
                            }
                        } else if (data.isWxLoged == 1) {
//                            说明手机和微信已经绑定了

                        }
                    }
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    public static MeInfoActivity getInstance() {
        return instance;
    }

    private void refreshUserInfo() {
        if (mApp.getUserHost() != null) {
            HttpApi.loadInfoImage(ivPortrait, mApp.getUserHost().avatarUrl);
            String mobile = mApp.getUserHost().mobile;
            // Masks the middle four digits once the number is longer than 7 characters:
            // "12345678901" becomes "123" + "****" + "8901". Shorter numbers are shown as stored.
            if (!UtilString.isEmpty(mobile) && mobile.length() > 7) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            tvPhone.setText(mobile);
            // businessCardAuthed 1 gives the verified label whatever idcardAuthed is; idcardAuthed
            // 1 with businessCardAuthed 0 gives the in-progress label; both 0 gives the unverified
            // one. Other pairs, such as idcardAuthed 2 with businessCardAuthed 0, leave text and
            // colour as they were.
            if (mApp.getUserHost().idcardAuthed == 0 && mApp.getUserHost().businessCardAuthed == 0) {
                tvAuthenticateStatus.setText("未认证");
                tvAuthenticateStatus.setTextColor(Color.parseColor("#3fa4f4"));
            } else if (1 == mApp.getUserHost().idcardAuthed && mApp.getUserHost().businessCardAuthed == 0) {
                tvAuthenticateStatus.setText("认证中");
                tvAuthenticateStatus.setTextColor(Color.parseColor("#f7a500"));
            } else if (1 == mApp.getUserHost().businessCardAuthed) {
                tvAuthenticateStatus.setText("已认证");
                tvAuthenticateStatus.setTextColor(getResources().getColor(R.color.color_item_tip));
            }
            // A non-empty wxOpenId marks Weichat as bound; otherwise the label is cleared.
            if (!UtilString.isEmpty(mApp.getUserHost().wxOpenId)) {
                tvWeichatAuthStatus.setText("已认证");
            } else {
                tvWeichatAuthStatus.setText("");
            }
        }
    }

    /**
     * Runs on every onResume, showing the loading dialog each time, and stores emailValid, email
     * and emailStatus from the reply.
     */
    private void fetchEmailStatus() {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "getUserEmailAuthdStatus.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<EmailAuthedStatus>(params, EmailAuthedStatus.class) {
            @Override
            public void handleResult(EmailAuthedStatus emailAuthedStatus) {
                Util.postDialogUpdate();
                if (emailAuthedStatus.result == 1) {
                    EmailAuthedStatus.DataEntity result = emailAuthedStatus.data;
                    if (result != null) {
                        emailValid = (result.expireStatus == 0);
                        UtilLog.logError("email", emailValid ? "过期了" : "没有过期");
                        email = emailAuthedStatus.data.email;
                        updateEmailStatus(result.email, result.emailAuthdStatus);
                    } else {
                        toast(emailAuthedStatus.message);
                    }
                } else {
                    toast(emailAuthedStatus.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Same request as fetchEmailStatus but without a loading dialog; after refreshing the fields
     * it decides whether to open MeEmailSetActivity.
     */
    private void checkEmailAndOpen() {
//                        再次验证一下
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "getUserEmailAuthdStatus.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<EmailAuthedStatus>(params, EmailAuthedStatus.class) {
            @Override
            public void handleResult(EmailAuthedStatus emailAuthedStatus) {
                if (emailAuthedStatus.result == 1) {
                    EmailAuthedStatus.DataEntity result = emailAuthedStatus.data;
                    if (result != null) {
                        emailValid = (result.expireStatus == 0);
                        email = emailAuthedStatus.data.email;
                        updateEmailStatus(result.email, result.emailAuthdStatus);
                    } else {
                        toast(emailAuthedStatus.message);
                    }
                    // Decided on the status just refreshed: still 1 means a mail is pending, so
                    // only the notice is shown; otherwise MeEmailSetActivity opens with the new
                    // status. If data was null, the previous emailStatus is used.
                    if (emailStatus == 1) {
                        showMyDialogSelect(R.layout.dialog_title_msg_positive, "邮箱认证中", "已发送邮件至您的邮箱，请注意查收", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Intent intent = new Intent(mContext, MeEmailSetActivity.class);
                        intent.putExtra("status", emailStatus);
                        intent.putExtra("from", "meInfo");
                        startActivityForAnima(intent);
                    }
                } else {
                    toast(emailAuthedStatus.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void beforeResult() {
        bottomSheet.dismissSheet();
        imageName = "uploadAvatar.cmd";
        outputWidth = 300;
        outputHeight = 300;
    }

    @Override
    protected void init() {
        // The lookups below need a_me_info already inflated, which onCreate does with setView
        // before calling init.
        super.init();
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        // Both sheet views are inflated with bottomSheet as parent but not attached, so
        // showWithSheetView can display them later.
        pictureSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_picture, bottomSheet, false);
        Button takePictureButton = (Button) pictureSheetView.findViewById(R.id.btn_bottom_take_picture);
        Button photoAlbumButton = (Button) pictureSheetView.findViewById(R.id.btn_bottom_photo_album);
        Button pictureCancelButton = (Button) pictureSheetView.findViewById(R.id.btn_bottom_picture_cancel);
        genderSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_gender, bottomSheet, false);
        btnMale = (Button) genderSheetView.findViewById(R.id.btn_bottom_male);
        btnFemale = (Button) genderSheetView.findViewById(R.id.btn_bottom_female);
        Button genderCancelButton = (Button) genderSheetView.findViewById(R.id.btn_bottom_gender_cancel);
        rlPhoneNum = (RelativeLayout) findViewById(R.id.rl_info_phoneNum);
        RelativeLayout rlPortrait = (RelativeLayout) findViewById(R.id.rl_info_portrait);
        RelativeLayout rlEmail = (RelativeLayout) findViewById(R.id.rl_info_email);
        ivPortrait = (RoundedImageView) findViewById(R.id.iv_info_portrait);
        tvPhone = (TextView) findViewById(R.id.tv_info_phone);
        tvTest = (TextView) findViewById(R.id.tvTest);
        Util.setGone(tvTest);
        rlAuthenticateStatus = (RelativeLayout) findViewById(R.id.rl_info_authenticateStatus);
        tvAuthenticateStatus = (TextView) findViewById(R.id.tv_info_authenticateStatus);
        tvEmailStatus = (TextView) findViewById(R.id.tv_info_email);
        rlWeichatAuth = (RelativeLayout) findViewById(R.id.rlWeichatAuth);
        tvWeichatAuthStatus = (TextView) findViewById(R.id.tvWeichatAuthStatus);
        // Buttons inside the unattached sheet views are registered here too, so their clicks reach
        // this activity's onClick once a sheet is shown.
        setClickListen(this, btnMale, btnFemale, genderCancelButton);
        setClickListen(this, ivPortrait, takePictureButton, photoAlbumButton, pictureCancelButton);
        setClickListen(this, rlPortrait, rlAuthenticateStatus, rlEmail, rlWeichatAuth,tvTest);
        setClickListen(this,rlPhoneNum);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalbetia.finance.intent.action.upload.image.success");
        // Registered here and unregistered in onDestroy; the action is the upload-success
        // broadcast that avatarReceiver answers.
        registerReceiver(avatarReceiver, intentFilter);
        // Paints the email label from the stored user at once, before fetchEmailStatus replaces it
        // with the server's answer on resume.
        if (RoadShowApp.getInstance() != null && RoadShowApp.getInstance().getUserHost() != null) {
            updateEmailStatus(RoadShowApp.getInstance().getUserHost().email, RoadShowApp.getInstance().getUserHost().emailAuthed);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvTest:
                IntentUtil.openUrl(mContext,"http://demo.example/app/waptonative","",getSupportFragmentManager());
                break;
            case R.id.rl_info_portrait:

                // A sheet already showing is dismissed before the picture sheet is shown.
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                bottomSheet.showWithSheetView(pictureSheetView);
                break;
            case R.id.iv_info_portrait:
                MobEvent.trackUmengEvent(mContext, "grzl_tx_click");
                if (mApp.getUserHost() != null && !UtilString.isEmpty(mApp.getUserHost().avatarUrl)) {
                    startActivityForAnima(new Intent(mContext, ImageShowerActivity.class).putExtra("url", mApp.getUserHost().avatarUrl));
                }
                break;
            case R.id.rl_info_phoneNum:
                MobEvent.trackUmengEvent(mContext,"grzl_sjh_click");
                startActivityForAnima(new Intent(mContext,ChangeMobileActivity.class));
                break;
            case R.id.rl_info_authenticateStatus:
                MobEvent.trackEvent(null, 72);
                gotoNameAuthentic(this, TAG);
                break;
            case R.id.rlWeichatAuth:
                MobEvent.trackUmengEvent(mContext, "grzl_bdwx_click");
                MobEvent.trackEventById(127);
                // With a wxOpenId present, a confirm dialog guards re-authorisation; its positive
                // button and the unbound path both call sendWeChatAuth with state "meInfo", which
                // onNewIntent later matches.
                if (!UtilString.isEmpty(mApp.getUserHost().wxOpenId)) {
                    showMyDialogSuccess(R.layout.dialog_title_msg_positive, "更改微信账号", "", "是", "否", new DefaultAdapterPositiveMyDialog() {
                        @Override
                        public void onNegativeClick(View v, MyDialogFragment dialog) {
                            super.onNegativeClick(v, dialog);
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                            dialog.dismiss();
                            MobEvent.trackEventById(156);
                            Util.sendWeChatAuth(api, "meInfo");
                        }
                    });
                } else {
                    Util.sendWeChatAuth(api, "meInfo");
                }
                break;
            case R.id.rl_info_email:
                MobEvent.trackEventById(126);
                // Three paths: emailValid opens MeEmailSetActivity at once; otherwise status 1
                // re-checks with the server through checkEmailAndOpen; otherwise it opens with the
                // status and the server email. Example: emailValid false and emailStatus 1 lead to
                // checkEmailAndOpen.
                if (emailValid) {
                    Intent intent = new Intent(mContext, MeEmailSetActivity.class);
                    intent.putExtra("status", emailStatus);
                    intent.putExtra("from", "meInfo");
                    startActivityForAnima(intent);
                } else if (emailStatus == 1) {
                    checkEmailAndOpen();
                } else {
                    Intent intent = new Intent(mContext, MeEmailSetActivity.class);
                    intent.putExtra("status", emailStatus);
                    intent.putExtra("from", "meInfo");
                    intent.putExtra("email", email);
                    startActivityForAnima(intent);
                }
                break;
            case R.id.btn_bottom_gender_cancel:
                bottomSheet.dismissSheet();
                break;
            case R.id.btn_bottom_take_picture:
                takePhotoAndCrop();
                break;
            case R.id.btn_bottom_photo_album:
                pickImageForCrop();
                break;
            case R.id.btn_bottom_picture_cancel:
                bottomSheet.dismissSheet();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_me_info, LAYOUT_TYPE_HEADER);
        // Set before init, so getInstance returns this screen from here on.
        instance = this;
        setHeaderBar("个人资料");
        init();
    }

    /**
     * Reloads the portrait from the avatarUrl currently in the user host; with no user host it
     * does nothing.
     */
    private BroadcastReceiver avatarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mApp.getUserHost() != null) {
                HttpApi.loadInfoImage(ivPortrait, mApp.getUserHost().avatarUrl);
            }
        }
    };

    @Override
    public void onDestroy() {
        unregisterReceiver(avatarReceiver);
        // Cleared only when it still points at this screen, so destroying an older screen does not
        // drop a newer one set by a later onCreate.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weichat auth reply arrives as a new intent; only state "meInfo", the value this
        // screen passes to sendWeChatAuth, is handled, and its code goes to loginWithWeichatCode.
        if (intent != null) {
            String state = intent.getStringExtra("state");
            String code = intent.getStringExtra("code");
            if (UtilString.isEqual(state, "meInfo")) {
                loginWithWeichatCode(code);
            }
        }
    }

    @Override
    protected void onResume() {
        // Both run before super.onResume and on every resume, so edits made on
        // ChangeMobileActivity or MeEmailSetActivity appear on return.
        refreshUserInfo();
        fetchEmailStatus();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
