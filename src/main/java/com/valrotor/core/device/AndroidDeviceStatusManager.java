/*
 * Reports the device's battery level, charging state and connectivity. Battery queries register a
 * null receiver for the sticky battery-changed broadcast; this returns the last broadcast without
 * keeping a registration. Connectivity checks are delegated to NetworkUtils.
 */
package com.valrotor.core.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.valrotor.core.utils.NetworkUtils;

import timber.log.Timber;

public class AndroidDeviceStatusManager implements DeviceStatusManager {


    NetworkUtils networkUtils;

    private Context context;

    public AndroidDeviceStatusManager(Context context, NetworkUtils networkUtils) {
        this.context = context;
        this.networkUtils = networkUtils;
    }


    @Override
    public int getBatteryPercent() {
        int batteryLevel = -1;
        float batteryLevelPercent = 1;
        int batteryScale = -1;
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        Intent batteryStatus = context.registerReceiver(null, ifilter);

        try {
            if (batteryStatus != null) {
                batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                batteryScale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Dividing level by scale gives a fraction: level 45 on scale 100 gives 0.45,
                // which is returned as 45. The int cast truncates any remainder. If no broadcast
                // comes back, the fraction stays at 1 and 100 is reported.
                batteryLevelPercent = batteryLevel / (float) batteryScale;
            }
        } catch (NullPointerException e) {
            Timber.e(e);
        }
        return (int) (batteryLevelPercent * 100);
    }


    @Override
    public boolean mobileConnected() {
        return networkUtils.checkMobileConnected();
    }

    @Override
    public boolean plugged() {
        boolean plugged = false;
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        Intent batteryStatus = context.registerReceiver(null, ifilter);
        try {
            if (batteryStatus != null) {
                int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // Only AC, USB and wireless sources count as plugged. A missing extra reads as -1
                // and is therefore treated as unplugged.
                plugged = chargePlug == BatteryManager.BATTERY_PLUGGED_AC || chargePlug == BatteryManager.BATTERY_PLUGGED_USB || chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;
            }
        } catch (NullPointerException e) {
            Timber.e(e);
        }
        return plugged;
    }

    @Override
    public boolean wifiConnected() {
        return networkUtils.checkWifiConnected();
    }
}
