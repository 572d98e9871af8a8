/*
 * Creates NodeDetailPresenters from four injected providers. Each get() pulls a repository, view,
 * scheduler provider and bus in that order, passes them to the module's provide method, and
 * rejects a null result with NullPointerException. The factory caches nothing, so every get()
 * yields a new presenter; DaggerNodeDetailComponent adds DoubleCheck for that. create() is a
 * static constructor, and the proxy method calls the module with values already in hand.
 */
package com.dalmenex.lima.mobile.ui.nodedetail.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.nodedetail.NodeDetailContract;
import com.dalmenex.lima.utils.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NodeDetailPresenterModule_ProvideNodeDetailContractPresenterFactory
    implements Factory<NodeDetailContract.Presenter> {
  private final NodeDetailPresenterModule module;

  /**
   * None of these providers is called until get(), so a provider whose source returns null only
   * fails at that point.
   */
  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<NodeDetailContract.View> viewProvider;

  private final Provider<ISchedulerProvider> schedulerProviderProvider;

  private final Provider<Bus> busProvider;

  public NodeDetailPresenterModule_ProvideNodeDetailContractPresenterFactory(
      NodeDetailPresenterModule module,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NodeDetailContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<Bus> busProvider) {
    this.module = module;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.viewProvider = viewProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.busProvider = busProvider;
  }

  /**
   * The argument order must match the module method's parameters; Java evaluates the arguments
   * left to right, so a repository provider that throws stops the call before the view is fetched.
   */
  @Override
  public NodeDetailContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideNodeDetailContractPresenter(
            nodeRepositoryProvider.get(),
            viewProvider.get(),
            schedulerProviderProvider.get(),
            busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter order matters: the component passes the repository, view, scheduler and bus
   * providers in this sequence.
   */
  public static NodeDetailPresenterModule_ProvideNodeDetailContractPresenterFactory create(
      NodeDetailPresenterModule module,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NodeDetailContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<Bus> busProvider) {
    return new NodeDetailPresenterModule_ProvideNodeDetailContractPresenterFactory(
        module, nodeRepositoryProvider, viewProvider, schedulerProviderProvider, busProvider);
  }

  /**
   * Skips every provider: callers pass the values directly, and only the returned presenter is
   * null-checked.
   */
  public static NodeDetailContract.Presenter proxyProvideNodeDetailContractPresenter(
      NodeDetailPresenterModule instance,
      NodeRepository nodeRepository,
      NodeDetailContract.View view,
      ISchedulerProvider schedulerProvider,
      Bus bus) {
    return Preconditions.checkNotNull(
        instance.provideNodeDetailContractPresenter(nodeRepository, view, schedulerProvider, bus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
