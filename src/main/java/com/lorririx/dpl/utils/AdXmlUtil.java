/*
 * Manages caching of preset ad videos and reading of the DPL config. Before playback,
 * getAdPlayPath records each ad node's expiry in AdCacheDao, marks the nodes whose cached file
 * under the preset_ad directory is large enough, and builds the quoted ADURL/ADSAVEURL parameter
 * string for the player. removeExpireAds later deletes the cached files of the mids the DAO
 * reports as expired, then drops those rows. parseAdConfigXml reads the config XML into a
 * DPLConfig and stores it in DPLPreferences, or stores null when parsing fails.
 */
package com.lorririx.dpl.utils;

import android.content.Context;
import android.os.Environment;

import com.lorririx.dpl.db.AdCacheDao;
import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.domain.AdNode;
import com.lorririx.dpl.domain.DPLConfig;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AdXmlUtil {
    private static final String TAG = "AdXmlUtil";
    
    /**广告缓存文件目录*/
    private static File adCacheDir = null ;
    /**
     * Smallest size in bytes (4096) that a cached ad file must reach before checkAdCache hands it
     * to the node.
     */
    private static int MIN_AD_CACHE_SIZE = 4*1024;
    
    public static void removeExpireAds(Context context){
        AdCacheDao adCacheDao = AdCacheDao.getInstance(context);
        List<Integer> expiredMids = adCacheDao.getExpiredMids();
        if(expiredMids==null || expiredMids.size()<=0){
            return;
        }
        
        // Files are deleted before the DAO rows because those rows supply the expired mids;
        // dropping the rows first would leave the files with nothing to find them by.
        for(Integer mid : expiredMids){
            String adFile = getAdCachePath(context, mid.intValue());
            File f = new File(adFile);
            if(f != null && f.exists()){
                f.delete();
            }
        }
        adCacheDao.deleteExpiredADInfos();
    }
    
    /**
     * 拼接广告播放地址和缓存地址参数，返回值作为播放器URL参数
     * @param context
     * @param adInfo
     * @return
     */
    public static String  getAdPlayPath(Context context,AdInfo adInfo){
        String adparam = "";
        if(adInfo == null || adInfo.getAdCount() == 0){
            return adparam;//当前广告为空
        }
        // Expiry is recorded and cache files are checked before any path is read, so a cache file
        // that checkAdCache sets on a node's murl is already in place when getPlayPath is called.
        updateAdExpire(context,adInfo);
        checkAdCache(context,adInfo);
        String urlStr = "";
        String saveUrlStr = "";
        if(adInfo.getAdCount() == 1){
            AdNode adNode = adInfo.getAdNodes().get(0);
            urlStr = adNode.getMurl().getPlayPath();
            saveUrlStr = getAdCachePath(context, adNode);
        }else{
            // Several nodes become bracketed lists of {ms:path} and {AD:cachePath} entries, with t
            // multiplied by 1000; e.g. t values 5 and 10 give "[{5000:p1},{10000:p2}]".
            urlStr = "[";
            saveUrlStr = "[";
            for(AdNode adNode : adInfo.getAdNodes()){
                // A comma goes before every node except the first, found by comparing each node by
                // reference with the list's first element.
                if(adNode != adInfo.getAdNodes().get(0)){
                    urlStr += ",";
                    saveUrlStr += ",";
                }
                urlStr += "{"+adNode.getMurl().getT()*1000+":"+adNode.getMurl().getPlayPath()+"}";
                saveUrlStr += "{AD:"+getAdCachePath(context, adNode)+"}";
            }
            urlStr += "]";
            saveUrlStr += "]";
        }
        // The result has the form "ADURL":"...","ADSAVEURL":"..." with no surrounding braces.
        adparam += "\"ADURL\":\"";
        adparam += urlStr;
        adparam += "\"";
        adparam += ",\"ADSAVEURL\":\"";
        adparam += saveUrlStr;
        adparam += "\"";
        return adparam;
    }
    
    public static String getAdCachePath(Context context,AdNode adNode){
        return getAdCachePath(context, adNode.getMid());
    }
    
    /**
     * 得到广告的本地缓存路径 
     */
    private static String getAdCacheDir(Context context){
        //获取广告缓存文件夹
        if(adCacheDir == null){
            // The directory File is built once and kept in the static field, but mkdirs below runs
            // on every call, so a deleted directory is created again.
            String dir = getPresetAdExternalStorageCacheDir();
            adCacheDir = new File(dir);
        }
        
        if(!adCacheDir.exists()){
            adCacheDir.mkdirs();
        }
        
        // getAbsolutePath drops the trailing slash of the preset path, which is why
        // getAdCachePath(int) adds one back.
        return adCacheDir.getAbsolutePath();
    }
    
    private static void updateAdExpire(Context context,AdInfo adInfo){
        //记录每个广告的过期时间
        ArrayList<AdNode> adNodes = adInfo.getAdNodes();
        for(int i=0;i<adNodes.size();i++){
            AdNode adNode = adNodes.get(i);
            // Runs for every node on each play request, so the DAO receives the same mid many
            // times; how repeats are stored depends on addADExpireInfo.
            AdCacheDao.getInstance(context).addADExpireInfo(adNode.getMid(), adNode.getExpiredate());
        }
    }
    
    private static void checkAdCache(Context context,AdInfo adInfo){
        if(adInfo == null || adInfo.getAdCount() == 0){
            return;
        }
        
        ArrayList<AdNode> adNodes = adInfo.getAdNodes();
        for(int i=0;i<adNodes.size();i++){
            AdNode adNode = adNodes.get(i);
            String adFile = getAdCachePath(context, adNode);
            File fCache  = new File(adFile);
            // Only a regular file of at least MIN_AD_CACHE_SIZE bytes is set as the cache file; a
            // missing or shorter file leaves the node's murl unchanged.
            if(fCache.isFile() && fCache.length() >= MIN_AD_CACHE_SIZE){
                adNode.getMurl().setCacheFile(adFile);
            }
        }
    }
    
    private static String getAdCachePath(Context context,int mid){
        // The cache file is named by the bare mid, e.g. mid 42 gives <external
        // storage>/baofeng/download/preset_ad/42.
        return getAdCacheDir(context) + "/"+mid;
    }
    
    /**
     * 获得广告外存储缓存地址
     * 
     * @return
     */
    private static String getPresetAdExternalStorageCacheDir() {
        String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
        externalStorageDir = externalStorageDir + "/baofeng/download/preset_ad/";
        return externalStorageDir;
    }
    

    
    
    /**
     * 解析广告相关配置信息，输入流非空时总是返回true，解析失败时清空配置
     */
    public static boolean parseAdConfigXml(Context context, InputStream ins) {
        if(ins==null){
            return false;
        }
        
        DPLConfig conf = new DPLConfig();
        DPLPreferences preferences = DPLPreferences.getInstance(context);
        
        XmlPullParserFactory pullFactory;
        try {
            pullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser pullParser = pullFactory.newPullParser();
            pullParser.setInput(ins, "UTF-8");
            int event = pullParser.getEventType();
            
            while (event != XmlPullParser.END_DOCUMENT) {
                // Tags are matched by name alone, whatever their nesting, and unknown tags are
                // skipped.
                String nodeName = pullParser.getName();
                
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("switch".equals(nodeName)) {
                            // The text 1 turns the switch on and any other integer turns it off;
                            // non-numeric text throws, which aborts the parse and stores a null
                            // config.
                            conf.setDplSwitch(Integer.parseInt(pullParser.nextText())==1?true:false);
                        }else if("cod".equals(nodeName)){
                            conf.setDplCodec(pullParser.nextText());
                        }else if("cir".equals(nodeName)){
                            try{
                                // A bad circulate value on its own falls back to 10 and does not
                                // abort the parse.
                                conf.setDplCirculate(Integer.parseInt(pullParser.nextText()));
                            }catch(Exception e){
                                e.printStackTrace();
                                conf.setDplCirculate(10);
                            }
                        }else if("time".equals(nodeName)){
                            conf.setDplTime(pullParser.nextText());
                        }else if("delay".equals(nodeName)){
                            conf.setDplDelay(pullParser.nextText());
                        }
                            
                        break;
                    case XmlPullParser.END_TAG:
                        "AndroidDPLConfig".equals(nodeName);
                        break;
                    default:
                        break;
                }
                // A nextText call in the START_TAG branch has already moved the parser to the
                // matching END_TAG, so next() continues after it.
                event = pullParser.next();
            }
            
            // The config is saved only once END_DOCUMENT is reached; any exception before that,
            // including one from the factory, stores null instead.
            preferences.setDplConfig(conf);
            
        } catch (Exception e) {
            preferences.setDplConfig(null);
            e.printStackTrace();
        }
        
        return true;
    }
}
