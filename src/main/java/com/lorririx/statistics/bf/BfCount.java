/*
 * Builds the general statistics request URL for one event and queues it. The query holds ltype,
 * PID, gid, the uid from BfCountUtils.getIMEI and the app version, ahead of the formatted map. No
 * storage method is overridden, so messages go through the inherited store and are sent when
 * BfCountAgent's worker calls uploadCounts.
 */
package com.lorririx.statistics.bf;

import android.content.Context;

import com.lorririx.statistics.mycount.MyCountImple;
import com.lorririx.statistics.util.BfCountUtils;

import java.util.HashMap;

public class BfCount extends MyCountImple {
    protected String TAG = "BfCount";
    
	public BfCount(Context context) {
		super(context);
	}

	@Override
	public void addCount(Context context, String logType, HashMap<String, String> map) {
		String msg = formatMsg(map);
		StringBuilder uploadRequest=new StringBuilder();
        uploadRequest.append("?");
        uploadRequest.append("ltype=").append(logType).append("&");
        uploadRequest.append("pid=").append(PID).append("&");
        uploadRequest.append("gid=").append(BfCountUtils.getGid(context)).append("&");
        uploadRequest.append("uid=").append(BfCountUtils.getIMEI(context)).append("&");
        uploadRequest.append("ver=").append(BfCountUtils.getVersion(context));// 版本号
        uploadRequest.append("&").append(msg);
        String url = this.getUploadUrl() + uploadRequest.toString();
        
		// The queued message is the full URL, with id 0 and failure count 0.
		BfCountMessage message = new BfCountMessage(0, url, 0);
		addMessage(message);

	}

	@Override
	public String getUploadUrl() {
	    return "http://androidlog.shouji.vendor.example/logger.php";
	}
	


}
