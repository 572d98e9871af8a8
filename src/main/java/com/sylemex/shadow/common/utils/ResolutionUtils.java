/*
 * Reads the window manager's default display. It reports the current real size with the display's
 * refresh rate and, on API 23 and later, the supported mode with the most pixels.
 */
package com.sylemex.shadow.common.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.sylemex.shadow.model.Resolution;

/**
 * The screen's resolutions: the one in use, and the largest mode the display offers.
 */
public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    public static Resolution getCurrentResolution(Context context) {
        Display display = getDisplay(context);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics measures the whole panel, including the areas taken by system bars.
        display.getRealMetrics(metrics);
        return new Resolution(metrics.widthPixels, metrics.heightPixels, display.getRefreshRate());
    }

    public static Resolution getMaxResolution(Context context) {
        Resolution max = getCurrentResolution(context);
        // Display.Mode and getSupportedModes exist only from API 23, so older devices get the
        // current resolution back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (Display.Mode mode : getDisplay(context).getSupportedModes()) {
                Resolution resolution = new Resolution(mode.getPhysicalWidth(), mode.getPhysicalHeight(), mode.getRefreshRate());
                // Compared by pixel area with a strict >, so a mode of equal area never replaces
                // the earlier pick, which starts as the current resolution.
                if (resolution.width * resolution.height > max.width * max.height) {
                    max = resolution;
                }
            }
        }
        return max;
    }

    private static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
