/*
 * Wraps android.util.Log behind static switches: each level call returns Log's result when
 * enableDefaultLog is set, and otherwise the marker 99 or "RETURN_NOLOG". d and e also pass the
 * message to dfile/efile, which write through a FileLog only when enableFileLog is set and the
 * FileLog was created at class load. toast sends one message to all three outputs. Only
 * setLogEnable changes a switch at run time; the toast and file switches keep their initial
 * values.
 */
package com.lorririx.dpl.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

/**
 * LogCat通用处理类,主要功能是控制打印日志，打印结果写到文件功能
 */
public class LogHelper {
    /** Log字符串 */
    private final static String TAG = "LogHelper";
    /** 无日志返回值 */
    private static final int RETURN_NOLOG = 99;
    /** 无日志返回字符串 */
    private static final String RETURN_NOLOG_STRING = "RETURN_NOLOG";
    /** 是否打印日志 */
    private static boolean enableDefaultLog = false;
    /** 是否打印toast */
    private static boolean enableToast = false;
    /** 是否输出日志到SDCARD */
    private static boolean enableFileLog = false;
    /** 写日志到文件的类对象 */
    private static FileLog logToFile;
    static {
        try {
            // logToFile is created only if enableFileLog is already true when the class loads; a
            // failed FileLog construction is logged and leaves it null, and efile/dfile then do
            // nothing.
            if (enableFileLog) {
                logToFile = new FileLog();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, e.toString());
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
    }
    
    /**
     * 设置是否打印日志
     * 
     * @param enable 打印true 不打印false
     */
    public static void setLogEnable(boolean enable) {
        LogHelper.enableDefaultLog = enable;
    }
    
    /**
     * 输出toast
     * 
     * @param msg 提示信息
     */
    public static void toast(Context context, String msg, int time) {
        // A null context or an empty message does nothing; the context's simple class name is used
        // as the tag.
        if (context != null && !TextUtils.isEmpty(msg)) {
            if (enableToast) {
                Toast.makeText(context, msg, time).show();
            }
            if (enableDefaultLog) {
                d(context.getClass().getSimpleName(), msg);
            }
            if (enableFileLog) {
                efile(context.getClass().getSimpleName(), msg);
            }
        }
    }
    
    /**
     * 打印DEBUG信息,并写到日志中
     * 
     * @param tag
     * @param msg
     * @param tr
     * @return
     */
    public static int d(String tag, String msg, Throwable tr) {
        msg = msg != null ? msg : "";
        msg = Thread.currentThread().getName() + " " + msg;
        // File logging does not depend on enableDefaultLog, and the thread-name prefix is added
        // before both outputs.
        dfile(tag, msg);
        return enableDefaultLog ? Log.d(tag, msg, tr) : RETURN_NOLOG;
    }
    
    public static int d(String tag, String msg) {
        msg = msg != null ? msg : "";
        msg = Thread.currentThread().getName() + " " + msg;
        dfile(tag, msg);
        return enableDefaultLog ? Log.d(tag, msg) : RETURN_NOLOG;
    }
    
    /**
     * 输出ERROR信息,并写到日志中
     * 
     * @param tag
     * @param msg
     * @return
     */
    public static int e(String tag, String msg) {
        msg = msg != null ? msg : "";
        efile(tag, msg);
        // Only this overload adds the process id, and the file copy gets the message without it.
        return enableDefaultLog ? Log.e(tag, "Pid = " + android.os.Process.myPid() + "," + msg) : RETURN_NOLOG;
    }
    
    /**
     * 输出ERROR信息,并写到日志中
     * 
     * @param tag
     * @param msg
     * @param tr
     * @return
     */
    public static int e(String tag, String msg, Throwable tr) {
        msg = msg != null ? msg : "";
        efile(tag, msg);
        return enableDefaultLog ? Log.e(tag, msg, tr) : RETURN_NOLOG;
    }
    
    /**
     * 打印异常信息
     * 
     * @param tr
     * @return
     */
    public static String getStackTraceString(Throwable tr) {
        // When logging is off this returns the marker string, not a trace.
        return enableDefaultLog ? Log.getStackTraceString(tr) : RETURN_NOLOG_STRING;
    }
    
    /**
     * 输出INFO信息
     * 
     * @param tag
     * @param msg
     * @param tr
     * @return
     */
    public static int i(String tag, String msg, Throwable tr) {
        msg = msg != null ? msg : "";
        // Unlike the two-argument i, this overload adds no thread name.
        return enableDefaultLog ? Log.i(tag, msg, tr) : RETURN_NOLOG;
    }
    
    public static int i(String tag, String msg) {
        msg = msg != null ? msg : "";
        msg = Thread.currentThread().getName() + " " + msg;
        return enableDefaultLog ? Log.i(tag, msg) : RETURN_NOLOG;
    }
    
    public static boolean isLoggable(String tag, int level) {
        return enableDefaultLog ? Log.isLoggable(tag, level) : false;
    }
    
    public static int println(int priority, String tag, String msg) {
        return enableDefaultLog ? Log.println(priority, tag, msg) : RETURN_NOLOG;
    }
    
    public static int v(String tag, String msg, Throwable tr) {
        return enableDefaultLog ? Log.v(tag, msg, tr) : RETURN_NOLOG;
    }
    
    public static int v(String tag, String msg) {
        // There is no null check here, so a null msg is logged as "<thread> null".
        msg = Thread.currentThread().getName() + " " + msg;
        return enableDefaultLog ? Log.v(tag, msg) : RETURN_NOLOG;
    }
    
    public static int w(String tag, String msg) {
        msg = Thread.currentThread().getName() + " " + msg;
        return enableDefaultLog ? Log.w(tag, msg) : RETURN_NOLOG;
    }
    
    public static int w(String tag, Throwable tr) {
        return enableDefaultLog ? Log.w(tag, tr) : RETURN_NOLOG;
    }
    
    public static int w(String tag, String msg, Throwable tr) {
        return enableDefaultLog ? Log.w(tag, msg, tr) : RETURN_NOLOG;
    }
    
    /**
     * 将ERROR信息写到日志文件中
     * 
     * @param tag
     * @param msg
     */
    public static void efile(String tag, String msg) {
        // Both checks are needed, because the flag can be true while FileLog construction failed.
        if (logToFile != null && enableFileLog) {
            logToFile.writeFileLog(Log.ERROR, tag, msg);
        }
    }
    
    /**
     * 将DEBUG信息写到日志文件中
     * 
     * @param tag
     * @param msg
     */
    public static void dfile(String tag, String msg) {
        if (logToFile != null && enableFileLog) {
            logToFile.writeFileLog(Log.DEBUG, tag, msg);
        }
    }
    
}
