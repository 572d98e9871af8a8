/*
 * Dagger factory that obtains a BootDataSource from BootDataSourceModule, handing it an
 * ICoreRequestManager taken from a provider. Both get() and the static proxy reject a null result
 * from the module, because the @Provides method is not marked @Nullable.
 */
package com.dalmenex.lima.data;

import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.rpc.boot.BootDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BootDataSourceModule_ProvideBootDataSourceFactory implements Factory<BootDataSource> {
  private final BootDataSourceModule module;
  private final Provider<ICoreRequestManager> coreRequestManagerProvider;

  public BootDataSourceModule_ProvideBootDataSourceFactory(BootDataSourceModule module, Provider<ICoreRequestManager> coreRequestManagerProvider) {
    this.module = module;
    this.coreRequestManagerProvider = coreRequestManagerProvider;
  }

  @Override
  public BootDataSource get() {
    // The request manager is resolved on each call, so the module method runs again on every get()
    // and no instance is kept.
    BootDataSource provided = module.provideBootDataSource(coreRequestManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static BootDataSourceModule_ProvideBootDataSourceFactory create(BootDataSourceModule module, Provider<ICoreRequestManager> coreRequestManagerProvider) {
    return new BootDataSourceModule_ProvideBootDataSourceFactory(module, coreRequestManagerProvider);
  }

  /** Proxies {@link BootDataSourceModule#provideBootDataSource(ICoreRequestManager)}. */
  public static BootDataSource proxyProvideBootDataSource(BootDataSourceModule instance, ICoreRequestManager coreRequestManager) {
    // Serves callers that already hold the module and request manager and do not need the
    // provider. checkNotNull throws NullPointerException with this message when the result is
    // null.
    return Preconditions.checkNotNull(instance.provideBootDataSource(coreRequestManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
