/*
 * Entry of display type DISPLAY_TYPE_SPECIAL_TEXT holding three string lists for tips, images and
 * animations, a separate first tip and first image, and a flag for showing animation. The first
 * tip and image are plain fields with no link to the lists, so setting one does not change the
 * other. All lists are stored by reference.
 */
package com.lorririx.smart.voice.domain;

import com.lorririx.smart.voice.constant.VoiceConstants;

import java.util.ArrayList;

public class DisplaySpecialTextItem extends DisplayBaseItem{

    private ArrayList<String> tips;
    private ArrayList<String> images;
    private ArrayList<String> animations;
    private String firstTip;
    private String firstImage;
    private boolean isShowAnimat;
    
    public DisplaySpecialTextItem() {
        setType(VoiceConstants.DISPLAY_TYPE_SPECIAL_TEXT);
    }

    public ArrayList<String> getTips() {
        return tips;
    }

    public void setTips(ArrayList<String> tips) {
        this.tips = tips;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public ArrayList<String> getAnimations() {
        return animations;
    }

    public void setAnimations(ArrayList<String> animations) {
        this.animations = animations;
    }

    public String getFirstTip() {
        return firstTip;
    }

    public void setFirstTip(String firstTip) {
        this.firstTip = firstTip;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public boolean isShowAnimat() {
        return isShowAnimat;
    }

    public void setShowAnimat(boolean isShowAnimat) {
        this.isShowAnimat = isShowAnimat;
    }
    
    
}
