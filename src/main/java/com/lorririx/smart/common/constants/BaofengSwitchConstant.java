/*
 * Defines the string keys under which remote on/off switches and settings are stored: feature
 * toggles for the simple mode home page, page addresses, music and TV options, push channels,
 * download behaviour and login cookie scope. Every member is a public static final String and
 * there are no methods, so callers read the keys directly and nothing here holds the switch values
 * themselves. Three constants are not keys but default values, "0", "1" and the empty string, for
 * when a switch has no setting. The key texts mix camel case, all lower case and underscores, so
 * each must be used exactly as written.
 */
package com.lorririx.smart.common.constants;

/**
 * 上线开关诚信各key值
 */
public class BaofengSwitchConstant {
	
	/**
	 * 	极简模式的推荐栏目是否加载新版
	 */
	public static final String UmengSwitchForHomeTodayHeadline = "HomeTodayHeadlinenew";
	
	/**
	 * 极简模式的推荐栏目是否加载数字填充版
	 */
	public static final String UmengSwitchForHomeTodayHeadlineDig = "HomeTodayHeadlineDig";
	
	
	/**
	 * 	极简模式的 首页导航栏  开关
	 */
	public static final String UmengSwitchForAppStoreTopBar ="MiniAppstoreSwitchTopBar";

	/**
	 * 	极简模式的 首页抽屉  开关
	 */
	public static final String UmengSwitchForAppStoreDrawer ="MiniAppstoreSwitchDrawerApp";

	/**
	 * 	极简模式的 首页游戏抽屉  开关
	 */
	public static final String UmengSwitchForAppStoreDrawerGame ="MiniAppstoreSwitchDrawerGame";

	/**
	 * 	极简模式首页浮层icon  开关
	 */
	public static final String UmengSwitchForAppStoreIcon="MiniAppstoreSwitchIcon";
	
	/**
	 * 	极简模式浮层icon 入口地址
	 */
	public static final String UmengSwitchForAppStoreIconPage="MiniAppStoreHtml5PageUrl";
	
	
	/**
	 * 	首页导航条跳转地址
	 */
	public static final String UmengSwitchForAppStoreTopBarPage="MiniAppStoreTopBarPage";
	
	
	/**
	 * 极简模式游戏抽屉跳转地址
	 */
	public static final String UmengSwitchForAppStoreDrawerGamePage="MiniAppStoreDrawerGamePage";
	
	/**
	 * 主题乐享开关
	 */
	public static final String UmengSwitchThemeSong = "themesongnew";
	
	/**
	 * 音乐热歌榜开关
	 */
	public static final String UmengSwitchTopMusic = "topmusicnew";
	
	/**
	 *	乐享音乐乐库搜索
	 */
	public static final String UmengSearchSwitchForTT = "kuwosearch";
	
	/**
	 *	视界电视直播频道风格开关
	 */
	public static final String CHANNEL_STYLE_SWITCH = "ChannelStyleSwitch" ;
	
	/**
	 * Key for the FengShow switch; the Java name and the stored text are independent, so renaming
	 * the constant keeps lookups working while editing the string points every reader at a
	 * different entry.
	 */
	public static final String FENG_SHOW_SWITCH = "FengShow" ;

	/**
	 * 默认值zero
	 */
	public static final String UmengSwitchDefaultZero = "0";
	
	/**
	 * 默认值one
	 */
	public static final String UmengSwitchDefaultOne = "1";
	
	/**
	 * 默认值空
	 */
	public static final String UmengSwitchDefaultEmpty = "";
	
	/**
	 * 推送关注(首页等)更新推送开关key；true：打开，false：关闭
	 */
	public static final String FOLLOW_PUSHSWITCH = "FollowPushSwitch";
	/**
	 * 推送下载维度开关（1：打开；0：关闭）（下载、播放消息推送）
	 */
	public static final String DOWNLOAD_PUSH_SWITCH = "DownloadPushSwitch" ;

	/**
	 * First of three push channel switch keys declared together; each channel has its own key, so
	 * one can be turned off without touching the others.
	 */
	public static final String GETUI_PUSHSWITCH = "GetuiSwitch";
	
	public static final String UMENG_PUSHSWITCH = "UmengPushSwitch";
	
	public static final String MI_PUSHSWITCH = "XiaomiPushSwitch";
    
    /**
     * A separate key from the push channel switches above, so the ad push setting is read and
     * toggled on its own.
     */
    public static final String GetuiPushAdSwitch = "GetuiPushAdSwitch";
    
    /**
     * Key whose stored text is identical to the constant name DownloadJian.
     */
    public static final String DownloadJian = "DownloadJian";
    
   /**
    * 完全浏览器下载升级
    */
    public static final String BROWSER_MODE = "BrowserMode";
    /**
     * 获取视频播放方式for免流量播放
     */
    public static final String DIRECT_PLAY_TYPE = "DirectPlayType";
    /**
     * 浏览器下载开关
     */
    public static final String DOWNLOAD_AD_SWITCH = "download_ad_switch";
    
    /**
     * Uses lower case with underscores, as download_ad_switch does, unlike most keys here; String
     * equality is case sensitive, so "Activity_Message_Switch" would be a different key.
     */
    public static final String ACTIVITY_MESSAGE_SWITCH = "activity_message_switch";
    
    /**
     * 推送中间问卷开关
     */
    public static final String GetuiPushSurveySwitch = "GetuiPushSurveySwitch";
    
    /**
     * cookie 域名
     */
    public static final String LOGIN_COOKIE_DOMAIN= "LoginCookieDomain";
    
    
    public static final String GameCenterUserRed = "GameCenterUserRed";
    
    /**
     * 获取应用平台关注列表接口请求条目数
     */
    public static final String ChannelRequestCount = "ChannelRequestCount";
    
    /**
     * 快看预加载开关
     */
    public static final String QUICK_BROWSER_PRE_DOWNLOAD = "downloadyeelioninadvance";
    
    /**
     * 快看开关
     */
    public static final String KUAI_KAN_SWITCH = "kuaikankaiguan";
    
    /**
     * 点赞文案
     */
    public static final String QUICK_BROWSER_DOWNLOAD_DIG_WORDS = "kuaikanwenan";
    
    /**
     * 快看是否需要下载
     */
    public static final String QUICK_BROWSER_NEED_DOWNLOAD = "downloadyeelionin";
    
    /**
     * 快看版本号
     */
    public static final String QUICKBROSWER_VERSIONCODE = "quick_browser_version";
    
    /**
     * 小米应用商店跳转供卡片使用
     */
    public static final String GameCenterPreAppId = "GameCenterPreAppId";
    
    /**
     * 本地播放器及潜望镜开关
     */
    public static final String LOCALPLAYER_SWITCH_ = "play_by_localplayer";
    
    /**
     * 空间魔镜入口开关
     */
    public static final String MOJingSwicthKey = "mojing";
    
    
}
