/*
 * Supplies StartPresenter instances for Dagger from two providers, a preferences helper and the
 * start view, and resolves both anew on every get call.
 */
package com.dalmenex.lima.ui.start;

import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StartPresenter. The PreferencesHelper here is the core one from
 * com.valrotor.core.preferences, not the app-level helper.
 */
public final class StartPresenter_Factory implements Factory<StartPresenter> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<StartContract.View> viewProvider;

  public StartPresenter_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<StartContract.View> viewProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public StartPresenter get() {
    // The preferences helper comes first and the view second, matching the presenter constructor.
    // No instance is kept between calls.
    return new StartPresenter(preferencesHelperProvider.get(), viewProvider.get());
  }

  public static StartPresenter_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<StartContract.View> viewProvider) {
    // Behaves exactly like the constructor.
    return new StartPresenter_Factory(preferencesHelperProvider, viewProvider);
  }
}
