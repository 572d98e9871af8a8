/*
 * Supplies the MediaNotificationManager from MusicPlayerModule.provideNotificationManager and
 * throws NullPointerException if the module returns null. get() calls the module anew each time;
 * the component's DoubleCheck wrapper does the caching. The static proxy performs the same checked
 * call without needing a factory instance.
 */
package com.dalmenex.lima.musicplayer.di;

import com.dalmenex.lima.musicplayer.MediaNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicPlayerModule_ProvideNotificationManagerFactory
    implements Factory<MediaNotificationManager> {
  private final MusicPlayerModule module;

  public MusicPlayerModule_ProvideNotificationManagerFactory(MusicPlayerModule module) {
    this.module = module;
  }

  @Override
  public MediaNotificationManager get() {
    // A null from the module fails here instead of reaching the injected field.
    return Preconditions.checkNotNull(
        module.provideNotificationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicPlayerModule_ProvideNotificationManagerFactory create(
      MusicPlayerModule module) {
    return new MusicPlayerModule_ProvideNotificationManagerFactory(module);
  }

  public static MediaNotificationManager proxyProvideNotificationManager(
      MusicPlayerModule module) {
    return Preconditions.checkNotNull(
        module.provideNotificationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
