/*
 * Assembles the object graph behind BeyondCommonComponent. The Builder collects six modules and a
 * parent AppComponent, build() checks them, and initialize() wires one Provider per dependency in
 * dependency order. Module-backed providers are wrapped in DoubleCheck, so each object is created
 * on first request and then reused for the life of this component. The small nested Provider
 * classes instead forward every request to AppComponent without caching. Public getters either
 * read one of these providers or call AppComponent directly, and inject(StateService) pushes the
 * shared ShadowService into an existing object. Nothing is built until a getter or inject call
 * first asks for it.
 */
package com.sylemex.shadow.common.di;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.sylemex.shadow.common.authentication.AccountProvider;
import com.sylemex.shadow.common.authentication.AuthRemoteService;
import com.sylemex.shadow.common.authentication.Disconnector;
import com.sylemex.shadow.common.authentication.Disconnector_Factory;
import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.beyond.service.FileSystemService;
import com.sylemex.shadow.common.beyond.service.FileSystemService_Factory;
import com.sylemex.shadow.common.beyond.service.SessionService;
import com.sylemex.shadow.common.beyond.service.SessionService_Factory;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.sylemex.shadow.common.games.data.GamesRepository;
import com.sylemex.shadow.common.games.source.remote.GamesRemote;
import com.sylemex.shadow.common.games.source.remote.GamesService;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.common.vm.StateService;
import com.sylemex.shadow.common.vm.StateService_MembersInjector;
import com.sylemex.shadow.common.vm.service.ShadowAuthenticationService;
import com.sylemex.shadow.common.vm.service.ShadowAuthenticationService_Factory;
import com.sylemex.shadow.common.vm.service.ShadowRestApiService;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.sylemex.shadow.common.vm.service.ShadowService_Factory;
import com.sylemex.shadow.common.vm.service.ShadowVMService;
import com.sylemex.shadow.common.vm.service.ShadowVMService_Factory;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.data.repository.CoreNodeRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.LimaCore;
import com.valrotor.core.rpc.boot.BootDataSource;
import com.valrotor.core.utils.AppForegroundStateManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBeyondCommonComponent implements BeyondCommonComponent {
  /**
   * Parent component that supplies core objects such as schedulers, the boot RPC source, LimaCore,
   * shared and app preferences, the app context and the node repository. Getters that return these
   * call it on every request rather than caching.
   */
  private AppComponent appComponent;

  private Provider<AccountManager> getAccountManagerProvider;

  private Provider<AccountProvider> getAccountProvider;

  /**
   * Held as the concrete nested class rather than as Provider, like the other AppComponent
   * adapters. In this class it is read only by the PreferencesHelper factory.
   */
  private SharedPreferencesProvider getSharedPreferencesProvider;

  private Provider<PreferencesHelper> getPreferencesHelperProvider;

  private Provider<Context> provideContextProvider;

  private Provider<RxSharedPreferences> provideRxSharedPreferencesProvider;

  private Provider<FirebaseApp> provideFirebaseAppProvider;

  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;

  /**
   * AuthModule's access-token preference; getAccessToken() and the games service read this one.
   */
  private Provider<Preference<String>> provideAccessTokenProvider;

  private Provider<AuthRemoteService> provideAuthRemoteServiceProvider;

  /**
   * A separate access-token preference, made by ShadowModule from the same RxSharedPreferences. It
   * feeds the REST API and authentication services, not getAccessToken().
   */
  private Provider<Preference<String>> shadowAccessTokenProvider;

  private Provider<Preference<String>> provideGapUrlProvider;

  /**
   * Named after the module method that builds it; its type is ShadowRestApiService, and
   * getShadowRestApiService() returns it.
   */
  private Provider<ShadowRestApiService> getAuthenticationServiceProvider;

  private Provider<ShadowAuthenticationService> shadowAuthenticationServiceProvider;

  private AppForegroundStateManagerProvider getAppForegroundStateManagerProvider;

  private Provider<ShadowVMService> shadowVMServiceProvider;

  private SchedulerProviderProvider getISchedulerProvider;

  private RxBootDataSourceRpcProvider getRxBootDataSourceRpcProvider;

  private Provider<GamesService> provideGamesServiceProvider;

  private Provider<GamesRemote> provideGamesRemoteProvider;

  private Provider<SessionService> sessionServiceProvider;

  private Provider<ShadowService> shadowServiceProvider;

  private LimaCoreProvider getLimaCoreProvider;

  private Provider<FileSystemService> fileSystemServiceProvider;

  private Provider<BeyondService> provideBeyondServiceProvider;

  private BootDataSourceProvider getBootDataSourceProvider;

  private AppPreferencesHelperProvider getAppPreferencesHelperProvider;

  private Provider<Disconnector> disconnectorProvider;

  private Provider<ConnectivityManager> getConnectivityManagerProvider;

  private Provider<NetworkManager> provideNetworkManagerProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected missing
   * modules. initialize() can therefore read every builder field without null checks.
   */
  private DaggerBeyondCommonComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create() call captures the provider fields passed to it at that
   * moment. A provider must be assigned before any later factory that depends on it. For example,
   * moving getAccountManagerProvider below getAccountProvider would hand that factory a null
   * provider, and it would fail only when the account provider is first requested.
   */
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    // DoubleCheck.provider memoizes the factory: the first get() builds the AccountManager and
    // every later get() returns that same object, with double-checked locking for concurrent first
    // calls.
    this.getAccountManagerProvider =
        DoubleCheck.provider(AccountModule_GetAccountManagerFactory.create(builder.accountModule));

    this.getAccountProvider =
        DoubleCheck.provider(
            AccountModule_GetAccountProviderFactory.create(
                builder.accountModule, getAccountManagerProvider));

    // Not wrapped in DoubleCheck, so each get() goes back to AppComponent and any reuse depends on
    // AppComponent itself. The same holds for every other AppComponent adapter created below.
    this.getSharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);

    this.getPreferencesHelperProvider =
        DoubleCheck.provider(
            PreferencesModule_GetPreferencesHelperFactory.create(
                builder.preferencesModule, getSharedPreferencesProvider));

    // The Context behind RxSharedPreferences comes from AuthModule, independent of
    // AppComponent.provideAppContext().
    this.provideContextProvider =
        DoubleCheck.provider(AuthModule_ProvideContextFactory.create(builder.authModule));

    this.provideRxSharedPreferencesProvider =
        DoubleCheck.provider(
            AuthModule_ProvideRxSharedPreferencesFactory.create(
                builder.authModule, provideContextProvider));

    // FirebaseApp is shared: FirebaseAuth, FirebaseDatabase and the auth remote service all
    // receive this one cached provider, so they are built against the same app instance.
    this.provideFirebaseAppProvider =
        DoubleCheck.provider(AuthModule_ProvideFirebaseAppFactory.create(builder.authModule));

    this.provideFirebaseAuthProvider =
        DoubleCheck.provider(
            AuthModule_ProvideFirebaseAuthFactory.create(
                builder.authModule, provideFirebaseAppProvider));

    this.provideFirebaseDatabaseProvider =
        DoubleCheck.provider(
            ShadowModule_ProvideFirebaseDatabaseFactory.create(
                builder.shadowModule, provideFirebaseAppProvider));

    this.provideAccessTokenProvider =
        DoubleCheck.provider(
            AuthModule_ProvideAccessTokenFactory.create(
                builder.authModule, provideRxSharedPreferencesProvider));

    // Depends on the AuthModule token, the Firebase app and auth, and this component's
    // PreferencesHelper. It is later shared by the games service, the session service and
    // ShadowService.
    this.provideAuthRemoteServiceProvider =
        DoubleCheck.provider(
            AuthModule_ProvideAuthRemoteServiceFactory.create(
                builder.authModule,
                provideAccessTokenProvider,
                provideFirebaseAppProvider,
                provideFirebaseAuthProvider,
                getPreferencesHelperProvider));

    this.shadowAccessTokenProvider =
        DoubleCheck.provider(
            ShadowModule_ProvideAccessTokenFactory.create(
                builder.shadowModule, provideRxSharedPreferencesProvider));

    // The gap URL preference is read by both the REST API service and ShadowAuthenticationService,
    // which therefore share one cached Preference object.
    this.provideGapUrlProvider =
        DoubleCheck.provider(
            ShadowModule_ProvideGapUrlFactory.create(
                builder.shadowModule, provideRxSharedPreferencesProvider));

    this.getAuthenticationServiceProvider =
        DoubleCheck.provider(
            ShadowModule_GetAuthenticationServiceFactory.create(
                builder.shadowModule, shadowAccessTokenProvider, provideGapUrlProvider));

    this.shadowAuthenticationServiceProvider =
        DoubleCheck.provider(
            ShadowAuthenticationService_Factory.create(
                getAccountProvider,
                getAuthenticationServiceProvider,
                getPreferencesHelperProvider,
                provideGapUrlProvider,
                shadowAccessTokenProvider));

    this.getAppForegroundStateManagerProvider =
        new AppForegroundStateManagerProvider(builder.appComponent);

    this.shadowVMServiceProvider =
        DoubleCheck.provider(
            ShadowVMService_Factory.create(
                getAccountProvider,
                getAuthenticationServiceProvider,
                getPreferencesHelperProvider,
                getAppForegroundStateManagerProvider));

    this.getISchedulerProvider = new SchedulerProviderProvider(builder.appComponent);

    this.getRxBootDataSourceRpcProvider = new RxBootDataSourceRpcProvider(builder.appComponent);

    // GamesService takes the AuthModule token, the same one the auth remote service uses, not
    // ShadowModule's token.
    this.provideGamesServiceProvider =
        DoubleCheck.provider(
            GameModule_ProvideGamesServiceFactory.create(
                builder.gameModule, provideAuthRemoteServiceProvider, provideAccessTokenProvider));

    this.provideGamesRemoteProvider =
        DoubleCheck.provider(
            GameModule_ProvideGamesRemoteFactory.create(builder.gameModule, provideGamesServiceProvider));

    // SessionService draws on both the AppComponent adapters (scheduler, boot RPC) and the cached
    // module objects. Because it is cached, ShadowService and BeyondService below receive the same
    // instance.
    this.sessionServiceProvider =
        DoubleCheck.provider(
            SessionService_Factory.create(
                provideAuthRemoteServiceProvider,
                getISchedulerProvider,
                getRxBootDataSourceRpcProvider,
                getAccountProvider,
                provideFirebaseDatabaseProvider,
                provideGamesRemoteProvider));

    // Top of the Shadow chain: the first get() here constructs whatever is not yet built among the
    // authentication, VM, auth remote and session services, and each stays cached. For example,
    // calling getShadowService() and then getDisconnector() builds ShadowService once, and the
    // Disconnector receives that same object.
    this.shadowServiceProvider =
        DoubleCheck.provider(
            ShadowService_Factory.create(
                shadowAuthenticationServiceProvider,
                shadowVMServiceProvider,
                provideAuthRemoteServiceProvider,
                sessionServiceProvider,
                getRxBootDataSourceRpcProvider));

    this.getLimaCoreProvider = new LimaCoreProvider(builder.appComponent);

    this.fileSystemServiceProvider =
        DoubleCheck.provider(
            FileSystemService_Factory.create(
                getAccountProvider,
                getRxBootDataSourceRpcProvider,
                getISchedulerProvider,
                getLimaCoreProvider));

    // BeyondService combines the file-system and session services; SessionService is not rebuilt
    // here because its provider is cached.
    this.provideBeyondServiceProvider =
        DoubleCheck.provider(
            ShadowModule_ProvideBeyondServiceFactory.create(
                builder.shadowModule, fileSystemServiceProvider, sessionServiceProvider));

    this.getBootDataSourceProvider = new BootDataSourceProvider(builder.appComponent);

    this.getAppPreferencesHelperProvider = new AppPreferencesHelperProvider(builder.appComponent);

    // Disconnector ties together both preference helpers (AppComponent's and this component's),
    // the boot data source, ShadowService and BeyondService, so it must follow all of their
    // providers.
    this.disconnectorProvider =
        DoubleCheck.provider(
            Disconnector_Factory.create(
                getBootDataSourceProvider,
                getAppPreferencesHelperProvider,
                getPreferencesHelperProvider,
                shadowServiceProvider,
                provideBeyondServiceProvider));

    // The NetworkModule objects depend on nothing else in this graph, so their position at the end
    // is free.
    this.getConnectivityManagerProvider =
        DoubleCheck.provider(
            NetworkModule_GetConnectivityManagerFactory.create(builder.networkModule));

    this.provideNetworkManagerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideNetworkManagerFactory.create(
                builder.networkModule, getConnectivityManagerProvider));
  }

  @Override
  public RxBootDataSourceRpc getRxBootDataSourceRpc() {
    // Forwards to AppComponent on every call. A null result raises NullPointerException with this
    // message instead of being returned.
    return Preconditions.checkNotNull(
        appComponent.getRxBootDataSourceRpc(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void setRxBootDataSourceRpc(RxBootDataSourceRpc rxBootDataSourceRpc) {}

  @Override
  public ISchedulerProvider getProvider() {
    return Preconditions.checkNotNull(
        appComponent.getISchedulerProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void setProvider(ISchedulerProvider iSchedulerProvider) {}

  /**
   * Returns the cached AccountProvider, so repeated calls give the same object. The first call
   * also builds the AccountManager it depends on.
   */
  @Override
  public AccountProvider getAccountProvider() {
    return getAccountProvider.get();
  }

  @Override
  public PreferencesHelper getPreferencesHelper() {
    return getPreferencesHelperProvider.get();
  }

  @Override
  public LimaCore getLimaCore() {
    return Preconditions.checkNotNull(
        appComponent.getLimaCore(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Written with the full type name because getPreferencesHelper() already returns the imported
   * PreferencesHelper. This one comes from AppComponent.getPreferencesHelper().
   */
  @Override
  public com.valrotor.core.preferences.PreferencesHelper getCorePreferenceHelper() {
    return Preconditions.checkNotNull(
        appComponent.getPreferencesHelper(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSharedPreferences getRxPreferences() {
    return provideRxSharedPreferencesProvider.get();
  }

  @Override
  public FirebaseAuth getFirebaseAuth() {
    return provideFirebaseAuthProvider.get();
  }

  @Override
  public FirebaseApp getFirebaseApp() {
    return provideFirebaseAppProvider.get();
  }

  @Override
  public FirebaseDatabase getFirebaseDatabase() {
    return provideFirebaseDatabaseProvider.get();
  }

  @Override
  public AuthRemoteService getAuthRemoteService() {
    return provideAuthRemoteServiceProvider.get();
  }

  @Override
  public ShadowService getShadowService() {
    return shadowServiceProvider.get();
  }

  @Override
  public BeyondService getBeyondService() {
    return provideBeyondServiceProvider.get();
  }

  /**
   * Returns the object held in getAuthenticationServiceProvider, which is the REST API service
   * built by ShadowModule.
   */
  @Override
  public ShadowRestApiService getShadowRestApiService() {
    return getAuthenticationServiceProvider.get();
  }

  /**
   * Unlike the other getters, this creates a new GamesRepository on each call; only its three
   * inputs are cached. Two calls therefore give two repositories that share one GamesRemote,
   * FirebaseDatabase and FirebaseAuth.
   */
  @Override
  public GamesRepository getGameRepository() {
    return new GamesRepository(
        provideGamesRemoteProvider.get(),
        provideFirebaseDatabaseProvider.get(),
        provideFirebaseAuthProvider.get());
  }

  @Override
  public Disconnector getDisconnector() {
    return disconnectorProvider.get();
  }

  @Override
  public Context provideAppContext() {
    return Preconditions.checkNotNull(
        appComponent.provideAppContext(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the AuthModule token preference, not the ShadowModule one passed to the Shadow REST
   * services.
   */
  @Override
  public Preference<String> getAccessToken() {
    return provideAccessTokenProvider.get();
  }

  @Override
  public NetworkManager getNetworkManager() {
    return provideNetworkManagerProvider.get();
  }

  @Override
  public CoreNodeRepository getCoreNodeRepository() {
    return Preconditions.checkNotNull(
        appComponent.getCoreNodeRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(Activity activity) {}

  /**
   * Sets the ShadowService on a StateService that already exists. The service is the cached one,
   * so every injected StateService shares it.
   */
  @Override
  public void inject(StateService stateService) {
    injectStateService(stateService);
  }

  /**
   * Returns the instance only for chaining; inject() ignores the result.
   */
  private StateService injectStateService(StateService instance) {
    StateService_MembersInjector.injectShadowService(instance, shadowServiceProvider.get());
    return instance;
  }

  /**
   * Adapter that turns an AppComponent getter into a Provider so that factories can take it. It
   * keeps no state beyond the component and checks each result for null. The five classes below
   * follow the same pattern for other AppComponent getters.
   */
  private static final class AppForegroundStateManagerProvider
      implements Provider<AppForegroundStateManager> {
    private final AppComponent appComponent;

    AppForegroundStateManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppForegroundStateManager get() {
      return Preconditions.checkNotNull(
          appComponent.getAppForegroundStateManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class AppPreferencesHelperProvider
      implements Provider<com.dalmenex.lima.data.preferences.PreferencesHelper> {
    private final AppComponent appComponent;

    AppPreferencesHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.dalmenex.lima.data.preferences.PreferencesHelper get() {
      return Preconditions.checkNotNull(
          appComponent.getAppPreferencesHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class BootDataSourceProvider implements Provider<BootDataSource> {
    private final AppComponent appComponent;

    BootDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BootDataSource get() {
      return Preconditions.checkNotNull(
          appComponent.getBootDataSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class LimaCoreProvider implements Provider<LimaCore> {
    private final AppComponent appComponent;

    LimaCoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LimaCore get() {
      return Preconditions.checkNotNull(
          appComponent.getLimaCore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class RxBootDataSourceRpcProvider implements Provider<RxBootDataSourceRpc> {
    private final AppComponent appComponent;

    RxBootDataSourceRpcProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBootDataSourceRpc get() {
      return Preconditions.checkNotNull(
          appComponent.getRxBootDataSourceRpc(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class SchedulerProviderProvider implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getISchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.getSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the modules and the parent component. Each setter rejects null at once, and build()
   * decides which ones may stay unset.
   */
  public static final class Builder {
    private AccountModule accountModule;

    private AuthModule authModule;

    private PreferencesModule preferencesModule;

    private ShadowModule shadowModule;

    private GameModule gameModule;

    private NetworkModule networkModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks in a fixed order and reports only the first missing piece: with both AuthModule and
     * NetworkModule unset, the exception names AuthModule.
     */
    public BeyondCommonComponent build() {
      if (accountModule == null) {
        throw new IllegalStateException(
            AccountModule.class.getCanonicalName() + " must be set");
      }
      if (preferencesModule == null) {
        throw new IllegalStateException(
            PreferencesModule.class.getCanonicalName() + " must be set");
      }
      if (authModule == null) {
        throw new IllegalStateException(
            AuthModule.class.getCanonicalName() + " must be set");
      }
      if (shadowModule == null) {
        throw new IllegalStateException(
            ShadowModule.class.getCanonicalName() + " must be set");
      }
      // GameModule is the one module that may be omitted; it is created with its no-argument
      // constructor when the caller supplied none.
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      if (networkModule == null) {
        throw new IllegalStateException(
            NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBeyondCommonComponent(this);
    }

    /**
     * Passing null throws NullPointerException here, rather than the IllegalStateException that
     * build() gives for a module that was never set.
     */
    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder shadowModule(ShadowModule shadowModule) {
      this.shadowModule = Preconditions.checkNotNull(shadowModule);
      return this;
    }

    public Builder gameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
