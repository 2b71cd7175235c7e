/*
 * Starts an APK download through the system DownloadManager and records its id. download() queues
 * the file to destinationDir/roadshow.apk with a notification that stays after completion and
 * flags the app as pending finish. It then saves the returned id through UtilSP under
 * sp_download_reference / sp_download_reference_id.
 */
package com.jalbetia.finance.net.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilSP;

import java.io.File;

public class AppDownloadManager implements BaseDownload{
    Context context;
    String url;
    String destinationDir;

    /**
     * 通过url下载资源
     */
    public AppDownloadManager(Context context ,String url,String destinationDir){
        this.context=context;
        this.url=url;
        this.destinationDir=destinationDir;
    }

    @Override
    public void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(new File(destinationDir+"/roadshow.apk")));
        request.setDescription("正在下载最新版本...");
        request.setTitle("鹿秀金融");
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // The id returned by enqueue identifies this download in the system service; it is logged
        // and persisted below.
        downloadId=dm.enqueue(request);
        RoadShowApp.getInstance().setPendingFinish(true);
        UtilLog.logError("receiver", "id:"+downloadId);
        UtilSP utilSP = new UtilSP(context);
        utilSP.putLong("sp_download_reference","sp_download_reference_id",downloadId);
    }

    private long downloadId;
}
