/*
 * Dagger factory that builds a new PictureViewerPresenter on every get call. It holds one provider
 * for each constructor argument and reads all three at construction time, so each presenter gets
 * whatever the providers return at that moment. create is the static entry point that wires the
 * providers in.
 */
package com.dalmenex.lima.mobile.ui.viewer;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PictureViewerPresenter_Factory implements Factory<PictureViewerPresenter> {
  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<ISchedulerProvider> schedulerProviderProvider;

  private final Provider<PictureViewerContract.View> viewProvider;

  public PictureViewerPresenter_Factory(
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<PictureViewerContract.View> viewProvider) {
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PictureViewerPresenter get() {
    // Arguments follow the constructor order: repository, scheduler provider, then view.
    return new PictureViewerPresenter(
        nodeRepositoryProvider.get(),
        schedulerProviderProvider.get(),
        viewProvider.get());
  }

  public static PictureViewerPresenter_Factory create(
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<PictureViewerContract.View> viewProvider) {
    return new PictureViewerPresenter_Factory(nodeRepositoryProvider, schedulerProviderProvider, viewProvider);
  }
}
