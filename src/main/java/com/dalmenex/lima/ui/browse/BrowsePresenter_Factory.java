/*
 * Creates BrowsePresenter instances from eight dependency providers. The constructor, or create,
 * stores the providers. Each get call reads one value from every provider, builds a new presenter
 * through newBrowsePresenter, and then runs the listener setup step from
 * BrowsePresenter_MembersInjector before returning it. Because of this order, setupListeners runs
 * only after the constructor has received all eight dependencies.
 */
package com.dalmenex.lima.ui.browse;

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.utils.Bus;
import com.valrotor.core.rpc.status.StatusDataSource;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * BrowsePresenter Dagger2 - Instancia del presentador {@link BrowseContract.Presenter} con sus
 * dependencias
 */

public final class BrowsePresenter_Factory implements Factory<BrowsePresenter> {
  private final Provider<NodeRepository> repositoryProvider;
  private final Provider<BrowseContract.View> browseViewProvider;
  private final Provider<ISchedulerProvider> schedulerProvider;
  private final Provider<Bus> busProvider;
  /**
   * This PreferencesHelper is the com.dalmenex.lima.data.preferences type, not the
   * com.valrotor.core.preferences one injected into CoreDiagnoseIntentService. Both share a simple
   * name, so check the import before changing it.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<NodeStatusUtils> nodeStatusUtilsProvider;
  private final Provider<StatusDataSource> statusDataSourceProvider;
  private final Provider<RxUploadDataSourceRpc> uploadDataSourceRpcProvider;

  public BrowsePresenter_Factory(
          Provider<NodeRepository> repositoryProvider,
          Provider<BrowseContract.View> browseViewProvider,
          Provider<ISchedulerProvider> schedulerProvider,
          Provider<Bus> busProvider,
          Provider<PreferencesHelper> preferencesHelperProvider,
          Provider<NodeStatusUtils> nodeStatusUtilsProvider,
          Provider<StatusDataSource> statusDataSourceProvider,
          Provider<RxUploadDataSourceRpc> uploadDataSourceRpcProvider) {
    this.repositoryProvider = repositoryProvider;
    this.browseViewProvider = browseViewProvider;
    this.schedulerProvider = schedulerProvider;
    this.busProvider = busProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.nodeStatusUtilsProvider = nodeStatusUtilsProvider;
    this.statusDataSourceProvider = statusDataSourceProvider;
    this.uploadDataSourceRpcProvider = uploadDataSourceRpcProvider;
  }

  @Override
  public BrowsePresenter get() {
    // Provider values are read in constructor-argument order, from repository through the upload
    // RPC. A provider that throws stops the build before any presenter exists.
    BrowsePresenter result =
        newBrowsePresenter(
            repositoryProvider.get(),
            browseViewProvider.get(),
            schedulerProvider.get(),
            busProvider.get(),
            preferencesHelperProvider.get(),
            nodeStatusUtilsProvider.get(),
            statusDataSourceProvider.get(),
            uploadDataSourceRpcProvider.get());
    // Skipping this line would return a presenter whose setupListeners method never ran.
    BrowsePresenter_MembersInjector.injectSetupListeners$common_release(result);
    return result;
  }

  /**
   * Returns a new factory each time. It only stores the providers and calls none of them until
   * get.
   */
  public static BrowsePresenter_Factory create(
          Provider<NodeRepository> repositoryProvider,
          Provider<BrowseContract.View> browseViewProvider,
          Provider<ISchedulerProvider> schedulerProvider,
          Provider<Bus> busProvider,
          Provider<PreferencesHelper> preferencesHelperProvider,
          Provider<NodeStatusUtils> nodeStatusUtilsProvider,
          Provider<StatusDataSource> statusDataSourceProvider,
          Provider<RxUploadDataSourceRpc> uploadDataSourceRpcProvider) {
    return new BrowsePresenter_Factory(
            repositoryProvider,
            browseViewProvider,
            schedulerProvider,
            busProvider,
            preferencesHelperProvider,
            nodeStatusUtilsProvider,
            statusDataSourceProvider,
            uploadDataSourceRpcProvider);
  }

  /**
   * Only constructs the presenter and does not run the listener setup. A caller using this
   * directly must also call BrowsePresenter_MembersInjector.injectSetupListeners$common_release on
   * the result to match what get returns.
   */
  public static BrowsePresenter newBrowsePresenter(
          NodeRepository repository,
          BrowseContract.View browseView,
          ISchedulerProvider schedulerProvider,
          Bus bus,
          PreferencesHelper preferencesHelper,
          NodeStatusUtils nodeStatusUtils,
          StatusDataSource statusDataSource,
          RxUploadDataSourceRpc uploadDataSourceRpc) {
    return new BrowsePresenter(
            repository,
            browseView,
            schedulerProvider,
            bus,
            preferencesHelper,
            nodeStatusUtils,
            statusDataSource,
            uploadDataSourceRpc);
  }
}
