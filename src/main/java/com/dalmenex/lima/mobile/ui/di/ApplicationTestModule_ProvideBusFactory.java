/*
 * Supplies the Bus from ApplicationTestModule. Each get() calls provideBus() again and nothing is
 * stored between calls, and a null from the module throws NullPointerException instead of reaching
 * the object being injected.
 */
package com.dalmenex.lima.mobile.ui.di;

import com.dalmenex.lima.utils.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationTestModule_ProvideBusFactory implements Factory<Bus> {
  private final ApplicationTestModule module;

  public ApplicationTestModule_ProvideBusFactory(ApplicationTestModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return Preconditions.checkNotNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A plain constructor call, so each call gives a new factory over the same module.
   */
  public static ApplicationTestModule_ProvideBusFactory create(ApplicationTestModule module) {
    return new ApplicationTestModule_ProvideBusFactory(module);
  }

  public static Bus proxyProvideBus(ApplicationTestModule instance) {
    return Preconditions.checkNotNull(instance.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
