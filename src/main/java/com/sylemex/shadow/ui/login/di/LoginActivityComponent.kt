/*
 * Dagger component for the login activity. It draws bindings from LoginActivityModule and
 * BeyondCommonComponent, and injects LoginActivity within ActivityScope.
 */
package com.sylemex.shadow.ui.login.di

import com.sylemex.shadow.common.di.BeyondCommonComponent
import com.sylemex.shadow.ui.login.LoginActivity
import com.dalmenex.lima.di.ActivityScope

import dagger.Component

@ActivityScope
@Component(
        modules = [LoginActivityModule::class],
        dependencies = [BeyondCommonComponent::class]
)
interface LoginActivityComponent {
    fun inject(activity: LoginActivity)
}
