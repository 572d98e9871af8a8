/*
 * Dagger implementation of GamesFragmentComponent. The builder takes a required GamesComponent and
 * an optional GamesFragmentModule. initialize wires five providers that forward to the
 * GamesComponent into the module's presenter factory. Both inject methods take a presenter from
 * that factory and write it into the fragment through that fragment's members injector. No
 * provider here is wrapped in a caching layer, so each injection asks the factory again.
 */
package com.sylemex.shadow.games.ui.games.di;

import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.sylemex.shadow.common.games.data.GamesRepository;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.games.di.GamesComponent;
import com.sylemex.shadow.games.ui.games.GamesContract;
import com.sylemex.shadow.games.ui.games.GamesFragment;
import com.sylemex.shadow.games.ui.games.GamesFragment_MembersInjector;
import com.sylemex.shadow.games.ui.games.tv.GamesLeanbackFragment;
import com.sylemex.shadow.games.ui.games.tv.GamesLeanbackFragment_MembersInjector;
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGamesFragmentComponent implements GamesFragmentComponent {
  /**
   * Each adapter reads its binding from the GamesComponent when its get is called, not when this
   * component is built.
   */
  private com_sylemex_shadow_games_di_GamesComponent_getGameRepository getGameRepositoryProvider;

  private com_sylemex_shadow_games_di_GamesComponent_getNetworkManager getNetworkManagerProvider;

  private com_sylemex_shadow_games_di_GamesComponent_getBeyondService getBeyondServiceProvider;

  private com_sylemex_shadow_games_di_GamesComponent_getPreferencesHelper getPreferencesHelperProvider;

  private com_sylemex_shadow_games_di_GamesComponent_getAnalytics getAnalyticsProvider;

  /**
   * Produces the presenter from the module and the five adapters above.
   */
  private GamesFragmentModule_ProvideGamesPresenterFactory provideGamesPresenterProvider;

  private DaggerGamesFragmentComponent(Builder builder) {
    // All providers are wired once here, and the builder's fields are read only during
    // construction.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getGameRepositoryProvider = new com_sylemex_shadow_games_di_GamesComponent_getGameRepository(builder.gamesComponent);
    this.getNetworkManagerProvider = new com_sylemex_shadow_games_di_GamesComponent_getNetworkManager(builder.gamesComponent);
    this.getBeyondServiceProvider = new com_sylemex_shadow_games_di_GamesComponent_getBeyondService(builder.gamesComponent);
    this.getPreferencesHelperProvider = new com_sylemex_shadow_games_di_GamesComponent_getPreferencesHelper(builder.gamesComponent);
    this.getAnalyticsProvider = new com_sylemex_shadow_games_di_GamesComponent_getAnalytics(builder.gamesComponent);
    // Passes the module first, then the repository, network manager, BeyondService, preferences
    // helper and analytics providers, in that order.
    this.provideGamesPresenterProvider = GamesFragmentModule_ProvideGamesPresenterFactory.create(builder.gamesFragmentModule, getGameRepositoryProvider, getNetworkManagerProvider, getBeyondServiceProvider, getPreferencesHelperProvider, getAnalyticsProvider);
  }

  @Override
  public void inject(GamesFragment gamesFragment) {
    // Called once per fragment instance. The presenter comes straight from the factory, since no
    // caching provider wraps it here.
    GamesFragment_MembersInjector.injectPresenter(gamesFragment, provideGamesPresenterProvider.get());
  }

  @Override
  public void inject(GamesLeanbackFragment gamesFragment) {
    // The TV fragment gets its presenter from the same binding as GamesFragment, through its own
    // members injector.
    GamesLeanbackFragment_MembersInjector.injectPresenter(gamesFragment, provideGamesPresenterProvider.get());
  }

  /**
   * Collects the two inputs. build checks them and hands itself to the private constructor.
   */
  public static final class Builder {
    private GamesFragmentModule gamesFragmentModule;

    private GamesComponent gamesComponent;

    private Builder() {
    }

    public GamesFragmentComponent build() {
      // The module takes no arguments, so a default one is created when none was set.
      if (gamesFragmentModule == null) {
        this.gamesFragmentModule = new GamesFragmentModule();
      }
      // The GamesComponent has no default, so build fails at once without it.
      if (gamesComponent == null) {
        throw new IllegalStateException(GamesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGamesFragmentComponent(this);
    }

    public Builder gamesFragmentModule(GamesFragmentModule gamesFragmentModule) {
      // checkNotNull throws a NullPointerException here for a null module instead of later during
      // injection.
      this.gamesFragmentModule = Preconditions.checkNotNull(gamesFragmentModule);
      return this;
    }

    public Builder gamesComponent(GamesComponent gamesComponent) {
      // The same null check applies to the dependency, so passing null fails before build is
      // reached.
      this.gamesComponent = Preconditions.checkNotNull(gamesComponent);
      return this;
    }
  }

  /**
   * Adapts GamesComponent.getGameRepository to a Provider so that the presenter factory can take
   * it like any other binding.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getGameRepository implements Provider<GamesRepository> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getGameRepository(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public GamesRepository get() {
      // A null from the component method throws a NullPointerException with this message, since
      // the method is not marked @Nullable.
      return Preconditions.checkNotNull(gamesComponent.getGameRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter and null check, for the NetworkManager passed as the presenter's second input.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getNetworkManager implements Provider<NetworkManager> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getNetworkManager(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public NetworkManager get() {
      return Preconditions.checkNotNull(gamesComponent.getNetworkManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter and null check, for the BeyondService passed as the third input.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getBeyondService implements Provider<BeyondService> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getBeyondService(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public BeyondService get() {
      return Preconditions.checkNotNull(gamesComponent.getBeyondService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the PreferencesHelper from the common data package, passed as the fourth
   * input.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getPreferencesHelper implements Provider<PreferencesHelper> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getPreferencesHelper(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(gamesComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AnalyticsHelper, read through getAnalytics and passed last.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getAnalytics implements Provider<AnalyticsHelper> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getAnalytics(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public AnalyticsHelper get() {
      return Preconditions.checkNotNull(gamesComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
