/*
 * One string tag, matched by exact text where used.
 */
package com.lorririx.smart.common.constants;

public class TvConstants {

	/**
	 * 关闭dlna弹框activity标识
	 */
	public final static String TV_CLOSE_DLNA_ACTIVITY = "tv_close_dlna_activity";
}
