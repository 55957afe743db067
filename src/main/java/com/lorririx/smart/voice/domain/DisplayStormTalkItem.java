/*
 * Entry of display type DISPLAY_TYPE_STORM_TALK carrying one content string, with no other state
 * beyond the base fields.
 */
package com.lorririx.smart.voice.domain;

import com.lorririx.smart.voice.constant.VoiceConstants;

public class DisplayStormTalkItem extends DisplayBaseItem {
    private String content;

    public DisplayStormTalkItem() {
        setType(VoiceConstants.DISPLAY_TYPE_STORM_TALK);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
