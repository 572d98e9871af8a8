/*
 * Callback reporting a single success flag; @Keep preserves it.
 */
package com.sylemex.shadow.player.vmm;

import android.support.annotation.Keep;

public interface VMProxyReboot {
    @Keep
    void onVMProxyReboot(boolean success);
}
