/*
 * Supplies NodeStatusUtils built from an IDevicesManager and a NetworkUtils, both taken from
 * providers each time get runs. The module method receives them in that order, and a null result
 * raises NullPointerException with the message shown. create pairs a module with the two
 * providers; the static proxy accepts ready instances instead.
 */
package com.valrotor.core.di;

import com.valrotor.core.state.IDevicesManager;
import com.valrotor.core.utils.NetworkUtils;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideNodeStatusUtilsFactory implements Factory<NodeStatusUtils> {
  private final CoreModule module;

  private final Provider<IDevicesManager> devicesManagerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public CoreModule_ProvideNodeStatusUtilsFactory(CoreModule module,
      Provider<IDevicesManager> devicesManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.module = module;
    this.devicesManagerProvider = devicesManagerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public NodeStatusUtils get() {
    // The devices manager provider is called before the network utils provider, because Java
    // evaluates arguments left to right.
    return Preconditions.checkNotNull(module.provideNodeStatusUtils(devicesManagerProvider.get(), networkUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideNodeStatusUtilsFactory create(CoreModule module,
      Provider<IDevicesManager> devicesManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new CoreModule_ProvideNodeStatusUtilsFactory(module, devicesManagerProvider, networkUtilsProvider);
  }

  public static NodeStatusUtils proxyProvideNodeStatusUtils(CoreModule instance,
      IDevicesManager devicesManager, NetworkUtils networkUtils) {
    return Preconditions.checkNotNull(instance.provideNodeStatusUtils(devicesManager, networkUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
