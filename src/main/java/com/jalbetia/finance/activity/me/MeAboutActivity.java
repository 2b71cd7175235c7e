package com.jalbetia.finance.activity.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.SystemSettings;
import com.jalbetia.finance.model.Upgrade;
import com.jalbetia.finance.net.Apn;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.SelectInterfacePopupView;

import java.util.Map;
import java.util.TreeMap;

/**
 * Description: 关于界面
 */
public class MeAboutActivity extends BaseActivity {

    private ImageView logoImage;

    //微信号
    private TextView weChatNumText;
    //联系电话
    private TextView contactNumText;
    //版权信息
    private TextView copyrightText;
    //版本号
    private TextView versionText;
    //新版本
    private TextView newVersionText;
    //更新状态
    private TextView updateStatusText;
    //更新右箭头
    private ImageView versionArrowImage;

    private RelativeLayout feedbackLayout;

    //客服电话
    String contactPhone;
    /**
     * Registered for clicks in init, but onClick has no case for its id.
     */
    private TextView testText;

    /**
     * Sets the version row from the server's updateStatus. 0 shows the current version text. 1 and
     * 2 both hide that text and show the new-version label and arrow. Any other value leaves the
     * views unchanged.
     */
    private void updateVersionStatus(Upgrade systemVersionCheck) {
        if (systemVersionCheck.updateStatus == 0) {
            updateStatusText.setVisibility(View.VISIBLE);
            updateStatusText.setText("当前:" + Apn.getAppVersionName());
        } else if (systemVersionCheck.updateStatus == 1) {
            updateStatusText.setVisibility(View.GONE);
            newVersionText.setVisibility(View.VISIBLE);
            versionArrowImage.setVisibility(View.VISIBLE);
        } else if (systemVersionCheck.updateStatus == 2) {
            updateStatusText.setVisibility(View.GONE);
            newVersionText.setVisibility(View.VISIBLE);
            versionArrowImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isClickToUpdate is true only when the user taps the update row; the automatic load in
     * onCreate passes false.
     */
    protected void loadSystemSettings(final boolean isClickToUpdate) {
        Map<String, String> parameter = new TreeMap<>();
        parameter.put(HttpApi.commandKey, "systemSettings.cmd");
        HttpApi.requestWithoutCache(parameter, 
                new MySuccessListener<SystemSettings>(parameter, SystemSettings.class) {
            @Override
            public void handleResult(SystemSettings response) {
                // Only result == 1 counts as success; any other result shows the server's message
                // as a toast.
                if (response.result == 1) {
                    if (response.data != null && response.data.versionCheckResult != null) {
                        updateVersionStatus(response.data.versionCheckResult);
                    }
                    // fillData reads RoadShowApp.configuration, not response.data, so this check
                    // only gates the refresh.
                    if (response.data != null && response.data.configuration != null) {
                        fillData();
                    }
                    mApp.updateSystemSettings(response);
                    // The update check runs only on a user tap, tagged with this class's simple
                    // name.
                    if(isClickToUpdate){
                        mApp.sendUpdateCheck(MeAboutActivity.class.getSimpleName());
                    }
                } else {
                    Util.showToast(mContext, response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void fillData() {
        // If the configuration is still null, nothing is set and contactPhone stays null until a
        // later call fills it.
        if (RoadShowApp.configuration != null) {
            contactPhone = RoadShowApp.configuration.serviceMobile;
            // The fallback number applies only to contactPhone, which is used for dialing. The
            // label below still shows the raw serviceMobile, which may be empty.
            if (UtilString.isEmpty(contactPhone)) {
                contactPhone = "010-55501234";
            }
            weChatNumText.setText(RoadShowApp.configuration.wxmpNumber);
            contactNumText.setText(RoadShowApp.configuration.serviceMobile);
            copyrightText.setText(RoadShowApp.configuration.copyright);
        }
    }

    @Override
    protected void init() {
        // Called from onCreate after setView, so the findViewById lookups below find the inflated
        // layout.
        super.init();

        setHeaderBar("关于");
        logoImage = (ImageView) findViewById(R.id.iv_about_logo);

        weChatNumText = (TextView) findViewById(R.id.tv_about_we_chat_num);
        contactNumText = (TextView) findViewById(R.id.tv_about_contact_num);

        copyrightText = (TextView) findViewById(R.id.tv_about_copyright);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rlFeedback);

        versionText = (TextView) findViewById(R.id.tv_about_version);
        updateStatusText = (TextView) findViewById(R.id.tv_about_update_status);
        versionArrowImage = (ImageView) findViewById(R.id.iv_about_version_right);
        newVersionText = (TextView) findViewById(R.id.iv_about_version_new);

        RelativeLayout weChatLayout = (RelativeLayout) findViewById(R.id.rl_about_we_chat);
        RelativeLayout contactLayout = (RelativeLayout) findViewById(R.id.rl_about_contact);
        RelativeLayout updateLayout = (RelativeLayout) findViewById(R.id.rl_about_update);

        // Fills the views from any configuration already held, before the network reply arrives.
        fillData();
        versionText.setText("V "+Apn.getAppVersionName());

        testText = (TextView) findViewById(R.id.tvTest);
        setClickListen(this,contactLayout,updateLayout,logoImage,weChatLayout,feedbackLayout, versionText, testText);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_about_contact:
                // Dials whatever fillData last stored, which is null if no configuration was
                // present at that time.
                UtilIntent.dialNumber(mContext, contactPhone);
                break;
            case R.id.rl_about_we_chat:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the trimmed label text, or a fixed fallback string if the label is empty,
                // then confirms with a toast either way.
                if (UtilString.isEmpty(weChatNumText.getText().toString().trim())) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("data", "demo_wechat_account"));
                } else {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("data", weChatNumText.getText().toString().trim()));
                }
                toast("微信公众号已经复制成功");
                break;
            case R.id.rlFeedback:
                MobEvent.trackUmengEvent(mContext, "szym_yjfk_click");
                startActivityForAnima(new Intent(mContext, MeFeedbackActivity.class));
                break;
            case R.id.rl_about_update:
                loadSystemSettings(true);
                break;
            case R.id.tv_about_version:
                // The interface-selection popup opens only when debug logging is enabled;
                // otherwise the tap does nothing.
                if(UtilLog.debugEnabled){
                    new SelectInterfacePopupView(mContext, baseLayout).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_me_about, LAYOUT_TYPE_HEADER);
        init();
        // Runs after init so the version and contact views exist when the reply is applied.
        loadSystemSettings(false);

	}

}
