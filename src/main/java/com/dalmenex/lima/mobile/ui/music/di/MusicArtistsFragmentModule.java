/*
 * Holds the artists view given at construction and offers it to a fragment-scoped graph, together
 * with a presenter built around that view.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.artists.MusicArtistsContract;
import com.dalmenex.lima.ui.music.artists.MusicArtistsPresenter;

import dagger.Provides;

@FragmentScope
@dagger.Module
public class MusicArtistsFragmentModule {

    /**
     * Set once by the constructor. The presenter below reads this field directly, so it shares the
     * same view instance as the view binding.
     */
    private final MusicArtistsContract.View view;

    public MusicArtistsFragmentModule(MusicArtistsContract.View view) {
        this.view = view;
    }

    // fragment level dependencies.
    @Provides
    MusicArtistsContract.View provideMusicArtistsContractView() {
        return this.view;
    }

    // fragment level dependencies.
    @FragmentScope
    @Provides
    MusicArtistsContract.Presenter provideMusicArtistsContractPresenter(MetaRepository repository,ISchedulerProvider scheduler) {
        // The fragment scope here lets the graph keep one presenter per component. Each direct
        // call still constructs a new MusicArtistsPresenter.
        return new MusicArtistsPresenter(repository, view, scheduler);
    }
}
