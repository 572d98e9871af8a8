/*
 * Builds MusicTracksPresenter instances for Dagger from four providers: the meta repository, the
 * view, the scheduler provider and a NodeStatusUtils. The constructor only stores the providers.
 * Each get call reads every provider and passes the four values, in constructor order, to a new
 * presenter.
 */
package com.dalmenex.lima.ui.music.tracks;

import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicTracksPresenter_Factory implements Factory<MusicTracksPresenter> {
  private final Provider<com.dalmenex.lima.data.meta.MetaRepository> metaRepositoryProvider;

  private final Provider<MusicTracksContract.View> viewProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  /**
   * Supplies the presenter's fourth constructor argument, a dependency the albums and artists
   * factories do not have.
   */
  private final Provider<NodeStatusUtils> nodeStatusUtilsProvider;

  public MusicTracksPresenter_Factory(
      Provider<com.dalmenex.lima.data.meta.MetaRepository> metaRepositoryProvider,
      Provider<MusicTracksContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider) {
    this.metaRepositoryProvider = metaRepositoryProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
    this.nodeStatusUtilsProvider = nodeStatusUtilsProvider;
  }

  /**
   * Returns a new MusicTracksPresenter on every call; the argument order must match its
   * constructor.
   */
  @Override
  public MusicTracksPresenter get() {
    return new MusicTracksPresenter(
        metaRepositoryProvider.get(),
        viewProvider.get(),
        schedulerProvider.get(),
        nodeStatusUtilsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same four providers in the same order.
   */
  public static MusicTracksPresenter_Factory create(
      Provider<com.dalmenex.lima.data.meta.MetaRepository> metaRepositoryProvider,
      Provider<MusicTracksContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider) {
    return new MusicTracksPresenter_Factory(
        metaRepositoryProvider, viewProvider, schedulerProvider, nodeStatusUtilsProvider);
  }
}
