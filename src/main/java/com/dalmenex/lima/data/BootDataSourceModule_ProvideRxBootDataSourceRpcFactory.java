/*
 * Dagger factory that builds an RxBootDataSourceRpc through BootDataSourceModule, feeding it a
 * BootDataSource from a provider. A null result from the module throws NullPointerException in
 * both get() and the static proxy, because the @Provides method is not marked @Nullable.
 */
package com.dalmenex.lima.data;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.valrotor.core.rpc.boot.BootDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BootDataSourceModule_ProvideRxBootDataSourceRpcFactory implements Factory<RxBootDataSourceRpc> {
  private final BootDataSourceModule module;
  private final Provider<BootDataSource> bootDataSourceProvider;

  public BootDataSourceModule_ProvideRxBootDataSourceRpcFactory(BootDataSourceModule module, Provider<BootDataSource> bootDataSourceProvider) {
    this.module = module;
    this.bootDataSourceProvider = bootDataSourceProvider;
  }

  @Override
  public RxBootDataSourceRpc get() {
    // The BootDataSource is fetched from its provider on each call, so every get() runs the module
    // method again and returns whatever that method yields.
    RxBootDataSourceRpc provided = module.provideRxBootDataSourceRpc(bootDataSourceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static BootDataSourceModule_ProvideRxBootDataSourceRpcFactory create(BootDataSourceModule module, Provider<BootDataSource> bootDataSourceProvider) {
    return new BootDataSourceModule_ProvideRxBootDataSourceRpcFactory(module, bootDataSourceProvider);
  }

  /** Proxies {@link BootDataSourceModule#provideRxBootDataSourceRpc(BootDataSource)}. */
  public static RxBootDataSourceRpc proxyProvideRxBootDataSourceRpc(BootDataSourceModule instance, BootDataSource bootDataSource) {
    // Same null check as get(), for callers that pass the module and BootDataSource directly
    // instead of going through providers.
    return Preconditions.checkNotNull(instance.provideRxBootDataSourceRpc(bootDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
