/*
 * Holds string keys that name ad slots, grouped by the screen that shows them and used to tell the
 * slots apart.
 */
package com.lorririx.smart.common.utils;

public class UrlCreateUtils {
	
	
	/**
	 * 广告位key值
	 * 文件名规则：weixin_topbar,客户端参数-后台参数，上传后台为服务器对比标识
	 */	
  //视频顶部
	public static  final  String AD_TYPE_BUTTON = "wxxs_topbar";
	public static  final  String AD_TYPE_BUTTON_2 = "wxxs_discovery1";
  //首页banner	
	public static  final  String AD_TYPE_BANNER = "wx_banner";
	//首页海报	
	public static  final  String AD_TYPE_CATOON = "wx_dmbanner";
	/**
	 * The banner keys share the wx_ prefix and banner suffix, with a channel code in between.
	 */
	public static  final  String AD_TYPE_MOVIE = "wx_dybanner";
	public static  final  String AD_TYPE_TV = "wx_dsjbanner";
	public static  final  String AD_TYPE_ART = "wx_zybanner";
	public static  final  String AD_TYPE_HOME = "wx_tjbanner";
	//视频开屏
	public static  final  String AD_TYPE_LOADING = "wxxs_loading";
	
	//首页焦点广告
	public static  final  String AD_TYPE_FOCUS = "wxxs_focus";
	
	//发现侧边栏广告
	public static  final  String AD_TYPE_SIDEBAR = "wxxs_discovery2";
	
	//视频焦点广告1
    public static  final  String AD_TYPE_FOCUS1 = "wxxs_focus1";

	//视频焦点广告2
    public static  final  String AD_TYPE_FOCUS2 = "wxxs_focus2";	
    
  //首页banner	
 	public static  final  String WX_DMBANNER1 = "wx_dmbanner1";
 	/**
 	 * Each numbered key is the matching banner key with 1 or 2 appended; for example, WX_DMBANNER1
 	 * is AD_TYPE_CATOON's value plus "1".
 	 */
 	public static  final  String WX_DMBANNER2 = "wx_dmbanner2";
 	
 	public static  final  String WX_DYBANNER1 = "wx_dybanner1";
 	public static  final  String WX_DYBANNER2 = "wx_dybanner2";
 	
 	public static  final  String WX_DSJBANNER1 = "wx_dsjbanner1";
 	public static  final  String WX_DSJBANNER2 = "wx_dsjbanner2";
 	
 	public static  final  String WX_ZYBANNER1 = "wx_zybanner1";
 	public static  final  String WX_ZYBANNER2 = "wx_zybanner2";
 	
 	public static  final  String WX_TJBANNER1 = "wx_tjbanner1";
 	public static  final  String WX_TJBANNER2 = "wx_tjbanner2";
}
