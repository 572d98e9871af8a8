/*
 * Callback receiving eight video values, seven ints plus the float controlRate; @Keep preserves
 * the signature.
 */
package com.sylemex.shadow.player.control;

import android.support.annotation.Keep;

public interface CtrlChanVideo {
    @Keep
    void onCtrlChanVideo(int loop, int cursor, int quality, int shadowMode, int bitrate,
                         int colorSpace, float controlRate, int codec);
}
