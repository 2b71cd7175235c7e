/*
 * Builds system intents for picking or photographing images and placing phone calls. It also sends
 * statistics and points requests through HttpApi. Each request helper fills a HashMap with the
 * command under HttpApi.commandKey plus its arguments, then calls requestWithoutCache; only
 * getScoreRule and showRewardPoint pass a listener to receive the reply. imageCaptureIntent
 * depends on isCameraAvailable, and callService and dialNumber both end in callNumber, which holds
 * the permission check.
 */
package com.jalbetia.finance.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.point.PointReward;
import com.jalbetia.finance.model.point.PointSet;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;

import java.io.File;
import java.util.HashMap;

public class UtilIntent {

    /**
     * From KitKat on, this picks straight from the external images content URI with ACTION_PICK.
     * Older versions use ACTION_GET_CONTENT for any image type, wrapped in a chooser with no
     * title.
     */
    public static Intent pickImageIntent(){
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        } else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent = Intent.createChooser(intent, null);
        }
        return intent;
    }

    /**
     * Returns null when isCameraAvailable reports no camera, so callers must check before starting
     * it. Otherwise the photo is written to a file URI for the given file through EXTRA_OUTPUT.
     */
    public static Intent imageCaptureIntent(File file) {
        Intent intent = null;
        if (isCameraAvailable()) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final Uri output = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,output);
        }
        return intent;
    }


    /**
     * Fire-and-forget: no listener is passed, so the reply and any error are ignored.
     */
    public static void sendConsultStatistics(int type){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "mobileConsultStatistics.cmd");
        params.put("type", String.valueOf(type));
        HttpApi.requestWithoutCache(params, null, null);
    }

    /**
     * Same command as sendConsultStatistics, with an extra id parameter naming the item.
     */
    public static void sendConsultStatisticsById(int type,String id){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "mobileConsultStatistics.cmd");
        params.put("type", String.valueOf(type));
        params.put("id", id);
        HttpApi.requestWithoutCache(params, null, null);
    }

    public static void callService(Context context) {
        // Uses the configured service number when the app instance, its configuration and the
        // number are all present. Any missing piece falls back to the fixed default number, which
        // is only dialled, not called.
        if (RoadShowApp.getInstance() != null && RoadShowApp.getInstance().getConfiguration() != null) {
            String serviceMobile = RoadShowApp.getInstance().getConfiguration().serviceMobile;
            dialNumber(context, UtilString.isEmpty(serviceMobile) ? "010-12345678" : serviceMobile);
        }else{
            dialNumber(context, "010-12345678");
        }
    }

    public static void dialNumber(Context context, String mobile) {
        callNumber(context, mobile, true);
    }

    /**
     * dialOnly chooses ACTION_DIAL, which opens the dialer with the number filled in, over
     * ACTION_CALL, which places the call at once.
     */
    public static void callNumber(Context context, String mobile, boolean dialOnly) {
        String mode = Intent.ACTION_CALL;
        if (dialOnly) {
            mode = Intent.ACTION_DIAL;
        }

        // An empty number does nothing. Otherwise the intent starts only when CALL_PHONE is
        // granted, even in dial mode, and without that permission nothing happens.
        if (!UtilString.isEmpty(mobile)) {
            Intent phoneIntent = new Intent(mode, Uri.parse("tel:" + mobile));
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                context.startActivity(phoneIntent);
            }
        }
    }

    public static void getScoreRule(String scoreType, MySuccessListener<PointSet> listener){
        HashMap<String,String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "getScoreRuleSet.cmd");
        params.put("scoreType", String.valueOf(scoreType));
        // The listener receives the same params before the request goes out, and it must not be
        // null.
        listener.setParams(params);
        HttpApi.requestWithoutCache(params, listener, null);
    }

    public static void showRewardPoint(String scoreType, String entityId, final FragmentManager fm) {
        HashMap<String,String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "rewardScoreNotice.cmd");
        params.put("scoreType", String.valueOf(scoreType));
        params.put("entityId", entityId);
        // The anonymous listener has the reply parsed as PointReward and hands it to showReward.
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, PointReward.class) {
            @Override
            public void handleResult(Object result) {
                showReward((PointReward)result);
            }

            public void showReward(PointReward result) {
                // A dialog appears only when result is 1, data is present and the title is not
                // empty. For title "Check-in", score 5 and unit "pts", the first line is the title
                // in dark blue followed by "5pts" in orange. The second line, shown only when a
                // description exists, appends awardScore and the unit to it. The dialog closes
                // itself after 2500 ms.
                if(result.result == 1 && result.data != null){
                    PointReward.PointRewardData data = result.data;
                    if(!UtilString.isEmpty(data.title)){
                        String showPoint = "<font color='#222845'>"+data.title+"</font>"+
                                "<font color='#ff801a'>"+data.score+data.scoreUnit+"</font>";
                        String task = "";
                        if(!UtilString.isEmpty(data.description)){
                            task = data.description + data.awardScore + data.scoreUnit;
                        }
                        Util.showTimedHtmlDialog(fm,R.layout.dialog_showpoint_add,true,2500L,showPoint,task);
                    }
                }
            }

        }, null);
    }

    /**
     * Probes by opening the default camera and releasing it at once. available stays true unless
     * Camera.open throws, as it does when another app holds the camera.
     */
    public static boolean isCameraAvailable() {
        Camera c = null;
        boolean available = true;
        try {
            c = Camera.open();
        } catch (Exception e) {
            available = false;
        }

        if (available && c != null) {
            c.release();
        }
        return available;
    }

}
