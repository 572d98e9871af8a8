/*
 * Provides the system ConnectivityManager and a NetworkManagerImpl built from it and the module's
 * context, each cached once per BeyondCommonComponent.
 */
package com.sylemex.shadow.common.di

import android.content.Context
import android.net.ConnectivityManager
import com.sylemex.shadow.common.utils.NetworkManager
import com.sylemex.shadow.common.utils.NetworkManagerImpl
import dagger.Module
import dagger.Provides

@Module
class NetworkModule(val context: Context) {

    @BeyondScope
    @Provides
    fun getConnectivityManager(): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Receives the scoped ConnectivityManager from getConnectivityManager, so both bindings share
     * one instance.
     */
    @BeyondScope
    @Provides
    fun provideNetworkManager(connectivityManager: ConnectivityManager): NetworkManager =
        NetworkManagerImpl(context, connectivityManager)
}
