/*
 * Supplies the album-detail screen's bindings: the two views handed to the constructor, plus two
 * activity-scoped presenters built from those views and from app-level MetaRepository,
 * ISchedulerProvider and NodeStatusUtils. The module must be built with its views before the
 * component, since every view binding just returns the stored field.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.albumdetail.MusicAlbumDetailContract;
import com.dalmenex.lima.ui.music.albumdetail.MusicAlbumDetailPresenter;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerPresenter;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.Provides;

@ActivityScope
@dagger.Module
public class MusicAlbumDetailModule {

  private final MusicAlbumDetailContract.View view;
  private final PlaybackControllerContract.View viewPlaybackController;

  public MusicAlbumDetailModule(
      MusicAlbumDetailContract.View view,
      PlaybackControllerContract.View viewPlaybackController) {
    this.view = view;
    this.viewPlaybackController = viewPlaybackController;
  }

  @Provides
  MusicAlbumDetailContract.View provideMusicAlbumDetailContractView() {
    return view;
  }

  /**
   * Scoped, so one album presenter exists per component instance. It is wired to the stored view
   * field directly, not to a view resolved through the graph.
   */
  @Provides
  @ActivityScope
  MusicAlbumDetailContract.Presenter provideMusicAlbumDetailContractPresenter(
      MetaRepository metaRepository,
      ISchedulerProvider schedulerProvider,
      NodeStatusUtils nodeStatusUtils) {
    return new MusicAlbumDetailPresenter(
        metaRepository, schedulerProvider, view, nodeStatusUtils);
  }

  @Provides
  PlaybackControllerContract.View providePlaybackControllerContractView() {
    return viewPlaybackController;
  }

  /**
   * The viewPlaybackController parameter shadows the field. Through
   * providePlaybackControllerContractView it resolves to the same stored object.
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
