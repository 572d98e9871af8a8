/*
 * One-method callback reporting a success flag; @Keep protects it from shrinking.
 */
package com.sylemex.shadow.player.control;

import android.support.annotation.Keep;

public interface CtrlChanFinish {
    @Keep
    void onCtrlChanFinish(boolean success);
}
