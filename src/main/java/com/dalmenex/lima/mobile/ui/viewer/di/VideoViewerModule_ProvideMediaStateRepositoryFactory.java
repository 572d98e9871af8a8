/*
 * Wraps provideMediaStateRepository as a Provider. get reads SharedPreferences from the supplied
 * provider on each call and rejects a null result. DaggerVideoViewerComponent does not hold an
 * instance of this factory; it calls the static proxy with preferences it has already fetched.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import android.content.SharedPreferences;

import com.dalmenex.lima.data.videoplayer.MediaStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoViewerModule_ProvideMediaStateRepositoryFactory implements Factory<MediaStateRepository> {
  private final VideoViewerModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public VideoViewerModule_ProvideMediaStateRepositoryFactory(VideoViewerModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Builds a new repository on every call, because the module method is unscoped.
   */
  @Override
  public MediaStateRepository get() {
    return Preconditions.checkNotNull(
        module.provideMediaStateRepository(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoViewerModule_ProvideMediaStateRepositoryFactory create(VideoViewerModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VideoViewerModule_ProvideMediaStateRepositoryFactory(module, sharedPreferencesProvider);
  }

  /**
   * For callers that resolve SharedPreferences themselves, this skips the Provider step and still
   * throws NullPointerException if the module returns null.
   */
  public static MediaStateRepository proxyProvideMediaStateRepository(VideoViewerModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideMediaStateRepository(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
