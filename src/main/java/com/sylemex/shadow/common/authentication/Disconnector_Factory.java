/*
 * Builds Disconnector objects from five stored providers. The constructor only keeps the
 * providers. Each get() call asks every provider for a value and passes the five results to a new
 * Disconnector, so dependencies are resolved when an instance is needed, not when the factory is
 * made. create is a static shortcut for the same constructor.
 */
package com.sylemex.shadow.common.authentication;

import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.valrotor.core.rpc.boot.BootDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Disconnector_Factory implements Factory<Disconnector> {
  private final Provider<BootDataSource> bootDataSourceProvider;

  private final Provider<PreferencesHelper> appPreferencesHelperProvider;

  /**
   * Spelled out with its full package because the imported PreferencesHelper from the other
   * package already holds the simple name. This one is the app's own preferences helper; the
   * imported one is passed as the app preferences helper.
   */
  private final Provider<com.sylemex.shadow.common.data.preferences.PreferencesHelper> beyondPreferencesHelperProvider;

  private final Provider<ShadowService> shadowServiceProvider;

  private final Provider<BeyondService> beyondServiceProvider;

  public Disconnector_Factory(
      Provider<BootDataSource> bootDataSourceProvider,
      Provider<PreferencesHelper> appPreferencesHelperProvider,
      Provider<com.sylemex.shadow.common.data.preferences.PreferencesHelper> beyondPreferencesHelperProvider,
      Provider<ShadowService> shadowServiceProvider,
      Provider<BeyondService> beyondServiceProvider) {
    this.bootDataSourceProvider = bootDataSourceProvider;
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
    this.beyondPreferencesHelperProvider = beyondPreferencesHelperProvider;
    this.shadowServiceProvider = shadowServiceProvider;
    this.beyondServiceProvider = beyondServiceProvider;
  }

  @Override
  public Disconnector get() {
    // Arguments go in the order of the Disconnector constructor: boot data source, the imported
    // preferences helper, the app's own helper, shadow service, then beyond service. Swapping the
    // two helpers would fail to compile because their types differ. If any provider throws, no
    // Disconnector is created.
    return new Disconnector(
        bootDataSourceProvider.get(),
        appPreferencesHelperProvider.get(),
        beyondPreferencesHelperProvider.get(),
        shadowServiceProvider.get(),
        beyondServiceProvider.get());
  }

  /**
   * Takes the same five providers in the same order as the constructor and does nothing else with
   * them.
   */
  public static Disconnector_Factory create(
      Provider<BootDataSource> bootDataSourceProvider,
      Provider<PreferencesHelper> appPreferencesHelperProvider,
      Provider<com.sylemex.shadow.common.data.preferences.PreferencesHelper> beyondPreferencesHelperProvider,
      Provider<ShadowService> shadowServiceProvider,
      Provider<BeyondService> beyondServiceProvider) {
    return new Disconnector_Factory(
        bootDataSourceProvider,
        appPreferencesHelperProvider,
        beyondPreferencesHelperProvider,
        shadowServiceProvider,
        beyondServiceProvider);
  }
}
