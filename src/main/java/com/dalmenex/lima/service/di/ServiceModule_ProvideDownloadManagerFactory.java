/*
 * Supplies a DownloadManager by calling the module's provideDownloadManager method and rejects a
 * null result with an exception. get() is used through a provider, while the static proxy method
 * makes the same call for code that holds a module instance directly.
 */
package com.dalmenex.lima.service.di;

import com.dalmenex.lima.service.DownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final ServiceModule module;

  public ServiceModule_ProvideDownloadManagerFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public DownloadManager get() {
    return Preconditions.checkNotNull(
        module.provideDownloadManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideDownloadManagerFactory create(ServiceModule module) {
    return new ServiceModule_ProvideDownloadManagerFactory(module);
  }

  /**
   * Needs no factory instance, but the module passed in must be non-null.
   */
  public static DownloadManager proxyProvideDownloadManager(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDownloadManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
