/*
 * Turns the module's presenter method into a Dagger factory. It stores the module and five
 * providers, and on each get resolves them in the order data source RPC, preferences, device
 * status manager, view, scheduler before asking the module for a presenter. The component wraps it
 * in DoubleCheck, so it runs once per component. The static create and proxy methods let a caller
 * build the factory or call the module with values already resolved.
 */
package com.dalmenex.lima.mobile.ui.upload.di;

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.upload.UploadContract;
import com.valrotor.core.device.DeviceStatusManager;
import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadStatsPresenterModule_ProvideUploadStatsPresenterFactory
    implements Factory<UploadContract.Presenter> {
  private final UploadStatsPresenterModule module;

  /**
   * Providers are stored unresolved, so nothing is fetched from AppComponent until get runs.
   */
  private final Provider<RxUploadDataSourceRpc> dataSourceRpcProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DeviceStatusManager> deviceStatusManagerProvider;

  private final Provider<UploadContract.View> viewProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  public UploadStatsPresenterModule_ProvideUploadStatsPresenterFactory(
      UploadStatsPresenterModule module,
      Provider<RxUploadDataSourceRpc> dataSourceRpcProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DeviceStatusManager> deviceStatusManagerProvider,
      Provider<UploadContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataSourceRpcProvider = dataSourceRpcProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.deviceStatusManagerProvider = deviceStatusManagerProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call resolves every provider again and builds a new presenter; the component's device
   * status manager provider is cached, so repeated calls would share one manager but not one
   * presenter.
   */
  @Override
  public UploadContract.Presenter get() {
    // If the module returns null, checkNotNull throws NullPointerException with the message below
    // instead of handing null to the activity.
    return Preconditions.checkNotNull(
        module.provideUploadStatsPresenter(
            dataSourceRpcProvider.get(),
            preferencesHelperProvider.get(),
            deviceStatusManagerProvider.get(),
            viewProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadStatsPresenterModule_ProvideUploadStatsPresenterFactory create(
      UploadStatsPresenterModule module,
      Provider<RxUploadDataSourceRpc> dataSourceRpcProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DeviceStatusManager> deviceStatusManagerProvider,
      Provider<UploadContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new UploadStatsPresenterModule_ProvideUploadStatsPresenterFactory(
        module,
        dataSourceRpcProvider,
        preferencesHelperProvider,
        deviceStatusManagerProvider,
        viewProvider,
        schedulerProvider);
  }

  /**
   * Bypasses the providers: the caller passes already-built arguments, and the same null check
   * applies to the result.
   */
  public static UploadContract.Presenter proxyProvideUploadStatsPresenter(
      UploadStatsPresenterModule instance,
      RxUploadDataSourceRpc uploadDataSourceRpc,
      PreferencesHelper preferencesHelper,
      DeviceStatusManager deviceStatusManager,
      UploadContract.View uploadContractView,
      ISchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideUploadStatsPresenter(
            uploadDataSourceRpc,
            preferencesHelper,
            deviceStatusManager,
            uploadContractView,
            schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
