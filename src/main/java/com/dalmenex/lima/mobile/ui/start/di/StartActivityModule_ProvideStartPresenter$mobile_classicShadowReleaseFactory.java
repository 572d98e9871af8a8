/*
 * Creates the start screen presenter. get resolves a PreferencesHelper from the injected provider,
 * hands it to the StartActivityModule method, and rejects a null presenter with a
 * NullPointerException. DaggerStartComponent wraps this factory in DoubleCheck, so within that
 * component the module method runs once.
 */
package com.dalmenex.lima.mobile.ui.start.di;

import com.dalmenex.lima.ui.start.StartContract;
import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideStartPresenter$mobile_classicShadowReleaseFactory implements Factory<StartContract.Presenter> {
    private final StartActivityModule module;
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public StartActivityModule_ProvideStartPresenter$mobile_classicShadowReleaseFactory(StartActivityModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.module = module;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public StartContract.Presenter get() {
        // The PreferencesHelper is resolved before the module is called. With
        // DaggerStartComponent's provider, a null helper from the AppComponent therefore fails
        // inside that provider, and the module method never runs.
        return Preconditions.checkNotNull(module.provideStartPresenter$mobile_classicShadowRelease(preferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StartActivityModule_ProvideStartPresenter$mobile_classicShadowReleaseFactory create(StartActivityModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new StartActivityModule_ProvideStartPresenter$mobile_classicShadowReleaseFactory(module, preferencesHelperProvider);
    }

    /**
     * Takes the PreferencesHelper directly instead of a provider, and applies the same null check.
     */
    public static StartContract.Presenter proxyProvideStartPresenter$mobile_classicShadowRelease(StartActivityModule instance, PreferencesHelper preferencesHelper) {
        return Preconditions.checkNotNull(instance.provideStartPresenter$mobile_classicShadowRelease(preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
