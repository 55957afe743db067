package com.lorririx.smart.common.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储卡路径与容量
 */
public class SDCardUtil {

	/**
	 * {total bytes, free bytes} of the file system holding the path; {0, 0} when it cannot be
	 * read.
	 */
	public static long[] getSDCardCapacityInfo(String path) {
		long[] info = new long[2];
		try {
			StatFs statFs = new StatFs(path);
			long blockSize = statFs.getBlockSizeLong();
			info[0] = blockSize * statFs.getBlockCountLong();
			info[1] = blockSize * statFs.getAvailableBlocksLong();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * Folder for screen shots in the app's cache on external storage.
	 */
	public static String getScreenShotExternalStorageCacheDir() {
		return getExternalStoragePath() + "/Android/data/com.lorririx.smart/cache/screenshot";
	}
}
