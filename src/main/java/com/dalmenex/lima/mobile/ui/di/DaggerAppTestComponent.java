/*
 * Builds the dependency graph for tests. The component takes a CoreComponent and five modules,
 * links them into providers once at construction, and hands out the results through getters and
 * one injector method. Values exported by CoreComponent are fetched from it again on every call
 * and checked for null. App-level objects come from providers wrapped in DoubleCheck, so each is
 * created on first request and then reused for the life of this component instance. Builder.build
 * must run first, and no dependency is actually created until some getter calls get.
 */
package com.dalmenex.lima.mobile.ui.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.corerx.rpc.cache.RxCoreCacheDataSourceRpc_Factory;
import com.dalmenex.lima.corerx.rpc.nodes.RxCoreNodeDataSourceRpc;
import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.data.BootDataSourceModule;
import com.dalmenex.lima.data.BootDataSourceModule_ProvideBootDataSourceFactory;
import com.dalmenex.lima.data.BootDataSourceModule_ProvideRxBootDataSourceRpcFactory;
import com.dalmenex.lima.data.cache.CacheManager;
import com.dalmenex.lima.data.cache.CacheManager_Factory;
import com.dalmenex.lima.data.meta.MetaDataSource;
import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.data.meta.di.MetaRepositoryModule;
import com.dalmenex.lima.data.meta.di.MetaRepositoryModule_ProvideMetaDataSourceFactory;
import com.dalmenex.lima.data.meta.di.MetaRepositoryModule_ProvideMovieSQLiteHelperFactory;
import com.dalmenex.lima.data.meta.di.MetaRepositoryModule_ProvideMusicSQLiteHelperFactory;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.data.repository.CoreNodeRepository;
import com.dalmenex.lima.data.repository.CoreNodeRepository_Factory;
import com.dalmenex.lima.data.repository.NodeDataSource;
import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.data.repository.NodeRepository_Factory;
import com.dalmenex.lima.di.ThreadingModule;
import com.dalmenex.lima.di.ThreadingModule_ProvideCompSchedulerFactory;
import com.dalmenex.lima.di.ThreadingModule_ProvideIoSchedulerFactory;
import com.dalmenex.lima.di.ThreadingModule_ProvideMainThreadSchedulerFactory;
import com.dalmenex.lima.di.ThreadingModule_ProviderISchedulerProviderFactory;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.service.download.DownloadHelper;
import com.dalmenex.lima.utils.Bus;
import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.ICoreUtils;
import com.valrotor.core.LimaCore;
import com.valrotor.core.di.CoreComponent;
import com.valrotor.core.mdl.UploadManager;
import com.valrotor.core.meta.MetaDatabaseHelper;
import com.valrotor.core.meta.MovieSQLiteHelper;
import com.valrotor.core.meta.MusicSQLiteHelper;
import com.valrotor.core.parser.LINodeParser;
import com.valrotor.core.rpc.boot.BootDataSource;
import com.valrotor.core.rpc.cache.CoreCacheDataSource;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;
import com.valrotor.core.rpc.nodes.CoreNodeDataSourceRpc_Factory;
import com.valrotor.core.rpc.status.StatusDataSource;
import com.valrotor.core.rpc.upload.UploadDataSource;
import com.valrotor.core.service.LimaCoreService;
import com.valrotor.core.service.LimaCoreService_MembersInjector;
import com.valrotor.core.state.IDevicesManager;
import com.valrotor.core.utils.AppForegroundStateManager;
import com.valrotor.core.utils.NetworkUtils;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Singletons here are per component instance, not per process: each instance holds its own
 * DoubleCheck providers, so two components give two CacheManagers, two BootDataSources, and so on.
 */
public final class DaggerAppTestComponent implements AppTestComponent {
  /**
   * Kept so the pass-through getters and the LimaCoreService injector can query it directly on
   * every call.
   */
  private CoreComponent coreComponent;

  private Provider<CacheManager> cacheManagerProvider;

  /**
   * Adapter over coreComponent that caches nothing; it is the input of the Rx cache RPC factory
   * below.
   */
  private CoreCacheDataSourceProvider getCoreCacheDataSourceProvider;

  /**
   * Not wrapped in DoubleCheck, so this component does not keep what it yields; each get is
   * forwarded to the factory.
   */
  private RxCoreCacheDataSourceRpc_Factory rxCoreCacheDataSourceRpcProvider;

