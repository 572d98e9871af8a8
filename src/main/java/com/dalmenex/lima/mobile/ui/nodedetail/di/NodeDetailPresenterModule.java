/*
 * Supplies the View passed to its constructor and a NodeDetailPresenter built from a repository,
 * that view, a scheduler provider and a bus.
 */
package com.dalmenex.lima.mobile.ui.nodedetail.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.ApplicationScope;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.nodedetail.NodeDetailContract;
import com.dalmenex.lima.ui.nodedetail.NodeDetailPresenter;
import com.dalmenex.lima.utils.Bus;

import dagger.Provides;

@ApplicationScope
@dagger.Module
public class NodeDetailPresenterModule {
  private final NodeDetailContract.View view;

  public NodeDetailPresenterModule(NodeDetailContract.View view) {
    this.view = view;
  }

  @FragmentScope
  @Provides
  NodeDetailContract.Presenter provideNodeDetailContractPresenter(
      NodeRepository nodeRepository,
      NodeDetailContract.View view,
      ISchedulerProvider schedulerProvider,
      Bus bus) {
    return new NodeDetailPresenter(nodeRepository, view, schedulerProvider, bus);
  }

  @Provides
  NodeDetailContract.View provideNodeDetailContractView() {
    return view;
  }
}
