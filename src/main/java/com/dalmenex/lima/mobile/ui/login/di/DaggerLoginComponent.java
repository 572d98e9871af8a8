/*
 * Builds the login screen's object graph from a LoginPresenterModule and the application's
 * AppComponent, then injects it into a LoginActivity. The builder requires both inputs. initialize
 * wires the providers once: the presenter factory draws on the core object, the module's view, the
 * boot RPC data source and the scheduler provider, each fetched from AppComponent on demand by a
 * small adapter class. The navigator and presenter are wrapped in DoubleCheck, so each component
 * instance hands out one of each however often inject runs.
 */
package com.dalmenex.lima.mobile.ui.login.di;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.login.LoginActivity;
import com.dalmenex.lima.mobile.ui.login.LoginActivity_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.login.LoginContract;
import com.dalmenex.lima.ui.login.LoginPresenter_Factory;
import com.valrotor.core.LimaCore;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private AppComponentLimaCore getLimaCoreProvider;

  private Provider<LoginContract.Navigator> provideLoginContractNavigatorProvider;

  private LoginPresenterModule_ProvideLoginContractViewFactory provideLoginContractViewProvider;

  private AppComponentRxBootDataSourceRpc getRxBootDataSourceRpcProvider;

  private AppComponentISchedulerProvider getISchedulerProvider;

  private LoginPresenter_Factory loginPresenterProvider;

  private Provider<LoginContract.Presenter> provideLoginContractPresenterProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The module creates a new LoginNavigator on every call, so DoubleCheck's caching of the first
    // result is what keeps it to one per component.
    this.provideLoginContractNavigatorProvider = DoubleCheck.provider(LoginPresenterModule_ProvideLoginContractNavigatorFactory.create(builder.loginPresenterModule));
    this.getLimaCoreProvider = new AppComponentLimaCore(builder.appComponent);
    // Left uncached; each get returns the module's stored view, which is the same activity every
    // time.
    this.provideLoginContractViewProvider = LoginPresenterModule_ProvideLoginContractViewFactory.create(builder.loginPresenterModule);
    this.getRxBootDataSourceRpcProvider = new AppComponentRxBootDataSourceRpc(builder.appComponent);
    this.getISchedulerProvider = new AppComponentISchedulerProvider(builder.appComponent);
    // This factory builds a new LoginPresenter on every get. The DoubleCheck on the next line
    // limits that to one presenter per component.
    this.loginPresenterProvider = LoginPresenter_Factory.create(getLimaCoreProvider, provideLoginContractViewProvider, getRxBootDataSourceRpcProvider, getISchedulerProvider);
    this.provideLoginContractPresenterProvider = DoubleCheck.provider(LoginPresenterModule_ProvideLoginContractPresenterFactory.create(builder.loginPresenterModule, loginPresenterProvider));
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The navigator is injected before the presenter. The presenter provider's first get builds
    // the LoginPresenter and reads the AppComponent values at that moment.
    LoginActivity_MembersInjector.injectLoginNavigator(instance, provideLoginContractNavigatorProvider.get());
    LoginActivity_MembersInjector.injectLoginPresenter(instance, provideLoginContractPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LoginComponent build() {
      // Both setters reject null through checkNotNull, so these checks only catch a setter that
      // was never called.
      if (loginPresenterModule == null) {
        throw new IllegalStateException(LoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      // A null module throws NullPointerException here, before build is reached.
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentLimaCore implements Provider<LimaCore> {
    private final AppComponent appComponent;

    AppComponentLimaCore(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LimaCore get() {
      // A null from AppComponent throws NullPointerException here rather than surfacing later
      // inside the presenter; the two adapters below behave the same way.
      return Preconditions.checkNotNull(appComponent.getLimaCore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxBootDataSourceRpc implements Provider<RxBootDataSourceRpc> {
    private final AppComponent appComponent;

    AppComponentRxBootDataSourceRpc(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBootDataSourceRpc get() {
      return Preconditions.checkNotNull(appComponent.getRxBootDataSourceRpc(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentISchedulerProvider implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    AppComponentISchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(appComponent.getISchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
