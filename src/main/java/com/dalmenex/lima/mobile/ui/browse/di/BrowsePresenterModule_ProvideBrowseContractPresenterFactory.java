/*
 * Builds a BrowseContract.Presenter from a BrowsePresenterModule and seven Providers. The
 * constructor and create() only store references. get() pulls a value from each Provider at call
 * time and passes them to the static proxy, which calls the module's presenter method and rejects
 * null. The view is not among the Providers, because the module gives the presenter its own stored
 * view.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.browse.BrowseContract;
import com.dalmenex.lima.utils.Bus;
import com.valrotor.core.rpc.status.StatusDataSource;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowsePresenterModule_ProvideBrowseContractPresenterFactory implements Factory<BrowseContract.Presenter> {
  private final BrowsePresenterModule module;

  private final Provider<NodeRepository> nodeRepositoryProvider;

  /**
   * Despite its name, this field supplies the ISchedulerProvider argument.
   */
  private final Provider<ISchedulerProvider> providerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<NodeStatusUtils> nodeStatusUtilsProvider;

  private final Provider<StatusDataSource> statusDataSourceProvider;

  private final Provider<RxUploadDataSourceRpc> uploadDataSourceRpcProvider;

  public BrowsePresenterModule_ProvideBrowseContractPresenterFactory(
      BrowsePresenterModule module, Provider<NodeRepository> nodeRepositoryProvider,
      Provider<ISchedulerProvider> providerProvider, Provider<Bus> busProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider,
      Provider<StatusDataSource> statusDataSourceProvider,
      Provider<RxUploadDataSourceRpc> uploadDataSourceRpcProvider) {
    this.module = module;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.providerProvider = providerProvider;
    this.busProvider = busProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.nodeStatusUtilsProvider = nodeStatusUtilsProvider;
    this.statusDataSourceProvider = statusDataSourceProvider;
    this.uploadDataSourceRpcProvider = uploadDataSourceRpcProvider;
  }

  @Override
  public BrowseContract.Presenter get() {
    // All seven Providers are called on every get(), in the order of the module method's
    // parameters. That method constructs a new BrowsePresenter, so this factory itself returns a
    // distinct instance from each get().
    return proxyProvideBrowseContractPresenter(module, nodeRepositoryProvider.get(), providerProvider.get(), busProvider.get(), preferencesHelperProvider.get(), nodeStatusUtilsProvider.get(), statusDataSourceProvider.get(), uploadDataSourceRpcProvider.get());
  }

  public static BrowsePresenterModule_ProvideBrowseContractPresenterFactory create(
      BrowsePresenterModule module, Provider<NodeRepository> nodeRepositoryProvider,
      Provider<ISchedulerProvider> providerProvider, Provider<Bus> busProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider,
      Provider<StatusDataSource> statusDataSourceProvider,
      Provider<RxUploadDataSourceRpc> uploadDataSourceRpcProvider) {
    return new BrowsePresenterModule_ProvideBrowseContractPresenterFactory(module, nodeRepositoryProvider, providerProvider, busProvider, preferencesHelperProvider, nodeStatusUtilsProvider, statusDataSourceProvider, uploadDataSourceRpcProvider);
  }

  /**
   * This method can be called without a factory instance. Arguments are positional and must follow
   * the module method's order, with preferencesHelper before nodeStatusUtils.
   */
  public static BrowseContract.Presenter proxyProvideBrowseContractPresenter(
      BrowsePresenterModule instance, NodeRepository nodeRepository,
      ISchedulerProvider schedulerProvider, Bus bus, PreferencesHelper preferencesHelper,
      NodeStatusUtils nodeStatusUtils, StatusDataSource statusDataSource,
      RxUploadDataSourceRpc rxUploadDataSourceRpc) {
    // A null result would raise a NullPointerException with this message, although the module
    // method always returns a newly constructed object.
    return Preconditions.checkNotNull(instance.provideBrowseContractPresenter(nodeRepository, schedulerProvider, bus, preferencesHelper, nodeStatusUtils, statusDataSource, rxUploadDataSourceRpc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
