/*
 * Exposes ActivateModule's presenter binding as a Dagger Factory for the activate screen. The
 * instance form holds the module and is what DaggerActivateComponent wraps in DoubleCheck, while
 * the static proxy serves callers that already hold a module.
 */
package com.dalmenex.lima.mobile.ui.activate.di;

import com.dalmenex.lima.ui.activate.ActivateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivateModule_ProvideActivateContractPresenter$mobile_classicShadowReleaseFactory implements Factory<ActivateContract.Presenter> {
  private final ActivateModule module;

  public ActivateModule_ProvideActivateContractPresenter$mobile_classicShadowReleaseFactory(ActivateModule module) {
    this.module = module;
  }

  @Override
  public ActivateContract.Presenter get() {
    // Calls the module on every get(); a null presenter becomes an immediate NullPointerException
    // carrying the message.
    return Preconditions.checkNotNull(
        module.provideActivateContractPresenter$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivateModule_ProvideActivateContractPresenter$mobile_classicShadowReleaseFactory create(
      ActivateModule module) {
    return new ActivateModule_ProvideActivateContractPresenter$mobile_classicShadowReleaseFactory(module);
  }

  public static ActivateContract.Presenter proxyProvideActivateContractPresenter$mobile_classicShadowRelease(
      ActivateModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivateContractPresenter$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
