package com.dalmenex.lima.mobile.ui.di;

import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.rpc.boot.BootDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the BootDataSource binding. get() pulls an ICoreRequestManager from its provider and
 * hands it to BootDataSourceTestModule.provideBootDataSource, then checks the result for null.
 */
public final class BootDataSourceTestModule_ProvideBootDataSourceFactory
    implements Factory<BootDataSource> {
  private final BootDataSourceTestModule module;
  /**
   * Provider for the request manager; whether repeated get() calls yield the same manager depends
   * on the scoping of the provider the component passes in.
   */
  private final Provider<ICoreRequestManager> iCoreRequestManagerProvider;

  public BootDataSourceTestModule_ProvideBootDataSourceFactory(
      BootDataSourceTestModule module, Provider<ICoreRequestManager> iCoreRequestManagerProvider) {
    this.module = module;
    this.iCoreRequestManagerProvider = iCoreRequestManagerProvider;
  }

  @Override
  public BootDataSource get() {
    // The manager is resolved before the module call; a null data source makes checkNotNull throw
    // a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideBootDataSource(iCoreRequestManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BootDataSourceTestModule_ProvideBootDataSourceFactory create(
      BootDataSourceTestModule module, Provider<ICoreRequestManager> iCoreRequestManagerProvider) {
    return new BootDataSourceTestModule_ProvideBootDataSourceFactory(
        module, iCoreRequestManagerProvider);
  }

  /** Proxies {@link BootDataSourceTestModule#provideBootDataSource(ICoreRequestManager)}. */
  public static BootDataSource proxyProvideBootDataSource(
      BootDataSourceTestModule instance, ICoreRequestManager iCoreRequestManager) {
    // Direct variant that takes an already obtained manager, bypassing the provider but keeping
    // the null check.
    return Preconditions.checkNotNull(
        instance.provideBootDataSource(iCoreRequestManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
