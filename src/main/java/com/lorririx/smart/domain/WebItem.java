/*
 * Holds the state of one playable video episode: album, episode number, source site, playback URLs
 * grouped by media type and definition, and download, ad, sync and playback flags. Most members
 * are plain accessors. getDefinitionMap derives a cached view from mediaTypeMap, and
 * setMediaTypeMap resets that cache. siteWebItems holds other items for the same episode;
 * getSiteWebItem picks one of them by site name or, when no name is given, an unplayed one,
 * preferring a matching trailer flag and the same P2P status. clone and copyFromSiteWebItems
 * duplicate state to different depths and share some lists and maps by reference.
 */
package com.lorririx.smart.domain;

import android.text.TextUtils;

import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.domain.AdNode;
import com.lorririx.smart.common.domain.HomeShortVideoItem;
import com.lorririx.smart.common.utils.P2pUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebItem  extends IChildItem implements Cloneable, Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize into
     * this class.
     */
    private static final long serialVersionUID = 1L;
    private String albumId;
    private String site;
    private String albumTitle;
    private long seq;
    private long totalSeq;
    private int trailerFlag = 0; // 预告片，正片角标
    private int videoId;
    private long duration;
    private long playTime;
    private String coverUrl;
    private String detailTitle;
    private int stime;
    private int ptype;
    private ArrayList<? extends WebItem> wonderfItems;
    private ArrayList<DramaItem> dramaItemArrayList;
    private ArrayList<String> siteArrayList;
    private ArrayList<DramaBrowserItem> sites_mode;
    private ArrayList<Long> unsaveableSeq;

    /** 同一集下的几个视频 **/
    private ArrayList<? extends WebItem> siteWebItems;

    public WebItem() {

    }

    public WebItem(String albumId, String albumTitle, String site, int seq) {
        setAlbumId(albumId);
        setAlbumTitle(albumTitle);
        setSite(site);
        setSeq(seq);
    }

    public int getStime() {
        return stime;
    }

    public void setStime(int stime) {
        this.stime = stime;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public ArrayList<? extends WebItem> getWonderfItems() {
        return wonderfItems;
    }

    public void setWonderfItems(ArrayList<? extends WebItem> wonderItems) {
        this.wonderfItems = wonderItems;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public ArrayList<DramaItem> getDramaItemArrayList() {
        return dramaItemArrayList;
    }

    public void setDramaItemArrayList(ArrayList<DramaItem> dramaItemArrayList) {
        this.dramaItemArrayList = dramaItemArrayList;
    }

    public ArrayList<String> getSiteArrayList() {
        return siteArrayList;
    }

    public void setSiteArrayList(ArrayList<String> siteArrayList) {
        this.siteArrayList = siteArrayList;
    }

    public ArrayList<DramaBrowserItem> getSites_mode() {
        return sites_mode;
    }

    public void setSites_mode(ArrayList<DramaBrowserItem> sites_mode) {
        this.sites_mode = sites_mode;
    }

    public ArrayList<Long> getUnsaveableSeq() {
        return unsaveableSeq;
    }

    public void setUnsaveableSeq(ArrayList<Long> unsaveableSeq) {
        this.unsaveableSeq = unsaveableSeq;
    }

    /** 当前位置 **/
    private int currClickPos;

    public int getCurrClickPos() {
        return currClickPos;
    }

    public void setCurrClickPos(int currClickPos) {
        this.currClickPos = currClickPos;
    }

    /** 预告片数组 **/
    private ArrayList<String> trailers;

    public ArrayList<String> getTrailers() {
        return trailers;
    }

    public void setTrailers(ArrayList<String> trailers) {
        this.trailers = trailers;
    }

    /** 记录用于查询预告片信息maintype，包括m3u，mp4（正片）3g,flv */
    private ArrayList<String> selectMediaTypes;
    /**
     * The outer key is a media type. The inner key is a definition letter such as h, m or l, which
     * is how getDefinitionMap reads it.
     */
    private HashMap<String, HashMap<String, WebUrlItem>> mediaTypeMap;
    /**
     * Lazily built result of getDefinitionMap. Null means it has not been built yet, and
     * setMediaTypeMap sets it back to null.
     */
    private HashMap<String, HashMap<String, WebUrlItem>> definationMap;
    private String stormBoxUrl;

    public ArrayList<String> getSelectMediaTypes() {
        return selectMediaTypes;
    }

    /**
     * Creates the list on first use. No duplicate check is made, so the same type can appear more
     * than once.
     */
    public void addSelectMediaTypes(String selectMediaTypes) {
        if (this.selectMediaTypes == null)
            this.selectMediaTypes = new ArrayList<String>();
        this.selectMediaTypes.add(selectMediaTypes);
    }

    /**
     * Empties the list but keeps it. Does nothing if no type was ever added.
     */
    public void clearSelectedMediaTypes() {
        if (this.selectMediaTypes != null)
            this.selectMediaTypes.clear();
    }

    public HashMap<String, HashMap<String, WebUrlItem>> getMediaTypeMap() {
        return mediaTypeMap;
    }

    // Regroups mediaTypeMap (mediaType -> definition -> url) by definition
    public HashMap<String, HashMap<String, WebUrlItem>> getDefinitionMap() {
        // With no source data nothing is derived or cached, so a later setMediaTypeMap followed by
        // this call still builds the view.
        if (mediaTypeMap == null)
            return null;
        // Built once and then reused. Edits made directly to the map returned by getMediaTypeMap
        // do not show up here until setMediaTypeMap clears the cache.
        if (definationMap == null) {
            definationMap = new HashMap<String, HashMap<String, WebUrlItem>>();
            // There is one inner map per definition, keyed by media type, so entries from
            // different media types with the same definition collect in the same inner map.
            HashMap<String, WebUrlItem> hDefnationMap = new HashMap<String, WebUrlItem>();
            HashMap<String, WebUrlItem> mDefnationMap = new HashMap<String, WebUrlItem>();
            HashMap<String, WebUrlItem> lDefnationMap = new HashMap<String, WebUrlItem>();
            for (Map.Entry<String, HashMap<String, WebUrlItem>> mtEntry : mediaTypeMap.entrySet()) {
                HashMap<String, WebUrlItem> d = mtEntry.getValue();
                String mediaType = mtEntry.getKey();
                for (Map.Entry<String, WebUrlItem> dEntry : d.entrySet()) {
                    String s_definition = dEntry.getKey();
                    WebUrlItem webUrlItem = dEntry.getValue();
                    // For example, {media_mp4: {h: a, l: b}, media_flv: {h: c}} becomes {h:
                    // {media_mp4: a, media_flv: c}, l: {media_mp4: b}}, whatever order the entries
                    // are visited in.
                    switch (s_definition) {
                        case "h":
                            hDefnationMap.put(mediaType, webUrlItem);
                            // The inner map is registered under its key only once. Later entries
                            // reach it through the same reference, so it needs no second put.
                            if(definationMap.get(s_definition) == null)
                                definationMap.put(s_definition, hDefnationMap);
                            break;
                        case "m":
                            mDefnationMap.put(mediaType, webUrlItem);
                        default:
                            mDefnationMap.put(mediaType, webUrlItem);
                            if(definationMap.get(s_definition) == null)
                                definationMap.put(s_definition, mDefnationMap);
                            break;
                        case "l":
                            lDefnationMap.put(mediaType, webUrlItem);
                            lDefnationMap.put(mediaType, webUrlItem);
                            if(definationMap.get(s_definition) == null)
                                definationMap.put(s_definition, lDefnationMap);
                            break;
                        }
                    }
            }
        }
        return definationMap;
    }

    public void setMediaTypeMap(HashMap<String, HashMap<String, WebUrlItem>> mediaTypeMap) {
        this.mediaTypeMap = mediaTypeMap;
        // Drops the cached definition view so that the next getDefinitionMap call rebuilds it from
        // the new map.
        this.definationMap = null;
    }

    public String getStormBoxUrl() {
        return stormBoxUrl;
    }

    public void setStormBoxUrl(String stormBoxUrl) {
        this.stormBoxUrl = stormBoxUrl;
    }

    /**
     * Plain int constants. Nothing in this class converts them to the h, m, l string keys that
     * getDefinitionMap uses.
     */
    public static class WebMediaDefination {
        public static final int DEFINITION_AUTO = 0x0;
        public static final int DEFINITION_H = 1;
        public static final int DEFINITION_M = 2;
        public static final int DEFINITION_L = 3;
    }

    /**
     * String tags for media types. None of the methods shown here reference them directly.
     */
    public static class WebMediaType {
        public static final String MEDIA_FLV = "media_flv";
        public static final String MEDIA_3G = "media_3g";
        public static final String MEDIA_M3U = "media_m3u";
        public static final String MEDIA_MP4 = "media_mp4";
        public static final String MEDIA_P2P = "media_p2p";
    }

    private int videoHeight;

    private String pageUrl;
    private String bshPath;

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    private int channelType;

    public String getHas() {
        return has;
    }

    public void setHas(String has) {
        this.has = has;
    }

    private String has;
    private int threeD;

    public boolean isUlike() {
        return ulike;
    }

    public void setUlike(boolean ulike) {
        this.ulike = ulike;
    }

    private boolean ulike;
    /** 清晰度 **/
    private int defination;

    /** 立即下载，加载状态 **/
    private boolean isCurrentDownloading;
    /** 该集的最新一期 **/
    private long lastestSeq;
    private boolean finish;
    /** 是否有更新 **/
    private boolean isUpdate;
    /** 文件大小 */
    private int fileSize;
    private boolean isSelected;
    /**
     * Starts true, unlike the other flags, so an item counts as having data until
     * setHasData(false) is called.
     */
    private boolean isHasData = true;
    /** 开始下载的时戳 **/
    private long timestamp;
    /** 下载加载时间 **/
    private long loadingTime;
    /** 下载是否成功 **/
    private boolean isDownload;
    /** 播放类型 **/
    private String mediaType;
    private String fileType;
    private long crackTime;
    private boolean isDownloadCrack = false;
    private int danmaku = 0;
    private int barrage = 0;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isHasData() {
        return isHasData;
    }

    public void setHasData(boolean isHasData) {
        this.isHasData = isHasData;
    }

    public boolean isCurrentDownloading() {
        return isCurrentDownloading;
    }

    public void setCurrentDownloading(boolean isCurrentDownloading) {
        this.isCurrentDownloading = isCurrentDownloading;
    }

    public long getLastestSeq() {
        return lastestSeq;
    }

    public void setLastestSeq(long lastestSeq) {
        this.lastestSeq = lastestSeq;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public long getTotalSeq() {
        return totalSeq;
    }

    public void setTotalSeq(long totalSeq) {
        this.totalSeq = totalSeq;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

    private HashMap<Integer, SubItem> subItemMap;
    public HashMap<Integer, SubItem> getSubItemMap() {
        return subItemMap;
    }

    public void setSubItemMap(HashMap<Integer, SubItem> subItemMap) {
        // A null argument is replaced with a new empty map, so after any call to this setter the
        // getter never returns null. Before the first call the field is still null.
        if (null == subItemMap) {
            this.subItemMap = new HashMap<Integer, SubItem>();
        } else {
            this.subItemMap = subItemMap;
        }
    }

    public long getCrackTime() {
        return crackTime;
    }

    public void setCrackTime(long crackTime) {
        this.crackTime = crackTime;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getBshPath() {
        return bshPath;
    }

    public void setBshPath(String bshPath) {
        this.bshPath = bshPath;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public int getDefination() {
        return defination;
    }

    public void setDefination(int defination) {
        this.defination = defination;
    }

    private String from;

    private String uainfo;

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public int getTrailerFlag() {
        return trailerFlag;
    }

    public void setTrailerFlag(int trailerFlag) {
        this.trailerFlag = trailerFlag;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    private int currentPosition;

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        // A null site is ignored and the previous value is kept. Other values are stored in lower
        // case, so any later comparison against getSite must use lower-case input to match.
        if (site != null) {
            this.site = site.toLowerCase(Locale.CHINA);
        }
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String maintype) {
        this.mediaType = maintype;
        // Each non-null type set here is also appended to selectMediaTypes, so that list records
        // every type chosen over time, repeats included. Passing null clears mediaType but leaves
        // the list unchanged.
        if (maintype != null)
            addSelectMediaTypes(maintype);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public int getThreeD() {
        return threeD;
    }

    public void setThreeD(int threeD) {
        this.threeD = threeD;
    }

    private String parent;

    private String postUrl;

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getPlayFinished() {
        return playFinished;
    }

    public void setPlayFinished(int playFinished) {
        this.playFinished = playFinished;
    }

    public String getUainfo() {
        // A null or empty value is replaced by a fixed mobile-browser user-agent string. That
        // string is stored, so later calls return it without rechecking.
        if (TextUtils.isEmpty(uainfo)) {
            uainfo = "Mozilla/5.0 (Linux; U; Android 4.0.2; en-us; Galaxy Nexus Build/ICL53F) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
        }
        return uainfo;
    }

    public void setUainfo(String uainfo) {
        this.uainfo = uainfo;
    }

    public String getFrom() {
        // A null or empty value becomes "other" and is stored, so this getter never returns null
        // or empty.
        if (TextUtils.isEmpty(from)) {
            from = "other";
        }
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setIsItemPlayed(boolean isItemPlayed) {
        this.isItemPlayed = isItemPlayed;
    }

    public boolean IsItemPlayed() {
        return isItemPlayed;
    }

    private boolean isItemPlayed;

    public void setSiteWebItems(ArrayList<? extends WebItem> items) {
        this.siteWebItems = items;
    }

    public ArrayList<? extends WebItem> getSiteWebItems() {
        return siteWebItems;
    }

    // 是否是p2p站点
    public boolean isP2PSite() {
        // Delegates to P2pUtils using the stored site, which setSite has already lower-cased.
        return P2pUtils.isP2PSite(getSite());
    }
    
    /**
     * Chooses a fallback among siteWebItems for the same episode. It splits candidates into those
     * whose trailer flag matches this item and all others. Within each group it keeps the first
     * candidate unless a later one matches the requested P2P status while the kept one does not.
     */
    private WebItem getSwitchSiteWebItem(boolean isP2P) {
        WebItem sameFlagItem = null;
        WebItem otherItem = null;
        WebItem returnItem = null;
        // Requires siteWebItems to be non-null. getSiteWebItem checks this before calling.
        for (WebItem tmp : siteWebItems) {
            // Already played items and this item itself are never offered as the switch target.
            if (tmp.IsItemPlayed() || tmp == this) {
                continue;
            }
            if (tmp.getTrailerFlag() == getTrailerFlag()) {
                // The && binds before ||. For example, with isP2P false, if candidates A (P2P)
                // then B (not P2P) share the flag, A is taken first and then replaced by B. A
                // later C, also not P2P, does not replace B.
                if (sameFlagItem == null || !(sameFlagItem.isP2PSite() == isP2P) && tmp.isP2PSite() == isP2P)
                    sameFlagItem = tmp;
            } else {
                if (otherItem == null || !(otherItem.isP2PSite() == isP2P) && tmp.isP2PSite() == isP2P)
                    otherItem = tmp;
            }
        }
        // A same-flag candidate always wins over an other-flag one, even if only the other-flag
        // candidate matches the P2P status.
        if(sameFlagItem != null){
            returnItem = sameFlagItem;
        }else{
            if(otherItem != null){
                returnItem = otherItem;
            }else{
                returnItem = null;
            }
        }
        return returnItem;
    }

    /**
     * With a site name, returns the first alternative whose site equals it, or null. With a null
     * or empty name, returns the result of getSwitchSiteWebItem. Returns null when there are no
     * alternatives.
     */
    public WebItem getSiteWebItem(String siteName) {
        WebItem webItem = null;
        if (siteWebItems == null) {
            return null;
        }
        if (!TextUtils.isEmpty(siteName)) {
            for (WebItem tmp : siteWebItems) {
                // An exact, case-sensitive comparison against the stored site, which is lower
                // case, so a siteName containing capitals never matches.
                if (siteName.equals(tmp.getSite())) {
                    webItem = tmp;
                    break;
                }
            }
        } else {
            boolean isP2P = isP2PSite();
            WebItem switchItem = getSwitchSiteWebItem(isP2P);
            // When no switch target exists, control falls through to return webItem, which is
            // still null on this path.
            if (switchItem != null) {
                return switchItem;
            }
        }

        return webItem;
    }
    /**
    *
    * 单集专题ID
    *
    **/
   private String topicId;
   public String getTopicId() {
       return topicId;
   }

   public void setTopicId(String topicId) {
       this.topicId = topicId;
   }
   
   private AdInfo adInfo;
   public AdInfo getAdInfo() {    
       return adInfo;
   }
   public void setAdInfo(AdInfo adInfo) {
       this.adInfo = adInfo;
   }
   /**
    * Returns 0 when no AdInfo is set. Otherwise the count comes from AdInfo itself.
    */
   public int getAdCount(){
       int adCount = 0;
       if (adInfo != null) {
           adCount = adInfo.getAdCount();
       }
       return adCount;
   }
   
   // 视频中插广告数据
   private AdInfo middleAd;
   public AdInfo getMiddleAd() {
       return middleAd;
   }
   public void setMiddleAd(AdInfo middleAd) {
       this.middleAd = middleAd;
   }
   // 视频中插广告状态
   private int middleAdState = -1;
   public int getMiddleAdState() {
       return middleAdState;
   }
   public void setMiddleAdState(int middleAdState) {
       this.middleAdState = middleAdState;
   }
   
   // 视频中插广告首次出现时间节点
   private int middleAdPos = 0;
   public int getMiddleAdPos() {
       return middleAdPos;
   }
   public void setMiddleAdPos(int middleAdPos) {
       this.middleAdPos = middleAdPos;
   }
   
   
   private String userId;
   private String userOs;
   public String getUserId() {
       return userId;
   }
   public void setUserId(String userId) {
       this.userId = userId;
   }
   public String getUserOs() {
       return userOs;
   }
   public void setUserOs(String userOs) {
       this.userOs = userOs;
   }
   
   
   private int isSyncSuccessful = 0;
   private int playFinished;
   /**
    * Returns the stored int flag as is. It defaults to 0 until setSyncSuccessful is called.
    */
   public int isSyncSuccessful() {
       return isSyncSuccessful;
   }
   public void setSyncSuccessful(int isSyncSuccessful) {
       this.isSyncSuccessful = isSyncSuccessful;
   }
   
   private ArrayList<HomeShortVideoItem> shortVideoList;
   public ArrayList<HomeShortVideoItem> getShortVideoList() {
       return shortVideoList;
   }
   public void setShortVideoList(ArrayList<HomeShortVideoItem> shortVideoList) {
       this.shortVideoList = shortVideoList;
   }
   
   
   public int getDanmaku() {
       return danmaku;
   }

   public void setDanmaku(int danmaku) {
       this.danmaku = danmaku;
   }
   
   public int getBarrage() {
	   return barrage;
   }
   public void setBarrage(int barrage) {
	   this.barrage = barrage;
   }

   // use album and seq to judge whether it is the same video
   public boolean isSameVideo(WebItem w) {
       boolean result = false;
       if (w != null) {
           String tmpStr = w.getAlbumId();
           if (albumId.equals(tmpStr) && seq == w.getSeq()) {
               result = true;
           }
       }
       return result;
   }

   /**
    * Copies playback-related fields from another item through the setters, so each setter's rules
    * apply. Fields such as albumTitle, the ad data and the download flags are not copied.
    */
   public void copyFromSiteWebItems(WebItem item) {
       // The list itself is shared, not copied, so changes made through either item are visible to
       // both.
       this.setSiteWebItems(item.getSiteWebItems());
       this.setVideoId(item.getVideoId());
       this.setAlbumId(item.getAlbumId());
       this.setSeq(item.getSeq());
       this.setTrailerFlag(item.getTrailerFlag());
       // Lower-cased again by setSite. If the source site is null, this item keeps its current
       // site.
       this.setSite(item.getSite());
       this.setPageUrl(item.getPageUrl());
       this.setBshPath(item.getBshPath());
       // Read through getUainfo, so an empty source value arrives as the default user-agent rather
       // than as an empty value.
       this.setUainfo(item.getUainfo());
       this.setDuration(item.getDuration());
       // Goes through setSubItemMap, so a null source map becomes a new empty map on this item.
       this.setSubItemMap(item.getSubItemMap());
       this.setCoverUrl(item.getCoverUrl());
       this.setBarrage(item.getBarrage());

       this.setSites_mode(item.getSites_mode());
       // The map is shared by reference, and the setter also clears this item's cached definition
       // view so that it is rebuilt from the source's data.
       this.setMediaTypeMap(item.getMediaTypeMap());
       this.setMainPartEnd(item.getMainPartEnd());
       this.setMainPartStart(item.getMainPartStart());
   }
   
   private boolean isAssociate;

    public boolean isAssociate() {
        return isAssociate;
    }
    public void setAssociate(boolean isAssociate) {
        this.isAssociate = isAssociate;
    }
    
    public boolean isOccupyingAd(){
        boolean hasOccupyingAd = false;
        // True only when there is exactly one ad and its mid is a positive multiple of 1000. For
        // example 3000 counts, while 3001 and 0 do not.
        if (getAdCount() == 1) {
            // adInfo is non-null here because getAdCount returns 0 when it is null.
            AdNode adNode = getAdInfo().getAdNodes().get(0);
            int mid = adNode.getMid();
            if (mid > 0 && mid % 1000 == 0) {
                hasOccupyingAd = true;
            }
        }
        return hasOccupyingAd;
    }
    
    public boolean isDownloadCrack() {
       return isDownloadCrack;
    }
    public void setDownloadCrack(boolean isDownloadCrack) {
       this.isDownloadCrack = isDownloadCrack;
    }
    
    private int mainPartStart;
    private int mainPartEnd;
    private boolean hasFinishMainpartEnd;
    public int getMainPartStart() {
        return mainPartStart;
    }
    public void setMainPartStart(int mainPartStart) {
        this.mainPartStart = mainPartStart;
    }
    public int getMainPartEnd() {
        return mainPartEnd;
    }
    public void setMainPartEnd(int mainPartEnd) {
        this.mainPartEnd = mainPartEnd;
    }
    public boolean getHasFinishMainpartEnd() {
        return hasFinishMainpartEnd;
    }
    public void setHasFinishMainpartEnd(boolean hasFinishMainpartEnd) {
        this.hasFinishMainpartEnd = hasFinishMainpartEnd;
    }
    private int isPayed;
    public int getIsPayed() {
        return isPayed;
    }
    public void setIsPayed(int isPayed) {
        this.isPayed = isPayed;
    }
    private int playStyle;
    public int getPlayStyle() {
        return playStyle;
    }
    public void setPlayStyle(int playStyle) {
        this.playStyle = playStyle;
    }
    /**
     * Returns a copy whose listed collections are new containers holding the same elements. If
     * super.clone throws CloneNotSupportedException, the stack trace is printed and null is
     * returned.
     */
    @Override
    public WebItem clone() {
        WebItem o = null;
        try {
            // The field-by-field copy: primitives are duplicated, and every reference still points
            // to the same object as in the original.
            o = (WebItem) super.clone();
            if (this.siteWebItems != null) {
                // Gives the copy its own siteWebItems, unsaveableSeq, sites_mode, siteArrayList,
                // dramaItemArrayList and subItemMap containers. wonderfItems, trailers,
                // selectMediaTypes, mediaTypeMap, definationMap, shortVideoList and the ad objects
                // stay shared with the original.
                o.siteWebItems = new ArrayList<WebItem>(this.siteWebItems);
            }
            if (unsaveableSeq != null)
                o.unsaveableSeq = (ArrayList<Long>) unsaveableSeq.clone();
            if (sites_mode != null)
                o.sites_mode = (ArrayList<DramaBrowserItem>) sites_mode.clone();
            if (siteArrayList != null)
                o.siteArrayList = (ArrayList<String>) siteArrayList.clone();
            if(dramaItemArrayList != null)
                o.dramaItemArrayList = (ArrayList<DramaItem>) dramaItemArrayList.clone();
            if(subItemMap != null)
                o.subItemMap = (HashMap<Integer, SubItem>) subItemMap.clone();
            } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
