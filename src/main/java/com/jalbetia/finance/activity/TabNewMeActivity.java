/*
 * Shows the signed-in user's profile tab: avatar, name and certification state, points, investment
 * profit and entry tabs built by the presenter. onCreate binds views, creates the TabMePresenter,
 * sets click listeners and calls init, which registers one receiver both globally and with
 * LocalBroadcastManager. onResume redraws from the cached host user in mApp and, when logged in,
 * fetches the profile and profit from the server; saved profile data is redrawn through
 * refreshUserViews. Rebinding WeChat is a chain: an OK result for request 403 starts
 * authorization, the code comes back by local broadcast, is exchanged on the server, and an
 * unlinked account is then bound and its returned user saved.
 */
package com.jalbetia.finance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.me.MeInfoActivity;
import com.jalbetia.finance.activity.microfinance.AuthingActivity;
import com.jalbetia.finance.activity.point.MainPointActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.model.me.UserProfit;
import com.jalbetia.finance.model.weichatlogin.WeichatPreLoginGetId;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.presenter.TabMePresenter;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.Map;
import java.util.TreeMap;

/**
 * Members not declared here, such as mApp, mContext, api, TAG and toast, are inherited.
 */
public class TabNewMeActivity extends BaseActivity {

    /**
     * These fields are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @Bind(R.id.ivMePhoto)
    RoundedImageView ivMePhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.llMainContainer)
    LinearLayout llMainContainer;
    @Bind(R.id.llUser)
    LinearLayout llUser;
    @Bind(R.id.llTopContainer)
    LinearLayout llTopContainer;
    @Bind(R.id.llMiddleContainer)
    LinearLayout llMiddleContainer;
    @Bind(R.id.llBottomContainer)
    LinearLayout llBottomContainer;
    @Bind(R.id.ivCardInvalidate)
    ImageView ivCardInvalidate;
    @Bind(R.id.ivMicrofAuthedStatus)
    ImageView ivMicrofAuthedStatus;
    @Bind(R.id.tvStatusTip)
    TextView tvStatusTip;
    @Bind(R.id.tvPointScore)
    TextView tvPointScore;
    @Bind(R.id.llPointContainer)
    LinearLayout llPointContainer;
    @Bind(R.id.tvProfitRate)
    TextView tvProfitRate;
    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @Bind(R.id.llInvestProfit)
    LinearLayout llInvestProfit;
    @Bind(R.id.llCardAnthudStatus)
    LinearLayout llCardAnthudStatus;
    @Bind(R.id.llFastPeiziAuthedStatus)
    LinearLayout llFastPeiziAuthedStatus;
    @Bind(R.id.llAuthStatusContainer)
    LinearLayout llAuthStatusContainer;

    /**
     * Created in onCreate after binding and used by init, the receiver and the refresh methods; it
     * holds the red-dot flag and the guide HTML that these share.
     */
    private TabMePresenter presenter;


    /**
     * The receiver is registered twice in init: with the system for three actions and with
     * LocalBroadcastManager for the bind action. The checks are separate ifs, but an intent
     * carries one action, so at most one branch runs per delivery.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("com.jalbetia.finance.intent.tab3.refresh".equals(action)) {
                // This only starts a server request; the views repaint when that response arrives.
                loadUserProfile();
            }
            if ("com.jalbetia.finance.intent.action.upload.image.success".equals(action)) {
                // The avatar URL comes from the cached host user, so with no host user there is
                // nothing to load.
                if (mApp.getUserHost() == null) return;
                HttpApi.loadImage(ivMePhoto, mApp.getUserHost().avatarUrl);
            }

            //微信回来
            if ("com.jalbetia.finance.intent.action.BIND_WEICHAT".equals(action)) {

                //state 须为本页发出的 bind_weichat，code 不能为空
                String state = intent.getStringExtra("state");
                String code = intent.getStringExtra("code");

                if (!"bind_weichat".equals(state) || UtilString.isEmpty(code)) return;
                loginByWeChatCode(code);
            }

            if ("com.jalbetia.finance.intent.action.luyan.has.msg".equals(action)){
                boolean hasLuyan = intent.getBooleanExtra("hasLuyan",false);
                // The flag is stored on the presenter so refreshTabsByUserType can apply it again
                // after the tabs are rebuilt.
                presenter.setRedDotShown(hasLuyan);
                showLuyanTip("luyan",hasLuyan);
            }

        }
    };

    /**
     * Does nothing when logged out, so the views keep whatever they last showed. Each step reads
     * mApp's host user.
     */
    private void refreshUserViews() {
        if (RoadShowApp.isLoggedIn()) {
            refreshAvatar();
            refreshAuthStatus();
            refreshTabsByUserType();
            refreshPointScore();
        }
    }

