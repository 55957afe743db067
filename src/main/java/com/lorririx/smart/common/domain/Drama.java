package com.lorririx.smart.common.domain;

import java.io.Serializable;

/**
 * The detail of a drama as the detail request returns it (DetailHttpDrama).
 */
public class Drama implements Serializable {
	/**
	 * Changing this makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
}
