package com.lorririx.smart.domain;

import java.io.Serializable;

/**
 * One piece of a video that is played in several parts: its index among the parts, its address,
 * its size and the media type of the address.
 */
public class SubItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private int index;
	private String url;
	private int size;
	/**
	 * Not set by the constructor, so it stays null until setMediaType.
	 */
	private String mediaType;

	/**
	 * index, url and size are fixed once built. Only the media type can change.
	 */
	public SubItem(int index, String url, int size) {
		this.index = index;
		this.url = url;
		this.size = size;
	}

	public int getIndex() {
		return index;
	}

	public String getUrl() {
		return url;
	}

	public int getSize() {
		return size;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
}
