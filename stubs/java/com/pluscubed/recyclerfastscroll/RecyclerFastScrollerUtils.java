// Stand-in for the recycler-fast-scroll library (not served): its dp-to-pixel helper.
package com.pluscubed.recyclerfastscroll;

import android.content.Context;

public class RecyclerFastScrollerUtils {

    public static int convertDpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
