/*
 * Supplies the albums fragment's view, captured at construction, and a fragment-scoped presenter
 * that combines that view with MetaRepository and ISchedulerProvider from the graph.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.albums.MusicAlbumsContract;
import com.dalmenex.lima.ui.music.albums.MusicAlbumsPresenter;

import dagger.Provides;

@FragmentScope
@dagger.Module
public class MusicAlbumsFragmentModule {

  private final MusicAlbumsContract.View view;

  public MusicAlbumsFragmentModule(MusicAlbumsContract.View view) {
    this.view = view;
  }

  @Provides
  MusicAlbumsContract.View provideMusicAlbumsContractView() {
    return view;
  }

  /**
   * Scoped, so a component instance keeps a single presenter. It uses the stored field, not a
   * graph-resolved view.
   */
  @Provides
  @FragmentScope
  MusicAlbumsContract.Presenter provideMusicAlbumsContracPresenter(
      MetaRepository metaRepository, ISchedulerProvider schedulerProvider) {
    return new MusicAlbumsPresenter(metaRepository, view, schedulerProvider);
  }
}
