/*
 * Wraps the IRMonitor tracking library so that init, resume, pause and event calls reach it only
 * when a context is given and switchState equals 1. switchState starts at 0, so every call is
 * ignored until setSwitchState(1), and any other value also stops forwarding. Each forwarded call
 * gets the instance through IRMonitor.getInstance with the given context.
 */
package com.lorririx.statistics.util;

import android.content.Context;

import cn.com.iresearch.mapptracker.IRMonitor;

import java.util.Map;

/**
 * IRTracker辅助类
 */
public class IRMonitorUtil {

	public static final String TAG = "IRMonitorUtil";

	public static final String IR_APP_KEY = "YOUR_IR_APP_KEY";

	/**
	 * IRMonitor开关
	 */
	private static int switchState;

	public static int getSwitchState() {
		return switchState;
	}

	public static void setSwitchState(int switchState) {
		IRMonitorUtil.switchState = switchState;
	}

	/**
	 * init IRMonitor
	 */
	public static void Init(Context context, String appId, String appName,
			boolean isDebug) {
		// An Init made while the switch is off is dropped, not stored, so turning the switch on
		// later does not replay it.
		if (context != null && getSwitchState() == 1) {
			StatisticLogHelper.d(TAG, "Init key =" + appId);
			IRMonitor.getInstance(context).Init(appId, appName, isDebug);
		}
	}

	/**
	 * IRMonitor for onResume
	 */
	public static void onResume(Context context) {
		if (context != null && getSwitchState() == 1) {
			StatisticLogHelper.d(TAG, "onResume");
			IRMonitor.getInstance(context).onResume();
		}
	}

	/**
	 * IRMonitor for onPause
	 */
	public static void onPause(Context context) {
		if (context != null && getSwitchState() == 1) {
			StatisticLogHelper.d(TAG, "onPause");
			IRMonitor.getInstance(context).onPause();
		}
	}

	/**
	 * IRMonitor for onEvent
	 */
	public static void onEvent(Context context, String category, String eventID, Map<String, String> map) {
		if (context != null && getSwitchState() == 1) {
            IRMonitor.getInstance(context).onEvent(category, eventID, map);
		}
	}

}
