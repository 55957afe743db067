/*
 * Shared helpers for the statistics code: a connectivity check used before uploads, and two ways
 * of turning a HashMap into request text. hashMapToJson builds a URL-encoded "msg=" parameter
 * holding the map as JSON plus an "itime" timestamp from loggerDateFormat. hashMapToString builds
 * a raw "?key=value&..." query string.
 */
package com.lorririx.statistics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用静态方法
 */
public class StaticUtils {

    //统一标注日志的生成时间
    public static SimpleDateFormat loggerDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context ctx) {
        // Returns false when there is no ConnectivityManager, no active network, or the lookup
        // throws.
        boolean flag = false;
        ConnectivityManager conManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conManager != null) {
            try {
                NetworkInfo net = conManager.getActiveNetworkInfo();
                if (net != null)
                    flag = net.isAvailable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 将HashMap转换为json，并编码为URL参数格式的String
     */
    public static String hashMapToJson(HashMap map) {
        // A null or empty map leaves msg empty, so the result is just "msg=".
        String msg = "";
        // map数据不为空，将该map转换为json字符串
        if (map != null && map.size() > 0) {
            JSONObject jsonObject = new JSONObject(map);
            try {
                // A key named "itime" that is already in the map is overwritten with the current
                // time.
                jsonObject.put("itime", StaticUtils.loggerDateFormat.format(new Date()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg = jsonObject.toString();

            //使用JSONObject转换为json字符串失败时，手动转换为json字符串
            if (TextUtils.isEmpty(msg)) {
                msg += "{";
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry e = (Map.Entry) it.next();
                    msg += "\"" + e.getKey() + "\":";
                    msg += "\"" + e.getValue() + "\",";
                }
                // json处理完数据后，最后添加“itime”
                msg += "\"itime\":";
                msg += "\"" + (StaticUtils.loggerDateFormat.format(new Date())) + "\"";
                msg += "}";
            }

        }

        try {
            // URL encoding turns characters such as { " : into %7B %22 %3A so the JSON fits into a
            // query value.
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

//		Json组合完成，开始组合URL
        msg = "msg=" + msg;
        return msg;
    }

    /**
     * 将HashMap转换为URL格式的String
     */
    public static String hashMapToString(HashMap<String, String> map) {
        // Returns null, not an empty string, for a null or empty map.
        if (map == null || map.size() == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            // Keys and values are appended without URL encoding, and a null value becomes empty:
            // {a=1, b=null} gives "?a=1&b=", with entries in HashMap iteration order.
            builder.append(key).append("=").append(val == null ? "" : val)
                    .append("&");
        }
        // delete last '&' char
        builder.delete(builder.lastIndexOf("&"), builder.length());
        return builder.toString();
    }
}
