/*
 * Full-screen phone-and-password login screen that checks both fields, sends a login command with
 * the push registration ID, and on success picks the next screen from an integer handed over by
 * the screen that opened it. onCreate reads that integer, builds a vertical swipe-back gesture
 * detector and calls initView, which wires click listeners and then setupListeners for the clear
 * icons, digit grouping, the Done key and keyboard visibility. The login button and the keyboard
 * Done key both lead to login(), which sends the request. Its success callback stores the user on
 * the app singleton and branches on requestCode. exit() and the back key both finish with the same
 * slide-down animation.
 */
package com.jalbetia.finance.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.BaseSDKActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.dxzf.DxzfPublishActivity;
import com.jalbetia.finance.activity.me.MeCreditScoreActivity;
import com.jalbetia.finance.activity.transfer.TransferPublishActivity;
import com.jalbetia.finance.base.InterfaceExit;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.base.SwipeBackGestureListener;
import com.jalbetia.finance.helper.SoftKeyboardStateHelper;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;

import java.util.Map;
import java.util.TreeMap;

public class MainLoginActivity extends BaseSDKActivity implements View.OnClickListener, InterfaceExit {

    private Context context2;
    private EditText mobileInput;
    private EditText passwordInput;
    private ImageView userClearIcon;
    private ImageView passwordClearIcon;
    private RoadShowApp app2;
    private View bottomBlank;
    private String logTag = this.getClass().getSimpleName();
    /**
     * While true, dispatchTouchEvent offers every touch to gestureDetector first; nothing in this
     * class ever sets it to false.
     */
    private boolean gestureEnabled = true;
    private UtilMethod utilMethod2;
    /**
     * Read from the "resultCode" extra, with -1 when absent; login success branches on 161, 162,
     * 152, 157, 156 and 301, and any other value, -1 included, just closes the screen.
     */
    private int requestCode;   //由启动方传入，用于标记登录成功后的动作;
    /**
     * Built once in onCreate; dispatchTouchEvent uses it without a null check whenever
     * gestureEnabled is true, so it must exist before the first touch arrives.
     */
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.a_main_login);
        requestCode=getIntent().getIntExtra("resultCode",-1)   ;
        SwipeBackGestureListener swipeBackGestureListener = new SwipeBackGestureListener(this,
                SwipeBackGestureListener.DIRECTION_VERTICAL);
        // The null check keeps a single detector per activity instance; it wraps the swipe
        // listener created just above.
        if (gestureDetector == null) gestureDetector = new GestureDetector(this, swipeBackGestureListener);
        initView();
    }

    private void initView() {
        context2 = this;
        app2 = RoadShowApp.getInstance();
        utilMethod2 = new UtilMethod(context2);
        RelativeLayout ivClose = (RelativeLayout) findViewById(R.id.rl_login_close);
        Button loginButton = (Button) findViewById(R.id.btn_login);
        userClearIcon = (ImageView) findViewById(R.id.iv_login_user_clear);
        TextView forgetPasswordButton = (TextView) findViewById(R.id.tv_login_forgetPS);
        passwordClearIcon = (ImageView) findViewById(R.id.iv_login_password_clear);
        mobileInput = (EditText) findViewById(R.id.et_login_user);
        passwordInput = (EditText) findViewById(R.id.et_login_password);
        bottomBlank = findViewById(R.id.vBottomBlank);
        // The array also includes both text fields, so taps on them reach onClick, where no case
        // matches their ids and nothing happens.
        @SuppressWarnings("ConstantConditions")
        View[] views = new View[]{mobileInput, passwordInput, ivClose, loginButton, forgetPasswordButton};
        Util.setOnClickListeners(this, views);
        setupListeners();
        Util.showKeyboardDelayed(context2, mobileInput);
    }

    private void setupListeners() {
        utilMethod2.bindClearButton(true, mobileInput, userClearIcon);
        // The mobile field shows grouping spaces as the user types, so its text is not the bare
        // number; login strips the spaces before sending.
        utilMethod2.addGroupingSpaceWatcher(mobileInput, 1);
        utilMethod2.bindClearIcon(passwordInput, passwordClearIcon);
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                // Only the Done action starts login and reports the event as handled; any other
                // action returns false so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    isHandled = true;
                }
                return isHandled;
            }
        });
        View activityRootView = findViewById(R.id.activityRoot);
        SoftKeyboardStateHelper keyboardStateHelper = new SoftKeyboardStateHelper(activityRootView);
        // The bottom spacer is hidden while the soft keyboard is up and shown again when it
        // closes, so it takes no room beside the keyboard.
        keyboardStateHelper.addListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                Util.setGone(bottomBlank);
            }

            @Override
            public void onKeyboardHidden() {
                Util.setVisible(bottomBlank);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case records an analytics event before acting; the close area leaves through
        // exit(), and the forgot-password link opens MainFindPasswordActivity over this screen and
        // hides the keyboard.
        switch (v.getId()) {
            case R.id.rl_login_close:
                MobEvent.trackUmengEvent(context2, "dlym_gb_click");
                exit();
                break;

            case R.id.btn_login:
                MobEvent.trackUmengEvent(context2, "dlym_dl_click");
                login();
                break;

            case R.id.tv_login_forgetPS:
                MobEvent.trackUmengEvent(context2, "dlym_wjma_click");
                startActivity(new Intent(this, MainFindPasswordActivity.class));
                overridePendingTransition(R.anim.push_bottom_in, R.anim.steady);
                Util.hideKeyboard(this);
                break;
        }
    }

    private void login() {
        // Each check returns true once it has rejected the input, so login stops at the first
        // failure in this order: empty or malformed mobile, empty or malformed password, then no
        // network.
        if (utilMethod2.toastIfEmpty(mobileInput, "手机号不能为空") || utilMethod2.checkPhoneNumber(mobileInput)) return;
        if (utilMethod2.toastIfEmpty(passwordInput, "密码不能为空") || utilMethod2.checkPasswordFormat(passwordInput)) return;
        if (utilMethod2.checkNetworkWithToast()) return;
        // The progress dialog opens before the request; the failure listener closes it with
        // postDialogUpdate.
        Util.showUploadingDialog(this, false);
        Map<String, String> loginParams = new TreeMap<String, String>();
        // The mobile is trimmed and stripped of every space, so "138 0013 8000" is sent as
        // "13800138000"; the password is sent exactly as typed, without trimming.
        loginParams.put("mobile", mobileInput.getText().toString().trim().replace(" ", ""));
        loginParams.put("password", passwordInput.getText().toString());
        loginParams.put("registrationId", JPushInterface.getRegistrationID(this));
        UtilLog.logChunked(logTag, "mApp.jpushRegisterId = " + JPushInterface.getRegistrationID(this));
        loginParams.put(HttpApi.commandKey, "mobileLogin.cmd");
        // The listener gets the same parameter map and the User class, and hands the parsed User
        // to loginSuccess.
        HttpApi.requestWithoutCache(loginParams, new MySuccessListener(loginParams, User.class) {
            @Override
            public void handleResult(Object response) {
                loginSuccess((User) response);
            }

            public void loginSuccess(User user) {
                // Only result 1 counts as success; any other value shows the server's message and
                // leaves the screen open for another try.
                if (user.result == 1) {
                    // onUserLogin runs before any branch, so the later isBusinessCardAuthed and
                    // isInterestingSubmitted checks read the state of the user who just logged in.
                    app2.onUserLogin(user);
                    // Codes 161 and 162 differ only in the publish screen they open:
                    // DxzfPublishActivity for 161, TransferPublishActivity for 162. Users without
                    // business-card authentication go to name authentication instead.
                    if (requestCode == 161) {  //如果是从中间的发布页过来的;
                        UtilLog.logChunked(logTag, "------handleResult-----TransferPublishActivity--登录成功来到发布页--");
                        //已认证则去发布页，否则去认证
                        if (RoadShowApp.getInstance().isBusinessCardAuthed()) {
                            startActivity(new Intent(context2, DxzfPublishActivity.class));
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.steady);
                        } else {
                            BaseActivity.gotoNameAuthentic(MainLoginActivity.this, MainLoginActivity.class.getSimpleName());
                        }
                        finish();
                    } else if (requestCode == 162) {
                        if (RoadShowApp.getInstance().isBusinessCardAuthed()) {
                            startActivity(new Intent(context2, TransferPublishActivity.class));
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.steady);
                        } else {
                            BaseActivity.gotoNameAuthentic(MainLoginActivity.this, MainLoginActivity.class.getSimpleName());
                        }
                        finish();
                    } else if (requestCode == 152) {
                        // Code 152 hands the same number back as the activity result and then
                        // closes through exit().
                        setResult(requestCode);
                        exit();
                    } else if (requestCode == 157) {
                        Intent intent = new Intent(context2, MeCreditScoreActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        finish();
                    } else if (requestCode == 156) {
                        // Code 156 opens the configured score-shop URL only when a configuration
                        // exists and has the shop enabled; otherwise the screen just closes, and
                        // in the URL case it stays open.
                        if (app2.getConfiguration() != null && app2.getConfiguration().scoreShopEnable) {
                            IntentUtil.openUrl(context2, app2.getConfiguration().scoreShopUrl, "title", getSupportFragmentManager());
                        } else {
                            exit();
                        }
                    } else if (requestCode == 301) {
                        // Code 301 opens the main tabs when interests have already been submitted,
                        // and the investment-preference screen otherwise; both paths finish this
                        // screen.
                        if (RoadShowApp.getInstance().isInterestingSubmitted()) {
                            Intent intent = new Intent(context2, MainTabActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            finish();
                        } else {
                            IntentUtil.openLoginInvestPrefer(MainLoginActivity.this);
                            finish();
                        }
                    } else {
                        //登录成功后不跳任何页面
                        exit();
                    }
                } else {
                    Util.showToast(context2, user.message);
                }
            }
        }, new MyErrorListener(context2) {
            @Override
            protected void onFailure() {
                Util.postDialogUpdate();
            }
        });
        // The keyboard is hidden right after the request is queued, without waiting for the
        // response.
        Util.hideKeyboard(this);
    }

    /* 手势开启时先交给滑动返回手势处理 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector consumes the event, super.dispatchTouchEvent is skipped and the views
        // below never receive that touch.
        if (gestureEnabled)
            return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
        else
            return super.dispatchTouchEvent(ev);
    }

    @Override
    public void exit() {
        Util.hideKeyboard(this);
        finish();
        overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back event finishes the screen, so holding the key does not call
            // finish again. Repeats are still consumed by returning true. Unlike exit(), this path
            // does not hide the keyboard.
            if (event.getRepeatCount() == 0) {
                finish();
                overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
