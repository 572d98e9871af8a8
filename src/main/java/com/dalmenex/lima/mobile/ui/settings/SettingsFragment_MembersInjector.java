/*
 * Sets the presenter and network utility fields of a SettingsFragment, either from stored
 * providers via injectMembers or from ready values through the static helpers that
 * DaggerSettingsComponent calls directly.
 */
package com.dalmenex.lima.mobile.ui.settings;

import com.dalmenex.lima.ui.settings.SettingsContract;
import com.valrotor.core.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsContract.Presenter> presenterProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsContract.Presenter> presenterProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsContract.Presenter> presenterProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider, networkUtilsProvider);
  }

  /**
   * Calls get on each provider at every injection, presenter before network utils; whether the
   * fragment receives a shared instance depends on the provider supplied.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be visible from this package; no null
   * check is made here.
   */
  public static void injectPresenter(
      SettingsFragment instance, SettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNetworkUtils(
      SettingsFragment instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}
