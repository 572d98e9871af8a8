/*
 * Fills the service's @Inject fields from six Providers, one per field. injectMembers calls get()
 * once on each provider and writes the result directly into the matching package-private field of
 * the service. This is why those fields cannot be private and why this class sits in the same
 * package. The static inject methods let a single field be set on its own, and create is a static
 * entry point that builds the injector from the same six providers.
 */
package com.valrotor.core.service;

import com.valrotor.core.LimaCore;
import com.valrotor.core.meta.MetaDatabaseHelper;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;
import com.valrotor.core.state.IDevicesManager;
import com.valrotor.core.utils.AppForegroundStateManager;
import com.valrotor.core.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LimaCoreService_MembersInjector implements MembersInjector<LimaCoreService> {
  private final Provider<AppForegroundStateManager> appForegroundStateManagerProvider;

  private final Provider<CoreNodeDataSource> coreNodeDataSourceProvider;

  private final Provider<IDevicesManager> devicesManagerProvider;

  private final Provider<MetaDatabaseHelper> helperProvider;

  private final Provider<LimaCore> limaCoreProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  /**
   * The providers are only stored here; nothing is resolved until injectMembers runs, so
   * construction has no dependency side effects.
   */
  public LimaCoreService_MembersInjector(
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider,
      Provider<IDevicesManager> devicesManagerProvider,
      Provider<MetaDatabaseHelper> helperProvider,
      Provider<LimaCore> limaCoreProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.appForegroundStateManagerProvider = appForegroundStateManagerProvider;
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
    this.devicesManagerProvider = devicesManagerProvider;
    this.helperProvider = helperProvider;
    this.limaCoreProvider = limaCoreProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static MembersInjector<LimaCoreService> create(
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider,
      Provider<IDevicesManager> devicesManagerProvider,
      Provider<MetaDatabaseHelper> helperProvider,
      Provider<LimaCore> limaCoreProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new LimaCoreService_MembersInjector(
        appForegroundStateManagerProvider,
        coreNodeDataSourceProvider,
        devicesManagerProvider,
        helperProvider,
        limaCoreProvider,
        networkUtilsProvider);
  }

  @Override
  public void injectMembers(LimaCoreService instance) {
    // Each call pulls a value from every provider; whether it is a new or shared instance depends
    // on how that provider is bound.
    injectAppForegroundStateManager(instance, appForegroundStateManagerProvider.get());
    injectCoreNodeDataSource(instance, coreNodeDataSourceProvider.get());
    injectDevicesManager(instance, devicesManagerProvider.get());
    injectHelper(instance, helperProvider.get());
    injectLimaCore(instance, limaCoreProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
  }

  public static void injectAppForegroundStateManager(
      LimaCoreService instance, AppForegroundStateManager appForegroundStateManager) {
    // A plain field write with no null check, so a null from the provider leaves the service with
    // a null field.
    instance.appForegroundStateManager = appForegroundStateManager;
  }

  public static void injectCoreNodeDataSource(
      LimaCoreService instance, CoreNodeDataSource coreNodeDataSource) {
    instance.coreNodeDataSource = coreNodeDataSource;
  }

  public static void injectDevicesManager(
      LimaCoreService instance, IDevicesManager devicesManager) {
    instance.devicesManager = devicesManager;
  }

  public static void injectHelper(LimaCoreService instance, MetaDatabaseHelper helper) {
    instance.helper = helper;
  }

  public static void injectLimaCore(LimaCoreService instance, LimaCore limaCore) {
    instance.limaCore = limaCore;
  }

  public static void injectNetworkUtils(LimaCoreService instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}
