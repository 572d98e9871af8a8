/*
 * Adapts MoveModule's view method to Dagger's Factory interface. Both get and the static proxy
 * return whatever view the module holds, and fail with a NullPointerException when the module was
 * built with a null view.
 */
package com.dalmenex.lima.mobile.ui.move.di;

import com.dalmenex.lima.ui.move.MoveContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoveModule_ProvideBrowseContractViewFactory implements Factory<MoveContract.View> {
  private final MoveModule module;

  public MoveModule_ProvideBrowseContractViewFactory(MoveModule module) {
    this.module = module;
  }

  @Override
  public MoveContract.View get() {
    return Preconditions.checkNotNull(
        module.provideBrowseContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoveModule_ProvideBrowseContractViewFactory create(MoveModule module) {
    return new MoveModule_ProvideBrowseContractViewFactory(module);
  }

  public static MoveContract.View proxyProvideBrowseContractView(MoveModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBrowseContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
