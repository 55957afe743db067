/*
 * Appends a ver query parameter to request URLs. addParamMergedVersionToRequestUrl returns URLs
 * containing "catan" or "yellow_chicken" unchanged. URLs starting with an entry of
 * NON_MERGE_URL_DOMAIN_LIST get the installed versionName, and all others get the static
 * mergedVersion. A separate private path, addParamMergedVersionToRequestUrl0, fetches a version
 * range from a settings endpoint at most every seven days. It maps the installed version to a
 * merged version with getMergedVersionFrCurVersion and stores the result in CommonPreferences for
 * later lookup.
 */
package com.lorririx.smart.common.utils;

import com.lorririx.dpl.utils.LogHelper;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorririx.smart.common.prefs.CommonPreferences;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class VersionUtils {
    private static final String[] NON_MERGE_URL_DOMAIN_LIST;
    private static final String TAG = "VersionUtils";
    /**
     * addParamMergedVersionToRequestUrl appends this value. The local variable of the same name in
     * initialMergedVersion shadows it, so that method's result goes to preferences and not here.
     */
    private static String mergedVersion;
    /**
     * Stays false when offline or when the fetch throws, so the next call through
     * addParamMergedVersionToRequestUrl0 tries again.
     */
    public static boolean isMergedVersionInitialed;

    static {
        mergedVersion = "6.0.07";
        // URLs beginning with one of these prefixes get the installed versionName instead of
        // mergedVersion.
        NON_MERGE_URL_DOMAIN_LIST = new String[]{"http://search.mobile.example/localplayer_config.php?"};
        isMergedVersionInitialed = false;
    }

    public VersionUtils() {
        throw new RuntimeException("utility class should not be instantiated");
    }

    private static void initialMergedVersion(Context context) {
        if (NetUtils.isNetworkAvaliable(context)) {
            try {
                int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                int differDays = currentDay - CommonPreferences.getInstance(context).getLastRequestMergedVersionDay();
                // a negative difference means the year has rolled over since the last request
                if (differDays >= 7 || differDays < 0) {
                    String jsonString = NetUtils.getJsonStringFrUrl(context, "http://search.mobile.example/client_settings.php");
                    LogHelper.d(TAG, "new request\uff0cjsonString = " + jsonString);
                    // Expects a JSON object whose "umeng" member holds a "Version" string; any
                    // other shape throws and leaves isMergedVersionInitialed false.
                    String versionRange = new JSONObject(jsonString).getJSONObject("umeng").getString("Version");
                    LogHelper.d(TAG, "VersionUtils initialMergedVersion versionRange: " + versionRange);
                    String currentVersion = getCurrentAppVersion(context);
                    String mergedVersion = getMergedVersionFrCurVersion(currentVersion, versionRange);
                    // Null means the installed version sorts before every version in the range, so
                    // the installed version is used as-is.
                    if (mergedVersion == null) {
                        LogHelper.e(TAG, "get merged version error , merged version is null");
                        mergedVersion = currentVersion;
                    }
                    LogHelper.d(TAG, "VersionUtils initialMergedVersion currentVersion: " + currentVersion + " mergedVersion: " + mergedVersion);
                    CommonPreferences.getInstance(context).setMergedVersion(mergedVersion);
                    // The day is stored only after parsing succeeds, so a failed fetch is retried
                    // on the next call.
                    CommonPreferences.getInstance(context).setLastRequestMergedVersionDay(currentDay);
                }
                isMergedVersionInitialed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getCurrentAppVersion(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionName;
    }

    /**
     * Scans each x.y.z in versionRange in order and returns the match just before the first one
     * that sorts above currentVersion. On an exact match it returns that match only if the match
     * starts the string or follows ';'. Example: with range "6.0.01;6.0.05", current "6.0.03"
     * returns "6.0.01", current "6.0.05" returns "6.0.05", and current "5.0.00" returns null.
     */
    public static String getMergedVersionFrCurVersion(String currentVersion, String versionRange) {
        if (currentVersion == null || currentVersion.length() == 0) {
            throw new IllegalArgumentException("param currentVersion is null or empty");
        } else if (versionRange == null || versionRange.length() == 0) {
            throw new IllegalArgumentException("param versionRange is null or empty");
        } else {
            String patternTemplate = "(\\d+\\.\\d+\\.\\d+)";
            Pattern pattern = Pattern.compile(patternTemplate);
            Matcher matcher = pattern.matcher(versionRange);
            String tmpMergedVersion = null;
            String matchedVersion = null;
            while (matcher.find()) {
                tmpMergedVersion = matchedVersion;
                matchedVersion = matcher.group(1);
                // String.compareTo compares character by character, so "6.0.10" sorts before
                // "6.0.9".
                int result = currentVersion.compareTo(matchedVersion);
                if (result == 0) {
                    int index = versionRange.indexOf(matchedVersion);
                    if (index == 0 || versionRange.charAt(index - 1) == ';') {
                        tmpMergedVersion = matchedVersion;
                    }
                    break;
                } else if (result < 0) {
                    break;
                }
            }
            return tmpMergedVersion;
        }
    }

    /**
     * The first call runs initialMergedVersion, which blocks on the network. It then appends the
     * stored merged version for the installed version, and on any exception returns the URL
     * unchanged.
     */
    private static String addParamMergedVersionToRequestUrl0(Context context, String url) {
        if (url == null || url.length() == 0) {
            throw new IllegalArgumentException("url is null or empty");
        }
        if (!isMergedVersionInitialed) {
            initialMergedVersion(context);
        }
        String newUrl = url;
        try {
            String currentVersion = getCurrentAppVersion(context);
            String verStr = CommonPreferences.getInstance(context).getMergedVersion(currentVersion);
            newUrl = url.indexOf('?') == -1 ? new StringBuilder(url).append("?ver=").append(verStr).toString() : new StringBuilder(url).append("&ver=").append(verStr).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newUrl;
    }

    private static boolean isNeedToAddVerParam(String url) {
        // URLs containing either substring get no ver parameter at all.
        return (url.contains("catan") || url.contains("yellow_chicken")) ? false : true;
    }

    private static boolean isNeedMergedVerParam(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        for (String domain : NON_MERGE_URL_DOMAIN_LIST) {
            if (url.startsWith(domain)) {
                return false;
            }
        }
        return true;
    }

    public static String addParamMergedVersionToRequestUrl(Context context, String url) {
        if (url == null || url.length() == 0) {
            throw new IllegalArgumentException("url is null or empty");
        }
        String newUrl = url;
        if (isNeedToAddVerParam(url)) {
            if (isNeedMergedVerParam(url)) {
                String verStr = mergedVersion;
                newUrl = url.indexOf('?') == -1 ? new StringBuilder(url).append("?ver=").append(verStr).toString() : new StringBuilder(url).append("&ver=").append(verStr).toString();
            } else {
                try {
                    String currentVersion = getCurrentAppVersion(context);
                    if (url.indexOf('?') == -1) {
                        newUrl = new StringBuilder(url).append("?ver=").append(currentVersion).toString();
                    } else {
                        newUrl = new StringBuilder(url).append("&ver=").append(currentVersion).toString();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return newUrl;
    }
}
