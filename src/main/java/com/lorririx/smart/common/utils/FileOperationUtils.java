package com.lorririx.smart.common.utils;

import com.lorririx.smart.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 列表与 JSON 文本互转
 */
public class FileOperationUtils {

    public static String toJsonList(List<String> list) {
        return new JSONArray(list).toString();
    }

    public static ArrayList<String> fromJsonList(String json) {
        return StringUtils.jsonArrayString2ArrayList(json);
    }
}
