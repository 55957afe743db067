/*
 * Plain holder for five dpl settings with getters and setters. The delay and time values are kept
 * as strings, and this class neither parses nor range-checks any of them.
 */
package com.lorririx.dpl.domain;

public class DPLConfig {

	private int dplCirculate;
	private String dplDelay;
	private boolean dplSwitch;
	private String dplCodec;				//dpl编解码器
	private String dplTime;

	public String getDplDelay() {
		return dplDelay;
	}

	public void setDplDelay(String dplDelay) {
		this.dplDelay = dplDelay;
	}

	public boolean isDplSwitch() {
		return dplSwitch;
	}

	public void setDplSwitch(boolean dplSwitch) {
		this.dplSwitch = dplSwitch;
	}

	public String getDplCodec() {
		return dplCodec;
	}

	public void setDplCodec(String dplCodec) {
		this.dplCodec = dplCodec;
	}

	public int getDplCirculate() {
		return dplCirculate;
	}

	public void setDplCirculate(int dplCirculate) {
		this.dplCirculate = dplCirculate;
	}

	public String getDplTime() {
		return dplTime;
	}

	public void setDplTime(String dplTime) {
		this.dplTime = dplTime;
	}

}
