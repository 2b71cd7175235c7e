/*
 * Callbacks for a download's completion, progress, total file size and failure.
 */
package com.jalbetia.finance.net.download;

/**
 * 回调事件
 * 
 */
public interface DownloadListener {
	
	public void onDownloadFinish();
	public void onProgress(int downloadedSize);
	public void onGetFileSize(int fileSize);
	public void onDownloadFailure();

}
