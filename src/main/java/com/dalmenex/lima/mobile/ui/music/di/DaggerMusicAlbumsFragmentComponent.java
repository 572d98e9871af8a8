/*
 * Wires MusicAlbumsFragment with a single presenter built from a MusicAlbumsFragmentModule plus
 * the repository and scheduler exposed by an AppComponent. Builder requires both inputs, and
 * build() checks them before initialize() chains the adapters into the presenter factory. The
 * presenter is wrapped in DoubleCheck, so every fragment injected by one component instance
 * receives the same presenter object.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.music.MusicAlbumsFragment;
import com.dalmenex.lima.mobile.ui.music.MusicAlbumsFragment_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.albums.MusicAlbumsContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMusicAlbumsFragmentComponent
    implements MusicAlbumsFragmentComponent {
  private Provider<MusicAlbumsContract.Presenter> provideMusicAlbumsContracPresenterProvider;

  private AppComponentSchedulerProvider schedulerProvider;

  private AppComponentMetaRepository metaRepositoryProvider;

  private DaggerMusicAlbumsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both adapters are created before the presenter factory, because create() reads the field
   * values when it is called and would otherwise receive null.
   */
  private void initialize(final Builder builder) {

    this.metaRepositoryProvider = new AppComponentMetaRepository(builder.appComponent);
    this.schedulerProvider = new AppComponentSchedulerProvider(builder.appComponent);
    // Memoized through DoubleCheck: the factory runs on the first get(), and later calls return
    // that first presenter.
    this.provideMusicAlbumsContracPresenterProvider =
        DoubleCheck.provider(
            MusicAlbumsFragmentModule_ProvideMusicAlbumsContracPresenterFactory.create(
                builder.musicAlbumsFragmentModule, metaRepositoryProvider, schedulerProvider));
  }

  @Override
  public void inject(MusicAlbumsFragment musicAlbumsFragment) {
    injectMusicAlbumsFragment(musicAlbumsFragment);
  }

  /**
   * Sets the presenter and nothing else. Injecting a second fragment from the same component gives
   * it the presenter the first one received.
   */
  private MusicAlbumsFragment injectMusicAlbumsFragment(MusicAlbumsFragment instance) {
    MusicAlbumsFragment_MembersInjector.injectPresenter(
        instance, provideMusicAlbumsContracPresenterProvider.get());
    return instance;
  }

  /**
   * Null arguments to the setters fail at once with a NullPointerException. build() checks the
   * module before the AppComponent and throws an IllegalStateException naming the first one that
   * is unset.
   */
  public static final class Builder {
    private MusicAlbumsFragmentModule musicAlbumsFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public MusicAlbumsFragmentComponent build() {
      if (musicAlbumsFragmentModule == null) {
        throw new IllegalStateException(
            MusicAlbumsFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMusicAlbumsFragmentComponent(Builder.this);
    }

    public Builder musicAlbumsFragmentModule(MusicAlbumsFragmentModule musicAlbumsFragmentModule) {
      this.musicAlbumsFragmentModule =
          Preconditions.checkNotNull(musicAlbumsFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Keeps no value of its own. Each get() calls back into the AppComponent and fails with a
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
