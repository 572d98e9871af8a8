/*
 * Callback taking three flags, video, audio and device; @Keep preserves it.
 */
package com.sylemex.shadow.player.control;

import android.support.annotation.Keep;

public interface CtrlChanFlush {
    @Keep
    void onCtrlChanFlush(boolean video, boolean audio, boolean device);
}
