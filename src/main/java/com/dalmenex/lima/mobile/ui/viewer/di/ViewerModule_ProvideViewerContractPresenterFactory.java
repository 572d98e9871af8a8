/*
 * Supplies a ViewerContract.Presenter by resolving a node repository, scheduler provider, bus and
 * download helper from their providers and passing them to
 * ViewerModule.provideViewerContractPresenter. The module then builds a new ViewerPresenter around
 * the view it was constructed with, so every presenter from one factory targets the same view.
 * Callers obtain the factory through create and call get per request. The static proxy performs
 * the same call with resolved instances.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.service.download.DownloadHelper;
import com.dalmenex.lima.ui.viewer.ViewerContract;
import com.dalmenex.lima.utils.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProvideViewerContractPresenterFactory implements Factory<ViewerContract.Presenter> {
  /**
   * Holds the view that ends up inside each presenter, so the factory must be paired with the
   * module of the screen it serves.
   */
  private final ViewerModule module;

  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<ISchedulerProvider> schedulerProviderProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DownloadHelper> downloadHelperProvider;

  public ViewerModule_ProvideViewerContractPresenterFactory(
      ViewerModule module,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<Bus> busProvider,
      Provider<DownloadHelper> downloadHelperProvider) {
    this.module = module;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.busProvider = busProvider;
    this.downloadHelperProvider = downloadHelperProvider;
  }

  @Override
  public ViewerContract.Presenter get() {
    // The providers are resolved in the module method's parameter order: repository, scheduler,
    // bus, download helper. The module, not this call, reorders them for the ViewerPresenter
    // constructor. Nothing is cached, so two get calls yield two presenters.
    return Preconditions.checkNotNull(
        module.provideViewerContractPresenter(
            nodeRepositoryProvider.get(),
            schedulerProviderProvider.get(),
            busProvider.get(),
            downloadHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the arguments unchecked, so a null provider only surfaces as an exception inside get.
   */
  public static ViewerModule_ProvideViewerContractPresenterFactory create(
      ViewerModule module,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<Bus> busProvider,
      Provider<DownloadHelper> downloadHelperProvider) {
    return new ViewerModule_ProvideViewerContractPresenterFactory(
        module, nodeRepositoryProvider, schedulerProviderProvider, busProvider, downloadHelperProvider);
  }

  /**
   * For callers that already hold the dependencies. The same null check applies to the result.
   */
  public static ViewerContract.Presenter proxyProvideViewerContractPresenter(
      ViewerModule instance,
      NodeRepository nodeRepository,
      ISchedulerProvider schedulerProvider,
      Bus bus,
      DownloadHelper downloadHelper) {
    return Preconditions.checkNotNull(
        instance.provideViewerContractPresenter(nodeRepository, schedulerProvider, bus, downloadHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
