/*
 * Builds CoreUploadManager instances for dagger from four providers, one for each constructor
 * argument. get() asks each provider for a value in constructor order and builds a new manager on
 * every call, so each call also runs the manager's native initialisation. create is a static
 * shortcut for the constructor.
 */
package com.valrotor.core.mdl;

import android.content.Context;

import com.valrotor.core.preferences.PreferencesHelper;
import com.valrotor.core.rpc.upload.UploadDataSource;
import com.valrotor.core.utils.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreUploadManager_Factory implements Factory<CoreUploadManager> {
  /**
   * Providers are stored rather than their values, so no dependency is resolved until get() is
   * called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UploadDataSource> uploadDataSourceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public CoreUploadManager_Factory(
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UploadDataSource> uploadDataSourceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.uploadDataSourceProvider = uploadDataSourceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  /**
   * Nothing is cached here; each call returns a separate manager with its own wake-lock map and
   * callback list.
   */
  @Override
  public CoreUploadManager get() {
    return new CoreUploadManager(
        contextProvider.get(),
        preferencesHelperProvider.get(),
        uploadDataSourceProvider.get(),
        networkUtilsProvider.get());
  }

  public static CoreUploadManager_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UploadDataSource> uploadDataSourceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new CoreUploadManager_Factory(
        contextProvider, preferencesHelperProvider, uploadDataSourceProvider, networkUtilsProvider);
  }
}
