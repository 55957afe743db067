/*
 * Reports network state using the statistics library's availability check and SystemUtil's state
 * code, and forwards JSON requests to AdXmlRequest.
 */
package com.lorririx.smart.common.utils;

import android.content.Context;

import com.lorririx.dpl.utils.AdXmlRequest;
import com.lorririx.smart.utils.SystemUtil;
import com.lorririx.statistics.util.StaticUtils;

import java.io.IOException;

/**
 * 网络状态与请求
 */
public class NetUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * 0 没有网络，1 WIFI，2 其它网络
     */
    public static int getNetWorkState(Context context) {
        // Availability is checked first. Once connected, a state code of "A" gives NETWORK_WIFI
        // and any other code gives NETWORK_MOBILE.
        if (!isNetworkAvaliable(context)) {
            return NETWORK_NONE;
        }
        return isWifiConnected(context) ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isWifiConnected(Context context) {
        return "A".equals(SystemUtil.getNetState(context));
    }

    public static boolean isNetworkAvaliable(Context context) {
        return StaticUtils.isNetworkAvailable(context);
    }

    public static String getJsonStringFrUrl(Context context, String url) throws IOException {
        // Passes context and url on unchanged, and any IOException from the request reaches the
        // caller.
        return AdXmlRequest.getJsonStringFrUrl(context, url);
    }
}
