/*
 * Adapts MoveModule's presenter method to Dagger's Factory interface. It holds one Provider per
 * parameter, and on each get it asks them for values in parameter order and passes those values to
 * the module. Each call therefore yields a new presenter unless a caller wraps this factory, as
 * DaggerMoveComponent does with DoubleCheck. The static proxy skips the providers and takes ready
 * values instead.
 */
package com.dalmenex.lima.mobile.ui.move.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.move.MoveContract;
import com.dalmenex.lima.utils.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoveModule_ProvideMoveContractPresenterFactory implements Factory<MoveContract.Presenter> {
  private final MoveModule module;

  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<MoveContract.View> viewProvider;

  private final Provider<ISchedulerProvider> providerProvider;

  private final Provider<Bus> busProvider;

  public MoveModule_ProvideMoveContractPresenterFactory(
      MoveModule module,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<MoveContract.View> viewProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<Bus> busProvider) {
    this.module = module;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.viewProvider = viewProvider;
    this.providerProvider = providerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public MoveContract.Presenter get() {
    // The null check covers only the module's return value; a null from any provider reaches the
    // presenter constructor without being checked here.
    return Preconditions.checkNotNull(
        module.provideMoveContractPresenter(
            nodeRepositoryProvider.get(),
            viewProvider.get(),
            providerProvider.get(),
            busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoveModule_ProvideMoveContractPresenterFactory create(
      MoveModule module,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<MoveContract.View> viewProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<Bus> busProvider) {
    return new MoveModule_ProvideMoveContractPresenterFactory(
        module, nodeRepositoryProvider, viewProvider, providerProvider, busProvider);
  }

  /**
   * Lets a caller that already holds concrete values build a presenter with the same null check,
   * without creating a factory.
   */
  public static MoveContract.Presenter proxyProvideMoveContractPresenter(
      MoveModule instance,
      NodeRepository nodeRepository,
      MoveContract.View view,
      ISchedulerProvider provider,
      Bus bus) {
    return Preconditions.checkNotNull(
        instance.provideMoveContractPresenter(nodeRepository, view, provider, bus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
