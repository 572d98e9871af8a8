/*
 * Declares the activity-scoped component that depends on AppComponent and uses SettingsModule,
 * with one inject method for each of three targets; DaggerSettingsComponent implements it.
 */
package com.dalmenex.lima.mobile.ui.settings.di;

import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.debug.DebugActivity;
import com.dalmenex.lima.mobile.ui.settings.LimaSettingsActivity;
import com.dalmenex.lima.mobile.ui.settings.SettingsFragment;

import dagger.Component;

/**
 * Setting Activity Component
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {SettingsModule.class} )
public interface SettingsComponent {
    void inject(DebugActivity.DebugFragment fragment);

    void inject(LimaSettingsActivity activity);

    void inject(SettingsFragment fragment);
}
