/*
 * Sets PictureView.presenter from a Provider. injectMembers() asks the provider each time it runs,
 * so whether the presenter is fresh or shared depends on the provider. injectPresenter() writes a
 * given presenter straight into the field.
 */
package com.dalmenex.lima.mobile.ui.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureView_MembersInjector implements MembersInjector<PictureView> {
  private final Provider<PictureViewerContract.Presenter> presenterProvider;

  public PictureView_MembersInjector(Provider<PictureViewerContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PictureView> create(
      Provider<PictureViewerContract.Presenter> presenterProvider) {
    return new PictureView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PictureView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PictureView instance, PictureViewerContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
