/*
 * Stand-in for the iResearch app tracker SDK (a cloud statistics service that cannot run here):
 * only the members this app calls. Calls are logged and recorded in CALLS; nothing is sent.
 */
package cn.com.iresearch.mapptracker;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IRMonitor {

    private static final String TAG = "IRMonitor";

    /** One line per call, e.g. "Init:appId", "onResume", "onEvent:category:eventId:{k=v}". */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private static IRMonitor instance;

    private IRMonitor() {
    }

    public static synchronized IRMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new IRMonitor();
        }
        return instance;
    }

    public void Init(String appId, String appName, boolean isDebug) {
        record("Init:" + appId + ":" + appName + ":" + isDebug);
    }

    public void onResume() {
        record("onResume");
    }

    public void onPause() {
        record("onPause");
    }

    public void onEvent(String category, String eventId, Map<String, String> map) {
        record("onEvent:" + category + ":" + eventId + ":"
                + (map == null ? "null" : new TreeMap<String, String>(map).toString()));
    }

    private static void record(String line) {
        Log.d(TAG, line);
        CALLS.add(line);
    }
}
