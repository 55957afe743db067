package com.lorririx.smart.domain;

import java.io.Serializable;

/**
 * The play address of one episode for one media type and definition; WebItem keeps these by media
 * type and definition.
 */
public class WebUrlItem implements Serializable {
	/**
	 * Changing this makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
}
