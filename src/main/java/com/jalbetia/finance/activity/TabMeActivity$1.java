package com.jalbetia.finance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.UtilLog;

/**
 * Reacts to the two actions registered in initViews: tab3 refresh reloads the profile from the
 * server, and upload success reloads only the avatar.
 */
class TabMeActivity$1 extends BroadcastReceiver {

	TabMeActivity$1(TabMeActivity activity) {
		this.activity = activity;
	}

	final TabMeActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if ("com.jalbetia.finance.intent.tab3.refresh"
				.equals(action)) {
			activity.loadUserProfile();
			UtilLog.logChunked(activity.TAG,"INTENT_BROADCAST_RECEIVER_REFRESH_TAB3 = com.jalbetia.finance.intent.tab3.refresh");
		}
		if ("com.jalbetia.finance.intent.action.upload.image.success".equals(action)) {
			// Skipped when no user is cached.
			if (BaseActivity.mApp.getUserHost() != null)
				HttpApi.loadImage(activity.avatarImage,
						BaseActivity.mApp.getUserHost().avatarUrl);
		}
	}
}
