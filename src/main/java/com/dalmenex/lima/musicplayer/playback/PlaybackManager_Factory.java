/*
 * Builds a PlaybackManager on demand from two providers, one for its QueueManager and one for its
 * Playback. Each get() call asks both providers again and constructs a new manager, and create()
 * is a static shorthand for the constructor.
 */
package com.dalmenex.lima.musicplayer.playback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackManager_Factory implements Factory<PlaybackManager> {
  private final Provider<QueueManager> queueManagerProvider;

  private final Provider<Playback> playbackProvider;

  public PlaybackManager_Factory(
      Provider<QueueManager> queueManagerProvider, Provider<Playback> playbackProvider) {
    this.queueManagerProvider = queueManagerProvider;
    this.playbackProvider = playbackProvider;
  }

  @Override
  public PlaybackManager get() {
    // The arguments must follow the PlaybackManager constructor order: queue manager first, then
    // playback.
    return new PlaybackManager(queueManagerProvider.get(), playbackProvider.get());
  }

  public static PlaybackManager_Factory create(
      Provider<QueueManager> queueManagerProvider, Provider<Playback> playbackProvider) {
    return new PlaybackManager_Factory(queueManagerProvider, playbackProvider);
  }
}
