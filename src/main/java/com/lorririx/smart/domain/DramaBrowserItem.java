package com.lorririx.smart.domain;

import java.io.Serializable;

/**
 * One site of an episode as the browser plays it (WebItem.getSites_mode).
 */
public class DramaBrowserItem implements Serializable {
	/**
	 * Changing this makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
}
