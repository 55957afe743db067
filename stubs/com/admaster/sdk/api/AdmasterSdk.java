/*
 * Stand-in for the AdMaster ad-tracking SDK (a cloud tracking service that cannot run here): only
 * the members this app calls. Calls are logged and recorded in CALLS; nothing is sent.
 */
package com.admaster.sdk.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdmasterSdk {

    private static final String TAG = "AdmasterSdk";

    /** One line per call, e.g. "init:configUrl", "onClick:url", "onExpose:url", "terminateSDK". */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private AdmasterSdk() {
    }

    public static void setLogState(boolean enabled) {
        record("setLogState:" + enabled);
    }

    public static void init(Context context, String configUrl) {
        record("init:" + configUrl);
    }

    public static void terminateSDK() {
        record("terminateSDK");
    }

    public static void onClick(String trackingUrl) {
        record("onClick:" + trackingUrl);
    }

    public static void onExpose(String trackingUrl) {
        record("onExpose:" + trackingUrl);
    }

    private static void record(String line) {
        Log.d(TAG, line);
        CALLS.add(line);
    }
}
