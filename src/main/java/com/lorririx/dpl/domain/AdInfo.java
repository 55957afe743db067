/*
 * Holds one ad response: two header strings, mg and ag, plus a list of AdNode entries. It also
 * defines the per-node parts an AdNode refers to: click trackers, impression trackers with a time,
 * and the media URL. ClickNode, PvNode and MurlNode are inner (non-static) classes, so each
 * instance must be created through an AdInfo object, e.g. adInfo.new PvNode(...). Validation is
 * layered: isValid here checks only that there is a node and both headers are set, while each node
 * checks its own fields.
 */
package com.lorririx.dpl.domain;

import android.text.TextUtils;

import com.lorririx.dpl.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class AdInfo implements Cloneable, Serializable {
	private static final String TAG = "AdInfo";
	private static final long serialVersionUID = 7931056720119678643L;
	private String mg;
	private String ag;
	private ArrayList<AdNode> adNodes;

	public String getMg() {
		return mg;
	}

	public void setMg(String mg) {
		this.mg = mg;
	}

	public String getAg() {
		return ag;
	}

	public void setAg(String ag) {
		this.ag = ag;
	}

	public ArrayList<AdNode> getAdNodes() {
		return adNodes;
	}

	public void setAdNodes(ArrayList<AdNode> adNodes) {
		this.adNodes = adNodes;
	}

	/**
	 * Copies the node list into a new ArrayList, so adding or removing nodes on the copy leaves
	 * this one unchanged, but the AdNode objects themselves are shared. The result is null only if
	 * super.clone throws, which implementing Cloneable prevents.
	 */
	@Override
	public AdInfo clone() {
		AdInfo obj = null;
		try {
			obj = (AdInfo) super.clone();
			if (adNodes != null) {
				obj.adNodes = (ArrayList<AdNode>) adNodes.clone();
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public int getAdCount() {
		return adNodes == null ? 0 : adNodes.size();
	}

	@Override
	public String toString() {
		return "AdInfo [mg=" + mg + ", ag=" + ag + ", adNodes="
				+ adNodes + "]";
	}

	/**
	 * Logs only the first missing header field and never consults the nodes' own isValid.
	 */
	public boolean isValid() {
		boolean isValid = false;
		if (getAdCount() > 0) {
			if (TextUtils.isEmpty(mg)) {
				LogHelper.e(TAG, "mg = " + mg);
			} else if (TextUtils.isEmpty(ag)) {
				LogHelper.e(TAG, "ag = " + ag);
			} else {
				isValid = true;
			}
		}
		return isValid;
	}

	public class ClickNode implements Serializable {
		private static final long serialVersionUID = 8789491343745315748L;
		private int s;
		private String url;

		public ClickNode(int s, String url) {
			super();
			this.s = s;
			this.url = url;
		}

		public int getS() {
			return s;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public String toString() {
			return "ClickNode [s=" + s + ", url=" + url + "]";
		}

		public boolean isValid() {
			return !TextUtils.isEmpty(url);
		}
	}

	public class PvNode implements Serializable {
		private static final long serialVersionUID = 3865481186168043042L;
		private int s;
		private int time;
		private String url;
		private boolean isStatistic;

		public PvNode(int s, int time, String url) {
			super();
			this.s = s;
			this.time = time;
			this.url = url;
		}

		public int getS() {
			return s;
		}

		public int getTime() {
			return time;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public String toString() {
			return "PvNode [s=" + s + ", time=" + time + ", url=" + url + "]";
		}

		public boolean isValid() {
			return !TextUtils.isEmpty(url);
		}

		public boolean isStatistic() {
			return isStatistic;
		}

		public void setStatistic(boolean isStatistic) {
			this.isStatistic = isStatistic;
		}

		/**
		 * 根据绝对时间与相对时间重新计算时间
		 * 
		 * @param rtime
		 *            该视频的相对时间
		 * @param preAdsDuration
		 *            前几个媒资的总时间
		 */
		public void calculateTime(int rtime, int preAdsDuration) {
			/* 没有时间时使用相对时间 */
			if (time == 0) {
				// Example: time 0, rtime 5, preAdsDuration 30 gives 35, while time 10 with the
				// same inputs gives 40. Each call adds preAdsDuration again, so run it once per
				// node. A cloned AdNode shares this PvNode, so the shift shows in both.
				time = rtime;
			}

			/* 在原来的基础上加上前面的媒资时间 */
			time = time + preAdsDuration;
		}
	}

	public class MurlNode implements Serializable {
		private static final long serialVersionUID = 8208643414699143393L;
		private String url;
		private int w;
		private int h;
		private int t;
		private String cacheFile;

		public MurlNode(String url, int w, int h, int t) {
			super();
			this.url = url;
			this.w = w;
			this.h = h;
			this.t = t;
		}

		/**
		 * Prefers the local copy once setCacheFile has stored a non-empty path, otherwise returns
		 * the remote url.
		 */
		public String getPlayPath() {
			if (!TextUtils.isEmpty(cacheFile)) {
				return cacheFile;
			}
			return url;
		}

		public String getUrl() {
			return url;
		}

		public int getW() {
			return w;
		}

		public int getH() {
			return h;
		}

		public int getT() {
			return t;
		}

		public String getCacheFile() {
			return cacheFile;
		}

		public void setCacheFile(String cacheFile) {
			this.cacheFile = cacheFile;
		}

		@Override
		public String toString() {
			return "MurlNode [url=" + url + ", w=" + w + ", h=" + h + ", t="
					+ t + "]";
		}

		private boolean isUrlValid() {
			if (TextUtils.isEmpty(url) || !url.startsWith("http://")) {
				return false;
			}
			int index = url.lastIndexOf('.');
			if (index >= 0
					&& url.substring(index + 1).compareToIgnoreCase("mp4") == 0) {
				return true;
			}
			return false;
		}

		public boolean isValid() {
			// Besides the URL rule, w, h and t must all be positive, so a zero width, height or t
			// rejects the node.
			return isUrlValid() && w > 0 && h > 0 && t > 0;
		}
	}
}
