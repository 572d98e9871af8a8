/*
 * Builds a PlaybackControllerContract.Presenter from a BrowseActivityModule and three Providers
 * for the view, the scheduler provider and the MetaRepository. The constructor and create() only
 * store references. get() resolves each Provider at call time and hands the values to the static
 * proxy, which calls the module's presenter method and rejects null. No result is kept, so every
 * get() asks the module again.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowseActivityModule_ProvidePlaybackControllerContractPresenter$mobile_classicShadowReleaseFactory implements Factory<PlaybackControllerContract.Presenter> {
  private final BrowseActivityModule module;

  private final Provider<PlaybackControllerContract.View> viewProvider;

  /**
   * Despite its name, this field supplies the ISchedulerProvider argument.
   */
  private final Provider<ISchedulerProvider> providerProvider;

  private final Provider<MetaRepository> metaRepositoryProvider;

  public BrowseActivityModule_ProvidePlaybackControllerContractPresenter$mobile_classicShadowReleaseFactory(
      BrowseActivityModule module, Provider<PlaybackControllerContract.View> viewProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<MetaRepository> metaRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.providerProvider = providerProvider;
    this.metaRepositoryProvider = metaRepositoryProvider;
  }

  @Override
  public PlaybackControllerContract.Presenter get() {
    // The view is resolved first, then the scheduler provider, then the meta repository, matching
    // the module method's parameter order. A failure in any Provider stops the call before the
    // module is reached.
    return proxyProvidePlaybackControllerContractPresenter$mobile_classicShadowRelease(module, viewProvider.get(), providerProvider.get(), metaRepositoryProvider.get());
  }

  public static BrowseActivityModule_ProvidePlaybackControllerContractPresenter$mobile_classicShadowReleaseFactory create(
      BrowseActivityModule module, Provider<PlaybackControllerContract.View> viewProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<MetaRepository> metaRepositoryProvider) {
    return new BrowseActivityModule_ProvidePlaybackControllerContractPresenter$mobile_classicShadowReleaseFactory(module, viewProvider, providerProvider, metaRepositoryProvider);
  }

  public static PlaybackControllerContract.Presenter proxyProvidePlaybackControllerContractPresenter$mobile_classicShadowRelease(
      BrowseActivityModule instance, PlaybackControllerContract.View view,
      ISchedulerProvider schedulerProvider, MetaRepository metaRepository) {
    // A null presenter from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providePlaybackControllerContractPresenter$mobile_classicShadowRelease(view, schedulerProvider, metaRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
