/*
 * Static string helpers for the player. They check for blank text, shorten actor lists, format
 * millisecond positions as clock text, and build battery-saving slogans from an hour count. They
 * also test for CJK characters and parse numbers with a default of 0. Other helpers convert
 * full-width characters to half-width, turn a JSON array into a list, shorten the middle of long
 * strings, match banner ad positions, and join a list with "/". Each method works only on its
 * arguments and keeps no state.
 */
package com.lorririx.smart.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class StringUtils {

	/**
	 * 
	 * 功能：空字符串判空
	 * 
	 */
	public static boolean isEmpty(String content) {
		// TextUtils.isEmpty covers null and "", and trim covers whitespace-only input, so "  "
		// counts as empty.
		return TextUtils.isEmpty(content) || "".equals(content.trim());
	}

	/**
	 * 
	 * 功能：分割显示名字，超过两个截取两个名字
	 * 
	 * 说明：名字间隔："您 我 他" 其中空格为'、'
	 * 
	 */
	public static String getSubActors(String name) {
		try {
			// "A、B、C" becomes "A、B", and two names or fewer come back unchanged. A null name
			// throws inside the try and is returned as null.
			String[] namesStrings = name.split("、");
			if (namesStrings.length <= 2) {
				return name;
			}
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < 2; ++i) {
				builder.append(namesStrings[i]).append("、");
			}
			// Drops the separator appended after the second name.
			builder.deleteCharAt(builder.length() - 1);
			name = builder.toString();
		} catch (Exception e) {
			return name;
		}
		return name;
	}
	
	/*获取视频当前时间进度和视频总时长表达形式*/
	public static String getStringTime(long position){
		String stringtime;
		if (position <= 0) {
			stringtime = "00:00";
		}else{
			// The position is in milliseconds, and whole hours choose the pattern. 125,000 gives
			// "02:05" and 3,725,000 gives "01:02:05".
			long lHours = position / 1000 / 3600;
			SimpleDateFormat fmPlayTime;
			if (lHours > 0) {
				fmPlayTime = new SimpleDateFormat("HH:mm:ss");
			} else {
				fmPlayTime = new SimpleDateFormat("mm:ss");
			}
			// GMT keeps the local offset out, so the value formats as a plain duration. HH wraps
			// at 24, so 90,000,000 ms (25 h) shows "01:00:00".
			fmPlayTime.setTimeZone(TimeZone.getTimeZone("GMT"));
			stringtime = fmPlayTime.format(position);
		}
		return stringtime;
	}
	
	/**
	 * 
	 * 功能：生成电池板长宣传语
	 * 
	 * @param hour
	 * @return
	 */
	public static String getBatteryString(int hour) {
		String batteryStr = "";

		if (hour < 0)
			hour = 0;

		if (hour <= 10) {
			batteryStr = getSingleBatteryString(hour);
		} else if (hour % 10 == 0) {
			batteryStr = "风扇开" + hour / 10 + "整夜";
		} else {
			batteryStr = "风扇开" + hour / 10 + "整夜" + getSingleBatteryString(hour % 10);
		}
		return batteryStr;
	}

	private static String getSingleBatteryString(int hour) {
		String result = "";
		switch (hour) {
		case 0:
			result = "刚刚踏上暴风省电之旅";
			break;
		case 1:
			result = "节能手电亮近2小时";
			break;
		case 2:
			result = "手机看完1整部葫芦娃";
			break;
		case 3:
			result = "让你刷微博刷到吐";
			break;
		case 4:
			result = "LED电视能看1个小时";
			break;
		case 5:
			result = "节能空调开1上午";
			break;
		case 6:
			result = "洗衣机洗1周的脏衣服";
			break;
		case 7:
			result = "节能灯亮1天";
			break;
		case 8:
			result = "电视遥控器用1年";
			break;
		case 9:
			result = "使用蓝牙听歌1整天";
			break;
		case 10:
			result = "风扇开1整夜";
			break;
		}
		return result;
	}

	/**
	 * 
	 * 功能：判断输入字符是否为中文字符（用于切割字符串）
	 * 
	 * @param c
	 * @return
	 */
	public static boolean isChinese(char c) {
		String regEx = "[\u4e00-\u9fa5]";
		// Recompiled on every call. The test matches one character in the CJK range U+4E00–U+9FA5.
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(c + "");

		return m.find();
	}
	
	/**
	 * 字符串转换到long,转换失败(包括null)返回0
	 * @param strparam 待转换的字符串
	 * @return
	 */
	public static long stringToLong(String strparam){
		long longParam=0;
		try {
			// Any failure, including null, returns 0, which cannot be told apart from a real "0".
			longParam = Long.parseLong(strparam);
		} catch (Exception e) {
		}
		return longParam;
	}
	
	/**
	 * 字符串转换到double,转换失败(包括null)返回0
	 * @param strparam 待转换的字符串
	 * @return
	 */
	public static double stringTodouble(String strparam){
		double doubleparam=0;
		try {
			doubleparam = Double.parseDouble(strparam);
		} catch (Exception e) {
		}
		return doubleparam;
	}
	
	/**
     * 字符串转换成浮点型
     * @param strparam 待转换字符串
     * @return
     */
    public static float stringToFloat(String strparam) {
        float floatParam=0.0f;
        try {
            floatParam = Float.parseFloat(strparam);
        } catch (Exception e) {
        }
        return floatParam;
    }
	
	/**
     * 字符串转换为整型
     * @param strparam 待转换字符串
     * @return
     */
    public static int stringToInt(String strparam) {
        int intParam=0;
        try {
            // "12.5" and values outside the int range both fail to parse and return 0.
            intParam = Integer.parseInt(strparam);
        } catch (Exception e) {
        }
        return intParam;
    }
    
    /**
     * 全角转化为半角
     * @param input
     * @return
     */
    public static String toDBC(String input) {  
        if (input != null) {
            char[] c = input.toCharArray();  
            for (int i = 0; i < c.length; i++) {
                if (c[i] == '\u3000') {
                    // Ideographic space U+3000 becomes an ASCII space.
                    c[i] = ' ';  
                } else if (c[i] > '\uff00' && c[i] < '\uff5f') {
                    // Full-width U+FF01–U+FF5E shift down by 65248 (0xFEE0) to ASCII 0x21–0x7E.
                    // For example, full-width 'Ａ' (U+FF21) becomes 'A' (U+0041).
                    c[i] = (char) (c[i] - 65248);  
                }
            }  
            return new String(c);
        } else {
            return "";
        }
     }
    
    public static ArrayList<String> jsonArrayString2ArrayList(String jsonArrayString) {
		if (TextUtils.isEmpty(jsonArrayString)) {
			// Null or empty input returns null, but malformed JSON returns an empty list, so
			// callers must handle both.
			return null;
		}
		
		ArrayList<String> arrayList = null;
		try {
			arrayList = new ArrayList<String>();
		    JSONArray siteJsonArray = new JSONArray(jsonArrayString);
			for (int i = 0; i < siteJsonArray.length(); i++) {
				arrayList.add(i, siteJsonArray.getString(i));
			}
	    } catch (Exception e) {
	    	// 解析失败时返回已解析的部分
	    	e.printStackTrace();
	    }
		
		return arrayList;
	}
    
    /**
    * 输出前六后两位将其余字符以...处理的字符串
    * @param str 原始字符串
    * @param limitLength 超过此长度时才做省略处理
    * @return 省略后的字符串
     */
    public static String ellipsisMiddle(String str, int limitLength) {
    	StringBuffer shows = new StringBuffer();
    	int strLength = str.length();
    	// With limit 8, "abcdefghijk" (11 characters) becomes "abcdef...jk".
    	if (strLength > limitLength) {
    		shows.append(str.substring(0, 6));
    		shows.append("...");
    		shows.append(str.substring(strLength - 2, strLength));
		} else {
			shows.append(str);
		}
    	return shows.toString();
    }
    
    /**
     * 是否是宣传页广告，而不是插屏(返回false)
     * 
     * @return
     */
    public static boolean isRecommandAdType(String adPos) {
        // Exact, case-sensitive match against ten fixed position ids. A null position returns
        // false.
        if (adPos != null 
                && ("wx_tjbanner1".equals(adPos)
                || "wx_tjbanner2".equals(adPos)
                || "wx_dsjbanner1".equals(adPos)
                || "wx_dsjbanner2".equals(adPos)
                || "wx_dybanner1".equals(adPos)
                || "wx_dybanner2".equals(adPos)
                || "wx_dmbanner1".equals(adPos)
                || "wx_dmbanner2".equals(adPos)
                || "wx_zybanner1".equals(adPos)
                || "wx_zybanner2".equals(adPos)))
            return true;
        return false;
    }
    
    /**
	 * 把ArrayList<String> 转换为String字符串
	 * @param arrayList
	 * @return
	 */
	public static String arrayList2Strirng(ArrayList<String> arrayList) {	
		String arrayListStr = "";
		for (int i=0; i<arrayList.size(); i++) {
			// Each element gets a trailing "/". ["a","b"] builds "a/b/" and then becomes "a/b". An
			// empty list returns "".
			arrayListStr = arrayListStr + arrayList.get(i) + "/";
		}
		if (arrayListStr.endsWith("/")) {
			arrayListStr = arrayListStr.substring(0, arrayListStr.lastIndexOf("/"));
		}
		return arrayListStr;
	}
	
}
