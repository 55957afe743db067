/*
 * Serializable holder for one news or source entry, with every value, ids included, kept as a
 * String. Setters store their argument unchanged and perform no parsing or checks, so unset values
 * read back as null.
 */
package com.lorririx.smart.common.domain;

import java.io.Serializable;

public class TodayHeadLineItem implements Serializable {
	/**
	 * The fixed version id keeps previously serialized items readable as long as it is not
	 * changed.
	 */
	private static final long serialVersionUID = 1L;
	private String mNewsId;// 新闻id
	private String mNewsSid;//新闻sid
	private String mCooperateId; //渠道id
	private String mCooperateName;//渠道名字
	private String mPackageName;//软件包名
	private String mTitle;//标题
	/**
	 * Stored as given; no URL format is checked, and the same applies to the download address
	 * below.
	 */
	private String mPageUrl;//url
	private String mTipsWords;//提示文字
	private String mDownloadUrl;//下载地址
	
	/**
	 * Getter names drop the m prefix used by the fields.
	 */
	public String getNewsId() {
		return mNewsId;
	}
	public void setNewsId(String mNewsId) {
		this.mNewsId = mNewsId;
	}
	public String getNewsSid() {
		return mNewsSid;
	}
	public void setNewsSid(String mNewsSid) {
		this.mNewsSid = mNewsSid;
	}
	public String getCooperateId() {
		return mCooperateId;
	}
	public void setCooperateId(String mCooperateId) {
		this.mCooperateId = mCooperateId;
	}
	public String getCooperateName() {
		return mCooperateName;
	}
	public void setCooperateName(String mCooperateName) {
		this.mCooperateName = mCooperateName;
	}
	public String getPackageName() {
		return mPackageName;
	}
	public void setPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	public String getPageUrl() {
		return mPageUrl;
	}
	public void setPageUrl(String mPageUrl) {
		this.mPageUrl = mPageUrl;
	}
	public String getTipsWords() {
		return mTipsWords;
	}
	public void setTipsWords(String mTipsWords) {
		this.mTipsWords = mTipsWords;
	}
	public String getDownloadUrl() {
		return mDownloadUrl;
	}
	public void setDownloadUrl(String mDownloadUrl) {
		this.mDownloadUrl = mDownloadUrl;
	}
	
}
