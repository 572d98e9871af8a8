/*
 * Abstraction over the device's battery, charging, Wi-Fi and mobile connectivity state, with
 * battery reported as a percentage from 0 to 100.
 */
package com.valrotor.core.device;

import android.support.annotation.IntRange;

public interface DeviceStatusManager {
    @IntRange(from = 0L, to = 100L)
    int getBatteryPercent();

    boolean mobileConnected();

    boolean plugged();

    boolean wifiConnected();
}
