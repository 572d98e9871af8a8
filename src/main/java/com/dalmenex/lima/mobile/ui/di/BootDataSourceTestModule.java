/*
 * Dagger module that builds a chain of application-scoped bindings: a CoreRequestManager, a
 * BootDataSourceRpc wrapping that manager, and an RxBootDataSourceRpc wrapping the boot data
 * source. Each layer receives the single scoped instance of the layer below it.
 */
package com.dalmenex.lima.mobile.ui.di;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.di.ApplicationScope;
import com.valrotor.core.CoreRequestManager;
import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.rpc.boot.BootDataSource;
import com.valrotor.core.rpc.boot.BootDataSourceRpc;

import dagger.Provides;

@dagger.Module
public class BootDataSourceTestModule {

    @Provides
    @ApplicationScope
    public ICoreRequestManager provideICoreRequestManager() {
        return new CoreRequestManager();
    }

    @Provides
    @ApplicationScope
    public BootDataSource provideBootDataSource(ICoreRequestManager iCoreRequestManager) {
        return new BootDataSourceRpc(iCoreRequestManager);
    }

    @Provides
    @ApplicationScope
    public RxBootDataSourceRpc provideRxBootDataSourceRpc(BootDataSource bootDataSource) {
        return new RxBootDataSourceRpc(bootDataSource);
    }
}
