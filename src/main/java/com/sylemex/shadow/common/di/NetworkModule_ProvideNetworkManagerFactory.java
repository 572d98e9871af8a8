/*
 * Supplies NetworkManager objects by taking a ConnectivityManager from its provider and passing it
 * to the module's provideNetworkManager method. The instance get method resolves the dependency on
 * each call, while the static proxy takes a ConnectivityManager the caller already holds; both
 * reject a null result.
 */
package com.sylemex.shadow.common.di;

import android.net.ConnectivityManager;

import com.sylemex.shadow.common.utils.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final NetworkModule module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkModule_ProvideNetworkManagerFactory(NetworkModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  /**
   * Each call asks the provider again and calls the module again, so the same instance comes back
   * only if the provider or module reuses one; a null from the module throws NullPointerException
   * with the given message.
   */
  @Override
  public NetworkManager get() {
    return Preconditions.checkNotNull(
        module.provideNetworkManager(connectivityManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideNetworkManagerFactory create(NetworkModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkModule_ProvideNetworkManagerFactory(module, connectivityManagerProvider);
  }

  /**
   * Same null check as get, for callers that skip the provider and pass the ConnectivityManager
   * directly.
   */
  public static NetworkManager proxyProvideNetworkManager(
      NetworkModule instance, ConnectivityManager connectivityManager) {
    return Preconditions.checkNotNull(
        instance.provideNetworkManager(connectivityManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
