/*
 * Dagger members injector for ApprovalActivity. injectMembers asks the provider for a presenter on
 * each call and hands it to the static injectPresenter, which components can also call directly
 * with a presenter they built themselves.
 */
package com.sylemex.shadow.ui.approval;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalActivity_MembersInjector implements MembersInjector<ApprovalActivity> {
  private final Provider<ApprovalContract.Presenter> presenterProvider;

  public ApprovalActivity_MembersInjector(Provider<ApprovalContract.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApprovalActivity> create(
      Provider<ApprovalContract.Presenter> presenterProvider) {
    return new ApprovalActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApprovalActivity instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so ApprovalActivity.presenter must be visible within this package.
   */
  public static void injectPresenter(ApprovalActivity instance, ApprovalContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
