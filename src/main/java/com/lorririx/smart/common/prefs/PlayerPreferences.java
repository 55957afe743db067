/*
 * Keeps player settings in one named preference store through the base class's typed getters and
 * setters, with a single instance per process. Six values (the copy flag, package flag, notify
 * flag, video order, energy save time and ad limit time) are read into fields once, when the
 * instance is built. Their setters change only memory, and the values reach the store only when
 * doSavePrefs runs. Every other setting reads or writes the store directly on each call. Two
 * readers open the same-named store of another package instead of this one, and two JSON strings
 * describing per-site browser data are parsed on request for a given site key.
 */
package com.lorririx.smart.common.prefs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.lorririx.dpl.utils.LogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerPreferences extends BasePrefrence {

    /**
     * Built on the first getInstance call and then reused for the life of the process.
     */
    private static PlayerPreferences instance;
    /**
     * File name of this store, and also the store name opened inside the other package by the
     * ...ByOtherProcess readers.
     */
    private static final String Preference_Storm = "PlayPrefs";
    private boolean isCopyFiles = false;
    private static final String key2 = "YOUR_APP_KEY2";
    private boolean isPackageExist;
    private boolean hasShowedPlayNotify;

    /**
     * Values stored under "leftEyeMode"; getSettingsLeftEyeMode falls back to 1
     * (LEFT_EYE_MODE_COMPARISION_AUDIO_DISMISS) when nothing is stored.
     */
    public static final int LEFT_EYE_MODE_NO_COMPARISION = 0;
    public static final int LEFT_EYE_MODE_COMPARISION_AUDIO_DISMISS = 1;
    public static final int LEFT_EYE_MODE_COMPARISION_HOLD_ON = 2;

    /**
     * Private, so instances come only from getInstance. The cached fields are loaded right away,
     * so their getters return what was stored at construction plus any later in-memory changes.
     */
    private PlayerPreferences(Context context, String PREFERENCE_NAME) {
        super(context, PREFERENCE_NAME);
        this.context = context.getApplicationContext();
        doLoadPrefs();
    }

    /**
     * Once the instance exists, the context passed on later calls is ignored. The application
     * context is kept rather than the caller's own.
     */
    public static PlayerPreferences getInstance(Context context) {

        if (instance == null)
            instance = new PlayerPreferences(context.getApplicationContext(), Preference_Storm);
        return instance;
    }

    /**
     * Defaults when a key is absent: false for the three flags, "id desc" for the order, 0 for the
     * time and "8" for the ad limit.
     */
    private void doLoadPrefs() {
        isCopyFiles = getBoolean("isCopyFiles", false);
        isPackageExist = getBoolean("isPackageExist", false);
        hasShowedPlayNotify = getBoolean("hasShowedPlayNotify", false);
        videoOrder = getString("videoOrder", "id desc");
        energySaveTime = getLong("energySaveTime", 0l);
        adLimitTime = getString("adLimitTime", "8");
    }

    /**
     * Must be called for changes made through the field setters to persist. All six keys are
     * written every time, whether or not they changed.
     */
    public void doSavePrefs() {
        setBoolean("isCopyFiles", isCopyFiles);
        setBoolean("isPackageExist", isPackageExist);
        setBoolean("hasShowedPlayNotify", hasShowedPlayNotify);
        setString("videoOrder", videoOrder);
        setLong("energySaveTime", energySaveTime);
        setString("adLimitTime", adLimitTime);
    }

    public String getAdLimitTime() {
        return adLimitTime;
    }

    public void setAdLimitTime(String adLimitTime) {
        this.adLimitTime = adLimitTime;
    }

    private String adLimitTime;

    /**
     * Returns -1 when never set. The key "blackWhiteList" is the same one setIsInWhileList writes,
     * despite the differing method names.
     */
    public int getIsInWhiteList() {

        return this.getInt("blackWhiteList", -1);
    }

    public void setIsInWhileList(int isInWhileList) {

        LogHelper.d("omxAutoTest", "setIsInWhileList:"+isInWhileList);
        this.setInt("blackWhiteList", isInWhileList);
    }
    
    /**
     * Defaults to 0, and each read is logged at warning level.
     */
    public int getAutoTestVersion() {
    	
    	int autoTestVersion = getInt("autoTestVersion", 0);
    	LogHelper.w("omxAutoTest", "getAutoTestVersion:"+autoTestVersion);
        return autoTestVersion;
    }
    
    public void setAutoTestVersion(int autoTestVersion) {
    	
    	LogHelper.w("omxAutoTest", "setAutoTestVersion:"+autoTestVersion);
    	this.setInt("autoTestVersion", autoTestVersion);
    }

    public void setSettingsLeftEyeMode(int leftEyeMode) {
        this.setInt("leftEyeMode", leftEyeMode);
    }

    public int getSettingsLeftEyeMode() {
        return this.getInt("leftEyeMode",LEFT_EYE_MODE_COMPARISION_AUDIO_DISMISS);
    }

    public boolean isLeftEyeUsed() {
        return this.getBoolean("leftEyeIsUsed", false);
    }

    public void setLeftEyeUsed(boolean isUsed) {
        this.setBoolean("leftEyeIsUsed", isUsed);
    }

    public int getVideoRotation() {

        return this.getInt("videoRotation", 0);
    }

    public void setVideoRotation(int videoRotation) {
        this.setInt("videoRotation", videoRotation);
    }

    public int getSensitivity() {
        return this.getInt("key_sensitivity", 1);
    }

    public void setSensitivity(int sensitivity) {
        this.setInt("key_sensitivity", sensitivity);
    }

    /**
     * Reflects the in-memory field, which is saved only by doSavePrefs.
     */
    public boolean isHasShowedPlayNotify() {
        return hasShowedPlayNotify;
    }

    public void setHasShowedPlayNotify(boolean hasShowedPlayNotify) {
        this.hasShowedPlayNotify = hasShowedPlayNotify;
    }

    private long energySaveTime;
    private String videoOrder;

    public String getVideoOrder() {
        return videoOrder;
    }

    /**
     * Returns an empty string when nothing has been stored.
     */
    public String getSiteConfigData() {
        return getString("mSiteConfigData", "");
    }

    public void setSiteConfigData(String mSiteConfigData) {
        setString("mSiteConfigData", mSiteConfigData);
    }

    private Context context;

    /**
     * Defaults to 3 when unset; getDownloadMaxCountByOtherProcess reads the same key from the
     * other package's store.
     */
    public int getDownloadMaxCount() {
        return getInt("DlMaxCount", 3);
    }

    public void setDownloadMaxCount(int downloadMaxCount) {
        setInt("DlMaxCount", downloadMaxCount);
    }

    public boolean isVideoQuality() {
        return getBoolean("isVideoQuality", true);
    }

    public void setVideoQuality(boolean isVideoQuality) {
        setBoolean("isVideoQuality", isVideoQuality);
    }

    /**
     * Reads the value from the "PlayPrefs" file of package "com.lorririx.smart" instead of this
     * instance's store. A missing key gives true, but a missing package gives false.
     */
    public boolean isVideoQualityByOtherProcess() {
        boolean isQuality = false;
        try {
            // CONTEXT_IGNORE_SECURITY lets the other package's context be created.
            // MODE_MULTI_PROCESS asks the store to be reloaded from disk rather than served from a
            // cached in-process copy.
            isQuality = context.createPackageContext("com.lorririx.smart",
                    Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(Preference_Storm,
                    Context.MODE_MULTI_PROCESS | Context.MODE_WORLD_READABLE
                            | Context.MODE_WORLD_WRITEABLE).getBoolean("isVideoQuality", true);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isQuality;
    }

    /**
     * Uses the base class's one-argument getInt, so the default for an unset mode comes from the
     * base class, not from here.
     */
    public int getDecodeMode() {
        return getInt("decodeMode");
    }

    public void setDecodeMode(int decodeMode) {

        setInt("decodeMode", decodeMode);
    }

    /**
     * Same lookup as isVideoQualityByOtherProcess, but for "DlMaxCount". It gives 3 both when the
     * key is absent and when the package is not found, so the two cases look alike.
     */
    public int getDownloadMaxCountByOtherProcess() {
        int count = 3;
        try {
            count = context.createPackageContext("com.lorririx.smart",
                    Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(Preference_Storm,
                    Context.MODE_MULTI_PROCESS | Context.MODE_WORLD_READABLE
                            | Context.MODE_WORLD_WRITEABLE).getInt("DlMaxCount", 3);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return count;
    }

    public void set3DColorMode(int colorMode) {
        setInt("3DColorMode", colorMode);
    }

    /**
     * Defaults to 5 when unset.
     */
    public int get3DColorMode() {
        return getInt("3DColorMode", 5);
    }

    public void setOmxAutoTest(boolean isTest) {
        setBoolean("OmxAutoTest", isTest);
    }

    public boolean isOmxAutoTest() {
        return getBoolean("OmxAutoTest", false);
    }

    /**
     * Generic string read for any key, with the value logged under the "barrage" tag.
     */
    public String getStringSwitch(String key, String defaultVaule) {

        String vaule = getString(key, defaultVaule);
        LogHelper.d("barrage", "will show barrage get vaule is " + vaule);
        return vaule;
    }

    /**
     * Logs the same text as the getter, then writes the value under the given key.
     */
    public void setStringSwitch(String key, String vaule) {
        LogHelper.d("barrage", "will show barrage get vaule is " + vaule);
        setString(key, vaule);
    }
    
    
    public String getAppKey2() {
        return String.valueOf(key2);
    }

    /**
     * Writes the store and updates the cached field, so the next getBrowserInfo parses the new
     * text without reading the store again.
     */
    public void setBrowserInfo(String s){
        setString("BrowserInfo",s);
        browserInfo = s;
    }

    public static class BrowserInfo {
        public String url;
        public String params;
        public String ua;
        public String switchs;
    }

    /**
     * Raw JSON cached by getBrowserInfo; null means it has not yet been read from the store.
     */
    String browserInfo;
    /**
     * Expects a JSON object keyed by site, each entry holding "url", "params", "ua" and "switch"
     * strings. It returns null for an empty site, empty stored text, a site not present or any
     * missing field, because JSONException is caught. Example:
     * {"a":{"url":"u","params":"p","ua":"x","switch":"1"}} with site "a" gives url "u" and switchs
     * "1".
     */
    public BrowserInfo getBrowserInfo(String site){
        if(TextUtils.isEmpty(site))return null;
        if(browserInfo == null){
            browserInfo = getString("BrowserInfo");
            if(TextUtils.isEmpty(browserInfo))return null;
        }
        BrowserInfo info=null;
        try {
            JSONObject jsonObject = new JSONObject(browserInfo);
            JSONObject iqiyiObject = jsonObject.getJSONObject(site);
            info = new BrowserInfo();
            info.url = iqiyiObject.getString("url");
            info.params = iqiyiObject.getString("params");
            info.ua=iqiyiObject.getString("ua");
            info.switchs=iqiyiObject.getString("switch");
        } catch (JSONException e) {
            e.printStackTrace();
            // Reset so that a half-filled object is never returned.
            info = null;
        }
        return info;
    }



    private String browserInfo2;
    public void setBrowser2Info(String browserInfo2){
        setString("browserInfo2",browserInfo2);
        this.browserInfo2 = browserInfo2;
    }
    /**
     * Returns the cached field if set; otherwise it reads the store on every call without caching
     * the result.
     */
    public String getBrowser2Info(){
        if(browserInfo2!=null)return browserInfo2;
        return getString("browserInfo2");
    }

    /**
     * Each site entry holds "key" and "js_url" as strings that themselves contain JSON arrays, so
     * they are parsed a second time. Keys are decoded from URL-safe Base64 into text using the
     * platform default charset. URLs are paired with keys by index and both arrays are sized from
     * the key array, so extra URLs are dropped and a shorter URL array throws. Any exception gives
     * null.
     */
    public NeoJSInfo getBrowser2(String site){
        try {
            JSONObject jsonObject=new JSONObject(getBrowser2Info());
            // An absent site yields null directly instead of an exception.
            if(jsonObject.has(site)) {
                JSONObject siteObj = jsonObject.getJSONObject(site);
                NeoJSInfo b = new NeoJSInfo();
                String k = siteObj.getString("key");
                String j = siteObj.getString("js_url");
                JSONArray keyArr = new JSONArray(k);
                JSONArray jsArr = new JSONArray(j);
                String[] ka=new String[keyArr.length()];
                String[] ja=new String[keyArr.length()];
                for (int i = 0; i < keyArr.length(); i++) {
                    ka[i] =new String( Base64.decode(keyArr.getString(i), Base64.URL_SAFE));
                    ja[i]=jsArr.getString(i);
                }
                b.keys =ka;
                b.jsUrls=ja;
                b.ua = siteObj.getString("ua");
                b.switchs=siteObj.getString("switch");
                return b;
            }else{
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
            try{
            return null;
            }catch (Exception ee){
                ee.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Filled by getBrowser2; keys[i] belongs with jsUrls[i], and both arrays have the same length.
     */
    public static class NeoJSInfo{
        public String[] keys;
        public String[] jsUrls;
        public String ua;
        public String switchs;
    }
}
