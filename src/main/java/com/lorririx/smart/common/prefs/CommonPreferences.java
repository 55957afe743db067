/*
 * Keeps app-wide settings and flags as typed key/value pairs, read and written through the get/set
 * helpers of BasePrefrence. One shared instance is reached through getInstance(); most accessors
 * go straight to the store on every call. A few values are also cached in fields: the zone and its
 * timestamp are loaded once at construction, and doSavePrefs writes them back. getGZone combines
 * the static channel flags with a 24-hour lifetime on the stored zone. Caption names are kept as
 * one string of "index=name;" entries, parsed into a map and rebuilt on every change.
 */
package com.lorririx.smart.common.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.lorririx.dpl.utils.LogHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class CommonPreferences extends BasePrefrence {

    /**
     * Channel flags checked in order by getGZone; while this one is true, the stored zone is never
     * consulted.
     */
    public static boolean isBftestChannel = true;  //测试渠道
    public static boolean isLiyuanChannel = false;
    /**
     * Public copies updated only by the matching setters; the getters read the store, so these
     * fields can differ from the stored value until a setter runs.
     */
    public int mDissmisApkDialogNum = 0;
    public boolean mIsClickOkButtonToDownApk = false;

    private static final String TAG = "CommonPreferences";
    private static final String PREFRENCE_NAME = "CommonSharePrefrence";
    /**
     * Created lazily by getInstance with no synchronization; later calls return the same object
     * whatever Context they pass.
     */
    private static CommonPreferences m_stInstance = null;

    private Context mContext;
    /**
     * Zone code and the time it was set, in milliseconds; 0 means no zone is set. Both are loaded
     * by doLoadPrefs and saved by doSavePrefs.
     */
    private String gzone;
    private Long gzoneTime;
    private static final String key1 = "YOUR_APP_KEY_1";
    public static final String LAST_SHOW_GUESS_RED_DOT_VERSION = "last_show_guess_red_dot_version";
    public static final String IS_ONCE_SHOW_DANMU_BUBBLES = "is_once_show_danmu_bubbles";
    public static final String MOJING_BUBBLE = "mojing_bubble";
    public static final String SEND_DANMU_BUBBLE = "send_danmu_bubble";
    public static final String LAST_GET_SORTED_MAP_DAY = "last_get_sorted_map_day";
    public static final String DANMAKU_SWITCH = "danmaku_switch";
    //游戏中心相关
    public static final String SHOW_GAME_CENTER_USER_RED_DAY = "show_game_center_user_red_day";
    public static final String SHOW_GAME_CENTER_CLICK_VERSION = "show_game_center_click_version";
    public static final String USER_NEED_RELOGIN_STATUS = "user_need_relogin_status";
    public static final String LAST_SHOW_PUSH_MESSAGE_TIME = "last_show_push_message_time";
    public static final String LAST_SHOW_DOWNLOAD_PUSH_MESSAGE_TIME = "last_show_download_push_message_time";
    public static final String SHOW_SHORT_VIDEO_HISTORY = "show_short_video_history";
    /**
     * Cached copy of the "collectionIds" entry; setCollectionIds writes it straight to the store,
     * so doSavePrefs does not need to handle it.
     */
    private String collectionIds;

    private CommonPreferences(Context context, String sp_name) {
        super(context, sp_name);
        // The application context is kept rather than the caller's, so the singleton holds no
        // reference to an Activity.
        mContext = context.getApplicationContext();
        // The cached fields are filled here, so getGZone and getCollectionIds work from the first
        // call.
        doLoadPrefs();
    }

    public static CommonPreferences getInstance(Context context) {
        if (m_stInstance == null) {
            m_stInstance = new CommonPreferences(context, PREFRENCE_NAME);
        }
        return m_stInstance;
    }
    
    /**
     * Defaults: zone "1", timestamp 0 (no zone set) and an empty collection list.
     */
    public void doLoadPrefs() {
        gzone = getString("gzone", "1");
        gzoneTime = getLong("gzoneTime", 0);
        collectionIds = getString("collectionIds", "");
    }

    /**
     * Writes only the zone and its timestamp; setGZone calls this after updating both fields.
     */
    public void doSavePrefs() {
        setString("gzone", gzone);
        setLong("gzoneTime", gzoneTime);
    }

    public String getCollectionIds() {
        return collectionIds;
    }

    public void setCollectionIds(String collectionIds) {
        this.collectionIds = collectionIds;
        setString("collectionIds", collectionIds);
    }

    /**
     * Returns "34" while isBftestChannel is set, otherwise "37" while isLiyuanChannel is set; only
     * when both flags are false does it use the stored zone and its age.
     */
    public String getGZone() {
        String gZone = "34";    //gZone:34,表示测试渠道
        if(isBftestChannel) {
        	gZone = "34";

        } else if(isLiyuanChannel) {
            gZone = "37";
        } else {
            LogHelper.i(TAG, "getZone = " + gzone);
            // A timestamp of 0 means the zone was never set, or it expired earlier, so the default
            // "1" is returned.
            if (gzoneTime == 0) {
                return "1";
            }
            Long curTime = System.currentTimeMillis();
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. A zone set at 10:00 is still returned at 09:59
            // the next day; from just after 10:00 it has expired.
            if (curTime - gzoneTime > 24 * 60 * 60 * 1000) {
                // Only the in-memory fields are reset here; the stored values stay until the next
                // doSavePrefs, which getLastGZone can still read.
                gzone = "1";
                gzoneTime = Long.valueOf(0);
                return "1";
            }
            // A zone set to null or "" also falls back to "1".
            gZone = TextUtils.isEmpty(gzone) ? "1" : gzone;
        }
    	return gZone;
    }

    /**
     * Reads the stored zone directly, skipping the channel flags and the 24-hour expiry applied by
     * getGZone.
     */
    public String getLastGZone() {
        return getString("gzone", "1");
    }
    
    /**
     * 存储区号信息
     */
    public void setGZone(String gzone) {
        LogHelper.i(TAG, "setZone = "+ gzone);
        this.gzone = gzone;
        // The timestamp is updated before doSavePrefs, so the zone and its start time are written
        // together.
        gzoneTime = System.currentTimeMillis();
        doSavePrefs();
    }

    public String getGuid() {
        return getString("guid", "");
    }

    public void setGuid(String guid) {
        setString("guid", guid);
    }
    
    public String getOgid() {
        return getString("ogid", "");
    }
    
    public void setOgid(String ogid) {

        setString("ogid", ogid);
    }
    
    public int getDownMode() {
        return getInt("downMode", 0);
    }
    
    public void setDownMode(int downMode) {
        setInt("downMode", downMode);
    }
    
    public int getBootTime() {
        return getInt("bootTime", 0);
    }
    
    /**
     * Read, add one, write back; two calls that interleave can both read the same count and save
     * the same result.
     */
    public void addBootTime() {
        int time = getBootTime();
        time++;
        setInt("bootTime", time);
    }

    /**
     * Generic int access for any key the caller chooses; these share the store with the fixed keys
     * in this class, so a clashing key name would overwrite them.
     */
    public int getSwitch(String key,int defaultVaule){
        return getInt(key,defaultVaule);
    }

    public void setSwitch(String key,int vaule){setInt(key,vaule);}
    
    public void setVipDeliverSwitch(String vipDeliverSwitch){
    	setString("vipDeliverSwitch", vipDeliverSwitch);
    }
    
    public String getVipDeliverSwitch(){
    	return getString("vipDeliverSwitch", "");
    }
    
    public void setVipActivity2(boolean isVipActivity2){
    	setBoolean("isVipActivity2", isVipActivity2);
    }
    
    public boolean isVipActivity2(){
    	return getBoolean("isVipActivity2", false);
    }
    
    /**
     * 是否已经弹出过会员派发弹窗
     */
    public boolean isVipDeliveryPoped(){
    	return getBoolean("isVipDeliveryPoped", false);
    }
    
    /**
     * 是否已经弹出过会员派发弹窗
     * @param isVipDeliveryPoped
     */
    public void setIsVipDeliveryPoped(boolean isVipDeliveryPoped){
    	 setBoolean("isVipDeliveryPoped", isVipDeliveryPoped);
    }
    
    /**
     * 存储每月购买会员价格
     * @param price
     */
    public void setVipPricePerMonth(String price){
    	setString("vip_price", price);
    }
    
    /**
     * 获取每月购买会员价格
     */
    public String getVipPricePerMonth(){
    	return getString("vip_price", "15");
    }
    
    public void setdownloadAppListByOtherProcess(String downloadAppList){
    	setString("downloadAppList",downloadAppList);
    }
    
    public String getdownloadAppList(){
    	return getString("downloadAppList","");
    }
    
    /**
     * Reads the same "downMode" entry as getDownMode.
     */
    public int get3GDownloadModeByOtherProcess(){
        return getInt("downMode",0);
    }
    
    /**
     * 获取弹出apk提示框次数
     */
    public int getDissmisApkDialogNum(){
        // Reads the stored count, not the public field, so a change made only to the field is not
        // seen here.
        return getInt("mDissmisApkDialogNum",0);
    }
    
    /**
     * 保存弹出apk提示框次数
     */
    public void setDissmisApkDialogNum(int mDissmisApkDialogNum){
    	this.mDissmisApkDialogNum = mDissmisApkDialogNum;
        setInt("mDissmisApkDialogNum",mDissmisApkDialogNum);
    }
    
    /**
     * 获取是否在弹出apk提示框点击了确定按钮
     */
    public boolean getIsClickOkButtonToDownApk(){
        return getBoolean("mIsClickOkButtonToDownApk",false);
    }
    
    /**
     * 保存是否在弹出apk提示框点击了确定按钮
     */
    public void setIsClickOkButtonToDownApk(boolean mIsClickOkButtonToDownApk){
    	this.mIsClickOkButtonToDownApk = mIsClickOkButtonToDownApk;
        setBoolean("mIsClickOkButtonToDownApk",mIsClickOkButtonToDownApk);
    }
    
    /**
     * 获取云传输peerName
     */
    public String getTransferPeerName(){
        return getString("mTransferPeerName","");
    }

    /**
     * 存储浏览器UA
     */
    public void setBrowserUA(String UA) {
        setString("browser_ua", UA);
    }

    public String getBrowserUA() {
        return getString("browser_ua", "");
    }

	public void setFullSceenPlay(String fullSceen) {
		setString("fullscreenplay", fullSceen);
	}

	public String getFullSceenPlay() {
		return getString("fullscreenplay", "");
	}

    public String getStringSwitch(String key,String defaultVaule){return getString(key,defaultVaule);}

    public void setStringSwitch(String key,String vaule){setString(key,vaule);}

    public Long getLongSwitch(String key,Long defaultVaule){return getLong(key,defaultVaule);}

    public void setLongSwitch(String key,Long vaule){setLong(key,vaule);}

    public void setIntSwitch(String key,int vaule){setInt(key,vaule);}

    //获取存储的mergedVersion
    public String getMergedVersion(String defaultMergedVersion) {
        return getString("mergedVersion", defaultMergedVersion);
    }

    //存储mergedVersion
    public void setMergedVersion(String mergedVersion) {
        setString("mergedVersion", mergedVersion);
    }

    //获取最后一次请求mergedVersion的日期
    public int getLastRequestMergedVersionDay() {
        return getInt("LastRequestMergedVersionDay", 0);
    }

    //存储最后一次请求mergedVersion的日期
    public void setLastRequestMergedVersionDay(int lastRequestMergedVersionDay) {
        setInt("LastRequestMergedVersionDay", lastRequestMergedVersionDay);
    }

    //记录用户信息请求时间
    public int getLastRequestUserInfoDay(){
        return getInt("LastRequestUserInfoDay",0);
    }

    public void  setLastRequestUserInfoDay(int RequestDay){
        setInt("LastRequestUserInfoDay", RequestDay);
    }

    //获取京东用户信息请求时间
    public  int getJDLastRequestUserInfoDay(){
        return getInt("LastJDRequestUserInfoDay",0);
    }
    public  void setJDLastRequestUserInfoDay(int JDRequestDay){
        setInt("LastJDRequestUserInfoDay",JDRequestDay);
    }

    //获取用户等级
    public  int getTypeDim(){
        return getInt("mUserTypeDim",0);
    }
    //存储用户等级
    public  void setTypeDim(int mUserTypeDim){
        setInt("mUserTypeDim",mUserTypeDim);
    }

    //存储专区跳转链接
    public void setZoneLink(String ZoneLink) {
        setString("zoneLink", ZoneLink);
    }

    public String getZoneLink() {
        return getString("zoneLink", "");
    }

    //存储专区图片链接
    public void setZoneImg(String ZoneImg) {
        setString("zoneImg", ZoneImg);
    }

    public String getZoneImg() {
        return getString("zoneImg", "");
    }

    //存储购买按钮跳转连接
    public void setBuyLink(String BuyLink) {
        setString("buyLink", BuyLink);
    }

    public String getBuyLink() {
        return getString("buyLink", "");
    }

    //存储购买按钮图片链接
    public void setBuyImg(String BuyImg) {
        setString("buyImg", BuyImg);
    }

    public String getBuyImg() {
        return getString("buyImg", "");
    }

    //存储播放详情广告开关
    public void setDetailPageAdSwitch(int adSwitch) {
        setInt("detailPage_adSwitch", adSwitch);
    }

    public int getDetailPageAdSwitch() {
        return getInt("detailPage_adSwitch", 0);
    }

    //存储播放详情广告文字内容
    public void setDetailPageAdText(String text) {
        setString("detailPage_adText", text);
    }

    public String getDetailPageAdText() {
        return getString("detailPage_adText", "");
    }

    //存储播放详情广告链接
    public void setDetailPageAdUrl(String url) {
        setString("detailPage_adUrl", url);
    }

    public String getDetailPageAdUrl() {
        return getString("detailPage_adUrl", "");
    }

    //推荐页广告
    //存储推荐页广告开关
    public void setRecommendPageAdSwitch(int adSwitch) {
        setInt("recommendPage_adSwitch", adSwitch);
    }

    public int getRecommendPageAdSwitch() {
        return getInt("recommendPage_adSwitch", 0);
    }

    //存储推荐页广告文字内容
    public void setRecommendPageAdText(String text) {
        setString("recommendPage_adText", text);
    }

    public String getRecommendPageAdText() {
        return getString("recommendPage_adText", "");
    }

    //存储推荐页广告链接
    public void setRecommendPageAdUrl(String url) {
        setString("recommendPage_adUrl", url);
    }

    public String getRecommendPageAdUrl() {
        return getString("recommendPage_adUrl", "");
    }

    /**
     * Returns the constant key1 as-is.
     */
    public String getAppKey1() {
        return String.valueOf(key1);
    }

    /**
     * True only if the stored timestamp falls on the same calendar day as now.
     */
    public boolean isShowInstallOtherMusicPlayerToday() {

        Long currTime = System.currentTimeMillis();
        Long preTime = getLong(SHOW_INSTALL_OTHER_MUSIC_PLAYER, -1);

        // -1 is the default when nothing is stored, meaning the event was never recorded.
        if (preTime == -1) return false;

        // Days are compared as yyyyMMdd strings in the default time zone. A value stored at 23:50
        // and checked at 00:10 the next day gives different strings, so the result is false even
        // though only 20 minutes have passed.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        if(df.format(currTime).equals(df.format(preTime))) {

            return true;
        }

        return false;
    }

    public void setShowInstallOtherMusicPlayer() {

        setLong(SHOW_INSTALL_OTHER_MUSIC_PLAYER, System.currentTimeMillis());
    }

    /**
     * Same calendar-day test as isShowInstallOtherMusicPlayerToday, applied to the timestamp saved
     * after a download.
     */
    public boolean isShowInstallDownloadMusicPlayerToday() {

        Long currTime = System.currentTimeMillis();
        Long preTime = getLong(SHOW_INSTALL_OTHER_MUSIC_PLAYER_AFTER_DOWNLOAD, -1);

        if (preTime == -1) return false;

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        if(df.format(currTime).equals(df.format(preTime))) {

            return true;
        }

        return false;
    }

    public void setShowInstallDownloadMusicPlayer() {

        setLong(SHOW_INSTALL_OTHER_MUSIC_PLAYER_AFTER_DOWNLOAD, System.currentTimeMillis());
    }

    /**
     * Once setStartOtherMusicPlayer has run, this stays true; no method in this class clears it.
     */
    public boolean isStartedOtherMusicPlayer() {

        return getBoolean(START_OTHER_MUSIC_PLAYER, false);
    }

    public void setStartOtherMusicPlayer() {

        setBoolean(START_OTHER_MUSIC_PLAYER, true);
    }

    /**
     * 查找字幕Index对应字幕名称
     */
    public String getP2PCaptionName(String index) {
        // The whole stored string is parsed on every lookup; an unknown index, or an empty store,
        // gives "".
        String captionIndex =getString("captionIndex",  "");
        HashMap<String, String> indexMap = getCaptionIndexMapFromString(captionIndex);
        if (indexMap.containsKey(index))
            return indexMap.get(index);

        return "";
    }

    /**
     * 存储字幕Index对应字幕名称
     */
    public void setP2PCaptionName(String index, String name) {

        // Each call reads, parses, changes and rewrites the whole string, so two calls that
        // interleave can lose one of the updates.
        String captionIndex =getString("captionIndex",  "");
        HashMap<String, String> indexMap = getCaptionIndexMapFromString(captionIndex);

        //超过50条对应关系时清空
        if(indexMap.size() > 50){
            indexMap.clear();
        }

        // Putting an index that already exists replaces its name, so each index appears only once.
        indexMap.put(index, name);

        captionIndex = convertCaptionIndexMap2String(indexMap);
        setString("captionIndex", captionIndex);
    }

    /**
     * Expects entries in the form "index=name;". The first "=" splits an entry, so a name may
     * contain "=" but an index may not, and neither may contain ";". An entry with no "=" is
     * skipped, and the entries after it are still read.
     */
    private HashMap<String, String> getCaptionIndexMapFromString(String captionIndexString) {

        // Parsing errors are caught and logged, so the caller gets whatever entries were read
        // before the error, or an empty map.
        HashMap<String, String> captionIndexMap = new HashMap<String, String>();

        try {
            if (!TextUtils.isEmpty(captionIndexString)) {
                // Because of the trailing ";", "1=a;2=b;" splits into "1=a" and "2=b", since split
                // drops trailing empty strings.
                String[] indexArray = captionIndexString.split(";");
                if (indexArray != null && indexArray.length > 0) {
                    for (String index : indexArray) {
                        LogHelper.d("caption","字幕切割getCaptionIndexMapFromString："+index);
                        int pos = index.indexOf("=");
                        if (pos < 0) {
                            continue;
                        }
                        String key = index.substring(0, pos);
                        String value = index.substring(pos + 1);
                        LogHelper.d("caption","字幕切割getCaptionIndexMapFromString key="+key +" value="+value);
                        captionIndexMap.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return captionIndexMap;
    }

    /**
     * Writes every entry as "key=value;", so an empty map gives "". The order follows HashMap
     * iteration and is not stable.
     */
    private String convertCaptionIndexMap2String(HashMap<String, String> captionIndexMap){

        String indexString = "";

        Set<String> keySet = captionIndexMap.keySet();
        Iterator<String> it = keySet.iterator();

        while (it.hasNext()) {
            String key = it.next();
            String value = captionIndexMap.get(key);

            // A null name is written as the text "null" and comes back as that string when the map
            // is read again.
            indexString += key + "=" + value + ";";
        }
        LogHelper.d("caption","字幕Index字符串："+indexString);

        return indexString;
    }

    /**
     * 积分兑换VIP广告是否已经显示。
     */
    public boolean isScoreVipExchangeAdShowed(){
        // Uses the one-argument getBoolean, so the default when the key is absent is whatever
        // BasePrefrence supplies.
        return getBoolean("scoreVipExchangeAdShowed");
    }

    public void setScoreVipExchangeAdShowed(boolean b){
        setBoolean("scoreVipExchangeAdShowed", b);
    }

    /**
     * 推荐页banner广告是否已经显示
     */
    public boolean isRecommendPageBannerAdShowed(){
        return getBoolean("recommendPageBannerAdShowed");
    }

    public void setRecommendPageBannerAdShowed(boolean b){
        setBoolean("recommendPageBannerAdShowed", b);
    }

    /**
     * 流量包入口request参数vip_from
     */
    public  String getVipFlowParamVipFrom(){
        return getString("vipflow_vipfrom");
    }

    public  void setVipFlowParamVipFrom(String vipFrom){
        setString("vipflow_vipfrom",vipFrom);
    }

    /**
     * 流量包入口request参数vip_type
     */
    public  String getVipFlowParamVipType(){
        return getString("vipflow_viptype");
    }

    public  void setVipFlowParamVipType(String vipType){
        setString("vipflow_viptype",vipType);
    }

    /**
     * 获取第三方SDK登录后保存的用户信息
     */
    public String getThirdSDKLoginUserInfo(String sdkUserInfo){
        // The caller's argument is the store key itself, so each SDK needs its own key name to
        // keep its entry separate.
        return getString(sdkUserInfo,"");
    }

   /**
    * 登陆第三方SDK后，保存用户名等信息
    */
    public void setThirdSDKLoginUserInfo(String sdkUserInfo,String userInfo){
     setString(sdkUserInfo,userInfo);
    }

    /**
     * Key names for the music-player prompts; static fields can be used by methods declared above
     * them.
     */
    private static final String SHOW_INSTALL_OTHER_MUSIC_PLAYER = "show_install_other_music_player";

    private static final String SHOW_INSTALL_OTHER_MUSIC_PLAYER_AFTER_DOWNLOAD = "show_install_other_music_player_after_download";

    private static final String START_OTHER_MUSIC_PLAYER = "start_other_music_player";
}
