/*
 * Gathers app-wide constants: screenshot file naming, socket timeouts, size units and divisors, a
 * fixed User-Agent, auto-pause settings, outside page addresses, and nested interfaces grouping
 * statistics page names, content category codes, CPU tags and native library directories.
 * Interface fields are implicitly public static final. SHOOT_FILE_PATH, RESULT_CODE_AUDIOPLAYER,
 * isShowWifiResumeTips and the three AUTO_PAUSE fields are not final, so they act as process-wide
 * shared state that any class may assign, and every reader sees the last value written.
 */
package com.lorririx.smart.common.constants;

public class Constants {
	/** 手机sd卡上的目录名 */
	public static final String SHOOT_FILE_NAME = "shoot";
	/** 图片后缀 */
	public static final String SHOOT_FILE_NAME_EXT_BMP = ".bmp";
	/** 图片后缀 */
	public static final String SHOOT_FILE_NAME_EXT_JPG = ".jpg";
	/** 截图文件绝对路径 */
	public static String SHOOT_FILE_PATH = "";

	public static final int SERVER_UPDATING = 555; // 服务器维护中

	public static final int SDK_INT_SUPPORTED = 23; // ro.build.version.sdk大于或等于23，不在支持32位so包

	/**
	 * Not final, so any assignment elsewhere changes the result code every later reader compares
	 * against.
	 */
	public static int RESULT_CODE_AUDIOPLAYER = 400;// 音频播放器返回结果

	/**
	 * 30 * 1000 = 30000 milliseconds, the int millisecond form that socket connect timeouts take.
	 */
	public static final int SOCKET_TIME_OUT_TIME = 30 * 1000;// connect连接超时时间为30s

	/**
	 * 1000 * 20 = 20000 milliseconds for reads, ten seconds shorter than the connect timeout
	 * above.
	 */
	public static final int SOCKET_READ_TIME = 1000 * 20;// read获取数据延时为20s

	public static final String UNIT_KB = "K";

	public static final String UNIT_MB = "M";

	public static final String UNIT_GB = "G";

	public static final String DOT = ".";

	/**
	 * 1024 * 1024 * 1024 = 1073741824 is computed in int, fits below Integer.MAX_VALUE
	 * (2147483647), and converts to float exactly as a power of two; one more factor of 1024 would
	 * overflow int first.
	 */
	public static final float SIZE_GB = 1024 * 1024 * 1024;// 定义GB的计算常量

	/**
	 * 1048576 as a float, so dividing a long byte count by it gives a fractional result, e.g.
	 * 5767168 / SIZE_MB = 5.5.
	 */
	public static final float SIZE_MB = 1024 * 1024;// 定义MB的计算常量

	/**
	 * A fixed mobile browser User-Agent; it is the same text on every device and does not describe
	 * the one the app runs on.
	 */
	public static final String defaultUserAgent = "Mozilla/5.0 (Linux; U; Android 4.0.2; en-us; Galaxy Nexus Build/ICL53F) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

	public static final String FILE_VIDEO = "v"; // 视频文件类型

	public static final String FILE_AUDIO = "a"; // 音频文件类型

	/** 是否在onresume状态，默认false */
	public static boolean isShowWifiResumeTips = false;

	public static String AUTO_PAUSE_TIME_DESC = "不开启";// 自动关闭开关描述

	/**
	 * 00L is an octal literal whose value is zero; the field is a boxed Long, so unboxing it
	 * throws NullPointerException if anyone sets it to null.
	 */
	public static Long AUTO_PAUSE_SET_TIME = 00L;// 自动停止播放设置数值

	public static int AUTO_PAUSE_SET_CUSTOM_TIME = 0;// 所设的自定义播放时间

	/**
	 * A receiver only gets this broadcast if its intent filter lists exactly this action string.
	 */
	public static final String SHOW_AUTO_PAUSE_ACTION = "com.lorririx.smart.SHOW_AUTO_PAUSE_DIALOG";// 广播action

