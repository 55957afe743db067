/*
 * Downloads the voice-search tip list on a background thread. The JSON array of strings is parsed,
 * cached in VoicePreference as JSON via FileOperationUtils.toJsonList, and then posted to the
 * handler as MSG_PARSE_TXT_RESULT_SUCCESS. An empty reply or any exception is posted as
 * MSG_PARSE_TXT_RESULT_FAIL with a text.
 */
package com.lorririx.smart.voice.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorririx.smart.common.utils.FileOperationUtils;
import com.lorririx.smart.voice.preference.VoicePreference;
import com.lorririx.smart.voice.utils.HttpUtil;
import com.lorririx.smart.voice.utils.VoiceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceTxtThread extends Thread {

	public static final int MSG_PARSE_TXT_RESULT_SUCCESS = 3001;
	public static final int MSG_PARSE_TXT_RESULT_FAIL = 3002;
	
	private Context context;
	private Handler handler;
	public VoiceTxtThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String resultString = HttpUtil
					.getResponseStringForUrl(context, "http://voice-search.example/tips.php");
			if (VoiceUtil.isEmpty(resultString)) {
				Message msg = Message.obtain();
				msg.what = MSG_PARSE_TXT_RESULT_FAIL;
				msg.obj = "网络连接错误";
				handler.sendMessage(msg);
			} else {
				ArrayList<String> searchResultList = parseSearchResult(resultString);
				// The cache is written before the success message is posted. An empty reply or an
				// exception leaves the previously cached text unchanged.
				VoicePreference.getInstance(context).setSearchTxt(FileOperationUtils.toJsonList(searchResultList));
				Message msg = Message.obtain();
				msg.what = MSG_PARSE_TXT_RESULT_SUCCESS;
				msg.obj = searchResultList;
				handler.sendMessage(msg);
			}

		} catch (Exception e) {
			Message msg = Message.obtain();
			msg.what = MSG_PARSE_TXT_RESULT_FAIL;
			msg.obj = e.toString();
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

	/**
	 * 解析提示文本请求结果数据
	 * 
	 * @throws JSONException
	 */
	private ArrayList<String> parseSearchResult(String resultStr)
			throws JSONException {
		ArrayList<String> list = new ArrayList<String>();
		JSONObject o = new JSONObject(resultStr);
		// A missing status throws and ends as failure. A status other than 1, or a result that is
		// null or not an array, gives an empty list, which is still cached and posted as success.
		if(o.getInt("status") == 1){
			if (o.isNull("result") == false) {
				JSONArray array = o.optJSONArray("result");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						list.add(array.getString(i));
					}
				}
			}
		}
		return list;
	}
}
