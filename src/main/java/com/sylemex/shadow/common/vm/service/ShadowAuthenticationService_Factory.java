/*
 * Dagger factory that builds a ShadowAuthenticationService from five providers. The constructor
 * only stores the providers and nothing is resolved yet. Each get() call asks every provider for a
 * value and passes the values to the service constructor in a fixed order. Every call makes a new
 * service, so any sharing comes from scoping that the caller wraps around this factory.
 */
package com.sylemex.shadow.common.vm.service;

import com.sylemex.shadow.common.authentication.AccountProvider;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShadowAuthenticationService_Factory implements Factory<ShadowAuthenticationService> {
  private final Provider<AccountProvider> accountProvider;

  private final Provider<ShadowRestApiService> restApiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * The gap URL and token providers share the type Preference<String>, so the compiler cannot
   * catch them being swapped. Their positions in the constructor, in create and in get must stay
   * aligned.
   */
  private final Provider<Preference<String>> gapUrlProvider;

  private final Provider<Preference<String>> tokenProvider;

  public ShadowAuthenticationService_Factory(Provider<AccountProvider> accountProvider, Provider<ShadowRestApiService> restApiServiceProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Preference<String>> gapUrlProvider, Provider<Preference<String>> tokenProvider) {
    this.accountProvider = accountProvider;
    this.restApiServiceProvider = restApiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.gapUrlProvider = gapUrlProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public ShadowAuthenticationService get() {
    return new ShadowAuthenticationService(accountProvider.get(), restApiServiceProvider.get(), preferencesHelperProvider.get(), gapUrlProvider.get(), tokenProvider.get());
  }

  public static ShadowAuthenticationService_Factory create(Provider<AccountProvider> accountProvider, Provider<ShadowRestApiService> restApiServiceProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Preference<String>> gapUrlProvider, Provider<Preference<String>> tokenProvider) {
    return new ShadowAuthenticationService_Factory(accountProvider, restApiServiceProvider, preferencesHelperProvider, gapUrlProvider, tokenProvider);
  }
}
