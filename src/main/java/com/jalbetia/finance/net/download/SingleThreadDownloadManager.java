package com.jalbetia.finance.net.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalbetia.finance.util.UtilLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 单线程下载url到目录destDir，文件名取url最后一段；
 * 通过DownloadListener回调：onGetFileSize(文件大小)、onProgress(已下载字节数)、onDownloadFinish()完成、onDownloadFailure()失败
 */
public class SingleThreadDownloadManager implements BaseDownload {
    protected Context context;
    protected DownloadListener listener;
    protected String url;
    protected File destDir;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public SingleThreadDownloadManager(Context context, DownloadListener listener, String url, File destDir) {
        this.context = context;
        this.listener = listener;
        this.url = url;
        this.destDir = destDir;
    }

    @Override
    public void download() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                HttpURLConnection conn = null;
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    file = new File(destDir, url.substring(url.lastIndexOf('/') + 1));
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(30000);
                    final int fileSize = conn.getContentLength();
                    post(new Runnable() {
                        public void run() {
                            listener.onGetFileSize(fileSize);
                        }
                    });
                    in = conn.getInputStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    int downloaded = 0;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        downloaded += len;
                        final int size = downloaded;
                        post(new Runnable() {
                            public void run() {
                                listener.onProgress(size);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    onFileDownloaded(file);
                    post(new Runnable() {
                        public void run() {
                            listener.onDownloadFinish();
                        }
                    });
                } catch (Exception e) {
                    UtilLog.logError("download", "download failed: " + e);
                    closeQuietly(out);
                    closeQuietly(in);
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (file != null) {
                        file.delete();
                    }
                    post(new Runnable() {
                        public void run() {
                            listener.onDownloadFailure();
                        }
                    });
                }
            }
        }).start();
    }

    /** 下载完成、通知监听器之前调用 */
    protected void onFileDownloaded(File file) {
    }

    private void post(Runnable r) {
        if (listener != null) {
            mainHandler.post(r);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
