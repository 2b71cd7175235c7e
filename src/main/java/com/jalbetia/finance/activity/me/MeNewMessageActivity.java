/*
 * Lets the user turn sound and vibration for new-message alerts on or off by editing the app-wide
 * static RoadShowApp.userSetting. onCreate loads that object from shared-preference storage,
 * copies its two flags into the switches, then attaches listeners that write each toggle straight
 * back into the object. onStop saves the object on a background thread, so storage is updated when
 * the screen leaves view rather than on each toggle.
 */
package com.jalbetia.finance.activity.me;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.UserSetting;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilSP;

/**
 * 新消息提醒设置
 */
public class MeNewMessageActivity extends BaseActivity {

    private Switch soundSwitch;
    private Switch vibratorSwitch;

    private void loadUserSetting() {
        // Replaces the in-memory setting with the stored copy; a null result means nothing is
        // stored under "sp_user_setting".
        RoadShowApp.userSetting = new UtilSP(MeNewMessageActivity.this).getObject("sp_user_setting", UserSetting.class);
        if (RoadShowApp.userSetting == null) {
            mApp.initUserSetting();
        } else {
            UtilLog.logChunked(TAG, "mApp.userSetting != null");
            UtilLog.logChunked(TAG, "mApp.userSetting.isMsgSound = " + RoadShowApp.userSetting.isMsgSound);
            UtilLog.logChunked(TAG, "mApp.userSetting.isMsgVibrator = " + RoadShowApp.userSetting.isMsgVibrator);
            UtilLog.logChunked(TAG, "mApp.userSetting.cancelUpdateTime = " + RoadShowApp.userSetting.cancelUpdateTime);

        }
    }

    private void initSwitches() {
        soundSwitch = (Switch) findViewById(R.id.switch_sound);
        vibratorSwitch = (Switch) findViewById(R.id.switch_vibrator);
        // While the setting is still null, both switches keep their layout defaults.
        if (RoadShowApp.userSetting != null) {
            soundSwitch.setChecked(RoadShowApp.userSetting.isMsgSound);
            vibratorSwitch.setChecked(RoadShowApp.userSetting.isMsgVibrator);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        setView(R.layout.a_me_msg, LAYOUT_TYPE_HEADER);
        setHeaderBar("新消息提醒");
        loadUserSetting();
        initSwitches();
        // Listeners are attached after initSwitches has called setChecked, so loading the initial
        // state does not pass through them.
        setListen();
        fillData();
        setFlingFinishEnabled(false);

    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilLog.logChunked(TAG, "onStop()");
        // Runs off the main thread and saves whatever object RoadShowApp.userSetting references
        // when run executes.
        new Thread() {
            @Override
            public void run() {
                UtilLog.logChunked(TAG, "onStop()-new UtilSP(mApp).setEntry(UtilSP.SP_USER_SETTING, userSetting)");
                UtilSP sp = new UtilSP(mApp);
                sp.saveObject("sp_user_setting", RoadShowApp.userSetting);
                super.run();
            }
        }.start();


    }


    @Override
    protected void setListen() {
        super.setListen();
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Writes into the shared static object, so the change is visible app-wide right
                // away, before onStop saves it.
                RoadShowApp.userSetting.isMsgSound = isChecked;
            }
        });
        vibratorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RoadShowApp.userSetting.isMsgVibrator = isChecked;
            }
        });
    }
}
