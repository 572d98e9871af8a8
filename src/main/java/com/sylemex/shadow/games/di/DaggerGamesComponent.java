/*
 * Implements GamesComponent mostly by forwarding each getter to a BeyondCommonComponent dependency
 * and turning any null result into a NullPointerException. Only AnalyticsHelper comes from this
 * component's own AnalyticsModule, and it is wrapped in DoubleCheck so the module method runs once
 * per component. Instances come only from Builder.build, which requires both the module and the
 * dependency. initialize then copies them in before any getter can run. Injecting a StateService
 * sets its ShadowService from the same dependency.
 */
package com.sylemex.shadow.games.di;

import android.app.Activity;
import android.content.Context;

import com.sylemex.shadow.common.authentication.AccountProvider;
import com.sylemex.shadow.common.authentication.AuthRemoteService;
import com.sylemex.shadow.common.authentication.Disconnector;
import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.sylemex.shadow.common.di.BeyondCommonComponent;
import com.sylemex.shadow.common.games.data.GamesRepository;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.common.vm.StateService;
import com.sylemex.shadow.common.vm.StateService_MembersInjector;
import com.sylemex.shadow.common.vm.service.ShadowRestApiService;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.data.repository.CoreNodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.LimaCore;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGamesComponent implements GamesComponent {
  /**
   * Scoped through DoubleCheck in initialize, so provideAnalyticsHelper runs at most once per
   * component and later calls return the same helper.
   */
  private Provider<AnalyticsHelper> provideAnalyticsHelperProvider;

  /**
   * The dependency that supplies every other object. It is set once in initialize and never
   * replaced, and because build rejects a missing one it is non-null on every instance.
   */
  private BeyondCommonComponent beyondCommonComponent;

  /**
   * Private, so the only way to create an instance is Builder.build, which has already verified
   * both inputs.
   */
  private DaggerGamesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.beyondCommonComponent = builder.beyondCommonComponent;
    // DoubleCheck memoizes with locking: the first get() calls the module method and caches the
    // result, and concurrent first calls still yield one instance.
    this.provideAnalyticsHelperProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsHelperFactory.create(builder.analyticsModule));
  }

  @Override
  public RxBootDataSourceRpc getRxBootDataSourceRpc() {
    // Each forwarding getter asks the dependency again on every call and caches nothing, so
    // whether the same object comes back is up to BeyondCommonComponent. A null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        beyondCommonComponent.getRxBootDataSourceRpc(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ISchedulerProvider getProvider() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccountProvider getAccountProvider() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getAccountProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PreferencesHelper getPreferencesHelper() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getPreferencesHelper(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LimaCore getLimaCore() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getLimaCore(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fully qualified because the imported name PreferencesHelper already refers to the common
   * data-preferences type, and this return type is a different class.
   */
  @Override
  public com.valrotor.core.preferences.PreferencesHelper getCorePreferenceHelper() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getCorePreferenceHelper(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSharedPreferences getRxPreferences() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getRxPreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FirebaseAuth getFirebaseAuth() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getFirebaseAuth(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FirebaseApp getFirebaseApp() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getFirebaseApp(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FirebaseDatabase getFirebaseDatabase() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getFirebaseDatabase(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthRemoteService getAuthRemoteService() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getAuthRemoteService(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ShadowService getShadowService() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getShadowService(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BeyondService getBeyondService() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getBeyondService(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ShadowRestApiService getShadowRestApiService() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getShadowRestApiService(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GamesRepository getGameRepository() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getGameRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Disconnector getDisconnector() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getDisconnector(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context provideAppContext() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.provideAppContext(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the preference object itself rather than its current value, so callers read or observe
   * the token through it.
   */
  @Override
  public Preference<String> getAccessToken() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getAccessToken(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NetworkManager getNetworkManager() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getNetworkManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CoreNodeRepository getCoreNodeRepository() {
    return Preconditions.checkNotNull(
        beyondCommonComponent.getCoreNodeRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(StateService target) {
    // Delegates to injectStateService and ignores its return value, because injection mutates the
    // target in place.
    injectStateService(target);
  }

  @Override
  public AnalyticsHelper getAnalytics() {
    // Not null-checked here, because the factory's get() already applies the check before
    // DoubleCheck caches the result.
    return provideAnalyticsHelperProvider.get();
  }

  @Override
  public void inject(final Activity target) {
  }

  @Override
  public void setRxBootDataSourceRpc(final RxBootDataSourceRpc rxBootDataSourceRpc) {
  }

  @Override
  public void setProvider(final ISchedulerProvider provider) {
  }

  /**
   * Only ShadowService is set on the StateService. It is fetched from the dependency at injection
   * time, so each injection receives whatever that component returns at that moment.
   */
  private StateService injectStateService(StateService instance) {
    StateService_MembersInjector.injectShadowService(instance, Preconditions.checkNotNull(
        beyondCommonComponent.getShadowService(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs. The setters reject null immediately, and build fails if
   * either input was never set.
   */
  public static final class Builder {
    private BeyondCommonComponent beyondCommonComponent;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    public GamesComponent build() {
      // analyticsModule is checked first, so when both inputs are missing the exception names
      // AnalyticsModule, not BeyondCommonComponent.
      if (analyticsModule == null) {
        throw new IllegalStateException(AnalyticsModule.class.getCanonicalName() + " must be set");
      }
      if (beyondCommonComponent == null) {
        throw new IllegalStateException(BeyondCommonComponent.class.getCanonicalName() + " must be set");
      }
      // initialize copies the builder's fields and creates the analytics factory at once, so
      // changing this builder after build does not affect the returned component.
      return new DaggerGamesComponent(this);
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      // checkNotNull throws a NullPointerException on null, so a null module fails at this call
      // rather than later in build.
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder beyondCommonComponent(BeyondCommonComponent beyondCommonComponent) {
      this.beyondCommonComponent = Preconditions.checkNotNull(beyondCommonComponent);
      return this;
    }
  }
}
