/*
 * Assigns MusicService's four dependency fields. injectMembers takes one value from each Provider
 * in a fixed order: core, notification manager, playback manager, then queue manager. It passes
 * each value to a static inject method that writes the field directly, so those fields must be
 * reachable from this package. The static methods also let a component fill the fields without
 * this object, using its own providers.
 */
package com.dalmenex.lima.musicplayer;

import com.dalmenex.lima.musicplayer.playback.PlaybackManager;
import com.dalmenex.lima.musicplayer.playback.QueueManager;
import com.valrotor.core.LimaCore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<LimaCore> limaCoreProvider;

  private final Provider<MediaNotificationManager> notificationManagerProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<QueueManager> queueManagerProvider;

  public MusicService_MembersInjector(
      Provider<LimaCore> limaCoreProvider,
      Provider<MediaNotificationManager> notificationManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<QueueManager> queueManagerProvider) {
    this.limaCoreProvider = limaCoreProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.queueManagerProvider = queueManagerProvider;
  }

  /**
   * Builds an injector exactly as the constructor does.
   */
  public static MembersInjector<MusicService> create(
      Provider<LimaCore> limaCoreProvider,
      Provider<MediaNotificationManager> notificationManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<QueueManager> queueManagerProvider) {
    return new MusicService_MembersInjector(
        limaCoreProvider,
        notificationManagerProvider,
        playbackManagerProvider,
        queueManagerProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // get() runs on every injection, so whether instances are shared depends entirely on the
    // providers passed in.
    injectLimaCore(instance, limaCoreProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectPlaybackManager(instance, playbackManagerProvider.get());
    injectQueueManager(instance, queueManagerProvider.get());
  }

  /**
   * The value is stored as given with no null check; callers decide what to pass.
   */
  public static void injectLimaCore(MusicService instance, LimaCore limaCore) {
    instance.limaCore = limaCore;
  }

  public static void injectNotificationManager(
      MusicService instance, MediaNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectPlaybackManager(
      MusicService instance, PlaybackManager playbackManager) {
    instance.playbackManager = playbackManager;
  }

  public static void injectQueueManager(
      MusicService instance, QueueManager queueManager) {
    instance.queueManager = queueManager;
  }
}
