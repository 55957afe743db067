/*
 * Entry of display type DISPLAY_TYPE_SHOW_MORE holding a result list, the item shown first, and a
 * flag for whether the list has been shown. Unlike DisplayChangeOneItem, setResultList keeps the
 * list as given, without shuffling or copying.
 */
package com.lorririx.smart.voice.domain;

import com.lorririx.smart.voice.constant.VoiceConstants;

import java.util.ArrayList;

public class DisplayShowMoreItem extends DisplayBaseItem{
    private ArrayList<GeneralResultItem> resultList;
    private boolean hasShowList;
    private GeneralResultItem firstShowItem;
    
    public DisplayShowMoreItem() {
        setType(VoiceConstants.DISPLAY_TYPE_SHOW_MORE);
    }

    public ArrayList<GeneralResultItem> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<GeneralResultItem> resultList) {
        this.resultList = resultList;
    }

    public boolean isHasShowList() {
        return hasShowList;
    }

    public void setHasShowList(boolean hasShowList) {
        this.hasShowList = hasShowList;
    }

    public GeneralResultItem getFirstShowItem() {
        return firstShowItem;
    }

    public void setFirstShowItem(GeneralResultItem firstShowItem) {
        this.firstShowItem = firstShowItem;
    }
    
}
