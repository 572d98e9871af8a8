package com.valrotor.core.config;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class ChaoConfig {
    public static final String CHAO_HTTP_PORT = ":8000";


    private static String getDefaultChaoHttp(Context context) throws UnknownHostException {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo d = wifi.getDhcpInfo();
        int serverMaskInt = d != null ? d.serverAddress : 0;
        InetAddress myMaskAddr = InetAddress.getByAddress(new byte[]{(byte) serverMaskInt, (byte) (serverMaskInt >> 8), (byte) (serverMaskInt >> 16), (byte) (serverMaskInt >> 24)});
        return myMaskAddr.getHostAddress() + CHAO_HTTP_PORT;
    }

    public static String getChaoConsoleIP(Context context) throws UnknownHostException {
        return getDefaultChaoHttp(context);
    }

}
