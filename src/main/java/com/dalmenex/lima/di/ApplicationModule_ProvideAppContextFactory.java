/*
 * Hands out the application Context held by ApplicationModule. get() and the static proxy both
 * call provideAppContext() on every use and cache nothing. A null result throws a
 * NullPointerException with the fixed message instead of being returned.
 */
package com.dalmenex.lima.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAppContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppContextFactory(module);
  }

  /**
   * Lets callers that already hold the module get the checked Context without building a factory.
   */
  public static Context proxyProvideAppContext(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
