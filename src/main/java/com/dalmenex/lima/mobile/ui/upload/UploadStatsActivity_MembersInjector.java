/*
 * Sets the presenter field of an UploadStatsActivity from a Provider. create wraps the provider,
 * and injectMembers takes one presenter from it and assigns it through injectPresenter, which
 * writes the public field directly.
 */
package com.dalmenex.lima.mobile.ui.upload;

import com.dalmenex.lima.ui.upload.UploadContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadStatsActivity_MembersInjector implements MembersInjector<UploadStatsActivity> {
  private final Provider<UploadContract.Presenter> presenterProvider;

  public UploadStatsActivity_MembersInjector(Provider<UploadContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadStatsActivity> create(
      Provider<UploadContract.Presenter> presenterProvider) {
    return new UploadStatsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadStatsActivity instance) {
    // The provider is asked again on every call, so whether instances are shared depends on how it
    // is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UploadStatsActivity instance,
      UploadContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
