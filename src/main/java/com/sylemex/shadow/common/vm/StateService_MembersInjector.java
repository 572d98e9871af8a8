/*
 * Dagger members injector for StateService. It assigns the shadowService field from a provider,
 * and BeyondCommonComponent's inject(StateService) relies on it.
 */
package com.sylemex.shadow.common.vm;

import com.sylemex.shadow.common.vm.service.ShadowService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StateService_MembersInjector implements MembersInjector<StateService> {
  private final Provider<ShadowService> shadowServiceProvider;

  public StateService_MembersInjector(Provider<ShadowService> shadowServiceProvider) {
    this.shadowServiceProvider = shadowServiceProvider;
  }

  public static MembersInjector<StateService> create(Provider<ShadowService> shadowServiceProvider) {
    return new StateService_MembersInjector(shadowServiceProvider);
  }

  @Override
  public void injectMembers(StateService instance) {
    // The provider is asked once for each injectMembers call.
    injectShadowService(instance, shadowServiceProvider.get());
  }

  public static void injectShadowService(StateService instance, ShadowService shadowService) {
    // The field is written directly, so shadowService must stay non-private and visible from this
    // package.
    instance.shadowService = shadowService;
  }
}
