/*
 * Defines two application-scoped Dagger bindings that chain together. A CoreNodeDataSource is
 * wrapped in an RxCoreNodeDataSourceRpc, which in turn backs a CoreNodeRepository exposed as a
 * NodeDataSource under the CoreNodeDataRepo qualifier.
 */
package com.dalmenex.lima.data.repository.di;

import com.dalmenex.lima.corerx.rpc.nodes.RxCoreNodeDataSourceRpc;
import com.dalmenex.lima.data.repository.CoreNodeRepository;
import com.dalmenex.lima.data.repository.NodeDataSource;
import com.dalmenex.lima.data.repository.di.qualifiers.CoreNodeDataRepo;
import com.dalmenex.lima.di.ApplicationScope;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;

import dagger.Provides;

/**
 * This is a Dagger module providing the node data sources.
 */
@dagger.Module
public class NodeRepositoryModule {

    /**
     * Injection points must carry the CoreNodeDataRepo qualifier to receive this binding; an
     * unqualified NodeDataSource request does not match it.
     */
    @ApplicationScope
    @CoreNodeDataRepo
    @Provides
    public NodeDataSource provideCoreNodeRepository(
            RxCoreNodeDataSourceRpc coreNodeDataSource
    ) {
        return new CoreNodeRepository(coreNodeDataSource);
    }

    @ApplicationScope
    @Provides
    public RxCoreNodeDataSourceRpc provideRxCoreNodeDataSource(CoreNodeDataSource coreNodeDataSource) {
        return new RxCoreNodeDataSourceRpc(coreNodeDataSource);
    }

}
