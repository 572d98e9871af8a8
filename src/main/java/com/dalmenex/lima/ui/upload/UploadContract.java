/*
 * Declares the upload screen's View and Presenter. The View switches between progress, stats,
 * list, empty, error and several device-state displays, and the Presenter triggers loading of
 * info, stats and the nodes being uploaded.
 */
package com.dalmenex.lima.ui.upload;

import android.support.v4.util.Pair;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LINode;
import com.valrotor.core.model.UploadStats;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface UploadContract {

    interface View extends BaseView {

        void showProgressStat();

        void hideProgressStat();

        void showProgressList();

        /**
         * Each node arrives paired with a Float in one list of Pairs, so the view reads both
         * values from the same element.
         */
        void showUploadingNodes(List<Pair<LINode, Float>> nodes);

        void showStats(UploadStats uploadStats);

        void showNotAvailable();

        void showEmptyStat();

        void hideProgress();

        void showEmpty();

        void showError();

        void showInfo();

        void showLowBattery();

        void showCanUpload();

        void showNetworkOff();

        void showWifiOff();

        void showLimaOffline();
    }

    interface Presenter extends BasePresenter {

        void getInfo();

        void loadStats();

        void loadUploadingNodes();
    }
}
