/*
 * Collects descriptive information about the running Android device. getDevicePseudoId needs no
 * Context and reads only the lengths of Build strings. getAllDevicesInfo uses the Context to reach
 * the activity manager, resources and package manager. It returns one newline-separated text made
 * of Build fields, JVM system properties, memory figures, display metrics, system features and
 * shared library names, with each block after a " - Title - " header line.
 */
package com.valrotor.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Enumeration;
import java.util.Properties;

public class AndroidDeviceUtils {

    /**
     * Because "35" comes first, each + appends text rather than adding numbers, giving 14
     * characters: "35" and twelve digits. For example, a BRAND of "google" contributes 6. Devices
     * whose fields have the same lengths modulo 10 get the same value.
     */
    public static String getDevicePseudoId() {
        // "35" followed by one digit per build property (its length modulo 10)
        return "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
                Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
    }

    public static String getAllDevicesInfo(Context context) {
        String s = "";
        s += "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT + "\n";

        s += "Build.BOARD: " + Build.BOARD + "\n";
        s += "Build.BOOTLOADER: " + Build.BOOTLOADER + "\n";
        s += "Build.BRAND: " + Build.BRAND + "\n";
        s += "Build.DEVICE: " + Build.DEVICE + "\n";
        s += "Build.DISPLAY: " + Build.DISPLAY + "\n";
        s += "Build.FINGERPRINT: " + Build.FINGERPRINT + "\n";
        s += "Build.HARDWARE: " + Build.HARDWARE + "\n";
        s += "Build.HOST: " + Build.HOST + "\n";
        s += "Build.ID: " + Build.ID + "\n";
        s += "Build.MANUFACTURER: " + Build.MANUFACTURER + "\n";
        s += "Build.MODEL: " + Build.MODEL + "\n";
        s += "Build.PRODUCT: " + Build.PRODUCT + "\n";
        s += "Build.TAGS: " + Build.TAGS + "\n";
        s += "Build.TIME: " + Build.TIME + "\n";
        s += "Build.TYPE: " + Build.TYPE + "\n";
        s += "Build.USER: " + Build.USER + "\n";

        s += "\n - System Properties - \n";

        // Keys come in the enumeration's order, which is not sorted, and include keys held only in
        // the properties' defaults.
        Properties props = System.getProperties();
        Enumeration<?> enumKeys = props.propertyNames();
        while (enumKeys.hasMoreElements()) {
            String nextElement = (String) enumKeys.nextElement();
            s += nextElement + " : " + props.getProperty(nextElement) + "\n";
        }

        s += "\n - Memory Info - \n";
        // getMemoryInfo fills the passed object in place; availMem and threshold are byte counts,
        // and lowMemory is the system's own flag.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        s += "Available Memory : " + mi.availMem + "\n";
        s += "Threshold : " + mi.threshold + "\n";
        s += "Low Memory : " + mi.lowMemory + "\n";

        s += "\n - Display - \n";
        // These are the metrics of the app's Resources object, read once for the lines below.
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();

        s += "widthPixels : " + displaymetrics.widthPixels + "\n";
        s += "heightPixels : " + displaymetrics.heightPixels + "\n";
        s += "xdpi : " + displaymetrics.xdpi + "\n";
        s += "ydpi : " + displaymetrics.ydpi + "\n";
        s += "density : " + displaymetrics.density + "\n";
        s += "densityDpi : " + displaymetrics.densityDpi + "\n";
        s += "scaledDensity : " + displaymetrics.scaledDensity + "\n";

        s += "\n - SystemAvailableFeatures - \n";

        // Each feature appears as its FeatureInfo.toString() text, one per line.
        FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
        for (FeatureInfo f : features) {
            s += f.toString() + "\n";
        }

        s += "\n - SystemSharedLibraryNames - \n";

        String[] sharedLibraryNames = context.getPackageManager().getSystemSharedLibraryNames();
        // Each shared library name gets its own line.
        for (String f : sharedLibraryNames) {
            s += f + "\n";
        }


        return s;
    }
}
