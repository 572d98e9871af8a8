/*
 * Callback delivering a version as a String; @Keep preserves it.
 */
package com.sylemex.shadow.player.vmm;

import android.support.annotation.Keep;

public interface VMProxyVersion {
    @Keep
    void onVMProxyVersion(String version);
}
