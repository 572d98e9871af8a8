/*
 * Builds GamesService through GameModule from an AuthRemoteService and an access-token preference,
 * each read from its provider at the moment get() runs. A null module result becomes a
 * NullPointerException.
 */
package com.sylemex.shadow.common.di;

import com.sylemex.shadow.common.authentication.AuthRemoteService;
import com.sylemex.shadow.common.games.source.remote.GamesService;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_ProvideGamesServiceFactory implements Factory<GamesService> {
  private final GameModule module;

  private final Provider<AuthRemoteService> authServiceProvider;

  private final Provider<Preference<String>> accessTokenProvider;

  /**
   * Stores the providers, not their values, so creating the factory builds nothing.
   * DaggerBeyondCommonComponent relies on this when it wires providers before any object exists.
   */
  public GameModule_ProvideGamesServiceFactory(
      GameModule module,
      Provider<AuthRemoteService> authServiceProvider,
      Provider<Preference<String>> accessTokenProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  /**
   * Both inputs are requested and the module is called again on each get(). Any reuse of the
   * result comes from a wrapper such as DoubleCheck sitting in front of this factory.
   */
  @Override
  public GamesService get() {
    return Preconditions.checkNotNull(
        module.provideGamesService(authServiceProvider.get(), accessTokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameModule_ProvideGamesServiceFactory create(
      GameModule module,
      Provider<AuthRemoteService> authServiceProvider,
      Provider<Preference<String>> accessTokenProvider) {
    return new GameModule_ProvideGamesServiceFactory(
        module, authServiceProvider, accessTokenProvider);
  }

  /**
   * Static variant that takes the module and both inputs directly and applies the same null check.
   */
  public static GamesService proxyProvideGamesService(
      GameModule instance, AuthRemoteService authRemoteService, Preference<String> accessToken) {
    return Preconditions.checkNotNull(
        instance.provideGamesService(authRemoteService, accessToken),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
