/*
 * Dagger factory for ApprovalPresenter. Each get() constructs a new presenter from the
 * ShadowService its provider supplies, and create() wraps a provider into a factory.
 */
package com.sylemex.shadow.ui.approval;

import com.sylemex.shadow.common.vm.service.ShadowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalPresenter_Factory implements Factory<ApprovalPresenter> {
  private final Provider<ShadowService> shadowServiceProvider;

  public ApprovalPresenter_Factory(Provider<ShadowService> shadowServiceProvider) {  
    this.shadowServiceProvider = shadowServiceProvider;
  }

  @Override
  public ApprovalPresenter get() {  
    return new ApprovalPresenter(shadowServiceProvider.get());
  }

  public static ApprovalPresenter_Factory create(Provider<ShadowService> shadowServiceProvider) {  
    return new ApprovalPresenter_Factory(shadowServiceProvider);
  }
}
