/*
 * Creates LoginPresenter instances from four dependency providers. Each get call reads a value
 * from every provider in constructor-argument order and builds a new presenter through
 * newLoginPresenter. It then runs LoginPresenter's listener setup through
 * LoginPresenter_MembersInjector, so setup always follows construction.
 */
package com.dalmenex.lima.ui.login;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.LimaCore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * LoginPresenter Dagger2 - Instancia del presentador {@link LoginContract.Presenter} con sus
 * dependencias
 */

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * LimaCore comes from com.valrotor.core, while the other three dependencies are app-side types
   * under com.dalmenex.lima.
   */
  private final Provider<LimaCore> limaCoreProvider;
  private final Provider<LoginContract.View> loginViewProvider;
  private final Provider<RxBootDataSourceRpc> bootDataSourceProvider;
  private final Provider<ISchedulerProvider> schedulerProvider;

  public LoginPresenter_Factory(
      Provider<LimaCore> limaCoreProvider,
      Provider<LoginContract.View> loginViewProvider,
      Provider<RxBootDataSourceRpc> bootDataSourceProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.limaCoreProvider = limaCoreProvider;
    this.loginViewProvider = loginViewProvider;
    this.bootDataSourceProvider = bootDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter result =
        newLoginPresenter(
            limaCoreProvider.get(),
            loginViewProvider.get(),
            bootDataSourceProvider.get(),
            schedulerProvider.get());
    // Without this call the returned presenter would never have its setupListeners method run.
    LoginPresenter_MembersInjector.injectSetupListeners$common_release(result);
    return result;
  }

  /**
   * Stores the providers without calling them, so nothing is resolved until get.
   */
  public static LoginPresenter_Factory create(
      Provider<LimaCore> limaCoreProvider,
      Provider<LoginContract.View> loginViewProvider,
      Provider<RxBootDataSourceRpc> bootDataSourceProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new LoginPresenter_Factory(
        limaCoreProvider, loginViewProvider, bootDataSourceProvider, schedulerProvider);
  }

  /**
   * Builds the presenter only, so callers that bypass get must run the listener setup themselves.
   */
  public static LoginPresenter newLoginPresenter(
      LimaCore limaCore,
      LoginContract.View loginView,
      RxBootDataSourceRpc bootDataSource,
      ISchedulerProvider schedulerProvider) {
    return new LoginPresenter(limaCore, loginView, bootDataSource, schedulerProvider);
  }
}
