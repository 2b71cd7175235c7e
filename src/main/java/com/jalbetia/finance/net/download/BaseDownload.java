/*
 * One-method contract for starting a download; AppDownloadManager implements it.
 */
package com.jalbetia.finance.net.download;

public interface BaseDownload {

    /**
     * 开始下载
     */
	public void download();
}
