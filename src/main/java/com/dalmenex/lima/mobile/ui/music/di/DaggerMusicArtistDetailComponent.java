/*
 * Wires MusicArtistDetailActivity from a MusicArtistDetailModule and an AppComponent, both
 * supplied through Builder and checked in build(). initialize() first builds the playback view
 * factory and the scheduler and repository adapters, then feeds them into two presenter factories
 * wrapped in DoubleCheck. Each component instance therefore produces one playback presenter and
 * one artist-detail presenter. inject() sets those presenters and a foreground-state manager
 * fetched from the parent on every call.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.music.MusicArtistDetailActivity;
import com.dalmenex.lima.mobile.ui.music.MusicArtistDetailActivity_MembersInjector;
import com.dalmenex.lima.mobile.ui.music.MusicControlsActivity_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.artistdetail.MusicArtistDetailContract;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMusicArtistDetailComponent
    implements MusicArtistDetailComponent {
  private Provider<PlaybackControllerContract.Presenter>
      providePlaybackControllerContractPresenterProvider;

  private MusicArtistDetailModule_ProvidePlaybackControllerContractViewFactory
      providePlaybackControllerContractViewProvider;

  private Provider<MusicArtistDetailContract.Presenter>
      provideMusicArtistDetailContractPresenterProvider;

  private AppComponentSchedulerProvider schedulerProvider;

  private AppComponentMetaRepository metaRepositoryProvider;

  private AppComponent appComponent;

  private DaggerMusicArtistDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Inputs are created above their consumers because create() reads each field's value when it is
   * called. Placing a factory call before the line that sets one of its inputs would pass null.
   */
  private void initialize(final Builder builder) {

    this.providePlaybackControllerContractViewProvider =
        MusicArtistDetailModule_ProvidePlaybackControllerContractViewFactory.create(
            builder.musicArtistDetailModule);
    this.schedulerProvider = new AppComponentSchedulerProvider(builder.appComponent);
    this.metaRepositoryProvider = new AppComponentMetaRepository(builder.appComponent);
    // DoubleCheck stores the first playback presenter and returns it on later get() calls. Its
    // factory receives the view provider built two statements earlier.
    this.providePlaybackControllerContractPresenterProvider =
        DoubleCheck.provider(
            MusicArtistDetailModule_ProvidePlaybackControllerContractPresenterFactory.create(
                builder.musicArtistDetailModule,
                providePlaybackControllerContractViewProvider,
                schedulerProvider,
                metaRepositoryProvider));
    // Kept for the getAppForegroundStateManager() lookup made on each inject() call.
    this.appComponent = builder.appComponent;
    // Shares the repository and scheduler adapters with the playback presenter and is memoized per
    // component in the same way.
    this.provideMusicArtistDetailContractPresenterProvider =
        DoubleCheck.provider(
            MusicArtistDetailModule_ProvideMusicArtistDetailContractPresenterFactory.create(
                builder.musicArtistDetailModule, metaRepositoryProvider, schedulerProvider));
  }

  @Override
  public void inject(MusicArtistDetailActivity musicArtistDetailActivity) {
    injectMusicArtistDetailActivity(musicArtistDetailActivity);
  }

  /**
   * The media-controls presenter is set through MusicControlsActivity_MembersInjector before the
   * foreground-state manager and artist-detail presenter are set through
   * MusicArtistDetailActivity_MembersInjector. A null manager from the parent aborts with a
   * NullPointerException after the first field is already set.
   */
  private MusicArtistDetailActivity injectMusicArtistDetailActivity(
      MusicArtistDetailActivity instance) {
    MusicControlsActivity_MembersInjector.injectMediaControlsPresenter(
        instance, providePlaybackControllerContractPresenterProvider.get());
    MusicArtistDetailActivity_MembersInjector.injectAppForegroundStateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAppForegroundStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    MusicArtistDetailActivity_MembersInjector.injectPresenter(
        instance, provideMusicArtistDetailContractPresenterProvider.get());
    return instance;
  }

  /**
   * Setters throw a NullPointerException for null. build() throws an IllegalStateException for the
   * module first, then for the AppComponent, if either is unset.
   */
  public static final class Builder {
    private MusicArtistDetailModule musicArtistDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public MusicArtistDetailComponent build() {
      if (musicArtistDetailModule == null) {
        throw new IllegalStateException(
            MusicArtistDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMusicArtistDetailComponent(Builder.this);
    }

    public Builder musicArtistDetailModule(MusicArtistDetailModule musicArtistDetailModule) {
      this.musicArtistDetailModule =
          Preconditions.checkNotNull(musicArtistDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() asks the parent again for its scheduler provider and rejects a null result with a
   * NullPointerException.
   */
  private static class AppComponentSchedulerProvider
      implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    AppComponentSchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getISchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works the same way for the repository, with no caching.
   */
  private static class AppComponentMetaRepository implements Provider<MetaRepository> {
    private final AppComponent appComponent;

    AppComponentMetaRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MetaRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getMetaRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
