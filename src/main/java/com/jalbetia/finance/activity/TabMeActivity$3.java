package com.jalbetia.finance.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalbetia.finance.activity.fundservice.ChannelServiceMeOrderedActivity;
import com.jalbetia.finance.activity.fundservice.ChannelServiceProjListActivity;
import com.jalbetia.finance.model.fundservice.ToPostDxzfChannels;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;

import java.util.Map;

/**
 * Success handler for toPostDxzfChannels; it chooses the next screen from the channel status.
 */
class TabMeActivity$3 extends MySuccessListener {

	TabMeActivity$3(BaseActivity activity, Map map, Class responseClass) {
		super(map, responseClass);
		this.activity = activity;
	}

	final BaseActivity activity;

	public void handleChannelsResponse(ToPostDxzfChannels response) {
		// Dismisses the loading indicator shown by loadChannelService before any branch runs.
		Util.postDialogUpdate();
		if (response.result == 1 && response.data != null
				&& response.data.channels != null) {
			// Status 1 or 3 opens the ordered screen with the full data and the channels. Status 2
			// opens the project list with the channels only. Any other status does nothing. Both
			// bundles go under the "channelData" extra.
			if ((response.data.channels.status == 3)
					|| (response.data.channels.status == 1)) {
				Intent intent = new Intent(activity.mContext,
						ChannelServiceMeOrderedActivity.class);
				Bundle bundle = new Bundle();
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
