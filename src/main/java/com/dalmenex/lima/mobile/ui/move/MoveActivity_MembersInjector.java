/*
 * Fills the four injected fields of a MoveActivity: the foreground-state manager, the navigator,
 * the presenter and the preferences helper. The constructor or create keeps one Provider per
 * dependency. injectMembers then pulls a value from each and hands it to the matching static
 * inject method, which writes it straight into the activity's field. The static methods can also
 * be called alone with ready values, which is how DaggerMoveComponent uses this class without ever
 * building an injector.
 */
package com.dalmenex.lima.mobile.ui.move;

import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.ui.move.MoveContract;
import com.dalmenex.lima.ui.nodeaction.NodeActionContract;
import com.valrotor.core.utils.AppForegroundStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoveActivity_MembersInjector implements MembersInjector<MoveActivity> {
  private final Provider<AppForegroundStateManager> appForegroundStateManagerProvider;

  private final Provider<NodeActionContract.Navigator> navigatorProvider;

  private final Provider<MoveContract.Presenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MoveActivity_MembersInjector(
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<NodeActionContract.Navigator> navigatorProvider,
      Provider<MoveContract.Presenter> presenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.appForegroundStateManagerProvider = appForegroundStateManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MoveActivity> create(
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<NodeActionContract.Navigator> navigatorProvider,
      Provider<MoveContract.Presenter> presenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MoveActivity_MembersInjector(
        appForegroundStateManagerProvider,
        navigatorProvider,
        presenterProvider,
        preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MoveActivity instance) {
    // Each Provider's get runs once per call to injectMembers, in field order. Whether the same
    // object comes back across calls depends on the provider passed in: a memoized one repeats its
    // value, a plain one may build a new object.
    injectAppForegroundStateManager(instance, appForegroundStateManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectAppForegroundStateManager(
      MoveActivity instance, AppForegroundStateManager appForegroundStateManager) {
    // The activity's fields are written directly, so they must be non-private and this class must
    // stay in MoveActivity's package.
    instance.appForegroundStateManager = appForegroundStateManager;
  }

  public static void injectNavigator(
      MoveActivity instance, NodeActionContract.Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(MoveActivity instance, MoveContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferencesHelper(
      MoveActivity instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
