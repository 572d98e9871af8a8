/*
 * Callback delivering one int usleep value; @Keep protects it from shrinking.
 */
package com.sylemex.shadow.player.control;

import android.support.annotation.Keep;

public interface CtrlChanUsleep {
    @Keep
    void onCtrlChanUsleep(int usleep);
}
