/*
 * Builds NodeDetailPresenter instances for Dagger from four stored providers: repository, view,
 * scheduler provider and bus. Construction only keeps the providers. Each get call resolves all
 * four and hands the values to a new presenter, so repeated calls give separate presenter objects.
 */
package com.dalmenex.lima.ui.nodedetail;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.utils.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NodeDetailPresenter_Factory implements Factory<NodeDetailPresenter> {
  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<NodeDetailContract.View> viewNodeDetailProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  private final Provider<Bus> busProvider;

  public NodeDetailPresenter_Factory(
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NodeDetailContract.View> viewNodeDetailProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<Bus> busProvider) {
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.viewNodeDetailProvider = viewNodeDetailProvider;
    this.schedulerProvider = schedulerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public NodeDetailPresenter get() {
    // Order is repository, view, schedulers, bus, matching the presenter constructor. Because all
    // four types differ, a mismatched order fails to compile instead of swapping values.
    return new NodeDetailPresenter(
        nodeRepositoryProvider.get(),
        viewNodeDetailProvider.get(),
        schedulerProvider.get(),
        busProvider.get());
  }

  public static NodeDetailPresenter_Factory create(
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NodeDetailContract.View> viewNodeDetailProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<Bus> busProvider) {
    // Same as calling the constructor with the same argument order.
    return new NodeDetailPresenter_Factory(
        nodeRepositoryProvider, viewNodeDetailProvider, schedulerProvider, busProvider);
  }
}
