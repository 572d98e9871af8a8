/*
 * Declares the activity-scoped login component, which depends on AppComponent and uses
 * LoginPresenterModule, so its scoped bindings live once per component instance.
 */
package com.dalmenex.lima.mobile.ui.login.di;

import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.login.LoginActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LoginPresenterModule.class)
public interface LoginComponent {

  void inject(LoginActivity loginActivity);
}
