/*
 * Builds UploadStatsPresenter instances for Dagger from five providers: the upload RPC source, the
 * core preferences helper, a device status manager, the upload view and schedulers. Nothing is
 * resolved at construction. Each get call fetches one value from every provider and passes them to
 * a new presenter. The view provider is typed by UploadContract.View, so whatever is bound to that
 * type is what this presenter reports to.
 */
package com.dalmenex.lima.ui.upload;

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.device.DeviceStatusManager;
import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadStatsPresenter_Factory implements Factory<UploadStatsPresenter> {
  private final Provider<RxUploadDataSourceRpc> rxUploadDataSourceRpcProvider;

  /**
   * Imported from com.valrotor.core.preferences, so this is the core helper, not the app-level one
   * that NodeActionPresenter receives.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DeviceStatusManager> deviceManagerProvider;

  private final Provider<UploadContract.View> viewProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  public UploadStatsPresenter_Factory(
      Provider<RxUploadDataSourceRpc> rxUploadDataSourceRpcProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DeviceStatusManager> deviceManagerProvider,
      Provider<UploadContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.rxUploadDataSourceRpcProvider = rxUploadDataSourceRpcProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UploadStatsPresenter get() {
    // Argument order follows the presenter constructor, with the view fourth and the scheduler
    // provider last. The five types all differ, so a wrong order fails to compile.
    return new UploadStatsPresenter(
        rxUploadDataSourceRpcProvider.get(),
        preferencesHelperProvider.get(),
        deviceManagerProvider.get(),
        viewProvider.get(),
        schedulerProvider.get());
  }

  public static UploadStatsPresenter_Factory create(
      Provider<RxUploadDataSourceRpc> rxUploadDataSourceRpcProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DeviceStatusManager> deviceManagerProvider,
      Provider<UploadContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    // Static shortcut identical to the constructor, taking the five providers in the same order.
    return new UploadStatsPresenter_Factory(
        rxUploadDataSourceRpcProvider,
        preferencesHelperProvider,
        deviceManagerProvider,
        viewProvider,
        schedulerProvider);
  }
}
