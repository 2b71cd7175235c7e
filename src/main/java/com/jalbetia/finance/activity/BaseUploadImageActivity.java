/*
 * Base activity for taking or picking a photo and uploading it. Each entry method creates the
 * files it needs in tempCameraFile and cropFile and starts another activity with its own request
 * code. onActivityResult routes on that code, either into a crop step or straight to uploadImage.
 * uploadImage rebuilds the multipart params and listeners for the command in imageName, shows a
 * progress dialog and sends the request from a new thread. Both listeners call
 * Util.postDialogUpdate and show a toast.
 */
package com.jalbetia.finance.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.base.InterfaceExit;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MultipartRequestParams;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilAlbum;
import com.jalbetia.finance.util.UtilImage;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

import java.io.File;
import java.io.InputStream;

public abstract class BaseUploadImageActivity extends BaseActivity implements View.OnClickListener,InterfaceExit {

    public BaseUploadImageActivity() {
        mContext = this;
    }

    /**
     * Set by the entry methods and read back in onActivityResult, so they must still hold the
     * right files when the result arrives. tempCameraFile receives the camera shot and cropFile is
     * the crop destination.
     */
    public File tempCameraFile,cropFile;
    public String imageName = "";//上传图片时使用的接口命令

    /**
     * Crop output size passed to UtilAlbum.startCrop in both the 200 and 201 branches.
     */
    public int outputWidth = 300;
    public int outputHeight = 300;

    /**
     * Creates both files up front because the 200 result crops tempCameraFile into cropFile. Only
     * tempCameraFile is checked for null here.
     */
    public void takePhotoAndCrop(){
        tempCameraFile = UtilAlbum.createImageFile();
        cropFile = UtilAlbum.createImageFile();
        UtilLog.logChunked(TAG, "tempCameraFile = " + tempCameraFile);
        if (tempCameraFile == null) {
            toast("sd卡不可用");
        } else {
            startActivityForResult(UtilIntent.imageCaptureIntent(tempCameraFile), 200);
        }
    }

    /**
     * Runs at the start of every onActivityResult, before resultCode is checked, so subclasses
     * also see cancelled results.
     */
    protected abstract void beforeResult();

    //for visit server
    public MultipartRequestParams requestParams;
    public MySuccessListener successListener;
    public Response.ErrorListener errorListener;

    /**
     * Empty hook that runs just before the uploading dialog is shown.
     */
    protected void onUploadStart(){};

