/*
 * Dagger component that injects ApprovalActivity. Its builder needs a BeyondCommonComponent and
 * takes an optional ApprovalActivityModule, and build() fills in a default module but fails if the
 * common component is missing. Each inject call builds a new ApprovalPresenter from the common
 * component's ShadowService. It passes that presenter through the module's provides method and
 * stores the result in the activity through the members injector.
 */
package com.sylemex.shadow.ui.approval.di;

import com.sylemex.shadow.common.di.BeyondCommonComponent;
import com.sylemex.shadow.ui.approval.ApprovalActivity;
import com.sylemex.shadow.ui.approval.ApprovalActivity_MembersInjector;
import com.sylemex.shadow.ui.approval.ApprovalContract;
import com.sylemex.shadow.ui.approval.ApprovalPresenter;

import dagger.internal.Preconditions;

public final class DaggerApprovalActivityComponent implements ApprovalActivityComponent {
  private BeyondCommonComponent beyondCommonComponent;

  private ApprovalActivityModule approvalActivityModule;

  private DaggerApprovalActivityComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private ApprovalPresenter getApprovalPresenter() {  
    // A null ShadowService from the common component throws here rather than being passed into the
    // presenter.
    return new ApprovalPresenter(Preconditions.checkNotNull(beyondCommonComponent.getShadowService(), "Cannot return null from a non-@Nullable component method"));
  }

  private ApprovalContract.Presenter getPresenter() {  
    return ApprovalActivityModule_ProvideApprovalPresenterFactory.proxyProvideApprovalPresenter(approvalActivityModule, getApprovalPresenter());
  }

  private void initialize(final Builder builder) {  
    this.approvalActivityModule = builder.approvalActivityModule;
    this.beyondCommonComponent = builder.beyondCommonComponent;

  }

  @Override
  public void inject(ApprovalActivity approvalActivity) {  
    injectApprovalActivity(approvalActivity);
  }

  /**
   * Nothing is cached, so every injection creates a fresh presenter chain.
   */
  private ApprovalActivity injectApprovalActivity(ApprovalActivity instance) {  
    ApprovalActivity_MembersInjector.injectPresenter(instance, getPresenter());
    return instance;
  }

  public static final class Builder {
    private ApprovalActivityModule approvalActivityModule;

    private BeyondCommonComponent beyondCommonComponent;

    private Builder() {  
    }

    public ApprovalActivityComponent build() {  
      // A missing module is replaced by one built with its no-argument constructor.
      if (approvalActivityModule == null) {
      this.approvalActivityModule = new ApprovalActivityModule();
      }
      // The common component has no default, so building without it throws IllegalStateException
      // naming the class.
      if (beyondCommonComponent == null) {
        throw new IllegalStateException(BeyondCommonComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApprovalActivityComponent(this);
    }

    public Builder approvalActivityModule(ApprovalActivityModule approvalActivityModule) {  
      // The setters reject null at once, so the checks in build() only catch values that were
      // never set.
      this.approvalActivityModule = Preconditions.checkNotNull(approvalActivityModule);
      return this;
    }

    public Builder beyondCommonComponent(BeyondCommonComponent beyondCommonComponent) {  
      this.beyondCommonComponent = Preconditions.checkNotNull(beyondCommonComponent);
      return this;
    }
  }
}
