/*
 * Adapts MoveModule's navigator method to Dagger's Factory interface and checks that its result is
 * not null. get calls the module afresh each time, so single-instance behaviour comes from the
 * wrapping DoubleCheck, not from this class. The static proxy makes the same check for a module
 * passed in directly.
 */
package com.dalmenex.lima.mobile.ui.move.di;

import com.dalmenex.lima.ui.nodeaction.NodeActionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoveModule_ProvideBrowseContractNavigatorFactory implements Factory<NodeActionContract.Navigator> {
  private final MoveModule module;

  public MoveModule_ProvideBrowseContractNavigatorFactory(MoveModule module) {
    this.module = module;
  }

  @Override
  public NodeActionContract.Navigator get() {
    return Preconditions.checkNotNull(
        module.provideBrowseContractNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoveModule_ProvideBrowseContractNavigatorFactory create(MoveModule module) {
    return new MoveModule_ProvideBrowseContractNavigatorFactory(module);
  }

  public static NodeActionContract.Navigator proxyProvideBrowseContractNavigator(MoveModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBrowseContractNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
