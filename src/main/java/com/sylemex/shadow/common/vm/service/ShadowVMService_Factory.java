/*
 * Dagger factory that builds a ShadowVMService from account, REST API, preferences and app
 * foreground-state providers. The constructor only stores the providers. Each get() call resolves
 * all four in field order and constructs a new service from them. Any reuse of instances depends
 * on how callers scope this factory.
 */
package com.sylemex.shadow.common.vm.service;

import com.sylemex.shadow.common.authentication.AccountProvider;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.valrotor.core.utils.AppForegroundStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShadowVMService_Factory implements Factory<ShadowVMService> {
  private final Provider<AccountProvider> accountProvider;

  private final Provider<ShadowRestApiService> restApiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * The account, REST API and preferences provider types match those in
   * ShadowAuthenticationService_Factory. Only this foreground-state provider is specific to the VM
   * service.
   */
  private final Provider<AppForegroundStateManager> appForegroundStateManagerProvider;

  public ShadowVMService_Factory(Provider<AccountProvider> accountProvider, Provider<ShadowRestApiService> restApiServiceProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppForegroundStateManager> appForegroundStateManagerProvider) {
    this.accountProvider = accountProvider;
    this.restApiServiceProvider = restApiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.appForegroundStateManagerProvider = appForegroundStateManagerProvider;
  }

  @Override
  public ShadowVMService get() {
    // The four values go to the constructor in declaration order, and each call yields a separate
    // ShadowVMService.
    return new ShadowVMService(accountProvider.get(), restApiServiceProvider.get(), preferencesHelperProvider.get(), appForegroundStateManagerProvider.get());
  }

  public static ShadowVMService_Factory create(Provider<AccountProvider> accountProvider, Provider<ShadowRestApiService> restApiServiceProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppForegroundStateManager> appForegroundStateManagerProvider) {
    return new ShadowVMService_Factory(accountProvider, restApiServiceProvider, preferencesHelperProvider, appForegroundStateManagerProvider);
  }
}
