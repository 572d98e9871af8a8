/*
 * Returns the View stored in a NodeDetailPresenterModule, calling the module on every get() and
 * throwing NullPointerException if it yields null. create() builds an instance, and the static
 * proxy does the same lookup given only the module.
 */
package com.dalmenex.lima.mobile.ui.nodedetail.di;

import com.dalmenex.lima.ui.nodedetail.NodeDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NodeDetailPresenterModule_ProvideNodeDetailContractViewFactory
    implements Factory<NodeDetailContract.View> {
  private final NodeDetailPresenterModule module;

  public NodeDetailPresenterModule_ProvideNodeDetailContractViewFactory(
      NodeDetailPresenterModule module) {
    this.module = module;
  }

  /**
   * A null view given to the module's constructor is first detected here, with the message below.
   */
  @Override
  public NodeDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideNodeDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NodeDetailPresenterModule_ProvideNodeDetailContractViewFactory create(
      NodeDetailPresenterModule module) {
    return new NodeDetailPresenterModule_ProvideNodeDetailContractViewFactory(module);
  }

  public static NodeDetailContract.View proxyProvideNodeDetailContractView(
      NodeDetailPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNodeDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
