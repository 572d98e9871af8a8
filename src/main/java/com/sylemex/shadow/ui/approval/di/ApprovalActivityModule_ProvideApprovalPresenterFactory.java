/*
 * Dagger factory for the ApprovalContract.Presenter binding. It takes a concrete ApprovalPresenter
 * from its provider, passes it through the module's provideApprovalPresenter method and rejects a
 * null result. get() serves provider-based graphs, while the static proxy does the same call on a
 * module and presenter passed in directly, as the generated component does.
 */
package com.sylemex.shadow.ui.approval.di;

import com.sylemex.shadow.ui.approval.ApprovalContract;
import com.sylemex.shadow.ui.approval.ApprovalPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApprovalActivityModule_ProvideApprovalPresenterFactory implements Factory<ApprovalContract.Presenter> {
  private final ApprovalActivityModule module;
  private final Provider<ApprovalPresenter> approvalPresenterProvider;

  public ApprovalActivityModule_ProvideApprovalPresenterFactory(ApprovalActivityModule module, Provider<ApprovalPresenter> approvalPresenterProvider) {  
    this.module = module;
    this.approvalPresenterProvider = approvalPresenterProvider;
  }

  @Override
  public ApprovalContract.Presenter get() {  
    // The provides method is not marked @Nullable, so a null from the module throws
    // NullPointerException with this message instead of reaching the activity.
    return Preconditions.checkNotNull(module.provideApprovalPresenter(approvalPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApprovalActivityModule_ProvideApprovalPresenterFactory create(ApprovalActivityModule module, Provider<ApprovalPresenter> approvalPresenterProvider) {  
    return new ApprovalActivityModule_ProvideApprovalPresenterFactory(module, approvalPresenterProvider);
  }

  public static ApprovalContract.Presenter proxyProvideApprovalPresenter(ApprovalActivityModule instance, ApprovalPresenter approvalPresenter) {  
    return Preconditions.checkNotNull(instance.provideApprovalPresenter(approvalPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
