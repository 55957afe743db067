/*
 * Stand-in for the Umeng analytics SDK (a cloud statistics service that cannot run here): only the
 * members this app calls. Calls are logged and recorded in EVENTS; nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** One line per onEvent call: "eventId", "eventId:label" or "eventId:{k=v, ...}". */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    public static void openActivityDurationTrack(boolean track) {
        Log.d(TAG, "openActivityDurationTrack " + track);
    }

    public static void updateOnlineConfig(Context context) {
        Log.d(TAG, "updateOnlineConfig");
    }

    /**
     * Only logs; the real agent starts session timing here, ended by onPause.
     */
    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + name(context));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + name(context));
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId + ":" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(eventId + ":" + (map == null ? "null" : new TreeMap<String, String>(map).toString()));
    }

    private static void record(String line) {
        Log.d(TAG, "onEvent " + line);
        EVENTS.add(line);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
