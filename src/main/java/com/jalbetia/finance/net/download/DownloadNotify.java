/*
 * Shows a download progress notification and keeps it updated from a background thread. Callers
 * set progress (on a 0 to 100 bar) and the cancelled flag from any thread. Both fields are
 * volatile, so the refresh loop sees new values without locking.
 */
package com.jalbetia.finance.net.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.jalbetia.finance.R;

public class DownloadNotify {
	
	Context context;
	private NotificationManager notificationManager;  
	private volatile int progress;
	private volatile boolean cancelled;

	/**
	 * set the progress rate
	 */
	public void setProgress(int progress){
		this.progress=progress;
	}
	
	/**
	 * show Notification
	 */
	public void showProgressNotification(int icon,final int notificationId,String tickerText,Intent intent){

		// Nothing is shown once progress is 99 or more. Otherwise the notification is posted, and
		// a thread re-posts it every second with the current percent until progress reaches 99 or
		// cancelled is set; e.g. progress 42 shows "42%" and a bar at 42 of 100.
		if (progress >= 99)
			return;


		Intent updateIntent = new Intent();

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, updateIntent, 0);
		
		final Notification notification = new Notification();
		notification.icon = icon;
		notification.tickerText = tickerText;
		
		final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notify_item);
        remoteViews.setProgressBar(R.id.progressbar_updown, 100, progress, false);  

		notification.contentView = remoteViews;
		notification.contentIntent = pendingIntent;
		notificationManager.notify(notificationId, notification);
		
		new Thread() {
			public void run() {

				while (progress < 99 && !cancelled) {
					remoteViews.setTextViewText(R.id.updatebar_tip, "正在下载…");
					remoteViews.setTextViewText(R.id.update_size, progress + "%");
					remoteViews.setProgressBar(R.id.progressbar_updown, 100, progress, false);
					notificationManager.notify(notificationId, notification);
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// A cancelled download leaves the notification up with the failure text; a
				// finished one removes it.
				if (cancelled){
					remoteViews.setTextViewText(R.id.updatebar_tip, "下载失败");
					notificationManager.notify(notificationId, notification);
					return;
				}
				
				notificationManager.cancel(notificationId);

			}
		}.start();

	}
	
	/**
	 * mark the download as failed
	 */
	public void setCancelled(boolean cancelled){
		this.cancelled=cancelled;
	}
}
