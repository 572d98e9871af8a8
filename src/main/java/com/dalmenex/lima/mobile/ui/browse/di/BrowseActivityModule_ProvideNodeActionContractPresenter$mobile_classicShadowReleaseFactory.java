/*
 * Builds a NodeActionContract.Presenter from a BrowseActivityModule and seven dependencies held as
 * Providers. The constructor and create() only store references, so nothing is resolved until
 * get() runs. Each get() pulls a value from every Provider at that moment. It then passes them to
 * the static proxy, which calls the module's presenter method and rejects a null result. The
 * static proxy can also be called directly with arguments that are already built.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.service.download.DownloadHelper;
import com.dalmenex.lima.ui.nodeaction.NodeActionContract;
import com.dalmenex.lima.utils.Bus;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowseActivityModule_ProvideNodeActionContractPresenter$mobile_classicShadowReleaseFactory implements Factory<NodeActionContract.Presenter> {
  private final BrowseActivityModule module;

  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<NodeActionContract.View> viewProvider;

  /**
   * Despite its name, this field supplies the ISchedulerProvider passed as the schedulerProvider
   * argument.
   */
  private final Provider<ISchedulerProvider> providerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<NodeStatusUtils> nodeStatusUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DownloadHelper> downloadHelperProvider;

  public BrowseActivityModule_ProvideNodeActionContractPresenter$mobile_classicShadowReleaseFactory(
      BrowseActivityModule module,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NodeActionContract.View> viewProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<Bus> busProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DownloadHelper> downloadHelperProvider) {
    this.module = module;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.viewProvider = viewProvider;
    this.providerProvider = providerProvider;
    this.busProvider = busProvider;
    this.nodeStatusUtilsProvider = nodeStatusUtilsProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.downloadHelperProvider = downloadHelperProvider;
  }

  @Override
  public NodeActionContract.Presenter get() {
    // All seven Providers are read on every get(), in the order of the module method's parameters.
    // If any one of them throws, the whole build stops. This factory keeps no instance between
    // calls.
    return proxyProvideNodeActionContractPresenter$mobile_classicShadowRelease(module, nodeRepositoryProvider.get(), viewProvider.get(), providerProvider.get(), busProvider.get(), nodeStatusUtilsProvider.get(), preferencesHelperProvider.get(), downloadHelperProvider.get());
  }

  public static BrowseActivityModule_ProvideNodeActionContractPresenter$mobile_classicShadowReleaseFactory create(
      BrowseActivityModule module,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NodeActionContract.View> viewProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<Bus> busProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DownloadHelper> downloadHelperProvider) {
    return new BrowseActivityModule_ProvideNodeActionContractPresenter$mobile_classicShadowReleaseFactory(module, nodeRepositoryProvider, viewProvider, providerProvider, busProvider, nodeStatusUtilsProvider, preferencesHelperProvider, downloadHelperProvider);
  }

  /**
   * Arguments are positional, and nodeStatusUtils comes before preferencesHelper here, unlike the
   * browse presenter factory below. Any change to the parameter order must match the module method
   * exactly.
   */
  public static NodeActionContract.Presenter proxyProvideNodeActionContractPresenter$mobile_classicShadowRelease(
      BrowseActivityModule instance, NodeRepository nodeRepository,
      NodeActionContract.View view, ISchedulerProvider schedulerProvider, Bus bus,
      NodeStatusUtils nodeStatusUtils, PreferencesHelper preferencesHelper,
      DownloadHelper downloadHelper) {
    // A null presenter from the module becomes a NullPointerException carrying this message
    // instead of reaching the object that asked for it.
    return Preconditions.checkNotNull(instance.provideNodeActionContractPresenter$mobile_classicShadowRelease(nodeRepository, view, schedulerProvider, bus, nodeStatusUtils, preferencesHelper, downloadHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
