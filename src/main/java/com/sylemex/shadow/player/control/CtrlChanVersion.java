/*
 * Callback delivering a date and a version, both as long; @Keep preserves it.
 */
package com.sylemex.shadow.player.control;

import android.support.annotation.Keep;

public interface CtrlChanVersion {
    @Keep
    void onCtrlChanVersion(long date, long version);
}
