package com.dalmenex.lima.mobile.ui.di;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.valrotor.core.rpc.boot.BootDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the RxBootDataSourceRpc binding. get() resolves a BootDataSource from its provider,
 * passes it to BootDataSourceTestModule.provideRxBootDataSourceRpc, and fails on a null result.
 */
public final class BootDataSourceTestModule_ProvideRxBootDataSourceRpcFactory
    implements Factory<RxBootDataSourceRpc> {
  private final BootDataSourceTestModule module;
  /**
   * Provider of the boot data source the Rx wrapper is built on; it is consulted on each get(), so
   * the wrapper gets whatever instance the provider yields at that moment.
   */
  private final Provider<BootDataSource> bootDataSourceProvider;

  public BootDataSourceTestModule_ProvideRxBootDataSourceRpcFactory(
      BootDataSourceTestModule module, Provider<BootDataSource> bootDataSourceProvider) {
    this.module = module;
    this.bootDataSourceProvider = bootDataSourceProvider;
  }

  @Override
  public RxBootDataSourceRpc get() {
    // A null wrapper from the module makes checkNotNull throw a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideRxBootDataSourceRpc(bootDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BootDataSourceTestModule_ProvideRxBootDataSourceRpcFactory create(
      BootDataSourceTestModule module, Provider<BootDataSource> bootDataSourceProvider) {
    return new BootDataSourceTestModule_ProvideRxBootDataSourceRpcFactory(
        module, bootDataSourceProvider);
  }

  /** Proxies {@link BootDataSourceTestModule#provideRxBootDataSourceRpc(BootDataSource)}. */
  public static RxBootDataSourceRpc proxyProvideRxBootDataSourceRpc(
      BootDataSourceTestModule instance, BootDataSource bootDataSource) {
    // Variant that takes a ready BootDataSource, skipping the provider while keeping the null
    // check.
    return Preconditions.checkNotNull(
        instance.provideRxBootDataSourceRpc(bootDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
