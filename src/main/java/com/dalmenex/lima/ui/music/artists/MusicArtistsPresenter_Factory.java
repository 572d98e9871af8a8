/*
 * Builds MusicArtistsPresenter instances for Dagger from three providers: the meta repository, the
 * view and the scheduler provider. The providers are only stored at construction; each get call
 * reads all three and passes the values to a new presenter.
 */
package com.dalmenex.lima.ui.music.artists;

import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicArtistsPresenter_Factory implements Factory<MusicArtistsPresenter> {
  private final Provider<com.dalmenex.lima.data.meta.MetaRepository> metaRepositoryProvider;

  private final Provider<MusicArtistsContract.View> viewProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  public MusicArtistsPresenter_Factory(
      Provider<com.dalmenex.lima.data.meta.MetaRepository> metaRepositoryProvider,
      Provider<MusicArtistsContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.metaRepositoryProvider = metaRepositoryProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Argument order mirrors the MusicArtistsPresenter constructor; every call yields a new
   * presenter.
   */
  @Override
  public MusicArtistsPresenter get() {
    return new MusicArtistsPresenter(
        metaRepositoryProvider.get(), viewProvider.get(), schedulerProvider.get());
  }

  /**
   * Static shortcut taking the same providers as the constructor.
   */
  public static MusicArtistsPresenter_Factory create(
      Provider<com.dalmenex.lima.data.meta.MetaRepository> metaRepositoryProvider,
      Provider<MusicArtistsContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new MusicArtistsPresenter_Factory(metaRepositoryProvider, viewProvider, schedulerProvider);
  }
}
