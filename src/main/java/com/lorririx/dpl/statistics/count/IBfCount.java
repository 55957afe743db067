package com.lorririx.dpl.statistics.count;

import android.content.Context;

import java.util.HashMap;

public interface IBfCount {
	/**
     * Add count message.
     * 
     * @param context
     * @param logType
     *            : log type.
     * 
     */
    void addCount(Context context, String logType, HashMap<String, String> map);
    /**
     * The string is queued as a complete upload URL, with no formatting.
     */
    void addCount(Context context,String url);

    /**
     * Upload the count message.
     * 
     * @param context
     */
    void uploadCounts(Context context);
    String getUploadUrl();
}
