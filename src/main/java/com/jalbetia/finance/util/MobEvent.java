/*
 * Static helpers that forward analytics events either to the Umeng MobclickAgent or to the
 * TrackEventManager singleton, differing only in how category, label and value are filled in.
 */
package com.jalbetia.finance.util;

import android.content.Context;

import com.jalbetia.finance.manager.TrackEventManager;
import com.umeng.analytics.MobclickAgent;

public class MobEvent {
    public static void trackEventById(int id) {
        trackEvent(null, id);
    }

    // 友盟统计
    public static void trackUmengEvent(Context context, String eventId) {
        // With a null context the event is dropped and nothing is logged.
        if (context != null) {
            MobclickAgent.onEvent(context, eventId);
            UtilLog.logChunked("umengtrack", eventId);
        }
    }

    public static void trackEvent(String category, int action) {
        TrackEventManager.getInstance().trackAction(action, category, null);
    }

    public static void trackEventWithLong(String category, long time, int action) {
        // The duration is converted to text and passed as the fourth argument, with a null label.
        TrackEventManager.getInstance().recordTrackEvent(action, category, null, String.valueOf(time));
    }

    public static void trackEventWithValue(String category, String label, int action) {
        TrackEventManager.getInstance().trackAction(action, category, label);
    }

    public static void trackEventConcat(String category, String value, String label, int action) {
        // value and label are joined with no separator, and a null one becomes the text "null".
        TrackEventManager.getInstance().trackAction(action, category, value + label);
    }
}
