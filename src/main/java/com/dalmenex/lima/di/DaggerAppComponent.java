/*
 * Builds the application's object graph from a required CoreComponent and a set of modules, and
 * hands the resulting objects out through the AppComponent methods. Builder collects the modules,
 * build() checks the two required inputs and fills in defaults, and the constructor runs
 * initialize() once to wire every provider field in dependency order. Objects owned by the core
 * component are looked up again on each request, either directly or through small adapter
 * providers. Objects made by this app's modules are wrapped in DoubleCheck, so each one is created
 * on its first request and then reused for the life of this component. getMetaRepository and
 * getParser are the exceptions: they build a new object on every call.
 */
package com.dalmenex.lima.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.corerx.rpc.cache.RxCoreCacheDataSourceRpc;
import com.dalmenex.lima.corerx.rpc.nodes.RxCoreNodeDataSourceRpc;
import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.data.BootDataSourceModule;
import com.dalmenex.lima.data.BootDataSourceModule_ProvideBootDataSourceFactory;
import com.dalmenex.lima.data.BootDataSourceModule_ProvideRxBootDataSourceRpcFactory;
import com.dalmenex.lima.data.cache.CacheManager;
import com.dalmenex.lima.data.cache.di.CacheModule;
import com.dalmenex.lima.data.cache.di.CacheModule_ProvideCacheManagerFactory;
import com.dalmenex.lima.data.cache.di.CacheModule_ProvideRxCoreCacheDataSourceFactory;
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
import com.dalmenex.lima.data.repository.di.NodeRepositoryModule;
import com.dalmenex.lima.data.repository.di.NodeRepositoryModule_ProvideCoreNodeRepositoryFactory;
import com.dalmenex.lima.data.repository.di.NodeRepositoryModule_ProvideRxCoreNodeDataSourceFactory;
import com.dalmenex.lima.data.upload.di.UploadDataSourceModule;
import com.dalmenex.lima.data.upload.di.UploadDataSourceModule_ProvideRxUploadDataSourceRpcFactory;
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

