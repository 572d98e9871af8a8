/*
 * Broadcast receiver that forwards screen-off, screen-on and user-present intents to the
 * ScreenChange listener given at construction.
 */
package com.valrotor.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenReceiver extends BroadcastReceiver {

    public interface ScreenChange {
        void screenOn();

        void screenOff();

        void userPresent();
    }

    ScreenChange screenChange;

    public ScreenReceiver(ScreenChange screenChange) {
        this.screenChange = screenChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The action decides which callback runs, and any other action is ignored. Android
        // delivers only intents for actions the receiver was registered for.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            screenChange.screenOff();
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            screenChange.screenOn();
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            screenChange.userPresent();
        }

    }

}
