/*
 * Builds and holds the core object graph from one CoreModule. Each dependency sits behind a
 * memoizing provider that calls the module through a factory on its first get() and returns that
 * same object for the life of this component. Builder requires a module before the constructor
 * runs initialize(), which wires every provider to the providers it depends on. The getters and
 * inject() only read those providers, so asking for one object lazily builds its whole chain. For
 * example, the devices manager needs the status data source, which needs the request manager.
 */
package com.valrotor.core.di;

import android.content.SharedPreferences;

import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.ICoreUtils;
import com.valrotor.core.LimaCore;
import com.valrotor.core.mdl.UploadManager;
import com.valrotor.core.meta.MetaDatabaseHelper;
import com.valrotor.core.preferences.PreferencesHelper;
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

import javax.inject.Provider;

public final class DaggerCoreComponent implements CoreComponent{
  /**
   * Each field is written once in initialize() and only read afterward; no object behind it exists
   * until first requested.
   */
  private Provider<AppForegroundStateManager> provideAppForegroundStateManagerProvider;

  private Provider<CoreCacheDataSource> provideCacheDataSourceProvider;

  private Provider<CoreNodeDataSource> provideCoreNodeDataSourceProvider;

  private Provider<ICoreRequestManager> provideICoreRequestManagerProvider;

  private Provider<LimaCore> provideLimaCore$core_releaseProvider;

  private Provider<ICoreUtils> provideICoreUtilsProvider;

  private Provider<MetaDatabaseHelper> provideMetaDataHelperProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StatusDataSource> provideStatusDataSourceProvider;

  private Provider<UploadDataSource> provideUploadDataSourceProvider;

  private Provider<UploadManager> provideUploadManagerProvider;

  private Provider<IDevicesManager> provideIDevicesManagerProvider;

  private Provider<NetworkUtils> provideNetworkUtilsProvider;

  private Provider<NodeStatusUtils> provideNodeStatusUtilsProvider;

  /**
   * Reachable only from Builder.build(), which has already checked that coreModule is set.
   */
  private DaggerCoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because the shown factory classes store whatever provider reference
   * they receive. Passing a field that is still null would therefore only fail later, inside
   * get(). For example, the request manager provider is assigned before the cache, node, status
   * and upload data source providers that take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider wraps each factory so the module method runs at most once per
    // component, and later get() calls return the cached object.
    this.provideAppForegroundStateManagerProvider = DoubleCheck.provider(CoreModule_ProvideAppForegroundStateManagerFactory.create(builder.coreModule));

    this.provideICoreRequestManagerProvider = DoubleCheck.provider(CoreModule_ProvideICoreRequestManagerFactory.create(builder.coreModule));

    this.provideCacheDataSourceProvider =
        DoubleCheck.provider(CoreModule_ProvideCacheDataSourceFactory.create(builder.coreModule, provideICoreRequestManagerProvider));

    this.provideCoreNodeDataSourceProvider =
        DoubleCheck.provider(CoreModule_ProvideCoreNodeDataSourceFactory.create(builder.coreModule, provideICoreRequestManagerProvider));

    this.provideLimaCore$core_releaseProvider = DoubleCheck.provider(CoreModule_ProvideLimaCore$core_releaseFactory.create(builder.coreModule));

    this.provideICoreUtilsProvider = DoubleCheck.provider(CoreModule_ProvideICoreUtilsFactory.create(builder.coreModule));

    this.provideSharedPreferencesProvider = DoubleCheck.provider(CoreModule_ProvideSharedPreferencesFactory.create(builder.coreModule));

    this.providePreferencesHelperProvider =
        DoubleCheck.provider(CoreModule_ProvidePreferencesHelperFactory.create(builder.coreModule, provideSharedPreferencesProvider));

    // Takes two earlier providers, node data source and preferences helper, so both must already
    // be assigned. First use may in turn build the request manager and the shared preferences.
    this.provideMetaDataHelperProvider =
        DoubleCheck.provider(CoreModule_ProvideMetaDataHelperFactory.create(
            builder.coreModule, provideCoreNodeDataSourceProvider, providePreferencesHelperProvider));

    this.provideStatusDataSourceProvider =
        DoubleCheck.provider(CoreModule_ProvideStatusDataSourceFactory.create(builder.coreModule, provideICoreRequestManagerProvider));

    this.provideUploadDataSourceProvider =
        DoubleCheck.provider(CoreModule_ProvideUploadDataSourceFactory.create(builder.coreModule, provideICoreRequestManagerProvider));

