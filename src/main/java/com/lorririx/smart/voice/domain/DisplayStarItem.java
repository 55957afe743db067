/*
 * Holds what a star result shows: cover, title, description, birth facts, honours and films, plus
 * whether the more control has been shown. The constructor tags the item with the star display
 * type before any field is set.
 */
package com.lorririx.smart.voice.domain;

import com.lorririx.smart.common.domain.StarFilmItem;
import com.lorririx.smart.voice.constant.VoiceConstants;

import java.util.ArrayList;
import java.util.Random;

/**
 * Entry for a star: facts and the star's films.
 */
public class DisplayStarItem extends DisplayBaseItem {
    private String coverUrl;
    private String title;
    private String description;
    private String talk;
    private String homeplace;
    private String horoscope;
    private String birthday;
    private ArrayList<String> honour;
    private ArrayList<StarFilmItem> filmsList;
    private boolean hasShowMore;
    /**
     * Fixed at creation, so two rows of the same star keep apart in the adapter's cache.
     */
    private final int random = new Random().nextInt(Integer.MAX_VALUE);

    public DisplayStarItem() {
        // Sets the type through DisplayBaseItem at construction, so every instance reports
        // DISPLAY_TYPE_STARS without the caller setting it.
        setType(VoiceConstants.DISPLAY_TYPE_STARS);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public String getHomeplace() {
        return homeplace;
    }

    public void setHomeplace(String homeplace) {
        this.homeplace = homeplace;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHonour(ArrayList<String> honour) {
        // The caller's list is kept as is, not copied, and this class has no getter for it.
        this.honour = honour;
    }

    public ArrayList<StarFilmItem> getFilmsList() {
        return filmsList;
    }

    public void setFilmsList(ArrayList<StarFilmItem> filmsList) {
        // Stores the caller's list itself, so later changes to that list show up here; a null list
        // stays null.
        this.filmsList = filmsList;
    }

    public boolean isHasShowMore() {
        return hasShowMore;
    }

    public void setHasShowMore(boolean hasShowMore) {
        // hasShowMore is false until set.
        this.hasShowMore = hasShowMore;
    }

    public int getRandom() {
        return random;
    }
}
