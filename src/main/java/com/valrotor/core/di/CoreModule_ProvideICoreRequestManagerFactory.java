/*
 * Provides ICoreRequestManager from the module with no inputs, calling the module method anew on
 * each get. A null return becomes a NullPointerException. create and the static proxy offer the
 * same call without an existing factory instance.
 */
package com.valrotor.core.di;

import com.valrotor.core.ICoreRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideICoreRequestManagerFactory implements Factory<ICoreRequestManager> {
  private final CoreModule module;

  public CoreModule_ProvideICoreRequestManagerFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ICoreRequestManager get() {
    return Preconditions.checkNotNull(module.provideICoreRequestManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideICoreRequestManagerFactory create(CoreModule module) {
    return new CoreModule_ProvideICoreRequestManagerFactory(module);
  }

  public static ICoreRequestManager proxyProvideICoreRequestManager(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideICoreRequestManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
