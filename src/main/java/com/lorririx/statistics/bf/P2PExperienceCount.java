/*
 * Queues play-experience reports as the upload address followed by the serialized map. Sending is
 * left to the inherited upload path, which BfCountAgent calls right after each add.
 */
package com.lorririx.statistics.bf;

import android.content.Context;
import android.util.Log;

import com.lorririx.statistics.mycount.MyCountImple;
import com.lorririx.statistics.util.StaticUtils;
import com.lorririx.statistics.util.StatisticLogHelper;

import java.util.HashMap;

public class P2PExperienceCount extends MyCountImple {
	private static final String TAG = "P2PExperienceCount";

	public P2PExperienceCount(Context context) {
		super(context);
	}
	
	@Override
	public String getUploadUrl() {
		return "http://nclog.pad.vendor.example/playfeel.php";
	}
	
	@Override
	public void addCount(Context context, HashMap<String, String> map) {
		String param = StaticUtils.hashMapToString(map);
		// A null serialization means nothing is queued and the call returns after a warning.
		if(param == null){
			Log.w(TAG, "the P2PExperienceCount statistic message is null");
			return;
		}
        String msg = this.getUploadUrl() + param;
        StatisticLogHelper.d(TAG, "P2PExperienceCount addCount msg = " + msg);
        BfCountMessage message = new BfCountMessage(0, msg, 0);
        addMessage(message);
	}
}
