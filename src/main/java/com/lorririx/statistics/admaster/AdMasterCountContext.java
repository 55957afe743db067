package com.lorririx.statistics.admaster;

import android.content.Context;
import android.util.Log;

import com.admaster.sdk.api.AdmasterSdk;

public class AdMasterCountContext {

    private static final String TAG = "AdMasterCountContext";
    private static String configUrl = "http://dl.vendor.example/mobile/mmasdkadr/132sdkconfig.xml";
    
    /**
     * Process-wide flag, so repeated init calls set up the SDK only once. unInit clears it.
     */
    private static boolean init = false;

    /**
     * Initializes the AdMaster SDK once with the tracking config.
     * 
     * @param context context passed to the SDK
     */
    public static void init(Context context) {
        if (!init) {
            AdmasterSdk.setLogState(true);
            AdmasterSdk.init(context, configUrl);
            init = true;
        }
    }

    /**
     * Shuts down the AdMaster SDK.
     */
    public static void unInit() {
        AdmasterSdk.terminateSDK();
        init = false;
    }

    /**
     * Reports a click for the given tracking URL.
     * 
     * @param trackingUrl
     */
    public static void sendClickMsg(String trackingUrl) {
        Log.d(TAG, "Countly.sharedInstance().onClick(trackingUrl); trackingUrl = " + trackingUrl);
        // Each call reports one click for this URL. Nothing is deduplicated here.
        AdmasterSdk.onClick(trackingUrl);
    }

    /**
     * Reports an exposure for the given tracking URL.
     * 
     * @param trackingUrl
     */
    public static void sendExposeMsg(String trackingUrl) {
        Log.d(TAG, "Countly.sharedInstance().sendExposeMsg(trackingUrl); trackingUrl = " + trackingUrl);
        // Each call reports one exposure for this URL, the same way as clicks.
        AdmasterSdk.onExpose(trackingUrl);
    }
}
