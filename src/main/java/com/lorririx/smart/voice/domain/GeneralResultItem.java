/*
 * Carries one voice search video and turns it into the Album the player takes. Setters fill it
 * field by field, clone gives an independent copy, and GeneralResult2Album copies the fields
 * across in one step.
 */
package com.lorririx.smart.voice.domain;

import com.lorririx.smart.common.domain.Album;

/**
 * One video returned by the voice search service.
 */
public class GeneralResultItem implements Cloneable {
    private int albumID;
    private int totalSeq;
    private int clicks;
    private boolean finish;
    private String year;
    private int score;
    private String name;
    private int channelType;
    private String actors;
    private String imageUrl;
    private String has;
    private String directors;
    private String sites;
    private String describe;
    private String talk;
    private String pageUrl;
    private int offline;

    public int getAlbumID() {
        return albumID;
    }

    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }

    public void setTotalSeq(int totalSeq) {
        this.totalSeq = totalSeq;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setHas(String has) {
        this.has = has;
    }

    public String getDirectors() {
        return directors;
    }

    public void setDirectors(String directors) {
        this.directors = directors;
    }

    public void setSites(String sites) {
        this.sites = sites;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    @Override
    public GeneralResultItem clone() throws CloneNotSupportedException {
        // Object.clone copies each field. All fields are primitives or immutable Strings, so the
        // copy shares no mutable state with the original.
        return (GeneralResultItem) super.clone();
    }

    /**
     * 转换为播放器使用的 Album
     */
    public Album GeneralResult2Album() {
        // Each call builds a new Album. talk is left out, describe becomes the description, and
        // directors goes to setDerectors.
        Album album = new Album();
        // albumID becomes the Album's id, so two results with the same albumID convert to Albums
        // with the same id.
        album.setAlbumID(albumID);
        album.setTotalSeq(totalSeq);
        album.setClicks(clicks);
        album.setFinish(finish);
        // year is passed on as the text it was set with, unlike StarFilmItem, which turns an int
        // into text.
        album.setYear(year);
        album.setScore(score);
        album.setName(name);
        album.setChannelType(channelType);
        album.setActors(actors);
        album.setImageUrl(imageUrl);
        album.setHas(has);
        album.setDerectors(directors);
        album.setSites(sites);
        album.setDesc(describe);
        album.setPageUrl(pageUrl);
        // offline and the other int fields are 0 when never set, and those zeros are copied too;
        // unset Strings are passed as null.
        album.setOffline(offline);
        return album;
    }
}
