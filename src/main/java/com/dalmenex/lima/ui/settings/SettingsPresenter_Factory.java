/*
 * Builds SettingsPresenter instances for Dagger from eight providers covering the core object, the
 * upload and boot RPC sources, a cache manager, two preferences helpers, schedulers and the
 * settings view. The constructor and create only store the providers, and each get call resolves
 * all eight and passes them to a new presenter. Two distinct PreferencesHelper types are involved.
 * The imported one comes from com.dalmenex.lima.data.preferences, and the second, from
 * com.valrotor.core.preferences, is written fully qualified because the import already claims the
 * short name.
 */
package com.dalmenex.lima.ui.settings;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.data.cache.CacheManager;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.LimaCore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<LimaCore> limaCoreProvider;

  private final Provider<RxUploadDataSourceRpc> uploadDataSourceRpcProvider;

  private final Provider<RxBootDataSourceRpc> bootDataSourceProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  /**
   * The imported app-level helper, which shares its simple name with the core helper in the next
   * field.
   */
  private final Provider<PreferencesHelper> appPreferencesHelperProvider;

  /**
   * Fully qualified because PreferencesHelper in this file already means the app helper. Changing
   * the import would change which class each of these two declarations refers to.
   */
  private final Provider<com.valrotor.core.preferences.PreferencesHelper>
      corePreferencesHelperProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  private final Provider<SettingsContract.View> viewProvider;

  public SettingsPresenter_Factory(
      Provider<LimaCore> limaCoreProvider,
      Provider<RxUploadDataSourceRpc> uploadDataSourceRpcProvider,
      Provider<RxBootDataSourceRpc> bootDataSourceProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<PreferencesHelper> appPreferencesHelperProvider,
      Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<SettingsContract.View> viewProvider) {
    this.limaCoreProvider = limaCoreProvider;
    this.uploadDataSourceRpcProvider = uploadDataSourceRpcProvider;
    this.bootDataSourceProvider = bootDataSourceProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
    this.corePreferencesHelperProvider = corePreferencesHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Unlike the node factories, this one passes the view last. Each argument must stay in the
    // presenter constructor's order, and since all eight types differ, a misordering is caught at
    // compile time.
    return new SettingsPresenter(
        limaCoreProvider.get(),
        uploadDataSourceRpcProvider.get(),
        bootDataSourceProvider.get(),
        cacheManagerProvider.get(),
        appPreferencesHelperProvider.get(),
        corePreferencesHelperProvider.get(),
        schedulerProvider.get(),
        viewProvider.get());
  }

  public static SettingsPresenter_Factory create(
      Provider<LimaCore> limaCoreProvider,
      Provider<RxUploadDataSourceRpc> uploadDataSourceRpcProvider,
      Provider<RxBootDataSourceRpc> bootDataSourceProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<PreferencesHelper> appPreferencesHelperProvider,
      Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<SettingsContract.View> viewProvider) {
    // Static shortcut identical to the constructor, with the same eight arguments in the same
    // order.
    return new SettingsPresenter_Factory(
        limaCoreProvider,
        uploadDataSourceRpcProvider,
        bootDataSourceProvider,
        cacheManagerProvider,
        appPreferencesHelperProvider,
        corePreferencesHelperProvider,
        schedulerProvider,
        viewProvider);
  }
}
