/*
 * Dagger Factory that builds a new CoreDevicesManager on every get() call. It resolves the
 * StatusDataSource from its provider at that moment rather than at construction.
 */
package com.valrotor.core.state;

import com.valrotor.core.rpc.status.StatusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreDevicesManager_Factory implements Factory<CoreDevicesManager> {
  private final Provider<StatusDataSource> statusDataSourceProvider;

  public CoreDevicesManager_Factory(Provider<StatusDataSource> statusDataSourceProvider) {
    this.statusDataSourceProvider = statusDataSourceProvider;
  }

  @Override
  public CoreDevicesManager get() {
    return new CoreDevicesManager(statusDataSourceProvider.get());
  }

  public static CoreDevicesManager_Factory create(Provider<StatusDataSource> statusDataSourceProvider) {
    return new CoreDevicesManager_Factory(statusDataSourceProvider);
  }
}
