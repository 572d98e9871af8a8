/*
 * Binds LoginContract.Presenter to LoginPresenter, which Dagger builds through its @Inject
 * constructor. Since the binding is unscoped, each injection gets a new presenter.
 */
package com.sylemex.shadow.ui.login.di

import com.sylemex.shadow.ui.login.LoginContract
import com.sylemex.shadow.ui.login.LoginPresenter

import dagger.Module
import dagger.Provides

@Module
class LoginActivityModule {

    @Provides
    fun provideLoginPresenter(loginPresenter: LoginPresenter): LoginContract.Presenter {
        return loginPresenter
    }
}
