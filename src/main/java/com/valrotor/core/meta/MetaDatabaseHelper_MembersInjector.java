/*
 * Fills the two injected fields of an already built MetaDatabaseHelper from dagger providers.
 * injectMembers takes one value from each provider, preferences first, and passes each to a static
 * setter that assigns the field directly. The static setters can also be called on their own.
 * Values set by the helper's constructor are overwritten when this runs.
 */
package com.valrotor.core.meta;

import com.valrotor.core.preferences.PreferencesHelper;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MetaDatabaseHelper_MembersInjector
    implements MembersInjector<MetaDatabaseHelper> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<CoreNodeDataSource> coreNodeDataSourceProvider;

  public MetaDatabaseHelper_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
  }

  public static MembersInjector<MetaDatabaseHelper> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider) {
    return new MetaDatabaseHelper_MembersInjector(
        preferencesHelperProvider, coreNodeDataSourceProvider);
  }

  @Override
  public void injectMembers(MetaDatabaseHelper instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectCoreNodeDataSource(instance, coreNodeDataSourceProvider.get());
  }

  /**
   * Direct field assignment works because the field is package-private and this class is in the
   * same package.
   */
  public static void injectPreferencesHelper(
      MetaDatabaseHelper instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectCoreNodeDataSource(
      MetaDatabaseHelper instance, CoreNodeDataSource coreNodeDataSource) {
    instance.coreNodeDataSource = coreNodeDataSource;
  }
}
