/*
 * Thin wrapper over the default SharedPreferences file. It offers typed reads with a fallback,
 * single-key writes and change-listener registration.
 */
package com.sylemex.shadow.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

/**
 * The app's default preferences, the ones the settings screen writes.
 */
public class SharedPrefHelper {
    private final SharedPreferences preferences;

    public SharedPrefHelper(Context context) {
        // This is the same default file that UuidManager stores the device id in.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void registerOnPrefChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds its listeners weakly, so the caller must keep its own reference
        // or callbacks may stop.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnPrefChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