  private PreferencesHelperProvider getPreferencesHelperProvider;

  private CoreRequestManagerProvider getCoreRequestManagerProvider;

  private Provider<BootDataSource> provideBootDataSourceProvider;

  private Provider<RxBootDataSourceRpc> provideRxBootDataSourceRpcProvider;

  /**
   * Unscoped factory shared by the Rx node source and the meta data source; each consumer's get is
   * forwarded to it anew rather than served from a cached value.
   */
  private CoreNodeDataSourceRpc_Factory coreNodeDataSourceRpcProvider;

  private Provider<RxCoreNodeDataSourceRpc> provideRxCoreNodeDataSourceProvider;

  /**
   * Module-provided NodeDataSource that backs nodeRepositoryProvider. It is a separate singleton
   * from coreNodeRepositoryProvider, although both wrap the same RxCoreNodeDataSourceRpc.
   */
  private Provider<NodeDataSource> provideCoreNodeRepositoryProvider;

  /**
   * Backs getCoreNodeRepository only.
   */
  private Provider<CoreNodeRepository> coreNodeRepositoryProvider;

  private SharedPreferencesProvider getSharedPreferencesProvider;

  /**
   * The app's own PreferencesHelper, built from SharedPreferences; distinct from
   * getPreferencesHelperProvider, which yields the core library's class of the same simple name.
   */
  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<Bus> provideBusProvider;

  private Provider<DownloadHelper> provideDownloadHelperProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideCompSchedulerProvider;

  private Provider<Scheduler> provideMainThreadSchedulerProvider;

  private Provider<ISchedulerProvider> providerISchedulerProvider;

