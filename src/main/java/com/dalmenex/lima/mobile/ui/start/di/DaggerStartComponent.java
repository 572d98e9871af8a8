/*
 * Builds the start screen's object graph with Dagger. A Builder collects a StartActivityModule and
 * an AppComponent, and initialize wires a preferences provider backed by the AppComponent into a
 * cached presenter provider. inject then writes that presenter into a StartActivity. Both builder
 * inputs must be set before build, and initialize fills the provider fields that inject reads, so
 * it runs in the constructor.
 */
package com.dalmenex.lima.mobile.ui.start.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.start.StartActivity;
import com.dalmenex.lima.mobile.ui.start.StartActivity_MembersInjector;
import com.dalmenex.lima.ui.start.StartContract;
import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStartComponent implements StartComponent {
    private PreferencesHelperProvider preferencesHelperProvider;
    private Provider<StartContract.Presenter> provideStartPresenter$mobile_classicShadowReleaseProvider;

    private DaggerStartComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.preferencesHelperProvider = new PreferencesHelperProvider(builder.appComponent);
        // DoubleCheck memoizes the factory, so the module's presenter method runs at most once per
        // component and every activity injected by this component receives the same presenter.
        this.provideStartPresenter$mobile_classicShadowReleaseProvider = DoubleCheck.provider(StartActivityModule_ProvideStartPresenter$mobile_classicShadowReleaseFactory.create(builder.startActivityModule, preferencesHelperProvider));
    }

    @Override
    public void inject(StartActivity startActivity) {
        injectStartActivity(startActivity);
    }

    /**
     * Returns the instance so calls can be chained; inject ignores the returned value.
     */
    private StartActivity injectStartActivity(StartActivity instance) {
        StartActivity_MembersInjector.injectStartPresenter(instance, provideStartPresenter$mobile_classicShadowReleaseProvider.get());
        return instance;
    }

    public static final class Builder {
        private StartActivityModule startActivityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the missing type. The module is checked first, so
         * when both inputs are missing only the module is reported.
         */
        public StartComponent build() {
            if (startActivityModule == null) {
                throw new IllegalStateException(StartActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerStartComponent(this);
        }

        public Builder startActivityModule(StartActivityModule startActivityModule) {
            // A null argument fails here with a NullPointerException instead of later in build.
            this.startActivityModule = Preconditions.checkNotNull(startActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class PreferencesHelperProvider implements Provider<PreferencesHelper> {
        private final AppComponent appComponent;

        PreferencesHelperProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PreferencesHelper get() {
            // The AppComponent is queried on every call, since nothing is cached here. A null
            // result throws NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