    /**
     * 微信变更接口请求
     */
    private void loginByWeChatCode(String code) {

        // The success handler calls Util.postDialogUpdate first, before any early return.
        Util.showLoadingDialog(getSupportFragmentManager(), false);

        // A TreeMap keeps the request keys sorted; the command key picks the server operation.
        Map requestData = new TreeMap();
        requestData.put("weChatCode", code);
        requestData.put("changeType", "weChatChange");
        requestData.put(HttpApi.commandKey, "userWXLogin.cmd");

        HttpApi.requestWithoutCache(requestData, new MySuccessListener(requestData, WeichatPreLoginGetId.class) {

            public void handleWeChatLogin(WeichatPreLoginGetId responseData) {

                Util.postDialogUpdate();

                // Any result other than 1 ends silently, with no toast, unlike the bind call
                // below.
                if (responseData.result != 1) {
                    return;
                }

                WeichatPreLoginGetId.DataEntity data = responseData.data;

                if (data == null) return;

                UtilLog.logError("cmdcmdcmdcmd", "begin 判断isWxLoged");

                // Only isWxLoged 0 with user info present goes on to binding, using the cached
                // host mobile. For isWxLoged 1, or any other value, nothing happens.
                if (data.isWxLoged == 0) {
                    UtilLog.logError("cmdcmdcmdcmd", "isWxLoged == 0");
                    if (data.wxUserInfo != null) {

                        WeichatPreLoginGetId.DataEntity.WxUserInfoEntity wxUserInfo = data.wxUserInfo;
                        bindWeChatAndMobile(mApp.getUserHost().mobile, wxUserInfo.openid, wxUserInfo.unionid);
                    }

                } else if (data.isWxLoged == 1) {
                }
            }

            @Override
            public void handleResult(Object response) {
                // The cast matches the WeichatPreLoginGetId.class passed to the listener's
                // constructor.
                handleWeChatLogin((WeichatPreLoginGetId) response);
            }

        }, new MyDefaultErrorListener(mContext));

    }

    /**
     * 绑定微信与手机号
     *
     * @param mobile
     */
    private void bindWeChatAndMobile(String mobile, String openid, String unionid) {

        Util.showLoadingDialog(getSupportFragmentManager(), false);

        Map requestData = new TreeMap();
        requestData.put("mobile", mobile);
        requestData.put("openId", openid);
        requestData.put("unionId", unionid);

        // changeType is sent only when UtilString.isEmpty reports the cached openId as non-empty;
        // otherwise the key is left out.
        if (!UtilString.isEmpty(mApp.getUserHost().wxOpenId)){
            requestData.put("changeType", "weChatChange");
        }

        requestData.put(HttpApi.commandKey, "bindWXAndMobile.cmd");

        HttpApi.requestWithoutCache(requestData, new MySuccessListener(requestData, WeichatPreLoginGetId.class) {

            public void handleBindResponse(WeichatPreLoginGetId responseData) {

                Util.postDialogUpdate();

                // A failed result shows the server's message. Missing data or a missing nested
                // result below ends with no feedback.
                if (responseData.result != 1) {
                    TabNewMeActivity.this.toast(responseData.message);
                    return;
                }

                if (responseData.data == null || responseData.data.result == null){
                    return;
                }

                // The user and both passports are saved before repainting, so refreshUserViews
                // reads the new state.
                mApp.saveUserInfo(responseData.data.result.user, responseData.data.userPassport, responseData.data.webUserPassport);
                refreshUserViews();

                TabNewMeActivity.this.toast("绑定微信成功");

            }

            @Override
            public void handleResult(Object response) {
                handleBindResponse((WeichatPreLoginGetId) response);
            }

        }, new MyDefaultErrorListener(mContext));

    }

    /**
     * Every caller passes "luyan" as the text; whether the tip shows is decided by the presenter
     * from isShown.
     */
    private void showLuyanTip(String text,boolean isShown){
        presenter.setTipVisible(llMainContainer,text,isShown);
    }

    /**
     * Falls back to the bundled default photo when there is no host user or its avatar URL is
     * empty.
     */
    private void refreshAvatar() {
        if (mApp.getUserHost()==null ||UtilString.isEmpty(mApp.getUserHost().avatarUrl)) {
            ivMePhoto.setImageResource(R.mipmap.icon_me_defaultphoto);
        } else {
            HttpApi.loadImage(ivMePhoto, mApp.getUserHost().avatarUrl);
        }
    }

