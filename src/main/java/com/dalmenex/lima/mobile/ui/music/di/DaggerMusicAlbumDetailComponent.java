/*
 * Wires the dependencies of MusicAlbumDetailActivity, taking shared services from an AppComponent
 * and screen-specific bindings from a MusicAlbumDetailModule. A caller supplies both through
 * Builder, and build() checks them before the constructor runs initialize(), which chains factory
 * providers in dependency order. The playback and album-detail presenters are wrapped in
 * DoubleCheck, so one component instance hands out the same pair however often inject() runs. The
 * AppComponent adapters keep no value and ask the parent again on each get(). inject() writes the
 * two presenters, the foreground-state manager and a new FeaturesHelper into the activity.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.music.MusicAlbumDetailActivity;
import com.dalmenex.lima.mobile.ui.music.MusicAlbumDetailActivity_MembersInjector;
import com.dalmenex.lima.mobile.ui.music.MusicControlsActivity_MembersInjector;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.albumdetail.MusicAlbumDetailContract;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMusicAlbumDetailComponent
    implements MusicAlbumDetailComponent {
  private Provider<PlaybackControllerContract.Presenter>
      providePlaybackControllerContractPresenterProvider;

  private Provider<MusicAlbumDetailContract.Presenter>
      provideMusicAlbumDetailContractPresenterProvider;

  private MusicAlbumDetailModule_ProvidePlaybackControllerContractViewFactory
      providePlaybackControllerContractViewProvider;

  private AppComponentSchedulerProvider schedulerProvider;

  private AppComponentMetaRepository metaRepositoryProvider;

  private AppComponentNodeStatusUtils nodeStatusUtilsProvider;

  private AppComponent appComponent;

  private DaggerMusicAlbumDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new FeaturesHelper from the parent's SharedPreferences, so no two
   * injections share one. If the AppComponent returns null, the injection fails at once with a
   * NullPointerException carrying the message below.
   */
  private FeaturesHelper getFeaturesHelper() {
    return new FeaturesHelper(
        Preconditions.checkNotNull(
            appComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each provider field is assigned before it is passed to a factory's create(), because Java
   * reads the argument's value at that moment. Moving a factory call above the line that sets one
   * of its inputs would hand that factory null.
   */
  private void initialize(final Builder builder) {

    this.providePlaybackControllerContractViewProvider =
        MusicAlbumDetailModule_ProvidePlaybackControllerContractViewFactory.create(
            builder.musicAlbumDetailModule);
    this.schedulerProvider = new AppComponentSchedulerProvider(builder.appComponent);
    this.metaRepositoryProvider = new AppComponentMetaRepository(builder.appComponent);
    // DoubleCheck keeps the first presenter its factory returns and gives back that same object on
    // later get() calls, so there is one playback presenter per component instance.
    this.providePlaybackControllerContractPresenterProvider =
        DoubleCheck.provider(
            MusicAlbumDetailModule_ProvidePlaybackControllerContractPresenterFactory.create(
                builder.musicAlbumDetailModule,
                providePlaybackControllerContractViewProvider,
                schedulerProvider,
                metaRepositoryProvider));
    // Kept for lookups made at injection time rather than through providers: the foreground-state
    // manager and the SharedPreferences used by getFeaturesHelper().
    this.appComponent = builder.appComponent;
    this.nodeStatusUtilsProvider = new AppComponentNodeStatusUtils(builder.appComponent);
    // Reuses the repository and scheduler providers that the playback presenter also receives,
    // adds the NodeStatusUtils provider, and is memoized per component in the same way.
    this.provideMusicAlbumDetailContractPresenterProvider =
        DoubleCheck.provider(
            MusicAlbumDetailModule_ProvideMusicAlbumDetailContractPresenterFactory.create(
                builder.musicAlbumDetailModule,
                metaRepositoryProvider,
                schedulerProvider,
                nodeStatusUtilsProvider));
  }

  @Override
  public void inject(MusicAlbumDetailActivity musicAlbumDetailActivity) {
    injectMusicAlbumDetailActivity(musicAlbumDetailActivity);
  }

  /**
   * The media-controls presenter goes in through MusicControlsActivity_MembersInjector, then the
   * foreground-state manager, the album-detail presenter and FeaturesHelper through
   * MusicAlbumDetailActivity_MembersInjector. A second inject() on this component reuses both
   * presenters but builds a new FeaturesHelper.
   */
  private MusicAlbumDetailActivity injectMusicAlbumDetailActivity(
      MusicAlbumDetailActivity instance) {
    MusicControlsActivity_MembersInjector.injectMediaControlsPresenter(
        instance, providePlaybackControllerContractPresenterProvider.get());
    MusicAlbumDetailActivity_MembersInjector.injectAppForegroundStateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAppForegroundStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    MusicAlbumDetailActivity_MembersInjector.injectPresenter(
        instance, provideMusicAlbumDetailContractPresenterProvider.get());
    MusicAlbumDetailActivity_MembersInjector.injectFeaturesHelper(instance, getFeaturesHelper());
    return instance;
  }

  /**
   * Setters reject null at once with a NullPointerException. build() checks the module first, so
   * builder().build() with neither value set reports MusicAlbumDetailModule in its
   * IllegalStateException.
   */
  public static final class Builder {
    private MusicAlbumDetailModule musicAlbumDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public MusicAlbumDetailComponent build() {
      if (musicAlbumDetailModule == null) {
        throw new IllegalStateException(
            MusicAlbumDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMusicAlbumDetailComponent(Builder.this);
    }

    public Builder musicAlbumDetailModule(MusicAlbumDetailModule musicAlbumDetailModule) {
      this.musicAlbumDetailModule =
          Preconditions.checkNotNull(musicAlbumDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Stores only the AppComponent, so each get() calls getISchedulerProvider() again and throws a
   * NullPointerException if the parent returns null.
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
   * Follows the same pattern for getMetaRepository(), keeping no value between calls.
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

  /**
   * Follows the same pattern for getNodeStatusUtils(). Here only the album-detail presenter
   * factory consumes it.
   */
  private static class AppComponentNodeStatusUtils implements Provider<NodeStatusUtils> {
    private final AppComponent appComponent;

    AppComponentNodeStatusUtils(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NodeStatusUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getNodeStatusUtils(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
