/*
 * Collects what a network call returned: the JSON body text, timing values, the server time and
 * any exception text. String fields start empty and numbers start at 0, so getters return non-null
 * values unless a setter stores null. toString prints every field for logging.
 */
package com.lorririx.smart.domain;

import java.io.Serializable;

/**
 * 用来封装网络访问后的部分数据
 * 
 */
public class HttpResponseInfo  implements Serializable{
	
	private static final long serialVersionUID = 4345363581267414651L;
	/**
	 * json字符串
	 */
	private String jsonString = "";
	private String XSpent = "";
	/**
	 * Http请求所花的时间
	 */
	private long durtime = 0;
	/**
	 * 服务器时间
	 */
	private int serverTime = 0;
	/**
	 * 网络异常信息
	 */
	private String exceptionInfo = "";
	
	public String getJsonString() {
		return jsonString;
	}
	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}
	public String getXSpent() {
		return XSpent;
	}
	public void setXSpent(String xSpent) {
		XSpent = xSpent;
	}
	public long getDurtime() {
		return durtime;
	}
	public void setDurtime(long durtime) {
		this.durtime = durtime;
	}
	public int getServerTime() {
		return serverTime;
	}
	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}
	public String getExceptionInfo() {
		return exceptionInfo;
	}
	public void setExceptionInfo(String exceptionInfo) {
		this.exceptionInfo = exceptionInfo;
	}
	@Override
	public String toString() {
		return "HttpResponseInfo [jsonString=" + jsonString + ", XSpent="
				+ XSpent + ", durtime=" + durtime + ", serverTime="
				+ serverTime + ", exceptionInfo=" + exceptionInfo + "]";
	}
	
	/**
	 * Prints the same fields as toString except jsonString, so logs stay short even when the body
	 * is large.
	 */
	public String toStringWithOutJson()
	{
		return "HttpResponseInfo [XSpent=" + XSpent + ", durtime=" + durtime + ", serverTime="
				+ serverTime + ", exceptionInfo=" + exceptionInfo + "]";
	}
	
}
