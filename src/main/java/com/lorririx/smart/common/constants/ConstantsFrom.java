/*
 * Source tags that record where a user came from when content is opened, plus two int codes
 * separating history from collection. Values are compared as exact text, and FROM_KUAIKAN and
 * FROM_QUICK_BROSWER share the text "kuaikan", so they cannot be told apart by value.
 * APP_DOWNLOAD_TYPE_BACK_POP and FROM_HISTORY_INDEX are not final, so any class may reassign them.
 */
package com.lorririx.smart.common.constants;

/**
 * 来源类型
 */
public class ConstantsFrom {

	public static final String FROM_KUAIKAN = "kuaikan";

	public static final String FROM_SEARCH = "search";

	public static final String FROM_DOWNLOAD = "download";

	public static final String FROM_HISTORY = "history";

	public static final String FROM_FAVORITE = "favorite";

	/**
	 * Capital A, unlike most tags here; String.equals is case sensitive, so "associate" would not
	 * match.
	 */
	public static final String FROM_ASSOCIATE = "Associate";

	public static final String FROM_CHANNEL_FOCUS = "channelfocus"; // 频道聚焦来源

	public static final String FROM_CHANNEL_THEME = "channeltheme"; // 栏目频道来源

	public static final String FROM_CLASS = "class"; // 分类列表来源

	public static final String FROM_BUBBLE = "bubble"; // 气泡来源

	public static final String FROM_ICON = "icon"; // 悬浮窗来源

	/**
	 * The stored text is "relevant", not a form of the constant name; compare against the
	 * constant, not a guessed spelling.
	 */
	public static final String FROM_VIDEO_WONDERF = "relevant";// 视频精彩片段相关视频

	public static final String FROM_HOTSEARCH = "hotsearch";

	public static final String FROM_VIP_ZONE = "vipzone"; // vip热播

	public static final String FROM_LEFT_EYE = "lefteye";

	public static final String FROM_3D_VIDEO = "3dvideo";

	public static final String FROM_OTHER = "other";

	public static final String FROM_CUSTOM = "custom";

	public static final String FROM_TEN_MINUTES = "tenminutes";

	/** 从logo广告跳转 **/
	public static final String FROM_LOGO_AD = "loadingad";

	/**
	 * 从关注跳转
	 */
	public static final String FROM_FOLLOW_SERIES = "follow";

	public static final String FROM_STAR_HOME = "starhome";

	/**
	 * 审核版，无搜索，reel跳转标识，供广告统计使用
	 */
	public static final String FROM_SHORT_VIDEO = "news";

	/**
	 * 从扣屏跳转
	 */
	public static final String FROM_BF_FLAG = "baofengflag";

	/**
	 * 快看专属入口返回url标识
	 */
	public static final String FROM_QUICK_BROSWER = "kuaikan";

	/**
	 * 百家联播
	 */
	public static final String FROM_BAIDUSDK = "baiduSdk";

	public static final String FROM_FOCUS = "focus"; // 聚焦来源

	public static final String FROM_LIST = "list"; // 推荐列表来源

	public static final String FROM_TOPIC = "topic"; // 专辑来源

	/**
	 * Starts with "topic", so a startsWith("topic") test would also match FROM_TOPIC; only
	 * equality separates them.
	 */
	public static final String FROM_TOPIC_LIST = "topiclist";

	public static final String FROM_SECOND_PAGE = "pagesecond";

	public static final String FROM_LOGO = "logo"; // 启动页

	public static final String FROM_AUTO_DOWNLOAD = "automatic"; // 自动开始下载的任务

	public static final String FROM_PUSH = "push"; // 通知栏来源的朝招

	public static final String FROM_SHORTCUT = "shortcut"; // 我的视频跳转

	/**
	 * Same prefix issue with FROM_SHORTCUT: "shortcut_myvideo" starts with "shortcut".
	 */
	public static final String FROM_SHORTCUT_MYVIDEO = "shortcut_myvideo";

	public static final String FROM_HUODONG = "huodong";

	public static final String FROM_MORE_ACTIVITY = "moreActivity";

	public static final String FROM_TUCAO = "tucao";

	public static final String FROM_KUWO = "kuwo";

	public static final String FROM_SEARCH_ACCURACY = "accuracy";

	public static final String FROM_ILIKEP = "ilikep";

	/**
	 * Differs from FROM_ILIKEP only in its last letter.
	 */
	public static final String FROM_ILIKEM = "ilikem";

	/**
	 * 审核版，无搜索，更多-热门关键字跳转标识，供广告统计使用
	 */
	public static final String FROM_NO_SEARCH_HOT = "nosearchhot";
	/**
	 * 审核版，无搜索，更多-猜你喜欢跳转标识，供广告统计使用
	 */
	public static final String FROM_NO_SEARCH_LIKE = "nosearchlike";

	/**
	 * base64 传递key
	 */
	public static String APP_DOWNLOAD_TYPE_BACK_POP = "backpop";
	public static String FROM_HISTORY_INDEX = "history_index";
	public static final String FROM_WEB_NORMAL_ACTIVITY = "webNormalActivity";
	
	/**
	 * An int scheme apart from the string tags: 0 for history and 1 for collection.
	 */
	public final static int FROM_FOLLOW_HISTORY = 0;
	public final static int FROM_FOLLOW_COLLECTION = 1;
}
