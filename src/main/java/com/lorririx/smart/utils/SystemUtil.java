/*
 * Reads device display and network facts from Android system services. getScreenDisplayMinWidth
 * returns the shorter screen side in pixels, or 0 on any failure. getNetState returns "A" for
 * connected WiFi, "B" for connected mobile, and "null" otherwise.
 */
package com.lorririx.smart.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class SystemUtil {
    public static int getScreenDisplayMinWidth(Context context) {
        int screenWidth = 0;
        try {
            WindowManager manager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(dm);
            int h = dm.heightPixels;
            screenWidth = dm.widthPixels;
            // Taking the smaller side gives the same result in either orientation. For example,
            // 1920x1080 gives 1080.
            if (screenWidth >= h) {
                screenWidth = h;
            }
        } catch (Exception e) {
            e.printStackTrace();
            screenWidth = 0;
        }
        return screenWidth;
    }
    
    /**
     * 获取网络状态：A为WiFi，B为移动网络，其余为"null"
     * @param context
     * @return
     */
    public static String getNetState(Context context) {
    	ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
		String result= "null";
		// getActiveNetworkInfo returns null when there is no active network. Other network types,
		// or a network that is not connected, also fall through to "null".
		if( info == null) {
			result = "null";
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
			result = "A";
	        
		} else if(info.getType() == ConnectivityManager.TYPE_MOBILE && info.isConnected()){
			result = "B";
		}
		return result;
    }
}
