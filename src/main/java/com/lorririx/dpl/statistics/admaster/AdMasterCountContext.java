package com.lorririx.dpl.statistics.admaster;

import android.content.Context;
import android.util.Log;

import com.admaster.sdk.api.AdmasterSdk;

public class AdMasterCountContext {
	private static final String TAG = "AdMasterCountContext";
	private static String configUrl = "http://dl.media-stats.example/mobile/mmasdkadr/132sdkconfig.xml";
    private static boolean init = false;

	/**
	 * Only the first call sets up the SDK; later calls do nothing because the static flag stays
	 * true until unInit resets it.
	 */
	public static void init(Context context){
        /*保证只初始化一次*/
        if (!init){
            AdmasterSdk.setLogState(true);
		    AdmasterSdk.init(context, configUrl);
            init=true;
        }
    }
	
	public static void unInit(){
		AdmasterSdk.terminateSDK();
		init = false;
	}
	
	public static void sendClickMsg(String url){
		Log.d(TAG, "Countly.sharedInstance().onClick(trackingUrl); trackingUrl = " + url);
		AdmasterSdk.onClick(url);
	}
	
	public static void sendExposeMsg(String url){
		Log.d(TAG, "Countly.sharedInstance().sendExposeMsg(trackingUrl); trackingUrl = " + url);
		AdmasterSdk.onExpose(url);
	}
	
}
