/*
 * Builds the object graph for the movie detail screen. A Builder collects a MovieDetailModule and
 * an AppComponent, and build() checks that both are present. The constructor then wires the
 * providers once: the repository and scheduler wrappers read from the AppComponent, and they feed
 * the module's presenter factory, which DoubleCheck wraps so that one presenter is kept per
 * component. inject() places that presenter into the activity; both Builder setters must be
 * called, in any order, before build().
 */
package com.dalmenex.lima.mobile.ui.movies.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.movies.MovieDetailActivity;
import com.dalmenex.lima.mobile.ui.movies.MovieDetailActivity_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.moviedetail.MovieDetailContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMovieDetailComponent implements MovieDetailComponent {
  /**
   * Each get() asks the AppComponent again, so nothing is cached at this level.
   */
  private AppMetaRepository metaRepositoryProvider;

  private AppSchedulerProvider schedulerProviderProvider;

  /**
   * Because this is wrapped in DoubleCheck, the first get() creates the presenter and every later
   * get() on this component returns that same object, so a second inject call reuses it.
   */
  private Provider<MovieDetailContract.Presenter> provideMovieDetailContractPresenterProvider;

  private DaggerMovieDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both wrappers must exist before the presenter provider is made, since the factory keeps
    // these exact references at creation.
    this.metaRepositoryProvider = new AppMetaRepository(builder.appComponent);

    this.schedulerProviderProvider = new AppSchedulerProvider(builder.appComponent);

    this.provideMovieDetailContractPresenterProvider =
        DoubleCheck.provider(
            MovieDetailModule_ProvideMovieDetailContractPresenterFactory.create(
                builder.movieDetailModule, metaRepositoryProvider, schedulerProviderProvider));
  }

  @Override
  public void inject(MovieDetailActivity activity) {
    injectMovieDetailActivity(activity);
  }

  /**
   * Returns the instance so the call can be chained; inject ignores the return value.
   */
  private MovieDetailActivity injectMovieDetailActivity(MovieDetailActivity instance) {
    MovieDetailActivity_MembersInjector.injectPresenter(
        instance, provideMovieDetailContractPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MovieDetailModule movieDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException that names the missing type, for example
     * "...MovieDetailModule must be set", instead of failing later when the activity is injected.
     */
    public MovieDetailComponent build() {
      if (movieDetailModule == null) {
        throw new IllegalStateException(MovieDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMovieDetailComponent(this);
    }

    public Builder movieDetailModule(MovieDetailModule movieDetailModule) {
      this.movieDetailModule = Preconditions.checkNotNull(movieDetailModule);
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
      // checkNotNull turns a null from the AppComponent into a NullPointerException with this
      // message at the moment the value is used.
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
}
