package com.jalbetia.finance.activity;

import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.MySuccessListener;

import java.util.Map;

class TabMeActivity$4 extends MySuccessListener {

	TabMeActivity$4(TabMeActivity activity, Map map, Class responseClass) {
		super(map, responseClass);
		this.activity = activity;
	}

	final TabMeActivity activity;

	/**
	 * Only result 1 replaces the cached user and redraws the tab; any other result keeps the old
	 * user silently.
	 */
	public void handleUserResponse(User response) {
		if (response.result == 1) {
			BaseActivity.mApp.saveHostUser(response);
			activity.refreshView();
		}
	}

	@Override
	public void handleResult(Object obj) {
		handleUserResponse((User) obj);
	}
}
