/*
 * Lazily created singleton that reads and writes a few voice-search settings through the
 * BasePrefrence key/value helpers, all under one preference name: a pad-device flag, cached search
 * tip text, and a first-day integer that defaults to 0.
 */
package com.lorririx.smart.voice.preference;

import android.content.Context;

import com.lorririx.smart.common.prefs.BasePrefrence;

public class VoicePreference extends BasePrefrence {
	private static VoicePreference m_stInstance = null;

    /**
     * Synchronized so that concurrent first calls build only one instance. The context from the
     * first call is kept, and contexts passed later are ignored.
     */
    public synchronized static VoicePreference getInstance(Context context) {
        if (m_stInstance == null) {
            m_stInstance = new VoicePreference(context, "VoicePrefrence");
        }
        return m_stInstance;
    }

	private VoicePreference(Context context, String prefName) {
        super(context, prefName);
    }
    
    public boolean isPadDevice() {
    	return getBoolean("isPadDevice");
    }
    
    public void setPadDevice(boolean isPadDevice) {
    	setBoolean("isPadDevice", isPadDevice);
    }
    
    public void setSearchTxt(String txt) {
    	setString("searchTxt", txt);
    }
    
    public String getSearchTxt() {
    	return getString("searchTxt", "");
    }
    
    public int getVoiceFirstDay() {
    	return getInt("voiceSearchFirst", 0);
    }
    
    public void setVoiceSearchFirst(int day) {
    	setInt("voiceSearchFirst", day);
    }

}
