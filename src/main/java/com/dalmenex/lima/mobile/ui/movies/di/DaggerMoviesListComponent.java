/*
 * Builds the object graph for the movie list fragment. The Builder collects a MoviesListModule and
 * an AppComponent, and build() rejects either one if it is missing. initialize() keeps the
 * AppComponent and wraps three of its getters (meta repository, scheduler provider, node status
 * utils) as providers. These feed the module's presenter factory, which is held behind DoubleCheck
 * so that one presenter lives per component. inject() sets a newly built FeaturesHelper and then
 * the shared presenter on the fragment.
 */
package com.dalmenex.lima.mobile.ui.movies.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.movies.MovieListFragment;
import com.dalmenex.lima.mobile.ui.movies.MovieListFragment_MembersInjector;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.movies.MovieListContract;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMoviesListComponent implements MoviesListComponent {
  /**
   * Kept directly because getFeaturesHelper reads shared preferences from it at each injection,
   * outside any provider.
   */
  private AppComponent appComponent;

  private AppMetaRepository metaRepositoryProvider;

  private AppSchedulerProvider schedulerProviderProvider;

  private AppNodeStatusUtils nodeStatusUtilsProvider;

  /**
   * DoubleCheck makes the first get() build the presenter, and later calls return that same object
   * for the life of this component.
   */
  private Provider<MovieListContract.Presenter> provideMusicAlbumsContracPresenterProvider;

  private DaggerMoviesListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the three provider wrappers below and getFeaturesHelper all read from
    // the AppComponent.
    this.appComponent = builder.appComponent;
    this.metaRepositoryProvider = new AppMetaRepository(builder.appComponent);
    this.schedulerProviderProvider = new AppSchedulerProvider(builder.appComponent);
    this.nodeStatusUtilsProvider = new AppNodeStatusUtils(builder.appComponent);
    this.provideMusicAlbumsContracPresenterProvider =
        DoubleCheck.provider(
            MoviesListModule_ProvideMusicAlbumsContracPresenterFactory.create(
                builder.moviesListModule,
                metaRepositoryProvider,
                schedulerProviderProvider,
                nodeStatusUtilsProvider));
  }

  /**
   * Builds a new FeaturesHelper on every call, so each injection gets its own helper, unlike the
   * single presenter. A null SharedPreferences raises a NullPointerException with the given
   * message.
   */
  private FeaturesHelper getFeaturesHelper() {
    return new FeaturesHelper(
        Preconditions.checkNotNull(
            appComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(MovieListFragment fragment) {
    injectMovieListFragment(fragment);
  }

  private MovieListFragment injectMovieListFragment(MovieListFragment instance) {
    // The helper is set before the presenter is requested. On the first injection, asking for the
    // presenter runs the module's provides method and pulls all three dependencies from the
    // AppComponent.
    MovieListFragment_MembersInjector.injectFeaturesHelper(instance, getFeaturesHelper());
    MovieListFragment_MembersInjector.injectPresenter(
        instance, provideMusicAlbumsContracPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MoviesListModule moviesListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required. For example, leaving out appComponent throws IllegalStateException
     * with "com.dalmenex.lima.di.AppComponent must be set", because getCanonicalName gives the
     * fully qualified name.
     */
    public MoviesListComponent build() {
      if (moviesListModule == null) {
        throw new IllegalStateException(MoviesListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMoviesListComponent(this);
    }

    /**
     * checkNotNull rejects null at once, so build() only sees a null field when this setter was
     * never called.
     */
    public Builder moviesListModule(MoviesListModule moviesListModule) {
      this.moviesListModule = Preconditions.checkNotNull(moviesListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppMetaRepository implements Provider<MetaRepository> {
    private final AppComponent appComponent;

    AppMetaRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MetaRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getMetaRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppSchedulerProvider implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    AppSchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getISchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppNodeStatusUtils implements Provider<NodeStatusUtils> {
    private final AppComponent appComponent;

    AppNodeStatusUtils(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NodeStatusUtils get() {
      // Calls through to the AppComponent on each get() and throws a NullPointerException with the
      // message if it returns null.
      return Preconditions.checkNotNull(
          appComponent.getNodeStatusUtils(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
