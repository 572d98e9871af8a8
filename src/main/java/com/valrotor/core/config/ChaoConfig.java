/*
 * Builds the address of an HTTP endpoint on the current Wi-Fi network's DHCP server, as dotted
 * IPv4 text followed by port 8000. getChaoConsoleIP is the public entry point and passes the call
 * straight to the private builder.
 */
package com.valrotor.core.config;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ChaoConfig {
    public static final String CHAO_HTTP_PORT = ":8000";


    private static String getDefaultChaoHttp(Context context) throws UnknownHostException {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifi.getDhcpInfo();
        int serverAddress = dhcpInfo != null ? dhcpInfo.serverAddress : 0;
        InetAddress serverInetAddress = InetAddress.getByAddress(new byte[]{(byte) serverAddress, (byte) (serverAddress >> 8), (byte) (serverAddress >> 16), (byte) (serverAddress >> 24)});
        return serverInetAddress.getHostAddress() + CHAO_HTTP_PORT;
    }

    public static String getChaoConsoleIP(Context context) throws UnknownHostException {
        return getDefaultChaoHttp(context);
    }

}
