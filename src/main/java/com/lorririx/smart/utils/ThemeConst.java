/*
 * Holds process-wide theme state: an optional color parsed from a string and a map from view tags
 * to image URLs, applied to views only while changeTheme is true. Callers set the color and tags
 * first; the setters then paint views with the theme color or fall back to resources, and
 * changeGroupPic shows the tag-mapped images only when every one is already in the image loader's
 * disk cache.
 */
package com.lorririx.smart.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorririx.smart.common.utils.ImageUtils;
import com.lorririx.dpl.utils.LogHelper;
import com.lorririx.smart.voice.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ThemeConst {
    
    private static final String TAG = ThemeConst.class.getSimpleName();
    
    /**
     * Zero means no theme color, so a parsed fully transparent black such as "#00000000" also
     * counts as unset.
     */
    private static int COMMON_THEME_COLOR = 0;
    
    public static boolean changeTheme = false;
    
    private static Map<String, String> tags;
    
    public static void setCommonColor(String color) {
        if(!TextUtils.isEmpty(color)) {
            try {
                // If parseColor rejects the string, the exception is swallowed and the previous
                // color stays.
                COMMON_THEME_COLOR = Color.parseColor(color);
            } catch(Exception e) {
                
            }
        }
    }
    
    public static void putTags(String key, String value) {
        if(null == tags) {
            tags = new HashMap<String, String>();
        }
        
        tags.put(key, value);
    }
    
    public static void putTags(Map<String, String> map) {
        // Stores the caller's map reference without copying, so later changes to that map show up
        // here.
        tags = map;
    }
    
    public static void changeGroupPic(ImageView... icons) {
        if(null == tags || null == icons || !changeTheme) {
            return;
        }
        
        // The first pass checks all icons before any is displayed, so the group changes fully or
        // not at all; with three icons where only the second URL is uncached, none change.
        boolean isShowPic = true;
        for(ImageView imageView : icons) {
            // Each icon's tag is the lookup key and must be a String or null.
            String url = tags.get((String) imageView.getTag());
            if(TextUtils.isEmpty(url)) {
                isShowPic = false;
                break;
            }
            
            // The loader is set up with the application context on first use so getDiskCache can
            // be queried.
            if(!ImageLoader.getInstance().isInited()) {
                ImageUtils.initImageLoader(imageView.getContext().getApplicationContext());
            }
            File file = ImageLoader.getInstance().getDiskCache().get(url);
            if(null == file || !file.exists() || file.length() <= 0) {
                isShowPic = false;
                break;
            }
        }

        if(!isShowPic) {
            LogHelper.i("zry", " >>> 图片没有缓存好，不显示！");
            return;
        }
        for(ImageView imageView : icons) {
            String url = tags.get((String) imageView.getTag());
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }
    
    public static int getCommonColor(Context context) {
        // Falls back to the resource color when theming is off or no color was set.
        return changeTheme && COMMON_THEME_COLOR != 0 ? COMMON_THEME_COLOR : context.getResources().getColor(R.color.common_theme_color);
    }
    
    public static void setBackgroundColor(View main_layout_tab, int backgroundId) {
        if(null != main_layout_tab) {
            if(changeTheme && COMMON_THEME_COLOR != 0) {
                main_layout_tab.setBackgroundColor(COMMON_THEME_COLOR);
            } else {
                main_layout_tab.setBackgroundResource(backgroundId);
            }
        }
    }
    
    public static void setBackgroundColor(View view) {
        // Unlike the two-argument overload, this leaves the background untouched when no theme
        // color applies.
        if(null != view && changeTheme && COMMON_THEME_COLOR != 0) {
                view.setBackgroundColor(COMMON_THEME_COLOR);
        } 
    }
    
    public static void setStateListText(TextView textView) {
       if(null != textView && changeTheme && COMMON_THEME_COLOR != 0) {
           int[] colors = new int[] { COMMON_THEME_COLOR, 
                  COMMON_THEME_COLOR, 
                  Color.parseColor("#5b5b5b") };// 依次为pressed、selected、default
          // States are matched in order and the first match wins; the empty set matches anything,
          // so it must come last.
          int[][] states = new int[3][];
          states[0] = new int[] {android.R.attr.state_pressed };
          states[1] = new int[] { android.R.attr.state_selected };// 必须把state_selected放在默认的前面，否则不起作用。
          states[2] = new int[] {};// default
          ColorStateList colorStateList = new ColorStateList(states, colors);
          textView.setTextColor(colorStateList);
       }
    }
    
}
