/*
 * Creates HomeActivityContract.Presenter instances from HomeActivityModule and six dependency
 * providers. get draws one value from each provider and passes them to the module's
 * provideHomePresenter$mobile_classicShadowRelease method, throwing a NullPointerException if the
 * module returns null. DaggerHomeActivityComponent wraps this factory in DoubleCheck, so within
 * one component the module method runs at most once.
 */
package com.sylemex.shadow.home.ui.home.di;

import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.sylemex.shadow.home.ui.home.HomeActivityContract;
import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeActivityModule_ProvideHomePresenter$home_releaseFactory implements Factory<HomeActivityContract.Presenter> {
  private final HomeActivityModule module;

  private final Provider<BeyondService> beyondServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * This field's type is the com.valrotor.core PreferencesHelper, not the imported shadow common
   * PreferencesHelper used by preferencesHelperProvider.
   */
  private final Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<ShadowService> shadowServiceProvider;

  /**
   * Supplies the ISchedulerProvider that is passed last to the module method.
   */
  private final Provider<ISchedulerProvider> providerProvider;

  public HomeActivityModule_ProvideHomePresenter$home_releaseFactory(
      HomeActivityModule module,
      Provider<BeyondService> beyondServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ShadowService> shadowServiceProvider,
      Provider<ISchedulerProvider> providerProvider) {
    this.module = module;
    this.beyondServiceProvider = beyondServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.corePreferencesHelperProvider = corePreferencesHelperProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.shadowServiceProvider = shadowServiceProvider;
    this.providerProvider = providerProvider;
  }

  /**
   * Every call queries all six providers once and invokes the module again, keeping nothing
   * between calls. Reuse of the presenter comes only from a caching wrapper such as DoubleCheck.
   */
  @Override
  public HomeActivityContract.Presenter get() {
    // The arguments run in this order: beyond service, preferences, core preferences, network
    // manager, shadow service, scheduler provider. This order must match the module method's
    // parameter list, and DaggerHomeActivityComponent's create call supplies its adapters in the
    // same order.
    return Preconditions.checkNotNull(
        module.provideHomePresenter$mobile_classicShadowRelease(
            beyondServiceProvider.get(), 
            preferencesHelperProvider.get(), 
            corePreferencesHelperProvider.get(), 
            networkManagerProvider.get(), 
            shadowServiceProvider.get(), 
            providerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers without calling any of them, so none of the parent component's getters
   * run until get.
   */
  public static HomeActivityModule_ProvideHomePresenter$home_releaseFactory create(
      HomeActivityModule module,
      Provider<BeyondService> beyondServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ShadowService> shadowServiceProvider,
      Provider<ISchedulerProvider> providerProvider) {
    return new HomeActivityModule_ProvideHomePresenter$home_releaseFactory(module, beyondServiceProvider, preferencesHelperProvider, corePreferencesHelperProvider, networkManagerProvider, shadowServiceProvider, providerProvider);
  }

  /**
   * Runs the same module call and null check using dependencies the caller already holds, skipping
   * the providers entirely.
   */
  public static HomeActivityContract.Presenter proxyProvideHomePresenter$home_release(
      HomeActivityModule instance, BeyondService beyondService,
      PreferencesHelper preferencesHelper,
      com.valrotor.core.preferences.PreferencesHelper corePreferencesHelper,
      NetworkManager networkManager, ShadowService shadowService, ISchedulerProvider provider) {
    return Preconditions.checkNotNull(
        instance.provideHomePresenter$mobile_classicShadowRelease(beyondService, preferencesHelper, corePreferencesHelper, networkManager, shadowService, provider), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
