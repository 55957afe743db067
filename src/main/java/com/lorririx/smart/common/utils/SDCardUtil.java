package com.lorririx.smart.common.utils;

import android.os.Environment;

/**
 * 存储卡路径与容量
 */
public class SDCardUtil {

	/**
	 * {total bytes, free bytes} of the file system holding the path, as FileUtil reads them; -1 each
	 * when it cannot be read.
	 */
	public static long[] getSDCardCapacityInfo(String path) {
		// Both values are read by separate calls to FileUtil.
		return new long[] {FileUtil.getTotalSpace(path), FileUtil.getUsableSpace(path)};
	}

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * Folder for screen shots in the app's cache on external storage.
	 */
	public static String getScreenShotExternalStorageCacheDir() {
		// Built as text under the primary external storage root. The folder is not created here.
		return getExternalStoragePath() + "/Android/data/com.lorririx.smart/cache/screenshot";
	}
}
