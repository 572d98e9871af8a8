/*
 * Supplies the start screen's StartContract.View by calling the StartActivityModule method, either
 * through a Factory instance or through the static proxy. A null result becomes a
 * NullPointerException.
 */
package com.dalmenex.lima.mobile.ui.start.di;

import com.dalmenex.lima.ui.start.StartContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartActivityModule_ProvideStartContractView$mobile_classicShadowReleaseFactory implements Factory<StartContract.View> {
    private final StartActivityModule module;

    public StartActivityModule_ProvideStartContractView$mobile_classicShadowReleaseFactory(StartActivityModule module) {
        this.module = module;
    }

    @Override
    public StartContract.View get() {
        // Nothing is cached, so each get calls the module method again; any sharing depends on the
        // module or on a wrapping provider.
        return Preconditions.checkNotNull(module.provideStartContractView$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StartActivityModule_ProvideStartContractView$mobile_classicShadowReleaseFactory create(StartActivityModule module) {
        return new StartActivityModule_ProvideStartContractView$mobile_classicShadowReleaseFactory(module);
    }

    /**
     * Makes the same call with the same null check as get, for callers that hold a module but no
     * factory.
     */
    public static StartContract.View proxyProvideStartContractView$mobile_classicShadowRelease(StartActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideStartContractView$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
