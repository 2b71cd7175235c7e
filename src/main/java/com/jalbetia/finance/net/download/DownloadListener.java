package com.jalbetia.finance.net.download;

/**
 * 回调事件
 * 
 */
public interface DownloadListener {
	
	public void onStart2();
	public void onProgress(int precent);
	public void onError(int code);
	public void onComplete();

}
