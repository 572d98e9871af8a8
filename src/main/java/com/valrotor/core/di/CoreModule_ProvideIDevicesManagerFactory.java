/*
 * Supplies IDevicesManager for injection; the module builds it from a StatusDataSource taken from
 * the provider on each get. The factory holds only the module and the provider, so whether
 * instances are shared is up to them. A null module result raises NullPointerException.
 */
package com.valrotor.core.di;

import com.valrotor.core.rpc.status.StatusDataSource;
import com.valrotor.core.state.IDevicesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideIDevicesManagerFactory implements Factory<IDevicesManager> {
  private final CoreModule module;

  private final Provider<StatusDataSource> statusDataSourceProvider;

  public CoreModule_ProvideIDevicesManagerFactory(CoreModule module,
      Provider<StatusDataSource> statusDataSourceProvider) {
    this.module = module;
    this.statusDataSourceProvider = statusDataSourceProvider;
  }

  @Override
  public IDevicesManager get() {
    return Preconditions.checkNotNull(module.provideIDevicesManager(statusDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideIDevicesManagerFactory create(CoreModule module,
      Provider<StatusDataSource> statusDataSourceProvider) {
    return new CoreModule_ProvideIDevicesManagerFactory(module, statusDataSourceProvider);
  }

  // For callers that already have a StatusDataSource: it skips the provider but keeps the null
  // check.
  public static IDevicesManager proxyProvideIDevicesManager(CoreModule instance,
      StatusDataSource statusDataSource) {
    return Preconditions.checkNotNull(instance.provideIDevicesManager(statusDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
