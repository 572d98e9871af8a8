/*
 * Callback taking four flags, video, audio, edid and device; @Keep preserves it.
 */
package com.sylemex.shadow.player.control;

import android.support.annotation.Keep;

public interface CtrlChanReset {
    @Keep
    void onCtrlChanReset(boolean video, boolean audio, boolean edid, boolean device);
}
