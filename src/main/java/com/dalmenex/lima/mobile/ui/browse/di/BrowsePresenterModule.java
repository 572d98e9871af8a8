/*
 * Binds the browse screen's view and presenter for injection. The view is passed in when the
 * module is built, and the view binding returns it unchanged. The presenter binding builds a new
 * BrowsePresenter from that same stored view plus seven injected dependencies.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.ApplicationScope;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.browse.BrowseContract;
import com.dalmenex.lima.ui.browse.BrowsePresenter;
import com.dalmenex.lima.utils.Bus;
import com.valrotor.core.rpc.status.StatusDataSource;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.Module;
import dagger.Provides;

@ApplicationScope
@Module
public class BrowsePresenterModule {

    /**
     * Set once by the constructor. The presenter method reads this field directly rather than
     * taking the View as a parameter, so the presenter always gets the view this module was built
     * with.
     */
    private final BrowseContract.View view;

    public BrowsePresenterModule(BrowseContract.View view){
        this.view = view;
    }

    @Provides
    BrowseContract.View provideBrowseContractView() {
        return view;
    }

    @FragmentScope
    @Provides
    BrowseContract.Presenter provideBrowseContractPresenter(NodeRepository nodeRepository, ISchedulerProvider schedulerProvider, Bus bus, PreferencesHelper preferencesHelper, NodeStatusUtils nodeStatusUtils, StatusDataSource statusDataSource, RxUploadDataSourceRpc rxUploadDataSourceRpc) {
        return new BrowsePresenter(nodeRepository, view, schedulerProvider, bus, preferencesHelper, nodeStatusUtils, statusDataSource, rxUploadDataSourceRpc);
    }
}
