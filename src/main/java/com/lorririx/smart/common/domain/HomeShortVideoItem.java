package com.lorririx.smart.common.domain;

import java.io.Serializable;

/**
 * Held by Album; serialized with it.
 */
public class HomeShortVideoItem implements Serializable {
    /**
     * Changing this makes Albums serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
}
