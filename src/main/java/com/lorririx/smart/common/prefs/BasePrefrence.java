/*
 * Wraps one private SharedPreferences file chosen by name at construction. It gives typed getters
 * with defaults and setters that commit each value at once.
 */
package com.lorririx.smart.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store shared by the settings classes. Each subclass names its own store.
 */
public class BasePrefrence {
    private SharedPreferences sp;

    public BasePrefrence(Context context, String prefName) {
        sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as "", and the one-argument int and boolean getters use 0 and false.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // commit writes synchronously on the calling thread, and its success result is ignored.
        // Each setter opens its own editor, so several values mean several writes.
        sp.edit().putString(key, value).commit();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}
