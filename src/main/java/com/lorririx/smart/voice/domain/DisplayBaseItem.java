/*
 * Base state shared by every conversation entry kind: a fixed display type, a hit mode, the spoken
 * words, whether a video was played for this question, a showType and two selection flags. Each
 * subclass fixes type in its constructor through the protected setter, so type tells a caller
 * which subclass it holds.
 */
package com.lorririx.smart.voice.domain;

import com.lorririx.smart.voice.constant.VoiceConstants;

public class DisplayBaseItem {
    private int type;
    private int hitMode;
    private String sayWord;
    private boolean hasClickVideo; // 是否当前提问中有视频的播放
    /**
     * Starts at 0; DisplayChangeOneItem shuffles its results only when this is 1.
     */
    private int showType = VoiceConstants.DISPLAY_TYPE_CHANGE_ONE;
    private boolean isBadSelect = false;
    private boolean isNiceSelect = false;

    public int getType() {
        return type;
    }

    protected void setType(int type) {
        this.type = type;
    }

    public int getHitMode() {
        return hitMode;
    }

    public void setHitMode(int hitMode) {
        this.hitMode = hitMode;
    }

    public String getSayWord() {
        return sayWord;
    }

    public void setSayWord(String sayWord) {
        this.sayWord = sayWord;
    }

    public boolean isHasClickVideo() {
        return hasClickVideo;
    }

    public void setHasClickVideo(boolean hasClickVideo) {
        this.hasClickVideo = hasClickVideo;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isBadSelect() {
        return isBadSelect;
    }

    public void setBadSelect(boolean isBadSelect) {
        this.isBadSelect = isBadSelect;
    }

    public boolean isNiceSelect() {
        return isNiceSelect;
    }

    public void setNiceSelect(boolean isNiceSelect) {
        this.isNiceSelect = isNiceSelect;
    }

}
