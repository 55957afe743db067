/*
 * Builds ad-log upload URLs and hands each one to the base class's message store, from which it is
 * uploaded later. Each URL is the ad logger address followed by a query string of ltype, pid, uid,
 * gid and ver, then the formatted map. The uid is read once at construction, while gid and version
 * are fetched again on every call.
 */
package com.lorririx.dpl.statistics.count;

import android.content.Context;

import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.dpl.statistics.domain.CountMessage;
import com.lorririx.dpl.statistics.utils.BfCountUtils;

import java.util.HashMap;

public class BfADCount extends BfCountImple {

	private String uid;

	public BfADCount(Context context) {
		super(context);
		DPLPreferences.getInstance(context);
		uid = BfCountUtils.getUid(context);
	}

	@Override
	public void addCount(Context context, String logType,
			HashMap<String, String> map) {
		String msg = formatMsg(map);
		StringBuilder sb = new StringBuilder();
		sb.append("?");
		sb.append("ltype=" + logType);
		sb.append("&pid=" + PID);
		sb.append("&uid=" + uid);
		sb.append("&gid=" + BfCountUtils.getGid(context));
		sb.append("&ver=" + BfCountUtils.getVersion(context));
		// The formatMsg output is appended after the ampersand as is, so the query carries
		// whatever string hashMapToJson returns for the map.
		sb.append("&" + msg);
		String url = getUploadUrl() + sb.toString();
		CountMessage bfmsg = new CountMessage(0, url, 0);
		addMessage(bfmsg);
	}

	@Override
	public String getUploadUrl() {
		return "http://adlog.media-stats.example/logger.php";
	}

	@Override
	public void addDPLActiveCount(Context context, long dplActiveCount) {
		// The activation report always uses the fixed log type dplcount, and the count is stored
		// as a decimal string under "on", e.g. 42 becomes "42", beside the mac and android id
		// values.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mac", BfCountUtils.getMac(context));
		map.put("androidid", BfCountUtils.getAndroidID(context));
		map.put("on", String.valueOf(dplActiveCount));
		String msg = formatMsg(map);
		StringBuilder sb = new StringBuilder();
		sb.append("?");
		sb.append("ltype=" + "dplcount");
		sb.append("&pid=" + PID);
		sb.append("&uid=" + uid);
		sb.append("&gid=" + BfCountUtils.getGid(context));
		sb.append("&ver=" + BfCountUtils.getVersion(context));
		sb.append("&" + msg);
		String url = getUploadUrl() + sb.toString();
		CountMessage bfmsg = new CountMessage(0, url, 0);
		addMessage(bfmsg);

	}

}
