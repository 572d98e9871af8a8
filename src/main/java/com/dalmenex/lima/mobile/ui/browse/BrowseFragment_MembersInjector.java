/*
 * Writes a BrowseFragment's three dependencies straight into its fields. injectMembers takes one
 * value from each provider and assigns the features helper, preferences helper and presenter. The
 * static inject methods set one field at a time with a value the caller already holds, and
 * BrowseFragment_Factory uses them this way. Because the fields are written directly, they cannot
 * be private to BrowseFragment.
 */
package com.dalmenex.lima.mobile.ui.browse;

import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.ui.browse.BrowseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseFragment_MembersInjector implements MembersInjector<BrowseFragment> {
  private final Provider<FeaturesHelper> featuresHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<BrowseContract.Presenter> presenterProvider;

  public BrowseFragment_MembersInjector(
      Provider<FeaturesHelper> featuresHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BrowseContract.Presenter> presenterProvider) {
    this.featuresHelperProvider = featuresHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrowseFragment> create(
      Provider<FeaturesHelper> featuresHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BrowseContract.Presenter> presenterProvider) {
    return new BrowseFragment_MembersInjector(
        featuresHelperProvider, preferencesHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BrowseFragment instance) {
    instance.featuresHelper = featuresHelperProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Each static setter stores its argument as is, with no null check, and leaves the other two
   * fields untouched.
   */
  public static void injectFeaturesHelper(
      BrowseFragment instance, FeaturesHelper featuresHelper) {
    instance.featuresHelper = featuresHelper;
  }

  public static void injectPreferencesHelper(
      BrowseFragment instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectPresenter(
      BrowseFragment instance, BrowseContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
