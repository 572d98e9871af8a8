/*
 * Produces a MediaMetadataUploadQueue by passing SharedPreferences to the module's
 * provideMetaDataUploadQueue method. The preferences come from a provider read inside get(), so
 * they are fetched at request time rather than when the factory is built. A null queue from the
 * module raises an exception, and the static proxy does the same with preferences the caller
 * supplies.
 */
package com.dalmenex.lima.service.di;

import android.content.SharedPreferences;

import com.dalmenex.lima.data.upload.MediaMetadataUploadQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideMetaDataUploadQueueFactory implements Factory<MediaMetadataUploadQueue> {
  private final ServiceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ServiceModule_ProvideMetaDataUploadQueueFactory(
      ServiceModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MediaMetadataUploadQueue get() {
    // Calls the module afresh each time, so reusing one queue depends on a caching wrapper such as
    // DoubleCheck around this factory.
    return Preconditions.checkNotNull(
        module.provideMetaDataUploadQueue(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideMetaDataUploadQueueFactory create(
      ServiceModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ServiceModule_ProvideMetaDataUploadQueueFactory(module, sharedPreferencesProvider);
  }

  public static MediaMetadataUploadQueue proxyProvideMetaDataUploadQueue(ServiceModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideMetaDataUploadQueue(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
