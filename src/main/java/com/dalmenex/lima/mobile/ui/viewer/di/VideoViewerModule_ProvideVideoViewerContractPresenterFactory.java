/*
 * Supplies a VideoViewerContract.Presenter by calling
 * VideoViewerModule.provideVideoViewerContractPresenter with a bus, node repository, scheduler
 * provider and media state repository, each drawn from its own Provider. Callers build it through
 * create with the module and the four providers, then call get whenever a presenter is needed.
 * proxyProvideVideoViewerContractPresenter makes the same call with arguments the caller has
 * already resolved. Both paths turn a null result into a NullPointerException.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.data.videoplayer.MediaStateRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.videoplayer.VideoViewerContract;
import com.dalmenex.lima.utils.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoViewerModule_ProvideVideoViewerContractPresenterFactory implements Factory<VideoViewerContract.Presenter> {
  /**
   * The module instance whose provide method builds every presenter this factory returns.
   */
  private final VideoViewerModule module;

  private final Provider<Bus> busProvider;

  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<ISchedulerProvider> schedulerProviderProvider;

  private final Provider<MediaStateRepository> mediaStateRepositoryProvider;

  public VideoViewerModule_ProvideVideoViewerContractPresenterFactory(
      VideoViewerModule module,
      Provider<Bus> busProvider,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<MediaStateRepository> mediaStateRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.mediaStateRepositoryProvider = mediaStateRepositoryProvider;
  }

  @Override
  public VideoViewerContract.Presenter get() {
    // Resolves the providers in the order the module method expects them: bus, repository,
    // scheduler, media state. The factory keeps no result, so each get calls the module method
    // again.
    return Preconditions.checkNotNull(
        module.provideVideoViewerContractPresenter(
            busProvider.get(),
            nodeRepositoryProvider.get(),
            schedulerProviderProvider.get(),
            mediaStateRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the arguments without checking them, so a null provider only fails later, when get
   * dereferences it.
   */
  public static VideoViewerModule_ProvideVideoViewerContractPresenterFactory create(
      VideoViewerModule module,
      Provider<Bus> busProvider,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<MediaStateRepository> mediaStateRepositoryProvider) {
    return new VideoViewerModule_ProvideVideoViewerContractPresenterFactory(
        module,
        busProvider,
        nodeRepositoryProvider,
        schedulerProviderProvider,
        mediaStateRepositoryProvider);
  }

  /**
   * For callers that already hold the four dependencies, so no Provider lookup takes place.
   */
  public static VideoViewerContract.Presenter proxyProvideVideoViewerContractPresenter(
    VideoViewerModule instance, Bus bus, NodeRepository nodeRepository, ISchedulerProvider schedulerProvider, MediaStateRepository mediaStateRepository) {
    return Preconditions.checkNotNull(
        instance.provideVideoViewerContractPresenter(bus, nodeRepository, schedulerProvider, mediaStateRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
