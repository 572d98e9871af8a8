/*
 * Converts dp to whole pixels using the display density, so 8 dp at density 2.625 gives 21.
 */
package com.sylemex.shadow.common.utils;

import android.content.Context;

public final class UiUtil {
    private UiUtil() {
    }

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int toPixel(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
