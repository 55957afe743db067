/*
 * Forwards voice search requests to AdXmlRequest and full-width to half-width conversion to
 * StringUtils, passing arguments through unchanged.
 */
package com.lorririx.smart.voice.utils;

import android.content.Context;

import com.lorririx.dpl.utils.AdXmlRequest;
import com.lorririx.smart.utils.StringUtils;

import java.io.IOException;

/**
 * 语音搜索的网络请求
 */
public class HttpUtil {

    /**
     * 阻塞式 GET，返回 UTF-8 文本
     */
    public static String getResponseStringForUrl(Context context, String url) throws IOException {
        // IOException from the request is not caught here.
        return AdXmlRequest.getJsonStringFrUrl(context, url);
    }

    /**
     * 全角转化为半角
     */
    public static String ToDBC(String input) {
        return StringUtils.toDBC(input);
    }
}
