/*
 * Forwards info, debug, error and warning calls to android.util.Log, but only after
 * setDebugEnable(true); the flag starts false and is shared by all callers in the process.
 */
package com.lorririx.statistics.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class StatisticLogHelper {

    private static boolean enableDefaultLog = false;

    public static void setDebugEnable(boolean b) {
        enableDefaultLog = b;
    }

    public static void i(String tag, String msg) {
        if (enableDefaultLog) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (enableDefaultLog) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enableDefaultLog) {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (enableDefaultLog) {
            Log.w(tag, msg);
        }
    }
}
