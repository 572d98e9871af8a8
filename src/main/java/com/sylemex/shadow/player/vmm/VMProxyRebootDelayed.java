/*
 * Callback delivering one int delay; @Keep preserves the method.
 */
package com.sylemex.shadow.player.vmm;

import android.support.annotation.Keep;

public interface VMProxyRebootDelayed {
    @Keep
    void onVMProxyRebootDelayed(int delay);
}
