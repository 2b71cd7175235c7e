/*
 * Opens a PDF named by the "pdfUrl" extra, looked up by the URL's last path segment in a cache
 * folder on external storage. A cached file is handed straight to PdfVNewActivity with the other
 * extras, and this activity finishes. Otherwise the file is downloaded on a new thread behind a
 * loading dialog and opened when the download finishes. An empty URL or file name shows a toast
 * and finishes.
 */
package com.jalbetia.finance.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.net.download.DownloadListener;
import com.jalbetia.finance.net.download.SingleThreadDownloadManager;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.io.File;


public class PDFViewerActivity extends BaseActivity {

	private Context context;
	private String pdfUrl, code, name, title, id, from;
	private boolean canShare;

	/**
	 * Computed once when the class loads; the same folder is both checked for cached files and
	 * given to the download manager.
	 */
	private static final String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/roadshow/res/cache";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdf_viewer);

		context = this;

		readIntentExtras();
		openOrDownload();
	}

	private void openOrDownload() {
		if (!UtilString.isEmpty(pdfUrl)) {
			// A URL ending in a slash yields an empty file name and is rejected like a missing
			// URL.
			if (!UtilString.isEmpty(fileNameOf(pdfUrl))) {
				final File file = new File(cacheDir + "/" + fileNameOf(pdfUrl));
				if (file.exists()) {
					openPdfViewer(file);
				} else {
					downloadPdf();
				}
			} else {
				Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else {
			Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
			finish();
		}
	}


	private String fileNameOf(String pdfUrl) {
		// Takes everything after the last slash, e.g. a/b/report.pdf gives report.pdf; with no
		// slash lastIndexOf is -1, so the whole string is returned.
		return UtilString.isEmpty(pdfUrl) ? "" : pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1);
	}

	private void openPdfViewer(File file) {
		Intent intent = new Intent(context, PdfVNewActivity.class);
		intent.putExtra("pdfFilePath", file.getPath());
		intent.putExtra("pdfUrl", pdfUrl);
		intent.putExtra("title", title);
		intent.putExtra("code", code);
		intent.putExtra("name", name);
		intent.putExtra("canShare", canShare);
		intent.putExtra("from", from);
		intent.putExtra("id", id);
		startActivityForAnima(intent);
		// This activity only routes to the viewer, so it finishes once the viewer is started.
		finish();
	}

	private void readIntentExtras() {
		if (getIntent() != null) {
			if (!UtilString.isEmpty(getIntent().getStringExtra("pdfUrl"))) {
				pdfUrl = getIntent().getStringExtra("pdfUrl");
			} else {
				Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
				finish();
			}
			code = getIntent().getStringExtra("code");
			name = getIntent().getStringExtra("name");
			title = getIntent().getStringExtra("title");
			id = getIntent().getStringExtra("id");
			from = getIntent().getStringExtra("from");
			// Sharing defaults to allowed when the extra is absent.
			canShare = getIntent().getBooleanExtra("canShare", true);
		} else {
			Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void downloadPdf() {
		Util.showLoadingDialog(getSupportFragmentManager(), false);

		try {
			DownloadListener downloadListener = new DownloadListener() {
				@Override
				public void onProgress(int i) {

				}

				@Override
				public void onGetFileSize(int i) {

				}

				@Override
				public void onDownloadFinish() {
					// postDialogUpdate runs on both the finish and failure paths, after the
					// loading dialog shown at the start of downloadPdf.
					Util.postDialogUpdate();

					// Rebuilds the same cache path that openOrDownload checked.
					File pdfFile = new File(cacheDir + "/" + fileNameOf(pdfUrl));
					openPdfViewer(pdfFile);
				}

				@Override
				public void onDownloadFailure() {
					Util.postDialogUpdate();
					toast("下载失败");
				}

			};
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						SingleThreadDownloadManager manager = new SingleThreadDownloadManager(context, downloadListener, pdfUrl, new File(cacheDir));
						manager.download();
					} catch (Exception e) {
						// Errors from building or running the manager are caught on the worker
						// thread and reported with a toast.
						e.printStackTrace();
						toast("下载出错");
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
			toast("下载出错");
		}
	}
}
