/*
 * Serializable description of one segment: its id, position, start and end, the total segment
 * count, and an attached SubItem. The full constructor goes through the setters, so the segment
 * count is clamped there too.
 */
package com.lorririx.smart.common.domain;

import com.lorririx.smart.domain.SubItem;

import java.io.Serializable;

public class SegmentInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int segId;
	private int segCount;
	private int segPos;
	private int segStart;
	private int segEnd;
	private SubItem subItem;
	
	public SegmentInfo(int segId, int segCount, int segPos, int segStart,
			int segEnd, SubItem subItem) {
		this.setSegId(segId);
		this.setSegCount(segCount);
		this.setSegPos(segPos);
		this.setSegStart(segStart);
		this.setSegEnd(segEnd);
		this.setSubItem(subItem);
	}
	
	/**
	 * Leaves segCount at 0, since the clamp in setSegCount is bypassed until that setter is
	 * called.
	 */
	public SegmentInfo() {}
	
	public int getSegId() {
		return segId;
	}
	public void setSegId(int segId) {
		this.segId = segId;
	}
	public int getSegCount() {
		return segCount;
	}
	public void setSegCount(int segCount) {
		// Counts below 1 become 1: 0 or -3 store 1, while 5 stays 5.
		this.segCount = (segCount < 1) ? 1 : segCount;
	}
	public int getSegPos() {
		return segPos;
	}
	public void setSegPos(int segPos) {
		this.segPos = segPos;
	}
	public SubItem getSubItem() {
		return subItem;
	}
	public void setSubItem(SubItem subItem) {
		this.subItem = subItem;
	}
	public int getSegStart() {
		return segStart;
	}
	public void setSegStart(int segStart) {
		this.segStart = segStart;
	}
	public int getSegEnd() {
		return segEnd;
	}
	public void setSegEnd(int segEnd) {
		this.segEnd = segEnd;
	}
	
	@Override
	public String toString() {
		// Prints the SubItem through its own toString.
		return "SegmentInfo [segId=" + segId + ", segCount=" + segCount
				+ ", segPos=" + segPos + ", segStart=" + segStart
				+ ", segEnd=" + segEnd + ", subItem=" + subItem + "]";
	}
	
}