  /**
   * Comes from ApplicationTestModule, which the Builder requires, so both SQLite helpers get their
   * context from the test module rather than from coreComponent.
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<MovieSQLiteHelper> provideMovieSQLiteHelperProvider;

  private Provider<MusicSQLiteHelper> provideMusicSQLiteHelperProvider;

  private Provider<MetaDataSource> provideMetaDataSourceProvider;

  private Provider<NodeRepository> nodeRepositoryProvider;

  /**
   * Private: instances come only from Builder.build, which has already checked that the required
   * inputs are present.
   */
  private DaggerAppTestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Stored first because later getters and the injector read this field; the adapters below
    // capture builder.coreComponent directly.
    this.coreComponent = builder.coreComponent;
    this.getCoreCacheDataSourceProvider =
        new CoreCacheDataSourceProvider(builder.coreComponent);
    this.rxCoreCacheDataSourceRpcProvider =
        RxCoreCacheDataSourceRpc_Factory.create(getCoreCacheDataSourceProvider);
    this.getPreferencesHelperProvider = new PreferencesHelperProvider(builder.coreComponent);
    // Needs both providers assigned just above. DoubleCheck makes the first get create the
    // CacheManager and every later get return that same object.
    this.cacheManagerProvider =
        DoubleCheck.provider(
            CacheManager_Factory.create(rxCoreCacheDataSourceRpcProvider, getPreferencesHelperProvider));
    this.getCoreRequestManagerProvider =
        new CoreRequestManagerProvider(builder.coreComponent);
    // The Rx boot RPC on the next assignment reads this singleton, so getBootDataSource and
    // getRxBootDataSourceRpc share one BootDataSource.
    this.provideBootDataSourceProvider =
        DoubleCheck.provider(
            BootDataSourceModule_ProvideBootDataSourceFactory.create(
                builder.bootDataSourceModule, getCoreRequestManagerProvider));
    this.provideRxBootDataSourceRpcProvider =
        DoubleCheck.provider(
            BootDataSourceModule_ProvideRxBootDataSourceRpcFactory.create(
                builder.bootDataSourceModule, provideBootDataSourceProvider));
    this.coreNodeDataSourceRpcProvider =
        CoreNodeDataSourceRpc_Factory.create(getCoreRequestManagerProvider);
    // This single Rx node source is read by both coreNodeRepositoryProvider and
    // provideCoreNodeRepositoryProvider below.
    this.provideRxCoreNodeDataSourceProvider =
        DoubleCheck.provider(
            NodeRepositoryTestModule_ProvideRxCoreNodeDataSourceFactory.create(
                builder.nodeRepositoryTestModule, coreNodeDataSourceRpcProvider));
    this.coreNodeRepositoryProvider =
        DoubleCheck.provider(CoreNodeRepository_Factory.create(provideRxCoreNodeDataSourceProvider));
    this.getSharedPreferencesProvider = new SharedPreferencesProvider(builder.coreComponent);
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            ApplicationTestModule_ProvidePreferencesHelperFactory.create(
                builder.applicationTestModule, getSharedPreferencesProvider));
    this.provideBusProvider =
        DoubleCheck.provider(ApplicationTestModule_ProvideBusFactory.create(builder.applicationTestModule));
    this.provideDownloadHelperProvider =
        DoubleCheck.provider(
            ApplicationTestModule_ProvideDownloadHelperFactory.create(builder.applicationTestModule));
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(ThreadingModule_ProvideIoSchedulerFactory.create(builder.threadingModule));
    this.provideCompSchedulerProvider =
        DoubleCheck.provider(
            ThreadingModule_ProvideCompSchedulerFactory.create(builder.threadingModule));
    this.provideMainThreadSchedulerProvider =
        DoubleCheck.provider(
            ThreadingModule_ProvideMainThreadSchedulerFactory.create(builder.threadingModule));
    // Takes the three scheduler providers, so they must be assigned before this line; a field
    // still null here would be captured as null and fail on first get.
    this.providerISchedulerProvider =
        DoubleCheck.provider(
            ThreadingModule_ProviderISchedulerProviderFactory.create(
                builder.threadingModule,
                provideIoSchedulerProvider,
                provideCompSchedulerProvider,
                provideMainThreadSchedulerProvider));
    this.provideAppContextProvider =
        DoubleCheck.provider(
            ApplicationTestModule_ProvideAppContextFactory.create(builder.applicationTestModule));
    // The movie and music helpers share the one memoized app context.
    this.provideMovieSQLiteHelperProvider =
        DoubleCheck.provider(
            MetaRepositoryModule_ProvideMovieSQLiteHelperFactory.create(
                builder.metaRepositoryModule, provideAppContextProvider));
    this.provideMusicSQLiteHelperProvider =
        DoubleCheck.provider(
            MetaRepositoryModule_ProvideMusicSQLiteHelperFactory.create(
                builder.metaRepositoryModule, provideAppContextProvider));
    // Built from both SQLite helpers and the unscoped node RPC factory; the data source itself is
    // memoized even though its node RPC input is not.
    this.provideMetaDataSourceProvider =
        DoubleCheck.provider(
            MetaRepositoryModule_ProvideMetaDataSourceFactory.create(
                builder.metaRepositoryModule,
                provideMovieSQLiteHelperProvider,
                provideMusicSQLiteHelperProvider,
                (Provider) coreNodeDataSourceRpcProvider));
    // Placed after the Rx node source it reads; moving it above that assignment would hand the
    // factory a null provider.
    this.provideCoreNodeRepositoryProvider =
        DoubleCheck.provider(
            NodeRepositoryTestModule_ProvideCoreNodeRepositoryFactory.create(
                builder.nodeRepositoryTestModule, provideRxCoreNodeDataSourceProvider));
    this.nodeRepositoryProvider =
        DoubleCheck.provider(NodeRepository_Factory.create(provideCoreNodeRepositoryProvider));
  }

  /**
   * Each pass-through getter like this asks coreComponent anew on every call and caches nothing.
   * If coreComponent returns null, it throws NullPointerException with this message.
   */
  @Override
  public AppForegroundStateManager getAppForegroundStateManager() {
    return Preconditions.checkNotNull(
        coreComponent.getAppForegroundStateManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CoreCacheDataSource getCoreCacheDataSource() {
    return Preconditions.checkNotNull(
        coreComponent.getCoreCacheDataSource(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CoreNodeDataSource getCoreNodeDataSource() {
    return Preconditions.checkNotNull(
        coreComponent.getCoreNodeDataSource(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ICoreRequestManager getCoreRequestManager() {
    return Preconditions.checkNotNull(
        coreComponent.getCoreRequestManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LimaCore getLimaCore() {
    return Preconditions.checkNotNull(
        coreComponent.getLimaCore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ICoreUtils getCoreUtils() {
    return Preconditions.checkNotNull(
        coreComponent.getCoreUtils(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MetaDatabaseHelper getMetaDatabaseHelper() {
    return Preconditions.checkNotNull(
        coreComponent.getMetaDatabaseHelper(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.valrotor.core.preferences.PreferencesHelper getPreferencesHelper() {
    return Preconditions.checkNotNull(
        coreComponent.getPreferencesHelper(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return Preconditions.checkNotNull(
        coreComponent.getSharedPreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusDataSource getStatusDataSource() {
    return Preconditions.checkNotNull(
        coreComponent.getStatusDataSource(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UploadDataSource getUploadDataSource() {
    return Preconditions.checkNotNull(
        coreComponent.getUploadDataSource(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UploadManager getUploadManager() {
    return Preconditions.checkNotNull(
        coreComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IDevicesManager getDevicesManager() {
    return Preconditions.checkNotNull(
        coreComponent.getDevicesManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NetworkUtils getNetworkUtils() {
    return Preconditions.checkNotNull(
        coreComponent.getNetworkUtils(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NodeStatusUtils getNodeStatusUtils() {
    return Preconditions.checkNotNull(
        coreComponent.getNodeStatusUtils(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the same CacheManager on every call for this component instance.
   */
  @Override
  public CacheManager getCacheManager() {
    return cacheManagerProvider.get();
  }

  @Override
  public RxBootDataSourceRpc getRxBootDataSourceRpc() {
    return provideRxBootDataSourceRpcProvider.get();
  }

  @Override
  public void setRxBootDataSourceRpc(RxBootDataSourceRpc bootDataSourceRpc) {
  }

  /**
   * Builds a new wrapper on every call, around whatever upload data source coreComponent returns
   * at that moment, so two calls never return the same object.
   */
  @Override
  public RxUploadDataSourceRpc getRxUploadDataSourceRpc() {
    return new RxUploadDataSourceRpc(
        Preconditions.checkNotNull(
            coreComponent.getUploadDataSource(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Also returns a fresh parser per call, constructed from the current core utils.
   */
  @Override
  public LINodeParser getParser() {
    return new LINodeParser(
        Preconditions.checkNotNull(
            coreComponent.getCoreUtils(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public CoreNodeRepository getCoreNodeRepository() {
    return coreNodeRepositoryProvider.get();
  }

  /**
   * Returns the app's PreferencesHelper, not the core one returned by getPreferencesHelper.
   */
  @Override
  public PreferencesHelper getAppPreferencesHelper() {
    return providePreferencesHelperProvider.get();
  }

  @Override
  public BootDataSource getBootDataSource() {
    return provideBootDataSourceProvider.get();
  }

  @Override
  public Bus getBus() {
    return provideBusProvider.get();
  }

  @Override
  public DownloadHelper getDownloadHelper() {
    return provideDownloadHelperProvider.get();
  }

  @Override
  public ISchedulerProvider getISchedulerProvider() {
    return providerISchedulerProvider.get();
  }

  /**
   * Creates a new repository object per call, but every one wraps the same memoized
   * MetaDataSource, so state held in the data source is shared between them.
   */
  @Override
  public MetaRepository getMetaRepository() {
    return new MetaRepository(provideMetaDataSourceProvider.get());
  }

  /**
   * Backed by the module's NodeDataSource singleton, so its underlying repository differs from the
   * object getCoreNodeRepository returns.
   */
  @Override
  public NodeRepository getNodeRepository() {
    return nodeRepositoryProvider.get();
  }

  @Override
  public void inject(LimaCoreService limaCoreService) {
    injectLimaCoreService(limaCoreService);
  }

  @Override
  public Context provideAppContext() {
    return provideAppContextProvider.get();
  }

  /**
   * Sets six fields on the service, each fetched fresh from coreComponent, and returns the same
   * instance it received. If one getter returns null, the NullPointerException stops injection
   * midway: earlier fields stay set and later ones are left untouched.
   */
  private LimaCoreService injectLimaCoreService(LimaCoreService instance) {
    LimaCoreService_MembersInjector.injectAppForegroundStateManager(
        instance,
        Preconditions.checkNotNull(
            coreComponent.getAppForegroundStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    LimaCoreService_MembersInjector.injectCoreNodeDataSource(
        instance,
        Preconditions.checkNotNull(
            coreComponent.getCoreNodeDataSource(),
            "Cannot return null from a non-@Nullable component method"));
    LimaCoreService_MembersInjector.injectDevicesManager(
        instance,
        Preconditions.checkNotNull(
            coreComponent.getDevicesManager(),
            "Cannot return null from a non-@Nullable component method"));
    LimaCoreService_MembersInjector.injectHelper(
        instance,
        Preconditions.checkNotNull(
            coreComponent.getMetaDatabaseHelper(),
            "Cannot return null from a non-@Nullable component method"));
    LimaCoreService_MembersInjector.injectLimaCore(
        instance,
        Preconditions.checkNotNull(
            coreComponent.getLimaCore(),
            "Cannot return null from a non-@Nullable component method"));
    LimaCoreService_MembersInjector.injectNetworkUtils(
        instance,
        Preconditions.checkNotNull(
            coreComponent.getNetworkUtils(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * These adapters turn single CoreComponent getters into Providers that factories can take. They
   * keep only the component reference, forward every get without caching, and check the result for
   * null each time.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final CoreComponent coreComponent;

    SharedPreferencesProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          coreComponent.getSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoreRequestManagerProvider implements Provider<ICoreRequestManager> {
    private final CoreComponent coreComponent;

    CoreRequestManagerProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ICoreRequestManager get() {
      return Preconditions.checkNotNull(
          coreComponent.getCoreRequestManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferencesHelperProvider
      implements Provider<com.valrotor.core.preferences.PreferencesHelper> {
    private final CoreComponent coreComponent;

    PreferencesHelperProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public com.valrotor.core.preferences.PreferencesHelper get() {
      return Preconditions.checkNotNull(
          coreComponent.getPreferencesHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoreCacheDataSourceProvider implements Provider<CoreCacheDataSource> {
    private final CoreComponent coreComponent;

    CoreCacheDataSourceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public CoreCacheDataSource get() {
      return Preconditions.checkNotNull(
          coreComponent.getCoreCacheDataSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the modules and the parent component. Each setter rejects null at once with
   * NullPointerException, returns the builder for chaining, and may be called again to replace an
   * earlier value.
   */
  public static final class Builder {
    private BootDataSourceModule bootDataSourceModule;

    private NodeRepositoryTestModule nodeRepositoryTestModule;

    private ApplicationTestModule applicationTestModule;

    private ThreadingModule threadingModule;

    private MetaRepositoryModule metaRepositoryModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * Fills in default instances for the four modules that have no-arg constructors;
     * applicationTestModule and coreComponent have no default. Example: builder().build() fails on
     * applicationTestModule first because that check runs earlier.
     * builder().applicationTestModule(m).build() then fails on coreComponent, and adding
     * coreComponent(c) succeeds with default boot, node, threading and meta modules.
     */
    public AppTestComponent build() {
      if (bootDataSourceModule == null) {
        this.bootDataSourceModule = new BootDataSourceModule();
      }
      if (nodeRepositoryTestModule == null) {
        this.nodeRepositoryTestModule = new NodeRepositoryTestModule();
      }
      if (applicationTestModule == null) {
        throw new IllegalStateException(
            ApplicationTestModule.class.getCanonicalName() + " must be set");
      }
      if (threadingModule == null) {
        this.threadingModule = new ThreadingModule();
      }
      if (metaRepositoryModule == null) {
        this.metaRepositoryModule = new MetaRepositoryModule();
      }
      if (coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      // Each build call makes a new component with its own singletons, while the module instances
      // held by this builder are reused.
      return new DaggerAppTestComponent(this);
    }

    public Builder applicationTestModule(ApplicationTestModule applicationTestModule) {
      this.applicationTestModule = Preconditions.checkNotNull(applicationTestModule);
      return this;
    }

    public Builder nodeRepositoryTestModule(NodeRepositoryTestModule nodeRepositoryTestModule) {
      this.nodeRepositoryTestModule = Preconditions.checkNotNull(nodeRepositoryTestModule);
      return this;
    }

    public Builder metaRepositoryModule(MetaRepositoryModule metaRepositoryModule) {
      this.metaRepositoryModule = Preconditions.checkNotNull(metaRepositoryModule);
      return this;
    }

    public Builder bootDataSourceModule(BootDataSourceModule bootDataSourceModule) {
      this.bootDataSourceModule = Preconditions.checkNotNull(bootDataSourceModule);
      return this;
    }

    public Builder threadingModule(ThreadingModule threadingModule) {
      this.threadingModule = Preconditions.checkNotNull(threadingModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
