/*
 * Holds one film of a star's list and converts it into the Album the player takes.
 */
package com.lorririx.smart.common.domain;

/**
 * One film of a star's film list.
 */
public class StarFilmItem {
    private int id;
    private String title;
    /**
     * type is passed on to the Album as its channel type.
     */
    private int type;
    private int year;
    private int score;
    private String coverUrl;
    private String reason;
    private String talk;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    /**
     * 转换为播放器使用的 Album
     */
    public Album StarFileItem2Album() {
        // Each call builds a new Album. year, score, cover and reason are read only here. talk is
        // not carried over, and reason becomes the Album's description.
        Album album = new Album();
        album.setAlbumID(id);
        album.setName(title);
        album.setChannelType(type);
        // The int year becomes text, so an unset year is sent as "0".
        album.setYear(String.valueOf(year));
        album.setScore(score);
        album.setImageUrl(coverUrl);
        album.setDesc(reason);
        return album;
    }
}
