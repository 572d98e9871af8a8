/*
 * Assembles the objects a MusicTracksFragment needs and injects them into it. Builder collects a
 * MusicTracksFragmentModule and an AppComponent, and build() requires both. The private
 * constructor then wires three lookups into the AppComponent (MetaRepository, ISchedulerProvider,
 * NodeStatusUtils) and feeds them to the module's presenter factory. That factory is wrapped in
 * DoubleCheck, so the presenter is created once per component instance. inject() hands the
 * fragment that shared presenter plus a FeaturesHelper built from the AppComponent's shared
 * preferences.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.music.MusicTracksFragment;
import com.dalmenex.lima.mobile.ui.music.MusicTracksFragment_MembersInjector;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.tracks.MusicTracksContract;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMusicTracksFragmentComponent implements MusicTracksFragmentComponent {
  /**
   * Read only by getFeaturesHelper; the presenter path reaches the AppComponent through the
   * adapter providers instead.
   */
  private AppComponent appComponent;

  private AppComponentMetaRepository metaRepositoryProvider;

  private AppComponentSchedulerProvider schedulerProviderProvider;

  private AppComponentNodeStatusUtils nodeStatusUtilsProvider;

  /**
   * DoubleCheck keeps the first presenter it builds, so repeated inject calls on this component
   * get the same presenter, while a second component instance builds its own.
   */
  private Provider<MusicTracksContract.Presenter> provideMusicTracksContracPresenterProvider;

  private DaggerMusicTracksFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new FeaturesHelper on every call, so each injected fragment gets a fresh one, unlike
   * the presenter; a null from getSharedPreferences becomes a NullPointerException with the given
   * message.
   */
  private FeaturesHelper getFeaturesHelper() {
    return new FeaturesHelper(
        Preconditions.checkNotNull(
            appComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The adapters must exist before the factory is created because they are its arguments; none of
   * them touches the AppComponent until get() is called, so nothing from the app graph is resolved
   * here.
   */
  private void initialize(final Builder builder) {
    this.metaRepositoryProvider = new AppComponentMetaRepository(builder.appComponent);
    this.schedulerProviderProvider = new AppComponentSchedulerProvider(builder.appComponent);
    this.nodeStatusUtilsProvider = new AppComponentNodeStatusUtils(builder.appComponent);
    this.provideMusicTracksContracPresenterProvider =
        DoubleCheck.provider(
            MusicTracksFragmentModule_ProvideMusicTracksContracPresenterFactory.create(
                builder.musicTracksFragmentModule,
                metaRepositoryProvider,
                schedulerProviderProvider,
                nodeStatusUtilsProvider));
    // Assigned last, but it is only read later from inject, after construction has finished.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MusicTracksFragment fragment) {
    injectMusicTracksFragment(fragment);
  }

  /**
   * The presenter is fetched first; on the first injection that triggers the module's provider
   * method through the DoubleCheck wrapper.
   */
  private MusicTracksFragment injectMusicTracksFragment(MusicTracksFragment instance) {
    MusicTracksFragment_MembersInjector.injectPresenter(
        instance, provideMusicTracksContracPresenterProvider.get());
    MusicTracksFragment_MembersInjector.injectFeaturesHelper(instance, getFeaturesHelper());
    return instance;
  }

  public static final class Builder {
    private MusicTracksFragmentModule musicTracksFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The setters already reject null arguments, so these checks catch setters that were never
     * called; for example, calling only appComponent(...) ends in an IllegalStateException naming
     * MusicTracksFragmentModule.
     */
    public MusicTracksFragmentComponent build() {
      if (musicTracksFragmentModule == null) {
        throw new IllegalStateException(
            MusicTracksFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMusicTracksFragmentComponent(this);
    }

    public Builder musicTracksFragmentModule(MusicTracksFragmentModule musicTracksFragmentModule) {
      this.musicTracksFragmentModule = Preconditions.checkNotNull(musicTracksFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() asks the AppComponent again rather than caching, so whether the same repository
   * comes back is up to the AppComponent; a null return becomes a NullPointerException.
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

  private static class AppComponentSchedulerProvider implements Provider<ISchedulerProvider> {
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
