/*
 * Builds MusicAlbumsPresenter instances for Dagger from three providers: the meta repository, the
 * view and the scheduler provider. The providers are held at construction, not read; each get call
 * reads all three and hands their values to a new presenter.
 */
package com.dalmenex.lima.ui.music.albums;

import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicAlbumsPresenter_Factory implements Factory<MusicAlbumsPresenter> {
  private final Provider<com.dalmenex.lima.data.meta.MetaRepository> metaRepositoryProvider;

  private final Provider<MusicAlbumsContract.View> viewProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  public MusicAlbumsPresenter_Factory(
      Provider<com.dalmenex.lima.data.meta.MetaRepository> metaRepositoryProvider,
      Provider<MusicAlbumsContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.metaRepositoryProvider = metaRepositoryProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Argument order mirrors the MusicAlbumsPresenter constructor; every call yields a new
   * presenter.
   */
  @Override
  public MusicAlbumsPresenter get() {
    return new MusicAlbumsPresenter(
        metaRepositoryProvider.get(), viewProvider.get(), schedulerProvider.get());
  }

  /**
   * Static shortcut taking the same providers as the constructor.
   */
  public static MusicAlbumsPresenter_Factory create(
      Provider<com.dalmenex.lima.data.meta.MetaRepository> metaRepositoryProvider,
      Provider<MusicAlbumsContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new MusicAlbumsPresenter_Factory(metaRepositoryProvider, viewProvider, schedulerProvider);
  }
}
