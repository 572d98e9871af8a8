/*
 * Exposes ActivateModule's view binding as a Dagger Factory, mirroring the presenter factory: the
 * instance form keeps the module, while the static proxy takes one per call.
 */
package com.dalmenex.lima.mobile.ui.activate.di;

import com.dalmenex.lima.ui.activate.ActivateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivateModule_ProvideActivateContractView$mobile_classicShadowReleaseFactory implements Factory<ActivateContract.View> {
  private final ActivateModule module;

  public ActivateModule_ProvideActivateContractView$mobile_classicShadowReleaseFactory(ActivateModule module) {
    this.module = module;
  }

  @Override
  public ActivateContract.View get() {
    // No caching: each get() asks the module again, and a null view fails here with a
    // NullPointerException instead of at its first use.
    return Preconditions.checkNotNull(
        module.provideActivateContractView$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivateModule_ProvideActivateContractView$mobile_classicShadowReleaseFactory create(
      ActivateModule module) {
    return new ActivateModule_ProvideActivateContractView$mobile_classicShadowReleaseFactory(module);
  }

  public static ActivateContract.View proxyProvideActivateContractView$mobile_classicShadowRelease(
      ActivateModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivateContractView$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
