/*
 * Builds an UploadManager by calling CoreModule.provideUploadManager with three dependencies, each
 * pulled from its own provider. The providers are fixed at construction, which DaggerCoreComponent
 * does through create(). They are read only when get() runs, so nothing they supply needs to exist
 * when the factory is made. The static proxy method performs the same module call with the
 * dependencies passed in directly.
 */
package com.valrotor.core.di;

import com.valrotor.core.mdl.UploadManager;
import com.valrotor.core.preferences.PreferencesHelper;
import com.valrotor.core.rpc.upload.UploadDataSource;
import com.valrotor.core.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideUploadManagerFactory
    implements Factory<UploadManager> {
  private final CoreModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UploadDataSource> uploadDataSourceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public CoreModule_ProvideUploadManagerFactory(
      CoreModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UploadDataSource> uploadDataSourceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.uploadDataSourceProvider = uploadDataSourceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public UploadManager get() {
    // Arguments are fetched in the order the module method declares them: preferences helper,
    // upload data source, then network utils. Each fetch may first build that dependency and its
    // own chain. A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUploadManager(
            preferencesHelperProvider.get(),
            uploadDataSourceProvider.get(),
            networkUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideUploadManagerFactory create(
      CoreModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UploadDataSource> uploadDataSourceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new CoreModule_ProvideUploadManagerFactory(
        module, preferencesHelperProvider, uploadDataSourceProvider, networkUtilsProvider);
  }

  public static UploadManager proxyProvideUploadManager(
      CoreModule instance,
      PreferencesHelper preferencesHelper,
      UploadDataSource uploadDataSource,
      NetworkUtils networkUtils) {
    // No provider is involved, so the caller decides which instances the manager receives, and a
    // null result fails the same way as in get().
    return Preconditions.checkNotNull(
        instance.provideUploadManager(preferencesHelper, uploadDataSource, networkUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
