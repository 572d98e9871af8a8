/*
 * One-method callback taking success and needReset flags; @Keep protects it from shrinking.
 */
package com.sylemex.shadow.player.control;

import android.support.annotation.Keep;

public interface CtrlChanEdid {
    @Keep
    void onCtrlChanEdid(boolean success, boolean needReset);
}
