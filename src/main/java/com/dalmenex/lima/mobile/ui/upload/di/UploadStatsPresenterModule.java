/*
 * Supplies the upload statistics screen's dependencies to Dagger: the view passed to the
 * constructor, a device status manager built from the application context and network utilities,
 * and the presenter built from those plus app-wide services. The view is fixed per module
 * instance, so one module serves one view.
 */
package com.dalmenex.lima.mobile.ui.upload.di;

import android.content.Context;

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.ApplicationContext;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.upload.UploadContract;
import com.dalmenex.lima.ui.upload.UploadStatsPresenter;
import com.valrotor.core.device.AndroidDeviceStatusManager;
import com.valrotor.core.device.DeviceStatusManager;
import com.valrotor.core.preferences.PreferencesHelper;
import com.valrotor.core.utils.NetworkUtils;

import dagger.Module;
import dagger.Provides;

@Module
@ActivityScope
public class UploadStatsPresenterModule {

    private final UploadContract.View view;

    public UploadStatsPresenterModule(UploadContract.View view) {
        this.view = view;
    }

    /**
     * Marked activity scoped, so the component keeps a single manager and the presenter receives
     * that instance.
     */
    @Provides
    @ActivityScope
    DeviceStatusManager provideDeviceStatusManager(@ApplicationContext Context context, NetworkUtils networkUtils) {
        return new AndroidDeviceStatusManager(context, networkUtils);
    }

    /**
     * Returns the constructor's view on every call; a null view passes the constructor but fails
     * once a factory checks this result.
     */
    @Provides
    UploadContract.View provideUploadContractView() {
        return view;
    }

    @Provides
    @ActivityScope
    UploadContract.Presenter provideUploadStatsPresenter(RxUploadDataSourceRpc uploadDataSourceRpc, PreferencesHelper preferencesHelper, DeviceStatusManager deviceStatusManager, UploadContract.View uploadContractView, ISchedulerProvider schedulerProvider) {
        return new UploadStatsPresenter(uploadDataSourceRpc, preferencesHelper, deviceStatusManager, uploadContractView, schedulerProvider);
    }
}
