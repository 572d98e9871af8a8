/*
 * Builds the music player's dependency graph from a MusicPlayerModule and an AppComponent, and
 * injects MusicService. The Builder requires both inputs before build. initialize wraps each
 * module factory in DoubleCheck, so each binding is created at most once per component and then
 * shared. The playback manager factory is built on the queue manager and playback providers, so it
 * receives those same cached instances. injectMusicService takes LimaCore from the app component
 * and the other three values from these cached providers.
 */
package com.dalmenex.lima.musicplayer.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.musicplayer.MediaNotificationManager;
import com.dalmenex.lima.musicplayer.MusicService;
import com.dalmenex.lima.musicplayer.MusicService_MembersInjector;
import com.dalmenex.lima.musicplayer.playback.Playback;
import com.dalmenex.lima.musicplayer.playback.PlaybackManager;
import com.dalmenex.lima.musicplayer.playback.QueueManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMusicPlayerComponent implements MusicPlayerComponent {
  private Provider<QueueManager> provideQueueManagerProvider;

  private Provider<Playback> providePlaybackProvider;

  private Provider<PlaybackManager> providePlaybackManagerProvider;

  private Provider<MediaNotificationManager> provideNotificationManagerProvider;

  private AppComponent appComponent;

  private DaggerMusicPlayerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The app component is kept so that LimaCore can be fetched from it at injection time.
    this.appComponent = builder.appComponent;
    this.provideNotificationManagerProvider =
        DoubleCheck.provider(
            MusicPlayerModule_ProvideNotificationManagerFactory.create(builder.musicPlayerModule));
    this.provideQueueManagerProvider =
        DoubleCheck.provider(
            MusicPlayerModule_ProvideQueueManagerFactory.create(builder.musicPlayerModule));
    this.providePlaybackProvider =
        DoubleCheck.provider(
            MusicPlayerModule_ProvidePlaybackFactory.create(builder.musicPlayerModule));
    // This must follow the queue manager and playback assignments just above, because it reads
    // those fields and would capture null if run earlier.
    this.providePlaybackManagerProvider =
        DoubleCheck.provider(
            MusicPlayerModule_ProvidePlaybackManagerFactory.create(
                builder.musicPlayerModule, provideQueueManagerProvider, providePlaybackProvider));
  }

  @Override
  public void inject(MusicService target) {
    injectMusicService(target);
  }

  private MusicService injectMusicService(MusicService instance) {
    // LimaCore is not cached here. It is requested from the app component on each injection, and a
    // null result throws NullPointerException with this message.
    MusicService_MembersInjector.injectLimaCore(
        instance,
        Preconditions.checkNotNull(
            appComponent.getLimaCore(),
            "Cannot return null from a non-@Nullable component method"));
    MusicService_MembersInjector.injectNotificationManager(
        instance, provideNotificationManagerProvider.get());
    MusicService_MembersInjector.injectPlaybackManager(instance, providePlaybackManagerProvider.get());
    // This queue manager is the same instance the playback manager was built with, because both
    // come from the one DoubleCheck provider.
    MusicService_MembersInjector.injectQueueManager(instance, provideQueueManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private MusicPlayerModule musicPlayerModule;

    private AppComponent appComponent;

    private Builder() {}

    public MusicPlayerComponent build() {
      // Both inputs are mandatory. The setters reject null at once, and build reports whichever
      // input is still unset, checking the module first.
      if (musicPlayerModule == null) {
        throw new IllegalStateException(MusicPlayerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMusicPlayerComponent(this);
    }

    public Builder musicPlayerModule(MusicPlayerModule musicPlayerModule) {
      this.musicPlayerModule = Preconditions.checkNotNull(musicPlayerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
