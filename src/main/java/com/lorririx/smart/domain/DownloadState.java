/*
 * Serializable record holding an aid, a seq, a finished flag and a creation time, with plain
 * getters and setters that do no validation.
 */
package com.lorririx.smart.domain;

import java.io.Serializable;

public class DownloadState implements Serializable {

	private static final long serialVersionUID = 1510682053291190997L;

	private String aid;

	private String seq;

	/**
	 * Defaults to false until setDownloadFinish is called.
	 */
	private boolean downloadFinish;

	/**
	 * Defaults to 0 until setCreateTime is called.
	 */
	private long createTime;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public boolean isDownloadFinish() {
		return downloadFinish;
	}

	public void setDownloadFinish(boolean downloadFinish) {
		this.downloadFinish = downloadFinish;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
