/*
 * Holds the details of one payable item as a mutable, serializable bean whose fields are filled by
 * the all-argument constructor or the setters; isFromPlayPage is the only value computed from
 * them.
 */
package com.lorririx.smart.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class PayItem implements Serializable{

	/**
	 * Keeping this fixed lets compatible serialized instances be read back; changing it makes
	 * earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String productid;
	private String ptype;
	private String subject;
	private String body;
	private String desc;
	private String duration;
	private String price;
	private String userName;
	/**
	 * Prices are held twice, price as text and vipPrice and oriPrice as ints, and nothing here
	 * keeps them consistent.
	 */
	private int vipPrice;
	private int oriPrice;
	private int videoType;
	private String movieId;
	private String from;
	
	public PayItem(){}
	
	/**
	 * Argument order differs from field order: from comes before movieId, so swapping these two
	 * String arguments still compiles but stores each in the other's field.
	 */
	public PayItem(String productid,  String ptype, String subject, String body,
			String desc, String duration, String price, String userName, int vipPrice, int oriPrice, int videoType, String from, String movieId) {
		this.productid = productid;
		this.ptype = ptype;
		this.subject = subject;
		this.body = body;
		this.desc = desc;
		this.duration = duration;
		this.price = price;
		this.userName = userName;
		this.videoType = videoType;
		this.vipPrice = vipPrice;
		this.oriPrice = oriPrice;
		this.movieId = movieId;
		this.from = from;
		
	}
	
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getPtype() {
		return ptype;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
	public int getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(int vipPrice) {
		this.vipPrice = vipPrice;
	}

	public int getOriPrice() {
		return oriPrice;
	}

	public void setOriPrice(int oriPrice) {
		this.oriPrice = oriPrice;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}
	
	/**
	 * TextUtils.equals is null-safe, so a null from gives false instead of throwing; only the
	 * exact, case-sensitive text "isFromPlayPage" gives true.
	 */
	public boolean isFromPlayPage(){
		return TextUtils.equals("isFromPlayPage",from);
	}

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	@Override
	public String toString() {
		// movieId and from are left out of this text, so two items differing only in those print
		// the same.
		return "PayItem [productid=" + productid + ", ptype=" + ptype
				+ ", subject=" + subject + ", body=" + body + ", desc=" + desc
				+ ", duration=" + duration + ", price=" + price + ", userName="
				+ userName + ", vipPrice=" + vipPrice + ", oriPrice="
				+ oriPrice + ", videoType=" + videoType + "]";
	}
	
	
}
