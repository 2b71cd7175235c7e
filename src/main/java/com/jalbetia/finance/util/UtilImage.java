/*
 * Image helpers that load a downscaled bitmap from a file path, turn a bitmap into a JPEG input
 * stream, and resolve a content Uri to a file path. The methods share no state. A path resolved by
 * getRealPathFromUri can feed decodeSampledBitmap, whose result can feed bitmapToStream.
 */
package com.jalbetia.finance.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.support.v4.content.CursorLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class UtilImage {
	public static String tag = UtilImage.class.getSimpleName();

	// 根据图片宽高计算缩放比后加载图片
	public static Bitmap decodeSampledBitmap(String imagePath) {
		// Reads only the bounds first, then divides the longer side by 600. A 1800x1200 image
		// gives sample size 3, while 1000x700 gives 1.66, cut to 1. Sides of 600 or less, or a
		// failed bounds read, keep size 1.
		final BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, newOpts);
		final int width = newOpts.outWidth;
		final int height = newOpts.outHeight;
		UtilLog.logChunked(tag, "before scaled newOpts.outWidth :" + newOpts.outWidth);
		UtilLog.logChunked(tag, "before scaled newOpts.outHeight :" + newOpts.outHeight);
		int sampleSize = 1;
		if (width >= height && width > 600f) {
			sampleSize = (int)(newOpts.outWidth / 600f);
		} else if (width < height && height > 600f) {
			sampleSize = (int)(newOpts.outHeight / 600f);
		}
		if (sampleSize <= 0) {
			sampleSize = 1;
		}
		UtilLog.logChunked("decodeImage", "缩放比是: " + String.valueOf(sampleSize));
		newOpts.inSampleSize = sampleSize;
		newOpts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, newOpts);
	}

	// 将bitmap压缩成JPEG后转成输入流
	public static InputStream bitmapToStream(Bitmap bm) {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Compresses at JPEG quality 80 fully into memory before wrapping the bytes in a stream.
		bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}

	// 查询uri对应的文件路径，查询失败时返回uri的路径
	public static String getRealPathFromUri(Activity a, Uri contentUri) {
		String[] proj = {Media.DATA};
		String result = null;
		CursorLoader cursorLoader = new CursorLoader(a, contentUri, proj, null, null, null);
		// loadInBackground runs the query on the calling thread. A null cursor or a failed read
		// falls back to the Uri's own path, and the cursor is closed in the finally block.
		Cursor cursor = cursorLoader.loadInBackground();
		try {
			if (cursor != null) {
				int column_index = cursor.getColumnIndex(Media.DATA);
				cursor.moveToFirst();
				result = cursor.getString(column_index);
			} else {
				result = contentUri.getPath();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = contentUri.getPath();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
}
