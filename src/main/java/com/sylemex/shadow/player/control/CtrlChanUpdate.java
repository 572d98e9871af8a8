/*
 * Callback taking an update flag and an error flag; @Keep preserves it.
 */
package com.sylemex.shadow.player.control;

import android.support.annotation.Keep;

public interface CtrlChanUpdate {
    @Keep
    void onCtrlChanUpdate(boolean update, boolean error);
}
