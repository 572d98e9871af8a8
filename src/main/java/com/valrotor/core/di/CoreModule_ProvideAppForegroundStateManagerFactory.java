/*
 * Supplies AppForegroundStateManager instances for injection by calling the module's provider
 * method on every get, with no caching. Both get and the static proxy method reject a null result
 * with a NullPointerException carrying the message shown. create is the static way to build the
 * factory around a module.
 */
package com.valrotor.core.di;

import com.valrotor.core.utils.AppForegroundStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideAppForegroundStateManagerFactory implements Factory<AppForegroundStateManager> {
  private final CoreModule module;

  public CoreModule_ProvideAppForegroundStateManagerFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public AppForegroundStateManager get() {
    return Preconditions.checkNotNull(module.provideAppForegroundStateManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideAppForegroundStateManagerFactory create(CoreModule module) {
    return new CoreModule_ProvideAppForegroundStateManagerFactory(module);
  }

  public static AppForegroundStateManager proxyProvideAppForegroundStateManager(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideAppForegroundStateManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
