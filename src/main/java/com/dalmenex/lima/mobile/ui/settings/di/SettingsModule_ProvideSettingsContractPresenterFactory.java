/*
 * Adapts SettingsModule's presenter method to Dagger's Factory interface: it holds one Provider
 * per parameter, and get resolves them all and calls the module. get does no caching of its own,
 * so each call yields a new presenter, and DaggerSettingsComponent wraps this factory in
 * DoubleCheck to reuse one. The static proxy method makes the same call for callers that already
 * hold the values.
 */
package com.dalmenex.lima.mobile.ui.settings.di;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.data.cache.CacheManager;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.settings.SettingsContract;
import com.valrotor.core.LimaCore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsContractPresenterFactory implements Factory<SettingsContract.Presenter> {
  /**
   * Source of the View the presenter receives; the factory itself holds no View provider.
   */
  private final SettingsModule module;

  private final Provider<LimaCore> limaCoreProvider;

  private final Provider<RxUploadDataSourceRpc> uploadDataSourceProvider;

  private final Provider<RxBootDataSourceRpc> bootDataSourceProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<PreferencesHelper> appPreferencesHelperProvider;

  /**
   * Core-library PreferencesHelper, written fully qualified because the imported PreferencesHelper
   * is the app one.
   */
  private final Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider;

  /**
   * Supplies the ISchedulerProvider, which is passed last to the module method.
   */
  private final Provider<ISchedulerProvider> providerProvider;

  /**
   * Stores the providers without calling them, so constructing the factory triggers no dependency
   * lookups.
   */
  public SettingsModule_ProvideSettingsContractPresenterFactory(
      SettingsModule module,
      Provider<LimaCore> limaCoreProvider,
      Provider<RxUploadDataSourceRpc> uploadDataSourceProvider,
      Provider<RxBootDataSourceRpc> bootDataSourceProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<PreferencesHelper> appPreferencesHelperProvider,
      Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider,
      Provider<ISchedulerProvider> providerProvider) {
    this.module = module;
    this.limaCoreProvider = limaCoreProvider;
    this.uploadDataSourceProvider = uploadDataSourceProvider;
    this.bootDataSourceProvider = bootDataSourceProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
    this.corePreferencesHelperProvider = corePreferencesHelperProvider;
    this.providerProvider = providerProvider;
  }

  /**
   * Resolves all seven providers in parameter order on every call, so their getters run each time;
   * for example, DaggerSettingsComponent's wrappers call into AppComponent seven times per get. A
   * null presenter from the module throws NullPointerException with the message below.
   */
  @Override
  public SettingsContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideSettingsContractPresenter(
            limaCoreProvider.get(),
            uploadDataSourceProvider.get(),
            bootDataSourceProvider.get(),
            cacheManagerProvider.get(),
            appPreferencesHelperProvider.get(),
            corePreferencesHelperProvider.get(),
            providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as the constructor; DaggerSettingsComponent uses this form when building
   * its DoubleCheck.
   */
  public static SettingsModule_ProvideSettingsContractPresenterFactory create(
      SettingsModule module,
      Provider<LimaCore> limaCoreProvider,
      Provider<RxUploadDataSourceRpc> uploadDataSourceProvider,
      Provider<RxBootDataSourceRpc> bootDataSourceProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<PreferencesHelper> appPreferencesHelperProvider,
      Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider,
      Provider<ISchedulerProvider> providerProvider) {
    return new SettingsModule_ProvideSettingsContractPresenterFactory(
        module,
        limaCoreProvider,
        uploadDataSourceProvider,
        bootDataSourceProvider,
        cacheManagerProvider,
        appPreferencesHelperProvider,
        corePreferencesHelperProvider,
        providerProvider);
  }

  /**
   * Skips providers and their lookups, passing the given instances straight to the module with the
   * same null check as get; the caller owns all arguments, and the presenter is not cached.
   */
  public static SettingsContract.Presenter proxyProvideSettingsContractPresenter(
      SettingsModule instance,
      LimaCore limaCore,
      RxUploadDataSourceRpc uploadDataSource,
      RxBootDataSourceRpc bootDataSource,
      CacheManager cacheManager,
      PreferencesHelper appPreferencesHelper,
      com.valrotor.core.preferences.PreferencesHelper corePreferencesHelper,
      ISchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideSettingsContractPresenter(
            limaCore,
            uploadDataSource,
            bootDataSource,
            cacheManager,
            appPreferencesHelper,
            corePreferencesHelper,
            schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
