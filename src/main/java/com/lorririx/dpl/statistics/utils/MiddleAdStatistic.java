/*
 * Builds one ad log address for each middle-ad billing event and passes it to
 * BfStatisticUtil.middleAdCount for upload. A single shared instance holds the application
 * context. boxCount fills a parameter map with fixed, device and event fields, then appends it to
 * UPLOAD_AD_URL.
 */
package com.lorririx.dpl.statistics.utils;

import android.content.Context;

import com.lorririx.dpl.middlead.MiddleAdNode;
import com.lorririx.dpl.utils.LogHelper;

import java.util.HashMap;

/**
 * 中间广告计费：每次计费拼成一条广告日志地址，交给广告计数队列上传
 */
public class MiddleAdStatistic {
    private static final String TAG = "middlead";
    private static MiddleAdStatistic instance;
    private Context context;

    private MiddleAdStatistic(Context context) {
        // Only the first caller's context is used, and only its application context is kept, so
        // the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized MiddleAdStatistic getInstance(Context context) {
        if (instance == null) {
            instance = new MiddleAdStatistic(context);
        }
        return instance;
    }

    /**
     * @param aid   专辑ID
     * @param vid   视频ID
     * @param stage 计费阶段："0" 协商，"1" 展示
     * @param code  结果码（AdXmlRequest.MIDDLE_AD_CODE_*），"0" 为命中
     * @param node  命中的广告，未命中时为 null
     */
    public void boxCount(String aid, String vid, String stage, String code, MiddleAdNode node) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ltype", BfCountConst.ADConst.logtype);
        map.put("pid", "android");
        map.put("uid", BfCountUtils.getUid(context));
        map.put("ver", BfCountUtils.getVersion(context));
        map.put("aid", aid);
        map.put("vid", vid);
        map.put("stage", stage);
        map.put("ecode", code);
        // With no hit, the adid and mid fields are sent as empty strings rather than left out.
        map.put("adid", node == null ? "" : node.getAdid() + "");
        map.put("mid", node == null ? "" : node.getMid() + "");
        String url = BfCountConst.UPLOAD_AD_URL + BfStatisticUtil.hashMapToString(map);
        LogHelper.d(TAG, "boxCount " + url);
        BfStatisticUtil.middleAdCount(context, url);
    }
}
