/*
 * Declares the activity-scoped component that fills a MoveActivity, taking AppComponent as a
 * dependency and MoveModule for the move screen's own bindings.
 */
package com.dalmenex.lima.mobile.ui.move.di;

import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.move.MoveActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MoveModule.class)
public interface MoveComponent {
  void inject(MoveActivity moveActivity);
}
