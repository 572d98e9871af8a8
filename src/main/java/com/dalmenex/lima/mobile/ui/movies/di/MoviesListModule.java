/*
 * Supplies the movie list presenter and view. The presenter combines the repository, scheduler
 * provider and node status utilities passed in with the view stored at construction.
 */
package com.dalmenex.lima.mobile.ui.movies.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.movies.MovieListContract;
import com.dalmenex.lima.ui.movies.MoviesListPresenter;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.Module;
import dagger.Provides;

@FragmentScope
@Module
public class MoviesListModule {
    private final MovieListContract.View view;

    public MoviesListModule(MovieListContract.View view) {
        this.view = view;
    }

    /**
     * FragmentScope lets the component keep one presenter. The arguments go to the
     * MoviesListPresenter constructor in a different order than they are received here, with the
     * view third and the node status utilities last.
     */
    @FragmentScope
    @Provides MovieListContract.Presenter provideMusicAlbumsContracPresenter(MetaRepository metaRepository,
                                                                             ISchedulerProvider schedulerProvider,
                                                                             NodeStatusUtils nodeStatusUtils) {
        return new MoviesListPresenter(metaRepository, schedulerProvider, view, nodeStatusUtils);
    }

    @Provides MovieListContract.View provideMusicAlbumsContractView() {
        return view;
    }
}
