/*
 * Serializable, cloneable model for one item, holding play, download and empty states as nested
 * enums plus display fields such as site, name and cover URL. clone is the field-by-field
 * Object.clone copy. Because every field is a String, an enum, a long or a boolean, the copy
 * shares only immutable values with the original.
 */
package com.lorririx.smart.domain;

import java.io.Serializable;

public class DramaItem implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	private String part;
	private PlayState playState;
	private DownState downState;
	private String site;
	private String name;
	private long createTime;
	private String coverUrl;
	private EmptyState emptyState;
	/**
	 * Exposed through isThemeSong and setIsThemeSong rather than accessors named after the field.
	 */
	private boolean isThemeSongFlag = false;
	
	
	public DramaItem() {
		super();
	}

	/**
	 * Leaves name, coverUrl and emptyState null and the theme-song flag false; set them with the
	 * setters if needed.
	 */
	public DramaItem(String part, PlayState playState,
			DownState downState, String site, long createTime) {
		super();
		this.part = part;
		this.playState = playState;
		this.downState = downState;
		this.site = site;
		this.setCreateTime(createTime);
	}
	
	public EmptyState getEmptyState() {
		return emptyState;
	}

	public void setEmptyState(EmptyState emptyState) {
		this.emptyState = emptyState;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}


	public PlayState getPlayState() {
		return playState;
	}

	public void setPlayState(PlayState playState) {
		this.playState = playState;
	}

	public DownState getDownState() {
		return downState;
	}

	public void setDownState(DownState downState) {
		this.downState = downState;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public boolean isThemeSong() {
		return isThemeSongFlag;
	}

	public void setIsThemeSong(boolean isThemeSongFlag) {
		this.isThemeSongFlag = isThemeSongFlag;
	}

	/**
	 * The class implements Cloneable, so super.clone does not throw CloneNotSupportedException
	 * here despite the declaration.
	 */
	@Override
	public DramaItem clone() throws CloneNotSupportedException {
		DramaItem dramaItem = (DramaItem) super.clone();
		return dramaItem;
	}



	public enum PlayState {
		New, History, NewAndHistory,Trailers,TrailersAndHistory;
	}

	public enum DownState {
		Downloading, Downloaded, ForbidDownload,Normal;
	}
	
	/**
	 * Starts null on both constructors until setEmptyState is called.
	 */
	public enum EmptyState {
		 Normal, Empty;
	}

}
