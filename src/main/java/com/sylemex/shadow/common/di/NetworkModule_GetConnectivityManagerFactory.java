/*
 * Exposes NetworkModule.getConnectivityManager() as a Factory. It needs no other provider, and a
 * null from the module raises NullPointerException with the shown message.
 */
package com.sylemex.shadow.common.di;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GetConnectivityManagerFactory
    implements Factory<ConnectivityManager> {
  private final NetworkModule module;

  public NetworkModule_GetConnectivityManagerFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Calls the module each time; in DaggerBeyondCommonComponent the DoubleCheck wrapper makes that
   * happen once per component.
   */
  @Override
  public ConnectivityManager get() {
    return Preconditions.checkNotNull(
        module.getConnectivityManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_GetConnectivityManagerFactory create(NetworkModule module) {
    return new NetworkModule_GetConnectivityManagerFactory(module);
  }

  /**
   * Static variant that takes the module directly and applies the same null check.
   */
  public static ConnectivityManager proxyGetConnectivityManager(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.getConnectivityManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
