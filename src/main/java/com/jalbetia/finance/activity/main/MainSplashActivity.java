/*
 * Runs the launch screen. It decides whether to show the intro, the home tabs, interest setup or a
 * login screen, and it can show a server-supplied ad before moving on. onCreate sets up the state,
 * starts a 2 s fallback timer and requests the ad. If the ad image loads, that timer is swapped
 * for a 3 s progress countdown. Timers, the skip button and ad clicks all post messages to
 * splashHandler. It sets the splashDone and adClicked flags and, once splashDone is true, starts
 * the chosen activity and finishes. Pending messages and timers are cancelled in onDestroy.
 */
package com.jalbetia.finance.activity.main;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mob.MobSDK;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseSDKActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.model.UserSetting;
import com.jalbetia.finance.model.homeindex.Splash;
import com.jalbetia.finance.net.Apn;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.ProgressView;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.TreeMap;

public class MainSplashActivity extends BaseSDKActivity implements View.OnClickListener {
    @Bind(R.id.ivAd)
    ImageView ivAd;
    @Bind(R.id.pvPercentage)
    ProgressView pvPercentage;
    @Bind(R.id.rlPass)
    RelativeLayout rlPass;
    @Bind(R.id.tvPass)
    TextView tvPass;
    /**
     * Two-second fallback timer that ends the splash when no ad image arrives; it is cancelled
     * when the ad image loads.
     */
    CountDownTimer splashTimer;
    /**
     * Three-second countdown started only once an ad bitmap is shown; it drives the progress view
     * and then ends the splash.
     */
    CountDownTimer progressTimer;
    private Splash.DataBean splashData;
    private String savedVersionName;
    /**
     * Set when the stored version name is missing or differs from the running one; it makes the
     * splash open the intro instead of the usual destination.
     */
    private boolean needIntroduction;//是否需要播放引导画面
    /**
     * Once true, late ad responses and percentage updates are ignored, and the handler starts
     * navigation.
     */
    private boolean splashDone = false;
    private String logTag = MainSplashActivity.class.getSimpleName();
    private Context context3;
    private RoadShowApp app3;
    /**
     * Deep-link target passed on to the next screen; it is filled either from the launch intent's
     * extras or, after an ad click, with the ad's target.
     */
    String pushId, pushUrl, pushDestination;
    private boolean adClicked;//是否点击广告
    /**
     * Preferences where the boolean "ok" records that the shortcut broadcast was already sent; it
     * is assigned in initAppState, which onClick relies on.
     */
    private SharedPreferences shortcutPrefs;

    /**
     * 刷新用户信息
     */
    private void refreshUserProfile() {
        // Only a logged-in user's profile is fetched; errors go to the default listener and leave
        // the cached user unchanged.
        if (RoadShowApp.getInstance().isLoggedIn()) {
            Map<String, String> parameters = new TreeMap<String, String>();
            parameters.put(HttpApi.commandKey, "userProfile.cmd");
            HttpApi.requestWithoutCache(parameters, new MySuccessListener<User>(parameters, User.class) {
                @Override
                public void handleResult(User response) {
                    if (response.result == 1) {
                        // Only a result of 1 overwrites the stored user with the fresh profile.
                        app3.saveHostUser(response);
                    }
                }
            }, new MyDefaultErrorListener());
        }
    }

