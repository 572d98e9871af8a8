/*
 * Supplies the application Context from ApplicationTestModule. Every get() or proxy call asks
 * provideAppContext() again and caches nothing, and a null Context throws NullPointerException
 * with the fixed message rather than reaching what is injected.
 */
package com.dalmenex.lima.mobile.ui.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationTestModule_ProvideAppContextFactory implements Factory<Context> {
  private final ApplicationTestModule module;

  public ApplicationTestModule_ProvideAppContextFactory(ApplicationTestModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationTestModule_ProvideAppContextFactory create(ApplicationTestModule module) {
    return new ApplicationTestModule_ProvideAppContextFactory(module);
  }

  /**
   * Lets callers holding the module get the checked Context without making a factory.
   */
  public static Context proxyProvideAppContext(ApplicationTestModule instance) {
    return Preconditions.checkNotNull(instance.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
