/*
 * Builds a HomeContract.Presenter from GameActivityModule and six dependency providers. The
 * constructor only stores the providers. Each get call pulls one value from every provider and
 * passes them to the module's provideHomePresenter$mobile_classicShadowRelease method. If the
 * module returns null, a NullPointerException is thrown instead of handing null to the injection
 * site. The static proxy method makes the same call with arguments the caller supplies directly.
 */
package com.sylemex.shadow.home.home.di;

import com.sylemex.shadow.common.authentication.AccountProvider;
import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.games.ui.home.HomeContract;
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameActivityModule_ProvideHomePresenter$games_releaseFactory implements Factory<HomeContract.Presenter> {
  private final GameActivityModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * There are two PreferencesHelper types in play: the imported one from the shadow common data
   * package and this fully qualified one from com.valrotor.core. The two fields differ only in the
   * package of their type.
   */
  private final Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider;

  private final Provider<AccountProvider> accountProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<BeyondService> beyondServiceProvider;

  public GameActivityModule_ProvideHomePresenter$games_releaseFactory(GameActivityModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider,
      Provider<AccountProvider> accountProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<BeyondService> beyondServiceProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.corePreferencesHelperProvider = corePreferencesHelperProvider;
    this.accountProvider = accountProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.beyondServiceProvider = beyondServiceProvider;
  }

  /**
   * No value is kept between calls, so every get queries all six providers and calls the module
   * again. Two calls can therefore produce two different presenters if the module builds a new one
   * each time.
   */
  @Override
  public HomeContract.Presenter get() {
    // The arguments run in this order: preferences helper, core preferences helper, account
    // provider, analytics helper, network manager, BeyondService. This order must match the module
    // method's parameter list.
    return Preconditions.checkNotNull(
        module.provideHomePresenter$mobile_classicShadowRelease(
            preferencesHelperProvider.get(), 
            corePreferencesHelperProvider.get(), 
            accountProvider.get(), 
            analyticsHelperProvider.get(), 
            networkManagerProvider.get(), 
            beyondServiceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Works like the constructor and calls none of the providers, so no dependency is created until
   * get runs.
   */
  public static GameActivityModule_ProvideHomePresenter$games_releaseFactory create(
      GameActivityModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<com.valrotor.core.preferences.PreferencesHelper> corePreferencesHelperProvider,
      Provider<AccountProvider> accountProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<BeyondService> beyondServiceProvider) {
    return new GameActivityModule_ProvideHomePresenter$games_releaseFactory(module, preferencesHelperProvider, corePreferencesHelperProvider, accountProvider, analyticsHelperProvider, networkManagerProvider, beyondServiceProvider);
  }

  /**
   * Takes every dependency directly from the caller instead of from providers, but still
   * null-checks the result with the same message.
   */
  public static HomeContract.Presenter proxyProvideHomePresenter$games_release(
      GameActivityModule instance, PreferencesHelper preferencesHelper,
      com.valrotor.core.preferences.PreferencesHelper corePreferencesHelper,
      AccountProvider accountProvider, AnalyticsHelper analyticsHelper,
      NetworkManager networkManager, BeyondService beyondService) {
    return Preconditions.checkNotNull(
        instance.provideHomePresenter$mobile_classicShadowRelease(preferencesHelper, corePreferencesHelper, accountProvider, analyticsHelper, networkManager, beyondService), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
