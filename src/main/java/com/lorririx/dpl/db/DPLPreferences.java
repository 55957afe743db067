/*
 * Wraps the AD_PREF shared preferences file in a single instance. Device identifiers (imei,
 * androidID, mac) are read into fields on construction and changed only in memory by their setters
 * until saveAllPref writes all three back. Other values are written at once with commit and read
 * back from the preferences on each call. The DPL config is stored as separate keys guarded by an
 * isDPLSaved flag, and the device type is cached in a field after its first read.
 */
package com.lorririx.dpl.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import com.lorririx.dpl.domain.DPLConfig;

/**
 * @Description SharedPreferences
 */
public class DPLPreferences {
	private static final String TAG = "DPLPreferences";
	private static final String Preference_Storm = "AD_PREF";
	private static DPLPreferences instance;
	private SharedPreferences mPrefs;
	private Context context;

	public static DPLPreferences getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the instance holds no reference to the
			// caller's component.
			instance = new DPLPreferences(context.getApplicationContext());
		}

		return instance;
	}

	/**
	 * Opened lazily. From Honeycomb on, MODE_MULTI_PROCESS makes writes from other processes
	 * visible on reload. Older versions do so by default and use MODE_PRIVATE.
	 */
	private SharedPreferences getPrefs() {
		if (mPrefs == null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mPrefs = context.getSharedPreferences(Preference_Storm,
						Context.MODE_MULTI_PROCESS);
			} else {
				mPrefs = context.getSharedPreferences(Preference_Storm,
						Context.MODE_PRIVATE);
			}
		}

		return mPrefs;
	}

	private Editor getEdit() {
		return getPrefs().edit();
	}

	private DPLPreferences(Context context) {
		this.context = context.getApplicationContext();
		// getPrefs reads the context field, so the context must be set before this call.
		loadAllPref();
	}

	private String imei;
	private String androidID;
	private String mac;

	private String diviceType;

	private void loadAllPref() {
		// Keys never written read back as empty strings.
		imei = getPrefs().getString("imei", "");
		androidID = getPrefs().getString("androidID", "");
		mac = getPrefs().getString("mac", "");
	}

	/**
	 * Writes all three identifier fields in one commit, whether or not they changed.
	 */
	public void saveAllPref() {
		Editor editor = getEdit();
		editor.putString("imei", imei);
		editor.putString("androidID", androidID);
		editor.putString("mac", mac);
		editor.commit();
	}

	public void setDiviceType(String type) {
		// A null type becomes the text "null" in this field, which getDeviceType then maps to
		// normal.
		diviceType = String.valueOf(type);
		Editor editor = getEdit();
		editor.putString("deviceType", type);
		editor.commit();
	}

	public String getDeviceType() {
		// Read from preferences once; normal is used when no type was saved.
		if (diviceType == null) {
			diviceType = getPrefs().getString("deviceType",
					DeviceType.normal);
		}

		// Any value other than lowend or middle is reported as normal, for example "high".
		if (diviceType.equals(DeviceType.lowend)) {
			return DeviceType.lowend;
		} else if (diviceType.equals(DeviceType.middle)) {
			return DeviceType.middle;
		} else {
			return DeviceType.normal;
		}
	}

	public void setDplConfig(DPLConfig config) {
		if (config == null) {
			// A null config only clears the flag; the old dpl keys remain, but getDPLConfig
			// ignores them while the flag is false.
			Editor editor = getEdit();
			editor.putBoolean("isDPLSaved", false);
			editor.commit();
		} else {
			Editor editor = getEdit();
			editor.putString("dplCodec", config.getDplCodec());
			editor.putString("dplTime", config.getDplTime());
			editor.putBoolean("dplSwitch", config.isDplSwitch());
			editor.putInt("dplCirculate", config.getDplCirculate());
			editor.putString("dplDelay", config.getDplDelay());
			editor.putBoolean("isDPLSaved", true);
			editor.commit();
		}
	}

	public void saveGeTuiCPID(String cpid) {
		Editor editor = getEdit();
		editor.putString("GeTuiCPID", cpid);
		editor.commit();
	}

	public String getGeTuiCPID() {
		return getPrefs().getString("GeTuiCPID", "");
	}

	public DPLConfig getDPLConfig() {
		DPLConfig config = null;
		boolean isDplSaved = getPrefs().getBoolean(
				"isDPLSaved", false);
		// Returns null until a non-null config has been saved.
		if (isDplSaved) {
			config = new DPLConfig();
			config.setDplCirculate(getPrefs().getInt(
					"dplCirculate", 0));
			config.setDplCodec(getPrefs().getString("dplCodec",
					""));
			config.setDplDelay(getPrefs().getString("dplDelay",
					""));
			config.setDplSwitch(getPrefs().getBoolean(
					"dplSwitch", false));
			config.setDplTime(getPrefs().getString("dplTime", ""));
		}
		return config;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getAndroidID() {
		return androidID;
	}

	public void setAndroidID(String androidID) {
		this.androidID = androidID;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public int getLastActiveDay() {
		// Returns -1 when no day has been stored.
		return getPrefs().getInt("lastActiveDay", -1);
	}

	public void setLastActiveDay(int lastActiveDay) {
		Editor editor = getEdit();
		editor.putInt("lastActiveDay", lastActiveDay);
		editor.commit();
	}

	public void setString(String key, String value) {
		Editor editor = getEdit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key, String defaultValue) {
		return getPrefs().getString(key, defaultValue);
	}

	public void setFormerAdHostUrl(String url) {
		setString("formerAdHostUrl", url);
	}

	public String getFormerAdHostUrl() {
		// The built-in default is returned only when no URL has been stored under this key.
		return getString("formerAdHostUrl",
				"http://xs.adhost.example");
	}

	public void setMidAdHostUrl(String url) {
		setString("midAdHostUrl", url);
	}

	public String getMidAdHostUrl() {
		return getString("midAdHostUrl",
				"http://mid.adhost.example");
	}

	public void setOtherAdHostUrl(String url) {
		setString("otherAdHostUrl", url);
	}

	public String getOtherAdHostUrl() {
		return getString("otherAdHostUrl",
				"http://wx.adhost.example");
	}

	/**
	 * Holds the three accepted device type values, which getDeviceType compares against.
	 */
	public class DeviceType {
		static final String normal = "normal";
		static final String lowend = "lowend";
		static final String middle = "middle";

	}
}
