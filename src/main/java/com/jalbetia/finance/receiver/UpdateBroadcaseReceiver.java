/*
 * Handles the app-update download-complete broadcast: it clears the app's pending-finish flag,
 * compares the broadcast's download id with the id saved in UtilSP, asks DownloadManager whether
 * that download succeeded, and then opens InstallActivity with the apk path under
 * UpdateActivity.downloadDir plus the title, name and force flag held in its fields.
 */
package com.jalbetia.finance.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.jalbetia.finance.activity.tool.InstallActivity;
import com.jalbetia.finance.activity.tool.UpdateActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilSP;

//版本更新广播监听器
public class UpdateBroadcaseReceiver extends BroadcastReceiver {

	String title = "示例应用";
	String apkName = "示例应用";
	boolean forceUpdate = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		UtilLog.logChunked("updatebroadcast", "received");
		RoadShowApp.getInstance().setPendingFinish(false);
		
		// -1 is returned when the extra is missing, so a broadcast without an id only matches a
		// saved id of -1.
		long downloadId = intent.getLongExtra("extra_download_id", -1);
		UtilSP sp = new UtilSP(context);
		long savedDownloadId = sp.getLong("sp_download_reference", "sp_download_reference_id");
		
		UtilLog.logChunked("updatebroadcast", "did:" + downloadId + ", rid:" + savedDownloadId);
		
		// Downloads other than the saved one are ignored, so unrelated completed downloads never
		// start an install.
		if(downloadId == savedDownloadId) {
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
			// A null cursor or an empty result counts as unsuccessful, and the cursor is closed
			// before the early return.
			boolean successful = cursor != null && cursor.moveToFirst()
					&& cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
			if (cursor != null) cursor.close();
			if (!successful) return;
			Intent install = new Intent(context, InstallActivity.class);
			install.putExtra("title", title);
			install.putExtra("apk_name", apkName);
			install.putExtra("allPath", UpdateActivity.downloadDir + "/roadshow.apk");
			install.putExtra("force_update", forceUpdate);
			// Needed because the activity is started from a receiver context rather than from an
			// activity.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
		 }
	 }
}
