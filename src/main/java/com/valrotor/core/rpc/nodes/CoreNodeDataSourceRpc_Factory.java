/*
 * A Factory that builds a new CoreNodeDataSourceRpc on each get(), asking the stored provider for
 * the request manager at that moment. create is a static shorthand for the constructor.
 */
package com.valrotor.core.rpc.nodes;

import com.valrotor.core.ICoreRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreNodeDataSourceRpc_Factory implements Factory<CoreNodeDataSourceRpc> {
    private final Provider<ICoreRequestManager> requestManagerProvider;

    public CoreNodeDataSourceRpc_Factory(Provider<ICoreRequestManager> requestManagerProvider) {
        this.requestManagerProvider = requestManagerProvider;
    }

    @Override
    public CoreNodeDataSourceRpc get() {
        return new CoreNodeDataSourceRpc(this.requestManagerProvider.get());
    }

    public static CoreNodeDataSourceRpc_Factory create(
            Provider<ICoreRequestManager> requestManagerProvider) {
        return new CoreNodeDataSourceRpc_Factory(requestManagerProvider);
    }
}
