/*
 * Any general connection or Wi-Fi gives ONLINE; otherwise it is MOBILE only when data is allowed.
 * For example, mobile connected without permission gives OFFLINE.
 */
package com.valrotor.core.state;

public class NetworkStateUtils {
    public static DeviceState.NetworkStateType getNetworkStateType(boolean isMobileConnected, boolean isWifiConnected, boolean isConnected, boolean mobileDataAllowed) {
        return isConnected ? DeviceState.NetworkStateType.NETWORK_STATE_ONLINE : isWifiConnected ? DeviceState.NetworkStateType.NETWORK_STATE_ONLINE : (isMobileConnected && mobileDataAllowed) ? DeviceState.NetworkStateType.NETWORK_STATE_MOBILE : DeviceState.NetworkStateType.NETWORK_STATE_OFFLINE;
    }
}
