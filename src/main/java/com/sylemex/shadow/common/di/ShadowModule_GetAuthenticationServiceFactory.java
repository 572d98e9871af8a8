/*
 * Builds a ShadowRestApiService by resolving two string preferences, a token and a gap URL, and
 * passing them to the module's getAuthenticationService method in that order. The get method reads
 * both providers on every call, token first; the static proxy takes preferences the caller already
 * holds. Either path throws NullPointerException if the module returns null.
 */
package com.sylemex.shadow.common.di;

import com.sylemex.shadow.common.vm.service.ShadowRestApiService;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShadowModule_GetAuthenticationServiceFactory implements Factory<ShadowRestApiService> {
  private final ShadowModule module;

  private final Provider<Preference<String>> tokenProvider;

  private final Provider<Preference<String>> gapUrlProvider;

  public ShadowModule_GetAuthenticationServiceFactory(ShadowModule module,
      Provider<Preference<String>> tokenProvider, Provider<Preference<String>> gapUrlProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
    this.gapUrlProvider = gapUrlProvider;
  }

  /**
   * Both arguments have type Preference<String>, so swapping the two providers would still
   * compile; the token provider must stay first to match the module method's parameter order.
   */
  @Override
  public ShadowRestApiService get() {
    return Preconditions.checkNotNull(
        module.getAuthenticationService(tokenProvider.get(), gapUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShadowModule_GetAuthenticationServiceFactory create(ShadowModule module,
      Provider<Preference<String>> tokenProvider, Provider<Preference<String>> gapUrlProvider) {
    return new ShadowModule_GetAuthenticationServiceFactory(module, tokenProvider, gapUrlProvider);
  }

  /**
   * Callers must pass token before gapUrl, as get does, since the types alone do not tell them
   * apart.
   */
  public static ShadowRestApiService proxyGetAuthenticationService(
      ShadowModule instance, Preference<String> token, Preference<String> gapUrl) {
    return Preconditions.checkNotNull(
        instance.getAuthenticationService(token, gapUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
