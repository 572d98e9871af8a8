/*
 * Binds the settings View given at construction and builds the settings presenter from app-level
 * services plus that View, so one module instance serves one View.
 */
package com.dalmenex.lima.mobile.ui.settings.di;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.data.cache.CacheManager;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.settings.SettingsContract;
import com.dalmenex.lima.ui.settings.SettingsPresenter;
import com.valrotor.core.LimaCore;

import dagger.Module;
import dagger.Provides;

/**
 * Setting Activity Module
 */
@Module
public class SettingsModule {
    /**
     * Fixed for the module's lifetime and passed into every presenter it creates, rather than
     * being injected as a method parameter.
     */
    private final SettingsContract.View view;

    public SettingsModule(SettingsContract.View view) {
        this.view = view;
    }

    @Provides
    SettingsContract.View provideSettingsContractView () {
        return view;
    }

    @Provides
    @ActivityScope
    SettingsContract.Presenter provideSettingsContractPresenter(
            LimaCore limaCore,
            RxUploadDataSourceRpc uploadDataSource,
            RxBootDataSourceRpc bootDataSource,
            CacheManager cacheManager,
            PreferencesHelper appPreferencesHelper,
            com.valrotor.core.preferences.PreferencesHelper corePreferencesHelper,
            ISchedulerProvider schedulerProvider
    ) {

        return new SettingsPresenter(
                limaCore,
                uploadDataSource,
                bootDataSource,
                cacheManager,
                appPreferencesHelper,
                corePreferencesHelper,
                schedulerProvider,
                view
        );
    }
}
