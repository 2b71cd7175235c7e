/*
 * Buffers tracking events in a TrackModel and saves it to the track-event cache directory after
 * every change. When 30 events are buffered, it sends them in one batch request. trackAction and
 * recordTrackEvent load the buffer from the cache on first use. Once the buffer is full they
 * upload it, clear it, and then record the new event. The singleton is created lazily by
 * getInstance, and every call shares its one trackModel field.
 */
package com.jalbetia.finance.manager;

import com.google.gson.Gson;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.trackevent.TrackItem;
import com.jalbetia.finance.model.trackevent.TrackModel;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.UtilLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrackEventManager {

    private static TrackEventManager instance;
    private TrackModel trackModel;

    private TrackEventManager() {

    }

    public static TrackEventManager getInstance() {
        if (instance == null) {
            instance = new TrackEventManager();
        }
        return instance;
    }

    /**
     * Called only with the trackModel field, so the list it serializes is the same one it clears
     * afterwards.
     */
    private void uploadTrackModel(TrackModel trackModel) {
        final Map<String, String> map = new HashMap<>();
        map.put(HttpApi.commandKey, "batchSubmitBuriedPointer.cmd");
        // The JSON is built before the list is cleared, so the request carries the buffered
        // events.
        final String trackListJsonStr = new Gson().toJson(trackModel.trackList);
        map.put("buriedJsonkey", trackListJsonStr);
        HttpApi.requestWithoutCache(map, new MySuccessListener(map, Result.class) {
            public void processResult(Result result) {
                if (result.result == 1) {
                    UtilLog.logError("buriedJsonkey", "成功");
                } else {
                    // On a non-1 result the same captured map is sent once more. That second
                    // request has no listeners, so its outcome is not handled here.
                    sendRequest(map);
                }
            }

            @Override
            public void handleResult(Object obj) {
                processResult((Result) obj);
            }
        }, new MyErrorListener() {
            @Override
            protected void onFailure() {
                sendRequest(map);
            }
        });
        // The buffer is cleared and saved right after the request is issued, without waiting for
        // its result. The cached copy therefore becomes empty at once.
        this.trackModel.totalCount = 0;
        this.trackModel.trackList.clear();
        RoadShowApp.getInstance().saveObjectToDir(this.trackModel, "trackEvent", RoadShowApp.getInstance().getTrackEventCacheDir());
    }

    private void sendRequest(Map<String, String> map) {
        HttpApi.requestWithoutCache(map, null, null);
    }

    public void trackAction(int actionType, String bizId, String itemName) {
        recordTrackEvent(actionType, bizId, itemName, null);
    }

    /**
     * time may be null; trackAction always passes null.
     */
    public void recordTrackEvent(int actionType, String bizId, String itemName, String time) {
        // action type 69 is never tracked
        if (actionType == 69) {
            return;
        }
        // The cache is read only while the field is still null, which is once per instance unless
        // that read fails.
        if (trackModel == null) {
            trackModel = (TrackModel) RoadShowApp.getInstance().readObject(RoadShowApp.getInstance().getTrackEventCacheDir(), "trackEvent");
        }
        // When nothing could be read, a new model starts with an empty list and a count of zero.
        if (trackModel == null) {
            UtilLog.logError("buriedJsonkey", "cannot read from cache");
            trackModel = new TrackModel();
            trackModel.trackList = new ArrayList<>();
        }
        UtilLog.logError("buriedJsonkey", "" + trackModel.totalCount);
        // upload once 30 events are buffered
        if (trackModel.totalCount >= 30) {
            uploadTrackModel(trackModel);
            // After the upload totalCount is 0, so this call takes the else branch. For example,
            // at a count of 30 the batch is sent, the count is reset to 0, and the new event
            // becomes entry 1.
            recordTrackEvent(actionType, bizId, itemName, time);
        } else {
            TrackItem trackItem = new TrackItem();
            trackItem.actionType = actionType;
            trackItem.bizId = bizId;
            trackItem.itemName = itemName;
            trackItem.createTime = System.currentTimeMillis();
            trackItem.time = time;
            UtilLog.logError("buriedJsonkey", trackItem.toString());
            trackModel.trackList.add(trackItem);
            trackModel.totalCount++;
            // Saving after each event keeps the buffer in the cache even if the process ends
            // before an upload.
            RoadShowApp.getInstance().saveObjectToDir(trackModel, "trackEvent", RoadShowApp.getInstance().getTrackEventCacheDir());
        }
    }

}
