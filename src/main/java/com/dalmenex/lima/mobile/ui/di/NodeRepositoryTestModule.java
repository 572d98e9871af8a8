/*
 * Supplies the test node data path: an Rx wrapper around the core node RPC, and a
 * CoreNodeRepository over that wrapper, exposed as a qualified NodeDataSource.
 */
package com.dalmenex.lima.mobile.ui.di;

import com.dalmenex.lima.corerx.rpc.nodes.RxCoreNodeDataSourceRpc;
import com.dalmenex.lima.data.repository.CoreNodeRepository;
import com.dalmenex.lima.data.repository.NodeDataSource;
import com.dalmenex.lima.data.repository.di.qualifiers.CoreNodeDataRepo;
import com.dalmenex.lima.di.ApplicationScope;
import com.valrotor.core.rpc.nodes.CoreNodeDataSourceRpc;

import dagger.Module;
import dagger.Provides;

/**
 * A module to provide injections to any node repository
 */
@Module
public class NodeRepositoryTestModule {

    /**
     * Application-scoped, so one wrapper feeds every repository built in a component.
     */
    @Provides
    @ApplicationScope
    public RxCoreNodeDataSourceRpc provideRxCoreNodeDataSource(CoreNodeDataSourceRpc coreNodeDataSourceRpc) {
        return new RxCoreNodeDataSourceRpc(coreNodeDataSourceRpc);
    }

    @ApplicationScope
    @Provides
    @CoreNodeDataRepo
    public NodeDataSource provideCoreNodeRepository(RxCoreNodeDataSourceRpc rxCoreNodeDataSourceRpc) {
        return new CoreNodeRepository(rxCoreNodeDataSourceRpc);
    }

}
