/*
 * Appends a td query parameter to request URLs and refreshes its value from a remote user-info
 * endpoint once the stored value is three or more days old. addParamTypeDimToRequestUrl decides
 * whether to refresh. It refreshes only when no earlier fetch has failed in this process, the
 * stored day is stale, the URL is not excluded by checkUrl, and no other caller holds
 * isInRequesting. initialUserTypeDim fetches the JSON and writes the raw text to a cache file
 * through saveUserInfo. It then stores type_dim and today's day of year in CommonPreferences.
 */
package com.lorririx.smart.common.utils;

import com.lorririx.dpl.utils.LogHelper;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.lorririx.smart.common.prefs.CommonPreferences;
import com.lorririx.smart.play.prefs.DBPreferences;
import com.lorririx.statistics.util.BfCountUtils;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UserInfoUtils {
    private static final String TAG = "UserInfoUtils";
    private static final int TD_DEFAULT_VALUE = 99;
    /**
     * Set on every failed fetch and never cleared in this class, so one failure stops all later
     * fetches until the class is loaded again.
     */
    private static volatile boolean getTypeDimFailed;
    /**
     * Claimed with getAndSet so only one caller at a time runs the fetch; concurrent callers skip
     * it and read whatever value is stored.
     */
    public static volatile AtomicBoolean isInRequesting;

    static {
        getTypeDimFailed = false;
        isInRequesting = new AtomicBoolean(false);
    }

    public UserInfoUtils() {
        throw new RuntimeException("utility class should not be instantiated");
    }

    /**
     * Writes to a fixed path in the app's cache folder on external storage, and only when
     * CommonFileUtils.createFile reports success.
     */
    public static void saveUserInfo(String content) {
        if (content == null) {
            LogHelper.w(TAG, "content is null");
            return;
        }
        String filePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/data/com.lorririx.smart/cache/userInfo.txt").toString();
        if (CommonFileUtils.createFile(filePath)) {
            FileUtil.setIni(new File(filePath), content);
        }
    }

    /**
     * Reads the file that saveUserInfo writes; returns an empty string when the file does not
     * exist.
     */
    public static String readUserInfo() {
        String filePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/data/com.lorririx.smart/cache/userInfo.txt").toString();
        String result = "";
        File f = new File(filePath);
        if (f.exists()) {
            result = FileUtil.getIni(f);
        }
        return result;
    }

    /**
     * PackageManager.GET_META_DATA is needed for metaData to be filled in. Returns an empty string
     * when the package lookup fails.
     */
    public static String getMarket(Context mContext) {
        String market = "";
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the UMENG_CHANNEL key is absent, so callers can
            // get null as well as "".
            market = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return market;
    }

    /**
     * Does nothing when offline. An empty response, a status other than 1, or any exception marks
     * the fetch as failed.
     */
    private static void initialUserTypeDim(Context mContext) {
        if (NetUtils.isNetworkAvaliable(mContext)) {
            try {
                String uid = BfCountUtils.getIMEI(mContext);
                String url = new StringBuilder(String.format("http://personal.mobile.example/personal/userinfo.php?uid=%s", uid)).append("&market=").append(getMarket(mContext)).toString();
                LogHelper.d(TAG, "UserInfoUtils initialUserTypeDim\uff0curl = " + url);
                String jsonString = NetUtils.getJsonStringFrUrl(mContext, url);
                if (TextUtils.isEmpty(jsonString)) {
                    getTypeDimFailed = true;
                    return;
                }
                // The raw response is saved before the status check, so the cache file also holds
                // responses whose status is not 1.
                saveUserInfo(jsonString);
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.getInt("status") != 1) {
                    getTypeDimFailed = true;
                    return;
                }
                // A missing result or type_dim key throws JSONException, which the catch below
                // turns into a failed fetch.
                int tmpTypeDim = jsonObject.getJSONObject("result").getInt("type_dim");
                CommonPreferences.getInstance(mContext).setTypeDim(tmpTypeDim);
                // addParamTypeDimToRequestUrl compares today against this stored day of year.
                CommonPreferences.getInstance(mContext).setLastRequestUserInfoDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                LogHelper.d(TAG, "UserInfoUtils initialUserTypeDim\uff0csuccess");
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.w(TAG, "UserInfoUtils initialUserTypeDim\uff0cfailed");
                getTypeDimFailed = true;
            }
        }
    }

    public static String addParamTypeDimToRequestUrl(Context context, String url) {
        if (url == null || url.length() == 0) {
            throw new IllegalArgumentException("url is null or empty");
        }
        // Example: today is day 100 and the last request was day 97, giving 3, so the value is out
        // of date. A last request on day 98 gives 2, which is fresh. Day 360 followed by day 2
        // gives -358, which also counts as out of date.
        int differDays = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - CommonPreferences.getInstance(context).getLastRequestUserInfoDay();
        // a negative difference means the year has rolled over since the last request
        boolean isOutOfDate = differDays >= 3 || differDays < 0;
        LogHelper.d(TAG, "addParamTypeDimToRequestUrl isOutOfDate = " + isOutOfDate + ", UserInfoUtils.getTypeDimFailed = " + getTypeDimFailed);
        boolean illegalURL = checkUrl(url);
        // getAndSet comes last, so the flag is claimed only when every other condition already
        // holds.
        if (!getTypeDimFailed && isOutOfDate && !illegalURL && !isInRequesting.getAndSet(true)) {
            LogHelper.d(TAG, "addParamTypeDimToRequestUrl initialUserTypeDim()");
            // The fetch runs synchronously on the calling thread, so this call blocks on the
            // network whenever a refresh is due.
            initialUserTypeDim(context);
            isInRequesting.set(false);
        }
        int typeDim = CommonPreferences.getInstance(context).getTypeDim();
        // The default is persisted so later calls read it directly.
        if (typeDim == 0 && DBPreferences.getInstance(context).isOlderUser()) {
            typeDim = TD_DEFAULT_VALUE;
            CommonPreferences.getInstance(context).setTypeDim(TD_DEFAULT_VALUE);
        }
        return url.indexOf('?') == -1 ? new StringBuilder(url).append("?td=").append(typeDim).toString() : new StringBuilder(url).append("&td=").append(typeDim).toString();
    }

    /**
     * URLs matching one of these three path fragments still receive td but never trigger a fetch.
     */
    private static boolean checkUrl(String url) {
        boolean illegalURL = false;
        if (url.contains("/notification.php")) {
            illegalURL = true;
        } else if (url.contains("/status.php")) {
            illegalURL = true;
        } else if (url.contains("/widget.php")) {
            illegalURL = true;
        }
        return illegalURL;
    }
}
