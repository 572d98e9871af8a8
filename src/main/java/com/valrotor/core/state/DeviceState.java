/*
 * Mutable holder for three device conditions: whether the app is in the foreground, the network
 * type, and whether the device is plugged in. It has no synchronization, and its network type
 * stays null until it is set.
 */
package com.valrotor.core.state;

public class DeviceState {
    boolean foreground;
    NetworkStateType networkStateType;
    boolean plugged;

    public NetworkStateType getNetworkStateType() {
        return this.networkStateType;
    }

    public void setNetworkStateType(NetworkStateType networkStateType) {
        this.networkStateType = networkStateType;
    }

    public boolean isForeground() {
        return this.foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isPlugged() {
        return this.plugged;
    }

    public void setPlugged(boolean plugged) {
        this.plugged = plugged;
    }

    /**
     * OFFLINE makes CoreStateManager suspend the network; ONLINE and MOBILE both lead to a resume.
     */
    public enum NetworkStateType {
        NETWORK_STATE_ONLINE,
        NETWORK_STATE_OFFLINE,
        NETWORK_STATE_MOBILE
    }
}
