/*
 * Builds the parameter maps for DPL ad display and consult events and hands them to
 * BfStatisticUtil, which queues them for its background worker. Each event is reported as a try
 * and as an over, or finish. Display reports set type to 1 or 2, and consult reports set TYPE to 1
 * or 2. The over reports add an error code and, for consults, the elapsed time. Identifier fields
 * the code does not fill are sent as empty strings, so every report of one kind carries the same
 * keys.
 */
package com.lorririx.dpl.statistics.utils;

import android.content.Context;

import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.domain.AdNode;
import com.lorririx.dpl.utils.LogHelper;

import java.util.HashMap;

public class DPlStatisticUtil {

    private final static String TAG = "DplSDK";

    /**
     * Returns without reporting when adnode is null. addDPLParams runs first, so any keys written
     * after it replace the values it added.
     */
    public static void dplADDisplayTry(final Context context,
                                       final AdNode adnode, final int playCod) {
        if (adnode == null) {
            LogHelper.w(TAG,"dplADDisplayTry adnode is null");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        BfCountUtils.addDPLParams(context, playCod, params);
        params.put("wid", "");
        params.put("aid", "");
        params.put("vid", "");
        params.put("adid", adnode.getAdid() + "");
        params.put("asid", adnode.getSid() + "");
        params.put("aspid", adnode.getAspid() + "");
        params.put("mid", adnode.getMid() + "");
        params.put("ptime", "");
        params.put("ecode", "");
        params.put("type", "1");
        LogHelper.d(TAG, "ad 广告展示尝试计数");
        BfStatisticUtil.adCountDisplay(context, params);
    }

    public static void dplADDisplayOver(final Context context,
                                        final AdNode adnode, final String error,final int playCod) {
        if (adnode == null) {
            LogHelper.w(TAG,"dplADDisplayTry adnode is null");
            return;
        }
        LogHelper.d(TAG, "ad 广告展示尝试计数over, error = " + error);
        HashMap<String, String> params = new HashMap<String, String>();
        BfCountUtils.addDPLParams(context, playCod, params);
        params.put("wid", "");
        params.put("aid", "");
        params.put("vid", "");
        params.put("adid", adnode.getAdid() + "");
        params.put("asid", adnode.getSid() + "");
        params.put("aspid", adnode.getAspid() + "");
        params.put("mid", adnode.getMid() + "");
        params.put("ptime", "");
        params.put("ecode", error);
        params.put("type", "2");
        BfStatisticUtil.adCountDisplay(context, params);
    }

    public static void dplConsultTry(final Context context,
                                     AdInfo adInfo, int playCod) {
        LogHelper.d(TAG, "dplConsultTry 广告协商尝试计数");
        HashMap<String, String> map = new HashMap<String, String>();
        initADCousultCount(map, adInfo);
        BfCountUtils.addDPLParams(context, playCod, map);
        map.put("time", "0");
        map.put("ecode", "");
        map.put("TYPE", "1");
        BfStatisticUtil.adConsultCount(context, map);
    }

    /**
     * Unlike dplConsultTry, addDPLParams runs after time, ecode and TYPE are set, so it replaces
     * them if it writes those keys.
     */
    public static void dplConsultOver(final Context context,
                                      AdInfo adInfo, long time, int errorCod, int playCod) {
        LogHelper.d(TAG, "dplConsultOver 广告协商结果计数 errorCod = " + errorCod);
        HashMap<String, String> map = new HashMap<String, String>();
        initADCousultCount(map, adInfo);
        map.put("time", time + "");
        map.put("ecode", errorCod + "");
        map.put("TYPE", "2");
        BfCountUtils.addDPLParams(context, playCod, map);
        BfStatisticUtil.adConsultCount(context, map);
    }

    /**
     * Sets the seven id keys to empty strings and adds mg and ag only when ad is not null, so a
     * null ad still yields a map with the id keys.
     */
    private static void initADCousultCount(HashMap<String, String> map,
                                           AdInfo ad) {
        map.put("wid", "");
        map.put("aid", "");
        map.put("vid", "");
        map.put("adid", "");
        map.put("asid", "");
        map.put("aspid", "");
        map.put("mid", "");
        if (ad != null) {
            map.put("mg", ad.getMg());
            map.put("ag", ad.getAg());
        }
    }

}
