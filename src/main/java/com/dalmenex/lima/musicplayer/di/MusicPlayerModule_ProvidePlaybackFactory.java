/*
 * Supplies Playback from MusicPlayerModule.providePlayback and rejects a null result with
 * NullPointerException. Each get() calls the module anew, so sharing depends on the component's
 * wrapper. The static proxy repeats the checked call without a factory instance.
 */
package com.dalmenex.lima.musicplayer.di;

import com.dalmenex.lima.musicplayer.playback.Playback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicPlayerModule_ProvidePlaybackFactory implements Factory<Playback> {
  private final MusicPlayerModule module;

  public MusicPlayerModule_ProvidePlaybackFactory(MusicPlayerModule module) {
    this.module = module;
  }

  @Override
  public Playback get() {
    return Preconditions.checkNotNull(
        module.providePlayback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicPlayerModule_ProvidePlaybackFactory create(MusicPlayerModule module) {
    return new MusicPlayerModule_ProvidePlaybackFactory(module);
  }

  public static Playback proxyProvidePlayback(MusicPlayerModule module) {
    return Preconditions.checkNotNull(
        module.providePlayback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
