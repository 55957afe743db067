/*
 * Runs one voice search off the main thread and hands the outcome to a Handler. run builds a GET
 * URL from the spoken text, fixed paging values, the zone from CommonPreferences and an MD5
 * signature, then fetches it with HttpUtil. It turns the JSON reply into a list of DisplayBaseItem
 * subclasses, chosen by the hit_model field. The list is posted as
 * MSG_PARSE_SEARCH_RESULT_SUCCESS. An empty reply or any exception is first counted through
 * VoiceStatisticsUtil and then posted as MSG_PARSE_SEARCH_RESULT_FAIL with a text. A Thread can be
 * started only once, so each query needs a new instance.
 */
package com.lorririx.smart.voice.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorririx.smart.common.domain.StarFilmItem;
import com.lorririx.smart.common.prefs.CommonPreferences;
import com.lorririx.smart.voice.constant.VoiceConstants;
import com.lorririx.smart.voice.domain.DisplayBaseItem;
import com.lorririx.smart.voice.domain.DisplayChangeOneItem;
import com.lorririx.smart.voice.domain.DisplayOneHitItem;
import com.lorririx.smart.voice.domain.DisplayShowMoreItem;
import com.lorririx.smart.voice.domain.DisplaySpecialTextItem;
import com.lorririx.smart.voice.domain.DisplayStarItem;
import com.lorririx.smart.voice.domain.DisplayStormTalkItem;
import com.lorririx.smart.voice.domain.GeneralResultItem;
import com.lorririx.smart.voice.domain.VoiceRequestItem;
import com.lorririx.smart.voice.utils.HttpUtil;
import com.lorririx.smart.voice.utils.VoiceStatisticsUtil;
import com.lorririx.smart.voice.utils.VoiceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSearchThread extends Thread {

	/**
	 * On success, the message's obj is an ArrayList of DisplayBaseItem. On failure, it is a
	 * String: either a fixed network text or the exception's toString.
	 */
	public static final int MSG_PARSE_SEARCH_RESULT_SUCCESS = 1001;
	public static final int MSG_PARSE_SEARCH_RESULT_FAIL = 1002;
	private Context context;
	private String originalStr;
	private Handler handler;
	/**
	 * Rebuilt by every createSearchUrl call and read again by getPW, so it always reflects the
	 * query being sent.
	 */
	private VoiceRequestItem voiceRequestItem;
	private DisplayStormTalkItem stormTalkItem;

	/**
	 * The constructor only stores its arguments. No request is made until start() runs run on the
	 * new thread.
	 */
	public VoiceSearchThread(Context context, String str, Handler handler) {
		this.context = context;
		this.originalStr = str;
		this.handler = handler;
	}

	/**
	 * Always asks for the first page (offset 0, limit 10) for the stored text, with the zone read
	 * fresh from CommonPreferences.
	 */
	private void buildVoiceRequestItem() {
		voiceRequestItem = new VoiceRequestItem();
		voiceRequestItem.setOffset(0);
		voiceRequestItem.setLimit(10);
		voiceRequestItem.setSay_word(originalStr);
		voiceRequestItem.setPlatf("android");
		voiceRequestItem.setZnum(CommonPreferences.getInstance(context)
				.getGZone());
	}

	/**
	 * 创建的语音识别数据请求
	 * 
	 * @throws UnsupportedEncodingException
	 */
	private String createSearchUrl() throws UnsupportedEncodingException {
		// Must come first, because getPW below reads voiceRequestItem. Without it, the first call
		// would dereference a null field.
		buildVoiceRequestItem();
		StringBuilder url = new StringBuilder();
		url.append("http://voice-search.example/yellow_chicken.php");
		// Only say_word is URL-encoded, as UTF-8, since spoken text can hold spaces and non-ASCII
		// characters; for example "a b" becomes "a+b". The other parameters are appended raw.
		url.append("?say_word=").append(
				URLEncoder.encode(voiceRequestItem.getSay_word(), "UTF-8"));
		url.append("&offset=").append(voiceRequestItem.getOffset());
		url.append("&limit=").append(voiceRequestItem.getLimit());
		url.append("&g=").append(voiceRequestItem.getZnum());
		url.append("&platf=").append(voiceRequestItem.getPlatf());
		// The pw signature is computed last, from the same request item whose values were just
		// appended.
		url.append("&pw=").append(getPW());
		return url.toString();
	}

	/**
	 * 根据VoiceRequestItem计算pw值
	 */
	private String getPW() {
		// The signature is the MD5 of the request's PW data joined with a fixed suffix. Any change
		// to the request fields changes pw.
		return VoiceUtil.string2MD5(voiceRequestItem.getPWData()
				+ "<pw-salt>");
	}

	@Override
	public void run() {
		// Network, encoding and JSON errors all end in the catch below, so the handler always
		// receives exactly one message per run.
		try {
			String resultString = HttpUtil.getResponseStringForUrl(context,
					createSearchUrl());
			// An empty body is counted with error code "0", which keeps it apart from the code "2"
			// used for exceptions.
			if (VoiceUtil.isEmpty(resultString)) {
				VoiceStatisticsUtil.voiceErrorCount(context, originalStr,
						"0");
				Message msg = Message.obtain();
				msg.what = MSG_PARSE_SEARCH_RESULT_FAIL;
				msg.obj = "网络连接错误";
				handler.sendMessage(msg);
			} else {
				// A status other than 1 still reaches here and is posted as success with an empty
				// list.
				ArrayList<DisplayBaseItem> searchResultList = parseSearchResult(resultString);
				Message msg = Message.obtain();
				msg.what = MSG_PARSE_SEARCH_RESULT_SUCCESS;
				msg.obj = searchResultList;
				handler.sendMessage(msg);
			}

		} catch (Exception e) {
			// Catches everything thrown above, including a JSONException from a missing required
			// key, and reports it with code "2".
			VoiceStatisticsUtil.voiceErrorCount(context, originalStr,
					"2");
			Message msg = Message.obtain();
			msg.what = MSG_PARSE_SEARCH_RESULT_FAIL;
			msg.obj = e.toString();
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

	/**
	 * 解析语音识别请求结果数据
	 * 
	 * @throws JSONException
	 */
	private ArrayList<DisplayBaseItem> parseSearchResult(String resultStr)
			throws JSONException {
		// Needs status == 1, or else returns an empty list. If talk is non-empty, a talk item
		// comes first. Then at most one item is added for the hit_model. Last, an easter-egg item
		// can be appended. A required key that is missing throws JSONException to run.
		ArrayList<DisplayBaseItem> displayList = new ArrayList<DisplayBaseItem>();
		JSONObject resultJsonObject = new JSONObject(resultStr);
		if (resultJsonObject.getInt("status") == 1) {
			String talk = resultJsonObject.getString("talk");
			// talk is read with getString, so it must be present when status is 1. An empty string
			// simply adds no talk item.
			if (talk != null && !"".equals(talk)) {
				stormTalkItem = new DisplayStormTalkItem();
				stormTalkItem
						.setContent(resultJsonObject.getString("talk"));
				displayList.add(stormTalkItem);
			}
			// These four modes share DisplayChangeOneItem, and each keeps its real hit_model
			// value.
			if (resultJsonObject.getInt("hit_model") == VoiceConstants.HIT_MODE_NO_RESOURCE
					|| resultJsonObject.getInt("hit_model") == VoiceConstants.HIT_MODE_VIDEO_CLASSIFY
					|| resultJsonObject.getInt("hit_model") == VoiceConstants.HIT_MODE_GUESS_YOU_LIKE
					|| resultJsonObject.getInt("hit_model") == VoiceConstants.HIT_MODE_SPECIAL_VIDEO) {
				/*包含多条数据，但是一键看只显示其中一条的情况*/
				DisplayChangeOneItem resultItem = new DisplayChangeOneItem();
				resultItem.setHitMode(resultJsonObject.getInt("hit_model"));
				resultItem.setSayWord(resultJsonObject.getString("say_word"));
				// show_type is optional. When it is absent or JSON null, the item keeps its
				// default.
				if(!resultJsonObject.isNull("show_type")){
					resultItem.setShowType(resultJsonObject.getInt("show_type"));
				}
				ArrayList<GeneralResultItem> resultList = new ArrayList<GeneralResultItem>();
				JSONArray listArray = resultJsonObject.getJSONArray("result");
				for (int k = 0; k < listArray.length(); k++) {
					JSONObject object = listArray.getJSONObject(k);
					// Entries that fail to convert come back as null and are skipped without
					// aborting the loop.
					GeneralResultItem item = Json2GeneralResultItem(object);
					if(item != null){
						resultList.add(item);
					}
				}
				// The item is added only if at least one entry survived. If three entries all
				// fail, nothing is added for this mode, but the talk item stays.
				if (resultList.size() > 0) {
					resultItem.setResultList(resultList);
					displayList.add(resultItem);
				}
			} else if (resultJsonObject.getInt("hit_model") == VoiceConstants.HIT_MODE_STAR) {
				/*明星信息及其作品列表*/
				DisplayStarItem resultItem = new DisplayStarItem();
				resultItem.setHitMode(resultJsonObject.getInt("hit_model"));
				resultItem.setSayWord(resultJsonObject.getString("say_word"));
				ArrayList<StarFilmItem> itemList = new ArrayList<StarFilmItem>();
				// Every star field is read with getString or getJSONArray, so a missing one aborts
				// the whole parse and run reports failure.
				JSONObject jsonObj = resultJsonObject.getJSONObject("star");
				resultItem.setCoverUrl(jsonObj.getString("cover_url"));
				resultItem.setTitle(jsonObj.getString("title"));
				resultItem.setDescription(jsonObj.getString("description"));
				resultItem.setTalk(jsonObj.getString("talk"));
				resultItem.setHomeplace(jsonObj.getString("homeplace"));
				resultItem.setHoroscope(jsonObj.getString("horoscope"));
				resultItem.setBirthday(jsonObj.getString("birthday"));
				JSONArray honourArray = jsonObj.getJSONArray("honour");
				ArrayList<String> honourList = new ArrayList<String>();
				for (int i = 0; i < honourArray.length(); i++) {
					String honourStr = honourArray.getString(i);
					honourList.add(honourStr);
				}
				resultItem.setHonour(honourList);
				JSONArray listArray = jsonObj.getJSONArray("master_films");
				for (int k = 0; k < listArray.length(); k++) {
					JSONObject object = listArray.getJSONObject(k);
					// Each film is parsed in its own try. A film missing, say, "year" is dropped
					// while the others are kept. The film list is set even when it is empty.
					try {
						StarFilmItem filmItem = new StarFilmItem();
						filmItem.setId(object.getInt("id"));
						filmItem.setTitle(object.getString("title"));
						filmItem.setType(object.getInt("type"));
						filmItem.setYear(object.getInt("year"));
						filmItem.setScore(object.getInt("score"));
						filmItem.setCoverUrl(object.getString("cover_url"));
						filmItem.setReason(object.getString("reason"));
						filmItem.setTalk(object.getString("talk"));
						itemList.add(filmItem);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				resultItem.setFilmsList(itemList);
				displayList.add(resultItem);
			} else if (resultJsonObject.getInt("hit_model") == VoiceConstants.HIT_MODE_ONE_HIT) {
				/*只包含一键看一条数据的情况*/
				DisplayOneHitItem resultItem = new DisplayOneHitItem();
				resultItem.setHitMode(resultJsonObject.getInt("hit_model"));
				resultItem.setSayWord(resultJsonObject.getString("say_word"));
				JSONArray listArray = resultJsonObject.getJSONArray("result");
				// Only the first result is used. An empty array adds nothing. If the first result
				// fails conversion, the item is still added, but without a GeneralResultItem.
				if (listArray.length() >= 1) {
					JSONObject object = listArray.getJSONObject(0);
					GeneralResultItem item = Json2GeneralResultItem(object);
					if(item != null){
						resultItem.setGeneralResultItem(item);
					}
					displayList.add(resultItem);
				}
			} else if (resultJsonObject.getInt("hit_model") == VoiceConstants.HIT_MODE_MORE_HIT) {
				/*显示更多结果的列表*/
				DisplayShowMoreItem resultItem = new DisplayShowMoreItem();
				resultItem.setHitMode(resultJsonObject.getInt("hit_model"));
				resultItem.setSayWord(resultJsonObject.getString("say_word"));
				if(!resultJsonObject.isNull("show_type")){
					resultItem.setShowType(resultJsonObject.getInt("show_type"));
				}
				ArrayList<GeneralResultItem> resultList = new ArrayList<GeneralResultItem>();
				JSONArray listArray = resultJsonObject.getJSONArray("result");
				for (int k = 0; k < listArray.length(); k++) {
					JSONObject object = listArray.getJSONObject(k);
					GeneralResultItem item = Json2GeneralResultItem(object);
					if(item != null){
						resultList.add(item);
					}
				}
				if (resultList.size() > 0) {
					resultItem.setResultList(resultList);
					displayList.add(resultItem);
				}
			} else if (resultJsonObject.getInt("hit_model") == VoiceConstants.HIT_MODE_SPECIAL_TEXT){
				// Adds an item only when easter_egg carries at least one tip.
				Json2DisPlaySpecialTextItem(displayList, resultJsonObject);
			} else {
				/*未匹配到任何结果，则按照服务器返回的数据全部显示*/
				DisplayChangeOneItem resultItem = new DisplayChangeOneItem();
				// Unknown modes are stored as -1 rather than the server value, so a hit_model of
				// 99 ends up as -1. show_type is not read here.
				resultItem.setHitMode(-1);
				resultItem.setSayWord(resultJsonObject.getString("say_word"));
				ArrayList<GeneralResultItem> resultList = new ArrayList<GeneralResultItem>();
				JSONArray listArray = resultJsonObject.getJSONArray("result");
				for (int k = 0; k < listArray.length(); k++) {
					JSONObject object = listArray.getJSONObject(k);
					GeneralResultItem item = Json2GeneralResultItem(object);
					if(item != null){
						resultList.add(item);
					}
				}
				if (resultList.size() > 0) {
					resultItem.setResultList(resultList);
					displayList.add(resultItem);
				}
			}
			// For every other mode, an easter_egg adds a special-text item after the main item.
			// Excluding the special-text mode keeps that item from being added twice.
			if(resultJsonObject.getInt("hit_model") != VoiceConstants.HIT_MODE_SPECIAL_TEXT && !resultJsonObject.isNull("easter_egg")){
				Json2DisPlaySpecialTextItem(displayList, resultJsonObject);
			}
		}
		return displayList;
	}
	
	/**
	 * Tips, images and animations are each set only when that key holds a JSON array. The item
	 * joins displayList only when easter_egg is present and yields at least one tip.
	 */
	private void Json2DisPlaySpecialTextItem(ArrayList<DisplayBaseItem> displayList, JSONObject resultJsonObject) throws JSONException{
		DisplaySpecialTextItem resultItem = new DisplaySpecialTextItem();
		resultItem.setHitMode(resultJsonObject.getInt("hit_model"));
		resultItem.setSayWord(resultJsonObject.getString("say_word"));
		if (!resultJsonObject.isNull("easter_egg")) {
			// optJSONObject returns null when easter_egg is not an object, for example a string,
			// and then no item is added.
			JSONObject easterEgg = resultJsonObject
					.optJSONObject("easter_egg");
			ArrayList<String> tips = new ArrayList<String>();
			ArrayList<String> images = new ArrayList<String>();
			ArrayList<String> animations = new ArrayList<String>();
			if (easterEgg != null) {
				// The isNull check together with optJSONArray skips a key that is JSON null or
				// holds a non-array value, leaving that list unset.
				if (!easterEgg.isNull("tips")
						&& easterEgg.optJSONArray("tips") != null) {
					JSONArray array = easterEgg.optJSONArray("tips");
					for (int i = 0; i < array.length(); i++) {
						tips.add(array.getString(i));
					}
					resultItem.setTips(tips);
				}
				if (!easterEgg.isNull("images")
						&& easterEgg.optJSONArray("images") != null) {
					JSONArray array = easterEgg
							.optJSONArray("images");
					for (int i = 0; i < array.length(); i++) {
						images.add(array.getString(i));
					}
					resultItem.setImages(images);
				}
				if (!easterEgg.isNull("animations")
						&& easterEgg.optJSONArray("animations") != null) {
					JSONArray array = easterEgg
							.optJSONArray("animations");
					for (int i = 0; i < array.length(); i++) {
						animations.add(array.getString(i));
					}
					resultItem.setAnimations(animations);
				}
			}
			// Images or animations without any tips do not add the item.
			if(tips.size() > 0){
				displayList.add(resultItem);
			}
		}
	}

	/**
	 * 根据JSONObject解析为GeneralResultItem
	 */
	private GeneralResultItem Json2GeneralResultItem(JSONObject object) {
		// The helpers swallow JSONException and fall back to "" or 0, so a missing field never
		// drops the entry. Only some other exception while filling the item makes this return
		// null.
		GeneralResultItem item = null;
		try {
			item = new GeneralResultItem();
			item.setAlbumID(Json2Int(object, "id"));
			item.setTotalSeq(Json2Int(object, "total"));
			item.setClicks(Json2Int(object, "clicks"));
			// true only for the value exactly 1. A missing or unreadable finish reads as 0, which
			// gives false.
			item.setFinish(Json2Int(object, "finish") == 1);
			// year is kept as a string here, while the star film parsing reads it as an int.
			item.setYear(Json2String(object, "year"));
			item.setScore(Json2Int(object, "score"));
			item.setName(Json2String(object, "title"));
			item.setChannelType(Json2Int(object, "type"));
			item.setActors(Json2String(object, "actors_name"));
			item.setImageUrl(Json2String(object, "cover_url"));
			item.setHas(Json2String(object, "has"));
			item.setDirectors(Json2String(object, "directors_name"));
			item.setSites(Json2String(object, "sites"));
			item.setDescribe(Json2String(object, "desc"));
			item.setTalk(Json2String(object, "talk"));
			item.setPageUrl(Json2String(object, "page_url"));
			item.setOffline(Json2Int(object, "offline"));
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}

	/**
	 * Returns "" for a key that is missing or JSON null, and also when getString throws. It never
	 * returns null.
	 */
	private String Json2String(JSONObject o, String key) {
		String s = null;
		if (o.isNull(key)) {
			s = "";
		} else {
			try {
				s = o.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
				s = "";
			}
		}

		return s;
	}

	/**
	 * Returns 0 for a missing or null key, or for a value getInt cannot convert. That is
	 * indistinguishable from a real 0.
	 */
	private int Json2Int(JSONObject o, String key) {
		int i = 0;
		if (o.isNull(key) == false) {
			try {
				i = o.getInt(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return i;
	}
}
