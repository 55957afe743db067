/* Stand-in for the iFlytek speech SDK's setup entry point (a device and cloud service that cannot run here): only the members this app calls. */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /** Keeps the params string (e.g. "appid=...") and returns the single instance. */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        Log.d("SpeechUtility", "createUtility " + params);
        // Only logs and keeps params; the real SDK initializes its speech engine here.
        utility = new SpeechUtility(params);
        return utility;
    }
}
