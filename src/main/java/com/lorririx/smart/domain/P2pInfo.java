package com.lorririx.smart.domain;

import java.io.Serializable;

/**
 * Serializable holder with no checks; every field has a non-null default until a setter changes
 * it.
 */
public class P2pInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public static final String P2P_PLAY_SERVER_PATH = "qstp://";
	
	public static final String P2P_VIDEO_PATH = "/sdcard";
	private String qstpUrl = "";
	private String p2pTaskPath = "";
	private double availableSize = 0.0;
	private double memUnusedSize = 0.0;
	/**
	 * Defaults to 1, not 0; callers that never set it get 1.
	 */
	private int usr_cache_type = 1;
	
	public String getQstpUrl() {
		return qstpUrl;
	}
	public void setQstpUrl(String qstpUrl) {
		this.qstpUrl = qstpUrl;
	}
	public String getP2pTaskPath() {
		return p2pTaskPath;
	}
	public void setP2pTaskPath(String p2pTaskPath) {
		this.p2pTaskPath = p2pTaskPath;
	}
	public double getAvailableSize() {
		return availableSize;
	}
	public void setAvailableSize(double availableSize) {
		this.availableSize = availableSize;
	}
	public double getMemUnusedSize() {
		return memUnusedSize;
	}
	public void setMemUnusedSize(double memUnusedSize) {
		this.memUnusedSize = memUnusedSize;
	}
	public int getUsr_cache_type() {
		return usr_cache_type;
	}
	public void setUsr_cache_type(int usr_cache_type) {
		this.usr_cache_type = usr_cache_type;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
