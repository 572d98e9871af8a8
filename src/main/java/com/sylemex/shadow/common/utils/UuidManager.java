/*
 * Returns a random UUID string kept under one key in the default preferences, creating and storing
 * it on first use.
 */
package com.sylemex.shadow.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import java.util.UUID;

/**
 * The device's identifier for the cloud-PC servers, made once and kept.
 */
public final class UuidManager {
    private static final String KEY_UUID = "key_device_uuid";

    private UuidManager() {
    }

    /**
     * Synchronized so that two first calls cannot each create and return a different id.
     */
    public static synchronized String getUuid(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = preferences.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // The new value can be read at once, even though the disk write happens in the
            // background.
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
