/*
 * Builds an ActivatePresenter around the view taken from the stored provider, creating a new
 * presenter on each get call.
 */
package com.dalmenex.lima.ui.activate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ActivatePresenter Dagger2 - Instancia del presentador {@link ActivateContract.Presenter} con sus
 * dependencias
 */
public final class ActivatePresenter_Factory implements Factory<ActivatePresenter> {
    private final Provider<ActivateContract.View> mViewProvider;

    public ActivatePresenter_Factory(Provider<ActivateContract.View> viewProvider) {
        mViewProvider = viewProvider;
    }

    @Override
    public ActivatePresenter get() {
        // Unlike the browse and login factories, no listener setup step runs after construction
        // here.
        return new ActivatePresenter(mViewProvider.get());
    }

    public static ActivatePresenter_Factory create(
            Provider<ActivateContract.View> viewProvider) {
        return new ActivatePresenter_Factory(viewProvider);
    }
}
