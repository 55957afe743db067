/*
 * Extends AdNode for a middle ad shown as an image. It adds the image URL and size, a logo flag
 * that defaults to "1", a resume flag and an optional PvcNode tracker. It also replaces the
 * validity rules, and MiddleAdAsyncTask relies on them to decide whether to bill and download
 * imageUrl.
 */
package com.lorririx.dpl.middlead;

import android.text.TextUtils;

import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.domain.AdNode;
import com.lorririx.dpl.utils.AdFileUtil;
import com.lorririx.dpl.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class MiddleAdNode extends AdNode {

	private static final long serialVersionUID = 1L;
	private String logo = "1";
	private int imageW;
	private int imageH;
	private String imageUrl;
	private PvcNode pvcNode;
	private boolean resume;

	public boolean isResume() {
		return resume;
	}

	public void setResume(boolean resume) {
		this.resume = resume;
	}

	public int getImageW() {
		return imageW;
	}

	public void setImageW(int imageW) {
		this.imageW = imageW;
	}

	public int getImageH() {
		return imageH;
	}

	public void setImageH(int imageH) {
		this.imageH = imageH;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public PvcNode getPvcNode() {
		return pvcNode;
	}

	public void setPvcNode(PvcNode pvcNode) {
		this.pvcNode = pvcNode;
	}

	/**
	 * Unlike AdNode.isValid, sid and murl are never checked. adid and mid must be positive,
	 * expiredate must be in the future and every tracker needs a url. A present pvcNode must be
	 * valid, and imageUrl with positive width and height must have a jpg, png or bmp postfix from
	 * AdFileUtil.getPostfix, compared case-sensitively. A pvcNode failure returns false without
	 * logging.
	 */
	@Override
	public boolean isValid() {
		boolean isValid = false;
		if (getAdid() <= 0) {
			LogHelper.e("middlead", "adid = " + getAdid());
		} else if (getMid() <= 0) {
			LogHelper.e("middlead", "mid = " + getMid());
		} else if (getExpiredate() <= System.currentTimeMillis()) {
			LogHelper.e("middlead", "ad is expired");
		} else {
			ArrayList<AdInfo.PvNode> pvNodes = getPvNodes();

			if (getPvNodes() != null) {
				for (AdInfo.PvNode pvNode : pvNodes) {
					if (!pvNode.isValid()) {
						LogHelper.e("middlead", "pvNode is not valid: "
								+ pvNode);
						return isValid;
					}
				}
			}

			ArrayList<AdInfo.ClickNode> clickNodes = getClickNodes();
			if (clickNodes != null) {
				for (AdInfo.ClickNode clickNode : clickNodes) {
					if (!clickNode.isValid()) {
						LogHelper.e("middlead", "clickNode is not valid: "
								+ clickNode);
						return isValid;
					}
				}
			}

			if (pvcNode != null && !pvcNode.isValid()) {
				return isValid;
			}
			if (!TextUtils.isEmpty(imageUrl) && imageW > 0 && imageH > 0) {
				String imgSuffix = AdFileUtil.getPostfix(imageUrl);
				if ("jpg".equals(imgSuffix) || "png".equals(imgSuffix)
						|| "bmp".equals(imgSuffix)) {
					isValid = true;
				}
			}
		}
		return isValid;
	}

	/**
	 * Inner class, so it is created through a MiddleAdNode instance; valid whenever url is
	 * non-empty, with time unchecked.
	 */
	public class PvcNode implements Serializable {
		private static final long serialVersionUID = 3865481186168043042L;
		private int time;

		private String url;

		public PvcNode(int time, String url) {
			super();
			this.time = time;
			this.url = url;
		}

		public int getTime() {
			return time;
		}

		public String getUrl() {
			return url;
		}

		public boolean isValid() {
			return !TextUtils.isEmpty(url);
		}
	}

}
