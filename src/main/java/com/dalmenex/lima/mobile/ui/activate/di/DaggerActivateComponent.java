/*
 * Wires the activate screen: the Builder collects an ActivateModule and an AppComponent, build()
 * checks that both are present, and initialize creates one memoized presenter provider. inject
 * then writes that presenter into an activity through ActivateActivity_MembersInjector. As a
 * result, every activity injected by the same component receives the same presenter instance.
 */
package com.dalmenex.lima.mobile.ui.activate.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.activate.ActivateActivity;
import com.dalmenex.lima.mobile.ui.activate.ActivateActivity_MembersInjector;
import com.dalmenex.lima.ui.activate.ActivateContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivateComponent implements ActivateComponent {
  private Provider<ActivateContract.Presenter> provideActivateContractPresenter$mobile_classicShadowReleaseProvider;

  private DaggerActivateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first presenter the factory returns, so the module is asked
    // once per component, not once per injection.
    this.provideActivateContractPresenter$mobile_classicShadowReleaseProvider = DoubleCheck.provider(ActivateModule_ProvideActivateContractPresenter$mobile_classicShadowReleaseFactory.create(builder.activateModule));
  }

  @Override
  public void inject(ActivateActivity activity) {
    injectActivateActivity(activity);
  }

  private ActivateActivity injectActivateActivity(ActivateActivity instance) {
    ActivateActivity_MembersInjector.injectActivatePresenter(instance, provideActivateContractPresenter$mobile_classicShadowReleaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivateModule activateModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ActivateComponent build() {
      // Both setters must have been called first; a missing module or app component is reported
      // here instead of surfacing as a null later.
      if (activateModule == null) {
        throw new IllegalStateException(ActivateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivateComponent(this);
    }

    public Builder activateModule(ActivateModule activateModule) {
      // Null is rejected when it is passed in, not deferred to build().
      this.activateModule = Preconditions.checkNotNull(activateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
