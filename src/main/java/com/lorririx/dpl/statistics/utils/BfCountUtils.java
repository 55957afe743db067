/*
 * Supplies device and version values for ad count logs. The identifier getters read a value once,
 * store it in DPLPreferences and save, then return the stored copy, so later calls and later runs
 * reuse it. getUid returns the same value as getIMEI. The version, gid and network checks pass
 * straight through to the statistics library, and addDPLParams adds one field to a caller's map.
 */
package com.lorririx.dpl.statistics.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.smart.common.utils.CommonUtils;
import com.lorririx.statistics.util.StaticUtils;

import java.util.HashMap;

/**
 * 广告统计的设备与版本参数。设备标识读一次后存在 DPLPreferences 里。
 */
public class BfCountUtils {

    public static String getIMEI(Context context) {
        DPLPreferences prefs = DPLPreferences.getInstance(context);
        // An empty stored value sends every call back to the lookup and save, including when the
        // lookup itself returned empty.
        if (TextUtils.isEmpty(prefs.getImei())) {
            prefs.setImei(com.lorririx.statistics.util.BfCountUtils.getIMEI(context));
            prefs.saveAllPref();
        }
        return prefs.getImei();
    }

    public static String getAndroidID(Context context) {
        DPLPreferences prefs = DPLPreferences.getInstance(context);
        if (TextUtils.isEmpty(prefs.getAndroidID())) {
            prefs.setAndroidID(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            prefs.saveAllPref();
        }
        return prefs.getAndroidID();
    }

    public static String getMac(Context context) {
        DPLPreferences prefs = DPLPreferences.getInstance(context);
        if (TextUtils.isEmpty(prefs.getMac())) {
            prefs.setMac(CommonUtils.getMACAddr(context));
            prefs.saveAllPref();
        }
        return prefs.getMac();
    }

    public static String getVersion(Context context) {
        return com.lorririx.statistics.util.BfCountUtils.getVersion(context);
    }

    public static String getGid(Context context) {
        return com.lorririx.statistics.util.BfCountUtils.getGid(context);
    }

    /**
     * 用户标识：与其它计数一样使用设备号
     */
    public static String getUid(Context context) {
        return getIMEI(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return StaticUtils.isNetworkAvailable(context);
    }

    /**
     * 加入 DPL 参数：播放解码方式 cod
     */
    public static void addDPLParams(Context context, int playCod, HashMap<String, String> map) {
        // This overwrites any cod already in the map, and context is not read.
        map.put("cod", String.valueOf(playCod));
    }
}
