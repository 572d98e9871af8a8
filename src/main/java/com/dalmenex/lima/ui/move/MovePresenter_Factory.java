/*
 * Builds MovePresenter instances for Dagger from four injected providers: the node repository, the
 * view, the scheduler provider and the bus. The providers are only stored at construction and read
 * when get runs, so each get call asks every provider again and passes the results, in constructor
 * order, to a new MovePresenter.
 */
package com.dalmenex.lima.ui.move;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.utils.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovePresenter_Factory implements Factory<MovePresenter> {
  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<MoveContract.View> viewProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  private final Provider<Bus> busProvider;

  public MovePresenter_Factory(
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<MoveContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<Bus> busProvider) {
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
    this.busProvider = busProvider;
  }

  /**
   * Returns a new MovePresenter on every call; the argument order here must match the
   * MovePresenter constructor.
   */
  @Override
  public MovePresenter get() {
    return new MovePresenter(
        nodeRepositoryProvider.get(),
        viewProvider.get(),
        schedulerProvider.get(),
        busProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static MovePresenter_Factory create(
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<MoveContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<Bus> busProvider) {
    return new MovePresenter_Factory(nodeRepositoryProvider, viewProvider, schedulerProvider, busProvider);
  }
}
