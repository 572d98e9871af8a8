/*
 * Supplies GamesRemote by handing the current GamesService from its provider to
 * GameModule.provideGamesRemote, and turns a null result into a NullPointerException.
 */
package com.sylemex.shadow.common.di;

import com.sylemex.shadow.common.games.source.remote.GamesRemote;
import com.sylemex.shadow.common.games.source.remote.GamesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_ProvideGamesRemoteFactory implements Factory<GamesRemote> {
  private final GameModule module;

  private final Provider<GamesService> gamesServiceProvider;

  public GameModule_ProvideGamesRemoteFactory(
      GameModule module, Provider<GamesService> gamesServiceProvider) {
    this.module = module;
    this.gamesServiceProvider = gamesServiceProvider;
  }

  /**
   * Asks the service provider on every get() and does no caching itself. In
   * DaggerBeyondCommonComponent both that provider and this factory are wrapped in DoubleCheck, so
   * this runs once per component.
   */
  @Override
  public GamesRemote get() {
    return Preconditions.checkNotNull(
        module.provideGamesRemote(gamesServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameModule_ProvideGamesRemoteFactory create(
      GameModule module, Provider<GamesService> gamesServiceProvider) {
    return new GameModule_ProvideGamesRemoteFactory(module, gamesServiceProvider);
  }

  /**
   * Same null check as get(), but for a GamesService already in hand, with no provider involved.
   */
  public static GamesRemote proxyProvideGamesRemote(GameModule instance, GamesService gamesService) {
    return Preconditions.checkNotNull(
        instance.provideGamesRemote(gamesService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
