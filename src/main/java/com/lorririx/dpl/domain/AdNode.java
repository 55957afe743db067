/*
 * Describes a single ad entry: ids, an expiry instant, the media URL node, display fields, and
 * lists of impression (PvNode) and click (ClickNode) trackers from AdInfo. Most members are plain
 * getters and setters. The behavior lies in clone, which gives the copy its own tracker lists, and
 * in isValid, which walks a fixed order of checks and logs the first that fails. MiddleAdNode
 * extends it and replaces isValid with its own rules.
 */
package com.lorririx.dpl.domain;

import com.lorririx.dpl.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class AdNode implements Cloneable, Serializable {
	private static final String TAG = "AdInfo";
	private static final long serialVersionUID = 6098741100877240948L;
	private int adid;
	private int sid;
	private int aspid;
	/**
	 * Compared with System.currentTimeMillis in isValid, so it is an epoch time in milliseconds.
	 * The ad counts as expired when this value is equal to or earlier than now.
	 */
	private long expiredate;
	private int rtime;
	private int mid;
	/**
	 * An AdInfo inner-class instance; it must pass MurlNode.isValid for this node to be valid.
	 */
	private AdInfo.MurlNode murl;
	private String ldp;
	private ArrayList<AdInfo.PvNode> pvNodes;
	private ArrayList<AdInfo.ClickNode> clickNodes;
	private String type;
	private String packageName;
	private String title;
	private int ctr;
	private int aid;
    private int vid;
	private int stime;
	private String wid;
	private boolean isDownload;

	/**
	 * The copy gets new ArrayLists, but they hold the same PvNode and ClickNode objects, and murl
	 * is shared too. Mutating a tracker, for example through PvNode.calculateTime, therefore
	 * affects both copies.
	 */
	@Override
	public AdNode clone() {
		AdNode obj = null;
		try {
			obj = (AdNode) super.clone();
			if (pvNodes != null) {
				obj.pvNodes = (ArrayList<AdInfo.PvNode>) pvNodes.clone();
			}
			if (clickNodes != null) {
				obj.clickNodes = (ArrayList<AdInfo.ClickNode>) clickNodes.clone();
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public int getRtime() {
		return rtime;
	}

	public void setRtime(int rtime) {
		this.rtime = rtime;
	}

	public int getAdid() {
		return adid;
	}

	public void setAdid(int adid) {
		this.adid = adid;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getAspid() {
		return aspid;
	}

	public void setAspid(int aspid) {
		this.aspid = aspid;
	}

	public long getExpiredate() {
		return expiredate;
	}

	public void setExpiredate(long expiredate) {
		this.expiredate = expiredate;
	}

	public ArrayList<AdInfo.PvNode> getPvNodes() {
		return pvNodes;
	}

	public void setPvNodes(ArrayList<AdInfo.PvNode> pvNodes) {
		this.pvNodes = pvNodes;
	}

	public ArrayList<AdInfo.ClickNode> getClickNodes() {
		return clickNodes;
	}

	public void setClickNodes(ArrayList<AdInfo.ClickNode> clickNodes) {
		this.clickNodes = clickNodes;
	}

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public AdInfo.MurlNode getMurl() {
		return murl;
	}

	public void setMurl(AdInfo.MurlNode murl) {
		this.murl = murl;
	}

	public String getLdp() {
		return ldp;
	}

	public void setLdp(String ldp) {
		this.ldp = ldp;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCtr() {
		return ctr;
	}

	public void setCtr(int ctr) {
		this.ctr = ctr;
	}

	public int getStime() {
		return stime;
	}

	public void setStime(int stime) {
		this.stime = stime;
	}

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	@Override
	public String toString() {
		return "AdNode [adid=" + adid + ", sid=" + sid + ", aspid=" + aspid
				+ ", expiredate=" + expiredate + ", rtime=" + rtime + ", mid="
				+ mid + ", murl=" + murl + ", ldp=" + ldp + ", pvNodes="
				+ pvNodes + ", clickNode=" + clickNodes + ", type=" + type
				+ ", packageName=" + packageName + ", title=" + title + "]";
	}

	/**
	 * Checks run in this order and stop at the first failure, which is logged. adid, sid and mid
	 * must be positive, murl must be present and valid, and expiredate must lie in the future. A
	 * null pvNodes or clickNodes list passes, but every element of a non-null list needs a
	 * non-empty url. Example: adid 5 with sid 0 fails at sid and never reaches the murl check.
	 */
	public boolean isValid() {
		boolean isValid = false;
		if (adid <= 0) {
			LogHelper.e(TAG, "adid = " + adid);
		} else if (sid <= 0) {
			LogHelper.e(TAG, "sid = " + sid);
		} else if (mid <= 0) {
			LogHelper.e(TAG, "mid = " + mid);
		} else if (murl == null) {
			LogHelper.e(TAG, "murl is null");
		} else if (!murl.isValid()) {
			LogHelper.e(TAG, "murl is not valid: " + murl);
		} else if (expiredate <= System.currentTimeMillis()) {
			LogHelper.e(TAG, "ad is expired");
		} else {
			if (pvNodes != null) {
				for (AdInfo.PvNode pvNode : pvNodes) {
					if (!pvNode.isValid()) {
						LogHelper.e(TAG, "pvNode is not valid: " + pvNode);
						return isValid;
					}
				}
			}

			if (clickNodes != null) {
				for (AdInfo.ClickNode clickNode : clickNodes) {
					if (!clickNode.isValid()) {
						LogHelper.e(TAG, "clickNode is not valid: " + clickNode);
						return isValid;
					}
				}
			}

			isValid = true;
		}
		return isValid;
	}

}
