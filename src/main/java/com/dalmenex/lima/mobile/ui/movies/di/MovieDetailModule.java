/*
 * Supplies the movie detail screen's presenter and view from a view given at construction. The
 * presenter is built from the repository and scheduler provider passed in, plus that stored view.
 */
package com.dalmenex.lima.mobile.ui.movies.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.moviedetail.MovieDetailContract;
import com.dalmenex.lima.ui.moviedetail.MovieDetailPresenter;

import dagger.Module;
import dagger.Provides;

@ActivityScope
@Module
public class MovieDetailModule {
    public final MovieDetailContract.View view;

    public MovieDetailModule(MovieDetailContract.View view) {
        this.view = view;
    }

    /**
     * ActivityScope lets the component keep one presenter, and each presenter this method builds
     * receives the same stored view field.
     */
    @ActivityScope
    @Provides
    public MovieDetailContract.Presenter provideMovieDetailContractPresenter(MetaRepository metaRepository,
                                                                             ISchedulerProvider provider) {
        return new MovieDetailPresenter(metaRepository, provider, view);
    }

    @Provides MovieDetailContract.View provideMovieDetailContractView() {
        return view;
    }
}
