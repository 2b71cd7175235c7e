/*
 * Shows an app-upgrade prompt built from an Upgrade object in the intent, downloads the package
 * once the user accepts, and then opens InstallActivity. handleIntent builds the dialog, and its
 * accept button calls startDownload. startDownload picks a download manager based on the
 * forced-update flag and the available storage. The download manager calls back through the
 * DownloadListener methods, which record sizes and post codes 0, 1, 2 or -1 to updateHandler. That
 * handler updates the dialog, notification and navigation. The app's pending-finish flag is set
 * while a download runs, so a second download cannot start.
 */
package com.jalbetia.finance.activity.tool;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseSDKActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.model.Upgrade;
import com.jalbetia.finance.net.download.AppDownloadManager;
import com.jalbetia.finance.net.download.DownloadListener;
import com.jalbetia.finance.net.download.DownloadNotify;
import com.jalbetia.finance.net.download.SingleThreadDownloadManager;
import com.jalbetia.finance.net.download.UpdateDownloadManager;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.view.RoadShowDialog;

import java.io.File;

public class UpdateActivity extends BaseSDKActivity implements DialogInterface.OnDismissListener, DownloadListener
{
	/**
	 * Static, so when initFields switches it to the internal files directory, that change also
	 * affects the path later sent to InstallActivity.
	 */
	public static String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/roadshow/" + "res";

