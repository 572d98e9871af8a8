/*
 * Supplies BrowseContract.View by reading it from the held BrowsePresenterModule on each get(),
 * through a static proxy that rejects null.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.ui.browse.BrowseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowsePresenterModule_ProvideBrowseContractViewFactory implements Factory<BrowseContract.View> {
  private final BrowsePresenterModule module;

  public BrowsePresenterModule_ProvideBrowseContractViewFactory(BrowsePresenterModule module) {
    this.module = module;
  }

  @Override
  public BrowseContract.View get() {
    return proxyProvideBrowseContractView(module);
  }

  public static BrowsePresenterModule_ProvideBrowseContractViewFactory create(
      BrowsePresenterModule module) {
    return new BrowsePresenterModule_ProvideBrowseContractViewFactory(module);
  }

  public static BrowseContract.View proxyProvideBrowseContractView(BrowsePresenterModule instance) {
    // The module returns the view given to its constructor. A module built with a null view
    // therefore fails here, with a NullPointerException carrying this message, rather than when it
    // is constructed.
    return Preconditions.checkNotNull(instance.provideBrowseContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
