/*
 * Drives the "me" tab. It shows either a login entry or the signed-in user's avatar, masked mobile
 * number, authentication state, points and badges, and routes taps to related screens. onCreate
 * inflates and binds the layout, then init finds the remaining views and registers click handling
 * and a refresh receiver. onResume redraws from the cached user and, when logged in, fetches a
 * fresh profile whose listener saves it and redraws again. The fund-service entries call static
 * loaders whose nested listeners pick the next screen from the returned status.
 */
package com.jalbetia.finance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.fundservice.ChannelServiceMeOrderedActivity;
import com.jalbetia.finance.activity.fundservice.ChannelServiceProjListActivity;
import com.jalbetia.finance.activity.fundservice.PriorityServiceMeOrderedActivity;
import com.jalbetia.finance.activity.fundservice.PriorityServiceProjListActivity;
import com.jalbetia.finance.activity.me.MeInfoActivity;
import com.jalbetia.finance.activity.me.MeMyBuyActivity;
import com.jalbetia.finance.activity.me.MeMyPublishActivity;
import com.jalbetia.finance.activity.me.MeNewInvestPreferenceActivity;
import com.jalbetia.finance.activity.me.MeSettingActivity;
import com.jalbetia.finance.activity.store.StoreHomeActivity;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.model.fundservice.ToPostDxzfChannels;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.Map;
import java.util.TreeMap;

/**
 * All drawing happens in refreshView, which reads the shared mApp state. The nested listener and
 * receiver classes are static and hold an explicit activity reference.
 */
public class TabMeActivity extends BaseActivity {

	/**
	 * These plain fields are filled by findViewById in init, so they are null until init has run.
	 */
	private RelativeLayout loginLayout;
	private RelativeLayout profileLayout;
	private RelativeLayout pointsMallLayout;
	private RelativeLayout creditScoreLayout;

	private LinearLayout creditSectionLayout;

	private TextView identificationHint,
			authStatusText,
			mobileText;

	RoundedImageView avatarImage;
	private ImageView authIcon;
	private TextView scoreText;
	private View divider;

	/**
	 * These annotated fields are set by the generated binder during ButterKnife.bind and are used
	 * for click routing and badges.
	 */
	@Bind(R.id.iceLayout_rl_my_order)
	RelativeLayout rlMyOrder;

	@Bind(R.id.tv_number_myOrder)
	TextView tvNumberMyOrder;

	@Bind(R.id.iceLayout_rl_my_requirement)
	RelativeLayout rlMyRequirement;

	@Bind(R.id.tv_number_myRequirement)
	TextView tvNumberMyRequirement;

	@Bind(R.id.iceLayout_item_priority_service)
	RelativeLayout rlPeiziServicePriority;

	@Bind(R.id.tv_number_priorityService)
	TextView tvNumberPriorityService;

	@Bind(R.id.iceLayout_item_funds_service)
	RelativeLayout rlServiceChannel;

	@Bind(R.id.tv_number_fundsService)
	TextView tvNumberChannelService;

