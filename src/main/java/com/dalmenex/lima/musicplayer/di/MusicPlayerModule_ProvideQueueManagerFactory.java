/*
 * Supplies QueueManager from MusicPlayerModule.provideQueueManager and rejects a null result with
 * NullPointerException. get() calls the module anew each time, leaving caching to the wrapper the
 * component adds. The static proxy does the same checked call without a factory instance.
 */
package com.dalmenex.lima.musicplayer.di;

import com.dalmenex.lima.musicplayer.playback.QueueManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicPlayerModule_ProvideQueueManagerFactory implements Factory<QueueManager> {
  private final MusicPlayerModule module;

  public MusicPlayerModule_ProvideQueueManagerFactory(MusicPlayerModule module) {
    this.module = module;
  }

  @Override
  public QueueManager get() {
    return Preconditions.checkNotNull(
        module.provideQueueManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicPlayerModule_ProvideQueueManagerFactory create(MusicPlayerModule module) {
    return new MusicPlayerModule_ProvideQueueManagerFactory(module);
  }

  public static QueueManager proxyProvideQueueManager(MusicPlayerModule module) {
    return Preconditions.checkNotNull(
        module.provideQueueManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
