/*
 * Callback receiving a width, a height and a float ratio; @Keep preserves it.
 */
package com.sylemex.shadow.player.control;

import android.support.annotation.Keep;

public interface CtrlChanGeometry {
    @Keep
    void onCtrlChanGeometry(int width, int height, float ratio);
}
