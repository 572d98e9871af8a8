/*
 * Hands out the Bus held by ApplicationModule. get() asks provideBus() afresh on each call, and
 * the static proxy lets callers skip the factory. Either path turns a null Bus into a
 * NullPointerException.
 */
package com.dalmenex.lima.di;

import com.dalmenex.lima.utils.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBusFactory implements Factory<Bus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return Preconditions.checkNotNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideBusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideBusFactory(module);
  }

  public static Bus proxyProvideBus(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
