/*
 * Supplies a StatusDataSource by passing a request manager from its provider to
 * CoreModule.provideStatusDataSource. A component gets the factory through create() and calls
 * get(), while the static proxy method makes the same module call with a request manager the
 * caller already holds.
 */
package com.valrotor.core.di;

import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.rpc.status.StatusDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideStatusDataSourceFactory
    implements Factory<StatusDataSource> {
  private final CoreModule module;

  private final Provider<ICoreRequestManager> requestManagerProvider;

  public CoreModule_ProvideStatusDataSourceFactory(
      CoreModule module, Provider<ICoreRequestManager> requestManagerProvider) {
    this.module = module;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public StatusDataSource get() {
    // Every call fetches a request manager and asks the module again, so any caching must come
    // from a wrapper. A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideStatusDataSource(requestManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideStatusDataSourceFactory create(
      CoreModule module, Provider<ICoreRequestManager> requestManagerProvider) {
    return new CoreModule_ProvideStatusDataSourceFactory(module, requestManagerProvider);
  }

  public static StatusDataSource proxyProvideStatusDataSource(
      CoreModule instance, ICoreRequestManager requestManager) {
    // Same null check as get(), but no provider is read; the caller supplies the dependency.
    return Preconditions.checkNotNull(
        instance.provideStatusDataSource(requestManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
