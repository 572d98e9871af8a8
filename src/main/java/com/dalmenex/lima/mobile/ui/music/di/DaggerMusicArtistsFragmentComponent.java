/*
 * Wires MusicArtistFragment with a MusicArtistsContract presenter built from a
 * MusicArtistsFragmentModule and from the repository and scheduler exposed by an AppComponent.
 * Builder checks that both inputs are set before the constructor runs initialize(), which feeds
 * the two adapters into the presenter factory. DoubleCheck makes that presenter a single object
 * for the component's lifetime, shared by every fragment the component injects.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.music.MusicArtistFragment;
import com.dalmenex.lima.mobile.ui.music.MusicArtistFragment_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.artists.MusicArtistsContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMusicArtistsFragmentComponent
    implements MusicArtistsFragmentComponent {
  private Provider<MusicArtistsContract.Presenter> provideMusicArtistsContractPresenterProvider;

  private AppComponentMetaRepository metaRepositoryProvider;

  private AppComponentSchedulerProvider schedulerProvider;

  private DaggerMusicArtistsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapters are assigned before create() reads them, so the factory receives non-null
   * providers.
   */
  private void initialize(final Builder builder) {

    this.metaRepositoryProvider = new AppComponentMetaRepository(builder.appComponent);
    this.schedulerProvider = new AppComponentSchedulerProvider(builder.appComponent);
    // The factory runs on the first get(), and later calls return that same presenter.
    this.provideMusicArtistsContractPresenterProvider =
        DoubleCheck.provider(
            MusicArtistsFragmentModule_ProvideMusicArtistsContractPresenterFactory.create(
                builder.musicArtistsFragmentModule, metaRepositoryProvider, schedulerProvider));
  }

  @Override
  public void inject(MusicArtistFragment musicArtistFragment) {
    injectMusicArtistFragment(musicArtistFragment);
  }

  /**
   * Only the presenter is set. A second fragment injected by this component receives the same
   * presenter instance.
   */
  private MusicArtistFragment injectMusicArtistFragment(MusicArtistFragment instance) {
    MusicArtistFragment_MembersInjector.injectPresenter(
        instance, provideMusicArtistsContractPresenterProvider.get());
    return instance;
  }

  /**
   * Null setter arguments fail immediately with a NullPointerException. build() reports the module
   * before the AppComponent when both are missing.
   */
  public static final class Builder {
    private MusicArtistsFragmentModule musicArtistsFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public MusicArtistsFragmentComponent build() {
      if (musicArtistsFragmentModule == null) {
        throw new IllegalStateException(
            MusicArtistsFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMusicArtistsFragmentComponent(Builder.this);
    }

    public Builder musicArtistsFragmentModule(MusicArtistsFragmentModule musicArtistsFragmentModule) {
      this.musicArtistsFragmentModule =
          Preconditions.checkNotNull(musicArtistsFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds only the AppComponent, so each get() queries the parent and throws a
   * NullPointerException if the result is null.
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
   * Works the same way for getMetaRepository().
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
