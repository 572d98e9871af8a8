/*
 * Wires a LoginActivity's presenter from a LoginActivityModule and a BeyondCommonComponent
 * supplied through the Builder. build fills in a default module when none was set, refuses to
 * proceed without the common component, and copies both into the component. Each inject call then
 * assembles a new LoginPresenter from five services fetched from the common component. It passes
 * that presenter through the module's provideLoginPresenter and stores the result in the activity.
 */
package com.sylemex.shadow.ui.login.di;

import com.sylemex.shadow.common.di.BeyondCommonComponent;
import com.sylemex.shadow.ui.login.LoginActivity;
import com.sylemex.shadow.ui.login.LoginActivity_MembersInjector;
import com.sylemex.shadow.ui.login.LoginContract;
import com.sylemex.shadow.ui.login.LoginPresenter;

import dagger.internal.Preconditions;

public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  private LoginActivityModule loginActivityModule;

  private BeyondCommonComponent beyondCommonComponent;

  private DaggerLoginActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private LoginPresenter getLoginPresenter() {
    // Every service is fetched anew from the common component on each call and null-checked, so a
    // null from any getter raises a NullPointerException with this message before the presenter is
    // built.
    return new LoginPresenter(
        Preconditions.checkNotNull(beyondCommonComponent.getShadowService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(beyondCommonComponent.getBeyondService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(beyondCommonComponent.getLimaCore(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(beyondCommonComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(beyondCommonComponent.getNetworkManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private LoginContract.Presenter getPresenter() {
    // The module decides which LoginContract.Presenter the activity receives; the concrete
    // LoginPresenter is only its input, and the proxy rejects a null return.
    return LoginActivityModule_ProvideLoginPresenterFactory.proxyProvideLoginPresenter(loginActivityModule, getLoginPresenter());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.loginActivityModule = builder.loginActivityModule;
    this.beyondCommonComponent = builder.beyondCommonComponent;
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @SuppressWarnings("unchecked")
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Nothing is cached, so each injection builds a new LoginPresenter from fresh getter calls on
    // the common component.
    LoginActivity_MembersInjector.injectPresenter(instance, getPresenter());
    return instance;
  }

  public static final class Builder {
    private LoginActivityModule loginActivityModule;

    private BeyondCommonComponent beyondCommonComponent;

    private Builder() {
    }

    public LoginActivityComponent build() {
      // Only the module has a default; the common component must be passed in, otherwise build
      // throws IllegalStateException naming its class.
      if (loginActivityModule == null) {
      this.loginActivityModule = new LoginActivityModule();
    }
      if (beyondCommonComponent == null) {
        throw new IllegalStateException(BeyondCommonComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginActivityComponent(this);
    }

    public Builder loginActivityModule(LoginActivityModule loginActivityModule) {
      // Null arguments are rejected here at once, so the null checks in build only catch setters
      // that were never called.
      this.loginActivityModule = Preconditions.checkNotNull(loginActivityModule);
      return this;
    }

    public Builder beyondCommonComponent(BeyondCommonComponent beyondCommonComponent) {
      this.beyondCommonComponent = Preconditions.checkNotNull(beyondCommonComponent);
      return this;
    }
  }
}
