/*
 * Supplies the artist-detail screen's bindings: two views passed to the constructor, and two
 * activity-scoped presenters built from them with MetaRepository and ISchedulerProvider. Unlike
 * the album-detail module, the artist presenter takes no NodeStatusUtils.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.artistdetail.MusicArtistDetailContract;
import com.dalmenex.lima.ui.music.artistdetail.MusicArtistDetailPresenter;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerPresenter;

import dagger.Provides;

@ActivityScope
@dagger.Module
public class MusicArtistDetailModule {

  private final MusicArtistDetailContract.View view;
  private final PlaybackControllerContract.View viewPlaybackController;

  public MusicArtistDetailModule(
      MusicArtistDetailContract.View view,
      PlaybackControllerContract.View viewPlaybackController) {
    this.view = view;
    this.viewPlaybackController = viewPlaybackController;
  }

  @Provides
  MusicArtistDetailContract.View provideMusicArtistDetailContractView() {
    return view;
  }

  /**
   * Scoped to one presenter per component instance, tied to the stored view field.
   */
  @Provides
  @ActivityScope
  MusicArtistDetailContract.Presenter provideMusicArtistDetailContractPresenter(
      MetaRepository metaRepository, ISchedulerProvider schedulerProvider) {
    return new MusicArtistDetailPresenter(metaRepository, schedulerProvider, view);
  }

  @Provides
  PlaybackControllerContract.View providePlaybackControllerContractView() {
    return viewPlaybackController;
  }

  /**
   * The parameter shadows the field. It is resolved through providePlaybackControllerContractView,
   * which returns the same stored view.
   */
  @Provides
  @ActivityScope
  PlaybackControllerContract.Presenter providePlaybackControllerContractPresenter(
      PlaybackControllerContract.View viewPlaybackController,
      ISchedulerProvider schedulerProvider,
      MetaRepository metaRepository) {
    return new PlaybackControllerPresenter(viewPlaybackController, schedulerProvider, metaRepository);
  }
}
