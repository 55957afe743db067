/*
 * Entry of display type DISPLAY_TYPE_USER_TALK carrying the content string, a focusable flag that
 * starts false, and a cursor index that starts at 0; none of the setters check their values.
 */
package com.lorririx.smart.voice.domain;

import com.lorririx.smart.voice.constant.VoiceConstants;

public class DisplayUserTalkItem extends DisplayBaseItem {
    private String content;
    private boolean isFousable = false;
    private int cursorIndex = 0;
    
    public DisplayUserTalkItem() {
        setType(VoiceConstants.DISPLAY_TYPE_USER_TALK);
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public boolean isFousable() {
        return isFousable;
    }
    public void setFousable(boolean isFousable) {
        this.isFousable = isFousable;
    }
    public int getCursorIndex() {
        return cursorIndex;
    }
    public void setCursorIndex(int cursorIndex) {
        this.cursorIndex = cursorIndex;
    }
    
}
