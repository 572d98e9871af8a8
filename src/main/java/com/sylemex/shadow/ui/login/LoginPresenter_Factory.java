/*
 * Builds LoginPresenter instances from five providers kept since construction. Each call to get
 * asks every provider for a value, in the order shadow service, beyond service, LimaCore,
 * preferences helper, network manager. It passes them by position to the LoginPresenter
 * constructor, so each call yields one new presenter; create is a static shortcut to the
 * constructor.
 */
package com.sylemex.shadow.ui.login;

import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.valrotor.core.LimaCore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<ShadowService> shadowServiceProvider;

  private final Provider<BeyondService> beyondServiceProvider;

  private final Provider<LimaCore> limaCoreProvider;

  private final Provider<PreferencesHelper> beyondPreferencesHelperProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public LoginPresenter_Factory(
      Provider<ShadowService> shadowServiceProvider,
      Provider<BeyondService> beyondServiceProvider,
      Provider<LimaCore> limaCoreProvider,
      Provider<PreferencesHelper> beyondPreferencesHelperProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.shadowServiceProvider = shadowServiceProvider;
    this.beyondServiceProvider = beyondServiceProvider;
    this.limaCoreProvider = limaCoreProvider;
    this.beyondPreferencesHelperProvider = beyondPreferencesHelperProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Arguments bind to constructor parameters by position, so any change to the LoginPresenter
    // constructor's signature must be mirrored in the order of these provider calls.
    return new LoginPresenter(
        shadowServiceProvider.get(),
        beyondServiceProvider.get(),
        limaCoreProvider.get(),
        beyondPreferencesHelperProvider.get(),
        networkManagerProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and only forwards them; no provider
   * is queried until get runs.
   */
  public static LoginPresenter_Factory create(
      Provider<ShadowService> shadowServiceProvider,
      Provider<BeyondService> beyondServiceProvider,
      Provider<LimaCore> limaCoreProvider,
      Provider<PreferencesHelper> beyondPreferencesHelperProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new LoginPresenter_Factory(shadowServiceProvider, beyondServiceProvider, limaCoreProvider, beyondPreferencesHelperProvider, networkManagerProvider);
  }
}
