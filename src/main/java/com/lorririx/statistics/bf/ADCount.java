/*
 * Turns an ad event into a full request URL and queues it in the ad message store. addCount puts
 * the event type, PID, gid, uid and version ahead of the formatted map. The overrides below send
 * every count, fetch, delete and failure mark to the AD methods of MyCountDao, not the inherited
 * ones.
 */
package com.lorririx.statistics.bf;

import android.content.Context;

import com.lorririx.statistics.db.MyCountDao;
import com.lorririx.statistics.mycount.MyCountImple;
import com.lorririx.statistics.util.BfCountUtils;

import java.util.HashMap;

public class ADCount extends MyCountImple {

	public ADCount(Context context) {
		super(context);
	}
	
	@Override
	public void addCount(Context context, String logType, HashMap<String, String> map) {
		String msg = formatMsg(map);
		StringBuilder uploadRequest=new StringBuilder();
        // The query order is fixed: for logType "show" it begins "?ltype=show&pid=" and ends with
        // the version, then "&" and the formatted map text.
        uploadRequest.append("?");
        uploadRequest.append("ltype=").append(logType).append("&");
        uploadRequest.append("pid=").append(PID).append("&");
        uploadRequest.append("gid=").append(BfCountUtils.getGid(context)).append("&");
        uploadRequest.append("uid=").append(BfCountUtils.getIMEI(context)).append("&");
        uploadRequest.append("ver=").append(BfCountUtils.getVersion(context));// 版本号
        uploadRequest.append("&").append(msg);
        String url = this.getUploadUrl() + uploadRequest.toString();
        
        // A new message starts with id 0 and failure count 0, and its text is the whole URL.
        BfCountMessage message = new BfCountMessage(0, url, 0);
        addMessage(message);

	}

	@Override
	public String getUploadUrl() {
		return "http://houyi.logger.vendor.example/logger.php";
	}

	@Override
	protected long getTotalMsgCount(MyCountDao db) {
	    return db.getADTotalCount();
	}

	@Override
	protected void addMessage(BfCountMessage message) {
	    getDb().addADMessage(message);
	}

	@Override
	protected BfCountMessage getMessage(MyCountDao db) {
	    return db.getADMessage();
	}

	@Override
	protected void deleteMessage(BfCountMessage message) {
		getDb().deleteADMessage(message);
		
	}

	@Override
	protected void setException(BfCountMessage message) {
		getDb().setADException(message);
		
	}
	
	

}