    /**
     * Message 1 ends the splash, message 2 carries a progress value in obj, and message 3 marks an
     * ad click and ends the splash. Every message falls through to the navigation check below, so
     * navigation runs whenever splashDone is true at that point.
     */
    private Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    splashDone = true;
                    break;
                }
                case 2:
                    if (!splashDone) {
                        // obj must be a boxed Float to unbox here; a value of 50 sets the bar to
                        // 0.5.
                        float timeLeft = (float) msg.obj;
                        pvPercentage.setPercentage(timeLeft / 100);
                    }
                    break;
                case 3: {
                    adClicked = true;
                    splashDone = true;
                    break;
                }
            }
            //开始跳转
            if (splashDone) {
                // An ad click skips the intro and interest checks and goes straight to the ad
                // target, or to login first when signed out.
                if (adClicked) {
                    if (RoadShowApp.isLoggedIn()) {
                        Intent intent = new Intent();
                        intent.setClass(context3, MainTabActivity.class);
                        intent.putExtra("push_destination", pushDestination);
                        //根据类型进行跳转
                        intent.putExtra("id", pushId);
                        intent.putExtra("URL", pushUrl);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        //未登录
                        Intent intent = new Intent();
                        intent.setClass(context3, MainPreRegistAndWeiChatLoginActivity.class);
                        intent.putExtra("push_destination", pushDestination);
                        intent.putExtra("id", pushId);
                        intent.putExtra("URL", pushUrl);
                        // The "from" extra tells the login screen that it was opened by the splash
                        // ad.
                        intent.putExtra("from", "splashAd");
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                } else {
                    // The intro takes priority over all login-based routing on the first launch
                    // after a version change.
                    if (needIntroduction) {
                        Intent intent = new Intent();
                        intent.setClass(context3, MainIntroductActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (RoadShowApp.isLoggedIn()) {
                        // A logged-in user who has not submitted investment interests is sent to
                        // that setup instead of the home tabs.
                        if (app3.isInterestingSubmitted()) {
                            Intent intent = new Intent();
                            intent.setClass(context3, MainTabActivity.class);
                            intent.putExtra("push_destination", pushDestination);
                            //根据类型进行跳转
                            intent.putExtra("id", pushId);
                            intent.putExtra("URL", pushUrl);
                            startActivity(intent);
                            UtilLog.logError("enterToHome", "start");
                            overridePendingTransition(0, 0);
                            finish();
                        } else {
                            IntentUtil.openLoginInvestPrefer(context3);
                            finish();
                        }
                    } else {
                        //未登录
                        Intent intent = new Intent();
                        // This flag picks between two sign-in entry screens; the push extras are
                        // passed on either way.
                        if (UtilLog.logOverride) {
                            intent.setClass(context3, MainRegisteValidateActivity.class);
                        } else {
                            intent.setClass(context3, MainPreRegistAndWeiChatLoginActivity.class);
                        }
                        intent.putExtra("push_destination", pushDestination);
                        intent.putExtra("id", pushId);
                        intent.putExtra("URL", pushUrl);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
            }
        }
    };

    /**
     * 初始化应用状态
     */
    private void initAppState() {
        //是否打开首页
        readIntentExtras();

        //刷新网络状态
        Apn.refreshNetworkState();

        //读取上次保存的版本号
        savedVersionName = new UtilSP(context3).getString("app_version_name", "app_version_name");
        //如果版本发生更新，跳转到新特性介绍页面
        if (UtilString.isEmpty(savedVersionName) || !savedVersionName.equals(Apn.versionName)) {
            // Example: a stored value of "1.2" against a running version of "1.3", or no stored
            // value at all, turns the intro on.
            needIntroduction = true;
        }

        //保存最后一次打开的应用版本号
        new UtilSP(context3).putString("app_version_name", "app_version_name", Apn.versionName);
        //读取用户最后一次保存的版本号
        savedVersionName = new UtilSP(context3).getString("app_version_name", "app_version_name");
        //清除缓存
        if (needIntroduction) {
            // On a version change, a background thread clears cached data and resets
            // cancelUpdateTime to 0. It then persists userSetting, which means the update prompt
            // is no longer suppressed.
            new Thread() {
                @Override
                public void run() {
                    Util.clearCacheAsync();
                    //清空取消更新时间
                    RoadShowApp.userSetting.cancelUpdateTime = 0;
                    UtilSP sp = new UtilSP(app3);
                    sp.saveObject("sp_user_setting", RoadShowApp.userSetting);
                    super.run();
                }
            }.start();
        }

        //绑定点击监听器
        Util.setOnClickListeners(this, new View[]{ivAd, rlPass});
        //初始化用户设置
        RoadShowApp.userSetting = new UtilSP(this).getObject("sp_user_setting", UserSetting.class);
        // With no saved settings, the app builds default settings.
        if (RoadShowApp.userSetting == null) {
            app3.initUserSetting();
        }
        //刷新用户缓存信息
        refreshUserProfile();
        //获取桌面快捷键状态
        shortcutPrefs = getSharedPreferences("sp_shortcut", MODE_PRIVATE);
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // Ad lookup runs alongside the fallback timer; responses that come after splashDone are
        // ignored.
        Map<String, String> parameters = new TreeMap<String, String>();
        parameters.put(HttpApi.commandKey, "indexAppInitPage.cmd");
        HttpApi.requestWithoutCache(parameters, new MySuccessListener<Splash>(parameters, Splash.class) {
            @Override
            public void handleResult(Splash response) {
                // Only a successful result with a non-empty image URL is used; otherwise the view
                // stays hidden and the 2 s timer ends the splash.
                if (response.result == 1 && !splashDone) {
                    if (response.data != null && !UtilString.isEmpty(response.data.imgUrl)) {
                        splashData = response.data;
                        HttpApi.loadImageWithListener(ivAd, splashData.imgUrl, 0, new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                // The timers are switched only when a real bitmap arrives before
                                // the splash ends, so a slow image cannot restart the countdown
                                // after navigation has begun.
                                if (response != null && response.getBitmap() != null && !splashDone) {
                                    ivAd.setImageBitmap(response.getBitmap());
                                    // 开始读秒
                                    splashTimer.cancel();
                                    progressTimer.start();
                                    Util.setVisible(new View[]{pvPercentage, rlPass});
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
                        //已返回广告数据，改变显示
                        Util.setVisible(new View[]{ivAd});
                    }
                }
            }
        }, new MyDefaultErrorListener());
    }

    /**
     * 配置友盟
     */
    private void configureAnalytics() {
        //友盟统计
        MobclickAgent.setSessionContinueMillis(60 * 1000);
        // Turns on the analytics library's debug mode, has it catch uncaught exceptions, and turns
        // off its automatic activity-duration tracking. The 60 000 ms value above is how long the
        // app can sit in the background and still count as the same session.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * 是否生成了桌面快捷键
     */
    private boolean hasLauncherShortcut() {
        ContentResolver resolver = getContentResolver();
        // Queries the legacy launcher's favorites provider; this only finds shortcuts kept by that
        // launcher.
        String uriStr = "content://" + "com.android.launcher2.settings" + "/favorites?notify=true";

        Uri uri = Uri.parse(uriStr);
        Cursor cursor = null;
        try {
            // A failed query leaves cursor null, which is reported as no shortcut.
            cursor = resolver.query(uri, new String[]{"title", "iconResource"}, "title=?", new String[]{getString(R.string.app_name)}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean result = (cursor != null && cursor.getCount() > 0);

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * 生成桌面快捷键
     */
    private void createLauncherShortcut() {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        // Asks the launcher not to add a second icon with the same name.
        shortcut.putExtra("duplicate", false);

        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_launcher);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        // The shortcut reopens this splash activity as a launcher entry, so it follows the normal
        // startup path.
        Intent intent = new Intent(this, getClass());
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        sendBroadcast(shortcut);
        // Records the broadcast so later launches skip both the launcher query and a second
        // install.
        shortcutPrefs.edit().putBoolean("ok", true).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are set before setContentView, because the title
        // feature cannot be requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context3 = this;
        app3 = RoadShowApp.getInstance();
        setContentView(R.layout.a_main_splash);
        // Views must be bound before initAppState, which registers click listeners on ivAd and
        // rlPass.
        ButterKnife.bind(this);

        //导入Mob
        MobSDK.init(this);
        //配置友盟
        configureAnalytics();

        //初始化应用状态
        initAppState();

        //读秒
        splashTimer = new CountDownTimer(2 * 1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                splashHandler.obtainMessage(1).sendToTarget();
            }
        };
        splashTimer.start();

        // 3000 ms countdown with 50 ms ticks that fills the bar from 0 to 1, e.g.
        // millisUntilFinished 1500 gives 0.5. It exists before loadSplashAd runs because the ad
        // image callback starts it.
        progressTimer = new CountDownTimer(3 * 1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 1500 ms left, the bar is set to 1 - 1500/3000 = 0.5.
                pvPercentage.setPercentage(1 - millisUntilFinished / 3000f);

            }

            @Override
            public void onFinish() {
                pvPercentage.setPercentage(1);
                splashHandler.obtainMessage(1).sendToTarget();
            }
        };

        //加载开屏广告
        loadSplashAd();
        super.onCreate(savedInstanceState);
    }

    /**
     * 读取推送跳转信息
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            String intentAction = getIntent().getAction();
            // VIEW intents leave the three push fields null; any other intent copies them from its
            // extras.
            if (!UtilString.isEmpty(intentAction) && Intent.ACTION_VIEW.equals(intentAction)) {
                Uri uri = getIntent().getData();
                if (uri != null && !UtilString.isEmpty(uri.getQueryParameter("url"))) {
                }
            } else {
                pushDestination = getIntent().getStringExtra("push_destination");
                pushId = getIntent().getStringExtra("id");
                pushUrl = getIntent().getStringExtra("URL");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAd:
                // Clicks on the ad only do something when it has a target URL; otherwise they are
                // ignored.
                if (splashData != null && !UtilString.isEmpty(splashData.targetUrl)) {
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    // The shortcut is created only if neither the saved flag nor the launcher
                    // query shows it already exists.
                    if (!shortcutPrefs.getBoolean("ok", false) && !hasLauncherShortcut()) {
                        createLauncherShortcut();
                    }
                    //跳转广告页面
                    pushDestination = "wap";
                    pushId = "";
                    pushUrl = splashData.targetUrl;
                    splashHandler.obtainMessage(3).sendToTarget();
                    return;
                }
                return;
            case R.id.rlPass:
                // Skipping cancels the progress countdown so its onFinish does not post a second
                // end message.
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                if (!shortcutPrefs.getBoolean("ok", false) && !hasLauncherShortcut()) {
                    createLauncherShortcut();
                }
                splashHandler.obtainMessage(1).sendToTarget();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Removes queued messages so a timer or click message already posted cannot start another
        // screen after this one is destroyed.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
