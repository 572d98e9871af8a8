/*
 * Supplies a NodeActionContract.Navigator by asking the held BrowseActivityModule for one on every
 * get(). The constructor and create() only store the module. get() forwards to the static proxy
 * method, which calls the module and rejects a null result.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.ui.nodeaction.NodeActionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseActivityModule_ProvideBrowseContractNavigator$mobile_classicShadowReleaseFactory implements Factory<NodeActionContract.Navigator> {
  private final BrowseActivityModule module;

  public BrowseActivityModule_ProvideBrowseContractNavigator$mobile_classicShadowReleaseFactory(BrowseActivityModule module) {
    this.module = module;
  }

  @Override
  public NodeActionContract.Navigator get() {
    return proxyProvideBrowseContractNavigator$mobile_classicShadowRelease(module);
  }

  public static BrowseActivityModule_ProvideBrowseContractNavigator$mobile_classicShadowReleaseFactory create(
      BrowseActivityModule module) {
    return new BrowseActivityModule_ProvideBrowseContractNavigator$mobile_classicShadowReleaseFactory(module);
  }

  public static NodeActionContract.Navigator proxyProvideBrowseContractNavigator$mobile_classicShadowRelease(
      BrowseActivityModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a caller of get() never receives null.
    return Preconditions.checkNotNull(
        instance.provideBrowseContractNavigator$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
