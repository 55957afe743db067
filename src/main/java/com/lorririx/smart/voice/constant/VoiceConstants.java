/*
 * Holds the shared integer codes and strings of the voice feature: search match kinds, the display
 * item kinds a conversation entry can take, hit modes for a result, service endpoints and the
 * token, intent actions and animation timings.
 */
package com.lorririx.smart.voice.constant;

public class VoiceConstants {
    /** 搜索匹配类型 */
    public static final int SEARCH_TYPE_NO_MATCH = 0; // 无匹配结果
    public static final int SEARCH_TYPE_VIDEO_NAME = 1; // 视频类型匹配
    public static final int SEARCH_TYPE_ACTOR = 2; // 明星类型匹配
    public static final int SEARCH_TYPE_VIDEO_CATEGORY = 3; // 分类类型匹配
    
    
    /** display item 类型 */
    public static final int NUM_OF_DISPLAY = 7;
    /**
     * DISPLAY_TYPE_CHANGE_ONE, value 0, is also the default showType of every DisplayBaseItem.
     */
    public static final int DISPLAY_TYPE_CHANGE_ONE = 0; // 切换一批的item
    public static final int DISPLAY_TYPE_ONE_HIT = 1; // 只有一个视频的item
    public static final int DISPLAY_TYPE_SHOW_MORE = 2; // 显示更多的item
    public static final int DISPLAY_TYPE_STARS = 3; // 明星搜索item
    public static final int DISPLAY_TYPE_USER_TALK = 4; // 用户说的话item
    public static final int DISPLAY_TYPE_STORM_TALK = 5; // 应用说的话item
    public static final int DISPLAY_TYPE_SPECIAL_TEXT = 6; // 特定文本显示
    
    
    /** 命中模式类型 */
    public static final int HIT_MODE_NO_RESOURCE = 1; // 无匹配结果
    public static final int HIT_MODE_STAR = 2;  // 只有演员命中
    public static final int HIT_MODE_VIDEO_CLASSIFY = 3; // 视频分类命中
    public static final int HIT_MODE_ONE_HIT = 4; // 视频命中只有一个结果
    public static final int HIT_MODE_MORE_HIT = 5; // 视频命中多个结果
    public static final int HIT_MODE_GUESS_YOU_LIKE = 6; // 猜你喜欢
    public static final int HIT_MODE_SPECIAL_TEXT = 7; // 特定文本
    public static final int HIT_MODE_SPECIAL_VIDEO = 8; // 特定视频
    
    
    /**语音服务的token值*/
    public static final String TOKEN = "YOUR_TOKEN";
    
    /**语音解析接口*/
    public static final String BSH_PATH = "http://voice.mobile.vendor.example/voice_parser.php";
    
    /**语音服务请求地址*/
    public static final String VOICE_REQUEST_HOST_URL = "http://voice.mobile.vendor.example/yellow_chicken.php";

    /**
     * Action strings for intents that start the player and details activities.
     */
    public static final String VOICE_START_PLAYER_ACTIVITY_ACTION = "com.lorririx.smart.play.action";

    public static final String VOICE_START_DETAILS_ACTIVITY_ACTION = "com.lorririx.smart.voice.details.activity";
    
    public static final int ANIMATION_MESSAGE = 3000;
    
    public static final int ANIMATION_GAP_TIME = 800;

    public static final int ANIMATION_lOADING_TIME= 800;
    
}
