/*
 * Broadcast action strings; sender and receiver must use identical text, and the first uses a
 * different prefix from the other two.
 */
package com.lorririx.smart.common.constants;

public class ConstantsBroadCast {
	/**主页的滑动布局，滑动显示隐藏广播**/
	public static final String SLIDE_MAINACTIVITY_SLIDE_HIDE = "com.lorririx.mainactivity.slide.hide";
	/**新用户导航**/
	public static final String SHOW_NEW_PEOPLE_GUIDE = "com.lorririx.smart.SHOW_NEW_PEOPLE_GUIDE";
	/***下载push消息**/
	public static final String SHOW_DOWNLOAD_PUSH_MESSAGE = "com.lorririx.smart.SHOW_DOWNLOAD_PUSH_MESSAGE";
}
