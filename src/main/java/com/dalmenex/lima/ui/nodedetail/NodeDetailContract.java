/*
 * Splits the node detail screen into three parts. The View receives an LINode and toggles
 * per-action visibility, the Presenter is asked to get or pin a node, and the Navigator carries
 * out each action for a given node.
 */
package com.dalmenex.lima.ui.nodedetail;

import com.dalmenex.lima.ui.BaseNavigator;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LINode;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface NodeDetailContract {

    interface View extends BaseView {

        void setNode(LINode node);

        void setNodeHeader(LINode node);

        /**
         * The six visibility setters line up by name with the first six Navigator actions, one
         * boolean each.
         */
        void setShareVisibility(boolean visible);

        void setOpenWithVisibility(boolean visible);

        void setRenameVisibility(boolean visible);

        void setMoveVisibility(boolean visible);

        void setDeleteVisibility(boolean visible);

        void setShareLinkVisibility(boolean visible);

        void setKeptOfflineStatus(boolean isKeptOffline);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes a full LINode rather than an identifier, so callers must already hold the node
         * object.
         */
        void getNode(LINode node);

        void pinNode(LINode node);
    }

    interface Navigator extends BaseNavigator {

        void share(LINode node);

        void openWith(LINode node);

        void rename(LINode node);

        void move(LINode node);

        void delete(LINode node);

        void shareLink(LINode node);

        void pin(LINode node);

    }
}
