/*
 * Creates the tracks presenter by drawing a metadata repository, a scheduler provider and a
 * NodeStatusUtils from three stored providers and handing them to the module method. Everything is
 * fixed when the factory is built, and every get() reads each provider again. The module adds its
 * own view before it constructs the presenter. If the module method returns null, the call fails
 * with an exception carrying the message below.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.tracks.MusicTracksContract;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicTracksFragmentModule_ProvideMusicTracksContracPresenterFactory implements Factory<MusicTracksContract.Presenter> {
  private final MusicTracksFragmentModule module;

  private final Provider<MetaRepository> metaRepositoryProvider;

  private final Provider<ISchedulerProvider> providerProvider;

  /**
   * This third input does not exist in the artists factory. get() reads it last.
   */
  private final Provider<NodeStatusUtils> nodeStatusUtilsProvider;

  public MusicTracksFragmentModule_ProvideMusicTracksContracPresenterFactory(
      MusicTracksFragmentModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider) {
    this.module = module;
    this.metaRepositoryProvider = metaRepositoryProvider;
    this.providerProvider = providerProvider;
    this.nodeStatusUtilsProvider = nodeStatusUtilsProvider;
  }

  /**
   * No caching happens here. Each call fetches all three dependencies and creates a new presenter
   * through the module.
   */
  @Override
  public MusicTracksContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideMusicTracksContracPresenter(
            metaRepositoryProvider.get(), providerProvider.get(), nodeStatusUtilsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut to the constructor with the same four arguments in the same order.
   */
  public static MusicTracksFragmentModule_ProvideMusicTracksContracPresenterFactory create(
      MusicTracksFragmentModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider) {
    return new MusicTracksFragmentModule_ProvideMusicTracksContracPresenterFactory(
        module, metaRepositoryProvider, providerProvider, nodeStatusUtilsProvider);
  }

  /**
   * Takes the three dependencies as plain values and applies the same null check as get().
   */
  public static MusicTracksContract.Presenter proxyProvideMusicTracksContracPresenter(MusicTracksFragmentModule instance,
      MetaRepository metaRepository, ISchedulerProvider scheduler,
      NodeStatusUtils nodeStatusUtils) {
    return Preconditions.checkNotNull(
        instance.provideMusicTracksContracPresenter(metaRepository, scheduler, nodeStatusUtils), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
