/*
 * Dagger module that supplies application-level bindings from a context passed in at construction:
 * the context itself, an RxBus event bus, a DownloadServiceHelper built on that context, and an
 * AppPreferencesHelper wrapping a SharedPreferences that has to be bound elsewhere in the graph.
 */
package com.dalmenex.lima.mobile.ui.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.dalmenex.lima.data.preferences.AppPreferencesHelper;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.di.ApplicationContext;
import com.dalmenex.lima.di.ApplicationScope;
import com.dalmenex.lima.service.download.DownloadHelper;
import com.dalmenex.lima.service.download.DownloadServiceHelper;
import com.dalmenex.lima.utils.Bus;
import com.dalmenex.lima.utils.RxBus;

import dagger.Provides;

@dagger.Module
public class ApplicationTestModule {

    /**
     * Shared by provideAppContext and provideDownloadHelper, so both see the same instance.
     */
    @ApplicationContext
    @NonNull
    private final Context mAppContext;

    public ApplicationTestModule(@NonNull Context appContext) {
        mAppContext = appContext;
    }

    /**
     * Provides the app context for application level dependency injection.
     */
    @Provides
    @ApplicationContext
    @ApplicationScope
    public Context provideAppContext() {
        return mAppContext;
    }

    @Provides
    @ApplicationScope
    public Bus provideBus() {
        // Creates a new RxBus on each call, but @ApplicationScope makes the component keep one
        // bus, so all subscribers share it.
        return new RxBus();
    }

    @Provides
    @ApplicationScope
    public DownloadHelper provideDownloadHelper() {
        return new DownloadServiceHelper(mAppContext);
    }

    @Provides
    @ApplicationScope
    public PreferencesHelper providePreferencesHelper(SharedPreferences preferences) {
        return new AppPreferencesHelper(preferences);
    }
}
