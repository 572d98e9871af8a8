/*
 * Hands out ICoreUtils by calling the module's provider method each time get is invoked, and fails
 * with NullPointerException if that method returns null. The static proxy does the same for a
 * given module instance, without needing a factory.
 */
package com.valrotor.core.di;

import com.valrotor.core.ICoreUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideICoreUtilsFactory implements Factory<ICoreUtils> {
  private final CoreModule module;

  public CoreModule_ProvideICoreUtilsFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ICoreUtils get() {
    return Preconditions.checkNotNull(module.provideICoreUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideICoreUtilsFactory create(CoreModule module) {
    return new CoreModule_ProvideICoreUtilsFactory(module);
  }

  public static ICoreUtils proxyProvideICoreUtils(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideICoreUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
