package com.dalmenex.lima.mobile.ui.utils;

import android.content.res.Resources;

public class ResourcesUtils {

    /**
     * The status bar's height in pixels, or 0 when the system doesn't say.
     */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
