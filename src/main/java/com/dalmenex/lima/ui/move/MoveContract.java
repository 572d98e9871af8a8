/*
 * Declares the two halves of the move screen's model-view-presenter pair: a Presenter that gets a
 * starting folder and a list of target nodes, plus folder navigation and folder-creation requests,
 * and a View it drives to show folders, progress, errors and whether moving is allowed.
 */
package com.dalmenex.lima.ui.move;

import android.support.annotation.StringRes;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LINode;

import java.util.ArrayList;

public interface MoveContract {
  interface View extends BaseView {

    void cancel();

    void completeMove(LINode old);

    void changeFolder(LINode node);

    void openFolder(LINode node, boolean isAnimate);

    void setToolbar(String name);

    void showAddFolder();

    void showProgress();

    void hideProgress();

    void showError(@StringRes int error);

    /**
     * Variant whose extra args go with the string resource id; the overload above takes none.
     */
    void showError(@StringRes int error, Object... args);

    void disableMove();

    void enableMove();
  }

  interface Presenter extends BasePresenter {

    void moveToFolder(LINode target);

    void chooseFolderClicked();

    void goBack();

    void addFolder();

    void start(LINode folder, ArrayList<LINode> targets);

    void addFolderConfirmation(String folder, LINode parent);
  }
}
