/*
 * Reports each voice page event twice: once as a Umeng event and once as an own event of type
 * mvoice. Each public method picks an event name and action, builds a map through newMap, adds its
 * own fields and sends it. The Umeng value and the map fields are strings the caller supplies.
 */
package com.lorririx.smart.voice.utils;

import android.content.Context;

import com.lorririx.statistics.BaofengStatistics;
import com.lorririx.smart.voice.domain.DisplayBaseItem;
import com.lorririx.smart.voice.domain.DisplayUserTalkItem;

import java.util.HashMap;

/**
 * 语音搜索页面打点：友盟事件与自有统计（ltype mvoice）
 */
public class VoiceStatisticsUtil {

    private static final String LTYPE = "mvoice";

    public static void voiceUmengCount(Context context, String eventName, String value) {
        BaofengStatistics.onUmengEvent(context, eventName, value);
    }

    /**
     * 离开页面，上报停留时间（毫秒）
     */
    public static void leaveCount(Context context, String stayTime) {
        voiceUmengCount(context, "StormVoiceStayTime", stayTime);
        // No item is passed, so the map holds only the action and the stay time.
        HashMap<String, String> map = newMap("leave", null);
        map.put("staytime", stayTime);
        BaofengStatistics.onBaoFengEvent(context, LTYPE, map);
    }

    /**
     * 语音或搜索出错
     */
    public static void voiceErrorCount(Context context, String sayWord, String error) {
        voiceUmengCount(context, "StormVoiceError", error);
        HashMap<String, String> map = newMap("error", null);
        // word comes from the argument here, because newMap adds it only from an item.
        map.put("word", sayWord);
        map.put("error", error);
        BaofengStatistics.onBaoFengEvent(context, LTYPE, map);
    }

    /**
     * 好评差评：0 选中差评，1 选中好评，2 取消差评，3 取消好评
     */
    public static void badNiceClickCount(Context context, DisplayBaseItem item, String code) {
        voiceUmengCount(context, "StormVoiceNiceBad", code);
        HashMap<String, String> map = newMap("rate", item);
        // The map key rate holds the code; it is separate from action, whose value is also rate.
        map.put("rate", code);
        BaofengStatistics.onBaoFengEvent(context, LTYPE, map);
    }

    /**
     * 点击结果项
     */
    public static void voiceClickDisplayItemCount(Context context, DisplayBaseItem item) {
        // item must not be null, because getHitMode is called on it before newMap.
        voiceUmengCount(context, "StormVoiceClickItem", String.valueOf(item.getHitMode()));
        BaofengStatistics.onBaoFengEvent(context, LTYPE, newMap("click", item));
    }

    /**
     * 点击结果项里列表的第 index 部影片
     */
    public static void voiceClickGeneralItemCount(Context context, DisplayBaseItem item, int index) {
        voiceUmengCount(context, "StormVoiceClickListItem", String.valueOf(item.getHitMode()));
        HashMap<String, String> map = newMap("clicklist", item);
        // index is the position the caller gives and is not checked against the list.
        map.put("index", String.valueOf(index));
        BaofengStatistics.onBaoFengEvent(context, LTYPE, map);
    }

    /**
     * 一次搜索结束：语音识别用时与服务器用时
     */
    public static void finishSearchDisplayCount(Context context, DisplayBaseItem item, boolean failed,
            String voiceTime, String serverTime) {
        // item may be null here, because only newMap reads it. result is "0" on failure and "1" on
        // success.
        voiceUmengCount(context, failed ? "StormVoiceSearchFail" : "StormVoiceSearchSuccess", voiceTime);
        HashMap<String, String> map = newMap("finish", item);
        map.put("result", failed ? "0" : "1");
        map.put("voicetime", voiceTime);
        map.put("servertime", serverTime);
        BaofengStatistics.onBaoFengEvent(context, LTYPE, map);
    }

    private static HashMap<String, String> newMap(String action, DisplayBaseItem item) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", action);
        if (item != null) {
            map.put("hitmode", String.valueOf(item.getHitMode()));
            // A user talk item supplies the word from getContent, and every other item from
            // getSayWord. A null item adds neither hitmode nor word.
            map.put("word", item instanceof DisplayUserTalkItem
                    ? ((DisplayUserTalkItem) item).getContent() : item.getSayWord());
        }
        return map;
    }
}
