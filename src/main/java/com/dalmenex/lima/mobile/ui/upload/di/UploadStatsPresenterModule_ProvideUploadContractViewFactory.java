/*
 * Wraps the module's view method as a Dagger factory; get and the static proxy both return the
 * view held by the module and throw NullPointerException if it is null.
 */
package com.dalmenex.lima.mobile.ui.upload.di;

import com.dalmenex.lima.ui.upload.UploadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadStatsPresenterModule_ProvideUploadContractViewFactory
    implements Factory<UploadContract.View> {
  private final UploadStatsPresenterModule module;

  public UploadStatsPresenterModule_ProvideUploadContractViewFactory(
      UploadStatsPresenterModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, but the module returns its one stored view, so every call yields the
   * same object.
   */
  @Override
  public UploadContract.View get() {
    return Preconditions.checkNotNull(
        module.provideUploadContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadStatsPresenterModule_ProvideUploadContractViewFactory create(
      UploadStatsPresenterModule module) {
    return new UploadStatsPresenterModule_ProvideUploadContractViewFactory(module);
  }

  public static UploadContract.View proxyProvideUploadContractView(
      UploadStatsPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUploadContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
