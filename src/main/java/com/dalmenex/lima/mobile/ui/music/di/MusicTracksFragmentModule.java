/*
 * Keeps the tracks view supplied at construction and offers it to the graph, along with a
 * fragment-scoped tracks presenter. Unlike the artists module, this presenter also needs a
 * NodeStatusUtils instance from the graph.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.tracks.MusicTracksContract;
import com.dalmenex.lima.ui.music.tracks.MusicTracksPresenter;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.Provides;

@FragmentScope
@dagger.Module
public class MusicTracksFragmentModule {

    /**
     * Passed straight into the presenter below, so the presenter and the view binding share one
     * instance.
     */
    private final MusicTracksContract.View view;

    public MusicTracksFragmentModule(MusicTracksContract.View view) {
        this.view = view;
    }

    // fragment level dependencies.
    @Provides
    MusicTracksContract.View provideMusicTracksContractView() {
        return this.view;
    }

    // fragment level dependencies.
    @FragmentScope
    @Provides
    MusicTracksContract.Presenter provideMusicTracksContracPresenter(MetaRepository repository,
                                                                     ISchedulerProvider scheduler,
                                                                     NodeStatusUtils nodeStatusUtils) {
        // The constructor takes its arguments as repository, view, scheduler, node-status helper,
        // which differs from this method's parameter order. A new presenter is built on every
        // direct call.
        return new MusicTracksPresenter(repository, view, scheduler, nodeStatusUtils);
    }
}
