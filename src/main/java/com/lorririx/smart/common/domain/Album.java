/*
 * Serializable data holder for one video album, with a plain getter and setter for each field and
 * no validation or derived values. Every setter stores its argument as given, so null strings and
 * lists stay null and ints default to zero. Serialization depends on the explicit serialVersionUID
 * and on the referenced MovieTrailersItem and HomeShortVideoItem objects being serializable
 * themselves, since they are non-transient fields.
 */
package com.lorririx.smart.common.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class Album implements Serializable {
	/**
	 * Fixed version id: Java serialization rejects previously stored Album objects if this number
	 * changes, so keep it when adding or removing fields.
	 */
	private static final long serialVersionUID = 2164503829571775962L;
	private String name;
	private int albumID;
	private int channelType;
	private boolean finish;
	private int totalSeq;
	private int updateCount;
	private String imageUrl;
	private String imageHUrl;
	private String thumbnail;
	private int clicks;
	private String derectors;
	private String actors;
	private int duration;
	private String has;
	private String sites;
	/**
	 * Whole-number score; any scale or range is left to the code that fills it.
	 */
	private int score;
	private String year;
	private String style;
	private String area;
	private String from;
	private boolean fromQuick;
	/**
	 * Read through getMovietrailers but written through setMovieTrailersItem, so the two accessors
	 * do not share a property name.
	 */
	private MovieTrailersItem movietrailers;
	private int vipSyn;
	private int topicId;
	private int threeD;
	/**
	 * The explicit zero matches the int default; danmaku and barrage are separate values with
	 * their own accessors, and both appear in toString.
	 */
	private int danmaku = 0;
	private int barrage = 0;
	private String pageUrl;
	private int offline;
	/**
	 * The list reference itself is stored and returned, so changes a caller makes to it after a
	 * set or get show up in this album.
	 */
	private ArrayList<HomeShortVideoItem> shortVideoList;//短片
	private String desc;//视频简介
	private int mid;
	/**
	 * A single current value, distinct from the sites string above; it is exposed as
	 * getCurrentSite and setCurrentSite rather than getSite.
	 */
	private String site;//当前站源
	private String updateTime;//更新时间
	/**
	 * The accessor keeps the field's name, isNeedShowNew, while the setter is setNeedShowNew.
	 */
	private boolean isNeedShowNew;
	private boolean ulike;

	/**
	 * Static accessor for the version id; it returns the constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getVipSyn() {
		return vipSyn;
	}

	public void setVipSyn(int vipSyn) {
		this.vipSyn = vipSyn;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getDerectors() {
		return derectors;
	}

	public void setDerectors(String derectors) {
		this.derectors = derectors;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getHas() {
		return has;
	}

	public void setHas(String has) {
		this.has = has;
	}

	public String getSites() {
		return sites;
	}

	public void setSites(String sites) {
		this.sites = sites;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getClicks() {
		return clicks;
	}

	public void setClicks(int clicks) {
		this.clicks = clicks;
	}

	public int getAlbumID() {
		return albumID;
	}

	public void setAlbumID(int albumID) {
		this.albumID = albumID;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public boolean isFinish() {
		return finish;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

	public int getTotalSeq() {
		return totalSeq;
	}

	public void setTotalSeq(int totalSeq) {
		this.totalSeq = totalSeq;
	}

	public int getUpdateCount() {
		return updateCount;
	}

	public void setUpdateCount(int updateCount) {
		this.updateCount = updateCount;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageHUrl() {
		return imageHUrl;
	}

	public void setImageHUrl(String imageHUrl) {
		this.imageHUrl = imageHUrl;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public boolean isUlike() {
		return ulike;
	}

	public void setUlike(boolean ulike) {
		this.ulike = ulike;
	}

	public boolean isFromQuick() {
		return fromQuick;
	}

	public void setFromQuick(boolean fromQuick) {
		this.fromQuick = fromQuick;
	}

	@Override
	public String toString() {
		// Covers only part of the state: imageHUrl, vipSyn, topicId, threeD, shortVideoList, desc,
		// mid, site, updateTime, isNeedShowNew, ulike and movietrailers are left out, so two
		// albums differing only in those print the same.
		return "Album [name=" + name + ", albumID=" + albumID
				+ ", channelType=" + channelType + ", finish=" + finish
				+ ", totalSeq=" + totalSeq + ", updateCount=" + updateCount
				+ ", imageUrl=" + imageUrl + ", thumbnail=" + thumbnail
				+ ", clicks=" + clicks + ", derectors=" + derectors
				+ ", actors=" + actors + ", duration=" + duration + ", has="
				+ has + ", sites=" + sites + ", score=" + score + ", year="
				+ year + ", style=" + style + ", area=" + area + ", from="
				+ from + "fromQuick=" + fromQuick +", danmaku=" + danmaku 
				+ ", barrage=" + barrage + ", offline=" + offline
				+ "pageUrl=" + pageUrl + "]";
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public int getThreeD() {
		return threeD;
	}

	public void setThreeD(int threeD) {
		this.threeD = threeD;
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

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public int getOffline() {
		return offline;
	}

	public void setOffline(int offline) {
		this.offline = offline;
	}

	public ArrayList<HomeShortVideoItem> getShortVideoList() {
		return shortVideoList;
	}

	public void setShortVideoList(ArrayList<HomeShortVideoItem> shortVideoList) {
		this.shortVideoList = shortVideoList;
	}

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public MovieTrailersItem getMovietrailers() {
		return movietrailers;
	}

	public void setMovieTrailersItem(MovieTrailersItem movieTrailersItem) {
		this.movietrailers = movieTrailersItem;
	}

	public String getCurrentSite() {
		return site;
	}

	public void setCurrentSite(String site) {
		this.site = site;
	}

	/**
	 * Kept as a string, so no date parsing or format check happens here.
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public boolean isNeedShowNew() {
		return isNeedShowNew;
	}

	public void setNeedShowNew(boolean isNeedShowNew) {
		this.isNeedShowNew = isNeedShowNew;
	}

}