	/**
	 * This receiver keeps a reference to the activity. It is registered once in init and
	 * unregistered in onDestroy, so the two calls must stay paired.
	 */
	private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated here, before binding and view lookups, or they would find
		// nothing.
		setView(R.layout.a_tab_me, LAYOUT_TYPE_HEADER);
		// Binding has to happen before init, because init registers click listeners on
		// the bound fields.
		ButterKnife.bind(this);
		setHeaderBar("我");
		init();
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy matches the single registration done in init.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Draws right away from whatever user is cached. The profile request then redraws once the
		// server answers.
		refreshView();
		if (mApp.isLoggedIn())
			loadUserProfile();
	}

	@Override
	protected void init() {
		super.init();

		loginLayout = (RelativeLayout) findViewById(R.id.iceLayout_relativeLayout_login);
		profileLayout = (RelativeLayout) findViewById(R.id.iceLayout_relativeLayout_profile);

		avatarImage = (RoundedImageView) findViewById(R.id.iceLayout_imageview_avatar);

		authIcon = (ImageView) findViewById(R.id.iceLayout_imageview_auth_icon);
		authStatusText = (TextView) findViewById(R.id.iceLayout_textview_auth_status);
		mobileText = (TextView) findViewById(R.id.iceLayout_textview_mobileNum);
		identificationHint = (TextView) findViewById(R.id.iceLayout_textView_identification_hint);

		pointsMallLayout = (RelativeLayout) findViewById(R.id.iceLayout_relativeLayout_pointsMall);
		RelativeLayout investPreferenceLayout = (RelativeLayout) findViewById(R.id.iceLayout_relativeLayout_investPreference);

		creditSectionLayout = (LinearLayout) findViewById(R.id.iceLayout_linearLayout_creditScore);
		creditScoreLayout = (RelativeLayout) findViewById(R.id.iceLayout_relativeLayout_creditScore1);
		scoreText = (TextView) findViewById(R.id.iceLayout_textview_creditScore);

		divider = findViewById(R.id.iceLayout_view_divider);

		RelativeLayout settingLayout = (RelativeLayout) findViewById(R.id.iceLayout_relativeLayout_setting);

		// Every view passed here sends its taps to this activity's onClick. investPreferenceLayout
		// and settingLayout stay local because only their ids are needed later.
		setClickListen(this, loginLayout, identificationHint, profileLayout,
				investPreferenceLayout, creditScoreLayout, pointsMallLayout,
				rlMyOrder, rlMyRequirement, settingLayout,
				rlServiceChannel);

		setClickListen(this, rlPeiziServicePriority, rlServiceChannel);

		// These two actions are exactly the ones RefreshReceiver checks for.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jalbetia.finance.intent.action.upload.image.success");
		filter.addAction("com.jalbetia.finance.intent.tab3.refresh");
		registerReceiver(refreshReceiver, filter);
	}

	/**
	 * Asks the server for the user's capital service state. PriorityServiceListener dismisses the
	 * loading indicator and picks the screen from the returned status.
	 */
	public static void loadPriorityService(BaseActivity activity) {
		// TreeMap keeps the request parameters ordered by key.
		Map<String, String> params = new TreeMap<String, String>();
		params.put(HttpApi.commandKey, "toPostCapitalService.cmd");
		params.put("flag", "repost");
		// The loading dialog goes up before the request. The success listener calls
		// Util.postDialogUpdate as its first step.
		Util.showLoadingDialog(activity, false);
		HttpApi.requestWithoutCache(
				params,
				new PriorityServiceListener(activity, params, ToPostCapitalService.class),
				new MyDefaultErrorListener(activity.mContext));
	}

	/**
	 * Same flow as loadPriorityService, but for the channel service; ChannelServiceListener handles
	 * the response.
	 */
	public static void loadChannelService(BaseActivity activity) {
		Map<String, String> params = new TreeMap<String, String>();
		params.put(HttpApi.commandKey, "toPostDxzfChannels.cmd");
		params.put("flag", "repost");
		Util.showLoadingDialog(activity, false);
		HttpApi.requestWithoutCache(
				params,
				new ChannelServiceListener(activity, params, ToPostDxzfChannels.class),
				new MyDefaultErrorListener(activity.mContext));
	}

	@Override
	public void onClick(View view) {
		// The base class sees the click first, and then this switch dispatches on the view id. Ids
		// not listed here fall through with no action.
		super.onClick(view);
		switch (view.getId()) {
		// Unlike the points, credit, preference, sale and purchase cases, this one opens the
		// screen without checking login.
		case R.id.iceLayout_rl_my_order:
			startActivityForAnima(new Intent(mContext, MeMyBuyActivity.class));
			break;
		case R.id.iceLayout_rl_my_requirement:
			// 我的需求
			startActivityForAnima(new Intent(mContext, MeMyPublishActivity.class));
			break;
		case R.id.iceLayout_relativeLayout_login:
			gotoLogin(this);
			break;
		case R.id.iceLayout_relativeLayout_profile:
			MobEvent.trackUmengEvent(mContext,
					"me_personal_profile_click");
			startActivityForAnima(new Intent(mContext, MeInfoActivity.class),
					getParent());
			break;
		case R.id.iceLayout_textView_identification_hint:
			MobEvent.trackUmengEvent(mContext,
					"personal_profile_identification_click");
			gotoNameAuthentic(this, TAG);
			break;

		case R.id.iceLayout_relativeLayout_pointsMall:
			MobEvent.trackUmengEvent(mContext,
					"me_points_mall_click");
			// When logged in but the configuration is null or the shop is disabled, the tap
			// records the event and does nothing else.
			if (mApp.isLoggedIn()) {
				if (mApp.getConfiguration() != null && mApp.getConfiguration().scoreShopEnable) {
					Intent intent = new Intent(mContext,
							StoreHomeActivity.class);
					intent.putExtra("title",
							getString(R.string.string_store_home));
					intent.putExtra("URL",
							mApp.getConfiguration().scoreShopUrl);
					startActivityForAnima(intent, getParent());
				}
			} else {
				gotoLogin(this, 156);
			}
			break;

		case R.id.iceLayout_relativeLayout_creditScore1:
			MobEvent.trackUmengEvent(mContext,
					"me_credit_score_click");
			if (mApp.isLoggedIn()) {
				// Same gating as the points mall. It opens the same web screen with the credit
				// title and the credit URL.
				if (mApp.getConfiguration() != null && mApp.getConfiguration().myCreditEnable) {
					Intent intent = new Intent(mContext,
							StoreHomeActivity.class);
					intent.putExtra("title", getString(R.string.string_credit_score));
					intent.putExtra("URL",
							mApp.getConfiguration().myCreditUrl);
					startActivityForAnima(intent, getParent());
				}
			} else {
				gotoLogin(this, 157);
			}
			break;

		case R.id.iceLayout_relativeLayout_investPreference:
			MobEvent.trackUmengEvent(
					mContext,
					"me_investment_preference_click");
			if (mApp.isLoggedIn()) {
				Intent intent = new Intent(mContext,
						MeNewInvestPreferenceActivity.class);
				intent.putExtra("from", TAG);
				startActivityForAnima(intent, getParent());
			} else {
				gotoLogin(this);
			}
			break;
		case R.id.iceLayout_relativeLayout_myOnSale:
			MobEvent.trackUmengEvent(
					mContext,
					"me_released_items_click");
			if (mApp.isLoggedIn()) {
				startActivityForAnima(new Intent(mContext, MeMyPublishActivity.class),
						getParent());
			} else {
				gotoLogin(this);
			}
			break;
		case R.id.iceLayout_relativeLayout_myPurchase:
			MobEvent.trackUmengEvent(mContext,
					"me_purchased_items_click");
			if (mApp.isLoggedIn()) {
				startActivityForAnima(new Intent(mContext, MeMyBuyActivity.class),
						getParent());
			} else {
				gotoLogin(this);
			}
			break;
		case R.id.iceLayout_relativeLayout_setting:
			MobEvent.trackUmengEvent(mContext, "me_setting_click");
			startActivityForAnima(new Intent(mContext, MeSettingActivity.class),
					getParent());
			break;

		case R.id.iceLayout_item_priority_service:
			// 优先服务
			loadPriorityService(this);
			break;

		case R.id.iceLayout_item_funds_service:
			MobEvent.trackUmengEvent(mContext,
					"me_provided_fund_service_click");
			loadChannelService(this);
			break;

		}

	}

	/**
	 * Called from onResume and from the refresh broadcast. On result 1, UserProfileListener stores
	 * the user and calls refreshView.
	 */
	final void loadUserProfile() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put(HttpApi.commandKey, "userProfile.cmd");
		HttpApi.requestWithoutCache(params, new UserProfileListener(this, params,
				User.class), new MyDefaultErrorListener());
		Util.showLoadingDialog(this, false);
	}

	/**
	 * A positive count shows the number, so 3 shows "3". Zero or a negative count hides the badge.
	 * A null TextView makes the call a no-op.
	 */
	private void setBadge(TextView tvNumber, View relativeLayout, int number) {
		if (tvNumber == null) {
			return;
		}
		if (number > 0) {
			tvNumber.setVisibility(View.VISIBLE);
			tvNumber.setText(String.valueOf(number));
		} else {
			tvNumber.setVisibility(View.GONE);
		}
	}

	final void refreshView() {
		// Logged out, it shows only the login row, hides the profile, hint and both badges, and
		// clears the score text.
		if (!mApp.isLoggedIn()) {
			Util.setVisible(loginLayout);
			Util.setGone(profileLayout, identificationHint, tvNumberMyOrder,
					tvNumberMyRequirement);
			scoreText.setText("");
		} else {
			Util.setVisible(profileLayout);
			// An avatar URL is loaded only when the user exists and the URL is non-empty.
			// Otherwise the default image is shown.
			if (mApp.getUserHost() != null
					&& !UtilString.isEmpty(mApp
							.getUserHost().avatarUrl)) {
				HttpApi.loadImage(avatarImage,
						mApp.getUserHost().avatarUrl);
				UtilLog.logChunked(TAG,"mApp.getUserHost().avatarUrl = " +mApp.getUserHost().avatarUrl);
			} else{
				UtilLog.logChunked(TAG,"mApp.getUserHost().avatarUrl = null");
				avatarImage.setImageResource(R.mipmap.image_me_default);
			}
			Util.setGone(loginLayout);
			String mobileStr = "";
			if (mApp.getUserHost() != null) {
				mobileStr = mApp.getUserHost().mobile;
				// mask the middle digits of the mobile number
				if (!UtilString.isEmpty(mobileStr)
						&& mobileStr.length() > 7)
					mobileStr = mobileStr.substring(0, 3) + "****"
							+ mobileStr.substring(7);
			}
			mobileText.setText(mobileStr);

			// Three auth states are handled. If both flags are 0, the hint shows. If only the ID
			// card flag is 1, a styled pending label shows. If the business card flag is 1, the
			// real name shows. Any other combination leaves these views as they were.
			if (mApp.getUserHost().idcardAuthed == 0
					&& mApp.getUserHost().businessCardAuthed == 0) {
				identificationHint.setVisibility(View.VISIBLE);
				authIcon.setVisibility(View.GONE);
				authStatusText.setText("未名片认证");
			} else if (1 == mApp.getUserHost().idcardAuthed
					&& mApp.getUserHost().businessCardAuthed == 0) {
				identificationHint.setVisibility(View.GONE);
				authIcon.setVisibility(View.VISIBLE);
				SpannableString ss = new SpannableString("未名片认证[认证中]");
				// The text is ten characters, so span 5..10 covers the bracketed suffix. That
				// suffix is drawn at 12dp in #c0e2ff.
				ss.setSpan(
						new AbsoluteSizeSpan(Util.dp2px(12f)), 5,
						10,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(
						Color.parseColor("#c0e2ff")), 5, 10,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				authStatusText.setText(ss);
			} else if (1 == mApp.getUserHost().businessCardAuthed) {
				identificationHint.setVisibility(View.GONE);
				authIcon.setVisibility(View.VISIBLE);

				authStatusText.setText(mApp
						.getUserHost().realname);
			}

			// An empty score leaves the previous score text in place rather than clearing it.
			if (mApp.getUserHost() != null
					&& !UtilString.isEmpty(mApp
							.getUserHost().userScore))
				scoreText.setText(mApp
								.getUserHost().userScore + "积分");

			// The requirement badge counts myPubAmount and the order badge counts myBidAmount.
			setBadge(tvNumberMyRequirement, rlMyRequirement,
					mApp.getUserHost().myPubAmount);
			setBadge(tvNumberMyOrder, rlMyOrder,
					mApp.getUserHost().myBidAmount);
			// A userType of 1 shows only the priority-service row, 2 shows only the
			// channel-service row, and any other value hides both.
			if (mApp
					.getUserHost().userType == 1) {
				Util.setVisible(rlPeiziServicePriority);
				Util.setGone(rlServiceChannel);
			} else if (mApp
					.getUserHost().userType == 2) {
				Util.setVisible(rlServiceChannel);
				Util.setGone(rlPeiziServicePriority);
			} else {
				Util.setGone(rlPeiziServicePriority, rlServiceChannel);
			}
		}

		// Credit off with the shop on hides the credit row and divider. Credit on with the shop
		// off hides the mall row and divider. Both off hides the whole section. Both on changes
		// nothing. Rows are never set visible again here.
		if (mApp.getConfiguration() != null) {
			if (!mApp
					.getConfiguration().myCreditEnable
					&& mApp
							.getConfiguration().scoreShopEnable) {
				creditScoreLayout.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			} else if (mApp
					.getConfiguration().myCreditEnable
					&& !mApp
							.getConfiguration().scoreShopEnable) {
				pointsMallLayout.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			} else if (!mApp
					.getConfiguration().scoreShopEnable
					&& !mApp
							.getConfiguration().myCreditEnable) {
				creditSectionLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reacts to the two actions registered in init: tab3 refresh reloads the profile from the
	 * server, and upload success reloads only the avatar.
	 */
	private static class RefreshReceiver extends BroadcastReceiver {

		/**
		 * The activity reference is passed in because the class is static.
		 */
		RefreshReceiver(TabMeActivity activity) {
			this.activity = activity;
		}

		final TabMeActivity activity;

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// The two checks are independent ifs, so each action is tested against both.
			if ("com.jalbetia.finance.intent.tab3.refresh"
					.equals(action)) {
				activity.loadUserProfile();
				UtilLog.logChunked(activity.TAG,"INTENT_BROADCAST_RECEIVER_REFRESH_TAB3 = com.jalbetia.finance.intent.tab3.refresh");
			}
			if ("com.jalbetia.finance.intent.action.upload.image.success".equals(action)) {
				// The avatar is reloaded only when a host user is cached. This does not contact
				// the profile endpoint.
				if (BaseActivity.mApp.getUserHost() != null)
					HttpApi.loadImage(activity.avatarImage,
							BaseActivity.mApp.getUserHost().avatarUrl);
			}
		}
	}

	/**
	 * Turns a capital-service response into navigation or a toast, using the activity given to
	 * loadPriorityService.
	 */
	private static class PriorityServiceListener extends MySuccessListener {

		PriorityServiceListener(BaseActivity activity, Map map, Class responseClass) {
			super(map, responseClass);
			this.activity = activity;
		}

		final BaseActivity activity;

		public void handleCapitalResponse(ToPostCapitalService response) {
			Util.postDialogUpdate();
			// Status 1 or 3 opens the ordered-service screen, and status 2 opens the project list.
			// Any other status with result 1 does nothing after the dialog update.
			if (response.result == 1 && response.data != null
					&& response.data.capital != null) {
				if ((response.data.capital.status == 3)
						|| (response.data.capital.status == 1)) {
					Intent intent = new Intent(activity.mContext,
							PriorityServiceMeOrderedActivity.class);
					Bundle bundle = new Bundle();
					// Both screens receive one Bundle under the "priorityData" extra. It holds the
					// capital entry and the full data with its file list.
					bundle.putSerializable("priorityData", response.data.capital);
					bundle.putSerializable("priorityDataWithFileList", response.data);
					intent.putExtra("priorityData", bundle);
					activity.startActivityForAnima(intent, activity.getParent());
				} else if ((response.data.capital.status == 2)) {
					Intent intent = new Intent(activity.mContext,
							PriorityServiceProjListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("priorityData", response.data.capital);
					bundle.putSerializable("priorityDataWithFileList", response.data);
					intent.putExtra("priorityData", bundle);
					activity.startActivityForAnima(intent, activity.getParent());
				}
			} else if (response.result == 1) {
				Util.showToast(activity.mContext, response.message);
			} else
				Util.showToast(activity.mContext, response.message);
		}

		@Override
		public void handleResult(Object obj) {
			// The cast assumes the response class passed to the constructor was
			// ToPostCapitalService.
			handleCapitalResponse((ToPostCapitalService) obj);
		}
	}

	/**
	 * Mirrors PriorityServiceListener for the channel-service response.
	 */
	private static class ChannelServiceListener extends MySuccessListener {

		ChannelServiceListener(BaseActivity activity, Map map, Class responseClass) {
			super(map, responseClass);
			this.activity = activity;
		}

		final BaseActivity activity;

		public void handleChannelsResponse(ToPostDxzfChannels response) {
			Util.postDialogUpdate();
			if (response.result == 1 && response.data != null
					&& response.data.channels != null) {
				if ((response.data.channels.status == 3)
						|| (response.data.channels.status == 1)) {
					Intent intent = new Intent(activity.mContext,
							ChannelServiceMeOrderedActivity.class);
					Bundle bundle = new Bundle();
					// The ordered screen gets both the full data and the channels entry.
					bundle.putSerializable("channelWithFileListData",
							response.data);
					bundle.putSerializable("channelData",
							response.data.channels);
					intent.putExtra("channelData", bundle);
					activity.startActivityForAnima(intent, activity.getParent());
				} else if ((response.data.channels.status == 2)) {
					Intent intent = new Intent(activity.mContext,
							ChannelServiceProjListActivity.class);
					Bundle bundle = new Bundle();
					// The project-list screen gets only the channels entry, without the file-list
					// data.
					bundle.putSerializable("channelData",
							response.data.channels);
					intent.putExtra("channelData", bundle);
					activity.startActivityForAnima(intent, activity.getParent());
				}
			} else if (response.result == 1) {
				Util.showToast(activity.mContext, response.message);
			} else
				Util.showToast(activity.mContext, response.message);
		}

		@Override
		public void handleResult(Object obj) {
			handleChannelsResponse((ToPostDxzfChannels) obj);
		}
	}

	private static class UserProfileListener extends MySuccessListener {

		UserProfileListener(TabMeActivity activity, Map map, Class responseClass) {
			super(map, responseClass);
			this.activity = activity;
		}

		final TabMeActivity activity;

		public void handleUserResponse(User response) {
			// Any result other than 1 is ignored: the cached user and the screen are left
			// unchanged.
			if (response.result == 1) {
				BaseActivity.mApp.saveHostUser(response);
				activity.refreshView();
			}
		}

		@Override
		public void handleResult(Object obj) {
			// The cast relies on User.class being the response class supplied by loadUserProfile.
			handleUserResponse((User) obj);
		}
	}
}
