/*
 * Supplies NodeActionContract.View: create() or the constructor binds a BrowseActivityModule, and
 * each get() goes through the static proxy, which asks the module for the view and rejects null.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.ui.nodeaction.NodeActionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseActivityModule_ProvideNodeActionContractView$mobile_classicShadowReleaseFactory implements Factory<NodeActionContract.View> {
  private final BrowseActivityModule module;

  public BrowseActivityModule_ProvideNodeActionContractView$mobile_classicShadowReleaseFactory(BrowseActivityModule module) {
    this.module = module;
  }

  @Override
  public NodeActionContract.View get() {
    return proxyProvideNodeActionContractView$mobile_classicShadowRelease(module);
  }

  public static BrowseActivityModule_ProvideNodeActionContractView$mobile_classicShadowReleaseFactory create(
      BrowseActivityModule module) {
    return new BrowseActivityModule_ProvideNodeActionContractView$mobile_classicShadowReleaseFactory(module);
  }

  public static NodeActionContract.View proxyProvideNodeActionContractView$mobile_classicShadowRelease(
      BrowseActivityModule instance) {
    // Whatever object the module returns is passed through unchanged; only a null return is
    // caught, and it raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideNodeActionContractView$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
