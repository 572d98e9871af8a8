/*
 * Supplies the move screen's bindings: the view passed to the constructor, a new BrowseNavigator,
 * and a MovePresenter built from the repository, view, scheduler and bus.
 */
package com.dalmenex.lima.mobile.ui.move.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.ApplicationScope;
import com.dalmenex.lima.mobile.ui.browse.BrowseNavigator;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.move.MoveContract;
import com.dalmenex.lima.ui.move.MovePresenter;
import com.dalmenex.lima.ui.nodeaction.NodeActionContract;
import com.dalmenex.lima.utils.Bus;

import dagger.Provides;

@ApplicationScope
@dagger.Module
public class MoveModule {

    /**
     * Held for the module's lifetime and returned unchanged by every provideBrowseContractView
     * call, so all consumers share this one view.
     */
    private final MoveContract.View view;

    public MoveModule(MoveContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    NodeActionContract.Navigator provideBrowseContractNavigator() {
        return new BrowseNavigator();
    }

    @Provides
    MoveContract.View provideBrowseContractView() {
        return view;
    }

    @ActivityScope
    @Provides
    MoveContract.Presenter provideMoveContractPresenter(
            NodeRepository nodeRepository, MoveContract.View view, ISchedulerProvider schedulerProvider, Bus bus
    ) {
        // The view argument is bound through provideBrowseContractView, so the presenter works
        // against the same view that was handed to the constructor.
        return new MovePresenter(nodeRepository, view, schedulerProvider, bus);
    }
}
