/*
 * Yields NetworkUtils by asking the module on every get, without storing an instance. Both get and
 * the static proxy throw NullPointerException if the module returns null. create builds the
 * factory for a given module.
 */
package com.valrotor.core.di;

import com.valrotor.core.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideNetworkUtilsFactory implements Factory<NetworkUtils> {
  private final CoreModule module;

  public CoreModule_ProvideNetworkUtilsFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public NetworkUtils get() {
    return Preconditions.checkNotNull(module.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideNetworkUtilsFactory create(CoreModule module) {
    return new CoreModule_ProvideNetworkUtilsFactory(module);
  }

  public static NetworkUtils proxyProvideNetworkUtils(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
