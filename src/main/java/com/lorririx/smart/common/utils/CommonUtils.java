/*
 * Static helpers shared across the app: dp, sp and pixel conversions from display density; device
 * identifiers such as the MAC address, IP address and SIM operator code; persistent guid and ogid
 * values; APK install, version and launch helpers; files under a fixed directory on external
 * storage; screen-size buckets; and a show-or-not check. The guid and ogid readers look in app
 * preferences first, then in an ini file on external storage, then make a value. A found or new
 * value is written back, so later calls stop at the first source. No fields are kept here; state
 * lives in the preference stores and the ini file.
 */
package com.lorririx.smart.common.utils;

import com.lorririx.dpl.utils.LogHelper;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.lorririx.smart.common.prefs.CommonPreferences;
import com.lorririx.smart.play.prefs.DBPreferences;
import com.lorririx.smart.utils.SystemUtil;
import com.lorririx.statistics.util.BfCountUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class CommonUtils {

    /**
     * Dp to pixel conversion
     * 
     * @param dpValue Dp value
     * @param context Context to get resources and device specific display metrics
     * @return Pixel value
     */
    public static int dip2px(Context context, float dpValue) {
        
        // A null context yields 0 instead of throwing.
        if (context == null) {
            return 0;
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to nearest for non-negative input: 3dp at
            // density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
            return (int) (dpValue * scale + 0.5f);
        }
    }

    /**
     * Pixel to dp conversion
     * 
     * @param pxValue Pixel
     * @param context Context to get resources and device specific display metrics
     * @return Dp
     */
    public static int px2dip(Context context, float pxValue) {
        
        if (context == null) {
            return 0;
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in reverse: 5px at density 1.5 gives 3.33 + 0.5 = 3.83, which becomes
            // 3.
            return (int) (pxValue / scale + 0.5f);
        }
    }

    /**
     * Sp转换为pixel
     * @param spValue
     * @param context
     * @return
     */
    public static int sp2px (Context context, float spValue) {
        
        if (context == null) {
            return 0;
        } else {
            // scaledDensity includes the user's font-size setting, so the result grows with it:
            // 12sp at 2.0 gives 24.5, which becomes 24.
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (spValue * fontScale + 0.5f);
        }
    }
    
    /**
     * 获取mac地址
     * @param context
     * @return 返回mac地址
     */
    public static String getMACAddr(Context context) {

        // Returns the fixed placeholder address when the context or wifi service is missing or the
        // reported address is empty. It returns null only when no connection info could be read. A
        // real address is upper-cased with the English locale, so the result does not depend on
        // the device locale.
        if (context == null) {
            return "00:00:00:00:00:00";
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "00:00:00:00:00:00";
        }

        WifiInfo info = null;
        try {
            info = wifiManager.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        } else {
            String mac = info.getMacAddress();
            String ret = "00:00:00:00:00:00";
            if (!TextUtils.isEmpty(mac)) {
                ret = mac.toUpperCase(Locale.ENGLISH);
            }else {
                ret = "00:00:00:00:00:00";
            }
            LogHelper.d("ids", "mac is " + ret);
            return ret;

        }
    }
    /**
     * 获取MAC地址
     */
    private static String getMAC(Context mContext) {
        // Unlike getMACAddr, this gives "" for a missing context or service and the raw,
        // non-upper-cased address otherwise; it is null only if the platform reports null.
        String macAddress = "";
        if (mContext == null) {
            return macAddress;
        }
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return macAddress;
        }

        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo != null) {
            macAddress = wifiInfo.getMacAddress();
        }
        return macAddress;
    }
    /**
     * Falls back to the IMEI only when getMAC returns null; an empty string passes through as
     * empty. Otherwise the colons are stripped, so "12:34:56:78:9a:bc" becomes "123456789abc".
     */
    public static String getMacInfo(Context mContext) {
        String macString = getMAC(mContext);
        if (macString == null) {
            macString = BfCountUtils.getIMEI(mContext);

        } else {
            macString = macString.replace(":", "");
        }
        return macString;
    }
    
    /**
     * A generated guid is an upper-cased random UUID, saved to both preferences and the ini file,
     * so the ini copy can refill preferences later. If an exception occurs, whatever guid holds at
     * that point is returned.
     */
    public static String getGuid(Context context) {
        String guid = "";
        try {
            guid = CommonPreferences.getInstance(context).getGuid();
            LogHelper.d("ids", "get guid from Preferences guid is " + guid);
            if (TextUtils.isEmpty(guid)) {
                guid = IniUtil.getIniVaule(Environment.getExternalStorageDirectory()
                        + File.separator + "baofeng" + File.separator + "ini", "ids", "guid");
                LogHelper.d("ids", "get guid from sdcard guid is " + guid);
                if (!TextUtils.isEmpty(guid)) {
                    // Copies the ini value into preferences, so the next call stops at the first
                    // lookup; the ini file is not rewritten.
                    CommonPreferences.getInstance(context).setGuid(guid);
                }
            }
            if (TextUtils.isEmpty(guid)) {
                guid = UUID.randomUUID().toString();
                guid = guid.toUpperCase(Locale.ENGLISH);
                LogHelper.d("ids", "generate guid guid is " + guid);

                CommonPreferences.getInstance(context).setGuid(guid);
                IniUtil.setIniVaule(Environment.getExternalStorageDirectory() + File.separator
                        + "baofeng" + File.separator + "ini", "ids", "guid", guid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps a null from either source to "".
        guid = TextUtils.isEmpty(guid) ? "" : guid;
        LogHelper.d("ids", "guid is " + guid);
        return guid;
    }

    /**
     * Same lookup order as getGuid, but the last fallback is a string from the application's
     * manifest meta-data. A missing meta-data bundle or key throws a NullPointerException here,
     * which is caught, so the result is "".
     */
    public static String getOgid(Context context) {
        String ogid = "";
        try {
            ogid = CommonPreferences.getInstance(context).getOgid();
            LogHelper.d("ids", "get ogid from Preferences ogid is " + ogid);
            if (TextUtils.isEmpty(ogid)) {
                ogid = IniUtil.getIniVaule(Environment.getExternalStorageDirectory()
                        + File.separator + "baofeng" + File.separator + "ini", "ids", "ogid");

                LogHelper.d("ids", "get ogid from sdcard ogid is " + ogid);
                if (!TextUtils.isEmpty(ogid)) {
                    CommonPreferences.getInstance(context).setOgid(ogid);
                }
            }
            if (TextUtils.isEmpty(ogid)) {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);

                ogid = appInfo.metaData.getString("UMENG_CHANNEL");
                ogid = ogid.toUpperCase(Locale.ENGLISH);
                LogHelper.d("ids", "generate ogid ogid is " + ogid);

                CommonPreferences.getInstance(context).setOgid(ogid);
                IniUtil.setIniVaule(Environment.getExternalStorageDirectory() + File.separator
                        + "baofeng" + File.separator + "ini", "ids", "ogid", ogid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ogid = TextUtils.isEmpty(ogid) ? "" : ogid;
        LogHelper.d("ids", "ogid is " + ogid);
        return ogid;
    }

    
    
    
    
    /**
     * 通过Intent安装APK文件
     * 
     * @param file APK file
     */
    public static Intent getInstallIntent(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        return intent;
    }
    
    /**
     * Returns 0 when the package is not installed or any exception occurs.
     */
    public static int getApkVersion(Context context, String mPackageName) {
        
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    mPackageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return versionCode;
    }
    
    /**
     * Starts at 1, not 0, so a null path, a missing file or an unparsable archive all return 1,
     * the same as a real version 1.
     */
    public static int getApkFileVersion(Context context, String apkFilePath) {
        
        int versionCode = 1;
        
        if (apkFilePath != null) {
            File apkFile = new File(apkFilePath);
            if (apkFile != null && apkFile.exists()) {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath,
                        PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    versionCode = packageInfo.versionCode;
                }
            }
        }
        return versionCode;
    }
    
    /**
     * A null or empty name gives false without any query. Otherwise the result is true exactly
     * when package info is found; a NameNotFoundException is logged and gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return pi == null ? false : true;
    }

    /**
     * Looks up the package's launcher activities and starts the first one returned through an
     * explicit component. It does nothing if the package is missing or has no launcher activity.
     */
    public static void  openInstalledApp(Context context ,String packageName){
        // 此PACKAGENAME 是已安装应用的包名
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            return;
        }
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);
        List<ResolveInfo> apps =  packageManager.queryIntentActivities(resolveIntent, 0);
        ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
        if (ri != null ) {
            String className = ri.activityInfo.name;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            context.startActivity(intent);
        }
    }


    /**
     * Returns true even when mkdirs fails.
     */
    private static boolean createDownlaodPath(){
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/baofeng/download";
        File file = new File(filePath);
        if(!file.exists()){
            file.mkdirs();
        }
        return true;
    }

    /**
     * Returns null when external storage is not mounted, and creates the download folder as a side
     * effect. ".apk" is appended only when the name does not contain it anywhere, so "a.apk.tmp"
     * is left as is and "game" becomes ".../download/game.apk".
     */
    public static String getDownlaodBindApkPath(String filename){
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return null;
        }
        createDownlaodPath();
        if(!filename.contains(".apk")){
            filename = filename + ".apk";
        }
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/baofeng/download/"+filename;
        return filePath;
    }

    public static void startOtherApk(Context context,String packageName){
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // A package with no launchable activity gives a null intent and nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }


    public static String getStringinBase64(String key){
        if(key == null)return null;
        // The bytes use the platform default charset. DEFAULT encoding breaks lines every 76
        // characters, and the replace joins the result back into one line.
        String base64str = Base64.encodeToString(key.getBytes(),Base64.DEFAULT);
        base64str = base64str.replace("\n","");
        return base64str;
    }

    private static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }


    public static String getLocalIpAddress(Context context) {
        String ipaddress = "";
        try{
            //获取wifi服务
            WifiManager wifiManager = (WifiManager)
                    context.getSystemService(context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ipaddress = int2ip(ipAddress);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return ipaddress;
    }

    public static void setLastDownloadIdAndTime(String id,String time){
        try {
            String dir = Environment.getExternalStorageDirectory() + File.separator + "baofeng" + File.separator + "ini";
            // The id and time are stored as one comma-joined value, so readers must split it at
            // the comma.
            IniUtil.setIniVaule(dir, "ids", "last_download_video_id_time", id + "," + time);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw "id,time" text from the ini file, or "" only if reading throws.
     */
    public static String getLastDownloadIdAndTime(){
        String result = "";
        try {
            result = IniUtil.getIniVaule(Environment.getExternalStorageDirectory()
                    + File.separator + "baofeng" + File.separator + "ini", "ids", "last_download_video_id_time");
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The codes are "0" for no network, "1" for wifi and "2" for any other connection. Wifi is
     * checked only after availability is confirmed.
     */
    public static String getNetType(Context context){
        if (!NetUtils.isNetworkAvaliable(context)) {
            return "0";//网络不可用
        } else if (NetUtils.isWifiConnected(context)) {
            return "1";//当前网络处于WIFI网络下
        } else {
            return "2";  //运营商网络
        }
    }

    /**
     * Joins entries as key=value pairs with commas, in the map's iteration order. Cutting at the
     * last comma drops only the trailing one. {"a":"1","b":"2"} gives "a=1,b=2", an empty map
     * gives "", and a null value appears as "null".
     */
    public static String mapToString(Map<String, String> paramsMap) {

        String params = new String("");
        Iterator<String> it01 = paramsMap.keySet().iterator();
        while (it01.hasNext()) {
            String key = it01.next();
            String value = paramsMap.get(key);
            params += key + "=" + value + ",";
        }
        if (params.length() > 0) {
            params = params.substring(0, params.lastIndexOf(","));
        }
        return params;
    }

    public static String getClosetScreenWH(Context context) {
        // Buckets the smaller screen side: up to 320 (including 0 and negatives) gives "320_480",
        // 321 to 640 gives "480_800", and above 640 gives "720_1280".
        int width = SystemUtil.getScreenDisplayMinWidth(context);
        if (width <= 320) {
            return "320_480";
        } else if (width >= 320 && width <= 640) {
            return "480_800";
        } else if (width > 640) {
            return "720_1280";
        }else{
            return "480_800";
        }
    }
    public static String getClosetScreenWH4MiddleAd(Context context) {
        int width = SystemUtil.getScreenDisplayMinWidth(context);
        // A width of 0 gets "720_1280". Then up to 320, 480 and 720 give "320_480", "480_800" and
        // "720_1280", and wider screens give "1080_1920"; width 540 gives "720_1280", and negative
        // widths reach the final "720_1280".
        if (width == 0) {
            return "720_1280";
        } else if (width > 0 && width <= 320) {
            return "320_480";
        } else if (width > 320 && width <= 480) {
            return "480_800";
        } else if (width > 480 && width <= 720) {
            return "720_1280";
        } else if (width > 720) {
            return "1080_1920";
        } else {
            return "720_1280";
        }
    }

    /**
     * Maps IMSI prefixes to codes: 46000 or 46002 gives 2, 46001 gives 1 and 46003 gives 3. A
     * missing IMSI or any other prefix gives -1. Callers need the phone-state permission, because
     * getSubscriberId throws without it and nothing here catches that.
     */
    public static int getSimOperatorName(Context context) {
        int name = -1;
        TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                // 中国移动
                name = 2;
            } else if (imsi.startsWith("46001")) {
                // 中国联通
                name = 1;
            } else if (imsi.startsWith("46003")) {
                // 中国电信
                name = 3;
            }
        }
        return name;
    }

    public static void slideview(View view, float fromY, float toY) {
        // The offsets are pixels relative to the view's own position. Without fillAfter, the view
        // is drawn back at its start once the 300 ms run ends.
        TranslateAnimation anim = new TranslateAnimation(0, 0, fromY, toY);//x起始，x终点，y起始,y终点
        anim.setInterpolator(new AccelerateDecelerateInterpolator());//先加速后减速
        anim.setDuration(300);//时间
        anim.setStartOffset(0);//偏移时间
        view.startAnimation(anim);
    }
    
    /**
     * Returns true for a null context, for an update user, or when the boot count is above 5 (6 or
     * more); otherwise false.
     */
    public static boolean shouldShowADExcludOpen(Context context){
    	if(context == null){
    		return true;
    	}else {
			if(DBPreferences.getInstance(context).getIsUpdateUser())
				return true;
			if(CommonPreferences.getInstance(context).getBootTime()>5){
				return true;
			}
			return false;
		}
    }
    
}
