/*
 * Entry of display type DISPLAY_TYPE_ONE_HIT that carries a single result item, stored by
 * reference, with no list or index.
 */
package com.lorririx.smart.voice.domain;

import com.lorririx.smart.voice.constant.VoiceConstants;

public class DisplayOneHitItem extends DisplayBaseItem{
    private GeneralResultItem generalResultItem;
    
    public DisplayOneHitItem() {
        setType(VoiceConstants.DISPLAY_TYPE_ONE_HIT);
    }
    
    public GeneralResultItem getGeneralResultItem() {
        return generalResultItem;
    }

    public void setGeneralResultItem(GeneralResultItem generalResultItem) {
        this.generalResultItem = generalResultItem;
    }
    
}