	/**
	 * Appended into BAOFENG_INSTALL_SITE below, but the same package text is written out literally
	 * in SHOW_AUTO_PAUSE_ACTION and BF_LIB_PATH, so changing it here leaves those unchanged.
	 */
	public static final String PACKAGE_APP = "com.lorririx.smart"; // 院子app包名

	public static final String GUANWANG_URL = "http://shouji.baofeng.com/"; // 关于页面url

	public static final String FEEDBACK_URL = "http://bbs.shouji.baofeng.com/forum.php?mod=forumdisplay&fid=2"; // 意见反馈url

	/**
	 * Joining literals with a final String constant yields a compile-time constant, with the
	 * package name placed as the pkgname query parameter.
	 */
	public static final String BAOFENG_INSTALL_SITE = "http://a.app.qq.com/o/simple.jsp?pkgname="
			+ PACKAGE_APP + "&g_f=991559";// 腾讯渠道包下载链接

	public static final boolean SOFT_CURRENT_ARMEABI_DEFAULT = true; // 当前应用是属于32位还是64位标识 默认为32位

	public static final String TABLE_FLOW = "stormflow";

	/***下载推送消息封面图片名称 **/
	public static final String DOWNLOAD_PUSH_MESSAGE_COVER = "download_push_message_cover.jpg";
    /**
     * 微信精品游戏标识
     */
	public static final String GZONE_VALUE = "1";

	/**
	 * Page names reported to statistics; most equal the simple class name of the page, while the
	 * four *_FILTER values name fragments inside an activity.
	 */
	public interface PageStatistics {// 页面统计
		public static final String HOME_FRAGMENT = "HomeFragment";
		public static final String SECOND_HOME_FRAGMENT = "SecondHomeFragment";
		
		public static final String MOVIE = "movie";
		public static final String TV = "tv";
		public static final String CARTOON = "cartoon";
		public static final String VARIETY = "variety";
		public static final String SEARCH_ACTIVITY = "SearchActivity";
		public static final String SHARE_TENCENT_ACTIVITY = "ShareTencentActivity";
		public static final String SHARE_SINA_ACTIVITY = "ShareSinaActivity";

		public static final String LOGO_ACTIVITY = "LogoActivity";
		public static final String SEARCH_RESULT_ACTIVITY = "SearchResultActivity";
		public static final String GUIDE_ACTIVITY = "GuideActivity";
		public static final String AUDIO_PLAYER_ACTIVITY = "AudioPlayerActivity";
		public static final String VIDEO_PLAYER_ACTIVITY = "VideoPlayerActivity";
		public static final String USER_LOGIN_ACTIVITY = "UserLoginActivity";
		public static final String CINEMA_ACTIVITY = "CinemaActivity";
		public static final String LEFT_EYE_CINEMA_ACTIVITY = "LeftEyeCinemaActivity";
		public static final String TRANSFER_MAIN_ACTIVITY = "TransferMainActivity";
		public static final String TRANSFER_FIRSTPAGE_ACTIVITY = "TransferFirstPageActivity";
		public static final String TRANSFER_CONNECTPAGE_ACTIVITY = "TransferConnectPageActivity";
		public static final String TRANSFER_FAIL_PAGE_ACTIVITY = "TransferFailPageActivity";
		public static final String TRANSFER_INVITE_ACTIVITY = "TransferInviteActivity";
		public static final String TRANSFER_MANAGER_ACTIVITY = "TransferManagerActivity";
		public static final String LOCAL_ACTIVITY = "LocalActivity";
		public static final String CREDIT_ACTIVITY = "CreditActivity";
		public static final String SCORE_RULE_ACTIVITY = "ScoreRuleActivity";
		public static final String WEB_NORMAL_ACTIVITY = "WebNormalActivity";
		public static final String BARRAGE_TOPIC_ACTIVITY = "BarrageTopicActivity";
		public static final String TOPIC_ACTIVITY = "TopicActivity";
		public static final String TOPICLIST_ACTIVITY = "TopicListActivity";
		public static final String CHOICE_TOPIC_ACTIVITY = "ChoiceTopicActivity";
		public static final String PRIVATE_ADD_IN_ACTIVITY = "PrivateAddInActivity";
		public static final String PRIVATE_COLLECTION_ACTIVITY = "PrivateCollectionActivity";
		public static final String PRIVATE_MODE_CONFIG_ACTIVITY = "PrivateModeConfigActivity";
		public static final String COOPERATE_ACTIVITY = "CooperateActivity";
		public static final String SCAN_CONFIG_ACTIVITY = "ScanConfigActivity";
		public static final String DETAILS_ACTIVITY = "DetailsActivity";
		public static final String PROTOCOL_MAIN_ACTIVITY = "ProtocolMainActivity";
		public static final String CONFIG_ACTIVITY = "ConfigActivity";
		public static final String USER_AUTHORIZE_ACTIVITY = "UserAuthorizeActivity";
		public static final String SHOWSHOW_ACTIVITY = "ShowShowActivity";
		public static final String DETAILS_BROWSER_ACTIVITY = "DetailsBrowserActivity";
		public static final String WEIBO_ACTIVITY = "WeiboActivity"; // 微博二级页面统计
		public static final String SELECT_ALBUM_DOWNACTIVITY = "SelectAlbumDownActivity";
		public static final String BAOFENG_USER_LOGIN_ACTIVITY = "BaofengUserLoginActivity"; // 登录
		public static final String PRODUCT_COOPERATE_SONGLIST_ACTIVITY = "ProductCooperateSongListActivity";

