/*
 * Adapts the module's device status manager method to Dagger's Factory interface. It keeps the
 * module and two providers, and each get pulls a fresh context and network utils, then asks the
 * module for a new manager. Any caching comes from a caller wrapping this factory. The static
 * proxy method makes the same module call with values already in hand.
 */
package com.dalmenex.lima.mobile.ui.upload.di;

import android.content.Context;

import com.valrotor.core.device.DeviceStatusManager;
import com.valrotor.core.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadStatsPresenterModule_ProvideDeviceStatusManagerFactory
    implements Factory<DeviceStatusManager> {
  private final UploadStatsPresenterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public UploadStatsPresenterModule_ProvideDeviceStatusManagerFactory(
      UploadStatsPresenterModule module,
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  /**
   * Calls the context provider before the network utils provider; a null manager from the module
   * raises NullPointerException with the given message rather than reaching the presenter.
   */
  @Override
  public DeviceStatusManager get() {
    return Preconditions.checkNotNull(
        module.provideDeviceStatusManager(contextProvider.get(), networkUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadStatsPresenterModule_ProvideDeviceStatusManagerFactory create(
      UploadStatsPresenterModule module,
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new UploadStatsPresenterModule_ProvideDeviceStatusManagerFactory(
        module, contextProvider, networkUtilsProvider);
  }

  public static DeviceStatusManager proxyProvideDeviceStatusManager(
      UploadStatsPresenterModule instance, Context context, NetworkUtils networkUtils) {
    return Preconditions.checkNotNull(
        instance.provideDeviceStatusManager(context, networkUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
