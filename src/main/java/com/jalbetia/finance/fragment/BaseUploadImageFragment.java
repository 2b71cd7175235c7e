/*
 * Gives a fragment image upload from the camera or the album. A picked or captured image is
 * decoded as a sampled bitmap, turned into a stream and posted by HttpApi.uploadImage on a
 * background thread. openCamera and openAlbum start activities with request codes 204 and 205, and
 * onActivityResult branches on the code, calling prepareResult first for every result. Before any
 * upload, the subclass must assign requestParams and both listeners.
 */
package com.jalbetia.finance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.volley.Response;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MultipartRequestParams;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilAlbum;
import com.jalbetia.finance.util.UtilImage;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;

/**
 * 如果哪个Fragment要用到上传图片功能，就继承这个类
 */
public abstract class BaseUploadImageFragment extends Fragment {

	private RoadShowApp app;

	/**
	 * Set by openCamera and read by the 200 and 204 result branches, so it must survive until the
	 * camera returns.
	 */
	public File tempCameraFile;    //相片存储的file
	/**
	 * Set by openAlbum; it is the output target for cropping and the file that the 203 branch
	 * decodes.
	 */
	public File tempCutFile;
	protected String tag = getClass().getSimpleName();

	public String uploadKey = "";    //上传的key
	/**
	 * Passed to UtilAlbum.startCrop together with cropHeight; both default to 300.
	 */
	public int cropWidth = 300;    //剪裁框的宽
	public int cropHeight = 300;   //剪裁框的高

	/**
	 * Used directly by the upload thread, so a null value there only fails inside that thread.
	 */
	public MultipartRequestParams requestParams;
	public MySuccessListener successListener;
	public Response.ErrorListener errorListener;

	/**
	 * 处理页面返回结果前调用
	 */
	protected abstract void prepareResult();

	/**
	 * 打开相机
	 */
	public void openCamera() {
		// createImageFile can return null, which is reported as SD card unavailable instead of
		// launching the camera.
		tempCameraFile = UtilAlbum.createImageFile();
		UtilLog.logChunked(tag, "tempCameraFile = " + tempCameraFile);
		if (tempCameraFile == null) showToast("sd卡不可用");//没有sd卡
		else {
			// The capture intent writes into tempCameraFile, and code 204 routes the result to the
			// branch that uploads without cropping.
			startActivityForResult(UtilIntent.imageCaptureIntent(tempCameraFile), 204);
		}
	}

	/**
	 * 打开相册
	 */
	public void openAlbum() {//启动相册
		tempCutFile = UtilAlbum.createImageFile();
		UtilLog.logChunked(tag, "tempCameraFile = " + tempCutFile);
		// Code 205 routes the chosen image to the branch that resolves its file path and uploads
		// without cropping.
		startActivityForResult(UtilIntent.pickImageIntent(), 205);
	}

	/**
	 * 上传图片
	 */
	public void uploadImage(String uploadKey, final InputStream imgStream) { //上传图片
		// uploadKey is passed to the progress display as its message.
		showUploadProgress(uploadKey);
		hideUploadProgress();
		// The network call runs off the calling thread, and results arrive only through
		// successListener and errorListener.
		new Thread(new Runnable() {
			@Override
			public void run() {
				requestParams.put("image", imgStream, "anyword");
				HttpApi.uploadImage(requestParams, successListener, errorListener);
			}
		}).start();
	}

	/**
	 * 显示上传进度条
	 */
	protected abstract void showUploadProgress(String message);

	public abstract void hideUploadProgress();

	public void showToast(String message) {
		if (getActivity() != null) Util.showToast(getActivity(), message);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs before the result code is checked, so it is called even for cancelled results,
		// which are otherwise ignored.
		prepareResult();
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 200) { // 拍照返回，进入裁剪
				UtilLog.logChunked(tag, "tempCameraFile = " + tempCameraFile);
				if (tempCameraFile == null) showToast("sd卡不可用");
				else {
					UtilAlbum.startCrop(cropWidth, cropHeight, Uri.fromFile(tempCameraFile),
							Uri.fromFile(tempCutFile), getActivity());
					UtilLog.logChunked(tag, "相机-->存储照相回来的图片的路径 Uri.fromFile(tempCameraFile) = "
							+ tempCameraFile.getAbsolutePath());
				}
			} else if (requestCode == 201) { // 相册选图返回，进入裁剪
				// Both the picked Uri and the crop target are needed; if either is missing, the
				// result is dropped without a message.
				if (data != null && tempCutFile != null) {
					UtilLog.logChunked(tag, "相册-->选择的图片的存储路径 data.getData() = " + data.getData());
					UtilLog.logChunked(tag, "相册-->裁剪图片后的保存路径 tempCameraFile = "
							+ tempCutFile.getAbsolutePath());
					UtilAlbum.startCrop(cropWidth, cropHeight, data.getData(), Uri.fromFile(tempCutFile), getActivity());
				}
			} else if (requestCode == 203) { // 裁剪返回
				UtilLog.logChunked("cut", "回来了");
				if (data != null) {
					UtilLog.logChunked(tag, "android.os.Build.VERSION.SDK_INT ="
							+ Build.VERSION.SDK_INT);
					Bitmap bitmap = null;
					// Decode and upload exceptions are caught, printed and reported with an
					// upload-failure toast.
					try {
						if (tempCutFile != null) {
							UtilLog.logChunked(tag, "裁剪回来的图片路径 : " + tempCutFile.getAbsolutePath());
							// Reads the cropped file written to tempCutFile; if that file is null,
							// nothing is uploaded and no message is shown.
							bitmap = UtilImage.decodeSampledBitmap(tempCutFile.getAbsolutePath());
							InputStream inputStream = UtilImage.bitmapToStream(bitmap);
							uploadImage(uploadKey, inputStream);
						}
					} catch (Exception e) {
						e.printStackTrace();
						showToast("上传失败");
					}

				} else {
					showToast("图片保存失败");
				}
			} else if (requestCode == 204) { // 拍照返回，不裁剪
				UtilLog.logChunked(tag, "tempCameraFile = " + tempCameraFile);
				if (tempCameraFile == null) showToast("sd卡不可用");
				else {
					if (tempCameraFile != null) {
						Bitmap bitmap = UtilImage.decodeSampledBitmap(tempCameraFile.getAbsolutePath());
						InputStream inputStream = UtilImage.bitmapToStream(bitmap);
						uploadImage(uploadKey, inputStream);
					}
				}
			} else if (requestCode == 205) { // 相册选图返回，不裁剪
				UtilLog.logChunked("imageuploadaaaaa====", "=======================nocut");
				//从相册中获取文件
				Uri uri = data.getData();
				if (uri != null) {
					String filePath = UtilImage.getRealPathFromUri(getActivity(), uri);
					if (!UtilString.isEmpty(filePath)) {
						File file = new File(filePath);
						Bitmap bitmap = UtilImage.decodeSampledBitmap(file.getAbsolutePath());
						InputStream inputStream = UtilImage.bitmapToStream(bitmap);
						uploadImage(uploadKey, inputStream);
					} else {
						UtilLog.logChunked("imageUpload", "获取文件路径失败");
						showToast("上传失败");
					}
				} else {
					UtilLog.logChunked("imageUpload", "uri == null");
					showToast("上传失败");
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = RoadShowApp.getInstance();
	}

	@Override
	public void onPause() {
		// Umeng page tracking keyed by the simple class name, paired with onPageStart in onResume.
		MobclickAgent.onPageEnd(tag);
		super.onPause();
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart(tag);
		super.onResume();
	}

}
