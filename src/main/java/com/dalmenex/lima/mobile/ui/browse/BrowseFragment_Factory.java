/*
 * Builds ready-to-use BrowseFragment objects for Dagger. get() constructs a bare fragment through
 * newBrowseFragment, then fills its features helper, preferences helper and presenter by calling
 * the static setters on BrowseFragment_MembersInjector with values taken from the three providers.
 * Each get() call asks every provider again, so whether fragments share these objects depends on
 * how the providers are scoped.
 */
package com.dalmenex.lima.mobile.ui.browse;

import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.ui.browse.BrowseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowseFragment_Factory implements Factory<BrowseFragment> {
  private final Provider<FeaturesHelper> featuresHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<BrowseContract.Presenter> presenterProvider;

  public BrowseFragment_Factory(
      Provider<FeaturesHelper> featuresHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BrowseContract.Presenter> presenterProvider) {
    this.featuresHelperProvider = featuresHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BrowseFragment get() {
    // Construction comes before injection, so the fragment's constructor runs while all three
    // fields are still unset.
    BrowseFragment instance = newBrowseFragment();
    BrowseFragment_MembersInjector.injectFeaturesHelper(instance, featuresHelperProvider.get());
    BrowseFragment_MembersInjector.injectPreferencesHelper(
        instance, preferencesHelperProvider.get());
    BrowseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call; unlike BrowseNavigator_Factory, nothing is cached.
   */
  public static BrowseFragment_Factory create(
      Provider<FeaturesHelper> featuresHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BrowseContract.Presenter> presenterProvider) {
    return new BrowseFragment_Factory(
        featuresHelperProvider, preferencesHelperProvider, presenterProvider);
  }

  public static BrowseFragment newBrowseFragment() {
    return new BrowseFragment();
  }
}