    /**
     * Two independent checks count completed certifications into authed (0 to 2), which then
     * decides the container's visibility. Example: businessCardAuthed 1 and agencyAuthed "2" give
     * 2 and hide the container. Business card alone gives 1: the container stays, with only the
     * agency entry visible.
     */
    private void refreshAuthStatus() {
        int authed = 0;
        // Any combination that is not covered, such as idcardAuthed 2 with businessCardAuthed 0,
        // matches no branch and leaves the name, icon and card entry as they were.
        if (0 == mApp.getUserHost().idcardAuthed
                &&
                0 == mApp.getUserHost().businessCardAuthed) {
            tvName.setText("未名片认证");
            Util.setVisible(llCardAnthudStatus);
            ivCardInvalidate.setImageResource(R.mipmap.icon_tabme_notauthed);
        }
        else if (1 == mApp.getUserHost().idcardAuthed
                &&
                0 == mApp.getUserHost().businessCardAuthed) {
            SpannableString stringBuilder = new SpannableString("未名片认证[认证中]");
            // Indices 5 to 10 cover the five-character bracketed suffix of this ten-character
            // string, so only that suffix is drawn at 12sp in the lighter color.
            stringBuilder.setSpan(new AbsoluteSizeSpan(Util.sp2px(12.0F)),5,10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#c0e2ff")),5,10,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvName.setText(stringBuilder);
            ivCardInvalidate.setImageResource(R.mipmap.icon_tabme_notauthed);
            Util.setGone(llCardAnthudStatus);
        }
        else if (1 == mApp.getUserHost().businessCardAuthed) {
            tvName.setText(mApp.getUserHost().realname);
            ivCardInvalidate.setImageResource(R.mipmap.icon_tabme_authed);
            Util.setGone(llCardAnthudStatus);
            authed++;
        }

        // Only the exact string "2" counts as authed; any other value shows the agency entry.
        if (!UtilString.isEmpty(mApp.getUserHost().agencyAuthed) && mApp.getUserHost().agencyAuthed.equals("2")) {
            ivMicrofAuthedStatus.setImageResource(R.mipmap.icon_tabme_fastpeizi_authed);
            Util.setGone(llFastPeiziAuthedStatus);
            authed++;
        } else {
            ivMicrofAuthedStatus.setImageResource(R.mipmap.icon_tabme_fastpeizi_unauthed);
            Util.setVisible(llFastPeiziAuthedStatus);
        }

        switch (authed) {
            case 0:
                // Case 0 forces both entries and the container visible, which also overrides the
                // card entry state left by an uncovered combination above.
                Util.setVisible(llCardAnthudStatus, llFastPeiziAuthedStatus, llAuthStatusContainer);
                break;
            case 1:
                Util.setVisible(llAuthStatusContainer);
                break;
            case 2:
                Util.setGone(llAuthStatusContainer);
                break;
        }
    }

    private void refreshTabsByUserType() {
        if (presenter != null) {
            presenter.setupTabs(mApp.getUserHost().userType, llTopContainer, llMiddleContainer, llBottomContainer);
        }
        // Applied after setupTabs, using the flag the presenter got from init or from the last
        // broadcast.
        showLuyanTip("luyan",presenter.getRedDotShown());
    }

    private void refreshPointScore() {
        tvPointScore.setText(mApp.getUserHost().userScore);
    }

    /**
     * The profile is fetched without cache. On result 1 the guide HTML is kept on the presenter,
     * the user is saved and the views repaint; other results leave the views unchanged.
     */
    private void loadUserProfile() {

        Map requestData = new TreeMap();

        requestData.put(HttpApi.commandKey, "userProfile.cmd");
        HttpApi.requestWithoutCache(requestData, new MySuccessListener(requestData, User.class) {
            @Override
            public void handleResult(Object response) {

                handleUserResponse((User) response);
            }

            public void handleUserResponse(User responseData) {
                if (responseData.result == 1) {
                    if (responseData.data!=null){
                        presenter.weixinServiceNo = responseData.data.wxGuideHtml;
                    }

                    mApp.saveHostUser(responseData);
                    refreshUserViews();
                }
            }
        }, new MyDefaultErrorListener());
        // Runs right after the request is sent, not when the response arrives.
        Util.hideKeyboard(this);
    }

    /**
     * On result 1 with income data, fills the rate and the market value. The value and its unit
     * are joined, for example 12.5 and "K" give "12.5K".
     */
    private void loadInvestProfit() {
        Map requestData = new TreeMap();
        requestData.put(HttpApi.commandKey, "myUserProfile.cmd");
        HttpApi.requestWithoutCache(requestData, new MySuccessListener(requestData, UserProfit.class) {
            @Override
            public void handleResult(Object response) {
                handleProfitResponse((UserProfit) response);
            }

            public void handleProfitResponse(UserProfit responseData) {
                if (responseData.result == 1) {
                    if (responseData.data == null || responseData.data.userInvestIncome == null) {
                        return;
                    }

                    tvProfitRate.setText(responseData.data.userInvestIncome.totalFloatingProfitRate);
                    String marketValue = responseData.data.userInvestIncome.totalMarketValue + responseData.data.userInvestIncome.totalMarketValueUnit;
                    tvTotalMoney.setText(Html.fromHtml("持有总市值" + "   <font color='#222845'>" + marketValue + "</font>"));

                }
            }

        }, new MyDefaultErrorListener());
        Util.hideKeyboard(this);
    }

    /**
     * Called from onCreate once the presenter exists. Copies the global red-dot flag into the
     * presenter, then registers the receiver; onDestroy removes both registrations.
     */
    @Override
    protected void init() {
        super.init();

        presenter.setRedDotShown(UtilVars.redDotShown);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.action.upload.image.success");
        filter.addAction("com.jalbetia.finance.intent.tab3.refresh");
        filter.addAction("com.jalbetia.finance.intent.action.luyan.has.msg");
        registerReceiver(receiver, filter);
        //微信绑定结果只由应用内的 WXEntryActivity 发来
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.jalbetia.finance.intent.action.BIND_WEICHAT"));
    }

    @Override
    public void onDestroy() {
        // Both registrations must be removed, because the receiver refers to this activity.
        unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The state "bind_weichat" sent here is the one the receiver later requires before it
        // exchanges the returned code.
        if (resultCode == RESULT_OK && requestCode == 403){
            Util.sendWeChatAuth(api, "bind_weichat");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.llUser:
                MobEvent.trackUmengEvent(mContext, "me_personal_profile_click");
                MobEvent.trackEvent(null, 71);
                startActivityForAnima(new Intent(mContext,MeInfoActivity.class) , getParent());
                break;
            case R.id.ivCardInvalidate:
                // The tip is moved under the tapped icon by copying the icon's left edge into its
                // left margin. The cast assumes tvStatusTip sits in a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvStatusTip.getLayoutParams();
                layoutParams.leftMargin = ivCardInvalidate.getLeft();
                tvStatusTip.setLayoutParams(layoutParams);
                Util.setVisible(tvStatusTip);
                tvStatusTip.setText("名片认证");
                break;
            case R.id.ivMicrofAuthedStatus:
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tvStatusTip.getLayoutParams();
                layoutParams2.leftMargin = ivMicrofAuthedStatus.getLeft();
                tvStatusTip.setLayoutParams(layoutParams2);
                Util.setVisible(tvStatusTip);
                tvStatusTip.setText("极速结构化融资");
                break;
            case R.id.llPointContainer:
                MobEvent.trackEventById(403);
                startActivityForAnima(new Intent(mContext, MainPointActivity.class));
                break;
            case R.id.llCardAnthudStatus:
                MobEvent.trackEventById(404);
                gotoNameAuthentic(this,TAG);
                break;
            case R.id.llFastPeiziAuthedStatus:
                MobEvent.trackEventById(405);
                startActivityForAnima(new Intent(mContext, AuthingActivity.class));
                break;
            case R.id.llInvestProfit:
                IntentUtil.openHomeFunction(mContext,14,this,getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before the presenter and listeners use them, and init
        // reads the presenter, so calling init before the presenter is created would throw.
        super.onCreate(savedInstanceState);
        setView(R.layout.a_tab_newme, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        presenter = new TabMePresenter(mContext,this);
        initMainTab();
        setListen();
        init();

        presenter.readContacts();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repaints at once from cached data, then refreshes from the server; the profile response
        // repaints again.
        refreshUserViews();
        if (RoadShowApp.isLoggedIn()) {
            loadUserProfile();
            loadInvestProfit();
        }
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Only these seven views get this activity as their listener, which matches the ids
        // onClick handles.
        Util.setOnClickListeners(this, llUser, ivCardInvalidate, ivMicrofAuthedStatus, llCardAnthudStatus,llFastPeiziAuthedStatus,llInvestProfit,llPointContainer);
    }
}
