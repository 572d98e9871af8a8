/*
 * Answers connectivity questions by querying Android's ConnectivityManager and the device's
 * network interfaces. isConnectedWithInternet first checks for an active network and only then
 * runs a DNS lookup, because && stops when the system check fails. The Wi-Fi and mobile checks
 * read the same system service directly. getDefaultInterface walks the interface list and picks
 * one name by a fixed preference. Nothing is cached, so each property read or call queries the
 * system again.
 */
package com.valrotor.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import javax.inject.Inject
import timber.log.Timber

class NetworkUtils @Inject constructor(var context: Context) {

    val isConnectedWithInternet: Boolean
        get() = isConnected && isInternetAvailable

    val isConnected: Boolean
        get() {
            val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            // True only when the active network is connected and is Wi-Fi, mobile or Ethernet; any
            // other network type gives false.
            return (activeNetwork != null
                    && activeNetwork.isConnected
                    && (activeNetwork.type == ConnectivityManager.TYPE_WIFI
                    || activeNetwork.type == ConnectivityManager.TYPE_MOBILE ||
                    activeNetwork.type == ConnectivityManager.TYPE_ETHERNET)
                    )
        }

    private val isInternetAvailable: Boolean
        get() {
            // The lookup blocks until DNS answers or fails, and any exception it raises makes the
            // property false.
            return try {
                val ipAddr = InetAddress.getByName("google.com")
                ipAddr.hostName != ""
            } catch (e: Exception) {
                false
            }
        }

    /**
     * This asks for the Wi-Fi network by type rather than for the active one, so it can return
     * true while another network is the default.
     */
    fun checkWifiConnected(): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork =
            cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * It requires the active network to be mobile, so it returns false whenever Wi-Fi is the
     * default, even if mobile data is also up.
     */
    fun checkMobileConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return (cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE &&
                cm.activeNetworkInfo?.isConnected == true)
    }

    /**
     * Returns null when there is no available active network, when enumeration throws, or when no
     * interface qualifies.
     */
    fun getDefaultInterface(): String? {
        val connectivityManager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        val active = activeNetworkInfo?.isAvailable == true
        val interfaces = ArrayList<String>()
        if (active) {
            try {
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val intf = en.nextElement()
                    if (!intf.isUp) {
                        continue
                    }

                    if (intf.isLoopback) {
                        continue
                    }

                    // Interfaces whose names contain p2p0 are skipped, like interfaces that are
                    // down or loopback.
                    if (intf.getName().contains("p2p0")) {
                        continue
                    }
                    val enumIpAddr = intf.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()

                        if (inetAddress.isLoopbackAddress) {
                            continue
                        }
                        // The name is added once for each non-loopback address, so an interface
                        // with both IPv4 and IPv6 appears twice. The selection below only tests
                        // membership or takes the first entry, so repeats do not change the
                        // result.
                        interfaces.add(intf.name)
                    }
                }
            } catch (e: SocketException) {
                Timber.e(e)
                return null
            }

            // Prefer Wi-Fi, then Ethernet, then a cellular (rmnet) interface, else the first found
            return if (!interfaces.isEmpty()) {
                if (interfaces.contains("wlan0")) {
                    "wlan0"
                } else if (interfaces.contains("eth1")) {
                    "eth1"
                } else if (interfaces.contains("eth0")) {
                    "eth0"
                } else {
                    // Example: with [ccmni0, rmnet_data0], none of the preferred names match, so
                    // the loop returns rmnet_data0. With [ccmni0] alone, ccmni0 is returned.
                    for (intf in interfaces) {
                        if (intf.contains("rmnet")) {
                            return intf
                        }
                    }
                    interfaces[0]
                }
            } else {
                Timber.e("interfaces is empty")
                null
            }
        }

        // Reached only when the active network is missing or not available.
        return null
    }
}
