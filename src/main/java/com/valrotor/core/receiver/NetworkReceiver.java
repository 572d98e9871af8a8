/*
 * Matches the action against the literal string android.net.conn.CONNECTIVITY_CHANGE and calls
 * notifyNetworkChange with no arguments, so the callback has to look up the new network state
 * itself. The receiver does not register itself.
 */
package com.valrotor.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards connectivity-change broadcasts to the callback. Any other action is ignored.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface NetworkChangeInterface {
        void notifyNetworkChange();
    }

    NetworkChangeInterface networkChange;

    public NetworkReceiver(NetworkChangeInterface networkChange) {
        this.networkChange = networkChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            networkChange.notifyNetworkChange();
        }

    }

}
