/*
 * Supplies the games presenter by calling GamesFragmentModule.provideGamesPresenter. The five
 * dependency providers are stored at construction but not resolved. Each call to get() asks every
 * provider for a value, passes the values in a fixed order to the module method and rejects a null
 * result. Nothing is cached here, so any reuse of one presenter has to come from whoever wraps
 * this factory.
 */
package com.sylemex.shadow.games.ui.games.di;

import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.sylemex.shadow.common.games.data.GamesRepository;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.games.ui.games.GamesContract;
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GamesFragmentModule_ProvideGamesPresenterFactory implements Factory<GamesContract.Presenter> {
  private final GamesFragmentModule module;

  private final Provider<GamesRepository> gameRepositoryProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<BeyondService> beyondServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  public GamesFragmentModule_ProvideGamesPresenterFactory(GamesFragmentModule module, Provider<GamesRepository> gameRepositoryProvider, Provider<NetworkManager> networkManagerProvider, Provider<BeyondService> beyondServiceProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<AnalyticsHelper> analyticsProvider) {
    this.module = module;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.beyondServiceProvider = beyondServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GamesContract.Presenter get() {
    // The argument order must match the module method's parameter list: repository, network
    // manager, service, preferences, analytics. If the module returns null, checkNotNull throws a
    // NullPointerException with this message, so a null presenter never reaches the fragment.
    return Preconditions.checkNotNull(module.provideGamesPresenter(gameRepositoryProvider.get(), networkManagerProvider.get(), beyondServiceProvider.get(), preferencesHelperProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GamesFragmentModule_ProvideGamesPresenterFactory create(GamesFragmentModule module, Provider<GamesRepository> gameRepositoryProvider, Provider<NetworkManager> networkManagerProvider, Provider<BeyondService> beyondServiceProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<AnalyticsHelper> analyticsProvider) {
    return new GamesFragmentModule_ProvideGamesPresenterFactory(module, gameRepositoryProvider, networkManagerProvider, beyondServiceProvider, preferencesHelperProvider, analyticsProvider);
  }
}
