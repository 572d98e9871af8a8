/*
 * The callback is fixed at construction and is called from onReceive. The receiver does not
 * register itself, so the caller must register it for the two power actions.
 */
package com.valrotor.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards power-connected and power-disconnected broadcasts to the callback. Any other action is
 * ignored.
 */
public class BatteryStatusReceiver extends BroadcastReceiver {

    public interface BatteryChange {
        void connected();

        void disconnected();
    }

    /**
     * This field is package-private and not final, so code in this package can replace the
     * callback.
     */
    BatteryChange batteryChange;

    public BatteryStatusReceiver(BatteryChange batteryChange) {
        this.batteryChange = batteryChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            batteryChange.connected();
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            batteryChange.disconnected();
        }

    }

}
