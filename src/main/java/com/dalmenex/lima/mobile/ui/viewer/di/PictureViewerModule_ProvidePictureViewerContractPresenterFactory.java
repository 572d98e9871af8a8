/*
 * Adapts PictureViewerModule's presenter method to the Provider interface. get pulls fresh values
 * from both dependency providers on each call and passes them to the module, while the static
 * proxy method takes values already resolved by the caller. Both paths throw NullPointerException
 * if the module returns a null presenter.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.mobile.ui.viewer.PictureViewerContract;
import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PictureViewerModule_ProvidePictureViewerContractPresenterFactory implements Factory<PictureViewerContract.Presenter> {
  private final PictureViewerModule module;

  private final Provider<NodeRepository> nodeRepositoryProvider;

  /**
   * Holds the scheduler provider dependency; it is passed as the second argument to the module
   * method.
   */
  private final Provider<ISchedulerProvider> providerProvider;

  public PictureViewerModule_ProvidePictureViewerContractPresenterFactory(PictureViewerModule module, Provider<NodeRepository> nodeRepositoryProvider, Provider<ISchedulerProvider> providerProvider) {
    this.module = module;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.providerProvider = providerProvider;
  }

  /**
   * Creates a new presenter on every call; caching is left to the DoubleCheck wrapper the
   * component applies.
   */
  @Override
  public PictureViewerContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providePictureViewerContractPresenter(nodeRepositoryProvider.get(), providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PictureViewerModule_ProvidePictureViewerContractPresenterFactory create(PictureViewerModule module, Provider<NodeRepository> nodeRepositoryProvider, Provider<ISchedulerProvider> providerProvider) {
    return new PictureViewerModule_ProvidePictureViewerContractPresenterFactory(module, nodeRepositoryProvider, providerProvider);
  }

  /**
   * For callers that already hold both dependencies, this skips the Provider step but keeps the
   * same null check.
   */
  public static PictureViewerContract.Presenter proxyProvidePictureViewerContractPresenter(PictureViewerModule instance, NodeRepository nodeRepository, ISchedulerProvider iSchedulerProvider) {
    return Preconditions.checkNotNull(
        instance.providePictureViewerContractPresenter(nodeRepository, iSchedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
