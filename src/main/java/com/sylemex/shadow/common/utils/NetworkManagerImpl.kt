/*
 * Answers connectivity questions from ConnectivityManager and turns connectivity broadcasts into a
 * stream of booleans, true when a network is reachable.
 */
package com.sylemex.shadow.common.utils

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

import com.cantrowitz.rxbroadcast.RxBroadcast

import io.reactivex.Observable

class NetworkManagerImpl(
        val context: Context,
        val connectivityManager: ConnectivityManager
) : NetworkManager {

    override fun isConnected(): Boolean {
        val activeNetwork = connectivityManager.activeNetworkInfo
        // No active network gives false; a network that is still connecting counts as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    override fun networkChange(): Observable<Boolean> {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        return RxBroadcast.fromBroadcast(context, intentFilter)
                .filter { it.action == ConnectivityManager.CONNECTIVITY_ACTION }
                .map { !it.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) }
    }

    override fun isMetered(): Boolean {
        return connectivityManager.isActiveNetworkMetered
    }
}
