/*
 * Holds a result list shown one item at a time, with a current position that getNextIndex advances
 * and wraps around. setResultList shuffles into a new list when showType is 1, so setShowType must
 * be called before it for the shuffle to apply.
 */
package com.lorririx.smart.voice.domain;

import com.lorririx.smart.voice.constant.VoiceConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class DisplayChangeOneItem extends DisplayBaseItem{
    private int currentIndex;
    private ArrayList<GeneralResultItem> resultList;
    private GeneralResultItem curShowItem;
    
    public DisplayChangeOneItem() {
        setType(VoiceConstants.DISPLAY_TYPE_CHANGE_ONE);
    }

    public ArrayList<GeneralResultItem> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<GeneralResultItem> resultList) {
        // showType 1: shuffle the list into random order
        if (this.getShowType() == 1) {
            if (resultList != null) {
                ArrayList<GeneralResultItem> resultItems = new ArrayList<GeneralResultItem>();
                Random r = new Random();
                int n = 0;
                int size = resultList.size();
                // Duplicates by equals count once, so [A, B, A] gives a two-item result, and an
                // empty list gives 0 and an empty result.
                int distinct = new HashSet<GeneralResultItem>(resultList).size();
                // Draws random positions and keeps only items not yet taken, until every distinct
                // item is placed.
                while (n < distinct) {
                   GeneralResultItem item = resultList.get(r.nextInt(size));
                   if (!resultItems.contains(item)) {
                       resultItems.add(item);
                       n ++;
                   }
                }
                this.resultList = resultItems;
                return;
            }
        }
        // Otherwise, including a null list, the caller's list is kept as is.
        this.resultList = resultList;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
    
    public int getCurrentIndex() {
        return currentIndex;
    }
    
    /**
     * Increments then wraps: with 3 results, index 2 becomes 3 % 3 = 0. With a null or empty list
     * it returns -1, and the next call with a filled list returns 0.
     */
    public int getNextIndex() {
        currentIndex++;
        if (resultList != null && resultList.size() > 0) {
            currentIndex %= resultList.size();
        } else {
            currentIndex = -1;
        }
        return currentIndex;
    }

    public GeneralResultItem getCurShowItem() {
        return curShowItem;
    }

    public void setCurShowItem(GeneralResultItem curShowItem) {
        this.curShowItem = curShowItem;
    }
    
}
