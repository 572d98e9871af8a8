/*
 * Builds NodeActionPresenter instances for Dagger by holding one Provider per constructor
 * dependency and resolving them only when an instance is asked for. The constructor and the static
 * create method just store the seven providers, and nothing is fetched at that point. Each get
 * call pulls a value from every provider and passes them to a new presenter. Whether two
 * presenters share a repository, view or helper therefore depends on how those providers scope
 * their values, not on this class.
 */
package com.dalmenex.lima.ui.nodeaction;

import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.service.download.DownloadHelper;
import com.dalmenex.lima.utils.Bus;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NodeActionPresenter_Factory implements Factory<NodeActionPresenter> {
  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<NodeActionContract.View> nodeActionViewProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<NodeStatusUtils> nodeStatusUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DownloadHelper> downloadHelperProvider;

  /**
   * Only stores the providers, so any failure inside a dependency's provider shows up at the first
   * get rather than here.
   */
  public NodeActionPresenter_Factory(
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NodeActionContract.View> nodeActionViewProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<Bus> busProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DownloadHelper> downloadHelperProvider) {
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.nodeActionViewProvider = nodeActionViewProvider;
    this.schedulerProvider = schedulerProvider;
    this.busProvider = busProvider;
    this.nodeStatusUtilsProvider = nodeStatusUtilsProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.downloadHelperProvider = downloadHelperProvider;
  }

  @Override
  public NodeActionPresenter get() {
    // Arguments follow the presenter constructor's parameter order, with the view second. No
    // instance is cached, so every call returns a distinct presenter object.
    return new NodeActionPresenter(
        nodeRepositoryProvider.get(),
        nodeActionViewProvider.get(),
        schedulerProvider.get(),
        busProvider.get(),
        nodeStatusUtilsProvider.get(),
        preferencesHelperProvider.get(),
        downloadHelperProvider.get());
  }

  /**
   * Static entry point that behaves exactly like the constructor and takes the same argument
   * order.
   */
  public static NodeActionPresenter_Factory create(
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NodeActionContract.View> nodeActionViewProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<Bus> busProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DownloadHelper> downloadHelperProvider) {
    return new NodeActionPresenter_Factory(
        nodeRepositoryProvider,
        nodeActionViewProvider,
        schedulerProvider,
        busProvider,
        nodeStatusUtilsProvider,
        preferencesHelperProvider,
        downloadHelperProvider);
  }
}