    /**
     * Builds fresh params and listeners on each call, so nothing from an earlier upload is reused.
     * The listeners read and write this activity's fields.
     */
    protected void initUploadListeners(String commandKey) {
        requestParams = new MultipartRequestParams();
        requestParams.put(HttpApi.commandKey, commandKey);
        successListener = new MySuccessListener<User>(null, User.class) {

            @Override
            public void handleResult(User mUser) {
                onUploadSuccess(mUser);
            }

            public void onUploadSuccess(User mUser) {
                Util.postDialogUpdate();
                // Only result == 1 counts as success: the returned user is saved, message 53 goes
                // to the app handler and tempCameraFile is cleared.
                if (mUser.result == 1) {
                    mApp.saveHostUser(mUser);
                    RoadShowApp.handler.sendEmptyMessage(53);
                    toast("上传成功");
                    tempCameraFile = null;
                } else {
                    toast("上传失败");
                }
            }
        };
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Util.postDialogUpdate();
                if (volleyError != null) {
                    volleyError.printStackTrace();
                }
                toast("上传失败");
            }
        };
    }

    /**
     * initUploadListeners must run first because the thread below reads requestParams,
     * successListener and errorListener. Attaching the stream and sending happen off the UI
     * thread.
     */
    public void uploadImage(final String commandKey,final InputStream inputStream) {
        initUploadListeners(commandKey);
        onUploadStart();
        Util.showUploadingDialog(BaseUploadImageActivity.this, false);
        new Thread(new Runnable() {
            public void run() {
                // The stream is attached under the part name image, with a fixed file name string.
                requestParams.put("image", inputStream, "anyword");
                HttpApi.uploadImage(requestParams, successListener, errorListener);
            }

        }).start();
    }

    /**
     * 从系统相机中获取图片
     */
    public void takePhoto() {
        tempCameraFile = UtilAlbum.createImageFile();
        UtilLog.logChunked(TAG, "tempCameraFile = " + tempCameraFile);
        if (tempCameraFile == null) {
            toast("sd卡不可用");
        } else {
            startActivityForResult(UtilIntent.imageCaptureIntent(tempCameraFile), 204);
        }
    }

    /**
     * 从本地相册选取图片并且裁剪
     */
    public void pickImageForCrop() {
        // Only cropFile is created here; if it is null, the 201 branch drops the result without
        // any message.
        cropFile = UtilAlbum.createImageFile();
        UtilLog.logChunked(TAG, "tempCameraFile = " + cropFile);
        startActivityForResult(UtilIntent.pickImageIntent(), 201);
    }

    /**
     *从本地相册选取图片并且不裁剪
     */
    public void pickImage(){
        // cropFile is created here, but the 205 branch uploads the picked image directly and never
        // reads it.
        cropFile = UtilAlbum.createImageFile();
        UtilLog.logChunked(TAG, "tempCameraFile = " + cropFile);
        startActivityForResult(UtilIntent.pickImageIntent(), 205);
    }

    protected void setLoading(boolean loading) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        beforeResult();
        // Cancelled or failed results stop here, after beforeResult has already run.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 200) {//相机-->存储照相回来的图片的路径
            UtilLog.logChunked(TAG, "tempCameraFile = " + tempCameraFile);
            if (tempCameraFile == null) {
                toast("sd卡不可用");
            } else {
                //启动裁剪
                UtilAlbum.startCrop(outputWidth,outputHeight, Uri.fromFile(tempCameraFile), Uri.fromFile(cropFile), this);
                UtilLog.logChunked(TAG, "相机-->存储照相回来的图片的路径 Uri.fromFile(tempCameraFile) = " + tempCameraFile.getAbsolutePath());
            }

        } else if (requestCode == 201) //相册-->裁剪
        {
            if(data != null && cropFile != null){
                UtilLog.logChunked(TAG, "相册-->选择的图片的存储路径 data.getData() = " + data.getData());
                UtilLog.logChunked(TAG, "相册-->裁剪图片后的保存路径 tempCameraFile = " + cropFile.getAbsolutePath());
                //启动裁剪
                UtilAlbum.startCrop(outputWidth,outputHeight, data.getData(), Uri.fromFile(cropFile), this);
            }
        }
        else if (requestCode == 203) {//裁剪-->上传服务器
            //上传服务器
            UtilLog.logChunked("cut", "回来了");
            // The cropped image is read from cropFile, not from data. data only has to be
            // non-null, otherwise the save-failed toast is shown.
            if (data != null) {
                UtilLog.logChunked(TAG, "android.os.Build.VERSION.SDK_INT =" + Build.VERSION.SDK_INT);
                // Any exception while decoding or uploading is printed and nothing is shown to the
                // user.
                try {
                    if (cropFile != null) {
                        UtilLog.logChunked(TAG, "裁剪回来的图片路径 : " + cropFile.getAbsolutePath());
                        //解码图片并转换为输入流
                        InputStream inputStream = UtilImage.bitmapToStream(
                                UtilImage.decodeSampledBitmap(cropFile.getAbsolutePath()));
                        uploadImage(imageName,inputStream);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }else{
                toast("图片保存失败");
            }

        } else if(requestCode == 204){
            // The 204 branch uploads the camera shot without cropping, decoding tempCameraFile
            // directly.
            UtilLog.logChunked(TAG, "tempCameraFile = " + tempCameraFile);
            if (tempCameraFile == null) {
                toast("sd卡不可用");
            } else {
                if (tempCameraFile != null) {
                    InputStream inputStream = UtilImage.bitmapToStream(UtilImage.decodeSampledBitmap(tempCameraFile.getAbsolutePath()));
                    uploadImage(imageName,inputStream);
                }
            }
        }else if (requestCode == 205){
            // The 205 branch resolves the picked content Uri to a file path. A missing Uri or an
            // empty path shows the upload-failed toast instead of uploading.
            Uri selectedImage = data != null ? data.getData() : null;
            if (selectedImage != null) {
                String imagePath = UtilImage.getRealPathFromUri(this, selectedImage);
                if(!UtilString.isEmpty(imagePath)){
                    InputStream inputStream = UtilImage.bitmapToStream(UtilImage.decodeSampledBitmap(new File(imagePath).getAbsolutePath()));
                    uploadImage(imageName, inputStream);
                }else{
                    UtilLog.logChunked("imageUpload","获取文件路径失败");
                    toast("上传失败");
                }
            }
            else{
                UtilLog.logChunked("imageUpload","uri == null");
                toast("上传失败");
            }
        }
    }
}
