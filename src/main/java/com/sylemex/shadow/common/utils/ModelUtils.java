package com.sylemex.shadow.common.utils;

import android.os.Build;

import com.sylemex.shadow.BuildConfig;

/**
 * How the device and the app name themselves to the cloud-PC servers.
 */
public final class ModelUtils {
    private ModelUtils() {
    }

    public static String getModelString() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getShadowAgent() {
        return "ShadowAndroid/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
