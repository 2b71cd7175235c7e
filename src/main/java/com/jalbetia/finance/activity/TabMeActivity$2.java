package com.jalbetia.finance.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalbetia.finance.activity.fundservice.PriorityServiceMeOrderedActivity;
import com.jalbetia.finance.activity.fundservice.PriorityServiceProjListActivity;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;

import java.util.Map;

/**
 * Success handler for toPostCapitalService; it chooses the next screen from the capital status.
 */
class TabMeActivity$2 extends MySuccessListener {

	TabMeActivity$2(BaseActivity activity, Map map, Class responseClass) {
		super(map, responseClass);
		this.activity = activity;
	}

	final BaseActivity activity;

	public void handleCapitalResponse(ToPostCapitalService response) {
		// Dismisses the loading indicator shown by loadPriorityService before any branch runs.
		Util.postDialogUpdate();
		if (response.result == 1 && response.data != null
				&& response.data.capital != null) {
			// Status 1 or 3 opens the ordered screen with both the capital and the full data.
			// Status 2 opens the project list with the capital only. Any other status does
			// nothing. Both bundles go under the "priorityData" extra.
			if ((response.data.capital.status == 3)
					|| (response.data.capital.status == 1)) {
				Intent intent = new Intent(activity.mContext,
						PriorityServiceMeOrderedActivity.class);
				Bundle bundle = new Bundle();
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
		handleCapitalResponse((ToPostCapitalService) obj);
	}
}
