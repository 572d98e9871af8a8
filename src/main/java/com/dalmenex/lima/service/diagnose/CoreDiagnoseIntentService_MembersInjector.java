/*
 * Fills the bus, preferences helper and status data source fields of an existing
 * CoreDiagnoseIntentService. create wraps three providers. injectMembers then asks each provider
 * for a value, in the order bus, preferences helper, status data source, and hands each value to a
 * static setter that writes the field directly. The instance must already exist before injection
 * can run, so none of these fields is set by this class while the service constructor runs.
 */
package com.dalmenex.lima.service.diagnose;

import com.dalmenex.lima.utils.Bus;
import com.valrotor.core.preferences.PreferencesHelper;
import com.valrotor.core.rpc.status.StatusDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreDiagnoseIntentService_MembersInjector implements MembersInjector<CoreDiagnoseIntentService> {
  private final Provider<Bus> busProvider;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<StatusDataSource> statusDataSourceProvider;

  public CoreDiagnoseIntentService_MembersInjector(
      Provider<Bus> busProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<StatusDataSource> statusDataSourceProvider) {
    this.busProvider = busProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.statusDataSourceProvider = statusDataSourceProvider;
  }

  public static MembersInjector<CoreDiagnoseIntentService> create(
      Provider<Bus> busProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<StatusDataSource> statusDataSourceProvider) {
    return new CoreDiagnoseIntentService_MembersInjector(
        busProvider, preferencesHelperProvider, statusDataSourceProvider);
  }

  @Override
  public void injectMembers(CoreDiagnoseIntentService instance) {
    // Calling this twice on one service calls get on every provider again and overwrites all three
    // fields with the results.
    injectBus(instance, busProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectStatusDataSource(instance, statusDataSourceProvider.get());
  }

  public static void injectBus(CoreDiagnoseIntentService instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPreferencesHelper(
      CoreDiagnoseIntentService instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectStatusDataSource(
      CoreDiagnoseIntentService instance, StatusDataSource statusDataSource) {
    instance.statusDataSource = statusDataSource;
  }
}
