/*
 * Supplies PlaybackManager by passing a queue manager and a playback from their providers to
 * MusicPlayerModule.providePlaybackManager. A null result is rejected with NullPointerException.
 * Which instances arrive depends on the providers given. In DaggerMusicPlayerComponent these are
 * the cached ones, so the manager shares the component's queue manager and playback. The static
 * proxy takes those two values directly instead of through providers.
 */
package com.dalmenex.lima.musicplayer.di;

import com.dalmenex.lima.musicplayer.playback.Playback;
import com.dalmenex.lima.musicplayer.playback.PlaybackManager;
import com.dalmenex.lima.musicplayer.playback.QueueManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicPlayerModule_ProvidePlaybackManagerFactory
    implements Factory<PlaybackManager> {
  private final MusicPlayerModule module;

  private final Provider<QueueManager> queueManagerProvider;

  private final Provider<Playback> playbackProvider;

  public MusicPlayerModule_ProvidePlaybackManagerFactory(
      MusicPlayerModule module,
      Provider<QueueManager> queueManagerProvider,
      Provider<Playback> playbackProvider) {
    this.module = module;
    this.queueManagerProvider = queueManagerProvider;
    this.playbackProvider = playbackProvider;
  }

  @Override
  public PlaybackManager get() {
    // Both dependencies are resolved on every get(), queue manager first and then playback, before
    // the module is called.
    return Preconditions.checkNotNull(
        module.providePlaybackManager(queueManagerProvider.get(), playbackProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicPlayerModule_ProvidePlaybackManagerFactory create(
      MusicPlayerModule module,
      Provider<QueueManager> queueManagerProvider,
      Provider<Playback> playbackProvider) {
    return new MusicPlayerModule_ProvidePlaybackManagerFactory(
        module, queueManagerProvider, playbackProvider);
  }

  public static PlaybackManager proxyProvidePlaybackManager(
      MusicPlayerModule module, QueueManager queueManager, Playback playback) {
    return Preconditions.checkNotNull(
        module.providePlaybackManager(queueManager, playback),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