	private Dialog updateDialog;
	private RoadShowDialog processDialog;
	private String appName, updateUrl, title,
			content, acceptText, cancelText, fromActivity;
	/**
	 * updateDismissed is set only when a dialog button closes the prompt; onDismiss relies on it
	 * to decide whether to finish.
	 */
	private boolean forceUpdate, useSdCard = true, updateDismissed = false;
	private DownloadNotify downloadNotify;
	private int progressPercent = 0;
	private boolean downloadFailed = false;
	private SharedPreferences prefs;
	private NotificationManager notificationManager;
	private long mAppSize, downloadedSize;
	private TextView sizeText, sizeDescText;
	private Upgrade upgrade;
	private ProgressBar progressBar;
	/**
	 * Message codes are 0 (file size known), 1 (progress), -1 (failure) and 2 (finished). Each is
	 * posted by the matching listener callback through sendHandlerMessage.
	 */
	private final Handler updateHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					if (processDialog != null) {
						// The bar's maximum is the file size in bytes, because setProgress is
						// given the downloaded byte count.
						progressBar.setMax((int) mAppSize);
						sizeText.setText(progressPercent + "%");
						sizeDescText.setText(downloadedSize + "/" + mAppSize);
					}
					break;
				case 1:
					// Computes the percentage from bytes; for example, 2,500,000 of 10,000,000
					// bytes gives 25. This relies on onGetFileSize having set a nonzero mAppSize
					// first.
					updateProgress((int) (downloadedSize * 100 / mAppSize));
					if (processDialog != null) {
						progressBar.setProgress((int) downloadedSize);
						sizeText.setText(progressPercent + "%");
						sizeDescText.setText(downloadedSize + "/" + mAppSize);
					}
					break;
				case -1:
					// Clears the pending flag so that startDownload can run again.
					app.setPendingFinish(false);
					downloadFailed = true;
					if (downloadNotify != null) {
						downloadNotify.setCancelled(downloadFailed);
					}
					if (processDialog != null) {
						processDialog.dismiss();
						Util.showToast(UpdateActivity.this,"下载失败");
						// On a forced update the screen stays open after a failure, because the
						// app must not continue without upgrading.
						if (!forceUpdate) {
							finish();
						}
					}
					break;
				case 2:
					app.setPendingFinish(false);
					cancelNotifications();
					if (processDialog != null) {
						processDialog.dismiss();
					}
					// InstallActivity receives the file name and the directory separately and has
					// to join them itself.
					Intent intent = new Intent(UpdateActivity.this, InstallActivity.class);
					intent.putExtra("upgrade", upgrade);
					intent.putExtra("apk_name", appName);
					intent.putExtra("update_apk_path", downloadDir);
					intent.putExtra("force_update", forceUpdate);
					startActivity(intent);
					if (!forceUpdate) {
						 finish();
					}
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UtilLog.logChunked(this.pageName,"onCreate");
		super.onCreate(savedInstanceState);
		initFields();
		handleIntent(getIntent());
	}

	/**
	 * 处理intent
	 */
	@SuppressWarnings("deprecation")
	private void handleIntent(final Intent intent){
		// Only the first intent that carries an upgrade builds the dialog; later intents arriving
		// through onNewIntent only log the message once a dialog exists.
		if ((updateDialog == null) && (intent.getSerializableExtra("upgrade") != null)) {
			upgrade = (Upgrade) intent.getSerializableExtra("upgrade");
			updateUrl = upgrade.updateUrl;
			UtilLog.logChunked(this.pageName,  "handlerIntent() mUpdateUrl = " + upgrade.updateUrl);
			// The file name is the last path segment of the URL; for example, ".../pkg/app-2.apk"
			// gives "app-2.apk".
			appName = updateUrl.substring(updateUrl.lastIndexOf('/') + 1);
			UtilLog.logChunked(this.pageName,  "handlerIntent() mAppName = " + appName);
			title = upgrade.updateTitle;
			content = upgrade.updateDesc;
			acceptText = upgrade.agreeText;
			cancelText = upgrade.deniedText;
			// Update status 2 means a forced update.
			forceUpdate = (upgrade.updateStatus == 2);
			android.content.DialogInterface.OnClickListener clickListener = null;
			RoadShowDialog.Builder builder = new RoadShowDialog.Builder(this);
			builder.setMessage(content);
			// The forced branch adds no cancel button, and its accept button leaves the prompt
			// open and does not set updateDismissed.
			if (upgrade.updateStatus == 2) {
				builder.setTitle(title);
				clickListener = new android.content.DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Accepting resets the saved postponement counter; the counter is written
						// to preferences on a background thread.
						new Thread()
						{
							public void run() {
								app.userSetting.cancelUpdateTime = 0;
								new UtilSP(app).saveObject("sp_user_setting", app.userSetting);
								super.run();
							}
						}.start();
						startDownload();
					}
				};
			} else {
				title = upgrade.updateTitle;
				builder.setTitle(title);
				clickListener = new android.content.DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new Thread()
						{
							public void run() {
								app.userSetting.cancelUpdateTime = 0;
								new UtilSP(app).saveObject("sp_user_setting", app.userSetting);
								super.run();
							}
						}.start();
						startDownload();
						dialog.dismiss();
						updateDismissed = true;
					}
				};
				android.content.DialogInterface.OnClickListener negativeOnClickListener = new android.content.DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Postponements are counted only when the screen was opened from
						// MainTabActivity, according to the "from" extra.
						if(MainTabActivity.class.getSimpleName().equals(fromActivity)){
							new Thread()  // 设置推迟更新次数
							{
								public void run() {
									app.userSetting.cancelUpdateTime++;
									new UtilSP(app).saveObject("sp_user_setting", app.userSetting);
									UtilLog.logChunked(pageName, "mApp.userSetting.cancelUpdateTime = " + app.userSetting.cancelUpdateTime);
									super.run();
								}
							}.start();
						}
						dialog.dismiss();
						updateDismissed = true;
					}
				};
				builder.setNegativeButton(cancelText, negativeOnClickListener);
			}
			builder.setPositiveButton(acceptText, clickListener);
			try {
				updateDialog = builder.create();
				// Because the dialog cannot be cancelled and onKeyDown swallows the back key, only
				// the buttons can close the prompt.
				updateDialog.setCancelable(false);
				updateDialog.show();
				updateDialog.setOnDismissListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			UtilLog.logError(this.pageName, "dialog != null");
		}
	}

	/**
	 * The threshold is in kilobytes and is compared with free blocks times block size divided by
	 * 1024. For example, 5,000 blocks of 4096 bytes give 20,000 KB, which is more than the 10,240
	 * KB that initFields asks for, so the result is true.
	 */
	public static boolean hasEnoughSpace(int mSDRemainSize) {
		StatFs mStatFs;
		boolean result = true;
		mStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long mAvailableBlock = 0;
		long blockSize = 0;
		
		mAvailableBlock = mStatFs.getAvailableBlocks();
		blockSize = mStatFs.getBlockSize();
		
		if (mAvailableBlock * blockSize / 1024 > mSDRemainSize) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	protected void initFields() {
		fromActivity = getIntent().getStringExtra("from");
		if(app.userSetting == null)
			app.initUserSetting();
		prefs = app.getSharedPreferences("sp_updateProgress", MODE_PRIVATE);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		String sdStatus = Environment.getExternalStorageState();
		// Falls back to the app's internal files directory when external storage is not mounted or
		// has less than 10 MB free.
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			downloadDir = getFilesDir().getAbsolutePath();
			useSdCard = false;
		} else {
			if (!hasEnoughSpace(10 * 1024))// 10M
			{
				downloadDir = getFilesDir().getAbsolutePath();
				useSdCard = false;
			}
		}
	}

	@Override
	protected void onDestroy() {
		UtilLog.logChunked(this.pageName,"onDestroy()");
		if (updateDialog != null) {
			updateDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The screen finishes only after a button closed an optional prompt; forced updates keep
		// it open.
		if (updateDismissed && !forceUpdate) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so it never closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		UtilLog.logChunked(this.pageName,"onNewIntent()");
		super.onNewIntent(intent);
		handleIntent(intent);
		// Resets the byte counter after the new intent has been handled.
		downloadedSize = 0;
	}

	@Override
	protected void onPause() {
		UtilLog.logChunked(this.pageName,"onPause()");
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		UtilLog.logChunked(this.pageName,"onResume()");
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onStart() {
		UtilLog.logChunked(this.pageName,"onStart()");
		super.onStart();
	}

	@Override
	protected void onStop() {
		UtilLog.logChunked(this.pageName,"onStop()");
		super.onStop();
	}

	private void sendHandlerMessage(int what) {
		Message msg = updateHandler.obtainMessage(what);
		updateHandler.sendMessage(msg);
	}

	/**
	 * Stores the given value, capped at mAppSize, as progressPercent and forwards it to the
	 * download notification when one exists.
	 */
	private void updateProgress(int progress) {
		if (progress > mAppSize) {
			progressPercent = (int) mAppSize;
			if (downloadNotify != null) {
				downloadNotify.setProgress(progressPercent);
			}
		} else {
			progressPercent = progress;
			if (downloadNotify != null) {
				downloadNotify.setProgress(progressPercent);
			}
		}
	}

	private void startDownload() {
		UtilLog.logError(this.pageName, "doUpdateStart");
		// The pending-finish flag stops a second tap, or a second screen, from starting a parallel
		// download.
		if (!app.isPendingFinish()) {
			app.setPendingFinish(true);
			if (forceUpdate) {
				if (prepareDownload()) {
					// Forced updates show a non-cancellable progress dialog; the handler updates
					// its bar, percentage and byte text.
					processDialog = new RoadShowDialog.Builder(this).setTitle("下载中...")
							.setContentView(R.layout.view_update_processbar).create();
					sizeText = (TextView) processDialog.findViewById(R.id.update_size);
					sizeDescText = (TextView) processDialog.findViewById(R.id.update_size_describe);
					progressBar = (ProgressBar) processDialog.findViewById(R.id.pb_update);
					progressBar.setIndeterminate(false);
					progressBar.setProgress((int) downloadedSize);
					progressBar.incrementProgressBy(1);
					processDialog.setCancelable(false);
					processDialog.show();
					if (updateUrl != null) {
						UtilLog.logChunked(this.pageName,  "mUpdateUrl = " + this.updateUrl);
						UtilLog.logChunked(this.pageName, "DOWNLOAD_PATH = " + downloadDir);
						try {
							// External storage uses the single-thread manager, and internal
							// storage uses UpdateDownloadManager; both receive this activity as
							// their listener.
							if (useSdCard) {
								SingleThreadDownloadManager downloadManager = new SingleThreadDownloadManager(getApplicationContext(), UpdateActivity.this, updateUrl, new File(downloadDir));
								downloadManager.download();
							} else {
								UpdateDownloadManager downloadManager = new UpdateDownloadManager(getApplicationContext(), UpdateActivity.this, updateUrl, new File(downloadDir));
								downloadManager.download();
							}
						} catch (Exception e) {
							e.printStackTrace();
							UtilLog.logChunked(this.pageName, "强制更新的时候，下载失败了");
							// A manager that throws is reported like any download failure, so the
							// handler dismisses the dialog and shows the error toast.
							onDownloadFailure();
						}
						if (downloadNotify != null) {
							downloadNotify.showProgressNotification(R.mipmap.ic_launcher, 0, "开始下载…", null);
						}
					}
				}else {
					onDownloadFinish();
				}
			} else {
				UtilLog.logError(this.pageName, "mUpdateUrl: " + updateUrl);
				if(prepareDownload()  ){
					if (updateUrl != null) {
						try {
							if (useSdCard) {
								UtilLog.logError(this.pageName, "isSDC--------");
								// The optional update on external storage uses AppDownloadManager,
								// which is built without a reference to this activity.
								new AppDownloadManager(context,updateUrl, downloadDir).download();
							} else {
								UpdateDownloadManager downloadManager = new UpdateDownloadManager(getApplicationContext(), UpdateActivity.this, updateUrl, new File(downloadDir));
								downloadManager.download();
							}
						} catch (Exception e) {
							e.printStackTrace();
							UtilLog.logChunked(this.pageName, "非强制更新的时候，下载失败了");
							onDownloadFailure();
						}
						if (downloadNotify != null) {
							downloadNotify.showProgressNotification(R.mipmap.ic_launcher, 0, "开始下载…", null);
						}
					}
				}else{
					onDownloadFinish();
				}
			}
		}
	}

	/**
	 * Reads the last recorded file size and deletes any existing file with the same name, so the
	 * download starts from scratch; it always returns true.
	 */
	private boolean prepareDownload() {
		mAppSize = prefs.getLong("FileSize", 0);
		File apk = new File(downloadDir + File.separator + appName);
		UtilLog.logChunked(pageName, "DOWNLOAD_PATH = " + downloadDir + " ; mAppName = " + appName);

		if (apk.exists()) {
			UtilLog.logChunked(this.pageName,  "apk.length() = " + apk.length());
			UtilLog.logChunked(this.pageName,  "mAppSize = " + mAppSize);
			apk.delete();
		}
		return true;
	}

	/**
	 * Removes notification id 0 once the download has finished.
	 */
	private void cancelNotifications() {
		notificationManager.cancel(0);
	}

	@Override
	public void onProgress(int size) {
		// The reported size is the number of bytes downloaded so far, not the size of this chunk.
		downloadedSize = size;
		UtilLog.logChunked(this.pageName, "onDownloadSize() 已经下载了 mDownloadedSize =" + downloadedSize);
		sendHandlerMessage(1);
	}

	@Override
	public void onDownloadFinish() {
		UtilLog.logChunked(this.pageName, "onDownloadFinish() 下载完成");
		// Treats the download as complete by setting the downloaded count to the full size, saves
		// it under "Downloaded", and then posts code 2.
		downloadedSize = mAppSize;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("Downloaded", downloadedSize);
		editor.commit();
		sendHandlerMessage(2);
	}

	@Override
	public void onDownloadFailure() {
		UtilLog.logChunked(this.pageName, "onDownloadFailure() 下载失败");
		sendHandlerMessage(-1);
	}

	@Override
	public void onGetFileSize(int fileSize) {
		// Saves the size, the file name and the prompt title (stored as "app_version") so that
		// prepareDownload can read the size back later.
		mAppSize = fileSize;
		UtilLog.logChunked(this.pageName, "onGetFileSize mAppSize = " + mAppSize);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("FileSize", mAppSize);
		editor.putString("app_name", appName);
		editor.putString("app_version", title);
		editor.commit();
		sendHandlerMessage(0);
	}
}
