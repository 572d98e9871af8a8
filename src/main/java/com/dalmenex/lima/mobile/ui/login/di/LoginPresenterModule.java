/*
 * Supplies the login screen's bindings: the view given at construction, the presenter exposed as
 * its contract interface, and a new LoginNavigator. The presenter and navigator are
 * activity-scoped, so the component caches each one.
 */
package com.dalmenex.lima.mobile.ui.login.di;

import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.ApplicationScope;
import com.dalmenex.lima.mobile.ui.login.LoginNavigator;
import com.dalmenex.lima.ui.login.LoginContract;
import com.dalmenex.lima.ui.login.LoginPresenter;

import dagger.Module;
import dagger.Provides;

@Module
@ApplicationScope
public class LoginPresenterModule {

    /**
     * The activity passed in; the presenter built from this module calls back into it.
     */
    private final LoginContract.View view;

    public LoginPresenterModule(LoginContract.View view) {
        this.view = view;
    }

    @Provides
    LoginContract.View provideLoginContractView() {
        return view;
    }

    @Provides
    @ActivityScope
    LoginContract.Presenter provideLoginContractPresenter(LoginPresenter loginPresenter) {
        return loginPresenter;
    }

    @Provides
    @ActivityScope
    LoginContract.Navigator provideLoginContractNavigator() {
        return new LoginNavigator();
    }
}
