package com.lorririx.statistics.mycount;

import android.content.Context;

import java.util.HashMap;

/**
 * 计数统计接口
 * 
 */
public interface IMyCount {

	/**
	 * 添加计数记录
	 * 
	 * @param context
	 * @param url
	 */
	public void addCount(Context context, String url);

	/**
	 * 添加计数记录
	 * 
	 * @param context
	 * @param msgMap
	 */
	public void addCount(Context context,  HashMap<String, String> msgMap);

	/**
	 * 添加计数记录
	 * 
	 * @param context
	 * @param uri
	 * @param msgMap
	 */
	public void addCount(Context context, String uri,
			HashMap<String, String> msgMap);

	/**
	 * 上传所有计数记录
	 * 
	 * @param context
	 */
	public void uploadCounts(Context context);
	
	/**
	 * 上传广告计数记录
	 * 
	 * @param context
	 */
	public void uploadAdCounts(Context context);
	
	/**
	 * 获取当前计数接口的上报地址
	 */
	public String getUploadUrl();
}
