/*
 * Helpers for picking and cropping photos: one returns a fresh JPEG path under external storage
 * without creating the file, the other sends a crop request whose result lands in the given output
 * Uri.
 */
package com.jalbetia.finance.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、选图后的图片文件与系统裁剪
 */
public class UtilAlbum {

    /** 在SD卡 roadshow/res/image 下新建一个图片文件；SD卡不可用时返回null */
    public static File createImageFile() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "roadshow/res/image");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Names come from the millisecond clock, so two calls within one millisecond get the same
        // path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** 启动系统裁剪，裁剪结果写入output，返回请求码203 */
    public static void startCrop(int outputWidth, int outputHeight, Uri input, Uri output, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("crop", "true");
        // Aspect equals output size, so the crop box keeps that ratio, e.g. 300 by 200 gives 3:2.
        intent.putExtra("aspectX", outputWidth);
        intent.putExtra("aspectY", outputHeight);
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        intent.putExtra("scale", true);
        // The cropped image comes back through output, not in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, 203);
    }
}
