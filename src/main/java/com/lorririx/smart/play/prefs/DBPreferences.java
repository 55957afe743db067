/*
 * Lazily creates one shared preference object over the file named by Preference_Storm and exposes
 * two boolean flags, isUpdateUser and isOlderUser. Both are read and written through the inherited
 * getBoolean and setBoolean, and each reads as false until it is first set.
 */
package com.lorririx.smart.play.prefs;

import android.content.Context;

import com.lorririx.smart.common.prefs.BasePrefrence;

public class DBPreferences extends BasePrefrence {
	private static DBPreferences m_stInstance;

	private static final String Preference_Storm = "AndroidStormPrefs";
	
	private DBPreferences(Context context, String file) {
		super(context, file);
	}
	
	/**
	 * Synchronized, so racing first callers still get a single instance. After the first call, the
	 * context argument is ignored.
	 */
	public static synchronized DBPreferences getInstance(Context context) {
		if (null == m_stInstance) {
			m_stInstance = new DBPreferences(context, Preference_Storm);
		}

		return m_stInstance;
	}

	public boolean getIsUpdateUser() {
        return getBoolean("isUpdateUser", false);
    }
    
    public void setIsUpdateUser(boolean isUpdateUser) {
        setBoolean("isUpdateUser", isUpdateUser);
    }
    
    public boolean isOlderUser() {
        return getBoolean("isOlderUser", false);
    }
    
    public void setIsOlderUser(boolean isOlderUser) {
        setBoolean("isOlderUser", isOlderUser);
    }
}
