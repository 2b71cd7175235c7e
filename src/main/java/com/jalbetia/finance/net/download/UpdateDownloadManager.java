package com.jalbetia.finance.net.download;

import android.content.Context;

import java.io.File;

/**
 * 下载安装包到应用私有目录(无SD卡时)，完成后设为其他应用可读，安装程序才能打开
 */
public class UpdateDownloadManager extends SingleThreadDownloadManager {

    public UpdateDownloadManager(Context context, DownloadListener listener, String url, File destDir) {
        super(context, listener, url, destDir);
    }

    @Override
    protected void onFileDownloaded(File file) {
        file.setReadable(true, false);
    }
}
