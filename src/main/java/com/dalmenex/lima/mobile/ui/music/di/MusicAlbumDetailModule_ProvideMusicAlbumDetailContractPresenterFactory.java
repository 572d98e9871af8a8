/*
 * Adapts MusicAlbumDetailModule's album-presenter method to a Factory. get() pulls MetaRepository,
 * ISchedulerProvider and NodeStatusUtils from their providers at call time and passes them to the
 * module, so each get() yields a new presenter unless a caching wrapper sits in front of it.
 * create() is the static construction route. The proxy method runs the same module call with ready
 * values instead of providers. Both paths turn a null presenter into a NullPointerException
 * carrying the message.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.albumdetail.MusicAlbumDetailContract;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicAlbumDetailModule_ProvideMusicAlbumDetailContractPresenterFactory
    implements Factory<MusicAlbumDetailContract.Presenter> {
  private final MusicAlbumDetailModule module;

  private final Provider<MetaRepository> metaRepositoryProvider;

  private final Provider<ISchedulerProvider> schedulerProviderProvider;

  private final Provider<NodeStatusUtils> nodeStatusUtilsProvider;

  public MusicAlbumDetailModule_ProvideMusicAlbumDetailContractPresenterFactory(
      MusicAlbumDetailModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider) {
    this.module = module;
    this.metaRepositoryProvider = metaRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.nodeStatusUtilsProvider = nodeStatusUtilsProvider;
  }

  @Override
  public MusicAlbumDetailContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideMusicAlbumDetailContractPresenter(
            metaRepositoryProvider.get(),
            schedulerProviderProvider.get(),
            nodeStatusUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicAlbumDetailModule_ProvideMusicAlbumDetailContractPresenterFactory create(
      MusicAlbumDetailModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider) {
    return new MusicAlbumDetailModule_ProvideMusicAlbumDetailContractPresenterFactory(
        module, metaRepositoryProvider, schedulerProviderProvider, nodeStatusUtilsProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies the three dependencies and the module
   * instance, but the non-null check still applies.
   */
  public static MusicAlbumDetailContract.Presenter proxyProvideMusicAlbumDetailContractPresenter(
      MusicAlbumDetailModule instance,
      MetaRepository metaRepository,
      ISchedulerProvider schedulerProvider,
      NodeStatusUtils nodeStatusUtils) {
    return Preconditions.checkNotNull(
        instance.provideMusicAlbumDetailContractPresenter(
            metaRepository, schedulerProvider, nodeStatusUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
