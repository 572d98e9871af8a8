/*
 * Declares an activity-scoped Dagger component that depends on AppComponent, uses the upload stats
 * presenter module, and injects UploadStatsActivity.
 */
package com.dalmenex.lima.mobile.ui.upload.di;

import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.upload.UploadStatsActivity;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = UploadStatsPresenterModule.class)
public interface UploadComponent {

    void inject(UploadStatsActivity activity);

}
