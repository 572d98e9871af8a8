/*
 * Hands Dagger the DownloadHelper made by ApplicationModule.provideDownloadHelper. That method
 * takes no arguments, so the factory holds only the module instance.
 */
package com.dalmenex.lima.di;

import com.dalmenex.lima.service.download.DownloadHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDownloadHelperFactory implements Factory<DownloadHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDownloadHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DownloadHelper get() {
    // A null from provideDownloadHelper throws NullPointerException here, so consumers never
    // receive null.
    return Preconditions.checkNotNull(module.provideDownloadHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideDownloadHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDownloadHelperFactory(module);
  }

  /**
   * Calls the given module directly, without a factory object, and applies the same null check.
   */
  public static DownloadHelper proxyProvideDownloadHelper(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideDownloadHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
