/*
 * Queues third-party ad tracking requests whose target address comes inside each event map, since
 * getUploadUrl returns an empty string. It uses the same AD storage methods as ADCount, so both
 * kinds of ad message share one store in MyCountDao.
 */
package com.lorririx.statistics.bf;

import android.content.Context;
import android.text.TextUtils;

import com.lorririx.statistics.db.MyCountDao;
import com.lorririx.statistics.mycount.MyCountImple;
import com.lorririx.statistics.util.StaticUtils;

import java.util.HashMap;

public class ADOtherCount extends MyCountImple {

	public ADOtherCount(Context context) {
		super(context);
	}

	@Override
	public void addCount(Context context, String logType, HashMap<String, String> map) {
	    // The key is removed from the caller's own map, so it is gone after this call and is not
	    // repeated among the parameters.
	    String other_url = map.get("other_url");
	    map.remove("other_url");
		String msg = StaticUtils.hashMapToString(map);
		StringBuilder uploadRequest=new StringBuilder();
        // When the remaining map gives no text, the queued URL is other_url alone.
        if (!TextUtils.isEmpty(msg)) {
        	
		uploadRequest.append(msg);
        }
		
        String url = other_url+ uploadRequest.toString();
        BfCountMessage message = new BfCountMessage(0, url, 0);
        addMessage(message);

	}
	

	@Override
	public String getUploadUrl() {
		// 对第三方日志处理，自定义地址
		return "";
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
