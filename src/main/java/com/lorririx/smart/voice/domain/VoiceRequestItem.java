/*
 * Bundles the parameters of a voice query: paging offset and limit, the spoken text, and user and
 * platform identifiers. String fields start empty rather than null, so concatenation never inserts
 * the word null.
 */
package com.lorririx.smart.voice.domain;

public class VoiceRequestItem {
    private int offset = 0; // 结果偏移
    private int limit = 10; // 结果数量
    private String say_word = ""; // 请求文字
    private String uid = ""; // 用户的uid
    private String znum = ""; // 用户的znum
    private String platf = ""; // 平台标识
    private String version = ""; // 版本号
    
    public int getOffset() {
        return offset;
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }
    public int getLimit() {
        return limit;
    }
    public void setLimit(int limit) {
        this.limit = limit;
    }
    public String getSay_word() {
        return say_word;
    }
    public void setSay_word(String say_word) {
        this.say_word = say_word;
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getZnum() {
        return znum;
    }
    public void setZnum(String znum) {
        this.znum = znum;
    }
    public String getPlatf() {
        return platf;
    }
    public void setPlatf(String platf) {
        this.platf = platf;
    }
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    /**
     * The leading "" makes every + a string join; without it offset + limit would add as numbers.
     * With defaults and say_word "hi" the result is "010hi"; znum is not included.
     */
    public String getPWData() {
        return ""+offset + limit + say_word + uid + platf + version;
    }
}
