/*
 * Callback reporting one success flag; @Keep protects it from shrinking.
 */
package com.sylemex.shadow.player.vmm;

import android.support.annotation.Keep;

public interface VMProxyHello {
    @Keep
    void onVMProxyHello(boolean success);
}
