/*
 * Holds player settings in the "PlayPrefs" file. libPath and diviceType are loaded into fields
 * when the object is built, and changes to them reach storage only when doSavePrefs runs. Every
 * other getter and setter goes straight to the inherited storage calls on each call. The cpuType
 * and uuid getters also refresh their public fields from storage. setDiviceType additionally
 * pushes the value to DPLPreferences right away.
 */
package com.lorririx.smart.play.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.smart.common.prefs.BasePrefrence;

/**
 * 
 * <ul>
 * 功能: 主要记录播放器一些参数值
 * <li>libPath 内置以及下载的库文件等目录</li>
 * <li>omxParams 视频播放模式</li>
 * <li>isVideoQuality 设置 标清 ，高清</li>
 * </ul>
 * 
 */
public class PlayerCorePreferences extends BasePrefrence {
	public static enum DeviceType {
		normal,		//普通
		middle,		//中端
		lowend		//低端
	}
	
	private Context context;
	public String cpuType;	//记录CPU类型
	private String diviceType;  //中端和低端
	public int mDissmisApkDialogNum = 0; //默认关闭弹出框次数为0
	public String uuid;
	private static PlayerCorePreferences instance;

	private static final String Preference_Storm = "PlayPrefs";
	/** 内置以及下载的库文件等目录 */
	private String libPath;

	public static PlayerCorePreferences getInstance(Context context) {
		if (null == instance) {
			// Passes the application context, so the shared instance does not hold on to whatever
			// context the first caller gave.
			instance = new PlayerCorePreferences(context.getApplicationContext(), Preference_Storm);
		}

		return instance;
	}

	protected PlayerCorePreferences(Context context, String file) {
		super(context, file);
		this.context = context;
		// Loads the cached fields inside the constructor, so getLibPath and getDiviceType are
		// usable as soon as getInstance returns.
		doLoadPrefs();
	}

	private void checkLibPath() {
		if (TextUtils.isEmpty(libPath)) {
			String pkgName = context.getApplicationContext().getPackageName();
			// Fallback when nothing is stored: for package "a.b" the path becomes
			// "/data/data/a.b/libs/".
			libPath = "/data/data/" + pkgName + "/libs/";
		}
	}

	private void doLoadPrefs() {
		libPath = super.getString("libPath", "");
		// The default is the enum name "lowend", so a fresh install reports a low-end device until
		// setDiviceType and doSavePrefs run.
		diviceType = super.getString("diviceType", "" + DeviceType.lowend);
		checkLibPath();
	}

	/**
	 * 保存参数
	 */
	public void doSavePrefs() {
		super.setString("libPath", libPath);
		super.setString("diviceType", diviceType);
	}

	public String getLibPath() {
		return libPath;
	}

	public void setLibPath(String libPath) {
		// Changes only the cached field. An empty value is not replaced by the fallback until the
		// next load, and nothing is stored until doSavePrefs.
		this.libPath = libPath;
	}

	public String getOmxParams() {
		return super.getString("omxParams", "");
	}

	/**
	 * 获取是否是标清还是高清mp4面值
	 * @return
	 */
	public boolean isVideoQuality() {
		boolean isQuality = super.getBoolean("isVideoQuality", true); //ture是高清, false是标清
		return isQuality;
	}
	
	/**
	 * 三维模式获取方法
	 * @return
	 */
	public int get3DColorMode(){
		return super.getInt("3DColorMode", 5);
	}
	
	public void setRightEarMode(int rightEarMode){
		super.setInt("RightEar", rightEarMode);
	}
	
	public int getRightEarMode(){
		return super.getInt("RightEar", -1);
	}

	/**
	 * 设置设备性能类型，并同步到DPLPreferences
	 */
	public void setDiviceType(DeviceType diviceType) {
		// Stores the enum's name, for example "middle", and updates DPLPreferences immediately.
		// This file is updated only on doSavePrefs. A null argument is stored as the text "null".
		this.diviceType = ""+diviceType;
		DPLPreferences.getInstance(context).setDiviceType(String.valueOf(diviceType));
	}
	
	public String getDiviceType() {
		// Any stored text other than "lowend" or "middle", including "null", is reported as
		// "normal".
		if (diviceType.equals(""+DeviceType.lowend)) {
			return ""+DeviceType.lowend;
		} else if (diviceType.equals(""+DeviceType.middle)) {
			return ""+DeviceType.middle;
		} else {
			return ""+DeviceType.normal;
		}
	}
	
	/**
	 * 保存播放地址的模式（视频，音频）
	 * @return
	 */
	public String getM3u8Mode() {
		return super.getString("m3u8Mode", null);
	}
	
	public void setM3u8Mode(String m3u8Mode) {
		super.setString("m3u8Mode", m3u8Mode); 
	}
	
	public boolean getMainpartMode() {
		return super.getBoolean("mainpart", true);
	}
	
	public void setMainpartMode(boolean mainpart) {
		super.setBoolean("mainpart", mainpart); 
	}
	/**
	 * 获取cpu类型
	 * @return
	 */
	public String getCpuType(){
		// Reads storage on every call, so the public field only mirrors the last read or write.
		cpuType = super.getString("cpuType", "");
		return cpuType;
	}
	/**
	 * 保存cpu类型
	 */
	public void setCpuType(String cpuType) {
		super.setString("cpuType", cpuType);
		this.cpuType = cpuType;
	}

	public String getUuid() {
		uuid = super.getString("uuid", "");
		return uuid;
	}

	public void setUuid(String uuid) {
		super.setString("uuid", uuid);
		this.uuid = uuid;
	}
}