		// activity中的fragement的统计
		public static final String MOVIE_FILTER = "movie_filter";
		public static final String TV_FILTER = "tv_filter";
		public static final String CARTOON_FILTER = "cartoon_filter";
		public static final String VARIETY_FILTER = "variety_filter";

	}

	/**
	 * Codes 1 to 8 have both an int and a string form holding the same number, e.g.
	 * Integer.parseInt(TV_STRING) == TV, both 2; codes 9 to 15 and 20 are int only.
	 */
	public interface RES_CATEGORY {
		public static final String MOVIE_STRING = "1";
		public static final String TV_STRING = "2";
		public static final String CARTOON_STRING = "3";
		public static final String VARIETY_STRING = "4";
		public static final String SPORTS_STRING = "5";
		public static final String COURSE_STRING = "6";
		public static final String TRAILER_STRING = "7";
		public static final String MUSIC_S = "8";
		
		public static final int MOVIE = 1;
		public static final int TV = 2; // 电视
		public static final int CARTOON = 3;
		public static final int VARIETY = 4; // 综艺
		public static final int SPORTS = 5;
		public static final int COURSE = 6; // 微课堂
		public static final int TRAILER = 7; // 资讯
		public static final int MUSIC = 8; // 音乐
		public static final int HOT = 9; // 热点
		public static final int fun = 10; // 搞笑
		public static final int NEWS = 11; // 短消息
		public static final int NEWSREEL = 12; // 资讯COURSE
		public static final int fashion = 13; // 时尚
		public static final int education = 14; // 教育
		public static final int travel = 15; // 旅行

		public static final int GAME = 20; // 游戏
	}

	/**
	 * arm_v7_neon is a separate tag from arm_v7, so an exact comparison with arm_v7 does not match
	 * it.
	 */
	public interface CPU_ARM_TYPE {// CPU ARM类型
		public static final String CPU_ARMV5 = "arm_v5";
		public static final String CPU_ARMV6 = "arm_v6";
		public static final String CPU_ARMV7 = "arm_v7";
		public static final String CPU_ARMV7_NEON = "arm_v7_neon";
	}

	/**
	 * Absolute directories of three separate packages, one per ARM level; each ends in a slash so
	 * a library file name can be appended directly, and there is no neon entry.
	 */
	public interface BF_LIB_PATH {// 一些Lib使用的路径
		public static final String LOAD_LIB_V5A_PATH = "/data/data/com.lorririx.smart.libso.v5a/lib/"; // armV5LibPath
		public static final String LOAD_LIB_V6A_PATH = "/data/data/com.lorririx.smart.libso.v6a/lib/"; // armV6LibPath
		public static final String LOAD_LIB_V7A_PATH = "/data/data/com.lorririx.smart.libso.v7a/lib/"; // armV7LibPath
	}

}
