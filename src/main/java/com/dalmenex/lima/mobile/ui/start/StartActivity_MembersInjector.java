/*
 * Lets Dagger fill a StartActivity's presenter: injectMembers takes one presenter from the
 * provider given at construction and passes it to the static injectStartPresenter, which assigns
 * it directly to the activity's startPresenter field.
 */
package com.dalmenex.lima.mobile.ui.start;

import com.dalmenex.lima.ui.start.StartContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
    private final Provider<StartContract.Presenter> startPresenterProvider;

    public StartActivity_MembersInjector(Provider<StartContract.Presenter> startPresenterProvider) {
        this.startPresenterProvider = startPresenterProvider;
    }

    public static MembersInjector<StartActivity> create(Provider<StartContract.Presenter> startPresenterProvider) {
        return new StartActivity_MembersInjector(startPresenterProvider);
    }

    @Override
    public void injectMembers(StartActivity instance) {
        // The provider is asked again on each call, so whether activities share a presenter
        // depends on the provider that was passed in.
        injectStartPresenter(instance, startPresenterProvider.get());
    }

    public static void injectStartPresenter(StartActivity instance, StartContract.Presenter startPresenter) {
        instance.startPresenter = startPresenter;
    }

}
