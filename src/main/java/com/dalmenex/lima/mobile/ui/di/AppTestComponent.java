/*
 * Dagger component interface that builds an application-scoped object graph from the listed
 * modules plus bindings exported by CoreComponent. It re-declares the provision methods of
 * AppComponent so callers can pull the context, bus, schedulers, download helper, preferences,
 * repositories and boot data source from it. Bindings marked @ApplicationScope are created once
 * per component instance.
 */
package com.dalmenex.lima.mobile.ui.di;

import android.content.Context;

import com.dalmenex.lima.data.BootDataSourceModule;
import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.data.meta.di.MetaRepositoryModule;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.di.ApplicationContext;
import com.dalmenex.lima.di.ApplicationScope;
import com.dalmenex.lima.di.ThreadingModule;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.service.download.DownloadHelper;
import com.dalmenex.lima.utils.Bus;
import com.valrotor.core.di.CoreComponent;
import com.valrotor.core.rpc.boot.BootDataSource;
import com.valrotor.core.service.LimaCoreService;

import dagger.Component;

/**
 * ApplicationTestModule has no no-argument constructor, so an instance carrying the context must
 * be passed to the component builder before build().
 */
@ApplicationScope
@Component(dependencies = {
    CoreComponent.class
}, modules = {
    ApplicationTestModule.class,
    NodeRepositoryTestModule.class,
    MetaRepositoryModule.class,
    BootDataSourceModule.class,
    ThreadingModule.class
})
public interface AppTestComponent extends AppComponent {

    @Override
    @ApplicationContext
    Context provideAppContext();

    @Override
    Bus getBus();

    @Override
    ISchedulerProvider getISchedulerProvider();

    @Override
    DownloadHelper getDownloadHelper();

    @Override
    PreferencesHelper getAppPreferencesHelper();

    @Override
    NodeRepository getNodeRepository();

    @Override
    MetaRepository getMetaRepository();

    @Override
    BootDataSource getBootDataSource();

    // Members-injection method: fills the injectable fields of a service instance created
    // elsewhere.
    @Override
    void inject(LimaCoreService limaCoreService);
}
