package com.lorririx.smart.domain;

import java.io.Serializable;

/**
 * Base of the items a list shows as children of a group, such as the episodes (WebItem) of an
 * album. It adds no state, so copies made by a subclass's clone() are complete.
 */
public class IChildItem implements Serializable {
	/**
	 * Changing this makes every serialized subclass instance unreadable.
	 */
	private static final long serialVersionUID = 1L;
}