@SuppressWarnings("ALL")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once in initialize from a builder that has already rejected null; the delegating getters,
   * the adapter providers and injectLimaCoreService all read through it.
   */
  private CoreComponent coreComponent;

  /**
   * Adapter over the core cache data source; its only consumer is
   * provideRxCoreCacheDataSourceProvider.
   */
  private GetCoreCacheDataSourceProvider getCoreCacheDataSourceProvider;

  private GetCoreNodeDataSourceProvider getCoreNodeDataSourceProvider;

  /**
   * Adapter over the core request manager; its only consumer is the BootDataSource factory.
   */
  private CoreRequestManagerProvider getCoreRequestManagerProvider;

  /**
   * Yields the core component's PreferencesHelper, not the app-level one in
   * providePreferencesHelperProvider; CacheManager is built from this core helper.
   */
  private PreferencesHelperProvider getPreferencesHelperProvider;

  private SharedPreferencesProvider getSharedPreferencesProvider;

  private UploadDataSourceProvider getUploadDataSourceProvider;

  /**
   * Built from provideCoreNodeRepositoryProvider. That provider and coreNodeRepositoryProvider
   * both end at the same provideRxCoreNodeDataSourceProvider, so NodeRepository and
   * CoreNodeRepository share one RxCoreNodeDataSourceRpc instance.
   */
  private Provider<NodeRepository> nodeRepositoryProvider;

  private Provider<CoreNodeRepository> coreNodeRepositoryProvider;

  private Provider<Context> provideAppContextProvider;

  /**
   * App-level PreferencesHelper built by ApplicationModule on top of the core SharedPreferences.
   */
  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<BootDataSource> provideBootDataSourceProvider;

  private Provider<Bus> provideBusProvider;

  private Provider<CacheManager> provideCacheManagerProvider;

  private Provider<DownloadHelper> provideDownloadHelperProvider;

  /**
   * Built from the three scheduler providers below. Each of those is a DoubleCheck, so any
   * Scheduler it pulls from them is the single instance for this component.
   */
  private Provider<ISchedulerProvider> providerISchedulerProvider;

  private Provider<Scheduler> provideCompSchedulerProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideMainThreadSchedulerProvider;

  private Provider<MetaDataSource> provideMetaDataSourceProvider;

  /**
   * Supplies the NodeDataSource that nodeRepositoryProvider builds NodeRepository from.
   */
  private Provider<NodeDataSource> provideCoreNodeRepositoryProvider;

  private Provider<MovieSQLiteHelper> provideMovieSQLiteHelperProvider;

  private Provider<MusicSQLiteHelper> provideMusicSQLiteHelperProvider;

  private Provider<RxBootDataSourceRpc> provideRxBootDataSourceRpcProvider;

  private Provider<RxCoreCacheDataSourceRpc> provideRxCoreCacheDataSourceProvider;

  private Provider<RxCoreNodeDataSourceRpc> provideRxCoreNodeDataSourceProvider;

  private Provider<RxUploadDataSourceRpc> provideRxUploadDataSourceRpcProvider;

  /**
   * Reachable only through Builder.build(). That method guarantees applicationModule and
   * coreComponent are non-null and fills in the optional modules, so initialize never reads a null
   * module.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call keeps the provider objects passed to it, so every provider must be assigned
   * before any line that passes it on. For example, assigning provideRxCoreCacheDataSourceProvider
   * after the CacheManager line would give CacheModule's factory a null provider.
   * DoubleCheck.provider wraps each factory so that its object is made on the first get() and the
   * same instance is returned afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.coreComponent = builder.coreComponent;
    this.getSharedPreferencesProvider = new SharedPreferencesProvider(builder.coreComponent);
    // The SharedPreferences adapter must exist before this line, because the app PreferencesHelper
    // is built from it.
    this.providePreferencesHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferencesHelperFactory.create(builder.applicationModule, getSharedPreferencesProvider));
    this.getCoreRequestManagerProvider = new CoreRequestManagerProvider(builder.coreComponent);
    // The BootDataSource is made from the core request manager. provideRxBootDataSourceRpcProvider
    // further down wraps this same singleton.
    this.provideBootDataSourceProvider = DoubleCheck.provider(BootDataSourceModule_ProvideBootDataSourceFactory.create(builder.bootDataSourceModule, getCoreRequestManagerProvider));
    this.provideBusProvider = DoubleCheck.provider(ApplicationModule_ProvideBusFactory.create(builder.applicationModule));
    this.getCoreCacheDataSourceProvider = new GetCoreCacheDataSourceProvider(builder.coreComponent);
    this.provideRxCoreCacheDataSourceProvider = DoubleCheck.provider(CacheModule_ProvideRxCoreCacheDataSourceFactory.create(builder.cacheModule, getCoreCacheDataSourceProvider));
    this.getPreferencesHelperProvider = new PreferencesHelperProvider(builder.coreComponent);
    // First getCacheManager() call: this DoubleCheck asks CacheModule for a CacheManager built
    // from the RxCoreCacheDataSourceRpc singleton and the core PreferencesHelper. Creating it may
    // also create that Rx singleton at this point, from coreComponent.getCoreCacheDataSource().
    // Later calls return the same CacheManager.
    this.provideCacheManagerProvider = DoubleCheck.provider(CacheModule_ProvideCacheManagerFactory.create(builder.cacheModule, provideRxCoreCacheDataSourceProvider, getPreferencesHelperProvider));
    this.provideDownloadHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideDownloadHelperFactory.create(builder.applicationModule));
    this.provideIoSchedulerProvider = DoubleCheck.provider(ThreadingModule_ProvideIoSchedulerFactory.create(builder.threadingModule));
    this.provideCompSchedulerProvider = DoubleCheck.provider(ThreadingModule_ProvideCompSchedulerFactory.create(builder.threadingModule));
    this.provideMainThreadSchedulerProvider = DoubleCheck.provider(ThreadingModule_ProvideMainThreadSchedulerFactory.create(builder.threadingModule));
    // Must follow the three scheduler assignments above, since it captures all three.
    this.providerISchedulerProvider = DoubleCheck.provider(ThreadingModule_ProviderISchedulerProviderFactory.create(builder.threadingModule, provideIoSchedulerProvider, provideCompSchedulerProvider, provideMainThreadSchedulerProvider));
    this.provideRxBootDataSourceRpcProvider = DoubleCheck.provider(BootDataSourceModule_ProvideRxBootDataSourceRpcFactory.create(builder.bootDataSourceModule, provideBootDataSourceProvider));
    this.provideAppContextProvider = DoubleCheck.provider(ApplicationModule_ProvideAppContextFactory.create(builder.applicationModule));
    // The movie and music helpers both receive the single app Context from the provider assigned
    // just above.
    this.provideMovieSQLiteHelperProvider = DoubleCheck.provider(MetaRepositoryModule_ProvideMovieSQLiteHelperFactory.create(builder.metaRepositoryModule, provideAppContextProvider));
    this.provideMusicSQLiteHelperProvider = DoubleCheck.provider(MetaRepositoryModule_ProvideMusicSQLiteHelperFactory.create(builder.metaRepositoryModule, provideAppContextProvider));
    this.getCoreNodeDataSourceProvider = new GetCoreNodeDataSourceProvider(builder.coreComponent);
    // Combines both SQLite helpers with the core node data source, so
    // getCoreNodeDataSourceProvider has to be assigned on the line before.
    this.provideMetaDataSourceProvider = DoubleCheck.provider(MetaRepositoryModule_ProvideMetaDataSourceFactory.create(builder.metaRepositoryModule, provideMovieSQLiteHelperProvider, provideMusicSQLiteHelperProvider, getCoreNodeDataSourceProvider));
    this.provideRxCoreNodeDataSourceProvider = DoubleCheck.provider(NodeRepositoryModule_ProvideRxCoreNodeDataSourceFactory.create(builder.nodeRepositoryModule, getCoreNodeDataSourceProvider));
    // Depends on the Rx node source assigned just above; the CoreNodeRepository line at the end
    // reuses that same Rx source.
    this.provideCoreNodeRepositoryProvider = DoubleCheck.provider(NodeRepositoryModule_ProvideCoreNodeRepositoryFactory.create(builder.nodeRepositoryModule, provideRxCoreNodeDataSourceProvider));
    this.nodeRepositoryProvider = DoubleCheck.provider(NodeRepository_Factory.create(provideCoreNodeRepositoryProvider));
    this.getUploadDataSourceProvider = new UploadDataSourceProvider(builder.coreComponent);
    this.provideRxUploadDataSourceRpcProvider = DoubleCheck.provider(UploadDataSourceModule_ProvideRxUploadDataSourceRpcFactory.create(builder.uploadDataSourceModule, getUploadDataSourceProvider));
    // Shares provideRxCoreNodeDataSourceProvider with the NodeRepository chain, so both
    // repositories sit on one Rx node data source.
    this.coreNodeRepositoryProvider = DoubleCheck.provider(CoreNodeRepository_Factory.create(provideRxCoreNodeDataSourceProvider));
  }

  /**
   * This delegating getter and the ones down to getNodeStatusUtils forward to coreComponent on
   * every call and cache nothing here. If the core returns null, checkNotNull throws a
   * NullPointerException with that message instead of passing null on.
   */
  @Override
  public AppForegroundStateManager getAppForegroundStateManager() {
    return Preconditions.checkNotNull(coreComponent.getAppForegroundStateManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CoreCacheDataSource getCoreCacheDataSource() {
    return Preconditions.checkNotNull(coreComponent.getCoreCacheDataSource(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CoreNodeDataSource getCoreNodeDataSource() {
    return Preconditions.checkNotNull(coreComponent.getCoreNodeDataSource(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ICoreRequestManager getCoreRequestManager() {
    return Preconditions.checkNotNull(coreComponent.getCoreRequestManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LimaCore getLimaCore() {
    return Preconditions.checkNotNull(coreComponent.getLimaCore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ICoreUtils getCoreUtils() {
    return Preconditions.checkNotNull(coreComponent.getCoreUtils(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MetaDatabaseHelper getMetaDatabaseHelper() {
    return Preconditions.checkNotNull(coreComponent.getMetaDatabaseHelper(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Core-level helper, distinct from getAppPreferencesHelper, which returns the app's own
   * PreferencesHelper type.
   */
  @Override
  public com.valrotor.core.preferences.PreferencesHelper getPreferencesHelper() {
    return Preconditions.checkNotNull(coreComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return Preconditions.checkNotNull(coreComponent.getSharedPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusDataSource getStatusDataSource() {
    return Preconditions.checkNotNull(coreComponent.getStatusDataSource(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UploadDataSource getUploadDataSource() {
    return Preconditions.checkNotNull(coreComponent.getUploadDataSource(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UploadManager getUploadManager() {
    return Preconditions.checkNotNull(coreComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IDevicesManager getDevicesManager() {
    return Preconditions.checkNotNull(coreComponent.getDevicesManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NetworkUtils getNetworkUtils() {
    return Preconditions.checkNotNull(coreComponent.getNetworkUtils(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NodeStatusUtils getNodeStatusUtils() {
    return Preconditions.checkNotNull(coreComponent.getNodeStatusUtils(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fills the given service in place; the work happens in injectLimaCoreService.
   */
  @Override
  public void inject(LimaCoreService limaCoreService) {
    injectLimaCoreService(limaCoreService);
  }

  /**
   * The same instance on every call. It wraps the core SharedPreferences, and it is a different
   * object and type from the one getPreferencesHelper returns.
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

  /**
   * One CacheManager per component, made on the first call.
   */
  @Override
  public CacheManager getCacheManager() {
    return provideCacheManagerProvider.get();
  }

  @Override
  public DownloadHelper getDownloadHelper() {
    return provideDownloadHelperProvider.get();
  }

  /**
   * One ISchedulerProvider per component, sharing the scheduler singletons.
   */
  @Override
  public ISchedulerProvider getISchedulerProvider() {
    return providerISchedulerProvider.get();
  }

  @Override
  public RxBootDataSourceRpc getRxBootDataSourceRpc() {
    return provideRxBootDataSourceRpcProvider.get();
  }

  /**
   * A new MetaRepository on every call, always over the one shared MetaDataSource, so two calls
   * return different repositories that read the same source.
   */
  @Override
  public MetaRepository getMetaRepository() {
    return new MetaRepository(provideMetaDataSourceProvider.get());
  }

  /**
   * Returns the cached NodeRepository; its data source is created on the first call if not already
   * made.
   */
  @Override
  public NodeRepository getNodeRepository() {
    return nodeRepositoryProvider.get();
  }

  @Override
  public RxUploadDataSourceRpc getRxUploadDataSourceRpc() {
    return provideRxUploadDataSourceRpcProvider.get();
  }

  /**
   * A new LINodeParser on every call. The core utils are checked for null before the parser is
   * constructed, so a null from the core never reaches the parser's constructor.
   */
  @Override
  public LINodeParser getParser() {
    return new LINodeParser(Preconditions.checkNotNull(coreComponent.getCoreUtils(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void setRxBootDataSourceRpc(RxBootDataSourceRpc rxBootDataSourceRpc) {
  }

  @Override
  public CoreNodeRepository getCoreNodeRepository() {
    return coreNodeRepositoryProvider.get();
  }

  /**
   * The single app Context, the same one both SQLite helpers were built with.
   */
  @Override
  public Context provideAppContext() {
    return provideAppContextProvider.get();
  }

  /**
   * Sets six LimaCoreService members, each looked up from the core component. The setters run in
   * sequence, so if one lookup returns null, the NullPointerException leaves the earlier members
   * set and the later ones unset.
   */
  private LimaCoreService injectLimaCoreService(LimaCoreService instance) {
    LimaCoreService_MembersInjector.injectAppForegroundStateManager(instance, Preconditions.checkNotNull(coreComponent.getAppForegroundStateManager(), "Cannot return null from a non-@Nullable component method"));
    LimaCoreService_MembersInjector.injectCoreNodeDataSource(instance, Preconditions.checkNotNull(coreComponent.getCoreNodeDataSource(), "Cannot return null from a non-@Nullable component method"));
    LimaCoreService_MembersInjector.injectDevicesManager(instance, Preconditions.checkNotNull(coreComponent.getDevicesManager(), "Cannot return null from a non-@Nullable component method"));
    LimaCoreService_MembersInjector.injectHelper(instance, Preconditions.checkNotNull(coreComponent.getMetaDatabaseHelper(), "Cannot return null from a non-@Nullable component method"));
    LimaCoreService_MembersInjector.injectLimaCore(instance, Preconditions.checkNotNull(coreComponent.getLimaCore(), "Cannot return null from a non-@Nullable component method"));
    LimaCoreService_MembersInjector.injectNetworkUtils(instance, Preconditions.checkNotNull(coreComponent.getNetworkUtils(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects modules before build(). applicationModule and coreComponent must be supplied; every
   * other module gets a default when absent.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NodeRepositoryModule nodeRepositoryModule;

    private MetaRepositoryModule metaRepositoryModule;

    private BootDataSourceModule bootDataSourceModule;

    private UploadDataSourceModule uploadDataSourceModule;

    private ThreadingModule threadingModule;

    private CacheModule cacheModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * Example: builder().coreComponent(c).build() with no applicationModule throws
     * IllegalStateException naming ApplicationModule. applicationModule is checked first, so when
     * both required inputs are missing the error names ApplicationModule.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // A default is made only when no module was supplied, so a caller-supplied module always
      // takes precedence over the no-argument one.
      if (bootDataSourceModule == null) {
        this.bootDataSourceModule = new BootDataSourceModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (threadingModule == null) {
        this.threadingModule = new ThreadingModule();
      }
      if (metaRepositoryModule == null) {
        this.metaRepositoryModule = new MetaRepositoryModule();
      }
      if (nodeRepositoryModule == null) {
        this.nodeRepositoryModule = new NodeRepositoryModule();
      }
      if (uploadDataSourceModule == null) {
        this.uploadDataSourceModule = new UploadDataSourceModule();
      }
      // Checked last, after the defaults are filled in, but still before the component is
      // constructed, so initialize can rely on it.
      if (coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * This setter and the others reject null at once through checkNotNull. Calling the same setter
     * twice keeps the last value.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder nodeRepositoryModule(NodeRepositoryModule nodeRepositoryModule) {
      this.nodeRepositoryModule = Preconditions.checkNotNull(nodeRepositoryModule);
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

    public Builder uploadDataSourceModule(UploadDataSourceModule uploadDataSourceModule) {
      this.uploadDataSourceModule = Preconditions.checkNotNull(uploadDataSourceModule);
      return this;
    }

    public Builder threadingModule(ThreadingModule threadingModule) {
      this.threadingModule = Preconditions.checkNotNull(threadingModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }

  /**
   * This adapter and the ones after it keep the core component and query it on every get(), with
   * no caching of their own. Where one instance is wanted, that comes from the DoubleCheck
   * wrapping the consumer.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final CoreComponent coreComponent;

    SharedPreferencesProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(coreComponent.getSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Typed with the core PreferencesHelper class, written out in full because the app's
   * PreferencesHelper is the one imported in this file.
   */
  private static class PreferencesHelperProvider implements Provider<com.valrotor.core.preferences.PreferencesHelper> {
    private final CoreComponent coreComponent;

    PreferencesHelperProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public com.valrotor.core.preferences.PreferencesHelper get() {
      return Preconditions.checkNotNull(coreComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoreRequestManagerProvider implements Provider<ICoreRequestManager> {
    private final CoreComponent coreComponent;

    CoreRequestManagerProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ICoreRequestManager get() {
      return Preconditions.checkNotNull(coreComponent.getCoreRequestManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetCoreCacheDataSourceProvider implements Provider<CoreCacheDataSource> {
    private final CoreComponent coreComponent;

    GetCoreCacheDataSourceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public CoreCacheDataSource get() {
      return Preconditions.checkNotNull(coreComponent.getCoreCacheDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed twice, by the MetaDataSource factory and by the Rx node data source factory.
   */
  private static class GetCoreNodeDataSourceProvider implements Provider<CoreNodeDataSource> {
    private final CoreComponent coreComponent;

    GetCoreNodeDataSourceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public CoreNodeDataSource get() {
      return Preconditions.checkNotNull(coreComponent.getCoreNodeDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UploadDataSourceProvider implements Provider<UploadDataSource> {
    private final CoreComponent coreComponent;

    UploadDataSourceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UploadDataSource get() {
      return Preconditions.checkNotNull(coreComponent.getUploadDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
