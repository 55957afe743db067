/*
 * Handler that turns orientation messages into requested activity orientations during video
 * playback. Each message carries a device angle in degrees in arg1. Setting isRotation arms the
 * capture of a baseline angle from the next message. Messages are ignored until the angle moves at
 * least 90 degrees from that baseline, and from then on every message passes because
 * isReturnRotation stays false. videoScreenLock blocks all of them. For what == 888,
 * videoRotationSet picks the mapping: 0 or 1 follow the sensor in four directions, 2 keeps
 * landscape, and 3 goes to setCloseSensorScreen.
 */
package com.lorririx.smart.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public class ChangeOrientationHandler extends Handler{
	private Activity activity;
	private boolean isRotation;
	private int firstOrientation; //first in video view  
	private boolean isReturnRotation = true;
	public int videoRotation;  //0切换成竖屏，1切换成横屏
	public int videoRotationSet; //0 正常 1 正竖 2只横屏
	private boolean videoScreenLock;
	
	public ChangeOrientationHandler(Activity ac) {
		this.activity = ac;
	}
	public int getVideoRotation() {
		return videoRotation;
	}
	public void setVideoRotation(int orientationId) {
		videoRotation = orientationId;
	}
	
	public boolean isRotation() {
		return isRotation;
	}
	public void setRotation(boolean isRotation) {
		this.isRotation = isRotation;
	}
	public boolean isReturnRotation() {
		return isReturnRotation;
	}
	public void setReturnRotation(boolean isReturnRotation) {
		this.isReturnRotation = isReturnRotation;
	}
	
	public int getVideoRotationSet() {
		return videoRotationSet;
	}
	public void setVideoRotationSet(int videoRotationSet) {
		this.videoRotationSet = videoRotationSet;
	}
	
	public boolean isVideoScreenLock() {
		return videoScreenLock;
	}
	public void setVideoScreenLock(boolean videoScreenLock) {
		this.videoScreenLock = videoScreenLock;
	}
	@Override
	public void handleMessage(Message msg) {
		int orientationId = msg.arg1;
		if (isRotation) {
			// With baseline 10, a message at 100 differs by 90 and passes the gate, while a
			// message at 60 is dropped.
			firstOrientation = orientationId;
			isRotation = false;
		}
		if (!videoScreenLock && ((Math.abs(orientationId - firstOrientation) >= 90) || !isReturnRotation)) {
			// Cleared before the switch, so a message with any what value that passes the gate
			// also opens the gate for later messages.
			isReturnRotation = false;
			switch (msg.what) {
			case 888:  
				// 在视频播放时打开切换屏幕功能
				int rotationSet = getVideoRotationSet();
				if (rotationSet == 0 || rotationSet == 1) { //正常和正竖
					setSensorScreen(orientationId);
				} else if (rotationSet == 2) { // 只横屏
					// On SDK 8 or lower, mode 2 takes the same path as mode 3.
					if (Build.VERSION.SDK_INT > 8) {
						setOnlyLandScreen(orientationId);
					} else {
						setCloseSensorScreen(orientationId);
					}
				} else if (rotationSet == 3) { // 关闭切换屏幕
					setCloseSensorScreen(orientationId);
				}
				break;
			}
			super.handleMessage(msg);
		}
	}
	
	
	private void setSensorScreen(int orientationId) {
		// Bounds are exclusive, so angles of exactly 0, 45, 135, 225 or 315 leave the orientation
		// unchanged. For example, 90 gives reverse landscape and 270 gives landscape.
		if (orientationId > 45 && orientationId < 135) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		} else if (orientationId > 135 && orientationId < 225) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		} else if (orientationId > 225 && orientationId < 315) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if ((orientationId > 315 && orientationId < 360) || (orientationId > 0 && orientationId < 45)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	private void setCloseSensorScreen(int orientationId) {
	}
	
	
	private void setOnlyLandScreen(int orientationId) {
		// Only the 45–135 band gives reverse landscape. Every other band, including the portrait
		// angles, requests plain landscape.
		if (orientationId > 45 && orientationId < 135) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		} else if (orientationId > 135 && orientationId < 225) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (orientationId > 225 && orientationId < 315) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if ((orientationId > 315 && orientationId < 360) || (orientationId > 0 && orientationId < 45)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
}
