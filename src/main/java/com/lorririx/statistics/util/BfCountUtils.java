/*
 * Gathers device and app identifiers for statistics and sends upload requests over HTTP. getIMEI,
 * getGid and getVersion resolve their values through getMainContext and keep them in static fields
 * shared by the whole process, so only a null or empty value is looked up again. getGid joins the
 * manifest channel with the one ChannelUtils reads from the APK. sendUploadRequest checks
 * connectivity through StaticUtils, issues one GET and maps the outcome onto the three UPLOAD_RET
 * codes.
 */
package com.lorririx.statistics.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Dw统计初始化辅助类
 */
public class BfCountUtils {

	private static final String TAG = "BfCountUtils";

	private static String IMEI;

	private static String gid;

	private static String version;

	public static final int UPLOAD_RET_SUCCESS = 0;
	public static final int UPLOAD_RET_TIMEOUT = 1;
	public static final int UPLOAD_RET_FAILED = 2;

	/**
	 * 获取主app的IMEI
	 */
	public static String getIMEI(Context context) {
		if (TextUtils.isEmpty(IMEI) && context != null) {
			// Identifiers come from package com.lorririx.smart when it can be opened; otherwise the
			// caller's own context is used.
			IMEI = getImei(getMainContext(context));
		}
		// A failure inside getImei yields the non-empty text "null", which is cached like a real
		// value and never retried.
		return IMEI;
	}

	/**
	 * 获取主app的渠道号，以下划线形式连接
	 */
	public static String getGid(Context context) {
		if (TextUtils.isEmpty(gid) && context != null) {
			gid = getChannel(getMainContext(context));
		}
		return gid;
	}

	/**
	 * 获取主app的version
	 */
	public static String getVersion(Context context) {
		if (TextUtils.isEmpty(version) && context != null) {
			// Any failure, such as the package not being found, leaves version unset, so the next
			// call tries again.
			try {
				Context mainContext = getMainContext(context);
				PackageManager pm = mainContext.getPackageManager();
				PackageInfo packageInfo;
				packageInfo = pm.getPackageInfo(mainContext.getPackageName(), 0);
				version = packageInfo.versionName;
			} catch (Exception e) {
			}
		}
		return version;
	}

	/**
	 * 利用URL发送上报请求
	 */
	public static int sendUploadRequest(Context context, String request) {
		// Stays FAILED when the network is unavailable or the server answers with anything but
		// 200; only a SocketTimeoutException switches it to TIMEOUT.
		int nRet = UPLOAD_RET_FAILED;
		if (context == null || TextUtils.isEmpty(request)) {
			StatisticLogHelper.e(TAG, "sendUploadRequest invalid params");
			return nRet;
		}
		HttpURLConnection conn = null;
		try {
			if (StaticUtils.isNetworkAvailable(context)) {
				// The decode runs even when logging is off, so a request with malformed percent
				// escapes throws here, before any connection is made, and returns FAILED.
				StatisticLogHelper.d(TAG, "sendUploadRequest request = " + URLDecoder.decode(request, "UTF-8"));
				URL url = new URL(request);
				conn = (HttpURLConnection) url.openConnection();
				// Connect and read waits are each capped at 10 seconds, and exceeding either ends
				// in the timeout code.
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setUseCaches(false);
				conn.setRequestProperty("Keep-Alive", "false");
				conn.setRequestProperty("Connection", "close");
				conn.setRequestMethod("GET");
				conn.connect();
				if (conn.getResponseCode() == 200) {
					StatisticLogHelper.i(TAG, "upload success");
					nRet = UPLOAD_RET_SUCCESS;
				} else {
					StatisticLogHelper.e(TAG, "respose error" + conn.getResponseCode());
				}
			}
		} catch (Exception e) {
			if (e instanceof SocketTimeoutException) {
				nRet = UPLOAD_RET_TIMEOUT;
			}
			e.printStackTrace();
			StatisticLogHelper.e(TAG, "respose exception");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return nRet;
	}

	/**
	 * 利用 android api获取手机的设备标识：依次尝试IMEI、IMSI和ANDROID_ID，
	 * 均取不到时返回全0字符串
	 */
	private static String getImei(Context ctx) {
		String imei = "null";
		try {
			final ContentResolver cr = ctx.getContentResolver();
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			// Each source is tried only when the previous one gives nothing usable; IMSI and
			// ANDROID_ID values get the "imsi" or "androidId" prefix so their origin stays
			// visible, while a device ID is returned bare.
			if (needGetAnotherDevId(imei)) {
				imei = tm.getSubscriberId();
				if (needGetAnotherDevId(imei)) {
					imei = android.provider.Settings.Secure.getString(cr,
							android.provider.Settings.Secure.ANDROID_ID);
					if (needGetAnotherDevId(imei)) {
						imei = "000000000000000";
					} else {
						imei = "androidId" + imei;
					}
				} else {
					imei = "imsi" + imei;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			imei = "null";
		}
		return imei;
	}

	/**
	 * 获取手机的渠道
	 */
	private static String getChannel(Context mContext) {
		String channel = "";
		try {
			PackageManager pm = mContext.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);
			// With "abc" in meta-data and "xyz" from ChannelUtils the result is "abc_xyz"; without
			// a ChannelUtils value it stays "abc".
			channel = appInfo.metaData == null ? "" : appInfo.metaData.getString("UMENG_CHANNEL");
			String channel2345 = ChannelUtils.getChannelStr(mContext);
			if (!TextUtils.isEmpty(channel2345)) {
				channel = channel + "_" + channel2345;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}

	/**
	 * 标识为空或全为0时，需要换用下一种标识
	 */
	private static boolean needGetAnotherDevId(String in) {
		// Null or empty input is caught first, which keeps replaceAll from running on null; "000"
		// reduces to "" and is rejected, while "0a0" reduces to "a" and is kept.
		return TextUtils.isEmpty(in)
				|| TextUtils.isEmpty(in.replaceAll("0", ""));
	}

	/**
	 * 封装获取主app的context的方法
	 */
	public static Context getMainContext(Context context) {
		Context mainContext = null;
		try {
			mainContext = context.createPackageContext("com.lorririx.smart",
					Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// When the package cannot be found, the caller's own context is returned.
		if (mainContext == null) {
			mainContext = context;
		}
		return mainContext;
	}

}
