/*
 * Small helpers for voice search: an empty check, an MD5 hex digest, joining of dictation JSON
 * results, and intents that open the player or a browser.
 */
package com.lorririx.smart.voice.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorririx.smart.common.domain.Album;
import com.lorririx.smart.voice.constant.VoiceConstants;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音搜索工具方法
 */
public class VoiceUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 小写十六进制 MD5
     */
    public static String string2MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, and %02x pads it, so the
                // 16 digest bytes always make 32 lowercase hex digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解析听写结果：拼接每个 ws 项的第一个候选词
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate of each cw array is used. With ws of
                // [{cw:[{w:"a"}]},{cw:[{w:"b"}]}] the result is "ab".
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // On malformed JSON, the text joined before the error is returned; it is empty if ws
            // itself is missing.
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * 把影片交给播放器
     */
    public static void clickToPlay(Context context, Album album, boolean isDirectPlay) {
        Intent intent = new Intent(VoiceConstants.VOICE_START_PLAYER_ACTIVITY_ACTION);
        // The action comes from VoiceConstants, so whichever activity handles it receives the
        // album and isDirectPlay extras.
        intent.putExtra("album", album);
        intent.putExtra("isDirectPlay", isDirectPlay);
        context.startActivity(intent);
    }

    public static void openInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
