package com.dalmenex.lima.mobile.ui.di;

import com.valrotor.core.ICoreRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the ICoreRequestManager binding. It has no dependencies, so get() just calls
 * BootDataSourceTestModule.provideICoreRequestManager and rejects a null result.
 */
public final class BootDataSourceTestModule_ProvideICoreRequestManagerFactory
    implements Factory<ICoreRequestManager> {
  private final BootDataSourceTestModule module;

  public BootDataSourceTestModule_ProvideICoreRequestManagerFactory(
      BootDataSourceTestModule module) {
    this.module = module;
  }

  @Override
  public ICoreRequestManager get() {
    // Each call reaches the module anew, so without scoping at the component level every get()
    // would build another CoreRequestManager.
    return Preconditions.checkNotNull(
        module.provideICoreRequestManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BootDataSourceTestModule_ProvideICoreRequestManagerFactory create(
      BootDataSourceTestModule module) {
    return new BootDataSourceTestModule_ProvideICoreRequestManagerFactory(module);
  }

  /** Proxies {@link BootDataSourceTestModule#provideICoreRequestManager()}. */
  public static ICoreRequestManager proxyProvideICoreRequestManager(
      BootDataSourceTestModule instance) {
    // Same module call and null check, for code that holds the module instance directly.
    return Preconditions.checkNotNull(
        instance.provideICoreRequestManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
