/*
 * A Factory that builds a new CoreCacheDataSourceRpc on every get(), asking the stored provider
 * for the request manager at that moment. create is a static shorthand for the constructor, and no
 * instance is kept between calls.
 */
package com.valrotor.core.rpc.cache;

import com.valrotor.core.ICoreRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreCacheDataSourceRpc_Factory implements Factory<CoreCacheDataSourceRpc> {
    private final Provider<ICoreRequestManager> requestManagerProvider;

    public CoreCacheDataSourceRpc_Factory(Provider<ICoreRequestManager> requestManagerProvider) {
        this.requestManagerProvider = requestManagerProvider;
    }

    @Override
    public CoreCacheDataSourceRpc get() {
        return new CoreCacheDataSourceRpc(this.requestManagerProvider.get());
    }

    public static CoreCacheDataSourceRpc_Factory create(
            Provider<ICoreRequestManager> requestManagerProvider) {
        return new CoreCacheDataSourceRpc_Factory(requestManagerProvider);
    }
}