    this.provideNetworkUtilsProvider =
        DoubleCheck.provider(CoreModule_ProvideNetworkUtilsFactory.create(builder.coreModule));

    // The upload manager factory and the node status utils factory receive the same wrapped
    // network utils provider, so they share one NetworkUtils object.
    this.provideUploadManagerProvider =
        DoubleCheck.provider(CoreModule_ProvideUploadManagerFactory.create(
        builder.coreModule, providePreferencesHelperProvider, provideUploadDataSourceProvider, provideNetworkUtilsProvider));

    this.provideIDevicesManagerProvider =
        DoubleCheck.provider(CoreModule_ProvideIDevicesManagerFactory.create(builder.coreModule, provideStatusDataSourceProvider));

    this.provideNodeStatusUtilsProvider = DoubleCheck.provider(CoreModule_ProvideNodeStatusUtilsFactory.create(builder.coreModule,
        provideIDevicesManagerProvider, provideNetworkUtilsProvider));
  }

  /**
   * Each getter returns the object its provider cached for this component, while a separately
   * built DaggerCoreComponent holds its own distinct set.
   */
  @Override
  public AppForegroundStateManager getAppForegroundStateManager() {
    return provideAppForegroundStateManagerProvider.get();
  }

  @Override
  public CoreCacheDataSource getCoreCacheDataSource() {
    return provideCacheDataSourceProvider.get();
  }

  @Override
  public CoreNodeDataSource getCoreNodeDataSource() {
    return provideCoreNodeDataSourceProvider.get();
  }

  @Override
  public ICoreRequestManager getCoreRequestManager() {
    return provideICoreRequestManagerProvider.get();
  }

  @Override
  public LimaCore getLimaCore() {
    return provideLimaCore$core_releaseProvider.get();
  }

  @Override
  public ICoreUtils getCoreUtils() {
    return provideICoreUtilsProvider.get();
  }

  @Override
  public MetaDatabaseHelper getMetaDatabaseHelper() {
    return provideMetaDataHelperProvider.get();
  }

  @Override
  public PreferencesHelper getPreferencesHelper() {
    return providePreferencesHelperProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public StatusDataSource getStatusDataSource() {
    return provideStatusDataSourceProvider.get();
  }

  @Override
  public UploadDataSource getUploadDataSource() {
    return provideUploadDataSourceProvider.get();
  }

  @Override
  public UploadManager getUploadManager() {
    return provideUploadManagerProvider.get();
  }

  @Override
  public IDevicesManager getDevicesManager() {
    return provideIDevicesManagerProvider.get();
  }

  @Override
  public NetworkUtils getNetworkUtils() {
    return provideNetworkUtilsProvider.get();
  }

  @Override
  public NodeStatusUtils getNodeStatusUtils() {
    return provideNodeStatusUtilsProvider.get();
  }

  @Override
  public void inject(LimaCoreService service) {
    injectLimaCoreService(service);
  }

  /**
   * Each get() below may trigger first-time construction of that dependency and its chain. The
   * members are set in the order written, and inject() discards the returned instance, which is
   * the same object passed in.
   */
  private LimaCoreService injectLimaCoreService(LimaCoreService instance) {
    LimaCoreService_MembersInjector.injectAppForegroundStateManager(instance, provideAppForegroundStateManagerProvider.get());
    LimaCoreService_MembersInjector.injectCoreNodeDataSource(instance, provideCoreNodeDataSourceProvider.get());
    LimaCoreService_MembersInjector.injectDevicesManager(instance, provideIDevicesManagerProvider.get());
    LimaCoreService_MembersInjector.injectHelper(instance, provideMetaDataHelperProvider.get());
    LimaCoreService_MembersInjector.injectLimaCore(instance, provideLimaCore$core_releaseProvider.get());
    LimaCoreService_MembersInjector.injectNetworkUtils(instance, provideNetworkUtilsProvider.get());
    return instance;
  }

  /**
   * Collects the single required module and can only be obtained through builder(), since its
   * constructor is private.
   */
  public static final class Builder {
    private CoreModule coreModule;

    private Builder() {}

    public CoreComponent build() {
      // Failing here keeps the component from wiring factories around a null module, which would
      // otherwise throw on their first get().
      if (coreModule == null) {
        throw new IllegalStateException(CoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoreComponent(this);
    }

    public Builder coreModule(CoreModule coreModule) {
      // A null argument throws NullPointerException at once. Calling this again replaces the
      // earlier module, and returning the builder allows chaining.
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }
  }
}
