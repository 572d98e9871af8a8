/*
 * Builds a new RxBootDataSourceRpc on every get call, taking a BootDataSource from the injected
 * provider at that moment; the static create method wraps a provider in a factory.
 */
package com.dalmenex.lima.corerx.rpc.boot;

import com.valrotor.core.rpc.boot.BootDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxBootDataSourceRpc_Factory implements Factory<RxBootDataSourceRpc> {
  private final Provider<BootDataSource> bootDataSourceProvider;

  public RxBootDataSourceRpc_Factory(Provider<BootDataSource> bootDataSourceProvider) {
    this.bootDataSourceProvider = bootDataSourceProvider;
  }

  @Override
  public RxBootDataSourceRpc get() {
    return new RxBootDataSourceRpc(bootDataSourceProvider.get());
  }

  public static RxBootDataSourceRpc_Factory create(
      Provider<BootDataSource> bootDataSourceProvider) {
    return new RxBootDataSourceRpc_Factory(bootDataSourceProvider);
  }
}
