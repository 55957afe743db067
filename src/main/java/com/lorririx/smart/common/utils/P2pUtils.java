/*
 * Describes a P2P playback request as a P2pInfo that carries the URL, the free space on /sdcard
 * and a cache type. Type 0 is chosen only when free space exceeds a 100 MB reserve plus the file
 * size. It also reads a definition level from "bf-" site names.
 */
package com.lorririx.smart.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.lorririx.smart.domain.P2pInfo;

public class P2pUtils {
	public static final String TAG = "P2pUtils";
	public static final int P2PLOGLEVEL = 100;
	private static final int RESERVE_SPACE = 100 * 1024 * 1024;
	// 构建P2P信息：qstp_url、可用空间和缓存类型
	public static P2pInfo getP2pInfo(Context context, String url, int filesize) {
		P2pInfo p2pinfo = new P2pInfo();
		p2pinfo.setQstpUrl(url);
		// set available size
		double sdsize = getAvailableSize();
		// Example: with 300 MB free and a 150 MB file, 300 ≥ 100 + 150, so the type is 0. Anything
		// less, including space at or under the reserve, gives type 1.
		p2pinfo.setAvailableSize(sdsize);
		// set cache type
		if (p2pinfo.getAvailableSize() <= RESERVE_SPACE) {
			// 空间小于阈值，直接存,磁盘上
			p2pinfo.setUsr_cache_type(1);
		} else if (p2pinfo.getAvailableSize() >= RESERVE_SPACE + filesize) {
			// 磁盘空间足够大，全部存在sd卡上
			p2pinfo.setUsr_cache_type(0);
		} else {
			p2pinfo.setUsr_cache_type(1);
		}
		return p2pinfo;
	}

	// 获取sd的可用空间大小
	public static double getAvailableSize() {
		// Element 1 of the capacity array is taken as the free space that getP2pInfo compares with
		// byte counts.
		long[] sdCardInfo = SDCardUtil.getSDCardCapacityInfo("/sdcard");
		return sdCardInfo[1];
	}

	/**
	 * 获取可用内存大小
	 * 
	 * @return
	 */
	public static double getmem_UNUSED(Context mContext) {
		// 获得ActivityManager服务的对象
		ActivityManager am = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 获得MemoryInfo对象
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// 获得系统可用内存，保存在MemoryInfo对象上
		am.getMemoryInfo(mi);
		double mem_UNUSED;
		mem_UNUSED = mi.availMem;
		return mem_UNUSED;

	}

	public static boolean isP2PSite(String site) {
		if (site != null && site.startsWith("bf-"))
			return true;
		return false;
	}

	public static int getP2PDefinition(String site) {
		int definition = 3;
		if (isP2PSite(site)) {
			int index = site.indexOf('-');
			if (index != -1) {
				// Example: "bf-720" gives 1, "bf-600" gives 2 and "bf-360" gives 3. A name that is
				// not a P2P site keeps 3, and a non-numeric suffix throws NumberFormatException.
				int resolution = Integer.valueOf(site.substring(index + 1));
				if (resolution < 480)
					definition = 3;
				else if (resolution < 720)
					definition = 2;
				else
					definition = 1;
			}
		}
		return definition;
	}
}
