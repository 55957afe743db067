/*
 * Reads the pixel width and height from the context's current display metrics on each call.
 */
package com.lorririx.smart.voice.utils;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public class VoiceScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeigth(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
